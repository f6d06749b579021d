/*
 * Marker type for anything EventBus2 can post; it declares no methods.
 */
package com.lc.lib.rn.event;

public interface Event2 {
}
