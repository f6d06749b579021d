/*
 * Callback for the room popup's manage and sort entries.
 */
package com.mm.android.devicehomemodule.popupwindow;

public interface RoomActionListener {

    public void onRoomManageClick();

    public void onDeviceSortClick();


}
