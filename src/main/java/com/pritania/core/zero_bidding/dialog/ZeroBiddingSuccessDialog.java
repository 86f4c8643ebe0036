/*
 * Result notice for a single won bid with a claim-now button. The confirm click reaches the
 * Listener given to setListener. A null listener makes both buttons plain closes.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;

import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;

/**
 * Zero bidding: the result of the bidding.
 */
public class ZeroBiddingSuccessDialog extends ZeroBiddingBaseDialog {

    private Listener listener;

    public ZeroBiddingSuccessDialog(Context context, ZeroBiddingSuccess.ZeroBiddingSuccessBean bean) {
        super("恭喜您竞标成功", "立即领取");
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
