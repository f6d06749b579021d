package app.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logger factory of the app's logging framework: one shared Logger2 per tag.
 */
public class Logger2 extends Logger {

    private static final Map<String, Logger2> LOGGERS = new ConcurrentHashMap<>();

    protected Logger2(String tag) {
        super(tag);
    }

    public static Logger2 getLogger(String tag) {
        Logger2 logger = LOGGERS.get(tag);
        if (logger == null) {
            logger = new Logger2(tag);
            Logger2 previous = LOGGERS.putIfAbsent(tag, logger);
            if (previous != null) {
                logger = previous;
            }
        }
        return logger;
    }
}
