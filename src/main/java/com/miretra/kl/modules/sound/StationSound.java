/*
 * Plays one of four sound cues for React Native, under the module name SoundPlayer. Each bridge
 * method maps to one raw audio resource and passes it to play. play keeps at most one MediaPlayer
 * alive: it stops and releases the previous player before creating the next. The completion
 * callback releases the finished player and clears the field, so the next request starts fresh.
 */
package com.miretra.kl.modules.sound;

import android.media.MediaPlayer;

import com.miretra.kl.R;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public class StationSound extends ReactContextBaseJavaModule implements MediaPlayer.OnCompletionListener {
    /**
     * The single active player. It is null before the first play and again after playback
     * completes.
     */
    private MediaPlayer mPlayer;
    public StationSound(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void noStation() {
        play(R.raw.none_pile);
    }

    @ReactMethod
    public void oneStation() {
        play(R.raw.one_pile);
    }

    @ReactMethod
    public void twoStation() {
        play(R.raw.two_pile);
    }

    @ReactMethod
    public void moreStation() {
        play(R.raw.more_pile);
    }

    private void play(int musicIdentify) {
        try {
            // The player is created from the current activity, so without one the request is
            // silently dropped.
            if (getCurrentActivity() == null) {
                return;
            }
            if (musicIdentify == 0) {
                return;
            }
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer = MediaPlayer.create(getCurrentActivity(), musicIdentify);
            mPlayer.setOnCompletionListener(this);
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // This releases the player held in the field rather than the callback argument. Setting
        // the field to null stops play from stopping and releasing it a second time.
        mPlayer.release();
        mPlayer = null;
    }

    @Nonnull
    @Override
    public String getName() {
        return "SoundPlayer";
    }
}
