/*
 * Shows a device's current and newest firmware versions and runs a cloud upgrade through the
 * presenter, which is created in onPreInit and reached through a cast to ApConfigView for every
 * call. A version check is posted 100 ms after initView, and the presenter answers through
 * showUpgradeInfo, which fills the version texts, switches the upgrade views on or off and asks
 * the presenter to start the upgrade. Progress then arrives either as polled UpgradeStatusInfo in
 * showUpgradeStatus or as LocalStorageEvent push messages in onMessageEvent. Both routes end in
 * onUpgradeSucceeded or onUpgradeFailed. The two boolean flags are shared between these routes and
 * the presenter, which sets them through their setters.
 */
package com.mm.android.devicemodule.devicemanager.p_cloudupgrade;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.CloudUpgradePresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ApConfigView;
import com.mm.android.devicemodule.devicemanager.constract.UpgradeView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Reachable by this ARouter path; the type parameter only narrows the presenter type held by the
 * base class.
 */
@Route(path = "/DeviceModule/activity/CloudUpgradeActivity")
public class CloudUpgradeActivity<T extends ApConfigView> extends BaseManagerFragmentActivity<T> implements UpgradeView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    private TextView currentVersionText;
    private LinearLayout latestVersionLayout;
    private TextView latestVersionText;
    private TextView latestVersionMsgText;
    private TextView latestVersionTipText;
    private FrameLayout upgradeLayout;
    private ProgressBar upgradeProgressBar;
    private Button upgradeButton;
    private CommonTitle titleBar;
    /**
     * Set to true by the presenter through setUpgradeFailureShown; while true, onUpgradeFailed
     * skips its own toast and then clears the flag. Downloading and upgrading statuses also clear
     * it.
     */
    boolean upgradeFailureShown = false;
    /**
     * When true, showUpgradeInfo runs the battery check before starting, if the device is online;
     * onUpgradeSucceeded clears it.
     */
    boolean startUpgradePending = false;

    @Override
    public void onPreInit() {
        // Every other method reaches the presenter through a cast to ApConfigView, so the object
        // created here has to implement that interface or those casts throw ClassCastException.
        presenter = (T) new CloudUpgradePresenter<>(this);
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        // Back icon on the left, no right icon; onTitleClick treats button id 0 as the back press.
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_program_version);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    /**
     * Resets the page to the no-upgrade state and then has the presenter show the new version,
     * confirm the upgrade and stop its version request. It is reached three ways: an upgrading
     * status at exactly 100, an idle status at 100 while the presenter reports upgrades enabled,
     * and a matching success push event.
     */
    private void onUpgradeSucceeded() {
        showMessage(R.string.device_manager_upgrade_success);
        hideLoading();
        upgradeProgressBar.setProgress(0);
        upgradeLayout.setVisibility(View.GONE);
        setUpgradeViewsVisible(false);
        ((ApConfigView) presenter).showUpgradeVersion();
        // 升级成功
        ((ApConfigView) presenter).confirmUpgrade();
        ((ApConfigView) presenter).cancelVersionRequest();
        startUpgradePending = false;
    }

    private void closeActivity() {
        finish();
    }

    /**
     * The colours follow the clickable state: enabled uses a transparent background with c31 text,
     * disabled a half-transparent c31 background with c43 text.
     */
    private void setUpgradeButtonEnabled(boolean enabled) {
        upgradeButton.setEnabled(enabled);
        if (enabled) {
            upgradeButton.setBackgroundColor(getResources().getColor(R.color.transparent));
            upgradeButton.setTextColor(getResources().getColor(R.color.c31));
        } else {
            upgradeButton.setBackgroundColor(getResources().getColor(R.color.half_transparent_c31));
            upgradeButton.setTextColor(getResources().getColor(R.color.c43));
        }
    }
    /**
     * Puts the button back to its clickable upgrade label with zero progress. Example: if the
     * presenter called setUpgradeFailureShown(true) after showing its own error, no toast appears
     * here but the flag is cleared, so the next failure shows the toast again.
     */
    private void onUpgradeFailed() {
        setUpgradeButtonEnabled(true);
        if (!upgradeFailureShown) showMessage(R.string.device_manager_upgrade_failed);
        upgradeFailureShown = false;
        upgradeButton.setText(R.string.mobile_common_upgrade);
        upgradeProgressBar.setProgress(0);
    }
    @Override
    public void showUpgradeStatus(UpgradeStatusInfo info) {
        // A status without a percent is ignored, since every branch below uses the percent for the
        // label or the progress bar.
        if (info == null || info.getPercent() == null)
            return;
        LogUtils.info("33084", "  info.getStatus()" + info.getStatus() + " info.getPercent()" + info.getPercent());
        // Status names are compared with the enum names ignoring case; a status matching none of
        // the three branches changes nothing.
        if (UpgradeStatusInfo.UpgradeStatus.downloading.name().equalsIgnoreCase(info.getStatus())) {
            upgradeFailureShown = false;
            upgradeButton.setText(getString(R.string.device_manager_downloading) + info.getPercent() + "%");
            // The percent must be plain integer text such as "45"; Integer.valueOf throws
            // NumberFormatException on anything else.
            upgradeProgressBar.setProgress(Integer.valueOf(info.getPercent()));
            setUpgradeButtonEnabled(false);
        } else if (UpgradeStatusInfo.UpgradeStatus.upgrading.name().equalsIgnoreCase(info.getStatus())) {
            upgradeFailureShown = false;
            upgradeButton.setText(getString(R.string.device_manager_updating) + info.getPercent() + "%");
            setUpgradeButtonEnabled(false);
            upgradeProgressBar.setProgress(Integer.valueOf(info.getPercent()));
            // Only the exact text "100" finishes here; e.g. "99" keeps the button disabled showing
            // the updating label with 99%.
            if ("100".equalsIgnoreCase(info.getPercent())) onUpgradeSucceeded();
        } else if (UpgradeStatusInfo.UpgradeStatus.idle.name().equalsIgnoreCase(info.getStatus())) {
            // An idle status counts as success only when upgrades are enabled and the percent is
            // "100"; e.g. idle with "0" goes to onUpgradeFailed and makes the button clickable
            // again.
            if (((ApConfigView) presenter).isUpgradeEnabled() && "100".equalsIgnoreCase(info.getPercent())) {
                onUpgradeSucceeded();
            } else {
                onUpgradeFailed();
            }
        }
    }

    @Override
    public void showUpgradeInfo(UpgradeInfo info) {
        currentVersionText.setText(((ApConfigView) presenter).formatText(info.getCurrentVersion()));
        // With an upgrade available, the battery check runs first only when a start is pending and
        // the device is online, and startUpgrade is called in either case. Without one, the
        // upgrade views are hidden and the loading indicator is dismissed.
        if (info.isCanBeUpgrade()) {
            latestVersionText.setText(((ApConfigView) presenter).formatText(info.getUpgradeVersion()));
            latestVersionMsgText.setText(info.getUpgradeDescription());
            setUpgradeViewsVisible(true);
            if(startUpgradePending && ((ApConfigView)presenter).isOnline()){
                ((ApConfigView)presenter).checkBattery();
            }
            ((ApConfigView) presenter).startUpgrade();
        } else {
            setUpgradeViewsVisible(false);
            hideLoading();
        }
    }

    @Override
    protected void initData() {
        ((ApConfigView) presenter).onNewIntent(getIntent());
    }

    @Override
    public void setStartUpgradePending(boolean startUpgradePending) {
        this.startUpgradePending = startUpgradePending;
    }

    @Override
    public void setUpgradeFailureShown(boolean upgradeFailureShown) {
        this.upgradeFailureShown = upgradeFailureShown;
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_cloud_upgrade);
    }

    @Override
    public void showLowBatteryDialog() {
        // A one-button notice with no click action; the dialog's class name serves as its fragment
        // tag.
        BaseDialogFragment baseDialogFragment = new LCAlertDialog.Builder(this)
                .setTitle(R.string.mobile_common_low_battery)
                .setMessage(R.string.mobile_common_bec_upgrade_failed)
                .setRightButton(R.string.mobile_common_bec_common_ok, null)
                .build();
        baseDialogFragment.show(getSupportFragmentManager(), baseDialogFragment.getClass().getName());
    }

    @Override
    public void setCurrentVersion(String version) {
        // A null version clears the text instead of showing "null".
        currentVersionText.setText(version == null ? "" : version);
    }

    @Override
    protected void initView() {
        super.initView();
        currentVersionText = (TextView) findViewById(R.id.current_version_content);
        latestVersionLayout = (LinearLayout) findViewById(R.id.latest_version_rl);
        latestVersionText = (TextView) findViewById(R.id.latest_version_content);
        latestVersionMsgText = (TextView) findViewById(R.id.latest_version_msg);
        latestVersionTipText=(TextView) findViewById(R.id.latest_version_tip_tv);
        upgradeLayout = (FrameLayout) findViewById(R.id.upgrade_layout);
        upgradeProgressBar = (ProgressBar) findViewById(R.id.upgrade_progressBar);
        upgradeButton = (Button) findViewById(R.id.upgrade_btn);
        upgradeButton.setOnClickListener(this);
        // Posting to a Handler on the main looper makes the check run only after initView and the
        // rest of the current main-thread work return, so every view field above is set before the
        // presenter can call back into this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ApConfigView) presenter).checkVersion();
            }
        }, 100);
    }

    @Override
    public void returnUpgradeInfo(String extrasString) {
        Intent intent = new Intent();
        // The presenter's text becomes the RESULT_OK result the caller receives under
        // "UPGRADE_INFO" when this activity finishes.
        intent.putExtra("UPGRADE_INFO", extrasString);
        setResult(android.app.Activity.RESULT_OK, intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.upgrade_btn) {
            // A tap on the upgrade button does nothing while the presenter reports the device
            // offline; otherwise only the presenter's battery check runs here.
            if (((ApConfigView) presenter).isOnline())
                ((ApConfigView) presenter).checkBattery();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Events that arrive once the view is no longer active are dropped before any view is
        // touched.
        if (!isViewActive()) return;
        if (event instanceof LocalStorageEvent) {
            Bundle mData = ((LocalStorageEvent)event).getExtras();
            // Events without extras are ignored. The device id must equal the presenter's device
            // id; then a plain success or failure message applies directly, AP messages also need
            // a matching ap_id and access messages a matching channel_id, both compared ignoring
            // case. Example: apUpgradeFail with ap_id "A1" calls onUpgradeFailed only if getApId()
            // returns "a1" or "A1".
            if(mData !=null) {
                String deviceId = mData.getString("device_id");
                String apId = mData.getString("ap_id");
                String channelCode = mData.getString("channel_id");
                ((ApConfigView) presenter).getApId();
            if (deviceId != null && deviceId.equals(((ApConfigView) presenter).getDeviceId())) {
                String mStatus = event.getMessage();
                if (UniAlarmMessageType.upgradeSuccess.name().equalsIgnoreCase(mStatus)
                        || (UniAlarmMessageType.apUpgradeSuccess.name().equalsIgnoreCase(mStatus) && apId != null && apId.equalsIgnoreCase(((ApConfigView) presenter).getApId()))
                        || (UniAlarmMessageType.accessUpgradeSuccess.name().equalsIgnoreCase(mStatus) && channelCode != null && channelCode.equalsIgnoreCase(((ApConfigView) presenter).getChannelCode()))) {
                    onUpgradeSucceeded();
                } else if (UniAlarmMessageType.upgradeFail.name().equalsIgnoreCase(mStatus)
                        || (UniAlarmMessageType.apUpgradeFail.name().equalsIgnoreCase(mStatus) && apId != null && apId.equalsIgnoreCase(((ApConfigView) presenter).getApId()))
                        || (UniAlarmMessageType.accessUpgradeFail.name().equalsIgnoreCase(mStatus) && channelCode != null && channelCode.equalsIgnoreCase(((ApConfigView) presenter).getChannelCode()))) {
                    onUpgradeFailed();
                }
            }
        }
    }
    }

    public void setUpgradeViewsVisible(boolean b) {
        // true shows the upgrade area and latest-version block and hides the tip text; false does
        // the reverse.
        upgradeLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        latestVersionLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        latestVersionTipText.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTitleClick(int buttonRes) {
        // Only button id 0 closes the page; other title buttons are ignored.
        if (buttonRes == 0) closeActivity();
    }

    @Override
    public void showStartUpgradeDialog() {
        // Cancel only dismisses; the confirm button asks the presenter to download the upgrade.
        BaseDialogFragment startUpgradeDialog = new LCAlertDialog.Builder(this).setTitle(R.string.common_hint).setMessage(R.string.device_manager_upgrade_tip)
                .setLeftButton(R.string.common_cancel,null)
                .setRightButton(R.string.device_manager_start_upgrade, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog baseDialogFragment, int id, boolean isChecked) {
                        ((ApConfigView) presenter).downloadUpgrade();
                    }
                }).
                        build();
        startUpgradeDialog.show(getSupportFragmentManager(), startUpgradeDialog.getClass().getName());
    }
}
