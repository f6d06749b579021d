package com.zalrerix.base_library.widget.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.gson.Gson;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepStatus;
import com.zalrerix.base_library.customized.MapConfig;
import com.zalrerix.base_library.utils.BaseLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

public class AutoSweepMapSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {

    public boolean mClickArea = false;
    public MapConfig.CleanMode curCleanMode = null;
    public ArrayList<Integer> showAutoAreaIds = new ArrayList<>();

    public int pathId;

    public ArrayList<SweepArea> sortSweepAreas;

    public int mHasPathInfo; // 用途 路径的显示规则

    public OnSweepMapSurfaceViewListener mOnSweepMapSurfaceViewListener;
    public SweepStatus mSweepStatus;

    /**
     * Nothing happens until a map has been set. Selection is carried over by id from the previous
     * list, and only the areas that were selected go into sortSweepAreas.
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

                // When nothing is selected, the first area that is not "forbid" is selected. If
                // every area is forbid, none is selected.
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
                    // Vertices are derived from the points only when missing. Points are then
                    // always rebuilt from the vertices, so both stay consistent with the current
                    // scale.
                    if (sweepArea.getVertexs() == null) {
                        sweepArea.pointArrayListToVertexs(mSweepMap, mMapScale, mMapOriginPoint);
                    }
                    sweepArea.vertexsToPointArrayList(mSweepMap, mMapScale, mMapOriginPoint);
                    // The points are copied one by one so the snapshot in orTempSweepAreaList does
                    // not move when the working areas are edited.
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
            // An empty list leaves an empty snapshot, while a null list leaves the snapshot null.
            // Code reading orTempSweepAreaList can tell these two cases apart.
            if (mSweepAreaArrayList != null && mSweepAreaArrayList.size() == 0) {

                if (orTempSweepAreaList != null) {
                    orTempSweepAreaList.clear();
                } else {
                    orTempSweepAreaList = new ArrayList<>();
                }
            }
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

    public void setSweepMap(SweepMap sweepMap, ArrayList<SweepArea> sweepAreaArrayList) {
        // Decoding runs on the executor, off the caller's thread. Exceptions are only printed, so
        // a failed frame leaves the previous state in place.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseLogUtils.e(hashCode() + "---auto======setSweepMap");
                    BaseLogUtils.e(hashCode() + "bugtest==setSweepMap-active" + new Gson().toJson(sweepMap.getArea()));
                    // The string length must equal base64_len, the decoded bytes must equal
                    // lz4_len, and the decompressed size must equal width*height. A length
                    // mismatch returns early and keeps the previous map. A null map or null data
                    // goes to the else branch and clears everything.
                    if (sweepMap != null && sweepMap.getMap() != null && sweepMap.getMap().length() == sweepMap.getBase64_len()) {
                        byte[] bytes = Base64.decode(sweepMap.getMap(), Base64.DEFAULT);
                        if (bytes.length != sweepMap.getLz4_len()) {
                            return;
                        }
                        LZ4SafeDecompressor decompressor = LZ4Factory.fastestInstance().safeDecompressor();
                        // The output buffer is exactly one byte per cell. The decompressor must
                        // fill it completely, or the frame is dropped.
                        mBytes = new byte[sweepMap.getWidth() * sweepMap.getHeight()];
                        int len = decompressor.decompress(bytes, 0, bytes.length, mBytes, 0);
                        if (len != mBytes.length) {
                            return;
                        }
                        // These are cleared before the pixel loop, so they describe only the
                        // current map.
                        autoAreaNums.clear();
                        mColor = new int[mBytes.length];
                        int temp;
                        HashMap<Integer, StatisticBean> statisticBeanHashMap = new HashMap<>();
                        //先获取到数据中的自动模式id集合
                        showAutoAreaIds.clear();
                        if (sweepMap.getArea() != null) {
                            for (SweepArea sweepArea : sweepMap.getArea()) {
                                if (sweepArea != null && "autolayer".equals(sweepArea.getMode())) {
                                    showAutoAreaIds.add(sweepArea.getId());
                                }
                            }
                        }
                        for (int y = 0; y < sweepMap.getHeight(); y++) {
                            for (int x = 0; x < sweepMap.getWidth(); x++) {
                                // The source rows are stored bottom-up, so bitmap row y reads
                                // source row height-1-y. With height 100, bitmap row 0 comes from
                                // source row 99.
                                temp = mBytes[(sweepMap.getHeight() - 1 - y) * sweepMap.getWidth() + x] & 0xff;
                                int pixel = y * sweepMap.getWidth() + x;

                                // Cell value 0 becomes the bound color, 127 becomes 0xffffff, and
                                // 255 becomes the in-map color. Every other value is treated as an
                                // area id.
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
                                    // The id is reduced modulo the palette size so it always
                                    // indexes the color arrays. With 10 colors, id 12 uses index
                                    // 2. The selection check and the statistics both use this
                                    // reduced value, so ids with the same remainder share a color
                                    // and one StatisticBean.
                                    int finalTemp = Math.abs(temp) % mMapColors.length;
                                    //这个地方用户没有选择的时候，显示灰色
                                    if (curCleanMode != null && curCleanMode == MapConfig.CleanMode.AUTO && showAutoAreaIds.size() > 0) {
                                        if (showAutoAreaIds.contains(finalTemp)) {
                                            mColor[pixel] = mMapColors_select[finalTemp];
                                        } else {
                                            mColor[pixel] = mMapColors_not_clean[finalTemp];
                                        }
                                    } else {
                                        mColor[pixel] = mMapColors[finalTemp];
                                    }
                                    // The per-area cell count and coordinate sums are collected so
                                    // a mean position, sumX/num and sumY/num, can be derived
                                    // later.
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
                        mStatisticBeans.clear();
                        mStatisticBeans.putAll(statisticBeanHashMap);
                        mMapBitmap = Bitmap.createBitmap(mColor, sweepMap.getWidth(), sweepMap.getHeight(), Bitmap.Config.ARGB_8888);
                        mTempSweepMap = sweepMap;
                        if (mSweepMap != null) {
                            // Scale and origin are recalculated only when they are unset or the
                            // map size changed. This keeps the current view across updates of the
                            // same size.
                            if (mMapOriginPoint == null || mMapScale == 0 || (mSweepMap.getWidth() != sweepMap.getWidth() || mSweepMap.getHeight() != sweepMap.getHeight())) {
                                calcParams(sweepMap);
                            }
                        } else {
                            calcParams(sweepMap);
                        }

                        if (sweepMap.getArea() != null) {
                            for (SweepArea sweepArea : sweepMap.getArea()) {

                                // Area vertices are converted to screen points after calcParams,
                                // because they depend on the scale and origin just set.
                                sweepArea.vertexsToPointArrayList(sweepMap, mMapScale, mMapOriginPoint);
                            }
                        }
                        // This fires only for the first map, because mSweepMap is assigned
                        // afterwards. Moving the assignment above this check would stop the
                        // callback.
                        if (mSweepMap == null && mOnSweepMapSurfaceViewListener != null) {
                            mOnSweepMapSurfaceViewListener.sweepMapCreated();
                        }
                        sweepMap.setChargeHandlePoint();
                        mSweepMap = sweepMap;

                        // This must follow the assignment of mSweepMap, because setSweepArrayList
                        // does nothing while mSweepMap is null.
                        if (sweepAreaArrayList != null) {
                            setSweepArrayList(sweepAreaArrayList, false);
                        }
                        if (mOnSweepMapSurfaceViewListener != null) {
                            mOnSweepMapSurfaceViewListener.onSetMapComplete();
                        }
                        // The stored path is dropped only when the map carries a different path id
                        // than the one held.
                        if (sweepMap.getPathId() != pathId) {
                            mSweepPointArrayList.clear();
                        }
                        draw(null);
                    } else {
                        mSweepMap = null;
                        mMapOriginPoint = null;
                        mSweepPointArrayList.clear();
                        clearSweepMap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null or empty input is ignored and the current path is kept.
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
     * Unlike the other overloads, this appends to the existing path without clearing it. Each row
     * must hold at least two values, x and y.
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

    public ArrayList<SweepArea> tempSweepArrayList;

    public void setTempSweepArrayList(ArrayList<SweepArea> tempSweepArrayList) {
        this.tempSweepArrayList = tempSweepArrayList;
    }

    public SweepArea mTouchSweepArea;

    public void setTouchSweepArea(SweepArea sweepArea) {
        this.mTouchSweepArea = sweepArea;
        draw(null);
    }

    public int mType = 0;

    public void setType(int type) {
        setType(type, true);
    }

    public int MARGIN_RIGHT = 0;
    public ArrayList<Integer> autoAreaNums = new ArrayList<>();
    public HashMap<Integer, StatisticBean> mStatisticBeans = new HashMap<>();

    /**
     * Type 1 prepares the flag areas only when a map exists. Types other than 0, 1 and 3 only
     * store the type.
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

    public ArrayList<SweepArea> orTempSweepAreaList = null;

    public ArrayList<Point> mSweepPointArrayList = new ArrayList<>();
    public PointF mMapOriginPoint;
    public Bitmap mMapBitmap;
    public SweepMap mSweepMap, mTempSweepMap;
    public float mMapScale = 1;
    public ArrayList<SweepArea> mSweepAreaArrayList;
    public byte[] mBytes;
    public int[] mColor;
    public int mBoundColorTouch;
    public int mInMapColorTouch;
    public int[] mMapColors;
    public int[] mMapColors_select;
    public int[] mMapColors_not_clean;

    public MapConfig.Units units = MapConfig.Units.METER;

    public int mValue = 0;

    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    public void setUnits(MapConfig.Units units) {
        this.units = units;
    }

    public ExecutorService mExecutorService;

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int arg1, int arg2, int arg3) {
        BaseLogUtils.e("map====surfaceChanged123=====" + hashCode());
        draw(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        BaseLogUtils.e("map====surfaceCreated123=====" + hashCode());
        // The created flag is set before the listener and the draw, so both see the surface as
        // usable.
        setSurfaceViewCreated(true);


        if (mOnSweepMapSurfaceViewListener != null) {
            mOnSweepMapSurfaceViewListener.surfaceCreated();
        }
        draw(null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        BaseLogUtils.e("map====surfaceDestroyed123=====" + hashCode());

        setSurfaceViewCreated(false);


        if(mOnSweepMapSurfaceViewListener!=null){
            mOnSweepMapSurfaceViewListener.onSurfaceDestroy();
        }
    }
}
