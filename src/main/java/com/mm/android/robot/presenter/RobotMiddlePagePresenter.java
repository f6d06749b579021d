/*
 * Drives a robot vacuum's main control page: it loads the product's thing model, device
 * properties, cleaning status and the map, area and path files, draws them into an LdSweepMap, and
 * sends clean, dock and dust commands back to the device. onCreate starts the RN bundle download
 * and builds the map view, and showLoadingDialog then starts four independent background loads
 * once the thing model and DeviceStatusCache keys are ready. The first load finishes only in
 * onMapReady, once robotState is known, statusQueried is set and mapReady is set; after that,
 * DownloadManager2 timer ticks re-download the map files and the current path. applyWorkState is
 * the hub that turns a robot state into map view settings and view widgets. It shares the fields
 * robotState, mapType, cleanMode and viewState with most other methods, so the order in which they
 * are updated matters.
 */
package com.mm.android.robot.presenter;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.base.BasePresenter2;
import com.lc.base.util.ActivityStack;
import com.lc.btl.request.LfResult;
import com.lc.lib.iot.config.ThingModelParser;
import com.lc.lib.iot.thing.ThingModel;
import com.lc.lib.rn.core.BundleWayInfo;
import com.lc.lib.rn.download.BundleManager;
import com.lc.lib.rn.download.BundleSpStore;
import com.lc.lib.rn.download.RNConstants;
import com.lc.lib.rn.react.BundleInfo;
import com.lc.lib.rn.react.ReactLauncher;
import com.lc.lib.rn.react.listener.DownloadListener2;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.mobilecommon.entity.api.GetIotDeviceVersion;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.mobilecommon.entity.api.SetService;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNSettingModule;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.robot.R;
import com.mm.android.robot.api.GetMapFileAPI;
import com.mm.android.robot.api.GetPropertiesAPI;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.RobotControlView;
import com.mm.android.robot.contract.SweepView;
import com.mm.android.robot.dao.AlarmMessageDao;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.zalrerix.base_library.customized.LdSweepMap;
import com.zalrerix.base_library.widget.map.OnSweepMapSurfaceViewWrap;
import com.mm.android.robot.status.SweeperStatusHelper;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.robot.view.CleanPlanActivity;
import com.mm.android.robot.view.ForbidEditActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.DHIotAlarmMessage;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User actions come in through the overridden RobotControlView methods near the end, and results
 * go back to the page through getView(). Most work runs as named tasks through enqueueTask with a
 * ResponseCallback: onBackground does the network or disk call, and onSuccess or onFailure updates
 * the fields and the view.
 */
public class RobotMiddlePagePresenter extends BasePresenter2<SweepView> implements RobotControlView {
    private String deviceId = "";
    private String productId = "";
    /**
     * A value of -1 means the state is not known yet. onMapReady will not finish the first load
     * while it is -1, and applyWorkState ignores -1, so the last known state is kept.
     */
    private int robotState = -1;
    /**
     * Holds the page mode written by the show*State methods: 100 idle, 101 working, 102 error, 103
     * no map and 104 offline, with 0 before anything has run. applyWorkState gives the full panel
     * only for 101 and 103.
     */
    private int viewState = 0;
    /**
     * Holds the selected cleaning mode: 100 whole house, 200 rooms, 300 drawn blocks and 400
     * point, as set by setTotalCleanMode, setAutoCleanMode, setAreaCleanMode and
     * setPointCleanMode. It starts at 100 in initMapView.
     */
    private int cleanMode;
    /**
     * The default fan level. It is applied to every auto area that has no level of its own, and
     * loadDeviceProperties clamps it into the range 0..3.
     */
    private int fanLevel = 2;
    /**
     * The default water level, used like fanLevel for areas without a level of their own. It falls
     * back to 1 but, unlike fanLevel, it is not clamped.
     */
    private int waterLevel = 1;
    /**
     * Whether the per-room plan is on. It is stored in SPUtils under the raw deviceId key, read
     * back in initRnBundle and onNewIntent, and sent as cleanControlPlan 1 or 0.
     */
    private boolean autoCleanEnabled;
    /**
     * Flipped by a tap outside the map while idle. refreshMapOptions shows the time, fan and water
     * labels only while this and autoCleanEnabled are both true.
     */
    private boolean fanAndWaterEnabled = true;
    /**
     * The mop flag from the device. A value of 1 adds the water label next to time and fan in both
     * the robot case and the area case.
     */
    private int mopEnabled = 1;
    private int workMode;
    private DHIot device;
    private LdSweepMap mapView;
    private SweepMap sweepMap;
    /**
     * A copy of the latest map's non-forbid areas, made before applyAreasToMap removes them from
     * the map's own list. applyAreasToMap adds them back only in the matching cleaning state.
     */
    private ArrayList<SweepArea> activeAreas;
    /**
     * autoAreas keeps the room list exactly as parsed. autoAreasWithDefaults is its deep copy with
     * the default fan and water levels filled in, and that copy is what the map view and the
     * settings sheet are given.
     */
    private ArrayList<SweepArea> autoAreas;
    private ArrayList<SweepArea> autoAreasWithDefaults;
    /**
     * historyPath comes from the downloaded path file and currentPath from the areaInfoArray
     * property. refreshPathPoints merges the two into pathPoints.
     */
    private SweepPath historyPath;
    private SweepPath currentPath;
    /**
     * Hold the eTags of the last files that downloaded completely, one per slot. downloadMapFiles
     * skips a file whose eTag has not changed, and onResume clears all three after a long stay in
     * the background so every file is fetched again.
     */
    private String pathETag;
    private String mapETag;
    private String areaETag;
    /**
     * The push payload from the launching intent, as JSON. handlePushMessage clears it once the
     * alert is shown or when the robot is active. While it is set, loadLocalAlarmList does not
     * run, so the push takes the place of the cloud alarm lookup.
     */
    private String pushMessage;
    /**
     * Used as a set of alarm ids that are already stored locally, since each key maps to itself. A
     * cloud alarm whose id is in this map is not shown again.
     */
    private HashMap<String, String> localAlarmMap;
    private AlarmMessageDao alarmRepository;
    /**
     * Property and service identifier names for the current product.
     * DeviceStatusCache.refresh(productId) fills them after the thing model loads, which is why
     * showLoadingDialog starts the property and map loads only after that refresh.
     */
    final DeviceStatusCache keys = DeviceStatusCache.getInstance();
    private final RnBundleListener rnBundleListener = new RnBundleListener(this);
    private final PresenterHandler handler = new PresenterHandler(this);
    /**
     * Starts as the mode from queryCleanStatus (mode 0..3 becomes 100..400). applyWorkState then
     * overwrites it with 0, or with the paused clean mode, and it goes into every
     * SweeperStatusHelper check that takes two arguments.
     */
    private int mapType;
    /**
     * The three gates for the first load. statusQueried is set by queryCleanStatus, mapReady by a
     * successful map parse, and dataLoaded by onMapReady once all conditions hold. onNewIntent
     * resets all three.
     */
    private boolean statusQueried;
    private boolean mapReady;
    private boolean dataLoaded;
    /**
     * Set by cloneAreasWithDefaults when any area has its own fan or water level or a "depth"
     * active value. It is also forced to true whenever the persisted auto-clean flag is read.
     */
    private boolean hasCustomArea;
    private boolean menuEnabled = true;
    /**
     * The wall-clock time in milliseconds when the page was paused in the background, or 0 when it
     * was paused while the screen was interactive and the app was in the foreground. onResume uses
     * it to decide whether to rebuild the map.
     */
    private long backgroundTime;


    /**
     * The same list instance is handed to mapView.setSweepPath each time. refreshPathPoints clears
     * and refills it in place, and leaves it untouched in the cases it does not match.
     */
    private final ArrayList<Point> pathPoints = new ArrayList<>();

    public RobotMiddlePagePresenter(SweepView view) {
        super(view);
    }

    /**
     * Runs on the main thread through EventBus. "tag_map_offline" marks the cached device offline
     * and shows the offline state. "tag_map_online" re-checks for a forced upgrade and restarts
     * the whole load. "tag_map_replace" clears mapReady, so entry points that need a map refuse
     * until a later parse sets it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedValue<String> event) {
        if (event == null) {
            return;
        }
        // 判断事件中的Key
        String eventKey = event.getName();
        if (eventKey == null) {
            return;
        }
        if (TextUtils.equals(eventKey, "tag_map_offline")) {
            if (device != null) {
                device.setStatus("offline");
            }
            showOfflineState();
        } else if (TextUtils.equals(eventKey, "tag_map_online")) {
            if (device != null) {
                device.setStatus("online");
            }
            checkForceUpgrade();
            showLoadingDialog();
        } else if (TextUtils.equals(eventKey, "tag_map_replace")) {
            mapReady = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanPlanMessageEvent(NamedValue<ArrayList<SweepArea>> event) {
        if (event == null) {
            return;
        }
        // 判断事件中的Key
        String eventKey = event.getName();
        if (eventKey == null) {
            return;
        }
        ArrayList<SweepArea> autoAreas = event.getValue();
        if (autoAreas == null) {

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreaEditMessageEvent(NamedValue<MapBean> event) {
    }

    /**
     * Rebuilds the area layer of the given map in place. Every non-forbid area is removed from
     * sweepMap.getArea(), so only forbidden zones stay, and then areas from activeAreas are added
     * back to match the state: "autolayer" areas while rooms are being cleaned or paused, and
     * "area" areas while blocks are. For example, a map with one forbid zone and two rooms shows
     * only the forbid zone while idle. A null map does nothing.
     */
    private void applyAreasToMap(SweepMap sweepMap) {
        if (sweepMap == null) {
            return;
        }
        if (sweepMap.getArea() == null || sweepMap.getArea().size() == 0) {
            mapView.setSweepMap(sweepMap);
            return;
        }
        Iterator<SweepArea> it = sweepMap.getArea().iterator();
        while (it.hasNext()) {
            SweepArea a = it.next();
            if (a == null) {
                continue;
            }
            // The constant comes first so that a null active value counts as non-forbid and is
            // removed. Null entries are skipped and stay in the list.
            if (!"forbid".equals(a.getActive())) {
                it.remove();
            }
        }
        // When there is nothing to add back, the forbid-only map is set at once.
        if (activeAreas == null || activeAreas.size() == 0) {
            mapView.setSweepMap(sweepMap);
            return;
        }
        if (SweeperStatusHelper.isRoomCleaningOrPaused(robotState, mapType)) {
            for (SweepArea a : activeAreas) {
                if ("autolayer".equals(a.getMode())) {
                    sweepMap.getArea().add(a);
                }
            }
        }
        if (SweeperStatusHelper.isBlocksCleaningOrPaused(robotState, mapType)) {
            for (SweepArea a : activeAreas) {
                if ("area".equals(a.getMode())) {
                    sweepMap.getArea().add(a);
                }
            }
        }
        mapView.setSweepMap(sweepMap);
    }

    /**
     * Handles a type 19 parse, which holds the map and the history path. With no map at all it
     * shows the no-map state unless the robot is cleaning. A new map becomes sweepMap, and a map
     * whose base64 length is below 10 returns with nothing drawn. A bean holding only a path just
     * redraws the path on the old map.
     */
    private void handleSweepMapUpdate(MapBean mapBean) {
        if (mapView == null) {
            return;
        }
        // Neither the bean nor an earlier parse gave a map. While cleaning, the page keeps its
        // state and waits for the next poll.
        if (mapBean.getSweepMap() == null && sweepMap == null) {
            if (!SweeperStatusHelper.isCleaning(robotState)) {
                showNoMapState();
            }
            return;
        }
        if (mapBean.getSweepMap() == null && mapBean.getHisPath() == null) {
            return;
        }

        if (mapBean.getSweepMap() != null) {
            sweepMap = mapBean.getSweepMap();
            // A map whose base64 length is below 10 counts as empty throughout this class.
            if (sweepMap.getBase64_len() < 10) {
                return;
            }
            if (sweepMap.getArea() != null) {
                // This must run before applyAreasToMap, because that method removes these same
                // areas from the map's list.
                activeAreas = filterActiveAreas(sweepMap.getArea());
            }
            mapReady = true;
            showWorkingState();
            if (mapBean.getHisPath() != null) {
                historyPath = mapBean.getHisPath();
            }
            // In room mode, a fresh map invalidates the room selection, so the selection and its
            // colours are reset and the count shown to the user drops to 0.
            if (cleanMode == 200) {
                mapView.clearSortAutoIds();
                mapView.resetColors();
                updateRoomCountView();
            }
            refreshPathPoints();
            mapView.setPathId(sweepMap.getPathId());
            applyAreasToMap(sweepMap);
        } else if (mapBean.getHisPath() != null) {
            historyPath = mapBean.getHisPath();
            refreshPathPoints();
            mapView.setSweepPath(pathPoints);
        }
    }

