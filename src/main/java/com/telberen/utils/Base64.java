package com.telberen.utils;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) for signature values and headers.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
