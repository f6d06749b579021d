/*
 * Wraps one AutoSweepMapSurfaceView, built from the given Context in the constructor, and forwards
 * calls to it so callers drive the map view through this object. Most methods pass their arguments
 * and results straight through. The mode methods bundle several setters: split, merge and rename
 * each set the split, rename and move flags and then switch the type to AREA_EDIT, while
 * cancelMode clears those flags and the selection and returns to NONE. draw and getSweepMapBitmap
 * are synchronized on this object, so the two never run at the same time through one instance.
 */
package com.zalrerix.base_library.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LDMapUtils {

    /**
     * Created once in the constructor and not reassigned by this class. Because it is public,
     * outside code can also call it directly, which bypasses the lock on draw and
     * getSweepMapBitmap.
     */
    public AutoSweepMapSurfaceView mAutoSweepMapSurfaceView;

    public LDMapUtils(Context context) {
        mAutoSweepMapSurfaceView = new AutoSweepMapSurfaceView(context);
    }

    public AutoSweepMapSurfaceView getAutoSweepMapSurfaceView() {
        return mAutoSweepMapSurfaceView;
    }

    /**
     * 选择区域的模式
     */
    public void setAuto(boolean auto) {
        // Only the auto flag is forwarded; the type is left as it is, unlike in the edit-mode
        // methods below.
        this.mAutoSweepMapSurfaceView.setAuto(auto);
    }

    /**
     * 从外面获取选中区域的模式
     *
     * @return 是否处于选中区域的模式
     */
    public boolean isAuto() {
        return mAutoSweepMapSurfaceView.isAuto();
    }

    /**
     * 分割模式
     */
    public void setSplitMode() {
        // All three flags are set before the type, so when the view enters AREA_EDIT it already
        // has split on and both move and rename off.
        mAutoSweepMapSurfaceView.setSplit(true);
        mAutoSweepMapSurfaceView.setMoveFlag(false);
        mAutoSweepMapSurfaceView.setRename(false);
        mAutoSweepMapSurfaceView.setType(MapType.AREA_EDIT);
    }

    /**
     * 合并模式
     */
    public void setMergeMode() {
        // This is the same as split mode except that split is false, so merge is AREA_EDIT with
        // all three flags off.
        mAutoSweepMapSurfaceView.setSplit(false);
        mAutoSweepMapSurfaceView.setRename(false);
        mAutoSweepMapSurfaceView.setMoveFlag(false);
        mAutoSweepMapSurfaceView.setType(MapType.AREA_EDIT);
    }

    /**
     * 重命名
     */
    public void setRenameMode() {
        // Rename is turned on and split off, so these mode methods never leave split and rename
        // set together.
        mAutoSweepMapSurfaceView.setSplit(false);
        mAutoSweepMapSurfaceView.setMoveFlag(false);
        mAutoSweepMapSurfaceView.setRename(true);
        mAutoSweepMapSurfaceView.setType(MapType.AREA_EDIT);
    }

    /**
     * 取消编辑
     */
    public void cancelMode() {
        // Undoes any edit mode: the three flags are turned off, the touched area and the click
        // state are cleared, and the type goes back to NONE through the two-argument setType with
        // false.
        mAutoSweepMapSurfaceView.setSplit(false);
        mAutoSweepMapSurfaceView.setRename(false);
        mAutoSweepMapSurfaceView.setMoveFlag(false);
        mAutoSweepMapSurfaceView.setTouchSweepArea(null);
        mAutoSweepMapSurfaceView.setmClickArea(false);
        mAutoSweepMapSurfaceView.setType(MapType.NONE, false);
        // This step is skipped when no map is loaded. Otherwise the colours are reset, the point
        // list is cleared without the robot, and the current map is passed back to setSweepMap so
        // it is applied again after the reset.
        if (mAutoSweepMapSurfaceView.getSweepMap() != null) {
            mAutoSweepMapSurfaceView.resetColors();
            mAutoSweepMapSurfaceView.clearPointList(false);
            mAutoSweepMapSurfaceView.setSweepMap(mAutoSweepMapSurfaceView.getSweepMap());
        }
    }

    /**
     * 得到所选区域的ID
     */
    public ArrayList<Integer> getAutoAreaId() {
        return mAutoSweepMapSurfaceView.getAutoAreaId();
    }

    public void setEditForbidArea(boolean isEdit) {
        this.mAutoSweepMapSurfaceView.setEditForbidArea(isEdit);
    }

    public void setAutoAreaInfo(ArrayList<SweepArea> autoAreas, boolean resetColor) {
        this.mAutoSweepMapSurfaceView.setAutoAreaInfo(autoAreas, resetColor);
    }

    public ArrayList<Integer> getAutoAreaNums() {
        return this.mAutoSweepMapSurfaceView.getAutoAreaNums();
    }

    public boolean checkForbidLegality() {
        return mAutoSweepMapSurfaceView.checkForbidLegality();
    }

    /**
     * @param sweepArea 设置选中区域，为选中区域添加特效
     */
    public void setTouchSweepArea(SweepArea sweepArea) {
        mAutoSweepMapSurfaceView.setTouchSweepArea(sweepArea);
    }

    public void setMoveFlag(boolean move) {
        this.mAutoSweepMapSurfaceView.setMoveFlag(move);
    }

    public Point getFlagPoint() {
        return mAutoSweepMapSurfaceView.getFlagPoint();
    }

    public Point getStartPoint() {
        return mAutoSweepMapSurfaceView.getStartPoint();
    }

    public Point getEndPoint() {
        return mAutoSweepMapSurfaceView.getEndPoint();
    }

    /**
     * There are two ways to clear the point list: this no-argument form and the showRobot form.
     * cancelMode uses the showRobot form with false.
     */
    public void clearPointList() {
        mAutoSweepMapSurfaceView.clearPointList();
    }

    public void clearPointList(boolean showRobot) {
        mAutoSweepMapSurfaceView.clearPointList(showRobot);
    }

    public SweepMap getSweepMap() {
        return mAutoSweepMapSurfaceView.getSweepMap();
    }

    public void setSweepMap(SweepMap map) {
        mAutoSweepMapSurfaceView.setSweepMap(map);
    }

    public void setSweepMap(SweepMap map, ArrayList<SweepArea> clearAreas) {
        mAutoSweepMapSurfaceView.setSweepMap(map, clearAreas);
    }

    public void setSweepPath(ArrayList<Point> mPathList) {
        mAutoSweepMapSurfaceView.setSweepPath(mPathList);
    }

    public void setSelectAutoIds(List<Integer> sortAutoIds) {
        this.mAutoSweepMapSurfaceView.setSelectAutoIds(sortAutoIds);
    }

    public ArrayList<Integer> getSortAutoIds() {
        return mAutoSweepMapSurfaceView.getSortAutoIds();
    }

    public ArrayList<SweepArea> getSortSweepAreas() {
        return mAutoSweepMapSurfaceView.getSortSweepAreas();
    }

    public void clearSortAutoIds() {
        mAutoSweepMapSurfaceView.clearSortAutoIds();
    }

    public int getType() {
        return mAutoSweepMapSurfaceView.getType();
    }

    /**
     * Within this class the type values come from MapType: the mode methods pass AREA_EDIT, and
     * cancelMode passes NONE through the two-argument form.
     */
    public void setType(int type) {
        this.mAutoSweepMapSurfaceView.setType(type);
    }

    /**
     * 根据当前的类型获取区域
     */
    public ArrayList<SweepArea> getSweepbidArrayListByType(int type) {
        // The type is forwarded as an int without any check here. MapType defines AREA_TYPE_FORBID
        // and AREA_TYPE_NORMOL as the area types.
        return mAutoSweepMapSurfaceView.getSweepbidArrayListByType(type);
    }

    public void setOnSurfaceCreatedListener(OnSweepMapSurfaceViewListener listener) {
        mAutoSweepMapSurfaceView.setOnSurfaceCreatedListener(listener);
    }

    public void setSweepArrayList(ArrayList<SweepArea> sweepArrayList) {
        mAutoSweepMapSurfaceView.setSweepArrayList(sweepArrayList);
    }

    public void setSweepArrayList(ArrayList<SweepArea> sweepArrayList, boolean isTemp) {
        mAutoSweepMapSurfaceView.setSweepArrayList(sweepArrayList, isTemp);
    }

    public ArrayList<SweepArea> getSweepArrayList() {
        return mAutoSweepMapSurfaceView.getSweepArrayList();
    }

    public ArrayList<SweepArea> getTempSweepArrayList() {
        return mAutoSweepMapSurfaceView.getTempSweepArrayList();
    }

    public SweepArea getFlagArea() {
        return mAutoSweepMapSurfaceView.getFlagArea();
    }

    /**
     * Each addSweepArea overload adds one more argument and returns the view's int result
     * unchanged, so the meaning of that int comes from the view.
     */
    public int addSweepArea(String sweepAreaStr) {
        return mAutoSweepMapSurfaceView.addSweepArea(sweepAreaStr);
    }

    public int addSweepArea(String sweepAreaStr, boolean isTemp) {
        return mAutoSweepMapSurfaceView.addSweepArea(sweepAreaStr, isTemp);
    }

    public int addSweepArea(String sweepAreaStr, boolean isTemp, int position) {
        return mAutoSweepMapSurfaceView.addSweepArea(sweepAreaStr, isTemp, position);
    }

    public int addSweepArea(String sweepAreaStr, boolean isTemp, int position, String imagePath) {
        return mAutoSweepMapSurfaceView.addSweepArea(sweepAreaStr, isTemp, position, imagePath);
    }

    public int addSweepArea(String sweepAreaStr, boolean sortSuccess, int position, String imagePath, float angle, float defaultAngle) {
        return mAutoSweepMapSurfaceView.addSweepArea(sweepAreaStr, sortSuccess, position, imagePath, angle, defaultAngle);
    }

    public void deleteSweepArea(SweepArea sweepArea) {
        mAutoSweepMapSurfaceView.deleteSweepArea(sweepArea);
    }

    /**
     * 删除区域
     *
     * @param sweepArea 要删除的区域
     */
    public void deleteTouchSweepArea(SweepArea sweepArea) {
        mAutoSweepMapSurfaceView.deleteTouchSweepArea(sweepArea);
    }

    public HashMap<Integer, StatisticBean> getStatisticBeans() {
        return mAutoSweepMapSurfaceView.getStatisticBeans();
    }

    /**
     * 设置分析后的信息
     *
     * @param statisticBeans HashMap<Integer, StatisticBean>的区域
     */
    public void setStatisticBeans(HashMap<Integer, StatisticBean> statisticBeans) {
        // The map is keyed by Integer and passed through as given. getTouchStatisticBean reads its
        // result back from the view, not from this object.
        mAutoSweepMapSurfaceView.setStatisticBeans(statisticBeans);
    }

    /**
     * 获取选中区域的统计信息
     */
    public StatisticBean getTouchStatisticBean() {
        return this.mAutoSweepMapSurfaceView.getTouchStatisticBean();
    }

    public SweepArea getTouchSweepArea() {
        return mAutoSweepMapSurfaceView.getTouchSweepArea();
    }

    /**
     * 设置地图配色
     */
    public void setMapColors(String topBackground, String arrowColor, String otherColors) {
        // Colours are passed as strings, as in setPathColor, and this class does no parsing on
        // them.
        mAutoSweepMapSurfaceView.setMapColors(topBackground, arrowColor, otherColors);
    }

    /**
     * 设置路径开关
     */
    public void setPathSwitch(ArrayList<String> switchState) {
        mAutoSweepMapSurfaceView.setPathSwitch(switchState);
    }

    /**
     * 设置路径id
     */
    public void setPathId(int pathId) {
        mAutoSweepMapSurfaceView.setPathId(pathId);
    }

    /**
     * 设置路径颜色
     */
    public void setPathColor(String pathColor) {
        mAutoSweepMapSurfaceView.setPathColor(pathColor);
    }

    /**
     * 设置是否隐藏路径
     */
    public void setPathHiding(int isHide) {
        // Hiding is given as an int, not a boolean, and forwarded as it is.
        mAutoSweepMapSurfaceView.setPathHiding(isHide);
    }

    public void clearSweepArea() {
        mAutoSweepMapSurfaceView.clearSweepArea();
    }

    public void clearSweep() {
        mAutoSweepMapSurfaceView.clearSweep();
    }

    public void clearSweepPoint() {
        mAutoSweepMapSurfaceView.clearSweepPoint();
    }

    public void resetColors() {
        mAutoSweepMapSurfaceView.resetColors();
    }

    /**
     * This overload forwards the isEfile flag; cancelMode uses the no-argument form.
     */
    public void resetColors(boolean isEfile) {
        mAutoSweepMapSurfaceView.resetColors(isEfile);
    }

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    public synchronized void draw(Canvas canvas) {
        mAutoSweepMapSurfaceView.draw(canvas);
    }

    /**
     * 获取地图的图片
     */
    public synchronized Bitmap getSweepMapBitmap(final SweepMap sweepMap, final int resId, final int pointSize, final int clearMap, BitmapLisenter lisenter) {
        // Both the return value and lisenter are passed straight through. The lock is held until
        // the view's call returns, so a slow bitmap request here holds up draw.
        return mAutoSweepMapSurfaceView.getSweepMapBitmap(sweepMap, resId, pointSize, clearMap, lisenter);
    }

    public void clearSweepMap(int clearMap) {
        // Unlike the two methods above, this one is not synchronized, so it can run while a draw
        // through this wrapper is in progress.
        mAutoSweepMapSurfaceView.clearSweepMap(clearMap);
    }
}
