/*
 * Acts as the entry point for starting the live class, lesson preparation, mini lesson and
 * playback screens, for uploading mini lessons and for draft calls forwarded to the Flutter
 * module. create builds or reuses one shared instance, stores the application context, parameter
 * and resource provider in Globals, initializes the Flutter module and subscribes four message
 * observers. The launch, upload and play methods return false until create has run. The launch
 * methods put their config or provider and listener in Globals and start an Activity as a new
 * task. The observers answer MessageCenter requests by asking the resource or custom info provider
 * and completing the result from that provider's callback.
 */
package cn.briretix.upime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MessageObserver;
import cn.briretix.sdknative.IWebviewCallback;
import cn.briretix.sdknative.SdkNative;

import com.briretix.plasoliveclassandroidsdk.MiniLessonActivity;
import com.briretix.plasoliveclassandroidsdk.PlayerActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.PrepareLessonActivity;
import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StyleUpime {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created on the first create call and reused by every later one.
     */
    private static StyleUpime instance;

    private String appId;
    /**
     * Set to true at the end of create; the launch, upload and play methods check it and return
     * false while it is false.
     */
    private boolean initialized;
    private Context context;
    /**
     * Kept on this instance instead of in Globals; cmdCustomInfoObserver reads it per request, so
     * a provider added after create is still used.
     */
    private ICustomInfoProvider customInfoProvider;
    private StyleUpime() {}

    /**
     * Wraps appId in a new UpimeParameter with every other field left at its default and delegates
     * to the full overload.
     */
    public static StyleUpime create(Context context, String appId, IResourceProvider provider) {
        UpimeParameter parameter = new UpimeParameter();
        parameter.appId = appId;
        return create(context, parameter, provider);
    }

    /**
     * May be called again: the same instance is reused, and its context, parameter, provider and
     * subscriptions are replaced.
     */
    public static StyleUpime create(Context context, UpimeParameter parameter, IResourceProvider provider) {
        if (instance == null) {
            instance = new StyleUpime();
        }

        // The application context is stored instead of the given one, so the long-lived singleton
        // does not hold on to an Activity.
        instance.context = context.getApplicationContext();
        Globals.INSTANCE.setContext(context.getApplicationContext());
        Globals.INSTANCE.setParameter(parameter);
        FlutterModule.Companion.getMODULE().init(context, true);
        Globals.INSTANCE.setResourceProvider(provider);
        // provider must be non-null, because supportResourceCenter() is called on it here.
        Globals.INSTANCE.setSupportCustomResourceCenter(provider.supportResourceCenter());

        // Each observer is unsubscribed before it is subscribed, so a repeated create re-registers
        // it rather than only adding another subscription.
        MessageCenter.INSTANCE.unsubscribe(instance.cmdObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdObserver,
                new MessageKey("getExtFileName"));

        MessageCenter.INSTANCE.unsubscribe(instance.cmdPreParseObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdPreParseObserver,
                new MessageKey("getPreParseFileName"));

        MessageCenter.INSTANCE.unsubscribe(instance.cmdUrlObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdUrlObserver,
                new MessageKey("getWebviewUrl"));

        MessageCenter.INSTANCE.unsubscribe(instance.cmdCustomInfoObserver);
        MessageCenter.INSTANCE.subscribe(instance.cmdCustomInfoObserver,
                new MessageKey("getCustomInfo"));

        // Set last, once Globals, the Flutter module and the subscriptions are in place.
        instance.initialized = true;
        return instance;
    }

    /**
     * Only replaces the parameter in Globals; the Flutter module and the observers are not
     * touched.
     */
    public void setUpimeParameter(UpimeParameter parameter) {
        Globals.INSTANCE.setParameter(parameter);
    }

    public UpimeParameter getUpimeParameter() {
        return Globals.INSTANCE.getParameter();
    }

    public void addScanCodeListener(ScanCodeListener listener) {
        Globals.INSTANCE.setScanCode(listener);
    }

    public ScanCodeFinishCallBack getScanCodeFinishCallBack() {
        return Globals.INSTANCE.getScanCodeFinish();
    }

    /**
     * Clears the listeners and the resource provider held in Globals and unsubscribes the file
     * name and URL observers; a later create subscribes them again and sets a new provider.
     */
    public void release() {
        Globals.INSTANCE.setLiveClassListener(null);
        Globals.INSTANCE.setMiniLessonListener(null);
        Globals.INSTANCE.setResourceProvider(null);
        MessageCenter.INSTANCE.unsubscribe(cmdObserver);
        MessageCenter.INSTANCE.unsubscribe(cmdPreParseObserver);
        MessageCenter.INSTANCE.unsubscribe(cmdUrlObserver);

        UpimeLog.d(TAG, "Release StyleUpime");
    }

    /**
     * Returns true as soon as the Activity start is requested, not when the class has opened;
     * returns false only when create has not run.
     */
    public boolean launchLiveClass(ClassConfig classConfig, ILiveClassListener liveClassListener) {
        UpimeLog.d(TAG, "Launch Live Class");
        if (initialized) {
            Globals.INSTANCE.setUpimeConfig(classConfig);
            Globals.INSTANCE.setQuery(classConfig.classURL);
            Intent intent = new Intent();
            // Exact double comparison: FlutterUpimeActivity is chosen only when
            // flutterDimensionRatio() equals 16/9 computed the same way (about 1.778), and every
            // other ratio goes to upimefActivity.
            if (Globals.INSTANCE.flutterDimensionRatio() == (double)16/9) {
                intent.setClass(context, FlutterUpimeActivity.class);
            } else {
                intent.setClass(context, upimefActivity.class);
            }

            intent.putExtra("query", classConfig.classURL);
            intent.putExtra("userName", classConfig.userName);

            intent.putExtra("features", classConfig.features);
            intent.putExtra("extra_skin_id", classConfig.skinId);

            // inviteCode, host and token are added only when non-empty; a null or empty value
            // leaves the extra absent instead of sending it.
            if (!TextUtils.isEmpty(classConfig.inviteCode)) {
                intent.putExtra("inviteCode", classConfig.inviteCode);
            }
            if (!TextUtils.isEmpty(classConfig.host)) {
                intent.putExtra("host", classConfig.host);
            }
            if (!TextUtils.isEmpty(classConfig.token)) {
                intent.putExtra("token", classConfig.token);
            }
            // Needed because context is the application context, which can only start an Activity
            // in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Globals.INSTANCE.setUsers(classConfig.classMember);
            context.startActivity(intent);

            // A null listener leaves any listener already in Globals in place rather than clearing
            // it.
            if (liveClassListener != null) {
                Globals.INSTANCE.setLiveClassListener(liveClassListener);
            }
            return true;
        } else {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }
    }

    public boolean launchPrepareLesson(PrepareLessonConfig prepareLessonConfig, IPrepareLessonListener prepareLessonListener) {
        UpimeLog.d(TAG, "Launch Prepare Lesson");
        if (initialized) {
            // draftPath must name an existing file or directory; otherwise nothing is stored or
            // started, and the call returns false.
            File file = new File(prepareLessonConfig.draftPath);
            if (!file.exists()) {
                UpimeLog.e(TAG, "Prepare lesson draftPath " + file.getAbsolutePath() + " is not existed.");
                return false;
            }
            Globals.INSTANCE.setUpimeConfig(prepareLessonConfig);
            // Unlike launchLiveClass, the user name goes to Globals, and PrepareLessonActivity
            // gets no extras.
            Globals.INSTANCE.setUserName(prepareLessonConfig.userName);

            Intent intent = new Intent();
            intent.setClass(context, PrepareLessonActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Globals.INSTANCE.setUsers(prepareLessonConfig.classMember);
            context.startActivity(intent);

            if (prepareLessonListener != null) {
                Globals.INSTANCE.setPrepareLessonListener(prepareLessonListener);
            }
            return true;
        } else {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }
    }

    public boolean launchMiniLesson(MiniLessonConfig miniLessonConfig, IMiniLessonListener miniLessonListener) {
        UpimeLog.d(TAG, "Launch Mini Lesson");
        if (initialized) {
            File file = new File(miniLessonConfig.draftPath);
            if (!file.exists()) {
                UpimeLog.e(TAG, "draftPath is not existed.");
                return false;
            }
            Globals.INSTANCE.setUpimeConfig(miniLessonConfig);
            Intent intent = new Intent();
            intent.setClass(context, MiniLessonActivity.class);
            // The save path, topic, skin and record type reach MiniLessonActivity as Intent
            // extras, while the whole config is also kept in Globals.
            intent.putExtra("extra_save_path", miniLessonConfig.draftPath);
            intent.putExtra("extra_topic", miniLessonConfig.topic);
            intent.putExtra("extra_skin_id", miniLessonConfig.skinId);
            intent.putExtra("extra_record_type", miniLessonConfig.recordType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            if (miniLessonListener != null) {
                Globals.INSTANCE.setMiniLessonListener(miniLessonListener);
            }
            return true;
        } else {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }
    }

    /**
     * A null params is logged before the initialization check and then returns false, as do params
     * that fail checkParamsValidation; otherwise the result is what startUploading returns on a
     * new MiniLessonUploader.
     */
    public boolean uploadMiniLesson(UploadMLParams params, IUploadListener uploadListener) {
        if (params != null) {
            UpimeLog.d(TAG, "upload Mini Lesson:" + params.recordId);
        } else {
            UpimeLog.w(TAG,"upload Mini Lesson params null");
        }

        if (initialized) {

            if (params != null && params.checkParamsValidation()) {
                return new MiniLessonUploader(this.context, params, uploadListener).startUploading();
            } else {
                return false;
            }

        }else {
            UpimeLog.e(TAG,"Not initialized StyeUpime yet.");
            return false;
        }
    }

    /**
     * Unlike the other launches, a null lessonProvider makes the call fail; path is passed through
     * as extra_path without any check, and the provider is stored after startActivity.
     */
    public boolean playMiniLesson(String path, ILessonProvider lessonProvider) {
        UpimeLog.d(TAG, "Play Mini Lesson: " + path);
        if (initialized) {
            if (lessonProvider != null) {
                Intent intent = new Intent();
                intent.setClass(context, PlayerActivity.class);
                intent.putExtra("extra_path", path);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                Globals.INSTANCE.setLessonProvider(lessonProvider);
                return true;
            } else {
                UpimeLog.e(TAG, "ILessonProvider is null");
                return false;
            }
        } else {
            UpimeLog.e(TAG, "Not initialized StyeUpime yet.");
            return false;
        }
    }

    public void addDraft(String id, LessonInfo lessonInfo){
        FlutterModule.Companion.getMODULE().addDraft(id, lessonInfo);
    }

    /**
     * Passes a null result, so the caller gets no completion back from the module.
     */
    public void deleteDraft(String userId, String fileId) {
        FlutterModule.Companion.getMODULE().deleteDraft(userId, fileId, null);
    }

    public void deleteDraft(String userId, String fileId, MethodChannel.Result result) {
        FlutterModule.Companion.getMODULE().deleteDraft(userId, fileId, result);
    }

    /**
     * draftCallback is called only when the module succeeds with a List; each element is read as a
     * Map and turned into a LessonInfo, and a success that is not a list is dropped.
     */
    public void getDraftList(String userId, DraftCallback draftCallback) {
        FlutterModule.Companion.getMODULE().getDraftList(userId, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                Log.d("StyleUpime", "success: " + result);
                // For example, a success with two maps gives draftCallback a list of two
                // LessonInfo objects in the same order.
                if (result instanceof List<?>) {
                    List<LessonInfo> list = new ArrayList<>();
                    for (Map map : (List<Map>)result) {
                        list.add(LessonInfo.parse(map));
                    }
                    if (draftCallback != null) {
                        draftCallback.onDraftList(list);
                    }
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    public void addWebviewCallback(IWebviewCallback webviewCallback) {
        UpimeLog.i(TAG, "addWebviewCallback: " + webviewCallback);
        SdkNative.getInstance().addWebviewCallback(webviewCallback);
    }

    public void updateProhibitedWords(List<String> words) {
        // A null list returns without calling the module; an empty list is still forwarded.
        if (words == null) {
            return;
        }

        FlutterModule.Companion.getMODULE().updateProhibitedWords(words);
    }

    public void addCustomInfoProvider(ICustomInfoProvider customInfoProvider) {
        // Null is rejected with an error log and keeps any provider set earlier; a later non-null
        // call replaces it.
        if (customInfoProvider == null) {
            UpimeLog.e(TAG, "ICustomInfoProvider is null");
            return;
        }

        this.customInfoProvider = customInfoProvider;

        UpimeLog.d(TAG, "CustomInfoProvider added.");
    }

    /**
     * Answers "getExtFileName": the message params go to the provider as the id, and the result is
     * completed later inside the provider's callback, with the file name or with an error when the
     * name is null or empty.
     */
    private final MessageObserver cmdObserver = (message, result) -> {
        // Read from Globals per request, so after release clears the provider, the request fails
        // with a No ResourceProvider error.
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Globals.INSTANCE.getResourceProvider().getExtFileName(message.getParams(), extFile -> {
                UpimeLog.d(TAG, "ResourceProvider. waiting file path callback success: " + extFile);
                if (!TextUtils.isEmpty(extFile)) {
                    result.success(extFile);
                } else {
                    result.error("Failure", "Empty returned from APP", null);
                }
                UpimeLog.d(TAG,"ExtFile:" + extFile + " by ID:" + message.getParams());
            });
            // Logged after the request has been handed over, which may come after the result was
            // already completed if the provider called back synchronously.
            UpimeLog.d(TAG, "ResourceProvider. waiting file path callback : " + message.getParams());
        }else {
            UpimeLog.d(TAG, "No ResourceProvider. Failed to get extFileName by " + message.getParams());
            result.error("Failure", "No ResourceProvider", null);
        }
        return true;
    };

    /**
     * Answers "getPreParseFileName" the same way as cmdObserver, but first splits the params into
     * an id and a file suffix.
     */
    private final MessageObserver cmdPreParseObserver = (message, result) -> {
        if (Globals.INSTANCE.getResourceProvider() != null) {
            Object id = null;
            String suffix = "";
            Object params = message.getParams();
            // params 为 [id, suffix] 列表或单独的 id
            if (params instanceof List) {
                List list = (List)params;
                if (!list.isEmpty()) {
                    id = list.get(0);
                }
                if (list.size() > 1) {
                    if (list.get(1) != null) {
                        suffix = String.valueOf(list.get(1));
                    }
                }
            } else {
                id = params;
            }
            // Copies are needed because id and suffix are reassigned above, and the lambda below
            // may capture only effectively final locals.
            Object finalId = id;
            String finalSuffix = suffix;
            Globals.INSTANCE.getResourceProvider().getPreParseFileName(id, suffix, file -> {
                UpimeLog.d(TAG, "ResourceProvider. waiting pre-parse file path callback success: " + file);
                if (!TextUtils.isEmpty(file)) {
                    result.success(file);
                } else {
                    result.error("Failure", "Empty returned from APP", null);
                }
                UpimeLog.d(TAG,"PreParse ExtFile:" + file + " by ID:" + finalId + ", suffix:" + finalSuffix);
            });
            UpimeLog.d(TAG, "ResourceProvider. waiting pre-parse file path callback : " + params);
        }else {
            UpimeLog.d(TAG, "No ResourceProvider. Failed to get preParseFileName by " + message.getParams());
            result.error("Failure", "No ResourceProvider", null);
        }
        return true;
    };

    private final MessageObserver cmdUrlObserver = (message, result) -> {
        if (Globals.INSTANCE.getResourceProvider() != null) {
            // Params are read through their string form, so "3" or Integer 3 both give type 3,
            // while "abc" or 3.0 throw NumberFormatException, which is logged and keeps the
            // default type.
            int type = WebviewObject.TYPE_TEACH_MATERIAL;
            if (message.getParams() != null) {
                UpimeLog.i(TAG, "getWebviewUrl type: " + message.getParams().toString());
                try {
                    type = Integer.valueOf(message.getParams().toString());
                } catch (NumberFormatException e) {
                    UpimeLog.e(TAG, "number format exception: " + e);
                }
            }
            Globals.INSTANCE.getResourceProvider().getWebviewUrl(type, url -> {
                UpimeLog.d(TAG, "ResourceProvider. waiting url callback success: " + url);
                // A null or empty URL is answered as an error, so this path never sends an empty
                // success.
                if (!TextUtils.isEmpty(url)) {
                    UpimeLog.d(TAG, "getWebviewUrl success: " + url);
                    result.success(url);
                } else {
                    result.error("Failure", "Null Url", null);
                }
            });
            UpimeLog.d(TAG, "ResourceProvider. waiting url callback : " + message.getParams());
        }else {
            UpimeLog.d(TAG, "No ResourceProvider. Failed to get teachingurl by " + message.getParams());
            result.error("Failure", "No Url", null);
        }
        return true;
    };

    /**
     * Uses the provider from addCustomInfoProvider; meetingId is the params' string form, or null
     * when there are no params, and a non-null CustomInfo is answered as its toJson string.
     */
    private final MessageObserver cmdCustomInfoObserver = (message, result) -> {
        if (customInfoProvider != null) {
            String meetingId = null;
            if (message.getParams() != null) {
                meetingId = message.getParams().toString();
                UpimeLog.i(TAG, "getCustomInfo meetingId: " + meetingId);
            }
            customInfoProvider.getCustomInfo(meetingId, customInfo -> {
                UpimeLog.d(TAG, "ResourceProvider custom info callback success: " + customInfo);
                if (customInfo != null) {
                    result.success(customInfo.toJson());
                } else {
                    result.error("Failure", "Null CustomInfo", null);
                }
            });
        } else {
            result.error("Failure", "No CustomInfo", null);
        }

        return true;
    };
}
