package com.lorreno.videoview.command;

/**
 * Identifies a device channel by its serial and channel index.
 */
public interface ChannelInfo {

    /**
     * 设备的通道序号。
     * @return channel index
     */
    int getChannelIndex();
    /**
     * 设备的SN。
     * @return device sn
     */
    String getDeviceSn();
    /**
     * 关联分享状态
     */
    String getShareState();

}
