/*
 * Each update*Stats call in BaseEngine emits on one of these subjects, and each subscriber added
 * through a subscribe method receives it until its AutoDispose scope ends. They are
 * PublishSubjects, so a subscriber sees only events emitted after it subscribed and nothing is
 * replayed. toSerialized lets engine callbacks on different threads call onNext without
 * overlapping.
 */
package cn.briretix.rtcs;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

/**
 * The streams an engine's events are published on (BaseEngine.update*Stats) and that the headers
 * and the Flutter plugin subscribe to, each for as long as its scope lasts.
 */
public class EngineEventHandler {
    /**
     * The fields are package-private so BaseEngine can emit on them directly, while outside the
     * package only the subscribe methods are reachable.
     */
    final Subject<List<String>> networkStats = PublishSubject.<List<String>>create().toSerialized();
    final Subject<Map.Entry<String, Integer>> networkLevels = PublishSubject.<Map.Entry<String, Integer>>create().toSerialized();
    final Subject<Map<String, Integer>> volumes = PublishSubject.<Map<String, Integer>>create().toSerialized();
    final Subject<List<Object>> errorCodes = PublishSubject.<List<Object>>create().toSerialized();
    final Subject<List<Object>> deviceCodes = PublishSubject.<List<Object>>create().toSerialized();
    final Subject<Integer> connectStats = PublishSubject.<Integer>create().toSerialized();

    /**
     * Levels of all uids share one stream as (uid, level) pairs. BaseEngine skips a null uid
     * before it calls here, which keeps the key non-null for the equals in the per-uid filter.
     */
    void pushNetworkLevel(String uid, int level) {
        networkLevels.onNext(new AbstractMap.SimpleImmutableEntry<>(uid, level));
    }

    private static <T> void subscribe(Observable<T> stream, ScopeProvider scope, Consumer<T> consumer) {
        stream.to(AutoDispose.autoDisposable(scope)).subscribe(consumer);
    }

    public void subscribeNetworkStats(ScopeProvider scope, Consumer<List<String>> consumer) {
        subscribe(networkStats, scope, consumer);
    }

    /**
     * Keeps only the pairs whose key equals uid and passes on the level alone, so ("42", 3)
     * reaches a subscriber for "42" as 3.
     */
    public void subscribeNetworkStats(String uid, ScopeProvider scope, Consumer<Integer> consumer) {
        subscribe(networkLevels.filter(e -> e.getKey().equals(uid)).map(Map.Entry::getValue), scope, consumer);
    }

    public void subscribeVolumeStats(ScopeProvider scope, Consumer<Map<String, Integer>> consumer) {
        subscribe(volumes, scope, consumer);
    }

    public void subscribeErrorCodeStats(ScopeProvider scope, Consumer<List<Object>> consumer) {
        subscribe(errorCodes, scope, consumer);
    }

    public void subscribeDeviceCodeStats(ScopeProvider scope, Consumer<List<Object>> consumer) {
        subscribe(deviceCodes, scope, consumer);
    }

    public void subscribeConnectStats(ScopeProvider scope, Consumer<Integer> consumer) {
        subscribe(connectStats, scope, consumer);
    }
}
