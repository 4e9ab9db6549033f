/*
 * Writes log entries to Android's Log at the priority matching the numeric level, while isLoggable
 * filters entries against the SDK's log config. Debug and verbose messages longer than 4000
 * characters are split into consecutive 4000-character pieces. Any exception raised while logging
 * is swallowed.
 */
package logger;

import android.util.Log;

import com.moengage.core.MoEngage;

import core.CoreUtils;
import core.SdkConfigManager;

public class ConsoleLogHandler implements LogHandler {

    /**
     * @inheritDoc
     */
    @Override
    public void log(int level, String tag, String message, Throwable t) {

        try {
            if (CoreUtils.isEmptyString(message)) {
                return;
            }
            // Levels match LogLevels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose; 0 or any other
            // value logs nothing. Only error passes the throwable on.
            switch (level) {
                case 1: // error
                    if (t != null) {
                        Log.e(tag, message, t);
                    } else {
                        Log.e(tag, message);
                    }
                    break;

                case 2: // warn
                    Log.w(tag, message);
                    break;

                case 3: // info
                    Log.i(tag, message);
                    break;

                case 4: // debug
                    logChunkedDebug(tag, message);
                    break;

                case 5: // verbose
                    logChunkedVerbose(tag, message);
                    break;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public boolean isLoggable(int level, String tag) {
        SdkConfigManager instance = SdkConfigManager.getInstance();
        // Passes when debug is enabled in config or MoEngage.a is true, and the configured level
        // is at least the entry's level. For example, logLevel 3 admits error, warn and info but
        // not debug.
        return (instance.logConfig.debugEnabled || MoEngage.a) && instance.logConfig.logLevel >= level;
    }

    private void logChunkedDebug(String tag, String message) {
        // The loop body runs at most once: it logs the first 4000 characters, recurses on the rest
        // and returns. For example, a 9000-character message logs as 4000, 4000 and 1000.
        while (message.length() > 4000) {
            Log.d(tag, message.substring(0, 4000));
            logChunkedDebug(tag, message.substring(4000));
            return;
        }

        Log.d(tag, message);
    }

    private void logChunkedVerbose(String tag, String message) {
        while (message.length() > 4000) {
            Log.v(tag, message.substring(0, 4000));
            logChunkedVerbose(tag, message.substring(4000));
            return;
        }

        Log.v(tag, message);
    }
}
