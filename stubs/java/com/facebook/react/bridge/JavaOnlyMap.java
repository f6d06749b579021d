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
}
