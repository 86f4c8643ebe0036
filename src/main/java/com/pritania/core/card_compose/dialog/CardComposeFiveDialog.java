/*
 * A compose dialog with no behaviour of its own; both constructors hand over to
 * CardComposeNormalDialog.
 */
package com.pritania.core.card_compose.dialog;

import com.pritania.core.card_compose.bean.CardComposeBean;

/**
 * 合成弹框; 卡槽数由卡片品质决定, 见 CardComposeNormalDialog
 */
public class CardComposeFiveDialog extends CardComposeNormalDialog {

    public CardComposeFiveDialog() {
    }

    public CardComposeFiveDialog(CardComposeBean bean) {
        super(bean);
    }
}
