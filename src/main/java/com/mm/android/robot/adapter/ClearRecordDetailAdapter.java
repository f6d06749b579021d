/*
 * Binds clean-record items to list rows, filling the text fields and a map preview for each row.
 * For each row, convert sets the texts, then loadMaps either reuses a MapBean cached under the
 * record's map URL or shows the loading state and starts up to three downloads (map, area and path
 * file). Their finished file paths are collected by a ResultNotifier, whose callback hands them to
 * parseMapFile. parseMapFile parses on an io thread, then caches and applies the result on the
 * main thread. applyMapBean stores the parsed data on the view holder, where the map view's
 * listener reads it. The area text is switched between square meters and square feet using two
 * view tags, one holding the original text and one the unit shown.
 */
package com.mm.android.robot.adapter;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lc.btl.request.LfResult;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.clean.CleanRecordItem;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.sweeper.AreaConverter;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.util.download.model.MapBean;

import app.base.common.context.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Uses its own holder type so that each row keeps a map view and the data last applied to it.
 */
public class ClearRecordDetailAdapter extends BaseQuickAdapter<CleanRecordItem, ClearRecordDetailAdapter.MBaseViewHolder> {

    /**
     * One instance is shared by all rows; both the attach and the detach callback call into it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Keyed by map URL, and filled only by parseMapFile after a parse that produced a map, areas
     * or a path. Nothing in this class removes entries, so a URL parsed once is reused for every
     * later bind of a row with that URL.
     */
    private Map<String, MapBean> mapCache = new HashMap<>();

    public ClearRecordDetailAdapter() {
        super(R.layout.recyler_clean_record_detail_item);
    }

    /**
     * 根据面积单位更新面积文本显示
     *
     * @param robot_module_measure_unit 面积单位（squareMeter 或 squareFeet）
     * @param textView                  要设置的文本控件
     * @param refetchText               更新后是否把控件当前文本保存到tag中，作为之后换算的原始内容
     */
    private void applyMeasureUnit(String robot_module_measure_unit, TextView textView, boolean refetchText) {
        // The type tag holds the unit the text currently shows; the other tag holds the text that
        // conversions start from.
        String strTag = (String) textView.getTag(R.id.robot_module_measure_type);
        String fetchStr = (String) textView.getTag(R.id.robot_module_measure_fete_string);
        // Nothing is converted until an original text has been stored, so on a view's first call
        // only the refetch step at the end runs.
        if (!TextUtils.isEmpty(fetchStr)) {
            if (TextUtils.equals(robot_module_measure_unit, "squareMeter")) {
                // When the tag already names this unit the text is left as it is, so rebinding
                // with an unchanged unit does nothing.
                if (!TextUtils.equals(robot_module_measure_unit, strTag)) {
                    textView.setText(fetchStr);
                    textView.setTag(R.id.robot_module_measure_type, "squareMeter");
                }
            } else if (TextUtils.equals(robot_module_measure_unit, "squareFeet")) {
                if (!TextUtils.equals(robot_module_measure_unit, strTag)) {
                    // Converts from the stored text rather than the shown text, so switching units
                    // back and forth does not convert an already converted value twice.
                    textView.setText(AreaConverter.toSquareFeet(fetchStr));
                    textView.setTag(R.id.robot_module_measure_type, "squareFeet");
                }
            }
        }

        // Runs after the conversion step, so the tag receives whatever text the view shows at this
        // point, converted or not.
        if (refetchText) {
            textView.setTag(R.id.robot_module_measure_fete_string, textView.getText().toString().trim());
        }
    }

    @Override
    protected void convert(@NonNull MBaseViewHolder helper, final CleanRecordItem item) {
        // The map layout is made visible here, but loadMaps may switch the row to the loading or
        // failed state straight after.
        helper.setText(R.id.text_map_name, item.getMapName())
                .setText(R.id.text_area, item.getAreaText())
                .setText(R.id.text_time_length, item.getTimeLength())
                .setText(R.id.title_text, item.getClearTitleText())
                .setText(R.id.date_text, item.getClearDate())
                .setImageResource(R.id.image_bottom, item.getBottomImageResource())
                .setVisible(R.id.map_layout, true)
                .setVisible(R.id.text_map_name, false);
        loadMaps(helper, item);
        // The unit is read from shared preferences on every bind, defaulting to squareMeter, so a
        // changed setting takes effect as rows are rebound.
        String currentUnit = com.blankj.utilcode.util.SPUtils.getInstance().getString("robot_module_measure_unit", "squareMeter");
        TextView textArea = helper.getView(R.id.text_area);
        // Runs after the area text was set above, so the refetch step stores this item's text.
        applyMeasureUnit(currentUnit, textArea, true);
    }


