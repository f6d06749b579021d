/*
 * Callback that receives the numeric index of a newly selected tab.
 */
package com.mm.android.devicehomemodule.views;

public interface TabSelectionListener {
    void selectTab(int index);
}
