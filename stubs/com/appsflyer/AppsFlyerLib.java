// Stand-in for the AppsFlyer SDK's com.appsflyer.AppsFlyerLib (the SDK is not served on Maven
// Central, and its attribution servers can't be reached). It keeps the device's AppsFlyer id,
// records every logged event in memory (getLoggedEvents) instead of sending it, and hands the deep
// link an activity was launched with (its intent data) to the next DeepLinkListener subscribed, once.
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private static final String CONSUMED_EXTRA = "af_deeplink_consumed";

    private final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    private String devKey;
    private Application startedIn;
    private DeepLinkListener deepLinkListener;
    private DeepLink pendingDeepLink;

    /** One event handed to logEvent. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + values;
        }
    }

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK reports install attribution to conversionListener; this stub keeps only the dev key
     * and ignores the listener and context.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Starts the SDK: from now on each newly created activity's launch link is picked up. A start
     * in another Application (a new process under test) begins with no events and no links.
     */
    public void start(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (startedIn != application) {
            startedIn = application;
            loggedEvents.clear();
            deepLinkListener = null;
            pendingDeepLink = null;
            application.registerActivityLifecycleCallbacks(new LaunchLinkWatcher());
        }
        if (context instanceof Activity) {
            takeLaunchLink((Activity) context);
        }
    }

    /** The id this install keeps for its whole life, made on first use. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_UID", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
            prefs.edit().putString("AF_UID", uid).apply();
        }
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
            AppsFlyerRequestListener listener) {
        if (devKey == null || devKey.isEmpty()) {
            if (listener != null) {
                listener.onError(41, "No dev key: call init first");
            }
            return;
        }
        loggedEvents.add(new LoggedEvent(eventName,
                eventValues == null ? new HashMap<>() : new HashMap<>(eventValues)));
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Every event logged in this process, oldest first (the live list). */
    public List<LoggedEvent> getLoggedEvents() {
        return loggedEvents;
    }

    /**
     * The listener gets the launch link now if one is waiting. A link handed on from the activity
     * it opened to the next (the same link) waits as one, so it reaches the listener once.
     */
    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
        deliverDeepLink();
    }

    private void takeLaunchLink(Activity activity) {
        Intent intent = activity.getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !data.isHierarchical() || intent.getBooleanExtra(CONSUMED_EXTRA, false)) {
            return;
        }
        intent.putExtra(CONSUMED_EXTRA, true);
        pendingDeepLink = new DeepLink(data);
    }

    /**
     * The SDK also calls onDeepLinking with a NOT_FOUND status when no link is found; here the
     * listener hears nothing unless a link waits, and DeepLinkResult carries no status.
     */
    private void deliverDeepLink() {
        if (deepLinkListener != null && pendingDeepLink != null) {
            DeepLink deepLink = pendingDeepLink;
            pendingDeepLink = null;
            deepLinkListener.onDeepLinking(new DeepLinkResult(deepLink));
        }
    }

    private final class LaunchLinkWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            takeLaunchLink(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
