package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A log entry of a device.
 */
public class DeviceLog extends DataInfo {
    private String debug;
    private String level;
    private String log;

    /** The device's cloud-log setting, sent by the cloud as "log". */
    public String getLogCloud() {
        return log;
    }
}
