/*
 * Builds a launch URL for a module. Callers set moduleKey, moduleName, the two flags and an
 * optional extra parameter of type T, and getUrl joins them into one query string. module and
 * method default to common and startModule.
 */
package com.mm.android.mine.entity.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

public class StartRNFeedbackModule<T> extends DataInfo {

    private String module = "common";
    private String method = "startModule";
    private String moduleKey;
    private String moduleName;
    private String url;
    private boolean debug;
    private boolean unpack = false;
    /**
     * Turned into JSON by Gson only when getUrl runs.
     */
    private T extendParam;

    public T getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(T extendParam) {
        this.extendParam = extendParam;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Rebuilds and stores url on every call, so changes made through the setters show up. Values
     * are joined as they are, and null becomes the text null. With moduleKey k, moduleName n,
     * debug and unpack false and no extendParam, the query is
     * moduleKey=k&moduleName=n&debug=false&unpack=false&extendParam=null.
     */
    public String getUrl() {
        url = "imou://"+module+"/"+method+
                "?moduleKey="+moduleKey+
                "&moduleName="+moduleName+
                "&debug="+debug+
                "&unpack="+unpack+
                "&extendParam="+new Gson().toJson(extendParam);
        return url;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isUnpack() {
        return unpack;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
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

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
