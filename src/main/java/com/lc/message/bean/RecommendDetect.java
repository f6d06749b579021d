/*
 * A serializable detection entry for a recommendation, with string defaults set at construction.
 */
package com.lc.message.bean;

import java.io.Serializable;

public class RecommendDetect implements Serializable {
    // 检测类型 0: 自定义区域  1: 整个画面
    public String type = "1";
    public String submit = "0"; // 0-没有告警，1-告警
}
