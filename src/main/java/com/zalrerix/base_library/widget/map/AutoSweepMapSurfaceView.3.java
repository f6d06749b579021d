package com.zalrerix.base_library.widget.map;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;
import java.util.HashMap;

public class AutoSweepMapSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, View.OnTouchListener {

    public Paint mPaintAreaEditNormal;//普通边界
    public Paint mPaintAreaEditForbid;//禁区边界
    public Paint mPaintAreaEditForbidBg;//禁区填充背景
    public Paint mPaintAreaEditNormalBg;//普通区域填充
    public Paint mRobotPaint;//机器人定位
    public Paint mPaintChargeCircle;//充电座 禁区
    public Paint mPaintAreaColor;
    public Paint mPaintArea;
    public Bitmap mMapBitmap;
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
    public int[] mColor;
    public Canvas mCanvas;
    public int[] mMapColors;
    public PointF mMapOriginPoint;
    public int mapFunctionType;
    public SweepMap mSweepMap;
    public MapConfig.RobotState robotState = MapConfig.RobotState.NORMAL;
    public int mValue = 0;
    public boolean isRobotCleaning = false;
    public MapConfig.ShowCase[] showCaseType;
    public MapConfig.ShowCase[] showRobotCaseType;
    public int curCleanTime = 1;
    public int curFanLevel = -1;
    public int curWaterLevel = -1;
    public boolean showRobotPos = true;
    public boolean isRobotCaseFollow = false;
    public MapConfig.HideActiveArea activeAreaType = MapConfig.HideActiveArea.NONE;
    public float mMapScale = 1;
    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>();
    public boolean editForbidArea;//是否在编辑禁区
    public int forbidAlpha = 127;//禁区填充透明度(0-255)

