package cn.briretix.rtcs.trtc;

import android.content.Context;

import cn.briretix.rtcs.BaseEngine;

/**
 * Stand-in type for the Tencent TRTC engine, whose SDK is not in this build: the headers only
 * check for it (instanceof), and nothing registers or creates one.
 */
public abstract class TrtcEngine extends BaseEngine {
    protected TrtcEngine(String appId, Context context) {
        super(appId, context);
    }
}
