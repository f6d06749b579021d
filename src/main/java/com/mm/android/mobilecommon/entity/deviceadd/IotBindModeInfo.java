/*
 * Holds the answer to a bind-mode check on an IoT device: whether it is bound, whether it exists,
 * its name and product model, a status value and the owning account. All values are strings kept
 * as received, and only getUserAccount replaces null, with "".
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

public class IotBindModeInfo extends DataInfo {
    private String bindStatus;
    private String deviceExist;
    private String deviceName;
    private String productModel;
    private String status;// this check SN
    private String userAccount;

    public String getBindStatus() {
        return bindStatus;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getStatus() {
        return status;
    }

    public String getUserAccount() {
        // Returns "" for a null account so it can be shown or compared directly; the other getters
        // may return null.
        return userAccount == null ? "" : userAccount;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
