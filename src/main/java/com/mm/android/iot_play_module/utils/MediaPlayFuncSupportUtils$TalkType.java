/*
 * Three talk type constants: NORMAL, CALL_BY_HTTP and CALL_BY_RTSP.
 */
package com.mm.android.iot_play_module.utils;

public enum MediaPlayFuncSupportUtils$TalkType {
    NORMAL,
    CALL_BY_HTTP,
    CALL_BY_RTSP
}
