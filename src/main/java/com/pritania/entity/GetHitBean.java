package com.pritania.entity;

/** A critical-hit prize: unlocked by 3 invites or 10 ads, then open for countDown ms. */
public class GetHitBean {
    private int id;
    private int count;
    /**
     * In milliseconds, so 60000 keeps the prize open for one minute.
     */
    private long countDown;
    private String img;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getImg() {
        return img;
    }
}
