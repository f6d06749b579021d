/*
 * Receives a Bundle; CallbackRegistry.dispatch calls onBundle with a ModuleResult's bundle.
 */
package com.lc.lib.rn.react.listener;

import android.os.Bundle;

/**
 * Description: bundle 发送回调
 */
public interface BundleCallback {

  void onBundle(Bundle bundle);
}
