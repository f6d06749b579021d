package com.lc.btl.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.JsonConverter;
import com.lc.btl.json.FastJsonCodec;

import java.lang.reflect.Type;

/**
 * 作用：JSON解析
 */
@SuppressWarnings("unused")
public final class JsonHelper {
    private static FastJsonCodec sConverter;

    /**
     * For the String class the input text is returned unparsed; generic or other types always go
     * to the codec.
     */
    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Type type) {
        String typeName = "";
        if (type instanceof Class) {
            typeName = ((Class) type).getSimpleName();
        }
        // String targets are returned as the raw text
        if (isStringType(typeName)) {
            return (T) json;
        }
        return getConverter().fromJson(json, type);
    }

    private static JsonConverter getConverter() {
        if (sConverter == null) {
            sConverter = new FastJsonCodec();
        }
        return sConverter;
    }

    private static boolean isStringType(String typeName) {
        return typeName.equals("String");
    }

    public static String toJson(@NonNull Object object) {
        return getConverter().toJson(object);
    }

}
