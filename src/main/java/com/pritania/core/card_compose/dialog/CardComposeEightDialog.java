/*
 * Adds no behaviour of its own: the empty constructor builds it without a card, and the other
 * passes the bean to CardComposeNormalDialog.
 */
package com.pritania.core.card_compose.dialog;

import com.pritania.core.card_compose.bean.CardComposeBean;

/**
 * 合成弹框; 卡槽数由卡片品质决定, 见 CardComposeNormalDialog
 */
public class CardComposeEightDialog extends CardComposeNormalDialog {

    public CardComposeEightDialog() {
    }

    public CardComposeEightDialog(CardComposeBean bean) {
        super(bean);
    }
}
