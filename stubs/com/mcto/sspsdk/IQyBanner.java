// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** A loaded banner: its view reports the impression once it is on screen. */
public class IQyBanner {

    private View view;
    private IAdInteractionListener listener;

    IQyBanner(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(0, 200, 83));
        view.setMinimumHeight(120);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onRenderSuccess();
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface IAdInteractionListener {
        void onRenderSuccess();

        void onAdShow();

        void onAdStart();

        void onAdPlayError();

        void onAdComplete();

        void onAdStop();

        void onAdClick();

        void onAdClose();
    }

    public View getBannerView() {
        return view;
    }

    public Map<String, Object> getAdExtra() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", IQYNative.PRICE);
        return extra;
    }

    public void setBannerInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        view = null;
    }
}
