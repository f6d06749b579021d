/*
 * Presenter for a clean-record detail screen that loads a record's map and path and draws them on
 * a sweep-map view. showRecordDetail starts loadRecordMap. That method first tries the presenter's
 * own MapBean, then MapCache keyed by alarm id, and otherwise downloads the map and path files and
 * passes them to a ResultNotifier. The notifier's listener then parses the files on a background
 * task, caches the result and calls applyMapBean. applyMapBean stores the map and path in fields,
 * which the map listener set up in initMapView reads when it draws areas and the path.
 */
package com.mm.android.robot.presenter;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lc.base.BasePresenter2;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.adapter.clean.CleanRecordItem;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.CleanRecordAdapterView;
import com.mm.android.robot.contract.CleanRecordDetailView;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.model.CleanRecordListItem;
import com.mm.android.robot.sweeper.MapCache;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.util.download.model.MapBean;

import java.util.ArrayList;

public class CleanRecordDetailPresenter2 extends BasePresenter2<CleanRecordAdapterView> implements CleanRecordDetailView {

    private static final String TAG =  "CleanDetailPresenter2";

    /**
     * Created lazily in onResume; applyMapBean clears the records instead of drawing while it is
     * still null.
     */
    LdSweepMapWrapper mapView;
    SweepMap sweepMap;
    ArrayList<SweepArea> hisAreas;
    /**
     * Replaced by applyMapBean when a record has a path, and read by the onSetMapComplete
     * callback.
     */
    ArrayList<Point> pathPoints;
    ArrayList<SweepArea> sweepAreas;
    /**
     * The last loaded result. It is reused on the next load only if it has both a map and a path
     * and a map length above 10.
     */
    private MapBean mapBean;

