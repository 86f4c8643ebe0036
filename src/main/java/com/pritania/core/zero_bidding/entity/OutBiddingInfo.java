package com.pritania.core.zero_bidding.entity;

/**
 * The bids of zero bidding that were outbid.
 */
public class OutBiddingInfo {

    /**
     * Has no fields; the dialogs that take it show fixed text.
     */
    public static class OutBiddingInfoBean {
    }
}
