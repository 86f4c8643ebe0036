/*
 * Reports banner impressions to a BaseAdCallBack and the other-CPM helpers, and hides the banner
 * container when the ad fails to load or is closed. The events it does not use are left as empty
 * methods.
 */
package com.sw.advertisement.topon.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class BannerListener implements ATBannerExListener {

    /**
     * Hidden with View.GONE on failure or close; a null container is skipped.
     */
    private ViewGroup container;
    private BaseAdCallBack callBack;

    public BannerListener(ViewGroup container, BaseAdCallBack callBack) {
        this.container = container;
        this.callBack = callBack;
    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerFailed(AdError adError) {
        // The error goes to the callback first, then the container is collapsed so the failed
        // banner takes no space.
        if (callBack != null) {
            callBack.onError(adError.getFullErrorInfo());
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        if (callBack != null) {
            // Banners have no function position, so functionId is passed as 0 and the type is
            // AdType.BANNER.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), TopOnHelper.getAdn(atAdInfo), TopOnHelper.getRewardSegmentName(atAdInfo), String.valueOf(AdConfig.FIRST_OPEN_APP), UserTypeHelper.getUserType(), AdType.BANNER, 0, atAdInfo.getShowId(), atAdInfo.getTopOnPlacementId(), atAdInfo.getNetworkPlacementId(), "", "", "");
            callBack.onAdShow(rewardInfoBean);
        }

        // Recorded even when callBack is null, so impression eCPM reporting does not depend on a
        // listener being present.
        OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.BANNER);
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)), AdType.BANNER);
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {

    }

    @Override
    public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }
}
