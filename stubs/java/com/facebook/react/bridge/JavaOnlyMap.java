// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * WritableMap kept on the Java side in a HashMap.
 */
public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }

    @Override
    public void putMap(String key, WritableMap value) {
        put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        put(key, value);
    }
}
