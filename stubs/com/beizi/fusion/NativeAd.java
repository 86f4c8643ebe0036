// Stand-in of the BeiZi fusion ad SDK, not the real SDK: only the members the app calls (see README).
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

/** A native express ad: loads a rendered view that reports its impression once on screen. */
public class NativeAd {

    private final Context context;
    private final String unitId;
    private NativeAdListener listener;

    public NativeAd(Context context, String unitId, NativeAdListener listener, long timeout, int templateType) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        BeiZis.MAIN.post(() -> {
            if (listener == null) return;
            if (BeiZis.appId == null || TextUtils.isEmpty(unitId)) {
                listener.onAdFailed(-1);
                return;
            }
            View view = new View(context);
            view.setBackgroundColor(Color.rgb(121, 85, 72));
            view.setMinimumHeight(120);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) listener.onAdShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdLoaded(view);
        });
    }

    public int getECPM() {
        return BeiZis.ECPM;
    }

    public void destroy() {
        listener = null;
    }
}