    /**
     * 画底层区域 (可点区域、虚拟墙)
     */
    private void drawActiveArea(Canvas canvas) {
        // ALL hides every area in both modes. AREA and FORBID only filter in the non-type-1
        // branch.
        if (activeAreaType == MapConfig.HideActiveArea.ALL) {
            return;
        }
        if (mSweepMap != null && mSweepMap.getArea() != null) {
            DashPathEffect dashPathEffect = null;

            int forbidColor = getResources().getColor(R.color.map_forbid);//禁区颜色
            int forbidMopBgColor = getResources().getColor(R.color.map_forbid_bg);

            int normalColor = getResources().getColor(R.color.color_8F8F8F);//普通颜色
            int normalBgColor = getResources().getColor(R.color.white);

            // Type 1 draws only forbidden zones as filled shapes, with no outline. Other types
            // draw every area with a dashed outline.
            if (mapFunctionType == 1) {
                for (SweepArea p : mSweepMap.getArea()) {
                    if ("forbid".equals(p.getActive())) {
                        // A null forbid type is treated the same as "all". An unknown type leaves
                        // the colour from the previous area.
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
                        // The alpha is applied after setColor, because setColor replaces the alpha
                        // as well.
                        mPaintAreaColor.setAlpha(forbidAlpha);
                        if (p.getPath() != null) {
                            canvas.drawPath(p.getPath(), mPaintAreaColor);
                        }
                    }
                }
            } else {
                dashPathEffect = new DashPathEffect(new float[]{10, 10}, 5);
                for (SweepArea p : mSweepMap.getArea()) {
                    mPaintAreaColor.setAlpha(127);
                    // A null active value would throw here, because a switch on a String
                    // dereferences it.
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
                            // A forbid area with no type is drawn like a normal area, in a grey
                            // outline, and is hidden by AREA rather than FORBID.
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
                                        // A virtual wall named "wall" is drawn opaque with a solid
                                        // line. Zone fills use alpha 26 with a dashed border.
                                        if (!"wall".equals(p.getName())) {//非虚拟墙
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbidBg.setAlpha(26);
                                            canvas.drawPath(p.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbid.setPathEffect(dashPathEffect);
                                        } else {
                                            mPaintAreaEditForbidBg.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbidBg.setAlpha(255);
                                            canvas.drawPath(p.getPath(), mPaintAreaEditForbidBg);
                                            mPaintAreaEditForbid.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
                                            mPaintAreaEditForbid.setPathEffect(null);
                                        }
                                        break;
                                    default:
                                        // An unknown forbid type skips the shared outline drawing
                                        // below for this area.
                                        continue;
                                }
                                // The shared stroke for every handled forbid type is drawn after
                                // the switch has set colour and dash.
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
        if (showCaseType != null && showCaseType.length > 0) {
            bitmapPaint.setAlpha(255);
            // Shifts the start left by one icon per entry, so the row of icons ends at the
            // caller's xOffset.
            xOffset = xOffset - showCaseType.length;
            for (int i = 0; i < showCaseType.length; i++) {
                // Icon i occupies the square [left + width*(i+xOffset), left +
                // width*(i+1+xOffset)] horizontally and is `width` tall from cur.top.
                RectF temp = new RectF(cur.left + width * (i + xOffset), cur.top, cur.left + width * (i + 1 + xOffset), cur.top + width);
                Bitmap bitmap = null;
                switch (showCaseType[i]) {//显示有效设置项
                    case MODE:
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
                                // `continue` here applies to the outer for loop, so an unsupported
                                // level skips the icon without drawing.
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
                // The bitmap is never null here, because every unassigned case continues before
                // this line.
                canvas.drawBitmap(bitmap, null, temp, bitmapPaint);
            }
        }
    }

    /**
     * 画机器人位置及清扫设置图标
     */
    private void drawChargePoint(int x, int y, Canvas canvas) {
        if (!showRobotPos) {
            return;
        }
        // mMapBitmap is needed later for the bounds check and pixel index, so nothing is drawn
        // until the map bitmap exists.
        if (mMapBitmap == null) {
            return;
        }
        Canvas curCanvas = canvas;
        // When no canvas is passed in, the method draws onto the view's own off-screen canvas.
        if (curCanvas == null) {
            curCanvas = mCanvas;
        }
        // The robot icon is drawn as a square 28 dp wide centred on (x, y). The CHARGING and ERROR
        // halo grows with mValue, which can be animated by the caller.
        int radius = DensityUtil.dip2px(14);
        if (robotState == MapConfig.RobotState.CHARGING) {//charging
            mRobotPaint.setColor(getResources().getColor(R.color.color_4D13C69A));
            curCanvas.drawCircle(x, y, radius + mValue, mRobotPaint);
        } else if (robotState == MapConfig.RobotState.ERROR) {
            mRobotPaint.setColor(getResources().getColor(R.color.color_4DFF4F4F));
            curCanvas.drawCircle(x, y, radius + mValue, mRobotPaint);
        }
        // Resets the paint to white after the halo colours. The halo colour would otherwise tint
        // the robot bitmap's alpha.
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
                // The badge strip is centred on x, with each icon `width` wide. It sits 30 px
                // above a band that is `width` tall. For example, 3 icons at 20 dp span 1.5 *
                // width on each side of x.
                RectF rectF1 = new RectF(x - showRobotCaseType.length / 2.0f * width, y - width - 30, x + showRobotCaseType.length / 2.0f * width, y - 30);
                // A corner radius of half the height gives fully rounded (pill-shaped) ends.
                float imageRoundRadius = (rectF1.bottom - rectF1.top) / 2f;
                curCanvas.drawRoundRect(rectF1, imageRoundRadius, imageRoundRadius, paint);

                int cleanMode = curCleanTime;
                int cleanFan = curFanLevel;
                int cleanWater = curWaterLevel;
                if (isRobotCaseFollow) {
                    StatisticBean tempBean = null;
                    if (x < mMapBitmap.getWidth() * mMapScale + mMapOriginPoint.x && y < mMapBitmap.getHeight() * mMapScale + mMapOriginPoint.y) {
                        // Maps a view pixel back to a bitmap pixel: col = (x - originX) / scale,
                        // row = (y - originY) / scale, index = row * bitmapWidth + col. For
                        // example, with width 400, scale 2, origin (10, 20) and point (110, 220),
                        // this reads mColor[100 * 400 + 50] = mColor[40050]. Only the upper bounds
                        // are checked, so the point must not lie left of or above the origin.
                        int color = mColor[mMapBitmap.getWidth() * (int) ((y - mMapOriginPoint.y) / mMapScale) + ((int) ((x - mMapOriginPoint.x) / mMapScale))];
                        // Starts at 1, so index 0 of mMapColors is never matched to a room. The
                        // loop stops at the first colour whose low 24 bits match, so alpha
                        // differences are ignored.
                        for (int i = 1; i < mMapColors.length; i++) {
                            if ((mMapColors[i] & 0xffffff) == (color & 0xffffff)) {
                                // The key is the index in mMapColors, so room statistics must be
                                // stored under the same index as that room's colour.
                                if (mStatisticBeans != null && mStatisticBeans.containsKey(i)) {
                                    tempBean = mStatisticBeans.get(i);
                                }
                                break;
                            }
                        }
                    }
                    // Outside every known room, the badge falls back to single-pass mode. Fan and
                    // water are left negative so the checks below replace them with the global
                    // levels.
                    if (tempBean == null) {
                        cleanMode = 1;
                        cleanFan = -1;
                        cleanWater = -1;
                    } else {
                        cleanMode = "depth".equals(tempBean.getActive()) ? 2 : 1;
                        // A negative fan or water value in the room statistics means "not set".
                        // The checks after this block then fall back to curFanLevel /
                        // curWaterLevel.
                        cleanFan = tempBean.getFanLevel() >= 0 ? tempBean.getFanLevel() : -1;
                        cleanWater = tempBean.getWaterPump() >= 0 ? tempBean.getWaterPump() : -1;
                    }
                }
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
                        case MODE:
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
                                // An unknown level skips this slot and draws nothing. The slot's
                                // position is still consumed, so it leaves a gap in the strip.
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
                    // Only reached when one of the cases above has assigned a bitmap, because
                    // every other path `continue`s.
                    curCanvas.drawBitmap(bitmap, null, temp, paint);
                }
            }
        }
    }

    private void drawChargePos(Canvas canvas) {
        // Returns before any drawing if the map or the charge point is missing, so mBatteryBitmap
        // is only used when a charger exists.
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
        // The charge heading is stored in milliradians. It is negated and rotated by a quarter
        // turn to match screen orientation. For example, phi = 0 gives 90°, and phi = 1571 gives
        // about 0°.
        float angle = (float) Math.toDegrees(-mSweepMap.getChargeHandlePhi() / 1000f + Math.PI / 2);//弧度转角度
        // The order of operations matters. The bitmap is rotated and scaled about its own centre
        // first, and only then moved, so that its centre lands on the charge point.
        matrix.postRotate(angle, bitmapWidth, bitmapHeight);
        matrix.postScale(0.8f, 0.8f, bitmapWidth, bitmapHeight);
        // Subtracts half the bitmap's size so the image is centred on the pixel position. Because
        // the scale of 0.8 is applied about the centre, the centre stays fixed.
        matrix.postTranslate(point.x - bitmapWidth, point.y - bitmapHeight);
        canvas.drawBitmap(mBatteryBitmap, matrix, mPaintArea);

        if (editForbidArea) {//禁区编辑
            Point tempPoint = CoordinateConversionUtil.pointToPixel(new Point(0, 0), mSweepMap, mMapScale, mMapOriginPoint);
            // The radius is the pixel length of 1000 map units along x, measured as the difference
            // between two converted points. This makes it follow the current zoom and offset.
            int radius = Math.abs(CoordinateConversionUtil.pointToPixel(new Point(1000, 1000), mSweepMap, mMapScale, mMapOriginPoint).x - tempPoint.x);
            mPaintChargeCircle.setColor(getResources().getColor(R.color.color_33FF4F4F));
            mPaintChargeCircle.setStyle(Paint.Style.FILL);
            canvas.drawCircle(point.x, point.y, radius, mPaintChargeCircle);
            mPaintChargeCircle.setColor(getResources().getColor(R.color.color_FF4F4F));//禁区
            mPaintChargeCircle.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(point.x, point.y, radius, mPaintChargeCircle);
        }
    }

}
