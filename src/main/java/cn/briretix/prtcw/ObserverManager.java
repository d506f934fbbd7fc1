package cn.briretix.prtcw;

import cn.briretix.prtcw.views.ILiveConnectState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tells the headers when live connect starts or ends. Observers are held weakly, so a header
 * dropped from the screen is not kept alive.
 */
public class ObserverManager {
    private static final ObserverManager sInstance = new ObserverManager();

    private final Set<ILiveConnectState> liveConnectStates = Collections.newSetFromMap(new WeakHashMap<>());

    public static ObserverManager getInstance() {
        return sInstance;
    }

    public synchronized void addLiveConnectState(ILiveConnectState state) {
        liveConnectStates.add(state);
    }

    public void notifyLiveConnectState() {
        ArrayList<ILiveConnectState> states;
        synchronized (this) {
            states = new ArrayList<>(liveConnectStates);
        }
        for (ILiveConnectState state : states) {
            state.onLiveConnectStateChange();
        }
    }
}
