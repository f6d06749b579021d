/*
 * Calls a sweep screen accepts to show cleaning settings, progress and map areas. Several setters
 * pair a value with an enable flag, and showSweepMap pushes the whole state in one call.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.lc.stl.mvp.MvpView;

import java.util.ArrayList;

public interface SweepView extends MvpView {
    /**
     * Takes carpetBoost as text, while showSweepMap and setCarpetBoost take it as a boolean.
     */
    void setSweepSwitches(String carpetBoost, boolean eco, boolean enable, boolean isDisinfect, boolean isLoop);

    void hideSweepPanel();

    void setSweepOptions(boolean isDisinfect, boolean enable);

    void setDuration(int duration);

    void setMopEnabled(int level, boolean enable);

    void setSweepLoop(boolean loopEnable);

    void setSweepWater(int newLevel);

    void setAreaSize(int width, int height, int scale);

    void setBrushSpeed(int speed);

    void setSweepRoom(int color);

    /**
     * Carries every setting plus the map and its area list, so one call can redraw the full sweep
     * state.
     */
    void showSweepMap(boolean isBluetooth, boolean mopEnable, boolean sweepEcoEnable, boolean isDisinfect, int mopLevel, int level, boolean loopEnable, boolean carpetBoost, SweepMap sweepMap, ArrayList<SweepArea> data);

    void setSuction(int suctionLevel, boolean isDisinfect);

    void setSweepStatus(String msg);

    void setSweepMode(int mode);

    void updateSweep();

    void resetSweep();

    void showSweepStart();

    void refreshSweep();

    void showSweepPaused();

    void showSweepDone();

    void clearSweepAreas();

    void cancelSweep();

    void showSweepInfo(String format, String areaFormat, String carpetBoost, int progress, boolean enable);

    void showSweepTip();

    /**
     * The colour, the battery value and the areas to draw arrive together.
     */
    void showSweepAreas(int color, int battery, ArrayList<SweepArea> areas);

    void setDeepClean(int level, boolean enable);

    void showSweepError();

    void showToast(String msg);

    /**
     * Takes a resource id, while showToast takes the text itself.
     */
    void showToastResource(int msgId);

    void setSideBrush(int level, boolean enable);

    void setCarpetBoost(boolean isCarpetBoost, boolean enabled);

    void addMapView(View mapView);
}
