package app.core;

import android.util.Log;

/**
 * The SDK's static log calls, written to logcat under one tag; each message names its own source.
 */
public final class Logger {
    private static final String TAG = "MoEngage";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
