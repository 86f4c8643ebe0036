/*
 * One composable card from CardComposeListBean: identity, display data, fragments held, next
 * success rate and compose state. Only count can change after parsing.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * @description 可合成的卡片
 */
public class CardComposeBean implements Serializable {

    private int id;
    private String name;
    private String picture;
    /**
     * 品质: 1 需3个碎片, 3 需5个, 4 需8个
     */
    private int cardQuality;
    /**
     * 已有碎片数
     */
    private int count;
    /**
     * 下次合成成功率(%)
     */
    private int nextRate;
    /**
     * 0 未合成, 1 合成中, 2 待领取
     */
    private int composeStatus;
    private int typeId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        // Combined with count, this tells how far the card is from composing: with quality 3 and
        // count 4, one more fragment reaches the 5 needed.
        return cardQuality;
    }

    public int getCount() {
        return count;
    }

    /**
     * The sole mutator; every other field keeps its parsed value.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getNextRate() {
        return nextRate;
    }

    public int getComposeStatus() {
        return composeStatus;
    }

    public int getTypeId() {
        return typeId;
    }
}
