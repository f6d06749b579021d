/*
 * Told when a ReactHost page is attached; getPageKey names the page it is interested in, as
 * BundleUpdateChecker does with its app identity.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.react.ReactHost;

/**
 * Description: page 回调
 */
public interface PageCallback {

  void onPageAttached(ReactHost page);

  String getPageKey();
}
