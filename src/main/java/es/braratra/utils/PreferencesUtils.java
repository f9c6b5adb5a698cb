package es.braratra.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps values in the app's shared preferences, each stored as JSON so that any object (a user,
 * a flag, a token) can be read back as the class it was saved from.
 */
@Singleton
public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "bebeyond_preferences";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    @Inject
    public PreferencesUtils(Application application) {
        preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the value under the key; a null value removes the key.
     */
    public <T> void setPreferences(String key, T value) {
        if (value == null) {
            removePreference(key);
        } else {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * The value saved under the key, or null when there is none.
     */
    public <T> T getPreferences(String key, Class<T> valueClass) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, valueClass);
    }

    public void removePreference(String key) {
        preferences.edit().remove(key).apply();
    }
}
