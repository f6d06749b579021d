/*
 * Callbacks for the map surface view covering area taps, outside taps, split-line and split-limit
 * reports, surface lifecycle, deletions and map completion, registered through
 * setOnSurfaceCreatedListener.
 */
package com.zalrerix.base_library.widget.map;

import com.zalrerix.base_library.bean.SweepArea;

public interface OnSweepMapSurfaceViewListener {
    void autoClickSweepArea(int clickType, boolean canSelect);

    void clickSweepArea(SweepArea selectSweepArea, boolean canSelect);

    void surfaceCreated();

    void clickMapOutSide();

    void sweepMapCreated();

    void maxSplitArea(int maxConstantNum);

    void haveSplitLine(boolean isHave);

    void onSurfaceDestroy();

    void onDeleteSweepArea();

    void changeSelectAreaState();

    /**
     * 地图设置完成
     */
    void onSetMapComplete();
}
