package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    public SurfaceHolder mSurfaceHolder;
    public Canvas mCanvas;
    public Paint mPaintArea;

    public byte[] mBytes;
    public int[] mColor;
    public Bitmap mMapBitmap;
    public Matrix mMapMatrix;
    public RectF mRect;
    public Paint mCanvasBgPaint;
    public Bitmap cleanSelectBitmap;
    public SweepMap mSweepMap;
    public Bitmap mRobotBitmap;
    public SweepMap mTempSweepMap;
    public int mInMapColorTouch;
    public int mBoundColorTouch;
    public boolean isShowCase = false;
    public MapConfig.ShowCase[] showCaseType;
    public boolean showChargePos=true;

    public int roomSelectType = 0;
    public boolean showAutoAreaMsg = true;
    public boolean showAutoAreaName = true;
    public boolean showAutoAreaSort = true;
    public boolean showAutoAreaSelectedIcon = true;
    //地图的缩放值和初始位置
    public float mMapScale = 1;//地图的缩放
    public PointF mMapOriginPoint;
    public int myTag = 1;
    //新的多区域选择
    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();//选中的区域k=区域号 v=是否选中
    public ArrayList<Integer> autoAreaNums = new ArrayList<>();//区域属性数组的下标
    public int[] mMapColors_ori;//区划的完整颜色



    public HashMap<Integer,StatisticBean> mStatisticBeans=new HashMap<Integer,StatisticBean>();



    public boolean canDrawPath=true;

    public SweepStatus mSweepStatus;

    public int[] mMapColors;


    @Override
    public synchronized void draw(Canvas canvas) {
        // A null canvas means the view draws for itself: it locks the surface canvas and must post
        // it again. A canvas passed in by the framework is neither locked nor posted here.
        boolean isSelfCanvas = canvas == null;
        try {
            if (isSelfCanvas) {
                canvas = mSurfaceHolder.lockCanvas();
                // mCanvas is kept so that the tag drawing methods can fall back to it when they
                // are given a null canvas.
                mCanvas = canvas;
            }

            if (canvas != null) {
                // The surface keeps its previous frame, so it is cleared before every redraw.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mRect.right = getMeasuredWidth();
                mRect.bottom = getMeasuredHeight();
                canvas.drawRect(mRect, mCanvasBgPaint);
                if (mMapBitmap != null) {
                    // The map matrix is rebuilt from mMapScale and mMapOriginPoint each frame: the
                    // scale is applied first, then the offset in screen pixels, so the origin is
                    // not scaled.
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
                    // With no map bitmap only the charging station is drawn, centred in the view.
                    // This still reads mRobotBitmap, so it has to be loaded before the first draw.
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
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        } catch (Exception e) {
            // If drawing throws, the locked canvas is still posted so the surface is not left
            // locked.
            if (isSelfCanvas) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
            e.printStackTrace();
        } finally {
            // mTempSweepMap is cleared after every draw, whether it succeeded or failed.
            mTempSweepMap = null;
        }
    }

    /**
     * Draws one label per region with a non-empty tag at the position calcAutoTagPos() has
     * computed. A selected region gets a wider pill with a coloured circle and a tick in front of
     * its text.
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
                    // The selected pill is widened on each side by half its height, which leaves
                    // room for the circle on the left. The text is then moved right by that same
                    // amount.
                    RectF areakRect = new RectF(pxFromMapX.x - (rect.width() + 40) / 2 - (rect.height() + 40) / 2, pxFromMapX.y - (rect.height()) - 40, pxFromMapX.x + (rect.width() + 40) / 2 + (rect.height() + 40) / 2, pxFromMapX.y);
                    float roundR = (areakRect.bottom - areakRect.top) / 2;
                    canvas.drawRoundRect(areakRect, roundR, roundR, paint);

                    // The region number is used directly as an index into mMapColors_ori, so that
                    // array must cover every region number.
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
                    // This centres the text baseline vertically in the pill, using the font
                    // metrics.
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
                            // Example: 3 case types plus the sort slot gives 4 cells, so the bar
                            // is 80dp wide, centred on the tag.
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
                            // A sort number of 0 or less means no order has been set, so the
                            // selection bitmap is shown instead of a number.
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
                        // Case icons are drawn for selected regions only when roomSelectType is 0
                        // or 1.
                        if (roomSelectType == 0 || roomSelectType == 1) {
                            drawCase(paint, caseLength, areakRect, canvasRectCell, bean, mCanvas, true);
                        }


                    } else {//没被选中时

                        paint.setColor(getResources().getColor(R.color.color_000000));
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha(76);
                        //+++计算出需要画的格子长度

                        if (showAutoAreaSort) {
                            // For unselected regions with type 0, the number slot is added only
                            // when an order exists. With type 1 the bar collapses to a single
                            // cell.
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

                        // For unselected regions, case icons are drawn only when roomSelectType is
                        // 0.
                        if (roomSelectType == 0) {
                            drawCase(paint, caseLength, areakRect, canvasRectCell, bean, mCanvas, true);
                        }
                    }

                }


            }

        }

    }

    public void generateMap() {
        if (mSweepMap != null) {
            for (int y = 0; y < mSweepMap.getHeight(); y++) {
                for (int x = 0; x < mSweepMap.getWidth(); x++) {
                    // Rows are read bottom-up: source row (height-1-y) lands in bitmap row y, so
                    // the byte grid is stored with its origin at the bottom while the bitmap's
                    // origin is at the top. Example: height 100, y=0 reads source row 99. mBytes
                    // and mColor must each hold at least width*height entries.
                    int b = mBytes[x + (mSweepMap.getHeight() - 1 - y) * mSweepMap.getWidth()] & 0xff;
                    int c;
                    // Byte 0 is the map boundary, 127 is left fully transparent, 255 is the inside
                    // of the map, and any other value is treated as a region number and coloured
                    // from the palette.
                    if (b == 0) {
                        c = mBoundColorTouch;
                    } else if (b == 127) {
                        //透明的白色
                        c = 0x00ffffff;
                    } else if (b == 255) {
                        c = mInMapColorTouch;
                    } else {
                        // Every region value met is recorded once, in the order first seen; the
                        // list is only appended to here, so values from earlier maps stay in it
                        // when the map is regenerated.
                        if (!autoAreaNums.contains(b)) {
                            autoAreaNums.add(b);
                        }
                        // b comes from a byte masked with 0xff, so it is already 0..255 and abs
                        // leaves it unchanged.
                        b = Math.abs(b);
                        // The palette wraps: with 10 colours, region 13 gets mColors[3].
                        // mMapColors must not be empty or the modulo throws.
                        c = mMapColors[b % mMapColors.length];
                    }
                    mColor[x + y * mSweepMap.getWidth()] = c;
                }
            }
            // The bitmap is rebuilt from mColor on every call; draw() only shows the map layers
            // while this is non-null.
            mMapBitmap = Bitmap.createBitmap(mColor, mSweepMap.getWidth(), mSweepMap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }
}
