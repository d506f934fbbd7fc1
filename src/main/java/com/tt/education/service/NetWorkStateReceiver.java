/*
 * On each broadcast it receives, asks ConnectivityManager for the active network. It shows a short
 * "connection lost" toast when there is no active network or the network is unavailable; otherwise
 * it only logs.
 */
package com.tt.education.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * 监听网络
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("启动服务", "监听网络" );
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo = cm.getActiveNetworkInfo();
		if (networkINfo == null || !networkINfo.isAvailable()) {
			Toast.makeText(context, "网络连接已断开！", Toast.LENGTH_SHORT).show();
		}
	}

}