    /**
     * Returns a new list of the non-null areas whose active value is not "forbid", and leaves the
     * source unchanged. For example, [forbid A, null, room B] gives [room B].
     */
    private ArrayList<SweepArea> filterActiveAreas(ArrayList<SweepArea> source) {
        ArrayList<SweepArea> filtered = new ArrayList<>();
        for (SweepArea area : source) {
            if (area == null) {
                continue;
            }
            if (!"forbid".equals(area.getActive())) {
                filtered.add(area);
            }
        }
        return filtered;
    }

    /**
     * Handles a type 3 parse, which holds the path only. It merges the new history with the
     * current path and redraws it on the existing map. A bean without a path changes nothing.
     */
    private void handleHistoryPathBean(MapBean mapBean) {
        if (mapView == null) {
            return;
        }
        if (mapBean.getHisPath() != null) {
            historyPath = mapBean.getHisPath();
            refreshPathPoints();
            mapView.setSweepPath(pathPoints);
        }
    }

    /**
     * Handles a type 18 parse, which holds the map and the room areas. A new map refreshes
     * activeAreas, autoAreas and their defaulted copy, resets the room selection when in room mode
     * and not active, and turns auto clean off when there are no rooms to plan. With no map in the
     * bean, the earlier sweepMap is kept and only the room info is refreshed.
     */
    private void handlePartialMapBean(MapBean mapBean) {
        if (mapView == null) {
            return;
        }
        if (mapBean.getSweepMap() == null && sweepMap == null) {
            if (!SweeperStatusHelper.isCleaning(robotState)) {
                showNoMapState();
            }
            return;
        }

        if (mapBean.getSweepMap() != null) {
            sweepMap = mapBean.getSweepMap();
            if (sweepMap.getBase64_len() < 10) {
                if (!SweeperStatusHelper.isCleaning(robotState)) {
                    showNoMapState();
                }
                return;
            }
            if (sweepMap.getArea() != null) {
                activeAreas = filterActiveAreas(sweepMap.getArea());
            }
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                autoAreasWithDefaults = cloneAreasWithDefaults(mapBean.getAutoAreas());
            }
            // The selection is reset only while the robot is not active, so a running room clean
            // keeps its highlighted rooms.
            if (cleanMode == 200 && !SweeperStatusHelper.isActive(robotState)) {
                mapView.clearSortAutoIds();
                mapView.resetColors();
                updateRoomCountView();
            }
            // The room plan needs at least one room. setCleanEnabled(false) also saves the off
            // value for this device.
            if (autoCleanEnabled) {
                if (autoAreasWithDefaults == null || autoAreasWithDefaults.size() == 0) {
                    setCleanEnabled(false);
                }
            }
            mapView.setPathId(sweepMap.getPathId());
            applyAreasToMap(sweepMap);
        } else {
            if (sweepMap.getBase64_len() < 10) {
                showNoMapState();
                return;
            }
            mapReady = true;
            showWorkingState();
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                autoAreasWithDefaults = cloneAreasWithDefaults(mapBean.getAutoAreas());
                mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
            }
        }
    }

    /**
     * Handles a type 17 parse, which holds the map, the areas and the path, and is used by both
     * the first load and the timer. With a new map it refreshes areas, path and colours. Before
     * dataLoaded it sets mapReady and lets onMapReady finish the first load, which happens only
     * once the status and properties have also arrived. Later it just redraws the areas. With no
     * new map it updates the rooms and path on the old map.
     */
    private void handleFullMapBean(MapBean mapBean) {
        if (mapView == null) {
            return;
        }
        if (mapBean.getSweepMap() == null && sweepMap == null) {
            if (!SweeperStatusHelper.isCleaning(robotState)) {
                showNoMapState();
            }
            return;
        }

        if (mapBean.getSweepMap() != null) {
            sweepMap = mapBean.getSweepMap();
            if (sweepMap.getBase64_len() < 10) {
                if (!SweeperStatusHelper.isCleaning(robotState)) {
                    showNoMapState();
                }
                return;
            }
            if (sweepMap.getArea() != null) {
                activeAreas = filterActiveAreas(sweepMap.getArea());
            }
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                autoAreasWithDefaults = cloneAreasWithDefaults(mapBean.getAutoAreas());
            }
            if (mapBean.getHisPath() != null) {
                historyPath = mapBean.getHisPath();
            }
            // Docking is excluded as well as active states, so the rooms the robot just cleaned
            // stay selected while it heads home.
            if (cleanMode == 200 && !SweeperStatusHelper.isActive(robotState) && !SweeperStatusHelper.isDocking(robotState)) {
                mapView.clearSortAutoIds();
                mapView.resetColors();
                updateRoomCountView();
            }
            if (autoCleanEnabled) {
                if (autoAreasWithDefaults == null || autoAreasWithDefaults.size() == 0) {
                    setCleanEnabled(false);
                }
            }
            refreshPathPoints();
            mapView.setPathId(sweepMap.getPathId());
            // Cleaning colours are used while active and the normal palette otherwise.
            // applyWorkState makes the same choice when the state changes.
            if (SweeperStatusHelper.isActive(robotState)) {
                mapView.setMapColors(BasePresenter2.getString(R.color.map_cleaning_bg), BasePresenter2.getString(R.color.map_cleaning_bound), BasePresenter2.getString(R.color.map_inside));
            } else {
                mapView.setMapColors(BasePresenter2.getString(R.color.map_bg), BasePresenter2.getString(R.color.map_bound), BasePresenter2.getString(R.color.map_inside));
            }
            // On first load, drawing is left to the onMapReady chain. If the status or properties
            // are still missing, onMapReady returns, and whichever of those arrives last calls it
            // again.
            if (!dataLoaded) {
                mapReady = true;
                onMapReady();
            } else {
                applyAreasToMap(sweepMap);
            }
        } else {
            // The bean has no map, but an earlier parse gave one. Rooms and path are applied on
            // top of that map.
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                autoAreasWithDefaults = cloneAreasWithDefaults(mapBean.getAutoAreas());
                mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
            }
            if (autoCleanEnabled) {
                if (autoAreasWithDefaults == null || autoAreasWithDefaults.size() == 0) {
                    setCleanEnabled(false);
                }
            }
            // The old map is checked again here, so a stored empty map shows the no-map state once
            // the room update is done.
            if (sweepMap.getBase64_len() < 10) {
                if (!SweeperStatusHelper.isCleaning(robotState)) {
                    showNoMapState();
                }
                return;
            }
            if (mapBean.getHisPath() != null) {
                historyPath = mapBean.getHisPath();
                refreshPathPoints();
                mapView.setSweepPath(pathPoints);
            }
        }
    }

    /**
     * Parses the downloaded files in the background and passes the bean to the handler for its
     * type: 19 map and path, 3 path only, 18 map and areas, and any other value, in practice 17,
     * all three. A path argument may be "" when the file was missing or unchanged, and the loaders
     * are given the existing sweepMap where they take one. A parse failure shows the error state
     * only before the first load has finished.
     */
    private void loadMapFile(final int type, final String mapFilePath, final String areaFilePath, final String pathFilePath) {
        enqueueTask("解析地图文件", new ResponseCallback() {

            @Override
            public ApiResult<MapBean> onBackground() {
                if (type == 19) {
                    return MapFileLoader.loadMapAndPath(mapFilePath, pathFilePath, sweepMap);
                } else if (type == 3) {
                    return MapFileLoader.loadPath(pathFilePath, sweepMap);
                } else if (type == 18) {
                    return MapFileLoader.loadMapAndAreas(mapFilePath, areaFilePath);
                }
                return MapFileLoader.loadFilesWithMap(mapFilePath, areaFilePath, pathFilePath, sweepMap);
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                if (!dataLoaded) {
                    showErrorState();
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                MapBean mapBean = (MapBean) result.getData();
                // Logs only the parts that this type's files can hold.
                if (type == 17 || type == 19 || type == 18) {
                    LogUtils.info("303828", "地图信息：" + JsonHelper.toJson(mapBean.getSweepMap()));
                }
                if (type == 17 || type == 18) {
                    LogUtils.info("303828", "分区信息：" + JsonHelper.toJson(mapBean.getAutoAreas()));
                }
                if (type == 17 || type == 19 || type == 3) {
                    LogUtils.info("303828", "历史路径信息：" + JsonHelper.toJson(mapBean.getHisPath()));
                }
                if (type == 19) {
                    handleSweepMapUpdate(mapBean);
                } else if (type == 3) {
                    handleHistoryPathBean(mapBean);
                } else if (type == 18) {
                    handlePartialMapBean(mapBean);
                } else {
                    handleFullMapBean(mapBean);
                }
            }
        });
    }

    /**
     * Finishes the first load once all three inputs are in: the robot state is known, the clean
     * status was queried and a map was parsed. It shows the working page, shows a pending push
     * alert and sets dataLoaded. After that, loadDeviceProperties and handleFullMapBean use their
     * update paths instead.
     */
    private void onMapReady() {
        if (robotState == -1 || !statusQueried || !mapReady) {
            return;
        }
        showWorkingState();
        handlePushMessage();
        dataLoaded = true;
    }

    /**
     * Deep-copies the areas with a JSON round trip, so autoAreas keeps the parsed values. In the
     * copy, a negative fan or water level is replaced by the current default. It resets
     * hasCustomArea and sets it again if any area has "depth" active or a level of its own. For
     * example, with fanLevel 2, an area with fan -1 and water 3 becomes fan 2 and water 3, and
     * hasCustomArea becomes true. It returns null when the round trip gives null.
     */
    private ArrayList<SweepArea> cloneAreasWithDefaults(ArrayList<SweepArea> source) {
        hasCustomArea = false;
        ArrayList<SweepArea> copy = (ArrayList<SweepArea>) JsonHelper.fromJson(JsonHelper.toJson(source), new TypeToken<List<SweepArea>>() {
        }.getType());
        if (copy == null) {
            return null;
        }
        for (SweepArea a : copy) {
            if ("depth".equals(a.getActive())) {
                hasCustomArea = true;
            }
            if (a.getFanLevel() < 0) {
                a.setFanLevel(fanLevel);
            } else {
                hasCustomArea = true;
            }
            if (a.getWaterPump() < 0) {
                a.setWaterPump(waterLevel);
            } else {
                hasCustomArea = true;
            }
        }
        return copy;
    }

    /**
     * Reads the current clean mode with a 5 s timeout. Error 3009 shows the offline state and
     * leaves statusQueried false, so the first load does not finish. Any other failure still sets
     * statusQueried, so a missing status does not block the page. Mode 0, 1, 2 or 3 sets mapType
     * to 100, 200, 300 or 400, and any other value, or no value, leaves mapType as it was.
     */
    private void queryCleanStatus() {
        enqueueTask("查询清扫状态", new ResponseCallback() {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanStatus, params, 5000));
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                if (errorResult.getCode() == 3009) {
                    showOfflineState();
                    return true;
                }
                statusQueried = true;
                onMapReady();
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                statusQueried = true;
                Map<String, Object> properties = (Map<String, Object>) result.getData();
                if (properties == null) {
                    onMapReady();
                    return;
                }
                int mode = -1;
                if (properties.containsKey(keys.cleanStatusMode)) {
                    mode = (int) properties.get(keys.cleanStatusMode);
                }
                if (mode == 0) {
                    mapType = 100;
                } else if (mode == 1) {
                    mapType = 200;
                } else if (mode == 2) {
                    mapType = 300;
                } else if (mode == 3) {
                    mapType = 400;
                }
                onMapReady();
            }
        });
    }

    /**
     * Fetches the device record from the cloud with a 20 s timeout. An offline record shows the
     * offline state, and the device name goes to the view. A failure or empty result falls back to
     * the locally cached device. Only the cache path assigns the device field.
     */
    private void loadDeviceStatus() {
        enqueueTask("获取扫地机信息", new ResponseCallback() {
            @Override
            public ApiResult<DHIot> onBackground() throws Exception {
                return LfResult.success(ProviderRouter.getSaasProvider().getIot(deviceId, productId, "", 20 * 1000));
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                loadDeviceFromCache();
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                if (result != null) {
                    DHIot iot = (DHIot) result.getData();
                    if (iot != null) {
                        if ("offline".equalsIgnoreCase(iot.getStatus())) {
                            showOfflineState();
                        }
                        getView().setSweepStatus(iot.getName());
                    } else {
                        loadDeviceFromCache();
                    }
                } else {
                    loadDeviceFromCache();
                }
            }
        });
    }

    /**
     * Reads the device from the local device manager and stores it in device even when the result
     * is null. The name is sent to the view only when a device is found.
     */
    private void loadDeviceFromCache() {
        device = ProviderRouter.getDeviceManagerApi().queryIot(deviceId, productId);
        if (device != null) {
            String name = device.getName();
            getView().setSweepStatus(name);
        }
    }

    /**
     * Fetches eight properties with a 10 s timeout. If there is no property map, it throws
     * BusinessException(9) so that onFailure runs. onSuccess pushes the power, area and time
     * values to the view, reloads the fan, water and mop defaults, takes the current path from
     * areaInfoArray, and then either records the state for the first load or applies it.
     */
    private void loadDeviceProperties() {
        enqueueTask("获取设备属性", new ResponseCallback() {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                List<String> keyList = new ArrayList<>();
                keyList.add(keys.workStatus);
                keyList.add(keys.power);
                keyList.add(keys.cleanArea);
                keyList.add(keys.cleanTime);
                keyList.add(keys.windPower);
                keyList.add(keys.waterValue);
                keyList.add(keys.mopEnable);
                keyList.add(keys.areaInfoArray);
                GetPropertiesAPI.ResponseData responseData = RobotService.getProperties(deviceId, productId, keyList, 10 * 1000);
                if (responseData != null && responseData.properties != null) {
                    return LfResult.success(responseData.properties);
                }
                throw new BusinessException(9);
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                Map<String, Object> properties = (Map<String, Object>) result.getData();
                LogUtils.info("303828", "获取的属性：" + new Gson().toJson(properties));
                int state = -1;
                if (properties.containsKey(keys.workStatus)) {
                    state = (int) properties.get(keys.workStatus);
                }
                workMode = -1;
                if (properties.containsKey(keys.power)) {
                    workMode = (int) properties.get(keys.power);
                }
                int area = -1;
                if (properties.containsKey(keys.cleanArea)) {
                    area = (int) properties.get(keys.cleanArea);
                }
                int time = -1;
                if (properties.containsKey(keys.cleanTime)) {
                    time = (int) properties.get(keys.cleanTime);
                }
                getView().setAreaSize(workMode, area, time);

                // The fan level is reset to 2 on every call, so a missing key gives 2. It is then
                // clamped: -1 becomes 2 and 5 becomes 3, so the result is always in 0..3.
                fanLevel = 2;
                if (properties.containsKey(keys.windPower)) {
                    fanLevel = (int) properties.get(keys.windPower);
                }
                if (fanLevel < 0) {
                    fanLevel = 2;
                }
                if (fanLevel > 3) {
                    fanLevel = 3;
                }
                // The water level falls back to 1 when missing, but any value the device reports
                // is used as it is.
                waterLevel = 1;
                if (properties.containsKey(keys.waterValue)) {
                    waterLevel = (int) properties.get(keys.waterValue);
                }
                mapView.setUniversalCase(1, fanLevel, waterLevel);
                mopEnabled = 1;
                if (properties.containsKey(keys.mopEnable)) {
                    mopEnabled = (int) properties.get(keys.mopEnable);
                }
                applyMopConfig(mopEnabled);
                refreshMapOptions();
                // Only a fastjson JSONArray whose first element is a String is read as path data.
                // Any other shape leaves currentPath unchanged.
                if (properties.get(keys.areaInfoArray) instanceof JSONArray) {
                    JSONArray horizontalArr = (JSONArray) properties.get(keys.areaInfoArray);
                    if (horizontalArr != null && horizontalArr.size() > 0) {
                        if (horizontalArr.get(0) instanceof String) {
                            String data = horizontalArr.getString(0);
                            // Without a map, the path is parsed with no map and kept in
                            // currentPath. refreshPathPoints merges it once a map arrives.
                            if (sweepMap != null) {
                                applyPathData(data);
                            } else {
                                currentPath = MapFileLoader.parsePath(null, data);
                                LogUtils.info("303828", "当前路径信息：" + JsonHelper.toJson(currentPath));
                            }
                        }

                    }
                }
                // On first load the state is only recorded, and onMapReady draws it. After that, a
                // changed state is applied straight away and the polling timer restarts, fast while
                // cleaning and slow otherwise.
                if (!dataLoaded) {
                    robotState = state;
                    onMapReady();
                } else {
                    if (state != robotState) {
                        applyWorkState(state, false);
                    }
                    DownloadManager2.getInstance().startTimer(SweeperStatusHelper.isCleaning(robotState));
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                if (!dataLoaded) {
                    showErrorState();
                }
                return true;
            }
        });
    }

    /**
     * Reads only areaInfoArray with a short 2 s timeout. The timer calls it on every even tick
     * while the robot is cleaning or remote controlled. Failures are silent, because the next tick
     * tries again.
     */
    private void loadCurrentPath() {
        enqueueTask("获取当前路径", new ResponseCallback() {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                List<String> keyList = new ArrayList<>();
                keyList.add(keys.areaInfoArray);
                GetPropertiesAPI.ResponseData responseData = RobotService.getProperties(deviceId, productId, keyList, 2000);
                if (responseData != null && responseData.properties != null) {
                    return LfResult.success(responseData.properties);
                }
                throw new BusinessException(9);
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                Map<String, Object> properties = (Map<String, Object>) result.getData();
                if (properties == null) {
                    return;
                }
                LogUtils.info("303828", "获取的路径属性：" + new Gson().toJson(properties));
                if (properties.get(keys.areaInfoArray) instanceof JSONArray) {
                    JSONArray horizontalArr = (JSONArray) properties.get(keys.areaInfoArray);
                    if (horizontalArr != null && horizontalArr.size() > 0) {
                        if (horizontalArr.get(0) instanceof String) {
                            String data = horizontalArr.getString(0);
                            applyPathData(data);
                        }

                    }
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                return true;
            }
        });
    }

    /**
     * Parses the path against the current map. currentPath is replaced only when parsing succeeds,
     * so a bad payload keeps the previous path. It redraws only when a map exists.
     */
    private void applyPathData(String data){
        SweepPath path = MapFileLoader.parsePath(sweepMap, data);
        LogUtils.info("303828", "当前路径信息：" + JsonHelper.toJson(path));
        if (path != null) {
            currentPath = path;
        }
        if (sweepMap != null) {
            refreshPathPoints();
            mapView.setSweepPath(pathPoints);
        }
    }


    /**
     * Fetches cloud alarms of the product's error types for the last seven days with a 20 s
     * timeout. Only the first element returned is looked at, and it is shown only if its id is not
     * in localAlarmMap, or if that map was never loaded. Otherwise the base onBackground result is
     * returned, and onSuccess does nothing unless the result carries data. Inside onBackground,
     * the local list named keys hides the keys field.
     */
    private void loadCloudAlarmList() {
        enqueueTask("云端异常消息列表", new ResponseCallback() {

            @Override
            public ApiResult<GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement> onBackground() throws Exception {
                List<String> keys = DeviceStatusCache.getInstance().getErrorInfoList(productId);
                List<GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement> alarms = ProviderRouter.getSaasProvider()
                        .getIotAlarmMessageByList(productId, deviceId, keys, getLastWeekRange().first, getLastWeekRange().second, 20 * 1000).data.alarms;
                if (alarms.size() > 0) {
                    GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement item = alarms.get(0);
                    if (localAlarmMap == null) {
                        return LfResult.success(item);
                    }
                    String m = localAlarmMap.get(item.alarmId);
                    if (m == null) {
                        return LfResult.success(item);
                    }
                }
                return super.onBackground();
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getData() != null) {
                    GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement item = (GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement) result.getData();

                    // refId stays 0 when the alarm has none. The final false argument to
                    // showSweepInfo marks an alert from the network, while handlePushMessage
                    // passes true.
                    int refId = 0;
                    if (!TextUtils.isEmpty(item.refId)) {
                        refId = Integer.parseInt(item.refId);
                    }
                    String errorPageUrl = "";
                    List<String> urls = item.errorPageUrls;
                    if (urls != null && urls.size() > 0) {
                        errorPageUrl = item.errorPageUrls.get(0);
                    }
                    LogUtils.info("112559", "start from network");
                    getView().showSweepInfo(item.alarmId, item.title, errorPageUrl, refId, false);
                }

            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                return true;
            }
        });
    }

    /**
     * Builds the query window from the date pattern yyyyMMdd in the default time zone. If today
     * formats as D, the start is the date seven days earlier (7 * 24 * 60 * 60 * 1000 = 604800000
     * ms) with "T000000" appended, and the end is D with "T235959" appended, so the window covers
     * eight calendar days including today.
     */
    private Pair<String, String> getLastWeekRange() {
        long currTime = System.currentTimeMillis();
        //结束时间
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String endTime = mSimpleDateFormat.format(new Date(currTime));
        //开始时间
        String startTime = mSimpleDateFormat.format(new Date(currTime - 7 * 24 * 60 * 60 * 1000L));
        return new Pair<String, String>(startTime + "T000000", endTime + "T235959");
    }

    /**
     * Loads the ids of alarms already stored locally, then starts the cloud lookup from
     * onAfterCall, so the cloud query runs only after this task has finished. It does nothing at
     * all when the page was opened from a push.
     */
    private void loadLocalAlarmList() {
        if (!TextUtils.isEmpty(pushMessage)) {
            return;
        }
        enqueueTask("本地异常消息列表", new ResponseCallback() {

            @Override
            public ApiResult<HashMap<String, String>> onBackground() throws Exception {
                HashMap<String, String> map = new HashMap<>();
                if (alarmRepository != null) {
                    List<DHIotAlarmMessage> alarms = alarmRepository.queryAll();
                    if (alarms != null) {
                        // The alarm id serves as both key and value, because only membership is
                        // checked later.
                        for (DHIotAlarmMessage msg : alarms) {
                            map.put(msg.getAlarmId(), msg.getAlarmId());
                        }
                    }
                }
                return LfResult.success(map);
            }

            @Override
            public void onSuccess(ApiResult result) {
                localAlarmMap = (HashMap<String, String>) result.getData();
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                return true;
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                loadCloudAlarmList();
            }
        });

    }

    /**
     * Shows the alert from a tapped push once the first load is done. If the robot is active, the
     * push is dropped without being shown. Otherwise the JSON fields give the title, id and error
     * page, and "content" is itself a JSON string whose "event" integer becomes refId. For
     * example, content {"event":5} gives refId 5. A JSONException leaves pushMessage set, and the
     * alert is not shown.
     */
    private void handlePushMessage() {
        if (TextUtils.isEmpty(pushMessage)) {
            return;
        }
        LogUtils.info("303828", "点击推送进入");
        LogUtils.info("303828", "点击的推送的message：" + pushMessage);
        try {
            if (SweeperStatusHelper.isActive(robotState)) {
                //清扫中
                pushMessage = null;
                return;
            }
            JSONObject object = new JSONObject(pushMessage);
            String title = object.optString("title", "");
            String alarmId = object.optString("alarmId");
            String content = object.optString("content");
            String errorPageUrl = object.optString("errorPageUrl");
            int refId = 0;
            if (!TextUtils.isEmpty(content)) {
                JSONObject contentObject = new JSONObject(content);
                refId = contentObject.optInt("event");
            }
            getView().showSweepInfo(alarmId, title, errorPageUrl, refId, true);
            pushMessage = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the user's picks on the map: the ordered room selection, and every type 1 block, each
     * deleted one at a time. cancelMode runs only for the kind that actually had something to
     * clear.
     */
    private void clearMapSelection() {
        ArrayList<Integer> autoSorts = mapView.getSortAutoIds();
        if (autoSorts != null && autoSorts.size() > 0) {
            mapView.clearSortAutoIds();
            mapView.cancelMode();
        }
        ArrayList<SweepArea> areas = mapView.getSweepbidArrayListByType(1);
        if (areas != null && areas.size() > 0) {
            mapView.setTouchSweepArea(null);
            for (SweepArea area : areas) {
                mapView.deleteSweepArea(area);
            }
            mapView.cancelMode();
        }
    }

    /**
     * Sends the room-clean command with mode 1, the plan flag and the selected room ids in their
     * selection order as JSON. The status value is 0 while rooms are already being cleaned, 2 when
     * paused with mapType 200, and 1 otherwise. The status is taken before the task is queued, but
     * the rooms are read when the task runs. On result code 0, state 1 or 7 is applied locally so
     * the page updates before the next poll.
     */
    private void sendSelectRoomsCommand() {
        int state;
        if (SweeperStatusHelper.isRoomCleaning(robotState)) {
            state = 0;
        } else if (SweeperStatusHelper.isPaused(robotState) && mapType == 200) {
            state = 2;
        } else {
            state = 1;
        }
        enqueueTask("选区清扫指令", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put(keys.cleanControlStatus, state);
                params.put(keys.cleanControlMode, 1);
                params.put(keys.cleanControlPlan, autoCleanEnabled ? 1 : 0);
                ArrayList<Integer> rooms = mapView.getSortAutoIds();
                params.put(keys.cleanControlPartitionArea, JsonHelper.toJson(rooms));
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanControl, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                Map<String, Object> resultData = (Map<String, Object>) result.getData();
                if (resultData == null) {
                    // onFailure ignores its argument and only shows the failure toast, so null is
                    // passed to reuse it for a missing map or a non-zero code.
                    onFailure(null);
                    return;
                }
                int code = -1;
                if (resultData.containsKey(keys.cleanControlCode)) {
                    code = (int) resultData.get(keys.cleanControlCode);
                }
                if (code != 0) {
                    onFailure(null);
                    return;
                }
                if (state == 0) {
                    applyWorkState(1, false);
                } else {
                    applyWorkState(7, false);
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * Sends the number of selected rooms to the view, or 0 when there are none. The false flag
     * differs from setAutoClean, which passes true with 0 when the user tries to start with
     * nothing selected.
     */
    private void updateRoomCountView() {
        ArrayList<Integer> autoSorts = mapView.getSortAutoIds();
        if (autoSorts == null || autoSorts.size() == 0) {
            getView().setSideBrush(0, false);
        } else {
            getView().setSideBrush(autoSorts.size(), false);
        }
    }

    /**
     * Like updateRoomCountView, but counts the type 1 blocks drawn for block cleaning.
     */
    private void updateAreaCountView() {
        ArrayList<SweepArea> areas = mapView.getSweepbidArrayListByType(1);
        if (areas == null || areas.size() == 0) {
            getView().setDeepClean(0, false);
        } else {
            getView().setDeepClean(areas.size(), false);
        }
    }

    /**
     * Stores the new state and, only while this page is the top activity, brings everything in
     * line with it. It switches the clean mode to match the running state, recomputes mapType,
     * sets the map's type, colours and area visibility, draws the areas again, sets the view's
     * panels and mode codes for the current viewState, and finally restarts or stops the polling
     * timer. keepCurrentMode true makes a paused state report mapType 0.
     */
    private void applyWorkState(int state, boolean keepCurrentMode) {
        if (state == -1) {
            return;
        }
        robotState = state;
        // The state is saved even when the page is hidden. onResume calls this again with
        // robotState, so the skipped UI work is done then.
        if (!ActivityStack.isTopActivity(getBaseActivity())) {
            return;
        }
        if (SweeperStatusHelper.isCleaning(robotState) || SweeperStatusHelper.isDocking(robotState)) {
            getView().showSweepPaused();
        }
        // The mode checks here still use the old mapType, which is only recomputed below. Each
        // branch switches only when cleanMode differs, and docking while in point mode goes back
        // to whole-house mode.
        if (SweeperStatusHelper.isGlobalCleaningOrConnecting(state, mapType) && cleanMode != 100) {
            setTotalCleanMode();
        } else if (SweeperStatusHelper.isRoomCleaningOrPaused(state, mapType) && cleanMode != 200) {
            setAutoCleanMode();
        } else if (SweeperStatusHelper.isBlocksCleaningOrPaused(state, mapType) && cleanMode != 300) {
            setAreaCleanMode();
        } else if (SweeperStatusHelper.isPointCleaningOrPausedError(state, mapType) && cleanMode != 400) {
            setPointCleanMode();
        } else if (SweeperStatusHelper.isDocking(state) && cleanMode == 400) {
            setTotalCleanMode();
        }
        // mapType is 0 unless the robot is paused, in which case it is the current cleanMode, or 0
        // when keepCurrentMode is set. For example, pausing during block cleaning gives mapType
        // 300, and stopClean passes true, which gives 0. Every check below uses this new value.
        int cleanModeType = 0;
        if (SweeperStatusHelper.isPaused(state)) {
            cleanModeType = keepCurrentMode ? 0 : cleanMode;
        }
        mapType = cleanModeType;
        boolean isCleaning = SweeperStatusHelper.isActiveOrPaused(state, mapType);
        getView().setSweepLoop(isCleaning);
        getView().setBrushSpeed(state);
        getView().setCarpetBoost(!isCleaning, isCleaning);
        getView().setSuction(cleanMode, isCleaning);
        // While active or paused, the user's selection is cleared and editing is turned off.
        // Cleaned areas stay visible only for room and block cleaning, and the other modes hide
        // them.
        if (isCleaning) {
            clearMapSelection();
            mapView.setType(0);
            mapView.setCleaning(true);
            mapView.setShowCaseType();
            mapView.setMapColors(BasePresenter2.getString(R.color.map_cleaning_bg), BasePresenter2.getString(R.color.map_cleaning_bound), BasePresenter2.getString(R.color.map_inside));
            if (SweeperStatusHelper.isRoomCleaningOrPaused(state, mapType) || SweeperStatusHelper.isBlocksCleaningOrPaused(state, mapType)) {
                mapView.setHideActiveArea(MapConfig.HideActiveArea.NONE);
            } else {
                mapView.setHideActiveArea(MapConfig.HideActiveArea.AREA);
            }
        } else {
            // While idle, the map type follows the chosen mode: 2 for rooms, 3 for blocks and 0
            // otherwise. This brings back the selection tools that the cleaning branch removed.
            if (cleanMode == 200) {
                mapView.setType(2);
            } else if (cleanMode == 300) {
                mapView.setType(3);
            } else {
                mapView.setType(0);
            }
            mapView.setCleaning(false);
            refreshMapOptions();
            mapView.setMapColors(BasePresenter2.getString(R.color.map_bg), BasePresenter2.getString(R.color.map_bound), BasePresenter2.getString(R.color.map_inside));
            mapView.setHideActiveArea(MapConfig.HideActiveArea.AREA);
        }
        // Runs after robotState and mapType are final, so applyAreasToMap picks the areas for the
        // new state. It does nothing while sweepMap is null.
        applyAreasToMap(sweepMap);

        // Only the working (101) and no-map (103) views get the full panel. The idle, error and
        // offline views only get the reduced mop and mode codes set in the else branch below.
        if (viewState == 101 || viewState == 103) {
            // Depending on isReconnecting(viewState), either the detailed duration, room and
            // option values below are set, or the fixed values 52 and false options are used.
            if (SweeperStatusHelper.isReconnecting(viewState)) {
                if (SweeperStatusHelper.isDustCollecting(state)) {
                    getView().setDuration(50);
                    getView().setSweepRoom(50);
                    getView().setSweepOptions(autoCleanEnabled, false);
                } else if (SweeperStatusHelper.isBlocksCleaningOrPaused(state, mapType)) {
                    getView().setDuration(49);
                    getView().setSweepRoom(51);
                    getView().setSweepOptions(autoCleanEnabled, true);
                } else {
                    getView().setDuration(49);
                    getView().setSweepRoom(49);
                    getView().setSweepOptions(autoCleanEnabled, true);
                }

                if (SweeperStatusHelper.isCharging(state)) {
                    mapView.setRobotState(MapConfig.RobotState.CHARGING);
                } else if (SweeperStatusHelper.isAbnormal(state)) {
                    mapView.setRobotState(MapConfig.RobotState.ERROR);
                } else {
                    mapView.setRobotState(MapConfig.RobotState.NORMAL);
                }
            } else {
                getView().setDuration(52);
                getView().setSweepRoom(52);
                getView().setSweepOptions(false, true);
            }

            if (SweeperStatusHelper.isCleaning(state)) {
                getView().setMopEnabled(311, false);
            } else if (SweeperStatusHelper.isPaused(state) && mapType != 0) {
                getView().setMopEnabled(301, true);
            } else if (SweeperStatusHelper.isDustCollecting(state)) {
                getView().setMopEnabled(302, false);
            } else {
                getView().setMopEnabled(301, false);
                if (cleanMode == 200) {
                    updateRoomCountView();
                }
                if (cleanMode == 300) {
                    updateAreaCountView();
                }
            }

            // For the one product id compared here, dust collecting and charging only hide the
            // panel, with their own mode codes. Other products show the done view during dust
            // collecting and, 25 s later, if the robot is still dust collecting, apply state 3
            // locally. onDestroy removes that pending runnable.
            if (SweeperStatusHelper.isDustCollecting(state)) {
                if (TextUtils.equals(productId, "HWtbmQvU")) {
                    getView().setSweepMode(404);
                    getView().hideSweepPanel();
                } else {
                    getView().setSweepMode(401);
                    getView().showSweepDone();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (SweeperStatusHelper.isDustCollecting(robotState)) {
                                applyWorkState(3, false);
                            }
                        }
                    }, 25 * 1000L);
                }
            } else if (SweeperStatusHelper.isCharging(state)) {
                if (TextUtils.equals(productId, "HWtbmQvU")) {
                    getView().setSweepMode(405);
                    getView().hideSweepPanel();
                } else {
                    getView().setSweepMode(400);
                    getView().hideSweepPanel();
                }
            } else if (SweeperStatusHelper.isDocking(state)) {
                getView().setSweepMode(403);
                getView().hideSweepPanel();
            } else {
                getView().setSweepMode(402);
                getView().hideSweepPanel();
            }
        } else {
            if (SweeperStatusHelper.isCleaning(state)) {
                getView().setMopEnabled(312, false);
            } else {
                getView().setMopEnabled(302, false);
            }
            if (SweeperStatusHelper.isCharging(state)) {
                if (TextUtils.equals(productId, "HWtbmQvU")) {
                    getView().setSweepMode(404);
                } else {
                    getView().setSweepMode(401);
                }
            } else {
                getView().setSweepMode(404);
            }
        }
        // Every pending download is cancelled. Only a cleaning state restarts the timer in fast
        // mode, and a charging robot with no auto areas restarts it in slow mode. In any other
        // state, polling stays stopped until loadDeviceProperties starts it again.
        DownloadManager2.getInstance().cancelAll();
        if (SweeperStatusHelper.isCleaning(state)) {
            DownloadManager2.getInstance().startTimer(true);
        } else {
            if (SweeperStatusHelper.isCharging(robotState)) {
                if (autoAreasWithDefaults == null || autoAreasWithDefaults.size() == 0) {
                    DownloadManager2.getInstance().startTimer(false);
                }
            }
        }
    }

    /**
     * Stores the mop flag and sets the labels on the robot marker: time, fan and water when the
     * mop is on (1), and time and fan for any other value.
     */
    private void applyMopConfig(int mop) {
        mopEnabled = mop;
        if (mop == 1) {
            mapView.setShowRobotCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN, MapConfig.ShowCase.WATER);
        } else {
            mapView.setShowRobotCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN);
        }

    }

    /**
     * Shows the per-area labels only while the room plan is on, the fan/water toggle is on and the
     * robot is not active. Water is added only when mopEnabled is 1. It then pushes the defaulted
     * rooms to the map again, because the labels are drawn from that area info.
     */
    private void refreshMapOptions() {
        if (autoCleanEnabled && fanAndWaterEnabled && !SweeperStatusHelper.isActive(robotState)) {
            if (mopEnabled == 1) {
                mapView.setShowCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN, MapConfig.ShowCase.WATER);
            } else {
                mapView.setShowCaseType(MapConfig.ShowCase.CLEAN_TIME, MapConfig.ShowCase.FAN);
            }

        } else {
            mapView.setShowCaseType();
        }
        if (autoAreasWithDefaults != null) {
            mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
        }

    }

    /**
     * The room order badges and room messages are shown only while the room plan is on.
     */
    private void refreshAutoCleanView() {
        if (autoCleanEnabled) {
            mapView.setShowAutoAreaMsg(true);
            mapView.setShowAutoAreaSort(true);
        } else {
            mapView.setShowAutoAreaMsg(false);
            mapView.setShowAutoAreaSort(false);
        }
    }

    /**
     * A tap outside the map flips the fan and water labels, but only while the robot is idle and
     * not dust collecting, and only in whole-house or room mode.
     */
    private void toggleFanWaterVisibility() {
        if (!SweeperStatusHelper.isActiveOrPaused(robotState, mapType) && !SweeperStatusHelper.isDustCollecting(robotState)) {
            if (cleanMode != 300 && cleanMode != 400) {
                fanAndWaterEnabled = !fanAndWaterEnabled;
                refreshMapOptions();
            }
        }
    }

    /**
     * The no-map view also turns the room plan off and saves that for the device, because there
     * are no rooms to plan. applyWorkState then draws the no-map panel.
     */
    private void showNoMapState() {
        viewState = 103;
        getView().cancelSweep();
        if (autoCleanEnabled) {
            autoCleanEnabled = false;
            SPUtils.getInstance().put(deviceId, autoCleanEnabled);
        }
        applyWorkState(robotState, false);
    }

    /**
     * Returns at once when the page is already working, so repeated map parses do not reset the
     * view each time.
     */
    private void showWorkingState() {
        if (viewState == 101) {
            return;
        }
        viewState = 101;
        getView().resetSweep();
        applyWorkState(robotState, false);
    }

    /**
     * Unlike the working, no-map and error views, the idle and offline views do not call
     * applyWorkState, so the map's settings are left as they were.
     */
    private void showIdleState() {
        viewState = 100;
        getView().setBrushSpeed(100);
        getView().refreshSweep();
    }

    private void showErrorState() {
        viewState = 102;
        getView().updateSweep();
        applyWorkState(robotState, false);
    }

    private void showOfflineState() {
        viewState = 104;
        getView().setBrushSpeed(104);
        getView().clearSweepAreas();
    }

    /**
     * Sets cleanMode first, because setSuction and the count update read it. It turns off room
     * selection and forbid editing, and adds one default block when none is drawn and the robot is
     * not active, so the user has something to move.
     */
    private void setAreaCleanMode() {
        cleanMode = 300;
        clearMapSelection();
        mapView.setType(3);
        mapView.setEditForbidArea(false);
        mapView.setAuto(false);
        mapView.setShowAutoAreaSelectedIcon(false);
        mapView.setShowCaseType();
        mapView.setShowAutoAreaMsg(false);
        mapView.setCurCleanMode(MapConfig.CleanMode.AREA);
        ArrayList<SweepArea> areas = mapView.getSweepbidArrayListByType(1);
        if (areas == null || areas.size() == 0) {
            if (!SweeperStatusHelper.isActiveOrPaused(robotState, mapType)) {
                mapView.addSweepArea("划区", true, 1, "", 1f, 1f);
            }
        }
        getView().setSuction(cleanMode, SweeperStatusHelper.isActiveOrPaused(robotState, mapType));
        getView().setSweepOptions(false, true);
        if (viewState == 101) {
            updateAreaCountView();
        }
    }

    /**
     * Room mode turns on auto selection with select type 1, shows the room labels and badges
     * according to the room plan, and shows the selected room count once the page is working.
     */
    private void setAutoCleanMode() {
        cleanMode = 200;
        clearMapSelection();
        mapView.setType(2);
        mapView.setAuto(true);
        mapView.setShowAutoAreaSelectedIcon(true);
        mapView.setRoomSelectType(1);
        mapView.setCurCleanMode(MapConfig.CleanMode.AUTO);
        refreshMapOptions();
        refreshAutoCleanView();
        getView().setSuction(cleanMode, SweeperStatusHelper.isActiveOrPaused(robotState, mapType));
        getView().setSweepOptions(autoCleanEnabled, true);
        if (viewState == 101) {
            updateRoomCountView();
        }
    }

    /**
     * Point mode turns off every map selection tool. The start prompt is shown only on a working
     * page.
     */
    private void setPointCleanMode() {
        cleanMode = 400;
        clearMapSelection();
        mapView.setType(0);
        mapView.setShowAutoAreaSelectedIcon(false);
        mapView.setShowCaseType();
        mapView.setShowAutoAreaMsg(false);
        mapView.setCurCleanMode(MapConfig.CleanMode.POINT);
        getView().setSuction(cleanMode, SweeperStatusHelper.isActiveOrPaused(robotState, mapType));
        getView().setSweepOptions(false, true);
        if (viewState == 101) {
            getView().showSweepStart();
        }
    }

    /**
     * Whole-house mode still shows selected icons but uses select type 0. It is used as the
     * fallback after stopClean and for a new device in onNewIntent.
     */
    private void setTotalCleanMode() {
        cleanMode = 100;
        clearMapSelection();
        mapView.setType(0);
        mapView.setShowAutoAreaSelectedIcon(true);
        mapView.setRoomSelectType(0);
        mapView.setCurCleanMode(MapConfig.CleanMode.TOTAL);
        refreshMapOptions();
        refreshAutoCleanView();
        getView().setSuction(cleanMode, SweeperStatusHelper.isActiveOrPaused(robotState, mapType));
        getView().setSweepOptions(autoCleanEnabled, true);
        if (viewState == 101) {
            getView().showSweepStart();
        }
    }

    /**
     * Loads the cached device and then the cloud device, and registers the timer listener. On each
     * even tick it downloads all three map files silently, and while cleaning or remote controlled
     * it also fetches the current path; for example, ticks 1 to 4 poll on ticks 2 and 4. It also
     * restores the per-device room plan flag, opens the local alarm store and starts downloading
     * the product's RN bundle.
     */
    private void initRnBundle() {
        loadDeviceFromCache();
        loadDeviceStatus();
        DownloadManager2.getInstance().setProgressListener(new DownloadManager2.ProgressListener() {
            @Override
            public void onTick(int tick) {
                if (SweeperStatusHelper.isCleaning(robotState) || SweeperStatusHelper.isRemoteControlling(robotState)) {

                    if (tick % 2 == 0) {
                        downloadMapFiles(17, true);
                        loadCurrentPath();
                    }
                } else {
                    if (tick % 2 == 0) {
                        downloadMapFiles(17, true);
                    }

                }
            }
        });
        if (!TextUtils.isEmpty(deviceId)) {
            autoCleanEnabled = SPUtils.getInstance().getBoolean(deviceId, false);
            hasCustomArea = true;
        }
        alarmRepository = new AlarmMessageDao(getContext());
        LogUtils.info("303828", "RN JsBundle包开始下载");
        // The bundle is fetched for the product id with unpacking on. rnBundleListener only logs
        // its progress.
        ReactLauncher.downloadAndStartDefault(getHostActivity(), new BundleWayInfo() {
            @Override
            public String getAppId() {
                return productId;
            }

            @Override
            public String getWay() {
                return "/RN/AsyncReactActivity";
            }

            @Override
            public boolean isUnpack() {
                return true;
            }
        }, rnBundleListener);
    }

    /**
     * Creates a new LdSweepMap, replacing the mapView field, and adds its surface to the page. It
     * also runs when onResume rebuilds after a long background stay. It resets the map to
     * whole-house mode and wires the touch callbacks so the view's room and block counts follow
     * the user's edits.
     */
    private void initMapView() {
        mapView = new LdSweepMap(getContext());
        getView().addMapView(mapView.getAutoSweepMapSurfaceView());
        mapView.setPathColor("#FFFFFF");
        // The double-brace initializer creates an anonymous ArrayList subclass that holds the
        // single switch "1".
        mapView.setPathSwitch(new ArrayList<String>() {
            {
                add("1");
            }
        });
        mapView.setHideActiveArea(MapConfig.HideActiveArea.NONE);
        mapView.setShowAutoAreaName(true);
        cleanMode = 100;
        mapView.setAuto(true);
        mapView.setType(0);
        mapView.setShowAutoAreaSelectedIcon(true);
        mapView.setRoomSelectType(0);
        mapView.setCurCleanMode(MapConfig.CleanMode.TOTAL);
        refreshMapOptions();
        refreshAutoCleanView();
        mapView.setOnSurfaceCreatedListener(new OnSweepMapSurfaceViewWrap() {
            @Override
            public void autoClickSweepArea(int index, boolean set) {
                updateRoomCountView();
            }

            @Override
            public void clickMapOutSide() {
                super.clickMapOutSide();
                toggleFanWaterVisibility();
            }

            @Override
            public void clickSweepArea(SweepArea sweepArea, boolean sure) {
                super.clickSweepArea(sweepArea, sure);
                if (!sure) {
                    return;
                }
                updateAreaCountView();
            }

            @Override
            public void onDeleteSweepArea() {
                updateAreaCountView();
            }

            @Override
            public void onSetMapComplete() {
                // After a map is set, the defaulted rooms and the path are applied again, unless
                // the page is closing.
                if (mapView == null || getBaseActivity().isFinishing()) {
                    return;
                }
                if (autoAreasWithDefaults != null) {
                    mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
                }
                mapView.setSweepPath(pathPoints);
            }
        });
    }

    /**
     * Builds pathPoints from the history file and the live path. A live path starting at 0
     * replaces everything. When both have the same pathId and the history's data length equals
     * startPos * 2, they are joined, history first; for example, length 200 with startPos 100
     * appends the live points after the history. With the same id but no such match, the history
     * is used only when the robot is not cleaning. With no history, a live path that does not
     * start at 0 is used only when the robot is not cleaning. In any other case pathPoints is left
     * as it is.
     */
    private void refreshPathPoints() {
        if (currentPath != null && currentPath.getStartPos() == 0 && currentPath.getPointArrayList() != null) {
            pathPoints.clear();
            pathPoints.addAll(currentPath.getPointArrayList());
        } else if (historyPath != null && currentPath != null && historyPath.getPathId() == currentPath.getPathId()
                && historyPath.getDataLength() == currentPath.getStartPos() * 2) {
            pathPoints.clear();
            if (historyPath.getPointArrayList() != null) {
                pathPoints.addAll(historyPath.getPointArrayList());
            }
            if (currentPath.getPointArrayList() != null) {
                pathPoints.addAll(currentPath.getPointArrayList());
            }
        } else if (historyPath != null && currentPath != null
                && historyPath.getPathId() == currentPath.getPathId()) {
            if (!SweeperStatusHelper.isCleaning(robotState)) {
                if (historyPath.getPointArrayList() != null) {
                    pathPoints.clear();
                    pathPoints.addAll(historyPath.getPointArrayList());
                }
            }
        } else if (historyPath == null && currentPath != null && currentPath.getStartPos() != 0
                && !SweeperStatusHelper.isCleaning(robotState)) {
            if (currentPath.getPointArrayList() != null) {
                pathPoints.clear();
                pathPoints.addAll(currentPath.getPointArrayList());
            }
        }
    }

    /**
     * A model counts as usable only if its properties, services and events are all present and
     * non-empty. A model missing any one of them is parsed again or fetched from the network.
     */
    private boolean isThingModelComplete(ThingModel model) {
        if (model == null
                || model.getProperties() == null
                || model.getProperties().size() <= 0
                || model.getServices() == null
                || model.getServices().size() <= 0
                || model.getEvents() == null
                || model.getEvents().size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Holds the presenter weakly, so a pending bundle download does not keep a closed page in
     * memory. Each callback only writes logs.
     */
    private static class RnBundleListener implements DownloadListener2 {
        private final WeakReference<RobotMiddlePagePresenter> presenterRef;

        public RnBundleListener(RobotMiddlePagePresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onStart(RNConstants.DownLoadBundleScene downLoadBundleScene, BundleInfo bundleInfo) {
            RobotMiddlePagePresenter presenter = presenterRef.get();
            LogUtils.info("303828", "RN JsBundle包已下载");
            if (presenter == null || presenter.getBaseActivity() == null) {
                return;
            }
            // The stored bundle path is read only while the presenter and its activity still
            // exist.
            LogUtils.info("303828", "RN JsBundle包地址：" + BundleSpStore.getString3(BundleManager.bundleRootPath + "/" + presenter.productId, presenter.getBaseActivity()));
        }

        @Override
        public void onSuccess2(RNConstants.DownLoadBundleScene downLoadBundleScene, String s1, String s2) {
            LogUtils.info("303828", "RN JsBundle包下载失败");

        }

        @Override
        public void onError(int i) {
            LogUtils.info("303828", "RN JsBundle包下载进度：" + i);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle arguments) {
        super.onCreate(savedInstanceState, arguments);
        initRnBundle();
        initMapView();
    }

    /**
     * The product and device ids, and any push payload, come from the launch extras, and a missing
     * key leaves the field null. The cached device lookup is wrapped so that a failure there does
     * not stop the page from starting.
     */
    @Override
    public void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            productId = bundle.getString("product_id");
            deviceId = bundle.getString("device_id");
            pushMessage = bundle.getString("MESSAGE_CONTENT");
            try {
                device = ProviderRouter.getDeviceManagerApi().queryIot(deviceId, productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A Handler used only for the delayed dust-collecting check in applyWorkState.
     */
    private static class PresenterHandler extends Handler {
        private final WeakReference<RobotMiddlePagePresenter> presenterRef;

        public PresenterHandler(RobotMiddlePagePresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 25 s dust-collecting check, so it cannot call applyWorkState after the
        // page is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reloads only when the new intent names a different device. It reads the arguments again,
     * cancels the old downloads, clears the three first-load gates, restores that device's room
     * plan flag, returns to whole-house mode and starts a fresh load from the idle view.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newDeviceId = intent.getStringExtra("device_id");
        if (!TextUtils.equals(deviceId, newDeviceId)) {
            onInitArguments(intent.getExtras());
            DownloadManager2.getInstance().cancelAll();
            mapReady = false;
            statusQueried = false;
            dataLoaded = false;
            if (!TextUtils.isEmpty(deviceId)) {
                autoCleanEnabled = SPUtils.getInstance().getBoolean(deviceId, false);
                hasCustomArea = true;
            }
            checkForceUpgrade();
            setTotalCleanMode();
            viewState = 100;
            showLoadingDialog();
        }
    }

    /**
     * The "power" string is the PowerManager system service name. The pause time is recorded only
     * when the screen is not interactive or the app is not in the foreground; otherwise
     * backgroundTime is set to 0, so leaving for another page of the app never triggers a rebuild.
     * Map animation and downloads stop in both cases.
     */
    @Override
    public void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getContext().getSystemService("power");
        LogUtils.info("342905",
                "isScreenOn:" + powerManager.isScreenOn() + " isInteractive:" + powerManager.isInteractive()
                + "  isForeGround:" + ViewUtils2.isAppForeground(getContext()));
        if (powerManager.isInteractive() && ViewUtils2.isAppForeground(getContext())) {
            backgroundTime = 0L;
        } else {
            backgroundTime = System.currentTimeMillis();
        }
        LogUtils.info("342905", "mAppBackTime " + backgroundTime);
        mapView.destroyAnim();
        DownloadManager2.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在后台超过一分钟后重建地图
        if (backgroundTime > 0L && System.currentTimeMillis() - backgroundTime > 60000L) {
            LogUtils.info("342905", "consumeTime: " + (System.currentTimeMillis() - backgroundTime));
            initMapView();
            dataLoaded = false;
            viewState = 0;
            mapETag = null;
            areaETag = null;
            pathETag = null;
        }
        checkForceUpgrade();
        // When data is already loaded, the stored state is applied again, since it may have been
        // skipped while hidden, and a property fetch restarts the polling timer.
        if (!dataLoaded) {
            showLoadingDialog();
        } else {
            applyWorkState(robotState, false);
            loadDeviceProperties();
        }
    }

    /**
     * Asks the cloud for download URLs of the files that the type needs, then downloads each new
     * file through DownloadManager2. ResultNotifier collects one local path per slot (map, area,
     * path), with "" for a file that is missing or unchanged, and passes them to loadMapFile. With
     * silence set, as for timer polls, a result of three empty values is dropped. The first load
     * passes false, so even an empty result reaches the handlers, which can then show the no-map
     * state.
     */
    private void downloadMapFiles(final int type, final boolean silence) {
        ResultNotifier resultNotifier = new ResultNotifier(type, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String value1, String value2, String value3) {
                if (silence && TextUtils.isEmpty(value1)
                        && TextUtils.isEmpty(value2)
                        && TextUtils.isEmpty(value3)) {
                    return;
                }
                loadMapFile(type, value1, value2, value3);
            }
        });
        enqueueTask("获取地图文件地址", new ResponseCallback() {

            @Override
            public ApiResult<List<GetMapFileAPI.FileElement>> onBackground() throws Exception {
                // Local robot files are cleared before the URLs are requested.
                MapFileLoader.clearRobotFiles(getContext());
                ArrayList<String> refIds = new ArrayList<>();
                if (type == 17) {
                    refIds.add(keys.mapUrl);
                    refIds.add(keys.areaInfo);
                    refIds.add(keys.trailInfo);
                    LogUtils.info("303828", "文件下载任务：TYPE_ALL");
                } else if (type == 19) {
                    refIds.add(keys.mapUrl);
                    refIds.add(keys.trailInfo);
                    LogUtils.info("303828", "文件下载任务：TYPE_MAP_PATH");
                } else if (type == 3) {
                    refIds.add(keys.trailInfo);
                    LogUtils.info("303828", "文件下载任务：TYPE_PATH");
                } else if (type == 18) {
                    refIds.add(keys.mapUrl);
                    refIds.add(keys.areaInfo);
                    LogUtils.info("303828", "文件下载任务：TYPE_MAP_AREA");
                }
                // The full set of three files gets 20 s and the smaller sets get 5 s.
                int timeout = 5 * 1000;
                if (type == 17) {
                    timeout = 20 * 1000;
                }
                return LfResult.success(RobotService.getMapFile(productId, deviceId, refIds, timeout));
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                // Error 3009 is treated as the device being offline rather than as a load error.
                if (errorResult.getCode() == 3009) {
                    showOfflineState();
                    return true;
                }
                if (!dataLoaded) {
                    showErrorState();
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                List<GetMapFileAPI.FileElement> elementList = (List<GetMapFileAPI.FileElement>) result.getData();
                for (GetMapFileAPI.FileElement element : elementList) {
                    if (TextUtils.equals(element.refId, keys.mapUrl) && TextUtils.isEmpty(element.downloadUrl)) {
                        //得到文件地址为空
                        LogUtils.info("303828", "地图文件为空");
                        resultNotifier.setFirst("");
                        continue;
                    }
                    if (TextUtils.equals(element.refId, keys.areaInfo) && TextUtils.isEmpty(element.downloadUrl)) {
                        //得到文件地址为空
                        LogUtils.info("303828", "区域文件为空");
                        resultNotifier.setSecond("");
                        continue;
                    }
                    if (TextUtils.equals(element.refId, keys.trailInfo) && TextUtils.isEmpty(element.downloadUrl)) {
                        //得到文件地址为空
                        LogUtils.info("303828", "路径文件为空");
                        resultNotifier.setThird("");
                        continue;
                    }
                    // An element whose non-empty eTag matches the stored tag of its own slot is
                    // reported as "".
                    // This keeps an unchanged file from being downloaded and parsed again.
                    if (TextUtils.equals(element.refId, keys.mapUrl) && !TextUtils.isEmpty(element.eTag) && TextUtils.equals(mapETag, element.eTag)) {
                        //地图文件未更新
                        LogUtils.info("303828", "地图文件未更新 tag=" + element.eTag);
                        resultNotifier.setFirst("");
                        continue;
                    }
                    if (TextUtils.equals(element.refId, keys.areaInfo) && !TextUtils.isEmpty(element.eTag) && TextUtils.equals(areaETag, element.eTag)) {
                        //区域文件未更新
                        LogUtils.info("303828", "区域文件未更新 tag=" + element.eTag);
                        resultNotifier.setSecond("");
                        continue;
                    }
                    if (TextUtils.equals(element.refId, keys.trailInfo) && !TextUtils.isEmpty(element.eTag) && TextUtils.equals(pathETag, element.eTag)) {
                        //路径文件未更新
                        LogUtils.info("303828", "路径文件未更新 tag=" + element.eTag);
                        resultNotifier.setThird("");
                        continue;
                    }
                    // The eTag travels as the task title, so that onComplete can store it as the
                    // slot's new tag.
                    DownloadTask2 task = new DownloadTask2.Builder()
                            .setTag(deviceId)
                            .setDir(productId)
                            .setUrl(element.downloadUrl)
                            .setTitle(element.eTag)
                            .build();
                    if (TextUtils.equals(element.refId, keys.mapUrl)) {
                        task.setFileName("map");
                        task.setKey(keys.mapUrl);
                    }
                    if (TextUtils.equals(element.refId, keys.areaInfo)) {
                        task.setFileName("area");
                        task.setKey(keys.areaInfo);
                    }
                    if (TextUtils.equals(element.refId, keys.trailInfo)) {
                        task.setFileName("path");
                        task.setKey(keys.trailInfo);
                    }
                    task.setPath(DownloadManager2.getInstance().filePath(getContext(), task));
                    task.setListener(new DownloadTask2.DownloadListener2() {

                        @Override
                        public void onError(Throwable e, String msg) {
                            LogUtils.info("303828", task.getFileName() + " download onFailure: " + msg);
                            // A task that fails with code 74383 is posted again with its state
                            // counter raised and its code set to 74381, until the counter reaches
                            // 3. For example, a task that starts at 0 is retried with 1, 2 and 3,
                            // and then given up. A task that is given up is removed, and its path
                            // is still passed to the notifier so the other slots can finish. Its
                            // eTag is not saved, so the next poll fetches it again.
                            if (task.getCode() == 74383 && task.getState() < 3) {
                                task.setState(task.getState() + 1);
                                task.setCode(74381);
                                DownloadManager2.getInstance().post(task);
                            } else {
                                DownloadManager2.getInstance().remove(task);
                                if (TextUtils.equals(task.getFileName(), "map")) {
                                    resultNotifier.setFirst(task.getPath());
                                } else if (TextUtils.equals(task.getFileName(), "area")) {
                                    resultNotifier.setSecond(task.getPath());
                                } else if (TextUtils.equals(task.getFileName(), "path")) {
                                    resultNotifier.setThird(task.getPath());
                                }
                            }
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onComplete(DownloadTask2 task) {
                            LogUtils.info("303828", task.getFileName() + " download success：" + task.getUrl());
                            if (TextUtils.equals(task.getFileName(), "map")) {
                                // The slot's eTag is updated only after a complete download, so an
                                // unchanged file is skipped on later polls.
                                mapETag = task.getTitle();
                                resultNotifier.setFirst(task.getPath());
                            } else if (TextUtils.equals(task.getFileName(), "area")) {
                                areaETag = task.getTitle();
                                resultNotifier.setSecond(task.getPath());
                            } else if (TextUtils.equals(task.getFileName(), "path")) {
                                pathETag = task.getTitle();
                                resultNotifier.setThird(task.getPath());
                            }

                        }
                    });
                    DownloadManager2.getInstance().submit(task);
                }
            }
        });
    }

    /**
     * Skipped while the cached device is marked offline. The forced-upgrade view is shown only
     * when the response says the device both can and must be upgraded, and failures are silent.
     */
    private void checkForceUpgrade() {
        if (device != null && "offline".equalsIgnoreCase(device.getStatus())) {
            return;
        }
        //检查最新版本
        enqueueTask("扫地机是否需要强制升级", new ResponseCallback() {
            @Override
            public ApiResult<GetIotDeviceVersion.Response> onBackground() throws Exception {
                GetIotDeviceVersion.Response response = ProviderRouter.getSaasProvider().getIotDeviceVersion(productId, deviceId, 20 * 1000);
                return LfResult.success(response);
            }

            @Override
            public void onSuccess(ApiResult result) {
                if (result.getData() != null) {
                    GetIotDeviceVersion.Response response = (GetIotDeviceVersion.Response) result.getData();
                    if (response.data != null) {
                        if (response.data.canBeUpgrade) {
                            if (response.data.forceUpgrade) {
                                getView().showSweepError();
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                return true;
            }
        });
    }

    /**
     * Sends the whole-house command with mode 3 when mapType is 400 and mode 0 otherwise, together
     * with the plan flag. The status is 0 while whole-house or point cleaning is running, 2 when
     * either of those is paused, and 1 otherwise. The values are copied into local variables, so
     * the anonymous callback uses the ones computed here. On result code 0 it applies state 1, or,
     * when starting, 9 for point mode and 12 otherwise.
     */
    private void sendFullCleanCommand() {
        int statusCode;
        if (SweeperStatusHelper.isGlobalCleaning(robotState) || SweeperStatusHelper.isPointCleaning(robotState)) {
            statusCode = 0;
        } else if (SweeperStatusHelper.isGlobalCleaningOrConnecting(robotState, mapType) || SweeperStatusHelper.isPointCleaningOrPausedError(robotState, mapType)) {
            statusCode = 2;
        } else {
            statusCode = 1;
        }
        int mode = 0;
        if (mapType == 400) {
            mode = 3;
        }
        int state = statusCode;
        int modeState = mode;
        enqueueTask("全屋清扫指令", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put(keys.cleanControlStatus, state);
                params.put(keys.cleanControlMode, modeState);
                params.put(keys.cleanControlPlan, autoCleanEnabled ? 1 : 0);
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanControl, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                Map<String, Object> resultData = (Map<String, Object>) result.getData();
                if (resultData == null) {
                    onFailure(null);
                    return;
                }
                int code = -1;
                if (resultData.containsKey(keys.cleanControlCode)) {
                    code = (int) resultData.get(keys.cleanControlCode);
                }
                if (code != 0) {
                    onFailure(null);
                    return;
                }
                if (state == 0) {
                    applyWorkState(1, false);
                } else {
                    // A start that succeeds with no map parsed switches to the idle view first.
                    if (!mapReady) {
                        showIdleState();
                    }
                    if (cleanMode == 400) {
                        applyWorkState(9, false);
                    } else {
                        applyWorkState(12, false);
                    }

                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * Sends the block-clean command with mode 2 and the plan flag fixed at 0, together with every
     * type 1 block drawn on the map as JSON. The status is 0 while blocks are being cleaned, 2
     * when paused with mapType 300, and 1 otherwise. On result code 0 it applies state 1 or 8.
     */
    private void sendAreaCleanCommand() {
        int state;
        if (SweeperStatusHelper.isBlocksCleaning(robotState)) {
            state = 0;
        } else if (SweeperStatusHelper.isPaused(robotState) && mapType == 300) {
            state = 2;
        } else {
            state = 1;
        }
        enqueueTask("划区清扫指令", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put(keys.cleanControlStatus, state);
                params.put(keys.cleanControlMode, 2);
                params.put(keys.cleanControlPlan, 0);
                ArrayList<SweepArea> blocks = mapView.getSweepbidArrayListByType(1);
                params.put(keys.cleanControlBlocksArea, JsonHelper.toJson(blocks));
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanControl, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                Map<String, Object> resultData = (Map<String, Object>) result.getData();
                if (resultData == null) {
                    onFailure(null);
                    return;
                }
                int code = -1;
                if (resultData.containsKey(keys.cleanControlCode)) {
                    code = (int) resultData.get(keys.cleanControlCode);
                }
                if (code != 0) {
                    onFailure(null);
                    return;
                }
                if (state == 0) {
                    applyWorkState(1, false);
                } else {
                    applyWorkState(8, false);
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * The current intent's extras are passed on unchanged. A bundle holding only the ids is built
     * only when the intent has no extras.
     */
    private void openForbidZoneEditor() {
        Intent intent = new Intent(getHostActivity(), ForbidEditActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            bundle.putString("product_id", productId);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * With enabled false, the command for the current mode is sent with no selection check. A
     * pause with a non-zero mapType resumes the same way. Otherwise room and block modes need at
     * least one pick, and without one they flag the empty count and show a hint instead of
     * sending. showSweepPaused runs only on this last path, even when the hint was shown.
     */
    @Override
    public void setAutoClean(boolean enabled) {
        if (!enabled) {
            if (cleanMode == 200) {
                sendSelectRoomsCommand();
            } else if (cleanMode == 300) {
                sendAreaCleanCommand();
            } else {
                sendFullCleanCommand();
            }
            return;
        }
        if (SweeperStatusHelper.isPaused(robotState) && mapType != 0) {
            if (cleanMode == 200) {
                sendSelectRoomsCommand();
            } else if (cleanMode == 300) {
                sendAreaCleanCommand();
            } else {
                sendFullCleanCommand();
            }
            return;
        }
        if (cleanMode == 200) {
            ArrayList<Integer> autoSorts = mapView.getSortAutoIds();
            if (autoSorts == null || autoSorts.size() == 0) {
                getView().setSideBrush(0, true);
                getView().showToastResource(R.string.sweeper_select_rooms_to_clean);
            } else {
                sendSelectRoomsCommand();
            }
        } else if (cleanMode == 300) {
            ArrayList<SweepArea> areas = mapView.getSweepbidArrayListByType(1);
            if (areas == null || areas.size() == 0) {
                getView().setDeepClean(0, true);
                getView().showToastResource(R.string.sweeper_add_blocks_to_clean);
            } else {
                sendAreaCleanCommand();
            }
        } else {
            sendFullCleanCommand();
        }
        getView().showSweepPaused();
    }

    /**
     * The level is compared with the clean-mode codes. While the robot is active or paused, the
     * value is passed to setSweepWater; otherwise it switches to room (200), block (300) or
     * whole-house mode. Nothing changes without a parsed map, or when the level equals the current
     * mode.
     */
    @Override
    public void setFanLevel(int level) {
        if (cleanMode == level) {
            return;
        }
        if (!mapReady) {
            getView().showToastResource(R.string.sweeper_blank_map_edit_tips);
            return;
        }
        if (SweeperStatusHelper.isActiveOrPaused(robotState, mapType)) {
            getView().setSweepWater(level);
        } else if (level == 200) {
            setAutoCleanMode();
        } else if (level == 300) {
            setAreaCleanMode();
        } else {
            setTotalCleanMode();
        }
    }

    /**
     * While cleaning, it first sends status 0 with mode 0 and plan 0, and opens the forbid-zone
     * editor only after result code 0, having applied state 1 locally. When the robot is not
     * cleaning, the editor opens at once.
     */
    @Override
    public void showStartButton() {
        if (SweeperStatusHelper.isCleaning(robotState)) {
            enqueueTask("暂停清扫", new ResponseCallback(getDialog()) {
                @Override
                public ApiResult<Map<String, Object>> onBackground() throws Exception {
                    Map<String, Object> params = new HashMap<>();
                    params.put(keys.cleanControlStatus, 0);
                    params.put(keys.cleanControlMode, 0);
                    params.put(keys.cleanControlPlan, 0);
                    return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanControl, params, 20 * 1000));
                }

                @Override
                public void onSuccess(ApiResult result) {
                    Map<String, Object> resultData = (Map<String, Object>) result.getData();
                    if (resultData == null) {
                        onFailure(null);
                        return;
                    }
                    int code = -1;
                    if (resultData.containsKey(keys.cleanControlCode)) {
                        code = (int) resultData.get(keys.cleanControlCode);
                    }
                    if (code != 0) {
                        onFailure(null);
                        return;
                    }
                    applyWorkState(1, false);
                    openForbidZoneEditor();
                }

                @Override
                public boolean onFailure(ApiResult errorResult) {
                    getView().showToastResource(R.string.sweeper_operation_failed);
                    return true;
                }
            });
        } else {
            openForbidZoneEditor();
        }
    }

    /**
     * Sends status 3 with mode 0 and plan 0. On success it applies state 0 with keepCurrentMode,
     * which sets mapType to 0, and then selects the mode given by the caller, with whole-house as
     * the fallback.
     */
    @Override
    public void stopClean(int mode) {
        enqueueTask("停止清扫", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put(keys.cleanControlStatus, 3);
                params.put(keys.cleanControlMode, 0);
                params.put(keys.cleanControlPlan, 0);
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.cleanControl, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                Map<String, Object> resultData = (Map<String, Object>) result.getData();
                if (resultData == null) {
                    onFailure(null);
                    return;
                }
                int code = -1;
                if (resultData.containsKey(keys.cleanControlCode)) {
                    code = (int) resultData.get(keys.cleanControlCode);
                }
                if (code != 0) {
                    onFailure(null);
                    return;
                }
                applyWorkState(0, true);
                if (mode == 200) {
                    setAutoCleanMode();
                } else if (mode == 300) {
                    setAreaCleanMode();
                } else {
                    setTotalCleanMode();
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * Opens the switches panel. Rooms are offered only when the defaulted room list is not empty,
     * and nothing opens without a parsed map.
     */
    @Override
    public void hideStartButton() {
        if (!mapReady) {
            getView().showToastResource(R.string.sweeper_blank_map_edit_tips);
            return;
        }
        boolean showAuto = autoAreasWithDefaults != null && autoAreasWithDefaults.size() > 0;
        boolean isCleaning = SweeperStatusHelper.isActiveOrPaused(robotState, mapType);
        getView().setSweepSwitches(null, menuEnabled, showAuto, isCleaning, autoCleanEnabled);
    }

    /**
     * Toggles docking: a docking robot is sent backCharging false, and any other robot true.
     * isDocking is read before the task is queued, and on success it applies state 13 or 2 to
     * match.
     */
    @Override
    public void showPausedState() {
        boolean isDocking = SweeperStatusHelper.isDocking(robotState);
        enqueueTask("回充指令", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                HashMap<String, Object> params = new HashMap<>();
                params.put(keys.backCharging, !isDocking);
                return LfResult.success(RobotService.changeIotState(deviceId, productId, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                if (isDocking) {
                    applyWorkState(13, false);
                } else {
                    applyWorkState(2, false);
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * Starts a full load, showing the idle view first unless the page is already working. If the
     * product's thing model is cached in memory, the four loads start at once. Otherwise a
     * background task tries the model stored in SPUtils and then the network, refreshes
     * DeviceStatusCache so the keys resolve, and starts the loads from onSuccess. If no usable
     * model is found, the error view is shown.
     */
    @Override
    public void showLoadingDialog() {
        if (viewState != 101) {
            showIdleState();
        }
        com.mm.android.robot.identifier.ThingModelParser manager = com.mm.android.robot.identifier.ThingModelParser.getInstance();
        ThingModel model = manager.getThingModel(productId);
        if (isThingModelComplete(model)) {
            //有内存缓存
            LogUtils.info("303828", "加载内存物模型");
            loadDeviceProperties();
            queryCleanStatus();
            downloadMapFiles(17, false);
            loadLocalAlarmList();
        } else {
            enqueueTask("解析物模型", new ResponseCallback() {

                @Override
                public ApiResult<Boolean> onBackground() throws Exception {
                    ThingModelParser temp = new ThingModelParser();
                    final String md5 = SPUtils.getInstance().getString("robot_module_thing_model_md5" + productId, "");
                    final String defModule = SPUtils.getInstance().getString("robot_module_thing_model_info" + productId, "");
                    // A stored model returns TRUE, meaning it came from local storage. onSuccess
                    // then also calls updateThingModel to fetch a newer one in the background.
                    if (!TextUtils.isEmpty(defModule)) {
                        manager.putThingModel(productId, temp.parseModel(defModule));
                        LogUtils.info("303828", "加载缓存物模型");
                    }
                    if (isThingModelComplete(manager.getThingModel(productId))) {
                        DeviceStatusCache.getInstance().refresh(productId);
                        return LfResult.success(Boolean.TRUE);
                    }
                    //获取网络物模型
                    GetModelInfo.Response response = ProviderRouter.getSaasProvider().getModelInfo(productId, md5, 20 * 1000);
                    if (response.data != null && !TextUtils.isEmpty(response.data.md5) && !TextUtils.isEmpty(response.data.modelJson)) {
                        SPUtils.getInstance().put("robot_module_thing_model_md5" + productId, response.data.md5);
                        SPUtils.getInstance().put("robot_module_thing_model_info" + productId, response.data.modelJson);
                        manager.putThingModel(productId, temp.parseModel(response.data.modelJson));
                        LogUtils.info("303828", "加载远程物模型");
                    }
                    if (isThingModelComplete(manager.getThingModel(productId))) {
                        DeviceStatusCache.getInstance().refresh(productId);
                        return LfResult.success(Boolean.FALSE);
                    }
                    return LfResult.failureWithMsg(-1, "物模型加载失败");
                }

                @Override
                public void onSuccess(ApiResult result) {
                    super.onSuccess(result);
                    boolean isDefaultModule = (boolean) result.getData();
                    if (isDefaultModule) {
                        updateThingModel();
                    }
                    loadDeviceProperties();
                    queryCleanStatus();
                    downloadMapFiles(17, false);
                    loadLocalAlarmList();

                }

                @Override
                public boolean onFailure(ApiResult errorResult) {
                    getView().updateSweep();
                    return true;
                }
            });
        }
    }

    /**
     * Fetches the model in the background using the stored md5. The new model replaces the cached
     * one and the keys are refreshed only when it parses into a complete model. An empty response
     * counts as success with no change.
     */
    private void updateThingModel() {
        enqueueTask("更新物模型", new ResponseCallback() {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                final String md5 = SPUtils.getInstance().getString("robot_module_thing_model_md5" + productId);
                //获取网络物模型
                GetModelInfo.Response response = ProviderRouter.getSaasProvider().getModelInfo(productId, md5, 20 * 1000);
                if (response.data != null && !TextUtils.isEmpty(response.data.md5) && !TextUtils.isEmpty(response.data.modelJson)) {
                    ThingModelParser temp = new ThingModelParser();
                    ThingModel model = temp.parseModel(response.data.modelJson);
                    if (isThingModelComplete(model)) {
                        SPUtils.getInstance().put("robot_module_thing_model_md5" + productId, response.data.md5);
                        SPUtils.getInstance().put("robot_module_thing_model_info" + productId, response.data.modelJson);
                        com.mm.android.robot.identifier.ThingModelParser.getInstance().putThingModel(productId, model);
                        DeviceStatusCache.getInstance().refresh(productId);
                    } else {
                        return LfResult.failureWithMsg(-1, "物模型更新失败");
                    }
                }
                return LfResult.success(Boolean.FALSE);
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                LogUtils.info("303828", "物模型是否有更新：" + result.getData());
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                return true;
            }
        });
    }

    /**
     * While active or paused, only a tip is shown; otherwise the dock toggle is sent.
     * showSweepPaused runs in both cases.
     */
    @Override
    public void showNoMap() {
        if (SweeperStatusHelper.isActiveOrPaused(robotState, mapType)) {
            getView().showSweepTip();
        } else {
            showPausedState();
        }
        getView().showSweepPaused();
    }

    /**
     * Calls the dust service with no parameters. Any success applies state 11 without reading the
     * response.
     */
    @Override
    public void showFinish() {
        enqueueTask("集尘指令", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<SetService.Response> onBackground() throws Exception {
                HashMap<String, Object> params = new HashMap<>();
                SetService.Response response = ProviderRouter.getSaasProvider().setServiceWithMap(deviceId, productId, keys.dust, params, 20 * 1000);
                return LfResult.success(response);
            }

            @Override
            public void onSuccess(ApiResult result) {
                applyWorkState(11, false);
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }
        });
    }

    /**
     * Builds the RN settings URL from the device's product and device ids, the app language, the
     * share status and the account name. If the device is not cached yet, it is loaded here, and
     * "" is returned when there is still none.
     */
    @Override
    public String getCurrentMode() {
        if (device == null) {
            try {
                device = ProviderRouter.getDeviceManagerApi().queryIot(deviceId, productId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (device == null) {
            return "";
        }
        //设置跳转到RN
        StartRNSettingModule module = new StartRNSettingModule();
        module.setModuleKey(device.getProductId());
        module.setProductId(device.getProductId());
        module.setUnpack(true);
        StartRNExtendParam extendParam = new StartRNExtendParam();
        extendParam.setDeviceId(device.getDeviceId());
        extendParam.setProductId(device.getProductId());
        extendParam.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
        extendParam.setShareStatus(device.getShareStatus());
        extendParam.setAccount(ProviderRouter.getAccountService().getAccountName());
        module.setExtendParam(extendParam);
        return module.getUrl();
    }

    /**
     * Adds a block only in block mode, with at most 9: when 9 or more are already drawn, the limit
     * toast is shown instead.
     */
    @Override
    public void showCleanPlan() {
        if (cleanMode != 300) {
            return;
        }
        ArrayList<SweepArea> blocks = mapView.getSweepbidArrayListByType(1);
        if (blocks != null && blocks.size() >= 9) {
            getView().showToast(BasePresenter2.getString(R.string.sweeper_zoon_max_limit_tips));
        } else {
            mapView.addSweepArea(BasePresenter2.getString(R.string.sweeper_log_area_mode), true, 1, "", 1f, 1f);
        }
    }

    /**
     * Opens the clean-plan page with the current fan, water and mop defaults added to the
     * forwarded extras, so that page starts from the device's values.
     */
    @Override
    public void showChargingState() {
        Intent intent = new Intent(getHostActivity(), CleanPlanActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            bundle.putString("product_id", productId);
        }
        bundle.putInt("robot_default_fan_level", fanLevel);
        bundle.putInt("robot_default_water", waterLevel);
        bundle.putInt("robot_mop_enable", mopEnabled);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public LdSweepMap getMapView() {
        return mapView;
    }

    @Override
    public int getBatteryLevel() {
        return cleanMode;
    }

    /**
     * Saves the room plan flag for the device. Turning it on also turns the fan/water labels back
     * on before the map options are redrawn.
     */
    @Override
    public void setCleanEnabled(boolean enabled) {
        autoCleanEnabled = enabled;
        if (!TextUtils.isEmpty(deviceId)) {
            SPUtils.getInstance().put(deviceId, autoCleanEnabled);
        }
        getView().setSweepOptions(autoCleanEnabled, true);
        if (enabled) {
            fanAndWaterEnabled = true;
        }
        refreshAutoCleanView();
        refreshMapOptions();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stores the alarm as read in the local store. Its id is then in localAlarmMap on the next
     * loadLocalAlarmList, so the cloud lookup will not show it again.
     */
    @Override
    public void showDeviceInfo(String alarmId, String errorCode) {
        DHIotAlarmMessage alarm = new DHIotAlarmMessage();
        alarm.setDeviceId(deviceId);
        alarm.setProductId(productId);
        alarm.setAlarmId(alarmId);
        alarm.setMessage(errorCode);
        alarm.setRead(1);
        alarmRepository.create3(alarm);
    }

    /**
     * Sends both levels with every call, and -1 means keep the current value; for example, (-1, 3)
     * with waterLevel 1 sends water 1 and wind 3. The parameters hide the fields, hence the
     * explicit this prefix. On result code 0, only the changed defaults are saved, and the rooms
     * are defaulted again, so areas with their own levels keep them. On failure, the sheet gets
     * the old levels and a null room list.
     */
    @Override
    public void setProgress(final int waterLevel, final int fanLevel) {
        enqueueTask("设置通用方案", new ResponseCallback() {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> params = new HashMap<>();
                if (waterLevel != -1) {
                    params.put(keys.waterLevel, waterLevel);
                } else {
                    params.put(keys.waterLevel, RobotMiddlePagePresenter.this.waterLevel);
                }
                if (fanLevel != -1) {
                    params.put(keys.windLevel, fanLevel);
                } else {
                    params.put(keys.windLevel, RobotMiddlePagePresenter.this.fanLevel);
                }
                return LfResult.success(RobotService.invokeIotService(deviceId, productId, keys.windWater, params, 20 * 1000));
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                Map<String, Object> resultData = (Map<String, Object>) result.getData();
                if (resultData == null) {
                    onFailure(LfResult.failureWithMsg(-1, ""));
                    return;
                }
                int code = -1;
                if (resultData.containsKey(keys.windWaterCode)) {
                    code = (int) resultData.get(keys.windWaterCode);
                }
                if (code == 0) {
                    if (fanLevel != -1) {
                        RobotMiddlePagePresenter.this.fanLevel = fanLevel;
                    }
                    if (waterLevel != -1) {
                        RobotMiddlePagePresenter.this.waterLevel = waterLevel;
                    }
                    mapView.setUniversalCase(1, RobotMiddlePagePresenter.this.fanLevel, RobotMiddlePagePresenter.this.waterLevel);
                    // The old defaulted list is kept when cloning returns null.
                    ArrayList<SweepArea> areas = cloneAreasWithDefaults(autoAreas);
                    if (areas != null) {
                        autoAreasWithDefaults = areas;
                        mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
                    }
                    getView().showSweepAreas(RobotMiddlePagePresenter.this.fanLevel, RobotMiddlePagePresenter.this.waterLevel, autoAreasWithDefaults);
                } else {
                    onFailure(LfResult.failureWithMsg(-1, ""));
                }
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToast(BasePresenter2.getString(R.string.sweeper_operation_failed));
                getView().showSweepAreas(RobotMiddlePagePresenter.this.fanLevel, RobotMiddlePagePresenter.this.waterLevel, null);
                return true;
            }
        });

    }

    /**
     * Reads the fan and water levels again, falling back to 2 and 1 without the clamp used in
     * loadDeviceProperties, and updates the defaults and rooms only when something changed. It
     * then opens the settings sheet with the current plan, mode and level state. isDeep is true in
     * block and point modes.
     */
    @Override
    public void resetView() {
        runTask(new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                List<String> keyList = new ArrayList<>();
                keyList.add(keys.windPower);
                keyList.add(keys.waterValue);
                GetPropertiesAPI.ResponseData responseData = RobotService.getProperties(deviceId, productId, keyList, 10 * 1000);
                if (responseData != null && responseData.properties != null) {
                    return LfResult.success(responseData.properties);
                }
                throw new BusinessException(9);
            }

            @Override
            public boolean onFailure(ApiResult errorResult) {
                getView().showToastResource(R.string.sweeper_operation_failed);
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                if (result.getData() == null) {
                    return;
                }
                Map<String, Object> responses = (Map<String, Object>) result.getData();
                if (responses != null) {
                    int fanLevel = 2;
                    if (responses.containsKey(keys.windPower)) {
                        fanLevel = (int) responses.get(keys.windPower);
                    }
                    int waterLevel = 1;
                    if (responses.containsKey(keys.waterValue)) {
                        waterLevel = (int) responses.get(keys.waterValue);
                    }
                    if (RobotMiddlePagePresenter.this.fanLevel != fanLevel
                            || RobotMiddlePagePresenter.this.waterLevel != waterLevel) {

                        RobotMiddlePagePresenter.this.fanLevel = fanLevel;
                        RobotMiddlePagePresenter.this.waterLevel = waterLevel;
                        mapView.setUniversalCase(1, RobotMiddlePagePresenter.this.fanLevel, RobotMiddlePagePresenter.this.waterLevel);
                        ArrayList<SweepArea> areas = cloneAreasWithDefaults(autoAreas);
                        if (areas != null) {
                            autoAreasWithDefaults = areas;
                            mapView.setAutoAreaInfo(autoAreasWithDefaults, true);
                        }
                    }
                }
                boolean showAuto = autoAreasWithDefaults != null && autoAreasWithDefaults.size() > 0;
                boolean isCleaning = SweeperStatusHelper.isActiveOrPaused(robotState, mapType);
                boolean isDeep = cleanMode == 300 || cleanMode == 400;
                getView().showSweepMap(showAuto, autoCleanEnabled, isDeep, isCleaning, RobotMiddlePagePresenter.this.fanLevel,
                        RobotMiddlePagePresenter.this.waterLevel, mopEnabled == 1, hasCustomArea, sweepMap, autoAreasWithDefaults);
            }
        });
    }

    /**
     * Applies a partial property push, so each value is used only when its key is present.
     * workMode is reset to -1 first, and setAreaSize is called only when at least one of power,
     * area or time is present. A state of -1, or one equal to robotState, is ignored, so repeated
     * pushes do not redraw the page.
     */
    @Override
    public void setSweepMode(Map<String, Object> properties) {
        workMode = -1;
        if (properties.containsKey(keys.power)) {
            workMode = (int) properties.get(keys.power);
        }
        int areaSize = -1;
        if (properties.containsKey(keys.cleanArea)) {
            areaSize = (int) properties.get(keys.cleanArea);
        }
        int duration = -1;
        if (properties.containsKey(keys.cleanTime)) {
            duration = (int) properties.get(keys.cleanTime);
        }
        if (workMode != -1 || areaSize != -1 || duration != -1) {
            getView().setAreaSize(workMode, areaSize, duration);
        }
        if (properties.containsKey(keys.mopEnable)) {
            applyMopConfig((int) properties.get(keys.mopEnable));
            refreshMapOptions();
        }
        if (properties.containsKey(keys.workStatus)) {
            int state = (int) properties.get(keys.workStatus);
            if (state != -1 && state != robotState) {
                applyWorkState(state, false);
            }
        }
    }

}
