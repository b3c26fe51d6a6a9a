/*
 * Splits a millisecond countdown across four TextViews.
 */
package com.prinodor.base.utils;

import android.widget.TextView;

import java.util.Locale;

public class DescCountTime {
    /** Writes the time left as two-digit days, hours, minutes and seconds. */
    public static void liveDescCountTime(long millisLeft, TextView day, TextView hour, TextView min, TextView sec) {
        // The sub-second part is dropped. Example: 90061000 ms is 90061 s, shown as 01 days, 01
        // hours, 01 minutes and 01 seconds.
        long seconds = millisLeft / 1000;
        // Days are not capped at two digits, so 100 days prints 100.
        day.setText(twoDigits(seconds / 86400));
        hour.setText(twoDigits(seconds / 3600 % 24));
        min.setText(twoDigits(seconds / 60 % 60));
        sec.setText(twoDigits(seconds % 60));
    }

    private static String twoDigits(long value) {
        return String.format(Locale.US, "%02d", value);
    }
}
