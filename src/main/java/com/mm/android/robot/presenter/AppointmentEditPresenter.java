/*
 * Drives the screen that creates or edits one cleaning appointment and then saves the device's
 * whole schedule. onInitArguments receives the appointment and do-not-disturb lists, picks the
 * edited entry by position or appends a new default one, and keeps a JSON copy to compare against.
 * The view callbacks change the time, weekdays and area mode of that shared appointment, mark the
 * page dirty and call refreshSaveState. Area mode needs a map: downloadMapFiles fetches the files,
 * loadMap parses them, and map taps rewrite the area ids and tags. showPlanDialog validates with
 * prepareAppointment and uploads every entry in one request.
 */
package com.mm.android.robot.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lc.btl.request.LfResult;
import com.lc.base.BasePresenter2;
import com.lc.btl.util.EventBusHelper;
import com.lc.stl.http.ApiResult;
import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.mm.android.mobilecommon.entity.api.GetMapFile;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.AppointmentView;
import com.mm.android.robot.contract.ScheduleView;
import com.mm.android.robot.mapview.LdSweepMapWrapper;
import com.mm.android.robot.mapview.SweepMapController;
import com.mm.android.robot.mapview.SweepMapListenerAdapter;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.mapfile.DownloadManager2;
import com.mm.android.robot.mapfile.DownloadTask2;
import com.mm.android.robot.mapfile.MapFileLoader;
import com.mm.android.robot.mapfile.ResultNotifier;
import com.mm.android.robot.model.AppointmentBean;
import com.mm.android.robot.sweeper.TimeUtils;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AppointmentEditPresenter extends BasePresenter2<AppointmentView> implements ScheduleView {

    /**
     * 选中的自动清扫区域的ID
     */
    private List<Integer> selectedAreaIds = new ArrayList();

    /**
     * Created by initMapView the first time area mode is needed; while it is null, no map view has
     * been added.
     */
    private SweepMapController mapController;
    /**
     * 预约列表
     */
    private List<AppointmentBean> appointmentList = new ArrayList<>();
    /**
     * 勿扰列表
     */
    private ArrayList<AppointmentBean> noDisturbList = new ArrayList<>();

    /**
     * 预约列表中的选中预约
     */
    private AppointmentBean appointment, originalAppointment;

    /**
     * 自动清扫区域
     */
    private ArrayList<SweepArea> autoAreas;

    private ArrayList<SweepArea> areas;

    /**
     * 预约列表是否发生变更
     */
    private boolean dirty = false;

    private long mapId;
    /**
     * Hour offset and seconds value from the arguments. timeZone drives the default time and the
     * start-time calculation, and both values go into the saved payload.
     */
    private int timeZone, timeZoneSec;

    private String deviceId = "";
    private String productId = "";

    public AppointmentEditPresenter(AppointmentView view) {
        super(view);
    }

    /**
     * Finalises the appointment before saving and returns false when it must not be saved. The
     * start time comes from TimeUtils.secondsUntil, using the zone, the time string and a once
     * flag (set when the weekday list is null or empty). The end time is reset to 0 and the entry
     * is marked active and unlocked.
     */
    private boolean prepareAppointment() {
        if (appointment == null) {
            return false;
        }

        boolean isOnce;
        if (appointment.getPeriod() == null || appointment.getPeriod().size() == 0)
            isOnce = true;
        else
            isOnce = false;

       long startTime = TimeUtils.secondsUntil(timeZone, appointment.getTime(), isOnce);
        appointment.setStartTime(startTime);
        appointment.setEndTime(0);
        appointment.setActive(true);
        appointment.setUnlock(true);

        boolean areaMode = appointment.isAreaMode();
        // Area mode without any segment tag ids is rejected with a toast. Outside area mode, both
        // area lists are emptied so that an earlier selection is not uploaded.
        if(areaMode) {
            if (appointment.getSegmentTagIds() == null || appointment.getSegmentTagIds().size() == 0) {
                getView().showToast("选区模式，必须选择区域");
                return false;
            }

        } else {
            if(appointment.getCleanAreas() != null)
                appointment.getCleanAreas().clear();
            if(appointment.getSegmentTagIds() != null)
                appointment.getSegmentTagIds().clear();
        }

        return true;
    }

    /**
     * Builds a new appointment at the current time in the device's zone, outside area mode, with
     * empty weekday and area lists. The zone id is "GMT" plus a sign and the hour offset: timeZone
     * 8 gives "GMT+8", -5 gives "GMT-5" and 0 gives "GMT+0". Hour and minute are zero-padded, so
     * 9:05 becomes "09:05".
     */
    private void createDefaultAppointment() {

        Calendar calen = Calendar.getInstance();
        calen.setTimeZone(TimeZone.getTimeZone("GMT" + (timeZone < 0 ? "" : "+") + timeZone));
        int hour = calen.get(Calendar.HOUR_OF_DAY);
        int minute = calen.get(Calendar.MINUTE);
        String value = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute));

        appointment = new AppointmentBean();
        appointment.setTime(value);
        appointment.setAreaMode(false);
        appointment.setPeriod(new ArrayList<>());
        appointment.setCleanAreas(new ArrayList<>());
    }

    /**
     * 更新选中的清扫区域
     */
    private void updateSelectedAreas() {
        // Keeps only the appointment's area ids that match an auto area and rebuilds the tag list
        // from those areas, in auto-area order. Example: clean areas [3, 7] with auto areas 1, 3
        // and 5 leave clean areas [3], one tag and a status count of 1. If the auto areas or clean
        // areas are missing, the count shown is 0 and the appointment is left as it is.
        List<Integer> cleanAreas = new ArrayList<>();
        List<String> tagIds = new ArrayList<>();
        if (autoAreas == null || appointment.getCleanAreas() == null) {
            getView().setStatusResource(0);

        } else {

            List<Integer> tasks = appointment.getCleanAreas();
            for (SweepArea area : autoAreas) {
                if (tasks.contains(area.getId())) {
                    selectedAreaIds.add(area.getId());
                    cleanAreas.add(area.getId());
                    tagIds.add(area.getTag());
                }
            }

            appointment.setCleanAreas(cleanAreas);
            appointment.setSegmentTagIds(tagIds);

            getView().setStatusResource(appointment.getSegmentTagIds().size());
        }
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        // Creates the map controller, adds its view to the page and configures it before any map
        // data arrives. The listener ties the map's events to the appointment.
        mapController = new LdSweepMapWrapper(getContext());

        getView().addMapView(mapController.getMapView());
        mapController.setAutoMode(true);//自动
        mapController.setType(2);
        mapController.setShowCase(true);
        mapController.setShowAutoAreaSort(false);
        mapController.setShowChargePos(false);
        mapController.setMapColors(getString(R.color.map_bg), getString(R.color.map_bound), getString(R.color.map_inside));

        mapController.setOnMapListener(new SweepMapListenerAdapter() {
            @Override
            public void onSetMapComplete() {
                super.onSetMapComplete();
                // Once the map is drawn, the stored areas are preselected. This is skipped while
                // the activity is finishing or before the auto areas have loaded.
                if (mapController != null && !getBaseActivity().isFinishing() && autoAreas != null) {
                    mapController.setSelectAutoIds(selectedAreaIds);
                    mapController.setAutoAreaInfo(autoAreas, true);
                }

            }

            @Override
            public void onAutoClickSweepArea(int areaId, boolean isUnlocked) {
                super.onAutoClickSweepArea(areaId, isUnlocked);
                // The controller's sorted selection is rebuilt into ids and tags, keeping only ids
                // that have a statistic entry, so the saved order follows getSortAutoIds.
                ArrayList<Integer> selectedIds = mapController.getSortAutoIds();
                HashMap<Integer, StatisticBean> statisticMap = mapController.getStatisticBeans();
                if (statisticMap == null || selectedIds == null) {
                    return;
                }

                List<Integer> cleanAreas = new ArrayList<>();
                List<String> tagIds = new ArrayList<>();

                for (Integer id : selectedIds) {
                    StatisticBean sta = statisticMap.get(id);
                    if (sta != null) {
                        cleanAreas.add(id);
                        tagIds.add(sta.getTag());
                    }
                }

                dirty = true;
                appointment.setCleanAreas(cleanAreas);
                appointment.setSegmentTagIds(tagIds);
                // The count shown uses tagIds, so it matches the areas actually saved.
                getView().setStatusResource(tagIds.size());

                // After each tap, the save button is re-evaluated against the original clean
                // areas.
                refreshSaveState();

            }
        });
    }

    /**
     * 地图下载成功后调用
     *
     * @param requestType 请求类型
     * @param map         地图数据
     */
    private void onMapLoaded(int requestType, MapBean map) {
        // A result without a sweep map shows the view's message and stops, leaving areas and mapId
        // as they were.
        if (map.getSweepMap() == null) {
            getView().showMessage();
            return;
        }

        getView().hideDialog();
        SweepMap sweepMap = map.getSweepMap();
        mapId = sweepMap.getMapId();
        if (map.getAreas() != null) {
            areas = map.getAreas();
        }
        // Auto areas are stored and the selection is rebuilt before setSweepMap, so
        // selectedAreaIds is already filled when onSetMapComplete reads it.
        if (map.getAutoAreas() != null) {
            autoAreas = map.getAutoAreas();
            updateSelectedAreas();
        }
        // The sweep map's own area list is emptied before the map is handed to the controller.
        if (sweepMap.getArea() != null) {
            sweepMap.getArea().clear();
        }
        mapController.setSweepMap(map.getSweepMap());
    }

    private void loadMap(int requestType, String mapPath, String areasPath, String autoAreasPath) {
        // Parses the map and area files in a background task and passes the resulting MapBean to
        // onMapLoaded on success.
        runTask(new ResponseCallback<MapBean>() {

            @Override
            public ApiResult<MapBean> onBackground() {
                return MapFileLoader.loadMapAndAreas(mapPath, areasPath);
            }

            @Override
            public void onSuccess(ApiResult<MapBean> result) {
                super.onSuccess(result);
                MapBean mapBean = result.getData();
                onMapLoaded(requestType, mapBean);
            }
        });
    }

    /**
     * Enables saving only when something that matters differs from originalAppointment. A new
     * entry, or a change of mode, time or weekdays, enables it, except that area mode with no
     * clean areas keeps it disabled. If mode, time and weekdays are unchanged, a changed
     * clean-area list enables it, but only in area mode. Weekdays and areas are compared as JSON,
     * so [1, 3] against [3, 1] counts as a change.
     */
    private void refreshSaveState() {
        if (appointment == null) {
            createDefaultAppointment();
        }

        if(originalAppointment == null ||
                appointment.isAreaMode() != originalAppointment.isAreaMode() ||
                !TextUtils.equals(appointment.getTime(), originalAppointment.getTime()) ||
                !TextUtils.equals(JsonHelper.toJson(appointment.getPeriod()), JsonHelper.toJson(originalAppointment.getPeriod()))) {

            //选区模式未选择区域时不允许保存
            if(appointment.isAreaMode()) {
                getView().setEnabled(appointment.getCleanAreas() != null && appointment.getCleanAreas().size() > 0);

            } else {
                getView().setEnabled(true);
            }
        } else if(appointment.isAreaMode() &&
                !TextUtils.equals(JsonHelper.toJson(appointment.getCleanAreas()), JsonHelper.toJson(originalAppointment.getCleanAreas()))) {
            getView().setEnabled(true);
        } else {
            getView().setEnabled(false);
        }

    }

    @Override
    public void finishPage() {
        // A dirty page calls showEmpty; an untouched page calls clearAppointments directly.
        if (dirty) {
            getView().showEmpty();
        } else {
            getView().clearAppointments();
        }
    }

    @Override
    public void showPlanDialog() {
        // Saving stops here, before any request is queued, when prepareAppointment rejects the
        // entry.
        if (!prepareAppointment()) {
            return;
        }

        enqueueTask("saveAppointment", new ResponseCallback<Boolean>(getDialog()) {

            @Override
            public ApiResult<Boolean> onBackground() throws Exception {

                // The payload is a JSON string stored under the cache's timer key. It holds the
                // zone values plus every appointment followed by every do-not-disturb entry, and
                // it is sent with the cache's timerClean command, so the device's whole schedule
                // is replaced in one call.
                HashMap<String, Object> params = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                data.put("timeZone", timeZone);
                data.put("timeZoneSec", timeZoneSec);

                DeviceStatusCache profile = DeviceStatusCache.getInstance();
                String command = profile.timerClean;
                String key = profile.timer;

                List<AppointmentBean> items = new ArrayList<>();
                items.addAll(appointmentList);
                items.addAll(noDisturbList);
                data.put("value", items);

                params.put(key, JsonHelper.toJson(data));

                return LfResult.success(ProviderRouter.getSaasProvider().setMapValue(deviceId, productId, command, params, 20000));

            }

            @Override
            public boolean onFailure(ApiResult result) {
                // Returning true after the toast marks the failure as handled here.
                getView().showToast(getString(R.string.device_manager_save_failed));
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {
                super.onSuccess(result);

                // AppointmentListPresenter subscribes to this event name and reloads its list when
                // it arrives.
                EventBusHelper.post(new NamedValue<>("tag_appointment_save"));

                getView().clearAppointments();
            }
        });

    }

    /**
     * 从服务器端下载地图文件
     *
     * @param requestType 请求类型
     */
    public void downloadMapFiles(int requestType) {

        // Asks the service for download URLs for the map and area-info files, downloads each one
        // and feeds the local paths into a ResultNotifier, whose listener passes them to loadMap.
        // The map file is reported as the first value and the area file as the second.
        ArrayList<String> refIds = new ArrayList<>();
        refIds.add(DeviceStatusCache.getInstance().mapUrl);
        refIds.add(DeviceStatusCache.getInstance().areaInfo);
        ResultNotifier notifier = new ResultNotifier(requestType, new ResultNotifier.ThreeValueListener() {
            @Override
            public void onValues(String mapPath, String areasPath, String autoAreasPath) {
                loadMap(requestType, mapPath, areasPath, autoAreasPath);
            }
        });

        runTask(new ResponseCallback<List<GetMapFile.Response.FileUrlResponseData>>() {

            @Override
            public ApiResult<List<GetMapFile.Response.FileUrlResponseData>> onBackground() throws Exception {
                return LfResult.success(ProviderRouter.getSaasProvider().listMapFiles(productId, deviceId, refIds, 20000));
            }

            @Override
            public boolean onFailure(ApiResult result) {
                getView().showMessage();
                return super.onFailure(result);
            }

            @Override
            public void onSuccess(ApiResult<List<GetMapFile.Response.FileUrlResponseData>> result) {
                super.onSuccess(result);
                List<GetMapFile.Response.FileUrlResponseData> dataList = result.getData();
                for (GetMapFile.Response.FileUrlResponseData data : dataList) {
                    // Each returned file gets a task that is named and keyed by the reference id
                    // it matches; its local path comes from DownloadManager2.
                    DownloadTask2 task = new DownloadTask2.Builder().setDir(deviceId).setTag(productId).setUrl(data.downloadUrl).build();
                    if (TextUtils.equals(data.refId, DeviceStatusCache.getInstance().mapUrl)) {
                        task.setFileName("map");
                        task.setKey(DeviceStatusCache.getInstance().mapUrl);
                    }
                    if (TextUtils.equals(data.refId, DeviceStatusCache.getInstance().areaInfo)) {
                        task.setFileName("area");
                        task.setKey(DeviceStatusCache.getInstance().areaInfo);
                    }
                    task.setPath(DownloadManager2.getInstance().filePath(getContext(), task));
                    task.setListener(new DownloadTask2.DownloadListener2() {
                        @Override
                        public void onComplete(DownloadTask2 task) {
                            LogUtils.debug("303828", task.getFileName() + " download success：" + task.getUrl());
                            DownloadManager2.getInstance().remove(task);
                            if (TextUtils.equals(task.getFileName(), "map")) {
                                notifier.setFirst(task.getPath());
                            } else if (TextUtils.equals(task.getFileName(), "area")) {
                                notifier.setSecond(task.getPath());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, String code) {
                            LogUtils.debug("303828", task.getFileName() + " download onFailure: " + code);
                            // 签名过期时最多重试三次
                            if (task.getCode() == 74383 && task.getState() < 3) {
                                task.setState(task.getState() + 1);
                                task.setCode(74381);
                                DownloadManager2.getInstance().post(task);
                            } else {
                                DownloadManager2.getInstance().remove(task);
                                // A failed task still reports its path to the notifier, so that
                                // slot receives a value either way.
                                if (TextUtils.equals(task.getFileName(), "map")) {
                                    notifier.setFirst(task.getPath());
                                } else if (TextUtils.equals(task.getFileName(), "area")) {
                                    notifier.setSecond(task.getPath());
                                }
                            }
                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
                    DownloadManager2.getInstance().submit(task);
                }
            }
        });

    }

    @Override
    public void setRepeatEnabled(boolean enabled) {
        // Turns area mode on or off. The first switch into area mode builds the map view and
        // starts the download; later switches reuse the existing controller, because mapController
        // is then non-null.
        if (appointment == null) {
            createDefaultAppointment();
        }

        dirty = true;
        appointment.setAreaMode(enabled);
        getView().showAppointment(appointment);

        refreshSaveState();

        if (appointment.isAreaMode() && mapController == null) {
            initMapView();

            getView().onRefresh();//显示 Loading 加载进度
            downloadMapFiles(18);
        }
    }

    @Override
    public void setWeekDays(List<Integer> time) {
        // Replaces the weekday list, marks the page dirty and re-evaluates saving.
        if (appointment == null) {
            createDefaultAppointment();
        }

        dirty = true;
        appointment.setPeriod(time);
        getView().showAppointment(appointment);

        refreshSaveState();
    }

    @Override
    public void refreshPlan() {

        if (appointment == null) {
            createDefaultAppointment();
        }

        // Reflects the appointment's area mode in the switch.
        getView().setSwitchChecked(appointment.isAreaMode());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState, final Bundle state) {

        super.onCreate(savedInstanceState, state);

        // The map loads at creation only if onInitArguments has already set an appointment in area
        // mode; a new default entry starts outside area mode.
        if(appointment != null && appointment.isAreaMode()) {
            initMapView();

            getView().onRefresh();//显示 Loading 加载进度
            downloadMapFiles(18);
        }
    }

    @Override
    public void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args == null) {
            return;
        }

        productId = args.getString("product_id");
        deviceId = args.getString("device_id");

        timeZone = args.getInt("timeZone");
        timeZoneSec = args.getInt("timeZoneSec");

        // Position defaults to -1. Either -1 or any index past the end of the list is handled as a
        // new appointment.
        int position = args.getInt("position", -1);
        // 预约列表
        ArrayList<AppointmentBean> items = args.getParcelableArrayList("appointmentList");
        if (items != null) {
            appointmentList.addAll(items);
        }

        // 勿扰列表
        ArrayList<AppointmentBean> downs = args.getParcelableArrayList("noDisturbList");
        if (downs != null) {
            noDisturbList.addAll(downs);
        }

        LogUtils.debug("303828", "mPosition: " + position);
        LogUtils.debug("303828", "预约列表: " + JsonHelper.toJson(appointmentList));
        LogUtils.debug("303828", "勿扰列表: " + JsonHelper.toJson(noDisturbList));

        //编辑
        if (position != -1 && position < appointmentList.size()) {
            appointment = appointmentList.get(position);
            // The copy is made through JSON, so later edits to appointment leave it untouched.
            // Time and area mode are then set on it directly from the edited entry.
            originalAppointment = JsonHelper.fromJson(JsonHelper.toJson(appointment), new TypeToken<AppointmentBean>() {
            }.getType());
            originalAppointment.setTime(appointment.getTime());
            originalAppointment.setAreaMode(appointment.isAreaMode());

            getView().setLoading(true);

        }
        //新增
        else {
            createDefaultAppointment();
            // The new default entry is appended, so it is saved together with the existing ones.
            appointmentList.add(appointment);

            getView().setLoading(false);
        }

        getView().showAppointment(appointment);

        // An unchanged edit starts with saving disabled; a new entry starts with it enabled.
        refreshSaveState();
    }

    @Override
    public void setPlanName(String name) {
        // Stores the given string as the appointment's time, marks the page dirty and re-evaluates
        // saving.
        if (appointment == null) {
            createDefaultAppointment();
        }

        dirty = true;
        appointment.setTime(name);
        getView().showAppointment(appointment);

        refreshSaveState();
    }

    @Override
    public void showTimePicker() {
        if (appointment == null) {
            createDefaultAppointment();
        }

        // Hands the current weekday list to the view.
        getView().setWeekDays(appointment.getPeriod());
    }

    @Override
    public void showDeleteDialog() {
        if (appointment == null) {
            createDefaultAppointment();
        }

        // Uses the appointment's time as the view's title.
        getView().setTitle2(appointment.getTime());
    }

    @Override
    public void showError() {
        getView().clearAppointments();
    }
}
