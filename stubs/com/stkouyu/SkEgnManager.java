// Stand-in for the stkouyu SkEgn speech-assessment SDK (com.stkouyu.SkEgnManager): a plain stand-in with no microphone and no scoring cloud.
// A recording captures nothing: stopRecord writes an empty WAV, then calls onRecordEnd and onScore with the result JSON the app reads,
// every score computed from that empty recording, so 0.
package com.stkouyu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SkEgnManager {
    private static final int SAMPLE_RATE = 16000;
    private static SkEgnManager instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String engineType;
    private RecordSetting recordSetting;
    private OnRecorderListener recorderListener;
    private String lastRecordPath;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager(context);
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        OnInitEngineListener listener = setting.getOnInitEngineListener();
        main.post(() -> {
            if (listener != null) listener.onStartInitEngine();
            engineType = "cloud";
            if (listener != null) listener.onInitEngineSuccess();
        });
    }

    public String getCurrentEngineType() {
        return engineType;
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        if (engineType == null) {
            main.post(() -> listener.onStartRecordFail("engine not initialised"));
            return;
        }
        recordSetting = setting;
        recorderListener = listener;
        main.post(listener::onStart);
    }

    public void stopRecord() {
        if (recorderListener == null) return;
        final OnRecorderListener listener = recorderListener;
        final RecordSetting setting = recordSetting;
        recorderListener = null;
        lastRecordPath = writeEmptyWav();
        final String result = score(setting);
        main.post(() -> {
            listener.onRecordEnd();
            listener.onScore(result);
        });
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    /** Writes a 16-bit mono WAV file with no samples in the cache folder; returns its path, or null when it cannot be written. */
    private String writeEmptyWav() {
        File file = new File(new File(context.getCacheDir(), "skegn"), "record_" + System.currentTimeMillis() + ".wav");
        file.getParentFile().mkdirs();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** The result of a recording that captured nothing: every score is 0. */
    private static String score(RecordSetting setting) {
        int score = 0;
        try {
            JSONArray words = new JSONArray();
            for (String word : setting.getRefText().trim().split("\\s+")) {
                if (word.isEmpty()) continue;
                JSONArray phonemes = new JSONArray();
                for (char c : word.toCharArray()) phonemes.put(new JSONObject().put("phoneme", String.valueOf(c)).put("pronunciation", score));
                words.put(new JSONObject().put("word", word).put("pronunciation", score).put("phonemes", phonemes));
            }
            JSONObject result = new JSONObject().put("overall", score).put("pronunciation", score).put("stress", score)
                    .put("integrity", score).put("fluency", score).put("rhythm", score).put("duration", 0).put("words", words);
            return new JSONObject().put("params", setting.toJson()).put("result", result).toString();
        } catch (JSONException e) {
            return "{\"errId\":\"" + e.getMessage() + "\"}";
        }
    }
}
