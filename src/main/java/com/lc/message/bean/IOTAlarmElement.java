/*
 * Holds one IoT alarm; alarmId and refId are strings here, and skip is a plain string rather than
 * a Skip.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

public class IOTAlarmElement extends DataInfo {
    public String time;
    public String title;
    public String skip;
    public String alarmId; // 告警的唯一ID
    public String refId; // 配网首页的唯一id
    public String token;// 对应某类型告警下的唯一记录id
    public boolean hasLinkage;
}
