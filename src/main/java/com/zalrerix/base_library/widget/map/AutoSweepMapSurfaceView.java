package com.zalrerix.base_library.widget.map;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;

/**
 * ClassName: AutoSweepMapSurfaceView
 * Description: 扫地地图分区、设置清扫/虚拟墙/禁扫区SurfaceView
 */
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    public static float forbidWallWidth = 3.0F;
    public boolean editForbidArea;
    public PointF forbidWallDelPoint;
    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    public SweepArea mTouchSweepArea;
    public Point mTouchSweepAreaPoint;
    public ArrayList<SweepArea> mSweepAreaArrayList;
    public SweepMap mSweepMap;
    public float areaMinWidth = 0.5F;    // 房间编辑最小的宽度 m
    /**
     * 地图偏移点
     */
    public PointF mMapOriginPoint;
    /**
     * 地图缩放比例
     */
    public float mMapScale = 1.0F;
    /**
     * 是否为地图分区模式
     */
    public boolean mIsSplitMap;
    public int mMapMode = 0;
    public float mTouchX;
    public float mTouchY;
    public long mTouchTime;
    public long mForbidWallTouchTime;
    public boolean mClickArea = false;
    public boolean isAuto = false;//是否手动分区
    public PointF mAutoLStartPoint;//手动分区直线开始点坐标
    public PointF mAutoLMovePoint;//手动分区直线到达的点坐标
    public boolean isRename = false;//是否是修改房间名称
    public ArrayList<PointF> mPointList = new ArrayList<>();//手动分区点坐标集合
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();//手动分区点坐标集合
    public ArrayList<Integer> autoAreaNums = new ArrayList<>();//手动分区块数
    public RectF mRectF;
    public Region mRegion;

    /**
     * 触摸事件控制
     */
    private void areaEdit(MotionEvent event) {
        float mAEventX = event.getX();
        float mAEventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isAuto) {//手动分区时
                    if (mIsSplitMap) {
                        // Manual splitting stops at 15 areas. A new stroke is refused, any partial
                        // line is cleared, and the listener gets the current count so it can tell
                        // the user.
                        if (autoAreaNums.size() >= 15) {
                            mOrignalPList.clear();
                            mPointList.clear();
                            if (mOnSweepMapSurfaceViewListener != null) {
                                mOnSweepMapSurfaceViewListener.maxSplitArea(autoAreaNums.size());
                            }
                            return;
                        }
                        // The same PointF object is put in both lists, so the two lists share
                        // their start point rather than holding copies.
                        mAutoLStartPoint = new PointF(mAEventX, mAEventY);
                        mPointList.clear();
                        mPointList.add(mAutoLStartPoint);
                        mOrignalPList.clear();
                        mOrignalPList.add(mAutoLStartPoint);
                    }
                    mTouchX = mAEventX;
                    mTouchY = mAEventY;
                    mTouchTime = System.currentTimeMillis();
                    break;
                }
                // The delete handle of a virtual wall (name "wall", forbid type "all") counts as
                // touched within 20 raw pixels on each axis. Only the time is stored here, and the
                // tap is confirmed on UP.
                if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                    if (forbidWallDelPoint != null && Math.abs(forbidWallDelPoint.x - mAEventX) <= 20.0F && Math.abs(forbidWallDelPoint.y - mAEventY) <= 20.0F) {
                        mForbidWallTouchTime = System.currentTimeMillis();
                    }
                }

                if (mTouchSweepArea != null && mTouchSweepArea.getPointArrayList() != null) {
                    for (int i = 0; i < mTouchSweepArea.getPointArrayList().size(); i++) {
                        Point tmp = mTouchSweepArea.getPointArrayList().get(i);
                        // Each vertex of the selected area has a hit box 20dp to each side. The
                        // first vertex found wins, except on a virtual wall.
                        if (mAEventX >= tmp.x - DensityUtil.dip2px(20.0F) && mAEventX <= tmp.x + DensityUtil.dip2px(20.0F) && mAEventY >= tmp.y - DensityUtil.dip2px(20.0F) && mAEventY <= tmp.y + DensityUtil.dip2px(20.0F)) {
                            mTouchSweepAreaPoint = tmp;
                            mTouchX = mAEventX;
                            mTouchY = mAEventY;
                            mTouchTime = System.currentTimeMillis();
                            mClickArea = true;
                            //虚拟墙只有两端的点（0、3）直接选中，其余点继续查找
                            if (!"wall".equals(mTouchSweepArea.getName()) || !"all".equals(mTouchSweepArea.getForbidType()) || i == 0 || i == 3) {
                                return;
                            }
                        }
                    }
                }

                Path path = mTouchSweepArea != null ? mTouchSweepArea.getPath() : null; // 这里getPath()已经是在画布上标注的点
                if (path != null) {
                    path.computeBounds(mRectF, true);
                    if ("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {//虚拟墙检测长度减少，以免和其他区域一直冲突
                        // For a wall, the clip rectangle is moved half a wall width left on both
                        // sides, which makes the hit test a little narrower than the drawn path.
                        Region region = new Region((int) (mRectF.left - forbidWallWidth / 2), (int) mRectF.top, (int) (mRectF.right - forbidWallWidth / 2), (int) mRectF.bottom);
                        mRegion.setPath(path, region);
                    } else {
                        Region region = new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom);
                        mRegion.setPath(path, region);
                    }
                    // A hit inside the selected area's body keeps mTouchSweepAreaPoint as set by
                    // the vertex scan, if any. The MOVE case then moves a single vertex, or the
                    // whole shape when it is null.
                    if (mRegion.contains((int) mAEventX, (int) mAEventY)) {
                        mTouchX = mAEventX;
                        mTouchY = mAEventY;
                        mClickArea = true;
                        return;
                    }
                }

                if (null != mSweepAreaArrayList) {
                    for (SweepArea area : mSweepAreaArrayList) {
                        String appModel = area.getActive();
                        // Only areas on the current layer are considered. Forbid areas are tested
                        // when editForbidArea is true, and all others when it is false.
                        if ("forbid".equals(appModel) == editForbidArea) {
                            // A wall is only a thin strip, so it gets a wider hit quad built 60px
                            // to each side of the line from point 0 to point 3.
                            if ("wall".equals(area.getName()) && "all".equals(area.getForbidType()) && area.getPointArrayList() != null && area.getPointArrayList().size() > 3) {
                                Point p1 = area.getPointArrayList().get(0);
                                Point p2 = area.getPointArrayList().get(3);
                                ArrayList<Point> list = new ArrayList<>();
                                // Vertical wall. The slope is undefined, so the quad is offset
                                // purely along x.
                                if (p1.x - p2.x == 0) {
                                    Point p3 = new Point(p1.x - 60, p1.y);
                                    Point p4 = new Point(p1.x + 60, p1.y);
                                    Point p5 = new Point(p2.x + 60, p2.y);
                                    Point p6 = new Point(p2.x - 60, p2.y);
                                    list.add(p3);
                                    list.add(p4);
                                    list.add(p5);
                                    list.add(p6);
                                } else if (p1.y - p2.y == 0) {
                                    Point p3 = new Point(p1.x, p1.y - 60);
                                    Point p4 = new Point(p1.x, p1.y + 60);
                                    Point p5 = new Point(p2.x, p2.y + 60);
                                    Point p6 = new Point(p2.x, p2.y - 60);
                                    list.add(p3);
                                    list.add(p4);
                                    list.add(p5);
                                    list.add(p6);
                                } else {
                                    // General case. The perpendicular slope is -dx/dy, and x is
                                    // chosen so that (x, konw*x) has length 60. Example: for a
                                    // wall at 45°, konw = -1 and x ≈ 42.4, so the offset is (42,
                                    // -42).
                                    float konwY = p2.y - p1.y;
                                    float konwX = p2.x - p1.x;
                                    float konw = -1 / (konwY / konwX);
                                    // Casting to int truncates, so the real offset can fall
                                    // slightly short of 60px.
                                    float x = (float) Math.sqrt((60 * 60) / (1 + konw * konw));
                                    //考虑多种情况
                                    int AUTO_WALL_HEIGHT_X = (int) (x);
                                    int AUTO_WALL_HEIGHT_Y = (int) (konw * x);
                                    Point p3 = new Point(p1.x - AUTO_WALL_HEIGHT_X, p1.y - AUTO_WALL_HEIGHT_Y);
                                    Point p4 = new Point(p1.x + AUTO_WALL_HEIGHT_X, p1.y + AUTO_WALL_HEIGHT_Y);
                                    Point p5 = new Point(p2.x + AUTO_WALL_HEIGHT_X, p2.y + AUTO_WALL_HEIGHT_Y);
                                    Point p6 = new Point(p2.x - AUTO_WALL_HEIGHT_X, p2.y - AUTO_WALL_HEIGHT_Y);
                                    list.add(p3);
                                    list.add(p4);
                                    list.add(p5);
                                    list.add(p6);
                                }
                                // The four points are joined in the order p3, p4, p5, p6. This
                                // walks around the rectangle and never crosses the diagonals.
                                Path path1 = new Path();
                                for (int i = 0; i < list.size(); i++) {
                                    Point point = list.get(i);
                                    float x = point.x;
                                    float y = point.y;
                                    if (i == 0) {
                                        path1.moveTo(x, y);
                                    } else {
                                        path1.lineTo(x, y);
                                    }
                                }
                                path1.close();
                                path1.computeBounds(mRectF, true);
                                Region region1 = new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom);
                                mRegion.setPath(path1, region1);
                                if (mRegion.contains((int) mAEventX, (int) mAEventY)) {
                                    mTouchX = mAEventX;
                                    mTouchY = mAEventY;
                                    mTouchSweepArea = area;
                                    mClickArea = true;
                                    if (null != mOnSweepMapSurfaceViewListener) {
                                        mOnSweepMapSurfaceViewListener.clickSweepArea(area, false);
                                    }
                                    draw(null);
                                    return;
                                }
                            }
                            // If the wall quad misses, the wall's own path is still tested below.
                            // Other areas go straight to this test.
                            path = area.getPath();
                            if (path != null) {
                                path.computeBounds(mRectF, true);
                                Region region = new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom);
                                mRegion.setPath(path, region);
                                if (mRegion.contains((int) mAEventX, (int) mAEventY)) {
                                    mTouchX = mAEventX;
                                    mTouchY = mAEventY;
                                    mTouchSweepArea = area;
                                    mClickArea = true;
                                    if (null != mOnSweepMapSurfaceViewListener) {
                                        mOnSweepMapSurfaceViewListener.clickSweepArea(area, false);
                                    }
                                    draw(null);
                                    return;
                                }
                            }
                        }
                    }
                }
                // Nothing was hit, so the selection handle and drag state are cleared, but
                // mTouchSweepArea is kept.
                mTouchSweepAreaPoint = null;
                mClickArea = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAuto) {
                    // Points from the drawn line are collected only while under the area limit and
                    // when mMapMode is not 2. Otherwise the whole stroke is dropped.
                    if (mIsSplitMap && autoAreaNums.size() < 15 && mMapMode != 2) {
                        mAutoLMovePoint = new PointF(mAEventX, mAEventY);
                        mPointList.add(mAutoLMovePoint);
                        mOrignalPList.add(mAutoLMovePoint);
                    } else {
                        mOrignalPList.clear();
                        mPointList.clear();
                    }
                    mTouchX = mAEventX;
                    mTouchY = mAEventY;
                } else if (mClickArea && null != mTouchSweepArea) {
                    // The change is measured from the last event, not from DOWN, because mTouchX
                    // and mTouchY are updated after every MOVE.
                    float distanceX = mAEventX - mTouchX;
                    float distanceY = mAEventY - mTouchY;
                    ArrayList<Point> pointArrayList = mTouchSweepArea.getPointArrayList();
                    // 图形整体移动
                    if (mTouchSweepAreaPoint == null) {
                        for (Point point : pointArrayList) {
                            // Casting to int each step drops fractions, so a slow drag can lag
                            // behind the finger.
                            point.set((int) (point.x + distanceX), (int) (point.y + distanceY));
                        }
                    }
                    // 单一顶点移动
                    else {
                        // Dragging one end of a wall moves that end. Points 1 and 2 are then
                        // rebuilt as the other edge, forbidWallWidth pixels off along the
                        // perpendicular.
                        if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                            if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 0) { //选中为虚拟墙第一个点
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                mTouchSweepAreaPoint.set(x, y);
                                //x 都相等，导致无法计算斜率，对x相等的情况进行处理
                                if (pointArrayList.get(3).x - x == 0) {
                                    pointArrayList.get(1).set((int) (x + forbidWallWidth), y);
                                    pointArrayList.get(2).set((int) (pointArrayList.get(3).x + forbidWallWidth), pointArrayList.get(3).y);
                                } else if (pointArrayList.get(3).y - y == 0) {//y相等，斜率为0，对垂直线点重新赋值
                                    pointArrayList.get(1).set(x, (int) (y - forbidWallWidth));
                                    pointArrayList.get(2).set(pointArrayList.get(3).x, (int) (pointArrayList.get(3).y - forbidWallWidth));
                                } else {
                                    // The perpendicular has slope -1/k, and the offset (w, cunx*w)
                                    // has length forbidWallWidth. Example: for k = 1 with width 3,
                                    // cunx = -1 and w ≈ 2.12, which truncates to (2, -2).
                                    float k = (float) (pointArrayList.get(3).y - y) / (pointArrayList.get(3).x - x);
                                    float cunx = -1 / k;
                                    float mXWidthNew = (float) Math.sqrt((forbidWallWidth * forbidWallWidth) / (1 + cunx * cunx));
                                    pointArrayList.get(1).set(x + (int) mXWidthNew, y + (int) (cunx * mXWidthNew));
                                    pointArrayList.get(2).set(pointArrayList.get(3).x + (int) mXWidthNew, pointArrayList.get(3).y + (int) (cunx * mXWidthNew));
                                }
                            }else if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 3) { // 选中虚拟墙另一端的点
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                Log.i("mmoo","@@@@3333");
                                mTouchSweepAreaPoint.set(x, y);
                                if (pointArrayList.get(0).x - x == 0) { // x相等，竖直方向
                                    pointArrayList.get(1).set((int) (pointArrayList.get(0).x + forbidWallWidth), pointArrayList.get(0).y);
                                    pointArrayList.get(2).set((int) (x + forbidWallWidth), y);
                                } else if( pointArrayList.get(0).y - y == 0){
                                    pointArrayList.get(1).set( pointArrayList.get(0).x,(int) (pointArrayList.get(0).y - forbidWallWidth));
                                    pointArrayList.get(2).set(x, (int) (y - forbidWallWidth));
                                }else { // 按垂线方向偏移墙宽
                                    // This mirrors the point-0 case with the roles of the two ends
                                    // swapped. The offset direction is the same so the edge stays
                                    // on the same side.
                                    float k = (float) (y - pointArrayList.get(0).y) / (x - pointArrayList.get(0).x);
                                    float cunx = -1 / k;
                                    float mXWidthNew = (float) Math.sqrt((forbidWallWidth * forbidWallWidth) / (1 + cunx * cunx));
                                    pointArrayList.get(1).set(pointArrayList.get(0).x + (int) mXWidthNew, pointArrayList.get(0).y + (int) (cunx * mXWidthNew));
                                    pointArrayList.get(2).set(x + (int) mXWidthNew, y + (int) (cunx * mXWidthNew));
                                }
                            }
                        } else if ("room".equals(mTouchSweepArea.getAppModel())) {
                            // A room is an axis-aligned rectangle. The code reads points 0 and 2
                            // as opposite corners (0 has the smaller x and y), and 1 and 3 as the
                            // other two corners. Moving one corner also moves the two corners next
                            // to it.
                            if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 2) {
                                // 选中的房间编辑点为第三个点，xy坐标都修改
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                //限制最小边长
                                PointF zeroPoint = CoordinateConversionUtil.pointToPixel(new PointF(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                // The minimum side is areaMinWidth metres. It is scaled by 1000
                                // into map units and turned into screen pixels by taking the
                                // difference from the origin. Only the x span is used for both
                                // axes.
                                PointF point = CoordinateConversionUtil.pointToPixel(new PointF(areaMinWidth * 1000, areaMinWidth * 1000), mSweepMap, mMapScale, mMapOriginPoint);
                                float min = Math.abs(point.x - zeroPoint.x);
                                // When the minimum is broken, x is clamped from point 0 even
                                // though the test uses point 3, and the same goes for y and point
                                // 1. This only gives the same result while the rectangle stays
                                // aligned.
                                if (x - pointArrayList.get(3).x < min) {
                                    x = (int) (pointArrayList.get(0).x + min);
                                }
                                if (y - pointArrayList.get(1).y < min) {
                                    y = (int) (pointArrayList.get(0).y + min);
                                }
                                mTouchSweepAreaPoint.set(x, y);
                                pointArrayList.get(1).set(x, pointArrayList.get(1).y);  // 改变另外一边的点的位置，不能直接改变所有点
                                pointArrayList.get(3).set(pointArrayList.get(3).x, y);
                            } else if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 0) {
                                // 选中的房间编辑点为第一个点，xy坐标都修改
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                //限制最小边长
                                PointF zeroPoint = CoordinateConversionUtil.pointToPixel(new PointF(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                PointF point = CoordinateConversionUtil.pointToPixel(new PointF(areaMinWidth * 1000, areaMinWidth * 1000), mSweepMap, mMapScale, mMapOriginPoint);
                                float min = Math.abs(point.x - zeroPoint.x);
                                if (pointArrayList.get(1).x - x < min) {
                                    x = (int) (pointArrayList.get(1).x - min);
                                }
                                if (pointArrayList.get(3).y - y < min) {
                                    y = (int) (pointArrayList.get(3).y - min);
                                }
                                mTouchSweepAreaPoint.set(x, y);
                                pointArrayList.get(3).set(x, pointArrayList.get(3).y);  // 改变另外一边的点的位置，不能直接改变所有点
                                pointArrayList.get(1).set(pointArrayList.get(1).x, y);
                            } else if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 3) {
                                // 选中的房间编辑点为第四个点，xy坐标都修改
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                //限制最小边长
                                PointF zeroPoint = CoordinateConversionUtil.pointToPixel(new PointF(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                PointF point = CoordinateConversionUtil.pointToPixel(new PointF(areaMinWidth * 1000, areaMinWidth * 1000), mSweepMap, mMapScale, mMapOriginPoint);
                                float min = Math.abs(point.x - zeroPoint.x);
                                if (pointArrayList.get(1).x - x < min) {
                                    x = (int) (pointArrayList.get(1).x - min);
                                }
                                if (y - pointArrayList.get(1).y < min) {
                                    y = (int) (pointArrayList.get(1).y + min);
                                }
                                mTouchSweepAreaPoint.set(x, y);
                                pointArrayList.get(2).set(pointArrayList.get(2).x, y);  // 改变另外一边的点的位置，不能直接改变所有点
                                pointArrayList.get(0).set(x, pointArrayList.get(0).y);
                            }
                        } else {
                            double ex = mTouchSweepAreaPoint.x + distanceX;
                            double ey = mTouchSweepAreaPoint.y + distanceY;
                            mTouchSweepAreaPoint.set((int) ex, (int) ey);
                        }
                    }

                    mTouchSweepArea.setPointArrayList(pointArrayList);
                    // getPath() is called only so the area rebuilds its path from the changed
                    // points. The return value is ignored.
                    mTouchSweepArea.getPath();
                    mTouchX = mAEventX;
                    mTouchY = mAEventY;
                }
                break;
            case MotionEvent.ACTION_UP:
                //手动分区
                if (isAuto) {
                    // A tap (under 200ms and within 3px) in split mode goes to autoArea first. If
                    // that handles it, no split line is worked out.
                    if (System.currentTimeMillis() - mTouchTime < 200 && Math.abs(mAEventX - mTouchX) <= 3.0F && Math.abs(mAEventY - mTouchY) <= 3.0F
                            && autoArea(mAEventX, mAEventY, true)) {
                        return;
                    }
                    // findCutLinePoint is expected to reduce mPointList to a usable cut. A result
                    // of exactly two points is reported as a valid split line.
                    if (mIsSplitMap && !isRename && mMapMode != 2) {
                        // 找到切割线点
                        findCutLinePoint();
                        if (mPointList != null && mPointList.size() == 2) {
                            if (mOnSweepMapSurfaceViewListener != null) {
                                mOnSweepMapSurfaceViewListener.haveSplitLine(true);
                                return;
                            }
                        }
                        // This runs when there is no listener, after the null check above.
                        mOnSweepMapSurfaceViewListener.haveSplitLine(false);
                    }
                    return;
                }
                // A tap on a wall's delete handle must land within 200ms of the DOWN that hit the
                // handle, and near the handle again.
                if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                    if (forbidWallDelPoint != null && System.currentTimeMillis() - mForbidWallTouchTime < 200
                            && Math.abs(forbidWallDelPoint.x - mAEventX) <= 20.0F && Math.abs(forbidWallDelPoint.y - mAEventY) <= 20.0F) {
                        addOrDelete();
                    }
                } else if (mTouchSweepAreaPoint != null && System.currentTimeMillis() - mTouchTime < 200 && Math.abs(mAEventX - mTouchX) <= 3.0F && Math.abs(mAEventY - mTouchY) <= 3.0F) {
                    //点击了扫地区域的顶点
                    addOrDelete();
                }
                if (mClickArea && null != mTouchSweepArea) {
                    // After any drag or tap on an area, its screen points are turned back into map
                    // vertices with the current scale and origin, so the edit is kept in map
                    // coordinates.
                    mTouchSweepArea.pointArrayListToVertexs(this.mSweepMap, mMapScale, mMapOriginPoint);
                    forbidAreaReset();
                }
                mTouchSweepAreaPoint = null;
                return;
            default:
                return;
        }
        draw(null);
    }

}
