/*
 * Identifies a bundle by app id and says how it is loaded: the way string, the unpack flag, and a
 * module name that defaults to "rnapp".
 */
package com.mm.android.react.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.rn.core.BundleWayInfo;

public class RnApp extends DataInfo implements BundleWayInfo {

    public RnApp(String appId) {
        // The app id is kept in moduleKey, which getAppId returns, and it is the only value set at
        // construction.
        moduleKey = appId;
    }

    @Override
    public String getAppId() {
        return moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public String getWay() { return way; }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String moduleKey;
    public String moduleName = "rnapp";
    public boolean unpack = false;
    public String way;

    public boolean isForce = false;
}
