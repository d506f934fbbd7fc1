// Stand-in for Baidu speech (com.baidu.speech.EventManager): takes "asr.start"/"asr.stop" and answers with the recognizer's events.
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
