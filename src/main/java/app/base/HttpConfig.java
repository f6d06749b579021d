package app.base;

/**
 * Settings for running HTTP calls: how long to wait for a call (ms; a request's own longer timeout
 * still wins) and how many times a call that failed in transport is tried again.
 */
public final class HttpConfig {

    private static final HttpConfig CONFIG = new HttpConfig();

    public volatile int timeout = 30 * 1000;
    public volatile int retryCount = 0;

    private HttpConfig() {
    }

    public static HttpConfig getConfig() {
        return CONFIG;
    }
}
