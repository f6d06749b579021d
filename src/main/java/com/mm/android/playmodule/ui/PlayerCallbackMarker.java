/*
 * Empty interface with no methods, so it adds a type but no behavior.
 */
package com.mm.android.playmodule.ui;

public interface PlayerCallbackMarker {}
