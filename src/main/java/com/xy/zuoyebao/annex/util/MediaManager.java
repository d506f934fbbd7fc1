/*
 * Plays short sounds through one static MediaPlayer that is built on first use and reset before
 * each new source, so starting a sound stops the previous one; release frees it and the next
 * playSound builds a fresh player.
 */
package com.xy.zuoyebao.annex.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

// one shared player for short sounds (files or URLs)
public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // Reset puts the reused player back in the idle state, which setDataSource requires.
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(listener);
            mPlayer.setOnPreparedListener(MediaPlayer::start);
            mPlayer.setDataSource(path);
            // Preparation runs in the background and the prepared listener starts playback.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
