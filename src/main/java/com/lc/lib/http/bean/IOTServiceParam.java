/*
 * A serializable request that invokes a named service on a device with some input data. The nested
 * Builder collects the device, product, service, input, keep-alive host and timeout, and builder()
 * copies them into the private-constructor instance. Setters let later code replace the service
 * name and the input in place. getTag derives an identifying string from the service and either
 * the input's JSON or the device identifiers.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import com.lc.lib.dispatch.util.JsonUtils;

import java.io.Serializable;

@Keep
public class IOTServiceParam implements Serializable {

    /**
     * This "-1" default survives only for instances not made by Builder. builder() copies the
     * builder's channelId, which is null unless channelId() is called.
     */
    private String channelId = "-1";
    private String groupControlFlg = "";
    private String deviceId;
    private String productId;
    private String service;
    private Object inputData;
    private boolean keepAlive;
    private long timeout = 0;
    private String host;

    private IOTServiceParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGroupControlFlg() {
        return groupControlFlg;
    }

    public Object getInputData() {
        return inputData;
    }

    public String getProductId() {
        return productId;
    }

    public String getService() {
        return service;
    }

    /**
     * For non-String input, the tag is the service name plus the hash of the input's JSON, so two
     * calls to one service with equal inputs share a tag. For example, service "reboot" with input
     * {a:1} gives "reboot" followed by the hash of its JSON. For null or String input, the tag is
     * service, product, device and channel joined with "-" plus the identity hash, which makes it
     * unique per instance.
     */
    public String getTag() {
        if (inputData != null && inputData instanceof String == false) {
            String inputJson = JsonUtils.toJson(inputData);
            return service + inputJson.hashCode();
        }
        return service + productId + "-" + deviceId + "-" + channelId + "-" + hashCode();
    }

    public long getTimeout() {
        return timeout;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupControlFlg(String groupControlFlg) {
        this.groupControlFlg = groupControlFlg;
    }

    public void setInputData(Object inputData) {
        this.inputData = inputData;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public static class Builder {

        private String channelId;
        private String deviceId;
        private String productId;
        private String service;
        private String host;
        private Object inputData;
        /**
         * Builders start with "" here, so unless it is overridden the built param keeps the same
         * empty flag as the instance default.
         */
        private String groupControlFlg = "";
        private boolean keepAlive;
        private long timeout = 0;

        public Builder(String deviceId, String productId) {
            this.deviceId = deviceId;
            this.productId = productId;
        }

        public IOTServiceParam builder() {
            IOTServiceParam instance = new IOTServiceParam();
            instance.deviceId = deviceId;
            instance.productId = productId;
            instance.channelId = channelId;
            instance.service = service;
            instance.inputData = inputData;
            instance.keepAlive = keepAlive;
            instance.host = host;
            instance.timeout = timeout;
            instance.groupControlFlg = groupControlFlg;
            return instance;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder groupControlFlg(String groupControlFlg) {
            this.groupControlFlg = groupControlFlg;
            return this;
        }

        public Builder inputData(Object inputData) {
            this.inputData = inputData;
            return this;
        }

        /**
         * The keep-alive flag and its host are always set together by this one call.
         */
        public Builder keepAlive(boolean keepAlive, String host) {
            this.keepAlive = keepAlive;
            this.host = host;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder service(String service) {
            this.service = service;
            return this;
        }

        public Builder setTimeout(long mills) {
            this.timeout = mills;
            return this;
        }
    }

}
