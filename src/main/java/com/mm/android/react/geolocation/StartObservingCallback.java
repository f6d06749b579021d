package com.mm.android.react.geolocation;

import com.facebook.react.bridge.Callback;

/**
 * Singleton bridge callback that hands start-observing results to GeolocationModule.
 */
public final class StartObservingCallback implements Callback {
    public static final StartObservingCallback instance = new StartObservingCallback();

    private StartObservingCallback() {}

    @Override
    public final void invoke(Object[] args) {
        GeolocationModule.handleStartObservingResult(args);
        // Every invocation ends after the result has been handled.
        return;
    }
}
