/*
 * Forwards error messages unchanged to LogUtils.e for the support package.
 */
package com.android.support;

import com.prinodor.base.utils.LogUtils;

public class Logger {
    public static void e(String msg) {
        LogUtils.e(msg);
    }
}
