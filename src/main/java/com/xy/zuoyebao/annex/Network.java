/*
 * getConnectedType returns the active network's type when it is connected. It returns -1 when
 * there is no ConnectivityManager, no active network, or the network is not connected.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network {
    // ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1)... of the active network; -1 when offline
    public static int getConnectedType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
