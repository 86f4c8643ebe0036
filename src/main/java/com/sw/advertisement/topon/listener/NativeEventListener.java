/*
 * Forwards native ad impressions and clicks to a BaseAdCallBack. It records each impression's eCPM
 * as INFO_FLOW with three reporting helpers, and ignores all video events.
 */
package com.sw.advertisement.topon.listener;

import static com.sw.advertisement.topon.TopOnHelper.getAdn;
import static com.sw.advertisement.topon.TopOnHelper.getEcpm;
import static com.sw.advertisement.topon.TopOnHelper.getSegmentName;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.ad_cpm_only_save.AdCpmOnlySaveHelper;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class NativeEventListener implements ATNativeEventListener {

    private BaseAdCallBack callBack;
    private int functionId;

    /**
     * callBack may be null: each use of it is null-checked, while the eCPM reporting in
     * onAdImpressed runs either way.
     */
    public NativeEventListener(int functionId, BaseAdCallBack callBack) {
        this.functionId = functionId;
        this.callBack = callBack;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (callBack != null) {
            // The live callback gets the same segment name as the saved record below, via
            // getSegmentName.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo), getSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP)
                    , UserTypeHelper.getUserType(), AdType.INFO_FLOW, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
        }
        //info需要上报一下cpm
        OtherCpmReportHelper.addCpmInfo(String.valueOf(getEcpm(atAdInfo)), AdType.INFO_FLOW);
        // Unlike the interstitial path, the saved record keeps the plain network name and the real
        // segment name, with no "CP" suffix or tag.
        AdCpmOnlySaveHelper.addRewardCpmInfo(new RewardInfoBean(String.valueOf(getEcpm(atAdInfo)), getAdn(atAdInfo), getSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP)
                , UserTypeHelper.getUserType(), AdType.INFO_FLOW, functionId, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", ""));
        // All three helpers run even when callBack is null, so reporting does not depend on a
        // callback being attached.
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(getEcpm(atAdInfo)), AdType.INFO_FLOW);
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    /**
     * Video start, end and progress are accepted but do nothing; only impressions and clicks have
     * effects.
     */
    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }
}
