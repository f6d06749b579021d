/*
 * Contract for passing a list of alarm messages through a filter and getting a list back.
 */
package com.lc.message.filter;

import com.lc.message.bean.UniAlarmMessageInfo;

import java.util.List;

public interface AlarmMessageFilter {
    /**
     * 对消息做过滤
     */
    List<UniAlarmMessageInfo> filter(List<UniAlarmMessageInfo> message);
}
