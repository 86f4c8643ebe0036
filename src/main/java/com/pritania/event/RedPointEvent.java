/*
 * Event with one final boolean, show, set once in the constructor.
 */
package com.pritania.event;

public class RedPointEvent {
    private final boolean show;

    public RedPointEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
