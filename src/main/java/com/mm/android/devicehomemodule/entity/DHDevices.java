/*
 * Holds one device's cid, did, pid and catalog as a mutable bean; pid and catalog start as empty
 * strings while cid and did start null, so readers of an unset instance must handle both.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class DHDevices extends DataInfo {
    private String cid;
    private String did;
    private String pid = "";
    private String catalog = "";

    public final String getCatalog() {
        return this.catalog;
    }

    public final String getCid() {
        return this.cid;
    }

    public final String getDid() {
        return this.did;
    }

    public final String getPid() {
        return this.pid;
    }

    public final void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public final void setCid(String cid) {
        this.cid = cid;
    }

    public final void setDid(String did) {
        this.did = did;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }
}
