/*
 * Empty interface with no methods, declared in the event package.
 */
package com.mm.android.mobilecommon.jjevent;

public interface JJEventListener {
}
