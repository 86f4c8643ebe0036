// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

/** What the SDK tells about one ad: its source, price and placement. */
public class ATAdInfo {
    private final String topOnPlacementId;
    private final String networkPlacementId;
    private final int networkFirmId;
    private final int segmentId;
    private final double ecpm;
    private final boolean headerBidding;
    String showId = "";

    public ATAdInfo(String topOnPlacementId, String networkPlacementId, int networkFirmId, int segmentId, double ecpm, boolean headerBidding) {
        this.topOnPlacementId = topOnPlacementId;
        this.networkPlacementId = networkPlacementId;
        this.networkFirmId = networkFirmId;
        this.segmentId = segmentId;
        this.ecpm = ecpm;
        this.headerBidding = headerBidding;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getTopOnPlacementId() {
        return topOnPlacementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    /** Empty until the ad is shown; every show gets its own id. */
    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public int isHeaderBiddingAdsource() {
        return headerBidding ? 1 : 0;
    }

    public String getCurrency() {
        return "RMB";
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + topOnPlacementId + ", firm=" + networkFirmId + ", ecpm=" + ecpm + ", showId=" + showId + "}";
    }
}
