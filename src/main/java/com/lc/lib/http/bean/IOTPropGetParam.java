/*
 * A serializable request that names a device and product and lists the property names to read. It
 * is built through the nested Builder, whose builder() copies the collected values into the
 * private-constructor instance. The properties list is the only state the two share after
 * building, because it is handed over rather than copied. Setters let later code, such as a
 * converter, rewrite the fields in place.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class IOTPropGetParam implements Serializable {

    private String channelId;
    private String deviceId;
    private String productId;
    private List<String> properties = new ArrayList<>();
    private String groupControlFlg = "";
    /**
     * Has no getter here and is set only through Builder.setTimeout; the builder's own field
     * starts at 0.
     */
    private long timeout;

    private IOTPropGetParam() {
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

    public String getProductId() {
        return productId;
    }

    public List<String> getProperties() {
        return properties;
    }

    /**
     * Joins the first requested property with the identity hash code, so two params asking for the
     * same property still get different tags. An empty properties list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public String getTag() {
        return "getProperties-" + properties.get(0) + hashCode();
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    public static class Builder {

        private String channelId;
        private String deviceId;
        private String groupControlFlg;
        private String productId;
        private long timeout;

        private List<String> properties = new ArrayList<>();

        public Builder(String deviceId, String productId) {
            this.deviceId = deviceId;
            this.productId = productId;
        }

        /**
         * The list is appended in order and duplicates are kept; passing null makes
         * ArrayList.addAll throw NullPointerException.
         */
        public Builder addProperties(List<String> props) {
            properties.addAll(props);
            return this;
        }

        public Builder addProperty(String prop) {
            properties.add(prop);
            return this;
        }

        /**
         * The builder's own list becomes the instance's list, so adding properties to the builder
         * afterwards also changes the built param. groupControlFlg is copied even when null, which
         * replaces the instance's "" default.
         */
        public IOTPropGetParam builder() {
            IOTPropGetParam instance = new IOTPropGetParam();
            instance.deviceId = deviceId;
            instance.productId = productId;
            instance.channelId = channelId;
            instance.groupControlFlg = groupControlFlg;
            instance.properties = properties;
            instance.timeout = timeout;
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

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setTimeout(long mills) {
            this.timeout = mills;
            return this;
        }
    }

}
