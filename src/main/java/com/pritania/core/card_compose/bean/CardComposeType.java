/*
 * Serializable card-type bean with getters and setters for an id, a type string, an image, a real
 * name and an icon. The three-argument constructor fills only id, type and image, so realName and
 * icon stay null until their setters are called.
 */
package com.pritania.core.card_compose.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * @description 卡牌类型
 */
public class CardComposeType implements Serializable {

    /**
     * 卡牌类型id
     */
    private int cardTypeId;
    /**
     * 卡牌类型
     */
    private String cardType;
    /**
     * 卡牌类型图片
     */
    private String image;

    private String realName;

    private String icon;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public int getCardTypeId() {
        return cardTypeId;
    }
    public String getCardType() {
        return cardType;
    }
    public String getImage() {
        return image;
    }
    public void setCardTypeId(int cardTypeId) {
        this.cardTypeId = cardTypeId;
    }
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
    public void setImage(String image) {
        this.image = image;
    }

    public String getRealName() {
        return realName;
    }

    public CardComposeType() {
    }

    public CardComposeType(int cardTypeId, String cardType, String image) {
        this.cardTypeId = cardTypeId;
        this.cardType = cardType;
        this.image = image;
    }

    /**
     * Equality rests only on cardTypeId and cardType. For example, (3, "a", imgX) equals (3, "a",
     * imgY) even though image, icon or realName differ. The getClass check means an instance of a
     * subclass is never equal to an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardComposeType that = (CardComposeType) o;
        return cardTypeId == that.cardTypeId &&
                Objects.equals(cardType, that.cardType);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects land in the same
        // bucket. Changing either field while the object is held in a HashSet or used as a HashMap
        // key leaves it under its old hash.
        return Objects.hash(cardTypeId, cardType);
    }
}
