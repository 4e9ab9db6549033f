package app.core;

import android.util.Log;

/**
 * The push module's static log calls, written to logcat; each message names its own source.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void error(String message, Throwable t) {
        Log.e("MoEngage", message, t);
    }
}
