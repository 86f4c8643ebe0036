package com.pritania.core.zero_bidding.dialog;

import android.content.Context;

/**
 * Zero bidding: the bidding time and what the activity is about.
 */
public class ZeroBiddingDialog extends ZeroBiddingBaseDialog {

    public ZeroBiddingDialog(String goodsAddBidTotal, String outBiddingPlayName, Context context) {
        // The time and the name sit on two lines through the HTML <br/>.
        super("竞标时间：" + goodsAddBidTotal + "<br/>" + outBiddingPlayName, "我知道了");
    }

    @Override
    void onConfirm() {
    }
}
