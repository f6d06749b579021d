/*
 * Lets the user view and change a Bluetooth lock's daylight-saving region and period. onCreate
 * reads the LockBean from the intent, builds the views and queries the lock. queryCallback stores
 * the reply in rspInfo, maps its areaId to a CityHelper.City and calls refreshCityZoneView. Region
 * and period choices come back from other screens as EventBus events, which onBusEvent handles.
 * Saving sends the policy through setKeyPolicy; only on success does setCallback trigger
 * syncTimeToDevice, whose own success closes the screen. The enabled state of saveButton doubles
 * as the unsaved-changes flag that canExit checks.
 */
package com.mm.android.blelockmodule.p_summerTime;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.BleSummerTimeRspInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.eventbus.event.ValueEvent;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.textview.CommStyleTextView;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummerTimeSettingActivity extends BaseFragmentActivity implements View.OnClickListener, CommonItem.SwitchClickListener {

    CommonItem areaZoneItem;
    CommonItem summerTimeItem;
    FrameLayout timeZoneItem;
    TextView timeZoneItemTime;
    TextView timeZoneItemTitle;
    CommStyleTextView saveButton;
    LockBean lockBean;
    /**
     * 0 formats periods as month-day dates, any other value as week-based rules.
     */
    int dateStyle = 0;
    /**
     * Region currently chosen, null until the device reply or a region event provides one;
     * saveSummerTime reads its timeZoneIndex and areaId.
     */
    CityHelper.City city;
    /**
     * Last settings read from the lock; refreshCityZoneView shows them and compares the region
     * rule against them.
     */
    BleSummerTimeRspInfo rspInfo;
    /**
     * DST period bounds in milliseconds, filled from the city config, the device reply, the switch
     * default or the period picker; both are 0 when there is no period.
     */
    long startTimeMs;
    long endTimeMs;

    /**
     * The lock must arrive as a Serializable extra under intent_lock_bean; without one the screen
     * closes.
     */
    void readLockBean() {
        if (getIntent().getExtras() != null) {
            lockBean = (LockBean) getIntent().getExtras().getSerializable("intent_lock_bean");
        }
        if (lockBean == null) {
            finish();
        }
    }

    /**
     * An enabled save button means edits are pending: the confirm dialog is shown and false
     * returned so callers keep the screen open, and the dialog's exit button finishes it instead.
     */
    boolean canExit() {
        if (saveButton.isEnabled()) {
            showUnsavedDialog();
            return false;
        }
        return true;
    }

    /**
     * Both branches send the same MAC, time zone index and area id. With the switch on, the flag
     * is 1 and the current period in milliseconds goes along; with it off, the flag is 0 and both
     * times are 0. The reply goes to setCallback, which runs the time sync on success.
     */
    void saveSummerTime() {
        if (summerTimeItem.isSwitchSelected()) {
            showLoading4();
            ProviderRouter.getBleKeyApi().setKeyPolicy(
                lockBean.getDeviceMac(), city.timeZoneIndex, 1, city.areaId,
                startTimeMs,
                endTimeMs, setCallback
            );

        } else {
            showLoading4();
            ProviderRouter.getBleKeyApi().setKeyPolicy(
                lockBean.getDeviceMac(), city.timeZoneIndex, 0,
                city.areaId, 0, 0, setCallback
            );

        }
    }

    /**
     * Created lazily on the first sync and reused afterwards; it is still null if no save reached
     * the sync step.
     */
    @SuppressLint("HandlerLeak")
    MessageHandler syncTimeCallback;

    @SuppressLint("HandlerLeak")
    void syncTimeToDevice(String mac) {
        // Prefers BleUtils.cachedText, parsed as a UTC ISO timestamp, over the phone clock; either
        // way the milliseconds are integer-divided by 1000, so 12345 ms gives 12 s.
        long currentTimeSecond = TextUtils.isEmpty(BleUtils.cachedText) ?
            System.currentTimeMillis() / 1000 :
            DateUtils.parseUtcIsoMillis(BleUtils.cachedText) / 1000;
        if (syncTimeCallback == null)
            syncTimeCallback = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // Success is the last step of saving, so it confirms and closes the screen; a
                    // failure is only logged and the screen stays open with the policy already
                    // written.
                    if (msg.what == 1) {
                        LogUtils.log("SummerTimeSettingActivity",
                            "bleTest 设置校时成功");
                        showToast(R.string.device_manager_save_success);
                        finish();
                    } else {
                        LogUtils.log("SummerTimeSettingActivity",
                            "bleTest 设置校时失败：" + getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    }
                }
            };

        // Both sources are UTC seconds already, so the device gets them as they are.
        ProviderRouter.getBleKeyApi().setKeyExpireTime(mac, currentTimeSecond, syncTimeCallback);
    }


    /**
     * Confirm dialog for leaving with unsaved edits: the right button finishes this activity, the
     * left one only closes the dialog.
     */
    void showUnsavedDialog() {
        new LCAlertDialog.Builder(this)
            .setTitle(R.string.device_manager_not_saved_tip)
            .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int position, boolean checked) {
                    SummerTimeSettingActivity.this.finish();
                }
            }).setLeftButton(R.string.common_cancel, null).build().show(getSupportFragmentManager(), "");
    }

    @SuppressLint("HandlerLeak")
    MessageHandler setCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                LogUtils.log("SummerTimeSettingActivity - SummerTime", "bleTest 设置蓝牙夏令时成功");
                BleUtils.cachedCount = city.areaId;
                syncTimeToDevice(lockBean.getDeviceMac());
            } else {
                LogUtils.log("SummerTimeSettingActivity - SummerTime", "bleTest 设置蓝牙夏令时失败");
                showToastText(getString(ErrorTipResolver.getErrorTip(msg.arg1)));
            }
        }
    };

    /***
     * 更新地区， 夏令时 UI
     * 1. 有服务器默认配置夏令时，则以此配置为准，开始和结束时间不可改变
     * 2. 没有服务器夏令时，显示夏令时开关，根据蓝牙设备返回值显示修改时间。
     */
    @SuppressLint("SetTextI18n")
    void refreshCityZoneView() {
        // Without a known region nothing can be saved, so save is disabled, the switch hidden and
        // the period cleared.
        if (city == null) {
            saveButton.setEnabled(false);
            summerTimeItem.setVisibility(View.GONE);
            startTimeMs = 0;
            endTimeMs = 0;
        } else {
            // When the region carries its own DST start and end, those override the period
            // reported by the device.
            boolean hasSTConfigTime = city.hasStartEndTime();
            LogUtils.log("updateCityZoneFormBleDev - hasSTConfigTime:" + hasSTConfigTime +
                " bleSummerTimeRspInfo.isEnable(): " + (rspInfo.isEnable()));
            areaZoneItem.setName(city.areaName);
            summerTimeItem.setVisibility(View.VISIBLE);
            if (hasSTConfigTime) {
                startTimeMs = AppUtils.parseTime(city.dstStart);
                endTimeMs = AppUtils.parseTime(city.dstEnd);
                // Save becomes available only when the config period, compared in seconds, differs
                // from what the lock reported, so a lock that already matches its region's rule
                // shows no pending change.
                saveButton.setEnabled(BleUtils.isTimeZoneDifferent(city, startTimeMs / 1000, endTimeMs / 1000, rspInfo));
                summerTimeItem.setSwitchSelected(rspInfo.isEnable());
                // 使用后台夏令时配置， 不可设置时间
                timeZoneItem.setVisibility(View.GONE);
            } else {
                // Without a region rule the lock's own period is shown as it is, so nothing is
                // pending yet and save stays disabled; the period row appears only while the lock
                // reports DST enabled.
                startTimeMs = rspInfo.getBeginTimeMillis();
                endTimeMs = rspInfo.getEndTimeMillis();
                LogUtils.log("updateCityZoneFormBleDev -  bleSummerTimeRspInfo.getBeginTimeMs(): " +
                    rspInfo.getBeginTimeMillis() + " bleSummerTimeRspInfo.getEndTimeMs(): " + rspInfo.getEndTimeMillis() +
                    " startTimeMs: " + startTimeMs + " endTimeMs: " + endTimeMs);
                saveButton.setEnabled(false);
                summerTimeItem.setSwitchSelected(rspInfo.isEnable());
                timeZoneItem.setVisibility(rspInfo.isEnable() ? View.VISIBLE : View.GONE);
                if (rspInfo.isEnable()) {
                    if (dateStyle == 0) {
                        timeZoneItemTime.setText(AppUtils.formatDateTime(startTimeMs) + "\n ~ " + AppUtils.formatDateTime(endTimeMs));
                    } else {
                        timeZoneItemTime.setText(AppUtils.formatWeekTime(startTimeMs) + "\n ~ " + AppUtils.formatWeekTime(endTimeMs));
                    }
                }
            }
        }
    }

    /**
     * Save starts disabled, so a fresh screen counts as unchanged until the query reply or a user
     * edit enables it.
     */
    void initView() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        saveButton = findViewById(R.id.btnSave);
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(this);

        areaZoneItem = findViewById(R.id.areaZoneItem);
        areaZoneItem.setTitle(R.string.summer_time_area_zone);
        areaZoneItem.setName(R.string.mobile_common_please_choose);
        areaZoneItem.setSubVisible(true);
        areaZoneItem.setOnClickListener(this);
        areaZoneItem.setNameTvClickable(false);

        summerTimeItem = findViewById(R.id.summerTimeItem);
        summerTimeItem.setTitle(R.string.summer_time);
        summerTimeItem.setSwitchVisible(true);
        summerTimeItem.setSwitchSelected(false);
        summerTimeItem.setOnSwitchClickListener(this);
        summerTimeItem.setClickable(true);

        timeZoneItem = findViewById(R.id.timeZoneItem);
        timeZoneItem.setOnClickListener(this);
        timeZoneItemTitle = findViewById(R.id.timeZoneItemTitle);
        timeZoneItemTitle.setText(R.string.summer_time_zone);
        timeZoneItemTime = findViewById(R.id.timeZoneItemTime);
        timeZoneItemTime.setText("");

    }

    /**
     * Shows the loading indicator and asks the lock for its current settings; the reply arrives in
     * queryCallback, which dismisses the indicator.
     */
    void requestSummerTime() {
        showLoading4();
        ProviderRouter.getBleKeyApi().resetKeys(lockBean.getDeviceMac(), queryCallback);
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed while edits are pending.
        if (!canExit()) return;
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onBusEvent(ValueEvent<?> event) {
        // Any non-null event marks the screen as changed, before its index is checked.
        if (event == null) return;
        saveButton.setEnabled(true);
        // Index 5800 carries a newly chosen CityHelper.City. The switch is preset to on only when
        // that region has configured start and end times, whose parsed values replace the period;
        // otherwise the period is cleared to 0. The period row is hidden in both cases.
        if (event.index == 5800) {
            city = (CityHelper.City) event.value;
            boolean hasSTConfigTime = city.hasStartEndTime();
            LogUtils.log("onBusEvent - EventKey_ST_SelectRegion cityInfo:" + city.toString());
            areaZoneItem.setName(city.areaName);
            summerTimeItem.setVisibility(View.VISIBLE);
            summerTimeItem.setSwitchSelected(hasSTConfigTime);
            if (hasSTConfigTime) {
                startTimeMs = AppUtils.parseTime(city.dstStart);
                endTimeMs = AppUtils.parseTime(city.dstEnd);
            } else {
                startTimeMs = 0;
                endTimeMs = 0;
                timeZoneItemTime.setText("");
            }
            timeZoneItem.setVisibility(View.GONE);
        } else if ((event.index == 5801)) {
            // Index 5801 comes from TimeZoneSelectActivity with four strings: start text, end
            // text, start ms and end ms. The last two are parsed back to long.
            String[] timeStrings = (String[]) event.value;
            LogUtils.log("onBusEvent - EventKey_SummerTimeZone tranParam:" + timeStrings[0] + " -- "
                + timeStrings[1] + " -- " + timeStrings[2] + " -- " + timeStrings[3]);
            startTimeMs = Long.parseLong(timeStrings[2]);
            endTimeMs = Long.parseLong(timeStrings[3]);
            timeZoneItemTime.setText(timeStrings[0] + "\n ~ " + timeStrings[1]);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            if (canExit())
                finish();
        } else if (id == R.id.btnSave) {
            saveSummerTime();
        } else if (id == R.id.areaZoneItem) {
            // Passes the current area id so the picker can mark it, or 0 when no region is set.
            AreaZoneSelectActivity.start(this, city != null ? city.areaId : 0);
        } else if (id == R.id.timeZoneItem) {
            // The period picker receives the current bounds; values of 0 make it start from its
            // default period.
            TimeZoneSelectActivity.launch(this, startTimeMs, endTimeMs);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCommonSwitchClick(View v) {
        if (v.getId() == R.id.summerTimeItem) {
            LogUtils.log("onCommonSwitchClick - summerTimeItem.isSwitchSelected(): " + (summerTimeItem.isSwitchSelected()));
            saveButton.setEnabled(true);
            // This listener flips the switch itself, so the state read below is the new one.
            summerTimeItem.setSwitchSelected(!summerTimeItem.isSwitchSelected());
            if (summerTimeItem.isSwitchSelected()) {
                if (city.hasStartEndTime()) {
                    timeZoneItem.setVisibility(View.GONE);
                } else {
                    timeZoneItem.setVisibility(View.VISIBLE);
                    // When DST is switched on without a region rule and no period is shown yet, a
                    // default of 03-01 00:00 to 11-01 00:00 is filled in; a period already shown
                    // is kept.
                    if (TextUtils.isEmpty(timeZoneItemTime.getText())) {
                        startTimeMs = AppUtils.parseTime("03-01 00:00");
                        endTimeMs = AppUtils.parseTime("11-01 00:00");
                        if (dateStyle == 0) {
                            timeZoneItemTime.setText("03-01 00:00\n ~ 11-01 00:00");
                        } else {
                            timeZoneItemTime.setText(AppUtils.formatWeekTime(startTimeMs) + "\n ~ " + AppUtils.formatWeekTime(endTimeMs));
                        }
                    }
                }
            } else {
                timeZoneItem.setVisibility(View.GONE);
            }
        }

    }

    @SuppressLint("HandlerLeak")
    MessageHandler queryCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            dismissProgressDialog();
            if (msg.what == 1) {
                rspInfo = (BleSummerTimeRspInfo) msg.obj;
                LogUtils.log("SummerTimeSettingActivity - SummerTime", "bleTest 获取蓝牙夏令时成功, bleSummerTimeRspInfo: " + rspInfo.toString());

                // The lock reports only an area id, which is resolved to a city here; a null
                // result leaves the region unset, so refreshCityZoneView disables saving.
                city = BleUtils.findCityById(getApplicationContext(), rspInfo.areaId);
                if (city != null)
                    BleUtils.cachedCount = city.areaId;
                refreshCityZoneView();
            } else {
                LogUtils.log("SummerTimeSettingActivity - SummerTime", "bleTest 获取蓝牙夏令时失败");
                showToastText(getString(ErrorTipResolver.getErrorTip(msg.arg1)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.c54));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_summer_time_setting);
        readLockBean();
        initView();
        requestSummerTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the BleUtils cloud-source flag and cancels the three reply handlers;
        // syncTimeCallback may still be null here.
        BleUtils.clearCloudSourceFlag();
        BaseHandler.cancelAndClear(queryCallback);
        BaseHandler.cancelAndClear(setCallback);
        BaseHandler.cancelAndClear(syncTimeCallback);
        dismissProgressDialog();
    }

}
