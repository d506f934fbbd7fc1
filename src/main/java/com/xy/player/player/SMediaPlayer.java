/*
 * play reuses one player for any source and routes MediaPlayer's prepare, buffering, completion
 * and error events to the listener. prepared turns true when preparation finishes and false on
 * reset or error.
 */
package com.xy.player.player;

import android.media.MediaPlayer;

import com.xy.player.listener.PlayerListener;

import java.io.IOException;

// a MediaPlayer that reports to a PlayerListener and knows whether it is prepared
public class SMediaPlayer extends MediaPlayer {
    private boolean prepared;

    public void play(String source, PlayerListener listener) throws IOException {
        // Resetting first allows play from any state; each call replaces the previous listeners.
        reset();
        setOnPreparedListener(mp -> {
            prepared = true;
            listener.LoadSuccess(this);
        });
        setOnBufferingUpdateListener((mp, percent) -> listener.Loading(this, percent));
        setOnCompletionListener(mp -> listener.onCompletion(this));
        setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            listener.onError(new IOException("MediaPlayer error " + what + "/" + extra + ": " + source));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        setDataSource(source);
        prepareAsync();
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void reset() {
        prepared = false;
        super.reset();
    }
}
