/*
 * Event carrying a final int, pageNum, set at construction and then read.
 */
package com.pritania.event;

public class SwitchPageEvent {
    private final int pageNum;

    public SwitchPageEvent(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }
}
