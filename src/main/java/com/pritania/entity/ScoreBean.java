package com.pritania.entity;

import java.util.List;

/** A change of coins: what was added and the total after; a redeem code may give cards too. */
public class ScoreBean {
    private double rewardScore;
    private double allScore;
    /**
     * Null unless the reply carries cards, as a redeem code may.
     */
    private List<exchangeCard> cardList;

    /**
     * Left for parsing; the values then come from the reply.
     */
    public ScoreBean() {
    }

    /** A reward shown before its reply comes: rewardScore added, allScore the total after. */
    public ScoreBean(double rewardScore, double allScore) {
        this.rewardScore = rewardScore;
        this.allScore = allScore;
    }

    public double getRewardScore() {
        return rewardScore;
    }

    public double getAllScore() {
        return allScore;
    }

    public List<exchangeCard> getCardList() {
        return cardList;
    }

    /** A skin card won with a redeem code. */
    public static class exchangeCard {
        /**
         * Read-only: nothing in the class sets these five fields.
         */
        private String img;
        private String name;
        private int productId;
        private int typeId;
        private int snapId;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getProductId() {
            return productId;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getSnapId() {
            return snapId;
        }
    }
}
