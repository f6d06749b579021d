/*
 * Process-wide static store of arbitrary objects under string keys; put replaces any earlier value
 * under the same key, and get returns null for a missing key.
 */
package com.lc.lib.rn.react.cache;

import java.util.HashMap;
import java.util.Map;

public class GlobalObjectCache {

  private static volatile Map<String, Object> cache = new HashMap<>();

  public static Object get(String k) {
    return cache.get(k);
  }
  public static void put(String k, Object v) {
    cache.put(k, v);
  }
  public static void remove(String k) {
    cache.remove(k);
  }
}
