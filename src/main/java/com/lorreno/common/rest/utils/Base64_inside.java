package com.lorreno.common.rest.utils;

/**
 * Standard Base64 (with padding, no line breaks).
 */
public class Base64_inside {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
