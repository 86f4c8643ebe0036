/*
 * Shown when coins are too few to bid; its confirm button offers coins for a video. It forwards
 * both buttons, so its Listener must implement onConfirm and onCancel, each called after
 * dismissal.
 */
package com.pritania.core.zero_bidding.dialog;

/**
 * Zero bidding: watch a video to earn the coins to bid with.
 */
public class ZeroBiddingTipsDialog extends ZeroBiddingBaseDialog {

    private Listener listener;

    public ZeroBiddingTipsDialog() {
        super("金币不足，观看视频即可获得金币参与竞标", "看视频领金币");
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

    @Override
    void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
