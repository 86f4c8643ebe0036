/*
 * Immutable record of one ad event, built once from thirteen values and handed to
 * BaseAdCallBack.onAdShow; only the two placement ids have getters.
 */
package com.sw.basiclib.entity;

import com.sw.basiclib.advertisement.base.AdType;

/**
 * One ad shown or rewarded, as the listeners report it.
 */
public class RewardInfoBean {

    /**
     * Kept as text, unlike SwRewardBean, which holds the eCPM as a float.
     */
    private final String ecpm;
    private final String adn;
    private final String segmentName;
    private final String firstOpenApp;
    private final String userType;
    private final AdType adType;
    private final int functionId;
    private final String showId;
    /** TopOn placement id */
    private final String topOnPosId;
    /** the ad network's own placement id */
    private final String adPosId;
    private final String appName;
    private final String packageName;
    private final String developer;

    /**
     * Arguments follow field order; topOnPosId and adPosId are adjacent strings, so swapping them
     * still compiles and goes unnoticed.
     */
    public RewardInfoBean(String ecpm, String adn, String segmentName, String firstOpenApp, String userType, AdType adType,
                          int functionId, String showId, String topOnPosId, String adPosId, String appName, String packageName, String developer) {
        this.ecpm = ecpm;
        this.adn = adn;
        this.segmentName = segmentName;
        this.firstOpenApp = firstOpenApp;
        this.userType = userType;
        this.adType = adType;
        this.functionId = functionId;
        this.showId = showId;
        this.topOnPosId = topOnPosId;
        this.adPosId = adPosId;
        this.appName = appName;
        this.packageName = packageName;
        this.developer = developer;
    }

    /**
     * One of the two values readable outside this class; the other is the network's placement id
     * below.
     */
    public String getTopOnPosId() {
        return topOnPosId;
    }

    public String getAdPosId() {
        return adPosId;
    }
}
