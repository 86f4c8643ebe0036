/*
 * Result notice for a single lost bid: a fixed failure text and a claim-compensation button.
 * Confirm reaches the Listener set through setListener. Without a listener, and on close, it only
 * dismisses.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;

import com.pritania.core.zero_bidding.entity.OutBiddingInfo;

/**
 * Zero bidding: the result of the bidding.
 */
public class ZeroBiddingFailureDialog extends ZeroBiddingBaseDialog {

    private Listener listener;

    public ZeroBiddingFailureDialog(Context context, OutBiddingInfo.OutBiddingInfoBean bean) {
        super("很遗憾，本次竞标未成功", "领取补偿");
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
