/*
 * Serializable BundleInfo for syncing a bundle, using bundleJsId as the app id; both flags default
 * to false.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import com.lc.lib.rn.core.BundleInfo;

import java.io.Serializable;

public class SyncBundleJsParams implements BundleInfo, Serializable {

    public String bundleJsId;
    public boolean isMiniApp = false;
    public boolean unpack = false;

    @Override
    public String getAppId() {
        return bundleJsId;
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    /**
     * Always empty; this type carries no module name.
     */
    public String getModuleName() {
        return "";
    }
}
