/*
 * Result notice for several lost bids. The text shows beans.size(), so three beans read as three
 * failed bids, and beans must not be null. Confirm reaches the Listener when one is set; close
 * only dismisses.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;

import com.pritania.core.zero_bidding.entity.OutBiddingInfo;

import java.util.List;

/**
 * Zero bidding: the result of the bidding.
 */
public class ZeroBiddingFailureMoreDialog extends ZeroBiddingBaseDialog {

    private Listener listener;

    public ZeroBiddingFailureMoreDialog(Context context, List<OutBiddingInfo.OutBiddingInfoBean> beans) {
        super("很遗憾，" + beans.size() + "次竞标未成功", "领取补偿");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
