/*
 * Holds the settings for starting a React Native module (module name, debug and unpack flags, and
 * a generic extra parameter of type T) and turns them into a startModule deep-link URL. The
 * setters fill the fields, and getUrl reads all of them and logs the result.
 */
package com.mm.android.messagemodule.model.rn;

import com.google.gson.Gson;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

public final class StartRNFamilyRequestModule<T> extends DataInfo {
    public final boolean getDebug() {
        return this.debug;
    }

    public final T getExtendParam() {
        return this.extendParam;
    }

    public final String getModuleName() {
        return this.moduleName;
    }


    public final boolean getUnpack() {
        return this.unpack;
    }

    /**
     * Concatenates the fields into the query string as they stand, turning extendParam into JSON
     * with a new Gson on each call; for moduleName "m", debug false, unpack true and a null
     * extendParam, the result ends in moduleName=m&debug=false&unpack=true&extendParam=null,
     * because Gson writes null as the text null.
     */
    public final String getUrl() {

        String url = "imou://common/startModule?moduleKey=families&moduleName=" + moduleName + "&debug=" + debug +
                "&unpack=" + unpack + "&extendParam=" + new Gson().toJson(extendParam);

        LogUtils.debug("306862", "getUrl(StartRNFamilyRequestModule.java:13)------->>" + url);
        return url;
    }

    public final void setDebug(boolean debug) {
        this.debug = debug;
    }

    public final void setExtendParam(T extendParam) {
        this.extendParam = extendParam;
    }

    public final void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    public final void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }


    /**
     * Defaults to an empty string, so getUrl never writes the text null for an unset module name.
     */
    private String moduleName = "";

    private boolean debug;


    private boolean unpack;


    private T extendParam;
}
