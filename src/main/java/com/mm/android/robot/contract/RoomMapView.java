/*
 * Calls a room map screen accepts: reset, selectability and selection, refresh, menus and lists,
 * size as width and height, labels and names, toasts and an embedded map view.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.lc.stl.mvp.MvpView;

public interface RoomMapView extends MvpView {
    void resetRoom();

    void setRoomSelectable(boolean selectable);

    void clearRoomSelection();

    void updateRoom();

    void showRoomMenu();

    void refreshRoom();

    void addMapView(View mapView);

    void setRoomSize(int width, int height);

    void setRoomLabel(String name, String room, boolean enable);

    void setRoomName(String name);

    void showRoomList();

    void showToast(String toast);
}
