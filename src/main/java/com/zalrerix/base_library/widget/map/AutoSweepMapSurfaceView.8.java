package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 ** 包含地图、扫地清扫坐标点，人工绘制清扫区域、自动分割图、最紧凑路径
 **/
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    public boolean cleanSortLogic = false; // 是否开启排序清扫逻辑
    public float areaMinWidth = 0.5F; //添加自定义区域的最小宽高
    public ArrayList<SweepArea> sortSweepAreas; //用于排序的房间
    public ArrayList<SweepArea> orTempSweepAreaList = null; //初始化自定义区域信息

    // 清扫路径存放
    public ArrayList<Point> mSweepPointArrayList = new ArrayList<Point>();
    public Matrix mMapMatrix;
    public boolean mIsSplitMap;// 是否分割地图
    public SweepMap mSweepMap;
    public PointF mMapOriginPoint;
    public float mMapWidth;
    public float mMapHeight;
    public Bitmap mMapBitmap;
    public int mWidth, mHeight;

    public float mZoomStartDistance;
    public float firstScale;
    public static float forbidWallWidth = 3f;  //禁区虚拟墙默认宽度

    public float mMoveStartX;
    public float mMoveStartY;

    public float mMapScale = 1f;
    public int mMapMode = 0;
    public PointF mZoomMidPoint = new PointF();

    public ArrayList<SweepArea> mSweepAreaArrayList; // 四边形区域
    public ArrayList<SweepArea> tempSweepArrayList;  //存放增加减少区域

    public SweepArea mTouchSweepArea; //当前点中的区域
    public SweepArea mFlagArea; //用于标记最后的虚拟墙位置

    public PointF mAutoLStartPoint; //自动分割线起始点
    public PointF mAutoLEndPoint;  //自动分割线结束点

    public boolean mClickArea = false;
    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    /* 路径规划的时候设置扫掉的范围及扫不到得范围 */
    public int[] mMapColors;
    public int[] mMapColors_not_clean;
    public SweepStatus mSweepStatus;

    public int myTag = 1; //判断地图添加区域状态
    public ArrayList<Integer> sortAutoIds; //自动分割房间下发排序后的房间ID

    public boolean isAuto = false;
    public ArrayList<PointF> mPointList = new ArrayList<>();
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();//最紧凑路径点
    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>(); //存放区域信息beans
    public boolean dispatchTag;// 是否阻止父控件拦截触摸事件

    private void mapMove(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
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
                        // A split map cannot be panned by one finger. Because of this early
                        // return, the pan branch below never runs with mIsSplitMap true, so its
                        // split-line shift cannot take effect.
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

                    // The origin and the matrix are shifted by the same delta, and the same delta
                    // is used again for the split line, to keep the overlays locked to the bitmap.
                    mMapMatrix.postTranslate(dx, dy);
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
                    // Pinch factor: the ratio of the current finger spacing to the spacing at the
                    // previous accepted step. For example, 300 / 200 = 1.5 enlarges the map by
                    // half. If both fingers start on the same spot, the start distance is 0 and s
                    // becomes infinite or NaN.
                    float s = tmpDistance / mZoomStartDistance;
                    float mw = mMapWidth * s;
                    float mh = mMapHeight * s;
                    // ms is the fit scale the view would need for this width. The zoom is accepted
                    // only while ms stays between firstScale / 5 and 2 * firstScale. A rejected
                    // step keeps the old mZoomStartDistance, so the next move is measured from the
                    // last accepted spacing.
                    float ms = mWidth / mw;
                    if (!(ms > 2 * firstScale) && !(ms < firstScale / 5.0f)) {//位图尺寸最小原图的5分之一，最大为原图的2倍
                        // The baseline is reset only after an accepted step, so each later move
                        // scales relative to the current size rather than the gesture's start.
                        mZoomStartDistance = tmpDistance;

                        // This keeps the pinch midpoint fixed on screen: the origin moves toward
                        // or away from the midpoint by the factor s. For example, with origin 100,
                        // midpoint 300 and s = 2, the new origin is 100 - (100 - 300) * (1 - 2) =
                        // -100.
                        float tx = mMapOriginPoint.x - (mMapOriginPoint.x - mZoomMidPoint.x) * (1.0f - s);
                        float ty = mMapOriginPoint.y - (mMapOriginPoint.y - mZoomMidPoint.y) * (1.0f - s);
                        mMapOriginPoint.x = tx;
                        mMapOriginPoint.y = ty;
                        mMapWidth = mw;
                        mMapHeight = mh;

                        // The scale is derived from the displayed width over the map's own width.
                        // The vertex-to-pixel conversion below depends on this value and on
                        // mMapOriginPoint, so both must be updated before the areas are
                        // recomputed.
                        mMapScale = mw / mSweepMap.getWidth();
                        // The bitmap matrix is scaled about the same midpoint as the origin, so
                        // the bitmap and the overlays stay aligned.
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
                // After every move, in either mode, every area's screen points are rebuilt from
                // its map vertices using the new scale and origin. Any new list of areas drawn on
                // the map must also be refreshed here.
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
            // Lifting any finger ends the gesture. The fingers that remain neither pan nor zoom
            // until a new down event arrives.
            case MotionEvent.ACTION_POINTER_UP:
                mMapMode = 0;
                break;
        }
    }

    /**
     * 两根手指在屏幕上的距离
     */
    private float spacing(MotionEvent event) {
        // This reads pointer indices 0 and 1, so it must only be called while at least two
        // pointers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两根手指在屏幕上的中点（第二个参数用实例而不是创建新的，防止创建过多对象，减少控制器GC）
     */
    private void midPoint(PointF point, MotionEvent event) {
        // The result is written into the given PointF instead of returning a new one, so
        // mZoomMidPoint is reused for every gesture.
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        point.set(x, y);
    }


    /**
     * 重置标记
     */
    private void resetTags() {
        if (tempSweepArrayList != null) {
            for (SweepArea sweepArea : tempSweepArrayList) {
                int id = sweepArea.getId();
                // Only areas that already have a statistics entry under their id are synced. Other
                // areas are skipped.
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

        // Index 0 is fully transparent, so a pixel coloured with index 0 shows nothing. There are
        // 16 entries, one per index from 0 to 15.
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
                // This loop runs backwards, but it only modifies items and never removes any.
                // Forbidden areas and selected areas keep their sort value, and every other area
                // is set to 0.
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
                // Sort values start at 1 in list order, so 0 always means the area is unsorted.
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
            // sortAutoIds is not checked for null here. If it is null, the exception is caught and
            // printed, and nothing is removed.
            Iterator<Integer> iterator = sortAutoIds.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                // next is an Integer unboxed against an int, so the values are compared, not the
                // object references.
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

    public int addSweepArea(String forbidType, boolean isMultiRoom, int isSweepArea, String sweepKind, float roomWidth,
                            float roomHeight) {
        if (mSweepAreaArrayList == null) {
            mSweepAreaArrayList = new ArrayList<SweepArea>();
        }

        // The list holds at most 30 areas. When full, the method returns 30 and nothing is added.
        // It returns -2 when there is no map and 0 on success.
        if (mSweepAreaArrayList.size() == 30) {
            return 30;
        }

        if (mSweepMap == null) {
            return -2;
        }

        ArrayList<Point> pointArrayList = new ArrayList<Point>();
        // A room rectangle is used only for non-wall areas with multi-room enabled and a positive
        // size given. A size of 0 falls through to the default shape.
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
            Point point1 = new Point((mWidth / 2), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point2 = new Point((int) (mWidth / 2 + forbidWallWidth), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point3 = new Point((int) (mWidth / 2 + forbidWallWidth), (mHeight / 2 + DensityUtil.dip2px(50)));
            Point point4 = new Point((mWidth / 2), (mHeight / 2 + DensityUtil.dip2px(50)));
            pointArrayList.add(point1);
            pointArrayList.add(point2);
            pointArrayList.add(point3);
            pointArrayList.add(point4);
        } else {
            Point point1 = new Point((mWidth / 2 - DensityUtil.dip2px(50)), (mHeight / 2 - DensityUtil.dip2px(50)));
            Point point2 = new Point((mWidth / 2 + DensityUtil.dip2px(50)), (mHeight / 2 - DensityUtil.dip2px(50)));
            // The fifth point sticks out 30dp to the right. It is added only for a single room,
            // which gives a five-sided shape. A multi-room area uses the four corners only.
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
        // Any value of isSweepArea other than 0 makes an editable cleaning area. Only 0 makes a
        // forbidden zone, and only a forbidden zone records sweepKind.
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
        // The new id is one past the last area in the list, not the largest id. Ids start at 101.
        // If a middle area is deleted, the last id still moves forward, but if the last area is
        // deleted, its id can be reused.
        if (mSweepAreaArrayList.size() > 0) {
            SweepArea os1 = mSweepAreaArrayList.get(mSweepAreaArrayList.size() - 1);//获取最后一块
            id = os1.getId() + 1;
        } else {
            id = 101;
        }
        sweepArea.setId(id);
        sweepArea.setName(forbidType);
        sweepArea.setTag(getStringTag(forbidType));
        // The screen points are converted to map vertices at the current scale and origin, so
        // later zooms can recompute them.
        sweepArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
        mSweepAreaArrayList.add(sweepArea);
        // The new area becomes the touched area and is marked as clicked, so the next drag edits
        // the area instead of moving the map.
        mTouchSweepArea = sweepArea;
        mClickArea = true; //如果点击在区域上（可以拉伸或者跳转界面），则不能拖动地图

        if (mOnSweepMapSurfaceViewListener != null) {
            mOnSweepMapSurfaceViewListener.clickSweepArea(sweepArea, true);
        }

        forbidAreaReset();
        draw(null);
        return 0;
    }

    /**
     * 检查所有禁区是否合法
     */
    public boolean checkForbidLegality() {
        if (mSweepAreaArrayList != null) {
            for (SweepArea sweepArea : mSweepAreaArrayList) {
                // Only forbidden areas are checked. An empty or null list counts as legal.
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
        // This drops the list itself rather than clearing it. The next addSweepArea call creates a
        // new list, so ids restart at 101.
        mSweepAreaArrayList = null;
        draw(null);
    }


    public void clearSweepMap(int myTag) {
        mMapBitmap = null;
        this.myTag = myTag;
        draw(null);
    }

    public void clearSweepMap() {
        mMapBitmap = null;
        draw(null);
    }

    public void clearSweepMapNoDraw() {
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
        if (mSweepAreaArrayList != null && sweepArea != null && mSweepAreaArrayList.contains(sweepArea)) {
            mSweepAreaArrayList.remove(sweepArea);
            draw(null);
        }
    }

    /**
     * 从当前区域列表删除一个区域
     */
    public void deleteTouchSweepArea(SweepArea sweepArea) {
        if (mSweepAreaArrayList != null && sweepArea != null && mSweepAreaArrayList.contains(sweepArea)) {

            // This removes every element equal to the argument, not only the first one. The
            // touched area is then cleared so that no stale reference remains.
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
        if (dispatchTag) {
            // This compares the raw action without masking, so pointer up and down events with an
            // index fall to the default case.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // On the first touch, the parent is told not to intercept, so drags reach this
                    // view. This holds until the finger lifts or the gesture is cancelled.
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

}
