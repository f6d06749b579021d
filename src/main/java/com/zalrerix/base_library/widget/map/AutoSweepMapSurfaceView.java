/*
 * Shows a cleaning robot's map on a SurfaceView and lets the user select rooms, draw cut lines,
 * and edit cleaning areas, forbid areas and virtual walls. setSweepMap decodes a Base64,
 * LZ4-packed cell grid on a background thread into mColor and mMapBitmap. Cell values 0, 127 and
 * 255 mean boundary, empty and inside; any other value is a room, coloured by value mod 16. draw
 * stacks the map, areas, route, charger, robot, tags and edit overlays. onTouch routes each event
 * by mType, then pans or zooms. mMapScale and mMapOriginPoint turn cells into pixels, and areas
 * keep map vertexs and pixel points that are converted after each edit or fit.
 */
package com.zalrerix.base_library.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.Gson;
import com.zalrerix.base_library.LDSdkInit;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.customized.UnitsUtils;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;
import com.zalrerix.base_library.utils.MathUtils;
import com.zalrerix.base_library.utils.WriteLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

/**
 * ClassName: AutoSweepMapSurfaceView
 * Description: 扫地地图分区、设置清扫/虚拟墙/禁扫区SurfaceView
 */
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * Registers itself for surface and touch events and prepares what the drawing code uses
     * without checking: paths, hit-test shapes, the path switches (ids 0 to 6), the colours (map
     * colours from the normal-state strings, route from color_path) and the paints.
     */
    public AutoSweepMapSurfaceView(Context context) {
        super(context);
        // The holder reports surfaceCreated, surfaceChanged and surfaceDestroyed back to this
        // view. The first two call draw(null), which paints only once lockCanvas returns a canvas,
        // so nothing is drawn before the surface exists.
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        setOnTouchListener(this);
        mRectF = new RectF();
        mRect = new RectF();
        mRegion = new Region();
        mMapMatrix = new Matrix();
        sortAutoIds = new ArrayList<>();
        mSweepPath = new Path();
        mSweepPath1 = new Path();
        mSweepPath2 = new Path();
        mSweepPath3 = new Path();
        mSweepPath4 = new Path();
        mSweepPath5 = new Path();
        mSweepPath6 = new Path();
        // Both flag arrays are indexed by the route-type code 0 to 6 that the route drawers
        // compute from point coordinates. Their length must stay 7, because setPathSwitch and
        // drawSubRouteByOrder address indexes 1 to 6 directly.
        mBooleans = new boolean[7];
        mPathCanver = new boolean[7];
        // The three map colours are kept as strings because setMapColors and getSweepMapBitmap
        // parse them again later. The parsed ints below are the values that decoded cells are
        // painted with and that cells are compared against.
        canvasColor = getResources().getString(R.string.map_normal_bg);
        boundMapColor = getResources().getString(R.string.map_normal_wall);
        inMapColor = getResources().getString(R.string.map_normal_in);
        // The resource colour is turned into an #AARRGGBB string so that setPathColor can replace
        // it with any string Color.parseColor accepts. Every route drawer parses it again on each
        // draw.
        pathColor = String.format("#%08X", getResources().getColor(R.color.color_path));
        mBoundColorTouch = Color.parseColor(boundMapColor);
        mInMapColorTouch = Color.parseColor(inMapColor);
        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setFilterBitmap(true);
        // initPaint must run after canvasColor and pathColor are set, since it parses both.
        // initSwitch runs last because setPathSwitch ends with draw(null), which reads the paints
        // and mRect created above.
        initColors();
        setAutoMapColor();
        initPaint();
        initSwitch();
    }

    /**
     * Mode 2: a tap (under 200ms and within 3px of where it went down) selects the room under it.
     */
    private void areaClick(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = x;
                mTouchY = y;
                // DOWN only stores position and time. Selection waits for UP, so a drag that pans
                // the map never toggles a room.
                mTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100,100) and up 150ms later at (102,101) passes and selects.
                // An up at (104,100) fails, because 4 is over the 3px limit, and so does any
                // release after 200ms. autoArea is asked to refuse a third selection.
                if (System.currentTimeMillis() - mTouchTime < 200 && Math.abs(x - mTouchX) <= 3.0F && Math.abs(y - mTouchY) <= 3.0F) {
                    autoArea(x, y, true);
                }
                break;
        }
    }

    /**
     * A tap on the selected area's delete handle: the handle of a virtual wall, or corner 1 of any
     * other area, where the delete icon is drawn. The area is removed; taps on the other corners
     * (scale handles) change nothing.
     */
    private void addOrDelete() {
        // Nothing is selected, so there is nothing the tap could delete.
        if (mTouchSweepArea == null) {
            return;
        }
        // A virtual wall is an area named wall with forbid type all; the same pair of checks
        // recurs throughout the view.
        boolean wall = "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType());
        ArrayList<Point> points = mTouchSweepArea.getPointArrayList();
        // For walls the caller has already checked the tap against forbidWallDelPoint, so any tap
        // reaching here deletes. indexOf compares Points by coordinates, so for other areas only
        // the vertex stored second counts, which is the corner drawSetArea marks with the delete
        // icon.
        if (wall || (points != null && points.indexOf(mTouchSweepAreaPoint) == 1)) {
            deleteTouchSweepArea(mTouchSweepArea);
        }
    }
    /**
     * Pixel width of a virtual wall: the offset between its two long edges, used when walls are
     * created, reshaped and drawn. Being static, a change affects every instance of this view.
     */
    public static float forbidWallWidth = 3.0F;
    /**
     * Chooses which areas areaEdit can pick from the list: forbid areas when true, every other
     * kind when false. drawChargePos draws the charger keep-out circle only while it is true.
     */
    public boolean editForbidArea;
    /**
     * Screen position of the selected wall's delete icon. drawSetArea creates it once and moves it
     * on every frame. areaEdit compares taps against it, so it is only as current as the last
     * frame drawn.
     */
    public PointF forbidWallDelPoint;
    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    /**
     * The area being edited. Its point list is changed in place during drags and converted back to
     * map vertexs when the finger lifts; null means nothing is selected.
     */
    public SweepArea mTouchSweepArea;
    /**
     * The handle being dragged. It is held as a reference to an element of mTouchSweepArea's point
     * list, so set() on it moves that vertex; it is null during a whole-shape drag.
     */
    public Point mTouchSweepAreaPoint;
    /**
     * Editable areas in screen pixels. addSweepArea appends to this list and caps it at 30
     * entries.
     */
    public ArrayList<SweepArea> mSweepAreaArrayList;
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
    /**
     * 0 idle, 1 one-finger pan, 2 pinch. mapMove sets it, and areaEdit reads the value 2 to drop
     * the split stroke while zooming. Since areaEdit runs before mapMove in onTouch, it sees the
     * mode left by the previous event.
     */
    public int mMapMode = 0;
    public float mTouchX;
    public float mTouchY;
    public long mTouchTime;
    public long mForbidWallTouchTime;
    /**
     * True while a touch has landed on an area or handle. onTouch then does not pass events to
     * mapMove, so the map stays still under an edit.
     */
    public boolean mClickArea = false;
    public boolean isAuto = false;//是否手动分区
    public PointF mAutoLStartPoint;//手动分区直线开始点坐标
    public PointF mAutoLMovePoint;//手动分区直线到达的点坐标
    public boolean isRename = false;//是否是修改房间名称
    /**
     * Split stroke in screen pixels. findCutLinePoint replaces its content with the two ends of
     * the computed cut. mOrignalPList keeps the raw finger points, which getStartPoint and
     * getEndPoint convert.
     */
    public ArrayList<PointF> mPointList = new ArrayList<>();//手动分区点坐标集合
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();//手动分区点坐标集合
    /**
     * Distinct cell byte values seen while decoding the map. areaEdit refuses a new split stroke
     * once 15 are present.
     */
    public ArrayList<Integer> autoAreaNums = new ArrayList<>();//手动分区块数
    /**
     * Scratch bounds and region shared by every hit test. Each test overwrites them, so no result
     * may be held across calls.
     */
    public RectF mRectF;
    public Region mRegion;

    /**
     * 触摸事件控制
     */
    private void areaEdit(MotionEvent event) {
        float mAEventX = event.getX();
        float mAEventY = event.getY();
        // DOWN picks a target in priority order: the start of a split stroke, the wall delete
        // icon, a handle of the selected area, the selected area's body, then any area in the
        // list. MOVE drags whatever was picked, and UP commits it. DOWN and MOVE end in the redraw
        // after the switch; UP returns on its own.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isAuto) {//手动分区时
                    if (mIsSplitMap) {
                        // Once 15 distinct cell values are known, no further split is started:
                        // both stroke lists are emptied and the listener is told the count.
                        if (autoAreaNums.size() >= 15) {
                            mOrignalPList.clear();
                            mPointList.clear();
                            if (mOnSweepMapSurfaceViewListener != null) {
                                mOnSweepMapSurfaceViewListener.maxSplitArea(autoAreaNums.size());
                            }
                            return;
                        }
                        // Both lists begin with the same PointF object, so when a pan moves
                        // mAutoLStartPoint, the first point of both strokes moves too.
                        mAutoLStartPoint = new PointF(mAEventX, mAEventY);
                        mPointList.clear();
                        mPointList.add(mAutoLStartPoint);
                        mOrignalPList.clear();
                        mOrignalPList.add(mAutoLStartPoint);
                    }
                    // Tap time and position are recorded even when not splitting, so the UP
                    // handler can still treat a short tap as a room selection.
                    mTouchX = mAEventX;
                    mTouchY = mAEventY;
                    mTouchTime = System.currentTimeMillis();
                    break;
                }
                // Only a timestamp is stored here. The wall is deleted on UP only if the release
                // is also within 20px of the icon and under 200ms after this down.
                if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                    if (forbidWallDelPoint != null && Math.abs(forbidWallDelPoint.x - mAEventX) <= 20.0F && Math.abs(forbidWallDelPoint.y - mAEventY) <= 20.0F) {
                        mForbidWallTouchTime = System.currentTimeMillis();
                    }
                }

                // Handle hit box: 20dp on each side of a vertex. Example: at a density where
                // dip2px(20) is 40, a tap within 40px of a corner in both x and y grabs it.
                if (mTouchSweepArea != null && mTouchSweepArea.getPointArrayList() != null) {
                    for (int i = 0; i < mTouchSweepArea.getPointArrayList().size(); i++) {
                        Point tmp = mTouchSweepArea.getPointArrayList().get(i);
                        if (mAEventX >= tmp.x - DensityUtil.dip2px(20.0F) && mAEventX <= tmp.x + DensityUtil.dip2px(20.0F) && mAEventY >= tmp.y - DensityUtil.dip2px(20.0F) && mAEventY <= tmp.y + DensityUtil.dip2px(20.0F)) {
                            // For a wall, the inner corners 1 and 2 lie only the wall width from
                            // the ends, so a hit on them keeps scanning in case an end also
                            // matches. If no end does, the inner corner stays recorded and the
                            // body tests below still run.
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
                    // The selected area is tested before the others, so where shapes overlap, a
                    // tap keeps the current selection.
                    path.computeBounds(mRectF, true);
                    if ("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {//虚拟墙检测长度减少，以免和其他区域一直冲突
                        // For walls the clip rectangle is shifted left by half the wall width,
                        // which cuts a half-width strip off the right side of the hit shape.
                        Region region = new Region((int) (mRectF.left - forbidWallWidth / 2), (int) mRectF.top, (int) (mRectF.right - forbidWallWidth / 2), (int) mRectF.bottom);
                        mRegion.setPath(path, region);
                    } else {
                        Region region = new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom);
                        mRegion.setPath(path, region);
                    }
                    // A body hit with no handle leaves mTouchSweepAreaPoint as set above, which is
                    // null unless a wall's inner corner matched. MOVE then translates every
                    // vertex.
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
                        // Comparing the boolean result with editForbidArea makes forbid areas
                        // pickable only during forbid editing, and every other kind only outside
                        // it.
                        if ("forbid".equals(appModel) == editForbidArea) {
                            // A wall is only a few pixels wide, so its hit test uses a band 120px
                            // across, built around the line from corner 0 to corner 3, instead of
                            // its own path.
                            if ("wall".equals(area.getName()) && "all".equals(area.getForbidType()) && area.getPointArrayList() != null && area.getPointArrayList().size() > 3) {
                                Point p1 = area.getPointArrayList().get(0);
                                Point p2 = area.getPointArrayList().get(3);
                                ArrayList<Point> list = new ArrayList<>();
                                // Vertical wall: the band reaches 60px left and right of each end.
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
                                    // Slanted wall: konw is the slope perpendicular to the wall,
                                    // and (x, konw*x) is a vector of length 60 along it. Example:
                                    // ends (0,0) and (100,100) give slope 1, konw -1 and x =
                                    // sqrt(3600/2) = 42.4, truncated to 42. The band corners are
                                    // then (-42,42), (42,-42), (142,58) and (58,142).
                                    float konwY = p2.y - p1.y;
                                    float konwX = p2.x - p1.x;
                                    float konw = -1 / (konwY / konwX);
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
                                // The corners are joined in the order p3, p4, p5, p6, which goes
                                // round the band without crossing itself.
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
                                    // The new selection is drawn at once and the method returns.
                                    // mClickArea stays true, so onTouch does not pan the map for
                                    // this gesture.
                                    draw(null);
                                    return;
                                }
                            }
                            // The wall band only adds a wider target. On a miss there, the test
                            // still falls back to the wall's own path.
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
                // Nothing was hit. Clearing mClickArea hands the whole gesture to mapMove as a pan
                // or zoom.
                mTouchSweepAreaPoint = null;
                mClickArea = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isAuto) {
                    // Points are added only while splitting, with fewer than 15 regions and
                    // outside a pinch. Any other move empties both lists, so a stroke interrupted
                    // by a second finger is lost.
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
                    // The delta is from the previous event, because mTouchX and mTouchY are
                    // updated after each step. Each MOVE therefore applies only the movement since
                    // the last one.
                    float distanceX = mAEventX - mTouchX;
                    float distanceY = mAEventY - mTouchY;
                    ArrayList<Point> pointArrayList = mTouchSweepArea.getPointArrayList();
                    // 图形整体移动
                    if (mTouchSweepAreaPoint == null) {
                        // Whole-shape drag: each vertex shifts by the delta, truncated to whole
                        // pixels.
                        for (Point point : pointArrayList) {
                            point.set((int) (point.x + distanceX), (int) (point.y + distanceY));
                        }
                    }
                    // 单一顶点移动
                    else {
                        if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                            // Dragging wall end 0: the end moves, and corners 1 and 2 are rebuilt
                            // as ends 0 and 3 offset by the wall width perpendicular to the line,
                            // so the wall keeps its width at any angle.
                            if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 0) { //选中为虚拟墙第一个点
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                mTouchSweepAreaPoint.set(x, y);
                                //x 都相等，导致无法计算斜率，对x相等的情况进行处理
                                if (pointArrayList.get(3).x - x == 0) {
                                    // The ends share x, so the slope would divide by zero; the
                                    // vertical wall is widened along +x instead.
                                    pointArrayList.get(1).set((int) (x + forbidWallWidth), y);
                                    pointArrayList.get(2).set((int) (pointArrayList.get(3).x + forbidWallWidth), pointArrayList.get(3).y);
                                } else if (pointArrayList.get(3).y - y == 0) {//y相等，斜率为0，对垂直线点重新赋值
                                    // The ends share y, so the perpendicular slope -1/k would
                                    // divide by zero; the horizontal wall is widened along -y
                                    // instead.
                                    pointArrayList.get(1).set(x, (int) (y - forbidWallWidth));
                                    pointArrayList.get(2).set(pointArrayList.get(3).x, (int) (pointArrayList.get(3).y - forbidWallWidth));
                                } else {
                                    // Example with width 3 and ends (0,0) and (30,40): k = 4/3,
                                    // cunx = -0.75, and mXWidthNew = 3/sqrt(1.5625) = 2.4, cast to
                                    // 2. The y offset is (int)(-0.75*2.4) = -1, so corner 1
                                    // becomes (2,-1).
                                    float k = (float) (pointArrayList.get(3).y - y) / (pointArrayList.get(3).x - x);
                                    float cunx = -1 / k;
                                    float mXWidthNew = (float) Math.sqrt((forbidWallWidth * forbidWallWidth) / (1 + cunx * cunx));
                                    pointArrayList.get(1).set(x + (int) mXWidthNew, y + (int) (cunx * mXWidthNew));
                                    pointArrayList.get(2).set(pointArrayList.get(3).x + (int) mXWidthNew, pointArrayList.get(3).y + (int) (cunx * mXWidthNew));
                                }
                            }else if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 3) { // 选中虚拟墙另一端的点
                                // The same rebuild for end 3, with end 0 held fixed.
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
                                    float k = (float) (y - pointArrayList.get(0).y) / (x - pointArrayList.get(0).x);
                                    float cunx = -1 / k;
                                    float mXWidthNew = (float) Math.sqrt((forbidWallWidth * forbidWallWidth) / (1 + cunx * cunx));
                                    pointArrayList.get(1).set(pointArrayList.get(0).x + (int) mXWidthNew, pointArrayList.get(0).y + (int) (cunx * mXWidthNew));
                                    pointArrayList.get(2).set(x + (int) mXWidthNew, y + (int) (cunx * mXWidthNew));
                                }
                            }
                        } else if ("room".equals(mTouchSweepArea.getAppModel())) {
                            // Room rectangles from addSweepArea store their corners as 0 top-left,
                            // 1 top-right, 2 bottom-right and 3 bottom-left. Corner 1 carries the
                            // delete icon and has no drag branch.
                            if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 2) {
                                // 选中的房间编辑点为第三个点，xy坐标都修改
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                int y = (int) (mTouchSweepAreaPoint.y + distanceY);
                                //限制最小边长
                                PointF zeroPoint = CoordinateConversionUtil.pointToPixel(new PointF(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                // min is the pixel length of areaMinWidth*1000 map units, measured
                                // along x only. Example: if 500 units span 20px, a side can shrink
                                // to 20px and no further.
                                PointF point = CoordinateConversionUtil.pointToPixel(new PointF(areaMinWidth * 1000, areaMinWidth * 1000), mSweepMap, mMapScale, mMapOriginPoint);
                                float min = Math.abs(point.x - zeroPoint.x);
                                // Corner 2 drag: when the new x comes within min of the left edge
                                // (corner 3's x), x is set to min right of corner 0's x. y is
                                // handled the same way against the top edge.
                                if (x - pointArrayList.get(3).x < min) {
                                    x = (int) (pointArrayList.get(0).x + min);
                                }
                                if (y - pointArrayList.get(1).y < min) {
                                    y = (int) (pointArrayList.get(0).y + min);
                                }
                                mTouchSweepAreaPoint.set(x, y);
                                // Corner 2's neighbours follow: corner 1 takes its x and corner 3
                                // its y, while corner 0 stays put, so the shape stays an
                                // axis-aligned rectangle.
                                pointArrayList.get(1).set(x, pointArrayList.get(1).y);  // 改变另外一边的点的位置，不能直接改变所有点
                                pointArrayList.get(3).set(pointArrayList.get(3).x, y);
                            } else if (pointArrayList.indexOf(mTouchSweepAreaPoint) == 0) {
                                // 选中的房间编辑点为第一个点，xy坐标都修改
                                int x = (int) (mTouchSweepAreaPoint.x + distanceX);
                                // Corner 0 drag mirrors this with corner 2 fixed: x is kept at
                                // least min left of corner 1, and y at least min above corner 3.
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
                                // Corner 3 drag moves the left and bottom edges. x stays min left
                                // of corner 1 and y min below it, and corners 0 and 2 take the new
                                // x and y.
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
                            // Any other shape: the grabbed vertex moves freely, with no
                            // constraint.
                            double ex = mTouchSweepAreaPoint.x + distanceX;
                            double ey = mTouchSweepAreaPoint.y + distanceY;
                            mTouchSweepAreaPoint.set((int) ex, (int) ey);
                        }
                    }

                    // The list passed back is the same object that was edited in place. The
                    // getPath() result is not used here.
                    mTouchSweepArea.setPointArrayList(pointArrayList);
                    mTouchSweepArea.getPath();
                    mTouchX = mAEventX;
                    mTouchY = mAEventY;
                }
                break;
            case MotionEvent.ACTION_UP:
                //手动分区
                if (isAuto) {
                    // A short tap in split mode selects a room. autoArea returns false only for
                    // points right of or below the bitmap, and those taps fall through to the
                    // split handling.
                    if (System.currentTimeMillis() - mTouchTime < 200 && Math.abs(mAEventX - mTouchX) <= 3.0F && Math.abs(mAEventY - mTouchY) <= 3.0F
                            && autoArea(mAEventX, mAEventY, true)) {
                        return;
                    }
                    if (mIsSplitMap && !isRename && mMapMode != 2) {
                        // 找到切割线点
                        findCutLinePoint();
                        // After findCutLinePoint, a successful cut leaves exactly two points: the
                        // ends of the line across the selected room.
                        if (mPointList != null && mPointList.size() == 2) {
                            if (mOnSweepMapSurfaceViewListener != null) {
                                mOnSweepMapSurfaceViewListener.haveSplitLine(true);
                                return;
                            }
                        }
                        // This runs when no valid split line was found.
                        if (mOnSweepMapSurfaceViewListener != null) {
                            mOnSweepMapSurfaceViewListener.haveSplitLine(false);
                        }
                    }
                    return;
                }
                // A wall is deleted only from its icon: the release must be within 20px of
                // forbidWallDelPoint and under 200ms after the down that stamped
                // mForbidWallTouchTime. For other areas, a quick tap on a handle lets addOrDelete
                // decide, and only corner 1 deletes.
                if (mTouchSweepArea != null && "wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                    if (forbidWallDelPoint != null && System.currentTimeMillis() - mForbidWallTouchTime < 200
                            && Math.abs(forbidWallDelPoint.x - mAEventX) <= 20.0F && Math.abs(forbidWallDelPoint.y - mAEventY) <= 20.0F) {
                        addOrDelete();
                    }
                } else if (mTouchSweepAreaPoint != null && System.currentTimeMillis() - mTouchTime < 200 && Math.abs(mAEventX - mTouchX) <= 3.0F && Math.abs(mAEventY - mTouchY) <= 3.0F) {
                    //点击了扫地区域的顶点
                    addOrDelete();
                }
                // Commit: the pixel points are converted back to map vertexs, then forbidAreaReset
                // shifts a forbid area that now touches the charger circle. This must happen
                // before the map moves, since every pan rebuilds pixel points from vertexs.
                if (mClickArea && null != mTouchSweepArea) {
                    mTouchSweepArea.pointArrayListToVertexs(this.mSweepMap, mMapScale, mMapOriginPoint);
                    forbidAreaReset();
                }
                // UP returns without the redraw below; addOrDelete and forbidAreaReset redraw only
                // when they change something.
                mTouchSweepAreaPoint = null;
                return;
            default:
                return;
        }
        // DOWN and MOVE both end here, so every drag step is painted.
        draw(null);
    }
    /**
     * Decoded map with one pixel per map cell, which draw scales with mMapMatrix. Touch handling
     * does nothing while it is null.
     */
    public Bitmap mMapBitmap;//当前图片适应屏幕的scale值，用于计算坐标
    /**
     * firstScale is view width over fitted map width, the reference for the pinch limits in
     * mapMove. scaleFirst is mMapScale at fit time, the reference for route stroke widths.
     */
    public float firstScale,scaleFirst;

    //传入的原始图片的map值
    public int[] mMapColors;
    //未选中时的颜色值
    public int[] mMapColors_ori;
    //用户点击的图片颜色值
    public int[] mMapColors_select;
    //分区选择任务执行清扫的时候，每个分区按选择的顺序来扫描，记录这个顺序，由添加 删除来添加删除
    public ArrayList<Integer> sortAutoIds;

    //最多几个分区--1最好不传
    public int maxSelect = -1;


    //是否要清空抬箭头处排序的逻辑
    public boolean cleanSortLogic = false;
    /**
     * ARGB colour of each map cell, row by row from the top. It is the pixel source of mMapBitmap
     * and the lookup for every colour-based hit test, at index width*row + column.
     */
    public int[] mColor;

    public StatisticBean mTouchStatisticBean;

    /**
     * Any translate or scale applied by mapMove or locate is replaced in draw, which rebuilds this
     * matrix from mMapScale and mMapOriginPoint.
     */
    public Matrix mMapMatrix;//绘制地图的原点坐标
    public long areaOutSideClickTimeTemp = 0;

    /**
     * Colour of the one selected room, or 0 when none or several are selected. The split-line
     * searches treat pixels of this colour as inside the room.
     */
    public int tempPiexl = 0;


    /**
     * Margin in dp taken off the fitted width of wide maps in calcParams and locate.
     */
    public int MARGIN_RIGHT = 0;

    /**
     * Room index to selected flag. Deselecting stores false rather than removing the key, so
     * isAutoMap stays true once any room has been touched.
     */
    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();

    /**
     * Reports a short tap that lands on no room. A tap released within 300ms is mapped to a map
     * cell, and if the cell's colour matches no room palette entry (ignoring alpha),
     * clickMapOutSide fires. Taps right of or below the bitmap skip the lookup and always count as
     * outside.
     */
    private void checkClickMapOutside(MotionEvent event) {
        boolean outSideClick = false;
        float curX = event.getX();
        float curY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                areaOutSideClickTimeTemp = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long moveTimeTemp = System.currentTimeMillis();
                // Anything held longer than 300ms is treated as a drag and reports nothing.
                if (moveTimeTemp - areaOutSideClickTimeTemp > 300) {
                    break;
                }
                if (curX < (mMapBitmap.getWidth() * mMapScale + mMapOriginPoint.x) && curY < (mMapBitmap.getHeight() * mMapScale + mMapOriginPoint.y)) {
                    int pixel = 0;
                    try {
                        // Cell index example: scale 2, origin (10,20) and a tap at (30,60) give
                        // row (60-20)/2 = 20 and column (30-10)/2 = 10, so the index is width*20 +
                        // 10. A failed lookup leaves pixel at 0.
                        pixel = mColor[mMapBitmap.getWidth() * (int) ((curY - mMapOriginPoint.y) / mMapScale) + (int) ((curX - mMapOriginPoint.x) / mMapScale)];
                    } catch (Exception e) {
                    }
                    int index = -1;
                    for (int i = 1; i < mMapColors.length; i++) {
                        if ((mMapColors[i] & 0xffffff) == (pixel & 0xffffff)) {
                            index = i;
                        }
                    }
                    // Only an exact RGB match can set outSideClick. The second half of the
                    // condition requires a mismatch, and the inner check then rejects that case.
                    for (int i = 1; i < mMapColors.length; i++) {
                        int temp = mMapColors[i] & 0xffffff;
                        if (temp == (pixel & 0xffffff) || (temp != (pixel & 0xffffff) && i == index)) {
                            if (temp == (pixel & 0xffffff)) {
                                BaseLogUtils.e("as----target-------------i==" + i + "---temp---" + temp);
                                outSideClick = true;
                                break;
                            }
                        }
                    }

                }
                if (!outSideClick) {
                    if (mOnSweepMapSurfaceViewListener != null) {
                        mOnSweepMapSurfaceViewListener.clickMapOutSide();
                    }
                }
                break;
        }
    }

    /**
     * Fits a map into a fixed 1084x1458 canvas for getSweepMapBitmap. It writes mWidth, mHeight,
     * mMapOriginPoint, mMapScale and mMapMatrix, the same fields the live view draws with.
     * Example: a 200x100 map is wider than tall, so width 1084, scale 5.42, height 542 fits,
     * origin (0,458), firstScale 1.
     */
    private void calParams2(SweepMap sweepMap) {
        mWidth = 1084;
        mHeight = 1458;
        mMapOriginPoint = new PointF();
        // Wide maps fill the width and shrink if too tall; tall maps fill the height and shrink if
        // too wide. The result always fits both limits and is centred.
        if (sweepMap.getWidth() >= sweepMap.getHeight()) {
            mMapWidth = mWidth;
            mMapScale = mMapWidth / sweepMap.getWidth();
            mMapHeight = sweepMap.getHeight() * mMapScale;
            if (mMapHeight > mHeight) {
                float oldMapHeight = mMapHeight;
                mMapHeight = mHeight;
                mMapWidth = mMapWidth * (mHeight / oldMapHeight);
                mMapScale = mMapWidth / sweepMap.getWidth();
            }
        } else {
            mMapHeight = mHeight;
            mMapScale = mMapHeight / sweepMap.getHeight();
            mMapWidth = sweepMap.getWidth() * mMapScale;
            if (mMapWidth > mWidth) {
                float oldMapWidth = mMapWidth;
                mMapWidth = mWidth;
                mMapHeight = mMapHeight * (mWidth / oldMapWidth);
                mMapScale = mMapHeight / sweepMap.getHeight();
            }
        }
        mMapOriginPoint.x = (mWidth - mMapWidth) / 2;
        mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
        mMapMatrix.reset();
        mMapMatrix.postScale(mMapScale, mMapScale);
        firstScale = mWidth / mMapWidth;
        mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);
    }

    /**
     * 转换图片尺寸
     *
     * @param sweepMap
     */
    private void calcParams(SweepMap sweepMap) {
        // Wide maps fill the view width minus MARGIN_RIGHT, sit at x 0 and are centred vertically;
        // their height is not checked against the view. Tall maps fill the height, shrink if too
        // wide, and are centred both ways.
        mMapOriginPoint = new PointF();
        if (sweepMap.getWidth() >= sweepMap.getHeight()) {
            mMapWidth = mWidth - DensityUtil.dip2px(MARGIN_RIGHT);
            mMapScale = mMapWidth / sweepMap.getWidth();
            mMapHeight = sweepMap.getHeight() * mMapScale;
            mMapOriginPoint.x = 0;
            mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
            BaseLogUtils.e("mMapOriginPoint=" + mMapOriginPoint);
        } else {
            mMapHeight = mHeight;
            // Example: view 1080x1920 and map 300x400. Scale 4.8 gives width 1440, which is too
            // wide, so width becomes 1080, height 1920*1080/1440 = 1440, scale 3.6 and origin
            // (0,240).
            mMapScale = mMapHeight / sweepMap.getHeight();
            mMapWidth = sweepMap.getWidth() * mMapScale;
            if (mMapWidth > mWidth) {
                float oldMapWidth = mMapWidth;
                mMapWidth = mWidth;
                mMapHeight = mMapHeight * (mMapWidth / oldMapWidth);
                mMapScale = mMapHeight / sweepMap.getHeight();
            }
            mMapOriginPoint.x = (mWidth - mMapWidth) / 2;
            mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
        }
        mMapMatrix.reset();
        mMapMatrix.postScale(mMapScale, mMapScale);
        // firstScale and scaleFirst record the fitted state that pinch limits and route stroke
        // widths are measured against.
        firstScale = mWidth / mMapWidth;
        scaleFirst = mMapScale;
        mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);
        // The flag square is rebuilt for the new scale and centred in the view.
        initFlagArea();
    }

    /**
     * Toggles the room under a screen point. It returns false only when the point is right of or
     * below the bitmap; a refused selection still returns true. With selectOneNeedTishi true a
     * third room is refused, and a positive maxSelect caps the count in every case. After any
     * change, the cells are recoloured and redrawn.
     */
    private boolean autoArea(float pointx, float pointy, boolean selectOneNeedTishi) {
        float curX = pointx;
        float curY = pointy;
        if (curX < (mMapBitmap.getWidth() * mMapScale + mMapOriginPoint.x) && curY < (mMapBitmap.getHeight() * mMapScale + mMapOriginPoint.y)) {
            int pixel = 0;
            try {
                pixel = mColor[mMapBitmap.getWidth() * (int) ((curY - mMapOriginPoint.y) / mMapScale) + (int) ((curX - mMapOriginPoint.x) / mMapScale)];
            } catch (Exception e) {
            }
            BaseLogUtils.e("as----pixel=====" + pixel);
            mPointList.clear();
            mOrignalPList.clear();
            int index = -1;
            // Split mode allows one room at a time. A tap on any room first clears every
            // selection, sort entry and palette swap, so the tapped room is always selected fresh.
            if (mIsSplitMap) {
                //选中第二个的时候，首先取消上次选中的
                for (int i = 1; i < mMapColors.length; i++) {
                    if ((mMapColors[i] & 0xffffff) == (pixel & 0xffffff)) {
                        index = i;
                    }
                }

                if (index != -1) {
                    for (Integer key : autoAreaId.keySet()) {
                        //清空所有选择
                        autoAreaId.put(key, false);
                    }
                    sortAutoIds.clear();
                    resetColors();
                }
            }
            for (int i = 1; i < mMapColors.length; i++) {
                int temp = mMapColors[i] & 0xffffff;
                // As in checkClickMapOutside, this reduces to an exact RGB match between palette
                // entry i and the tapped cell.
                if (temp == (pixel & 0xffffff) || (temp != (pixel & 0xffffff) && i == index)) {
                    if (temp == (pixel & 0xffffff)) {
                        BaseLogUtils.e("as----target-------------i==" + i + "---temp---" + temp);
                        Boolean opearator = autoAreaId.get(i);
                        // Tapping a selected room deselects it: its sort entry is removed and its
                        // palette entry restored.
                        if (opearator != null && opearator) {
                            autoAreaId.put(i, false);
                            //取消了，重新调整下顺序
                            sortDeleteAutoIds(i);
                            mMapColors[i] = mMapColors_ori[i];
                            //取消了，那个临时点不要了
                            tempPiexl = 0;
                        } else {
                            BaseLogUtils.e("as----target-------------i==" + i + "---" + mMapColors[i]);
                            //判断数量,判断是否大于2，如果传了第二个参数的都是大于2的进入提示
                            if (sortAutoIds.size() >= 2 && selectOneNeedTishi) {
                                // Refusals return before any state changes and before the redraw,
                                // so the view is left exactly as it was.
                                return true;
                            } else {
                                //无论如何都要限制的
                                if (maxSelect > 0 && sortAutoIds.size() >= maxSelect) {
                                    return true;
                                }
                            }
                            //选中
                            autoAreaId.put(i, true);
                            //加入顺序
                            sortAutoIds.add(i);
                            mMapColors[i] = mMapColors_select[i];
                            //保存这个临时点
                            tempPiexl = mMapColors_select[i];
                        }
                        //重新分配所有的清扫顺序
                        if (cleanSortLogic) {
                            if (mStatisticBeans != null && mStatisticBeans.size() >= sortAutoIds.size()) {
                                for (int j = 0; j < sortAutoIds.size(); j++) {
                                    // Sort numbers follow tap order. sortAutoIds [5, 2] gives room
                                    // 5 sort 1 and room 2 sort 2, and every unselected room gets
                                    // 0. This runs only when the bean map holds at least as many
                                    // entries as there are selections.
                                    mStatisticBeans.get(sortAutoIds.get(j)).setCleanSort(j + 1);
                                }
                                for (Integer key : autoAreaId.keySet()) {
                                    //未选中的分区顺序置0
                                    if (!autoAreaId.get(key)) {
                                        mStatisticBeans.get(key).setCleanSort(0);
                                    }
                                }

                            }
                        }
                    }
                    // The listener is called for the matched palette entry on every tap, selected
                    // or not. mTouchStatisticBean is updated only when a listener is set.
                    if (mOnSweepMapSurfaceViewListener != null) {
                        BaseLogUtils.e("autoClickSweepArea===" + i);
                        Boolean boll = autoAreaId.get(i);
                        mOnSweepMapSurfaceViewListener.autoClickSweepArea(i, boll == null ? false : boll);
                        mTouchStatisticBean = mStatisticBeans.get(i);
                    }
                }
            }
            // tempPiexl ends as the selected colour of the only selected room, or 0 for none or
            // several; 0 disables the split search.
            if (sortAutoIds.size() == 1) {
                //单选
                tempPiexl = mMapColors_select[sortAutoIds.get(0)];
            } else {
                //多选
                tempPiexl = 0;
            }

            // generateMap recolours every cell from mMapColors, so the palette swaps above show up
            // in the bitmap.
            generateMap();
            draw(null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计算自动清扫的平均坐标
     */
    private void calcAutoTagPos() {
        for (Integer flag : mStatisticBeans.keySet()) {
            StatisticBean statisticTemp = mStatisticBeans.get(flag);
            if (statisticTemp != null) {
                // The centroid in cells comes from integer division of the sums gathered in
                // setSweepMap. It is then mapped to the screen and pushed down by 5 cells.
                // Example: sumX 300 over 20 cells is column 15; with scale 3 and origin x 10, the
                // tag sits at x 55.
                int result_x = statisticTemp.getSumX() / statisticTemp.getNum();
                int result_y = statisticTemp.getSumY() / statisticTemp.getNum();
                statisticTemp.setFinalPos(new PointF(mMapScale * result_x + mMapOriginPoint.x, mMapScale * result_y + mMapOriginPoint.y + 5 * mMapScale));
            }
        }
    }

    /**
     * Ray-casting check of clickPoint against the polygon: true when the number of edge crossings is even
     */
    private boolean checkCenterInside(SweepArea area, Point clickPoint) {
        int numCross = 0;
        ArrayList<Point> points = area.getPointArrayList();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                Point p1 = points.get(i);
                Point p2 = i == points.size() - 1 ? points.get(0) : points.get(i + 1);
                // Horizontal edges never cross a horizontal ray, and the half-open y range counts
                // a vertex shared by two edges only once.
                if (p1.y == p2.y) continue;
                if (clickPoint.y < Math.min(p1.y, p2.y)) continue;
                if (clickPoint.y >= Math.max(p1.y, p2.y)) continue;
                // x is where the edge meets the ray's row, and only crossings right of the point
                // count. Example: square (0,0),(10,0),(10,10),(0,10) and point (5,5). The right
                // edge crosses at x 10 and the left edge at 0, which is not right of the point,
                // giving one crossing. The result is false: the point is inside.
                double x = (clickPoint.y - p1.y) * (p2.x - p1.x) * 1.0F / (p2.y - p1.y) + p1.x;
                if (x > clickPoint.x) numCross++;
            }
        }
        return (numCross % 2 == 0 ? true : false);
    }

    /**
     * Checks that no edge of the area touches the circle around the charge handle point
     * and that the circle center lies outside the area
     */
    private boolean checkColorByCircle(SweepArea area) {
        if (mSweepMap != null && mSweepMap.getChargeHandlePoint() != null) {
            Point point = mSweepMap.getChargeHandlePoint();
            if (point != null) {
                Point center = CoordinateConversionUtil.pointToPixel(point, mSweepMap, mMapScale, mMapOriginPoint);
                Point oZeroPoint = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                Point oMeterPoint = CoordinateConversionUtil.pointToPixel(new Point(1000, 1000), mSweepMap, mMapScale, mMapOriginPoint);
                int meterPx = Math.abs(oMeterPoint.x - oZeroPoint.x);//pixel length of 1000 map units
                // Radius example: if map units 0 and 1000 land 40px apart, the charger keeps a
                // 40px circle clear. drawChargePos draws a circle of the same size.
                int radius = meterPx;
                ArrayList<Point> points = area.getPointArrayList();
                if (points != null) {
                    for (int i = 0; i < points.size(); i++) {
                        Point p1 = points.get(i);
                        Point p2 = i == points.size() - 1 ? points.get(0) : points.get(i + 1);
                        boolean isP1InsideCircle = MathUtils.pointInsideCircle(p1, center, radius);
                        boolean isP2InsideCircle = MathUtils.pointInsideCircle(p2, center, radius);
                        if (isP1InsideCircle || isP2InsideCircle) {
                            //at least one endpoint lies inside the circle
                            return false;
                        }
                        //both endpoints are outside: check that the segment does not cross the circle
                        //distance from the circle center to the segment's line
                        double distance = MathUtils.pointToLine(p1.x, p1.y, p2.x, p2.y, center.x, center.y);
                        // Both endpoints are outside, but the segment may still pass through the
                        // circle. cos1 and cos2 are the angles at each end between the segment and
                        // the centre; both positive means the perpendicular foot lies between the
                        // ends, so a distance under the radius means the segment cuts the circle.
                        // If two vertices coincide, len2 is 0, the cosines are NaN, and this test
                        // does not reject.
                        double len2 = Math.pow(p2.x - p1.x, 2) + Math.pow((p2.y - p1.y), 2);
                        double l1p = Math.pow(center.x - p1.x, 2) + Math.pow((center.y - p1.y), 2);
                        double l2p = Math.pow(center.x - p2.x, 2) + Math.pow((center.y - p2.y), 2);
                        double cos1 = ((p2.x - p1.x) * (center.x - p1.x) + (p2.y - p1.y) * (center.y - p1.y)) / Math.sqrt(len2 * l1p);
                        double cos2 = ((p1.x - p2.x) * (center.x - p2.x) + (p1.y - p2.y) * (center.y - p2.y)) / Math.sqrt(len2 * l2p);
                        if (cos1 > 0 && cos2 > 0 && distance < radius) {
                            return false;
                        }
                        // The centre test does not depend on the edge. It runs inside the loop, so
                        // an area with no points skips it and passes.
                        if (!checkCenterInside(area, center)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }//普通区域填充
    public Paint mRobotPaint;//机器人定位
    public Paint mPaintChargeCircle;//充电座 禁区
    public Paint mPaintAreaColor;
    public Paint mPaintArea;
    public Bitmap mBatteryBitmap;
    public Bitmap robotBitmap;
    public Bitmap cleanOneBitmap;
    public Bitmap cleanTwoBitmap;
    public Bitmap cleanFan0Bitmap;
    public Bitmap cleanFan1Bitmap;
    public Bitmap cleanFan3Bitmap;
    public Bitmap cleanWater0Bitmap;
    public Bitmap cleanWater1Bitmap;
    public Bitmap cleanWater2Bitmap;
    public Canvas mCanvas;
    /**
     * 1 makes drawActiveArea fill only forbid areas; any other value outlines every kind.
     */
    public int mapFunctionType;
    public MapConfig.RobotState robotState = MapConfig.RobotState.NORMAL;
    /**
     * Extra radius added to the charging or error ring around the robot, set through setmValue.
     */
    public int mValue = 0;
    public boolean isRobotCleaning = false;
    /**
     * Icons listed here are drawn in each room's badge, in array order.
     */
    public MapConfig.ShowCase[] showCaseType;
    public MapConfig.ShowCase[] showRobotCaseType;
    public int curCleanTime = 1;
    public int curFanLevel = -1;
    public int curWaterLevel = -1;
    public boolean showRobotPos = true;
    public boolean isRobotCaseFollow = false;
    public MapConfig.HideActiveArea activeAreaType = MapConfig.HideActiveArea.NONE;//是否在编辑禁区
    public int forbidAlpha = 127;//禁区填充透明度(0-255)

    /**
     * 画底层区域 (可点区域、虚拟墙)
     */
    private void drawActiveArea(Canvas canvas) {
        // ALL hides everything. AREA hides normal, depth and point areas plus forbid areas without
        // a type. FORBID hides typed forbid areas, walls included.
        if (activeAreaType == MapConfig.HideActiveArea.ALL) {
            return;
        }
        if (mSweepMap != null && mSweepMap.getArea() != null) {
            DashPathEffect dashPathEffect = null;

            int forbidColor = getResources().getColor(R.color.map_forbid);//禁区颜色
            int forbidMopBgColor = getResources().getColor(R.color.map_forbid_bg);

            int normalColor = getResources().getColor(R.color.color_8F8F8F);//普通颜色
            int normalBgColor = getResources().getColor(R.color.white);

            // Function type 1 fills forbid areas only, tinted by forbid type at forbidAlpha; every
            // other area is left out.
            if (mapFunctionType == 1) {
                for (SweepArea p : mSweepMap.getArea()) {
                    if ("forbid".equals(p.getActive())) {
                        if (p.getForbidType() != null) {
                            switch (p.getForbidType()) {
                                case "all":
                                    mPaintAreaColor.setColor(forbidColor);
                                    break;
                                case "mop":
                                    mPaintAreaColor.setColor(forbidMopBgColor);
                                    break;
                                case "sweep":
                                    mPaintAreaColor.setColor(forbidColor);
                                    break;
                            }
                        } else {
                            mPaintAreaColor.setColor(forbidColor);
                        }
                        mPaintAreaColor.setAlpha(forbidAlpha);
                        if (p.getPath() != null) {
                            canvas.drawPath(p.getPath(), mPaintAreaColor);
                        }
                    }
                }
            } else {
                // Outlines are dashed 10px on and 10px off, starting 5px into the pattern. Only
                // walls are stroked solid.
                dashPathEffect = new DashPathEffect(new float[]{10, 10}, 5);
                for (SweepArea p : mSweepMap.getArea()) {
                    mPaintAreaColor.setAlpha(127);
                    switch (p.getActive()) {
                        case "normal"://普通区域
                        case "depth"://重点清扫区域
                        case "point"://定点清扫点
                            if (activeAreaType == MapConfig.HideActiveArea.AREA) {//隐藏普通区域
                                break;
                            }
                            mPaintAreaEditNormalBg.setColor(normalBgColor);
                            mPaintAreaEditNormalBg.setAlpha(76);
                            canvas.drawPath(p.getPath(), mPaintAreaEditNormalBg);

                            mPaintAreaEditNormal.setColor(normalColor);
                            mPaintAreaEditNormal.setStrokeWidth(DensityUtil.dip2px(1));
                            mPaintAreaEditNormal.setPathEffect(dashPathEffect);
                            canvas.drawPath(p.getPath(), mPaintAreaEditNormal);
                            break;
                        case "forbid":
                            if (p.getForbidType() == null) {
                                if (activeAreaType == MapConfig.HideActiveArea.AREA) {//隐藏普通区域
                                    break;
                                }
                                mPaintAreaEditNormalBg.setColor(normalBgColor);
                                mPaintAreaEditNormalBg.setAlpha(76);
                                canvas.drawPath(p.getPath(), mPaintAreaEditNormalBg);

                                mPaintAreaEditNormal.setColor(getResources().getColor(R.color.color_707070));
                                mPaintAreaEditNormal.setStrokeWidth(DensityUtil.dip2px(1));
                                mPaintAreaEditNormal.setPathEffect(dashPathEffect);
                                canvas.drawPath(p.getPath(), mPaintAreaEditNormal);
                            } else {
                                if (activeAreaType == MapConfig.HideActiveArea.FORBID) {//隐藏禁区
                                    break;
                                }
                                switch (p.getForbidType()) {//禁区 mop all sweep
                                    case "mop":
                                        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_F18D00));//禁区
                                        mPaintAreaEditForbidBg.setAlpha(26);
                                        canvas.drawPath(p.getPath(), mPaintAreaEditForbidBg);
                                        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_F18D00));//禁区
                                        mPaintAreaEditForbid.setPathEffect(dashPathEffect);
                                        break;
                                    case "all":
                                    case "sweep":
                                        if (!"wall".equals(p.getName())) {//非虚拟墙
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbidBg.setAlpha(26);
                                            canvas.drawPath(p.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbid.setPathEffect(dashPathEffect);
                                        } else {
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            // Walls get a fully opaque fill and a solid stroke,
                                            // where other forbid areas get 26 alpha and dashes.
                                            mPaintAreaEditForbidBg.setAlpha(255);
                                            canvas.drawPath(p.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbid.setPathEffect(null);
                                        }
                                        break;
                                    default:
                                        // An unknown forbid type skips to the next area, so
                                        // neither its fill nor its stroke is drawn.
                                        continue;
                                }
                                mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(1));
                                canvas.drawPath(p.getPath(), mPaintAreaEditForbid);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 画图标
     */
    private void drawCase(Paint bitmapPaint, float xOffset, RectF cur, int width, StatisticBean bean, Canvas canvas, boolean isFullMap) {
        // Draws one settings icon per entry of showCaseType into square cells of width pixels, in
        // a row starting at cur.left. xOffset arrives as the total cell count; subtracting the
        // icon count leaves the number of leading cells kept for the sort badge. Example: two
        // icons and caseLength 3 put the icons in cells 1 and 2.
        if (showCaseType != null && showCaseType.length > 0) {
            bitmapPaint.setAlpha(255);
            xOffset = xOffset - showCaseType.length;
            for (int i = 0; i < showCaseType.length; i++) {
                RectF temp = new RectF(cur.left + width * (i + xOffset), cur.top, cur.left + width * (i + 1 + xOffset), cur.top + width);
                Bitmap bitmap = null;
                switch (showCaseType[i]) {//显示有效设置项
                    case CLEAN_TIME:
                        bitmap = "depth".equals(bean.getActive()) ? cleanTwoBitmap : cleanOneBitmap;
                        break;
                    case FAN:
                        switch (bean.getFanLevel()) {
                            case 1:
                                bitmap = cleanFan0Bitmap;
                                break;
                            case 2:
                                bitmap = cleanFan1Bitmap;
                                break;
                            case 3:
                                bitmap = cleanFan3Bitmap;
                                break;
                            default:
                                // A fan or water level outside 1 to 3 leaves its cell empty rather
                                // than shifting the later icons.
                                continue;
                        }
                        break;
                    case WATER:
                        switch (bean.getWaterPump()) {//水箱状态
                            case 1:
                                bitmap = cleanWater0Bitmap;
                                break;
                            case 2:
                                bitmap = cleanWater1Bitmap;
                                break;
                            case 3:
                                bitmap = cleanWater2Bitmap;
                                break;
                            default:
                                continue;
                        }
                        break;
                    default:
                        continue;
                }
                canvas.drawBitmap(bitmap, null, temp, bitmapPaint);
            }
        }
    }

    /**
     * 画机器人位置及清扫设置图标
     */
    private void drawChargePoint(int x, int y, Canvas canvas) {
        // Draws the robot icon, a 28dp square centred on (x, y), with a ring while charging or in
        // error. During cleaning it also draws a badge row of the active settings, whose bottom is
        // 30px above the robot. With no canvas given, it falls back to mCanvas, the one locked by
        // the last self-drawn frame.
        if (!showRobotPos) {
            return;
        }
        if (mMapBitmap == null) {
            return;
        }
        Canvas curCanvas = canvas;
        if (curCanvas == null) {
            curCanvas = mCanvas;
        }
        int radius = DensityUtil.dip2px(14);
        if (robotState == MapConfig.RobotState.CHARGING) {//charging
            mRobotPaint.setColor(getResources().getColor(R.color.color_4D13C69A));
            // The ring radius is 14dp plus mValue, so changing mValue between frames animates it.
            curCanvas.drawCircle(x, y, radius + mValue, mRobotPaint);
        } else if (robotState == MapConfig.RobotState.ERROR) {
            mRobotPaint.setColor(getResources().getColor(R.color.color_4DFF4F4F));
            curCanvas.drawCircle(x, y, radius + mValue, mRobotPaint);
        }
        mRobotPaint.setColor(getResources().getColor(R.color.white));
        RectF rectF = new RectF(x - radius, y - radius, x + radius, y + radius);
        curCanvas.drawBitmap(robotBitmap, null, rectF, mRobotPaint);

        if (isRobotCleaning) {
            if (showRobotCaseType != null && showRobotCaseType.length > 0) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(DensityUtil.dip2px(1.5f));
                paint.setDither(true);
                paint.setAntiAlias(true);
                paint.setTextSize(DensityUtil.sp2px(12));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(getResources().getColor(R.color.color_000000));
                paint.setAlpha(76);

                int width = DensityUtil.dip2px(20);
                // The badge is one 20dp cell wide per icon, centred on x.
                RectF rectF1 = new RectF(x - showRobotCaseType.length / 2.0f * width, y - width - 30, x + showRobotCaseType.length / 2.0f * width, y - 30);
                float imageRoundRadius = (rectF1.bottom - rectF1.top) / 2f;
                curCanvas.drawRoundRect(rectF1, imageRoundRadius, imageRoundRadius, paint);

                int cleanMode = curCleanTime;
                int cleanFan = curFanLevel;
                int cleanWater = curWaterLevel;
                // Follow mode reads the room under the robot from mColor and uses that room's
                // clean count, fan and water settings. Off a room, it falls back to one pass and
                // the global levels.
                if (isRobotCaseFollow) {
                    StatisticBean tempBean = null;
                    if (x < mMapBitmap.getWidth() * mMapScale + mMapOriginPoint.x && y < mMapBitmap.getHeight() * mMapScale + mMapOriginPoint.y) {
                        int color = mColor[mMapBitmap.getWidth() * (int) ((y - mMapOriginPoint.y) / mMapScale) + ((int) ((x - mMapOriginPoint.x) / mMapScale))];
                        for (int i = 1; i < mMapColors.length; i++) {
                            if ((mMapColors[i] & 0xffffff) == (color & 0xffffff)) {
                                if (mStatisticBeans != null && mStatisticBeans.containsKey(i)) {
                                    tempBean = mStatisticBeans.get(i);
                                }
                                break;
                            }
                        }
                    }
                    if (tempBean == null) {
                        cleanMode = 1;
                        cleanFan = -1;
                        cleanWater = -1;
                    } else {
                        cleanMode = "depth".equals(tempBean.getActive()) ? 2 : 1;
                        cleanFan = tempBean.getFanLevel() >= 0 ? tempBean.getFanLevel() : -1;
                        cleanWater = tempBean.getWaterPump() >= 0 ? tempBean.getWaterPump() : -1;
                    }
                }
                // A negative level from the room means not set, so the global value is used.
                if (cleanFan < 0) {
                    cleanFan = curFanLevel;
                }
                if (cleanWater < 0) {
                    cleanWater = curWaterLevel;
                }
                paint.setAlpha(255);
                for (int i = 0; i < showRobotCaseType.length; i++) {
                    Bitmap bitmap = null;
                    RectF temp = new RectF(rectF1.left + width * i, rectF1.top, rectF1.left + width * (i + 1), rectF1.top + width);
                    switch (showRobotCaseType[i]) {//显示有效设置项
                        case CLEAN_TIME:
                            bitmap = cleanMode == 2 ? cleanTwoBitmap : cleanOneBitmap;
                            break;
                        case FAN:
                            switch (cleanFan) {
                                case 1:
                                    bitmap = cleanFan0Bitmap;
                                    break;
                                case 2:
                                    bitmap = cleanFan1Bitmap;
                                    break;
                                case 3:
                                    bitmap = cleanFan3Bitmap;
                                    break;
                                default:
                                    continue;
                            }
                            break;
                        case WATER:
                            switch (cleanWater) {//水箱状态
                                case 1:
                                    bitmap = cleanWater0Bitmap;
                                    break;
                                case 2:
                                    bitmap = cleanWater1Bitmap;
                                    break;
                                case 3:
                                    bitmap = cleanWater2Bitmap;
                                    break;
                                default:
                                    continue;
                            }
                            break;
                        default:
                            continue;
                    }
                    curCanvas.drawBitmap(bitmap, null, temp, paint);
                }
            }
        }
    }

    /**
     * Draws the charger icon rotated to its heading. While forbid areas are being edited, it also
     * draws the red keep-out circle that checkColorByCircle enforces.
     */
    private void drawChargePos(Canvas canvas) {
        if (mSweepMap == null || mSweepMap.getChargeHandlePoint() == null) {
            return;
        }
        Point chargePoint = mSweepMap.getChargeHandlePoint();//充电桩位置
        if (chargePoint == null) {
            return;
        }
        Point point = CoordinateConversionUtil.pointToPixel(chargePoint, mSweepMap, mMapScale, mMapOriginPoint);
        Matrix matrix = new Matrix();
        int bitmapWidth = mBatteryBitmap.getWidth() / 2;
        int bitmapHeight = mBatteryBitmap.getHeight() / 2;
        // Heading: angle = degrees(-phi/1000 + pi/2). Example: phi 0 draws at 90 degrees, and phi
        // 1571 gives about 0 degrees.
        float angle = (float) Math.toDegrees(-mSweepMap.getChargeHandlePhi() / 1000f + Math.PI / 2);//弧度转角度
        matrix.postRotate(angle, bitmapWidth, bitmapHeight);
        // Rotation and the 0.8 scaling are both about the bitmap centre; the translate then puts
        // that centre on the charger pixel.
        matrix.postScale(0.8f, 0.8f, bitmapWidth, bitmapHeight);
        matrix.postTranslate(point.x - bitmapWidth, point.y - bitmapHeight);
        canvas.drawBitmap(mBatteryBitmap, matrix, mPaintArea);

        // The circle radius is the pixel length of 1000 map units, matching the radius
        // checkColorByCircle uses.
        if (editForbidArea) {//禁区编辑
            Point tempPoint = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
            int radius = Math.abs(CoordinateConversionUtil.pointToPixel(new Point(1000, 1000), mSweepMap, mMapScale, mMapOriginPoint).x - tempPoint.x);
            mPaintChargeCircle.setColor(getResources().getColor(R.color.color_33FF4F4F));
            mPaintChargeCircle.setStyle(Paint.Style.FILL);
            canvas.drawCircle(point.x, point.y, radius, mPaintChargeCircle);
            mPaintChargeCircle.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
            mPaintChargeCircle.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(point.x, point.y, radius, mPaintChargeCircle);
        }
    }
    /**
     * Colour given to cells of value 0. The split-line walkers treat it as part of the selected
     * room, so a boundary pixel does not end a walk.
     */
    public int mBoundColorTouch;
    /**
     * Route type switches 0 to 6; setPathSwitch sets listed types to false. drawRouteLine skips
     * segments whose type is false, and drawSubRouteByOrder draws those types in a separate
     * colour. The type of a route point comes from the low two bits of its x and y.
     */
    public boolean[] mBooleans;

    //清扫路线点集合
    public ArrayList<android.graphics.Point> mSweepPointArrayList = new ArrayList<>();
    //清扫结束坐标点
    public Point mSweepPoint;
    //路线画笔
    public Paint mPaintPath;
    //清扫路线绘制的路径
    public Path mSweepPath;
    public Path mSweepPath2;
    public Path mSweepPath3;
    public Path mSweepPath1;
    public Path mSweepPath4;
    public Path mSweepPath5;
    public Path mSweepPath6;
    //    清扫状态
    public SweepStatus mSweepStatus;
    /**
     * Touch mode: 0 view only, 1 move flag, 2 tap rooms, 3 edit areas. The route drawers that
     * check it skip type 3.
     */
    public int mType = 0;
    /**
     * 1 when point coordinates carry route types. setSweepPath sets it, and drawRoute4 forces it
     * to 1.
     */
    public int mHasPathInfo;
    public Path mHandlePath = new Path();
    public Path mHandlePath2 = new Path();

    /**
     * Grows a cut from the end of the stroke that lies inside the selected room. It walks the line
     * a*x + b*y + c = 0 one screen pixel at a time in both directions until the cell colour
     * differs from tempPiexl, with boundary colour counting as inside. The two stop points are
     * added to mPointList. With b equal to 0, it walks along y at the start x.
     */
    private void drawCrossLine(PointF currentPiont, float circle_a, float circle_b, float
            circle_c) {
        float x = currentPiont.x;
        float x1;
        float y1;
        PointF p1;
        PointF p2;
        int piexl;

        if (circle_b == 0) {
            y1 = currentPiont.y;
            // Vertical case: walk up from the start, changing only y.
            do {
                y1 = y1 - 1;
                try {
                    // Each step maps the screen point to a cell as checkClickMapOutside does. The
                    // stop point is the first sample outside the room.
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x - mMapOriginPoint.x) / mMapScale)];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    // An index outside mColor ends the walk at that point.
                    break;
                }
            } while (tempPiexl == piexl);
            p1 = new PointF(x, y1);
            mPointList.add(p1);

            y1 = currentPiont.y;
            do {
                y1 = y1 + 1;
                try {
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x - mMapOriginPoint.x) / mMapScale)];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    break;
                }
            } while (tempPiexl == piexl);
            p2 = new PointF(x, y1);
            mPointList.add(p2);
        } else {
            x1 = x;
            do {
                x1 = x1 - 1;
                // y follows the line: y = -(a*x + c)/b.
                y1 = circle_b==0 ?
                        currentPiont.y :
                        -((circle_a * x1 + circle_c) / circle_b);
                try {
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x1 - mMapOriginPoint.x) / mMapScale)];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    break;
                }

            } while (tempPiexl == piexl);

            p1 = new PointF(x1, y1);
            mPointList.add(p1);

            x1 = currentPiont.x;
            do {
                x1 = x1 + 1;
                y1 = circle_b==0 ? currentPiont.y : - (circle_a * x1 + circle_c) / circle_b;
                try {
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x1 - mMapOriginPoint.x) / mMapScale)];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    break;
                }

            } while (tempPiexl == piexl);

            p2 = new PointF(x1, y1);
            mPointList.add(p2);
        }

        // The redraw shows the cut; findCutLinePoint returns right after this call.
        draw(null);

    }

    /**
     * 绘制充电点
     */
    private void drawRobotPos(Canvas canvas) {

        // While charging, the robot is drawn at the charger, or at the last route point if no
        // charger is known; otherwise it is drawn at the last route point. With an empty route,
        // mSweepPoint keeps its previous value.
        if (mSweepMap != null) {
            if(robotState == MapConfig.RobotState.CHARGING){
                mSweepPoint = this.mSweepMap.getChargeHandlePoint();
                if(mSweepPoint == null){
                    if (mSweepPointArrayList != null && mSweepPointArrayList.size() > 0) {
                        mSweepPoint = mSweepPointArrayList.get(mSweepPointArrayList.size() - 1);
                    }
                }
            }else{
                if (mSweepPointArrayList != null && mSweepPointArrayList.size() > 0) {
                    mSweepPoint = mSweepPointArrayList.get(mSweepPointArrayList.size() - 1);
                }
            }

            if (mSweepPoint != null) {
                Point pointToPixel = CoordinateConversionUtil.pointToPixel
                        (mSweepPoint, mSweepMap, mMapScale, mMapOriginPoint);
                //绘制充电座
                drawChargePoint(pointToPixel.x, pointToPixel.y, canvas);
                if (mSweepStatus != null) {
                    if (!("charge".equals(mSweepStatus.getMode()))
                            && !("fullcharge".equals(mSweepStatus.getMode()))) {
                    }
                }
            }
        }
    }

    /**
     * Builds the whole route as one path. Each quadTo uses the previous point as its control, so
     * every piece is a straight segment.
     */
    private void drawRoute(Canvas canvas) {
        if (mSweepPointArrayList.size() > 0 && mType != 3) {
            mSweepPath.reset();
            mHandlePath2.reset();
            mHandlePath.reset();
            Point firstPoint = CoordinateConversionUtil.pointToPixel
                    (mSweepPointArrayList.get(0), mSweepMap, mMapScale, mMapOriginPoint);

            mSweepPath.moveTo(firstPoint.x, firstPoint.y);
            for (int i = 1; i < mSweepPointArrayList.size(); i++) {
                // Jumps over 1000 map units between points are logged and drawn anyway.
                if (Math.abs(mSweepPointArrayList.get(i).x - mSweepPointArrayList.get(i - 1).x) >
                        1000 ||
                        Math.abs(mSweepPointArrayList.get(i).y - mSweepPointArrayList.get(i - 1)
                                .y) > 1000) {
                    WriteLogUtil.getInstance().writeLogForObject("数据点异常 : " + mSweepPointArrayList
                            .get(i) + "-" + mSweepPointArrayList.get(i - 1), 0);
                }
                Point lastPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i - 1), mSweepMap, mMapScale, mMapOriginPoint);
                Point currentPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i), mSweepMap, mMapScale, mMapOriginPoint);
                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x,
                        currentPoint.y);
            }
            if (scaleFirst != 0) {
                // Stroke width grows with zoom: 5 times the current scale over the fitted scale,
                // kept within 6 to 14. Example: at twice the fitted scale the width is 10; at four
                // times it is capped at 14.
                float calcWidth = (mMapScale * 5) / scaleFirst;
                if (calcWidth > 14) { //直线条最大宽度限制
                    calcWidth = 14;
                } else if (calcWidth < 6) {
                    calcWidth = 6;
                }
                mPaintPath.setStrokeWidth(calcWidth);
            }
            canvas.drawPath(mSweepPath, mPaintPath);
        }
    }

    /**
     * 当前是否处于回充线中
     */
    public boolean isBacking;
    public String pathColor;

    /**
     * Like drawRoute, but sorts the route into two paths by type. Type 1 goes to mHandlePath2,
     * drawn first in a fixed colour constant; every other type goes to mHandlePath, drawn in the
     * route colour.
     */
    private void drawRoute2(Canvas canvas) {
        if (mSweepPointArrayList.size() > 0 && mType != 3) {
            mSweepPath.reset();
            mHandlePath2.reset();
            mHandlePath.reset();
            Point firstPoint = CoordinateConversionUtil.pointToPixel
                    (mSweepPointArrayList.get(0), mSweepMap, mMapScale, mMapOriginPoint);

            mSweepPath.moveTo(firstPoint.x, firstPoint.y);
            for (int i = 1; i < mSweepPointArrayList.size(); i++) {
                if (Math.abs(mSweepPointArrayList.get(i).x - mSweepPointArrayList.get(i - 1).x) >
                        1000 ||
                        Math.abs(mSweepPointArrayList.get(i).y - mSweepPointArrayList.get(i - 1)
                                .y) > 1000) {
                    WriteLogUtil.getInstance().writeLogForObject("数据点异常 : " + mSweepPointArrayList
                            .get(i) + "-" + mSweepPointArrayList.get(i - 1), 0);
                }
                Point lastPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i - 1), mSweepMap, mMapScale, mMapOriginPoint);
                Point currentPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i), mSweepMap, mMapScale, mMapOriginPoint);
                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x,
                        currentPoint.y);
                Path path;
                if(mHasPathInfo == 1){
                    // Type = (|x % 4| << 2) | |y % 4|. Example: x 5 and y 2 give (1 << 2) | 2 = 6.
                    // For negative coordinates the remainder's absolute value is used, so x -5
                    // also gives 1.
                    int localType = Math.abs(mSweepPointArrayList.get(i).x % 4) << 2 |
                            Math.abs(mSweepPointArrayList.get(i).y % 4);
                    if(localType != 0){
                        if(localType == 1){
                            path = mHandlePath2;
                        }else{
                            path = mHandlePath;
                        }
                    }else{
                        path = mHandlePath;
                    }
                }else{
                    path = mHandlePath;
                }
                // addPath copies all of mSweepPath built so far into the chosen path, not just the
                // newest segment.
                path.addPath(mSweepPath);
            }
            if (scaleFirst != 0) {
                float calcWidth = (mMapScale * 5) / scaleFirst;
                if (calcWidth > 14) { //直线条最大宽度限制
                    calcWidth = 14;
                } else if (calcWidth < 6) {
                    calcWidth = 6;
                }
                mPaintPath.setStrokeWidth(calcWidth);
            }

            mPaintPath.setColor(0xff616172);
            canvas.drawPath(mHandlePath2, mPaintPath);
            mPaintPath.setColor(Color.parseColor(pathColor));
            canvas.drawPath(mHandlePath, mPaintPath);
        }
    }
    /**
     * Draws the cleaning route and the return-to-charger route. The first type 1 point sets
     * isBacking. From then on, points of other types are not added to the main path, and type 1
     * points extend mSweepPath2 instead.
     */
    private void drawRoute3(Canvas canvas) {
        if (mSweepPointArrayList.size() > 0 && mType != 3) {
            mSweepPath.reset();
            mSweepPath2.reset();
            isBacking = false;
            Point firstPoint = CoordinateConversionUtil.pointToPixel
                    (mSweepPointArrayList.get(0), mSweepMap, mMapScale, mMapOriginPoint);

            mSweepPath.moveTo(firstPoint.x, firstPoint.y);
            for (int i = 1; i < mSweepPointArrayList.size(); i++) {
                if (Math.abs(mSweepPointArrayList.get(i).x - mSweepPointArrayList.get(i - 1).x) >
                        1000 ||
                        Math.abs(mSweepPointArrayList.get(i).y - mSweepPointArrayList.get(i - 1)
                                .y) > 1000) {
                    WriteLogUtil.getInstance().writeLogForObject("数据点异常 : " + mSweepPointArrayList
                            .get(i) + "-" + mSweepPointArrayList.get(i - 1), 0);
                }
                Point lastPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i - 1), mSweepMap, mMapScale, mMapOriginPoint);
                Point currentPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i), mSweepMap, mMapScale, mMapOriginPoint);
                if(mHasPathInfo == 1){
                    // Here the type uses & 3, which differs from drawRoute2's absolute value of %
                    // 4 for negative values: x -5 gives 3 here but 1 there.
                    int localType = Math.abs(mSweepPointArrayList.get(i).x & 3) << 2 |
                            Math.abs(mSweepPointArrayList.get(i).y & 3);
                    switch (localType){
                        case 0:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====正常清扫弓字轨迹");
                            break;
                        case 1:
                            isBacking = true;
                            if(!mSweepPath2.isEmpty()){
                                mSweepPath2.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }else{
                                // The return path starts with moveTo at its first point, so no
                                // line joins the cleaning route to it.
                                mSweepPath2.moveTo(currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====回充轨迹");
                            break;
                        case 2:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====遥控轨迹");
                            break;
                        case 3:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====区域转场");
                            break;
                        case 4:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====清扫转场轨迹");
                            break;
                        case 5:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====实体沿墙");
                            break;
                        default:
                            if(!isBacking){
                                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }
                            BaseLogUtils.e("path====default");
                            break;
                    }
                }else{
                    mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                }

            }
            if (scaleFirst != 0) {
                float calcWidth = (mMapScale * 5) / scaleFirst;
                if (calcWidth > 14) { //直线条最大宽度限制
                    calcWidth = 14;
                } else if (calcWidth < 6) {
                    calcWidth = 6;
                }
                mPaintPath.setStrokeWidth(calcWidth);
            }

            mPaintPath.setColor(0xff616172);
            canvas.drawPath(mSweepPath2, mPaintPath);
            mPaintPath.setColor(Color.parseColor(pathColor));
            canvas.drawPath(mSweepPath, mPaintPath);
        }
    }

    /**
     * Splits the route into seven paths by type 0 to 6 and hands them to drawSubRouteByOrder. A
     * type change starts a new subpath at the previous point, so the pieces meet without a segment
     * landing in another type's path. Types above 6 go to the main path as separate segments.
     * Example: point types 0, 0, 1, 0 put two segments in mSweepPath, one in mSweepPath1, then one
     * more in mSweepPath after a moveTo.
     */
    private void drawRoute4(Canvas canvas) {//多路径绘制
        mHasPathInfo = 1;
        if (mSweepPointArrayList.size() > 0) {
            mSweepPath.reset();
            mSweepPath1.reset();
            mSweepPath2.reset();
            mSweepPath3.reset();
            mSweepPath4.reset();
            mSweepPath5.reset();
            mSweepPath6.reset();

            Point firstPoint = CoordinateConversionUtil.pointToPixel
                    (mSweepPointArrayList.get(0), mSweepMap, mMapScale, mMapOriginPoint);

            mSweepPath.moveTo(firstPoint.x, firstPoint.y);
            int oldLocalType = -1;
            for (int i = 1; i < mSweepPointArrayList.size(); i++) {
                Point lastPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i - 1), mSweepMap, mMapScale, mMapOriginPoint);
                Point currentPoint = CoordinateConversionUtil.pointToPixel
                        (mSweepPointArrayList.get(i), mSweepMap, mMapScale, mMapOriginPoint);

                if(mHasPathInfo == 1){
                    // Example: point (1001, 2002) has x & 3 = 1 and y & 3 = 2, so its type is (1
                    // << 2) | 2 = 6 and its segment lands in mSweepPath6.
                    int localType = Math.abs(mSweepPointArrayList.get(i).x & 3) << 2 |
                            Math.abs(mSweepPointArrayList.get(i).y & 3);
                    switch (localType){
                        case 0:
                            if (oldLocalType != localType) {
                                mSweepPath.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            mPaintPath.setColor(Color.parseColor(pathColor));

                            break;
                        case 1:
                            if (oldLocalType != localType) {
                                mSweepPath1.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath1.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        case 2:
                            if (oldLocalType != localType) {
                                mSweepPath2.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath2.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        case 3:
                            if (oldLocalType != localType) {
                                mSweepPath3.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath3.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        case 4:
                            if (oldLocalType != localType) {
                                mSweepPath4.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath4.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        case 5:
                            if (oldLocalType != localType) {
                                mSweepPath5.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath5.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        case 6:
                            if (oldLocalType != localType) {
                                mSweepPath6.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath6.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                        default:
                            mSweepPath.moveTo(lastPoint.x, lastPoint.y);
                            mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            break;
                    }
                    oldLocalType = localType;
                }else{
                    mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                }

            }
            if (scaleFirst != 0) {
                // Thinner strokes than the other drawers: scale over fitted scale, clamped to 1 to
                // 3 and then converted from dp.
                float calcWidth = (mMapScale * 1) / scaleFirst;
                if (calcWidth > 3) { //直线条最大宽度限制
                    calcWidth = 3;
                } else if (calcWidth < 1) {
                    calcWidth = 1;
                }
                mPaintPath.setStrokeWidth(DensityUtil.dip2px(calcWidth));
            }
            drawSubRouteByOrder(canvas);
        }
    }

    /**
     * The route drawer draw actually uses. Each segment is a straight line in the route colour,
     * shown when its end point's type is 0, above 6, or a type whose switch is on. Segments of
     * switched-off types are left out entirely. The type bits are read from every point, whatever
     * mHasPathInfo holds.
     */
    private void drawRouteLine(Canvas canvas) {
        if (mSweepPointArrayList != null) {
            if (mSweepPointArrayList.size() > 0) {
                for (int i = 0; i < mSweepPointArrayList.size() - 1; i++) {
                    int localType = Math.abs(mSweepPointArrayList.get(i+1).x & 3) << 2 |
                            Math.abs(mSweepPointArrayList.get(i+1).y & 3);
                    boolean isPass = false;
                    switch (localType){
                        case 0:
                            isPass = true;
                            break;
                        case 1:
                            if(mBooleans[1]){
                                isPass = true;
                            }
                            break;
                        case 2:
                            if(mBooleans[2]){
                                isPass = true;
                            }
                            break;
                        case 3:
                            if(mBooleans[3]){
                                isPass = true;
                            }
                            break;
                        case 4:
                            if(mBooleans[4]){
                                isPass = true;
                            }
                            break;
                        case 5:
                            if(mBooleans[5]){
                                isPass = true;
                            }
                            break;
                        case 6:
                            if(mBooleans[6]){
                                isPass = true;
                            }
                            break;
                        default:
                            isPass = true;
                            break;
                    }
                    if(isPass){
                        drawValidRoute(mSweepPointArrayList.get(i), mSweepPointArrayList.get
                                (i + 1), canvas);
                    }
                }
            }
        }
    }
    public SweepArea mFlagArea;
    public Paint mFlagAreaPaint;
    public Paint mPaintAreaSelected;
    public Paint mPaintText;
    /**
     * Distance of the wall delete icon from the middle of the wall's far edge.
     */
    public float forbidWallDelOffset = DensityUtil.dip2px(25);
    public MapConfig.Units units = MapConfig.Units.METER;
    /**
     * Half size of the tap box in isStartCircle and isEndCircle, and the text offset of the minus
     * handle; it stays 0 unless set from outside.
     */
    public int radius = 0;
    public Paint mPaintBg;
    public Bitmap mFlagBitmap;
    public Bitmap deleteAllBitmap;
    public Bitmap scaleAllBitmap;
    public Bitmap deleteMopBitmap;
    public Bitmap scaleMopBitmap;
    public Bitmap cleanSelectBitmap;


    // Draws the areas being set or edited, depending on mType
    private void drawSetArea(Canvas canvas) {
        // Dispatches on mType: 1 draws the flag square, 2 draws areas with names and selection
        // badges, 3 draws the split stroke or the edit overlays with handles. Any other type draws
        // nothing.
        switch (mType) {
            case 1://首页设置点
                // Type 1: the flag square, with a flag bitmap scaled so its width covers 7 map
                // cells. Example: scale 3 and a 42px bitmap give a factor of 21/42 = 0.5.
                if (mFlagArea != null) {
                    Point point = CoordinateConversionUtil.getCenterPoint(mFlagArea.getPointArrayList());
                    if (mFlagArea.getPath() != null) {
                        mPaintArea.setColor(getResources().getColor(R.color.map_normal));

                        canvas.drawPath(mFlagArea.getPath(), mFlagAreaPaint);
                        canvas.drawPath(mFlagArea.getPath(), mPaintArea);
                    }

                    Matrix mMatrix = new Matrix();
                    float center = 7;
                    float scale = mMapScale * center / mFlagBitmap.getWidth();
                    mMatrix.postScale(scale, scale, mFlagBitmap.getWidth() / 2, mFlagBitmap.getHeight() / 2);
                    mMatrix.postTranslate(point.x - (mFlagBitmap.getWidth() / 2), point.y - (mFlagBitmap.getHeight() / 2));

                    canvas.drawBitmap(mFlagBitmap, mMatrix, mPaintArea);
                }
                break;
            case 2:// 分割地图

                // Type 2 shows areas as fills with names. Selected areas get a white overlay and
                // either their sort number or a check bitmap.
                if (mSweepAreaArrayList != null && !isAuto) {

                    Paint mPaint = new Paint();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setStrokeWidth(DensityUtil.dip2px(1.5f));
                    mPaint.setDither(true);
                    mPaint.setAntiAlias(true);
                    mPaint.setTextSize(DensityUtil.sp2px(12));
                    mPaint.setTextAlign(Paint.Align.CENTER);

                    for (SweepArea sweepArea : mSweepAreaArrayList) {
                        Point point = CoordinateConversionUtil.getCenterPoint(sweepArea.getPointArrayList());
                        String active = sweepArea.getActive();
                        // An unknown active value keeps whatever colour mPaintAreaColor last had.
                        switch (active) {
                            case "forbid":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_forbid));
                                mPaintAreaColor.setAlpha(forbidAlpha);
                                break;
                            case "normal":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_normal));
                                mPaintAreaColor.setAlpha(127);
                                break;
                            case "depth":
                                mPaintAreaColor.setColor(getResources().getColor(R.color.map_depth));
                                mPaintAreaColor.setAlpha(127);
                                break;
                        }
                        if (sweepArea.getPath() != null) {
                            canvas.drawPath(sweepArea.getPath(), mPaintAreaColor);
                            mPaintText.setTextSize(DensityUtil.sp2px(15));
                            if (sweepArea.getTag() != null && !"".equals(sweepArea.getTag())) {
                                drawText(canvas, sweepArea.getTag(), point.x, point.y, mPaintText);
                            }
                            if (sweepArea.isSelected()) {
                                canvas.drawPath(sweepArea.getPath(), mPaintAreaSelected);
                                if (sweepArea.getCleanSort() > 0) {
                                    int bottomHeight = 30;
                                    int bottomRadius = 26;
                                    mPaint.setColor(getResources().getColor(R.color.white));
                                    canvas.drawCircle(point.x, point.y, bottomHeight, mPaint);
                                    mPaint.setColor(getResources().getColor(R.color.color_F18D00));
                                    canvas.drawCircle(point.x, point.y, bottomRadius, mPaint);
                                    mPaint.setColor(getResources().getColor(R.color.white));
                                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                                    // This baseline centres the number vertically on the circle,
                                    // using the font's top, bottom and descent.
                                    float y = point.y + ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.descent;
                                    canvas.drawText(sweepArea.getCleanSort() + "", point.x, y, mPaint);
                                } else {
                                    int rectWidth = 30;
                                    int rectHeight = 30;
                                    RectF rectF = new RectF(point.x - rectWidth, point.y - rectHeight, point.x + rectWidth, point.y + rectHeight);
                                    canvas.drawBitmap(cleanSelectBitmap, null, rectF, mPaint);
                                }
                            }
                        }
                    }
                }
                break;
            case 3:

                if (isAuto) {

                    // While splitting, the live stroke is drawn in the forbid colour, but only
                    // once some room is selected, since the cut needs a selected room.
                    if (mIsSplitMap && !isRename) {
                        boolean hasAuto = false;
                        for (Integer key : autoAreaId.keySet()) {
                            Boolean value = autoAreaId.get(key);
                            if (value != null && value) {
                                hasAuto = true;
                                break;
                            }
                        }

                        //划线的地方
                        if (mPointList != null && mPointList.size() > 0 && hasAuto) {
                            Path mPath = new Path();
                            mPath.moveTo(mPointList.get(0).x, mPointList.get(0).y);
                            for (int i = 1; i < mPointList.size(); i++) {
                                mPath.quadTo(mPointList.get(i - 1).x, mPointList.get(i - 1).y, mPointList.get(i).x, mPointList.get(i).y);
                            }
                            mPaintPath.setColor(getResources().getColor(R.color.map_forbid));
                            canvas.drawPath(mPath, mPaintPath);
                            mPaintPath.setColor(Color.parseColor(pathColor));
                        }
                    }
                } else {
                    if (mSweepAreaArrayList != null) {
                        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{10, 10}, 5);

                        // Every area except the selected one is drawn first with thin outlines.
                        // The selected area, drawn after, sits on top with a thicker dashed
                        // outline.
                        for (SweepArea s : mSweepAreaArrayList) {
                            if (s != mTouchSweepArea && s.getPath() != null) {

                                switch (s.getActive()) {
                                    case "normal":
                                        mPaintAreaEditNormalBg.setColor(getResources().getColor(R.color.white));
                                        mPaintAreaEditNormalBg.setAlpha(76);
                                        canvas.drawPath(s.getPath(), mPaintAreaEditNormalBg);
                                        mPaintAreaEditNormal.setColor(getResources().getColor(R.color.color_707070));
                                        mPaintAreaEditNormal.setStrokeWidth(DensityUtil.dip2px(1f));
                                        mPaintAreaEditNormal.setPathEffect(null);

                                        canvas.drawPath(s.getPath(), mPaintAreaEditNormal);


                                        break;
                                    case "depth":
                                        mPaintAreaEditDepthBg.setColor(getResources().getColor(R.color.white));
                                        mPaintAreaEditDepthBg.setAlpha(76);
                                        canvas.drawPath(s.getPath(), mPaintAreaEditDepthBg);
                                        mPaintAreaEditDepth.setColor(getResources().getColor(R.color.color_707070));
                                        mPaintAreaEditDepth.setPathEffect(mDashPathEffect);
                                        mPaintAreaEditDepth.setStrokeWidth(DensityUtil.dip2px(1f));

                                        mPaintAreaEditDepth.setPathEffect(null);

                                        canvas.drawPath(s.getPath(), mPaintAreaEditDepth);

                                        break;
                                    case "forbid":
                                        if (s.getForbidType() == null) {
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                            mPaintAreaEditForbidBg.setAlpha(26);
                                            canvas.drawPath(s.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                            mPaintAreaEditForbid.setPathEffect(mDashPathEffect);
                                        } else {
                                            switch (s.getForbidType()) {
                                                case "sweep":
                                                case "all":
                                                    if ("wall".equals(s.getName())) {
                                                        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbidBg.setAlpha(255);
                                                        canvas.drawPath(s.getPath(), mPaintAreaEditForbidBg);
                                                        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbid.setPathEffect(null);
                                                    } else {
                                                        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbidBg.setAlpha(26);
                                                        canvas.drawPath(s.getPath(), mPaintAreaEditForbidBg);
                                                        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbid.setPathEffect(mDashPathEffect);
                                                    }
                                                    break;
                                                case "mop":
                                                    mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_F18D00));
                                                    mPaintAreaEditForbidBg.setAlpha(26);
                                                    canvas.drawPath(s.getPath(), mPaintAreaEditForbidBg);
                                                    mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_F18D00));
                                                    mPaintAreaEditForbid.setPathEffect(mDashPathEffect);
                                                    break;
                                                default:
                                                    // unknown forbid types are not drawn
                                                    continue;
                                            }
                                        }

                                        mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(1f));
                                        canvas.drawPath(s.getPath(), mPaintAreaEditForbid);
                                        break;

                                }
                            }
                        }
                        if (mTouchSweepArea != null && mTouchSweepArea.getPointArrayList() != null) {
                            String active = mTouchSweepArea.getActive();
                            if (mTouchSweepArea.getPath() != null) {
                                switch (active) {
                                    case "normal":
                                        mPaintAreaEditNormalBg.setColor(getResources().getColor(R.color.white));
                                        mPaintAreaEditNormalBg.setAlpha(76);
                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditNormalBg);
                                        mPaintAreaEditNormal.setColor(getResources().getColor(R.color.color_F18D00));
                                        mPaintAreaEditNormal.setStrokeWidth(DensityUtil.dip2px(2f));
                                        mPaintAreaEditNormal.setPathEffect(mDashPathEffect);

                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditNormal);

                                        // The colour set on mPaintBg here tints the vertex circles
                                        // drawn further down for shapes without icons.
                                        mPaintBg.setColor(getResources().getColor(R.color.map_normal));


                                        break;
                                    case "depth":
                                        mPaintAreaEditDepthBg.setColor(getResources().getColor(R.color.white));
                                        mPaintAreaEditDepthBg.setAlpha(76);
                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditDepthBg);
                                        mPaintAreaEditDepth.setColor(getResources().getColor(R.color.color_F18D00));
                                        mPaintAreaEditDepth.setStrokeWidth(DensityUtil.dip2px(2f));
                                        mPaintAreaEditDepth.setPathEffect(mDashPathEffect);

                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditDepth);


                                        mPaintBg.setColor(getResources().getColor(R.color.map_depth));

                                        break;
                                    case "forbid":
                                        if (mTouchSweepArea.getForbidType() == null) {
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                            mPaintAreaEditForbidBg.setAlpha(76);
                                            canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                            mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(2f));
                                            mPaintAreaEditForbid.setPathEffect(mDashPathEffect);

                                            canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbid);

                                            mPaintBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                        } else {
                                            switch (mTouchSweepArea.getForbidType()) {
                                                case "sweep":
                                                case "all":
                                                    if ("wall".equals(mTouchSweepArea.getName())) {
                                                        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbidBg.setAlpha(255);
                                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbidBg);
                                                        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbid.setPathEffect(null);
                                                        mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(1f));

                                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbid);
                                                    } else {
                                                        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbidBg.setAlpha(76);
                                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbidBg);
                                                        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                        mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(2f));
                                                        mPaintAreaEditForbid.setPathEffect(mDashPathEffect);

                                                        canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbid);

                                                        mPaintBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                    }
                                                    break;
                                                case "mop":
                                                    mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_F18D00));
                                                    mPaintAreaEditForbidBg.setAlpha(76);
                                                    canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbidBg);
                                                    mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_F18D00));
                                                    mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(2f));
                                                    mPaintAreaEditForbid.setPathEffect(mDashPathEffect);

                                                    canvas.drawPath(mTouchSweepArea.getPath(), mPaintAreaEditForbid);

                                                    mPaintBg.setColor(getResources().getColor(R.color.color_FF4F4F));
                                                    break;
                                            }
                                        }


                                        break;
                                }
                            }


                            // Size label for rectangles other than walls. Width comes from corners
                            // 0 and 1 and length from corners 1 and 2, divided by the pixel length
                            // of 1000 map units. Example: 120px wide at 40px per 1000 units is 3,
                            // shown to one decimal as 3.0m.
                            if (mTouchSweepArea.getPointArrayList() != null && mTouchSweepArea.getPointArrayList().size() > 2) {
                                if (!("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType()))) {
                                    Point point1 = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                    Point point2 = CoordinateConversionUtil.pointToPixel(new Point(1000, 1000), mSweepMap, mMapScale, mMapOriginPoint);

                                    float unitRpx = Math.abs(point1.x - point2.x); // pixels spanned by 1000 map units

                                    float areaWidth = Math.abs(mTouchSweepArea.getPointArrayList().get(0).x - mTouchSweepArea.getPointArrayList().get(1).x) / unitRpx;
                                    float areaLength = Math.abs(mTouchSweepArea.getPointArrayList().get(2).y - mTouchSweepArea.getPointArrayList().get(1).y) / unitRpx;

                                    String sizeText = "";
                                    if (units == MapConfig.Units.FOOT) {
                                        sizeText = UnitsUtils.convertFoot(areaWidth) + "ft*" + UnitsUtils.convertFoot(areaLength) + "ft";
                                    } else {
                                        sizeText = (Math.round(areaWidth * 10f) / 10f) + "m*" + (Math.round(areaLength * 10f) / 10f) + "m";
                                    }

                                    if ("forbid".equals(mTouchSweepArea.getActive()) && (mTouchSweepArea.getForbidType() == null || !"mop".equals(mTouchSweepArea.getForbidType()))) {
                                        mPaintText.setColor(getResources().getColor(R.color.color_FF4F4F));
                                    } else {
                                        mPaintText.setColor(getResources().getColor(R.color.color_F18D00));
                                    }
                                    mPaintText.setTextSize(DensityUtil.sp2px(13));
                                    Rect rect = new Rect();
                                    mPaintText.getTextBounds(sizeText, 0, sizeText.length(), rect);

                                    Point pointAreaCenter = mTouchSweepArea.getPointArrayList().get(0);
                                    // The text is centre-aligned, so adding half its width makes
                                    // it start at corner 0's x. It sits its own height plus 5px
                                    // above that corner.
                                    float textX = mTouchSweepArea.getPointArrayList().get(0).x + rect.width() / 2;
                                    float textY = mTouchSweepArea.getPointArrayList().get(0).y - rect.height() - 5;
                                    drawText(canvas, sizeText, textX, textY, mPaintText);

                                    mPaintText.setColor(getResources().getColor(R.color.white));
                                }
                            }


                            int pointArraySize = mTouchSweepArea.getPointArrayList().size();
                            for (int i = 0; i < pointArraySize; i++) {
                                Point point = mTouchSweepArea.getPointArrayList().get(i);
                                // Walls get scale icons at ends 0 and 3 and a delete icon beside
                                // the middle of edge 1-2. The delete icon's position is recomputed
                                // and drawn on each pass of the vertex loop.
                                if ("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                                    float scaleWH = DensityUtil.dip2px(5);
                                    RectF rectF2 = new RectF(point.x + forbidWallWidth / 2 - scaleWH, point.y - scaleWH,
                                            point.x + forbidWallWidth / 2 + scaleWH, point.y + scaleWH);
                                    if (i == 0 || i == 3) {
                                        canvas.drawBitmap(scaleAllBitmap, null, rectF2, mPaintBg);
                                    }
                                    Point pointB1 = mTouchSweepArea.getPointArrayList().get(1);
                                    Point pointB2 = mTouchSweepArea.getPointArrayList().get(2);
                                    Point bCenter = new Point(pointB1.x + (pointB2.x - pointB1.x) / 2,
                                            pointB1.y + (pointB2.y - pointB1.y) / 2);
                                    float delWH2 = DensityUtil.dip2px(8);
                                    // The point object is created once and then moved on every
                                    // frame, so areaEdit always sees the last drawn position.
                                    if (forbidWallDelPoint == null) {
                                        forbidWallDelPoint = new PointF(bCenter.x, bCenter.y);
                                    }
                                    RectF rectF = new RectF();
                                    int disX0 = pointB1.x - pointB2.x;
                                    // Edge 1-2 is vertical: the icon goes forbidWallDelOffset to
                                    // the right of its middle.
                                    if (disX0 == 0) {
                                        rectF.set(bCenter.x + forbidWallDelOffset - delWH2, bCenter.y - delWH2,
                                                bCenter.x + forbidWallDelOffset + delWH2, bCenter.y + delWH2);
                                        forbidWallDelPoint.set(bCenter.x + forbidWallDelOffset, bCenter.y);
                                    } else {
                                        int disY0 = pointB1.y - pointB2.y;
                                        if (disY0 != 0) {
                                            // place the delete icon on the perpendicular of the wall, forbidWallDelOffset away
                                            float k = -1f / ((float) disY0 / disX0);
                                            // Slanted edge: k is the perpendicular slope, and (x,
                                            // k*x) has length forbidWallDelOffset. Example: edge
                                            // deltas disX0 -30 and disY0 -40 give k -0.75; with an
                                            // offset of 50, x = 40 and y = -30.
                                            float x = (float) Math.sqrt(forbidWallDelOffset * forbidWallDelOffset / (k * k + 1f));
                                            float y = k * x;
                                            rectF.set(bCenter.x + x - delWH2, bCenter.y + y - delWH2,
                                                    bCenter.x + x + delWH2, bCenter.y + y + delWH2);
                                            forbidWallDelPoint.set(bCenter.x + x, bCenter.y + y);
                                            canvas.drawBitmap(deleteAllBitmap, null, rectF, mPaintBg);
                                            // This branch draws the icon itself and skips the
                                            // shared draw below.
                                            continue;
                                        } else {
                                            // Horizontal edge: the icon goes below the middle.
                                            rectF.set(bCenter.x - delWH2, bCenter.y + forbidWallDelOffset - delWH2,
                                                    bCenter.x + delWH2, bCenter.y + forbidWallDelOffset + delWH2);
                                            forbidWallDelPoint.set(bCenter.x, bCenter.y + forbidWallDelOffset);
                                        }
                                    }
                                    canvas.drawBitmap(deleteAllBitmap, null, rectF, mPaintBg);
                                } else if ("room".equals(mTouchSweepArea.getAppModel())) {
                                    float scaleWH = DensityUtil.dip2px(5);
                                    float delWH = DensityUtil.dip2px(8);
                                    RectF rectF = new RectF(point.x - scaleWH, point.y - scaleWH, point.x + scaleWH, point.y + scaleWH);
                                    RectF rectDelF = new RectF(point.x - delWH, point.y - delWH, point.x + delWH, point.y + delWH);
                                    if ("forbid".equals(mTouchSweepArea.getActive())) {
                                        if ("all".equals(mTouchSweepArea.getForbidType()) || "sweep".equals(mTouchSweepArea.getForbidType())) {
                                            if (i == 1) {
                                                canvas.drawBitmap(deleteAllBitmap, null, rectDelF, mPaintBg);
                                            } else {
                                                canvas.drawBitmap(scaleAllBitmap, null, rectF, mPaintBg);
                                            }
                                        } else if ("mop".equals(mTouchSweepArea.getForbidType())) {
                                            if (i == 1) {
                                                canvas.drawBitmap(deleteMopBitmap, null, rectDelF, mPaintBg);
                                            } else {
                                                canvas.drawBitmap(scaleMopBitmap, null, rectF, mPaintBg);
                                            }
                                        } else {
                                            if (i == 1) {
                                                canvas.drawBitmap(deleteMopBitmap, null, rectDelF, mPaintBg);
                                            } else {
                                                canvas.drawBitmap(scaleMopBitmap, null, rectF, mPaintBg);
                                            }
                                        }
                                    } else if (i == 1) {
                                        canvas.drawBitmap(deleteMopBitmap, null, rectDelF, mPaintBg);
                                    } else {
                                        canvas.drawBitmap(scaleMopBitmap, null, rectF, mPaintBg);
                                    }
                                } else {
                                    // Other shapes get a circle on each vertex, with labels on the
                                    // last ones. With more than three points, the last is minus,
                                    // the one before it plus, and the third from last shows the
                                    // pass count: 1 for normal, 2 for depth. With three or fewer
                                    // points, the last is plus and the one before it shows the
                                    // count.
                                    canvas.drawCircle(point.x, point.y, DensityUtil.dip2px(10), mPaintBg);
                                    if (pointArraySize > 3) {
                                        if (i == pointArraySize - 1) {
                                            mPaintText.setTextSize(DensityUtil.sp2px(18));
                                            canvas.drawText("－", point.x, point.y + radius, mPaintText);
                                        } else if (i == pointArraySize - 2) {
                                            mPaintText.setTextSize(DensityUtil.sp2px(18));
                                            drawText(canvas, "＋", point.x, point.y, mPaintText);
                                        } else if (i == pointArraySize - 3) {
                                            mPaintText.setTextSize(DensityUtil.sp2px(12));
                                            if ("normal".equals(active)) {
                                                drawText(canvas, "1", point.x, point.y, mPaintText);
                                            } else if ("depth".equals(active)) {
                                                drawText(canvas, "2", point.x, point.y, mPaintText);
                                            }
                                        }
                                    } else if (i == pointArraySize - 1) {
                                        mPaintText.setTextSize(DensityUtil.sp2px(16));
                                        drawText(canvas, "+", point.x, point.y, mPaintText);
                                    } else if (i == pointArraySize - 2) {
                                        if ("normal".equals(active)) {
                                            drawText(canvas, "1", point.x, point.y, mPaintText);
                                        } else if ("depth".equals(active)) {
                                            drawText(canvas, "2", point.x, point.y, mPaintText);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * 标记区域是否可以拖动标记
     */
    public boolean mMoveFlag = false;

    /**
     * Draws the seven route paths built by drawRoute4 in three passes. Each pass sets the paint
     * colour first, since the paths share mPaintPath.
     */
    private void drawSubRouteByOrder(Canvas canvas) {


        // First pass: types whose switch is off are drawn in a separate resource colour and marked
        // in mPathCanver.
        mPaintPath.setColor(getResources().getColor(R.color.color_path_ff616172));
        for (int i = 1; i < mBooleans.length; i++) {
            if (!mBooleans[1]) {
                mPathCanver[1] = true;
                canvas.drawPath(mSweepPath1, mPaintPath);
            }
            if (!mBooleans[2]) {
                mPathCanver[2] = true;
                canvas.drawPath(mSweepPath2, mPaintPath);
            }

            if (!mBooleans[3]) {
                mPathCanver[3] = true;
                canvas.drawPath(mSweepPath3, mPaintPath);
            }
            if (!mBooleans[4]) {
                mPathCanver[4] = true;
                canvas.drawPath(mSweepPath4, mPaintPath);
            }
            if (!mBooleans[5]) {
                mPathCanver[5] = true;
                canvas.drawPath(mSweepPath5, mPaintPath);
            }
            if (!mBooleans[6]) {
                mPathCanver[6] = true;
                canvas.drawPath(mSweepPath6, mPaintPath);
            }
        }

        // Second pass: types not marked are drawn in the route colour.
        mPaintPath.setColor(Color.parseColor(pathColor));
        for (int i = 1; i < mPathCanver.length; i++) {
            if (!mPathCanver[1]) {
                canvas.drawPath(mSweepPath1, mPaintPath); // 普通路径
            }
            if (!mPathCanver[2]) {
                canvas.drawPath(mSweepPath2, mPaintPath); // 普通路径
            }
            if (!mPathCanver[3]) {
                canvas.drawPath(mSweepPath3, mPaintPath); // 普通路径
            }
            if (!mPathCanver[4]) {
                canvas.drawPath(mSweepPath4, mPaintPath); // 普通路径
            }
            if (!mPathCanver[5]) {
                canvas.drawPath(mSweepPath5, mPaintPath); // 普通路径
            }
            if (!mPathCanver[6]) {
                canvas.drawPath(mSweepPath6, mPaintPath); // 普通路径
            }
        }
        // Type 0 is drawn last, on top, in the route colour.
        canvas.drawPath(mSweepPath, mPaintPath); // 普通路径
    }

    /**
     * Draws text centred vertically on y by lowering the baseline by half the text's bound height.
     * Example: bounds 20px high put the baseline at y+10. Horizontal placement depends on the
     * paint's alignment.
     */
    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text != null) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, x, y + bounds.height() / 2, paint);

        }
    }

    /**
     * 绘制两点之间的路线
     *
     * @param point1
     * @param point2
     * @param canvas
     */
    private void drawValidRoute(Point point1, Point point2, Canvas canvas) {

        // Both ends are converted from map units to pixels with the current scale and origin, then
        // joined by a straight line in the route colour.
        Point startPoint = CoordinateConversionUtil.pointToPixel(point1, mSweepMap, mMapScale, this.mMapOriginPoint);
        Point stopPoint = CoordinateConversionUtil.pointToPixel(point2, mSweepMap, mMapScale, this.mMapOriginPoint);

        mPaintPath.setColor(Color.parseColor(pathColor));
        canvas.drawLine(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, mPaintPath);

    }

    public boolean[] mPathCanver;

    /**
     * Turns the finger stroke into a cut across the selected room, leaving its two ends in
     * mPointList. Only the stroke's first and last points are used. If both lie in the room,
     * findPoint extends the line to the room edge both ways. If one does, drawCrossLine grows the
     * cut from that end. If neither does, findSamePoint searches along the line for where it
     * enters and leaves the room.
     */
    private void  findCutLinePoint(){

        float deltaX;
        float deltaY;
        float wholeFloat;
        PointF startPointF;
        PointF endPointF;


        int posA = 0;
        int posB = 0;
        int colorA = 0;
        int colorB = 0;


        if (mPointList != null) {
            // With no single selected room there is nothing to cut, so the stroke is discarded.
            if (tempPiexl == 0) {
                mPointList.clear();
                mOrignalPList.clear();
                draw(null);
                return;
            }
            // A tap with no drag leaves one point and nothing to compute.
            if (mPointList.size() < 2) {
                return;
            }
            startPointF = mPointList.get(0);
            endPointF = mPointList.get(mPointList.size() - 1);

            // Line through the two ends as a*x + b*y + c = 0, with a = y2-y1, b = x1-x2 and c =
            // x2*y1 - x1*y2. Example: start (10,20) and end (40,80) give a 60, b -30 and c 0, the
            // line y = 2x through both.
            deltaX = startPointF.x - endPointF.x;// (x1-x2)
            deltaY = endPointF.y - startPointF.y;// (y2-y1)

            wholeFloat = (endPointF.x * startPointF.y) - (endPointF.y * startPointF.x);// x2y1-x1y2

            if (deltaX == 0.5) {
                BaseLogUtils.e("========================垂直的情况=====================");
                if (startPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && startPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y && endPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && endPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y) {
                    try {
                        posA = mMapBitmap.getWidth() * (int) ((startPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((startPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        posB = mMapBitmap.getWidth() * (int) ((endPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((endPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        colorA = mColor[posA];
                        colorB = mColor[posB];
                    } catch (Exception e) {
                        colorA = 0;
                        colorB = 0;
                    }
                    // Both end cells have the selected colour, so the cut is extended from the
                    // start to the room edges.
                    if (tempPiexl == colorA && tempPiexl == colorB) {//点都是该颜色的
                        mPointList.clear();
                        // On this branch the helpers receive 0 as the b coefficient, which makes
                        // them walk vertically at the start point's x.
                        findPoint(startPointF, deltaY, 0, wholeFloat);//x轴
                    } else if (tempPiexl == colorA || tempPiexl == colorB) {//x轴方向出现的该颜色的点
                        mPointList.clear();
                        if (tempPiexl == colorA) {
                            //找到断点
                            drawCrossLine(startPointF, deltaY, 0, wholeFloat);//x轴
                        } else {
                            drawCrossLine(endPointF, deltaY, 0, wholeFloat);//x轴的另外一端
                        }
                        return;
                    } else {
                        //两端没有出现相同的颜色

                    /*
                        应该区分线段的那一端最接近该颜色点


                    */
                        findSamePoint(startPointF, deltaY, 0, wholeFloat, true);//x轴
                        // Up to four searches run in turn: forward and back from the start, then
                        // from the end. A search that enters the room but never leaves it leaves
                        // one point, which stops the later tries; the UP handler then reports no
                        // split line because it needs exactly two.
                        if (mPointList.size() == 0) {
                            findSamePoint(startPointF, deltaY, 0, wholeFloat, false);//x轴
                        }
                        if (mPointList.size() == 0) {
                            findSamePoint(endPointF, deltaY, 0, wholeFloat, true);//x轴
                        }

                        if (mPointList.size() == 0) {
                            findSamePoint(endPointF, deltaY, 0, wholeFloat, false);//x轴的另外一端
                        }
                    }
                } else {

                    findSamePoint(startPointF, deltaY, deltaX, wholeFloat, true);//x轴
                    if (mPointList.size() == 0) {
                        findSamePoint(endPointF, deltaY, 0, wholeFloat, true);//x轴
                    }

                    if (mPointList.size() == 0) {
                        findSamePoint(startPointF, deltaY, 0, wholeFloat, false);//x轴
                    }
                    if (mPointList.size() == 0) {
                        findSamePoint(endPointF, deltaY, 0, wholeFloat, false);//x轴
                    }

                }

            } else {//水平和斜率的情况

                // Both end cells are read only when the ends lie left of and above the bitmap's
                // far edges. A failed read sets both colours to 0, which matches no selected
                // colour.
                if (startPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && startPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y && endPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && endPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y) {
                    try {
                        posA = mMapBitmap.getWidth() * (int) ((startPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((startPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        posB = mMapBitmap.getWidth() * (int) ((endPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((endPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        colorA = mColor[posA];
                        colorB = mColor[posB];
                    } catch (Exception e) {
                        colorA = 0;
                        colorB = 0;
                    }
                    if (tempPiexl == colorA && tempPiexl == colorB) {
                        mPointList.clear();
                        findPoint(startPointF, deltaY, deltaX, wholeFloat);
                    } else if (tempPiexl == colorA || tempPiexl == colorB) {
                        mPointList.clear();
                        if (tempPiexl == colorA) {
                            drawCrossLine(startPointF, deltaY, deltaX, wholeFloat);
                        } else {
                            drawCrossLine(endPointF, deltaY, deltaX, wholeFloat);
                        }
                        return;
                    } else {
                        findSamePoint(startPointF, deltaY, deltaX, wholeFloat, true);
                        if (mPointList.size() == 0) {
                            findSamePoint(startPointF, deltaY, deltaX, wholeFloat, false);
                        }

                        if (mPointList.size() == 0) {
                            findSamePoint(endPointF, deltaY, deltaX, wholeFloat, true);
                        }
                        if (mPointList.size() == 0) {
                            findSamePoint(endPointF, deltaY, deltaX, wholeFloat, false);
                        }
                    }
                } else {

                    // An end beyond the bitmap skips the inside test and goes straight to the
                    // searches: start forward, end forward, then both backward.
                    findSamePoint(startPointF, deltaY, deltaX, wholeFloat, true);
                    if (mPointList.size() == 0) {
                        findSamePoint(endPointF, deltaY, deltaX, wholeFloat, true);
                    }
                    if (mPointList.size() == 0) {
                        findSamePoint(startPointF, deltaY, deltaX, wholeFloat, false);
                    }
                    if (mPointList.size() == 0) {
                        findSamePoint(endPointF, deltaY, deltaX, wholeFloat, false);
                    }

                }

            }
            // The redraw shows the cut in the split stroke's colour.
            draw(null);
        }

    }

    /**
     * Used when both stroke ends are inside the room. It walks from the start in 0.3px steps,
     * first forward and then backward along the line, and records where the cell colour stops
     * matching tempPiexl. Boundary cells and cells outside the array count as inside, so a walk
     * that finds no edge runs to the screen border and records where it stopped.
     */
    private void findPoint(PointF startPointF, float deltaY, float deltaX, float wholeFloat) {

        int piexl = 0;
        int posY = 0;
        float curX = 0;
        float curY = 0;
        float maxYPoint = 0.3f;

        float maxXPoint = 0.3f;
        float minXPoint = 0.3f;
        if (deltaX == 0) {
            curX = startPointF.x;
            curY = startPointF.y;

            while (true) {
                if (!(curY <= DensityUtil.getScreenHeight() && curY >= 0)) {
                    break;
                }
                curY += maxYPoint;

                try {
                    posY = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    piexl = mColor[posY];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    piexl = tempPiexl;
                }
                if (tempPiexl != piexl) {
                    if (mPointList.size() == 0) {
                        // The recorded y is the sample before the first outside one, the last
                        // point inside the room.
                        mPointList.add(new PointF(curX, curY - maxYPoint));
                        break;
                    }
                }
            }

            if (mPointList.size() == 0) {
                mPointList.add(new PointF(curX, curY));
            }

            curY = startPointF.y;

            while (true) {
                if (!(curY <= DensityUtil.getScreenHeight() && curY >= 0)) {
                    break;
                }
                curY -= maxYPoint;

                try {
                    posY = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    piexl = mColor[posY];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    piexl = tempPiexl;
                }
                if (tempPiexl != piexl) {
                    if (mPointList.size() == 1) {
                        mPointList.add(new PointF(curX, curY - maxYPoint));
                        break;
                    }
                }
            }


            // If the walk reached the screen edge without finding the room's edge, the last sample
            // is used as this end.
            if (mPointList.size() == 1) {
                mPointList.add(new PointF(curX, curY));
            }

        } else {
            curX = startPointF.x;
            while (true) {
                if (!(curX <= DensityUtil.getScreenWidth() && curX >= 0)) {
                    break;
                }
                curX += maxXPoint;
                // y comes from the line equation at each x. For a steep line, each 0.3px step in x
                // moves y by 0.3 times the slope.
                curY = -(deltaY * curX + wholeFloat) / deltaX;
                try {
                    posY = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    piexl = mColor[posY];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    piexl = tempPiexl;
                }
                if (tempPiexl != piexl) {
                    if (mPointList.size() == 0) {
                        mPointList.add(new PointF(curX - maxXPoint, -(deltaY * (curX - maxXPoint) + wholeFloat) / deltaX));
                        break;
                    }
                }


            }


            if (mPointList.size() == 0) {
                mPointList.add(new PointF(curX, -(deltaY * curX + wholeFloat) / deltaX));
            }

            curX = startPointF.x;

            while (true) {
                if (!(curX <= DensityUtil.getScreenWidth() && curX >= 0)) {
                    break;
                }
                curX -= minXPoint;
                curY = -(deltaY * curX + wholeFloat) / deltaX;

                try {
                    posY = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    piexl = mColor[posY];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    piexl = tempPiexl;
                }
                if (tempPiexl != piexl) {
                    if (mPointList.size() == 1) {
                        mPointList.add(new PointF(curX - minXPoint, -(deltaY * (curX - minXPoint) + wholeFloat) / deltaX));
                        break;
                    }

                }
            }

            if (mPointList.size() == 1) {
                mPointList.add(new PointF(curX, -(deltaY * curX + wholeFloat) / deltaX));
            }
        }

    }

    /**
     * 找轴断点
     *
     * @param startPointF
     * @param deltaY
     * @param deltaX
     * @param wholeFloat
     * @param flag
     */
    private void findSamePoint(PointF startPointF, float deltaY, float deltaX, float wholeFloat, boolean flag) {
        // Searches from an end outside the room. It steps 0.3px along the line, forward when flag
        // is true and backward otherwise, and records the first sample inside the selected room,
        // then the first one outside it. Boundary colour counts as inside only after entry, and
        // cells of one fixed colour value are passed over rather than ending the cut.
        mPointList.clear();
        float maxYPoint = 0.3f;
        float minYPoint = 0.3f;

        float maxXPoint = 0.3f;
        float minXPoint = 0.3f;

        int pos = 0;
        int colorRealRange = 0;
        float curX;
        float curY;
        curY = startPointF.y;
        curX = startPointF.x;
        if (deltaX == 0) {
            boolean flagY = false;
            while (true) {
                if (!(curY <= DensityUtil.getScreenHeight() && curY >= 0)) {
                    break;
                }
                if (flag) {
                    curY = curY + maxYPoint;
                } else {
                    curY = curY - minYPoint;
                }

                try {

                    pos = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    colorRealRange = mColor[pos];
                    if (colorRealRange == mBoundColorTouch) {
                        if (flagY) {
                            colorRealRange = tempPiexl;
                        }//已经找到的地方
                    }

                } catch (Exception e) {
                    // Cells outside the array read as 0, never the selected colour, so they count
                    // as outside.
                    colorRealRange = 0;
                }

                if (colorRealRange == tempPiexl) {
                    if (mPointList.size() == 0) {
                        mPointList.add(new PointF(curX, curY));
                        flagY = true;
                    }
                }
                if (colorRealRange != tempPiexl) {
                    if (mPointList.size() == 1) {
                        if (colorRealRange != -10855830) {//忽略该颜色的像素
                            mPointList.add(new PointF(curX, curY));
                        }

                    }
                }

                // The vertical walk stops as soon as both points are found.
                if (mPointList.size() == 2) {
                    break;
                }

            }
        } else {
            boolean flagX = false;
            // The sloped walk has no such exit and runs to the screen edge, but the size checks
            // keep the list at two points.
            while (true) {
                if (!(curX <= DensityUtil.getScreenWidth() && curX >= 0)) {
                    break;
                }
                if (flag) {
                    curX = curX + maxXPoint;
                } else {
                    curX = curX - minXPoint;
                }
                curY = -(deltaY * curX + wholeFloat) / deltaX;
                try {
                    pos = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    colorRealRange = mColor[pos];
                    if (colorRealRange == mBoundColorTouch) {
                        if (flagX) {
                            colorRealRange = tempPiexl;
                        }

                    }

                } catch (Exception e) {
                    colorRealRange = 0;
                }

                if (colorRealRange == tempPiexl) {
                    if (mPointList.size() == 0) {
                        mPointList.add(new PointF(curX, curY));
                        flagX = true;
                    }

                }
                if (colorRealRange != tempPiexl) {
                    if (mPointList.size() == 1) {
                        //忽略该颜色的像素
                        if (colorRealRange != -10855830) {
                            mPointList.add(new PointF(curX, curY));
                        }

                    }
                }

            }

        }
    }


    /**
     * 触摸拖动标记区域
     *
     * @param event
     */
    private void flagMove(MotionEvent event) {

        // Type 1 dragging of the flag square. DOWN captures it when the touch lies in its path,
        // MOVE shifts every corner by the delta, and UP writes the result back to map vertexs.
        float nowX = event.getX();
        float nowY = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (mFlagArea != null) {
                    Path tPath = mFlagArea.getPath();
                    if (tPath != null) {
                        // r1 and r2 are the same shared region, so contains() tests the path just
                        // set.
                        Region r1 = mRegion;
                        Region r2 = mRegion;
                        tPath.computeBounds(mRectF, true);
                        r1.setPath(tPath, new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom));
                        //判断是否触摸在标记点里面
                        if (r2.contains((int) nowX, (int) nowY)) {
                            // mMoveFlag keeps onTouch from also panning the map during this drag.
                            mMoveFlag = true;
                            mTouchX = nowX;
                            mTouchY = nowY;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (mMoveFlag) {
                    float dx = (nowX - mTouchX);
                    float dy = (nowY - mTouchY);
                    for (Point p : mFlagArea.getPointArrayList()) {
                        p.set((int) (p.x + dx), (int) (p.y + dy));
                    }
                    mFlagArea.getPath();
                    mTouchX = nowX;
                    mTouchY = nowY;
                }
                // This redraws on every move, including while the map itself is being panned.
                draw(null);
                break;
            case MotionEvent.ACTION_UP:
                mMoveFlag = false;
                if (mFlagArea != null) {
                    mFlagArea.pointArrayListToVertexs(mSweepMap, mMapScale, this.mMapOriginPoint);
                }
                break;
        }
    }

    /**
     * 画笔，画背景;
     */
    public Paint mCanvasBgPaint;

    /**
     * 画笔 画编辑模式区域边框;
     */
    public Paint mPaintAreaEditNormal, mPaintAreaEditForbid, mPaintAreaEditDepth;

    /**
     * 画笔 画编辑模式区域 背景色;
     */
    public Paint mPaintAreaEditNormalBg, mPaintAreaEditForbidBg, mPaintAreaEditDepthBg;

    /**
     * 画笔 画触摸点;
     */
    public Paint mPaintTouchPoint;
    /**
     * 0 shows every route type; any other value switches off types 1, 3, 4 and 6 in initSwitch.
     */
    public int mPathHiding;
    /**
     * Moved with pans and zooms in split mode and tested by isEndCircle; it is only ever set from
     * outside.
     */
    public PointF mAutoLEndPoint;
    public String canvasColor;


    /**
     * 禁区与充电桩区域校验不通过时，将禁区逐像素水平平移直到校验通过
     */
    private void forbidAreaReset() {
        // Runs only for a forbid area under edit. When it fails the charger check, the area is
        // moved sideways until it passes.
        if (mTouchSweepArea != null && "forbid".equals(mTouchSweepArea.getActive())) {
            boolean isValid = checkColorByCircle(mTouchSweepArea);
            boolean moved = false;
            boolean moveLeft;
            if (!isValid) {
                Point chargeHandlePoint = mSweepMap.getChargeHandlePoint();
                if (chargeHandlePoint != null) {
                    Point chargePoint = CoordinateConversionUtil.pointToPixel(chargeHandlePoint, mSweepMap, mMapScale,
                            mMapOriginPoint);
                    // Default direction: right when the charger is left of the view centre, left
                    // otherwise.
                    moveLeft = !(getWidth() > 0 && getWidth() / 2 - chargePoint.x > 0);
                    int maxLeft = 0;
                    int maxRight = 0;
                    for (Point point : mTouchSweepArea.getPointArrayList()) {
                        int dx = point.x - chargePoint.x;
                        if (dx > 0) {
                            if (maxRight < dx) {
                                maxRight = dx;
                            }
                        } else if (dx < 0) {
                            int abs = Math.abs(dx);
                            if (maxLeft < abs) {
                                maxLeft = abs;
                            }
                        }
                    }
                    // The area's extent around the charger overrides the default: it moves toward
                    // the side where it reaches further. Example: charger at x 500 with vertices
                    // from x 420 to 540 gives 80 left and 40 right, so the area moves left. Equal
                    // extents keep the default.
                    if (maxLeft > maxRight) {
                        moveLeft = true;
                    } else if (maxLeft < maxRight) {
                        moveLeft = false;
                    }
                } else {
                    moveLeft = true;
                }
            } else {
                moveLeft = true;
            }
            // Each step shifts all vertices by 1px and repeats the full circle check.
            while (!isValid) {
                ArrayList<Point> pointArrayList = mTouchSweepArea.getPointArrayList();
                for (Point point : pointArrayList) {
                    int x = point.x;
                    point.set(moveLeft ? x - 1 : x + 1, point.y);
                }
                mTouchSweepArea.setPointArrayList(pointArrayList);
                isValid = checkColorByCircle(mTouchSweepArea);
                moved = true;
            }
            // The entry of mSweepAreaArrayList with the same id gets the new points and vertexs
            // too, whether or not it is the same object as the selection.
            if (moved) {
                ArrayList<Point> pointArrayList = mTouchSweepArea.getPointArrayList();
                mTouchSweepArea.getPath();
                mTouchSweepArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
                if (mSweepAreaArrayList != null) {
                    for (SweepArea area : mSweepAreaArrayList) {
                        if (area.getId() == mTouchSweepArea.getId()) {
                            area.setPointArrayList(pointArrayList);
                            area.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
                            area.getPath();
                            break;
                        }
                    }
                }
                draw(null);
            }
        }
    }

    private String getStringTag(String tag) {
        StringBuilder stringBuilder = new StringBuilder(tag);
        // Example: with tags wall and wall1 taken, the loop tries wall, then wall1, then wall2,
        // which is free. From count 10 the suffix grows to two digits: wall9 becomes wall10, then
        // wall11. After 30 tries the last candidate is returned whether it is taken or not.
        int count = 1;
        while (count <= 30 && isTagExist(stringBuilder.toString())) {//每循环一次，序号加1；
            // The first try appends the digit. Counts 2 to 10 overwrite that one digit. From 11 on,
            // the last two characters are overwritten to make room for two digits.
            if (count == 1) {
                stringBuilder.append(count);
            } else if (count <= 10) {
                stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), count + "");
            } else {
                stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), count + "");
            }
            count++;
        }
        return stringBuilder.toString();
    }


    /**
     * Builds the type 1 flag area as a square of 1500 map units centred in the view, corners
     * clockwise from top-left, then stores its map vertexs. Example: if 1500 units span 60px, the
     * corners run from (w/2-30, h/2-30) to (w/2+30, h/2+30).
     */
    private void initFlagArea() {
        SweepArea flagArea = new SweepArea();
        ArrayList<Point> pointArrayList = new ArrayList<>();
        Point point1 = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
        Point point2 = CoordinateConversionUtil.pointToPixel(new Point(1500, 1500), mSweepMap, mMapScale, mMapOriginPoint);
        int width = Math.abs(point2.x - point1.x);
        int height = Math.abs(point1.y - point2.y);

        Point point = new Point();
        point.set(mWidth / 2 - width / 2, mHeight / 2 - height / 2);
        pointArrayList.add(point);
        point = new Point();
        point.set(mWidth / 2 + width / 2, mHeight / 2 - height / 2);
        pointArrayList.add(point);
        point = new Point();
        point.set(mWidth / 2 + width / 2, mHeight / 2 + height / 2);
        pointArrayList.add(point);
        point = new Point();
        point.set(mWidth / 2 - width / 2, mHeight / 2 + height / 2);
        pointArrayList.add(point);
        flagArea.setPointArrayList(pointArrayList);
        flagArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
        flagArea.getPath();
        mFlagArea = flagArea;
    }

    private void getSelectColor(int vertexsValue) {
    }

    /**
     * 根据路径点信息设置画笔颜色并绘制路径
     */
    private void hanldePath(Canvas canvas, int width, Point middle, Point endPoint) {
        // Draws one route segment: types 0 to 3 in the route colour, others in a fixed colour
        // constant. It then restarts mSweepPath at the segment end, so each call strokes only its
        // own piece. width is the index of the point whose type is read.
        if (mHasPathInfo == 1) {
            int color = (Math.abs(mSweepPointArrayList.get(width).x % 4) << 2) | (Math.abs(mSweepPointArrayList.get(width).y % 4));
            switch (color) {
                case 0:
                case 1:
                case 2:
                case 3:
                    mPaintPath.setColor(Color.parseColor(pathColor));
                    break;
                default:
                    mPaintPath.setColor(0xFF616172);
                    break;
            }
        } else {
            mPaintPath.setColor(getResources().getColor(R.color.color_path));
        }

        mSweepPath.quadTo(middle.x, middle.y, endPoint.x, endPoint.y);
        canvas.drawPath(mSweepPath, mPaintPath);
        mSweepPath.reset();
        mSweepPath.moveTo(endPoint.x, endPoint.y);
    }

    /**
     * 获取配置颜色
     */
    private void initColors() {
        // The SDK colour lists are used only when both have exactly 15 entries; otherwise both
        // palettes come from resources. Either way index 0 is 0, and indexes 1 to 15 match cell
        // values mod 16.
        if (LDSdkInit.mapNormalColor == null || LDSdkInit.mapNormalColor.length != 15 || LDSdkInit.mapSelectColor == null || LDSdkInit.mapSelectColor.length != 15) {
            mMapColors_ori = new int[]{0
                    , getResources().getColor(R.color.color_o1)
                    , getResources().getColor(R.color.color_o2)
                    , getResources().getColor(R.color.color_o3)
                    , getResources().getColor(R.color.color_o4)
                    , getResources().getColor(R.color.color_o5)
                    , getResources().getColor(R.color.color_o6)
                    , getResources().getColor(R.color.color_o7)
                    , getResources().getColor(R.color.color_o8)
                    , getResources().getColor(R.color.color_o9)
                    , getResources().getColor(R.color.color_oa)
                    , getResources().getColor(R.color.color_ob)
                    , getResources().getColor(R.color.color_oc)
                    , getResources().getColor(R.color.color_od)
                    , getResources().getColor(R.color.color_oe)
                    , getResources().getColor(R.color.color_of)};//tag_normal_color

            mMapColors_select = new int[]{0
                    , getResources().getColor(R.color.color_1)
                    , getResources().getColor(R.color.color_2)
                    , getResources().getColor(R.color.color_3)
                    , getResources().getColor(R.color.color_4)
                    , getResources().getColor(R.color.color_5)
                    , getResources().getColor(R.color.color_6)
                    , getResources().getColor(R.color.color_7)
                    , getResources().getColor(R.color.color_8)
                    , getResources().getColor(R.color.color_9)
                    , getResources().getColor(R.color.color_a)
                    , getResources().getColor(R.color.color_b)
                    , getResources().getColor(R.color.color_c)
                    , getResources().getColor(R.color.color_d)
                    , getResources().getColor(R.color.color_e)
                    , getResources().getColor(R.color.color_f)};//tag_select_color

        } else {
            // Arrays of 16 let a cell value mod 16 index straight in.
            mMapColors_ori = new int[16];
            mMapColors_select = new int[16];
            mMapColors_ori[0] = 0;
            mMapColors_select[0] = 0;
            for (int i = 0; i < LDSdkInit.mapNormalColor.length; i++) {
                mMapColors_ori[i + 1] = Color.parseColor(LDSdkInit.mapNormalColor[i]);
            }
            for (int i = 0; i < LDSdkInit.mapSelectColor.length; i++) {
                mMapColors_select[i + 1] = Color.parseColor(LDSdkInit.mapSelectColor[i]);
            }
        }


    }


    /**
     * Creates every shared paint. Drawing methods change colour, alpha, stroke width and dash on
     * these objects before each use, so settings carry over between calls and each user must set
     * what it needs.
     */
    private void initPaint() {

        mCanvasBgPaint = new Paint();
        mCanvasBgPaint.setAntiAlias(true);
        mCanvasBgPaint.setDither(true);
        // Both gradient stops are the same colour, so the shader paints a solid fill. The measured
        // height is 0 when this runs from the constructor; setMapColors rebuilds the shader later.
        mCanvasBgPaint.setShader(new LinearGradient(0f, 0f, 0f,
                getMeasuredHeight(), Color.parseColor(canvasColor), Color.parseColor(canvasColor), Shader.TileMode.CLAMP));

        mPaintArea = new Paint();
        mPaintArea.setColor(getResources().getColor(R.color.white));
        mPaintArea.setStyle(Paint.Style.STROKE);
        mPaintArea.setStrokeWidth(DensityUtil.dip2px(1f));
        mPaintArea.setDither(true); //防抖动
        mPaintArea.setAntiAlias(true); //路径抗锯齿!!!
        mPaintArea.setFilterBitmap(false); //图形抗锯齿!!!

        mPaintAreaColor = new Paint();
        mPaintAreaColor.setAlpha(64);
        mPaintAreaColor.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaColor.setDither(true);
        mPaintAreaColor.setAntiAlias(true);

        mPaintAreaSelected = new Paint();
        mPaintAreaSelected.setColor(getResources().getColor(R.color.white));
        mPaintAreaSelected.setAlpha(127);
        mPaintAreaSelected.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaSelected.setDither(true);
        mPaintAreaSelected.setAntiAlias(true);

        mPaintAreaSelected = new Paint();
        mPaintAreaSelected.setColor(getResources().getColor(R.color.white));
        mPaintAreaSelected.setAlpha(127);
        mPaintAreaSelected.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaSelected.setDither(true);
        mPaintAreaSelected.setAntiAlias(true);


        //---------以下为相关编辑模块相关画笔-----------------
        mPaintAreaEditNormal = new Paint();
        mPaintAreaEditNormal.setColor(getResources().getColor(R.color.color_F18D00));
        mPaintAreaEditNormal.setStyle(Paint.Style.STROKE);
        mPaintAreaEditNormal.setStrokeWidth(DensityUtil.dip2px(1f));
        mPaintAreaEditNormal.setDither(true); //防抖动
        mPaintAreaEditNormal.setAntiAlias(true); //路径抗锯齿!!!

        mPaintAreaEditNormalBg = new Paint();
        mPaintAreaEditNormalBg.setColor(getResources().getColor(R.color.white));
        mPaintAreaEditNormalBg.setAlpha(76);
        mPaintAreaEditNormalBg.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaEditNormalBg.setDither(true); //防抖动
        mPaintAreaEditNormalBg.setAntiAlias(true); //路径抗锯齿!!!

        mPaintAreaEditDepth = new Paint();
        mPaintAreaEditDepth.setColor(getResources().getColor(R.color.map_depth));
        mPaintAreaEditDepth.setStyle(Paint.Style.STROKE);
        mPaintAreaEditDepth.setStrokeWidth(DensityUtil.dip2px(1f));
        mPaintAreaEditDepth.setDither(true); //防抖动
        mPaintAreaEditDepth.setAntiAlias(true); //路径抗锯齿!!!

        mPaintAreaEditDepthBg = new Paint();
        mPaintAreaEditDepthBg.setColor(getResources().getColor(R.color.map_depth));
        mPaintAreaEditDepthBg.setAlpha(127);
        mPaintAreaEditDepthBg.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaEditDepthBg.setDither(true); //防抖动
        mPaintAreaEditDepthBg.setAntiAlias(true); //路径抗锯齿!!!

        mPaintAreaEditForbid = new Paint();
        mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));
        mPaintAreaEditForbid.setStyle(Paint.Style.STROKE);
        mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(1f));
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 5);
        mPaintAreaEditForbid.setPathEffect(effects);
        mPaintAreaEditForbid.setDither(true); //防抖动
        mPaintAreaEditForbid.setAntiAlias(true); //路径抗锯齿!!!

        mPaintAreaEditForbidBg = new Paint();
        mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));
        mPaintAreaEditForbidBg.setAlpha(76);
        mPaintAreaEditForbidBg.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintAreaEditForbidBg.setDither(true); //防抖动
        mPaintAreaEditForbidBg.setAntiAlias(true); //路径抗锯齿!!!

        mPaintTouchPoint = new Paint();
        mPaintTouchPoint.setColor(getResources().getColor(R.color.white));
        mPaintTouchPoint.setStyle(Paint.Style.STROKE);
        mPaintTouchPoint.setStrokeWidth(DensityUtil.dip2px(2f));
        mPaintTouchPoint.setDither(true); //防抖动
        mPaintTouchPoint.setAntiAlias(true); //路径抗锯齿!!!
        mPaintTouchPoint.setTextSize(DensityUtil.sp2px(12f));
        mPaintTouchPoint.setTextAlign(Paint.Align.CENTER);

        mPaintText = new Paint();
        mPaintText.setColor(getResources().getColor(R.color.white));
        mPaintText.setTextSize(DensityUtil.sp2px(12f));
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setFontFeatureSettings("'liga' on");

        mPaintPath = new Paint();
        mPaintPath.setColor(Color.parseColor(pathColor));
        mPaintPath.setStyle(Paint.Style.STROKE);
        mPaintPath.setStrokeWidth(DensityUtil.dip2px(1f));
        mPaintPath.setDither(true); //防抖动
        mPaintPath.setAntiAlias(true); //路径抗锯齿!!!
        mPaintPath.setStrokeJoin(Paint.Join.ROUND);

        mFlagAreaPaint = new Paint();
        mFlagAreaPaint.setColor(getResources().getColor(R.color.map_normal));
        mFlagAreaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mFlagAreaPaint.setAlpha(127);
        mFlagAreaPaint.setDither(true); //防抖动
        mFlagAreaPaint.setAntiAlias(true); //路径抗锯齿!!!

        mRobotPaint = new Paint();
        mRobotPaint.setColor(getResources().getColor(R.color.color_F18D00));
        mRobotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mRobotPaint.setDither(true); //防抖动
        mRobotPaint.setAntiAlias(true); //路径抗锯齿!!!

        mPaintChargeCircle = new Paint();
        mPaintChargeCircle.setColor(getResources().getColor(R.color.color_33FF4F4F));
        mPaintChargeCircle.setStyle(Paint.Style.FILL);
        mPaintChargeCircle.setStrokeWidth(DensityUtil.dip2px(1f));

        // The charger circle paint is dashed 5 on and 5 off for its outline pass.
        PathEffect pathEffect = new DashPathEffect(new float[]{5, 5}, 1);
        mPaintChargeCircle.setPathEffect(pathEffect);//设置线段的间隔，和偏移量
        mPaintChargeCircle.setDither(true); //防抖动
        mPaintChargeCircle.setAntiAlias(true); //路径抗锯齿!!!
        mPaintChargeCircle.setFilterBitmap(false); //图形抗锯齿!!!

    }


    /**
     * Sets the route switches from mPathHiding. 0 passes null, so every type stays on; any other
     * value switches off types 1, 3, 4 and 6. Index 0 stays true.
     */
    private void initSwitch() {
        BaseLogUtils.e("mPathHiding====" + mPathHiding);
        mBooleans[0] = true;
        ArrayList<String> paths;
        if (mPathHiding == 0) {
            paths = null;
        } else {
            paths = new ArrayList<>();
            paths.add("1");
            paths.add("3");
            paths.add("4");
            paths.add("6");
        }
        this.setPathSwitch(paths);
        mPathCanver[0] = true;
    }

    /**
     * Tests a square box of half size radius around the split start. The comparisons are strict,
     * so with radius 0 it never matches.
     */
    private boolean isStartCircle(float x, float y) {
        if (mAutoLStartPoint != null) {
            if (x > mAutoLStartPoint.x - radius && x < mAutoLStartPoint.x + radius && y > mAutoLStartPoint.y - radius && y < mAutoLStartPoint.y + radius) {
                return true;
            }
        }
        return false;
    }

    private boolean isEndCircle(float x, float y) {
        if (mAutoLEndPoint != null) {
            if (x > mAutoLEndPoint.x - radius && x < mAutoLEndPoint.x + radius && y > mAutoLEndPoint.y - radius && y < mAutoLEndPoint.y + radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against every area's tag; false when the list is null.
     */
    private boolean isTagExist(String tag) {
        if (mSweepAreaArrayList != null) {
            for (SweepArea area : mSweepAreaArrayList) {
                if (tag.equals(area.getTag())) {
                    return true;
                }
            }
        }
        return false;
    } //添加自定义区域的最小宽高
    public ArrayList<SweepArea> sortSweepAreas; //用于排序的房间
    public ArrayList<SweepArea> orTempSweepAreaList = null;
    /**
     * View size in pixels, from onMeasure and onSizeChanged. calParams2 overwrites these with 1084
     * and 1458 when it renders an offscreen map.
     */
    public int mWidth, mHeight;

    /**
     * Finger distance at the last accepted pinch step; each step scales by the ratio to it.
     */
    public float mZoomStartDistance;  //禁区虚拟墙默认宽度

    public float mMoveStartX;
    public float mMoveStartY;
    /**
     * Pinch focus, fixed when the second finger goes down; zoom scales about this point.
     */
    public PointF mZoomMidPoint = new PointF(); // 四边形区域
    public ArrayList<SweepArea> tempSweepArrayList;
    public int[] mMapColors_not_clean;

    /**
     * 1 makes draw show the robot in the centre when no map bitmap is loaded; clearSweepMap(int)
     * sets it.
     */
    public int myTag = 1; //存放区域信息beans
    public boolean dispatchTag;// 是否阻止父控件拦截触摸事件

    /**
     * Pan and pinch zoom. Both change mMapOriginPoint and mMapScale, then rebuild every area's
     * pixel points from its map vertexs so the shapes follow the map.
     */
    private void mapMove(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN://一个手指按下屏幕
                mMapMode = 1;
                mMoveStartX = event.getX();
                mMoveStartY = event.getY();
                break;

            case MotionEvent.ACTION_POINTER_DOWN://多个手指按下屏幕
                mZoomStartDistance = spacing(event);
                mMapMode = 2;
                midPoint(mZoomMidPoint, event);
                break;

            case MotionEvent.ACTION_MOVE://手指移动
                if (mMapMode == 1) {
                    // 单指移动地图
                    if (mIsSplitMap) {
                        // Panning is off in split mode, so the finger can draw the cut.
                        return;
                    }

                    float dx = event.getX() - mMoveStartX;
                    float dy = event.getY() - mMoveStartY;
                    mMoveStartX = event.getX();
                    mMoveStartY = event.getY();

                    float tx = mMapOriginPoint.x + dx;
                    float ty = mMapOriginPoint.y + dy;
                    mMapOriginPoint.x = tx;
                    mMapOriginPoint.y = ty;

                    mMapMatrix.postTranslate(dx, dy);
                    // The split start and end points are screen coordinates, so they move with the
                    // map.
                    if (isAuto && mIsSplitMap) {
                        if (mAutoLStartPoint != null) {
                            mAutoLStartPoint.set(mAutoLStartPoint.x + dx, mAutoLStartPoint.y + dy);
                        }
                        if (mAutoLEndPoint != null) {
                            mAutoLEndPoint.set(mAutoLEndPoint.x + dx, mAutoLEndPoint.y + dy);
                        }
                    }
                } else if (mMapMode == 2) {
                    // 多指缩放地图
                    float tmpDistance = spacing(event);
                    // s is the ratio of finger distance to the last accepted distance, and ms is
                    // view width over the new map width. A step is accepted only for firstScale/5
                    // <= ms <= 2*firstScale; with firstScale 1 the map stays between half and five
                    // times the view width.
                    float s = tmpDistance / mZoomStartDistance;
                    float mw = mMapWidth * s;
                    float mh = mMapHeight * s;
                    float ms = mWidth / mw;
                    if (!(ms > 2 * firstScale) && !(ms < firstScale / 5.0f)) {//位图尺寸最小原图的5分之一，最大为原图的2倍
                        // The reference distance moves only on accepted steps, so a rejected step
                        // is measured again from the last accepted one.
                        mZoomStartDistance = tmpDistance;

                        // Scaling about the pinch centre: origin' = origin - (origin - mid)*(1 -
                        // s). Example: origin 0, mid 540 and s 2 give -540, so the map point under
                        // 540 stays there.
                        float tx = mMapOriginPoint.x - (mMapOriginPoint.x - mZoomMidPoint.x) * (1.0f - s);
                        float ty = mMapOriginPoint.y - (mMapOriginPoint.y - mZoomMidPoint.y) * (1.0f - s);
                        mMapOriginPoint.x = tx;
                        mMapOriginPoint.y = ty;
                        mMapWidth = mw;
                        mMapHeight = mh;

                        mMapScale = mw / mSweepMap.getWidth();
                        mMapMatrix.postScale(s, s, mZoomMidPoint.x, mZoomMidPoint.y);
                        if (isAuto && mIsSplitMap) {
                            if (mAutoLStartPoint != null) {
                                mAutoLStartPoint = scaleByPoint(mAutoLStartPoint.x, mAutoLStartPoint.y, mZoomMidPoint.x, mZoomMidPoint.y, s);
                            }
                            if (mAutoLEndPoint != null) {
                                mAutoLEndPoint = scaleByPoint(mAutoLEndPoint.x, mAutoLEndPoint.y, mZoomMidPoint.x, mZoomMidPoint.y, s);
                            }
                        }
                    }
                }
                // This rebuild runs on every move event, even in idle mode 0. Pixel points
                // therefore keep only edits already written to vertexs.
                if (null != mFlagArea) {
                    mFlagArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                }
                if (mSweepMap.getArea() != null) {
                    for (SweepArea sweepArea : mSweepMap.getArea()) {
                        sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                    }
                }
                if (null != mSweepAreaArrayList) {
                    for (SweepArea sweepArea : mSweepAreaArrayList) {
                        sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                    }
                }
                if (null != orTempSweepAreaList) {
                    for (SweepArea sweepArea : orTempSweepAreaList) {
                        sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                    }
                }
                draw(null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the remaining finger does not pan again
                // until a new down.
                mMapMode = 0;
                break;
        }
    }

    /**
     * 两根手指在屏幕上的距离
     */
    private float spacing(MotionEvent event) {
        // Needs two pointers; it is called only when a second finger goes down and in pinch mode.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两根手指在屏幕上的中点（第二个参数用实例而不是创建新的，防止创建过多对象，减少控制器GC）
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }


    /**
     * 重置标记
     */
    private void resetTags() {
        // Copies tag, active and name from tempSweepArrayList into the statistic bean with the
        // same id; areas with no bean are skipped.
        if (tempSweepArrayList != null) {
            for (SweepArea sweepArea : tempSweepArrayList) {
                int id = sweepArea.getId();
                StatisticBean statisticBean = mStatisticBeans.get(id);
                if (statisticBean != null) {
                    statisticBean.setTag(sweepArea.getTag());
                    statisticBean.setActive(sweepArea.getActive());
                    statisticBean.setName(sweepArea.getName());
                }
            }
        }
    }

    /**
     * 设置自动分割区域显示颜色
     */
    private void setAutoMapColor() {

        // Working room palette, indexed by cell value mod 16, with index 0 transparent. Selected
        // rooms have their entry swapped for the mMapColors_select one. It always comes from the
        // color_o resources, even when initColors took mMapColors_ori from LDSdkInit, and
        // rebuilding it undoes every selection swap.
        mMapColors = new int[]{
                0x00000000,
                getResources().getColor(R.color.color_o1),
                getResources().getColor(R.color.color_o2),
                getResources().getColor(R.color.color_o3),
                getResources().getColor(R.color.color_o4),
                getResources().getColor(R.color.color_o5),
                getResources().getColor(R.color.color_o6),
                getResources().getColor(R.color.color_o7),
                getResources().getColor(R.color.color_o8),
                getResources().getColor(R.color.color_o9),
                getResources().getColor(R.color.color_oa),
                getResources().getColor(R.color.color_ob),
                getResources().getColor(R.color.color_oc),
                getResources().getColor(R.color.color_od),
                getResources().getColor(R.color.color_oe),
                getResources().getColor(R.color.color_of),

        };

        // Palette used in auto clean mode for rooms not listed as autolayer areas.
        mMapColors_not_clean = new int[]{
                0x00000000, getResources().getColor(R.color.color_g1),
                getResources().getColor(R.color.color_g2),
                getResources().getColor(R.color.color_g3),
                getResources().getColor(R.color.color_g4),
                getResources().getColor(R.color.color_g5),
                getResources().getColor(R.color.color_g6),
                getResources().getColor(R.color.color_g7),
                getResources().getColor(R.color.color_g8),
                getResources().getColor(R.color.color_g9),
                getResources().getColor(R.color.color_ga),
                getResources().getColor(R.color.color_gb),
                getResources().getColor(R.color.color_gc),
                getResources().getColor(R.color.color_gd),
                getResources().getColor(R.color.color_ge),
                getResources().getColor(R.color.color_gf),
        };
    }

    /**
     * 全部区域展示，未排序的区域置为0
     */
    private void sortAreaSort() {
        if (cleanSortLogic) {
            if (mSweepAreaArrayList != null) {
                // Forbid areas and selected areas keep their sort value and all others are reset
                // to 0; sortSweepAreas is then numbered 1, 2, 3 in order.
                for (int i = mSweepAreaArrayList.size() - 1; i >= 0; i--) {
                    SweepArea sweepArea1 = mSweepAreaArrayList.get(i);
                    //禁区和已选中的区域保留排序值
                    if ("forbid".equals(sweepArea1.getActive()) || sweepArea1.isSelected()) {
                        continue;
                    }
                    sweepArea1.setCleanSort(0);
                }
            }
            //给选中的区域设置排序值
            if (null != sortSweepAreas && sortSweepAreas.size() > 0) {
                for (int i = 0; i < sortSweepAreas.size(); i++) {
                    sortSweepAreas.get(i).setCleanSort(i + 1);
                }
            }
        }
    }

    /**
     * 删除排序的自动分割房间id（只删除第一个匹配项）
     */
    private void sortDeleteAutoIds(int id) {
        try {
            Iterator<Integer> iterator = sortAutoIds.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                // next is unboxed for the comparison, so values are compared, not Integer
                // identities.
                if (next == id) {
                    iterator.remove();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加自定义清扫区域
     */
    public int addSweepArea(String forbidType) {
        return addSweepArea(forbidType, false);
    }

    /**
     * Defaults: not a room, a forbid area (isSweepArea 0), forbid type sweep, and no room size.
     */
    public int addSweepArea(String forbidType, boolean isMultiRoom) {
        return addSweepArea(forbidType, isMultiRoom, 0);
    }

    public int addSweepArea(String forbidType, boolean isMultiRoom, int isSweepArea) {
        return addSweepArea(forbidType, isMultiRoom, isSweepArea, "sweep");
    }

    /**
     * 添加自定义清扫区域的方法
     */
    public int addSweepArea(String forbidType, boolean isMultiRoom, int isSweepArea, String sweepKind) {
        return addSweepArea(forbidType, isMultiRoom, isSweepArea, sweepKind, 0, 0);
    }

    /**
     * Creates an area centred in the view, selects it and returns 0. It returns 30 when 30 areas
     * already exist and -2 with no map. forbidType becomes both the name and the tag base.
     */
    public int addSweepArea(String forbidType, boolean isMultiRoom, int isSweepArea, String sweepKind, float roomWidth,
                            float roomHeight) {
        if (mSweepAreaArrayList == null) {
            mSweepAreaArrayList = new ArrayList<SweepArea>();
        }

        if (mSweepAreaArrayList.size() == 30) {
            return 30;
        }

        if (mSweepMap == null) {
            return -2;
        }

        ArrayList<Point> pointArrayList = new ArrayList<Point>();
        // Room rectangle of the given size, in the same units as areaMinWidth, with each side at
        // least areaMinWidth. Example: a side of 0.3 becomes 0.5; if 500 map units span 20px, the
        // square is 20px across with a half size of 10.
        if (!"wall".equals(forbidType) && isMultiRoom && roomWidth > 0 && roomHeight > 0) {
            //自动分割清扫区域逻辑
            if (roomWidth < areaMinWidth) {
                roomWidth = areaMinWidth;
            }
            if (roomHeight < areaMinWidth) {
                roomHeight = areaMinWidth;
            }
            //坐标原点对应的像素点
            PointF zeroPoint = CoordinateConversionUtil.pointToPixel(new PointF(0F, 0F),
                    mSweepMap, mMapScale, mMapOriginPoint);

            //区域宽高对应的像素点
            PointF newPointf = CoordinateConversionUtil.pointToPixel(new PointF(roomWidth * 1000, roomHeight * 1000),
                    mSweepMap, mMapScale, mMapOriginPoint);

            //计算显示宽高的一半
            float w = Math.abs(newPointf.x - zeroPoint.x) / 2;
            float h = Math.abs(newPointf.y - zeroPoint.y) / 2;

            //以视图中心为中心的矩形四个顶点
            Point point1 = new Point((int) (mWidth / 2 - w), (int) (mHeight / 2 - h));
            Point point2 = new Point((int) (mWidth / 2 + w), (int) (mHeight / 2 - h));
            Point point3 = new Point((int) (mWidth / 2 + w), (int) (mHeight / 2 + h));
            Point point4 = new Point((int) (mWidth / 2 - w), (int) (mHeight / 2 + h));

            pointArrayList.add(point1);
            pointArrayList.add(point2);

            pointArrayList.add(point3);
            pointArrayList.add(point4);
        } else if ("wall".equals(forbidType) && "all".equals(sweepKind)) {
            // Wall: ends 0 and 3 are 100dp apart vertically, and corners 1 and 2 are the ends
            // shifted forbidWallWidth to the right.
            Point point1 = new Point((mWidth / 2), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point2 = new Point((int) (mWidth / 2 + forbidWallWidth), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point3 = new Point((int) (mWidth / 2 + forbidWallWidth), (mHeight / 2 + DensityUtil.dip2px(50)));
            Point point4 = new Point((mWidth / 2), (mHeight / 2 + DensityUtil.dip2px(50)));
            pointArrayList.add(point1);
            pointArrayList.add(point2);
            pointArrayList.add(point3);
            pointArrayList.add(point4);
        } else {
            // Default shape: a 100dp square, plus a fifth point 30dp right of the right edge's
            // middle unless isMultiRoom. A wall with a sweepKind other than all also lands here.
            Point point1 = new Point((mWidth / 2 - DensityUtil.dip2px(50)), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point2 = new Point((mWidth / 2 + DensityUtil.dip2px(50)), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point3 = new Point((mWidth / 2 + DensityUtil.dip2px(50) + DensityUtil.dip2px(30)), ((mHeight / 2)));
            Point point4 = new Point((mWidth / 2 + DensityUtil.dip2px(50)), (mHeight / 2 + DensityUtil.dip2px(50)));
            Point point5 = new Point((mWidth / 2 - DensityUtil.dip2px(50)), (mHeight / 2 + DensityUtil.dip2px(50)));
            pointArrayList.add(point1);
            pointArrayList.add(point2);
            if (!isMultiRoom) {
                pointArrayList.add(point3);
            }
            pointArrayList.add(point4);
            pointArrayList.add(point5);
        }
        final SweepArea sweepArea = new SweepArea();
        sweepArea.setPointArrayList(pointArrayList);

        sweepArea.getPath();
        // isSweepArea 0 makes a forbid area with sweepKind as its forbid type; any other value
        // makes a normal cleaning area.
        if (isSweepArea == 0) {
            //设置禁区可以被编辑
            sweepArea.setMode("default");
            sweepArea.setActive("forbid");
            sweepArea.setForbidType(sweepKind);
        } else {
            //设置清扫区域可以被编辑
            sweepArea.setMode("area");
            sweepArea.setActive("normal");
        }
        if (isMultiRoom) {
            sweepArea.setAppModel("room");
        } else {
            sweepArea.setAppModel("default");
        }

        int id;
        // The id is one more than the last area's id, or 101 for the first area; it follows list
        // order, not the largest id.
        if (mSweepAreaArrayList.size() > 0) {
            SweepArea os1 = mSweepAreaArrayList.get(mSweepAreaArrayList.size() - 1);//获取最后一块
            id = os1.getId() + 1;
        } else {
            id = 101;
        }
        sweepArea.setId(id);
        sweepArea.setName(forbidType);
        sweepArea.setTag(getStringTag(forbidType));
        sweepArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
        mSweepAreaArrayList.add(sweepArea);
        mTouchSweepArea = sweepArea;
        mClickArea = true; //如果点击在区域上（可以拉伸或者跳转界面），则不能拖动地图

        if (mOnSweepMapSurfaceViewListener != null) {
            mOnSweepMapSurfaceViewListener.clickSweepArea(sweepArea, true);
        }

        // A new forbid area placed over the charger circle is pushed off it before the first draw.
        forbidAreaReset();
        draw(null);
        return 0;
    }

    /**
     * 检查所有禁区是否合法
     */
    public boolean checkForbidLegality() {
        // Stops at the first forbid area that fails the charger check.
        if (mSweepAreaArrayList != null) {
            for (SweepArea sweepArea : mSweepAreaArrayList) {
                if ("forbid".equals(sweepArea.getActive()) && !checkColorByCircle(sweepArea)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void clearPointList() {
        clearPointList(true);
    }

    public void clearPointList(boolean isDraw) {
        mPointList.clear();
        mOrignalPList.clear();
        if (isDraw) {
            draw(null);
        }
    }


    public void clearSortAutoIds() {
        if (sortAutoIds != null) {
            sortAutoIds.clear();
        }
    }


    public void clearSweepArea() {
        BaseLogUtils.e("====clearSweepArea=====");
        // The list is set to null rather than emptied, so addSweepArea will create a new one and
        // getAreaIsEdited compares against null.
        mSweepAreaArrayList = null;
        draw(null);
    }


    public void clearSweepMap(int myTag) {
        // Without the bitmap, draw shows the no-map screen and onTouch ignores touches.
        mMapBitmap = null;
        this.myTag = myTag;
        draw(null);
    }

    public void clearSweepMap() {
        mMapBitmap = null;
        draw(null);
    }

    public void clearSweepMapNoDraw() {
        // Without a map, setSweepArrayList ignores new lists, and the next setSweepMap refits and
        // fires sweepMapCreated again.
        mSweepMap = null;
        mMapOriginPoint = null;
    }

    public void clearSweep() {
        mSweepStatus = null;
        mMapOriginPoint = null;
        mSweepPointArrayList.clear();
        draw(null);
    }

    public void clearSweepPoint() {
        mSweepPointArrayList.clear();
        BaseLogUtils.e("draw path =====clear===");
        draw(null);
    }

    /**
     * 从当前区域列表删除一个区域
     */
    public void deleteSweepArea(SweepArea sweepArea) {
        // Removes one matching entry without notifying the listener or clearing the selection.
        if (mSweepAreaArrayList != null && sweepArea != null && mSweepAreaArrayList.contains(sweepArea)) {
            mSweepAreaArrayList.remove(sweepArea);
            draw(null);
        }
    }

    /**
     * 从当前区域列表删除一个区域
     */
    public void deleteTouchSweepArea(SweepArea sweepArea) {
        // Removes every entry equal to the area, notifies the listener and drops the selection.
        if (mSweepAreaArrayList != null && sweepArea != null && mSweepAreaArrayList.contains(sweepArea)) {

            Iterator<SweepArea> iterator = mSweepAreaArrayList.iterator();
            while (iterator.hasNext()) {
                SweepArea sweepArea1 = iterator.next();
                if (sweepArea.equals(sweepArea1)) {
                    iterator.remove();
                }
            }

            if (mOnSweepMapSurfaceViewListener != null) {
                mOnSweepMapSurfaceViewListener.onDeleteSweepArea();
            }
            mTouchSweepArea = null;
            draw(null);

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While dispatchTag is set, the parent is asked not to intercept from the first down until
        // up or cancel, so a scrolling container does not take over a pan or an edit.
        if (dispatchTag) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true); //通知父控件不要干扰
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);  //恢复父控件拦截
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    public SurfaceHolder mSurfaceHolder;

    /**
     * Decompressed cell bytes in source order, whose first row is the bottom of the displayed map.
     * generateMap and setSelectAutoIds recolour from it.
     */
    public byte[] mBytes;
    public RectF mRect;
    /**
     * Used to centre the no-map robot and to draw the robot in offscreen map images.
     */
    public Bitmap mRobotBitmap;
    public int mInMapColorTouch;
    public boolean isShowCase = false;

    /**
     * 0 or 1 chooses how drawAutoAreaTag2 shows the badges of unselected rooms.
     */
    public int roomSelectType = 0;
    public boolean showAutoAreaMsg = true;
    public boolean showAutoAreaName = true;
    public boolean showAutoAreaSort = true;
    public boolean showAutoAreaSelectedIcon = true;//区划的完整颜色



    /**
     * Per-room statistics keyed by cell value mod 16: pixel count, coordinate sums, and the tag,
     * sort and settings shown in the badge.
     */
    public HashMap<Integer,StatisticBean> mStatisticBeans=new HashMap<Integer,StatisticBean>();


    /**
     * Paints one frame. Given a null canvas, it locks the surface itself and posts the result.
     * lockCanvas gives null before the surface exists, in which case nothing happens. It is
     * synchronised with onTouch and the setSweepMap task.
     */
    @Override
    public synchronized void draw(Canvas canvas) {
        boolean isSelfCanvas = canvas == null;
        try {
            if (isSelfCanvas) {
                canvas = mSurfaceHolder.lockCanvas();
                mCanvas = canvas;
            }

            if (canvas != null) {
                // The frame is cleared to transparent, then filled with the background paint over
                // the measured size.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mRect.right = getMeasuredWidth();
                mRect.bottom = getMeasuredHeight();
                canvas.drawRect(mRect, mCanvasBgPaint);
                // Layer order, bottom to top: map, active areas, route, charger, robot, room tags,
                // edit overlays. The matrix is rebuilt here from scale and origin, so those two
                // fields are the real map transform.
                if (mMapBitmap != null) {
                    mMapMatrix.reset();
                    mMapMatrix.postScale(mMapScale, mMapScale);
                    mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);

                    //地图
                    canvas.drawBitmap(mMapBitmap, mMapMatrix, mPaintArea);

                    //激活区域
                    drawActiveArea(canvas);
                    //上次规划的路线
                    if (canDrawPath) {
                        drawRouteLine(canvas);
                    }
                    //充电桩
                    if(showChargePos) {
                        drawChargePos(canvas);
                    }
                    //机器人
                    if (canDrawPath) {
                        drawRobotPos(canvas);
                    }

                    //自动区划相关
                    if (showAutoAreaMsg ) {
                        drawAutoAreaTag2(canvas);
                    }
                    drawSetArea(canvas);//绘制手动划区
                } else {
                    // No map: the robot is drawn at the view centre.
                    if (myTag == 1) {//没有地图时，画充电桩
                        Matrix displayMatrix=new Matrix();
                        displayMatrix.postScale(0.8f,0.8f,mRobotBitmap.getWidth()/2,mRobotBitmap.getHeight()/2);
                        int points_x_4=getMeasuredWidth()/2;
                        int points_y_4=getMeasuredHeight()/2;
                        displayMatrix.postTranslate(points_x_4-mRobotBitmap.getWidth()/2,points_y_4-mRobotBitmap.getHeight()/2);
                        drawChargePoint(points_x_4,points_y_4,canvas);

                        if(mSweepStatus!=null&&!"charge".equals(mSweepStatus.getMode())){
                            if("fullcharge".equals(mSweepStatus.getMode())){
                            }
                        }


                    }
                }

                if (isSelfCanvas) {
                    // Unlocking posts the frame. An exception after locking also unlocks before
                    // the trace is printed.
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        } catch (Exception e) {
            if (isSelfCanvas) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
            e.printStackTrace();
        } finally {
            // Once the view has a size, mTempSweepMap is cleared after every draw, whether it
            // succeeded or failed.
            if (mWidth > 0 && mHeight > 0) {
                mTempSweepMap = null;
            }
        }
    }

    /**
     * Draws a white label with a small upward arrow at each room's tag position. Selected rooms
     * get a wider label with a check mark on a circle in the room's colour. Tag positions are
     * refreshed from the statistics first.
     */
    public void drawAutoAreaTag(Canvas canvas) {

        if (canvas == null) {
            canvas = this.mCanvas;
        }
        //遍历之前先计算出需要显示标签的位置
        calcAutoTagPos();

        Set<Integer> regionSetss = mStatisticBeans.keySet();//总的区域数目
        //画笔
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dip2px(1.5f));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.sp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);

        Path path = new Path();
        for (Integer integer : regionSetss) {

            StatisticBean bean = mStatisticBeans.get(integer);

            if (bean != null && bean.getTag() != null && !"".equals(bean.getTag())) {

                PointF pxFromMapX = bean.getFinalPos();
                Rect rect = new Rect();
                paint.getTextBounds(bean.getTag(), 0, bean.getTag().length(), rect);
                paint.setColor(getResources().getColor(R.color.color_70white));
                paint.setStyle(Paint.Style.FILL);

                path.reset();
                //向上的箭头
                path.moveTo(pxFromMapX.x, pxFromMapX.y + rect.height() / 2);
                path.lineTo(pxFromMapX.x + DensityUtil.px2dip(30), pxFromMapX.y);
                path.lineTo(pxFromMapX.x - DensityUtil.px2dip(30), pxFromMapX.y);
                path.close();
                canvas.drawPath(path, paint);

                //判断当前的区域是否是被选中的
                if (autoAreaId != null && autoAreaId.containsKey(integer) && autoAreaId.get(integer)) {
                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setStyle(Paint.Style.FILL);
                    // The selected label is widened by its height plus 40 so the circle fits at
                    // its left end; the text is moved right by half that amount.
                    RectF areakRect = new RectF(pxFromMapX.x - (rect.width() + 40) / 2 - (rect.height() + 40) / 2, pxFromMapX.y - (rect.height()) - 40, pxFromMapX.x + (rect.width() + 40) / 2 + (rect.height() + 40) / 2, pxFromMapX.y);
                    float roundR = (areakRect.bottom - areakRect.top) / 2;
                    canvas.drawRoundRect(areakRect, roundR, roundR, paint);

                    paint.setColor(mMapColors_ori[integer]);
                    canvas.drawCircle(areakRect.left + (areakRect.bottom - areakRect.top) / 2, areakRect.top + (areakRect.bottom - areakRect.top) / 2, (areakRect.bottom - areakRect.top) / 2 - 3, paint);

                    path.reset();
                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setStyle(Paint.Style.STROKE);
                    //对勾
                    path.moveTo(areakRect.left + (areakRect.bottom - areakRect.top) / 4,
                            areakRect.top + (areakRect.bottom - areakRect.top) / 2);
                    path.lineTo(areakRect.left + (areakRect.bottom - areakRect.top) / 2,
                            areakRect.top + (areakRect.bottom - areakRect.top) * 3 / 4);
                    path.lineTo(areakRect.left + (areakRect.bottom - areakRect.top) / 2 + (areakRect.bottom - areakRect.top) / 2 / 4 * 3 - 3,
                            areakRect.top + (areakRect.bottom - areakRect.top) / 2 - (areakRect.bottom - areakRect.top) / 4 + 2);
                    canvas.drawPath(path, paint);



                    paint.setColor(getResources().getColor(R.color.color_000000));
                    paint.setStyle(Paint.Style.FILL);
                    Paint.FontMetrics f = paint.getFontMetrics();
                    float textY = (areakRect.bottom + areakRect.top - f.bottom - f.top) / 2;
                    //+++画出标签文字
                    canvas.drawText(bean.getTag(), areakRect.centerX() + (rect.height() + 40) / 2 - 5, textY, paint);
                } else {//没被选中时
                    paint.setColor(getResources().getColor(R.color.white));
                    paint.setStyle(Paint.Style.FILL);
                    RectF areakRect = new RectF(pxFromMapX.x - (rect.width() + 40) / 2, pxFromMapX.y - (rect.height()) - 40, pxFromMapX.x + (rect.width() + 40) / 2, pxFromMapX.y);
                    float roundR = (areakRect.bottom - areakRect.top) / 2;
                    canvas.drawRoundRect(areakRect, roundR, roundR, paint);

                    paint.setColor(getResources().getColor(R.color.color_000000));
                    Paint.FontMetrics f = paint.getFontMetrics();
                    float textY = (areakRect.bottom + areakRect.top - f.bottom - f.top) / 2;
                    canvas.drawText(bean.getTag(), areakRect.centerX(), textY, paint);
                }
            }
        }
    }

    //绘制多区域选择
    public void drawAutoAreaTag2(Canvas canvas) {
        // Draws each room's name at its centroid, dark when selected and grey otherwise. With
        // isShowCase, a badge row above it holds one 20dp cell per settings icon, plus one for the
        // sort number or check bitmap when shown.
        if (canvas == null) {
            canvas = mCanvas;
        }
        //遍历之前先计算出需要显示标签的位置
        calcAutoTagPos();
        Set<Integer> regionSetss = mStatisticBeans.keySet();//总的区域数目
        //画布
        Canvas mCanvas = canvas;
        //画笔
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(DensityUtil.dip2px(1.5f));
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setTextSize(DensityUtil.sp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFontFeatureSettings("'liga' on");

        //清扫选择的图标大小
        int canvasRectCell = DensityUtil.dip2px(20);
        for (Integer integer : regionSetss) {
            StatisticBean bean = mStatisticBeans.get(integer);
            if (bean != null && bean.getTag() != null && !"".equals(bean.getTag())) {
                //标签
                PointF pxFromMapX = bean.getFinalPos();
                Rect rect = new Rect();
                paint.getTextBounds(bean.getTag(), 0, bean.getTag().length(), rect);

                if (showAutoAreaName) {
                    if (autoAreaId != null && autoAreaId.containsKey(integer) && autoAreaId.get(integer)) {
                        paint.setColor(getResources().getColor(R.color.color_2C2C2C));
                    } else {
                        paint.setColor(getResources().getColor(R.color.color_8F8F8F));
                    }
                    //标签
                    paint.setFakeBoldText(true);
                    drawText(mCanvas, "" + bean.getTag(), pxFromMapX.x, pxFromMapX.y, paint);

                }

                //绘制区域矩形框
                if (isShowCase) {
                    //计算出需要显示的长度
                    float caseLength = (float) (showCaseType == null ? 0 : showCaseType.length);
                    RectF areakRect = null;
                    //判断当前的区域是否被选中
                    if (autoAreaId != null && autoAreaId.containsKey(integer) && autoAreaId.get(integer)) {
                        paint.setColor(getResources().getColor(R.color.color_000000));
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha(76);
                        //+++计算出需要画的格子长度
                        if (showAutoAreaSort) {
                            // Example: two settings icons on a selected room with sort shown give
                            // caseLength 3, a 60dp rounded box centred on the tag whose bottom is
                            // 20px above it.
                            caseLength += 1;
                        } else {
                            if (showAutoAreaSelectedIcon) {
                                caseLength += 1;
                            }
                        }
                        areakRect = new RectF(pxFromMapX.x - (canvasRectCell * caseLength / 2), pxFromMapX.y - canvasRectCell - 20, pxFromMapX.x + (canvasRectCell * caseLength / 2), pxFromMapX.y - 20);
                        if (showCaseType != null && showCaseType.length > 0) {
                            float roundR = (areakRect.bottom - areakRect.top) / 2;
                            canvas.drawRoundRect(areakRect, roundR, roundR, paint);
                        }
                        //画出清扫序号或选中图标
                        if (showAutoAreaSort) {
                            // A selected room with no sort number shows the check bitmap in the
                            // first cell instead.
                            if (bean.getCleanSort() <= 0) {
                                paint.setAlpha(255);
                                RectF selectRect = new RectF(areakRect.left, areakRect.top, areakRect.left + canvasRectCell, areakRect.top + canvasRectCell);
                                canvas.drawBitmap(cleanSelectBitmap, null, selectRect, paint);
                            } else {
                                paint.setColor(getResources().getColor(R.color.white));
                                paint.setAlpha(255);
                                //画圆
                                canvas.drawCircle(areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, canvasRectCell / 2 - 2, paint);

                                paint.setColor(getResources().getColor(R.color.color_F18D00));
                                canvas.drawCircle(areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, canvasRectCell / 2 - 8, paint);

                                //+++画出数字
                                paint.setColor(getResources().getColor(R.color.white));
                                drawText(canvas,"" + bean.getCleanSort(), areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, paint);
                            }

                        } else {
                            if (showAutoAreaSelectedIcon) {
                                paint.setAlpha(255);
                                RectF selectRect = new RectF(areakRect.left, areakRect.top, areakRect.left + canvasRectCell, areakRect.top + canvasRectCell);
                                canvas.drawBitmap(cleanSelectBitmap, null, selectRect, paint);
                            }

                        }
                        // drawCase places the settings icons after the first cell, using
                        // caseLength to find where they start.
                        if (roomSelectType == 0 || roomSelectType == 1) {
                            drawCase(paint, caseLength, areakRect, canvasRectCell, bean, mCanvas, true);
                        }


                    } else {//没被选中时

                        paint.setColor(getResources().getColor(R.color.color_000000));
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha(76);
                        //+++计算出需要画的格子长度

                        if (showAutoAreaSort) {
                            // Unselected rooms: type 0 adds the sort cell only when the room has a
                            // number, while type 1 reduces the row to that single cell and draws
                            // no icons.
                            if (roomSelectType == 0) {
                                if (bean.getCleanSort() > 0) {
                                    caseLength += 1;
                                }
                            } else if (roomSelectType == 1) {
                                caseLength = 1;
                            }
                            if (bean.getCleanSort() > 0) {
                                areakRect = new RectF(pxFromMapX.x - (canvasRectCell * caseLength / 2), pxFromMapX.y - canvasRectCell - 20, pxFromMapX.x + (canvasRectCell * caseLength / 2), pxFromMapX.y - 20);

                                if (roomSelectType == 0) {
                                    if (showCaseType != null && showCaseType.length > 0) {
                                        float roundR = (areakRect.bottom - areakRect.top) / 2;
                                        canvas.drawRoundRect(areakRect, roundR, roundR, paint);
                                    }
                                }

                                //画出序号
                                paint.setColor(getResources().getColor(R.color.white));
                                // The unselected sort circle uses alpha 76, dimmer than the
                                // selected one.
                                paint.setAlpha(76);
                                //画圆
                                canvas.drawCircle(areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, canvasRectCell / 2 - 2, paint);

                                paint.setColor(getResources().getColor(R.color.color_000000));
                                paint.setAlpha(76);
                                canvas.drawCircle(areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, canvasRectCell / 2 - 8, paint);

                                //+++画出数字
                                paint.setColor(getResources().getColor(R.color.white));
                                paint.setAlpha(255);
                                drawText(canvas,"" + bean.getCleanSort(), areakRect.left + canvasRectCell / 2, areakRect.top + canvasRectCell / 2, paint);

                            } else {
                                areakRect = new RectF(pxFromMapX.x - (canvasRectCell * caseLength / 2), pxFromMapX.y - canvasRectCell - 20, pxFromMapX.x + (canvasRectCell * caseLength / 2), pxFromMapX.y - 20);

                                if (roomSelectType == 0) {
                                    if (showCaseType != null && showCaseType.length > 0) {
                                        float roundR = (areakRect.bottom - areakRect.top) / 2;
                                        canvas.drawRoundRect(areakRect, roundR, roundR, paint);
                                    }
                                }
                            }

                        } else {
                            areakRect = new RectF(pxFromMapX.x - (canvasRectCell * caseLength / 2), pxFromMapX.y - canvasRectCell - 20, pxFromMapX.x + (canvasRectCell * caseLength / 2), pxFromMapX.y - 20);
                            if (roomSelectType == 0) {
                                if (showCaseType != null && showCaseType.length > 0) {
                                    float roundR = (areakRect.bottom - areakRect.top) / 2;
                                    canvas.drawRoundRect(areakRect, roundR, roundR, paint);
                                }
                            }
                        }

                        if (roomSelectType == 0) {
                            drawCase(paint, caseLength, areakRect, canvasRectCell, bean, mCanvas, true);
                        }
                    }

                }


            }

        }

    }

    /**
     * Recolours every cell from mBytes with the current palette and rebuilds mMapBitmap. Source
     * rows are flipped: with height 100, bitmap row 0 comes from source row 99. Values 0, 127 and
     * 255 are boundary, transparent and inside. Any other value is a room painted with mMapColors
     * at value mod 16, and new values are added to autoAreaNums.
     */
    public void generateMap() {
        if (mSweepMap != null) {
            for (int y = 0; y < mSweepMap.getHeight(); y++) {
                for (int x = 0; x < mSweepMap.getWidth(); x++) {
                    int b = mBytes[x + (mSweepMap.getHeight() - 1 - y) * mSweepMap.getWidth()] & 0xff;
                    int c;
                    if (b == 0) {
                        c = mBoundColorTouch;
                    } else if (b == 127) {
                        //透明的白色
                        c = 0x00ffffff;
                    } else if (b == 255) {
                        c = mInMapColorTouch;
                    } else {
                        if (!autoAreaNums.contains(b)) {
                            autoAreaNums.add(b);
                        }
                        b = Math.abs(b);
                        c = mMapColors[b % mMapColors.length];
                    }
                    mColor[x + y * mSweepMap.getWidth()] = c;
                }
            }
            mMapBitmap = Bitmap.createBitmap(mColor, mSweepMap.getWidth(), mSweepMap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }
    public int pathId;
    /**
     * 是否处于编辑状态
     */
    public boolean isEdit;

    /**
     * 获取清扫区域是否区域变化
     *
     * @return true-清扫区域有变化
     */
    public boolean getAreaIsEdited() {
        // Compares the editable list with the snapshot taken in setSweepArrayList. Any of these
        // counts as a change: a different count, tag, active value or point count; a point absent
        // from the original; one side missing points; an id absent from the snapshot. The selected
        // area stands in for its list entry.
        if (orTempSweepAreaList != null & mSweepAreaArrayList != null) {
            if (orTempSweepAreaList.size() != mSweepAreaArrayList.size()) {
                return true;
            }
            for (SweepArea sweepArea : mSweepAreaArrayList) {
                if (mTouchSweepArea != null && mTouchSweepArea.getId() == sweepArea.getId()) {
                    sweepArea = mTouchSweepArea;
                }
                boolean flagOne = false;
                boolean flagTwo = false;
                for (SweepArea oriSweepArea : orTempSweepAreaList) {
                    if (sweepArea.getId() != oriSweepArea.getId()) {
                        continue;
                    }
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
                        // Points are compared as a set by their text form, so the same corners in
                        // another order count as unchanged.
                        for (Point point : sweepArea.getPointArrayList()) {
                            isHave = false;
                            for (Point point1 : oriSweepArea.getPointArrayList()) {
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
            // Without a usable snapshot, the result is false only when the snapshot is null or
            // empty and the list is also null or empty.
            if (mSweepAreaArrayList == null || mSweepAreaArrayList.size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selected room indexes in HashMap order, not selection order; sortAutoIds holds the order.
     */
    public ArrayList<Integer> getAutoAreaId() {
        ArrayList<Integer> idArray = null;
        if (autoAreaId != null) {
            idArray = new ArrayList<>();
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

    /**
     * Last raw stroke point in map units, truncated to whole pixels first; null for fewer than two
     * points.
     */
    public Point getEndPoint() {
        Point point;
        if (mOrignalPList.size() >= 2) {
            point = CoordinateConversionUtil.pixelToPoint(new Point((int) mOrignalPList.get(mOrignalPList.size() - 1).x,
                    (int) mOrignalPList.get(mOrignalPList.size() - 1).y), mSweepMap, mMapScale, mMapOriginPoint);
        } else {
            point = null;
        }
        return point;
    }

    /**
     * Syncs the flag square's vertexs with its pixel corners before handing it out.
     */
    public SweepArea getFlagArea() {
        if (mFlagArea != null) {
            mFlagArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
        }
        return mFlagArea;
    }

    /**
     * Centre of the flag square in map units; the flag area must already exist.
     */
    public Point getFlagPoint() {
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

    /**
     * Renders a map into a fixed 1084x1458 bitmap with areas, route, charger and robot, passes it
     * to the listener and returns it. Invalid data returns the previous result. It shares
     * mMapScale, mMapOriginPoint, mMapMatrix, mSweepPath and mSweepPoint with the live view and is
     * synchronised with it.
     */
    public synchronized Bitmap getSweepMapBitmap(SweepMap map, int map_points_scale, int areaNums, int areaType, BitmapLisenter lisenter) {
        int canvasIntColor = Color.parseColor(canvasColor);
        BaseLogUtils.e("recyclerview=" + Thread.currentThread().toString());
        int inMapIntColor = Color.parseColor(inMapColor);
        int boundMapIntColor = Color.parseColor(boundMapColor);
        if (map != null) {
            try {
                // The encoded string, the decoded bytes and the decompressed size must each match
                // the lengths the map declares.
                if (map.getMap().length() != map.getBase64_len()) {
                    return mBitmap;
                }
                // Spaces become '+' before decoding, and the map object is updated with the
                // result.
                String message = map.getMap().replace(" ", "+");
                map.setMap(message);
                byte[] base64 = Base64.decode(map.getMap(), Base64.DEFAULT);
                if (base64.length != map.getLz4_len()) {
                    return mBitmap;
                }
                LZ4SafeDecompressor decompressor = LZ4Factory.fastestInstance().safeDecompressor();
                byte[] mapBitmapArray = new byte[map.getWidth() * map.getHeight()];
                if (decompressor.decompress(base64, 0, base64.length, mapBitmapArray, 0) != map.getWidth() * map.getHeight()) {
                    return mBitmap;
                }
                autoAreaNums.clear();
                int[] data = new int[mapBitmapArray.length];
                // 地图数据按行上下翻转后填入像素数组
                for (int i = 0; i < map.getHeight(); i++) {
                    for (int j = 0; j < map.getWidth(); j++) {
                        int index = (map.getHeight() - 1 - i) * map.getWidth() + j;
                        int flag = mapBitmapArray[index] & 0xFF;
                        int index_ = map.getWidth() * i + j;
                        if (flag == 0) {
                            data[index_] = boundMapIntColor;
                            continue;
                        }
                        if (flag == 127) {
                            // Value 127 is painted in the opaque background colour here, where the
                            // live view uses transparent white.
                            data[index_] = canvasIntColor;
                            continue;
                        }
                        if (flag == 255) {
                            data[index_] = inMapIntColor;
                            continue;
                        }
                        if (!autoAreaNums.contains(flag)) {
                            autoAreaNums.add(flag);
                        }
                        int mapColorIndex = Math.abs(flag);
                        data[index_] = mMapColors[mapColorIndex % mMapColors.length];
                    }
                }
                int pf_width = map.getWidth();
                int pf_height = map.getHeight();
                // RGB_565 stores no alpha, so every cell is opaque.
                Bitmap mapBitmapSrc = Bitmap.createBitmap(data, pf_width, pf_height, Bitmap.Config.RGB_565);
                // The fit computed here replaces the live view's fit fields.
                calParams2(map);
                mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
                mBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
                if (map.getArea() != null) {
                    for (SweepArea sa : map.getArea()) {
                        // Area pixel points are recomputed for this fit, overwriting the points
                        // these area objects held.
                        sa.vertexsToPointArrayList(map, mMapScale, mMapOriginPoint);
                        if ("display".equals(sa.getActive())) {
                            sa.initFurnitureVertexs();
                        }
                    }
                }
                map.setChargeHandlePoint();
                Canvas mapCanvas = new Canvas(mBitmap);
                mapCanvas.drawColor(canvasIntColor);
                mapCanvas.drawBitmap(mapBitmapSrc, mMapMatrix, mPaintArea);
//                绘制激活区域
                if (map.getArea() != null) {
                    for (SweepArea sa : map.getArea()) {
                        String active = sa.getActive();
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
                    // Same heading formula as drawChargePos, at full size.
                    float angle = (float) Math.toDegrees((-map.getChargeHandlePhi() / 1000f) + Math.PI / 2);
                    mHandleMatrix.postRotate(angle, c_w, c_h);
                    mHandleMatrix.postScale(sx, sy, c_w, c_h);
                    mHandleMatrix.postTranslate(handlePoint.x - c_w, handlePoint.y - c_h);
                    mapCanvas.drawBitmap(mBatteryBitmap, mHandleMatrix, mPaintArea);
                }
//                绘制机器人
                if (pList.size() > 0) {
                    // The robot is drawn at the last position with a fixed 90-degree rotation.
                    mSweepPoint = pList.get(pList.size() - 1);
                    if (mSweepPoint != null) {
                        Point robotPoint = CoordinateConversionUtil.pointToPixel(mSweepPoint, map, mMapScale, mMapOriginPoint);
                        Matrix mRobotMatrix = new Matrix();
                        float sx = 1;
                        float sy = 1;
                        int c_w = mRobotBitmap.getWidth() / 2;
                        int c_h = mRobotBitmap.getHeight() / 2;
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
                // The return in finally also swallows any error, so the caller always gets
                // mBitmap, possibly from an earlier call.
                return mBitmap;
            }
        } else {
            return mBitmap;
        }
    }

    /**
     * Type 0 returns forbid areas, type 1 normal and depth areas, any other type an empty list.
     * The local list shadows the field.
     */
    public ArrayList<SweepArea> getSweepbidArrayListByType(int type) {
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

    /**
     * True once any room index has an entry, selected or not.
     */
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
     * 控件是否创建
     */
    public boolean isSurfaceViewCreated = false;
    /**
     * 历史地图
     */
    public boolean isHistoryMap = false;

    /*** 地图宽高 ***/
    public float mMapWidth, mMapHeight;
    public boolean isNeedCut = true;

    public MapConfig.CleanMode curCleanMode = null;
    /*** 是否显示充电站图标(显示/隐藏) ***/
    public boolean showChargePos = true;

    public boolean isCanMove = true;
    public boolean canDrawPath = true;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the measured size and, if a map arrived before the view had a size, fits it now.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度
        mWidth = this.getMeasuredWidth();
        // 高度
        mHeight = this.getMeasuredHeight();

        BaseLogUtils.e("onMeasure===" + mWidth + "==" + mHeight + "---" + hashCode());

        // mTempSweepMap is the handshake with setSweepMap and draw: setSweepMap sets it, and it is
        // cleared here after fitting or by draw once the view has a size.
        if (mTempSweepMap != null) {
            calcParams(mTempSweepMap);
            mTempSweepMap = null;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        mWidth = w;
        mHeight = h;
        BaseLogUtils.e("onSizeChanged===" + mWidth + "==" + mHeight + "---" + hashCode());
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        // Entry point for all touches. Touches are ignored until a map and bitmap exist, or while
        // isCanMove is false. Each event goes to the outside-tap check, then to the handler for
        // mType, then to mapMove unless a flag or area drag owns it. Returning true keeps the
        // whole gesture coming here.
        if (mSweepMap == null || mMapBitmap == null) {
            return true;
        }
        if (!isCanMove) {
            return true;
        }
        checkClickMapOutside(event);
        switch (mType) {
            case 0:
                break;
            case 1:
                flagMove(event);
                break;
            case 2:
                //点击计算房间ID
                areaClick(event);
                break;
            case 3:
                areaEdit(event);
                break;
        }

        if (mMapOriginPoint != null && !mMoveFlag && !mClickArea) {
            mapMove(event);
        }

        return true;
    }

    /**
     * 清空选中的自动区域
     */
    public void resetAutoAreaId() {
        if (autoAreaId != null) {
            autoAreaId.clear();
        }
    }

    public void resetColors() {
        resetColors(true);
    }

    /**
     * 还原地图颜色
     */
    public void resetColors(boolean isRed) {
        // Restores the unselected palette, and with isRed true also clears the selection map.
        // sortAutoIds and the bitmap stay as they are until the next generateMap.
        setAutoMapColor();
        if (isRed) {
            autoAreaId.clear();
        }
    }

    /**
     * 地图缩放
     */
    public PointF scaleByPoint(float mapX, float mapY, float focusX, float focusY, float scale) {
        // Returns the point scaled about the focus: focus + (point - focus)*scale. Example: point
        // (100,0), focus (0,0) and scale 2 give (200,0).
        Matrix matrix = new Matrix();
        matrix.preTranslate(mapX, mapY);
        matrix.postScale(scale, scale, focusX, focusY);
        float[] floats = new float[9];
        matrix.getValues(floats);
        return new PointF(floats[2], floats[5]);
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
        BaseLogUtils.e("isAuto==" + auto);
    }

    /**
     * 定位地图：有机器人位置时以其为中心缩放，否则按视图大小适配
     */
    public void locate() {
        // With a robot position and status, centres the robot and zooms so half the view width
        // spans 120 cells; otherwise it refits the map like calcParams. Either way, area pixel
        // points are rebuilt and the view redrawn.
        if (mSweepMap != null && mSweepStatus != null && mSweepPoint != null && mMapOriginPoint != null) {
            Point areaScPoint = CoordinateConversionUtil.pointToPixel(mSweepPoint, mSweepMap, mMapScale, mMapOriginPoint);
            float tempX = mWidth / 2 - areaScPoint.x;
            float tempY = mHeight / 2 - areaScPoint.y;
            mMapOriginPoint.x += tempX;
            mMapOriginPoint.y += tempY;
            mMapMatrix.postTranslate(tempX, tempY);
            // Example: width 1080 and scale 3 give 540/360 = 1.5, so the new scale is 4.5 and 120
            // cells cover 540px. This zoom ignores the pinch limits.
            float tempScale = mWidth / 2 / (mMapScale * 120.f);
            mMapOriginPoint.x = mMapOriginPoint.x - (mMapOriginPoint.x - mWidth / 2) * (1 - tempScale);
            mMapOriginPoint.y = mMapOriginPoint.y - (mMapOriginPoint.y - mHeight / 2) * (1 - tempScale);
            mMapWidth *= tempScale;
            mMapHeight *= tempScale;
            mMapScale = mMapWidth / mSweepMap.getWidth();
            mMapMatrix.postScale(tempScale, tempScale, mWidth / 2, mHeight / 2);

            if (mFlagArea != null) {
                mFlagArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
            }
            if (mSweepMap.getArea() != null) {
                for (SweepArea sweepArea : mSweepMap.getArea()) {
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                }
            }
            if (mSweepAreaArrayList != null) {
                for (SweepArea sweepArea : mSweepAreaArrayList) {
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                }
            }

            draw(null);

        } else if (mSweepMap != null && mMapOriginPoint != null) {
            int fitWidth = mSweepMap.getWidth();
            int fitHeight = mSweepMap.getHeight();
            if (fitWidth >= fitHeight) {
                mMapScale = (mWidth - DensityUtil.dip2px(MARGIN_RIGHT)) / (float) mSweepMap.getWidth();
                mMapWidth = (mWidth - DensityUtil.dip2px(MARGIN_RIGHT));
                mMapHeight = mMapScale * mSweepMap.getHeight();

                mMapOriginPoint.x = 0;
                mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
            } else {
                // Tall maps fill the height from y 0 here, with no check that the width fits.
                mMapScale = mHeight / (float) mSweepMap.getHeight();
                mMapHeight = mHeight;
                mMapWidth = mSweepMap.getWidth() * mMapScale;

                mMapOriginPoint.x = (mWidth - mMapWidth) / 2;
                mMapOriginPoint.y = 0;
            }
            mMapMatrix.reset();
            mMapMatrix.postScale(mMapScale, mMapScale);
            mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);

            if (mFlagArea != null) {
                mFlagArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
            }
            if (mSweepMap.getArea() != null) {
                for (SweepArea sweepArea : mSweepMap.getArea()) {
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                }
            }
            if (mSweepAreaArrayList != null) {
                for (SweepArea sweepArea : mSweepAreaArrayList) {
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                }
            }

            draw(null);
        }
    }

    /**
     * 是否隐藏编辑区域的名字显示
     *
     * @param isShow
     */
    public void setShowAutoAreaName(boolean isShow) {
        // Takes effect at the next draw; no redraw is requested.
        showAutoAreaName = isShow;
    }

    /**
     * 是否隐藏编辑区域的编号显示
     *
     * @param isShow
     */
    public void setShowAutoAreaSort(boolean isShow) {
        showAutoAreaSort = isShow;
    }

    /**
     * 设置是否隐藏打勾显示
     *
     * @param isShow
     */
    public void setShowAutoAreaSelectedIcon(boolean isShow) {
        showAutoAreaSelectedIcon = isShow;
    }

    /**
     * 是否隐藏编辑区域整个主题
     *
     * @param type
     */
    public void setHideActiveAreaType(MapConfig.HideActiveArea type) {
        activeAreaType = type;
        draw(null);
    }

    /**
     * 是否隐藏自动区域信息UI
     *
     * @param isShow
     */
    public void setShowAutoAreaMsg(boolean isShow) {
        // Like the other show setters, this waits for the next draw.
        showAutoAreaMsg = isShow;
    }

    /**
     * 设置地图视图回调
     *
     * @param listener
     */
    public void setOnSurfaceCreatedListener(OnSweepMapSurfaceViewListener listener) {
        mOnSweepMapSurfaceViewListener = listener;
    }

    public void setMapFunctionType(int functionType) {
        this.mapFunctionType = functionType;
    }

    public void setRoomSelectType(int type) {
        roomSelectType = type;
    }

    public void setCleanSortLogic(boolean cleanSortLogic) {
        this.cleanSortLogic = cleanSortLogic;
    }


    public void setShowRobotPos(boolean showRobotPos) {
        this.showRobotPos = showRobotPos;
    }

    public void setDispatchTag(boolean bl) {
        dispatchTag = bl;
    }

    public void setCurCleanTime(int cleanTime) {
        this.curCleanTime = cleanTime;
    }

    public void setCurFanLevel(int curFanLevel) {
        this.curFanLevel = curFanLevel;
    }

    public void setCurWaterLevel(int curWaterLevel) {
        this.curWaterLevel = curWaterLevel;
    }

    public void setCurCleanMode(MapConfig.CleanMode curCleanMode) {
        this.curCleanMode = curCleanMode;
    }


    public void setShowChargePos(boolean showChargePos) {
        this.showChargePos = showChargePos;
    }

    public void setMaxSelect(int max) {
        this.maxSelect = max;
    }

    public void setMoveFlag(boolean moveFlag) {
        this.mMoveFlag = moveFlag;
    }

    public void setShowCaseType(MapConfig.ShowCase[] showCaseType) {
        this.showCaseType = showCaseType;
    }

    public void setShowRobotCaseType(MapConfig.ShowCase[] showRobotCaseType) {
        this.showRobotCaseType = showRobotCaseType;
    }

    public void setPathId(int id) {
        pathId = id;
    }
    public void setCanDrawPath(boolean canDrawPath){
        this.canDrawPath = canDrawPath;
    }

    public void setNeedCut(boolean cut) {
        isNeedCut = cut;
    }

    public void setCanMove(boolean can) {
        this.isCanMove = can;
    }
    public void setEditForbidArea(boolean edit){
        editForbidArea = edit;
    }

    /**
     * Null or empty arguments keep the current colour. New boundary and inside colours apply to
     * cells coloured by the next decode or generateMap; cells already coloured keep their old
     * colours until then.
     */
    public void setMapColors(String canvasC, String boundMapC, String inMapC) {
        if (canvasC != null && !"".equals(canvasC)) {
            this.canvasColor = canvasC;
            if (mCanvasBgPaint != null) {
                mCanvasBgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.parseColor(canvasColor), Color.parseColor(canvasColor), Shader.TileMode.CLAMP));
            }
        }
        if (boundMapC != null && !"".equals(boundMapC)) {
            this.boundMapColor = boundMapC;
            mBoundColorTouch = Color.parseColor(boundMapC);
        }

        if (inMapC != null && !"".equals(inMapC)) {
            this.inMapColor = inMapC;
            mInMapColorTouch = Color.parseColor(inMapC);
        }
    }

    /**
     * 更新自动区域名称与排序信息
     */
    public void setAutoAreaInfo(ArrayList<SweepArea> list, boolean draw) {
        // Copies name, sort and settings from each area into the statistic bean whose key equals
        // the area id, and keeps the list for resetTags.
        BaseLogUtils.e("auto======" + "setAutoAreaInfo");
        if (mStatisticBeans == null || list == null) {
            return;
        }
        tempSweepArrayList = list;
        for (SweepArea sweepArea : list) {
            int autoId = sweepArea.getId();
            StatisticBean bean = mStatisticBeans.get(autoId);
            if (bean != null) {
                bean.setTag(sweepArea.getTag());
                bean.setActive(sweepArea.getActive());
                bean.setName(sweepArea.getName());
                bean.setCleanSort(sweepArea.getCleanSort());
                bean.setFanLevel(sweepArea.getFanLevel());
                bean.setWaterPump(sweepArea.getWaterPump());
            }
        }

        if (draw) {
            draw(null);
        }
    }

    public void setSweepArrayList(ArrayList<SweepArea> list) {
        setSweepArrayList(list, true);
    }

    /**
     * Arrays are accepted only with exactly 15 entries, one per room index 1 to 15. The working
     * palette mMapColors is not touched, so later selections use the new select colours and
     * deselection restores the new originals.
     */
    public void setMapColors(int[] originColors, int[] selectColors) {
        if (originColors != null && originColors.length == mMapColors_ori.length - 1) {
            for (int i = 0; i < originColors.length; i++) {
                mMapColors_ori[i + 1] = originColors[i];
            }
        }
        if (selectColors != null && selectColors.length == mMapColors_select.length - 1) {
            for (int i = 0; i < selectColors.length; i++) {
                mMapColors_select[i + 1] = selectColors[i];
            }
        }
    }
    public void setPathColor(String pathC) {
        this.pathColor = pathC;
    }

    /**
     * Turns every route type on, then turns off each type listed as one of the strings "1" to "6",
     * and redraws. A null list leaves all types on.
     */
    public void setPathSwitch(ArrayList<String> ids) {
        BaseLogUtils.e("======" + "setPathSwitch" + "===");
        Arrays.fill(mBooleans,true);
        if (ids != null) {
            if (ids.contains("1")) {
                mBooleans[1] = false;
            }
            if (ids.contains("2")) {
                mBooleans[2] = false;
            }
            if (ids.contains("3")) {
                mBooleans[3] = false;
            }
            if (ids.contains("4")) {
                mBooleans[4] = false;
            }
            if (ids.contains("5")) {
                mBooleans[5] = false;
            }
            if (ids.contains("6")) {
                mBooleans[6] = false;
            }
        }
        draw(null);
    }

    /**
     * 设置轨迹颜色隐藏开关(数据信息bean)
     */
    public void setPathHiding(int pathHiding) {
        this.mPathHiding = pathHiding;
        initSwitch();
    }

    /**
     * 通过传递自动区域id数组的方式选中自动区域
     */
    public void setSelectAutoIds(List<Integer> ids) {
        // Adds rooms to the selection by id, taken mod 16 (id 18 selects room 2). It appends them
        // to sortAutoIds without clearing earlier entries or checking for repeats, then recolours
        // every cell and redraws. A loaded map and mBytes are required.
        if (autoAreaId != null) {
            for (Integer id : ids) {
                Integer pos = id % mMapColors.length;
                autoAreaId.put(pos, true);
                sortAutoIds.add(pos);
                mMapColors[pos] = mMapColors_select[pos];
            }
        } else {
            return;
        }
        tempPiexl = 0;
        if (sortAutoIds.size() == 1) {
            tempPiexl = mMapColors_select[sortAutoIds.get(0)];
        }

        for (int Y = 0; Y < mSweepMap.getHeight(); Y++) {
            for (int X = 0; X < mSweepMap.getWidth(); X++) {
                int pixel = mBytes[X + (mSweepMap.getHeight() - Y - 1) * mSweepMap.getWidth()] & 0xFF;
                int v = X + Y * mSweepMap.getWidth();
                if (pixel == 0) {
                    mColor[v] = mBoundColorTouch;
                } else if (pixel == 127) {
                    // 0xFFFFFF has zero alpha, so value 127 stays transparent, as in setSweepMap.
                    mColor[v] = 0xFFFFFF;
                } else if (pixel == 255) {
                    mColor[v] = mInMapColorTouch;
                } else {
                    if (!autoAreaNums.contains(pixel)) {
                        autoAreaNums.add(pixel);
                    }
                    pixel = Math.abs(pixel);
                    //颜色对应地图数组长度
                    int pos = pixel % mMapColors.length;
                    mColor[v] = mMapColors[pos];
                }
            }
        }

        mMapBitmap = Bitmap.createBitmap(mColor, mSweepMap.getWidth(), mSweepMap.getHeight(), Bitmap.Config.ARGB_8888);
        draw(null);
    }

    /**
     * 通过辅助id的方式选中自动区域
     */
    public void setSelectAutoStringIds(List<String> list) {
        // Selects rooms whose statistic tag appears in the list; with no match nothing changes.
        List<Integer> ids = new ArrayList<>();
        if (mStatisticBeans != null && list != null && list.size() > 0) {
            for (Integer key : mStatisticBeans.keySet()) {
                if (list.contains(mStatisticBeans.get(key).getTag())) {
                    ids.add(key);
                }
            }
        }

        if (ids.size() > 0) {
            setSelectAutoIds(ids);
        }
    }

    /**
     * Leaving split mode forgets the split end points and redraws; entering it only clears both
     * stroke lists.
     */
    public void setSplit(boolean split) {
        mIsSplitMap = split;
        if (!split) {
            mAutoLStartPoint = null;
            mAutoLMovePoint = null;
            mAutoLEndPoint = null;
            draw(null);
        } else {
            mPointList.clear();
            mOrignalPList.clear();
        }
    }

    public void setRename(boolean rename) {
        isRename = rename;
    }

    public void setEdit(boolean edit) {
        setEdit(edit, true);
    }

    /**
     * 设置编辑状态
     *
     * @param edit
     * @param draw 是否立即重绘
     */
    public void setEdit(boolean edit, boolean draw) {
        isEdit = edit;
        if (draw) {
            draw(null);
        }
    }

    /**
     * 历史地图回放
     */
    public void setHistoryMap(boolean isHistoryMap) {
        this.isHistoryMap = isHistoryMap;
    }

    public void setStatisticBeans(HashMap<Integer, StatisticBean> statisticBeans) {
        mStatisticBeans = statisticBeans;
        draw(null);
    }

    public void setRobotState(MapConfig.RobotState state) {
        robotState = state;
    }

    public void setShowCase(boolean showCase) {
        isShowCase = showCase;
        draw(null);
    }

    public void setRobotCleaning(boolean isCleaning) {
        this.isRobotCleaning = isCleaning;
    }


    /**
     * 设置是否跟随机体移动
     *
     * @param follow
     */
    public void setRobotCaseFollow(boolean follow) {
        this.isRobotCaseFollow = follow;
    }


    public void setSurfaceViewCreated(boolean created) {
        isSurfaceViewCreated = created;
    }
    public ArrayList<Integer> showAutoAreaIds = new ArrayList<>();

    /**
     * Replaces the editable list; it is ignored while no map is set.
     */
    public void setSweepArrayList(ArrayList<SweepArea> sweepAreaArrayList, boolean draw) {
        Log.i("bugtest==", "setSweepArrayList==" + sweepAreaArrayList == null ? "null":new Gson().toJson(sweepAreaArrayList));
        if (mSweepMap != null) {
            if (sortSweepAreas != null) {
                sortSweepAreas.clear();
            } else {
                sortSweepAreas = new ArrayList<>();
            }
            if (mSweepAreaArrayList != null) {
                int id, mId;
                boolean mSelected;
                // Selection carries over by id from the old list, and sortSweepAreas collects the
                // selected areas in new-list order.
                if (sweepAreaArrayList != null) {
                    for (SweepArea sweepArea : sweepAreaArrayList) {
                        id = sweepArea.getId();
                        for (SweepArea sweepArea_ : mSweepAreaArrayList) {
                            mId = sweepArea_.getId();
                            if (id == mId) {
                                mSelected = sweepArea_.isSelected();
                                sweepArea.setSelected(mSelected);
                                if (mSelected) {
                                    sortSweepAreas.add(sweepArea);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            this.mSweepAreaArrayList = sweepAreaArrayList;
            if (mSweepAreaArrayList != null && mSweepAreaArrayList.size() > 0) {
                boolean isSelected = false;
                for (SweepArea sweepArea : mSweepAreaArrayList) {
                    if (sweepArea.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }

                // With nothing selected, the first non-forbid area becomes selected.
                if (!isSelected) {
                    for (SweepArea sweepArea : mSweepAreaArrayList) {

                        //禁止区域不参与自动选中
                        if ("forbid".equals(sweepArea.getActive())) {
                            continue;
                        }
                        sweepArea.setSelected(true);
                        sortSweepAreas.add(sweepArea);
                        break;
                    }
                }
                if (orTempSweepAreaList != null) {
                    orTempSweepAreaList.clear();
                } else {
                    orTempSweepAreaList = new ArrayList<>();
                }
                for (SweepArea sweepArea : mSweepAreaArrayList) {
                    // Areas given only in pixels get vertexs first. Then every area's pixels are
                    // rebuilt from vertexs for the current fit.
                    if (sweepArea.getVertexs() == null) {
                        sweepArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
                    }
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                    // The snapshot for getAreaIsEdited copies each point, so later in-place edits
                    // do not reach it.
                    SweepArea sweepArea1 = sweepArea.clone();
                    if (sweepArea1.getPointArrayList() != null) {
                        ArrayList<Point> pointArrayList = new ArrayList<>();
                        for (int i = 0; i < sweepArea1.getPointArrayList().size(); i++) {
                            pointArrayList.add(new Point(sweepArea1.getPointArrayList().get(i).x, sweepArea1.getPointArrayList().get(i).y));
                        }
                        sweepArea1.setPointArrayList(pointArrayList);
                    }
                    orTempSweepAreaList.add(sweepArea1);
                }

            }
            if (mSweepAreaArrayList != null && mSweepAreaArrayList.size() == 0) {

                if (orTempSweepAreaList != null) {
                    orTempSweepAreaList.clear();
                } else {
                    orTempSweepAreaList = new ArrayList<>();
                }
            }
            // A null list leaves no snapshot and an empty list an empty one; getAreaIsEdited
            // treats these two cases differently.
            if (mSweepAreaArrayList == null) {
                orTempSweepAreaList = null;
            }

            //点击区域设置默认优先级
            sortAreaSort();

            if (draw) {
                draw(null);
            }
        }
    }

    public void setSweepMap(SweepMap sweepMap) {
        setSweepMap(sweepMap, null);
    }

    /**
     * Decodes a map on the single background thread while holding the view's lock, so draw and
     * onTouch wait. The string is Base64-decoded and LZ4-decompressed to width*height bytes, and
     * any length mismatch drops the update silently. Cells are coloured, room centroids summed,
     * the fit kept or recomputed, and listeners called before the redraw.
     */
    public void setSweepMap(SweepMap sweepMap, ArrayList<SweepArea> sweepAreaArrayList) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (AutoSweepMapSurfaceView.this) {
                try {
                    BaseLogUtils.e(hashCode() + "---auto======setSweepMap");
                    BaseLogUtils.e(hashCode() + "bugtest==setSweepMap-active" + new Gson().toJson(sweepMap == null ? null : sweepMap.getArea()));
                    if (sweepMap != null && sweepMap.getMap() != null) {
                        if (sweepMap.getMap().length() != sweepMap.getBase64_len()) {
                            return;
                        }
                        byte[] bytes = Base64.decode(sweepMap.getMap(), Base64.DEFAULT);
                        if (bytes.length != sweepMap.getLz4_len()) {
                            return;
                        }
                        LZ4SafeDecompressor decompressor = LZ4Factory.fastestInstance().safeDecompressor();
                        mBytes = new byte[sweepMap.getWidth() * sweepMap.getHeight()];
                        int len = decompressor.decompress(bytes, 0, bytes.length, mBytes, 0);
                        if (len != mBytes.length) {
                            return;
                        }
                        autoAreaNums.clear();
                        mColor = new int[mBytes.length];
                        int temp;
                        HashMap<Integer, StatisticBean> statisticBeanHashMap = new HashMap<>();
                        //先获取到数据中的自动模式id集合
                        showAutoAreaIds.clear();
                        if (sweepMap.getArea() != null) {
                            for (SweepArea sweepArea : sweepMap.getArea()) {
                                // Areas with mode autolayer list the rooms chosen for auto
                                // cleaning; their ids are compared with the room index below.
                                if (sweepArea != null && "autolayer".equals(sweepArea.getMode())) {
                                    showAutoAreaIds.add(sweepArea.getId());
                                }
                            }
                        }
                        for (int y = 0; y < sweepMap.getHeight(); y++) {
                            for (int x = 0; x < sweepMap.getWidth(); x++) {
                                temp = mBytes[(sweepMap.getHeight() - 1 - y) * sweepMap.getWidth() + x] & 0xff;
                                int pixel = y * sweepMap.getWidth() + x;

                                if (temp == 0) {
                                    mColor[pixel] = mBoundColorTouch;
                                } else if (temp == 127) {
                                    mColor[pixel] = 0xffffff;
                                } else if (temp == 255) {
                                    mColor[pixel] = mInMapColorTouch;
                                } else {
                                    //记录地图中所有自动模式下有多少的划区id
                                    if (!autoAreaNums.contains(temp)) {
                                        autoAreaNums.add(temp);
                                    }
                                    int finalTemp = Math.abs(temp) % mMapColors.length;
                                    //这个地方用户没有选择的时候，显示灰色
                                    if (curCleanMode != null && curCleanMode == MapConfig.CleanMode.AUTO && showAutoAreaIds.size() > 0) {
                                        // In auto clean mode with such a list, chosen rooms use
                                        // the select palette and the rest use the not-clean
                                        // palette.
                                        if (showAutoAreaIds.contains(finalTemp)) {
                                            mColor[pixel] = mMapColors_select[finalTemp];
                                        } else {
                                            mColor[pixel] = mMapColors_not_clean[finalTemp];
                                        }
                                    } else {
                                        mColor[pixel] = mMapColors[finalTemp];
                                    }
                                    // Per room: the cell count and coordinate sums in cells, from
                                    // which calcAutoTagPos later takes the centroid.
                                    StatisticBean statisticBean = statisticBeanHashMap.get(finalTemp);
                                    if (statisticBean == null) {
                                        statisticBean = new StatisticBean();
                                        statisticBean.setNum(1);
                                        statisticBean.setSumX(x);
                                        statisticBean.setSumY(y);
                                        statisticBeanHashMap.put(finalTemp, statisticBean);
                                    } else {
                                        statisticBean.setNum(statisticBean.getNum() + 1);
                                        statisticBean.setSumX(statisticBean.getSumX() + x);
                                        statisticBean.setSumY(statisticBean.getSumY() + y);
                                    }

                                }
                            }
                        }
                        // The bean map is refilled in place, so the map object handed out by
                        // getStatisticBeans stays the same.
                        mStatisticBeans.clear();
                        mStatisticBeans.putAll(statisticBeanHashMap);
                        mMapBitmap = Bitmap.createBitmap(mColor, sweepMap.getWidth(), sweepMap.getHeight(), Bitmap.Config.ARGB_8888);
                        // Marks the map as pending a fit; onMeasure fits it if the view had no
                        // size yet.
                        mTempSweepMap = sweepMap;
                        if (mSweepMap != null) {
                            // The fit is kept across updates of the same size, so a pan or zoom
                            // survives new map data. It is recomputed for the first map or a
                            // change of size.
                            if (mMapOriginPoint == null || mMapScale == 0 || (mSweepMap.getWidth() != sweepMap.getWidth() || mSweepMap.getHeight() != sweepMap.getHeight())) {
                                calcParams(sweepMap);
                            }
                        } else {
                            calcParams(sweepMap);
                        }

                        if (sweepMap.getArea() != null) {
                            for (SweepArea sweepArea : sweepMap.getArea()) {

                                sweepArea.vertexsToPointArrayList(sweepMap, mMapScale, mMapOriginPoint);
                            }
                        }
                        // sweepMapCreated fires only for the first map, because mSweepMap is still
                        // null here.
                        if (mSweepMap == null && mOnSweepMapSurfaceViewListener != null) {
                            mOnSweepMapSurfaceViewListener.sweepMapCreated();
                        }
                        sweepMap.setChargeHandlePoint();
                        mSweepMap = sweepMap;

                        if (sweepAreaArrayList != null) {
                            setSweepArrayList(sweepAreaArrayList, false);
                        }
                        if (mOnSweepMapSurfaceViewListener != null) {
                            mOnSweepMapSurfaceViewListener.onSetMapComplete();
                        }
                        // A different path id clears the old route.
                        if (sweepMap.getPathId() != pathId) {
                            mSweepPointArrayList.clear();
                        }
                        draw(null);
                    } else {
                        // A null map or map string clears the map and the route, and draws the
                        // empty view.
                        mSweepMap = null;
                        mMapOriginPoint = null;
                        mSweepPointArrayList.clear();
                        clearSweepMap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            }
        });
    }

    /**
     * Replaces the route; a null or empty list keeps the current one.
     */
    public void setSweepPath(ArrayList<Point> sweepPointArrayList) {
        if (sweepPointArrayList != null && sweepPointArrayList.size() > 0) {
            mSweepPointArrayList.clear();
            mSweepPointArrayList.addAll(sweepPointArrayList);
            BaseLogUtils.e("draw path =====" + mSweepPointArrayList.size() + "---" + hashCode());
            draw(null);
        }
    }

    public void setSweepPath(ArrayList<Point> sweepPointArrayList, int hasPathInfo) {
        if (sweepPointArrayList != null && sweepPointArrayList.size() > 0) {
            mSweepPointArrayList.clear();
            mSweepPointArrayList.addAll(sweepPointArrayList);
            this.mHasPathInfo = hasPathInfo;
            draw(null);
        }
    }

    /**
     * This variant appends to the current route instead of replacing it.
     */
    public void setSweepPath(int[][] pointArrayListint) {
        if (pointArrayListint != null) {
            ArrayList<Point> sweepPointArrayList = new ArrayList<>();
            for (int i = 0; i < pointArrayListint.length; i++) {
                Point point = new Point();
                point.x = pointArrayListint[i][0];
                point.y = pointArrayListint[i][1];
                sweepPointArrayList.add(point);
            }
            if (sweepPointArrayList.size() > 0) {
                mSweepPointArrayList.addAll(sweepPointArrayList);
                draw(null);
            }
        }
    }

    public void setSweepStatus(SweepStatus sweepStatus) {
        this.mSweepStatus = sweepStatus;
        draw(null);
    }

    public void setTempSweepArrayList(ArrayList<SweepArea> tempSweepArrayList) {
        this.tempSweepArrayList = tempSweepArrayList;
    }

    public void setTouchSweepArea(SweepArea sweepArea) {
        this.mTouchSweepArea = sweepArea;
        draw(null);
    }

    public void setType(int type) {
        setType(type, true);
    }

    /**
     * Type 0 drops any area capture, type 1 rebuilds the flag square when a map exists, and type 3
     * removes the right margin for later fits.
     */
    public void setType(int type, boolean draw) {
        this.mType = type;
        switch (type) {
            case 0:
                mClickArea = false;
                break;
            case 1:
                if (mSweepMap != null) {
                    initFlagArea();
                }
                break;
            case 3:

                MARGIN_RIGHT = 0;
                break;
        }
        if (draw)
            draw(null);
    }

    public void setmClickArea(boolean mClickArea) {
        this.mClickArea = mClickArea;
    }
    public SweepMap mSweepMap, mTempSweepMap;

    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    public void setUnits(MapConfig.Units units) {
        this.units = units;
    }

    /**
     * A single worker thread, so map decodes run one at a time in the order submitted.
     */
    public ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int arg1, int arg2, int arg3) {
        BaseLogUtils.e("map====surfaceChanged123=====" + hashCode());
        draw(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The created flag is set before the listener runs, so isSurfaceViewCreated is already
        // true inside the callback.
        BaseLogUtils.e("map====surfaceCreated123=====" + hashCode());
        setSurfaceViewCreated(true);


        if (mOnSweepMapSurfaceViewListener != null) {
            mOnSweepMapSurfaceViewListener.surfaceCreated();
        }
        draw(null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The flag is cleared and the listener told; later draw calls get no canvas until the
        // surface is created again.
        BaseLogUtils.e("map====surfaceDestroyed123=====" + hashCode());

        setSurfaceViewCreated(false);


        if(mOnSweepMapSurfaceViewListener!=null){
            mOnSweepMapSurfaceViewListener.onSurfaceDestroy();
        }
    }}
