/*
 * Implements every listener callback with an empty body, so a subclass overrides only the events
 * it needs and the rest are ignored. A method added to the interface needs an empty one here too.
 */
package com.zalrerix.base_library.widget.map;

import com.zalrerix.base_library.bean.SweepArea;

public class OnSweepMapSurfaceViewWrap implements OnSweepMapSurfaceViewListener {
    @Override
    public void autoClickSweepArea(int clickType, boolean canSelect) {

    }

    @Override
    public void clickSweepArea(SweepArea selectSweepArea, boolean canSelect) {

    }

    @Override
    public void surfaceCreated() {

    }

    @Override
    public void clickMapOutSide() {

    }

    @Override
    public void sweepMapCreated() {

    }

    @Override
    public void maxSplitArea(int maxConstantNum) {

    }

    @Override
    public void haveSplitLine(boolean isHave) {

    }

    @Override
    public void onSurfaceDestroy() {

    }

    @Override
    public void onDeleteSweepArea() {

    }

    @Override
    public void changeSelectAreaState() {

    }

    /**
     * Override this to act when the map has been set; by default nothing happens.
     */
    @Override
    public void onSetMapComplete() {

    }

}
