/*
 * Describes a recommended event by channel, device, product, type and alarm ID; mDetects may be
 * null and submit is kept as a string.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

//推荐事件的实体
public class RecommendElement extends DataInfo {

    public String channelId;
    public String productId;
    public String type;
    public String deviceId;
    public String alarmId;
    public List<RecommendDetect> mDetects;
    public String submit;
}
