/*
 * Loads a list of server IP addresses from Firebase Remote Config and stores the first two as the
 * primary and backup addresses in AppYaYaSettings. getIPAddress reuses one static Remote Config
 * instance and settings object, applies the defaults and a one-hour minimum fetch interval, then
 * fetches and activates. The returned JSON is parsed in the completion callback.
 */
package com.prinodor.vpn.util;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.prinodor.base.model.YaYaAddressIPModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.LogUtils;
import com.prinodor.vpn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUtils {

    /**
     * Static, so every call shares one instance and the settings built on the first call.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static FirebaseRemoteConfigSettings configSettings;

    public static void getIPAddress(Activity activity) {

        if (mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        }
        if (configSettings == null) {
            // 3600 seconds limits real network fetches to about one per hour; calls in between get
            // the cached values.
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
        }
        //Set the custom configure Settings
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defautls);
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is registered against the Activity, so the Task API removes it when that
        // Activity stops, and a late result is then not handled.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {

                if (task.isSuccessful()) {
                    // 成功获取到数据
                    String ipAddressString = mFirebaseRemoteConfig.getString("yaya_ip_list");

                    // Stays null if the value is not a valid JSON array, and then nothing is
                    // stored.
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(ipAddressString);
                    } catch (JSONException e) {

                    }
                    List<YaYaAddressIPModel> ipModelsList = new ArrayList<>(10);


                    //前两个ip分别保存为主地址和备用地址
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                YaYaAddressIPModel ipModel = new YaYaAddressIPModel();
                                // An element without an ip field throws and is skipped, but its
                                // index still counts. If element 0 is bad, element 1 still becomes
                                // the backup and no primary is written.
                                ipModel.setIp(jsonObject.getString("ip"));

                                ipModelsList.add(ipModel);

                                if (i == 0) {
                                    AppYaYaSettings.INSTANCE.setIpaddress(ipModel.getIp());
                                }
                                if (i == 1) {
                                    AppYaYaSettings.INSTANCE.setIpaddressbak(ipModel.getIp());
                                }
                                LogUtils.e("ip信息："+jsonObject.getString("ip") );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                     LogUtils.e("ipModelsList>>>："+ipModelsList.size());

                }

            }
        });
    }

}
