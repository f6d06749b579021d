/*
 * Presents a chime's sound settings as switch rows: tip voice, wander detection voice, an alarm
 * voice row that starts hidden, and a snooze schedule switch with a link to its period list. A
 * DeviceSwitchPresenter created in onPreInit receives the intent in initData. 600 ms after the
 * views are built, it is asked to run four queries. Each switch click sends that row's switch
 * state to the matching presenter setter, and the set...Loading and set...Switch methods update
 * the rows. The wander row is visible only while the tip voice is on, and the schedule link only
 * while snooze is on.
 */
package com.mm.android.devicemodule.devicemanager.p_snoozesetting;

import android.os.Handler;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ApDeviceView;
import com.mm.android.devicemodule.devicemanager.constract.FunctionSwitchView;
import com.mm.android.devicemodule.presenter2.DeviceSwitchPresenter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ChimeVoiceActivity<T extends ApDeviceView> extends BaseManagerFragmentActivity<T> implements FunctionSwitchView, CommonSettingTitle.OnTitleClickListener, CommonItem.SwitchClickListener {

    private CommonItem deviceTipVoiceItem;
    private CommonItem wanderDetectionVoiceItem;
    private CommonItem deviceAlarmVoiceItem;
    private CommonItem snoozeTimeScheduleItem;
    private CommonItem snoozeScheduleSettingItem;

    @Override
    protected View getContentView() {
        // Only the title is configured here; the method returns null as the content view.
        CommonSettingTitle commonSettingTitle = findViewById(R.id.tvTitle);
        commonSettingTitle.setTitleText(R.string.device_manage_chime_voice);
        commonSettingTitle.setOnTitleClickListener(this);
        return null;
    }

    @Override
    public void setTipVoiceState(boolean isOpen) {
        // Turning the tip voice off also hides the wander detection row. Both items must exist, so
        // calls made before initView are ignored.
        if (deviceTipVoiceItem != null && wanderDetectionVoiceItem != null) {
            deviceTipVoiceItem.setSwitchSelected(isOpen);
            wanderDetectionVoiceItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        // The layout is set here so the lookups in getContentView and initView find their views.
        setContentView(R.layout.activity_chime_voice);
    }

    @Override
    protected void initView() {
        super.initView();

        deviceTipVoiceItem = findViewById(R.id.device_tip_voice_item);
        deviceTipVoiceItem.setTitle(R.string.device_manage_audio_alert);
        deviceTipVoiceItem.setSubVisible(false);
        deviceTipVoiceItem.setSwitchSelected(false);
        deviceTipVoiceItem.setOnSwitchClickListener(this);

        wanderDetectionVoiceItem = findViewById(R.id.wander_detection_voice_item);
        wanderDetectionVoiceItem.setTitle(R.string.device_manage_montion_voice);
        wanderDetectionVoiceItem.setSubVisible(false);
        wanderDetectionVoiceItem.setSwitchSelected(false);
        wanderDetectionVoiceItem.setOnSwitchClickListener(this);

        deviceAlarmVoiceItem = findViewById(R.id.device_alarm_voice_item);
        deviceAlarmVoiceItem.setTitle(R.string.device_manage_event_alert);
        deviceAlarmVoiceItem.setSubVisible(false);
        deviceAlarmVoiceItem.setSwitchSelected(false);
        deviceAlarmVoiceItem.setOnSwitchClickListener(this);
        // The alarm voice row is wired like the others but starts hidden, and nothing in this
        // class makes it visible.
        deviceAlarmVoiceItem.setVisibility(View.GONE);

        snoozeTimeScheduleItem = findViewById(R.id.snooze_time_schedule_item);
        snoozeTimeScheduleItem.setTitle(R.string.device_manage_snooze_alert);
        snoozeTimeScheduleItem.setSubVisible(false);
        snoozeTimeScheduleItem.setSwitchSelected(false);
        snoozeTimeScheduleItem.setOnSwitchClickListener(this);

        snoozeScheduleSettingItem = findViewById(R.id.snooze_schedule_setting_item);
        snoozeScheduleSettingItem.setTitle(R.string.device_manage_event_schedule);
        snoozeScheduleSettingItem.setSubVisible(true);
        snoozeScheduleSettingItem.setOnClickListener(new View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the snooze period list with the presenter's device and channel ids.
                SnoozePeriodListActivity.start(ChimeVoiceActivity.this, presenter.getDeviceId(), presenter.getChannelId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The four queries run 600 ms later, in this order, on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置悬停声音
                presenter.queryHoverLinkSound();
                //布防声音
                presenter.queryAlarmSound();
                //播放声音
                presenter.queryPlaySound();
                //是否开启休眠时间表
                presenter.querySleepEnabled();
            }
        }, 600);

        // Both switches start off, which hides the wander row and the schedule link until these
        // setters are called with true.
        setTipVoiceState(false);
        setSnoozeTimeSwitch(false);
    }

    @Override
    public void setWanderDetectionVoiceLoading(boolean isLoading) {
        // Each of these setters ignores calls while its row is not yet bound.
        if (wanderDetectionVoiceItem != null) {
            wanderDetectionVoiceItem.setLoadingVisible(isLoading);
        }
    }

    @Override
    public void setWanderDetectionSwitch(boolean isOpen) {
        if (wanderDetectionVoiceItem != null) {
            wanderDetectionVoiceItem.setSwitchSelected(isOpen);
        }
    }

    @Override
    public void setAlarmVoiceLoading(boolean isLoading) {
        if (deviceAlarmVoiceItem != null) {
            deviceAlarmVoiceItem.setLoadingVisible(isLoading);
        }
    }

    @Override
    public void setAlarmVoiceSwitch(boolean isOpen) {
        if (deviceAlarmVoiceItem != null) {
            deviceAlarmVoiceItem.setSwitchSelected(isOpen);
        }
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Runs the base pre-init, then replaces the presenter with a DeviceSwitchPresenter cast to
        // T.
        presenter = (T)new DeviceSwitchPresenter<>(this);
    }

    @Override
    public void setTipVoiceLoading(boolean isLoading) {
        if (deviceTipVoiceItem != null) {
            deviceTipVoiceItem.setLoadingVisible(isLoading);
        }
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // Rows are matched by identity. Each one sends the switch state it reports at click time.
        if (view == deviceTipVoiceItem) {
            presenter.setPlaySoundEnabled(deviceTipVoiceItem.isSwitchSelected());
        } else if (view == wanderDetectionVoiceItem) {
            presenter.setHoverLinkSound(wanderDetectionVoiceItem.isSwitchSelected());
        } else if (view == deviceAlarmVoiceItem) {
            presenter.setAlarmSound(deviceAlarmVoiceItem.isSwitchSelected());
        } else if (view == snoozeTimeScheduleItem) {
            presenter.setSleepEnabled(snoozeTimeScheduleItem.isSwitchSelected());
        }
    }

    @Override
    public void setSnoozeTimeLoading(boolean isLoading) {
        if (snoozeTimeScheduleItem != null) {
            snoozeTimeScheduleItem.setLoadingVisible(isLoading);
        }
    }

    @Override
    public void onTitleClick(int result) {
        // Only title result 1 closes this screen, unlike SmartCruiseActivity, which reacts to 0.
        if (result == 1) {
            finish();
        }
    }

    @Override
    public void setSnoozeTimeSwitch(boolean isOpen) {
        // Turning snooze on shows the schedule setting row, and turning it off hides it.
        if (snoozeTimeScheduleItem != null) {
            snoozeTimeScheduleItem.setSwitchSelected(isOpen);
            snoozeScheduleSettingItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }
}
