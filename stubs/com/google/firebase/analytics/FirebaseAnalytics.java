// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not served on Maven
// Central, and its servers can't be reached): checks each event name as Analytics does and records
// the accepted events in memory (getLoggedEvents) instead of uploading them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class FirebaseAnalytics {

    private static final Pattern EVENT_NAME = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,39}");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};
    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    /** One accepted event, with a copy of its parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** One instance per process (a new one when a new Application starts under test). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    /** Records the event; a name Analytics would reject is dropped with a warning. */
    public void logEvent(String name, Bundle params) {
        // Only the name's form and prefix are checked, so reserved event names such as first_open
        // or session_start are recorded here, though Analytics rejects them.
        if (name == null || !EVENT_NAME.matcher(name).matches() || hasReservedPrefix(name)) {
            Log.w("FirebaseAnalytics", "Event name is invalid, event dropped: " + name);
            return;
        }
        // Recorded for the running app, also through an instance kept from an earlier app under test.
        getInstance(FirebaseApp.getInstance().getApplicationContext()).loggedEvents
                .add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
    }

    /** Every event recorded in this process, oldest first (the live list). */
    public List<LoggedEvent> getLoggedEvents() {
        return loggedEvents;
    }

    private static boolean hasReservedPrefix(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
