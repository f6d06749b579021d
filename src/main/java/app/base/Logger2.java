/*
 * Keeps one Logger2 per tag in a concurrent map, with a printer list and a tag prefix that are
 * static and shared by every instance. Every level method and error(Throwable) goes through write.
 * write formats the text as Logger does and picks the output at each call. Printers added later
 * therefore also reach loggers created earlier, and the prefix is read at each write too.
 */
package app.base;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logger factory of the app's logging framework: one shared Logger2 per tag. Once printers are
 * added (at start), a Logger2 writes through them under the tag prefix plus its tag; before that it
 * writes to the platform log as a Logger does.
 */
public class Logger2 extends Logger {

    private static final Map<String, Logger2> LOGGERS = new ConcurrentHashMap<>();
    private static final List<LogcatPrinter> PRINTERS = new CopyOnWriteArrayList<>();
    private static volatile String tagPrefix = "";

    protected Logger2(String tag) {
        super(tag);
    }

    public static Logger2 getLogger(String tag) {
        Logger2 logger = LOGGERS.get(tag);
        if (logger == null) {
            logger = new Logger2(tag);
            // Two threads may both find no logger for the tag; putIfAbsent keeps the first one
            // stored, and the other thread returns that one, so each tag maps to a single
            // instance.
            Logger2 previous = LOGGERS.putIfAbsent(tag, logger);
            if (previous != null) {
                logger = previous;
            }
        }
        return logger;
    }

    public static void setTagPrefix(String prefix) {
        // A null prefix is stored as an empty string, so a later concatenation does not write
        // "null" before the tag.
        tagPrefix = prefix == null ? "" : prefix;
    }

    public static void addPrinter(LogcatPrinter printer) {
        PRINTERS.add(printer);
    }

    @Override
    public void log(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    @Override
    public void d(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        write(Log.DEBUG, message, args);
    }

    @Override
    public void info(String message, Object... args) {
        write(Log.INFO, message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        write(Log.WARN, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        write(Log.ERROR, message, args);
    }

    @Override
    public void error(Throwable throwable) {
        // The throwable is passed as the only argument, so format drops it from the arguments,
        // writes its text, and appends its stack trace.
        write(Log.ERROR, String.valueOf(throwable), throwable);
    }

    private void write(int priority, String message, Object... args) {
        String text = format(message, args);
        // With no printers, the line goes straight to logcat under the bare tag, without the
        // prefix.
        if (PRINTERS.isEmpty()) {
            Log.println(priority, getTag(), text);
            return;
        }
        // For example, prefix "app-" and tag "util" give "app-util". Every printer gets the same
        // text, and a printer built switched off drops it.
        String tag = tagPrefix + getTag();
        for (LogcatPrinter printer : PRINTERS) {
            printer.print(priority, tag, text);
        }
    }
}
