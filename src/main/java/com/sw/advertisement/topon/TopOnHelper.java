/*
 * Static helpers around the mediation SDK's ad info and ready checks. They turn ATAdInfo into
 * prices, segment labels and network short names, test readiness of rewarded, interstitial and
 * splash placements, and pick the highest-priced ad in a list. Several fall back to 0, "0" or ""
 * when the info is null. The reverse check walks cached rewarded ads to find an app ad whose
 * package is not installed on the device. The singleton instance holds no state, since every
 * helper is static.
 */
package com.sw.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.silas.log.KLog;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.entity.DiyAutoRewardBean;
import com.sw.gather.Gather;
import com.sw.gather.model.AdInfo;

import java.util.List;

public class TopOnHelper {

    private volatile static TopOnHelper _instance = null;


    public static boolean reverse(Context context, String placementId) {

        List<ATAdInfo> atAdInfoList = ATRewardVideoAutoAd.checkValidAdCaches(placementId);

        // Ads are checked in cache order, and the first one that passes returns true.
        for (int i = 0; i < atAdInfoList.size(); i++) {
            ATAdInfo atAdInfo = atAdInfoList.get(i);

            AdInfo adInfo = Gather.getAdInfo(atAdInfo);
            if (adInfo != null && adInfo.isApp() == 1) {

                String packageName = adInfo.getPackageName();

                if (!TextUtils.isEmpty(packageName)) {
                    PackageInfo packageInfo = null;
                    try {
                        // Any failure, including the package not being found, leaves packageInfo
                        // null, which is taken to mean the app is not installed.
                        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (Exception e) {
                    }

                    if (packageInfo == null) {

                        // The first cached ad qualifies on its own; any later one also needs
                        // Gather.reverse to agree for this placement and package.
                        if (i == 0 || Gather.reverse(placementId, packageName)) {//加载出来的第一个

                            return true;
                        }
                    }
                }
            }
        }
        KLog.e("yiyi==reverse==false");
        return false;
    }

    public static String getEcpmStr(ATAdInfo atAdInfo) {

        // Scaled by 100 before formatting, e.g. an eCPM of 1.5 gives "150.0"; a null info gives
        // "0".
        return atAdInfo != null ? String.valueOf(atAdInfo.getEcpm() * 100) : "0";
    }

    public static double getEcpm(ATAdInfo atAdInfo) {

        // Uses the same scaling as getEcpmStr but returns a number, e.g. 1.5 becomes 150.0.
        return atAdInfo != null ? atAdInfo.getEcpm() * 100 : 0;
    }


    public static int getSegmentId(ATAdInfo atAdInfo) {

        return atAdInfo != null ? atAdInfo.getSegmentId() : 0;
    }

    public static String getRewardSegmentName(ATAdInfo atAdInfo) {

        // When the custom reward config is on, a name from its ad list whose posId equals the
        // TopOn placement id wins over the segment table. With no match, the lookup falls through
        // to the table.
        if (SpInitConfig.openDiyAutoReward()) {
            List<DiyAutoRewardBean> list = SpInitConfig.getInitConfig().getAdList();
            for (DiyAutoRewardBean diyAutoRewardBean : list) {
                if (TextUtils.equals(diyAutoRewardBean.posId, atAdInfo.getTopOnPlacementId()))
                    return diyAutoRewardBean.getPosName();
            }
        }

        int segment = getSegmentId(atAdInfo);
        // Seven fixed segment ids have short labels; any other id, including 0 for a null info,
        // comes back as its decimal string.
        if (segment == 662915) {
            return "TX";
        } else if (segment == 662922) {
            return "TX2";
        } else if (segment == 662916) {
            return "T0";
        } else if (segment == 662917) {
            return "T1";
        } else if (segment == 662918) {
            return "T2";
        } else if (segment == 662919) {
            return "T3";
        } else if (segment == 662920) {
            return "T4";
        }
        return String.valueOf(segment);
    }

    public static String getSegmentName(ATAdInfo atAdInfo) {

        return String.valueOf(getSegmentId(atAdInfo));
    }

    public static String getAdn(ATAdInfo atAdInfo) {
        if (atAdInfo == null) return "";
        boolean isBid = atAdInfo.isHeaderBiddingAdsource() == 1;//是否竞价
        int adn = atAdInfo.getNetworkFirmId();
        String adnStr;
        // Firm ids map to short network names, and unknown ids stay numeric. A header-bidding
        // source gets "BD" appended, e.g. firm 15 while bidding gives "csjBD" and firm 99 without
        // bidding gives "99".
        if (adn == 8) {
            adnStr = "gdt";
        } else if (adn == 15) {
            adnStr = "csj";
        } else if (adn == 28) {
            adnStr = "ks";
        } else if (adn == 22) {
            adnStr = "bd";
        } else if (adn == 46) {
            adnStr = "gm";
        } else if (adn == 66) {
            adnStr = "adx";
        } else if (adn == 29) {
            adnStr = "sigmob";
        } else if (adn == 6) {
            adnStr = "mtg";
        } else {
            adnStr = String.valueOf(adn);
        }
        return isBid ? adnStr + "BD" : adnStr;
    }


    /**
     * This numbering is separate from the firm ids above, e.g. type 1 is "ks" here while "ks" is
     * firm 28 there. "mtg" has no type, and out-of-range types give "".
     */
    public static String getAdn(int type) {
        if (type == 0) {
            return "gdt";
        } else if (type == 1) {
            return "ks";
        } else if (type == 2) {
            return "csj";
        } else if (type == 3) {
            return "gm";
        } else if (type == 4) {
            return "bd";
        } else if (type == 5) {
            return "sigmob";
        } else if (type == 6) {
            return "adx";
        } else {
            return "";
        }
    }


    public static boolean isAdx(ATAdInfo atAdInfo) {
        return atAdInfo != null && atAdInfo.getNetworkFirmId() == 66;
    }

    public static boolean isCpKp(ATAdInfo atAdInfo) {
        if (atAdInfo != null) {
            int adn = atAdInfo.getNetworkFirmId();
            return adn == 101185 || adn == 101188 || adn == 101198;
        }
        return false;
    }


    public static boolean normalRewardReady(Context context, String topOnPosId) {
        // Builds a fresh ATRewardVideoAd only to query its status; nothing is loaded here.
        if (new ATRewardVideoAd(context, topOnPosId).checkAdStatus().isReady()) return true;
        return false;
    }

    public static boolean autoRewardReady(String placement) {
        return ATRewardVideoAutoAd.isAdReady(placement);
    }

    public static boolean autoInsertReady(String placement) {
        return ATInterstitialAutoAd.isAdReady(placement);
    }

    public static ATAdInfo getMaxCpm(List<ATAdInfo> infoList) {
        // A tie keeps the earlier ad, because only a strictly greater scaled eCPM replaces the
        // current maximum.
        if (infoList == null || infoList.isEmpty()) return null;
        ATAdInfo maxEcpmAd = infoList.get(0);
        for (ATAdInfo atAdInfo : infoList) {
            if (getEcpm(atAdInfo) > getEcpm(maxEcpmAd)) {
                maxEcpmAd = atAdInfo;
            }
        }
        return maxEcpmAd;
    }

    public static double getBidSplashCpm(Activity activity, String placementId) {
        if (TextUtils.isEmpty(placementId)) return 0;
        double price = 0;
        ATSplashAd splashAd = new ATSplashAd(activity, placementId, null, 3000, "");
        // If a top ad is cached, its raw eCPM (not scaled by 100) is returned; otherwise a load is
        // started and 0 is returned for this call.
        if (splashAd.checkAdStatus().getATTopAdInfo() != null) {
            price = splashAd.checkAdStatus().getATTopAdInfo().getEcpm();
        } else {
            splashAd.loadAd();//加载广告
        }
        KLog.e("fuck==getSplashCpm=" + price);
        return price;
    }

    public static boolean splashReady(Activity activity, String placementId) {
        if (TextUtils.isEmpty(placementId)) return false;
        ATSplashAd splashAd = new ATSplashAd(activity, placementId, null, 3000, "");
        // Readiness here means a top ad info exists; unlike getBidSplashCpm, no load is started
        // when there is none.
        return splashAd.checkAdStatus().getATTopAdInfo() != null;
    }


    private TopOnHelper() {
    }

    public static TopOnHelper getInstance() {
        // Double-checked creation: the volatile field is read without locking, and the lock on
        // TopOnPlug.class is taken only while the field is still null.
        if (_instance == null) {
            synchronized (TopOnPlug.class) {
                if (_instance == null) {
                    _instance = new TopOnHelper();
                }
            }
        }
        return _instance;
    }
}
