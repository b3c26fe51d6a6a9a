/*
 * Reads the active network through ConnectivityManager's NetworkInfo and reduces it to a lowercase
 * type name.
 */
package com.prinodor.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    /** The type of the active network ("wifi", "mobile", ...), "none" without one, "unknown" without a context or type name. */
    public static String getNetworkState(Context context) {
        if (context == null) {
            return "unknown";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Type names such as "WIFI" or "MOBILE" come back lowercased.
        return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase();
    }
}
