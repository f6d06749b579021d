/*
 * Carries a device's serial number, P2P salt and P2P version as a DataInfo bean. The fields are
 * public and the setters only assign, so any value, null included, is stored as given.
 */
package com.mm.android.mobilecommon.p2pDevice.login.p2plogin;

import com.lc.btl.lf.bean.DataInfo;

public class DevP2PInfoBean extends DataInfo {

    public String devSn;
    public String p2pSalt;           //加密算法用到的 盐
    public String p2pVer;

    public String getDevSn() {
        return devSn;
    }

    public String getP2pSalt() {
        return p2pSalt;
    }

    public String getP2pVer() {
        return p2pVer;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void setP2pSalt(String p2pSalt) {
        this.p2pSalt = p2pSalt;
    }

    public void setP2pVer(String p2pVer) {
        this.p2pVer = p2pVer;
    }
}
