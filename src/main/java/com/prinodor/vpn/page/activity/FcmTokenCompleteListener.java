/*
 * Receives the result of an asynchronous string task and, only when the task succeeded, logs it
 * and passes the token string to the home activity's view model through updateFcmToken.
 */
package com.prinodor.vpn.page.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.prinodor.base.utils.LogUtils;

class FcmTokenCompleteListener implements OnCompleteListener<String> {

    final YaYaHomeVpnActivity homeActivity;

    FcmTokenCompleteListener(YaYaHomeVpnActivity yaYaHomeVpnActivity) {
        homeActivity = yaYaHomeVpnActivity;
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        // A failed task is dropped without logging, so getResult is read only after success.
        if(task.isSuccessful()){
            LogUtils.e("fcm token received");
            homeActivity.homeViewModel.updateFcmToken(task.getResult());
        }
    }
}
