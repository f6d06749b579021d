/*
 * Declares what the robot pages call on a sweep-map widget. They get its Android View to place in
 * a layout, set display and selection options, and feed it a SweepMap, its areas, a cleaning path
 * and statistics. They also read back the selected and sorted ids, the split points and the edit
 * state. Map events come back through a SweepMapListenerAdapter, which turns each auto-area tap
 * into onAutoClickSweepArea(areaId, selected).
 */
package com.mm.android.robot.mapview;

import android.graphics.Point;
import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the robot pages drive on a sweep map: its view, display options, the map and its areas,
 * the selected auto areas, and a listener for map events.
 */
public interface SweepMapController {
    View getMapView();

    void setAutoMode(boolean auto);

    void setType(int type);

    void setShowCase(boolean showCase);

    void setShowAutoAreaSort(boolean showAutoAreaSort);

    /** Tapped auto areas get their clean order (1, 2, ...) in the tap order. */
    void setCleanSortLogic(boolean cleanSortLogic);

    void setShowChargePos(boolean showChargePos);

    void setMapColors(String background, String bound, String inside);

    /**
     * Only the adapter type is accepted, so callers get its empty default bodies and its
     * forwarding of autoClickSweepArea to onAutoClickSweepArea.
     */
    void setOnMapListener(SweepMapListenerAdapter listener);

    void setSweepMap(SweepMap map);

    void setAutoAreaInfo(ArrayList<SweepArea> areas, boolean resetColor);

    void setSelectAutoIds(List<Integer> ids);

    ArrayList<Integer> getSortAutoIds();

    HashMap<Integer, StatisticBean> getStatisticBeans();

    void setMaxSelect(int maxSelect);

    void setHideActiveArea(MapConfig.HideActiveArea type);

    int getType();

    void setSplitMode();

    Point getStartPoint();

    Point getEndPoint();

    void clearSortAutoIds();

    void cancelMode();

    SweepMap getSweepMap();

    void setStatisticBeans(HashMap<Integer, StatisticBean> statisticBeans);

    /**
     * Varargs, so one or several ShowCase values can be given in a single call.
     */
    void setShowCaseType(MapConfig.ShowCase... showCases);

    void resetColors();

    void setRoomSelectType(int roomSelectType);

    void setMultiSelect(boolean multiSelect);

    ArrayList<SweepArea> getSweepbidArrayListByType(int type);

    int addSweepArea(String sweepAreaStr, boolean isTemp, int position, String imagePath);

    /**
     * Same call as the overload above, with a rotation angle and a default angle added; its
     * boolean parameter is named sortSuccess where the other has isTemp.
     */
    int addSweepArea(String sweepAreaStr, boolean sortSuccess, int position, String imagePath, float angle, float defaultAngle);

    void deleteSweepArea(SweepArea sweepArea);

    boolean getAreaIsEdited();

    void setEditForbidArea(boolean isEdit);

    void setPathColor(String pathColor);

    void setPathId(int pathId);

    void setRobotState(MapConfig.RobotState robotState);

    void setSweepArrayList(ArrayList<SweepArea> sweepArrayList);

    void setSweepPath(ArrayList<Point> pathList);

    void setTouchSweepArea(SweepArea sweepArea);

    void setUnits(MapConfig.Units units);

    /** The areas, with the map's isTemp flag. */
    void setSweepAreaListWithFlag(ArrayList<SweepArea> sweepAreas, boolean isTemp);

    void setPathSwitch(ArrayList<String> switchState);
}
