package app.base;

import java.lang.reflect.Type;

/**
 * JSON codec of the app's framework: turns objects into JSON text and back.
 */
public interface JsonConverter {

    String toJson(Object value);

    <T> T fromJson(String value, Type type);
}
