/*
 * Callback interface with one no-argument method and no result.
 */
package com.lc.lib.rn.react.listener;

public interface ActionListener {

  void onAction();
}
