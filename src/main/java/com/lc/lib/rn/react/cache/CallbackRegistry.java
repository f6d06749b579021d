/*
 * Static map from a request key to a BundleCallback. Callers register a callback, dispatch hands a
 * ModuleResult's bundle to the callback under its key, and unregister drops it. Registering a key
 * twice keeps only the latest callback. A null result or an unknown key makes dispatch do nothing.
 */
package com.lc.lib.rn.react.cache;

import com.lc.lib.rn.react.bean.ModuleResult;
import com.lc.lib.rn.react.listener.BundleCallback;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {

  private static volatile Map<String, BundleCallback> callbacks = new HashMap<>();

  public static void register(String key, BundleCallback callback) {
    callbacks.put(key, callback);
  }

  public static void dispatch(ModuleResult result) {
    if (result == null) {
      return;
    }
    BundleCallback callback = callbacks.get(result.getKey());
    if (callback != null) {
      callback.onBundle(result.getBundle());
    }
  }

  public static void unregister(String key) {
    callbacks.remove(key);
  }
}