    public CleanRecordDetailPresenter2(CleanRecordAdapterView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle bundle) {
        super.onCreate(savedInstanceState, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the view only the first time, so returning to the screen keeps the existing map
        // view.
        if (mapView == null) {
            initMapView();
        }
    }

    /**
     * Tries three sources in turn: the in-memory mapBean, then MapCache under item.getAlarmId(),
     * then a download. The cache check needs only a map, not a path, and returns early, so no
     * download starts on a cache hit.
     */
    private void loadRecordMap(CleanRecordItem item) {
        // 先检测地图是否已经加载
        if (mapBean != null && mapBean.getSweepMap() != null
                && mapBean.getHisPath() != null
                && mapBean.getSweepMap().getBase64_len() > 10) {
            applyMapBean(mapBean);
            return;
        }

        //  从缓存中取
        MapBean cached = MapCache.getInstance().get(item.getAlarmId());
        if (null != cached && cached.getSweepMap() != null && cached.getSweepMap().getBase64_len() > 10) {
            LogUtils.info("303828", "加载缓存数据，地图不更新");
            this.mapBean = cached;
            // A cached result is drawn 3000 ms later on the container's handler, not at once.
            getView().getContainer().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyMapBean(cached);
                }
            }, 3000);
            return;
        }

        //下载地图和路径文件
        ResultNotifier notifier = new ResultNotifier(19, new ResultNotifier.ThreeValueListener() {
            // Only setFirst (map) and setThird (path) are called in this method, so the areaFile
            // argument is supplied by ResultNotifier itself.
            @Override
            public void onValues(String mapFile, String areaFile, String pathFile) {
                // 文件下载完成后，解析和显示
                parseMapFiles(item, mapFile, areaFile, pathFile);
            }
        });

        //如果存在地图文件地址，则下载地图文件
        if (!TextUtils.isEmpty(item.getMapUrl())) {
            // Skipped when the record has no map URL. In that case nothing here ever calls
            // setFirst.
            DownloadTask2.Builder builder = new DownloadTask2.Builder();
            DownloadTask2 task = builder.setDir(item.getDeviceId())
                    .setTag(item.getProductId())
                    .setFileName("map")
                    .setUrl(item.getMapUrl())
                    .setKey(DeviceStatusCache.getInstance().mapUrl)
                    .build();

            // Get the file path of the cache task.
            String path = DownloadManager2.getInstance().filePath(getContext(), task);
            // The path must be set before the task starts, because the success and failure
            // handlers both pass task.getPath() on to the notifier.
            task.setPath(path);
            DownloadTask2.DownloadListener2 taskListener = new DownloadTask2.DownloadListener2() {
                @Override
                public void onComplete(DownloadTask2 task) {
                    LogUtils.info(TAG, task.getFileName() + " download success：" + task.getUrl() + ", filePath: " + task.getPath() + ", fileName: " + task.getFileName());
                    notifier.setFirst(task.getPath());
                }

                @Override
                public void onProgress(int progress) {
                    ;
                }

                @Override
                public void onError(Throwable e, String message) {
                    LogUtils.info(TAG, task.getFileName() + " download onFailure: " + message);

                    // On error code 74383 the state grows by one on each retry and the task is
                    // posted again with code 74381. Once the state reaches 3, or on any other
                    // error, the task falls to the else branch.
                    if (task.getCode() == 74383 && task.getState() < 3) {
                        //特定错误码时最多重试3次
                        task.setState(task.getState() + 1);
                        task.setCode(74381);
                        DownloadManager2.getInstance().post(task);
                    } else {
                        //失败时也继续解析
                        DownloadManager2.getInstance().remove(task);
                        // Even after a failure the local path is still handed on, so parsing goes
                        // ahead with whatever file is there.
                        notifier.setFirst(task.getPath());
                    }
                }
            };
            task.setListener(taskListener);
            // Enqueue the task.
            DownloadManager2.getInstance().start(task);
        }


        // Same flow as the map download, but it fills the notifier's third slot and uses the trail
        // key.
        if (!TextUtils.isEmpty(item.getPathUrl())) {
            //下载路径文件
            DownloadTask2.Builder builder = new DownloadTask2.Builder();
            DownloadTask2 task = builder.setDir(item.getDeviceId())
                    .setTag(item.getProductId())
                    .setFileName("path")
                    .setUrl(item.getPathUrl())
                    .setKey(DeviceStatusCache.getInstance().trailInfo)
                    .build();

            // Get the file path of the cache task.
            String path = DownloadManager2.getInstance().filePath(getContext(), task);
            task.setPath(path);
            DownloadTask2.DownloadListener2 taskListener = new DownloadTask2.DownloadListener2() {
                @Override
                public void onComplete(DownloadTask2 task) {
                    LogUtils.info(TAG, task.getFileName() + " download success：" + task.getUrl() );
                    notifier.setThird(task.getPath());
                }

                @Override
                public void onProgress(int progress) {
                    ;
                }

                @Override
                public void onError(Throwable e, String message) {
                    LogUtils.info(TAG, task.getFileName() + " download onFailure: " + message);

                    // Same retry rule as the map task: code 74383 and a state below 3.
                    if (task.getCode() == 74383 && task.getState() < 3) {
                        //特定错误码时最多重试3次
                        task.setState(task.getState() + 1);
                        task.setCode(74381);
                        DownloadManager2.getInstance().post(task);
                    } else {
                        //失败时也继续解析
                        DownloadManager2.getInstance().remove(task);
                        notifier.setThird(task.getPath());
                    }

                }
            };
            task.setListener(taskListener);
            // Enqueue the task.
            DownloadManager2.getInstance().start(task);
        }
    }


    /**
     * Clears the container before adding the new map view, so only one map view is ever attached.
     */
    private void initMapView() {
        mapView = new LdSweepMapWrapper(getContext());
        ViewGroup container = getView().getContainer();
        container.removeAllViews();
        container.addView(mapView.getMapView());
        mapView.setAutoMode(true);
        mapView.setType(0);

        mapView.setOnMapListener(new SweepMapListenerAdapter() {
            // Draws from the presenter fields as they stand when the callback runs, so
            // applyMapBean must have set pathPoints before then.
            @Override
            public void onSetMapComplete() {
                mapView.setSweepAreaListWithFlag(sweepAreas, true);
                mapView.setAutoAreaInfo(hisAreas, true);
                //显示路径
                mapView.setSweepPath(pathPoints);
            }
        });

        mapView.setMapColors("#CFCFCF", "#6A6A6A", "#BDD6F8");
        mapView.setPathColor("#FFFFFF");
        mapView.setPathSwitch(new ArrayList<String>() {{
            add("1");
            add("3");
        }});
        mapView.setHideActiveArea(MapConfig.HideActiveArea.AREA);
    }


    /**
     * Clears the records when there is no view, no map, or a map length below 10. A length of
     * exactly 10 passes here, even though loadRecordMap treats 10 as not loaded.
     */
    private void applyMapBean(MapBean resultBean) {
        if (mapView == null) {
            getView().clearRecords();
            return;
        }

        if (resultBean.getSweepMap() == null) {
            getView().clearRecords();
            return;
        }

        sweepMap = resultBean.getSweepMap();
        if (sweepMap.getBase64_len() < 10) {
            getView().clearRecords();
            return;
        }

        // A record with no path keeps the previous pathPoints value, because the field is only
        // replaced inside this branch.
        if (null != resultBean.getHisPath()) {
            SweepPath hisPath = resultBean.getHisPath();
            ArrayList<Point> points = new ArrayList<Point>();
            if (hisPath != null && hisPath.getPointArrayList() != null) {
                points.addAll(hisPath.getPointArrayList());
            }

            pathPoints = points;
        }
        if (sweepMap != null) {
            mapView.setSweepMap(sweepMap);
            mapView.setPathId(sweepMap.getPathId());
        }
        // Tells the view to refresh even when only the map changed.
        getView().notifyRecordChanged();
    }


    //解析下载的map和path文件并显示
    private void parseMapFiles(CleanRecordItem item, final String mapFile, final String areaFile, final String pathFile) {
        // Runs loadFiles on a background task. Both a failure result and a result with neither map
        // nor path clear the records.
        enqueueTask("parseMapFile", new ResponseCallback<MapBean>() {

            @Override
            public ApiResult<MapBean> onBackground() throws Exception {
                return MapFileLoader.loadFiles(mapFile, areaFile, pathFile);
            }

            @Override
            public boolean onFailure(ApiResult result) {
                //  解析失败
                getView().clearRecords();
                return true;
            }

            @Override
            public void onSuccess(ApiResult<MapBean> result) {
                mapBean = result.getData();
                LogUtils.info("303828", "清扫记录: " + item.getClearDate() + "加载完成");
                //  地图为null 同时路径也是null 那么才认为是真的失败了
                if (mapBean.getSweepMap() == null && mapBean.getHisPath() == null) {
                    getView().clearRecords();
                } else {
                    MapCache.getInstance().put(item.getAlarmId(), mapBean);
                    applyMapBean(mapBean);
                }
            }
        });
    }


    @Override
    public void showRecordDetail(int index, String deviceId, String productId, CleanRecordListItem data) {
        getView().hideEmptyView();
        if (data == null) return;
        CleanRecordItem item = data;
        getView().setRecordAdapter(item);
        LogUtils.info("303828", "清扫记录索引: " + index);
        LogUtils.info("303828", "清扫记录开始加载: " + item.getClearDate());
        loadRecordMap(item);
    }
}
