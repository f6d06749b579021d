/*
 * Produces a fixed launch URL for the supportCenter module in which only the debug and unpack
 * flags vary, and logs the URL before returning it.
 */
package com.mm.android.mine.entity.rn;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

public class StartRNSupportModule extends DataInfo {

    private boolean debug;
    private boolean unpack = false;

    public boolean isDebug() {
        return debug;
    }

    public boolean isUnpack() {
        return unpack;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUnpack(boolean unpack) {
        this.unpack = unpack;
    }

    /**
     * With both flags false, the URL ends in &debug=false&unpack=false.
     */
    public String getUrl() {
        String url = "imou://common/startModule?moduleKey=supportCenter"+
                "&moduleName=supportCenter-index"+
                "&debug=" + debug+
                "&unpack=" + unpack;
        LogUtils.debug("29217","getUrl(StartRNSupportModule.java:13)------->>" + url);
        return url;
    }
}
