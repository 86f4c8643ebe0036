// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** A loaded full-screen ad: shown, played to its end, then closed. */
public class IQyFullScreenAd {

    static final long PLAY_MILLIS = 5000;

    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onError(int code, String msg);

        void onAdClose();

        void onVideoComplete();
    }

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", IQYNative.PRICE);
        return extra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final AdInteractionListener l = listener;
        if (l == null) return;
        IQYNative.MAIN.post(l::onAdShow);
        IQYNative.MAIN.postDelayed(() -> {
            l.onVideoComplete();
            l.onAdClose();
        }, PLAY_MILLIS);
    }

    public void destroy() {
        listener = null;
    }
}
