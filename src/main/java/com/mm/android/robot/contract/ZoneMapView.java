/*
 * Calls a zone map screen accepts: clear, reset, refresh or update zones, editable and enabled
 * flags, menu, tip, toast, hiding and an embedded map view.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.lc.stl.mvp.MvpView;

public interface ZoneMapView extends MvpView {
    void clearZone();

    void setZoneEditable(boolean enabled);

    void showZoneMenu();

    void refreshZone();

    void hideZoneMap();

    void resetZone();

    void addMapView(View view);

    void updateZone();

    void showZoneTip();

    void showToast(String message);

    void setZoneEnabled(boolean enabled);
}
