package com.lc.lib.rn.react.listener;

/**
 * Page lifecycle events added on top of the bundle download events.
 */
public interface ReactLifecycleListener extends DownloadListener2 {

  /**
   * RN 页面载入完成之后
   */
  void onReady();

  /**
   * RN 生命周期完结
   */
  void onFinish();

}
