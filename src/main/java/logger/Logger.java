package logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

public class Logger {
    /**
     * This is a set, so a handler added twice is held and called only once.
     */
    public final Set<LogHandler> handlers;
    public String tag = "MoEngage_v10500";

    public Logger() {
        handlers = new HashSet<>();
    }

    /**
     * Fans one entry out to every handler that accepts its level. Any exception raised while
     * logging is swallowed so it does not reach the caller.
     */
    public void log(int level, String tag, String message, Throwable t) {
        try {
            for (LogHandler handler : handlers) {
                if (!handler.isLoggable(level, tag)) {
                    continue;
                }
                if (t != null) {
                    StringBuilder builder = new StringBuilder().append(message).append(" : ");
                    // Walks the cause chain. It ends at null unless some cause is an
                    // UnknownHostException, in which case it stops on that cause.
                    Throwable wrappedError = t;
                    while (wrappedError != null) {
                        if (!(wrappedError instanceof UnknownHostException)) {
                            wrappedError = wrappedError.getCause();
                        } else {
                            break;
                        }
                    }
                    // The stack trace is left out when the failure was caused by an unknown host.
                    if (wrappedError == null) {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        t.printStackTrace(printWriter);
                        printWriter.flush();
                        builder.append(stringWriter.toString());
                    }
                    message = builder.toString();
                }

                handler.log(level, tag, message, t);
            }
        } catch (Exception ignored) {
        }
    }
}
