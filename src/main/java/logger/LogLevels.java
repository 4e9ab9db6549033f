/*
 * Two static lookup tables between level names and numbers, filled by a pre-incremented counter:
 * no_log 0, error 1, warn 2, info 3, debug 4, verbose 5. The counter is reset to 0 between the two
 * maps, so both use the same numbering that ConsoleLogHandler switches on.
 */
package logger;

import java.util.HashMap;

public class LogLevels {
    public static HashMap<String, Integer> levelByName;
    public static HashMap<Integer, String> nameByLevel;

    static {
        levelByName = new HashMap<>();
        int level = 0;
        levelByName.put("no_log", level);
        levelByName.put("error", ++level);
        levelByName.put("warn", ++level);
        levelByName.put("info", ++level);
        levelByName.put("debug", ++level);
        levelByName.put("verbose", ++level);

        level = 0;

        nameByLevel = new HashMap<>();
        nameByLevel.put(level, "no_log");
        nameByLevel.put(++level, "error");
        nameByLevel.put(++level, "warn");
        nameByLevel.put(++level, "info");
        nameByLevel.put(++level, "debug");
        nameByLevel.put(++level, "verbose");

    }
}
