/*
 * Listener for bundle downloads: onStart gets the scene and bundle info, onSuccess2 gets the
 * scene, the resulting path and the version, and onError gets an int code.
 */
package com.lc.lib.rn.react.listener;

import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.BundleInfo;

public interface DownloadListener2 {

  void onStart(RNConstants.DownLoadBundleScene scene, BundleInfo bundleInfo);
  void onSuccess2(RNConstants.DownLoadBundleScene scene, String path, String version);
  void onError(int code);

}
