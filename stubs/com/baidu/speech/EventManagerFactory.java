// Stand-in for Baidu speech (com.baidu.speech.EventManagerFactory): a plain stand-in recognizer. It hears and recognizes nothing, so a
// session runs asr.ready on start and, on stop, writes the silence it "recorded" to the start params' "outfile" (16 kHz 16-bit mono PCM)
// and answers asr.finish with Baidu's "no speech matched" result (error 7, sub_error 7001), then asr.exit.
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager() {
            private final List<EventListener> listeners = new ArrayList<>();
            private final Handler main = new Handler(Looper.getMainLooper());
            private boolean running;
            private String outfile;
            private long startedAt;

            @Override
            public void registerListener(EventListener listener) {
                listeners.add(listener);
            }

            @Override
            public void send(String event, String params, byte[] data, int offset, int length) {
                if ("asr.start".equals(event) && !running) {
                    running = true;
                    startedAt = System.currentTimeMillis();
                    try {
                        outfile = new JSONObject(params).optString("outfile", null);
                    } catch (Exception e) {
                        outfile = null;
                    }
                    post("asr.ready", "{}");
                } else if ("asr.stop".equals(event) && running) {
                    running = false;
                    if (outfile != null) {
                        try (FileOutputStream out = new FileOutputStream(outfile)) {
                            out.write(new byte[(int) Math.min(32000 * 60, (System.currentTimeMillis() - startedAt) * 32)]);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    post("asr.end", "{}");
                    post("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No speech matched\",\"results_recognition\":[]}");
                    post("asr.exit", "{}");
                }
            }

            private void post(String event, String params) {
                main.post(() -> {
                    for (EventListener l : new ArrayList<>(listeners)) l.onEvent(event, params, null, 0, 0);
                });
            }
        };
    }
}
