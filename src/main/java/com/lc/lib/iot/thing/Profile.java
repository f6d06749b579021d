/*
 * Serializable holder for a thing model's identifying strings: identifier, product key and
 * version. Each is stored by its setter as given, returned unchanged, and null until set.
 */
package com.lc.lib.iot.thing;

import java.io.Serializable;

public class Profile implements Serializable {

    private String identifier;

    private String productKey;

    private String version;


    public String getIdentifier() {
        return identifier;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getVersion() {
        return version;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
