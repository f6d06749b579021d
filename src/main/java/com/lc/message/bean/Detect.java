package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Detection result; both fields are strings, and the defaults are "1" (whole frame) and "0" (no
 * alarm).
 */
public class Detect extends DataInfo {
    // 检测类型 0: 自定义区域  1: 整个画面
    public String type = "1";

    public String result = "0"; // 0-没有告警，1-告警
}
