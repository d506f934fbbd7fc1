package com.xy.player.listener;

import com.xy.player.player.SMediaPlayer;

public interface PlayerListener {
    // prepared: the caller starts it
    void LoadSuccess(SMediaPlayer mediaPlayer);

    // download or buffering progress, 0-100
    void Loading(SMediaPlayer mediaPlayer, int progress);

    void onCompletion(SMediaPlayer mediaPlayer);

    void onError(Exception e);
}
