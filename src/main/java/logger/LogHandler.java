package logger;

/**
 * Output target for Logger. Each registered handler is asked isLoggable before it receives an
 * entry.
 */
public interface LogHandler {
    /**
     * Checks whether the logger entry should be logged or not.
     *
     * @param level level of log.
     * @param tag   log tag.
     * @return true if should log else false
     */
    boolean isLoggable(int level, String tag);

    /**
     * Logs the provided information.
     *
     * @param level   level of log.
     * @param tag     log tag.
     * @param message log message.
     * @param t       throwable to be logged.
     */

    void log(int level, String tag, String message, Throwable t);
}
