package com.mm.android.blelockmodule.Bluetooth.channel;

/**
 * Helpers for data sent over the lock's Bluetooth channel.
 */
public class BleChannelUtils {

    private BleChannelUtils() {
    }

    /**
     * The check value of a firmware image announced before its transfer: the sum of its bytes
     * (unsigned), kept to the four bytes the command carries.
     */
    public static long calculateCheckSum(byte[] data) {
        long sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum & 0xFFFFFFFFL;
    }
}
