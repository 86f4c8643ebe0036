/*
 * Starts BgmService with the play action through a ServiceController, captures the MediaPlayer it
 * creates, and then sends the pause action as a second start command.
 */
package com.pritania.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The background music: the play action starts a looping player on the service's own thread, the pause action pauses it. */
@RunWith(RobolectricTestRunner.class)
public class BgmServiceTest {

    @Test
    public void playsAndPauses() throws Exception {
        // Giving every data source an empty MediaInfo lets ShadowMediaPlayer accept whatever
        // source the service sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AtomicReference<MediaPlayer> player = new AtomicReference<>();
        // Each created player is stored, so the test holds the one the service made.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player.set(mp));
        Intent play = new Intent(RuntimeEnvironment.getApplication(), BgmService.class)
                .setAction(BgmService.ACTION_MUSIC_PLAY);
        ServiceController<BgmService> service = Robolectric.buildService(BgmService.class, play).create().startCommand(0, 1);

        waitFor(() -> player.get() != null && player.get().isPlaying());
        assertTrue(player.get().isLooping());

        service.withIntent(new Intent(play).setAction(BgmService.ACTION_MUSIC_PAUSE)).startCommand(0, 2);
        waitFor(() -> !player.get().isPlaying());
        service.destroy();
    }

    /**
     * Polls without idling the main looper, up to 200 rounds of 10 ms, about two seconds, because
     * the player is driven from the service's own thread.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }
}
