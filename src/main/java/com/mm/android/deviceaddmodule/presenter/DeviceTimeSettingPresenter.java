/*
 * Drives a device setup screen that names the device and sets its time zone and daylight-saving
 * rule. The constructor reads the shared device-add info, shows a name and an image, and requests
 * time info. For devices with the "AUTODSTV2" ability it also fetches city groups into the picker
 * lists. The chosen city index and the DST start and end strings are set by applyCity,
 * onActivityResult and resetSummerTimeDefaults, and saveSummerTime reads them. Saving sends the
 * zone config and then saves the name, and a successful name save goes on to syncDeviceTime. The
 * view is held weakly, and most async callbacks check it before use.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telberen.client.api.device.info.DeviceSceneList;
import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.BindPresenter;
import com.mm.android.deviceaddmodule.contract.SceneAreaView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("HandlerLeak")
public class DeviceTimeSettingPresenter implements BindPresenter {
    /**
     * Weak so the presenter does not keep a closed screen reachable; handlers check for null and
     * isViewActive before using it.
     */
    WeakReference<SceneAreaView> viewRef;
    DeviceAddInfo deviceAddInfo;

    /**
     * Set true near the end of initDeviceInfo; supportsTimeSetting, refreshChannelState and the
     * zone branch of saveSummerTime all do nothing until it is set.
     */
    boolean ready;
    /**
     * Set as soon as the time-format callback arrives, whatever its outcome and even if the view
     * is gone.
     */
    boolean timeFormatChecked = false;
    /**
     * Set when the name-save callback arrives, before the view check, so it records arrival rather
     * than success.
     */
    boolean settingsSaved = false;
    String deviceName;
    /**
     * -1 means no city chosen yet, and saveSummerTime then skips the zone config. Otherwise it
     * holds a city's areaId from matchCityByOffset, applyCity or the time-zone screen result.
     */
    private int cityIndex = -1;
    /**
     * Parallel to cityNames and groupAreas: entry i of each comes from group i, filled by the
     * city-group callback.
     */
    ArrayList<String> timeZoneNames = new ArrayList<>();
    ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    List<CityHelper.GroupArea> groupAreas = new ArrayList<>();
    /**
     * DST start and end in the "MM-dd HH:mm" shape that resetSummerTimeDefaults uses, e.g. "03-01
     * 00:00"; saveSummerTime converts them per rule type.
     */
    String startTime;
    String endTime;
    /**
     * From the summer-time screen result, or -1 when that extra is missing.
     */
    int summerTimeType;
    boolean isSaving = false;

    public DeviceTimeSettingPresenter(SceneAreaView view) {
        viewRef = new WeakReference<>(view);
        initDeviceInfo();
    }

    /**
     * Left-pads with zeros up to minWidth. For example, width 2 and 5 give "05". A number already
     * that wide or wider makes the loop run zero times, so 123 stays "123".
     */
    private void appendPadded(StringBuilder sb, int minWidth, int number) {
        String num = Integer.toString(number);
        for (int i = 0; i < minWidth - num.length(); i++) {
            sb.append("0");
        }
        sb.append(num);
    }

    /**
     * Integer division turns milliseconds into whole minutes and drops any seconds. The sign is
     * written first, and the prefix is inserted at index 0 so it lands before the sign. For
     * example, -12600000 gives -210 minutes, which is hour 3 and minute 30, so the result is
     * "GMT-03:30" with prefix and colon.
     */
    private String formatUtcOffset(boolean prefix, boolean colon, int utcOffset) {
        int offset = utcOffset / 60000;
        StringBuilder sb;
        if (offset < 0) {
            sb = new StringBuilder(9).append('-');
            offset = -offset;
        } else {
            sb = new StringBuilder(9).append('+');
        }
        int hour = offset / 60;
        int minute = offset % 60;
        if (prefix) {
            sb.insert(0, "GMT");
        }
        appendPadded(sb, 2, hour);
        if (colon) {
            sb.append(':');
        }
        appendPadded(sb, 2, minute);
        return sb.toString();
    }

    private String localUtcOffset() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset leaves out daylight saving, so a UTC+8 default zone yields "GMT+08:00"
        // all year.
        return formatUtcOffset(true, true, tz.getRawOffset());
    }

    /**
     * Shows the loading state and asks the model for time info. The callback schedules the loading
     * to hide one second later. On what == 1 it passes msg.obj to showSceneList; otherwise it
     * shows the error resource mapped from arg1.
     */
    private void loadDeviceTimeInfo() {
        viewRef.get().showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                // The delayed runnable rechecks the view, since viewRef.get() may be null by the
                // time it runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SceneAreaView view = viewRef.get();
                        if (view != null) {
                            view.postHideLoadingEvent();
                        }
                    }
                }, 1000);
                if (msg.what == 1) {
                    List sceneElements = (List) msg.obj;
                    viewRef.get().showSceneList(sceneElements);
                } else {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        DeviceAddModel.getInstance().getDeviceTimeInfo(handler);
    }

    /**
     * Request code 151 sends the result to case 151 of onActivityResult, which reads the same
     * SUMMER_TIME_FROM and SUMMER_TIME_TO keys back.
     */
    private void openSummerTimeActivity(Activity activity, String areInfo, String summerTime, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("SUMMER_TIME_FROM", areInfo);
        bundle.putString("SUMMER_TIME_TO", summerTime);
        ARouter.getInstance().build("/DHDeviceModule/activity/SummerTimeActivity")
                .with(bundle)
                .navigation(activity, 151);
    }

    /**
     * The name falls back from the default name to the cached device's name. ready is set before
     * the time-info request, and the city groups are fetched only for AUTODSTV2 devices.
     */
    private void initDeviceInfo() {
        deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        deviceName = deviceAddInfo.getDeviceDefaultName();
        // If the cached device is absent or also has no name, the empty default name is what gets
        // shown.
        if (TextUtils.isEmpty(deviceName)) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceAddInfo.getDeviceSn());
            if (device != null && !TextUtils.isEmpty(device.getName())) {
                deviceName = device.getName();
            }
        }
        viewRef.get().showSceneName(deviceName);
        showDeviceImage();
        ready = true;
        loadDeviceTimeInfo();
        final boolean wifiMode = DeviceAddHelper.isWifiModeDevice(deviceAddInfo);
        viewRef.get().setSceneVisible(wifiMode);
        DeviceAddInfo dai = deviceAddInfo;
        if (dai != null && dai.hasAbility("AUTODSTV2")) {
            // Collects the time zones and their city names for the area picker
            MessageHandler handler1 = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // Only a successful fetch fills the lists; a failure leaves them empty and the
                    // area picker gets empty lists.
                    if (msg.what == 1) {
                        List<CityHelper.GroupArea> list = (List<CityHelper.GroupArea>) msg.obj;
                        groupAreas = list;
                        // Appends to the existing lists without clearing them, so each callback
                        // adds its groups after any already present.
                        for (int i = 0; i < list.size(); i++) {
                            timeZoneNames.add(list.get(i).timeZone);
                            ArrayList<String> city = new ArrayList<>();
                            for (int k = 0; k < list.get(i).cityList.size(); k++) {
                                // Keeps the last "/"-separated segment, so "Asia/Shanghai" becomes
                                // "Shanghai"; a name without "/" is kept whole.
                                String[] citys = list.get(i).cityList.get(k).areaName.split("/");
                                city.add(citys[citys.length-1]);
                            }
                            cityNames.add(city);
                        }
                    }
                }
            };
            // doBusiness posts the fetched groups to handler1 as what 1, which fills the picker
            // lists above.
            new BusinessTask(handler1) {
                @Override
                public void doBusiness() throws BusinessException {
                    List<CityHelper.GroupArea> groupAreas = ProviderRouter.getSaasProvider().listCityGroups("1.41", 10000);
                    handler1.obtainMessage(1, groupAreas).sendToTarget();
                }
            };
        }
    }

    /**
     * The name is captured before the request, so the cached name update uses what was submitted
     * even if the field changes. On success, the local device record is renamed only when msg.obj
     * is true; then isSaving is cleared and syncDeviceTime(false) runs. On failure, the loading is
     * hidden and an error is shown.
     */
    private void saveDeviceName() {
        final String deviceId = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        final String sceneName = viewRef.get().getSceneName();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                settingsSaved = true;
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    final boolean update = (Boolean) msg.obj;
                    if (update) {
                        ProviderRouter.getDeviceManagerApi().updateDeviceName(deviceId, sceneName);
                    }
                    isSaving = false;
                    syncDeviceTime(false);
                } else {
                    viewRef.get().postHideLoadingEvent();
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        DeviceAddModel.getInstance().setDeviceTime(deviceId, "", sceneName, handler);
    }

    /**
     * Returns early only when the info is present and lacks "TimeFormat"; null info still sends
     * the request. The view's area name is the value sent.
     */
    private void queryTimeFormat() {
        DeviceAddInfo dai = deviceAddInfo;
        if (dai != null && !dai.hasAbility("TimeFormat")) {
            return;
        }
        String deviceId = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                timeFormatChecked = true;
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    final boolean supportTimeFormat = (Boolean) msg.obj;
                }
            }
        };
        DeviceAddModel.getInstance().setTimeFormat(deviceId, viewRef.get().getAreaName(), handler);
    }

    /**
     * Picks the first image key present in the order Wi-Fi, SoftAP, location. If none is present,
     * an empty string is passed to the view; with no intro info or no image map, the view is left
     * untouched.
     */
    private void showDeviceImage() {
        DeviceIntroductionInfo devInfo = deviceAddInfo.getDevIntroductionInfo();
        if (devInfo == null || devInfo.getImageInfos() == null) {
            return;
        }
        HashMap<String, String> info = devInfo.getImageInfos();
        String picUrl = "";
        if (info.containsKey("WifiModeFinishDeviceImage")) {
            picUrl = info.get("WifiModeFinishDeviceImage");
        } else if (info.containsKey("SoftAPModeResultPromptImage")) {
            picUrl = info.get("SoftAPModeResultPromptImage");
        } else if (info.containsKey("LocationModeFinishDeviceImage")) {
            picUrl = info.get("LocationModeFinishDeviceImage");
        }
        viewRef.get().showCityName(picUrl);
    }

    @Override
    public void saveSummerTime(int type) {
        if (!NetworkUtils.isNetworkAvailable()) {
            this.viewRef.get().showToastResource(R.string.mobile_common_bec_common_network_exception);
            return;
        }
        String deviceid = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        if (ready) {
            if(supportsTimeSetting() && cityIndex != -1) {
                CityHelper.City city = CityHelper.getHelper().getCityByIndex(viewRef.get().getHostContext(), cityIndex);
                // With an area selected, type 1 sends full date-times, type 2 sends rule codes,
                // and any other type sends nothing. Without an area, empty times are sent.
                if (viewRef.get().isAreaSelected()) {
                    if(type == 1) {
                        // Rejects a rule whose start and end lie one hour or less apart, unless
                        // the city data came from the cloud. For example, "03-01 00:00" and "03-01
                        // 01:00" differ by exactly 3600000 ms and are rejected. Math.abs makes the
                        // order of the two times irrelevant.
                        long startTime = DateUtils.parseMonthDayHourMinute(this.startTime);
                        long endTime = DateUtils.parseMonthDayHourMinute(this.endTime);
                        long upSummerTimeOffect = 60 * 60 * 1000;
                        long summerTimeIntevale = Math.abs(endTime - startTime);
                        if (summerTimeIntevale <= upSummerTimeOffect && !CityHelper.getHelper().sourceFromCloud) {
                            viewRef.get().showToastResource(R.string.device_manager_summer_time_rule);
                            return;
                        }
                        // ":00" adds seconds, so "03-01 00:00" is sent as "03-01 00:00:00".
                        ProviderRouter.getDeviceGroupApi().configureChannelRecord(deviceid, type, cityIndex, city.timeZoneIndex, viewRef.get().isAreaSelected(), this.startTime + ":00", this.endTime + ":00", city.hasStartEndTime());
                    }else if (type == 2){
                        String uploadStartTime = DateUtils.toRuleCode(this.startTime);
                        String uploadEndTime = DateUtils.toRuleCode(this.endTime);
                        LogUtils.debug("", "uploadStartTime--" + uploadStartTime + "---uploadEndTime---" + uploadEndTime);
                        ProviderRouter.getDeviceGroupApi().configureChannelRecord(deviceid, type, cityIndex, city.timeZoneIndex, viewRef.get().isAreaSelected(), uploadStartTime, uploadEndTime, city.hasStartEndTime());
                    }
                } else {
                    ProviderRouter.getDeviceGroupApi().configureChannelRecord(deviceid, type, cityIndex, city.timeZoneIndex, viewRef.get().isAreaSelected(), "", "", city.hasStartEndTime());
                }
            }
        }
        if (TextUtils.isEmpty(viewRef.get().getSceneName())) {
            viewRef.get().showToastResource(R.string.device_manager_input_device_name);
            return;
        }
        viewRef.get().showLoading4();
        // Format query and name save are both started without waiting; the name save's success is
        // what later triggers syncDeviceTime.
        queryTimeFormat();
        saveDeviceName();
        onSaveComplete();
    }

    @Override
    public void syncDeviceTime(final boolean loading) {
        viewRef.get().showLoading4();
        final String deviceId = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                if (1 != msg.what) {
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(msg.arg1));
                }
                viewRef.get().setLoading(loading);
            }
        });
    }

    @Override
    public void refreshChannelState() {
        if (!ready) {
            return;
        }
        viewRef.get().showLoading4();
        String deviceId = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
        ProviderRouter.getDeviceManagerApi().requestDeviceInfo(deviceId, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                viewRef.get().postHideLoadingEvent();
                if (1 == msg.what) {
                    updateDefenceEntry();
                }
            }
        });
    }


    @Override
    public String matchCityByOffset() {
        String s = "";
        String sysTimeZone = localUtcOffset();
        List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(viewRef.get().getHostContext());
        for (int i = 0; i < cityList.size(); i++) {
            CityHelper.City city = cityList.get(i);
            // Only a zero offset, "GMT+00:00", contains "00:00". From index 4 it matches "00:00"
            // without a sign, so a city written with either sign matches. Other offsets match from
            // index 3, sign included, e.g. "+08:00".
            if (sysTimeZone.contains("00:00")) {
                if (CityHelper.getHelper().getTimeZoneText(city).contains(sysTimeZone.substring(4))) {
                    cityIndex = city.areaId;
                    s = StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city), ")", city.areaName);
                    break;
                }
            } else {

                if (CityHelper.getHelper().getTimeZoneText(city).contains(sysTimeZone.substring(3))) {
                    cityIndex = city.areaId;
                    s = StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city), ")", city.areaName);
                    break;
                }
            }
        }
        return s;
    }

    @Override
    public void loadSceneList() {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A failed query (no scene list) leaves the scene section as it is.
                if (msg.what != 1 || viewRef.get() == null || !viewRef.get().isViewActive()) {
                    return;
                }
                DeviceSceneList.ResponseData data = (DeviceSceneList.ResponseData) msg.obj;
                // On success the scene list from the response goes straight to the view.
                viewRef.get().showSceneElements(data.sceneList);
            }
        };
        DeviceAddModel.getInstance().querySceneList(handler);
    }


    @Override
    public boolean supportsTimeSetting() {
        return ready && !deviceAddInfo.isP2PDev() && deviceAddInfo.getCurDeviceAddType() !=
                DeviceAddInfo.DeviceAddType.AP && !"DS11".equalsIgnoreCase(deviceAddInfo.getDeviceCodeModel());
    }

    @Override
    public void selectTimeZone() {
        Activity ctx = (Activity) viewRef.get().getHostContext();
        if (ctx == null) {
            return;
        }
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        String title = ctx.getString(R.string.mobile_common_device_timezone);
        if (deviceAddInfo.hasAbility("AUTODSTV2")) {
            String subTitle = ctx.getString(R.string.summer_time_area_zone);
            viewRef.get().showAreaPicker(timeZoneNames, cityNames, groupAreas, cityIndex);
        } else {
            ARouter.getInstance().build("/DHDeviceModule/activity/TimeZoneSelectActivity")
                    .withInt("AREA_INDEX", cityIndex)
                    .withString("title", title).navigation(ctx, 150);
        }
    }

    @Override
    public void openDefenceSettings() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceAddInfo.getDeviceSn());
        bundle.putString("channel_id", "0");
        ARouter.getInstance().build("/DHDeviceModule/activity/DefenceSettingActivity")
                .with(bundle).navigation(viewRef.get().getHostContext());
    }

    public void onSaveComplete() {

    }

    @Override
    public void resetSummerTimeDefaults() {
        startTime = "03-01 00:00";
        endTime = "11-01 00:00";
        viewRef.get().setAreaName(startTime);
        viewRef.get().setPickerTitle(endTime);
    }

    @Override
    public void applyCity(CityHelper.City city) {
        if (city == null) {
            return;
        }
        this.cityIndex = city.areaId;
        this.viewRef.get().setCityCode(StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city), ")", city.areaName));
        if (TextUtils.isEmpty(city.dstStart) || TextUtils.isEmpty(city.dstEnd)) {
            viewRef.get().setEditable(false);
        } else {
            startTime = city.dstStart;
            endTime = city.dstEnd;
            viewRef.get().setEditable(true);
        }
        final DeviceAddInfo ai = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (ai.hasAbility("TimeFormat") && ai.hasAbility("AUTODSTV2")) {
            this.viewRef.get().setGroupIndex(0);
            viewRef.get().setSceneCode(city.timeFormat);
        }
    }

    @Override
    public void openSummerTimeSettings() {
        openSummerTimeActivity((Activity) viewRef.get().getHostContext(), startTime, endTime, deviceAddInfo.getDeviceSn());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 150:
                CityHelper.City city = (CityHelper.City) data.getSerializableExtra("CITY");
                if (city == null) {
                    return;
                }
                this.cityIndex = city.areaId;
                this.viewRef.get().setCityCode(StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city), ")", city.areaName));
                if (TextUtils.isEmpty(city.dstStart) || TextUtils.isEmpty(city.dstEnd)) {
                    viewRef.get().setEditable(false);
                } else {
                    startTime = city.dstStart;
                    endTime = city.dstEnd;
                    viewRef.get().setEditable(true);
                }
                final DeviceAddInfo ai = DeviceAddModel.getInstance().getDeviceAddInfo();
                if (ai.hasAbility("TimeFormat") && ai.hasAbility("AUTODSTV2")) {
                    this.viewRef.get().setGroupIndex(0);
                    viewRef.get().setSceneCode(city.timeFormat);
                }
                break;
            case 151:
                startTime = data.getStringExtra("SUMMER_TIME_FROM");
                endTime = data.getStringExtra("SUMMER_TIME_TO");
                summerTimeType = data.getIntExtra("SUMMER_TIME_TYPE", -1);
                viewRef.get().setAreaName(startTime);
                viewRef.get().setPickerTitle(endTime);
                viewRef.get().setSceneIndex(summerTimeType);
                break;
            default:
                break;
        }
    }

    public void updateDefenceEntry() {
        // Index 0 is used only for PaaS access (in any case) with exactly one channel, when
        // channel "0" is cached and playable; every other case uses 8.
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceAddInfo.getDeviceSn(), "0");
        if (deviceAddInfo.getAccessType().equalsIgnoreCase("paas")
                && deviceAddInfo.getChannelNum() == 1
                && channel != null
                && ProviderRouter.getDevicePlaybackApi().canPlayChannel(channel)
                ) {
            viewRef.get().setAreaIndex(0);
        } else {
            viewRef.get().setAreaIndex(8);
        }
    }
}
