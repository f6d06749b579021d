/*
 * Puts the map library's LdSweepMap behind the SweepMapController interface, so pages drive the
 * sweep map through that interface. Nearly every method passes its arguments straight to the one
 * LdSweepMap this class owns, and returns the map's result unchanged; all map state, such as
 * areas, selections, path, statistics and robot state, lives in that map. Only a few calls adapt
 * instead of forwarding: setMultiSelect turns a boolean into a selection limit,
 * setSweepAreaListWithFlag reaches a differently named map method, and setOnMapListener registers
 * for surface creation.
 */
package com.mm.android.robot.mapview;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.LdSweepMap;
import com.zalrerix.base_library.customized.MapConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SweepMapController on the map library's LdSweepMap: each call goes to the map, whose view is
 * the auto sweep map surface.
 */
public class LdSweepMapWrapper implements SweepMapController {
    /**
     * The wrapper's only state: final and created in the constructor, so every call reaches the
     * same map instance.
     */
    private final LdSweepMap map;

    /**
     * The map is built as soon as the wrapper is, from the caller's context.
     */
    public LdSweepMapWrapper(Context context) {
        map = new LdSweepMap(context);
    }

    @Override
    public View getMapView() {
        // The view comes from the map, so drawing and touch happen there; the wrapper itself is
        // not a view.
        return map.getAutoSweepMapSurfaceView();
    }

    /** Locks or frees moving the map by touch. */
    public void setMoveFlag(boolean move) {
        map.setMoveFlag(move);
    }

    @Override
    public void setAutoMode(boolean auto) {
        map.setAuto(auto);
    }

    @Override
    public void setType(int type) {
        map.setType(type);
    }

    @Override
    public void setShowCase(boolean showCase) {
        map.setShowCase(showCase);
    }

    @Override
    public void setShowAutoAreaSort(boolean showAutoAreaSort) {
        map.setShowAutoAreaSort(showAutoAreaSort);
    }

    @Override
    public void setCleanSortLogic(boolean cleanSortLogic) {
        map.setCleanSortLogic(cleanSortLogic);
    }

    @Override
    public void setShowChargePos(boolean showChargePos) {
        map.setShowChargePos(showChargePos);
    }

    @Override
    public void setMapColors(String background, String bound, String inside) {
        map.setMapColors(background, bound, inside);
    }

    @Override
    public void setOnMapListener(SweepMapListenerAdapter listener) {
        // The interface calls it a map listener, but the map takes it only as its surface-created
        // listener, so that is the event it is registered for.
        map.setOnSurfaceCreatedListener(listener);
    }

    @Override
    public void setSweepMap(SweepMap sweepMap) {
        map.setSweepMap(sweepMap);
    }

    @Override
    public void setAutoAreaInfo(ArrayList<SweepArea> areas, boolean resetColor) {
        map.setAutoAreaInfo(areas, resetColor);
    }

    @Override
    public void setSelectAutoIds(List<Integer> ids) {
        map.setSelectAutoIds(ids);
    }

    @Override
    public ArrayList<Integer> getSortAutoIds() {
        return map.getSortAutoIds();
    }

    @Override
    public HashMap<Integer, StatisticBean> getStatisticBeans() {
        return map.getStatisticBeans();
    }

    /**
     * Writes the same map limit that setMultiSelect writes.
     */
    @Override
    public void setMaxSelect(int maxSelect) {
        map.setMaxSelect(maxSelect);
    }

    @Override
    public void setHideActiveArea(MapConfig.HideActiveArea type) {
        map.setHideActiveArea(type);
    }

    @Override
    public int getType() {
        return map.getType();
    }

    @Override
    public void setSplitMode() {
        map.setSplitMode();
    }

    @Override
    public Point getStartPoint() {
        return map.getStartPoint();
    }

    @Override
    public Point getEndPoint() {
        return map.getEndPoint();
    }

    @Override
    public void clearSortAutoIds() {
        map.clearSortAutoIds();
    }

    @Override
    public void cancelMode() {
        map.cancelMode();
    }

    @Override
    public SweepMap getSweepMap() {
        return map.getSweepMap();
    }

    @Override
    public void setStatisticBeans(HashMap<Integer, StatisticBean> statisticBeans) {
        map.setStatisticBeans(statisticBeans);
    }

    /**
     * The varargs arrive as an array and go on as that array, so a call with no arguments passes
     * an empty one.
     */
    @Override
    public void setShowCaseType(MapConfig.ShowCase... showCases) {
        map.setShowCaseType(showCases);
    }

    @Override
    public void resetColors() {
        map.resetColors();
    }

    @Override
    public void setRoomSelectType(int roomSelectType) {
        map.setRoomSelectType(roomSelectType);
    }

    /**
     * Shares the map's limit with setMaxSelect, so whichever runs later wins: setMaxSelect(3) then
     * setMultiSelect(false) leaves a limit of 1.
     */
    @Override
    public void setMultiSelect(boolean multiSelect) {
        // any number of areas (the map's -1, no limit) or one at a time
        map.setMaxSelect(multiSelect ? -1 : 1);
    }

    @Override
    public ArrayList<SweepArea> getSweepbidArrayListByType(int type) {
        return map.getSweepbidArrayListByType(type);
    }

    /**
     * Two overloads: this one puts isTemp in the boolean slot, the one below puts sortSuccess
     * there and adds the two angles; both return the map's int result unchanged.
     */
    @Override
    public int addSweepArea(String sweepAreaStr, boolean isTemp, int position, String imagePath) {
        return map.addSweepArea(sweepAreaStr, isTemp, position, imagePath);
    }

    @Override
    public int addSweepArea(String sweepAreaStr, boolean sortSuccess, int position, String imagePath, float angle, float defaultAngle) {
        return map.addSweepArea(sweepAreaStr, sortSuccess, position, imagePath, angle, defaultAngle);
    }

    @Override
    public void deleteSweepArea(SweepArea sweepArea) {
        map.deleteSweepArea(sweepArea);
    }

    @Override
    public boolean getAreaIsEdited() {
        return map.getAreaIsEdited();
    }

    @Override
    public void setEditForbidArea(boolean isEdit) {
        map.setEditForbidArea(isEdit);
    }

    @Override
    public void setPathColor(String pathColor) {
        map.setPathColor(pathColor);
    }

    @Override
    public void setPathId(int pathId) {
        map.setPathId(pathId);
    }

    @Override
    public void setRobotState(MapConfig.RobotState robotState) {
        map.setRobotState(robotState);
    }

    @Override
    public void setSweepArrayList(ArrayList<SweepArea> sweepArrayList) {
        map.setSweepArrayList(sweepArrayList);
    }

    @Override
    public void setSweepPath(ArrayList<Point> pathList) {
        map.setSweepPath(pathList);
    }

    /**
     * The name differs from the map's: it forwards to the two-argument setSweepArrayList, which
     * also takes isTemp, unlike setSweepArrayList above.
     */
    @Override
    public void setSweepAreaListWithFlag(ArrayList<SweepArea> sweepAreas, boolean isTemp) {
        map.setSweepArrayList(sweepAreas, isTemp);
    }

    @Override
    public void setPathSwitch(ArrayList<String> switchState) {
        map.setPathSwitch(switchState);
    }

    @Override
    public void setTouchSweepArea(SweepArea sweepArea) {
        map.setTouchSweepArea(sweepArea);
    }

    /**
     * Units, like HideActiveArea, ShowCase and RobotState, are MapConfig types, so callers of
     * these methods need the library's MapConfig as well.
     */
    @Override
    public void setUnits(MapConfig.Units units) {
        map.setUnits(units);
    }
}
