/*
 * Boots the app under Robolectric as a launcher would, then steps it until it settles and prints
 * the screen it ends on. start() starts StandInServer, then repeatedly advances the main looper.
 * On each step it builds any activity the app asked to start, taps listed view ids once they are
 * visible, and grants each new permission request. launch and build turn class names into running
 * activities. roots collects the activity window and showing dialogs, and tap and print walk those
 * view trees, naming views through idName.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The README's start command, not a test (its name keeps it out of `mvn test`):
 * {@code mvn -B -q test -Dtest=AppStart [-Dstart.tap=id,...] [-Dstart.page=class]}.
 * Starts the stand-in server, then the app under Robolectric as a phone would: the Application, then the
 * launcher activity from the launcher intent. It lets the main looper run until the app settles, following
 * the activities that it starts, taps the views named in start.tap when they show (a user's taps, e.g. the
 * disclaimer's accept), allows the permissions that the app asks for, and prints the screen it reached: the activity's class and its visible views.
 * Once the app settles, it opens the page whose class start.page names in PageActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + StandInServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // Splitting an empty property gives [""], and remove drops that one empty entry. So
        // leaving out start.tap gives an empty list, while start.tap=a,b gives [a, b].
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("start.tap", "").split(",")));
        taps.remove("");
        String page = System.getProperty("start.page", "");

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Null means that neither the launcher activity nor any manifest activity has a loadable
        // class.
        Activity activity = launch(app, intent);
        if (activity == null) {
            System.out.println("No activity of the manifest is in the build yet.");
            return;
        }
        int quiet = 0;
        ShadowActivity.PermissionsRequest answered = null;
        // Each step advances the looper clock by 100 ms. The run ends after 800 steps, or after
        // 200 steps in a row with no started activity, tap, permission request or page opening.
        for (int step = 0; step < 800 && quiet < 200; step++) {
            // The real sleep gives the server's thread time to deliver replies before the looper
            // runs them.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet++;
            // Each recorded start is handed out once. A started class that cannot be loaded is
            // skipped, and the current activity stays.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity started = build(next.getComponent().getClassName(), next);
                if (started != null) {
                    activity = started;
                    quiet = 0;
                }
            }
            // At most one view per root is tapped in a step, because tap stops at its first match.
            for (View root : roots(activity)) {
                if (tap(root, taps)) quiet = 0;
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            // Requests are compared by identity, so each recorded request is answered once. A new
            // request for the same permissions is answered again.
            if (asked != null && asked != answered) { // the user allows what the app asks for
                answered = asked;
                System.out.println("Allowing " + Arrays.toString(asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
                // every permission is reported as allowed.
                int[] allowed = new int[asked.requestedPermissions.length];
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allowed);
                quiet = 0;
            }
            // The page opens only after the full quiet stretch. Clearing page makes this happen
            // once, and resetting quiet gives the page its own 200 steps to settle.
            if (quiet == 200 && !page.isEmpty()) {
                app.startActivity(new Intent().setClassName(app, "com.pritania.activity.PageActivity")
                        .putExtra("key_page", page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                page = "";
                quiet = 0;
            }
        }
        print(activity);
    }

    /** The launcher activity; while it isn't in the build, the first activity of the manifest that is. */
    private static Activity launch(Application app, Intent intent) throws Exception {
        // Resolves the package's ACTION_MAIN/CATEGORY_LAUNCHER activity and passes it the caller's
        // intent.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Activity activity = build(launcher.name, intent);
        if (activity != null) return activity;
        // The fallback tries each manifest activity in order, with an empty intent, until one
        // class loads.
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            activity = build(info.name, new Intent());
            if (activity != null) return activity;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Activity build(String name, Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not in the build yet");
            return null;
        }
        System.out.println("Starting " + name);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before any tap.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    Dialog d = ((DialogFragment) f).getDialog();
                    if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
                }
            }
        }
        // The latest dialog also covers dialogs that no fragment hosts. Its decor view is added
        // only if it is not already in the list.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing() && !roots.contains(latest.getWindow().getDecorView())) {
            roots.add(latest.getWindow().getDecorView());
        }
        return roots;
    }

    private static boolean tap(View view, List<String> taps) {
        String id = idName(view);
        // Only a shown view whose resource entry name is still in taps is clicked. Removing the
        // name means each listed id is tapped once, so a,a taps twice, on separate steps.
        if (id != null && view.isShown() && taps.remove(id)) {
            System.out.println("Tapping " + id);
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The walk is depth-first, and the first tap found below returns at once.
                if (tap(group.getChildAt(i), taps)) return true;
            }
        }
        return false;
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        for (View root : roots(activity)) print(root, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // Views with neither an id name nor text print no line, and their children keep the same
        // indent, so nesting follows only the printed views.
        boolean line = id != null || (text != null && !text.isEmpty());
        if (line) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text == null || text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), line ? indent + "  " : indent);
            }
        }
    }

    private static String idName(View view) {
        // Views without an id, and ids the resources cannot name (a RuntimeException), give null,
        // so they are neither tapped nor labelled.
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
