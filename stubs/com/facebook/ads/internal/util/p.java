// Ads SDK stand-in.
package com.facebook.ads.internal.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class p {
    public static boolean a(android.content.Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
