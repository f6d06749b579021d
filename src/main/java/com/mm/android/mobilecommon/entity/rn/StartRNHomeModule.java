/*
 * Builds a module start link from module, method, moduleKey, productId, debug and unpack flags,
 * and an extendParam of type T that Gson turns into JSON. The constructor presets module to
 * common, method to startModule and unpack to false. moduleKey and productId start null, so set
 * them before calling getUrl or the link will contain the word null.
 */
package com.mm.android.mobilecommon.entity.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;

public class StartRNHomeModule<T> extends DataInfo {

    private boolean debug;
    private T extendParam;
    private String method;
    private String module;
    private String moduleKey;
    private String productId;
    private boolean unpack;
    /**
     * Holds only the last result of getUrl; it has no setter and is rebuilt on every call.
     */
    private String url;

    public StartRNHomeModule() {
        this.module = "common";
        this.method = "startModule";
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

    public String getProductId() {
        return this.productId;
    }

    /**
     * The moduleName query parameter carries productId. With the defaults, moduleKey k, productId
     * p and a null extendParam, the result is
     * common/startModule?moduleKey=k&moduleName=p&debug=false&unpack=false&extendParam=null after
     * the scheme.
     */
    public String getUrl() {
        this.url = "imou://" + this.module + "/" + this.method + "?moduleKey=" + this.moduleKey + "&moduleName=" + this.productId + "&debug=" + this.debug + "&unpack=" + this.unpack + "&extendParam=" + new Gson().toJson(this.extendParam);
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
