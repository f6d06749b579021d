/*
 * Process-wide static boolean flag, false until something sets it.
 */
package app.track.util;

public final class FlagHolder {

    public static final FlagHolder INSTANCE = new FlagHolder();

    public static boolean enabled;
}
