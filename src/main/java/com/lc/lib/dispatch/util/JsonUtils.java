/*
 * Converts between JSON text and objects through fastjson.
 */
package com.lc.lib.dispatch.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public final class JsonUtils {
    @Nullable
    public static <T> T parse(@NonNull String json, @NonNull Type type) {
        // A Class whose simple name starts with "String" gets the json text back unparsed. Every
        // other Type, parameterized types included, goes to JSON.parseObject.
        return isStringType(type instanceof Class ? ((Class) type).getSimpleName() : "") ? (T) json : (T) JSON.parseObject(json, type);
    }

    private static boolean isStringType(String name) {
        return name.startsWith("String");
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
