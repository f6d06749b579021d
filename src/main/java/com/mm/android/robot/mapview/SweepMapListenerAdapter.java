package com.mm.android.robot.mapview;

import com.zalrerix.base_library.widget.map.OnSweepMapSurfaceViewWrap;

/**
 * Map listener of the robot pages, with empty bodies: a tap on an auto area reaches
 * onAutoClickSweepArea with the area id and whether it is now selected; onSetMapComplete comes
 * from the map view as it is.
 */
public class SweepMapListenerAdapter extends OnSweepMapSurfaceViewWrap {
    @Override
    public void autoClickSweepArea(int areaId, boolean selected) {
        onAutoClickSweepArea(areaId, selected);
    }

    public void onAutoClickSweepArea(int areaId, boolean selected) {
    }
}
