package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceHostView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsPanelView;
import com.mm.android.devicemodule.presenter2.DeviceInfoPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Device base info: the header row of the device settings opens it with device_id, DATA_TYPE and
 * channel_id or ap_id. DeviceInfoPresenter reads the device from the cache and opens the pages
 * beside this one (rename, label, password, cloud upgrade).
 */
public class DeviceBaseInfoActivity<T extends DeviceHostView> extends BaseManagerActivity<T>
        implements DeviceSettingsPanelView, CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private TextView nameText;
    private View channelNameRow;
    private TextView channelNameText;
    private TextView modelText;
    private TextView serialText;
    private View versionRow;
    private TextView versionText;
    private View newVersionTip;
    private View remoteLogRow;
    private Switch remoteLogSwitch;
    private View labelRow;
    private View passwordRow;
    private TextView statusText;

    private final CompoundButton.OnCheckedChangeListener remoteLogListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.setCloudEnabled(isChecked);
                }
            };

    @Override
    public void onPreInit() {
        presenter = (T) new DeviceInfoPresenter<>(this);
    }

    @Override
    protected void initListeners() {
        // The views are looked up here, before initData hands the intent to the presenter.
        setContentView(R.layout.activity_device_base_info);
        nameText = findViewById(R.id.device_info_name);
        channelNameRow = findViewById(R.id.device_info_channel_name_row);
        channelNameText = findViewById(R.id.device_info_channel_name);
        modelText = findViewById(R.id.device_info_model);
        serialText = findViewById(R.id.device_info_serial);
        versionRow = findViewById(R.id.device_info_version_row);
        versionText = findViewById(R.id.device_info_version);
        newVersionTip = findViewById(R.id.device_info_new_version);
        remoteLogRow = findViewById(R.id.device_info_remote_log_row);
        remoteLogSwitch = findViewById(R.id.device_info_remote_log);
        labelRow = findViewById(R.id.device_info_label_row);
        passwordRow = findViewById(R.id.device_info_password_row);
        statusText = findViewById(R.id.device_info_status);
        channelNameRow.setVisibility(View.GONE);
        versionRow.setVisibility(View.GONE);
        labelRow.setVisibility(View.GONE);
        passwordRow.setVisibility(View.GONE);

        findViewById(R.id.device_info_name_row).setOnClickListener(v -> presenter.setFragmentEnabled(false));
        channelNameRow.setOnClickListener(v -> presenter.setFragmentEnabled(true));
        findViewById(R.id.device_info_serial_row).setOnClickListener(v -> presenter.closeHost());
        versionRow.setOnClickListener(v -> presenter.switchFragment(null));
        labelRow.setOnClickListener(v -> presenter.hideDeviceMenu());
        passwordRow.setOnClickListener(v -> presenter.refreshDeviceInfo());
        remoteLogSwitch.setOnCheckedChangeListener(remoteLogListener);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initView() {
        super.initView();
        presenter.showDeviceLoading();
    }

    @Override
    protected View getContentView() {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_info_title);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void onTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    /**
     * The rename page answers 201 with the new device or channel name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 201 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (data.hasExtra("DEVICE_NAME")) {
            nameText.setText(data.getStringExtra("DEVICE_NAME"));
        } else if (data.hasExtra("CHANNEL_NAME")) {
            channelNameText.setText(data.getStringExtra("CHANNEL_NAME"));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The device name. */
    @Override
    public void showSnapshotPath(String snapshotPath) {
        nameText.setText(snapshotPath);
    }

    /** The channel name; its row shows with it. */
    @Override
    public void showRecordPath(String recordPath) {
        channelNameText.setText(recordPath);
        channelNameRow.setVisibility(View.VISIBLE);
    }

    /** The serial number (device id, or channel code on a base station). */
    @Override
    public void showStreamPath(String streamPath) {
        serialText.setText(streamPath);
    }

    /** The model name. */
    @Override
    public void showAlert(String alertMessage) {
        modelText.setText(alertMessage);
    }

    /** For a channel: the owning device's name, when no device name was shown yet. */
    @Override
    public void setPlayUrl(boolean isPlay, String url) {
        if (TextUtils.isEmpty(nameText.getText())) {
            nameText.setText(url);
        }
    }

    /** Text the rename page gets for the device name. */
    @Override
    public String getDeviceAddress() {
        return nameText.getText().toString();
    }

    /** Text the rename page gets for the channel name. */
    @Override
    public String getDeviceNameText() {
        return channelNameText.getText().toString();
    }

    /** Version row: shown, and opening the upgrade page only when the device may be upgraded. */
    @Override
    public void setControlsVisible(boolean isHide, boolean isAnimate) {
        versionRow.setVisibility(isHide ? View.VISIBLE : View.GONE);
        versionRow.setClickable(isAnimate);
    }

    @Override
    public void updateStorage(String storageType, boolean isEnable) {
        versionText.setText(storageType);
        newVersionTip.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /** A state request failed: 0 the remote log state, 1 the upgrade info. */
    @Override
    public void setZoomLevel(int zoomLevel) {
        if (zoomLevel == 0) {
            remoteLogRow.setVisibility(View.GONE);
        } else {
            newVersionTip.setVisibility(View.GONE);
        }
    }

    /** Row 0 (remote log) or 1 (version) is disabled while its request runs. */
    @Override
    public void setChannelState(int recordType, boolean isEnable) {
        (recordType == 0 ? remoteLogSwitch : versionRow).setEnabled(isEnable);
    }

    /** Remote log row, for own devices with the DLS ability. */
    @Override
    public void setFullScreen(boolean isFull) {
        remoteLogRow.setVisibility(isFull ? View.VISIBLE : View.GONE);
    }

    /** Remote log (logCloud) state as the device reports it; set without calling the presenter back. */
    @Override
    public void setLoadingState(boolean isLoading) {
        remoteLogSwitch.setOnCheckedChangeListener(null);
        remoteLogSwitch.setChecked(isLoading);
        remoteLogSwitch.setOnCheckedChangeListener(remoteLogListener);
    }

    @Override
    public void setLiveVisible(boolean isPlay) {
        statusText.setText(isPlay ? R.string.device_info_online : R.string.device_info_offline);
    }

    /** Device password row. */
    @Override
    public void setAudioEnabled(boolean isEnable) {
        passwordRow.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /** Device label row, on device pages and single-channel channels. */
    @Override
    public void setPtzEnabled(boolean isEnable) {
        labelRow.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /** Channel name row: not for a single-channel device. */
    @Override
    public void setTalkEnabled(boolean isEnable) {
        channelNameRow.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    // This page has no mute, snapshot or record rows.
    @Override
    public void setMuteEnabled(boolean isEnable) {
    }

    @Override
    public void setSnapshotEnabled(boolean isEnable) {
    }

    @Override
    public void setRecordEnabled(boolean isEnable) {
    }

    /** The device is in power-saving mode and refuses the action. */
    @Override
    public void hideControls() {
        showToast(getString(R.string.device_info_power_saving));
    }
}
