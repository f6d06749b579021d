/*
 * Reports a key operation's success, a key count and an untyped key list.
 */
package com.mm.android.unifiedapimodule.ble;

public interface BleKeyCallback {

    void onCallback(boolean success, int keyCount, Object keyList);

}
