/*
 * Shows the local recording settings for one channel: a record storage switch row, a normal record
 * storage switch row, a time schedule row and a stream-type row. initListeners creates a
 * LocalRecordPresenter with this fragment as its view, and initData hands it the host activity's
 * intent. The presenter then drives the rows through the StreamSettingView callbacks, setting
 * spinners, switch states, names and visibility. User actions go back to the presenter. A switch
 * tap sends the opposite of the switch's current state, keyed by an AbilitysSwitch name, and the
 * stream-type picker's confirm button sends the chosen position. The callbacks use the view fields
 * assigned in initView, so it has to run before them.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$RecordStreamType;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.LocalRecordPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ChannelListView2;
import com.mm.android.devicemodule.devicemanager.constract.StreamSettingView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

public class LocalStorageFragment<T extends ChannelListView2> extends BaseManagerFragment<T> implements
        StreamSettingView,
        CommonTitle.OnTitleClickListener, CommonItem.SwitchClickListener, View.OnClickListener {

    /**
     * Created by setStreamIndex, then dismissed and cleared by hideStreamLoading.
     */
    protected SingleWheelPickerDialog streamTypePicker;
    protected CommonTitle titleBar;
    protected CommonItem timeScheduleItem;
    protected CommonItem streamTypeItem;
    protected CommonItem videoStorageItem;
    protected CommonItem normalStorageItem;
    /**
     * These layouts wrap the two switch rows so that each whole row can be hidden.
     */
    protected LinearLayout videoStorageLayout;
    protected LinearLayout normalStorageLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_storage, container, false);
    }

    /**
     * Besides returning the title bar to the base class, this sets its back icon and title and
     * routes title clicks to onTitleClick.
     */
    @Override
    protected View getPopAnchor(View contentView) {
        titleBar = (CommonTitle) contentView.findViewById(R.id.title);
        titleBar.setTitleGravity(Gravity.CENTER);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_local_video_plan);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    /**
     * The stream-type row starts with a spinner and stays unclickable until
     * setStreamEnabled(true); both switch rows start with their sub text hidden.
     */
    @Override
    protected void initView(View contentView) {
        normalStorageLayout = (LinearLayout) contentView.findViewById(R.id.normal_video_storage_switch_ll);
        videoStorageLayout = (LinearLayout) contentView.findViewById(R.id.video_storage_switch_ll);
        videoStorageItem = (CommonItem) contentView.findViewById(R.id.video_storage_switch);
        videoStorageItem.setTitle(R.string.device_settings_record_storage_title);
        videoStorageItem.setSubVisible(false);

        normalStorageItem = (CommonItem) contentView.findViewById(R.id.normal_video_storage_switch);
        normalStorageItem.setTitle(R.string.device_settings_normal_record_storage);
        normalStorageItem.setSubVisible(false);

        timeScheduleItem = (CommonItem) contentView.findViewById(R.id.time_schedule_setup);
        timeScheduleItem.setTitle(R.string.device_manager_time_schedule_setup);

        streamTypeItem = (CommonItem) contentView.findViewById(R.id.stream_type_config_item);
        streamTypeItem.setTitle(R.string.device_settings_stream_type_setting);
        streamTypeItem.setSubVisible(true);
        streamTypeItem.setLoadingVisible(true);
        streamTypeItem.setOnClickListener(this);
        streamTypeItem.setClickable(false);
        timeScheduleItem.setOnClickListener(this);
        videoStorageItem.setOnSwitchClickListener(this);
        normalStorageItem.setOnSwitchClickListener(this);
    }

    @Override
    public void initListeners() {
        this.presenter = (T) new LocalRecordPresenter<>(this);
    }

    @Override
    protected void initData() {
        // The presenter reads the host activity's intent, not the fragment arguments.
        this.presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    public void setStreamQuality(int quality) {
        videoStorageItem.setName(quality);
        normalStorageItem.setName(quality);
    }

    @Override
    public void setStreamAudio(boolean enabled) {
        // A row that is shown starts with its spinner on, which setStreamState turns off later.
        videoStorageLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            videoStorageItem.setLoadingVisible(true);
        }
    }

    @Override
    public void setStreamState(String state, boolean state1) {
        // The state string is matched without regard to case. localStorageEnable targets the
        // record storage row, localRecord targets the normal row, and any other string shows or
        // hides the page-wide loading. For example, ("LOCALRECORD", false) turns off the normal
        // row's spinner and reveals its switch. Nothing here hides a switch again.
        if (DHDevice.AbilitysSwitch.localStorageEnable.name().equalsIgnoreCase(state)) {
            videoStorageItem.setLoadingVisible(state1);
            if (!state1) {
                videoStorageItem.setSwitchVisible(true);
            }
        } else if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(state)) {
            normalStorageItem.setLoadingVisible(state1);
            if (!state1) {
                normalStorageItem.setSwitchVisible(true);
            }
        } else {
            if (state1) {
                showLoading4();
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void setStreamRecording(boolean recording) {
        streamTypeItem.setLoadingVisible(recording);
    }

    @Override
    public void setStreamTalking(boolean talking) {
        normalStorageLayout.setVisibility(talking ? View.VISIBLE : View.GONE);
        // The schedule row is shown only when the normal row is shown and its switch is on;
        // talking=true with the switch off gives GONE.
        timeScheduleItem.setVisibility(talking ? normalStorageItem.isSwitchSelected() ? View.VISIBLE : View.GONE : View.GONE);
    }

    @Override
    public void setStreamVisible(boolean visible) {
        videoStorageItem.setSwitchSelected(visible);
    }

    @Override
    public void setStreamMuted(boolean muted) {
        normalStorageItem.setSwitchSelected(muted);
        // Here the schedule row follows the switch value alone, whether or not the normal row
        // itself is visible.
        timeScheduleItem.setVisibility(muted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setStreamPaused(boolean paused) {
        videoStorageItem.setLoadingVisible(paused);
        normalStorageItem.setLoadingVisible(paused);
    }

    @Override
    public void hideStreamLoading() {
        // Clearing the field after dismissing makes a second call do nothing.
        if (streamTypePicker != null) {
            streamTypePicker.dismiss();
            streamTypePicker = null;
        }
    }

    @Override
    public void setStreamEnabled(boolean isEnable) {
        streamTypeItem.setClickable(isEnable);
    }

    @Override
    public void setStreamFullScreen(boolean isFullScreen) {
        // The row needs both the global senior-configuration flag and a true argument; either one
        // false hides it.
        streamTypeItem.setVisibility((DeviceCapabilityHelper.isSeniorConfigureEnabled() && isFullScreen) ? View
                .VISIBLE : View.GONE);
    }

    @Override
    public void setStreamType(String streamType) {
        streamTypeItem.setName(streamType);
    }

    @Override
    public void setStreamIndex(int index) {
        // Stream names are matched without regard to case against the extra1 and main stream types
        // and become the sub-stream and main-stream labels; any other name is dropped. For
        // example, ["main", "extra1"] becomes the main label then the sub label, with index
        // preselected. When no name matches, no dialog appears.
        if (presenter.getChannelNames() == null || presenter.getChannelNames().isEmpty()) {
            return;
        }
        ArrayList<String> data = new ArrayList<>();
        for (String name : presenter.getChannelNames()) {
            if (InterfaceConstant$RecordStreamType.extra1.name().equalsIgnoreCase(name)) {
                data.add(getString(R.string.device_manager_sub_stream));
            } else if (InterfaceConstant$RecordStreamType.main.name().equalsIgnoreCase(name)) {
                data.add(getString(R.string.device_manager_main_stream));
            }
        }
        if (data.isEmpty()) {
            return;
        }
        streamTypePicker = SingleWheelPickerDialog.newInstance(
                getString(R.string.device_settings_stream_type_setting),
                "", data, index);
        streamTypePicker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read only on confirm and is an index into the filtered label
                // list.
                int index = streamTypePicker.getSelectedPosition();
                presenter.selectChannel(index);
            }
        });
        streamTypePicker.show(getChildFragmentManager(), "StreamTypeSelectDialog");
    }

    @Override
    public void onTitleClick(int result) {
        // Only a result of 0 closes the host activity; any other value is ignored.
        if (result == 0) {
            getActivity().finish();
        }
    }

    /**
     * Both switches end up disabled with their sub text hidden, and the schedule row stays
     * clickable.
     */
    @Override
    public void resetStream() {
        videoStorageItem.setSubVisible(false);
        videoStorageItem.setSwitchEnable(false);
        normalStorageItem.setSubVisible(false);
        normalStorageItem.setSwitchEnable(false);
        timeScheduleItem.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the stored rows.
        if (view == timeScheduleItem) {
            presenter.showChannelEmpty();
        } else if (view == streamTypeItem) {
            presenter.clearSelection();
        }
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // The switch is not flipped here; the row shows whatever the presenter reports later
        // through setStreamVisible.
        if (view == videoStorageItem) {
            presenter.setChannelStatus(DHDevice.AbilitysSwitch.localStorageEnable.name(),
                    !videoStorageItem.isSwitchSelected());
        } else if (view == normalStorageItem) {
            // The device is looked up only when a channel is selected.
            DHDevice device = presenter.getSelectedChannel() == null ? null : ProviderRouter.getDeviceManagerApi().getDevice(
                    presenter.getSelectedChannel().getDeviceId());
            // multi-channel devices with per-channel local storage use the channel-level update
            if (presenter.getSelectedChannel() != null && presenter.getSelectedChannel().hasAbilityInDevice
                    ("ChnLocalStorage") && device != null && device.getChannelNum() > 1) {
                // A channel on a one-channel device goes to setChannelStatus even when it has the
                // ChnLocalStorage ability, as does the case with no selected channel.
                presenter.updateChannelName(DHDevice.AbilitysSwitch.localRecord.name(),
                        !normalStorageItem.isSwitchSelected());
            } else {
                presenter.setChannelStatus(DHDevice.AbilitysSwitch.localRecord.name(),
                        !normalStorageItem.isSwitchSelected());
            }

        }
    }
}
