/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.beacon;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an advertising record into its AD structures: each is a length byte, a type byte and
 * length-1 data bytes; a zero length ends the record, as does a structure running past its end.
 */
public class ScanRecordParser {
    public final List<ScanRecordEntry> entries = new ArrayList<>();

    public ScanRecordParser(byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            byte[] data = new byte[len - 1];
            System.arraycopy(scanRecord, i + 2, data, 0, len - 1);
            entries.add(new ScanRecordEntry(type, data));
            i += len + 1;
        }
    }
}
