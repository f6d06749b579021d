package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;
import com.zalrerix.base_library.utils.WriteLogUtil;

import java.util.ArrayList;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        View.OnTouchListener {
    public int mBoundColorTouch;

    public ArrayList<PointF> mPointList = new ArrayList<>();

    public int[] mColor;
    public int tempPiexl;
    public boolean[] mBooleans;
    public Bitmap mMapBitmap;

    //当前地图缩放
    public float mMapScale = 1.0F;

    public PointF mMapOriginPoint;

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
    public SweepMap mSweepMap;
    //    清扫状态
    public SweepStatus mSweepStatus;
    public MapConfig.RobotState robotState = MapConfig.RobotState.NORMAL;
    public int mType = 0;
    public float scaleFirst;
    public int mHasPathInfo;
    public Path mHandlePath = new Path();
    public Path mHandlePath2 = new Path();

    /**
     * Extends a line through currentPiont in both directions until the map pixel under it stops
     * matching tempPiexl. The line is circle_a*x + circle_b*y + circle_c = 0. The two stopping
     * points are appended to mPointList, and then the view redraws.
     */
    private void drawCrossLine(PointF currentPiont, float circle_a, float circle_b, float
            circle_c) {
        float x = currentPiont.x;
        float x1;
        float y1;
        PointF p1;
        PointF p2;
        int piexl;

        // When circle_b is 0 the line is vertical and y cannot be solved from x, so the walk steps
        // along y with x fixed.
        if (circle_b == 0) {
            y1 = currentPiont.y;
            do {
                y1 = y1 - 1;
                try {
                    // This maps view coordinates back to bitmap pixels as row = (y - origin.y) /
                    // scale and col = (x - origin.x) / scale, with index = width*row + col. For
                    // example, width 100, scale 2, origin (10,20) and point (30,60) give row 20,
                    // col 10 and index 2010.
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x - mMapOriginPoint.x) / mMapScale)];
                    // A pixel in mBoundColorTouch counts as the same region, so the walk passes
                    // over it instead of stopping.
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    // An index outside mColor is also treated as a matching pixel, so the walk
                    // keeps going.
                    piexl = tempPiexl;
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
                    piexl = tempPiexl;
                }
            } while (tempPiexl == piexl);
            p2 = new PointF(x, y1);
            mPointList.add(p2);
        } else {
            x1 = x;
            do {
                x1 = x1 - 1;
                y1 = circle_b==0 ?
                        currentPiont.y :
                        -((circle_a * x1 + circle_c) / circle_b);
                try {
                    piexl = mColor[mMapBitmap.getWidth() * (int) ((y1 - mMapOriginPoint.y) / mMapScale) + (int) ((x1 - mMapOriginPoint.x) / mMapScale)];
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    piexl = tempPiexl;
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
                    piexl = tempPiexl;
                }

            } while (tempPiexl == piexl);

            p2 = new PointF(x1, y1);
            mPointList.add(p2);
        }

        // draw(null) runs with no canvas, so whatever it renders must not depend on one.
        draw(null);

    }

    /**
     * 绘制充电点
     */
    private void drawRobotPos(Canvas canvas) {

        // While charging, the marker goes to the map's charge handle point. If that is missing, it
        // falls back to the last route point. In every state, an empty route keeps the previous
        // mSweepPoint.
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
                // The route point is in map coordinates. This converts it with the current scale
                // and origin so the marker follows pan and zoom.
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
     * Builds the whole route into mSweepPath and draws it in one colour. It does nothing when the
     * list is empty or mType is 3. Callers must have set mSweepPath and mPaintPath beforehand.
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
                // A jump of more than 1000 map units between neighbouring points is only logged.
                // The segment is still added to the path, so one stray point shows up as a long
                // straight stroke.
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
                // The control point is the start point, so each quad curve renders as a straight
                // segment from lastPoint to currentPoint.
                mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x,
                        currentPoint.y);
            }
            // The width scales with zoom relative to scaleFirst and is clamped to 6..14 px. For
            // example, mMapScale 2 and scaleFirst 1 give 10. At 4 and 1 it gives 20, which clamps
            // to 14. If scaleFirst is 0, the paint keeps its previous width.
            if (scaleFirst != 0) {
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
     * Splits the route by a point type packed into the low bits of each point's coordinates. Type
     * 1 goes to mHandlePath2 and is drawn grey. Everything else goes to mHandlePath in pathColor.
     * The grey path is drawn first, so the coloured one lies on top.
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
                    // The type is (|x % 4| << 2) | |y % 4|, which gives 0..15. For example, x = 5
                    // and y = -3 give (1 << 2) | 3 = 7. Abs keeps negative coordinates from
                    // producing negative remainders.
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
                // This appends everything mSweepPath holds so far, not just the newest segment.
                // Which target receives it depends only on the current point's type.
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
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // pathColor must hold a valid colour string before this runs.
            mPaintPath.setColor(Color.parseColor(pathColor));
            canvas.drawPath(mHandlePath, mPaintPath);
        }
    }
    /**
     * Same type encoding as drawRoute2, but it uses & 3, which also maps negatives into 0..3. For
     * example, x = -3 gives 1. Type 1 marks the return-to-charger track, which is collected in
     * mSweepPath2.
     */
    private void drawRoute3(Canvas canvas) {
        if (mSweepPointArrayList.size() > 0 && mType != 3) {
            mSweepPath.reset();
            mSweepPath2.reset();
            // This is reset on every draw. Once a type 1 point appears, every later point of any
            // other type is left out of mSweepPath for the rest of this pass.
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
                            // The first type 1 point only starts the sub-path with moveTo. That
                            // way the grey track does not begin with a line joined from the
                            // origin.
                            if(!mSweepPath2.isEmpty()){
                                mSweepPath2.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            }else{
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

            // The grey return track is drawn before the main route, so where they overlap the main
            // route colour shows.
            mPaintPath.setColor(0xff616172);
            canvas.drawPath(mSweepPath2, mPaintPath);
            mPaintPath.setColor(Color.parseColor(pathColor));
            canvas.drawPath(mSweepPath, mPaintPath);
        }
    }

    /**
     * Draws each point type 0..6 into its own path, then lets drawSubRouteByOrder choose colours
     * and stacking. mHasPathInfo is forced to 1 here, so the else branch below is never taken from
     * this method. Unlike the other variants, this one does not check mType.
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
                    int localType = Math.abs(mSweepPointArrayList.get(i).x & 3) << 2 |
                            Math.abs(mSweepPointArrayList.get(i).y & 3);
                    switch (localType){
                        case 0:
                            // When the type changes, the pen is lifted to lastPoint. This stops
                            // the sub-path drawing a connecting line from where that type last
                            // ended.
                            if (oldLocalType != localType) {
                                mSweepPath.moveTo(lastPoint.x, lastPoint.y);
                            }
                            mSweepPath.quadTo(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                            // Only the type 0 branch sets a colour, and it uses pathColor. Any
                            // colour for the other paths has to be set later when they are drawn.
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
                        // Types 7..15 go into mSweepPath. Each one starts with its own moveTo, so
                        // these points form separate one-segment pieces.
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
            // This version sizes the stroke in dp. mMapScale / scaleFirst is clamped to 1..3 and
            // then converted to px. For example, a ratio of 2.5 stays 2.5 dp, and a ratio of 5
            // clamps to 3 dp.
            if (scaleFirst != 0) {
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
     * Draws the route segment by segment, skipping the types that are switched off. A segment's
     * type is taken from its end point (i + 1). Types 0 and 7..15 are always drawn. Types 1..6 are
     * drawn only when mBooleans at that index is true, so mBooleans needs at least 7 entries.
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

}
