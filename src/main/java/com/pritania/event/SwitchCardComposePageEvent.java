/*
 * Event with one final int, page, set once and only read.
 */
package com.pritania.event;

public class SwitchCardComposePageEvent {
    private final int page;

    public SwitchCardComposePageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
