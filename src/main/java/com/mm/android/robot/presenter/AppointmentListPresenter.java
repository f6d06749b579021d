/*
 * Loads the device's schedule, splits it into active appointments and inactive do-not-disturb
 * entries, and handles toggling, deleting and opening entries for editing. loadAppointments runs
 * on creation and again whenever the edit screen posts its save event. Every change uploads both
 * lists together with the zone values from the last successful load. A toggle or deletion changes
 * the local list before the request and is undone if the request fails.
 */
package com.mm.android.robot.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.reflect.TypeToken;
import com.lc.base.BasePresenter2;
import com.lc.btl.request.LfResult;
import com.lc.stl.http.ApiResult;
import com.lc.btl.util.JsonHelper;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.R;
import com.mm.android.robot.api.RobotService;
import com.mm.android.robot.base.ResponseCallback;
import com.mm.android.robot.contract.AppointmentListView;
import com.mm.android.robot.contract.CleanModeView;
import com.mm.android.robot.event.NamedValue;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.model.AppointmentBean;
import com.mm.android.robot.sweeper.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentListPresenter extends BasePresenter2<AppointmentListView> implements CleanModeView {

    /**
     * Passed as the timeout argument to both service calls.
     */
    private final int timeoutMs = 20000;
    private int timeZone, timeZoneSec;
    private String deviceId = "";
    private String productId = "";

    /**
     * Shared cache that supplies the property and command names. One callback declares a local
     * named params, so it reaches this field through AppointmentListPresenter.this.
     */
    final DeviceStatusCache params;

    // 预约列表
    private ArrayList<AppointmentBean> appointments;
    /**
     * Inactive entries from the device. They are not shown in the list, but they are sent back
     * with every save so that they are kept.
     */
    private ArrayList<AppointmentBean> noDisturbList;

    public AppointmentListPresenter(AppointmentListView view) {
        super(view);

        params = DeviceStatusCache.getInstance();

        appointments = new ArrayList<>();
        noDisturbList = new ArrayList<>();
    }

    /**
     * Fills each item's display time from its start time in the device zone and marks items with
     * segment tags as area mode. Only the appointments list is passed in.
     */
    private void convertTimes(List<AppointmentBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        for (AppointmentBean item : items) {
            item.setTime(TimeUtils.formatTime(timeZone, item.getStartTime()));

            if(item.getSegmentTagIds() != null && item.getSegmentTagIds().size() > 0) {
                item.setAreaMode(true);
            }
        }

        LogUtils.debug("303828", JsonHelper.toJson(items));
    }

    /**
     * 加载预约、勿扰列表。
     */
    private void loadAppointments() {
        enqueueTask("获取预约、勿扰列表", new ResponseCallback<Map<String, Object>>(getDialog()) {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                // The dialog's loading indicator is also dismissed here, in addition to the base
                // handling.
                getDialog().dismissLoading();
            }

            @Override
            public ApiResult<Map<String, Object>> onBackground() throws Exception {

                Map<String, Object> params = new HashMap<>();

                return LfResult.success(RobotService.invokeIotService(deviceId, productId,
                        AppointmentListPresenter.this.params.cleanListTimerClean, params, timeoutMs));

            }

            @Override
            public boolean onFailure(ApiResult result) {
                // On failure, the current list, possibly empty, is shown again.
                getView().showAppointments(appointments);
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Map<String, Object>> result) {
                super.onSuccess(result);

                Map<String, Object> data = result.getData();
                if (data == null) {
                    getView().showAppointments(appointments);
                    return;
                }

                LogUtils.debug("303828", "预约、勿扰数据: " + JsonHelper.toJson(data));

                Map<String, Object> map = null;
                // The schedule sits under the cache's cleanListTimer key; without it, the current
                // list is shown unchanged.
                if (data.containsKey(params.cleanListTimer)) {
                    map = (Map<String, Object>) data.get(params.cleanListTimer);
                }

                if (map == null) {
                    getView().showAppointments(appointments);
                    return;
                }

                // Missing zone values default to 0; present values are cast directly to int.
                timeZone = map.containsKey("timeZone") ? (int) map.get("timeZone") : 0;
                timeZoneSec = map.containsKey("timeZoneSec") ? (int) map.get("timeZoneSec") : 0;

                JSONArray value = null;
                if (map.containsKey("value")) {
                    value = (JSONArray) map.get("value");
                }

                // An empty list from the device clears both the schedules and the do-not-disturb
                // entries.
                if(value == null || value.size() == 0) {
                    appointments.clear();
                    noDisturbList.clear();

                    getView().showAppointments(appointments);
                    return;
                }

                // Items are parsed through a JSON round trip. Active items become appointments and
                // inactive ones become do-not-disturb entries; a null parse leaves both lists as
                // they were.
                List<AppointmentBean> items = JsonHelper.fromJson(JsonHelper.toJson(value), new TypeToken<List<AppointmentBean>>(){}.getType());
                if (items != null) {
                    appointments.clear();
                    noDisturbList.clear();
                    for (AppointmentBean item : items) {
                        if (item.isActive())
                            appointments.add(item);
                        else
                            noDisturbList.add(item);
                    }
                }

                convertTimes(appointments);

                getView().showAppointments(appointments);
            }
        });
    }

    /**
     * Applies the change locally first: when enabled is true the entry's unlock flag is toggled,
     * otherwise the entry is removed. Both lists are then uploaded as one payload. On failure, the
     * flag is flipped back or the entry is reinserted at position, so the local list matches the
     * device again.
     */
    private void updateAppointment(final boolean enabled, final AppointmentBean appointment, int position) {

        if(enabled) {
            appointment.setUnlock(!appointment.isUnlock());
        } else {
            appointments.remove(appointment);
        }

        enqueueTask("saveAppointment", new ResponseCallback<Boolean>(getDialog()) {

            @Override
            public ApiResult<Boolean> onBackground() throws Exception {

                HashMap<String, Object> param = new HashMap<>();
                Map<String, Object> data = new HashMap<>();
                data.put("timeZone", timeZone);
                data.put("timeZoneSec", timeZoneSec);
                String key = params.timer;
                List<AppointmentBean> items = new ArrayList<>();
                items.addAll(appointments);
                items.addAll(noDisturbList);
                data.put("value", items);

                param.put(key, JsonHelper.toJson(data));

                String command = params.timerClean;

                return LfResult.success(ProviderRouter.getSaasProvider().setMapValue(deviceId, productId, command, param, timeoutMs));

            }

            @Override
            public boolean onFailure(ApiResult result) {

                if(enabled) {
                    getView().showToast(getString(R.string.user_account_info_update_failed));
                    appointment.setUnlock(!appointment.isUnlock());
                } else {
                    getView().showToast(getString(R.string.device_setting_delete_failed));
                    appointments.add(position, appointment);
                }
                return true;
            }

            @Override
            public void onSuccess(ApiResult<Boolean> result) {

                super.onSuccess(result);

                // Only a deletion needs the list shown again; both paths then notify the view that
                // the data changed.
                if(enabled) {
                    getView().showToast(getString(R.string.user_account_info_update_success));
                } else {
                    getView().showToast(getString(R.string.common_delete_success));

                    getView().showAppointments(appointments);
                }

                getView().notifyDataChanged();

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle state) {
        super.onCreate(savedInstanceState, state);

        loadAppointments();//加载列表

    }

    @Override
    public void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        if (args != null) {
            productId = args.getString("product_id");
            deviceId = args.getString("device_id");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRobotEvent(NamedValue event) {

        String name = event.getName();
        // The edit screen posts this name after a successful save.
        if (TextUtils.equals(name, "tag_appointment_save")) {

            loadAppointments();//重新加载列表

        }

    }

    /**
     * 点击列表项目，跳转到编辑界面
     * @param position 列表中的序号，为 -1 时添加新预约
     */
    @Override
    public void setSuctionLevel(int position) {

        // A new entry is refused once nine appointments exist; editing an existing position skips
        // this limit. The zone values and both lists are added to the current intent extras and
        // passed to the view's restoreState. Without extras, nothing happens.
        if(position == -1 && appointments.size() >= 9) {
            getView().showToast(getString(R.string.sweeper_clean_appoint_add_limit));
            return;
        }

        Bundle args = getIntent().getExtras();
        if(args != null) {
            args.putInt("timeZone", timeZone);
            args.putInt("timeZoneSec", timeZoneSec);
            args.putParcelableArrayList("appointmentList", appointments);
            args.putParcelableArrayList("noDisturbList", noDisturbList);

            args.putInt("position", position);

            getView().restoreState(args);
        }
    }

    @Override
    public void setMode(int p) {
        // Deletes the entry at p through updateAppointment.
        AppointmentBean appoint = appointments.get(p);
        if(appoint == null) {
            return;
        }

        updateAppointment(false, appoint, p);

    }

    @Override
    public void setVolume(int p) {

        // Toggles the unlock flag of the entry at p through updateAppointment.
        AppointmentBean appoint = appointments.get(p);
        if(appoint == null) {
            return;
        }

        updateAppointment(true, appoint, p);

    }
}
