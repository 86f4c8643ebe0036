package com.pritania.model.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The card being collected: its product, the count held of each of its nine pieces, the charge
 * progress in percent and the end of the collecting time.
 */
public class UserCard {
    /**
     * Every card has this many pieces, and init fills cards with exactly this many zero counts.
     */
    public static final int PIECES = 9;
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long COLLECT_TIME = 7L * 24 * 60 * 60 * 1000;

    private CardBean.Data prod;
    private List<Integer> cards;
    private float progress;
    private Date expireDate;

    /**
     * Starts a new card: no pieces, no progress, seven days to collect.
     */
    public void init() {
        cards = new ArrayList<>();
        for (int i = 0; i < PIECES; i++) {
            cards.add(0);
        }
        progress = 0;
        // The deadline counts from when init runs, not from when the product is set.
        expireDate = new Date(System.currentTimeMillis() + COLLECT_TIME);
    }

    public CardBean.Data getProd() {
        return prod;
    }

    public void setProd(CardBean.Data prod) {
        this.prod = prod;
    }

    public List<Integer> getCards() {
        return cards;
    }

    /**
     * All the pieces held.
     */
    public int getCount() {
        int count = 0;
        // Needs init to have run first, since cards stays null until then.
        for (int c : cards) {
            count += c;
        }
        return count;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public Date getExpireDate() {
        return expireDate;
    }
}
