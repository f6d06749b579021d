package com.zalrerix.base_library.widget.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.LDSdkInit;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    /**
     * 画笔，画背景;
     */
    public Paint mCanvasBgPaint;
    /**
     * 画笔 绘制机器人
     */
    public Paint mRobotPaint;
    /**
     * 画笔 画路径;
     */
    public Paint mPaintPath;
    /**
     * 画笔 画区域;
     */
    public Paint mPaintArea;

    /**
     * 画笔 画区域颜色;
     */
    public Paint mPaintAreaColor;

    /**
     * 画笔 画选中区域;
     */
    public Paint mPaintAreaSelected;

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
     * 画笔 画文字;
     */
    public Paint mPaintText;

    /**
     * 画笔 画充电桩相应区域;
     */
    public Paint mPaintChargeCircle;

    public int mWidth;//view 的宽


    public int mHeight;//view 的高

    /**
     * 禁区，标记区域
     */
    public ArrayList<SweepArea> mSweepAreaArrayList;
    /**
     * 地图对象;
     */
    public SweepMap mSweepMap;


    public SweepArea mTouchSweepArea;
    public int[] mMapColors_ori;
    public int[] mMapColors_select;
    /**
     * 扫地路径点集合
     */
    public ArrayList<Point> mSweepPointArrayList = new ArrayList<>();
    public float mMapScale = 1.0f;
    /**
     * 画笔 画标记区域
     */
    public Paint mFlagAreaPaint;
    public SweepArea mFlagArea;

    public PointF mMapOriginPoint;
    /**
     * 路径;
     */
    public Path mSweepPath;
    public int mHasPathInfo;
    public int mPathHiding;
    public String pathColor;
    public boolean[] mBooleans;
    public boolean[] mPathCanver;
    public PointF mAutoLEndPoint;
    public PointF mAutoLStartPoint;
    public int radius = 0;
    public String canvasColor;


    /**
     * 禁区与充电桩区域校验不通过时，将禁区逐像素水平平移直到校验通过
     */
    private void forbidAreaReset() {
        // Only a forbid area is checked and moved. Points are shifted in place, so every holder of
        // this point list sees the move.
        if (mTouchSweepArea != null && "forbid".equals(mTouchSweepArea.getActive())) {
            boolean isValid = checkColorByCircle(mTouchSweepArea);
            boolean moved = false;
            boolean moveLeft;
            if (!isValid) {
                // A failed check picks a horizontal direction first. Without a charge point, or
                // when the area already passes, the direction defaults to left.
                Point chargeHandlePoint = mSweepMap.getChargeHandlePoint();
                if (chargeHandlePoint != null) {
                    Point chargePoint = CoordinateConversionUtil.pointToPixel(chargeHandlePoint, mSweepMap, mMapScale,
                            mMapOriginPoint);
                    // This is the fallback when the area extends equally far on both sides of the
                    // charge point. It moves left when the charge point is at or right of the view
                    // centre, or when the width is not known yet, and right otherwise.
                    moveLeft = !(getWidth() > 0 && getWidth() / 2 - chargePoint.x > 0);
                    int maxLeft = 0;
                    int maxRight = 0;
                    // These are the farthest horizontal distances of the area's points on each
                    // side of the charge point. Points exactly level with it in x count for
                    // neither side.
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
                    // The area moves toward the side it already extends further into. For example,
                    // maxLeft 40 and maxRight 10 moves it left, so it needs to cover less ground
                    // to leave the charge point zone.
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
            // The area moves one pixel per pass and is re-checked after every step, so the number
            // of passes equals the pixel distance it travels.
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
            // Map vertices and the path are rebuilt only after a move. The copy in
            // mSweepAreaArrayList with the same id takes the moved points, and then the view
            // redraws.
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

    /**
     * This returns the tag with the lowest number suffix that no existing area uses. For "Room"
     * the candidates run "Room", "Room1", "Room2" and so on. At most 30 candidates are tried, and
     * the last one is returned even if it still exists.
     */
    private String getStringTag(String tag) {
        StringBuilder stringBuilder = new StringBuilder(tag);
        int count = 1;
        while (count <= 30 && isTagExist(stringBuilder.toString())) {//每循环一次，序号加1；
            // The first try appends the digit. Counts 2 to 9 overwrite that one digit. From 10 on,
            // the last two characters are overwritten to make room for two digits.
            if (count == 1) {
                stringBuilder.append(count);
            } else if (count <= 9) {
                stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), count + "");
            } else {
                stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), count + "");
            }
            count++;
        }
        return stringBuilder.toString();
    }


    /**
     * The flag area is built as a square of 1500 by 1500 map units converted to screen pixels and
     * centred on the view. Its screen size therefore follows the current mMapScale.
     */
    private void initFlagArea() {
        SweepArea flagArea = new SweepArea();
        ArrayList<Point> pointArrayList = new ArrayList<>();
        Point point1 = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
        Point point2 = CoordinateConversionUtil.pointToPixel(new Point(1500, 1500), mSweepMap, mMapScale, mMapOriginPoint);
        // Absolute values keep the size positive when the conversion flips an axis, such as a y
        // axis that grows downward on screen.
        int width = Math.abs(point2.x - point1.x);
        int height = Math.abs(point1.y - point2.y);

        Point point = new Point();
        // The corners are added clockwise from top left. Integer halving can make the square one
        // pixel smaller than width by height.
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
        if (mHasPathInfo == 1) {
            // Each path point carries a 4-bit code in the low bits of its coordinates: x mod 4 is
            // the high two bits and y mod 4 the low two. For example, x=6 and y=5 gives (2<<2)|1 =
            // 9. Codes 0 to 3 mean x is a multiple of 4.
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

        // The segment is drawn as a quadratic curve through the middle point. The path is then
        // reset and restarted at the end point, so the next call continues from here without
        // redrawing earlier segments.
        mSweepPath.quadTo(middle.x, middle.y, endPoint.x, endPoint.y);
        canvas.drawPath(mSweepPath, mPaintPath);
        mSweepPath.reset();
        mSweepPath.moveTo(endPoint.x, endPoint.y);
    }

    /**
     * 获取配置颜色
     */
    private void initColors() {
        // Configured colours are used only when both arrays hold exactly 15 entries. Otherwise
        // both palettes fall back to resources together.
        if (LDSdkInit.mapNormalColor == null || LDSdkInit.mapNormalColor.length != 15 || LDSdkInit.mapSelectColor == null || LDSdkInit.mapSelectColor.length != 15) {
            // Index 0 stays 0, which is fully transparent, so slot 0 draws nothing. Slots 1 to 15
            // map to the colour resources.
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
            // Each configured entry i goes to slot i+1 to keep slot 0 transparent.
            // Color.parseColor throws IllegalArgumentException on any entry it cannot parse.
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
     * canvasColor and pathColor must already hold parseable colour strings before this runs, or
     * Color.parseColor throws.
     */
    private void initPaint() {

        mCanvasBgPaint = new Paint();
        mCanvasBgPaint.setAntiAlias(true);
        mCanvasBgPaint.setDither(true);
        // Both gradient stops use the same colour, so the background is solid. The height comes
        // from the measured height at init time.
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
        // Only alpha is set here, so the fill colour is expected to be assigned per area before
        // drawing.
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
        // The forbid border is dashed at 10 px on and 10 px off, starting 5 px into the pattern,
        // which sets it apart from the solid normal border.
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

        // The charge zone outline is dashed at 5 px on and 5 px off, but with FILL style the dash
        // effect does not show on the filled circle.
        PathEffect pathEffect = new DashPathEffect(new float[]{5, 5}, 1);
        mPaintChargeCircle.setPathEffect(pathEffect);//设置线段的间隔，和偏移量
        mPaintChargeCircle.setDither(true); //防抖动
        mPaintChargeCircle.setAntiAlias(true); //路径抗锯齿!!!
        mPaintChargeCircle.setFilterBitmap(false); //图形抗锯齿!!!

    }


    /**
     * mBooleans and mPathCanver must already be allocated with at least one element.
     */
    private void initSwitch() {
        BaseLogUtils.e("mPathHiding====" + mPathHiding);
        mBooleans[0] = true;
        ArrayList<String> paths;
        // When mPathHiding is 0, null is passed to setPathSwitch. Any other value passes the fixed
        // list "1", "3", "4", "6".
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
     * The hit test uses a square of half-size radius around the point, not a true circle. The
     * bounds are strict, so while radius is 0 nothing ever hits.
     */
    private boolean isStartCircle(float x, float y) {
        if (mAutoLStartPoint != null) {
            if (x > mAutoLStartPoint.x - radius && x < mAutoLStartPoint.x + radius && y > mAutoLStartPoint.y - radius && y < mAutoLStartPoint.y + radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * This is the same square, strict-bounds test as the start point, applied around
     * mAutoLEndPoint.
     */
    private boolean isEndCircle(float x, float y) {
        if (mAutoLEndPoint != null) {
            if (x > mAutoLEndPoint.x - radius && x < mAutoLEndPoint.x + radius && y > mAutoLEndPoint.y - radius && y < mAutoLEndPoint.y + radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list counts as no tags. The comparison calls equals on tag, so tag must not be null,
     * while areas with a null tag simply never match.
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
    }

}
