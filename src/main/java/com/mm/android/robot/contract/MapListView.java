package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.model.MapInfo;

import java.util.List;

/**
 * Shows the robot's saved maps and which one it uses.
 */
public interface MapListView extends MvpView {
    void showMaps(List<MapInfo> maps, long currentMapId);

    /** The robot keeps no map. */
    void showNoMaps();

    void showToast(String msg);
}
