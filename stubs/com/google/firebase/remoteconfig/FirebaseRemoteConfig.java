/*
 * Replacement for Firebase Remote Config. The host hands it the values that a fetch brings
 * (setFetchedValues); fetchAndActivate succeeds and makes them active when there are some, and
 * fails when there are none.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private final Map<String, FirebaseRemoteConfigValue> active = new HashMap<String, FirebaseRemoteConfigValue>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** What the next fetch brings; null makes it fail. */
    public void setFetchedValues(Map<String, String> values) {
        fetched = values;
    }

    /** The fetch interval has no effect here: a fetch is answered at once. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Answers at once; Firebase fetches over the network and completes later.
     */
    public Task<Boolean> fetchAndActivate() {
        if (fetched == null) {
            return new Task<Boolean>(false);
        }
        active.clear();
        for (Map.Entry<String, String> entry : fetched.entrySet()) {
            active.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return new Task<Boolean>(true);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<String, FirebaseRemoteConfigValue>(active);
    }
}
