package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;

import java.io.Serializable;

/**
 * 业务分析 - 设备编码，密码输入，上报数据
 * <p>
 * 包人属性：logId、scId、res、evId、country、type、cost、num
 * </p>
 */
public class PwdInput implements Serializable {
    public String logId; //日志事件
    public String scId; //设备编码,密码输入页面
    public long userId; //唯一用户标识
    public String evId; //事件表示
    public String timestamp; //输入的事件戳，时间戳毫秒级
    public String country; //所在国家
    public String type; //密码输入类型。码连, 密码
    public String cost; //输入耗时
    /**
     * This is always serialized, so an unset count is reported as 0 attempts.
     */
    public int num; //密码尝试输入次数
    public String res; //操作结果

    @Override
    public String toString() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return ByteEncoder.encode(gson.toJson(this).getBytes());
    }
}
