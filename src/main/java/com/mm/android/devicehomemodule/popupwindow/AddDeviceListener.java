/*
 * Callback for the two entries of the add-device popup.
 */
package com.mm.android.devicehomemodule.popupwindow;

public interface AddDeviceListener {

    public void onScanClick();

    public void onAddDeviceClick();


}
