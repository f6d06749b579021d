/*
 * Serializable module-start parameters that also act as a BundleInfo. They expose moduleKey as the
 * app id along with the unpack flag; the remaining fields are plain data with accessors.
 */
package com.lc.lib.rn.dispatch.protocol.param;

import com.lc.lib.rn.core.BundleInfo;

import java.io.Serializable;

public class StartModuleParams implements BundleInfo, Serializable {

    public String moduleKey;
    public String moduleName;
    public String init;
    // is start RN is debug mode
    public boolean debug;
    public boolean unpack;
    public String extendParam;

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public boolean isUnpack() {
        return unpack;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * moduleKey doubles as the app id, so BundleManager builds this bundle's storage keys from it.
     */
    @Override
    public String getAppId() {
        return moduleKey;
    }
}
