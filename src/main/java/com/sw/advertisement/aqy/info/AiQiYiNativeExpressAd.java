/*
 * Wraps a loaded QySdk banner and its view as an express native ad, sizes the view when the
 * framework asks for it, and releases the banner on destroy or close.
 */
package com.sw.advertisement.aqy.info;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.mcto.sspsdk.IQyBanner;
import com.sw.basiclib.utils.ScreenUtil;

public class AiQiYiNativeExpressAd extends CustomNativeAd {

    private IQyBanner nativeAd;
    private View mExpressView;

    public AiQiYiNativeExpressAd(IQyBanner iQyBanner,View view) {
        this.nativeAd = iQyBanner;
        this.mExpressView = view;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // The width is three quarters of the screen, with integer division first: a width of 1080
        // gives 1080 / 4 = 270, times 3 = 810. The height follows the content.
        mExpressView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.INSTANCE.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mExpressView;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the banner after destroying it keeps a later destroy or close from destroying it
        // twice.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    public void onAdClose() {
        try {
            if (mExpressView != null) {
                // Removes the view from any parent so the closed ad leaves the layout; the view
                // reference itself is kept.
                ViewParent viewParent = mExpressView.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(mExpressView);
                }
            }
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
