/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config, not
 * served by the registry). The real client fetches the values that the app's makers set from
 * Google's servers, which can't be reached here: this one fetches them from the app's server
 * stand-in (remote-config.json under the config base URL, system property normezo.config.url) and
 * activates them, so that a fetched value replaces the default the app set. As the real client, it
 * fetches again only when the last fetch is older than the minimum fetch interval, and a failed
 * fetch leaves the values in force. Activated values last as long as the app's process (its
 * Application), as the real client keeps them in the app's own storage.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Object application;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long fetchedAt;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Object application) {
        this.application = application;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Object application = currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Fetches (off the main thread) and activates; gives true when the activated values changed. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        Thread fetch = new Thread(() -> {
            try {
                Map<String, String> values;
                synchronized (this) {
                    long age = System.currentTimeMillis() - fetchedAt;
                    values = fetched != null && age < settings.getMinimumFetchIntervalInSeconds() * 1000 ? fetched : null;
                }
                if (values == null) values = fetch();
                boolean changed;
                synchronized (this) {
                    if (values != fetched) {
                        fetched = values;
                        fetchedAt = System.currentTimeMillis();
                    }
                    // Here the result is true only when the values differ from those in force, so
                    // a new fetch equal to them gives false; the real client gives true for any
                    // fetch it activates that was not activated before.
                    changed = !values.equals(active);
                    active.clear();
                    active.putAll(values);
                }
                result.setResult(changed);
            } catch (IOException | RuntimeException e) {
                result.setException(e);
            }
        }, "remote-config-fetch");
        fetch.setDaemon(true);
        fetch.start();
        return result.getTask();
    }

    /** The value in force for the key: the activated one, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** The server's values: a JSON object of keys; a value that is not a string is kept as its JSON text. */
    private static Map<String, String> fetch() throws IOException {
        String base = System.getProperty("normezo.config.url");
        if (base == null) throw new IOException("No Remote Config server is set");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "remote-config.json").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote Config fetch failed: HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    /** The app's Application (android.app.ActivityThread.currentApplication, not in the SDK's API). */
    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
