/*
 * Each level method formats its message and arguments through format and writes the result under
 * the single tag given at construction: log and info write at INFO, d and debug at DEBUG, then
 * warn and error. error(Throwable) skips format and writes the throwable's text with its stack
 * trace.
 */
package app.base;

import android.util.Log;

import java.util.Arrays;

/**
 * Tagged logger of the app's logging framework. Messages are written through android.util.Log;
 * a message with '%' is formatted with its arguments, otherwise the arguments are appended, and
 * a Throwable argument is written with its stack trace.
 */
public class Logger {

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void log(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void d(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void debug(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public void info(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public void warn(String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    public void error(String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public void error(Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    protected static String format(String message, Object... args) {
        // Without arguments the message is written as it is; a null message becomes the text
        // "null".
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        Throwable throwable = null;
        // A trailing Throwable is taken off the arguments, so it is neither formatted nor
        // appended; its stack trace is added at the end. For example, format("x %d", 5, ex) gives
        // "x 5", a newline, then the trace of ex.
        if (args[args.length - 1] instanceof Throwable) {
            throwable = (Throwable) args[args.length - 1];
            args = Arrays.copyOf(args, args.length - 1);
        }
        StringBuilder sb = new StringBuilder();
        // The length check is needed because removing the throwable may leave no arguments to
        // format.
        if (message != null && message.indexOf('%') >= 0 && args.length > 0) {
            try {
                sb.append(String.format(message, args));
            } catch (RuntimeException e) {
                sb.append(message);
                for (Object arg : args) {
                    sb.append(' ').append(arg);
                }
            }
        } else {
            sb.append(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        if (throwable != null) {
            sb.append('\n').append(Log.getStackTraceString(throwable));
        }
        return sb.toString();
    }
}
