/*
 * Immutable record of one ad's reward, set once through the constructor; the class declares no
 * getters.
 */
package com.sw.basiclib.entity;

/**
 * The reward of a watched ad, handed to RewardVideoAdCallBack.onReward.
 */
public class SwRewardBean {

    /** eCPM ×100 */
    private final float ecpm;
    private final String showId;
    private final String adn;
    /**
     * Placement id on the mediation side, as against the network's own id in the next field.
     */
    private final String topOnPlacementId;
    private final String networkPlacementId;
    /** the app that the ad advertised, when known */
    private final String appName;
    private final String packageName;
    private final String developer;

    /**
     * The ecpm argument is the ×100 value; topOnPlacementId and networkPlacementId are adjacent
     * strings, so their order matters.
     */
    public SwRewardBean(float ecpm, String showId, String adn, String topOnPlacementId, String networkPlacementId,
                        String appName, String packageName, String developer) {
        this.ecpm = ecpm;
        this.showId = showId;
        this.adn = adn;
        this.topOnPlacementId = topOnPlacementId;
        this.networkPlacementId = networkPlacementId;
        this.appName = appName;
        this.packageName = packageName;
        this.developer = developer;
    }
}
