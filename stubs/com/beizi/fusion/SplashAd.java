// Stand-in of the BeiZi fusion ad SDK, not the real SDK: only the members the app calls (see README).
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** A splash ad: loads, shows in a container, counts down and closes. */
public class SplashAd {

    static final long SHOW_MILLIS = 5000;

    private final Context context;
    private final String unitId;
    private AdListener listener;

    /**
     * This stub ignores skipView and timeout, so no load ever times out here.
     */
    public SplashAd(Context context, View skipView, String unitId, AdListener listener, long timeout) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        BeiZis.MAIN.post(() -> {
            if (listener == null) return;
            if (BeiZis.appId == null || TextUtils.isEmpty(unitId)) {
                listener.onAdFailedToLoad(-1);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show(final ViewGroup container) {
        final AdListener l = listener;
        if (l == null) return;
        final View view = new View(context);
        view.setBackgroundColor(Color.rgb(121, 85, 72));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BeiZis.MAIN.post(l::onAdShown);
        // This stub never calls onAdTick, which the SDK calls with the remaining milliseconds
        // during the countdown.
        BeiZis.MAIN.postDelayed(() -> {
            container.removeView(view);
            l.onAdClosed();
        }, SHOW_MILLIS);
    }

    public int getECPM() {
        return BeiZis.ECPM;
    }

    public void cancel(Context context) {
        listener = null;
    }
}
