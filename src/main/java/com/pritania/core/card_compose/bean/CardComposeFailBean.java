/*
 * Cards handed back after a failed compose, carried in CardComposeResultBean's data, with the
 * picture and quality to show them.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 合成失败返还的卡片
 */
public class CardComposeFailBean implements Serializable {

    /**
     * 返还的碎片数
     */
    private int count;
    private int nextRate;
    private String picture;
    private int cardQuality;

    public int getCount() {
        return count;
    }

    public int getNextRate() {
        return nextRate;
    }

    /**
     * The only setter: nextRate can be replaced after parsing, while the other fields stay fixed.
     */
    public void setNextRate(int nextRate) {
        this.nextRate = nextRate;
    }

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        return cardQuality;
    }
}
