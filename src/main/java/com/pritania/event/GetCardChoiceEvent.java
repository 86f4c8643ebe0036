/*
 * Event carrying one int, cardPage, fixed at construction and only read.
 */
package com.pritania.event;

public class GetCardChoiceEvent {
    private final int cardPage;

    public GetCardChoiceEvent(int cardPage) {
        this.cardPage = cardPage;
    }

    public int getCardPage() {
        return cardPage;
    }
}
