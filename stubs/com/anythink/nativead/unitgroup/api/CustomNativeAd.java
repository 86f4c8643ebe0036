// Stand-in of the AnyThink (TopOn) ad SDK, not the real SDK: only the members the app calls (see README).
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATPlacement;
import com.anythink.core.api.BaseAd;

/** A native ad that a custom adapter loaded; it tells the SDK of its impression, clicks and close. */
public abstract class CustomNativeAd extends BaseAd {

    /** Set by the SDK when the ad is rendered. */
    public ATPlacement.Events events;
    public ATAdInfo info;

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public void destroy() {
        events = null;
    }

    public final void notifyAdImpression() {
        if (events != null) events.onShow(info);
    }

    public final void notifyAdClicked() {
        if (events != null) events.onClick(info);
    }

    public final void notifyAdDislikeClick() {
        if (events != null) events.onClose(info);
    }
}
