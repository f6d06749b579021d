/*
 * Lists a device's channels with a local-alarm check state for each. When it is launched with a
 * numeric channel id, it instead forwards to AlarmMessageDetailActivity for that channel and
 * closes. On the list path, an AlarmSubscribePresenter gets this activity as its ScheduleView and
 * handles the title back click and row clicks. The ScheduleView callbacks keep the list current:
 * setEnabledAt sizes it, updateAlarmLocal applies fetched per-channel state, and showItem flips
 * one row after a toggle. Every check change is also written to AlarmPreferences, keyed by device
 * serial and channel index.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.AlarmChannelAdapter;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.AlarmSubscribePresenter;
import com.mm.android.olddevicemodule.share.ShareParams;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.ScheduleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AlarmMessageChannelsActivity extends DeviceBaseActivity implements ScheduleView {
    private Device device;
    private String devSN;
    private ListView channelListView;
    private AlarmSubscribePresenter channelPresenter;
    private DeviceCommonTitle titleView;
    private AlarmChannelAdapter channelAdapter;

    /**
     * Reads "devSN" and an optional "channelID". For example, "2" forwards to channel 2's detail
     * page, while a missing, empty or non-numeric id such as "abc" builds the channel list here.
     */
    private void loadIntentData() {
        this.devSN = this.getIntent().getStringExtra("devSN");
        String channelId = this.getIntent().getStringExtra("channelID");
        if (!TextUtils.isEmpty(channelId) && StringUtils.isNumeric(channelId)) {
            // A numeric channel id opens that channel's alarm detail directly
            int passChannel = Integer.valueOf(channelId);
            Bundle bundle = new Bundle();
            bundle.putString("devSN", this.devSN);
            // Without multiChannel the detail screen ignores channelNum and forces channel 0.
            bundle.putBoolean("multiChannel", true);
            bundle.putInt("channelNum", passChannel);
            Intent intent = new Intent();
            intent.setClass(this, AlarmMessageDetailActivity.class);
            intent.putExtras(bundle);
            this.startActivity(intent);
            // The forward path never builds views or the presenter, so channelPresenter stays
            // null; onDestroy checks for that.
            this.finish();
        } else {
            // The device is kept because updateAlarmLocal passes it to the presenter's
            // loadAlarmMap.
            this.device = DeviceManager.getInstance().getDevice(this.devSN);
            this.channelPresenter = new AlarmSubscribePresenter(this, this.devSN, this);
            this.initViews();
        }

    }

    /**
     * Binds the title and list and shares one presenter as both the back-click and item-click
     * listener.
     */
    private void initViews() {
        this.titleView = (DeviceCommonTitle)this.findViewById(R.id.device_settings_alarm_message_title);
        this.channelListView = (ListView)this.findViewById(R.id.device_settings_alarm_message_list);
        this.titleView.setTitleText(this.getResources().getString(R.string.device_settings_alarm_message));
        this.titleView.setRightVisibility(false);
        this.titleView.setLeftListener(this.channelPresenter);
        this.channelAdapter = new AlarmChannelAdapter(this, this.devSN);
        this.channelListView.setAdapter(this.channelAdapter);
        this.channelListView.setOnItemClickListener(this.channelPresenter);
        // Runs last, after the adapter is set, because the callbacks that report fetched state
        // (setEnabledAt, updateAlarmLocal, showItem) all write to channelAdapter.
        this.channelPresenter.checkAndFetchAlarm();
    }

    @Override
    public void updateAlarmLocal(String msg) {
        // Only the "AlarmLocal" entry of the map is used; its value lists the enabled channel
        // indexes. For example, with a stored count of 4 and a list of [0, 2], rows 0 and 2 are
        // checked and rows 1 and 3 are unchecked, in both the adapter and the preferences.
        Map<String, List<Integer>> map = this.channelPresenter.loadAlarmMap(this.device, msg);
        if (map.size() > 0) {
            // The nested loops skip every key other than "AlarmLocal" through the do-while and
            // return once the iterator is exhausted; an empty map returns at once.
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

                    List<Integer> list = (List)entry.getValue();

                    for(int i = 0; i < list.size(); ++i) {
                        this.channelAdapter.setItemChecked(list.get(i), true);
                        this.channelAdapter.notifyDataSetChanged();
                        AlarmPreferences.setAlarmLocalEnabled(this.devSN, list.get(i), true);
                    }

                    // This stored value, written by setAlarmLocalCount, bounds the uncheck pass,
                    // so indexes at or beyond it are left untouched.
                    int alarmLocalSize = AlarmPreferences.getAlarmLocal(this.devSN);

                    for(int i = 0; i < alarmLocalSize; ++i) {
                        // The int index is autoboxed to Integer, so contains compares by value
                        // against the list's entries.
                        if (!list.contains(i)) {
                            this.channelAdapter.setItemChecked(i, false);
                            this.channelAdapter.notifyDataSetChanged();
                            AlarmPreferences.setAlarmLocalEnabled(this.devSN, i, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showWaiting() {
        this.showProgressWithMessage("", false);
    }

    @Override
    public void hideLoading() {
        this.hideProgress();
    }

    @Override
    public void showEmpty() {
        // Only hides progress; no empty-state view is shown.
        this.hideLoading();
    }

    @Override
    public void showMessageById(int value) {
        this.setState(value);
    }

    @Override
    public void showLoading(int resId, boolean flag) {
        this.showProgress(resId, flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_device_setting_alarm_message);
        super.onCreate(savedInstanceState);
        this.loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.channelPresenter != null) {
            this.channelPresenter.release();
        }

    }

    @Override
    public void onMessageEvent(ActivityParams params) {
        super.onMessageEvent(params);
        // Only a ShareParams whose text is "alarmLocal" triggers a subscription change. The bundle
        // supplies isCancelPush (default false) and channelNum (default 0).
        if (params instanceof ShareParams && "alarmLocal".equals(params.getText())) {
            // The progress shown here is cleared by hideLoading, which showItem calls first.
            this.showProgress(R.string.common_msg_wait, false);
            Bundle b = params.getBundle();
            this.channelPresenter.setAlarmSubscription(b.getBoolean("isCancelPush", false), b.getInt("channelNum", 0));
        }

    }

    @Override
    public void updateRange(int minute, int second) {
        this.dispatchCodePair(minute, second);
    }

    @Override
    public void setEnabledAt(boolean isEnabled, int channelCount) {
        // When enabled, the adapter gets ids 0 through channelCount-1 (a count of 3 gives [0, 1,
        // 2]), and that count is stored. When disabled, the count is reset to 0 only if nothing is
        // stored yet, so an earlier stored count survives.
        if (isEnabled) {
            List<Integer> channelIds = new ArrayList();

            for(int i = 0; i < channelCount; ++i) {
                channelIds.add(i);
            }

            this.channelAdapter.setLocalIds(channelIds);
            AlarmPreferences.setAlarmLocalCount(this.devSN, channelCount);
        } else if (!AlarmPreferences.hasAlarmLocal(this.devSN)) {
            AlarmPreferences.setAlarmLocalCount(this.devSN, 0);
        }

    }

    @Override
    public void showItem(String alarm, int position, boolean checked) {
        this.hideLoading();
        // The checked argument is the state before the toggle, so the row and its preference are
        // set to its opposite. Alarm types other than "AlarmLocal" are ignored here.
        if (alarm.equals("AlarmLocal")) {
            this.channelAdapter.setItemChecked(position, !checked);
            this.channelAdapter.notifyDataSetChanged();
            AlarmPreferences.setAlarmLocalEnabled(this.devSN, position, !checked);
        }

    }
}
