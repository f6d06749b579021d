package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

/**
 * Surface view that draws the sweep map together with its areas, sweep path, charging dock and robot.
 */
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * 地图宽度
     */
    public int mWidth;

    /**
     * 地图高度
     */
    public int mHeight;

    public ArrayList<SweepArea> tempSweepArrayList;
    public int pathId;
    /**
     * 当前清扫次数
     */
    public int curCleanTime = 1;
    /**
     * 最大可选择数
     */
    public int maxSelect = -1;
    /**
     * 扫地机是否跟随
     */
    public boolean isRobotCaseFollow = false;
    /**
     * 地图房间选择模式
     */
    public int roomSelectType = 0;
    /**
     * 房间（自动区域类型）是否显示区域信息
     */
    public boolean showAutoAreaMsg = true;
    /**
     * 房间（自动区域类型）是否显示名称
     */
    public boolean showAutoAreaName = true;
    /**
     * 房间（自动区域类型）是否显示编号
     */
    public boolean showAutoAreaSort = true;
    /**
     * 房间（自动区域类型）是否显示选中图标
     */
    public boolean showAutoAreaSelectedIcon = true;
    /**
     * 单位
     */
    public MapConfig.Units units = MapConfig.Units.METER;
    public ArrayList<SweepArea> orTempSweepAreaList = null;
    /**
     * 是否隐藏激活区域
     */
    public MapConfig.HideActiveArea activeAreaType = MapConfig.HideActiveArea.NONE;
    /**
     * 是否处于编辑状态
     */
    public boolean isEdit;
    /**
     * 是否编辑禁区
     */
    public boolean editForbidArea;

    /**
     * 获取清扫区域是否区域变化
     *
     * @return true-清扫区域有变化
     */
    public boolean getAreaIsEdited() {
        // The non-short-circuit & evaluates both null checks, and the branch is entered only when
        // both lists exist.
        if (orTempSweepAreaList != null & mSweepAreaArrayList != null) {
            if (orTempSweepAreaList.size() != mSweepAreaArrayList.size()) {
                return true;
            }
            for (SweepArea sweepArea : mSweepAreaArrayList) {
                // The area being touched is compared in place of its stored copy, so edits still
                // in progress count as changes.
                if (mTouchSweepArea != null && mTouchSweepArea.getId() == sweepArea.getId()) {
                    sweepArea = mTouchSweepArea;
                }
                boolean flagOne = false;
                boolean flagTwo = false;
                for (SweepArea oriSweepArea : orTempSweepAreaList) {
                    if (sweepArea.getId() != oriSweepArea.getId()) {
                        continue;
                    }
                    // Tag and active are compared with equals on the current area, so a null tag
                    // or active value there throws.
                    if (!sweepArea.getTag().equals(oriSweepArea.getTag()) || !sweepArea.getActive().equals(oriSweepArea.getActive())) {
                        flagOne = true;
                        flagTwo = true;
                        break;
                    }
                    if (sweepArea.getPointArrayList() != null & oriSweepArea.getPointArrayList() != null) {
                        if (sweepArea.getPointArrayList().size() != oriSweepArea.getPointArrayList().size()) {
                            flagOne = true;
                            flagTwo = true;
                            break;
                        }
                        boolean isHave = false;
                        for (Point point : sweepArea.getPointArrayList()) {
                            isHave = false;
                            for (Point point1 : oriSweepArea.getPointArrayList()) {
                                // Points are matched by their string form, so the order of points
                                // is ignored, only membership; with equal sizes, duplicated points
                                // can hide a change.
                                if (point.toString().equals(point1.toString())) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                flagOne = true;
                                break;
                            }
                        }
                        flagTwo = true;
                    } else if (sweepArea.getPointArrayList() == null & oriSweepArea.getPointArrayList() == null) {
                        flagTwo = true;
                        continue;
                    } else {
                        flagOne = true;
                        flagTwo = true;
                        break;
                    }
                }
                // 原始列表中没有同id的区域也算作变化
                if (flagOne || !flagTwo) {
                    return true;
                }
            }
            return false;
        } else if (orTempSweepAreaList == null || orTempSweepAreaList.size() == 0) {
            if (mSweepAreaArrayList == null || mSweepAreaArrayList.size() == 0) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<Integer> getAutoAreaId() {
        ArrayList<Integer> idArray = null;
        if (autoAreaId != null) {
            idArray = new ArrayList<>();
            // Only rooms whose selection flag is true are returned; null is returned only when
            // autoAreaId itself is null.
            for (Map.Entry entry : autoAreaId.entrySet()) {
                if ((Boolean) entry.getValue()) {
                    idArray.add((Integer) entry.getKey());
                }
            }
        }
        return idArray;
    }

    public ArrayList<Integer> getAutoAreaNums() {
        return autoAreaNums;
    }

    public int getCurCleanTime() {
        return curCleanTime;
    }

    public Point getEndPoint() {
        Point point;
        // Fewer than two recorded points yields null, not a single point.
        if (mOrignalPList.size() >= 2) {
            point = CoordinateConversionUtil.pixelToPoint(new Point((int) mOrignalPList.get(mOrignalPList.size() - 1).x,
                    (int) mOrignalPList.get(mOrignalPList.size() - 1).y), mSweepMap, mMapScale, mMapOriginPoint);
        } else {
            point = null;
        }
        return point;
    }

    public SweepArea getFlagArea() {
        if (mFlagArea != null) {
            mFlagArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
        }
        return mFlagArea;
    }

    public Point getFlagPoint() {
        // mFlagArea must be set before calling this, or it throws.
        Point center = CoordinateConversionUtil.getCenterPoint(mFlagArea.getPointArrayList());
        return CoordinateConversionUtil.pixelToPoint(center, mSweepMap, mMapScale, mMapOriginPoint);
    }

    public MapConfig.HideActiveArea getHideActiveAreaType() {
        return activeAreaType;
    }

    /**
     * 获取地图原点
     *
     * @return 地图原点
     */
    public PointF getMapOriginPoint() {
        return mMapOriginPoint;
    }

    public float getMapScale() {
        return mMapScale;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    /**
     * 获取OnSweepMapSurfaceView对象
     *
     * @return OnSweepMapSurfaceViewListener
     */
    public OnSweepMapSurfaceViewListener getOnSweepMapSurfaceViewListener() {
        return mOnSweepMapSurfaceViewListener;
    }

    public int getPathId() {
        return pathId;
    }

    public int getRoomSelectType() {
        return roomSelectType;
    }

    public ArrayList<Integer> getSortAutoIds() {
        return sortAutoIds;
    }

    public ArrayList<SweepArea> getSortSweepAreas() {
        return sortSweepAreas;
    }

    public Point getStartPoint() {
        Point point = null;
        if (mOrignalPList.size() >= 2) {
            point = CoordinateConversionUtil.pixelToPoint(new Point((int) mOrignalPList.get(0).x,
                    (int) mOrignalPList.get(0).y), mSweepMap, mMapScale, mMapOriginPoint);
        }
        return point;
    }

    public HashMap<Integer, StatisticBean> getStatisticBeans() {
        return mStatisticBeans;
    }

    public ArrayList<SweepArea> getSweepArrayList() {
        return mSweepAreaArrayList;
    }

    public SweepMap getSweepMap() {
        return mSweepMap;
    }

    public synchronized Bitmap getSweepMapBitmap(SweepMap map, int map_points_scale, int areaNums, int areaType, BitmapLisenter lisenter) {
        int canvasIntColor = Color.parseColor(canvasColor);
        BaseLogUtils.e("recyclerview=" + Thread.currentThread().toString());
        int inMapIntColor = Color.parseColor(inMapColor);
        int boundMapIntColor = Color.parseColor(boundMapColor);
        if (map != null) {
            try {
                // The encoded string must match the declared length before decoding; on any
                // mismatch the previously built mBitmap is returned unchanged, which may be null
                // if no map was drawn yet.
                if (map.getMap().length() != map.getBase64_len()) {
                    return mBitmap;
                }
                // Spaces are turned back into '+' before decoding, since a Base64 payload carried
                // through a URL-style channel can arrive with '+' replaced by spaces; the fixed
                // string is also written back into the map object.
                String message = map.getMap().replace(" ", "+");
                map.setMap(message);
                byte[] base64 = Base64.decode(map.getMap(), Base64.DEFAULT);
                // The decoded byte count must equal the declared compressed length, so a truncated
                // or padded payload is rejected before decompression is attempted.
                if (base64.length != map.getLz4_len()) {
                    return mBitmap;
                }
                LZ4SafeDecompressor decompressor = LZ4Factory.fastestInstance().safeDecompressor();
                // One byte per map cell, so the buffer is width times height; for a 400 by 300 map
                // that is 120000 bytes.
                byte[] mapBitmapArray = new byte[map.getWidth() * map.getHeight()];
                // The map is used only when decompression fills exactly width times height bytes;
                // a shorter result leaves cells undefined, so the old bitmap is kept instead.
                if (decompressor.decompress(base64, 0, base64.length, mapBitmapArray, 0) != map.getWidth() * map.getHeight()) {
                    return mBitmap;
                }
                // Room numbers are rebuilt from scratch for each decoded map, so numbers from an
                // earlier map never linger.
                autoAreaNums.clear();
                int[] data = new int[mapBitmapArray.length];
                // 地图数据按行上下翻转后填入像素数组
                for (int i = 0; i < map.getHeight(); i++) {
                    for (int j = 0; j < map.getWidth(); j++) {
                        // Source row i is read from the bottom, so the map's first stored row ends
                        // up as the last bitmap row; for height 300, source row 0 fills target row
                        // 299.
                        int index = (map.getHeight() - 1 - i) * map.getWidth() + j;
                        // Bytes are signed in Java, so masking with 0xFF yields the cell value in
                        // the range 0 to 255 that the comparisons below expect.
                        int flag = mapBitmapArray[index] & 0xFF;
                        int index_ = map.getWidth() * i + j;
                        if (flag == 0) {
                            data[index_] = boundMapIntColor;
                            continue;
                        }
                        if (flag == 127) {
                            data[index_] = canvasIntColor;
                            continue;
                        }
                        if (flag == 255) {
                            data[index_] = inMapIntColor;
                            continue;
                        }
                        // Any value other than 0, 127 and 255 is treated as a room number; each
                        // distinct number is recorded once, in the order it is first met.
                        if (!autoAreaNums.contains(flag)) {
                            autoAreaNums.add(flag);
                        }
                        // After the 0xFF mask the value is never negative, so the modulo picks a
                        // palette entry directly and room numbers beyond the palette size reuse
                        // colors; an empty mMapColors array would make this throw and return the
                        // old bitmap.
                        int mapColorIndex = Math.abs(flag);
                        data[index_] = mMapColors[mapColorIndex % mMapColors.length];
                    }
                }
                int pf_width = map.getWidth();
                int pf_height = map.getHeight();
                Bitmap mapBitmapSrc = Bitmap.createBitmap(data, pf_width, pf_height, Bitmap.Config.RGB_565);
                // calParams2 runs before the output bitmap is created and before area vertices are
                // converted, because both rely on the view size, mMapScale, mMapOriginPoint and
                // mMapMatrix that it prepares for this map.
                calParams2(map);
                mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
                // Copying with the mutable flag set ensures the Canvas below can draw into the
                // bitmap.
                mBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
                if (map.getArea() != null) {
                    for (SweepArea sa : map.getArea()) {
                        // Area vertices are converted to pixel points with the current scale and
                        // origin, so this must run after calParams2 and before the area paths are
                        // drawn.
                        sa.vertexsToPointArrayList(map, mMapScale, mMapOriginPoint);
                        if ("display".equals(sa.getActive())) {
                            sa.initFurnitureVertexs();
                        }
                    }
                }
                // The dock point is prepared on the map before the dock is drawn further down.
                map.setChargeHandlePoint();
                Canvas mapCanvas = new Canvas(mBitmap);
                mapCanvas.drawColor(canvasIntColor);
                mapCanvas.drawBitmap(mapBitmapSrc, mMapMatrix, mPaintArea);
//                绘制激活区域
                if (map.getArea() != null) {
                    for (SweepArea sa : map.getArea()) {
                        String active = sa.getActive();
                        // Switching on a null active value would throw; that is caught below and
                        // the method returns whatever mBitmap holds at that moment. An unknown
                        // value keeps the paint color from the previous area.
                        switch (active) {
                            case "normal":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_normal));
                                mPaintAreaColor.setAlpha(127);
                                break;
                            case "depth":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_depth));
                                mPaintAreaColor.setAlpha(127);
                                break;
                            case "forbid":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_forbid));
                                // Forbidden areas use the adjustable forbidAlpha, while every
                                // other type stays at half opacity (127).
                                mPaintAreaColor.setAlpha(forbidAlpha);
                                break;
                            case "point":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_normal));
                                mPaintAreaColor.setAlpha(127);
                                break;
                            default:
                                break;
                        }
                        if (sa.getPath() != null) {
                            mapCanvas.drawPath(sa.getPath(), mPaintAreaColor);
                        }
                    }
                }

                ArrayList<Point> pList = new ArrayList<>();
                if (map.getPosArray() != null) {
                    for (int[] ints : map.getPosArray()) {
                        pList.add(new Point(ints[0], ints[1]));
                    }
                }
                if (pList.size() > 0) {
                    mSweepPath.reset();
                    Point point = CoordinateConversionUtil.pointToPixel(pList.get(0), map, mMapScale, mMapOriginPoint);
                    mSweepPath.moveTo(point.x, point.y);
                    // Every segment is a quadratic curve whose control point is the previous point
                    // and whose end point is the current one, so the line bends at the recorded
                    // positions rather than joining them with straight strokes.
                    for (int i = 1; i < pList.size(); i++) {
                        Point p1 = CoordinateConversionUtil.pointToPixel(pList.get(i - 1), map, mMapScale, mMapOriginPoint);
                        Point p2 = CoordinateConversionUtil.pointToPixel(pList.get(i), map, mMapScale, mMapOriginPoint);
                        mSweepPath.quadTo(p1.x, p1.y, p2.x, p2.y);
                    }
                    mapCanvas.drawPath(mSweepPath, mPaintPath);
                }
