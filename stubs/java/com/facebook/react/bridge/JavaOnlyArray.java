// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * WritableArray kept on the Java side in an ArrayList.
 */
public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {

    @Override
    public void pushMap(WritableMap value) {
        add(value);
    }
}
