package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;
import com.mm.android.robot.model.CollectMapModel;
import com.mm.android.robot.model.MapInfo;

import java.util.List;

/**
 * Observer for the map manager page: the robot's saved maps, renaming, using and deleting one.
 */
public interface MapManagerView extends MvpObserver {

    /** 刷新地图列表 */
    void refreshMaps();

    /** The maps as last read. */
    List<MapInfo> getMaps();

    /** Id of the map the robot uses now, or -1 when it names none. */
    long getCurrentMapId();

    void renameMap(MapInfo map, String name);

    /** Switches the robot from the model's current map to its collected map. */
    void useMap(CollectMapModel model);

    void deleteMap(MapInfo map);
}
