/*
 * Shows the settings screen for one device, looked up by the "device_id" extra in the
 * DeviceManager cache. onCreate may instead forward to a dedicated page chosen by the
 * "DEVICE_SETTING_TYPE_PARAM" extra and close itself. Otherwise initView binds the widgets and
 * init builds a DeviceSettingsPresenter2 that receives almost every click. The presenter reports
 * back through the AlarmSettingView methods: progress, toasts, dialogs, cloud upgrade state and
 * the video flip switch. Event-bus messages keep the online state, the password and the share
 * state current. onDestroy posts a cache refresh for the device and releases the presenter.
 */
package com.mm.android.olddevicemodule.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.ChannelEvent;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.DeviceSettingsPresenter2;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.views.MLImageView;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.AlarmSettingView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through the router path below; callers must pass a "device_id" extra, or onCreate closes
 * the activity at once.
 */
@Route(path = "/OldDeviceModule/activity/SettingActivity")
public class SettingActivity extends DeviceBaseFragmentActivity implements AlarmSettingView {
    DeviceCommonTitle titleBar;
    RelativeLayout coverNameLayout;
    TextView deviceNameText;
    MLImageView coverImage;
    LinearLayout shareLayout;
    TextView sectionConfigText;
    TextView storageStateText;
    TextView storageSafeText;
    RelativeLayout cloudUpgradeLayout;
    Button deleteDeviceButton;
    TextView shareStateText;
    TextView cloudUpgradeStateText;
    ImageView cloudUpgradeIcon;
    private ProgressBar upgradeProgress;
    TextView wifiInfoText;
    TextView pirTestText;
    private TextView timeZoneText;
    private View videoFlipLayout;
    private ImageView videoFlipIcon;
    private ProgressBar videoFlipProgress;
    private TextView alarmMessageText;
    private ScrollView scrollView;
    private ScrollView sharedScrollView;
    private LinearLayout sharedCoverLayout;
    private MLImageView sharedCoverImage;
    private LinearLayout sharedNameLayout;
    private TextView sharedNameText;
    private TextView sharedSnText;
    private ImageView sharedSnIcon;
    private Button deleteSharedButton;

    /**
     * Cached Device for deviceId; a password change replaces it with a fresh cache lookup, while a
     * status change edits it in place.
     */
    private Device device;
    private String deviceId;

