package com.lc.message.bean;

/**
 * 告警消息持有者
 *
 */
public class AlarmMessageHolder extends MessageHolder<UniAlarmMessageInfo> {
}
