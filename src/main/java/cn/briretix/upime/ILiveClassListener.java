package cn.briretix.upime;

import android.content.Context;

/**
 * Life cycle of a live class, reported by the class activity.
 */
public interface ILiveClassListener {
    void onLiveClassReady(UpimeBoard upimeBoard);

    void onExited(int code, String message);

    void onSkinChanged(int skinId);

    void onUpimeBoardSaved(Context context, UpimeBoardData data, IBoardCallback callback);
}
