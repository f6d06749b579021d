/*
 * Pairs a callback key with a Bundle; CallbackRegistry.dispatch uses the key to find the
 * BundleCallback that receives the bundle.
 */
package com.lc.lib.rn.react.bean;

import android.os.Bundle;

public class ModuleResult {

  private String key;
  private Bundle bundle;

  public ModuleResult(String key, Bundle bundle) {
    this.key = key;
    this.bundle = bundle;
  }

  public Bundle getBundle() {
    return bundle;
  }

  public String getKey() {
    return key;
  }
}
