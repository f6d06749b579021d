/*
 * Groups alarm entries as a count plus a list of AlarmDetailInfo.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class BleAlarmInfo extends DataInfo {
    /**
     * The count is stored apart from the list, and nothing here ties it to the list size; the list
     * is kept by reference, not copied.
     */
    private int count;
    private List<AlarmDetailInfo> alarmDetailInfos;

    public List<AlarmDetailInfo> getAlarmDetailInfos() {
        return alarmDetailInfos;
    }

    public int getCount() {
        return count;
    }

    public void setAlarmDetailInfos(List<AlarmDetailInfo> alarmDetailInfos) {
        this.alarmDetailInfos = alarmDetailInfos;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
