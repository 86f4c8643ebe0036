package com.pritania.core.card_compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.activity.PageActivity;
import com.pritania.core.ChatHomeSupport;
import com.pritania.cache.token.SpToken;
import com.sw.basiclib.http.BaseHttpConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Signs a fresh user in at the stand-in server and drives the main looper while the app waits on it. */
final class CardComposeTesting {

    private CardComposeTesting() {
    }

    /**
     * The server starts and both URLs point at it before the login, so the login goes to it.
     */
    static void signIn(String openId) {
        String url = StandInServer.start();
        BaseHttpConfig.BASE_URL = url;
        BaseHttpConfig.MINI_APP_URL = url;
        ChatHomeSupport.login(openId, null);
    }

    /** The app's page screen on an empty page, for the dialogs. */
    static PageActivity host() {
        // An empty page, so the screen holds nothing but the dialogs a test opens on it.
        return open(PageActivity.class, ChatHomeSupport.page(new Fragment()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T show(T page) {
        // The unchecked cast holds because the fragment in fl_container is the page passed in.
        return (T) open(PageActivity.class, ChatHomeSupport.page(page)).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Runs the main looper's tasks that fall due within this many seconds of looper time.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets replies of the server and the app's animations run until done holds. */
    static void await(BooleanSupplier done) {
        // Up to 300 rounds. Each round sleeps 20 ms of real time for a server reply, then runs 100
        // ms of looper time, so at most 6 s real and 30 s looper. The test fails if done still
        // does not hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The view of a list's item at this position, once the list holds the item and has laid it out: its empty view,
     * shown while the list's request is on its way, is no item.
     */
    static View item(RecyclerView list, int position) {
        // Both the count and a laid-out holder are waited for, since either can be missing while
        // the empty view is up.
        await(() -> CardComposeJobsTest.cards(list) > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, as a user's: the app drops taps on one view that come less than half a second apart. */
    static void tap(View view) {
        try {
            // Real time, with a margin of 50 ms over the half second.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick is false when the view has no click listener, so a tap on a view that does
        // nothing fails the test.
        assertTrue(view.performClick());
        idle(1);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Asks the stand-in server directly, as the signed-in user; gives the list of the reply, if any. */
    static List<JsonObject> server(String path, String... params) {
        // Parameters come as name, value pairs; an odd count throws on the last name.
        HttpUrl.Builder url = HttpUrl.get(BaseHttpConfig.BASE_URL + path).newBuilder();
        for (int i = 0; i < params.length; i += 2) url.addQueryParameter(params[i], params[i + 1]);
        // Every call is a POST of an empty JSON object; the parameters travel in the query.
        Request request = new Request.Builder().url(url.build()).header("token", SpToken.getToken())
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            List<JsonObject> list = new ArrayList<>();
            JsonElement body = reply.get("resultBody");
            // A missing resultBody, one that is not an object, or one with no list gives an empty
            // list, not an error.
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has("list")) {
                body.getAsJsonObject().getAsJsonArray("list").forEach(e -> list.add(e.getAsJsonObject()));
            }
            return list;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen whose start the app asked for last, as the system would. */
    static <T extends Activity> Class<T> started(Class<T> screen) {
        // Fails unless the screen started last is this one. Its intent is kept for open(screen).
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        lastIntent = intent;
        return screen;
    }

    private static Intent lastIntent;

    static <T extends FragmentActivity> T open(Class<T> screen) {
        // Uses the intent kept by the last started call; it is null before any.
        return open(screen, lastIntent);
    }

    static <T extends FragmentActivity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1);
        return activity;
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

}
