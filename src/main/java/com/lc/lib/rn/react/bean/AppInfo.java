/*
 * Minimal core BundleInfo that names an app by id, with an unpack flag that defaults to false.
 * UnpackPreloadCache builds one with unpack set to true to ask BundleManager whether an unpacked
 * bundle was downloaded.
 */
package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.core.BundleInfo;

public class AppInfo implements BundleInfo {

  private String appId;

  private boolean unpack = false;

  public void setUnpack(boolean unpack) {
    this.unpack = unpack;
  }

  public AppInfo(String appName) {
    this.appId = appName;
  }

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public boolean isUnpack() {
    return this.unpack;
  }
}
