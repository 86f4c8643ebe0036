/*
 * Adapts a QySdk banner ad, requested in a title-inside style, to the mediation framework's custom
 * native contract as a single express ad. As in the interstitial path, loadCustomNetworkAd and
 * startBiddingRequest read app_id and slot_id and share startLoad. The SDK callback wraps the
 * banner and its view in an AiQiYiNativeExpressAd, stores it in mAiQiYiNativeExpressAd, and hands
 * it to either the bidding listener or mLoadListener. The banner's interaction listener forwards
 * impression, click and close events to that stored wrapper, so those events depend on the field
 * still holding it. destory releases the wrapper.
 */
package com.sw.advertisement.aqy.info;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyBanner;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyBannerStyle;
import com.mcto.sspsdk.QySdk;
import com.silas.log.KLog;
import com.sw.advertisement.aqy.init.AiQiYiInitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AiQiYiNativeAdapter extends CustomNativeAdapter {
    private static final String TAG = "AiQiYiNativeAdapter";

    /**
     * Replaced on each successful load; the interaction callbacks read this field when they fire,
     * so they reach whichever wrapper it holds at that moment.
     */
    private AiQiYiNativeExpressAd mAiQiYiNativeExpressAd;


    private String appId = "";
    private String slot_id = "";


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // Only the presence of the keys is checked, so a present but empty value still proceeds to
        // a request.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("slot_id")) {
            appId = (String) serverExtra.get("app_id");
            slot_id = (String) serverExtra.get("slot_id");
            startLoad(context, null);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
        }
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener biddingListener) {
        // Bidding variant of the same check; on success the bidding listener receives the result
        // instead of mLoadListener.
        if (serverExtra.containsKey("app_id") && serverExtra.containsKey("slot_id")) {
            appId = (String) serverExtra.get("app_id");
            slot_id = (String) serverExtra.get("slot_id");
            startLoad(context, biddingListener);
            return true;
        } else {
            // With a key missing, no bid result is sent; the error goes to mLoadListener.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "appid or slot_id is empty!");
            }
        }
        return true;
    }

    private void startLoad(Context context, ATBiddingListener biddingListener) {
        // SDK initialization with the appId just read runs before every request.
        AiQiYiInitManager.getInstance().initSDK(context, appId);

        // Final copy so the anonymous banner callback can capture the listener.
        final ATBiddingListener biddingListener1 = biddingListener;

        //创建AdSlot对象
        QyAdSlot adSlot = QyAdSlot.newQyBannerAdSlot()
                .codeId(slot_id)//广告位Id
                .isMute(true) //是否静音
                .bannerStyle(QyBannerStyle.QYBANNER_TITLEIN)
                .supportNegativeFeedback(true) //是否支持负反馈
                .build();

        //加载Banner广告
        QySdk.getAdClient().createAdNative(context).loadBannerAd(adSlot, new IQYNative.BannerAdListener() {
            @Override
            public void onError(int i, String s) {
                if (biddingListener1 != null) {
                    // Code and message are joined with no separator, so code 2 with "no fill"
                    // becomes "2no fill".
                    biddingListener1.onC2SBiddingResultWithCache(ATBiddingResult.fail(i + s), null);
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("" + i, s);
                    }
                }
            }

            @Override
            public void onBannerAdLoad(IQyBanner iQyBanner) {
                // A banner without a view cannot serve as an express ad, so it takes the same
                // failure path as a missing banner.
                if (iQyBanner != null && iQyBanner.getBannerView() != null) {
                    IQyBanner mIqyBanner = iQyBanner;
                    // The listener is set before the wrapper exists, but its callbacks only read
                    // the field, which is assigned just below and before the ad is handed out.
                    mIqyBanner.setBannerInteractionListener(new IQyBanner.IAdInteractionListener() {
                        @Override
                        public void onRenderSuccess() {

                        }

                        @Override
                        public void onAdShow() {
                            if (mAiQiYiNativeExpressAd != null) {
                                // Impressions are reported through the wrapper rather than through
                                // a listener on this adapter.
                                mAiQiYiNativeExpressAd.notifyAdImpression();
                            }
                        }

                        @Override
                        public void onAdStart() {

                        }

                        @Override
                        public void onAdPlayError() {

                        }

                        @Override
                        public void onAdComplete() {

                        }

                        @Override
                        public void onAdStop() {

                        }

                        @Override
                        public void onAdClick() {
                            if (mAiQiYiNativeExpressAd != null) {
                                mAiQiYiNativeExpressAd.notifyAdClicked();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (mAiQiYiNativeExpressAd != null) {
                                // Closing detaches the view and destroys the banner inside the
                                // wrapper, but leaves this field set.
                                mAiQiYiNativeExpressAd.onAdClose();
                            }
                        }
                    });

                    // The framework's load callback takes an array, so the single wrapper is
                    // collected in a list first.
                    List<CustomNativeAd> adList = new ArrayList<>();
                    mAiQiYiNativeExpressAd = new AiQiYiNativeExpressAd(iQyBanner, iQyBanner.getBannerView());
                    adList.add(mAiQiYiNativeExpressAd);
                    Map<String, Object> extra = iQyBanner.getAdExtra();
                    // The price arrives as a string in the ad extras and is treated as cents; a
                    // null or empty value keeps 0.
                    String price = (String) extra.get("price");
                    double startPrice = 0;
                    if (!TextUtils.isEmpty(price)) {
                        startPrice = Double.parseDouble(price);//单位为分
                    }
                    KLog.e("AiQiYiNativeAdapterECPM=" + startPrice);
                    if (biddingListener1 != null) {
                        // Negative prices clamp to 0, so "-8" bids 0 while "300" bids 300 cents.
                        double mEcpm = startPrice < 0 ? 0 : startPrice; //单位分
                        ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                        // Here the wrapper is passed along with the bid result, so the framework
                        // receives the ad together with the price.
                        biddingListener1.onC2SBiddingResultWithCache(ATBiddingResult.success(mEcpm, UUID.randomUUID().toString(), null, currency), mAiQiYiNativeExpressAd);
                    } else {
                        if (mLoadListener != null) {
                            // The list always holds exactly one wrapper at this point, so the
                            // array has length 1.
                            CustomNativeAd[] adArray = adList.toArray(new CustomNativeAd[adList.size()]);
                            //调用父类加载成功回调
                            mLoadListener.onAdCacheLoaded(adArray);
                        }
                    }
                } else {
                    if (biddingListener1 != null) {
                        // A missing banner or view fails the bid with the reason "ad null".
                        biddingListener1.onC2SBiddingResultWithCache(ATBiddingResult.fail("ad null"), null);
                    } else {
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoadError("ad null", "ad null");
                        }
                    }
                }

            }
        });
    }

    @Override
    public void destory() {
        // The guard makes repeated calls harmless; the wrapper's destroy also releases its banner.
        if (mAiQiYiNativeExpressAd != null) {
            mAiQiYiNativeExpressAd.destroy();
            mAiQiYiNativeExpressAd = null;
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return slot_id;
    }

    @Override
    public String getNetworkName() {
        return "AiQiYi";
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.9.002";
    }


}
