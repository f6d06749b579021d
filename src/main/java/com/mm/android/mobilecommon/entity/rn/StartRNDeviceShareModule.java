/*
 * Builds a link that starts the deviceShare module. The link carries a module name, debug and
 * unpack flags, and an extendParam of any type T turned into JSON by Gson. The constructor presets
 * moduleName to ShareList and unpack to false. Callers set the rest, then call getUrl.
 */
package com.mm.android.mobilecommon.entity.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

public class StartRNDeviceShareModule<T> extends DataInfo {

    private boolean debug;
    private T extendParam;
    private String moduleName;
    private boolean unpack;


    public StartRNDeviceShareModule() {
        this.unpack = false;
        this.moduleName = "ShareList";
    }

    public T getExtendParam() {
        return this.extendParam;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    /**
     * Each value is appended as it stands. With the defaults and a null extendParam, the link ends
     * in moduleName=ShareList&debug=false&unpack=false&extendParam=null, since Gson writes null as
     * null. The built link is also passed to LogUtils.log.
     */
    public String getUrl() {
        String url = "imou://common/startModule?moduleKey=deviceShare&moduleName=" + this.moduleName + "&debug=" + this.debug + "&unpack=" + this.unpack + "&extendParam=" + new Gson().toJson(this.extendParam);
        LogUtils.log("29217", "getUrl(StartRNDeviceShareModule.java:15)------->>" + url);
        return url;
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

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }
}
