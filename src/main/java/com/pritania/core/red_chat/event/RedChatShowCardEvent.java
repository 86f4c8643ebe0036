/*
 * Immutable carrier of the card to hand out; RedChatDetailActivity builds that bean from the
 * record's cardId alone.
 */
package com.pritania.core.red_chat.event;

import com.pritania.core.card_compose.bean.CardComposeBean;

/**
 * 领取卡片红包
 */
public class RedChatShowCardEvent {
    private final CardComposeBean bean;

    public RedChatShowCardEvent(CardComposeBean bean) {
        this.bean = bean;
    }

    public CardComposeBean getBean() {
        return bean;
    }
}
