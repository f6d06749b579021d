/*
 * Describes one robot exception message: its alarm, device and product ids, whether it has been
 * read, and whether it came from a delete operation. Both booleans start out false, and the read
 * flag uses isRead and setRead as its accessor pair.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class RobotExceptionMessageInfo extends DataInfo {
    public String alarmId;
    public String deviceId;
    public boolean fromDeleteOperation;
    public boolean isRead;
    public String productId;

    public String getAlarmId() {
        return this.alarmId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getProductId() {
        return this.productId;
    }

    public boolean isFromDeleteOperation() {
        return this.fromDeleteOperation;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFromDeleteOperation(boolean fromDeleteOperation) {
        this.fromDeleteOperation = fromDeleteOperation;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
