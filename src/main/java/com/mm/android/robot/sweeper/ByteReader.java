/*
 * Reads little-endian integers from byte arrays. readInt and readShort copy the bytes in reverse
 * into a zero-filled big-endian buffer, which the private helpers fold into a value.
 * readShortArray repeats readShort over consecutive pairs.
 */
package com.mm.android.robot.sweeper;

public class ByteReader {
    private static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }

    private static short bytesToShort(byte[] bytes) {
        short s = 0;
        for (int i = 0; i < bytes.length; i++) {
            s = (short) (((short) (s << 8)) | ((short) (bytes[i] & 255)));
        }
        return s;
    }

    // Reads up to 4 little-endian bytes as an int
    public static int readInt(byte[] bytes, int offset, int length) {
        // An out-of-range request returns 0, the same as a real zero. Example: bytes 52, 18 with
        // length 2 become buffer 0, 0, 18, 52, which gives 18 * 256 + 52 = 4660.
        if (length > 4 || offset + length > bytes.length || offset < 0) {
            return 0;
        }
        byte[] buffer = new byte[4];
        for (int i = 0; i < 4; i++) {
            if (i < length) {
                buffer[3 - i] = bytes[offset + i];
            } else {
                buffer[3 - i] = 0;
            }
        }
        return bytesToInt(buffer);
    }

    // Reads up to 2 little-endian bytes as a short
    public static short readShort(byte[] bytes, int offset, int length) {
        // The 16-bit result is signed, so bytes 255, 255 give -1.
        if (length > 2 || offset + length > bytes.length || offset < 0) {
            return 0;
        }
        byte[] buffer = new byte[2];
        for (int i = 0; i < 2; i++) {
            if (i < length) {
                buffer[1 - i] = bytes[offset + i];
            } else {
                buffer[1 - i] = 0;
            }
        }
        return bytesToShort(buffer);
    }

    public static short[] readShortArray(byte[] bytes, int offset, int length) {
        // An odd length drops the last byte, and a length below 2 or a range past the end returns
        // null.
        if (offset + length > bytes.length || length < 2) {
            return null;
        }
        short[] values = new short[(length / 2)];
        int index = 0;
        while (index < length / 2) {
            values[index] = readShort(bytes, offset, 2);
            offset += 2;
            index++;
        }
        return values;
    }
}
