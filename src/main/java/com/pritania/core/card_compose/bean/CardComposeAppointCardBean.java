/*
 * Response wrapper whose data field holds the chosen card; getData returns null when the field is
 * absent.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 指定卡片的返回
 */
public class CardComposeAppointCardBean implements Serializable {

    private CardComposeAppointCardInfoBean data;

    public CardComposeAppointCardInfoBean getData() {
        return data;
    }
}
