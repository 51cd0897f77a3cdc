/*
 * Wraps the app's private shared preferences file in a process-wide singleton built on the
 * application context. Writes go through apply, so they reach memory at once and the disk later.
 * Reads go straight to the public SharedPreferences object, which lets callers such as
 * AppUtils.loginId read other types directly.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the logged-in member and the profile state.
 */
public class AppPreferences {

    private static AppPreferences instance;

    private final Context appContext;

    public SharedPreferences preferences;

    private AppPreferences(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The cached instance is replaced whenever a call brings a different application context,
        // so the stored context always matches the latest caller's application.
        if (instance == null || instance.appContext != appContext) {
            instance = new AppPreferences(appContext);
        }
        return instance;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
