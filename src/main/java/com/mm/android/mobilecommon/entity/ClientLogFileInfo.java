package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A client log file uploaded to the cloud for a function.
 */
public class ClientLogFileInfo extends DataInfo {

    /**
     * Function the log was collected for.
     */
    public enum FunctionId {
        /** Logs of a device that went offline. */
        OfflineDeviceLog,
        /** Logs of adding a device. */
        AddingDeviceLog
    }
}
