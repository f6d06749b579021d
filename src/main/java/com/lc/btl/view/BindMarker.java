/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.lc.btl.view;

public interface BindMarker {
}
