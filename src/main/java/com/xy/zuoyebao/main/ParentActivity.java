/*
 * Base screen that loads the current user on create and again on each resume, then fills the
 * school and points labels when the layout has them. It also gives subclasses a fading wait
 * overlay found by id, one toast at a time, phone and password checks, dip conversion, and sound
 * playback from a raw resource or from a backend path or URL.
 */
package com.xy.zuoyebao.main;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xy.player.SPlayer;
import com.xy.player.listener.PlayerListener;
import com.xy.player.player.SMediaPlayer;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.annex.TwitterRestClient;

import org.json.JSONObject;

/**
 * Base of the module's screens: the current user, the wait overlay (R.id.waitView), toasts,
 * input checks, sounds, and the school / points labels of the header.
 */
public class ParentActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    public DataApplication dataApp;
    public JSONObject user;
    /**
     * Image display options with memory and disk caching and EXIF rotation, shared by the screen's
     * image loads.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();
    public TextView schoolLab;
    public TextView pointrecordLab;
    /**
     * The last toast shown, kept so a new one can cancel it.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataApp = DataApplication.getInstance();
        user = dataApp.getUser_2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on resume so changes made on other screens show when returning.
        user = dataApp.getUser_2();
        // Labels are looked up once; a layout without them leaves the field null and the lookup
        // runs again on the next resume.
        if (schoolLab == null) schoolLab = findViewById(R.id.schoolLab);
        if (pointrecordLab == null) pointrecordLab = findViewById(R.id.pointrecordLab);
        try {
            // Any missing key or wrong type is caught, so a partial user object leaves the labels
            // as they were.
            if (schoolLab != null && user != null && user.has("school"))
                schoolLab.setText(user.getJSONObject("school").getString("name"));
            if (pointrecordLab != null && user != null && user.has("pointrecord"))
                pointrecordLab.setText(String.valueOf(user.getInt("pointrecord")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开启等待中
    public void beginWait() {
        // Found by id each time, so a layout without the overlay makes beginWait, endWait and
        // isWait quiet no-ops.
        View waitView = findViewById(R.id.waitView);
        if (waitView != null) {
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            waitView.startAnimation(animation);
            waitView.setVisibility(View.VISIBLE);
        }
    }

    //结束等待中
    public void endWait() {
        View waitView = findViewById(R.id.waitView);
        if (waitView != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);
            waitView.startAnimation(animation);
            // Visibility changes at once; isWait reports false right after this call.
            waitView.setVisibility(View.GONE);
        }
    }

    public boolean isWait() {
        View waitView = findViewById(R.id.waitView);
        // True only while the overlay is visible.
        return waitView != null && waitView.getVisibility() == View.VISIBLE;
    }

    public void toast(String s) {
        // Cancelling the old toast makes each new message replace it rather than queue behind it.
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(this, s, Toast.LENGTH_LONG);
        mToast.show();
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // a mainland mobile number: 11 digits starting 13-19
    public boolean isMobile(String s) {
        // Example: "13812345678" matches, while "12812345678" fails on its second digit and a
        // 10-digit number fails on length.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    // letters and digits only, with at least two of: upper case, lower case, digits
    public boolean isLetterDigit(String s) {
        if (s == null || !s.matches("^[a-zA-Z0-9]+$")) return false;
        // Example: "abc123" has lower case and digits, so kinds is 2 and it passes; "abcdef" has
        // only lower case, so kinds is 1 and it fails.
        int kinds = (s.matches(".*[A-Z].*") ? 1 : 0) + (s.matches(".*[a-z].*") ? 1 : 0) + (s.matches(".*\\d.*") ? 1 : 0);
        return kinds >= 2;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.5 is 15.5,
        // which gives 15.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void playSound(int rawId) {
        MediaPlayer player = MediaPlayer.create(this, rawId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player == null) return;
        // Each call makes its own player, freed when its sound ends, so sounds can overlap.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    // a full URL, or a path on the backend such as "/userWav/x.wav"
    public void playSound(String path) {
        // Example: "/userWav/x.wav" loses its leading slash and becomes Head + "userWav/x.wav"; a
        // path starting with "http" is used as is.
        String url = path.startsWith("http") ? path : TwitterRestClient.Head + path.replaceFirst("^/", "");
        SPlayer.instance().setUseCache(true).playByUrl(url, new PlayerListener() {
            @Override
            public void LoadSuccess(SMediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }

            @Override
            public void Loading(SMediaPlayer mediaPlayer, int progress) {
            }

            @Override
            public void onCompletion(SMediaPlayer mediaPlayer) {
            }

            @Override
            public void onError(Exception e) {
                // runOnUiThread lets the toast show whichever thread reports the error.
                runOnUiThread(() -> toast("播放失败"));
            }
        });
    }

    /**
     * Takes a View so layouts can use it directly as an onClick handler.
     */
    public void finish(View v) {
        finish();
    }

    /**
     * An empty click handler, so a view can consume clicks without doing anything.
     */
    public void donothing(View v) {
    }
}
