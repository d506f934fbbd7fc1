/*
 * Turns Android messages into calls on the plugin's Flutter MethodChannel. Message 0 subscribes
 * two network statistics consumers to the engine's event handler. It reposts itself every second
 * until the shared engine is a BaseEngine. Messages 1001, 1002 and 1004 forward a role change, an
 * exit result and a batch of detection pictures such as the one DetectTimer posts. Each case does
 * nothing once the plugin has been collected.
 */
package cn.briretix.prtcw;

import android.os.Handler;
import android.os.Message;

import autodispose2.ScopeProvider;

import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PrtcwHandler extends Handler {
    static final int MSG_SUBSCRIBE_CHANNEL_EVENTS = 0;
    static final int msgSubscribePicCallback = 1004;

    static final int msgSubscribeRoleChange = 1001;
    static final int msgSubscribeExitRoom = 1002;

    /**
     * A weak reference, so pending or delayed messages don't keep the plugin alive after it is
     * released.
     */
    private WeakReference<PrtcwPlugin> pluginInstance;

    public PrtcwHandler(PrtcwPlugin pluginInstance) {
        this.pluginInstance = new WeakReference<>(pluginInstance);
    }

    private PrtcwPlugin getPlugin() {
        if (pluginInstance != null) {
            return pluginInstance.get();
        }
        return null;
    }

    /**
     * The handler is built with the no-argument Handler constructor, so this runs on the looper of
     * the thread that created it. There is no default case, so any other what value is ignored.
     */
    public void handleMessage(Message msg) {
        PrtcwPlugin instance = getPlugin();

        switch (msg.what) {
            case PrtcwHandler.MSG_SUBSCRIBE_CHANNEL_EVENTS:
                if (instance != null) {
                    if(Engines.engine instanceof BaseEngine) {
                        // Each consumer is created once and kept on the plugin, so every retry or
                        // repeated message subscribes the same instance.
                        if (instance.netStatusConsumer == null) {
                            instance.netStatusConsumer = new Consumer<List<String>>() {
                                @Override
                                public void accept(List<String> strings) throws Throwable {
                                    Map map = new HashMap();
                                    // Elements are read as upLoss, rtt, systemCpu and downLoss at
                                    // indexes 0 to 3, and each must be decimal integer text or
                                    // parseInt throws. Example: ["2", "45", "30", "1"] gives
                                    // upLoss 2, rtt 45, systemCpu 30 and downLoss 1.
                                    map.put("rtt", Integer.parseInt(strings.get(1)));
                                    map.put("systemCpu", Integer.parseInt(strings.get(2)));
                                    map.put("upLoss", Integer.parseInt(strings.get(0)));
                                    map.put("downLoss", Integer.parseInt(strings.get(3)));
                                    instance.channel.invokeMethod("onChannelStats", map);
                                }
                            };
                        }

                        ((BaseEngine)Engines.engine).getEventHandler().subscribeNetworkStats(ScopeProvider.UNBOUND, instance.netStatusConsumer);

                        // Both consumers report under the same method name, onChannelStats.
                        // Flutter can tell them apart only by their keys: quality here versus the
                        // four statistics keys above.
                        if (instance.netSingleStatusConsumer == null) {
                            instance.netSingleStatusConsumer = new Consumer<Integer>() {
                                @Override
                                public void accept(Integer quality) throws Throwable {
                                    Map map = new HashMap();
                                    map.put("quality", quality);
                                    instance.channel.invokeMethod("onChannelStats", map);
                                }
                            };
                        }

                        ((BaseEngine)Engines.engine).getEventHandler().subscribeNetworkStats(String.valueOf(0), ScopeProvider.UNBOUND, instance.netSingleStatusConsumer);
                        UpimeLog.i("Prtcw", "handleMessage: netStatusConsumer success");
                    } else {
                        UpimeLog.w("Prtcw", "handleMessage: netStatusConsumer engine has not been initialized yet");

                        // engine not ready yet, retry after a delay
                        this.sendEmptyMessageDelayed(MSG_SUBSCRIBE_CHANNEL_EVENTS, 1000);
                    }
                } else {
                    // No retry is posted here, so the subscribe loop stops once the plugin is
                    // gone.
                    UpimeLog.w("Prtcw", "handleMessage: PrtcwPlugin released");
                }

                break;
            case PrtcwHandler.msgSubscribeRoleChange: {
                if (instance != null) {
                    int oldRole = msg.arg1;
                    int newRole = msg.arg2;
                    // arg1 carries the old role and arg2 the new one, sent as a two-element int
                    // array.
                    instance.channel.invokeMethod("onRoleChanged", new int[]{oldRole, newRole});
                    UpimeLog.i("Prtcw", "handleMessage: msgSubscribeRoleChange oldRole: " + oldRole + " , newRole: " + newRole);
                }
                break;
            }
            case PrtcwHandler.msgSubscribeExitRoom: {
                if (instance != null) {
                    // An arg1 of 0 reports true. Any other value reports false.
                    boolean result = msg.arg1 == 0;
                    instance.channel.invokeMethod("onExitRoom", result);
                    UpimeLog.i("Prtcw", "handleMessage: msgSubscribeExitRoom : " + result);
                }
                break;
            }
            case PrtcwHandler.msgSubscribePicCallback: {
                if (instance != null) {
                    // obj must be a List. From DetectTimer it is a copy of maps holding imagePath
                    // and imageTimeStamp.
                    List picList = (List) msg.obj;
                    instance.channel.invokeMethod("onPicCallback", picList);
                    UpimeLog.i("Prtcw", "handleMessage: msgSubscribePicCallback : " + picList.size());
                }
                break;
            }
        }
    }
}
