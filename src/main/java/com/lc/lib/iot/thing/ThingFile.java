package com.lc.lib.iot.thing;

import com.lc.lib.iot.ThingProperty;

import java.io.Serializable;

/**
 * A file entry of the thing model ("files"): a file the device offers, known by identifier and by
 * its numeric ref.
 */
public class ThingFile implements Serializable, ThingProperty {

    private String identifier;

    private int ref;

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public Integer getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }
}
