// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase is not served on Maven
// Central): the data of one received FCM message.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;
import java.util.TreeMap;

/**
 * Lacks getData and getNotification; only toString shows the data.
 */
public class RemoteMessage {

    private final Map<String, String> data = new TreeMap<>();

    public RemoteMessage(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value != null) {
                    data.put(key, value);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
