/*
 * Builds a version update module start link from module, method, moduleKey, productId, moduleName,
 * the debug flag, and an extendParam of type T that Gson turns into JSON. The constructor presets
 * module to common, method to startModule, moduleName to versionUpdate and unpack to false.
 * Callers set moduleKey and productId before calling getUrl.
 */
package com.mm.android.mobilecommon.entity.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

public class StartRNVersionUpdateModule<T> extends DataInfo {


    private boolean debug;
    private T extendParam;
    private String method;
    private String module;
    private String moduleKey;
    private String moduleName;
    private String productId;
    private boolean unpack;
    /**
     * Holds only the last getUrl result; it has no setter and is rebuilt on every call.
     */
    private String url;

    public StartRNVersionUpdateModule() {
        this.module = "common";
        this.method = "startModule";
        this.moduleName = "versionUpdate";
        this.unpack = false;

    }

    public T getExtendParam() {
        return this.extendParam;
    }

    public String getMethod() {
        return this.method;
    }

    public String getModule() {
        return this.module;
    }

    public String getModuleKey() {
        return this.moduleKey;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getProductId() {
        return this.productId;
    }

    /**
     * Values are appended as they stand. With moduleKey k, productId p, the defaults and a null
     * extendParam, the query is
     * moduleKey=k&moduleName=p-versionUpdate&debug=false&extendParam=null. An unset productId
     * gives null-versionUpdate.
     */
    public String getUrl() {
        this.url = "imou://" + this.module + "/" + this.method + "?moduleKey=" + this.moduleKey + "&moduleName=" + this.productId + "-" + this.moduleName + "&debug=" + this.debug + "&extendParam=" + new Gson().toJson(this.extendParam);
        return this.url;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isUnpack() {
        return this.unpack;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExtendParam(T extendParam) {
        this.extendParam = extendParam;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
