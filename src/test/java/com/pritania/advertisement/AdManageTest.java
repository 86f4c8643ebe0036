/*
 * Drives each ad kind through AdManage and its helpers under Robolectric: reward video, reward
 * splash, super reward, splash, interstitial, banner and info-flow ads. Every test starts with ads
 * switched on, a fresh activity whose content view is one FrameLayout, and the SDK initialised.
 * Callbacks record what they heard in fields or boolean arrays. The test then moves the main
 * looper's clock on with idle so that delayed callbacks fire before the assertions.
 * ATPlacement.closeBeforeEnd is static, so tearDown puts it back to false after each test.
 */
package com.pritania.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATPlacement;
import com.pritania.MyApplication;
import com.pritania.advertisement.kp.RewardKpListenerManager;
import com.pritania.advertisement.kp.RewardSplashActivity;
import com.pritania.core.level.SpLevel;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.callback.impl.SuperRewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.entity.SwRewardBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Each ad kind through AdManage as the app calls it, against the stand-in SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdManageTest {

    /**
     * Host activity for every ad call, rebuilt before each test.
     */
    private Activity activity;
    /**
     * Content view of the activity; the splash, banner and info-flow ads are placed into it.
     */
    private FrameLayout container;

    /** What a page's reward callback heard. */
    private static class Reward extends RewardVideoAdCallBackImpls {
        /**
         * Each field stays null until its callback runs, so assertNull can prove that a callback
         * never came.
         */
        SwRewardBean reward;
        RewardInfoBean shown;
        String error;

        @Override
        public void onReward(SwRewardBean swRewardBean) {
            reward = swRewardBean;
        }

        @Override
        public void onAdShow(RewardInfoBean rewardInfoBean) {
            shown = rewardInfoBean;
        }

        @Override
        public void onError(String errorMessage) {
            error = errorMessage;
        }
    }

    /**
     * OPEN_AD is static and one test turns it off partway through, so it is set back to true here
     * before the SDK is initialised.
     */
    @Before
    public void setUp() {
        // as the splash screen does once the server's ad config says ads are on
        AdConfig.OPEN_AD = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        MyApplication.initSDK();
    }

    @After
    public void tearDown() {
        // Without this reset, an early-close setting from one test would make later tests' ads
        // close before the end too.
        ATPlacement.closeBeforeEnd = false;
    }

    /**
     * idleFor runs every main-looper task whose time falls within the given span, including ones
     * posted with a delay.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rewardIsPaidOnlyForAFullWatch() {
        AdManage.getInstance().initAutoAd(activity);
        // One idle second runs what initAutoAd queued before the first ad is shown.
        idle(1);

        Reward full = new Reward();
        MediaPlayerUtil.showRewardVideoAd(activity, 3, full);
        // Twenty seconds lets the video play out and deliver both its show and its reward
        // callbacks.
        idle(20);
        assertNotNull(full.shown);
        assertNotNull(full.reward);

        // With an early close the ad is still reported as shown, but no reward is paid and onError
        // receives "close ad".
        ATPlacement.closeBeforeEnd = true;
        Reward early = new Reward();
        MediaPlayerUtil.showRewardVideoAd(activity, 3, early);
        idle(20);
        assertNotNull(early.shown);
        assertNull(early.reward);
        assertEquals("close ad", early.error);
    }

    /** The day's tenth paid reward video brings out the daily gift of the compose home tab. */
    @Test
    public void tenthPaidRewardShowsTheDailyGift() {
        AdManage.getInstance().initAutoAd(activity);
        for (int i = 0; i < 10; i++) {
            // The flag is checked before each of the ten shows, so the test proves it turns true
            // only after the tenth paid reward.
            assertFalse(SpLevel.getUserVideoTenNumShowGift());
            MediaPlayerUtil.showRewardVideoAd(activity, 3, new Reward());
            idle(20);
        }
        assertTrue(SpLevel.getUserVideoTenNumShowGift());
    }

    @Test
    public void rewardSplashPaysOnDismissAndFinishes() {
        Reward reward = new Reward();
        // as AdManage starts it when the splash bids best
        RewardKpListenerManager.getInstance().setListener(reward);
        RewardSplashActivity page = Robolectric.buildActivity(RewardSplashActivity.class,
                new Intent(activity, RewardSplashActivity.class).putExtra("functionId", 3)).setup().get();
        idle(10);
        assertNotNull(reward.reward);
        assertTrue(page.isFinishing());
    }

    /** The install-and-try dialogs fail their task on a close without reward, or when there is no video. */
    @Test
    public void superRewardTellsOfAnEarlyCloseAndOfNoVideo() {
        // Index 0 records onRewardedAdClosed and index 1 records noRewardVideo.
        boolean[] closedNoVideo = new boolean[2];
        SuperRewardVideoAdCallBackImpls superReward = new SuperRewardVideoAdCallBackImpls() {
            @Override
            public void onReward(SwRewardBean swRewardBean) {
            }

            @Override
            public void onRewardedAdClosed() {
                closedNoVideo[0] = true;
            }

            @Override
            public void noRewardVideo() {
                closedNoVideo[1] = true;
            }
        };
        ATPlacement.closeBeforeEnd = true;
        AdManage.getInstance().showSuperRewardVideoAd(activity, 104, superReward);
        idle(20);
        assertTrue(closedNoVideo[0]);

        AdConfig.OPEN_AD = false;
        // With ads off, noRewardVideo is asserted with no idle, so it must be called before
        // showSuperRewardVideoAd returns.
        AdManage.getInstance().showSuperRewardVideoAd(activity, 104, superReward);
        assertTrue(closedNoVideo[1]);
    }

    @Test
    public void splashMovesOnWhenDismissed() {
        // Index 0 records the show and index 1 records the dismissal; the splash counts as done
        // only when both have happened.
        boolean[] shownDismissed = new boolean[2];
        AdManage.getInstance().showSplashAd(activity, container, new SplashAdCallBackImpls() {
            @Override
            public void onAdShow(RewardInfoBean rewardInfoBean) {
                shownDismissed[0] = true;
            }

            @Override
            public void onAdDismissed() {
                shownDismissed[1] = true;
            }
        });
        idle(10);
        assertTrue(shownDismissed[0]);
        assertTrue(shownDismissed[1]);
    }

    @Test
    public void interstitialShowsAndCloses() {
        Reward insert = new Reward();
        // The interstitial reports through a reward callback, and its close sets the reward field.
        AdManage.getInstance().showInsertAd(activity, 51, insert);
        idle(10);
        assertNotNull(insert.shown);
        assertNotNull(insert.reward);
    }

    @Test
    public void bannerShows() {
        Reward banner = new Reward();
        AdManage.getInstance().showBannerAd(activity, container, AdManage.BANNER_SMALL_HEIGHT, banner);
        idle(1);
        assertNotNull(banner.shown);
        // The banner must leave its container visible after one idle second.
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void infoFlowAdFillsItsContainer() {
        InfoFlowAdHelper.initAd(activity, 5, container);
        idle(1);
        // The info-flow ad is expected to add exactly one child view and to show the container.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }
}
