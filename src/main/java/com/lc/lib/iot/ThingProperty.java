/*
 * Exposes a property's numeric ref and its string identifier, the two keys ThingManager maps
 * between.
 */
package com.lc.lib.iot;

public interface ThingProperty {
    Integer getRef();
    String getIdentifier();
}
