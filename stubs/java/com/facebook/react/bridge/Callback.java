// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.bridge;

/**
 * A function handed over the bridge; invoke calls it with its arguments.
 */
public interface Callback {
    void invoke(Object... args);
}
