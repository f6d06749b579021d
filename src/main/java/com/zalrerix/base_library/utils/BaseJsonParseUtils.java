/*
 * Converts JSON between three forms: org.json objects, React Native bridge maps and arrays, and
 * Gson-mapped beans. jsonObjectStrToWritableMap and jsonArrayStrToWritableArray call each other to
 * walk nested data, and nested values are re-parsed from their string form through
 * stringToJSONObject and stringToJSONArray. Every method catches its exceptions and prints the
 * stack trace. The Gson parsers then return null, while the bridge converters return whatever they
 * built before the failure.
 */
package com.zalrerix.base_library.utils;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonParseUtils {

  /**
   * Shared Gson instance used by the parse methods; jsonToArrayList creates its own instances
   * instead.
   */
  public static Gson mGson = new Gson();

  /**
   * JSONArray转换为RN ReadableArray
   */
  public static ReadableArray jsonArrayStrToWritableArray(JSONArray object) {
    WritableArray writableArray = Arguments.createArray();
    Object value;
    try {
      // A null or empty array gives an empty WritableArray. Each element must be an object: in
      // [{"a":1}, 5] the second getJSONObject throws, the exception is caught, and the result
      // holds only the first map.
      if (object != null && object.length() > 0) {
        for (int i = 0; i < object.length(); i++) {
          value = object.getJSONObject(i);
          writableArray.pushMap(jsonObjectStrToWritableMap((JSONObject) value));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return writableArray;
  }

  /**
   * JSONObject转换为RN WritableMap
   */
  public static WritableMap jsonObjectStrToWritableMap(JSONObject object) {
    WritableMap map = Arguments.createMap();
    Object value;
    try {
      // A null object throws here; the exception is caught and an empty map is returned.
      Iterator<String> iterator = object.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        value = object.get(key);
        if (!TextUtils.isEmpty(key)) {
          // Long values are sent as strings, so 5000000000 reaches JS as "5000000000", while
          // Integer values stay numeric; JSONObject.NULL and any other type are skipped.
          if (value instanceof String || value instanceof Long) {
            map.putString(key, object.getString(key));
          } else if (value instanceof Integer) {
            map.putInt(key, object.getInt(key));
          } else if (value instanceof Boolean) {
            map.putBoolean(key, object.getBoolean(key));
          } else if (value instanceof Double || value instanceof Float) {
            map.putDouble(key, object.getDouble(key));
          } else if (value instanceof JSONObject) {
            // The nested object is turned into JSON text and parsed again; if that parse returns
            // null, the recursive call returns an empty map.
            map.putMap(key, jsonObjectStrToWritableMap(stringToJSONObject(value + "")));
          } else if (value instanceof JSONArray) {
            map.putArray(key, (WritableArray) jsonArrayStrToWritableArray(stringToJSONArray(value + "")));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return map;
  }

  /**
   * json转换为Bean的数组集合。
   */
  public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
    try {
      // Parses the text into generic JsonObject elements first, then maps each element to clazz
      // separately. Any failure returns null, never a partial list.
      Type type = new TypeToken<ArrayList<JsonObject>>() {
      }.getType();
      ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

      ArrayList<T> beans = new ArrayList<>();
      for (JsonObject jsonObject : jsonObjects) {
        beans.add(new Gson().fromJson(jsonObject, clazz));
      }
      return beans;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * json 转 ArrayList
   */
  public static <T> ArrayList<T> parseListFromJson(String json, Class<T> clazz) {
    // Malformed JSON or a type mismatch returns null.
    try {
      // The element type is built from clazz at runtime, so elements come back as clazz
      // instances.
      ArrayList<T> list = mGson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
      return list;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * json 映射为bean对象
   */
  public static <T> T parseObjectFormJson(String json, Class<T> clazz) {
    T t = null;
    try {
      t = mGson.fromJson(json, clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  /**
   * 对象经json映射为bean对象
   */
  public static <T> T parseObjectFormJsonObject(Object object, Class<T> clazz) {
    T t = null;
    try {
      // Round-trips any object through JSON to copy matching fields into a new clazz instance;
      // fields with no match are left at their defaults.
      t = mGson.fromJson(mGson.toJson(object), clazz);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  /**
   * Returns null for malformed text; passed to jsonArrayStrToWritableArray, that null gives an
   * empty array.
   */
  public static JSONArray stringToJSONArray(String object) {
    try {
      return new JSONArray(object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null for malformed text; passed to jsonObjectStrToWritableMap, that null gives an
   * empty map.
   */
  public static JSONObject stringToJSONObject(String object) {
    try {
      return new JSONObject(object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }
}