    private void loadMaps(MBaseViewHolder helper, CleanRecordItem item) {
        // A cached bean without a sweep map is treated as absent, so the files are downloaded and
        // parsed again.
        MapBean mapBean = mapCache.get(item.getMapUrl());
        if (mapBean != null && mapBean.getSweepMap() != null) {
            LogUtils.log("303828", "加载缓存数据，地图不更新");
            applyMapBean(helper, mapBean);
        } else {
            showMapLoading(helper);
            // The notifier type depends on which URLs exist: 17 when map, area and path URLs are
            // all present, 18 when only map and area are present, otherwise 1.
            int resultType;
            if (!TextUtils.isEmpty(item.getMapUrl()) && !TextUtils.isEmpty(item.getAreaUrl())) {
                resultType = 18;
            } else {
                resultType = 1;
            }
            if (!TextUtils.isEmpty(item.getMapUrl()) && !TextUtils.isEmpty(item.getAreaUrl()) && !TextUtils.isEmpty(item.getPathUrl())) {
                resultType = 17;
            }
            // Whatever the three download listeners report is delivered through onValues to
            // parseMapFile for this holder and item.
            ResultNotifier resultNotifier = new ResultNotifier(resultType, new ResultNotifier.ThreeValueListener() {
                @Override
                public void onValues(String first, String second, String third) {
                    parseMapFile(helper, item, first, second, third);
                }
            });
            if (!TextUtils.isEmpty(item.getMapUrl())) {
                // Files go into a directory named by the device ID, tagged with the product ID,
                // under the name "map", with a key taken from DeviceStatusCache.
                DownloadTask2 mapTask = new DownloadTask2.Builder().setDir(item.getDeviceId())
                        .setTag(item.getProductId())
                        .setFileName("map")
                        .setUrl(item.getMapUrl())
                        .setKey(DeviceStatusCache.getInstance().mapUrl)
                        .build();

                // The local path is resolved and set before the task starts, so both the success
                // listener and the final failure branch can report it.
                String path = DownloadManager2.getInstance().resolveFilePath(this.mContext, mapTask);
                mapTask.setPath(path);
                mapTask.setListener(new DownloadTask2.DownloadListener2() {
                    @Override
                    public void onSuccess(DownloadTask2 task) {
                        LogUtils.log(TAG, task.getFileName() + " download success：" + task.getUrl() + ", filePath: " + task.getPath() + ", fileName: " + task.getFileName());
                        resultNotifier.setFirst(task.getPath());
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils.log(TAG, mapTask.getFileName() + " download progress：" + progress);
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        LogUtils.log(TAG, mapTask.getFileName() + " download onFailure: " + msg);
                        DownloadTask2 failureTask = mapTask;
                        // With error code 74383 and a state below 3, the state is incremented, the
                        // code is set to 74381 and the task is requeued; the state therefore caps
                        // how many times this branch requeues.
                        if (failureTask.getCode() == 74383 && failureTask.getState() < 3) {
                            failureTask.setState(failureTask.getState() + 1);
                            mapTask.setCode(74381);

                            DownloadManager2.getInstance().requeue(mapTask);
                        } else {
                            DownloadManager2.getInstance().remove(mapTask);
                            resultNotifier.setFirst(mapTask.getPath());
                        }
                    }
                });
                DownloadManager2.getInstance().start(mapTask);
            }

            // Same download and retry pattern as the map file, but named "area", keyed by the area
            // info key, and reporting into the notifier's second value.
            if (!TextUtils.isEmpty(item.getAreaUrl())) {
                DownloadTask2 areaTask = new DownloadTask2.Builder().setDir(item.getDeviceId())
                        .setTag(item.getProductId())
                        .setFileName("area")
                        .setUrl(item.getAreaUrl())
                        .setKey(DeviceStatusCache.getInstance().areaInfo)
                        .build();

                String pathArea = DownloadManager2.getInstance().resolveFilePath(this.mContext, areaTask);
                areaTask.setPath(pathArea);
                areaTask.setListener(new DownloadTask2.DownloadListener2() {
                    @Override
                    public void onSuccess(DownloadTask2 task) {
                        LogUtils.log(TAG, task.getFileName() + " download success：" + task.getUrl());
                        resultNotifier.setSecond(task.getPath());
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils.log(TAG, areaTask.getFileName() + " download progress：" + progress);
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        LogUtils.log(TAG, areaTask.getFileName() + " download onFailure: " + msg);
                        DownloadTask2 failureTask = areaTask;
                        if (failureTask.getCode() == 74383 && failureTask.getState() < 3) {
                            failureTask.setState(failureTask.getState() + 1);
                            areaTask.setCode(74381);

                            DownloadManager2.getInstance().requeue(areaTask);
                        } else {
                            DownloadManager2.getInstance().remove(areaTask);
                            resultNotifier.setSecond(areaTask.getPath());
                        }
                    }
                });
                DownloadManager2.getInstance().start(areaTask);
            }

            // Same pattern again for the trail file, named "path" and keyed by the trail info key,
            // reporting into the third value.
            if (!TextUtils.isEmpty(item.getPathUrl())) {
                DownloadTask2 pathTask = new DownloadTask2.Builder().setDir(item.getDeviceId())
                        .setTag(item.getProductId())
                        .setFileName("path")
                        .setUrl(item.getPathUrl())
                        .setKey(DeviceStatusCache.getInstance().trailInfo)
                        .build();

                String pathPath = DownloadManager2.getInstance().resolveFilePath(mContext, pathTask);
                pathTask.setPath(pathPath);
                pathTask.setListener(new DownloadTask2.DownloadListener2() {
                    @Override
                    public void onSuccess(DownloadTask2 task) {
                        LogUtils.log(TAG, task.getFileName() + " download success：" + task.getUrl());
                        resultNotifier.setThird(task.getPath());
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils.log(TAG, pathTask.getFileName() + " download progress：" + progress);
                    }

                    @Override
                    public void onError(Throwable throwable, String msg) {
                        LogUtils.log(TAG, pathTask.getFileName() + " download onFailure: " + msg);
                        DownloadTask2 failureTask = pathTask;
                        if (failureTask.getCode() == 74383 && failureTask.getState() < 3) {
                            failureTask.setState(failureTask.getState() + 1);
                            pathTask.setCode(74381);

                            DownloadManager2.getInstance().requeue(pathTask);
                        } else {
                            DownloadManager2.getInstance().remove(pathTask);
                            resultNotifier.setThird(pathTask.getPath());
                        }
                    }
                });
                DownloadManager2.getInstance().start(pathTask);
            }
        }
    }

