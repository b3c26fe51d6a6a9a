/*
 * Wraps android.util.Log with one fixed tag and a global on/off switch.
 */
package com.prinodor.base.utils;

import android.util.Log;

import com.prinodor.base.AppYaYaEnv;

/**
 * The app's log, written only while AppYaYaEnv.OPEN_LOG is on.
 */
public class LogUtils {
    private static final String TAG = "YaYa";

    public static void e(String msg) {
        // The flag is read on every call, so turning it on or off at run time takes effect at
        // once. The caller still builds the message string while logging is off.
        if (AppYaYaEnv.INSTANCE.getOPEN_LOG()) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (AppYaYaEnv.INSTANCE.getOPEN_LOG()) {
            Log.e(TAG, msg, tr);
        }
    }

    public static void d(String msg) {
        if (AppYaYaEnv.INSTANCE.getOPEN_LOG()) {
            Log.d(TAG, msg);
        }
    }
}
