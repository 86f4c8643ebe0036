/*
 * Wraps a BeiZi native view that has already been rendered, together with its NativeAd, so that
 * AnyThink treats it as an express ad. The view is returned as the media view. destroy releases
 * the SDK ad once, and onAdClose detaches the view from the parent that holds it.
 */
package com.sw.advertisement.beizi.info;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.beizi.fusion.NativeAd;

public class BeiZiATNativeExpressAd extends CustomNativeAd {
    private NativeAd nativeAd;
    private View mExpressView;


    public BeiZiATNativeExpressAd(NativeAd nativeAd,View mExpressView){
        this.nativeAd = nativeAd;
        this.mExpressView = mExpressView;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return mExpressView;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the reference means a second destroy call skips the SDK destroy.
            nativeAd = null;
        }
    }

    /**
     * Removing the view from its parent takes a closed ad off the screen. Exceptions are only
     * printed, so they do not reach the caller.
     */
    public void onAdClose() {
        try {
            if (mExpressView != null) {
                ViewParent viewParent = mExpressView.getParent();
                if (viewParent != null) {
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(mExpressView);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
