/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.search;

/** What a search does: Bluetooth LE scans of a given length, run a given number of times. */
public class SearchRequest {
    private final int scanDuration;
    private final int scanTimes;

    private SearchRequest(Builder b) {
        scanDuration = b.scanDuration;
        scanTimes = b.scanTimes;
    }

    /** Length of one scan, ms. */
    public int getScanDuration() {
        return scanDuration;
    }

    /** How many scans run one after the other. */
    public int getScanTimes() {
        return scanTimes;
    }

    public static class Builder {
        private int scanDuration = 10000;
        private int scanTimes = 1;

        public Builder setScanDuration(int duration, int times) {
            scanDuration = duration;
            scanTimes = times;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(this);
        }
    }
}
