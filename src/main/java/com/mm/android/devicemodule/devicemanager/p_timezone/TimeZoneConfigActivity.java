/*
 * Lets the user choose a device's time zone area and summer time range, then passes the result to
 * a TimeZonePresenter to be saved. The presenter is created in onPreInit and given the launch
 * intent in initData. The overridden SummerTimeCityView callbacks (showCityGroups,
 * applySummerTime, hideCityProgress, saveSuccess) load picker lists and stored settings into the
 * views. A city comes from the in-page wheel picker for devices with the AUTODSTV2 ability, or
 * otherwise from TimeZoneSelectActivity (request 217); a manual range comes from
 * SummerTimeActivity (request 218). The shared CityHelper.sourceFromCloud flag is set from the
 * device ability and cleared in onDestroy, and it steers default ranges, zone lookup and the save
 * checks.
 */
package com.mm.android.devicemodule.devicemanager.p_timezone;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.SummerTimeCityView;
import com.mm.android.devicemodule.devicemanager.constract.SummerTimeSettingView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.views.BiserialWheelPickerDialog;
import com.mm.android.devicemodule.presenter2.TimeZonePresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter field is cast both to T and to SummerTimeSettingView, so TimeZonePresenter must
 * satisfy both.
 */
@Route(path = "/DeviceModule/activity/TimeZoneConfigActivity")
public class TimeZoneConfigActivity<T extends SummerTimeSettingView> extends BaseManagerFragmentActivity<T> implements SummerTimeCityView, CommonSettingTitle.OnTitleClickListener, View.OnClickListener, CommonItem.SwitchClickListener {

    CommonSettingTitle titleBar;
    CommonItem timeZoneItem;
    CommonItem summerTimeItem;
    LinearLayout summerTimeLayout;
    TextView summerTimeFrom;
    TextView summerTimeTo;
    TextView saveButton;

    // 1 = day based rule, 2 = week based rule
    private int summerTimeType = 1;
    /**
     * Area id of the chosen city; 0 is treated as nothing chosen, and saving and back handling
     * compare it as text with the loaded SummerTimeInfo.
     */
    private int areaIndex = 0;
    /**
     * Settings last loaded for the device, kept as the baseline that isSummerTimeChanged and
     * handleBack compare the screen against.
     */
    private SummerTimeInfo summerTimeInfo;

    /**
     * Whether the loaded settings held a complete summer time rule; handleBack compares it with
     * the current switch state.
     */
    private boolean summerTimeValid = false;

    /**
     * Stays null when there is no device_id extra or the lookup fails, so every AUTODSTV2 check
     * tests for null first.
     */
    private DHDevice device;
    private TextView summerAutoTip;

    /**
     * Wheel picker data: zoneNames and groupAreas must share the same group order, because the
     * picker's first index is used directly on groupAreas.
     */
    ArrayList<String> zoneNames = new ArrayList<>();
    ArrayList<ArrayList<String>> subZoneNames = new ArrayList<>();
    List<CityHelper.GroupArea> groupAreas = new ArrayList<>();
    /**
     * True when the chosen city carries its own DST start and end; with a cloud city list this
     * hides the manual range row.
     */
    private boolean hasDst = false;

    @Override
    public void onPreInit() {
        presenter = (T) new TimeZonePresenter(this);
    }

    @Override
    public void hideCityProgress() {
        // Clears the city label, disables save and turns summer time off with its range row
        // hidden.
        showUnselectedState();
        summerTimeLayout.setVisibility(View.GONE);
        summerTimeItem.setSwitchSelected(false);
    }

