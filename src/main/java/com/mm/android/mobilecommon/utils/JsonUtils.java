package com.mm.android.mobilecommon.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of a JSON string into a class or a generic type (e.g. a list type token).
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
