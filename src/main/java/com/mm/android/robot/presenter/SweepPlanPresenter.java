/*
 * Edits a per-room cleaning plan on a sweeper map. onCreate builds the map controller, and
 * setTabIndex downloads the map and area files; applyMapBean stores the areas in three forms:
 * autoAreas as loaded, autoAreaMaps as editable key-value maps for submission, and uiAreas with
 * default levels for display. Area taps open an editor, and showStatistic writes the edited values
 * into autoAreaMaps, which isPlanModified compares with autoAreas. showLoading saves the plan and
 * hideLoading clears it, both through savePlan. EventBus map online and offline events reload the
 * map or show loading.
 */
package com.mm.android.robot.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.MapTypeAdapter;
import com.mm.android.robot.R;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.CleanMapView;
import com.mm.android.robot.contract.StatisticsView;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapController;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.model.EmptyModelA;
import com.mm.android.robot.sweeper.DateFormatter;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SweepPlanPresenter extends BasePresenter2<CleanMapView> implements StatisticsView {

    public static final String TAG = "c";

    private EmptyModelA model = new EmptyModelA();
    /**
     * The handler only queues a button refresh after a map loads; its pending messages are dropped
     * in onDestroy.
     */
    private final PlanHandler handler = new PlanHandler(this);

    private String deviceId = "";
    private String productId = "";
    /**
     * When the arguments lack these keys, the defaults are fan level 2, water level 1 and mop 0.
     * The two levels replace an unset (-1) level in uiAreas and in resetPlan.
     */
    private int defaultFanLevel;
    private int defaultWaterPump;
    /**
     * 0 shows only clean time and fan on the map. Any other value also shows water, but only 1
     * tells showCleanRecord that water can be edited.
     */
    private int mopEnabled;
    private SweepMapController mapController;

    private long mapId;                         // 地图id
    private ArrayList<SweepArea> areas;         // 真实区域
    private ArrayList<SweepArea> autoAreas;     // 拆分区域
    /**
     * Fan and water entries that were -1 in autoAreas are absent here, while uiAreas holds the
     * default levels in their place.
     */
    private ArrayList<Map<String, Object>> autoAreaMaps;    // 拆分区域（用于提交数据）
    private ArrayList<SweepArea> uiAreas;                   // 拆分区域（用于UI显示）

    public SweepPlanPresenter(@NonNull CleanMapView view) {
        super(view);
    }

    @Override
    public void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        if (arguments != null) {
            this.productId = arguments.getString("product_id");
            this.deviceId = arguments.getString("device_id");
            this.defaultFanLevel = arguments.getInt("robot_default_fan_level", 2);  // 默认吸力档位
            this.defaultWaterPump = arguments.getInt("robot_default_water", 1);     // 默认水量档位
            this.mopEnabled = arguments.getInt("robot_mop_enable", 0);              // 水箱控制能力
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // mapController is created before the download starts in setTabIndex. applyMapBean ignores
        // map data while mapController is still null.
        getMvpView().updateMap();
        initMapView();
        setTabIndex(18);
    }

    /**
     * 移除handler中的消息
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending messages keeps a queued refreshActionButtons from reaching the view
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 是否修改了方案
     */
    private boolean isPlanModified() {
        // For every entry in autoAreaMaps, this finds the autoAreas element with the same id and
        // flags a change when active, fan level or water level differ. Missing keys default to
        // "normal" and -1, the same values an unset area has. So a map entry whose fanLevel was
        // stripped by toMapList still matches fanLevel -1. After showStatistic puts fanLevel 3 on
        // an area whose fanLevel is -1, the result is true.
        boolean result = false;
        if (autoAreaMaps != null
                && autoAreas != null) {
            for (Map<String, Object> i : autoAreaMaps) {
                if (i == null) {
                    continue;
                }
                // An entry without an "id" key is treated as id 0, so it compares against an area
                // with id 0 if one exists.
                int id = i.containsKey("id") ? (int) i.get("id") : 0;
                String active = i.containsKey("active") ? (String) i.get("active") : "normal";
                int waterPump = i.containsKey("waterPump") ? (int) i.get("waterPump") : -1;
                int fanlevel = i.containsKey("fanLevel") ? (int) i.get("fanLevel") : -1;
                for (SweepArea j : autoAreas) {
                    if (id == j.getId()) {
                        // 任一配置发生了变化，即认为方案被修改
                        if (!TextUtils.equals(active, j.getActive())) {
                            result = true;
                        }
                        if (fanlevel != j.getFanLevel()) {
                            result = true;
                        }
                        if (waterPump != j.getWaterPump()) {
                            result = true;
                        }
                    }
                }
            }
        }
        LogUtils.debug("303828", "是否修改方案：" + result);
        return result;
    }

    /**
     * Saving is enabled only while the edited maps differ from autoAreas. The map action is
     * enabled only while at least one area is selected.
     */
    private void refreshSaveState() {
        if (isPlanModified()) {
            getMvpView().setEditable(true);
        } else {
            getMvpView().setEditable(false);
        }
        if (mapController.getSortAutoIds() != null
                && mapController.getSortAutoIds().size() > 0) {
            getMvpView().setMapEnabled(true);
        } else {
            getMvpView().setMapEnabled(false);
        }
    }

    /**
     * Runs after a failed clear. hideLoading has already stripped every map entry, so this writes
     * the controller's statistic values back into the entries of the currently selected areas.
     * Unselected areas keep the cleared state.
     */
    private void restoreAreaStates() {
        if (autoAreaMaps == null) {
            return;
        }
        HashMap<Integer, StatisticBean> currentAreas = mapController.getStatisticBeans();
        ArrayList<Integer> currentSelectedIds = mapController.getSortAutoIds();
        for (Integer id : currentSelectedIds) {
            // A selected id that has no statistic is skipped.
            StatisticBean bean = currentAreas.get(id);
            if (bean == null) {
                continue;
            }
            for (Map<String, Object> i : autoAreaMaps) {
                if (i == null) {
                    continue;
                }
                int areaid = i.containsKey("id") ? (int) i.get("id") : -1;
                // id is an Integer and areaid an int, so == unboxes and compares values rather
                // than references.
                if (id == areaid) {
                    i.put("active", bean.active);
                    i.put("fanLevel", bean.fanLevel);
                    i.put("waterPump", bean.waterPump);
                }
            }
        }
    }

    /**
     * 恢复地图状态到打开地图时的状态
     */
    private void resetPlan() {
        // uiAreas go back to "normal" with the default levels, and autoAreas go back to -1 for
        // both levels. autoAreaMaps is not touched here.
        if (uiAreas != null) {
            for (SweepArea i : uiAreas) {
                i.setActive("normal");
                i.setWaterPump(defaultWaterPump);
                i.setFanLevel(defaultFanLevel);
            }
        }
        if (autoAreas != null) {
            for (SweepArea i : autoAreas) {
                i.setActive("normal");
                i.setWaterPump(-1);
                i.setFanLevel(-1);
            }
        }
        mapController.clearSortAutoIds();
        mapController.cancelMode();
        mapController.setType(2);
        mapController.setRoomSelectType(1);
        // The controller's current map is passed back to setSweepMap after the selection and mode
        // settings above are reset.
        mapController.setSweepMap(mapController.getSweepMap());
    }

    /**
     * 通过gson转换为提交用的分区数据
     */
    private ArrayList<Map<String, Object>> toMapList(ArrayList<SweepArea> areas) {
        // A JSON round trip gives maps that are independent of the SweepArea objects, so edits to
        // autoAreaMaps never change autoAreas. For example, an area serialized as id 3, fanLevel
        // -1, waterPump 2 comes back as a map that keeps id and waterPump but has no fanLevel key.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(), new MapTypeAdapter())
                .create();
        ArrayList<Map<String, Object>> result = gson.fromJson(JsonHelper.toJson(areas), new TypeToken<List<Map<String, Object>>>(){}.getType());
        if (result == null) {
            return null;
        }
        // 删除值为-1的字段
        for (Map<String, Object> area : result) {
            if (area == null) {
                continue;
            }
            int fanLevel = area.containsKey("fanLevel") ? (int) area.get("fanLevel") : -1;
            if (fanLevel == -1) {
                area.remove("fanLevel");
            }
            int waterPump = area.containsKey("waterPump") ? (int) area.get("waterPump") : -1;
            if (waterPump == -1) {
                area.remove("waterPump");
            }
        }
        return result;
    }

    /**
     * 转换为UI显示用的分区数据，未设置的档位使用默认值
     */
    private ArrayList<SweepArea> toSweepAreaList(ArrayList<SweepArea> areas) {
        // A JSON round trip makes uiAreas a separate copy. Any negative level is replaced by the
        // default: with a default fan level of 2, fanLevel -1 becomes 2, while waterPump 3 stays
        // 3.
        ArrayList<SweepArea> result = (ArrayList<SweepArea>) JsonHelper.fromJson(JsonHelper.toJson(areas), new TypeToken<List<SweepArea>>(){}.getType());
        if (result == null) {
            return null;
        }
        for (SweepArea area : result) {
            if (area.getFanLevel() < 0) {
                area.setFanLevel(defaultFanLevel);
            } else {
                area.setFanLevel(area.getFanLevel());
            }
            if (area.getWaterPump() < 0) {
                area.setWaterPump(defaultWaterPump);
            } else {
                area.setWaterPump(area.getWaterPump());
            }
        }
        return result;
    }

    /**
     * 获取被修改后的id
     */
    private List<Integer> getChangedAreaIds(List<SweepArea> autoAreas) {
        // Returns null for a null or empty list. Otherwise it returns the ids, in list order, of
        // areas with a fan or water level other than -1; that list may be empty.
        if (autoAreas == null || autoAreas.size() == 0) {
            return null;
        }
        List<Integer> changedAreaIds = new ArrayList<>();
        for (SweepArea area : autoAreas) {
            if (area.getFanLevel() != -1 || area.getWaterPump() != -1) {
                changedAreaIds.add(area.getId());
            }
        }
        return changedAreaIds;
    }

    /**
     * 是否存在受方案影响的区域
     */
    private boolean hasActiveAreas() {
        // An area counts once either level differs from -1. The active string is not considered,
        // and once result becomes true it stays true for the rest of the loop.
        boolean result = false;
        if (autoAreas == null) {
            return false;
        }
        // 受方案影响的区域：fanLevel 或 waterPump 被修改
        for (SweepArea area : autoAreas) {
            if (area.getFanLevel() == -1
                    && area.getWaterPump() == -1) {
                continue;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 删除指定区域的选择情况
     * @param id    区域id
     */
    private void deselectArea(int id) {
        // Reached from the area-click listener when the clicked area reports it is not selected.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        mapController.setSelectAutoIds(ids);
    }

    /********************************* 初始化地图 start *************************************/
    private void initMapView() {
        // The map view is created from the host context and added to the view before any map
        // settings are applied.
        mapController = new LdSweepMapWrapper(getContext());
        getMvpView().addMapView(mapController.getMapView());

        mapController.setType(2);
        mapController.setAutoMode(true);
        mapController.setShowCase(true);
        mapController.setRoomSelectType(1);
        mapController.setMultiSelect(true);
        if (mopEnabled == 0) {                  // 不支持水箱控制
            mapController.setShowCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN);
        } else {                                // 支持水箱控制
            mapController.setShowCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN, MapConfig.ShowCase.WATER);
        }
        mapController.setMapColors(getString(R.color.map_bg), getString(R.color.map_bound), getString(R.color.map_inside));
        mapController.setHideActiveArea(MapConfig.HideActiveArea.ALL);
        mapController.setOnMapListener(new SweepMapListenerAdapter(){
            @Override
            public void onAutoClickSweepArea(int id, boolean isSelected) {
                super.onAutoClickSweepArea(id, isSelected);
                // An area without a statistic bean opens no editor, but the deselect step below
                // still runs.
                StatisticBean bean = mapController.getStatisticBeans().get(id);
                if (bean != null) {
                    getMvpView().showCleanRecord(id, bean, defaultFanLevel, defaultWaterPump, mopEnabled == 1);
                }
                if (!isSelected) {
                    deselectArea(id);
                }
            }

            @Override
            public void onSetMapComplete() {
                super.onSetMapComplete();
                // These guards skip the work when no controller exists, when the host is
                // finishing, or before applyMapBean has produced uiAreas.
                if (mapController == null) {
                    return;
                }
                if (getHostActivity().isFinishing()) {
                    return;
                }
                if (uiAreas == null) {
                    return;
                }
                List<Integer> areaIds = getChangedAreaIds(autoAreas);
                if (areaIds != null) {
                    // Areas that already have plan levels are pre-selected, and uiAreas supplies
                    // the displayed levels with defaults filled in.
                    mapController.setSelectAutoIds(areaIds);
                }
                LogUtils.debug("303828","已排序的分区：" + JsonHelper.toJson(areaIds));
                mapController.setAutoAreaInfo(uiAreas, true);
                // The button refresh is queued on the handler instead of run inline, so it runs
                // after this callback returns.
                handler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * The weak reference keeps a pending message from holding the presenter alive. Only message
     * code 1 is handled.
     */
    public static class PlanHandler extends Handler {

        private final WeakReference<SweepPlanPresenter> activityRef;

        public PlanHandler(SweepPlanPresenter activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SweepPlanPresenter activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                activity.refreshActionButtons();
            }
        }
    }
    /**
     * 设置按钮状态
     */
    private void refreshActionButtons() {
        // Right after a map load nothing has been edited, so saving is turned off without calling
        // isPlanModified. The map action still depends on the current selection.
        getMvpView().setEditable(false);
        if (mapController.getSortAutoIds() != null
                && mapController.getSortAutoIds().size() > 0) {
            getMvpView().setMapEnabled(true);
        } else {
            getMvpView().setMapEnabled(false);
        }
    }
    /********************************* 初始化地图 end *************************************/

    /********************************* 获取地图数据 start *************************************/
    @Override
    public void setTabIndex(final int errorCode) {
        // 1.获取文件下载路径
        List<String> refIds = new ArrayList<>();
        // The map and area reference ids cached for the device; each response item is matched back
        // to one of them by refId.
        refIds.add(DeviceStatusCache.getInstance().mapUrl);
        refIds.add(DeviceStatusCache.getInstance().areaInfo);
        // The download listeners pass the map file path to setFirst and the area file path to
        // setSecond. onValues hands its first two values to loadMapFile as the map and area
        // sources.
        final ResultNotifier notifier = new ResultNotifier(errorCode, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String mapRefId, String areaRefId, String mapUrl) {
                loadMapFile(errorCode, mapRefId, areaRefId);
            }
        });
        runTask(new ResponseCallback(){
            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                List<GetMapFile.Response.FileUrlResponseData> responseDatas = (List<GetMapFile.Response.FileUrlResponseData>) result.getData();
                for (GetMapFile.Response.FileUrlResponseData items : responseDatas) {
                    // Each file is downloaded into a directory named by deviceId and tagged with
                    // productId.
                    final DownloadTask2 downloadTask = new DownloadTask2.Builder().setDir(deviceId).setTag(productId).setUrl(items.downloadUrl).build();
                    // A response whose refId matches neither cached id gets no file name or key,
                    // so its result reaches neither setFirst nor setSecond.
                    if (TextUtils.equals(items.refId, DeviceStatusCache.getInstance().mapUrl)) {
                        downloadTask.setFileName("map");
                        downloadTask.setKey(DeviceStatusCache.getInstance().mapUrl);
                    }
                    if (TextUtils.equals(items.refId, DeviceStatusCache.getInstance().areaInfo)) {
                        downloadTask.setFileName("area");
                        downloadTask.setKey(DeviceStatusCache.getInstance().areaInfo);
                    }
                    downloadTask.setPath(DownloadManager2.getInstance().filePath(SweepPlanPresenter.this.getContext() ,downloadTask));
                    downloadTask.setListener(new DownloadTask2.DownloadListener2() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onError(Throwable e, String message) {
                            // Only that error code is retried, and each retry raises the task
                            // state by one, so retries stop once the state reaches 3.
                            if (downloadTask.getCode() == 74383 && downloadTask.getState() < 3) {
                                downloadTask.setState(downloadTask.getState() + 1);
                                downloadTask.setCode(74381);
                                DownloadManager2.getInstance().post(downloadTask);
                            } else {
                                // Once the download gives up, the path is still handed to the
                                // notifier so that map loading goes ahead either way.
                                DownloadManager2.getInstance().remove(downloadTask);
                                if (TextUtils.equals(downloadTask.getFileName(), "map")) {
                                    notifier.setFirst(downloadTask.getPath());
                                } else if (TextUtils.equals(downloadTask.getFileName(), "area")) {
                                    notifier.setSecond(downloadTask.getPath());
                                }
                            }
                        }

                        @Override
                        public void onComplete(DownloadTask2 downloadTask) {
                            DownloadManager2.getInstance().remove(downloadTask);
                            if (TextUtils.equals(downloadTask.getFileName(), "map")) {
                                notifier.setFirst(downloadTask.getPath());
                            } else if (TextUtils.equals(downloadTask.getFileName(), "area")) {
                                notifier.setSecond(downloadTask.getPath());
                            }
                        }
                    });
                    DownloadManager2.getInstance().start(downloadTask);
                }
            }

            @Override
            public ApiResult<List<GetMapFile.Response.FileUrlResponseData>> onBackground() throws Exception {
                return LfResult.success(ProviderRouter.getSaasProvider().listMapFiles(productId, deviceId, refIds, 20000));
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // A failed URL lookup asks the view to refresh its map display before the default
                // failure handling runs.
                getMvpView().refreshMap();
                return super.onFailure(result);
            }
        });
    }
    private void loadMapFile(final int errorCode, final String mapUrl, final String sweepUrl) {
        runTask(new ResponseCallback(){
            @Override
            public boolean onFailure(ApiResult lfResult) {
                getMvpView().refreshMap();
                return super.onFailure(lfResult);
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                MapBean mapBean = (MapBean) result.getData();
                applyMapBean(errorCode, (MapBean) result.getData());
            }

            @Override
            public ApiResult<MapBean> onBackground() throws Exception {
                // Parses the downloaded map and area files into one MapBean.
                return MapFileLoader.loadMapAndAreas(mapUrl, sweepUrl);
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                getMvpView().resetMap();
            }
        });
    }
    private void applyMapBean(int errorCode, MapBean mapBean) {
        if (mapController == null) {
            return;
        }
        // Without a map, the view is refreshed and every stored field keeps its earlier value.
        if (mapBean.getSweepMap() == null) {            // 地图文件为空
            getMvpView().refreshMap();
        } else {
            SweepMap map = mapBean.getSweepMap();
            mapId = map.getMapId();
            if (mapBean.getAreas() != null) {                   // 保存分区信息
                areas = mapBean.getAreas();
            }
            // When the bean has no auto areas, autoAreas, autoAreaMaps and uiAreas keep the values
            // from the previous load.
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                LogUtils.debug("303828", "真实分区信息：" + JsonHelper.toJson(autoAreas));

                autoAreaMaps = toMapList(mapBean.getAutoAreas());
                LogUtils.debug("303828", " Area文件分区信息：" + JsonHelper.toJson(autoAreaMaps));

                uiAreas = toSweepAreaList(mapBean.getAutoAreas());
                LogUtils.debug("303828", " UI分区信息：" + JsonHelper.toJson(uiAreas));
            }
            // The map is set last, so onSetMapComplete already sees the new uiAreas and autoAreas.
            mapController.setSweepMap(map);                               // 设置地图
        }
    }
    /********************************* 获取地图 end *************************************/

    /********************************* 保存方案 start *************************************/
    private void savePlan(final boolean isEmpty) {
        // isEmpty true means the plan is being cleared, and false means the edited plan is being
        // saved. On a failed save the edits stay in autoAreaMaps so the user can try again.
        enqueueTask("保存定制方案", new ResponseCallback(getDialog()) {
            @Override
            public boolean onFailure(ApiResult lfResult) {
                if (isEmpty) {
                    getMvpView().showToast(getString(R.string.sweeper_clean_set_clean_empty_failure));
                    restoreAreaStates();
                } else {
                    getMvpView().showToast(getString(R.string.device_manager_save_failed));
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                // A null or unsuccessful result ends here with no toast, no state change and no
                // event.
                if (result == null || !result.isSuccess()) {
                    return;
                }
                if (isEmpty) {
                    getMvpView().showToast(getString(R.string.sweeper_clear_successd));
                    resetPlan();
                } else {
                    // autoAreas is rebuilt from the submitted maps, so the saved plan becomes the
                    // new baseline for isPlanModified.
                    reloadAreasFromMaps();
                    getMvpView().showToast(getString(R.string.device_manager_save_success));
                }
                // The event is posted after the reset or reload, so subscribers receive the
                // updated autoAreas.
                EventBus.getDefault().post(new NamedValue<>("tag_room_clean_plan", autoAreas));
            }

            public ApiResult<Boolean> onBackground() throws Exception {
                // The payload is a single-element list holding mapId, the real areas under "value"
                // and the edited split areas under "autoAreaValue". That list is serialized to a
                // JSON string and sent under one state key.
                HashMap<String, Object> params = new HashMap<>();
                params.put("mapId", mapId);
                params.put("value", areas);
                params.put("autoAreaValue", autoAreaMaps);
                List<HashMap<String, Object>> list = new ArrayList<>();
                list.add(params);
                HashMap<String, Object> jsonParam = new HashMap<>();
                jsonParam.put("1023", JsonHelper.toJson(list));
                return LfResult.success(RobotService.changeIotState(deviceId, productId, jsonParam, 20000));
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
                LogUtils.debug(TAG, "开始请求："  + DateFormatter.formatDateTime(System.currentTimeMillis()));
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                LogUtils.debug(TAG, "请求返回："  + DateFormatter.formatDateTime(System.currentTimeMillis()));
            }
        });
    }
    /**
     * 保存方案后，根据提交的数据刷新分区列表
     */
    private void reloadAreasFromMaps() {
        if (autoAreas != null && autoAreaMaps != null) {
            // autoAreas becomes a fresh list parsed from the submitted maps, and refreshSaveState
            // then updates the save and map buttons against it.
            autoAreas = (ArrayList<SweepArea>) JsonHelper.fromJson(JsonHelper.toJson(autoAreaMaps), new TypeToken<List<SweepArea>>(){}.getType());
        }
        refreshSaveState();
    }
    /********************************* 保存方案 end *************************************/


    /********************************* StatisticsView 的接口调用 start *************************************/
    @Override
    public void showEmpty() {
        getMvpView().showMapEmpty();
    }

    @Override
    public void refreshStatistics() {
        getMvpView().clearMap();
    }

    @Override
    public void finishPage() {
        // When the plan has unsaved edits the map view is hidden; otherwise the view shows its
        // empty-map state.
        if (isPlanModified()) {
            getMvpView().hideMapView();
        } else {
            getMvpView().showMapEmpty();
        }
    }

    @Override
    public void hideLoading() {
        // 对分区数据进行处理
        for (Map<String, Object> areaMap : autoAreaMaps) {
            if (areaMap == null) {
                continue;
            }
            areaMap.put("active", "normal");
            areaMap.remove("fanLevel");
            areaMap.remove("waterPump");
        }
        if (hasActiveAreas()) {
            // A request is made only if some area had levels set; otherwise the clear is done
            // locally without contacting the device.
            savePlan(true);
        } else {
            resetPlan();
            getMvpView().showToast(getString(R.string.sweeper_clear_successd));
        }
    }

    @Override
    public void showLoading() {
        savePlan(false);
    }

    /********************************* StatisticsView 的接口调用 end *************************************/

    /********************************* StatisticsView 的接口数据回调 start *************************************/
    @Override
    public void showStatistic(int id, StatisticBean bean) {
        // The edited bean is stored in the controller first, then copied into the matching map
        // entry. An id with no matching entry changes only the controller.
        HashMap<Integer, StatisticBean> areas = mapController.getStatisticBeans();
        areas.put(id, bean);
        mapController.setStatisticBeans(areas);
        for (Map<String, Object> area : autoAreaMaps) {
            if (area == null) {
                continue;
            }
            int areaId = area.containsKey("id") ? (int) area.get("id") : -1;
            if (id == areaId) {
                area.put("active", bean.active);
                area.put("fanLevel", bean.fanLevel);
                area.put("waterPump", bean.waterPump);
            }
        }
        refreshSaveState();
    }
    /********************************* StatisticsView 的接口数据回调 end *************************************/


    /*********************************** EventBus接收数据  start **************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedValue<String> value) {
        // Events with no name are ignored. Going online repeats the onCreate reload with the same
        // argument but keeps the existing controller.
        if (value == null || value.getName() == null) {
            return;
        }
        String name = value.getName();
        if (TextUtils.equals(name, "tag_map_offline")) {
            getMvpView().showMapLoading();
        } else if (TextUtils.equals(name, "tag_map_online")) {
            getMvpView().updateMap();
            setTabIndex(18);
        }
    }
    /*********************************** EventBus接收数据  end **************************************/

}