//                充电桩
                if (map.getChargeHandlePoint() != null) {
                    Point tempPoint = map.getChargeHandlePoint();
                    Point handlePoint = CoordinateConversionUtil.pointToPixel(tempPoint, map, mMapScale, mMapOriginPoint);

                    Matrix mHandleMatrix = new Matrix();
                    float sx = 1;
                    float sy = 1;
                    int c_w = mBatteryBitmap.getWidth() / 2;
                    int c_h = mBatteryBitmap.getHeight() / 2;
                    // The dock angle arrives in thousandths of a radian; the minus sign flips its
                    // turning direction and a quarter turn is added. For example, 1571 gives about
                    // -1.571 + 1.571 = 0 rad, which is 0 degrees.
                    float angle = (float) Math.toDegrees((-map.getChargeHandlePhi() / 1000f) + Math.PI / 2);
                    mHandleMatrix.postRotate(angle, c_w, c_h);
                    mHandleMatrix.postScale(sx, sy, c_w, c_h);
                    // Rotating about the icon centre and then moving it by half its size places
                    // the icon's centre on the dock position.
                    mHandleMatrix.postTranslate(handlePoint.x - c_w, handlePoint.y - c_h);
                    mapCanvas.drawBitmap(mBatteryBitmap, mHandleMatrix, mPaintArea);
                }
