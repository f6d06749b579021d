/*
 * Serializable react BundleInfo with public bundleUrl, hash and unpack fields. forceUpdate always
 * returns false, so BundleUpdateChecker never shows forced-update loading or messages for it.
 */
package com.lc.lib.rn.react.bean;

import com.lc.lib.rn.react.BundleInfo;

import java.io.Serializable;

public class BundleJsInfo implements BundleInfo, Serializable {

  public String bundleUrl;

  public String hash;

  public boolean unpack = false;

  @Override
  public String getBundleUrl() {
    return bundleUrl;
  }

  @Override
  public String getHash() {
    return hash;
  }

  @Override
  public boolean forceUpdate() {
    return false;
  }

  @Override
  public boolean isUnpack() {
    return unpack;
  }
}
