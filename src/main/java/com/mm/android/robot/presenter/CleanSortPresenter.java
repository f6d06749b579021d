/*
 * Drives a screen where the user sets the order in which auto-detected map zones are cleaned, and
 * saves or clears that order on the device. onCreate builds the map wrapper and calls setTabIndex,
 * which fetches download URLs for the map and area files and downloads each one. A ResultNotifier
 * gathers the two file paths and hands them to loadMap, which parses them off the main thread;
 * onMapLoaded then stores the areas and pushes the map into the view. When the view reports the
 * map is set, the saved order is copied into sortedAreaIds, the baseline that the user's current
 * picks are compared against. Map listener callbacks post messages to a handler that refreshes the
 * editable and enabled states, and saving writes every auto area's cleanSort back to the device.
 */
package com.mm.android.robot.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.contract.StatisticsDetailView;
import com.mm.android.robot.contract.ZoneMapView;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapController;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.model.EmptyModelF;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanSortPresenter extends BasePresenter2<ZoneMapView> implements StatisticsDetailView {
    /**
     * Taken from the loaded SweepMap in onMapLoaded and sent back as "mapId" when the order is
     * saved.
     */
    private long mapId;
    private SweepMapController mapView;
    /**
     * Auto areas shown on the map; their cleanSort values are what saveCleanOrder uploads as
     * "autoAreaValue".
     */
    private ArrayList<SweepArea> autoAreas;
    /**
     * Sent unchanged as "value" with each save; only replaced when a newly loaded MapBean has
     * non-null areas.
     */
    private ArrayList<SweepArea> areas;
    /**
     * Request timeout in milliseconds (20 000) for both the file-URL query and the save call.
     */
    private final int timeout = 20 * 1000;
    /**
     * Stays "" until onInitArguments overwrites it; it is used as the download directory and in
     * every device request.
     */
    private String deviceId = "";
    private String productId = "";
    private EmptyModelF model;

    /**
     * Supplies the property identifiers (mapUrl, areaInfo, areaInfoArray) used to request files,
     * label downloads and key the save payload.
     */
    final DeviceStatusCache keys = DeviceStatusCache.getInstance();

    public CleanSortPresenter(ZoneMapView zoneMapView) {
        super(zoneMapView);
        model = new EmptyModelF();
    }

    /**
     * Compares the order now picked on the map with the sortedAreaIds baseline by their JSON text,
     * so the check is order-sensitive: picks [9,5] against a baseline of [5,9] count as changed. A
     * null pick list is treated as empty. Needs mapView to be set.
     */
    private boolean isSortChanged() {
        ArrayList<Integer> sortAreas = mapView.getSortAutoIds();
        if (sortAreas == null) {
            sortAreas = new ArrayList<>();
        }
        String sortJson = JsonHelper.toJson(sortAreas);
        String sortedJson = JsonHelper.toJson(sortedAreaIds);
        return !TextUtils.equals(sortJson, sortedJson);
    }

    /**
     * 清空清洁顺序
     */
    private void resetCleanSort() {
        // Clears the order only in the map view, with no request; it runs after a confirmed clear
        // or when nothing was saved.
        HashMap<Integer, StatisticBean> arrays = mapView.getStatisticBeans();
        if (arrays == null) return;

        //把各区域的清洁顺序置为0，再回写到地图
        Set<Integer> sets = arrays.keySet();
        // Zeroing each bean in place and then calling setStatisticBeans makes the map redraw
        // without sort numbers.
        for (Integer key : sets) {
            StatisticBean bean = arrays.get(key);
            if (bean != null) {
                bean.setCleanSort(0);
            }
        }
        mapView.setStatisticBeans(arrays);

        //全部取消
        mapView.clearSortAutoIds();
        //显示区域ID
        mapView.resetColors();
        //把信息刷新下
        mapView.setSweepMap(mapView.getSweepMap());
    }

    /**
     * 收集已排序的分区id
     * 因为autoAreas可能是不按有序排序的，获取已排序的分区时，要做`清洁排序值大于0`的过滤，并按`清洁排序值`升序排序
     */
    private List<Integer> collectSortedIds(ArrayList<SweepArea> autoAreas) {
        // Returns null, not an empty list, for missing or empty input; the caller in
        // onSetMapComplete checks for this.
        if (autoAreas == null || autoAreas.size() == 0) {
            return null;
        }

        List<SweepArea> cleanSortList = new ArrayList<>();
        for (SweepArea item : autoAreas) {
            // A cleanSort of 0 means the area is not in the order, so only positive values are
            // kept.
            if (item.getCleanSort() > 0) {
                cleanSortList.add(item);
            }
        }

        //按`清洁排序值`升序排序
        Collections.sort(cleanSortList, new Comparator<SweepArea>() {
            @Override
            public int compare(SweepArea sweepArea, SweepArea other) {
                return sweepArea.getCleanSort() - other.getCleanSort();
            }
        });

        List<Integer> areaIds = new ArrayList<>();
        for (SweepArea item : cleanSortList) {
            if (item.getCleanSort() > 0) {
                areaIds.add(item.getId());
            }
        }

        return areaIds;
    }

    private void initMapView() {
        // The wrapper's view is added to the screen first and then configured; mapView must exist
        // before any map load finishes, because onMapLoaded returns early while it is null.
        mapView = new LdSweepMapWrapper(getContext());
        getView().addMapView(mapView.getMapView());

        mapView.setAutoMode(true);
        mapView.setType(2);
        mapView.setShowCase(true);
        mapView.setShowAutoAreaSort(true);
        mapView.setCleanSortLogic(true);
        mapView.setMapColors(getString(R.color.map_bg), getString(R.color.map_bound), getString(R.color.map_inside));

        mapView.setHideActiveArea(MapConfig.HideActiveArea.ALL);

        // The listener does no work of its own beyond posting to the handler, so refreshSortState
        // runs from the message queue after the map callback returns.
        mapView.setOnMapListener(new SweepMapListenerAdapter() {
            @Override
            public void onAutoClickSweepArea(int id, boolean selectStatus) {
                super.onAutoClickSweepArea(id, selectStatus);
                //先不用区域ID的值，直接刷新下
                handler.sendEmptyMessage(MSG_AUTO_CLICK_SWEEP);
            }

            @Override
            public void onSetMapComplete() {
                super.onSetMapComplete();
                // Skips the update once the activity is finishing, so views are not touched during
                // teardown.
                if (mapView != null && !getBaseActivity().isFinishing()) {
                    if (autoAreas == null) return;

                    //设置已排序的分区列表，先清空再添加
                    sortedAreaIds.clear();
                    List<Integer> ids = collectSortedIds(autoAreas);
                    if (ids != null) {
                        sortedAreaIds.addAll(ids);
                    }

                    LogUtils.log("303828", "已排序的分区：" + JsonHelper.toJson(sortedAreaIds));
                    // The saved order becomes both the map's selection and the baseline, so
                    // isSortChanged reports false right after a load.
                    mapView.setSelectAutoIds(sortedAreaIds);

                    mapView.setAutoAreaInfo(autoAreas, true);
                    handler.sendEmptyMessage(MSG_SET_MAP_COMPLETE);
                }
            }
        });
    }

    /**
     * Sets two separate flags: the zone is editable only when the picks differ from the baseline,
     * and enabled only when at least one area is picked. For example, a baseline [9,5] with
     * untouched picks gives not editable but enabled.
     */
    private void refreshSortState() {

        //未变化时显示`置灰`状态，可操作时显示`可编辑`状态
        if (!isSortChanged()) {
            getView().setZoneEditable(false);
        } else {
            getView().setZoneEditable(true);
        }


        //是否排过序：没排过序置灰，排过序可点击
        ArrayList<Integer> sortedAreas = mapView.getSortAutoIds();
        if (sortedAreas == null || sortedAreas.size() <= 0) {
            getView().setZoneEnabled(false);
        } else {
            getView().setZoneEnabled(true);
        }
    }

    /**
     * The last loaded or saved order, used as the baseline. It is set at construction and only
     * cleared and refilled afterwards, never replaced.
     */
    private List<Integer> sortedAreaIds = new ArrayList<>();

    /**
     * Holds the presenter weakly so queued messages do not keep it alive; a message that arrives
     * after the presenter is collected is dropped.
     */
    public static class PresenterHandler extends Handler {
        private final WeakReference<CleanSortPresenter> presenterRef;

        public PresenterHandler(CleanSortPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            CleanSortPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // Both a zone tap and a finished map load lead to the same state refresh.
                switch (msg.what) {
                    case MSG_AUTO_CLICK_SWEEP:
                    case MSG_SET_MAP_COMPLETE:
                        presenter.refreshSortState();
                        break;
                }
            }
        }
    }

    private static final int MSG_SET_MAP_COMPLETE = 1;
    private static final int MSG_AUTO_CLICK_SWEEP = 2;
    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * presenter.
     */
    private PresenterHandler handler = new PresenterHandler(this);

    /**
     * With no SweepMap, the view is only told to update, and mapId and the area lists keep their
     * earlier values. Lists that are null in the MapBean also leave the earlier lists in place.
     */
    private void onMapLoaded(int mode, MapBean mapBean) {
        if (mapView == null) {
            return;
        }

        //没有地图数据
        if (mapBean.getSweepMap() == null) {
            getView().updateZone();
            return;
        }

        SweepMap sweep = mapBean.getSweepMap();

        mapId = sweep.getMapId();

        //用于下发参数
        if (mapBean.getAreas() != null) {
            this.areas = mapBean.getAreas();
        }

        //界面展示
        if (mapBean.getAutoAreas() != null) {
            this.autoAreas = mapBean.getAutoAreas();
            Gson gson = new Gson();
            LogUtils.log("303828", " 分区信息：" + gson.toJson(this.autoAreas));
        }

        // 使用地图服务下载得地图数据
        mapView.setSweepMap(sweep);
    }

    /**
     * The two downloaded files are parsed in onBackground, and the result is passed to onMapLoaded
     * on success.
     */
    private void loadMap(int mode, String lcmapPath, String areaPath, String version) {
        runTask(new ResponseCallback() {

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                getView().resetZone();
            }

            @Override
            public ApiResult<MapBean> onBackground() throws Exception {
                return MapFileLoader.loadFiles(lcmapPath, areaPath, version);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                super.onSuccess(apiResult);
                MapBean mapBean = (MapBean) apiResult.getData();
                onMapLoaded(mode, mapBean);
            }
        });
    }


    /**
     * Has the view hide the map if there are unsaved changes to the order, and clear the zone
     * otherwise.
     */
    @Override
    public void finishPage() {
        if (isSortChanged()) {
            getView().hideZoneMap();
        } else {
            getView().clearZone();
        }
    }

    @Override
    public void showDetail() {
        // Decides from the picks currently on the map, not from the saved baseline.
        ArrayList<Integer> sortAreas = mapView.getSortAutoIds();
        if (sortAreas == null || sortAreas.size() <= 0) {
            getView().showToast("当前地图没有设置清洁顺序");
        } else {
            getView().showZoneTip();
        }
    }

    /**
     * Runs in two stages: a background request returns URLs for the map and area files, then each
     * is downloaded. The ResultNotifier gets the map path through setFirst and the area path
     * through setSecond, and calls loadMap with both.
     */
    @Override
    public void setTabIndex(final int mode) {
        final ResultNotifier resultNotifier = new ResultNotifier(mode, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String lcmapPath, String areaPath, String version) {
                loadMap(mode, lcmapPath, areaPath, version);
            }
        });
        runTask(new ResponseCallback() {

            @Override
            public boolean onFailure(ApiResult apiResult) {
                getView().updateZone();
                return super.onFailure(apiResult);
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                super.onSuccess(apiResult);
                // 下载服务端返回的url
                List<GetMapFile.Response.FileUrlResponseData> urlList = (List<GetMapFile.Response.FileUrlResponseData>) apiResult.getData();
                for (GetMapFile.Response.FileUrlResponseData dataBean : urlList) {
                    final DownloadTask2 task = new DownloadTask2.Builder()
                            .setDir(deviceId)
                            .setTag(productId)
                            .setUrl(dataBean.downloadUrl)
                            .build();
                    // The file name is chosen by matching refId to a cache key. A file matching
                    // neither key keeps the builder's default name, so neither completion branch
                    // reports it to the notifier.
                    if (TextUtils.equals(dataBean.refId, keys.mapUrl)) {
                        task.setFileName("map");
                        task.setKey(DeviceStatusCache.getInstance().mapUrl);
                    }
                    if (TextUtils.equals(dataBean.refId, keys.areaInfo)) {
                        task.setFileName("area");
                        task.setKey(DeviceStatusCache.getInstance().areaInfo);
                    }
                    String filePath = DownloadManager2.getInstance().filePath(getContext(),
                            task);
                    task.setPath(filePath);
                    task.setListener(new DownloadTask2.DownloadListener2() {
                        @Override
                        public void onProgress(int p) {

                        }

                        @Override
                        public void onError(Throwable t, String errMsg) {
                            LogUtils.log("303828", task.getFileName() + " download onFailure: " + errMsg);
                            // Only error code 74383 is retried. The task's state counts retries:
                            // while it is below 3 the task is posted again with state+1 (starting
                            // from 0, that allows at most three retries). After that, the computed
                            // path is still reported, just as on success.
                            if (task.getCode() == 74383 && task.getState() < 3) {
                                task.setState(task.getState() + 1);
                                task.setCode(74381);// 代表重试
                                DownloadManager2.getInstance().post(task);
                            } else {
                                DownloadManager2.getInstance().remove(task);
                                if (TextUtils.equals(task.getFileName(), "map")) {
                                    resultNotifier.setFirst(task.getPath());
                                } else if (TextUtils.equals(task.getFileName(), "area")) {
                                    resultNotifier.setSecond(task.getPath());
                                }
                            }
                        }

                        @Override
                        public void onComplete(DownloadTask2 mTask) {
                            LogUtils.log("303828", mTask.getFileName() + " download success：" + mTask.getUrl());
                            // Removed from the manager before its path is reported.
                            DownloadManager2.getInstance().remove(mTask);
                            if (TextUtils.equals(mTask.getFileName(), "map")) {
                                resultNotifier.setFirst(mTask.getPath());
                            } else if (TextUtils.equals(mTask.getFileName(), "area")) {
                                resultNotifier.setSecond(mTask.getPath());
                            }
                        }
                    });

                    DownloadManager2.getInstance().start(task);
                }

            }

            @Override
            public ApiResult<List<GetMapFile.Response.FileUrlResponseData>> onBackground()
                    throws Exception {
                // Asks for both files in one call; the returned refIds are matched back to these
                // keys above.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(keys.mapUrl);
                urlList.add(keys.areaInfo);
                return LfResult.success(ProviderRouter.getSaasProvider().listMapFiles(productId, deviceId,
                        urlList, timeout));
            }
        });
    }

    @Override
    public void showSummary() {
        // If an order was saved, every auto area's sort is set to 0 and the clear is sent to the
        // device; otherwise only the map view is reset.
        if (sortedAreaIds != null && sortedAreaIds.size() > 0) {
            if (autoAreas != null) {
                //重置清扫排序
                for (SweepArea item : autoAreas) {
                    item.setCleanSort(0);
                }
                //调用清空
                saveCleanOrder(true);
            }
        } else {
            resetCleanSort();
        }
    }

    @Override
    public void hideSummary() {
        //保存当前的清洁顺序
        syncAreaCleanSort();
    }

    /**
     * Copies each auto area's sort from the map's statistic bean with the same id, then saves.
     * Areas with no bean keep their current value.
     */
    public void syncAreaCleanSort() {
        HashMap<Integer, StatisticBean> arrays = mapView.getStatisticBeans();

        if (arrays == null || autoAreas == null) return;

        //把当前区域的清扫顺序同步下autoAreas
        for (SweepArea areaItem : autoAreas) {
            StatisticBean statistic = arrays.get(areaItem.getId());
            if (statistic != null) {
                areaItem.setCleanSort(statistic.getCleanSort());
            }
        }

        //保存清洁顺序
        saveCleanOrder(false);
    }

    /**
     * isClear chooses the messages and the follow-up step: after a successful clear the map view
     * is reset, and after a successful save the baseline is updated.
     */
    private void saveCleanOrder(final boolean isClear) {
        enqueueTask("设置顺序", new ResponseCallback(getDialog()) {
            @Override
            public boolean onFailure(ApiResult apiResult) {
                if (isClear) {
                    getView().showToast(getString(R.string.sweeper_clean_set_clean_empty_failure));
                } else {
                    getView().showToast(getString(R.string.device_manager_save_failed));
                }

                // Shows its own toast and returns true instead of calling the base handler.
                return true;
            }

            @Override
            public void onSuccess(ApiResult apiResult) {
                super.onSuccess(apiResult);

                // The callback can still bring an unsuccessful result, so nothing is updated
                // unless isSuccess holds.
                if (apiResult == null || !apiResult.isSuccess()) {
                    return;
                } else {
                    if (isClear) {
                        getView().showToast(getString(R.string.sweeper_clear_successd));
                        resetCleanSort();
                    } else {
                        getView().showToast(getString(R.string.device_manager_save_success));
                        refreshSavedSort();
                    }

                    //刷新缓存
                    EventBus.getDefault().post(new NamedValue<Object>("tag_room_clean_plan", autoAreas));
                }
            }

            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                // The payload maps areaInfoArray to the JSON of a one-element list holding {mapId,
                // value: areas, autoAreaValue: autoAreas}.
                HashMap<String, Object> area = new HashMap<>();
                area.put("mapId", mapId);
                area.put("value", areas);
                area.put("autoAreaValue", autoAreas);
                List<Object> list = new ArrayList<>();
                list.add(area);
                HashMap<String, Object> params = new HashMap<>();
                params.put(keys.areaInfoArray, JsonHelper.toJson(list));
                return LfResult.success(RobotService.changeIotState(deviceId, productId, params, timeout));
            }
        });
    }

    /**
     * Makes the current picks the new baseline, so isSortChanged reports false until the user
     * edits again. A null pick list leaves the baseline as it was.
     */
    private void refreshSavedSort() {
        //刷新下清扫排序-把最新的排序列表取出来
        ArrayList<Integer> sortedAreas = mapView.getSortAutoIds();

        if (sortedAreas != null) {
            sortedAreaIds.clear();
            sortedAreaIds.addAll(sortedAreas);
        }

        //刷新地图界面状态
        refreshSortState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onCreate(savedInstanceState, arguments);
        // The map view must be built before setTabIndex starts loading; 18 is the mode passed
        // through ResultNotifier to loadMap.
        getView().refreshZone();
        initMapView();
        setTabIndex(18);
    }

    @Override
    public void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        // Bundle.getString returns null for a missing key, which would replace the "" defaults.
        if (arguments != null) {
            productId = arguments.getString("product_id");
            deviceId = arguments.getString("device_id");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops pending refresh messages so none run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedValue<String> namedValue) {
        if (namedValue == null || namedValue.getName() == null) {
            return;
        }
        String tag = namedValue.getName();

        if (TextUtils.equals(tag, "tag_map_offline")) {
            getView().showZoneMenu();
        } else if (TextUtils.equals(tag, "tag_map_online")) {
            getView().refreshZone();
            setTabIndex(18);
        }
    }

    @Override
    public void showEmpty() {
        // Only clears the zone in the view; the presenter's own state is left as it is.
        getView().clearZone();
    }
}
