/*
 * Drives a robot map screen for viewing and editing forbidden zones, virtual walls and
 * mop-forbidden zones. On create it builds the map widget, reads the current trail path id and
 * work status from the device, then fetches three file URLs (map, areas, path), downloads them,
 * and parses them on a background task. The parsed areas, auto areas and path points are kept in
 * fields and pushed into the widget when it reports the map is set. Widget callbacks are turned
 * into handler messages that refresh tips, counts and edit state. Area changes are serialized to
 * JSON and sent back to the device as one property.
 */
package com.mm.android.robot.presenter;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.api.GetPropertiesAPI;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.DeviceControlView;
import com.mm.android.robot.contract.MapEditView;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapController;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.model.EmptyModelD;
import com.mm.android.robot.status.SweeperStatusHelper;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SweepMapPresenter extends BasePresenter2<MapEditView> implements DeviceControlView {

    /**
     * 20 * 1000 = 20000, passed as the timeout to each remote call in this presenter: properties
     * read, map file listing and the area save.
     */
    private final int MAX_TIMEOUT = 20 * 1000;
    /**
     * Last known auto areas and forbid areas; a load whose bean lacks a list keeps the previous
     * one, and buildAreaJson replaces forbidAreas with a copy of what it sends.
     */
    private ArrayList<SweepArea> autoAreas;
    private ArrayList<SweepArea> forbidAreas;

    private long mapId = 0;
    private SweepPath currentPath;
    private SweepPath hisPath;
    private boolean isDirty;
    private boolean isEditingArea;
    private boolean isAddingArea = false;
    private String deviceId = "";
    private String productId = "";
    final DeviceStatusCache keys = DeviceStatusCache.getInstance();
    /**
     * Trail path id read from the device; used by applyMapBean to parse the current path out of
     * the map file when no path has been parsed yet.
     */
    private String pathId;

    /**
     * One list reused for the whole screen and handed to the widget on every map completion, so it
     * is cleared and refilled rather than replaced.
     */
    private final ArrayList<Point> pathPoints = new ArrayList<>();

    private SweepMapController mapWidget;
    /**
     * Device work status; stays -1 when the status key is absent, which applyMapBean treats like
     * any non-charging value.
     */
    private int robotState = -1;
    /**
     * Handler holds the presenter only weakly; onDestroy removes its pending messages.
     */
    private final SweepMapHandler handler = new SweepMapHandler(this);

    private EmptyModelD model;

    public SweepMapPresenter(MapEditView view) {
        super(view);
        model = new EmptyModelD();
    }

    /**
     * Application lifecycle
     */

    @Override
    public void onCreate(Bundle saved, Bundle persisted) {
        // Widget creation comes first because resetDevice's chain ends in applyMapBean, which
        // returns early while mapWidget is null.
        super.onCreate(saved, persisted);
        initMapWidget();
        getView().updateMap();
        resetDevice();
    }

    @Override
    public void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        // With null arguments both ids keep their empty-string defaults; with a Bundle missing a
        // key, getString returns null instead.
        if(arguments == null) return;
        productId = arguments.getString("product_id");
        deviceId = arguments.getString("device_id");
    }

    @Override
    public void resetDevice() {
        // Reads the trail path id and work status together; the map URL fetch is started from this
        // callback's onAfterCall so it follows the property request rather than running alongside
        // it.
        enqueueTask("当前路径和属性", new ResponseCallback() {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                List<String> keys = new ArrayList<>();
                keys.add(SweepMapPresenter.this.keys.trailPath);
                keys.add(SweepMapPresenter.this.keys.workStatus);

                GetPropertiesAPI.ResponseData response =
                        RobotService.getProperties(deviceId, productId, keys, MAX_TIMEOUT);

                // A missing response or property map is turned into a failure instead of a success
                // with null data.
                if(response == null || response.properties == null)
                    throw new BusinessException(9);

                return LfResult.success(response.properties);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);

                if(result.getData() == null)
                    return;

                Map<String, Object> data = (Map<String, Object>) result.getData();

                LogUtils.debug("303828", "获取的路径属性：" + new Gson().toJson(data));

                if(data != null) {
                    // The status value is unboxed by the int cast, so it must arrive as an Integer
                    // when the key is present.
                    robotState = data.containsKey(keys.workStatus) ? (int)data.get(keys.workStatus) : -1;

                    // Only a fastjson JSONArray whose first element is a String yields a path id;
                    // any other shape leaves pathId unchanged.
                    if (data.get(keys.trailPath) instanceof JSONArray) {
                        JSONArray paths = (JSONArray) data.get(keys.trailPath);
                        if(paths != null && paths.size() > 0 && paths.get(0) instanceof String)
                            pathId = paths.getString(0);
                    }
                }
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
                fetchMapFileUrls(17);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Each returned file URL becomes a download task whose local path is passed to the notifier by
     * file name; the notifier's listener forwards the three paths to loadMapFile.
     */
    private void fetchMapFileUrls(int code) {
        ResultNotifier notifier = new ResultNotifier(code, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String mapUrl, String areasUrl, String pathUrl) {
                loadMapFile(code, mapUrl, areasUrl, pathUrl);
            }
        });

        enqueueTask("获取地图文件地址", new ResponseCallback() {
            @Override
            public ApiResult<List<GetMapFile.Response.FileUrlResponseData>> onBackground() throws Exception {
                ArrayList<String> keys = new ArrayList<>();
                keys.add(SweepMapPresenter.this.keys.mapUrl);
                keys.add(SweepMapPresenter.this.keys.areaInfo);
                keys.add(SweepMapPresenter.this.keys.trailInfo);
                return LfResult.success(ProviderRouter.getSaasProvider().listMapFiles(productId, deviceId, keys, MAX_TIMEOUT));
            }

            @Override
            public boolean onFailure(ApiResult result) {
                getView().refreshMap();
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);

                List<GetMapFile.Response.FileUrlResponseData> datas = (List<GetMapFile.Response.FileUrlResponseData>) result.getData();
                // Tasks are named by matching refId against the three requested keys; an entry
                // matching none has no file name and its result is passed to no notifier slot.
                for(GetMapFile.Response.FileUrlResponseData data : datas) {
                    final DownloadTask2 task = new DownloadTask2.Builder()
                            .setDir(deviceId)
                            .setTag(productId)
                            .setUrl(data.downloadUrl)
                            .setTitle(data.eTag).build();

                    if(TextUtils.equals(data.refId, keys.mapUrl)) {
                        task.setFileName("map");
                        task.setKey(DeviceStatusCache.getInstance().mapUrl);
                    }

                    if(TextUtils.equals(data.refId, keys.areaInfo)) {
                        task.setFileName("area");
                        task.setKey(DeviceStatusCache.getInstance().areaInfo);
                    }

                    if(TextUtils.equals(data.refId, keys.trailInfo)) {
                        task.setFileName("path");
                        task.setKey(SweepMapPresenter.this.keys.trailInfo);
                    }

                    task.setPath(DownloadManager2.getInstance().filePath(getContext(), task));

                    task.setListener(new DownloadTask2.DownloadListener2() {
                        @Override
                        public void onError(Throwable t, String e) {
                            // A task with code 74383 is re-posted with its state raised by one;
                            // once the state reaches 3 it is removed like any other error, e.g.
                            // states 0, 1 and 2 retry and 3 stops.
                            if(task.getCode() == 74383 && task.getState() < 3) {
                                task.setState(task.getState() + 1);
                                task.setCode(74381);
                                DownloadManager2.getInstance().post(task);
                            }
                            else {
                                // A failed download still hands its expected local path to the
                                // notifier, so the slot for that file is filled either way.
                                DownloadManager2.getInstance().remove(task);

                                if(TextUtils.equals(task.getFileName(), "map")) {
                                    notifier.setFirst(task.getPath());
                                }
                                else if(TextUtils.equals(task.getFileName(), "area")) {
                                    notifier.setSecond(task.getPath());
                                }
                                else if(TextUtils.equals(task.getFileName(), "path")) {
                                    notifier.setThird(task.getPath());
                                }
                            }
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onComplete(DownloadTask2 task) {
                            // Completed tasks are removed from the manager before their path is
                            // reported, mirroring the error branch.
                            DownloadManager2.getInstance().remove(task);

                            if(TextUtils.equals(task.getFileName(), "map")) {
                                notifier.setFirst(task.getPath());
                            }
                            else if(TextUtils.equals(task.getFileName(), "area")) {
                                notifier.setSecond(task.getPath());
                            }
                            else if(TextUtils.equals(task.getFileName(), "path")) {
                                notifier.setThird(task.getPath());
                            }
                        }
                    });

                    DownloadManager2.getInstance().start(task);
                }
            }
        });
    }

    /**
     * Parses the three downloaded files off the main thread; on success the bean goes to
     * applyMapBean, on failure the view is only refreshed.
     */
    private void loadMapFile(int code, String mapUrl, String areasUrl, String pathUrl) {
        enqueueTask("解析地图文件", new ResponseCallback() {
                    @Override
                    public ApiResult<MapBean> onBackground() {
                        return MapFileLoader.loadFiles(mapUrl, areasUrl, pathUrl);
                    }

                    @Override
                    public boolean onFailure(ApiResult result) {
                        getView().refreshMap();
                        return true;
                    }

                    @Override
                    public void onSuccess(ApiResult result) {
                        super.onSuccess(result);
                        MapBean mapBean = (MapBean) result.getData();

                        LogUtils.debug("303828", " 地图信息：" + JsonHelper.toJson(mapBean.getSweepMap()));
                        LogUtils.debug("303828", " 区域信息：" + JsonHelper.toJson(mapBean.getAreas()));
                        applyMapBean((MapBean) result.getData());
                    }
                });
    }

    /**
     * Chooses the tip pair from the area's forbid type: null gives the default add tip, "all"
     * named "wall" gives the wall tip, other "all" gives the zone tip, "mop" the mop tip, and any
     * other type leaves the tip unchanged.
     */
    private void showForbidAreaTip(SweepArea targetArea) {
        if(targetArea == null) {
            getView().setRoomInfo(getString(R.string.sweeper_forbid_area_add_tip), getString(R.string.sweeper_forbid_area_add_recharge_tip), false);
            return;
        }

        // 标注虚拟墙
        if(TextUtils.equals("all", targetArea.getForbidType()) && TextUtils.equals("wall", targetArea.getName())) {
            getView().setRoomInfo(getString(R.string.sweeper_add_vitual_wall_main_tip), getString(R.string.sweeper_add_vitual_wall_sub_tip), false);
        }

        // 标注禁区
        else if (TextUtils.equals("all", targetArea.getForbidType())) {
            getView().setRoomInfo(getString(R.string.sweeper_add_forbid_zone_main_tip), getString(R.string.sweeper_add_forbid_zone_sub_tip), false);
        }

        // 标注拖地禁区
        else if (TextUtils.equals("mop", targetArea.getForbidType()))
            getView().setRoomInfo(getString(R.string.sweeper_add_mop_forbid_zone_main_tip), getString(R.string.sweeper_add_mop_forbid_zone_sub_tip), false);
    }

    /**
     * Configures the widget once and routes its callbacks into handler messages so tip and count
     * updates run through one place.
     */
    private void initMapWidget() {
        mapWidget = new LdSweepMapWrapper(getContext());
        getView().addMapView(mapWidget.getMapView());

        mapWidget.setType(3);
        mapWidget.setEditForbidArea(true);
        mapWidget.setPathColor("#00000000");       //不显示路径
        mapWidget.setMapColors(
                getString(R.color.map_bg),
                getString(R.color.map_bound),
                getString(R.color.map_inside));
        mapWidget.setHideActiveArea(MapConfig.HideActiveArea.ALL);

        // Only the stored value "squareFeet" selects feet; a missing preference falls back to
        // "squareMeter" and so to meters.
        if (TextUtils.equals(com.blankj.utilcode.util.SPUtils.getInstance().getString("robot_module_measure_unit", "squareMeter"), "squareFeet"))
            mapWidget.setUnits(MapConfig.Units.FOOT);
        else
            mapWidget.setUnits(MapConfig.Units.METER);

        mapWidget.setOnMapListener(new SweepMapListenerAdapter() {

            @Override
            public void clickMapOutSide() {
                super.clickMapOutSide();
                LogUtils.debug("303828", "clickMapOutSide");
            }

            @Override
            public void clickSweepArea(SweepArea area, boolean isRemote) {
                super.clickSweepArea(area, isRemote);

                // Local clicks become message 2 and remote ones message 4; the clicked area
                // travels in obj for the handler to cast back.
                Message msg = new Message();
                msg.obj = area;
                if(isRemote)
                    msg.what = 4;
                else
                    msg.what = 2;

                handler.sendMessage(msg);
            }

            @Override
            public void onDeleteSweepArea() {
                super.onDeleteSweepArea();
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onSetMapComplete() {
                super.onSetMapComplete();
                LogUtils.debug("303828", "onSetMapComplete");
                // Stops pushing data into the widget when the activity is already finishing.
                if(mapWidget == null || getBaseActivity().isFinishing()) return;

                // Areas and path points are re-applied on every map completion, since a new map is
                // set before these lists are drawn; message 1 then refreshes tip, count and edit
                // state.
                if(forbidAreas != null) {
                    mapWidget.setSweepArrayList(forbidAreas);
                }

                if(autoAreas != null) {
                    mapWidget.setAutoAreaInfo(autoAreas, true);
                }

                mapWidget.setSweepPath(pathPoints);
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Mirrors the widget's edited flag onto the view's editable state after each refresh message.
     */
    private void refreshEditState() {
        LogUtils.debug("303828", "禁区是否编辑：" + mapWidget.getAreaIsEdited());
        if(mapWidget.getAreaIsEdited())
            getView().setEditable(true);
        else
            getView().setEditable(false);
    }

    /**
     * Prefers the current path; otherwise takes at most the first 256 points of the history path,
     * e.g. 300 points gives 256, while 100 gives all 100; with neither path available the previous
     * points stay.
     */
    private void updatePathPoints() {
        if(currentPath != null && currentPath.getPointArrayList() != null) {
            pathPoints.clear();
            pathPoints.addAll(currentPath.getPointArrayList());
        }
        else if(hisPath != null && hisPath.getPointArrayList() != null) {
            pathPoints.clear();
            ArrayList<Point> paths = hisPath.getPointArrayList();
            if(paths.size() > 256)
                pathPoints.addAll(paths.subList(0, 256));
            else
                pathPoints.addAll(paths);
        }
    }

    /**
     * Applies a parsed bean: a missing map only refreshes the view, otherwise the map id, area
     * lists and paths are updated before the map is set on the widget.
     */
    private void applyMapBean(MapBean bean) {
        if(mapWidget == null)
            return;

        if(bean.getSweepMap() == null) {
            getView().refreshMap();
            return;
        }

        SweepMap currentMap = bean.getSweepMap();

        //加载地图后清空界面并显示
        getView().resetMap();

        // 更新地图id
        mapId = currentMap.getMapId();


        // Null lists in the bean leave the previous values in place rather than clearing them.
        if(bean.getAreas() != null)
            forbidAreas = bean.getAreas();

        if(bean.getAutoAreas() != null)
            autoAreas = bean.getAutoAreas();

        if(bean.getHisPath() != null)
            hisPath = bean.getHisPath();

        // 前面 无法正确解析 路径文件的情况下，当地图和pathId不为空，尝试解析地图文件来获取
        if(currentPath == null && pathId != null) {
            currentPath = MapFileLoader.parsePath(currentMap, pathId);
            LogUtils.debug("303828", "当前路径：" + JsonHelper.toJson(currentPath));
        }

        // 计算路径坐标
        updatePathPoints();

        // 设置当前路径id
        mapWidget.setPathId(currentMap.getPathId());

        // The map is set before the robot state, and its completion callback draws the stored
        // areas and path points.
        mapWidget.setSweepMap(currentMap);
        if(SweeperStatusHelper.isCharging(robotState))
            mapWidget.setRobotState(MapConfig.RobotState.CHARGING);
        else
            mapWidget.setRobotState(MapConfig.RobotState.NORMAL);
    }

    /**
     * Message handler
     */

    public static class SweepMapHandler extends Handler {

        /**
         * Static class with a weak reference so queued messages do not keep the presenter alive;
         * messages arriving after it is collected are dropped.
         */
        private final WeakReference<SweepMapPresenter> mapPresenterRef;

        public SweepMapHandler(SweepMapPresenter presenter) {
            this.mapPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            SweepMapPresenter presenter = mapPresenterRef.get();
            if(presenter == null)
                return;

            // For messages 1 and 3 obj is null, and the cast simply yields null.
            SweepArea targetArea = (SweepArea) msg.obj;

            switch (msg.what) {
                // Map completion and area deletion share one path: default tip, count and zoom
                // update, then edit state.
                case 1:
                case 3:
                    presenter.showForbidAreaTip(null);
                    presenter.updateAreaCount();
                    presenter.refreshEditState();
                    break;

                // A local area click shows that area's tip and leaves adding mode, which also
                // makes the view editable.
                case 2:
                    presenter.showForbidAreaTip(targetArea);
                    presenter.exitAddingArea();
                    break;

                // A remote click shows the tip and also updates count and edit state, unlike a
                // local click.
                case 4:
                    presenter.showForbidAreaTip(targetArea);
                    presenter.updateAreaCount();
                    presenter.refreshEditState();
                    break;
            }
        }
    }

    /**
     * Area management
     */

    private void clearForbidAreas() {
        // Puts the page back in adding mode and deletes every static (type 0) area from the
        // widget, then shows the default tip and passes -1 to the zoom level.
        isAddingArea = true;
        isEditingArea = false;
        isDirty = false;
        this.mapWidget.setTouchSweepArea(null);
        ArrayList<SweepArea> mDrawAreas = this.mapWidget.getSweepbidArrayListByType(0);
        if (mDrawAreas != null && mDrawAreas.size() > 0) {
            getView().clearSelection();
            for (SweepArea sweepArea : mDrawAreas) {
                this.mapWidget.deleteSweepArea(sweepArea);
            }
        }
        getView().setRoomInfo(getString(R.string.sweeper_forbid_area_add_tip), getString(R.string.sweeper_forbid_area_add_recharge_tip), false);
        getView().setZoomLevel(-1);
    }

    private void exitAddingArea() {
        isAddingArea = false;
        getView().setEditable(true);
    }

    /**
     * Produces a one-element JSON array holding mapId, the static areas under "value" and the auto
     * areas under "autoAreaValue"; e.g. one wall and sector 2 gives
     * [{"mapId":…,"value":[{…"name":"wall"…}],"autoAreaValue":[{"id":2,…}]}].
     */
    private String buildAreaJson(ArrayList<SweepArea> sweepAreas, HashMap<Integer, StatisticBean> autoAreas) {

        //生成区域列表json脚本
        Map<String, Object> areaArray = new HashMap<>();
        areaArray.put("mapId", mapId);

        ArrayList<Object> jsonObjects = new ArrayList<>();
        if (sweepAreas != null) {
            for (SweepArea area : sweepAreas) {
                Map<String, Object> jsonObject = new HashMap<>();

                jsonObject.put("id", area.getId());
                jsonObject.put("name", area.getName());
                jsonObject.put("vertexs", area.getVertexs());
                jsonObject.put("active", area.getActive());
                jsonObject.put("tag", area.getTag());
                jsonObject.put("mode", area.getMode());
                jsonObject.put("appModel", area.getAppModel());

                // forbidType is written only when non-empty, so areas without a type carry no such
                // key.
                if (!TextUtils.isEmpty(area.getForbidType())) {
                    jsonObject.put("forbidType", area.getForbidType());
                }

                jsonObjects.add(jsonObject);
            }
        }

        // forbidAreas becomes a JSON round-trip copy of exactly the areas being sent, so the next
        // map completion redraws what was saved; an empty list clears it.
        forbidAreas = (ArrayList<SweepArea>) JsonHelper.fromJson(JsonHelper.toJson(jsonObjects), new TypeToken<List<SweepArea>>() {
        }.getType());

        areaArray.put("value", jsonObjects);

        //生成自动分区信息列表json
        ArrayList<Object> auAreas = new ArrayList<>();
        // Each auto area is keyed by its map key, given mode "autolayer", and sends its clean sort
        // under the name "cleanOrder".
        if (autoAreas != null) {
            for (Map.Entry<Integer, StatisticBean> item : autoAreas.entrySet()) {
                Integer key = item.getKey();
                StatisticBean bean = item.getValue();

                Map<String, Object> areaInfo = new HashMap<>();
                areaInfo.put("id", key);
                areaInfo.put("name", bean.getName());
                areaInfo.put("vertexs", new int[4][2]);  // 4个点，都为0
                areaInfo.put("active", bean.getActive());
                areaInfo.put("tag", bean.getTag());
                areaInfo.put("mode", "autolayer");
                //额外的自动分区信息项
                areaInfo.put("fanLevel", bean.getFanLevel());
                areaInfo.put("waterPump", bean.getWaterPump());
                areaInfo.put("cleanOrder", bean.getCleanSort());
                auAreas.add(areaInfo);
            }
        }
        areaArray.put("autoAreaValue", auAreas);

        //外层加上[]
        List<Object> finalArray = new ArrayList<>();
        finalArray.add(areaArray);

        String json = JsonHelper.toJson(finalArray);
        LogUtils.info("303828", "setArea == = " + json);
        return json;
    }

    /**
     * UI event callback
     */

    @Override
    public void startCleaning() {
        //add静态禁扫区 -单独控制禁区数量
        if (mapWidget.getSweepbidArrayListByType(0).size() >= 16) {
            getView().showToast(getString(R.string.sweeper_add_forbid_count_limit_toast_tip));
            return;
        }
        mapWidget.addSweepArea("all", true, 0, "all", 1.0F, 1.0F);
    }

    @Override
    public void pauseCleaning() {
        //清空静态禁扫区
        HashMap<Integer, StatisticBean> sectors = mapWidget.getStatisticBeans();
        String areaArray = buildAreaJson(new ArrayList<>(), sectors);
        saveForbidAreas(true, areaArray);
    }

    @Override
    public void stopCleaning() {
        //虚拟墙
        if (mapWidget.getSweepbidArrayListByType(0).size() >= 16) {
            getView().showToast(getString(R.string.sweeper_add_forbid_count_limit_toast_tip));
            return;
        }
        mapWidget.addSweepArea("wall", true, 0, "all");
    }

    @Override
    public void showLoading() {
        getView().showMapEmpty();
    }

    @Override
    public void showError() {
        // Saves all current static areas and auto area data in one property write.
        ArrayList<SweepArea> sweepAreas = mapWidget.getSweepbidArrayListByType(0);
        HashMap<Integer, StatisticBean> beans = mapWidget.getStatisticBeans();

        String areaArray = buildAreaJson(sweepAreas, beans);

        //保存自动分区信息和虚拟墙
        saveForbidAreas(false, areaArray);
    }

    //根据当前状态判断是否在编辑分区
    @Override
    public void finishPage() {
        // In adding mode, or when nothing was edited, the empty-map view is shown; only an edited
        // map hides the map view.
        if (isAddingArea)
            getView().showMapEmpty();
        else {
            if (mapWidget.getAreaIsEdited()) {
                getView().hideMapView();
            } else
                getView().showMapEmpty();
        }
    }

    @Override
    public void returnToCharge() {
        // The tip is shown only when at least one static area exists.
        if (mapWidget.getSweepbidArrayListByType(0).size() > 0) {
            getView().showTip();
        }
    }

    @Override
    public void showBattery() {
        //拖地禁区
        if (mapWidget.getSweepbidArrayListByType(0).size() >= 16) {
            getView().showToast(getString(R.string.sweeper_add_forbid_count_limit_toast_tip));
            return;
        }
        mapWidget.addSweepArea("mop", true, 0, "mop", 1.0F, 1.0F);
    }

    /**
     * Maps the static area count onto the view: 0 shows the default tip with zoom 0, 16 or more
     * shows the limit tip with zoom 16, otherwise the zoom level is the count, e.g. 5 areas give
     * 5.
     */
    public void updateAreaCount() {
        ArrayList<SweepArea> sweepAreas = mapWidget.getSweepbidArrayListByType(0);
        if (sweepAreas == null || sweepAreas.size() == 0) {
            getView().setRoomInfo(getString(R.string.sweeper_forbid_area_add_tip), getString(R.string.sweeper_forbid_area_add_recharge_tip), false);
            getView().setZoomLevel(0);
        } else {
            if (sweepAreas.size() >= 16) {
                getView().setRoomInfo(getString(R.string.sweeper_forbid_area_add_tip), getString(R.string.sweeper_add_forbid_count_limit_sub_tip), true);
                getView().setZoomLevel(16);
            } else {
                getView().setZoomLevel(sweepAreas.size());
            }
        }
    }

    /**
     * Leaves the page in adding mode with no touched area, matching clearForbidAreas, then sets
     * the widget's own map again.
     */
    private void onSaveSuccess() {
        isAddingArea = true;
        isEditingArea = false;
        isDirty = false;
        this.mapWidget.setTouchSweepArea(null);
        showForbidAreaTip(null);

        //刷新区域
        mapWidget.setSweepMap(mapWidget.getSweepMap());
    }

    /**
     * Sends the area JSON as the area info array property; clean selects whether success clears
     * the widget areas or keeps them, and picks the matching toast.
     */
    private void saveForbidAreas(final boolean clean, String areaArray) {
        enqueueTask("保存禁区信息", new ResponseCallback(getDialog()) {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                HashMap<String, Object> cmdMap = new HashMap<>();
                cmdMap.put(keys.areaInfoArray, areaArray);

                return LfResult.success(RobotService.changeIotState(deviceId, productId, cmdMap, MAX_TIMEOUT));
            }

            @Override
            public boolean onFailure(ApiResult result) {
                if (clean)
                    getView().showToast(getString(R.string.sweeper_clean_set_clean_empty_failure));
                else
                    getView().showToast(getString(R.string.device_manager_save_failed));
                return true;
            }

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                // A cleared save also deletes the static areas locally, since the device now holds
                // none.
                if (clean) {
                    getView().showToast(getString(R.string.sweeper_clear_successd));
                    clearForbidAreas();
                } else {
                    getView().showToast(getString(R.string.device_manager_save_success));
                    onSaveSuccess();
                }
            }
        });
    }

    /**
     * Runs on the main thread: "tag_map_offline" drops the touched area and enters edit mode,
     * "tag_map_online" updates the view and re-runs the map file fetch; other names and null names
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedValue<String> event) {
        if(event == null || event.getName() == null)
            return;

        String eventName = event.getName();

        if(TextUtils.equals(eventName, "tag_map_offline")) {
            mapWidget.setTouchSweepArea(null);
            getView().enterEditMode();
        }
        else if(TextUtils.equals(eventName, "tag_map_online")) {
            getView().updateMap();
            fetchMapFileUrls(17);
        }
    }
}
