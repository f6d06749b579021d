package com.lc.device.event;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;

import java.io.Serializable;
import java.util.Map;

/**
 * 设备属性及事件
 * <p>
 * 具备如下功能：
 * 属性上报
 * 状态事件上报
 */
public class PropertiesEvent implements Serializable, IDeviceId {

    public static class Content implements Serializable {
        public String event;
        /**
         * 属性动作值
         */
        public Map<String, Object> properties;

        /**
         * 事件动作值
         */
        public Map<String, Object> outputData;
    }

    /**
     * 设备ID
     */
    public String did;
    /**
     * 产品ID
     */
    public String pid;

    public String alert;
    public String time;

    /**
     * SD设备或IOT设备休眠启动绑定的AssociatedApid
     */
    public String apid;
    /**
     * 内容体
     */
    public Content content;

    @Override
    public int getChannelId() {
        // Returns -1 when no channel is set, which equalDevice treats as absent.
        return cid;
    }

    /**
     * SD通道或IOT子设备通道ID
     */
    public int cid = -1;

    @Override
    public String getApId() {
        return apid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getProductId() {
        // Never returns null; a missing product ID becomes an empty string.
        return TextUtils.isEmpty(pid) ? "" : pid;
    }

    /**
     * 判断当前事件{@link PropertiesEvent}是否来自同一个设备
     *
     * @param another 另一个的设备
     * @return 是否是同一个设备
     */
    public boolean equalDevice(IDeviceId another) {
        if (another == null) {
            return false;
        }
        // Identity is the concatenation of product, device, channel and AP IDs joined by a
        // separator, so one part cannot run into the next. Null
        // parts and channel -1 count as empty.
        String origin = (another.getProductId() == null ? "" : another.getProductId()) + "|" +
                (another.getDeviceId() == null ? "" : another.getDeviceId()) + "|" +
                (another.getChannelId() == -1 ? "" : another.getChannelId()) + "|" +
                (another.getApId() == null ? "" : another.getApId());
        String targetStr = (getProductId() == null ? "" : getProductId()) + "|" +
                (getDeviceId() == null ? "" : getDeviceId()) + "|" +
                (getChannelId() == -1 ? "" : getChannelId()) + "|" +
                (getApId() == null ? "" : getApId());
        return TextUtils.equals(origin, targetStr);
    }
}
