/*
 * Each start launches a thread that, if MainActivity.mainActivity is set, posts that activity's
 * dayCloud call to its UI thread. It then sets an exact wakeup alarm five seconds ahead that fires
 * AlarmssReceiver, which starts this service again. The service and the receiver keep triggering
 * each other until onDestroy cancels the pending alarm.
 */
package com.tt.education.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.tt.education.activity.home.MainActivity;

import java.util.Date;

public class MainTaskService extends Service {
    private AlarmManager manager;
    private PendingIntent mPi;
    public MainTaskService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // dayCloud touches the home screen's views, so the new thread hands it to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("刷新", "executed at " + new Date().toString());
                // Reads the static field once into a local, so the null check and the posted call
                // use the same object.
                final MainActivity activity = MainActivity.mainActivity;
                if (activity != null) {
                    activity.runOnUiThread(activity::dayCloud);
                }

            }
        }).start();
        manager = (AlarmManager) 	getSystemService(ALARM_SERVICE);
        // 5 秒后再次启动本服务
        int anHour = 5000;
        long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
        Intent i = new Intent(this, AlarmssReceiver.class);
        // Uses request code 0 and an equal intent each time, so the same PendingIntent comes back
        // and setExact replaces the earlier alarm instead of stacking another.
        mPi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, mPi);

        return super.onStartCommand(intent, flags, startId);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("刷新", "服务暂停" );
        // Cancels with the PendingIntent stored by the most recent start, which stops the restart
        // loop.
        manager.cancel(mPi);
    }
}
