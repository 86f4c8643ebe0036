// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** A loaded reward video: shown, played to its end, the reward verified, then closed. */
public class IQyRewardVideoAd {

    static final long PLAY_MILLIS = 15000;

    private IAdInteractionListener listener;

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onRewardVerify(HashMap<String, Object> info);

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code, String msg);

        void onAdNextShow();
    }

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", IQYNative.PRICE);
        return extra;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final IAdInteractionListener l = listener;
        if (l == null) return;
        IQYNative.MAIN.post(l::onAdShow);
        IQYNative.MAIN.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(new HashMap<>());
            l.onAdClose();
        }, PLAY_MILLIS);
    }

    public void destroy() {
        listener = null;
    }
}
