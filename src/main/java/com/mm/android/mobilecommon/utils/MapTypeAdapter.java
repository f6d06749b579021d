package com.mm.android.mobilecommon.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson adapter for free-form JSON maps: whole numbers are read as Integer (Long when they do not
 * fit an int) instead of Gson's default Double; objects become maps and arrays lists.
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                String numStr = in.nextString();
                try {
                    long exact = Long.parseLong(numStr);
                    if (exact >= Integer.MIN_VALUE && exact <= Integer.MAX_VALUE) {
                        return (int) exact;
                    }
                    return exact;
                } catch (NumberFormatException e) {
                    // not a plain integer literal; handled as a double below
                }
                double dbNum = Double.parseDouble(numStr);
                if (dbNum != Math.rint(dbNum) || Double.isInfinite(dbNum)) {
                    return dbNum;
                }
                long lngNum = (long) dbNum;
                if (lngNum >= Integer.MIN_VALUE && lngNum <= Integer.MAX_VALUE) {
                    return (int) lngNum;
                }
                return lngNum;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                throw new IllegalStateException("unexpected JSON token " + token);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            out.value(String.valueOf(value));
        }
    }
}
