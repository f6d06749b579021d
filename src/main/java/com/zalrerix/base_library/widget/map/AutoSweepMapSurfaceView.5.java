package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.customized.UnitsUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A SurfaceView that draws a sweep map together with its areas, and listens to its own touches.
 * drawSetArea picks what to overlay from mType: 1 draws the flag area, 2 draws the split-map
 * areas, and 3 draws the areas being edited.
 */
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Static, so every instance shares this value. It is the half-offset used to line up the scale
     * handles of a wall.
     */
    public static float forbidWallWidth = 3;
    /**
     * Set while the wall delete icon is drawn, so hit tests can read where the icon was last
     * placed. It stays null until a wall has been drawn once.
     */
    public PointF forbidWallDelPoint;
    public SweepArea mFlagArea;
    public Paint mFlagAreaPaint;
    public boolean mIsSplitMap;
    public PointF mMapOriginPoint;
    public Paint mPaintArea;
    public Paint mPaintAreaColor;
    public Paint mPaintAreaEditDepth;
    public Paint mPaintAreaEditDepthBg;
    public Paint mPaintAreaEditForbid;
    public Paint mPaintAreaEditForbidBg;
    public Paint mPaintAreaEditNormal;
    public Paint mPaintAreaEditNormalBg;
    public Paint mPaintAreaSelected;
    public Paint mPaintPath;
    public Paint mPaintText;
    public ArrayList<SweepArea> mSweepAreaArrayList;
    public SweepMap mSweepMap;
    public SweepArea mTouchSweepArea;
    /**
     * The distance in pixels from the middle of a wall to its delete icon, measured along the
     * wall's perpendicular.
     */
    public float forbidWallDelOffset = DensityUtil.dip2px(25);
    public MapConfig.Units units = MapConfig.Units.METER;
    public float mMapScale = 1f;
    public int radius = 0;
    public int mType = 0;
    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();
    public boolean isAuto = false;
    public boolean isRename = false;
    public ArrayList<PointF> mPointList = new ArrayList<>();
    /**
     * Alpha used to fill forbid areas in split-map mode. 127 is about half opacity.
     */
    public int forbidAlpha = 127;
    public Paint mPaintBg;
    public Bitmap mFlagBitmap;
    public Bitmap deleteAllBitmap;
    public Bitmap scaleAllBitmap;
    public Bitmap deleteMopBitmap;
    public Bitmap scaleMopBitmap;
    public Bitmap cleanSelectBitmap;
    public String pathColor;


    // Draws the areas being set or edited, depending on mType
    private void drawSetArea(Canvas canvas) {
        // Any mType other than 1, 2 or 3 draws nothing.
        switch (mType) {
            case 1://首页设置点
                if (mFlagArea != null) {
                    // getCenterPoint is given the point list without a null check, so the flag
                    // area is expected to always carry one.
                    Point point = CoordinateConversionUtil.getCenterPoint(mFlagArea.getPointArrayList());
                    if (mFlagArea.getPath() != null) {
                        mPaintArea.setColor(getResources().getColor(R.color.map_normal));

                        // The flag paint is drawn first and mPaintArea second, so the second paint
                        // ends up on top.
                        canvas.drawPath(mFlagArea.getPath(), mFlagAreaPaint);
                        canvas.drawPath(mFlagArea.getPath(), mPaintArea);
                    }

                    Matrix mMatrix = new Matrix();
                    float center = 7;
                    // This makes the bitmap's width come out at 7 * mMapScale pixels. For example,
                    // with a scale of 2 and a 70 px wide bitmap, scale = 2*7/70 = 0.2, giving 14
                    // px. mFlagBitmap must be non-null and have a width greater than zero.
                    float scale = mMapScale * center / mFlagBitmap.getWidth();
                    // The bitmap is scaled about its own centre, and the translate below then
                    // moves that centre onto the area centre.
                    mMatrix.postScale(scale, scale, mFlagBitmap.getWidth() / 2, mFlagBitmap.getHeight() / 2);
                    mMatrix.postTranslate(point.x - (mFlagBitmap.getWidth() / 2), point.y - (mFlagBitmap.getHeight() / 2));

                    canvas.drawBitmap(mFlagBitmap, mMatrix, mPaintArea);
                }
                break;
            case 2:// 分割地图

                // In auto mode nothing is drawn here. Case 3 handles auto mode instead.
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
                        // A switch on a String throws when active is null. Any other value leaves
                        // the colour from the previous area in place.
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
                            // The text size is set on every pass because case 3 changes mPaintText
                            // for its own labels.
                            mPaintText.setTextSize(DensityUtil.sp2px(15));
                            if (sweepArea.getTag() != null && !"".equals(sweepArea.getTag())) {
                                drawText(canvas, sweepArea.getTag(), point.x, point.y, mPaintText);
                            }
                            if (sweepArea.isSelected()) {
                                canvas.drawPath(sweepArea.getPath(), mPaintAreaSelected);
                                // A positive cleanSort draws a numbered badge: a white ring of
                                // radius 30 around an orange disc of radius 26. Zero or a negative
                                // value shows the select icon instead.
                                if (sweepArea.getCleanSort() > 0) {
                                    int bottomHeight = 30;
                                    int bottomRadius = 26;
                                    mPaint.setColor(getResources().getColor(R.color.white));
                                    canvas.drawCircle(point.x, point.y, bottomHeight, mPaint);
                                    mPaint.setColor(getResources().getColor(R.color.color_F18D00));
                                    canvas.drawCircle(point.x, point.y, bottomRadius, mPaint);
                                    mPaint.setColor(getResources().getColor(R.color.white));
                                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                                    // This centres the digits vertically on point.y. The top and
                                    // bottom of the font metrics give the line height, and
                                    // subtracting the descent moves the baseline up from the
                                    // bottom.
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

                    // The line the user drew is shown only while splitting, when not renaming, and
                    // only if at least one auto area id maps to true.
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
                            // Each segment is a quadTo whose control point is the previous point
                            // and whose end point is the current one, so the result runs along the
                            // points. A list with a single point produces a path containing only a
                            // moveTo.
                            mPath.moveTo(mPointList.get(0).x, mPointList.get(0).y);
                            for (int i = 1; i < mPointList.size(); i++) {
                                mPath.quadTo(mPointList.get(i - 1).x, mPointList.get(i - 1).y, mPointList.get(i).x, mPointList.get(i).y);
                            }
                            mPaintPath.setColor(getResources().getColor(R.color.map_forbid));
                            canvas.drawPath(mPath, mPaintPath);
                            // The colour is restored afterwards. pathColor must be a colour string
                            // that parseColor accepts, otherwise it throws.
                            mPaintPath.setColor(Color.parseColor(pathColor));
                        }
                    }
                } else {
                    if (mSweepAreaArrayList != null) {
                        // Dashes of 10 px followed by gaps of 10 px, with the pattern starting 5
                        // px into the cycle.
                        DashPathEffect mDashPathEffect = new DashPathEffect(new float[]{10, 10}, 5);

                        for (SweepArea s : mSweepAreaArrayList) {
                            // The area being touched is left out of this loop and drawn last, so
                            // its highlight sits above every other area.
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

                                        // The dash is cleared again before drawing, so in this
                                        // branch the outline of a depth area comes out solid.
                                        mPaintAreaEditDepth.setPathEffect(null);

                                        canvas.drawPath(s.getPath(), mPaintAreaEditDepth);

                                        break;
                                    case "forbid":
                                        // A forbid area with no type is drawn like a plain forbid
                                        // zone, with a faint red fill and a dashed red outline.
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
                                                    // A wall uses a fully opaque red fill and a solid
                                                    // line, while other sweep or all forbids use a faint
                                                    // fill and a dash.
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

                                        // The stroke width is set here because the touched-area
                                        // code below makes it 2dp and it would otherwise carry
                                        // over.
                                        mPaintAreaEditForbid.setStrokeWidth(DensityUtil.dip2px(1f));
                                        canvas.drawPath(s.getPath(), mPaintAreaEditForbid);
                                        break;

                                }
                            }
                        }
                        // The touched area keeps a full alpha of 76 and a 2dp orange or red
                        // outline. mPaintBg takes the matching colour for the handles drawn later.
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


                            // The size label needs three or more corners. Only the x distance from
                            // corner 0 to corner 1 and the y distance from corner 1 to corner 2
                            // are used, so the area is treated as an axis-aligned rectangle.
                            if (mTouchSweepArea.getPointArrayList() != null && mTouchSweepArea.getPointArrayList().size() > 2) {
                                // Walls that are forbid type all get no size label.
                                if (!("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType()))) {
                                    Point point1 = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
                                    Point point2 = CoordinateConversionUtil.pointToPixel(new Point(1000, 1000), mSweepMap, mMapScale, mMapOriginPoint);

                                    // Because map points 0 and 1000 map to a pixel span of
                                    // unitRpx, dividing a pixel length by it gives a length in
                                    // units of 1000 map units. For example, with unitRpx = 50 and
                                    // a width of 125 px, the result is 2.5, shown as "2.5m". When
                                    // unitRpx is 0 the result is Infinity or NaN.
                                    float unitRpx = Math.abs(point1.x - point2.x); // pixels spanned by 1000 map units

                                    float areaWidth = Math.abs(mTouchSweepArea.getPointArrayList().get(0).x - mTouchSweepArea.getPointArrayList().get(1).x) / unitRpx;
                                    float areaLength = Math.abs(mTouchSweepArea.getPointArrayList().get(2).y - mTouchSweepArea.getPointArrayList().get(1).y) / unitRpx;

                                    String sizeText = "";
                                    if (units == MapConfig.Units.FOOT) {
                                        sizeText = UnitsUtils.convertFoot(areaWidth) + "ft*" + UnitsUtils.convertFoot(areaLength) + "ft";
                                    } else {
                                        // The value is rounded to one decimal place, so 2.46
                                        // becomes 2.5.
                                        sizeText = (Math.round(areaWidth * 10f) / 10f) + "m*" + (Math.round(areaLength * 10f) / 10f) + "m";
                                    }

                                    // Forbid areas, apart from mop, get a red label. Everything
                                    // else gets an orange one.
                                    if ("forbid".equals(mTouchSweepArea.getActive()) && (mTouchSweepArea.getForbidType() == null || !"mop".equals(mTouchSweepArea.getForbidType()))) {
                                        mPaintText.setColor(getResources().getColor(R.color.color_FF4F4F));
                                    } else {
                                        mPaintText.setColor(getResources().getColor(R.color.color_F18D00));
                                    }
                                    mPaintText.setTextSize(DensityUtil.sp2px(13));
                                    Rect rect = new Rect();
                                    mPaintText.getTextBounds(sizeText, 0, sizeText.length(), rect);

                                    Point pointAreaCenter = mTouchSweepArea.getPointArrayList().get(0);
                                    // The label sits just above corner 0: it is shifted right by
                                    // half its width and raised by its height plus 5 px.
                                    float textX = mTouchSweepArea.getPointArrayList().get(0).x + rect.width() / 2;
                                    float textY = mTouchSweepArea.getPointArrayList().get(0).y - rect.height() - 5;
                                    drawText(canvas, sizeText, textX, textY, mPaintText);

                                    // The text paint is set back to white, which is the colour the
                                    // handle labels below expect.
                                    mPaintText.setColor(getResources().getColor(R.color.white));
                                }
                            }


                            // The loop draws handles at each corner. The style depends on whether
                            // the area is a wall, a room-model area, or something else.
                            int pointArraySize = mTouchSweepArea.getPointArrayList().size();
                            for (int i = 0; i < pointArraySize; i++) {
                                Point point = mTouchSweepArea.getPointArrayList().get(i);
                                // For a wall, only corners 0 and 3 get scale handles. The delete
                                // icon is then drawn on each pass of the loop, at the same place
                                // every time.
                                if ("wall".equals(mTouchSweepArea.getName()) && "all".equals(mTouchSweepArea.getForbidType())) {
                                    float scaleWH = DensityUtil.dip2px(5);
                                    RectF rectF2 = new RectF(point.x + forbidWallWidth / 2 - scaleWH, point.y - scaleWH,
                                            point.x + forbidWallWidth / 2 + scaleWH, point.y + scaleWH);
                                    // Getting corners 1 and 2 below requires the list to have at
                                    // least three points. bCenter is the midpoint between them,
                                    // worked out in integers.
                                    if (i == 0 || i == 3) {
                                        canvas.drawBitmap(scaleAllBitmap, null, rectF2, mPaintBg);
                                    }
                                    Point pointB1 = mTouchSweepArea.getPointArrayList().get(1);
                                    Point pointB2 = mTouchSweepArea.getPointArrayList().get(2);
                                    Point bCenter = new Point(pointB1.x + (pointB2.x - pointB1.x) / 2,
                                            pointB1.y + (pointB2.y - pointB1.y) / 2);
                                    float delWH2 = DensityUtil.dip2px(8);
                                    if (forbidWallDelPoint == null) {
                                        forbidWallDelPoint = new PointF(bCenter.x, bCenter.y);
                                    }
                                    RectF rectF = new RectF();
                                    int disX0 = pointB1.x - pointB2.x;
                                    // If the wall edge is vertical, with x equal at both ends, the
                                    // icon moves along x by the offset.
                                    if (disX0 == 0) {
                                        rectF.set(bCenter.x + forbidWallDelOffset - delWH2, bCenter.y - delWH2,
                                                bCenter.x + forbidWallDelOffset + delWH2, bCenter.y + delWH2);
                                        forbidWallDelPoint.set(bCenter.x + forbidWallDelOffset, bCenter.y);
                                    } else {
                                        int disY0 = pointB1.y - pointB2.y;
                                        if (disY0 != 0) {
                                            // place the delete icon on the perpendicular of the wall, forbidWallDelOffset away
                                            float k = -1f / ((float) disY0 / disX0);
                                            float x = (float) Math.sqrt(forbidWallDelOffset * forbidWallDelOffset / (k * k + 1f));
                                            float y = k * x;
                                            rectF.set(bCenter.x + x - delWH2, bCenter.y + y - delWH2,
                                                    bCenter.x + x + delWH2, bCenter.y + y + delWH2);
                                            forbidWallDelPoint.set(bCenter.x + x, bCenter.y + y);
                                            canvas.drawBitmap(deleteAllBitmap, null, rectF, mPaintBg);
                                            // The icon has already been drawn here, so continue
                                            // skips the second draw below.
                                            continue;
                                        } else {
                                            // If the wall edge is horizontal, with dy equal to 0,
                                            // the icon moves along y instead.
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
                                            // In room mode, corner 1 carries the delete icon and
                                            // every other corner carries a scale handle. Sweep and
                                            // all forbids use the red bitmaps, while mop and any
                                            // other type use the mop bitmaps.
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
                                    canvas.drawCircle(point.x, point.y, DensityUtil.dip2px(10), mPaintBg);
                                    // With four or more points, the last three get labels. The
                                    // last gets "－", placed with a baseline offset by radius, the
                                    // second to last gets "＋", and the third to last gets a level
                                    // digit. active holds the touched area's mode.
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
}
