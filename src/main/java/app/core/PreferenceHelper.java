/*
 * Keeps one process-wide handle on the private "pref_moe" preferences file. getInstance creates it
 * lazily under the class lock, and every later call returns the same SharedPreferences, whatever
 * context it is given.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public final class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // Using the application context means the singleton never holds an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("pref_moe", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
