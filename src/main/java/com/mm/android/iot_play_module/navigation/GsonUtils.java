/*
 * Keeps one shared Gson instance for converting an object to another type by a JSON round trip,
 * and parses a flag string into a boolean array.
 */
package com.mm.android.iot_play_module.navigation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    private static Gson gson = new Gson();

    /**
     * Null or empty input returns null, not an empty array.
     */
    public static boolean[] toBoolArray(String json) {
        if (json == null || "".equals(json)) {
            return null;
        }

        // One slot per character; only '1' is true, so "1021" gives [true, false, false, true].
        boolean[] b = new boolean[json.length()];
        for (int it = 0; it < json.length(); it++) {
            if (json.charAt(it) == '1') {
                b[it] = true;
            }
        }
        return b;
    }

    /**
     * Serializes oldObj and parses it as type, so only fields with matching JSON names carry over.
     */
    public static <T> T convert(Object oldObj, Type type) {
        String json = gson.toJson(oldObj);
        return gson.fromJson(json, type);
    }
}
