package com.tt.education.constans;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tt.education.service.NetWorkStateReceiver;
import com.tt.education.utils.BcUtils;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.main.DataApplication;

import java.lang.reflect.Method;
import java.util.Map;

import cn.briretix.upime.IResourceCallback;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.IUrlCallback;
import cn.briretix.upime.SignCallback;
import cn.briretix.upime.StyleUpime;

/**
 * The application: loads the local store, holds the live-class SDK and the two bundled homework
 * modules' applications (attached to this app's base context; MainActivity runs their onCreate).
 */
public class App extends Application {
    private static App app;
    /** The live-class SDK, created by SplashActivity once privacy is accepted. */
    public static StyleUpime styleUpime;
    /** What the live class asks of the host: the student app has no resource center or shared files. */
    public static IResourceProvider resProvider = new IResourceProvider() {
        @Override
        public boolean supportResourceCenter() {
            return false;
        }

        @Override
        public void showResourceCenter(boolean isTeacher) {
            Log.i("App", "no resource center to show");
        }

        @Override
        public void dismissResourceCenter() {
            Log.i("App", "no resource center to dismiss");
        }

        @Override
        public void getExtFileName(Object id, IResourceCallback callback) {
            callback.onCallBack(null);
        }

        @Override
        public void getPreParseFileName(Object id, String suffix, IResourceCallback callback) {
            callback.onCallBack(null);
        }

        @Override
        public void getWebviewUrl(int type, IUrlCallback callback) {
            callback.onCallBack(null);
        }

        @Override
        public boolean signQuery(Map<String, Object> params, SignCallback callback) {
            return false;
        }
    };
    public static DataApplication moduleApplication;
    public static DataApplicationJichu moduleappjichu;

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        BcUtils.bcLoad(this);
        moduleApplication = attachModule(new DataApplication());
        moduleappjichu = attachModule(new DataApplicationJichu());
        // Since Android 7 this broadcast reaches only receivers registered at run time.
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Gives a module's Application this app's base context, as the system does for the real one. */
    private <T extends Application> T attachModule(T module) {
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(module, getBaseContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot attach " + module.getClass().getName(), e);
        }
        return module;
    }
}
