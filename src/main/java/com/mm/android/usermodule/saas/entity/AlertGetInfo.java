package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

/** One alert the server asks the client to show: its id and text. */
public class AlertGetInfo extends DataInfo {

    private String id;
    private String alert;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getId() {
        return id;
    }

    public String getAlert() {
        return alert;
    }
}
