/*
 * Outcome of confirming a compose: status tells success from failure, and on failure data holds
 * the returned cards along with nextRate.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 确认合成结果
 */
public class CardComposeResultBean implements Serializable {

    /**
     * 2 合成成功, 3 合成失败
     */
    private int status;
    /**
     * 失败后下次合成成功率(%)
     */
    private int nextRate;
    /**
     * 失败时返还的卡片
     */
    private CardComposeFailBean data;

    public int getStatus() {
        return status;
    }

    public int getNextRate() {
        return nextRate;
    }

    public CardComposeFailBean getData() {
        return data;
    }
}
