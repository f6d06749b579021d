/*
 * Shows one channel's alarm subscriptions: motion detection, humanoid detection, PIR, and a list
 * of local alarm inputs. onCreate order matters. initView binds the views. loadIntentData then
 * attaches an AlarmDetailPresenter to the icons, records the channel's abilities and calls
 * loadChannelAlarm. initTitle runs last, using the presenter and channelNum that loadIntentData
 * set. The presenter gets this activity as its ChannelSettingView, and the callbacks update the
 * icons and the local-alarm adapter. Local-alarm and humanoid states are mirrored into
 * AlarmPreferences per device serial and channel index.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.LocalAlarmAdapter;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.AlarmDetailPresenter;
import com.mm.android.olddevicemodule.share.ShareParams;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.ChannelSettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AlarmMessageDetailActivity extends DeviceBaseFragmentActivity implements ChannelSettingView {
    private ImageView motionDetectIcon;
    private ImageView humanoidAlarmIcon;
    private AlarmDetailPresenter channelPresenter;
    /**
     * True only when the caller passed multiChannel; it decides the channel number, the title, and
     * whether stored local-alarm state is applied.
     */
    private boolean multiChannel;
    private int channelNum;
    private String devSN;
    private Device device;
    private DeviceCommonTitle titleView;
    /**
     * Set by setEnabledAt and refreshList; refreshAlarmLocal changes rows only while this is true.
     */
    private boolean alarmLocalEnabled;
    private RelativeLayout humanoidAlarmLayout;
    /**
     * Holds a single entry, channelNum mapped to that channel's ability list, passed to the
     * presenter's checkHumanDetectAlarm.
     */
    private HashMap<Integer, List<String>> channelCapabilities;
    private RelativeLayout pirLayout;
    private ImageView pirIcon;
    private ListView alarmLocalList;
    /**
     * Stays null until setEnabledAt (when no local alarm is stored) or refreshList creates it;
     * showItem and the resize step in setEnabledAt dereference it.
     */
    private LocalAlarmAdapter alarmLocalAdapter;

    /**
     * Must run after initView because it attaches the presenter to the icons found there. It calls
     * device.getSN() on the DeviceManager result, so the serial must match a known device.
     */
    private void loadIntentData() {
        this.multiChannel = this.getIntent().getBooleanExtra("multiChannel", false);
        if (this.multiChannel) {
            this.channelNum = this.getIntent().getIntExtra("channelNum", 0);
        } else {
            // Without multiChannel any channelNum extra is ignored and channel 0 is used.
            this.channelNum = 0;
        }

        this.devSN = this.getIntent().getStringExtra("devSN");
        this.device = DeviceManager.getInstance().getDevice(this.devSN);
        this.channelPresenter = new AlarmDetailPresenter(this, this, this.device, this.multiChannel, this.channelNum);
        this.motionDetectIcon.setOnClickListener(this.channelPresenter);
        this.humanoidAlarmIcon.setOnClickListener(this.channelPresenter);
        this.pirIcon.setOnClickListener(this.channelPresenter);
        Channel channel = ChannelManager.getInstance().getChannel(this.device.getSN(), this.channelNum);
        List<String> abilityList = AppHelper.getAbilityList(this.device, channel);
        this.channelCapabilities = new HashMap();
        this.channelCapabilities.put(this.channelNum, abilityList);
        // Called last so the click listeners and channelCapabilities are ready before any
        // presenter callback arrives.
        this.channelPresenter.loadChannelAlarm();
    }

    private void initTitle() {
        this.titleView.setLeftListener(this.channelPresenter);
        this.titleView.setRightVisibility(false);
        // A multi-channel entry shows the channel's own name; otherwise the generic alarm-message
        // string is shown.
        String channelName = this.multiChannel ? ChannelManager.getInstance().getChannelName(this.devSN, this.channelNum) : this.getResources().getString(R.string.device_settings_alarm_message);
        this.titleView.setTitleText(channelName);
    }

    private void initView() {
        this.titleView = (DeviceCommonTitle)this.findViewById(R.id.device_settings_alarm_message_channel_title);
        this.motionDetectIcon = (ImageView)this.findViewById(R.id.device_settings_alarm_message_motion_detecion);
        this.humanoidAlarmIcon = (ImageView)this.findViewById(R.id.device_settings_alarm_message_humanoid_alarm);
        this.humanoidAlarmLayout = (RelativeLayout)this.findViewById(R.id.device_settings_alarm_message_humanoid_alarm_layout);
        this.alarmLocalList = (ListView)this.findViewById(R.id.device_settings_alarm_messgae_alarmlocal_list);
        this.pirLayout = (RelativeLayout)this.findViewById(R.id.device_settings_alarm_message_pir_layout);
        this.pirIcon = (ImageView)this.findViewById(R.id.device_settings_alarm_message_pir);
    }

    /**
     * Applies the "AlarmLocal" entry of the presenter's map in the same way as the channel list
     * screen. With a stored count of 3 and a list of [1], row 1 is checked and rows 0 and 2 are
     * unchecked, in the adapter and in the preferences.
     */
    public void refreshAlarmLocal(String ability) {
        Map<String, List<Integer>> map = this.channelPresenter.loadAlarmMap(this.device, ability);
        if (map.size() > 0) {
            Iterator entryIterator = map.entrySet().iterator();

            while(true) {
                while(true) {
                    Entry entry;
                    do {
                        if (!entryIterator.hasNext()) {
                            return;
                        }

                        entry = (Entry)entryIterator.next();
                    } while(!"AlarmLocal".equals(entry.getKey()));

                    // If local alarms are not enabled or the screen is for one channel of a
                    // multi-channel device, the entry is skipped and iteration continues until the
                    // iterator ends.
                    if(alarmLocalEnabled == true && this.multiChannel == false) {
                        List<Integer> list = (List)entry.getValue();

                        for(int i = 0; i < list.size(); ++i) {
                            this.alarmLocalAdapter.setItemChecked(list.get(i), true);
                            this.alarmLocalAdapter.notifyDataSetChanged();
                            AlarmPreferences.setAlarmLocalEnabled(this.devSN, list.get(i), true);
                        }

                        int alarmLocalSize = AlarmPreferences.getAlarmLocal(this.devSN);

                        for(int i = 0; i < alarmLocalSize; ++i) {
                            if (!list.contains(i)) {
                                this.alarmLocalAdapter.setItemChecked(i, false);
                                this.alarmLocalAdapter.notifyDataSetChanged();
                                AlarmPreferences.setAlarmLocalEnabled(this.devSN, i, false);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showWaiting() {
        this.showLoadingDialog("", false);
    }

    /**
     * Selects the motion icon only when the channel exists and supports motion detect. The
     * humanoid row is shown with its stored state only if a human-detect preference exists for
     * this channel, and the presenter then checks human detect against the recorded capabilities.
     * Otherwise motion is deselected and the humanoid row hidden.
     */
    @Override
    public void showConfirmDialog() {
        Channel channel = ChannelManager.getInstance().getChannel(this.device.getSN(), this.channelNum);
        if (channel != null && AppHelper.hasMotionDetect(this.device, channel)) {
            this.motionDetectIcon.setSelected(true);
            if (AlarmPreferences.hasHumanDetect(this.devSN, this.channelNum)) {
                this.humanoidAlarmLayout.setVisibility(View.VISIBLE);
                boolean flag = AlarmPreferences.isHumanDetect(this.devSN, this.channelNum);
                this.humanoidAlarmIcon.setSelected(flag);
            }

            this.channelPresenter.checkHumanDetectAlarm(this.devSN, this.channelNum, this.channelCapabilities);
        } else {
            this.motionDetectIcon.setSelected(false);
            this.humanoidAlarmLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void setSwitchEnabled(boolean isChecked) {
        // Reflects the PIR subscription state in the icon's selected state.
        this.pirIcon.setSelected(isChecked);
    }

    @Override
    public void hideLoading() {
        this.hideProgress();
    }

    @Override
    public void showEmpty() {
        this.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        this.showToast(msg);
    }

    /**
     * The name argument is used as the device key for setHumanDetect, together with this screen's
     * channelNum.
     */
    @Override
    public void setNameWithFlag(String name, boolean flag) {
        this.humanoidAlarmIcon.setSelected(flag);
        AlarmPreferences.setHumanDetect(name, this.channelNum, flag);
    }

    @Override
    public void showMessageById(int value) {
        this.showToastById(value);
    }

    @Override
    public void showLoading(int resId, boolean flag) {
        this.showProgress(resId, flag);
    }

    /**
     * Shows the humanoid row when state is true and removes it from the layout otherwise.
     */
    @Override
    public void setAllChecked(boolean state) {
        if (state) {
            this.humanoidAlarmLayout.setVisibility(View.VISIBLE);
        } else {
            this.humanoidAlarmLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_device_setting_alarm_message_channel);
        super.onCreate(savedInstanceState);
        this.initView();
        this.loadIntentData();
        this.initTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after release so any later use sees null instead of a released presenter.
        if (this.channelPresenter != null) {
            this.channelPresenter.release();
            this.channelPresenter = null;
        }

    }

    @Override
    public void onMessageEvent(ActivityParams params) {
        super.onMessageEvent(params);
        if (params instanceof ShareParams && "alarmLocal".equals(params.getText())) {
            this.showProgress(R.string.common_msg_wait, false);
            Bundle b = params.getBundle();
            // The bundle defaults are isCancelPush false and channelNum 0; the progress shown
            // above is cleared by hideLoading in showItem.
            this.channelPresenter.subscribeAlarmLocal(b.getBoolean("isCancelPush", false), b.getInt("channelNum", 0));
        }

    }

    @Override
    public void updateRange(int minute, int second) {
        this.dispatchCodePair(minute, second);
    }

    /**
     * Builds ids 0 through channelCount-1. For example, a count of 4 with a stored count of 2
     * replaces the adapter ids with [0, 1, 2, 3], stores 4, and then refreshAlarmLocal unchecks
     * any of those not in the device's list.
     */
    @Override
    public void setEnabledAt(boolean isEnabled, int channelCount) {
        this.hideLoading();
        this.alarmLocalEnabled = isEnabled;
        if(this.alarmLocalEnabled == true) {
            List<Integer> channelIds = new ArrayList();
            for(int i = 0; i < channelCount; ++i) {
                channelIds.add(i);
            }
            // A fresh adapter with all rows unchecked is created only when no local alarm is
            // stored. Otherwise the adapter is expected to come from refreshList.
            if(!AlarmPreferences.hasAlarmLocal(this.devSN)) {
                this.alarmLocalAdapter = new LocalAlarmAdapter(this, channelIds);
                this.alarmLocalList.setAdapter(this.alarmLocalAdapter);
                for(int j = 0; j < channelIds.size(); ++j) {
                    this.alarmLocalAdapter.setItemChecked(j, false);
                }
            }

            // Ids are replaced only when the channel count differs from the stored one.
            if(channelCount != AlarmPreferences.getAlarmLocal(this.devSN)) {
                this.alarmLocalAdapter.setLocalIds(channelIds);
            }

            // The count is stored before refreshing because refreshAlarmLocal uses it to bound its
            // uncheck pass.
            AlarmPreferences.setAlarmLocalCount(this.devSN, channelCount);
            this.refreshAlarmLocal(AlarmPreferences.getDeviceAlarmConfig(this.devSN));
        } else if (!AlarmPreferences.hasAlarmLocal(this.devSN)) {
            AlarmPreferences.setAlarmLocalCount(this.devSN, 0);
        }

    }

    @Override
    public void showItem(String alarm, int position, boolean checked) {
        this.hideLoading();
        // A "VideoMotion" result flips the motion icon, and an "AlarmLocal" result sets the row
        // and its preference to the opposite of checked, which is the state before the toggle.
        if (alarm.equals("VideoMotion")) {
            this.motionDetectIcon.setSelected(!this.motionDetectIcon.isSelected());
        } else if (alarm.equals("AlarmLocal")) {
            this.alarmLocalAdapter.setItemChecked(position, !checked);
            this.alarmLocalAdapter.notifyDataSetChanged();
            AlarmPreferences.setAlarmLocalEnabled(this.devSN, position, !checked);
        }

    }

    /**
     * Marks local alarms enabled. For single-channel entry with stored data, it rebuilds the
     * adapter from the stored count and each row's stored state; a count of 3 gives rows 0, 1 and
     * 2, each checked from isAlarmLocal.
     */
    @Override
    public void refreshList() {
        this.alarmLocalEnabled = true;
        if(!this.multiChannel) {
            if(AlarmPreferences.hasAlarmLocal(this.devSN)) {
                int alarmLocalSize = AlarmPreferences.getAlarmLocal(this.devSN);
                List<Integer> channelIds = new ArrayList();
                for(int i = 0; i < alarmLocalSize; ++i) {
                    channelIds.add(i);
                }
                this.alarmLocalAdapter = new LocalAlarmAdapter(this, channelIds);
                this.alarmLocalList.setAdapter(this.alarmLocalAdapter);
                for(int i = 0; i < alarmLocalSize; ++i) {
                    boolean checked = AlarmPreferences.isAlarmLocal(this.devSN, i);
                    this.alarmLocalAdapter.setItemChecked(i, checked);
                }
            }
        }
    }
}
