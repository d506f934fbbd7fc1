/*
 * Application singleton that sets up shared services at startup and keeps app-wide state in
 * SharedPreferences files. onCreate stores the instance for the static getters, records the
 * version, configures the audio player and image loader, builds the OSS client from stored
 * credentials, then starts a Handler loop that runs submitAudioFile on a new thread and schedules
 * the next pass 8 seconds after each one. Recordings waiting for upload are kept as JSON in the
 * studentSoundsTempPathListData file, keyed by object key. A successful upload deletes the record
 * and its pcm/wav files; a failure leaves the record queued and stores one error log per file in
 * uploadServerLogs. Other files hold the logged-in user and token (currentUser), loose settings
 * (set) and unfinished homework keyed by work id plus student id (unfinished).
 */
package com.xy.zuoyebao.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.xy.player.SPlayer;
import com.tt.education.utils.PrivateShardedPreference;
import com.xy.zuoyebao.annex.MIUIUtils;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataApplication extends Application {
    /**
     * Filled from the package info in onCreate; stays null if that lookup throws
     * NameNotFoundException.
     */
    private String version = null;
    /**
     * Assigned at the start of onCreate, so getContext and getInstance return null for any caller
     * that runs before the application is created.
     */
    private static DataApplication mAppApplication = null;
    /**
     * Built by initOSS; submitAudioFile reads this field directly, while getOss rebuilds it when
     * it is null.
     */
    public OSSClient oss;
    public boolean isMI6 = false;
    /**
     * Static and written only through setChannelId, so the value is shared by every caller and is
     * null until something sets it.
     */
    private static String channelId;
    private Boolean backFromRegist = false;
    /**
     * Object keys whose asynchronous upload is still in flight. It is synchronized because keys
     * are added on the upload worker thread and removed from the OSS completion callbacks, and the
     * add in submitAudioFile returns false for a key already present so one file is never queued
     * twice.
     */
    private final Set<String> uploadingObjectKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * These current* holders are public and start empty or zero; nothing in this class reads them
     * besides their initializers.
     */
    public int currentCompanyId = 0;
    public JSONArray currentProjectList = new JSONArray();
    public String currentProjectListKey;
    public JSONArray currentEquipmentList = new JSONArray();
    public JSONArray currentEmployeeList = new JSONArray();

    // 收到消息1时在子线程上传录音，并在8秒后再次发送消息1
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 starts a pass; the message is re-sent from the worker thread after
            // submitAudioFile returns, so each pass begins 8 seconds after the previous one
            // finished, not on a fixed clock.
            if (msg.what == 1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        submitAudioFile();
                        // The delay is counted from the end of the pass, which keeps passes
                        // started by this loop from running at the same time; uploads they start
                        // may still overlap, and uploadingObjectKeys covers that.
                        Message next = mHandler.obtainMessage(1);
                        mHandler.sendMessageDelayed(next, 8000L);
                    }
                }).start();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, because MultiDex needs that context
        // and must run before any class from a secondary dex is touched.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("初始化app", "初始化启蒙端");
        // Set first so that static getInstance and getContext already work for anything the
        // following setup steps call.
        mAppApplication = this;
        String packageName = getPackageName();
        isMI6 = MIUIUtils.isMI6();
        SPUtils.getInstance().init(this);
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(packageName,
                    0);
            // Only the version name is kept; if the package lookup fails the exception is printed
            // and version stays null.
            setVersion(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //播放器
        SPlayer.init(this);
        // The player cache is enabled and then cleared on every start, so cached audio never
        // survives an app restart.
        SPlayer.instance().useWakeMode(false).useWifiLock(false).setUseCache(true);
        SPlayer.instance().clearCache();
        //图片加载
        initImageLoader(getApplicationContext());
        // Must run before the first upload pass, because submitAudioFile uses the oss field
        // directly instead of getOss.
        initOSS();
        // 开始定时上传录音
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Credentials come from the getOssACCESS_ID/getOssACCESS_KEY preference getters (the pair the
     * app's version check stores).
     */
    private void initOSS() {
        /*************阿里云oss*************/
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(getOssACCESS_ID(), getOssACCESS_KEY());
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(8);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);
        // The credentials are read once here, so changing the stored addossId/addossKey values
        // takes effect only when initOSS runs again; getOss rebuilds the client only while oss is
        // null.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);

    }

    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Each reflective step sits in its own try block, so a failure in the first one does
            // not skip the second, and neither failure escapes the method.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the ActivityThread's mHiddenApiWarningShown field to true on the current
            // ActivityThread instance obtained through currentActivityThread.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the existing client, or builds one from the credentials stored at that moment when
     * the field is null.
     */
    public OSSClient getOss() {
        if (oss != null) {
            return oss;
        } else {
            initOSS();
            return oss;
        }
    }

    /**
     * Parses the JSON string stored under "user" in currentUser; returns null when nothing is
     * stored or the text is not a valid JSON object.
     */
    public JSONObject getUser_2() {
        try {
            SharedPreferences preferences = this.getSharedPreferences(
                    "currentUser", Context.MODE_PRIVATE);
            if (preferences.getString("user", null) != null) {

                return new JSONObject(preferences.getString("user", null));

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getCurrentUser() {
        return getUser_2();
    }

    /**
     * Stores the whole user and, separately, its token. If the object has no "token", getString
     * throws after the first put but before commit, so nothing is saved.
     */
    public void setUser(JSONObject user) {
        try {
            SharedPreferences preferences = this.getSharedPreferences(
                    "currentUser", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            edit.putString("user", user.toString());
            edit.putString("token", user.getString("token"));
            edit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the whole currentUser file, so the token is removed together with the user.
     */
    public void removeUser() {
        try {
            SharedPreferences preferences = this.getSharedPreferences(
                    "currentUser", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            edit.clear();
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when no user is stored, but null when a user is stored without a token.
     */
    public String getToken() {
        SharedPreferences preferences = this.getSharedPreferences(
                "currentUser", Context.MODE_PRIVATE);
        if (preferences.getString("user", null) != null) {
            return preferences.getString("token", null);
        }
        return "";
    }

    /**
     * Plain string settings in the "set" file; a missing key gives null.
     */
    public String getSharedPreferencesValue(String Key) {
        SharedPreferences preferences = this.getSharedPreferences(
                "set", Context.MODE_PRIVATE);
        return preferences.getString(Key, null);
    }


    public void setSharedPreferencesValue(String Key, String Value) {
        SharedPreferences.Editor editor = this.getSharedPreferences(
                "set", Context.MODE_PRIVATE).edit();
        editor.putString(Key, Value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }


    /**
     * 存储作业信息，未完成的作业
     * busyWorkId，作业ID
     * arr,作业所有问题
     * questionIndex,进入作业后的默认题目
     * errorArr,第一次纠正未成功的题目
     */
    public void setUnfinished(Integer busyWorkId, JSONArray arr, Integer questionIndex, JSONArray errorArr) {
        // The entry key is the work id followed by the student id as text, e.g. busyWorkId 12 and
        // student id "345" give "12345"; an existing entry under that key is overwritten.
        try {
            SharedPreferences.Editor editor = this.
                    getSharedPreferences("unfinished", Context.MODE_PRIVATE).edit();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("questionIndex", questionIndex);
            jsonObject.put("questions", arr);
            jsonObject.put("errorQuestions", errorArr);

            editor.putString(busyWorkId + getMainStudentId(), jsonObject.toString());
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储作业信息，未完成的作业
     * busyWorkId，作业ID
     * arr,作业所有问题
     * questionIndex,进入作业后的默认题目
     * errorArr,第一次纠正未成功的题目
     */
    public void setUnfinished(Integer busyWorkId, JSONArray arr, Integer questionIndex, JSONArray errorArr, List<StudentSoundsTempPath> studentSoundsTempPathList) {
        try {
            Log.i("获取未完成作业BUSID保存", "" + busyWorkId);
            SharedPreferences.Editor editor = this.
                    getSharedPreferences("unfinished", Context.MODE_PRIVATE).edit();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("questionIndex", questionIndex);
            jsonObject.put("questions", arr);
            jsonObject.put("errorQuestions", errorArr);
            // The recording list is stored as a fastjson string inside the JSON object, not as a
            // nested array, so readers must parse that field a second time.
            jsonObject.put("studentSoundsTempPathList", JSON.toJSONString(studentSoundsTempPathList));

            JSON.toJSONString(studentSoundsTempPathList);
            editor.putString(busyWorkId + getMainStudentId(), jsonObject.toString());
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据busyWorkId取出所有保存好的数据，包括
     * questionIndex,进入作业后的默认题目
     * questions,作业所有问题
     * errorQuestions,第一次纠正未成功的题目
     */
    public JSONObject getUnfinished(Integer busyWorkId) {
        // Uses the same work-id-plus-student-id key as setUnfinished; returns null when nothing
        // was saved or the stored text does not parse.
        Log.i("获取未完成作业BUSID", "" + busyWorkId);
        try {
            SharedPreferences preferences = this.getSharedPreferences(
                    "unfinished", Context.MODE_PRIVATE);
            if (preferences.getString(busyWorkId + getMainStudentId(), null) != null) {

                return new JSONObject(preferences.getString(busyWorkId + getMainStudentId(), null));

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to "1" when no speech type is stored; null is returned only if reading the
     * preference throws.
     */
    public String getSpeechType() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("speechType", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to "", so before a student id is stored the unfinished-work keys are just the work
     * id, e.g. "12".
     */
    public String getMainStudentId() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("student_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prefix for uploaded recording names in submitAudioFile; "default" when nothing is stored.
     */
    public String getOssUrl() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("addossUrl", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read by initOSS together with getOssACCESS_KEY to build the credential provider.
     */
    public String getOssACCESS_ID() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("addossId", "YOUR_OSS_ACCESS_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like the other OSS getters, each value comes from PrivateShardedPreference with "default" as
     * fallback and null only when reading throws.
     */
    public String OsslogOssUrl() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("logOssUrl", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOssUploadOssUrl() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("UploadOssUrl", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOssBucketName() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("BucketName", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOssLogBucketName() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("LogBucketName", "default");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOssACCESS_KEY() {
        try {
            PrivateShardedPreference privateShardedPreference = PrivateShardedPreference.getInstance(this);
            return privateShardedPreference.getString("addossKey", "YOUR_OSS_ACCESS_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除已完成的作业题目
     */
    public void removeUnfinished(Integer busyWorkId) {
        Log.i("需要删除的busyWorkId", "" + busyWorkId);
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("unfinished", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            if (preferences.getString(busyWorkId + getMainStudentId(), null) != null) {
                edit.remove(busyWorkId + getMainStudentId());
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有未完成的作业题目
     */
    public void removeAllUnfinished() {
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("unfinished", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            edit.clear();
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        // NORM_PRIORITY - 2 is 5 - 2 = 3, so image threads run below normal priority.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size per image URI in memory instead of one per requested view
        // size.
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
        // LIFO makes the most recently requested images load first, which suits fast scrolling
        // lists.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    public static Context getContext() {
        return mAppApplication;
    }

    public static DataApplication getInstance()
    {
        return mAppApplication;
    }

    public Boolean getBackFromRegist() {
        return backFromRegist;
    }

    public void setBackFromRegist(Boolean backFromRegist) {
        this.backFromRegist = backFromRegist;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getVersion() {
        return version;
    }

    public static void setChannelId(String channelId) {
        DataApplication.channelId = channelId;
    }


    /**
     * 未上传的题目录音,记录
     *
     * @param studentSoundsTempPath
     */
    public void setStudentSoundsTempPathListData(StudentSoundsTempPath studentSoundsTempPath) {
        // The record is keyed by its objectKey, so saving a second recording with the same key
        // replaces the first; this file is the queue drained by submitAudioFile.
        try {
            SharedPreferences.Editor editor = this.
                    getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE).edit();

            String obj = JSON.toJSONString(studentSoundsTempPath);
            editor.putString(studentSoundsTempPath.objectKey, obj.toString());
            editor.commit();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取未上传的录音记录
     */
    public Map<String, ?> getStudentSoundsTempPathListData() {
        // Returns every queued record; submitAudioFile expects each value to be the JSON string
        // written by setStudentSoundsTempPathListData.
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE);
            if (preferences.getAll() != null) {
                return preferences.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 删除一条录音记录
     *
     * @param key
     */
    public void removeStudentSoundsTempPathListData(String key) {
        // Commits only when the key exists, so removing an unknown key writes nothing.
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("studentSoundsTempPathListData", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            if (preferences.getString(key, null) != null) {
                edit.remove(key);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提交录音至Oss
     */
    public void submitAudioFile() {
        // Each pass walks the whole queue: records whose wav file is gone are dropped, records
        // already uploading are skipped, and the rest are sent to OSS. Any exception, including a
        // null map, ends the pass through the outer catch.
        try {
            Log.e("走了录音文件上传", "录音上传");
            Map<String, ?> map = getStudentSoundsTempPathListData();
            Iterator<?> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ?> entry = (Map.Entry<String, ?>) it.next();
                // A value that is not a String throws ClassCastException here, which ends the rest
                // of this pass.
                String val = (String) entry.getValue();
                final StudentSoundsTempPath studentSoundsTempPath = JSON.parseObject(val, new TypeReference<StudentSoundsTempPath>() {
                });

                File file = new File(studentSoundsTempPath.getWavPath());
                // A missing wav file cannot ever be uploaded, so its record is dropped instead of
                // being retried forever.
                if (!file.exists()) {
                    removeStudentSoundsTempPathListData(studentSoundsTempPath.objectKey);
                } else {
                    // add returns false when the key is already in flight from an earlier pass, so
                    // that record is left for its pending callback.
                    if (!uploadingObjectKeys.add(studentSoundsTempPath.objectKey)) {
                        continue;
                    }
                    // The object name is the stored OSS prefix, a slash and the object key, e.g.
                    // prefix "audio" and key "a1.wav" give "audio/a1.wav"; with no stored prefix
                    // it starts with "default/".
                    PutObjectRequest put = new PutObjectRequest("tttxhomework", DataApplication.getInstance().getOssUrl() + "/" + studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);

                    try {
                        oss.putObject(put);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 设置上传过程回调
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Log.e("PutObject进度", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });


                    // 异步上传时可以设置回调
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Log.e("PutObject上传成功", "UploadSuccess");

                            Log.e("PutObject上传成功", "UploadSuccess");
                            Log.e("ETag上传成功", result.getETag());
                            Log.e("RequestId7上传成功", result.getRequestId());
                            uploadingObjectKeys.remove(studentSoundsTempPath.objectKey);
                            // 成功后删除录音路径存储和录音路径文件
                            try {
                                // The queue record and the local pcm/wav files are removed only
                                // after a successful upload, so a failed file stays queued with
                                // its data intact.
                                removeStudentSoundsTempPathListData(studentSoundsTempPath.objectKey);
                                deleteSubmitAndioFile(studentSoundsTempPath.getWavPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            uploadingObjectKeys.remove(studentSoundsTempPath.objectKey);
                            // 请求异常。
                            if (clientException != null) {
                                // 本地异常如网络异常等。
                                clientException.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常。
                                Log.e("ErrorCode服务异常", serviceException.getErrorCode());
                                Log.e("RequestId8服务异常", serviceException.getRequestId());
                                Log.e("HostId服务异常", serviceException.getHostId());
                                Log.e("RawMessage服务异常", serviceException.getRawMessage());
                            }
                            // Builds a failure log keyed by the wav path; if no user is stored,
                            // getString on null throws, the catch swallows it and no log is saved.
                            LogDTO logDTO = null;
                            try {
                                JSONObject user = getUser_2();
                                logDTO = new LogDTO();
                                logDTO.setDevice(2);
                                logDTO.setType(0);
                                logDTO.setTelephone(user.getString("telephone"));
                                logDTO.setLogMapKey(studentSoundsTempPath.getWavPath());
                                if (clientException != null) {
                                    logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), clientException.getMessage(), getContext()));
                                }
                                if (serviceException != null) {
                                    // When both exceptions are present, the service error message
                                    // replaces the client error message as the log content.
                                    logDTO.setContent(LogDTO.ossUploadError(user.getString("telephone"), serviceException.getMessage(), getContext()));
                                }
                                // setUploadServerLogs keeps only the first log per key, so
                                // repeated failures of the same file add no new entries.
                                setUploadServerLogs(logDTO);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 删除该题的录音文件(r0~r2的pcm和wav)
     */
    public void deleteSubmitAndioFile(String wavPath) {
        // Deletes the pcm and wav files for take numbers 0 to 2 that share the given path. For
        // "/a/q5r1.wav" it deletes q5r0.pcm, q5r0.wav, q5r1.pcm, q5r1.wav, q5r2.pcm and q5r2.wav
        // in /a. If the pattern does not match, replaceFirst returns the path unchanged and only
        // that file is deleted.
        try {
            if (wavPath != null && wavPath.length() > 0) {
                for (int j = 0; j < 3; j++) {
                    String pcmPathS, wavPathS;
                    pcmPathS = wavPath.replaceFirst("r[0-9]*.wav", "r" + j + ".pcm");
                    wavPathS = wavPath.replaceFirst("r[0-9]*.wav", "r" + j + ".wav");

                    deleteSubmitAndioFileOnlyFile(pcmPathS);
                    deleteSubmitAndioFileOnlyFile(wavPathS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the file only when it exists; any exception is printed and not passed on.
     */
    public void deleteSubmitAndioFileOnlyFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUploadServerLogs(LogDTO logDTO) {
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("uploadServerLogs", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            // Adds the log only when its key is not stored yet, so the first failure recorded for
            // a file is the one kept.
            if (preferences.getString(logDTO.getLogMapKey(), null) == null) {
                edit.putString(logDTO.getLogMapKey(), JSON.toJSONString(logDTO));
                edit.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns every stored log as key to JSON string, for a sender to upload and then remove with
     * removeUploadServerLogs.
     */
    public Map<String, ?> getUploadServerLogs() {
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("uploadServerLogs", Context.MODE_PRIVATE);
            if (preferences.getAll() != null) {
                return preferences.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeUploadServerLogs(String logMapKey) {
        try {
            SharedPreferences preferences = this
                    .getSharedPreferences("uploadServerLogs", Context.MODE_PRIVATE);
            Editor edit = preferences.edit();
            // Commits only when the key exists; removing an unknown key writes nothing.
            if (preferences.getString(logMapKey, null) != null) {
                edit.remove(logMapKey);
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
