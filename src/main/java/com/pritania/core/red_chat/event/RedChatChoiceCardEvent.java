/*
 * Immutable carrier for the picked card; RedChatChoiceCardDialog posts it only with a non-null
 * bean.
 */
package com.pritania.core.red_chat.event;

import com.pritania.core.card_compose.bean.CardComposeBean;

/**
 * 发红包时选中的卡片
 */
public class RedChatChoiceCardEvent {
    private final CardComposeBean bean;

    public RedChatChoiceCardEvent(CardComposeBean bean) {
        this.bean = bean;
    }

    public CardComposeBean getBean() {
        return bean;
    }
}
