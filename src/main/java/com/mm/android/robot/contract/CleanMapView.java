/*
 * Calls a clean map screen accepts to switch map states (editable, enabled, empty, loading,
 * hidden) and to embed a map view.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.lc.stl.mvp.MvpView;

public interface CleanMapView extends MvpView {
    void setEditable(boolean enable);

    void resetMap();

    void setMapEnabled(boolean enable);

    void showMapEmpty();

    void updateMap();

    void refreshMap();

    void hideMapView();

    void showMapLoading();

    void showToast(String msg);

    void addMapView(View mapView);

    /**
     * Takes the page range and an end flag along with the statistics for one record.
     */
    void showCleanRecord(int mapType, StatisticBean statisticBean, int startPage, int lastPage, boolean isCleanEnd);

    void clearMap();
}
