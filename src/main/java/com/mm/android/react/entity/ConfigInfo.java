/*
 * Holds one bundle's update descriptor (download URL, hash, force flag, latest version and pack
 * mode) and serves it through the BundleInfo contract. getHash and getHashValue read the same
 * field, as do forceUpdate and isForce.
 */
package com.mm.android.react.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.rn.react.BundleInfo;

public class ConfigInfo extends DataInfo implements BundleInfo {

    @Override
    public boolean forceUpdate() {
        return isForce;
    }

    @Override
    public String getBundleUrl() {
        return bundleUrl;
    }

    @Override
    public String getHash() {
        return hashValue;
    }

    public String getHashValue() {
        return hashValue;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getPackFlag() {
        return packFlag;
    }

    public boolean isForce() {
        return isForce;
    }

    @Override
    public boolean isUnpack() {
        // Only the exact, case-sensitive string "unpack" counts as unpacked, so a null packFlag or
        // any other value, such as "pack", yields false.
        return "unpack".equals(packFlag);
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setPackFlag(String packFlag) {
        this.packFlag = packFlag;
    }

    private String bundleUrl;
    private String hashValue;
    private boolean isForce;
    private String latestVersion;
    private String packFlag;
}
