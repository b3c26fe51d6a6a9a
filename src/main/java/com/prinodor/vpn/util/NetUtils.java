package com.prinodor.vpn.util;

import android.app.Activity;
import android.content.Context;

import com.android.support.activity.ActivityStack;

public class NetUtils {
    public static boolean isNetworkConnected(Context context) {
        return !"none".equals(com.prinodor.base.utils.NetUtils.getNetworkState(context));
    }

    /** Whether the activity in front is of class cls. */
    public static boolean isActivityTop(Class<?> cls, Context context) {
        Activity top = ActivityStack.Companion.getInstance().getCurrentActivity();
        return top != null && top.getClass() == cls;
    }

    /** The index of the first digit in str, -1 when it has none (e.g. "US$4.99" gives 3). */
    public static int findFirstIndexNumberOfStr(String str) {
        for (int i = 0; str != null && i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
