/*
 * Firmware upgrade page of the lock, driven by a presenter. The presenter made in onPreInit gets
 * the launching intent in initData. initView then asks it for the latest version and the battery
 * state. The presenter answers through the view callbacks: showUpdateInfo, showLowBattery or
 * hideLowBattery, showUpgradeStatus, onUpgradeSuccess and onUpgradeFailed. Two flags, lowBattery
 * and upgrading, are kept apart and combined only in refreshUpgradeButton, so a battery change and
 * an upgrade change never undo each other.
 */
package com.mm.android.blelockmodule.p_cloudUpgradeN;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * The lock's firmware page: the version the lock runs and the one the cloud offers. The lock's
 * battery is read when the page opens; a low battery shows a tip and keeps the upgrade button off.
 * The upgrade downloads the package and sends it to the lock over Bluetooth.
 */
@Route(path = "/BleLockModule/activity/BleCloudUpgradeNActivity")
public class BleCloudUpgradeNActivity<T extends CloudUpgradeContract> extends BaseManagerActivity<T> implements CloudUpgradeView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    private TextView currentVersionText;
    private LinearLayout latestVersionLayout;
    private TextView latestVersionText;
    private TextView latestVersionMsgText;
    private TextView latestVersionTipText;
    private TextView lowBatteryTipText;
    private View upgradeLayout;
    private ProgressBar upgradeProgressBar;
    private Button upgradeButton;
    private LockUpdateInfo updateInfo;
    /**
     * Set by showLowBattery, cleared by hideLowBattery; while true the upgrade button stays
     * disabled whatever the upgrade state.
     */
    private boolean lowBattery;
    /**
     * True from the upgrade tap or the first progress report until success or failure; it also
     * keeps the button disabled.
     */
    private boolean upgrading;

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The presenter is given this page as its view, so its results come back through the
        // CloudUpgradeView methods below.
        presenter = (T) new CloudUpgradePresenter<>(this);
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so the findViewById calls in createTitleBar and initView need
        // this to have run first.
        setContentView(R.layout.activity_ble_cloud_upgrade_n);
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected View createTitleBar() {
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.common_title_back, 0, R.string.device_manager_program_version);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initView() {
        super.initView();
        currentVersionText = (TextView) findViewById(R.id.current_version_content);
        latestVersionLayout = (LinearLayout) findViewById(R.id.latest_version_rl);
        latestVersionText = (TextView) findViewById(R.id.latest_version_content);
        latestVersionMsgText = (TextView) findViewById(R.id.latest_version_msg);
        latestVersionTipText = (TextView) findViewById(R.id.latest_version_tip_tv);
        lowBatteryTipText = (TextView) findViewById(R.id.tip_txt);
        upgradeLayout = findViewById(R.id.upgrade_layout);
        upgradeProgressBar = (ProgressBar) findViewById(R.id.upgrade_progressBar);
        upgradeButton = (Button) findViewById(R.id.upgrade_btn);
        upgradeButton.setOnClickListener(this);
        // The upgrade views stay hidden until showUpdateInfo reports a newer version.
        setUpgradeViewsVisible(false);
        showLoading4();
        // Both queries answer later through callbacks; their order does not matter, because each
        // touches its own flag and views.
        presenter.checkLatestVersion();
        presenter.queryElectricInfo();
    }

    private void setUpgradeViewsVisible(boolean visible) {
        upgradeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        latestVersionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The tip is the reverse of the other two views: it shows only while there is nothing to
        // upgrade to.
        latestVersionTipText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void refreshUpgradeButton() {
        // Enabled only when both flags are false. For example, lowBattery true with upgrading
        // false still gives a disabled button.
        upgradeButton.setEnabled(!lowBattery && !upgrading);
    }

    @Override
    public void showUpdateInfo(LockUpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        currentVersionText.setText(presenter.normalizeVersion(updateInfo.getSWVersion()));
        if (updateInfo.isHasNewVersion()) {
            latestVersionText.setText(presenter.normalizeVersion(updateInfo.getVersion()));
            latestVersionMsgText.setText(updateInfo.getAttention());
            setUpgradeViewsVisible(true);
        } else {
            setUpgradeViewsVisible(false);
        }
    }

    @Override
    public void showLowBattery(int lowType) {
        lowBattery = true;
        lowBatteryTipText.setText(BleLockUtils.getBatteryTypeName(this, lowType) + getString(R.string.ble_lock_low_battery_tip));
        lowBatteryTipText.setVisibility(View.VISIBLE);
        refreshUpgradeButton();
    }

    @Override
    public void hideLowBattery() {
        lowBattery = false;
        lowBatteryTipText.setVisibility(View.GONE);
        refreshUpgradeButton();
    }

    @Override
    public void showUpgradeStatus(BleUpgradeStatusInfo statusInfo) {
        upgrading = true;
        refreshUpgradeButton();
        // The percent is stored as text by BleUpgradeStatusInfo, so ofUpgrading(42) arrives as
        // "42" and parses to 42.
        int percent = Integer.parseInt(statusInfo.getPercent());
        // Only the downloading status gets the download label; any other status is shown as
        // updating.
        if (UpgradeStatusInfo.UpgradeStatus.downloading.name().equals(statusInfo.getStatus())) {
            upgradeButton.setText(getString(R.string.device_manager_downloading) + percent + "%");
        } else {
            upgradeButton.setText(getString(R.string.device_manager_updating) + percent + "%");
        }
        upgradeProgressBar.setProgress(percent);
    }

    @Override
    public void onUpgradeSuccess() {
        upgrading = false;
        showMessage(R.string.device_manager_upgrade_success);
        // The lock now runs the offered version; the lock's cached info says so too.
        updateInfo.setSWVersion(updateInfo.getVersion());
        // Clearing the flag hides the upgrade views just below and keeps later updateInfo reads
        // consistent.
        updateInfo.setHasNewVersion(false);
        currentVersionText.setText(presenter.normalizeVersion(updateInfo.getSWVersion()));
        upgradeProgressBar.setProgress(0);
        upgradeButton.setText(R.string.mobile_common_upgrade);
        setUpgradeViewsVisible(false);
        refreshUpgradeButton();
    }

    @Override
    public void onUpgradeFailed() {
        // The update info is left as it was, so the offered version stays on screen and can be
        // tried again unless the battery is low.
        upgrading = false;
        upgradeProgressBar.setProgress(0);
        upgradeButton.setText(R.string.mobile_common_upgrade);
        refreshUpgradeButton();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.upgrade_btn) {
            // The flag is set before the presenter starts, so the button is disabled at once and a
            // second tap cannot start a second upgrade.
            upgrading = true;
            refreshUpgradeButton();
            presenter.startUpgrade();
        }
        // Each click is reported to the analytics helper after it is handled, whichever view it
        // came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onTitleClick(int id) {
        // Only the left (back) button is handled; it closes the page.
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }
}
