/*
 * A serializable request that writes property values to a device. The values are held as a plain
 * Object, which is either a map of single entries, a caller-supplied object, or both merged. The
 * nested Builder gathers these pieces, and builder() decides which form ends up in properties. The
 * instance keeps a sync-local-cache flag and a timeout beside the device and product identifiers.
 */
package com.lc.lib.http.bean;

import androidx.annotation.Keep;

import app.base.ObjectMaps;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
public class IOTPropSetParam implements Serializable {

    private String channelId;
    private String deviceId;
    private String productId;
    private Object properties;
    private String groupControlFlg = "";
    /**
     * This 10 second default applies only to instances not made by Builder, because builder()
     * always overwrites it with the builder's timeout. That value is 0 unless setTimeout is
     * called.
     */
    private long timeout = 10 * 1000;
    private boolean syncLocalCache = false;

    private IOTPropSetParam() {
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

    public Object getProperties() {
        return properties;
    }

    /**
     * Builds the tag from the runtime class of the values and the identity hash, for example
     * "setProperties-java.util.HashMap" followed by digits. A null properties value would throw
     * NullPointerException, but builder() always assigns a non-null value.
     */
    public String getTag() {
        return "setProperties-" + properties.getClass().getCanonicalName() + hashCode();
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isSyncLocalCache() {
        return syncLocalCache;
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

    public void setProperties(Object properties) {
        this.properties = properties;
    }

    public void setSyncLocalCache(boolean syncLocalCache) {
        this.syncLocalCache = syncLocalCache;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public static class Builder {

        private String channelId;
        private String deviceId;
        private String groupControlFlg;
        private String productId;
        /**
         * A second addProperty call with the same key replaces the earlier value.
         */
        private final Map<String, Object> properties = new HashMap<>();
        private boolean syncLocalCache = false;
        private Object propsInner;
        private long timeout;

        public Builder(String deviceId, String productId) {
            this.deviceId = deviceId;
            this.productId = productId;
        }

        public Builder addProperty(final String key, final Object prop) {
            properties.put(key, prop);
            return this;
        }

        /**
         * Picks the properties form. Single entries only give a new HashMap of them. A
         * setProperties object only is passed through unchanged. With neither, properties is an
         * empty HashMap. With both, the object is flattened and put after the entries, so its keys
         * win. For example, addProperty("a",1) combined with an object whose field b is 2 gives
         * {a=1, b=2}.
         */
        public IOTPropSetParam builder() {
            IOTPropSetParam instance = new IOTPropSetParam();
            instance.deviceId = deviceId;
            instance.productId = productId;
            instance.channelId = channelId;
            instance.groupControlFlg = groupControlFlg;
            instance.syncLocalCache = syncLocalCache;
            instance.timeout = timeout;
            Map<String, Object> mapData = new HashMap<>();
            if (!properties.isEmpty()) {
                mapData.putAll(properties);
            }
            if (propsInner != null) {
                // Merge into one map only when single properties were added as well
                if (!properties.isEmpty()) {
                    Map<String, Object> paramMap = ObjectMaps.toMap(propsInner);
                    // ObjectMaps.toMap can yield null here, and in that case only the single
                    // entries are kept.
                    if (paramMap != null) {
                        mapData.putAll(paramMap);
                    }
                    instance.properties = mapData;
                } else {
                    instance.properties = propsInner;
                }
            } else {
                instance.properties = mapData;
            }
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

        public Builder setProperties(Object propsInner) {
            this.propsInner = propsInner;
            return this;
        }

        public Builder setSyncLocalCache(boolean syncLocalCache) {
            this.syncLocalCache = syncLocalCache;
            return this;
        }

        public Builder setTimeout(long mills) {
            this.timeout = mills;
            return this;
        }
    }

}
