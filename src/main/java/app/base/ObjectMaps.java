package app.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns an object into a map of its properties (through its JSON form, so JSON field names
 * apply). A map is copied with its keys as strings; null gives an empty map.
 */
public final class ObjectMaps {

    private ObjectMaps() {
    }

    public static Map<String, Object> toMap(Object value) {
        Map<String, Object> map = new HashMap<>();
        if (value == null) {
            return map;
        }
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return map;
        }
        JSONObject json = (JSONObject) JSON.toJSON(value);
        if (json != null) {
            map.putAll(json);
        }
        return map;
    }

    /**
     * The type argument a class gives its generic parent, e.g. Foo extends Callback<List<Bar>>
     * gives List<Bar>. The nearest generic superclass or interface with a concrete argument wins;
     * Object.class when there is none.
     */
    public static Type resolveType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = firstTypeArgument(c.getGenericSuperclass());
            if (type != null) {
                return type;
            }
            for (Type itf : c.getGenericInterfaces()) {
                type = firstTypeArgument(itf);
                if (type != null) {
                    return type;
                }
            }
        }
        return Object.class;
    }

    private static Type firstTypeArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 0 && (args[0] instanceof Class || args[0] instanceof ParameterizedType)) {
                return args[0];
            }
        }
        return null;
    }
}
