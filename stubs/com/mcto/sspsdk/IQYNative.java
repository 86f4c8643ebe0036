// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Loads the SDK's ads. The stand-in fills every slot, at its one price, once the SDK is initialised. */
public class IQYNative {

    /** The price (in fen) of every stand-in ad. */
    static final String PRICE = "120";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(IQySplash splash);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    public interface FullScreenAdListener {
        void onError(int code, String msg);

        void onFullScreenAdLoad(IQyFullScreenAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(IQyBanner banner);
    }

    /** Answers after what is already queued on the main thread (so an init posted before runs first). */
    private void answer(QyAdSlot slot, Runnable fill, ErrorSink error) {
        MAIN.post(() -> {
            if (QySdk.config == null) {
                error.onError(-1, "sdk not init");
            } else if (TextUtils.isEmpty(slot.codeId)) {
                error.onError(-2, "code id is empty");
            } else {
                fill.run();
            }
        });
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        answer(slot, () -> listener.onSplashAdLoad(new IQySplash(context)), listener::onError);
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        answer(slot, () -> listener.onRewardVideoAdLoad(new IQyRewardVideoAd()), listener::onError);
    }

    public void loadFullScreenAd(QyAdSlot slot, FullScreenAdListener listener) {
        answer(slot, () -> listener.onFullScreenAdLoad(new IQyFullScreenAd()), listener::onError);
    }

    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        answer(slot, () -> listener.onBannerAdLoad(new IQyBanner(context)), listener::onError);
    }
}
