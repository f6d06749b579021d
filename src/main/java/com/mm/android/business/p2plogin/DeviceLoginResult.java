/*
 * Pairs the SDK login handle with the error number read for the same device.
 */
package com.mm.android.business.p2plogin;

public class DeviceLoginResult {
    public int errorNo;
    public long handle;
}
