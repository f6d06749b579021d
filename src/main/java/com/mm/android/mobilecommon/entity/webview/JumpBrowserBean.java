package com.mm.android.mobilecommon.entity.webview;

import java.io.Serializable;

/**
 * Web bridge parameter asking to open a url in the system browser, parsed from JSON with Gson.
 */
public class JumpBrowserBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
