package app.base;

/**
 * Shared loggers of the app's framework, one per area.
 */
public final class Logs {

    /** Logger of the utility classes. */
    public static final Logger utilTag = Logger2.getLogger("util");

    private Logs() {
    }
}
