// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase is not served on Maven
// Central, and FCM can't be reached): gives this install's registration token, made once at random
// and kept in the app's preferences, as a completed play-services Task.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // The task is already complete when returned, whereas Firebase's completes later, after
        // contacting FCM; the token never changes here, so nothing leads to onNewToken.
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                byte[] bytes = new byte[48];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString("token", token).apply();
            }
            source.setResult(token);
        } catch (IllegalStateException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
