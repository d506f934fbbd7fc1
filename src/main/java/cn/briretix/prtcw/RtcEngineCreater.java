package cn.briretix.prtcw;

import android.content.Context;

/**
 * Builds one vendor's engine; registered with Engines.register.
 */
public interface RtcEngineCreater {
    RtcEngine create(String appId, Context context) throws Exception;
}
