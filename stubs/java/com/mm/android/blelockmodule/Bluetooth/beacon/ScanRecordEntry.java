/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.beacon;

/** One AD structure of an advertising record: its type (e.g. 0xFF manufacturer data) and data. */
public class ScanRecordEntry {
    public final int type;
    public final byte[] data;

    public ScanRecordEntry(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
