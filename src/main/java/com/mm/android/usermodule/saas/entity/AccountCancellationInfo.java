/*
 * Data holder for an account-cancellation check: three boolean flags about bound devices, shared
 * devices and open-platform users, read and written through plain accessors, with toString
 * printing all three.
 */
package com.mm.android.usermodule.saas.entity;

import com.lc.btl.lf.bean.DataInfo;

public class AccountCancellationInfo extends DataInfo {

    /**
     * Primitive booleans, so a value that was never set reads as false, not null.
     */
    private boolean hasBindDev;
    private boolean hasShareDev;
    private boolean isOpenPlatformUser;

    public AccountCancellationInfo() {
    }

    public boolean isHasBindDev() {
        return hasBindDev;
    }

    public boolean isHasShareDev() {
        return hasShareDev;
    }

    public boolean isOpenPlatformUser() {
        return isOpenPlatformUser;
    }

    public void setHasBindDev(boolean hasBindDev) {
        this.hasBindDev = hasBindDev;
    }

    public void setHasShareDev(boolean hasShareDev) {
        this.hasShareDev = hasShareDev;
    }

    public void setOpenPlatformUser(boolean openPlatformUser) {
        isOpenPlatformUser = openPlatformUser;
    }

    @Override
    public String toString() {
        return "AccountCancellationInfo{" +
                "hasBindDev=" + hasBindDev +
                ", hasShareDev=" + hasShareDev +
                ", isOpenPlatformUser=" + isOpenPlatformUser +
                '}';
    }
}
