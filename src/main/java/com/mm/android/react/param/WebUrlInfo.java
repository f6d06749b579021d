package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Parameter of the "webview" action: the address to open in the in-app web view.
 */
public class WebUrlInfo extends DataInfo {
    public String url;

    public String getUrl() {
        return url;
    }
}
