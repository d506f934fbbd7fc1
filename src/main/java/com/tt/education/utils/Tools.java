package com.tt.education.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.MainActivity;
import com.tt.education.activity.message.MessageActivity;
import com.tt.education.activity.my.MyActivity;
import com.tt.education.activity.starparadise.StarParadiseActivity;
import com.tt.education.activity.user.UserLogInActivity;
import com.tt.education.adapter.MainCurStuAdapter;
import com.tt.education.constans.App;
import com.tt.education.constans.Constants;
import com.tt.education.widge.AppUtils;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.ImagePreviewDialog;
import com.tt.education.widge.MyLayoutManager;
import com.tt.education.widge.SingleVolleyRequestQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * App-wide helpers: JSON and request plumbing, list setup, image loading, the bottom menu, the
 * session and small checks.
 */
public class Tools {
    /** OSS credentials for the log bucket, set from the version check in MainActivity. */
    public static OSSCredentialProvider credentialProvider;
    /** Set when the avatar changed, so MyActivity reloads it once. */
    public static boolean headRead;
    /** Unread messages from the last MESSAGENUM answer, shown on the bottom menu. */
    private static int messageNum;
    private static long lastClickTime, lastClickTime15, lastClickTimeLong;
    private static final String[] SPEEDS = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};

    // ---------------------------------------------------------------- JSON and requests

    /** The request body: every entry of the map as a JSON member. */
    public static JSONObject getReqJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    /** Headers every request sends: the caller's own plus the app version. */
    public static Map<String, String> sendVolleyMap(Map<String, String> headers) {
        headers.put("appVersion", AppUtils.getVersionName(App.getContext()));
        return headers;
    }

    /** True when the server answered with a success code ("200" main API, "00000" AI server). */
    public static boolean getJsonData(JSONObject json) {
        return getJsonData(json, true);
    }

    /** As getJsonData(JSONObject); showMsg toasts the server's msg when the code is not a success. */
    public static boolean getJsonData(JSONObject json, boolean showMsg) {
        String code = json.optString("code");
        if (Constants.code.equals(code) || "00000".equals(code)) {
            return true;
        }
        String msg = json.optString("msg");
        if (showMsg && !TextUtils.isEmpty(msg)) {
            toast(msg);
        }
        return false;
    }

    /** A JSON object as a map in member order; nested objects and arrays stay JSON (toString is JSON). */
    public static Map<String, Object> getMap(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            Log.e("Tools.getMap", "not a JSON object: " + json);
        }
        return map;
    }

    /** A JSON array of objects as a list of maps (see getMap). */
    @SuppressWarnings("unchecked")
    public static <T> List<Map<String, T>> getList(String json) {
        List<Map<String, T>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add((Map<String, T>) (Map<String, ?>) getMap(array.get(i).toString()));
            }
        } catch (Exception e) {
            Log.e("Tools.getList", "not a JSON array: " + json);
        }
        return list;
    }

    /** A JSON array as its elements' text. */
    public static List<String> getListStr(String json) {
        try {
            return getListStr(new JSONArray(json));
        } catch (Exception e) {
            Log.e("Tools.getListStr", "not a JSON array: " + json);
            return new ArrayList<>();
        }
    }

    public static List<String> getListStr(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i).toString());
        }
        return list;
    }

    // ---------------------------------------------------------------- checks

    /** True when the value is NOT empty: not null, not blank text, not an empty JSON array or object. */
    public static boolean isNotEmpty(Object o) {
        if (o == null || o == JSONObject.NULL) {
            return false;
        }
        String s = o.toString().trim();
        return !(s.isEmpty() || "null".equals(s) || "[]".equals(s) || "{}".equals(s));
    }

    /** True for a second tap within 500 ms of the last one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return 0 < timeD && timeD < 500;
    }

    /** True for a second tap within 1.5 s. */
    public static boolean isFastDoubleClick15() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime15;
        lastClickTime15 = time;
        return 0 < timeD && timeD < 1500;
    }

    /** True for a second tap within 2 s. */
    public static boolean isFastDoubleClicklong() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeLong;
        lastClickTimeLong = time;
        return 0 < timeD && timeD < 2000;
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
    }

    /** True when some answer is missing or blank. */
    public static boolean containsEmptyStringTextUtils(List<String> list) {
        for (String s : list) {
            if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when every entry has text. */
    public static boolean isAllNonEmpty(List<String> list) {
        return list != null && !containsEmptyStringTextUtils(list);
    }

    /** The characters in ascending order, so answers compare regardless of their order. */
    public static String sortString(String s) {
        char[] chars = s.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    // ---------------------------------------------------------------- logging and messages

    /** Logs the value in 3000-character pieces, so long JSON is not cut by logcat. */
    public static void logLook(String tag, Object msg) {
        String s = String.valueOf(msg);
        for (int i = 0; i < s.length(); i += 3000) {
            Log.i(tag, s.substring(i, Math.min(s.length(), i + 3000)));
        }
        if (s.isEmpty()) {
            Log.i(tag, s);
        }
    }

    public static void infoLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** The app's shared toast (replaces the one showing). */
    public static void toast(String msg) {
        BaseActivity.toast(msg);
    }

    /** A short toast of its own. */
    public static void msgOK_(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- screen and lists

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return LayoutUtils.getScreenWidth(context);
    }

    /** A linear list: 1 horizontal, 2 vertical. */
    public static void recLoad(Context context, RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                type == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
    }

    /** A vertical paged list: pull down refreshes, scrolling to the end loads more. */
    public static void recLoad(Context context, PullToRefreshRecyclerView recyclerView, PullToRefreshListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullToRefreshListener(listener);
    }

    /** A vertical grid of span columns. */
    public static void recLoadGrid(Context context, RecyclerView recyclerView, int span) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, span));
    }

    /** A linear list (1 horizontal, 2 vertical) that does not scroll itself, for lists inside a scroll view. */
    public static void recLoadNoSlide(Context context, RecyclerView recyclerView, int type) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                type == 1 ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** Items flow left to right and wrap onto the next line. */
    public static void recLineBreakLoad(RecyclerView recyclerView) {
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Question pictures: half the screen wide, 4:3. */
    public static void setImageViewSize(Context context, ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = getScreenWidth(context) / 2;
        params.height = params.width * 3 / 4;
        imageView.setLayoutParams(params);
    }

    /** The title bar of the given screen: its text, and the back arrow closing the screen. */
    public static void title_init(Activity activity, String title) {
        TextView txtTitle = activity.findViewById(R.id.cd_txt_title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
        View back = activity.findViewById(R.id.cd_img_fanhui);
        if (back != null) {
            back.setOnClickListener(v -> activity.finish());
        }
    }

    public interface OnSpeedListener {
        void onSpeed(String speed);
    }

    /** A popup under the view listing the playback speeds; a pick is handed to the listener. */
    public static void showWindow1(View view, Context context, OnSpeedListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int pad = (int) dpToPx(context, 8);
        for (String speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText("x" + speed);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                listener.onSpeed(speed);
            });
            layout.addView(item);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(view);
    }

    /** The child-switch popup: picking a child makes it the current student and reloads the screen. */
    public static void showWindow(View view, BaseActivity activity) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(0xFFFFFFFF);
        PopupWindow popupWindow = new PopupWindow(listView, view.getWidth() > 0 ? view.getWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(new MainCurStuAdapter(activity, stu -> {
            popupWindow.dismiss();
            BcUtils.setStudentInfo(new Gson().toJson(stu));
            BcUtils.setStudentId(stu.getStId());
            BcUtils.setIsUseNewTask(stu.getIsUseNewTask());
            activity.recreate();
        }));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAsDropDown(view);
    }

    /** Password fields: spaces are dropped as they are typed. */
    public static void EdittextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.contains(" ")) {
                    String clean = text.replace(" ", "");
                    editText.setText(clean);
                    editText.setSelection(clean.length());
                }
            }
        });
    }

    // ---------------------------------------------------------------- navigation and session

    public static void startAction(Activity activity, Class<?> aClass) {
        activity.startActivity(new Intent(activity, aClass));
    }

    /** The bottom menu: marks tab index (1 home, 2 star paradise, 3 messages, 4 mine) and opens the others. */
    public static void startIntentBottm(Activity activity, int index) {
        int[] buttons = {R.id.cd_btn1, R.id.cd_btn2, R.id.cd_btn3, R.id.cd_btn4};
        int[] texts = {R.id.cd_txt1, R.id.cd_txt2, R.id.cd_txt3, R.id.cd_txt4};
        int[] images = {R.id.img_cd1, R.id.img_cd2, R.id.img_cd3, R.id.img_cd4};
        Class<?>[] screens = {MainActivity.class, StarParadiseActivity.class, MessageActivity.class, MyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            View button = activity.findViewById(buttons[i]);
            if (button == null) {
                continue;
            }
            boolean current = i + 1 == index;
            activity.findViewById(texts[i]).setSelected(current);
            activity.findViewById(images[i]).setSelected(current);
            Class<?> screen = screens[i];
            button.setOnClickListener(current ? null : v -> {
                Intent intent = new Intent(activity, screen);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                activity.finish();
            });
        }
        upMenuMessageNum(activity);
    }

    /** Asks for the parent's unread messages and shows the count on the bottom menu. */
    public static void getMessageNum(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", BcUtils.getPid());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.MESSAGENUM, getReqJson(map),
                response -> {
                    logLook("消息数量", response);
                    if (getJsonData(response, false)) {
                        messageNum = response.optInt("data");
                        upMenuMessageNum(activity);
                    }
                }, error -> Log.e("消息数量", String.valueOf(error))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(activity).addToRequestQueue(request);
    }

    /** Shows the last known unread count on the menu badge (hidden at 0). */
    public static void upMenuMessageNum(Activity activity) {
        TextView num = activity.findViewById(R.id.txt_menu_num);
        if (num != null) {
            num.setText(messageNum > 99 ? "99+" : String.valueOf(messageNum));
            num.setVisibility(messageNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Signs out: forgets the parent, opens the login screen on a fresh task; finish also closes this screen. */
    public static void closeLogIN(Activity activity, boolean finish) {
        BcUtils.deleteId("parentId");
        Intent intent = new Intent(activity, UserLogInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** Opens the WeChat mini program at path. */
    public static void goToWechatApplet(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Constants.WECHAT_APPLET_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    // ---------------------------------------------------------------- images and cache

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.tt_img_placeholder).error(R.mipmap.tt_img_placeholder).into(imageView);
    }

    public static void loadImgPlaceholderNull(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Rounded corners. */
    public static void loadImgYuanjiao(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners((int) dpToPx(context, 8))))
                .into(imageView);
    }

    /** Fitted inside the view's size. */
    public static void loadSizeImg(Context context, String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /** The view keeps its width and takes the picture's height for it. */
    public static void loadAdaptiveImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int width = imageView.getWidth();
                if (width > 0 && resource.getIntrinsicWidth() > 0) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setLayoutParams(params);
                }
                return false;
            }
        }).into(imageView);
    }

    /** Avatars: round; placeholder shows the default head while loading. */
    public static void loadImgHead(Context context, String url, ImageView imageView, boolean placeholder) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.head);
        if (placeholder) {
            options = options.placeholder(R.mipmap.head);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** Fetches a video's cover frame into the cache, for a screen that shows it next. */
    public static void loadCover(Activity activity, String url) {
        Glide.with(activity).asBitmap().load(url).apply(RequestOptions.frameOf(1000000)).preload();
    }

    /** A video's cover frame (at 1 s) into the view. */
    public static void loadCover(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).asBitmap().load(url).apply(RequestOptions.frameOf(1000000)).into(imageView);
    }

    /** A video's first frame, cropped to fill the player's thumbnail. */
    public static void loadCover01(Context context, String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.frameOf(0).centerCrop()).into(imageView);
    }

    /** Opens the picture full screen, zoomable. */
    public static void showPicture(Context context, String url, int position, HashMap<String, String> header) {
        new ImagePreviewDialog(context, url).show();
    }

    /** Deletes the app's internal and external cache directories. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
        Glide.get(context).clearMemory();
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }
}
