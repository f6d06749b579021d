/*
 * Reports an on/off change as a single boolean.
 */
package com.mm.download.callback;

public interface ToggleCallback {

    void onToggled(boolean enabled);
}
