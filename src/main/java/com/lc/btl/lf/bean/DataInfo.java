package com.lc.btl.lf.bean;

import java.io.Serializable;

/**
 * Base of the app's entities: serializable, and cloneable through {@code super.clone()}.
 */
public class DataInfo implements Serializable, Cloneable {

    /**
     * Key identifying this entity in caches and lists; entities with an identity override it, the
     * base has none and gives null.
     */
    public String getUuid() {
        return null;
    }
}
