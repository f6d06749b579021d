package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;
import com.zalrerix.base_library.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    public SweepMap mSweepMap;
    public Bitmap mMapBitmap;

    public float mMapWidth;
    public float mMapHeight;
    public int mWidth;
    public int mHeight;
    public float mMapScale = 1;//当前图片适应屏幕的scale值，用于计算坐标
    public float firstScale,scaleFirst;

    //判断是否为分割地图
    public boolean mIsSplitMap;

    //传入的原始图片的map值
    public int[] mMapColors;
    //未选中时的颜色值
    public int[] mMapColors_ori;
    //用户点击的图片颜色值
    public int[] mMapColors_select;

    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    //分区选择任务执行清扫的时候，每个分区按选择的顺序来扫描，记录这个顺序，由添加 删除来添加删除
    public ArrayList<Integer> sortAutoIds;

    //最多几个分区--1最好不传
    public int maxSelect = -1;

    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>();


    //是否要清空抬箭头处排序的逻辑
    public boolean cleanSortLogic = false;
    public int[] mColor;

    public StatisticBean mTouchStatisticBean;

    public Matrix mMapMatrix;//地图的缩放和偏移矩阵
    public PointF mMapOriginPoint;//绘制地图的原点坐标
    public long areaOutSideClickTimeTemp = 0;

    public int tempPiexl = 0;


    public int MARGIN_RIGHT = 0;

    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();
    public ArrayList<PointF> mPointList = new ArrayList<>();
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();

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
                // A press held longer than 300 ms between down and up is not taken as a click, so
                // no outside-click callback fires.
                if (moveTimeTemp - areaOutSideClickTimeTemp > 300) {
                    break;
                }
                // Only taps inside the right and bottom edges of the drawn bitmap are tested. Taps
                // left of or above the origin get a negative index, which the catch below turns
                // into pixel 0.
                if (curX < (mMapBitmap.getWidth() * mMapScale + mMapOriginPoint.x) && curY < (mMapBitmap.getHeight() * mMapScale + mMapOriginPoint.y)) {
                    int pixel = 0;
                    try {
                        // mColor is read row-major: index = bitmapWidth * row + column, where row
                        // and column are the screen offset from the origin divided by mMapScale.
                        pixel = mColor[mMapBitmap.getWidth() * (int) ((curY - mMapOriginPoint.y) / mMapScale) + (int) ((curX - mMapOriginPoint.x) / mMapScale)];
                    } catch (Exception e) {
                    }
                    int index = -1;
                    for (int i = 1; i < mMapColors.length; i++) {
                        // Colors are compared on RGB only, with alpha masked off. Slot 0 is never
                        // matched because the loop starts at 1. If several slots share a color,
                        // the last one wins.
                        if ((mMapColors[i] & 0xffffff) == (pixel & 0xffffff)) {
                            index = i;
                        }
                    }
                    for (int i = 1; i < mMapColors.length; i++) {
                        int temp = mMapColors[i] & 0xffffff;
                        // The whole condition holds only when temp equals the tapped pixel's RGB,
                        // so index adds nothing here.
                        if (temp == (pixel & 0xffffff) || (temp != (pixel & 0xffffff) && i == index)) {
                            if (temp == (pixel & 0xffffff)) {
                                BaseLogUtils.e("as----target-------------i==" + i + "---temp---" + temp);
                                outSideClick = true;
                                break;
                            }
                        }
                    }

                }
                // The outside callback fires for taps beyond the bitmap and for taps whose pixel
                // matches no area color.
                if (!outSideClick) {
                    if (mOnSweepMapSurfaceViewListener != null) {
                        mOnSweepMapSurfaceViewListener.clickMapOutSide();
                    }
                }
                break;
        }
    }

    private void calParams2(SweepMap sweepMap) {
        // This fits the map into a fixed 1084x1458 area, not the view size. Example: a 500x400 map
        // gives scale 1084/500 = 2.168 and height 867.2, which fits within 1458, so origin y =
        // (1458 - 867.2) / 2 = 295.4.
        mWidth = 1084;
        mHeight = 1458;
        mMapOriginPoint = new PointF();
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
        // firstScale is 1 when the fitted map fills the full width, and larger when the map is
        // narrower.
        firstScale = mWidth / mMapWidth;
        mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);
    }

    /**
     * 转换图片尺寸
     *
     * @param sweepMap
     */
    private void calcParams(SweepMap sweepMap) {
        mMapOriginPoint = new PointF();
        if (sweepMap.getWidth() >= sweepMap.getHeight()) {
            // In the wide branch the height is never capped, and x stays 0, so the map is
            // left-aligned with the MARGIN_RIGHT space on the right. A very wide view with a short
            // height can push the map above or below the view.
            mMapWidth = mWidth - DensityUtil.dip2px(MARGIN_RIGHT);
            mMapScale = mMapWidth / sweepMap.getWidth();
            mMapHeight = sweepMap.getHeight() * mMapScale;
            mMapOriginPoint.x = 0;
            mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
            BaseLogUtils.e("mMapOriginPoint=" + mMapOriginPoint);
        } else {
            mMapHeight = mHeight;
            mMapScale = mMapHeight / sweepMap.getHeight();
            mMapWidth = sweepMap.getWidth() * mMapScale;
            if (mMapWidth > mWidth) {
                float oldMapWidth = mMapWidth;
                mMapWidth = mWidth;
                // Shrinking the height by the same ratio as the width keeps the aspect ratio, and
                // the scale is then recomputed from the height.
                mMapHeight = mMapHeight * (mMapWidth / oldMapWidth);
                mMapScale = mMapHeight / sweepMap.getHeight();
            }
            mMapOriginPoint.x = (mWidth - mMapWidth) / 2;
            mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
        }
        mMapMatrix.reset();
        mMapMatrix.postScale(mMapScale, mMapScale);
        firstScale = mWidth / mMapWidth;
        // scaleFirst keeps the fit scale from this first layout, while mMapScale can change later.
        scaleFirst = mMapScale;
        mMapMatrix.postTranslate(mMapOriginPoint.x, mMapOriginPoint.y);
        // initFlagArea runs last because it relies on the scale and origin set above.
        initFlagArea();
    }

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
            if (mIsSplitMap) {
                //选中第二个的时候，首先取消上次选中的
                for (int i = 1; i < mMapColors.length; i++) {
                    if ((mMapColors[i] & 0xffffff) == (pixel & 0xffffff)) {
                        index = i;
                    }
                }

                // On a split map only one area can be selected. The previous choice is cleared
                // only when the tap hits a known area color, so a tap on a blank spot keeps the
                // current selection.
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
                if (temp == (pixel & 0xffffff) || (temp != (pixel & 0xffffff) && i == index)) {
                    if (temp == (pixel & 0xffffff)) {
                        BaseLogUtils.e("as----target-------------i==" + i + "---temp---" + temp);
                        Boolean opearator = autoAreaId.get(i);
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
                            // Sort numbers are reassigned from 1 in tap order. Every selected id
                            // and every key in autoAreaId must have an entry in mStatisticBeans,
                            // or the get call returns null.
                            if (mStatisticBeans != null && mStatisticBeans.size() >= sortAutoIds.size()) {
                                for (int j = 0; j < sortAutoIds.size(); j++) {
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
                    // The listener gets each matched area with its new selection state, including
                    // areas that were just deselected.
                    if (mOnSweepMapSurfaceViewListener != null) {
                        BaseLogUtils.e("autoClickSweepArea===" + i);
                        Boolean boll = autoAreaId.get(i);
                        mOnSweepMapSurfaceViewListener.autoClickSweepArea(i, boll == null ? false : boll);
                        mTouchStatisticBean = mStatisticBeans.get(i);
                    }
                }
            }
            // tempPiexl ends up holding the selected color only when exactly one area is selected,
            // overriding the values set in the loop.
            if (sortAutoIds.size() == 1) {
                //单选
                tempPiexl = mMapColors_select[sortAutoIds.get(0)];
            } else {
                //多选
                tempPiexl = 0;
            }

            // The map is regenerated from the updated mMapColors before the redraw, so color
            // changes show at once.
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
                // This is integer division, so the average is truncated: sums 301 and 4 give 75. A
                // getNum of 0 throws ArithmeticException.
                int result_x = statisticTemp.getSumX() / statisticTemp.getNum();
                int result_y = statisticTemp.getSumY() / statisticTemp.getNum();
                // The average is mapped to screen space, and the tag is shifted 5 map pixels down.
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
                // Horizontal edges are skipped to avoid dividing by zero. The half-open y range
                // [min, max) counts a shared vertex only once.
                if (p1.y == p2.y) continue;
                if (clickPoint.y < Math.min(p1.y, p2.y)) continue;
                if (clickPoint.y >= Math.max(p1.y, p2.y)) continue;
                // x is where the edge crosses the horizontal line through the click, and only
                // crossings to its right are counted.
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
                // The radius comes from the x distance only, so the circle assumes the same scale
                // on both axes.
                int meterPx = Math.abs(oMeterPoint.x - oZeroPoint.x);//pixel length of 1000 map units
                int radius = meterPx;
                ArrayList<Point> points = area.getPointArrayList();
                if (points != null) {
                    for (int i = 0; i < points.size(); i++) {
                        Point p1 = points.get(i);
                        Point p2 = i == points.size() - 1 ? points.get(0) : points.get(i + 1);
                        // The points are compared as given against a center in screen pixels, so
                        // the area points must already be in screen pixels.
                        boolean isP1InsideCircle = MathUtils.pointInsideCircle(p1, center, radius);
                        boolean isP2InsideCircle = MathUtils.pointInsideCircle(p2, center, radius);
                        if (isP1InsideCircle || isP2InsideCircle) {
                            //at least one endpoint lies inside the circle
                            return false;
                        }
                        //both endpoints are outside: check that the segment does not cross the circle
                        //distance from the circle center to the segment's line
                        double distance = MathUtils.pointToLine(p1.x, p1.y, p2.x, p2.y, center.x, center.y);
                        double len2 = Math.pow(p2.x - p1.x, 2) + Math.pow((p2.y - p1.y), 2);
                        double l1p = Math.pow(center.x - p1.x, 2) + Math.pow((center.y - p1.y), 2);
                        double l2p = Math.pow(center.x - p2.x, 2) + Math.pow((center.y - p2.y), 2);
                        // When both cosines are positive, the perpendicular from the center lands
                        // within the segment, so the line distance is the distance to the segment
                        // itself.
                        double cos1 = ((p2.x - p1.x) * (center.x - p1.x) + (p2.y - p1.y) * (center.y - p1.y)) / Math.sqrt(len2 * l1p);
                        double cos2 = ((p1.x - p2.x) * (center.x - p2.x) + (p1.y - p2.y) * (center.y - p2.y)) / Math.sqrt(len2 * l2p);
                        if (cos1 > 0 && cos2 > 0 && distance < radius) {
                            return false;
                        }
                        // This check repeats for every edge, but its result does not depend on the
                        // edge. It returns false when the crossing count is odd.
                        if (!checkCenterInside(area, center)) {
                            return false;
                        }
                    }
                }
            }
        }
        // A missing map, a missing charge handle point or a null point list all count as passing.
        return true;
    }
}
