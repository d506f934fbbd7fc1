/*
 * For each broadcast it receives, logs a line and starts MainTaskService. That service's
 * onStartCommand schedules the next broadcast back to this receiver, so the two form a repeating
 * loop.
 */
package com.tt.education.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmssReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("启动服务", "启动" );
        Intent i = new Intent(context, MainTaskService.class);
        context.startService(i);
    }

}
