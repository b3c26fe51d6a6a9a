/*
 * Firebase Cloud Messaging service that only logs. On a new token it requests the current token
 * again and logs whether that request succeeded, and incoming messages are logged with no further
 * handling.
 */
package com.prinodor.vpn.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prinodor.base.utils.LogUtils;

public class FirebaseYaYaMessagService extends FirebaseMessagingService {

    public FirebaseYaYaMessagService() {}

    @Override
    public void onNewToken(String token) {
        LogUtils.d( "Fetching FCM  token");
        // Only the outcome is logged; the token value from the task is never read.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    LogUtils.d("Fetching FCM success");
                } else if (!task.isSuccessful()) {
                    LogUtils.d("Fetching FCM faile：" + task.getException());
                }

            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.e("Fetching FCM remoteMessage" + remoteMessage);
    }

}
