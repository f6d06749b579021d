/*
 * Drives a room-partition map screen for a robot device. It downloads the device's map and area
 * files, draws them in a SweepMapController, and sends split, merge and rename requests for the
 * auto-partitioned rooms. setMapVisible lists the two file URLs and skips any file whose ETag has
 * not changed. It downloads the rest and feeds the resulting paths through a ResultNotifier into
 * fetchMapData, which parses them into a MapBean that applyMapBean stores and draws. The edit
 * handlers read the selected room ids from the controller and enqueue IoT requests; after a
 * successful edit, reloadMapAndWait polls until fresh files arrive. The presenter's fields hold
 * the stored ETags, download flags, map and area lists across these callbacks, and onCreate must
 * build the controller before any of them run.
 */
package com.mm.android.robot.presenter;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.MapConfig;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.MapLoadView;
import com.mm.android.robot.contract.RoomMapView;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapController;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.model.EmptyModelE;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SweepRegionPresenter extends BasePresenter2<RoomMapView> implements MapLoadView {

    /**
     * Created in initMapView. The edit handlers dereference it without a null check, so they
     * depend on onCreate having run first.
     */
    private SweepMapController mapController;
    /**
     * The last map applied from a downloaded file. Its ids go into split, merge and rename
     * requests, and 0 is sent in their place while it is still null.
     */
    private SweepMap sweepMap;
    /**
     * Areas from the latest load. A bean that carries none leaves the old list in place, and
     * renameAreas sends this list unchanged under "value".
     */
    private ArrayList<SweepArea> areas;
    /**
     * Auto-partitioned rooms. The controller's selected ids are compared with their getId,
     * setMapUrl edits their tags in place, and their count drives the 15-room limit and the room
     * totals shown by the view.
     */
    private ArrayList<SweepArea> autoAreas;
    /**
     * ETag of the last map file downloaded successfully; a listed map file with the same non-empty
     * ETag is skipped. It is set to "" on the offline event and to null on a resume after an early
     * pause, and neither value can match a non-empty ETag.
     */
    private String mapETag;
    private String areaETag;
    /**
     * Set only when a download completes and cleared by reloadMapAndWait, whose polling ends once
     * both flags are true. A file skipped for an unchanged ETag leaves its flag false.
     */
    private boolean mapDownloaded;
    private boolean areaDownloaded;
    /**
     * Timeout for the partition and rename IoT calls, 20 * 1000 = 20000. The file listing passes
     * its own 2000 or 20000 instead.
     */
    private final int requestTimeout = 20 * 1000;
    private String deviceId = "";
    private String productId = "";
    /**
     * Supplies the refIds that name the map and area files in the listing and tell them apart in
     * the results, plus the property keys used in the IoT requests.
     */
    final DeviceStatusCache iotConfig = DeviceStatusCache.getInstance();
    /**
     * True while the controller reports a drawn split line. Entering split mode resets it, and
     * hideMapLoading refuses to split while it is false.
     */
    private boolean hasSplitLine = false;
    private boolean initialLoadCancelled = false;

    private EmptyModelE sweepModel = new EmptyModelE();

    public SweepRegionPresenter(RoomMapView view) {
        super(view);
    }

    /**
     * Builds the controller, adds its view to the screen, and configures it with a selection limit
     * of two and the map colours. It also registers the listener that keeps the fields and the
     * view in step with taps and drawn lines.
     */
    private void initMapView() {
        mapController = new LdSweepMapWrapper(getContext());
        getView().addMapView(mapController.getMapView());
        mapController.setType(2);
        mapController.setAutoMode(true);
        mapController.setShowCase(true);
        mapController.setShowAutoAreaSort(false);
        mapController.setMaxSelect(2);
        mapController.setMapColors(getString(R.color.map_bg), getString(R.color.map_bound), getString(R.color.map_inside));
        mapController.setHideActiveArea(MapConfig.HideActiveArea.ALL);
        mapController.setOnMapListener(new SweepMapListenerAdapter() {
            @Override
            public void onSetMapComplete() {
                super.onSetMapComplete();
                LogUtils.debug("303828", "onSetMapComplete");
                // Auto areas are pushed only after the controller reports the map set, only once a
                // load has filled autoAreas, and never while the activity is finishing. A full
                // load depends on this, because applyMapBean sets the map but not the auto areas
                // on that path.
                if (mapController != null && !getBaseActivity().isFinishing() && autoAreas != null) {
                    mapController.setAutoAreaInfo(autoAreas, true);
                }
            }

            @Override
            public void clickMapOutSide() {
                super.clickMapOutSide();
                LogUtils.debug("303828", "clickMapOutSide");
            }

            @Override
            public void onAutoClickSweepArea(int clickedId, boolean selectedMax) {
                super.onAutoClickSweepArea(clickedId, selectedMax);
                // Selected auto-area ids are read fresh on every tap. With 6 rooms and 2 picked,
                // the view receives setRoomSize(6, 2); the update is skipped while the controller
                // type is 3 or before any auto areas have loaded.
                ArrayList<Integer> sortIds = mapController.getSortAutoIds();
                LogUtils.debug("303828", "选中的分区 ID: " + JsonHelper.toJson(sortIds));
                if (mapController.getType() != 3 && autoAreas != null) {
                    getView().setRoomSize(autoAreas.size(), sortIds.size());
                }
            }

            @Override
            public void maxSplitArea(int maxSplit) {
                super.maxSplitArea(maxSplit);
                LogUtils.debug("303828", "maxSplitArea: " + maxSplit);
            }

            @Override
            public void haveSplitLine(boolean setLine) {
                super.haveSplitLine(setLine);
                // The view enables room picking only while a line exists, and the split request
                // needs one too.
                hasSplitLine = setLine;
                LogUtils.debug("303828", "haveSplitLine: " + setLine);
                getView().setRoomSelectable(setLine);
            }
        });
    }

    @Override
    public void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // Without a bundle both ids stay ""; a bundle missing a key yields null. These ids go with
        // every file listing and IoT request.
        if (bundle != null) {
            productId = bundle.getString("product_id");
            deviceId = bundle.getString("device_id");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle intent) {
        super.onCreate(savedInstanceState, intent);
        // The map view must exist before the first load, because applyMapBean drops results while
        // mapController is null. The call with quickLoad false then does a full load.
        initMapView();
        getView().refreshRoom();
        setMapVisible(18, false);
    }

    /**
     * 获取地图与区域文件地址并下载
     *
     * @param quickLoad 是否快速加载
     */
    @Override
    public void setMapVisible(int method, final boolean quickLoad) {
        // Receives the map path as the first value and the area path as the second, plus a third
        // value, and passes them to fetchMapData. "" marks a file skipped for an unchanged ETag,
        // and a download that finally fails passes its task path.
        ResultNotifier resultNotifier = new ResultNotifier(method, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String oldMapPath, String oldAreaPath, String newMapPath) {
                fetchMapData(quickLoad, oldMapPath, oldAreaPath, newMapPath);
            }
        });

        runTask(new ResponseCallback<List<GetMapFile.Response.FileUrlResponseData>>() {
            @Override
            public ApiResult<List<GetMapFile.Response.FileUrlResponseData>> onBackground() throws Exception {
                ArrayList<String> refIdList = new ArrayList<>();
                // Exactly two refs are requested: the map file and the area file. A quick load
                // gives the listing 2000 against 20000 for a full load.
                refIdList.add(iotConfig.mapUrl);
                refIdList.add(iotConfig.areaInfo);
                return LfResult.success(ProviderRouter
                        .getSaasProvider()
                        .listMapFiles(productId, deviceId, refIdList, quickLoad ? 2000 : 20000));
            }

            @Override
            public void onSuccess(ApiResult<List<GetMapFile.Response.FileUrlResponseData>> result) {
                super.onSuccess(result);
                List<GetMapFile.Response.FileUrlResponseData> fileUrlList = result.getData();
                for (GetMapFile.Response.FileUrlResponseData data : fileUrlList) {
                    // A file whose non-empty ETag matches the stored tag of its own slot is not
                    // downloaded again; any other file is downloaded.
                    if (TextUtils.equals(data.refId, iotConfig.mapUrl) && !TextUtils.isEmpty(data.eTag) && TextUtils.equals(mapETag, data.eTag)) {
                        LogUtils.debug("303828", "地图文件未更新" + " tag" + data.eTag);
                        resultNotifier.setFirst("");
                    } else if (TextUtils.equals(data.refId, iotConfig.areaInfo) && !TextUtils.isEmpty(data.eTag) && TextUtils.equals(areaETag, data.eTag)) {
                        LogUtils.debug("303828", "区域文件未更新" + " tag" + data.eTag);
                        resultNotifier.setSecond("");
                    } else {
                        // The ETag is stored as the task title, so onComplete can record it as the
                        // new stored tag for that slot.
                        final DownloadTask2 downloadTask = new DownloadTask2.Builder()
                                .setDir(deviceId)
                                .setTag(productId)
                                .setUrl(data.downloadUrl)
                                .setTitle(data.eTag)
                                .build();
                        // An entry that matches neither refId gets no file name or key, and its
                        // completion updates no slot below.
                        if (TextUtils.equals(data.refId, iotConfig.mapUrl)) {
                            downloadTask.setFileName("map");
                            downloadTask.setKey(DeviceStatusCache.getInstance().mapUrl);
                        }
                        if (TextUtils.equals(data.refId, iotConfig.areaInfo)) {
                            downloadTask.setFileName("area");
                            downloadTask.setKey(DeviceStatusCache.getInstance().areaInfo);
                        }
                        // The path is computed from the task only after its name and key are set,
                        // because filePath receives the whole task.
                        downloadTask.setPath(DownloadManager2.getInstance().filePath(getContext(), downloadTask));
                        downloadTask.setListener(new DownloadTask2.DownloadListener2() {
                            @Override
                            public void onProgress(int percent) {

                            }

                            @Override
                            public void onComplete(DownloadTask2 task) {
                                LogUtils.debug("303828", task.getFileName() + " download success：" + task.getUrl());
                                // The task is removed from the manager before its result is
                                // recorded. Only this branch updates the stored ETag and the done
                                // flag, so only a completed download lets a later listing skip the
                                // file or lets reloadMapAndWait finish.
                                DownloadManager2.getInstance().remove(task);
                                if (TextUtils.equals(task.getFileName(), "map")) {
                                    mapETag = task.getTitle();
                                    mapDownloaded = true;
                                    resultNotifier.setFirst(task.getPath());
                                }
                                if (TextUtils.equals(task.getFileName(), "area")) {
                                    areaETag = task.getTitle();
                                    areaDownloaded = true;
                                    resultNotifier.setSecond(task.getPath());
                                }
                            }

                            @Override
                            public void onError(Throwable e, String filePath) {
                                LogUtils.debug("303828", downloadTask.getFileName() + " download onFailure: " + filePath);
                                // Only one error code is retried. Each repost raises the task
                                // state by one, and once the state reaches 3 the task is
                                // abandoned; for example, state 1 is reposted as state 2, while
                                // state 3 is removed. The code is reset before reposting, so a
                                // later failure must set it again before another retry.
                                if (downloadTask.getCode() == 74383 && downloadTask.getState() < 3) {
                                    downloadTask.setState(downloadTask.getState() + 1);
                                    downloadTask.setCode(74381);
                                    DownloadManager2.getInstance().post(downloadTask);
                                } else {
                                    // On giving up, the slot is still filled with the task's path.
                                    // The stored ETag and done flag stay untouched, so the next
                                    // listing downloads the file again.
                                    DownloadManager2.getInstance().remove(downloadTask);
                                    if (TextUtils.equals(downloadTask.getFileName(), "map")) {
                                        resultNotifier.setFirst(downloadTask.getPath());
                                    } else if (TextUtils.equals(downloadTask.getFileName(), "area")) {
                                        resultNotifier.setSecond(downloadTask.getPath());
                                    }
                                }
                            }
                        });
                        DownloadManager2.getInstance().submit(downloadTask);
                    }
                }
            }

            @Override
            public boolean onFailure(ApiResult result) {
                // A failed quick listing is silent; only a full load reports it to the view
                // through updateRoom.
                if (!quickLoad) {
                    getView().updateRoom();
                }
                return true;
            }
        });
    }

    /**
     * Parses the three paths into a MapBean on the background side through MapFileLoader, then
     * applies it with the same quickLoad flag that started the load.
     */
    private void fetchMapData(final boolean quickLoad, final String mapFile, final String areaFile, final String newFile) {
        runTask(new ResponseCallback<MapBean>() {
            @Override
            public ApiResult<MapBean> onBackground() {
                return MapFileLoader.loadFiles(mapFile, areaFile, newFile);
            }

            @Override
            public void onSuccess(ApiResult<MapBean> result) {
                super.onSuccess(result);
                MapBean bean = result.getData();
                LogUtils.debug("303828", " MapBean信息：" + JsonHelper.toJson(bean));
                applyMapBean(quickLoad, bean);
            }

            @Override
            public boolean onFailure(ApiResult error) {
                if (!quickLoad) {
                    getView().updateRoom();
                }
                return true;
            }
        });
    }

    /**
     * Stores and draws a parsed bean, and drops it if the controller is gone.
     */
    private void applyMapBean(boolean quickLoad, MapBean mapBean) {
        if (mapController == null) {
            return;
        }
        // A full load without a map tells the view through updateRoom and changes no field. With a
        // map, it resets the room view, replaces the map and any lists that are present, and
        // leaves the auto-area drawing to onSetMapComplete.
        if (!quickLoad) {
            if (mapBean.getSweepMap() != null) {
                sweepMap = mapBean.getSweepMap();
                getView().resetRoom();
                if (mapBean.getAreas() != null) {
                    areas = mapBean.getAreas();
                }
                if (mapBean.getAutoAreas() != null) {
                    autoAreas = mapBean.getAutoAreas();
                }
                mapController.setSweepMap(sweepMap);
            } else {
                getView().updateRoom();
            }
        } else {
            // A quick load applies whatever parts are present, draws the auto areas at once, and
            // then posts the whole bean as "tag_room_edit" on the default EventBus.
            if (mapBean.getSweepMap() != null) {
                sweepMap = mapBean.getSweepMap();
                mapController.setSweepMap(sweepMap);
            }
            if (mapBean.getAreas() != null) {
                areas = mapBean.getAreas();
            }
            if (mapBean.getAutoAreas() != null) {
                autoAreas = mapBean.getAutoAreas();
                mapController.setAutoAreaInfo(autoAreas, true);
            }
            EventBus.getDefault().post(new NamedValue<>("tag_room_edit", mapBean));
        }
    }

    /**
     * Enters split mode for one room. It refuses when 15 or more auto areas exist, then requires
     * exactly one selected room. If those pass, it clears the selection, disables room picking and
     * drops any earlier line flag; hideMapLoading later sends the split.
     */
    @Override
    public void showMapError() {
        //房间划分
        ArrayList<Integer> sortIds = mapController.getSortAutoIds();
        // For example, 15 rooms gives the limit toast even with one room selected, while 14 rooms
        // with one selected proceeds.
        if (autoAreas != null && autoAreas.size() >= 15) {
            getView().showToast(getString(R.string.sweeper_region_devision_count_limit));
            return;
        }
        if (sortIds.size() != 1) {
            getView().showToast(getString(R.string.sweeper_region_devision_area_cut_enabled_tip));
        } else {
            getView().setRoomLabel(getString(R.string.sweeper_region_devision_area_cut_main_tip), getString(R.string.sweeper_region_devision_area_cut_sub_tip), false);
            getView().clearRoomSelection();
            getView().setRoomSelectable(false);
            hasSplitLine = false;
            mapController.setSplitMode();
        }
    }

    /**
     * Sends the split for the one selected room along the drawn line. The checks run in order:
     * exactly one room selected, a line reported, then both endpoints present.
     */
    @Override
    public void hideMapLoading() {
        //分区切割
        ArrayList<Integer> sortIds = mapController.getSortAutoIds();
        if (sortIds.size() != 1) {
            getView().showToast(getString(R.string.sweeper_region_devision_area_cut_enabled_tip));
        } else if (!hasSplitLine) {
            getView().showToast(getString(R.string.sweeper_region_devision_draw_line_tip));
        } else {
            Point startPoint = mapController.getStartPoint();
            Point endPoint = mapController.getEndPoint();
            if (sortIds.size() > 0 && startPoint != null && endPoint != null) {
                // Endpoints are copied into int pairs for the request. A start of (10,20) and an
                // end of (40,20) on room 5 give pixel 5, p1 {10,20} and p2 {40,20}.
                int[] p1 = {startPoint.x, startPoint.y};
                int[] p2 = {endPoint.x, endPoint.y};
                int aid = sortIds.get(0);
                splitArea(aid, p1, p2);
            } else {
                getView().showToast(getString(R.string.sweeper_region_devision_draw_line_tip));
            }
        }
    }

    /**
     * With exactly one room selected, its stored tag is passed to setRoomName. If autoAreas is
     * null or no id matches, nothing is shown.
     */
    @Override
    public void showMapEmpty() {
        //分区命名
        ArrayList<Integer> sortIds = mapController.getSortAutoIds();
        if (sortIds.size() != 1) {
            getView().showToast(getString(R.string.sweeper_region_devision_rename_enabled_tip));
        } else {
            Integer itemId = sortIds.get(0);
            if (autoAreas != null) {
                for (SweepArea area : autoAreas) {
                    int id = area.getId();
                    if (itemId == id) {
                        getView().setRoomName(area.getTag());
                    }
                }
            }
        }
    }

    /**
     * A merge needs at least two selected rooms. The first two ids, in the order getSortAutoIds
     * returns them, are merged and any further ids are ignored.
     */
    @Override
    public void showMapLoading() {
        //房间合并
        ArrayList<Integer> sortIds = mapController.getSortAutoIds();
        if (sortIds.size() < 2) {
            getView().showToast(getString(R.string.sweeper_region_devision_merge_enabled_tip));
        } else {
            int aid1 = sortIds.get(0);
            int aid2 = sortIds.get(1);
            mergeAreas(aid1, aid2);
        }
    }

    /**
     * Enqueues a merge request, with the dialog, to the autoPartition service. It carries the map
     * and auto-area ids, the operation "merge", and a JSON extra that holds both room ids.
     */
    private void mergeAreas(final int aid1, final int aid2) {
        enqueueTask("房间合并", new ResponseCallback<Map<String, Object>>(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put(iotConfig.autoAreaId, sweepMap != null ? sweepMap.getAutoAreaId() : 0);
                dataMap.put(iotConfig.mapId, sweepMap != null ? sweepMap.getMapId() : 0);
                dataMap.put(iotConfig.partitionOperate, "merge");
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put("pixel1", aid1);
                extraMap.put("pixel2", aid2);
                dataMap.put(iotConfig.partitionExtra, JsonHelper.toJson(extraMap));
                return LfResult.success(RobotService.invokeIotService(
                        deviceId,
                        productId,
                        iotConfig.autoPartition,
                        dataMap,
                        requestTimeout));
            }

            @Override
            public void onSuccess(ApiResult<Map<String, Object>> result) {
                super.onSuccess(result);
                Map<String, Object> map = result.getData();
                if (map == null) {
                    reloadMap();
                    getView().showToast(getString(R.string.sweeper_region_devision_merge_failure));
                } else {
                    int code = 0;
                    // A reply without "ErrorCode" leaves code at 0 and counts as a success.
                    if (map.containsKey("ErrorCode")) {
                        code = (int) map.get("ErrorCode");
                    }
                    if (code == 0) {
                        getView().showToast(getString(R.string.sweeper_region_devision_merge_success));
                        // On success, the view is reset and the presenter polls for the new files.
                        // A code of -3 only shows the merge tip and keeps the current selection.
                        // Any other code resets the view, shows the failure and starts one quick
                        // reload.
                        reloadMapAndWait();
                    } else if (code == -3) {
                        getView().showToast(getString(R.string.sweeper_region_devision_merge_enabled_tip));
                    } else {
                        reloadMap();
                        getView().showToast(getString(R.string.sweeper_region_devision_merge_failure));
                        setMapVisible(18, true);
                    }
                }
            }

            @Override
            public boolean onFailure(ApiResult error) {
                getView().showToast(getString(R.string.sweeper_region_devision_merge_failure));
                reloadMap();
                return true;
            }
        });
    }

    /**
     * Saves the edited auto areas through changeIotState. It sends the map id, the current areas
     * and the edited auto areas as a one-element list, serialized to JSON under areaInfoArray. The
     * parameter hides the areas field, so the field is reached through SweepRegionPresenter.this.
     */
    private void renameAreas(final ArrayList<SweepArea> areas) {
        enqueueTask("分区命名", new ResponseCallback<Boolean>(getDialog()) {
            @Override
            public ApiResult<Boolean> onBackground() throws Exception {
                Map<String, Object> areaMap = new HashMap<>();
                areaMap.put("mapId", sweepMap != null ? sweepMap.getMapId() : 0);
                areaMap.put("value", SweepRegionPresenter.this.areas);
                areaMap.put("autoAreaValue", areas);
                List<Map<String, Object>> areaList = new ArrayList<>();
                areaList.add(areaMap);
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put(iotConfig.areaInfoArray, JsonHelper.toJson(areaList));
                return LfResult.success(RobotService.changeIotState(
                        deviceId,
                        productId,
                        dataMap,
                        requestTimeout));
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);
                getView().showToast(getString(R.string.device_manager_save_success));
                // After a save, the selection and mode are reset and the edited list is posted as
                // "tag_room_rename" on the default EventBus.
                resetMapView();
                EventBus.getDefault().post(new NamedValue<ArrayList<SweepArea>>("tag_room_rename", areas));
            }

            @Override
            public boolean onFailure(ApiResult error) {
                getView().showToast(getString(R.string.device_manager_save_failed));
                return true;
            }
        });
    }

    /**
     * Enqueues a split request, with the dialog, to the autoPartition service. The JSON extra
     * holds the room id and both line endpoints.
     */
    private void splitArea(final int aid, final int[] p1, final int[] p2) {
        enqueueTask("房间划分", new ResponseCallback<Map<String, Object>>(getDialog()) {
            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put(iotConfig.autoAreaId, sweepMap != null ? sweepMap.getAutoAreaId() : 0);
                dataMap.put(iotConfig.mapId, sweepMap != null ? sweepMap.getMapId() : 0);
                dataMap.put(iotConfig.partitionOperate, "split");
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put("pixel", aid);
                extraMap.put("p1", p1);
                extraMap.put("p2", p2);
                dataMap.put(iotConfig.partitionExtra, JsonHelper.toJson(extraMap));
                return LfResult.success(RobotService.invokeIotService(
                        deviceId,
                        productId,
                        iotConfig.autoPartition,
                        dataMap,
                        requestTimeout));
            }

            @Override
            public void onSuccess(ApiResult<Map<String, Object>> result) {
                super.onSuccess(result);
                Map<String, Object> map = result.getData();
                if (map == null) {
                    getView().showToast(getString(R.string.sweeper_region_devision_failure));
                } else {
                    int code = 0;
                    if (map.containsKey("ErrorCode")) {
                        code = (int) map.get("ErrorCode");
                    }
                    if (code == 0) {
                        getView().showToast(getString(R.string.sweeper_region_devision_success));
                        // After a successful split, the view is reset, the presenter polls for
                        // fresh files, and the screen returns to the room list with its default
                        // label.
                        reloadMapAndWait();
                        getView().setRoomLabel(getString(R.string.sweeper_region_division_main_tip), getString(R.string.sweeper_region_devision_unselected_sub_tip), false);
                        getView().showRoomList();
                    } else if (code == -2) {
                        getView().showToast(getString(R.string.sweeper_the_divided_room_is_too_small));
                    } else {
                        reloadMap();
                        getView().showToast(getString(R.string.sweeper_region_devision_failure));
                        setMapVisible(18, true);
                    }
                }
            }

            @Override
            public boolean onFailure(ApiResult error) {
                getView().showToast(getString(R.string.sweeper_region_devision_failure));
                reloadMap();
                return true;
            }
        });
    }

    /**
     * Sets the room count to the full total with 0 selected, clears the selection, cancels any
     * split mode and restores type 2. autoAreas must already be loaded when this runs.
     */
    private void resetMapView() {
        getView().setRoomSize(autoAreas.size(), 0);
        mapController.clearSortAutoIds();
        mapController.cancelMode();
        mapController.setType(2);
    }

    /**
     * Polls for the files changed by an edit. On tick 2 the loading dialog appears, and every even
     * tick requests a quick listing. Polling stops once both files have been downloaded or after
     * tick 30. If no new file arrives, ticks 2 to 30 send 15 listings and tick 31 dismisses the
     * dialog and cancels all downloads.
     */
    private void reloadMapAndWait() {
        resetMapView();
        mapDownloaded = false;
        areaDownloaded = false;
        DownloadManager2.getInstance().startTicking(new DownloadManager2.ProgressListener() {
            @Override
            public void onTick(int tick) {
                if (tick == 2) {
                    getDialog().showLoading();
                }
                if (tick > 30 || (mapDownloaded && areaDownloaded)) {
                    getDialog().dismissLoading();
                    DownloadManager2.getInstance().cancelAll();
                    return;
                }
                if (tick % 2 == 0) {
                    setMapVisible(18, true);
                }
            }
        });
    }

    @Override
    public void reloadMap() {
        resetMapView();
        getView().setRoomLabel(getString(R.string.sweeper_region_division_main_tip), getString(R.string.sweeper_region_devision_unselected_sub_tip), false);
        getView().showRoomList();
    }

    /**
     * Writes the new tag onto the first selected room in autoAreas, then saves the whole list. It
     * returns early when there is no list or no selection, and it saves even when the tag is
     * unchanged or no id matches.
     */
    @Override
    public void setMapUrl(final String tag) {
        ArrayList<Integer> sortIds = mapController.getSortAutoIds();
        if (autoAreas == null || sortIds == null || sortIds.size() <= 0) {
            return;
        }
        int autoId = sortIds.get(0);
        for (SweepArea area : autoAreas) {
            int id = area.getId();
            if (id == autoId && !TextUtils.equals(area.getTag(), tag)) {
                area.setTag(tag);
            }
        }
        renameAreas(autoAreas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles only String-named events. The offline event clears both stored ETags, so the next
     * listing downloads both files again. The online event refreshes the view and starts a quick
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NamedValue<String> namedValue) {
        if (namedValue == null || namedValue.getName() == null) {
            return;
        }
        String name = namedValue.getName();
        if (TextUtils.equals(name, "tag_map_offline")) {
            getView().showRoomMenu();
            mapETag = "";
            areaETag = "";
        } else if (TextUtils.equals(name, "tag_map_online")) {
            getView().refreshRoom();
            setMapVisible(18, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending downloads are dropped when the screen pauses, so their callbacks do not touch
        // the view in the background. If no map has loaded yet, the load starts again on resume.
        initialLoadCancelled = sweepMap == null;
        DownloadManager2.getInstance().cancelAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialLoadCancelled) {
            initialLoadCancelled = false;
            // A file that arrived before the pause was never shown, so both are fetched again.
            mapETag = null;
            areaETag = null;
            // A full load, rather than a quick one, makes the view reset on success and report
            // through updateRoom on failure.
            setMapVisible(18, false);
        }
    }
}
