// Stand-in for the React Native host (com.facebook.react): React Native is not served on Maven and
// needs its native JavaScript engine, so this plain Java version keeps the app running without
// running any JavaScript.
package com.facebook.react.modules.core;

/**
 * Receives a permission request's result; returns true when it is done and can be dropped.
 */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