    /**
     * Taken from the "channel_id" extra and used here only to filter ChannelEvent messages.
     */
    private String channelId;
    /**
     * Set in init from AppHelper.isDeviceAvailable; it stays false for shared devices, because
     * init returns before the assignment.
     */
    private boolean cloudSupported = false;
    /**
     * Null until init runs, so any path that ends onCreate early leaves it null; onDestroy checks
     * for that.
     */
    private DeviceSettingsPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_device_setting);
        Bundle bundle = getIntent().getExtras();
        // Without a "device_id" extra nothing can be looked up, so the else branch closes the
        // page.
        if (bundle != null && bundle.containsKey("device_id")) {
            deviceId = getIntent().getStringExtra("device_id");
            channelId = bundle.getString("channel_id");
            device = DeviceManager.getInstance().getDevice(deviceId);
            // The id is not in the DeviceManager cache, so there is nothing to show.
            if (device == null) {
                finish();
                return;
            }

            // Copies the id under "devSN" so that forwarded pages get it; StoreStatusActivity, for
            // example, reads it from that key.
            bundle.putString("devSN", deviceId);
            // Some setting types open their own page directly and close this one
            int type = bundle.getInt("DEVICE_SETTING_TYPE_PARAM", -1);
            if (type == Constants.DeviceSettingType.DEV_SHARE.ordinal()) {
                bundle.putString("device_id", deviceId);
                ProviderRouter.getActivityNavigationApi().openSettings(this, bundle);
                finish();
                return;
            } else if (type == Constants.DeviceSettingType.DEV_CLOUD_STORAGE.ordinal()) {
                // Shadows the field with the same "channel_id" value, read again from the bundle.
                String channelId = bundle.getString("channel_id");
                ProviderRouter.getActivityNavigationApi().openChannelList(this, "", deviceId, channelId, 0);
                finish();
                return;
            } else if (type == Constants.DeviceSettingType.DEV_CLOUD_UPGRADE.ordinal()) {
                Intent intent = new Intent(this, CloudUpgradeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return;
            } else if (type == Constants.DeviceSettingType.DEV_SDCARD.ordinal()) {
                Intent intent = new Intent(this, StoreStatusActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return;
            } else if (type == Constants.DeviceSettingType.DEV_ALARM_SUBSCRIBE.ordinal()) {
                Intent intent;
                // With more than one channel the user first picks a channel, so the channel id is
                // copied under "channelID"; a single-channel device opens the detail page
                // directly.
                if (device.getChannelCount() > 1) {
                    bundle.putString("channelID", bundle.getString("channel_id"));
                    bundle.putBoolean("multiChannel", true);
                    intent = new Intent(this, AlarmMessageChannelsActivity.class);
                } else {
                    bundle.putBoolean("multiChannel", false);
                    intent = new Intent(this, AlarmMessageDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                return;
            }
            // initView must run before init, because init writes to the widgets that initView
            // finds.
            initView();
            init();

        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when onCreate closed the page early, so other screens re-read this device from
        // the cache; deviceId is null if there were no extras.
        ActionEvent actionEvent = new ActionEvent(ActionEvent.refreshSingleDeviceByIdCacheAction);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        actionEvent.setExtras(bundle);
        EventBus.getDefault().post(actionEvent);
        // presenter is still null when onCreate finished before init.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onMessageEvent(ActivityParams activityParams) {
        super.onMessageEvent(activityParams);
        // After a password change the device is fetched again so the presenter works on the
        // current object; if the cache no longer has it, the old object is kept.
        if ("modifyDevicePasswordSuccess".equals(activityParams.getText())) {
            Device tempDevice = DeviceManager.getInstance().getDevice(deviceId);
            if (tempDevice != null) {
                device = tempDevice;
                if (presenter != null) {
                    presenter.updateDevice(device);
                }
            }

        } else if (CommonConstants.deviceStatusChanged.equals(activityParams.getText())) {
            // Status messages for other devices, or messages without a bundle, are ignored; the
            // bundle's "devSN" must equal deviceId.
            if (activityParams.getBundle() == null
                    || !TextUtils.equals(deviceId, activityParams.getBundle().getString("devSN"))) {
                return;
            }
            LogUtils.log("33084","device status = " + activityParams.getBundle().getString(CommonConstants.deviceStatusChanged));
            // Writes the new online flag into the shared Device object, then lets the presenter
            // redraw from it.
            device.setIsOnline(activityParams.getBundle().getString(CommonConstants.deviceStatusChanged));
            if (presenter != null) {
                presenter.updateDevice(device);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the cloud upgrade state each time the page returns to the foreground, for
        // example after CloudUpgradeActivity closes.
        refreshCloudState();
    }

    /**
     * 设备分享状态
     *
     * @param state true/false
     */
    public void setShareState(boolean state) {
        if (state) {
            shareStateText.setText(getResources().getString(R.string.device_settings_shared));
        } else {
            shareStateText.setText(getResources().getString(R.string.common_no));
        }
    }

    /**
     * Resets both cover views to the default image first, so that the default stays when no file
     * is found. Cover mode not 0 uses "<SN>.jpg"; mode 0 with exactly one channel uses
     * "<SN>_0.jpg"; mode 0 with several channels keeps the default. Example: a single-channel
     * device with SN "X1" and mode 0 reads "X1_0.jpg" from the cover directory.
     */
    public void loadCover(Device device) {
        coverImage.setImageResource(R.drawable.default_bg);
        sharedCoverImage.setImageResource(R.drawable.default_bg);
        String coverStorage = MediaPathConfig.getDeviceCoverDir();
        File file;
        if (device.getDevCoverMode() != 0) {
            file = new File(coverStorage, device.getSN() + ".jpg");
        } else if (device.getChannelCount() == 1) {
            file = new File(coverStorage, device.getSN() + "_" + 0 + ".jpg");
        } else {
            return;
        }
        String path = "";
        // The wrapped path serves only as a "file exists" flag; the decode below uses the plain
        // file path.
        if (file.exists()) {
            path = ImageDownloader.Scheme.FILE.wrap(file.getPath());
        }
        if (!TextUtils.isEmpty(path)) {
            // The same bitmap goes into both the normal layout and the shared layout, whichever of
            // them is shown.
            Bitmap bitmap = BitmapUtils.decodeFile(file.getPath());
            coverImage.setImageBitmap(bitmap);
            sharedCoverImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Replaces the normal list with the read-only shared layout. Cover and name are not clickable,
     * so only delete and the serial icon reach the presenter.
     */
    private void showSharedView() {
        scrollView.setVisibility(View.GONE);
        sharedScrollView.setVisibility(View.VISIBLE);
        sharedCoverLayout.setClickable(false);
        sharedNameLayout.setClickable(false);
        sharedNameText.setText(device.getDeviceName());
        sharedSnText.setText(deviceId);
        deleteSharedButton.setOnClickListener(presenter);
        sharedSnIcon.setOnClickListener(presenter);
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        titleBar.setTitleText(getResources().getString(R.string.device_detail));
        titleBar.setLeftListener(presenter);
    }

    /**
     * Clears the upgrade icon and text before asking the presenter; setFlag fills them in when the
     * check ends. Shared devices, and devices without cloud support, are skipped.
     */
    private void refreshCloudState() {
        if (device == null) {
            return;
        }
        if (cloudSupported && device.getIsShared() != 1) {
            cloudUpgradeIcon.setVisibility(View.GONE);
            cloudUpgradeStateText.setText("");
            presenter.checkCloudUpgrade();
        }
    }

    /**
     * The presenter must exist before the listeners below, because each listener is the presenter
     * itself. Channel index 0 is used.
     */
    private void init() {
        deviceNameText.setText(device.getDeviceName());
        presenter = new DeviceSettingsPresenter2(this, this, device);
        presenter.setChannelIndex(0);
        initTitle();
        coverNameLayout.setOnClickListener(presenter);
        shareLayout.setOnClickListener(presenter);
        deleteDeviceButton.setOnClickListener(presenter);
        loadCover(device);
        // Shared devices stop here, so cloudSupported stays false and no cloud row gets a
        // listener.
        if (device.getIsShared() == 1) {
            showSharedView();
            return;
        }
        cloudSupported = AppHelper.isDeviceAvailable(device);
        wifiInfoText.setOnClickListener(presenter);
        if (cloudSupported) {
            // With several channels the whole flip row acts as a link (next arrow), and hideView
            // clears any spinner. A single channel toggles the icon in place, and initVideoFlip
            // loads its current value.
            if (device.getChannelCount() > 1) {
                videoFlipLayout.setOnClickListener(presenter);
                videoFlipIcon.setImageResource(R.drawable.common_body_list_next_selector);
                hideView();
            } else {
                videoFlipIcon.setOnClickListener(presenter);
            }
            alarmMessageText.setOnClickListener(presenter);
            sectionConfigText.setOnClickListener(presenter);
            storageSafeText.setOnClickListener(presenter);
            cloudUpgradeLayout.setOnClickListener(presenter);
            storageStateText.setOnClickListener(presenter);
            pirTestText.setOnClickListener(presenter);
            timeZoneText.setOnClickListener(presenter);

            // Legacy devices hide the storage-safety and time-zone rows.
            if (AppHelper.isLegacyDevice(device)) {
                storageSafeText.setVisibility(View.GONE);
                timeZoneText.setVisibility(View.GONE);
            } else {
                storageSafeText.setVisibility(View.VISIBLE);
                timeZoneText.setVisibility(View.VISIBLE);
            }
            initVideoFlip();
            sectionConfigText.setVisibility(View.VISIBLE);
        } else {
            // Devices without cloud support keep only Wi-Fi, share and delete. The share row gets
            // a 48dp height and a 25dp top margin so it sits apart from the rows above it.
            sectionConfigText.setVisibility(View.GONE);
            storageStateText.setVisibility(View.GONE);
            storageSafeText.setVisibility(View.GONE);
            cloudUpgradeLayout.setVisibility(View.GONE);
            wifiInfoText.setVisibility(View.VISIBLE);
            pirTestText.setVisibility(View.GONE);
            timeZoneText.setVisibility(View.GONE);
            videoFlipLayout.setVisibility(View.GONE);
            alarmMessageText.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils2.dip2px(getApplicationContext(), 48.0F));
            params1.setMargins(0, ViewUtils2.dip2px(getApplicationContext(), 25.0F), 0, 0);
            shareLayout.setLayoutParams(params1);
        }
        // Only a value of exactly 1 counts as shared; any other value shows the "no" text.
        if (device.getHasAccounts() == 1) {
            setShareState(true);
        } else {
            setShareState(false);
        }
    }

    private void initView() {
        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_title);
        coverNameLayout = (RelativeLayout) findViewById(R.id.device_settings_cover_name);
        deviceNameText = (TextView) findViewById(R.id.device_settings_device_name);
        coverImage = (MLImageView) findViewById(R.id.device_settings_cover_name_img);
        shareLayout = (LinearLayout) findViewById(R.id.device_settings_share);
        sectionConfigText = (TextView) findViewById(R.id.device_settings_section_config);
        storageStateText = (TextView) findViewById(R.id.device_settings_storage_state);
        storageSafeText = (TextView) findViewById(R.id.device_settings_storage_safe);
        cloudUpgradeLayout = (RelativeLayout) findViewById(R.id.device_settings_cloud_upgrade);
        deleteDeviceButton = (Button) findViewById(R.id.device_settings_delete_dev);
        shareStateText = (TextView) findViewById(R.id.device_settings_share_state);
        cloudUpgradeStateText = (TextView) findViewById(R.id.device_settings_cloud_upgrade_state);
        cloudUpgradeIcon = (ImageView) findViewById(R.id.device_settings_cloud_upgrade_icon);
        upgradeProgress = (ProgressBar) findViewById(R.id.device_settings_upgrade_load_pb);
        wifiInfoText = (TextView) findViewById(R.id.device_settings_wifi_info);
        pirTestText = (TextView) findViewById(R.id.pir_test);
        timeZoneText = (TextView) findViewById(R.id.device_settings_time_zone_config);
        videoFlipLayout = findViewById(R.id.device_settings_video_flip_layout);
        videoFlipIcon = (ImageView) findViewById(R.id.device_settings_video_flip_icon);
        videoFlipProgress = (ProgressBar) findViewById(R.id.device_settings_video_flip_pb);
        alarmMessageText = (TextView) findViewById(R.id.device_settings_alarm_message);
        scrollView = (ScrollView) findViewById(R.id.device_settings_scrollview);
        sharedScrollView = (ScrollView) findViewById(R.id.device_settings_shared_scrollview);
        sharedCoverLayout = (LinearLayout) findViewById(R.id.device_settings_info_cover_shared);
        sharedCoverImage = (MLImageView) findViewById(R.id.device_settings_info_cover_img_shared);
        sharedNameLayout = (LinearLayout) findViewById(R.id.device_settings_info_device_name_shared);
        sharedNameText = (TextView) findViewById(R.id.device_settings_info_name_tx_shared);
        sharedSnText = (TextView) findViewById(R.id.device_settings_info_serial_sn_tx_shared);
        sharedSnIcon = (ImageView) findViewById(R.id.device_settings_info_serial_sn_img_shared);
        deleteSharedButton = (Button) findViewById(R.id.device_settings_delete_shared_dev);
    }

    @Override
    public void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else if (manager.getBackStackEntryCount() == 1) {
            manager.popBackStack();
            finish();
        } else if (manager.getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void hideLoading() {
        showLoadingDialog();
    }

    /** Shows the progress dialog while a change runs; the int is the message resource. */
    @Override
    public void setItemChecked3(int position, boolean isChecked) {
        showProgress(position, isChecked);
    }

    /** Closes the progress dialog that setItemChecked3 opened. */
    @Override
    public void showLoadingDialog() {
        hideProgress();
    }

    @Override
    public void showMessage(String messageId) {
        showToast(messageId);
    }

    /**
     * Only single-channel devices load a flip value. The spinner shows and the icon is disabled
     * until the presenter's load for channel 0 calls hideView.
     */
    public void initVideoFlip() {
        if (device.getChannelCount() <= 1) {
            videoFlipProgress.setVisibility(View.VISIBLE);
            ViewUtils2.setViewEnabled(false, videoFlipIcon);
            presenter.loadVideoOptions(0);
        }
    }

    @Override
    public void hideView() {
        videoFlipProgress.setVisibility(View.GONE);
        ViewUtils2.setViewEnabled(true, videoFlipIcon);
    }

    @Override
    public boolean isChecked() {
        return videoFlipIcon.isSelected();
    }

    @Override
    public void setTime(int id, int index) {
        showDialogWithIndex(this, getResources().getString(R.string.common_cancel), getResources().getString(R.string.common_confirm), getString(id), index, presenter);
    }

    @Override
    public void setIndex(final int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        if (resId == R.id.device_settings_delete_dev) {
            // A one-element array lets the checkbox listener change the flag that the delete
            // button later reads from inside another anonymous class.
            final boolean[] isDelete = {false};
            builder.setTitle(getResources().getString(R.string.device_settings_delete_device_confirm));
            builder.setPositiveButton(getResources().getString(R.string.common_delete), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    presenter.confirmDeleteDevice(isDelete[0]);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            }).setNegativeButton(getResources().getString(R.string.common_cancel), null);
            // The "also delete cloud video" checkbox is shown only for non-legacy devices; for
            // legacy devices the flag passed to the presenter stays false.
            if (!AppHelper.isLegacyDevice(device)) {
                builder.setMultiChoiceItems(new String[]{getResources()
                                .getString(R.string.device_settings_delete_cloud_video)},
                        new boolean[]{false}, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                isDelete[0] = isChecked;
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
            }
            builder.create().show();
        }
    }

    @Override
    public void showItem(String message, int requestCode) {
        showToastWithCode(message, requestCode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        upgradeProgress.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }


    @Override
    public void openPage(Context context, int requestCode) {
        // Code 205 opens device info for a result, so onActivityResult can refresh the name and
        // cover; codes other than 203 and 205 are ignored.
        switch (requestCode) {
            case 203:
                AppHelper.openVideoSettings(this, deviceId);
                break;
            case 205:
                AppHelper.openDeviceInfo(this, deviceId, 205);
                break;
        }
    }

    @Override
    public void setItemChecked2(int position, boolean isChecked) {
        setItemChecked3(position, isChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any result code, since the name or cover may have changed; a null name is shown
        // as empty text. The device field itself is not replaced.
        if (requestCode == 205) {
            Device d = DeviceManager.getInstance().getDevice(deviceId);
            if (d == null) {
                return;
            }
            deviceNameText.setText(d.getDeviceName() == null ? "" : d.getDeviceName());
            loadCover(d);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelEvent event) {
        if (TextUtils.equals(deviceId, event.channel.getDeviceId()) && TextUtils.equals(channelId, event.channel.getChannelId())) {
            if (TextUtils.equals("0", event.label)) {
                setShareState(false);
            } else {
                setShareState(true);
            }
        }

    }

    @Override
    public void setFlag(final boolean isShow) {
        if (isFinishing()) {
            return;
        }
        setEnabled(false);
        if (isShow) {
            cloudUpgradeIcon.setVisibility(View.VISIBLE);
            cloudUpgradeStateText.setText("");
        } else {
            cloudUpgradeIcon.setVisibility(View.GONE);
            cloudUpgradeStateText.setText(getResources().getString(R.string.device_setting_cloud_no_update));
        }
    }

    @Override
    public void setAllChecked(final boolean isChecked) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoFlipIcon.setSelected(isChecked);
            }
        });
    }
}
