package com.pritania.model.bean;

/**
 * Reply to adding active points: the points added and the new total.
 */
public class ActiveBean {
    private int rewardActive;
    /**
     * ActiveModel saves this as the stored total after each successful add.
     */
    private int allActive;

    public int getRewardActive() {
        return rewardActive;
    }

    public int getAllActive() {
        return allActive;
    }
}
