/*
 * Extends EngineConfig with the channel, token, app id, local uid, vendor type and options used to
 * join, with the stream mode defaulting to MODE_SMALL.
 */
package cn.briretix.prtcw;

import java.util.Map;

public class ExEngineConfig extends EngineConfig {
    public static final int MODE_BOTH = 0;
    public static final int MODE_SMALL = 1;
    public static final int MODE_LARGE = 2;

    public String channel;
    public String token;
    public String appId;
    public int localUid;
    public int vendorType;

    public int streamMode = MODE_SMALL;

    public Map options;
}
