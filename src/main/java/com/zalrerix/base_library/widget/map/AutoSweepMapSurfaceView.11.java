package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.BaseLogUtils;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 绘制地图, 支持缩放，拖动
 *
 */
public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    public SweepMap mSweepMap;

    public Bitmap mMapBitmap;

    /*** 视图的宽高 ***/
    public int mWidth, mHeight;

    /*** 地图原点, 左上角 相当于地图的 View坐标系的点 ***/
    public PointF mMapOriginPoint;

    /*** 地图宽高 ***/
    public float mMapWidth, mMapHeight;

    /*** 地图像素的颜色数组 ***/
    public byte[] mBytes;

    //可选地图原颜色及标注颜色
    public int[] mMapColors_ori;

    public int[] mMapColors_select;

    public int[] mMapColors;
    public int[] mColor;

    public Matrix mMapMatrix;
    /*** 画笔 ***/
    public Paint mCanvasBgPaint;

    /*** CANVAS背景色 ***/
    public String canvasColor;
    /*** 地图边界 ***/
    public String boundMapColor;
    /*** 地图内部 ***/
    public String inMapColor;
    /*** 轨迹颜色 ***/
    public String pathColor;
    /*** 地图边界颜色值 ***/
    public int mBoundColorTouch;
    /*** 地图内部颜色值 ***/
    public int mInMapColorTouch;
    /*** 选择相同id颜色 **/
    public int tempPiexl;

    public boolean[] mBooleans;
    /**
     * 轨迹颜色隐藏开关(数据bean)
     */
    public int mPathHiding;

    public ArrayList<SweepArea> tempSweepArrayList;
    /*** 缩放（放大缩小）比例 ***/
    public float mMapScale = 1.0f;
    /*** 拖动标志 ***/
    public boolean mMoveFlag = false;
    /** 试图点击标志，不掺加 **/
    public boolean mClickArea = false;
    /*** type=0 移动 ，type=1 选择点 ***/
    public int mType = 0;
    /*** 距离右边的距离 ***/
    public int MARGIN_RIGHT = 0;
    public boolean isNeedCut = true;

    public MapConfig.RobotState robotState = MapConfig.RobotState.NORMAL;


    public boolean isShowCase = false;

    public boolean isRobotCleaning = false;

    public int curCleanTime = 1;
    public int curFanLevel = -1;
    public int curWaterLevel = -1;

    public MapConfig.CleanMode curCleanMode = null;


    public int maxSelect = -1;

    public ArrayList<SweepArea> mSweepAreaArrayList;

    public SweepArea mFlagArea;

    public MapConfig.ShowCase[] showCaseType;
    public MapConfig.ShowCase[] showRobotCaseType;
    /*** 是否显示机器人图标(显示/隐藏) **/
    public boolean showRobotPos = true;
    /*** 是否显示充电站图标(显示/隐藏) ***/
    public boolean showChargePos = true;

    //区域清扫顺序
    public boolean cleanSortLogic = false;
    /*** 是否显示机体跟随 **/
    public boolean isRobotCaseFollow = false;

    /*** 房间可选的类型 ***/
    public int roomSelectType = 0;
    //是否显示自动区域的编号标签。
    public boolean showAutoAreaMsg = true;
    public boolean showAutoAreaName = true;
    public boolean showAutoAreaSort = true;
    public boolean showAutoAreaSelectedIcon = true;
    public MapConfig.HideActiveArea activeAreaType = MapConfig.HideActiveArea.NONE;


    public boolean isSurfaceViewCreated = false;
    public SweepMap mTempSweepMap;
    public SweepStatus mSweepStatus;
    public Point mSweepPoint;
    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;

    public HashMap<Integer, Boolean> autoAreaId = new HashMap<>();

    //是否与自动相关
    public boolean isAuto = false;
    //是否修改
    public boolean isEdit;
    public boolean isRename = false;
    //自动分块框选
    public boolean mIsSplitMap;
    public ArrayList<PointF> mPointList = new ArrayList<>();
    public ArrayList<PointF> mOrignalPList = new ArrayList<>();
    public PointF mAutoLStartPoint;
    public PointF mAutoLMovePoint;
    public PointF mAutoLEndPoint;

    public ArrayList<Integer> autoAreaNums = new ArrayList<>();
    /** 统计数据 **/
    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>();

    public boolean isHistoryMap = false;

    public boolean isCanMove = true;
    public boolean canDrawPath = true;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽度
        mWidth = this.getMeasuredWidth();
        // 高度
        mHeight = this.getMeasuredHeight();

        BaseLogUtils.e("onMeasure===" + mWidth + "==" + mHeight + "---" + hashCode());

        // A map received before the view had a size is applied here once the size is measured, and
        // then dropped so it is applied only once.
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
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are always consumed, even when there is no map or moving is disabled, so they
        // never reach other listeners.
        if (mSweepMap == null) {
            return true;
        }
        if (!isCanMove) {
            return true;
        }
        // The mode handlers run before panning, so they can set mMoveFlag or mClickArea and
        // suppress the map move for this event.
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

        // Panning also needs a map origin, which exists only after layout has placed the map.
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
        setAutoMapColor();
        // The colours are always restored, but the selected ids are cleared only when isRed is
        // true.
        if (isRed) {
            autoAreaId.clear();
        }
    }

    /**
     * 地图缩放
     */
    public PointF scaleByPoint(float mapX, float mapY, float focusX, float focusY, float scale) {
        // The result is the new map offset after scaling about the focus point: focus + (map -
        // focus) * scale. With mapX 100, focusX 500 and scale 2, x becomes -300.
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
        if (mSweepMap != null && mSweepStatus != null && mSweepPoint != null && mMapOriginPoint != null) {
            Point areaScPoint = CoordinateConversionUtil.pointToPixel(mSweepPoint, mSweepMap, mMapScale, mMapOriginPoint);
            float tempX = mWidth / 2 - areaScPoint.x;
            float tempY = mHeight / 2 - areaScPoint.y;
            // The origin and the matrix are first shifted so that the robot point sits at the view
            // centre; the following scaling about that centre keeps it there.
            mMapOriginPoint.x += tempX;
            mMapOriginPoint.y += tempY;
            mMapMatrix.postTranslate(tempX, tempY);
            // The factor makes the new scale (mMapScale * tempScale) equal to mWidth / 2 / 120, so
            // 120 map cells span half the view width. With a width of 1080 the scale becomes 4.5.
            // mWidth / 2 is an integer division.
            float tempScale = mWidth / 2 / (mMapScale * 120.f);
            // Scaling about the centre c moves the origin o to c + (o - c) * s. With o = 100, c =
            // 540 and s = 2 this gives -340.
            mMapOriginPoint.x = mMapOriginPoint.x - (mMapOriginPoint.x - mWidth / 2) * (1 - tempScale);
            mMapOriginPoint.y = mMapOriginPoint.y - (mMapOriginPoint.y - mHeight / 2) * (1 - tempScale);
            mMapWidth *= tempScale;
            mMapHeight *= tempScale;
            // The scale is read back from the scaled map width, so it stays consistent with
            // mMapWidth after repeated calls.
            mMapScale = mMapWidth / mSweepMap.getWidth();
            mMapMatrix.postScale(tempScale, tempScale, mWidth / 2, mHeight / 2);

            // Area vertices are cached in view coordinates, so they must be recomputed after the
            // origin and scale change and before the redraw.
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
            // A wide or square map fills the width less the right margin, is left-aligned and is
            // centred vertically. A tall map fills the height and is centred horizontally.
            if (fitWidth >= fitHeight) {
                mMapScale = (mWidth - DensityUtil.dip2px(MARGIN_RIGHT)) / (float) mSweepMap.getWidth();
                mMapWidth = (mWidth - DensityUtil.dip2px(MARGIN_RIGHT));
                mMapHeight = mMapScale * mSweepMap.getHeight();

                mMapOriginPoint.x = 0;
                mMapOriginPoint.y = (mHeight - mMapHeight) / 2;
            } else {
                mMapScale = mHeight / (float) mSweepMap.getHeight();
                mMapHeight = mHeight;
                mMapWidth = mSweepMap.getWidth() * mMapScale;

                mMapOriginPoint.x = (mWidth - mMapWidth) / 2;
                mMapOriginPoint.y = 0;
            }
            // The order matters: the matrix scales first and then translates, so the origin is
            // applied in view pixels and is not scaled.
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

    public int mapFunctionType;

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

    public boolean dispatchTag;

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

    public boolean editForbidArea;
    public void setEditForbidArea(boolean edit){
        editForbidArea = edit;
    }

    public void setMapColors(String canvasC, String boundMapC, String inMapC) {
        // A null or empty string keeps the previous colour. A string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        if (canvasC != null && !"".equals(canvasC)) {
            this.canvasColor = canvasC;
            if (mCanvasBgPaint != null) {
                // Both gradient ends use the same colour, so the background is a solid fill the
                // height of the view.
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
        BaseLogUtils.e("auto======" + "setAutoAreaInfo");
        // Only areas that already have a statistic bean are updated; areas without one are
        // skipped. The list is kept by reference in tempSweepArrayList.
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

    public void setMapColors(int[] originColors, int[] selectColors) {
        // Slot 0 of each palette is left untouched. An input array is copied into slots 1 and up
        // only when its length is exactly the palette length minus one; any other length is
        // ignored.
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

    public int pathId;
    public void setPathColor(String pathC) {
        this.pathColor = pathC;
    }

    public void setPathSwitch(ArrayList<String> ids) {
        BaseLogUtils.e("======" + "setPathSwitch" + "===");
        // Every switch is reset to shown first, so ids that are absent from the list show their
        // path again. Only ids "1" to "6" can hide a path; index 0 and higher indices always stay
        // shown.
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

    public ArrayList<Integer> sortAutoIds;

    /**
     * 通过传递自动区域id数组的方式选中自动区域
     */
    public void setSelectAutoIds(List<Integer> ids) {
        if (autoAreaId != null) {
            for (Integer id : ids) {
                // Ids are folded into the palette range the same way as map pixels, so an id and
                // its pixels share one colour slot. With 16 colours, id 18 selects slot 2.
                Integer pos = id % mMapColors.length;
                autoAreaId.put(pos, true);
                // sortAutoIds keeps the order of selection and is not de-duplicated; autoAreaId,
                // keyed by the same slot, holds each slot once.
                sortAutoIds.add(pos);
                mMapColors[pos] = mMapColors_select[pos];
            }
        } else {
            return;
        }
        tempPiexl = 0;
        // tempPiexl holds the selected colour only when exactly one area is selected; otherwise it
        // stays 0.
        if (sortAutoIds.size() == 1) {
            tempPiexl = mMapColors_select[sortAutoIds.get(0)];
        }

        for (int Y = 0; Y < mSweepMap.getHeight(); Y++) {
            for (int X = 0; X < mSweepMap.getWidth(); X++) {
                // The byte grid is stored bottom row first, so row Y of the bitmap reads source
                // row (height - Y - 1). For example, with width 4 and height 3, Y = 0 reads bytes
                // 8 to 11 and Y = 2 reads bytes 0 to 3.
                int pixel = mBytes[X + (mSweepMap.getHeight() - Y - 1) * mSweepMap.getWidth()] & 0xFF;
                int v = X + Y * mSweepMap.getWidth();
                if (pixel == 0) {
                    mColor[v] = mBoundColorTouch;
                } else if (pixel == 127) {
                    mColor[v] = 0xFFFFFF;
                } else if (pixel == 255) {
                    mColor[v] = mInMapColorTouch;
                } else {
                    if (!autoAreaNums.contains(pixel)) {
                        autoAreaNums.add(pixel);
                    }
                    // Masking with 0xFF already keeps pixel in 0..255, so the colour index is only
                    // folded by the palette length.
                    pixel = Math.abs(pixel);
                    //颜色对应地图数组长度
                    int pos = pixel % mMapColors.length;
                    mColor[v] = mMapColors[pos];
                }
            }
        }

        // The whole bitmap is rebuilt from mBytes, so every earlier selection colour still in
        // mMapColors shows up again.
        mMapBitmap = Bitmap.createBitmap(mColor, mSweepMap.getWidth(), mSweepMap.getHeight(), Bitmap.Config.ARGB_8888);
        draw(null);
    }

    /**
     * 通过辅助id的方式选中自动区域
     */
    public void setSelectAutoStringIds(List<String> list) {
        List<Integer> ids = new ArrayList<>();
        if (mStatisticBeans != null && list != null && list.size() > 0) {
            // Areas are matched through the tag of their statistic bean. When nothing matches, the
            // current selection is left unchanged.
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

    public void setSplit(boolean split) {
        mIsSplitMap = split;
        // Leaving split mode discards the line being drawn and redraws. Entering it starts from
        // empty point lists.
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
        // The map is redrawn at once, so names and order shown on it follow the new beans.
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

}
