/*
 * Observer for map loading states: loading, error, empty, a map URL to show, visibility and
 * reload.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;

public interface MapLoadView extends MvpObserver {
    void showMapLoading();

    void hideMapLoading();

    void showMapError();

    void showMapEmpty();

    void setMapUrl(String url);

    void setMapVisible(int visible, boolean isMapVisible);

    void reloadMap();
}
