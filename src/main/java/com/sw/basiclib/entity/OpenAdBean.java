/*
 * Holds the server's ad configuration as Gson fills it from the stored JSON; each field keeps its
 * Java default (false, 0 or null) when the reply omits it.
 */
package com.sw.basiclib.entity;

import java.util.List;

/**
 * The ad configuration from the server (config/showNewAd3).
 */
public class OpenAdBean {

    private boolean open;
    private boolean openAccount;
    private boolean topClose;
    private boolean contentMask;
    private int insertionTime;
    private boolean feedsClose;
    private int dailyPrizeCount;
    private int skinAdCount;
    private int riskInterval;
    private int riskScore;
    /**
     * Null when the JSON lacks it; SpInitConfig.getInitConfig replaces null with an empty list,
     * and a non-empty list makes openDiyAutoReward true.
     */
    private List<DiyAutoRewardBean> adList;

    public boolean isOpen() {
        return open;
    }

    public boolean isOpenAccount() {
        return openAccount;
    }

    public boolean isTopClose() {
        return topClose;
    }

    public boolean isContentMask() {
        return contentMask;
    }

    public int getInsertionTime() {
        return insertionTime;
    }

    public boolean isFeedsClose() {
        return feedsClose;
    }

    public int getDailyPrizeCount() {
        return dailyPrizeCount;
    }

    public int getSkinAdCount() {
        return skinAdCount;
    }

    public int getRiskInterval() {
        return riskInterval;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public List<DiyAutoRewardBean> getAdList() {
        return adList;
    }

    /**
     * Returns this so that getInitConfig can repair the bean and return it in one expression.
     */
    public OpenAdBean setAdList(List<DiyAutoRewardBean> adList) {
        this.adList = adList;
        return this;
    }
}
