/*
 * Calls a map editing screen accepts: edit mode and editability, selection and map refresh states,
 * zoom level, tips, toasts, an embedded map view and room info.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.lc.stl.mvp.MvpView;

public interface MapEditView extends MvpView {
    void enterEditMode();

    void setEditable(boolean enable);

    void resetMap();

    void clearSelection();

    void showMapEmpty();

    void updateMap();

    void refreshMap();

    void hideMapView();

    void showTip();

    void showToast(String msg);

    void addMapView(View mapView);

    void setZoomLevel(int zoomLevel);

    void setRoomInfo(String roomName, String area, boolean enable);
}
