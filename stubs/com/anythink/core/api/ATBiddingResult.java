// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.core.api;

/** A custom adapter's answer to a client-side bid. */
public class ATBiddingResult {
    public final boolean success;
    /** The price in yuan, whatever currency the adapter bid in. */
    public final double price;
    public final String token;
    public final String errorMsg;

    private ATBiddingResult(boolean success, double price, String token, String errorMsg) {
        this.success = success;
        this.price = price;
        this.token = token;
        this.errorMsg = errorMsg;
    }

    public static ATBiddingResult success(double price, String token, String winNoticeUrl, ATAdConst.CURRENCY currency) {
        return new ATBiddingResult(true, currency == ATAdConst.CURRENCY.RMB_CENT ? price / 100 : price, token, null);
    }

    public static ATBiddingResult fail(String errorMsg) {
        return new ATBiddingResult(false, 0, null, errorMsg);
    }
}
