/*
 * One drawn card with only a picture and quality, listed inside CardComposeDrawCardListBean.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 抽到的卡片
 */
public class CardComposeDrawCardBean implements Serializable {

    private String picture;
    private int cardQuality;

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        return cardQuality;
    }
}
