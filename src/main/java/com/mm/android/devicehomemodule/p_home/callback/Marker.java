/*
 * Empty interface with no methods; implementing it only gives a type.
 */
package com.mm.android.devicehomemodule.p_home.callback;

public interface Marker {
}
