/*
 * Percent-encoding helpers over java.net; decode always uses UTF-8, while encode takes the charset
 * from the caller.
 */
package com.lc.lib.dispatch.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlCodec {
    public static String decode(String value) throws UnsupportedEncodingException {
        return URLDecoder.decode(value, "utf-8");
    }

    public static String encode(String value, String charset) throws UnsupportedEncodingException {
        // Uses form encoding, where a space becomes "+", e.g. "a b&c" gives "a+b%26c".
        return URLEncoder.encode(value, charset);
    }
}
