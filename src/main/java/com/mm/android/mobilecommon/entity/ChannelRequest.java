/*
 * Holds a list of channels, each named by device id, channel id and product id. Callers either
 * fill ChannelBean entries through their setters and add them to the list from getChannels, or
 * swap in a whole list.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Request naming a set of device channels.
 */
public class ChannelRequest extends DataInfo {
    /**
     * Starts as an empty ArrayList, so getChannels returns a list and not null unless setChannels
     * was given null.
     */
    private List<ChannelBean> channels = new ArrayList<>();

    public List<ChannelBean> getChannels() {
        return channels;
    }

    /**
     * Replaces the list reference, so later changes to the passed list show here.
     */
    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    /**
     * One channel of the request.
     */
    public static class ChannelBean extends DataInfo {
        private String deviceId;
        private String channelId;
        private String productId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getProductId() {
            return productId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
