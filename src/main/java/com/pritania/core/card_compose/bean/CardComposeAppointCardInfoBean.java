/*
 * Holds the chosen card's details for display. There are only getters, so a missing field reads as
 * null for text and 0 for numbers.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 指定卡片信息
 */
public class CardComposeAppointCardInfoBean implements Serializable {

    private String name;
    private String picture;
    private int cardQuality;
    /**
     * 已有碎片数
     */
    private int cardCount;
    /**
     * 下次合成成功率(%)
     */
    private int nextRate;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        return cardQuality;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getNextRate() {
        // A whole percentage; 0 when the field was missing.
        return nextRate;
    }
}
