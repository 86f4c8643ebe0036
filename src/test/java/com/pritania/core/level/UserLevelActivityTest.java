/*
 * Drives UserLevelActivity through the taps of CollectTesting. It jumps level progress forward by
 * writing SpLevel directly instead of repeating every task. Usage access is switched through the
 * shadow AppOpsManager, which lets one test see the permission dialog first and then the level
 * raised. Each confirm tap is followed by a check of the dialog tag that tap should have shown.
 */
package com.pritania.core.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pritania.CollectTesting;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.super_doubling.UsagePermissionDialog;
import com.sw.basiclib.advertisement.config.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user level screen: each confirm leads to the next unmet task of the level, and a level met is raised at the server. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {

    /**
     * The title bar shows the current level, so this is how the tests read which level the screen
     * believes the user has.
     */
    private static String title(UserLevelActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_name)).getText().toString();
    }

    /**
     * Gives null when no fragment with that tag is in the manager, so a wrong tag fails at the
     * later getView or class check.
     */
    private static Fragment shown(UserLevelActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Writes the app-op mode for this app's uid and package. MODE_IGNORED leaves the app without
     * usage access, and MODE_ALLOWED grants it.
     */
    private static void usageAccess(int mode) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void fiveVideosAndUsageAccessRaiseTheUserToLevelOne() {
        CollectTesting.login("level-test");
        // Ads are on and the SDK is set up before the screen is built, so the level's video dialog
        // runs its video path.
        AdConfig.OPEN_AD = true;
        MyApplication.initSDK();
        // Access starts off, so the confirm after the videos stops at the permission dialog
        // instead of raising the level.
        usageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<UserLevelActivity> controller = Robolectric.buildActivity(UserLevelActivity.class).setup();
        UserLevelActivity activity = controller.get();
        assertEquals("当前等级  LV0", title(activity));

        // a video watched through the level's video dialog counts toward LV1
        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        CollectTesting.tap(shown(activity, "showLevelOpenCardDialog").getView().findViewById(R.id.tv_operation));
        // Twenty seconds of looper time let the video finish, so the watched count has moved from
        // 0 to 1.
        CollectTesting.idle(20);
        assertEquals(1, SpLevel.getUserVideoNum());
        SpLevel.setUserVideoNum(5);
        // A pause and resume make the screen read SpLevel again, so the progress text shows the
        // count of 5 written just above.
        controller.pause().resume();
        assertEquals("5/5", ((TextView) activity.findViewById(R.id.tv_video_progress_level1)).getText().toString());

        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        // With the five videos met but no usage access, confirm shows UsagePermissionDialog, which
        // is found under an empty tag.
        assertTrue(shown(activity, "") instanceof UsagePermissionDialog);

        usageAccess(AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        // Raising the level is a server request, so the test polls SpLevel instead of checking
        // right after the tap.
        CollectTesting.await(() -> SpLevel.getUserLevel() == 1);
        assertEquals("当前等级  LV1", title(activity));
    }

    @Test
    public void atLevelOneTenVideosThenTenCardsThenTheSuperTask() {
        CollectTesting.login("level-cards-test");
        AdConfig.OPEN_AD = false;
        // The test starts at level 1 with 9 of the second step's 10 videos, so one more video
        // meets that task.
        SpLevel.setUserLevel(1);
        SpLevel.setUserVideoNumStepTwo(9);
        UserLevelActivity activity = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        assertEquals("当前等级  LV1", title(activity));

        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        Fragment video = shown(activity, "showLevelOpenCardDialog");
        // The next unmet task is the videos, so the dialog under the shared tag is the video one.
        assertEquals(LevelVideoFirstCardDialog.class, video.getClass());
        CollectTesting.tap(video.getView().findViewById(R.id.tv_operation));
        assertEquals(10, SpLevel.getUserVideoNumStepTwo());

        SpLevel.setOpenCardNum(9);
        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        Fragment cards = shown(activity, "showLevelOpenCardDialog");
        // With the 10 videos met and 9 cards opened, the same tag now holds the card-opening
        // dialog.
        assertEquals(LevelOpenCardDialog.class, cards.getClass());
        // a video, then the cards are opened: five drawn at the server
        CollectTesting.tap(cards.getView().findViewById(R.id.tv_operation));
        // The operation tap plays the video and counts the card at once, taking the count from 9
        // to 10.
        assertEquals(10, SpLevel.getOpenCardNum());
        CollectTesting.tap(cards.getView().findViewById(R.id.tv_open));
        // Opening draws at the server, so the test waits for the draw dialog to appear.
        CollectTesting.await(() -> shown(activity, "draw_card_dialog") != null);

        SpLevel.setOpenCardNum(10);
        CollectTesting.tap(activity.findViewById(R.id.tv_level_confirm));
        // With every step-two task met, confirm shows the dialog of the final task.
        assertTrue(shown(activity, "LevelOpenCardDownDialog") instanceof LevelOpenCardDownDialog);
    }
}
