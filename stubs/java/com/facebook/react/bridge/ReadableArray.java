// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.bridge;

/**
 * An array passed from native code to JavaScript, read side.
 */
public interface ReadableArray {
}