    public void showCityPicker() {
        // An empty group list or sub-list leaves nothing to show, so only a toast appears and no
        // picker opens.
        if (zoneNames.size() <= 0 || subZoneNames.size() <= 0) {
            showToastText("no data");
            return;
        }

        // With no city chosen the wheel opens at the middle group, e.g. 10 groups start at group
        // 5, city 0.
        int first = zoneNames.size() / 2;
        int second = 0;
        // Every group is scanned for a city whose areaId matches, and the last match found sets
        // both wheel positions.
        if (0 != areaIndex) {
            for (int i = 0; i < groupAreas.size(); i++) {
                for (int j = 0; j < groupAreas.get(i).cityList.size(); j++) {
                    if (groupAreas.get(i).cityList.get(j).areaId == areaIndex) {
                        first = i;
                        second = j;
                    }
                }
            }
        }

        BiserialWheelPickerDialog picker = BiserialWheelPickerDialog.newInstance("", zoneNames, first, subZoneNames, second);
        picker.setCityData(groupAreas);
        picker.setOnConfirmListener(new BiserialWheelPickerDialog.CityConfirmListener() {
            @Override
            public void onConfirm(CityHelper.City city) {
                // A city passed by the picker is used as is; otherwise the city is looked up from
                // the two wheel indexes.
                if (city != null) {
                    applyCity(city);
                } else {
                    int[] selectedIndexes = picker.getSelectedIndexes();
                    // An empty index array returns without dismissing, which leaves the picker
                    // open.
                    if (selectedIndexes.length <= 0) {
                        return;
                    }

                    CityHelper.City selectedCitySection = groupAreas.get(selectedIndexes[0]).cityList.get(selectedIndexes[1]);
                    applyCity(selectedCitySection);
                }
                // Dismissed only after a city has been applied.
                picker.dismiss();
            }
        });
        picker.show(getSupportFragmentManager(), "TimeZoneConfigActivity");
    }

    @Override
    protected void initData() {
        ((SummerTimeSettingView) presenter).onNewIntent(getIntent());
        // Default baseline until applySummerTime replaces it: area "0" and an empty range, so
        // leaving an untouched page asks nothing.
        summerTimeInfo = new SummerTimeInfo();
        summerTimeInfo.setAreaIndex(String.valueOf(areaIndex));
        summerTimeInfo.setBeginSumTime("");
        summerTimeInfo.setEndSumTime("");
    }

    @Override
    public void showCityGroups(ArrayList<String> zoneNames, ArrayList<ArrayList<String>> subZoneNames, List<CityHelper.GroupArea> groupAreas) {
        // Null arguments keep the previous lists, so the picker never reads a null list.
        if (zoneNames != null) {
            this.zoneNames = zoneNames;
        }

        if (subZoneNames != null) {
            this.subZoneNames = subZoneNames;
        }

        if (groupAreas != null) {
            this.groupAreas = groupAreas;
        }
    }

    @Override
    public void showCityError() {
        // Closes the page; handleBack and the abandon dialog use it as the plain exit.
        finish();
    }

