/*
 * Calls each of SoundPlayer's four methods in turn. Through Robolectric's shadow MediaPlayer, it
 * checks that each call starts a player on its own raw clip and that the player the previous call
 * started has been released.
 */
package com.miretra.kl.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;

import com.miretra.kl.AppTest;
import com.miretra.kl.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class StationSoundTest extends AppTest {
    @Test
    public void eachMethodPlaysItsClipAndStopsTheOnePlaying() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Players are recorded in creation order, so the i-th call's player is players.get(i) only
        // if each method creates exactly one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String[] methods = {"noStation", "oneStation", "twoStation", "moreStation"};
        int[] clips = {R.raw.none_pile, R.raw.one_pile, R.raw.two_pile, R.raw.more_pile};
        for (int i = 0; i < methods.length; i++) {
            call("SoundPlayer", methods[i]);
            ShadowMediaPlayer player = shadowOf(players.get(i));
            assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://com.miretra.kl/" + clips[i])), player.getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            if (i > 0) {
                // END is the state a released player reaches, so the earlier clip must be
                // released, not just paused.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(i - 1)).getState());
            }
        }
    }
}
