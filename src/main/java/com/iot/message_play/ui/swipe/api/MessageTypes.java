/*
 * Shared dispatch descriptors, each pairing a module name with a method name: four belong to the
 * "alarm" module and one, noticeEvent, to "device".
 */
package com.iot.message_play.ui.swipe.api;

import com.lc.lib.dispatch.handler.ModuleMethod;
import com.lc.lib.dispatch.handler.SimpleModuleMethod;

public interface MessageTypes {

    /**
     * 子类列表
     */
    ModuleMethod SUB_MSG_LIST = new SimpleModuleMethod("alarm", "subMsgList");

    /**
     * 产品事件
     */
    ModuleMethod NOTICE_EVENT = new SimpleModuleMethod("device", "noticeEvent");

    /**
     * 呼叫分类
     */
    ModuleMethod ALARM_CALL = new SimpleModuleMethod("alarm", "call");

    /**
     * 录像存储
     */
    ModuleMethod VIDEO_RECORD = new SimpleModuleMethod("alarm", "videoRecord");

    /**
     * 产品告警
     */

    ModuleMethod LINKAGE = new SimpleModuleMethod("alarm", "linkage");

}