    public void applyCity(CityHelper.City city) {
        // Shows the city as "(" + time zone text + ")" + name, enables save and hides the range
        // row until summer time is turned on again.
        areaIndex = city.areaId;
        String timeZoneText = StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city),
                ")", city.areaName);
        timeZoneItem.setName(timeZoneText);
        setSaveEnabled(true);
        summerTimeLayout.setVisibility(View.GONE);
        // A city missing either DST bound turns summer time off; with a cloud city list the range
        // is reset to 03-01 00:00 to 11-01 00:00 as a day rule.
        if (TextUtils.isEmpty(city.dstStart) || TextUtils.isEmpty(city.dstEnd)) {
            hasDst = false;
            summerTimeItem.setSwitchSelected(false);
            if (CityHelper.getHelper().sourceFromCloud) {
                summerTimeFrom.setText("03-01 00:00");
                summerTimeTo.setText("11-01 00:00");
                summerTimeType = 1;
            }
        } else {
            // A city with its own DST bounds shows them and turns the switch on.
            summerTimeFrom.setText(city.dstStart);
            summerTimeTo.setText(city.dstEnd);
            hasDst = true;
            summerTimeItem.setSwitchSelected(true);
        }
    }

    @Override
    protected View getContentView() {
        // Sets up the title bar, whose button at index 1 leads to handleBack.
        titleBar = (CommonSettingTitle) findViewById(R.id.title);
        titleBar.setTitleText(R.string.device_settings_time_zone_setting);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initListeners() {
        // The page layout is inflated here; the views read in initView come from it.
        setContentView(R.layout.activity_time_zone_config);
    }


    @Override
    public void applySummerTime(SummerTimeInfo summerTimeInfo) {

        if (summerTimeInfo != null) {
            this.summerTimeInfo = summerTimeInfo;

            // An empty area index means no city is stored yet.
            if (!TextUtils.isEmpty(summerTimeInfo.getAreaIndex())) {

                // 支持自适应配置，当前设备没有areaid，需要手动选择城市
                if (null != device && device.hasAbility("AUTODSTV2")
                        && TextUtils.isEmpty(summerTimeInfo.getAreaID())) {
                    showUnselectedState();
                } else {
                    setSaveEnabled(true);
                    // The area index must be decimal text, because Integer.valueOf throws
                    // NumberFormatException otherwise.
                    selectArea(Integer.valueOf(summerTimeInfo.getAreaIndex()));
                }
            } else {
                showUnselectedState();
            }

            // The validity found here fills the range views and becomes the baseline that
            // handleBack compares the switch against.
            boolean valid = isSummerTimeInfoValid(summerTimeInfo);
            updateSummerTimeUi(valid);
            summerTimeValid = valid;


        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The device is looked up before the views are read, because the AUTODSTV2 ability decides
        // the item title, the tip and how a city is chosen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String deviceID = getIntent().getStringExtra("device_id");
            if (!TextUtils.isEmpty(deviceID)) {
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceID);
                if (null != dhDevice) {
                    // Sets the shared cloud flag before any city is shown.
                    updateDeviceAbility(dhDevice);
                    device = dhDevice;
                }
            }
        }
        timeZoneItem = (CommonItem) findViewById(R.id.time_zone_item);
        summerTimeItem = (CommonItem) findViewById(R.id.summer_time_item);
        summerTimeLayout = (LinearLayout) findViewById(R.id.summer_time_layout);
        summerTimeFrom = (TextView) findViewById(R.id.summer_time_from);
        summerTimeTo = (TextView) findViewById(R.id.summer_time_to);
        summerAutoTip = (TextView) findViewById(R.id.tv_summer_auto_tip);
        saveButton = (TextView) findViewById(R.id.save);
        if (null != device && device.hasAbility("AUTODSTV2")) {
            timeZoneItem.setTitle(R.string.summer_time_area_zone);
            summerAutoTip.setVisibility(View.VISIBLE);
        } else {
            timeZoneItem.setTitle(R.string.device_manager_time_zone);
            timeZoneItem.initStyle();
            summerAutoTip.setVisibility(View.GONE);
        }
        summerTimeItem.setTitle(R.string.summer_time);
        // Save stays disabled until a city is chosen or loaded.
        saveButton.setEnabled(false);

        timeZoneItem.setOnClickListener(this);
        // A tap on the name text does the same as a tap on the whole item in onClick.
        timeZoneItem.getNameTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.mobile_common_device_timezone);
                if (null != device && device.hasAbility("AUTODSTV2")) {
                    title = getString(R.string.summer_time_area_zone);
                    showCityPicker();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("AREA_INDEX", areaIndex);
                    bundle.putString("title", title);
                    DeviceNavigator.startActivityForResult(TimeZoneConfigActivity.this, TimeZoneSelectActivity.class, bundle, 217);
                }
            }
        });
        saveButton.setOnClickListener(this);
        summerTimeItem.setOnSwitchClickListener(this);
        summerTimeLayout.setOnClickListener(this);

        // After 100 ms the presenter's showSaveFailure is called if the view is still active, and
        // showSaveSuccess is called for AUTODSTV2 devices, so both can run in one pass.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeZoneConfigActivity.this.isViewActive()) {
                    ((SummerTimeSettingView) TimeZoneConfigActivity.this.presenter).showSaveFailure();
                }
                if (null != device && device.hasAbility("AUTODSTV2")) {
                    ((SummerTimeSettingView) TimeZoneConfigActivity.this.presenter).showSaveSuccess();
                }
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data change nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 217) {
                // The CITY extra must be present when the result is OK. city.areaId would throw
                // on null.
                CityHelper.City city = (CityHelper.City) data.getSerializableExtra("CITY");
                // Same handling as applyCity: new label, save enabled, range row hidden, and the
                // switch and range set from the city's DST bounds or from the cloud defaults.
                areaIndex = city.areaId;
                String timeZoneText = StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city),
                        ")", city.areaName);
                timeZoneItem.setName(timeZoneText);
                setSaveEnabled(true);
                summerTimeLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(city.dstStart) || TextUtils.isEmpty(city.dstEnd)) {
                    hasDst = false;
                    summerTimeItem.setSwitchSelected(false);
                    if (CityHelper.getHelper().sourceFromCloud) {
                        summerTimeFrom.setText("03-01 00:00");
                        summerTimeTo.setText("11-01 00:00");
                        summerTimeType = 1;
                    }
                } else {
                    summerTimeFrom.setText(city.dstStart);
                    summerTimeTo.setText(city.dstEnd);
                    hasDst = true;
                    summerTimeItem.setSwitchSelected(true);
                }
            } else if (requestCode == 218) {
                String summerTimeFromContent = data.getStringExtra("SUMMER_TIME_FROM");
                String summerTimeToContent = data.getStringExtra("SUMMER_TIME_TO");
                // Defaults to -1 when the extra is absent; isSummerTimeChanged and saveSummerTime
                // act only on types 1 and 2.
                summerTimeType = data.getIntExtra("SUMMER_TIME_TYPE", -1);
                // Null extras become empty text, so the getters never return null.
                summerTimeFrom.setText(summerTimeFromContent == null ? "" : summerTimeFromContent);
                summerTimeTo.setText(summerTimeToContent == null ? "" : summerTimeToContent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == timeZoneItem) {
            String title = getString(R.string.mobile_common_device_timezone);
            if (null != device && device.hasAbility("AUTODSTV2")) {
                title = getString(R.string.summer_time_area_zone);
                showCityPicker();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("AREA_INDEX", areaIndex);
                bundle.putString("title", title);
                DeviceNavigator.startActivityForResult(this, TimeZoneSelectActivity.class, bundle, 217);
            }
        } else if (v == summerTimeLayout) {
            // The shown range goes to SummerTimeActivity; its result comes back under request 218.
            Bundle bundle = new Bundle();
            bundle.putString("device_id", ((SummerTimeSettingView) presenter).getDeviceId());
            bundle.putString("SUMMER_TIME_FROM", getSummerTimeFrom());
            bundle.putString("SUMMER_TIME_TO", getSummerTimeTo());
            DeviceNavigator.startActivityForResult(this, SummerTimeActivity.class, bundle, 218);
        } else if (v.getId() == R.id.save) {
            saveSummerTime();
        }
    }

    @Override
    public void onCommonSwitchClick(View view) {
        if (view == summerTimeItem) {
            // Turning the switch on refills the range from the loaded settings, which replaces any
            // range picked since.
            boolean nextOpenStatus = !summerTimeItem.isSwitchSelected();
            updateSummerTimeUi(nextOpenStatus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag lives on the shared CityHelper instance, so it is reset here rather than left
        // set for other pages.
        CityHelper.getHelper().sourceFromCloud = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so handleBack can ask before unsaved changes are lost.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTitleClick(int index) {
        if (index == 1) {
            handleBack();
        }
    }

    private void updateSummerTimeUi(boolean visible) {

        if (visible) {
            summerTimeItem.setSwitchSelected(true);
            // The manual range row is hidden when a cloud city list supplies the city's own DST,
            // and shown otherwise.
            summerTimeLayout.setVisibility(CityHelper.getHelper().sourceFromCloud && hasDst
                    ? View.GONE : View.VISIBLE);

            // Day mode stores "MM-dd HH:mm:ss"; stripSeconds turns "03-01 02:00:00" into "03-01
            // 02:00".
            if (DeviceConstant.SummerTimeMode.day.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                summerTimeFrom.setText(stripSeconds(summerTimeInfo.getBeginSumTime()));
                summerTimeTo.setText(stripSeconds(summerTimeInfo.getEndSumTime()));
                summerTimeType = 1;
            } else if (DeviceConstant.SummerTimeMode.week.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                summerTimeFrom.setText(DateUtils.fromRuleCode(summerTimeInfo.getBeginWeekSumTime()));
                summerTimeTo.setText(DateUtils.fromRuleCode(summerTimeInfo.getEndWeekSumTime()));
                summerTimeType = 2;
            } else if (!"".equals(summerTimeInfo.getBeginSumTime()) && !"".equals(summerTimeInfo.getEndSumTime())) {
                summerTimeFrom.setText(formatSummerTimeText(summerTimeInfo.getBeginSumTime()));
                summerTimeTo.setText(formatSummerTimeText(summerTimeInfo.getEndSumTime()));
                summerTimeType = 1;
            } else {
                // No stored range: the city's DST bounds are used when the list is cloud-sourced
                // and both bounds exist, otherwise 03-01 00:00 to 11-01 00:00.
                CityHelper.City city = CityHelper.getHelper().getCityByIndex(this, areaIndex);
                if (CityHelper.getHelper().sourceFromCloud && !TextUtils.isEmpty(city.dstStart)
                        && !TextUtils.isEmpty(city.dstEnd)) {
                    summerTimeFrom.setText(city.dstStart);
                    summerTimeTo.setText(city.dstEnd);
                } else {
                    summerTimeFrom.setText("03-01 00:00");
                    summerTimeTo.setText("11-01 00:00");
                }
                summerTimeType = 1;
            }
        } else {
            summerTimeItem.setSwitchSelected(false);
            summerTimeLayout.setVisibility(View.GONE);
        }
    }

    private boolean isSummerTimeInfoValid(SummerTimeInfo summerTimeInfo) {
        boolean valid = false;
        if (summerTimeInfo != null) {
            // An empty mode or day mode needs both day bounds, week mode needs both week bounds,
            // and "none" or any other mode is invalid.
            if (TextUtils.isEmpty(summerTimeInfo.getMode())) {
                if (!TextUtils.isEmpty(summerTimeInfo.getBeginSumTime()) && !TextUtils.isEmpty(summerTimeInfo.getEndSumTime())) {
                    valid = true;
                }
            } else if (DeviceConstant.SummerTimeMode.day.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                if (!TextUtils.isEmpty(summerTimeInfo.getBeginSumTime()) && !TextUtils.isEmpty(summerTimeInfo.getEndSumTime())) {
                    valid = true;
                }
            } else if (DeviceConstant.SummerTimeMode.week.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                if (!TextUtils.isEmpty(summerTimeInfo.getBeginWeekSumTime()) && !TextUtils.isEmpty(summerTimeInfo.getEndWeekSumTime())) {
                    valid = true;
                }
            } else if (DeviceConstant.SummerTimeMode.none.name().equalsIgnoreCase(summerTimeInfo.getMode())) {
                // do nothing
            }
        }

        return valid;
    }

    private boolean isSummerTimeChanged() {
        // Stored values are normalised the same way updateSummerTimeUi shows them, then compared
        // case-insensitively with the shown text.
        if (summerTimeType == 1) {
            boolean dayMode = DeviceConstant.SummerTimeMode.day.name().equalsIgnoreCase(summerTimeInfo.getMode());
            String begin = dayMode ? stripSeconds(summerTimeInfo.getBeginSumTime()) : formatSummerTimeText(summerTimeInfo.getBeginSumTime());
            String end = dayMode ? stripSeconds(summerTimeInfo.getEndSumTime()) : formatSummerTimeText(summerTimeInfo.getEndSumTime());
            return !getSummerTimeFrom().equalsIgnoreCase(begin)
                    || !getSummerTimeTo().equalsIgnoreCase(end);
        } else if (summerTimeType == 2) {
            return !getSummerTimeFrom().equalsIgnoreCase(DateUtils.fromRuleCode(summerTimeInfo.getBeginWeekSumTime()))
                    || !getSummerTimeTo().equalsIgnoreCase(DateUtils.fromRuleCode(summerTimeInfo.getEndWeekSumTime()));
        } else {
            return false;
        }
    }

    private String stripSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        // "03-01 02:00:00" has its last colon at index 11 and gives "03-01 02:00"; text with no
        // colon gives "".
        int index = 0;
        if (time.contains(":")) {
            index = time.lastIndexOf(":");
        }

        return time.substring(0, index);
    }

    private String formatSummerTimeText(String time) {
        String[] times = null;
        if (!TextUtils.isEmpty(time)) {
            times = time.split("-");
        }

        String text = "";
        // "03-01-02-00" gives "03-01 02:00"; fewer than four parts give "", and parts after the
        // fourth are dropped.
        if (times != null && times.length >= 4) {
            text = times[0] + "-" + times[1] + " " + times[2] + ":" + times[3];
        }

        return text;
    }

    private void setSummerTimeRange(SummerTimeInfo summerTimeInfo, String start, String end) {
        summerTimeInfo.setBeginSumTime(start);
        summerTimeInfo.setEndSumTime(end);
    }

    private void saveSummerTime() {
        SummerTimeInfo summerTimeInfo = new SummerTimeInfo();
        CityHelper.City city = CityHelper.getHelper().getCityByIndex(this, areaIndex);
        // getTimeZoneText is read directly from the city, so areaIndex must resolve to a city.
        String text = CityHelper.getHelper().getTimeZoneText(city);
        // time zone text without its three-character prefix
        String offsetTimeStr = text.substring(3);

        // A local list finds the first zone whose name contains the offset text, and the labelled
        // break stops at it; with no match, neither index is set.
        if (!CityHelper.getHelper().sourceFromCloud) {
            loop:
            {
                for (CityHelper.Zone timeZone : CityHelper.getHelper().getZoneList(this)) {
                    if (timeZone.getName().contains(offsetTimeStr)) {
                        summerTimeInfo.setTimeZoneIndex(timeZone.getId());
                        summerTimeInfo.setAreaIndex("" + areaIndex);
                        break loop;
                    }
                }
            }
        } else {
            // A cloud city list carries the zone index directly.
            summerTimeInfo.setTimeZoneIndex(city.timeZoneIndex);
            summerTimeInfo.setAreaIndex("" + areaIndex);
        }

        String from = getSummerTimeFrom();
        String to = getSummerTimeTo();

        summerTimeInfo.setAutoSummerTime(city.hasStartEndTime());
        if (summerTimeType == 1) {
            if (summerTimeItem.isSwitchSelected()) {
                // Seconds are added back to the shown "MM-dd HH:mm" text, e.g. "03-01 02:00"
                // becomes "03-01 02:00:00".
                setSummerTimeRange(summerTimeInfo, from + ":00", to + ":00");
                long begin = DateUtils.parseMonthDayHourMinute(from);
                long end = DateUtils.parseMonthDayHourMinute(to);
                // Bounds one hour (3,600,000 ms) apart or closer show the rule message and nothing
                // is saved; for example 03-01 02:00 and 03-01 03:00 are rejected.
                if (Math.abs(end - begin) <= 60 * 60 * 1000) {
                    showMessage(R.string.device_manager_summer_time_rule);
                    return;
                }
            } else {
                setSummerTimeRange(summerTimeInfo, "", "");
            }
            if (this.summerTimeInfo != null) {
                // The offset from the loaded settings is kept, because the new object starts
                // without one.
                summerTimeInfo.setOffset(this.summerTimeInfo.getOffset());
            }
            ((SummerTimeSettingView) presenter).saveSummerTime(summerTimeInfo);
        } else if (summerTimeType == 2) {
            if (summerTimeItem.isSwitchSelected()) {
                // Week rule codes are stored in the begin and end day fields of the new object.
                setSummerTimeRange(summerTimeInfo, DateUtils.toRuleCode(from), DateUtils.toRuleCode(to));
                // When the presenter's check returns true for a local city list, the rule message
                // is shown and nothing is saved.
                if (((SummerTimeSettingView) presenter).checkTimeZoneValid(DateUtils.toRuleCode(from),
                        DateUtils.toRuleCode(to)) && !CityHelper.getHelper().sourceFromCloud) {
                    showMessage(R.string.device_manager_summer_time_rule);
                    return;
                }
            } else {
                setSummerTimeRange(summerTimeInfo, "", "");
            }
            ((SummerTimeSettingView) presenter).saveTimeZone(summerTimeInfo);
        }
    }

    private void selectArea(int index) {
        areaIndex = index;
        CityHelper.City city = CityHelper.getHelper().getCityByIndex(this, index);
        String timeZoneText = StringUtils.concat("(", CityHelper.getHelper().getTimeZoneText(city),
                ")", city.areaName);
        // Called when settings are loaded; it updates the label and hasDst but leaves the save
        // button to the caller.
        hasDst = !TextUtils.isEmpty(city.dstStart) && !TextUtils.isEmpty(city.dstEnd);
        timeZoneItem.setName(timeZoneText);
    }

    /**
     * The device has the new time zone or summer time: the page is done.
     */
    @Override
    public void saveSuccess() {
        finish();
    }

    private void handleBack() {
        boolean needDismissTip = false;
        // Leaving needs no prompt only when the area is unchanged, the switch matches the loaded
        // validity, and an enabled range matches the loaded one.
        if (String.valueOf(areaIndex).equalsIgnoreCase(summerTimeInfo.getAreaIndex())
                && summerTimeValid == summerTimeItem.isSwitchSelected()
                && !(summerTimeItem.isSwitchSelected() && isSummerTimeChanged())) {
            needDismissTip = true;
        }

        if (needDismissTip) {
            showCityError();
        } else {
            showAbandonDialog();
        }
    }

    private void showAbandonDialog() {
        // Cancel only closes the dialog; confirm closes the page without saving.
        BaseDialogFragment dialog = new LCAlertDialog.Builder(this).setTitle(R.string.common_notice)
                .setMessage(R.string.common_is_abandon_change)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isCheckBoxSelected) {
                        showCityError();
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    private void setSaveEnabled(boolean isEnable) {
        saveButton.setEnabled(isEnable);
    }

    public void showUnselectedState() {
        timeZoneItem.setName(R.string.mobile_common_please_choose);
        setSaveEnabled(false);
    }

    private String getSummerTimeFrom() {
        // Both getters return "" instead of null, so the string comparisons in isSummerTimeChanged
        // and saveSummerTime never get null.
        return summerTimeFrom.getText() == null ? "" : summerTimeFrom.getText().toString();
    }

    private String getSummerTimeTo() {
        return summerTimeTo.getText() == null ? "" : summerTimeTo.getText().toString();
    }

    private void updateDeviceAbility(@NonNull DHDevice device) {
        // Only AUTODSTV2 devices use the cloud city list; other devices also drop any city DST
        // flag.
        if (device.hasAbility("AUTODSTV2")) {
            CityHelper.getHelper().sourceFromCloud = true;
        } else {
            CityHelper.getHelper().sourceFromCloud = false;
            hasDst = false;
        }
    }

}
