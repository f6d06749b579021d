/*
 * Plain field holder for an alarm message query: target device, channel or AP, a time range, an
 * alarm id range as longs and as strings, and a count.
 */
package com.lc.message.model.param;

import com.lc.btl.lf.bean.DataInfo;

public class GetAlarmMessageParam extends DataInfo {

    public String alarmType;
    public String deviceId;
    public String productId;
    public String channelId;

    public String apId;

    public String beginTime;
    public String endTime;
    public long beginAlarmId;
    public long endAlarmId;
    public String beginAlarmIdStr;
    public String endAlarmIdStr;

    public int count;
}
