package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * 栅格地图Bitmap(未经过缩放)
     */
    public Bitmap mMapBitmap;

    public PointF mMapOriginPoint;

    /**
     * 栅格地图缩放比(默认为1)
     */
    public float mMapScale = 1;


    public int[] mColor;


    /**
     * 标记(点)区域(显示在地图上)
     */
    public SweepArea mFlagArea;

    /**
     * 标记区域是否可以拖动标记
     */
    public boolean mMoveFlag = false;

    public Path mSweepPath;

    public String pathColor;

    public Paint mPaintPath;

    /**
     * 触摸点(上一次的)x坐标
     */
    public float mTouchX;

    /**
     * 触摸点(上一次的)y坐标
     */
    public float mTouchY;

    public RectF mRectF;

    public Region mRegion;

    public int mBoundColorTouch;

    public int tempPiexl;

    public Path mSweepPath1;//第1条扫地路径

    public Path mSweepPath2;//第2条扫地路径

    public Path mSweepPath3;//第3条扫地路径

    public Path mSweepPath4;//第4条扫地路径

    public Path mSweepPath5;//第5条扫地路径

    public Path mSweepPath6;//第6条扫地路径

    public SweepMap mSweepMap;

    public ArrayList<PointF> mPointList = new ArrayList<>();

    public ArrayList<PointF> mOrignalPList = new ArrayList<>();

    private void drawSubRouteByOrder(Canvas canvas) {


        // Sub-paths whose mBooleans entry is false are drawn in the highlight colour and marked in
        // mPathCanver. Indices 1 to 6 are used, so both arrays need a length of at least 7.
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

        // Color.parseColor throws IllegalArgumentException on an unparseable string, so pathColor
        // must hold a valid colour.
        mPaintPath.setColor(Color.parseColor(pathColor));
        // Only sub-paths not marked in mPathCanver get the normal colour. Nothing in this method
        // clears a mark, so a highlighted path stays excluded on later calls.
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
        // The main path is drawn last, so it lies on top of all sub-paths.
        canvas.drawPath(mSweepPath, mPaintPath); // 普通路径
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text != null) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Half the text height is added to y so the text is centred vertically on y rather
            // than sitting on it. The division is done in integers.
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

        // Both map points are converted to screen pixels with the current scale and origin before
        // drawing.
        Point startPoint = CoordinateConversionUtil.pointToPixel(point1, mSweepMap, mMapScale, this.mMapOriginPoint);
        Point stopPoint = CoordinateConversionUtil.pointToPixel(point2, mSweepMap, mMapScale, this.mMapOriginPoint);

        mPaintPath.setColor(Color.parseColor(pathColor));
        canvas.drawLine(startPoint.x, startPoint.y, stopPoint.x, stopPoint.y, mPaintPath);

    }

    public boolean[] mBooleans;

    public boolean[] mPathCanver;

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
            // A tempPiexl of 0 means no colour is selected, so any previous cut line is cleared
            // and the view is redrawn without it.
            if (tempPiexl == 0) {
                mPointList.clear();
                mOrignalPList.clear();
                draw(null);
                return;
            }
            // The first and last entries are the two ends of the stroke, so at least two points
            // are needed.
            if (mPointList.size() < 2) {
                return;
            }
            startPointF = mPointList.get(0);
            endPointF = mPointList.get(mPointList.size() - 1);

            deltaX = startPointF.x - endPointF.x;// (x1-x2)
            deltaY = endPointF.y - startPointF.y;// (y2-y1)

            // These three values describe the line through both ends as deltaY*x + deltaX*y +
            // wholeFloat = 0, so y = -(deltaY*x + wholeFloat)/deltaX. For example, (0,0) and
            // (10,5) give deltaY=5, deltaX=-10 and wholeFloat=0, so x=4 gives y=2.
            wholeFloat = (endPointF.x * startPointF.y) - (endPointF.y * startPointF.x);// x2y1-x1y2

            if (deltaX == 0.5) {
                BaseLogUtils.e("========================垂直的情况=====================");
                // Only the far edges of the scaled bitmap are checked here. A point left of or
                // above the origin gives a bad index, which the catch below turns into colour 0
                // for both ends.
                if (startPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && startPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y && endPointF.x < mMapBitmap.getWidth() * mMapScale + this.mMapOriginPoint.x && endPointF.y < mMapBitmap.getHeight() * mMapScale + this.mMapOriginPoint.y) {
                    try {
                        // A screen point becomes a pixel index as width*row + column, after
                        // removing the origin and dividing by the scale. For example, width 100,
                        // scale 2, origin (10,20) and point (30,60) give row 20, column 10 and
                        // index 2010.
                        posA = mMapBitmap.getWidth() * (int) ((startPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((startPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        posB = mMapBitmap.getWidth() * (int) ((endPointF.y - this.mMapOriginPoint.y) / mMapScale) + (int) ((endPointF.x - this.mMapOriginPoint.x) / mMapScale);
                        colorA = mColor[posA];
                        colorB = mColor[posB];
                    } catch (Exception e) {
                        colorA = 0;
                        colorB = 0;
                    }
                    // When both ends already lie on the selected colour, the line is extended both
                    // ways to where that colour ends.
                    if (tempPiexl == colorA && tempPiexl == colorB) {//点都是该颜色的
                        mPointList.clear();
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
                        // Each findSamePoint call clears mPointList first, so the four
                        // start/direction combinations are tried in turn until one of them finds a
                        // segment.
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
            // The view is redrawn once mPointList holds the resulting cut points.
            draw(null);
        }

    }

    /**
     * Walks the line outward from startPointF in steps of 0.3 pixels, forward and then backward.
     * Index 0 holds the forward end and index 1 the backward end where the selected colour stops.
     * The size checks keep that order.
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
                // The walk ends when it leaves the screen, so it always stops even if the colour
                // never changes.
                if (!(curY <= DensityUtil.getScreenHeight() && curY >= 0)) {
                    break;
                }
                curY += maxYPoint;

                try {
                    posY = mMapBitmap.getWidth() * (int) ((curY - this.mMapOriginPoint.y) / mMapScale) + (int) ((curX - this.mMapOriginPoint.x) / mMapScale);
                    piexl = mColor[posY];
                    // A pixel with the boundary touch colour counts as part of the selected
                    // colour, so the walk passes through it.
                    if (piexl == mBoundColorTouch) {
                        piexl = tempPiexl;
                    }
                } catch (Exception e) {
                    // An index outside mColor also counts as the selected colour, so the walk goes
                    // on until the screen edge.
                    piexl = tempPiexl;
                }
                if (tempPiexl != piexl) {
                    if (mPointList.size() == 0) {
                        // The step before the change is stored, which is the last position still
                        // on the colour.
                        mPointList.add(new PointF(curX, curY - maxYPoint));
                        break;
                    }
                }
            }

            // If the colour never ended, the screen-edge position is used as the forward end.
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


            // The same fallback applies for the backward end, so the list always ends with exactly
            // two points here.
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
                // This is the line equation from findCutLinePoint, solved for y at the current x.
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
            // The boundary touch colour counts as inside only after the segment has been entered,
            // so a boundary crossed before entry does not start a segment.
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
                    // Unlike findPoint, an index outside mColor counts as colour 0 here, meaning
                    // off the selected colour.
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
                        // A pixel of this colour is not taken as the exit, so the segment
                        // continues across it.
                        if (colorRealRange != -10855830) {//忽略该颜色的像素
                            mPointList.add(new PointF(curX, curY));
                        }

                    }
                }

                // The walk ends once both the entry and the exit are found.
                if (mPointList.size() == 2) {
                    break;
                }

            }
        } else {
            boolean flagX = false;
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
                        mPointList.add(new PointF((float) curX, (float) curY));
                        flagX = true;
                    }

                }
                if (colorRealRange != tempPiexl) {
                    if (mPointList.size() == 1) {
                        //忽略该颜色的像素
                        if (colorRealRange != -10855830) {
                            mPointList.add(new PointF((float) curX, (float) curY));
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

        float nowX = event.getX();
        float nowY = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (mFlagArea != null) {
                    Path tPath = mFlagArea.getPath();
                    if (tPath != null) {
                        // r1 and r2 refer to the same mRegion object, so the containment test uses
                        // the region that setPath has just filled.
                        Region r1 = mRegion;
                        Region r2 = mRegion;
                        // The path bounds become the clip region for setPath, so the region covers
                        // the whole marker shape.
                        tPath.computeBounds(mRectF, true);
                        r1.setPath(tPath, new Region((int) mRectF.left, (int) mRectF.top, (int) mRectF.right, (int) mRectF.bottom));
                        //判断是否触摸在标记点里面
                        if (r2.contains((int) nowX, (int) nowY)) {
                            // A drag starts only when the press falls inside the marker. The press
                            // position becomes the reference for the first move.
                            mMoveFlag = true;
                            mTouchX = nowX;
                            mTouchY = nowY;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (mMoveFlag) {
                    // Each move applies only the change since the last event, and the reference is
                    // then updated.
                    float dx = (nowX - mTouchX);
                    float dy = (nowY - mTouchY);
                    for (Point p : mFlagArea.getPointArrayList()) {
                        // The cast to int truncates, so the fractional part of each move is
                        // dropped.
                        p.set((int) (p.x + dx), (int) (p.y + dy));
                    }
                    mFlagArea.getPath();
                    mTouchX = nowX;
                    mTouchY = nowY;
                }
                // The view is redrawn on every move event, whether or not a drag is active.
                draw(null);
                break;
            case MotionEvent.ACTION_UP:
                // On release, the moved pixel points are converted back into map vertices with the
                // current scale and origin.
                mMoveFlag = false;
                if (mFlagArea != null) {
                    mFlagArea.pointArrayListToVertexs(mSweepMap, mMapScale, this.mMapOriginPoint);
                }
                break;
        }
    }

}
