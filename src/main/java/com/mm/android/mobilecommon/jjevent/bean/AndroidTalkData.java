/*
 * Holds the data reported when a talk session exits. Every field is public and set directly, and
 * toString serializes the object as Gson JSON before ByteEncoder encodes its bytes.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * android Talk退出事件拼接上报的内容
 */
public class AndroidTalkData implements Serializable {
    public String logId;  //Android对讲事件数据日志
    public String scId;  //talk 页面
    public long userId;  //事件发生的uid
    public String cid;    //表示用户在哪个通道中
    public String did;  //表示用户在哪个设备发生的事件
    public String attribute;  //用户 按住说话发送频率
    public String timestamp; //	开始输入的事件戳
    public String evId;  //	事件标识
    public String country; //	国家
    public String net; //	0未知1wifi2移动 网络

    @Override
    public String toString() {
        // Disabling HTML escaping keeps characters such as <, > and & literal in the JSON instead
        // of turning them into Unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