//                绘制机器人
                if (pList.size() > 0) {
                    // The robot is drawn at the last recorded path position, which is also stored
                    // in mSweepPoint.
                    mSweepPoint = pList.get(pList.size() - 1);
                    if (mSweepPoint != null) {
                        Point robotPoint = CoordinateConversionUtil.pointToPixel(mSweepPoint, map, mMapScale, mMapOriginPoint);
                        Matrix mRobotMatrix = new Matrix();
                        float sx = 1;
                        float sy = 1;
                        int c_w = mRobotBitmap.getWidth() / 2;
                        int c_h = mRobotBitmap.getHeight() / 2;
                        // The robot icon is always turned by a fixed 90 degrees and does not
                        // follow the robot's heading.
                        float angle = (float) Math.toDegrees(Math.PI / 2);
                        mRobotMatrix.postRotate(angle, c_w, c_h);
                        mRobotMatrix.postScale(sx, sy, c_w, c_h);
                        mRobotMatrix.postTranslate(robotPoint.x - c_w, robotPoint.y - c_h);
                        mapCanvas.drawBitmap(mRobotBitmap, mRobotMatrix, mPaintArea);
                    }
                }
                if (lisenter != null) {
                    lisenter.onResultBitmap(mBitmap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Returning from finally means the method always returns mBitmap, even after an
                // exception; a failure partway through can leave a half-drawn new bitmap.
                return mBitmap;
            }
        } else {
            return mBitmap;
        }
    }

    public ArrayList<SweepArea> getSweepbidArrayListByType(int type) {
        // The local list shadows the field; type 0 picks forbidden areas, type 1 picks normal and
        // depth areas, and any other type returns an empty list.
        ArrayList<SweepArea> mSweepAreaArrayList = new ArrayList<>();
        if (this.mSweepAreaArrayList != null) {
            for (SweepArea sweepArea : this.mSweepAreaArrayList) {
                if (type == 0) {//禁区
                    if ("forbid".equals(sweepArea.getActive())) {
                        mSweepAreaArrayList.add(sweepArea);
                    }
                }
                if (type == 1) {//清扫区域
                    if ("normal".equals(sweepArea.getActive()) || "depth".equals(sweepArea.getActive())) {
                        mSweepAreaArrayList.add(sweepArea);
                    }
                }
            }
        }
        return mSweepAreaArrayList;
    }

    public ArrayList<SweepArea> getTempSweepArrayList() {
        return tempSweepArrayList;
    }

    public StatisticBean getTouchStatisticBean() {
        return mTouchStatisticBean;
    }

    public SweepArea getTouchSweepArea() {
        SweepArea sweepArea = null;
        sweepArea = mTouchSweepArea;
        return sweepArea;
    }

    public int getType() {
        return mType;
    }

    public MapConfig.Units getUnits() {
        return units;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isAutoMap() {
        return autoAreaId != null && autoAreaId.size() > 0;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isEditForbidArea() {
        return editForbidArea;
    }

    public boolean isHistoryMap() {
        return isHistoryMap;
    }

    public boolean isMoveFlag() {
        return mMoveFlag;
    }

    public boolean isRobotCaseFollow() {
        return isRobotCaseFollow;
    }

    public boolean isShowAutoAreaMsg() {
        return showAutoAreaMsg;
    }

    public boolean isShowAutoAreaName() {
        return showAutoAreaName;
    }

    public boolean isShowAutoAreaSelectedIcon() {
        return showAutoAreaSelectedIcon;
    }

    public boolean isShowAutoAreaSort() {
        return showAutoAreaSort;
    }

    /**
     * 判断是否已经创建
     *
     * @return true-创建
     */
    public boolean isSurfaceViewCreated() {
        return isSurfaceViewCreated;
    }

    public boolean ismClickArea() {
        return mClickArea;
    }

    /**
     * 地图放大倍数
     */
    public float mMapScale = 1;
    /**
     * 清扫区域
     */
    public ArrayList<SweepArea> mSweepAreaArrayList;
    /**
     * 清扫路径
     */
    public Path mSweepPath;
    /**
     * 清扫点
     */
    public Point mSweepPoint;
    /**
     * 标志区域
     */
    public SweepArea mFlagArea;
    /**
     * 地图
     */
    public SweepMap mSweepMap;
    /**
     * 地图矩阵
     */
    public Matrix mMapMatrix;
    /**
     * 地图原点
     */
    public PointF mMapOriginPoint;
    /**
     * 路径画笔
     */
    public Paint mPaintPath;
    /**
     * 区域画笔
     */
    public Paint mPaintArea;
    /**
     * 区域画笔
     */
    public Paint mPaintAreaColor;
    /**
     * 扫地机图标
     */
    public Bitmap mRobotBitmap;
    /**
     * 充电桩图标
     */
    public Bitmap mBatteryBitmap;
    public Bitmap mBitmap;
    /**
     * 地图边界颜色
     */
    public String boundMapColor;
    /**
     * 地图内部颜色
     */
    public String inMapColor;
    /**
     * 地图数据中无效值的颜色
     */
    public String canvasColor;
    /*******************************
     *---------自动分割地图相关变量--------*|
     ********************************/
    public ArrayList<SweepArea> sortSweepAreas;
    public ArrayList<Integer> sortAutoIds;
    /**
     * 控件是否创建
     */
    public boolean isSurfaceViewCreated = false;
    /**
     * 地图是否被移动
     */
    public boolean mMoveFlag = false;
    /**
     * 地图是否被点击
     */
    public boolean mClickArea = false;
    /**
     * 地图类型
     */
    public int mType = 0;
    /**
     * 自动区域id集合（房间id与房间选择状态）
     */
    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();
    public ArrayList<Integer> autoAreaNums = new ArrayList<>();
    /**
     * 自动清扫区域集合
     */
    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>();
    /**
     * 触摸的自动区域统计信息
     */
    public StatisticBean mTouchStatisticBean;
    /**
     * 自动清扫
     */
    public boolean isAuto = false;
    /**
     * 初始点 集合
     */
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();

    /**
     * 清扫地图回调接口
     */
    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    /**
     * 侦听事件触摸区域
     */
    public SweepArea mTouchSweepArea;
    /**
     * 历史地图
     */
    public boolean isHistoryMap = false;
    /**
     * 禁区透明度
     */
    public int forbidAlpha = 127;
    /**
     * 颜色集合
     */
    public int[] mMapColors;
}