    private void applyMapBean(MBaseViewHolder holder, MapBean bean) {
        // A holder without a map view is left unchanged.
        if (holder.mapView == null) return;
        // Without a sweep map nothing can be drawn, so the row shows the failed state even when
        // areas or a path were parsed.
        if (bean.getSweepMap() == null) {
            showMapFailed(holder);
            return;
        }
        holder.sweepMap = bean.getSweepMap();
        // Areas, auto areas and path points are replaced only when the bean has them; otherwise
        // the holder keeps the values it already had.
        if (bean.getAreas() != null) {
            holder.areas = bean.getAreas();
        }
        if (bean.getAutoAreas() != null) {
            holder.autoAreas = bean.getAutoAreas();
        }
        if (bean.getHisPath() != null) {
            SweepPath path = bean.getHisPath();
            // The points are copied into a fresh list owned by the holder.
            ArrayList<Point> points = new ArrayList<>();
            if (path != null && path.getParsedPointArrayList() != null) {
                points.addAll(path.getParsedPointArrayList());
            }
            holder.hisPathPoints = points;
        }
        // The fields above are assigned first because the holder's onSetMapComplete listener reads
        // areas, auto areas and path points from them.
        if (holder.sweepMap != null) {
            holder.mapView.setSweepMap(holder.sweepMap);
            holder.mapView.setPathId(holder.sweepMap.getPathId());
        }
        showMapLayout(holder);
    }

