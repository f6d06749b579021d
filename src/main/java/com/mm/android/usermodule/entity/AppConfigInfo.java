/*
 * Holds app configuration: version, region, tags, server and web-URL lists, and H5 URL info. The
 * lists are stored under wildcard types so lists of any ServerInfo or WebUrlInfo subtype can be
 * set. The getters cast them back to the base element type.
 */
package com.mm.android.usermodule.entity;

import com.mm.android.mobilecommon.entity.H5URLInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.WebUrlInfo;

import java.util.List;

public final class AppConfigInfo {
    /**
     * version and region start as empty strings, while the lists and h5UrlInfo stay null until
     * they are set.
     */
    private String version = "";
    private List<String> tagList;
    private List<? extends ServerInfo> serverList;
    private String region = "";
    private List<? extends WebUrlInfo> webUrlList;
    private H5URLInfo h5UrlInfo;

    public final H5URLInfo getH5UrlInfo() {
        return this.h5UrlInfo;
    }

    public final void setH5UrlInfo( H5URLInfo h5UrlInfo) {
        this.h5UrlInfo = h5UrlInfo;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion( String version) {
        this.version = version;
    }

    
    public final List<String> getTagList() {
        return this.tagList;
    }

    public final void setTagList( List<String> tagList) {
        this.tagList = tagList;
    }

    
    /**
     * Returns the stored list itself through an unchecked cast, with no copy made, so callers see
     * the very list that was passed to setServerList.
     */
    public final List<ServerInfo> getServerList() {
        return (List<ServerInfo>) this.serverList;
    }

    public final void setServerList( List<? extends ServerInfo> serverList) {
        this.serverList = serverList;
    }

    
    public final String getRegion() {
        return this.region;
    }

    public final void setRegion( String region) {
        this.region = region;
    }

    
    public final List<WebUrlInfo> getWebUrlList() {
        return (List<WebUrlInfo>) this.webUrlList;
    }

    public final void setWebUrlList( List<? extends WebUrlInfo> webUrlList) {
        this.webUrlList = webUrlList;
    }
}
