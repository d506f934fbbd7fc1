/*
 * App-wide audio player. init must run first, since cacheFile throws without a context. The
 * builder-style flags are read on each playByUrl. That call reuses one SMediaPlayer and plays the
 * cached file, streams the URL, or downloads it through VoiceDownloadUtil and plays it when done,
 * but only if it is still the latest URL. The Wi-Fi lock is held while streaming or downloading
 * and released when the download ends or on stop and reset.
 */
package com.xy.player;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.xy.player.listener.OnDownloadListener;
import com.xy.player.listener.PlayerListener;
import com.xy.player.netWork.VoiceDownloadUtil;
import com.xy.player.player.SMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The app-wide audio player: plays a URL directly or, with the cache on, from a file downloaded
 * once per URL into the cache directory (shared with VoiceDownloadUtil).
 */
public class SPlayer {
    private static Context context;
    private static SPlayer instance;
    private boolean wakeMode, wifiLock, useCache;
    private SMediaPlayer mediaPlayer;
    private WifiManager.WifiLock lock;
    private String current;

    public static void init(Context ctx) {
        // Keeps the application context when there is one, so the static field holds no Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized SPlayer instance() {
        if (instance == null) instance = new SPlayer();
        return instance;
    }

    public static File cacheFile(String url) {
        if (context == null) throw new IllegalStateException("SPlayer.init(Context) has not run");
        File dir = new File(context.getCacheDir(), "splayer");
        dir.mkdirs();
        // A name-based UUID of the URL bytes: the same URL always maps to the same file name, with
        // no extension.
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }

    public SPlayer useWakeMode(boolean wakeMode) {
        this.wakeMode = wakeMode;
        return this;
    }

    public SPlayer useWifiLock(boolean wifiLock) {
        this.wifiLock = wifiLock;
        return this;
    }

    public SPlayer setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public void clearCache() {
        // cacheFile("") is used only for its directory; every file in it is deleted, and this
        // throws before init.
        File[] files = cacheFile("").getParentFile().listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    public synchronized void playByUrl(String url, PlayerListener listener) {
        // Marks the latest request; download callbacks for an older URL compare against it and
        // stop.
        current = url;
        if (mediaPlayer == null) mediaPlayer = new SMediaPlayer();
        else reset();
        if (wakeMode) mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        try {
            File file = cacheFile(url);
            // A cached file is played even with the cache off. Without it, cache off streams the
            // URL under the Wi-Fi lock, and cache on downloads first.
            if (!useCache || file.exists()) {
                if (!file.exists()) acquireWifi();
                mediaPlayer.play(file.exists() ? file.getPath() : url, listener);
                return;
            }
            acquireWifi();
            VoiceDownloadUtil.instance().download(url, new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File f) {
                    releaseWifi();
                    // Taking the player's lock keeps the check of current and the play call from
                    // interleaving with a new playByUrl.
                    synchronized (SPlayer.this) {
                        if (!url.equals(current)) return;
                        try {
                            mediaPlayer.play(f.getPath(), listener);
                        } catch (Exception e) {
                            listener.onError(e);
                        }
                    }
                }

                @Override
                public void onDownloading(int progress, String u) {
                    // Progress of an outdated download is not passed on.
                    if (url.equals(current)) listener.Loading(mediaPlayer, progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    releaseWifi();
                    // Reported whether or not this URL is still the current one.
                    listener.onError(e);
                }
            });
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public SMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void start() {
        // The isPrepared guard makes calls before preparation do nothing.
        if (mediaPlayer != null && mediaPlayer.isPrepared()) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPrepared()) mediaPlayer.stop();
        releaseWifi();
    }

    public void reset() {
        if (mediaPlayer != null) mediaPlayer.reset();
        releaseWifi();
    }

    private void acquireWifi() {
        if (!wifiLock || context == null) return;
        if (lock == null) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Created once and reused on every later acquire.
            lock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "SPlayer");
        }
        // The isHeld check keeps one acquire at a time, so a single release frees it even though
        // Wi-Fi locks count references by default.
        if (!lock.isHeld()) lock.acquire();
    }

    private void releaseWifi() {
        if (lock != null && lock.isHeld()) lock.release();
    }
}
