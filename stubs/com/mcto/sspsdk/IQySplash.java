// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** A loaded splash: its view shows the ad once on screen and ends after its countdown. */
public class IQySplash {

    static final long SHOW_MILLIS = 5000;

    private final View view;
    private IAdInteractionListener listener;

    IQySplash(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0, 200, 83));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
                IQYNative.MAIN.postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", IQYNative.PRICE);
        return extra;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }
}
