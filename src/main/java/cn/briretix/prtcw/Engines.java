/*
 * Keeps a static registry of engine creators keyed by an int index and at most one live RtcEngine,
 * plus shared avatar monitoring settings and the layout mode. selectEngine creates the engine on
 * its first call and afterwards returns it only for the same index. releaseEngine must run before
 * a different index can be selected.
 */
package cn.briretix.prtcw;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Engines {
    public static final int MODE_16x9 = 1;
    public static final int MODE_4x3 = 2;

    public static RtcEngine engine = null;
    public static AvatarMonitoring mAvatarMonitoring;
    public static int mCurrentMode = MODE_16x9;
    private static Map<Integer, RtcEngineCreater> engines = new HashMap();
    private static int currentEngineIndex = -1;
    private static final int INVALID_ENGINE_INDEX = -1;


    //注册All engine实例
    public static void register(int index, RtcEngineCreater engineCreater) {
        // Registering an index again replaces its creator.
        engines.put(index, engineCreater);
    }

    public static RtcEngine selectEngine(String appId, int index, Context context) throws Exception {
        if (engine == null) {
            RtcEngineCreater creater = engines.get(index);
            if (creater == null) {
                throw new Exception(String.format("Invalid engine type(%d), make sure it has been already registered.", index));
            }
            //允许异常继续向上抛
            try {
                engine = creater.create(appId, context);
            } catch (Exception e) {
                // If create throws, engine stays null and currentEngineIndex keeps its old value,
                // so a later call can try again.
                throw e;
            }
            currentEngineIndex = index;
        } else {
            if (currentEngineIndex != index) {
                throw new Exception(String.format("The engine type(%d) is not matching with current engine(%d)." +
                        "Please release engine before selecting new type RtcEngine.", index, currentEngineIndex));
            }
        }
        return engine;
    }

    public static void releaseEngine() {
        // The mode resets even when no engine exists.
        mCurrentMode = MODE_16x9;
        if (engine != null) {
            engine.releaseEngine();
            engine = null;
            currentEngineIndex = INVALID_ENGINE_INDEX;
        }
    }
}
