// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served on
// Maven Central, and its servers can't be reached). Defaults come from an XML resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>). The "server" that fetch() asks is
// this process's environment: a JVM system property, else an environment variable, named like a
// default's key gives that key's remote value. As with Remote Config, fetched values are used
// only after activate() (or fetchAndActivate()); until then getString answers the default.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    /**
     * Kept only in memory, so each process starts from defaults; Remote Config keeps activated
     * values on disk across restarts.
     */
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the defaults map from the app's res/xml resource. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
    }

    /** Accepted as is: every fetch here asks the "server", there is no fetch quota to save. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Fetches the remote value of each default's key; they wait for activate(). */
    public synchronized Task<Void> fetch() {
        Map<String, String> values = new HashMap<>();
        // Only keys that have a default can get a remote value here, unlike Remote Config, which
        // fetches every parameter the server holds.
        for (String key : defaults.keySet()) {
            String value = System.getProperty(key);
            if (value == null) {
                value = System.getenv(key);
            }
            if (value != null) {
                values.put(key, value);
            }
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; true when there were any to activate. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    /** The active remote value, else the default, else "". */
    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
