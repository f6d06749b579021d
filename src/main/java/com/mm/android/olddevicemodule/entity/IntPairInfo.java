/*
 * Mutable pair of a channel id and an alarm type number.
 */
package com.mm.android.olddevicemodule.entity;

public class IntPairInfo {
    public int channelId;
    public int alarmType;
}
