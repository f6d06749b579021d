/*
 * Read-only view of alarm messages within a time range, with their total returned as a boxed Long.
 */
package com.lc.message.channel;

import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;

public interface AlarmMessageGroup {

    AlarmTimeRange getTimeRange();

    List<UniAlarmMessageInfo> getAlarmMessages();

    Long getTotalCount();
}
