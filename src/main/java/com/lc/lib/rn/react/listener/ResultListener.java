/*
 * Single-method callback handed a core Launcher through onResult.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.core.Launcher;

public interface ResultListener {

  void onResult(Launcher launcher);
}
