/*
 * Serializable record of a module key, an offline bundle path and a count that starts at 1.
 * Entries compare by count in ascending order. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.lc.lib.rn.react.bean;

import androidx.annotation.Keep;

import com.lc.lib.rn.download.BundleManager;

import java.io.Serializable;

@Keep
public class UnpackPreloadCache implements Serializable, Comparable<UnpackPreloadCache> {

  private String moduleKey;
  /**
   * 离线bundle文件地址
   */
  private String bundlePath;
  private int count = 1;

  public String getBundlePath() {
    return bundlePath;
  }

  public int getCount() {
    return count;
  }

  public String getModuleKey() {
    return moduleKey;
  }

  /**
   * Checks with BundleManager whether a downloaded unpacked bundle exists for moduleKey;
   * bundlePath is not consulted.
   */
  public boolean isEnable() {
    AppInfo info = new AppInfo(moduleKey);
    info.setUnpack(true);
    return BundleManager.hasDownloadBundleFile(info);
  }

  public void setBundlePath(String bundlePath) {
    this.bundlePath = bundlePath;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setModuleKey(String moduleKey) {
    this.moduleKey = moduleKey;
  }

  @Override
  public int compareTo(UnpackPreloadCache o) {
    if (o == null) {
      // Returning -1 sorts a null argument after this entry.
      return -1;
    }
    return Integer.compare(this.count, o.count);
  }
}
