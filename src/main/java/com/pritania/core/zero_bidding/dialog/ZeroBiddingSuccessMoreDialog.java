/*
 * Result notice for several won bids. The count in the text is beans.size(), so two beans read as
 * two successful bids, and beans must be non-null. Confirm is forwarded to the Listener if set.
 */
package com.pritania.core.zero_bidding.dialog;

import android.content.Context;

import com.pritania.core.zero_bidding.entity.ZeroBiddingSuccess;

import java.util.List;

/**
 * Zero bidding: the result of the bidding.
 */
public class ZeroBiddingSuccessMoreDialog extends ZeroBiddingBaseDialog {

    private Listener listener;

    public ZeroBiddingSuccessMoreDialog(Context context, List<ZeroBiddingSuccess.ZeroBiddingSuccessBean> beans) {
        super("恭喜您" + beans.size() + "次竞标成功", "立即领取");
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