    private Disposable parseMapFile(final MBaseViewHolder holder,
                                    final CleanRecordItem item,
                                    final String mapFile,
                                    final String areaFile,
                                    final String trailFile) {
        // MapFileLoader.loadFiles runs on the io scheduler with the three paths, and the result is
        // handled on the main thread.
        return Observable.create(new ObservableOnSubscribe<LfResult<MapBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<LfResult<MapBean>> emitter) throws Exception {
                        LogUtils.log(TAG, "开始解析地图文件");
                        LfResult<MapBean> result = MapFileLoader.loadFiles(mapFile, areaFile, trailFile);
                        LogUtils.log(TAG, "data: " + result.getData().toString());
                        emitter.onNext(result);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LfResult<MapBean>>() {
                    @Override
                    public void accept(LfResult<MapBean> result) throws Exception {
                        MapBean mapBean = result.getData();
                        Log.d(TAG, "地图信息：" + new Gson().toJson(mapBean.getSweepMap()));
                        Log.d(TAG, "区域信息：" + new Gson().toJson(mapBean.getAreas()));
                        Log.d(TAG, "分区信息：" + new Gson().toJson(mapBean.getAutoAreas()));
                        // The failed state is shown only when sweep map, areas and path are all
                        // missing. A bean with only areas is still cached, and applyMapBean then
                        // shows the failed state because it has no sweep map.
                        if (mapBean.getSweepMap() == null && mapBean.getAreas() == null && mapBean.getHisPath() == null) {
                            showMapFailed(holder);
                            return;
                        }
                        // Caching happens before the bean is applied, so later binds of a row with
                        // the same map URL skip the downloads.
                        mapCache.put(item.getMapUrl(), mapBean);
                        applyMapBean(holder, mapBean);
                    }
                }, new Consumer<Throwable>() {
                    // Any exception from loading, logging or applying the result ends here and
                    // shows the failed state.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showMapFailed(holder);
                    }
                });
    }

    /**
     * Each of the three show methods makes exactly one of the map, failed and loading layouts
     * visible and hides the other two.
     */
    private void showMapFailed(BaseViewHolder helper) {
        helper.setVisible(R.id.map_layout, false)
                .setVisible(R.id.loading_map_failed_layout, true)
                .setVisible(R.id.loading_layout, false)
        ;
        helper.getView(R.id.map_layout);
    }

    private void showMapLoading(BaseViewHolder helper) {
        helper.setVisible(R.id.map_layout, false)
                .setVisible(R.id.loading_map_failed_layout, false)
                .setVisible(R.id.loading_layout, true)
        ;
        helper.getView(R.id.map_layout);
    }

    private void showMapLayout(BaseViewHolder helper) {
        helper.setVisible(R.id.map_layout, true)
                .setVisible(R.id.loading_map_failed_layout, false)
                .setVisible(R.id.loading_layout, false)
        ;
        helper.getView(R.id.map_layout);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MBaseViewHolder holder) {
        // The base class is called before the shared disposables.
        super.onViewAttachedToWindow(holder);
        if (disposables != null) {
            disposables.d();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull MBaseViewHolder holder) {
        // The base class is called before the shared disposables, as on attach.
        super.onViewDetachedFromWindow(holder);
        disposables.d();
    }

    /**
     * Each holder builds its own map view and keeps the last map, areas, auto areas and path
     * points applied to its row.
     */
    public static class MBaseViewHolder extends BaseViewHolder {

        LdSweepMapWrapper mapView;
        SweepMap sweepMap;
        ArrayList<SweepArea> areas;
        ArrayList<SweepArea> autoAreas;
        ArrayList<Point> hisPathPoints;

        public MBaseViewHolder(View view) {
            super(view);
            // The wrapper's view replaces anything already in the map layout, so the layout
            // contains only this holder's map.
            this.mapView = new LdSweepMapWrapper(view.getContext());
            LinearLayout mapLayout = getView(R.id.map_layout);
            mapLayout.removeAllViews();
            mapLayout.addView(mapView.getMapView());
            mapView.setAutoMode(true);
            mapView.setType(0);
            mapView.setMoveFlag(true);
            mapView.setOnMapListener(new SweepMapListenerAdapter() {

                // Draws areas, auto areas and the history path from the holder fields once the map
                // has been set; null fields are passed through unchanged.
                @Override
                public void onSetMapComplete() {
                    mapView.setSweepAreaListWithFlag(areas, true);
                    mapView.setAutoAreaInfo(autoAreas, true);
                    mapView.setSweepPath(hisPathPoints);
                }
            });
            // Map colors are a fixed gray hex string plus the bound and inside color resources.
            mapView.setMapColors("#CFCFCF"
                    , AppContextHolder.getColor(R.color.map_bound)
                    , AppContextHolder.getColor(R.color.map_inside));
        }

    }

}
