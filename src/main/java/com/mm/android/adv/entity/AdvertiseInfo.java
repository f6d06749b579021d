package com.mm.android.adv.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One advertise as the advertise cache keeps it: its id (reported back with show, click and close
 * events), the picture shown and the page opened on a click.
 */
public class AdvertiseInfo extends DataInfo {

    private long id;
    private String picUrl = "";
    private String url = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
