/*
 * Shows a device's storage state and its recording switch for the device named by the "devSN"
 * extra. initPresenter builds a DiskStoragePresenter, routes the clicks to it and asks it for the
 * first disk refresh. The presenter answers through the SwitchSettingView methods: sizes, switch
 * state, format dialog, progress and toasts. setEnabled expands or collapses the detail panel with
 * a 500ms animation. A successful result for request 0x91 redraws the sizes as fully free.
 */
package com.mm.android.olddevicemodule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.DiskStoragePresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.SwitchSettingView;

public class StoreStatusActivity extends DeviceBaseActivity implements SwitchSettingView {

    private DeviceCommonTitle titleBar;
    private RelativeLayout storageLayout;
    private RelativeLayout storageDetailLayout;
    private TextView recordPlanText;
    private TextView cloudStorageText;
    private ImageView storageCheckIcon;
    private TextView freeDiskText;
    private TextView usedDiskText;
    private TextView formatDiskButton;
    private LinearLayout cloudStorageLayout;
    private DiskStoragePresenter presenter;
    /**
     * disk1 + disk2 from the last showRange; shown as free space after a successful format.
     */
    private long totalSize;
    /**
     * Pending collapse action; kept so that a new expand can cancel it before it hides the panel
     * again.
     */
    private Runnable hideDetailRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_storage_state);
        super.onCreate(savedInstanceState);
        initView();
        initPresenter();
    }

    private void initPresenter() {
        // Reads the id that SettingActivity copies under "devSN".
        String id = getIntent().getStringExtra("devSN");
        Device device = DeviceManager.getInstance().getDevice(id);
        presenter = new DiskStoragePresenter(this, this, device);
        titleBar.setLeftListener(presenter);
        titleBar.setRightEnable(false);
        storageLayout.setOnClickListener(presenter);
        formatDiskButton.setOnClickListener(presenter);
        storageCheckIcon.setOnClickListener(presenter);
        cloudStorageText.setOnClickListener(presenter);
        // Legacy devices hide the cloud storage section.
        cloudStorageLayout.setVisibility(AppHelper.isLegacyDevice(device) ? View.GONE : View.VISIBLE);
        presenter.refreshDiskState();
    }

    private void initView() {
        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_storage_state_title);
        storageLayout = (RelativeLayout) findViewById(R.id.device_settings_device_storage);
        storageDetailLayout = (RelativeLayout) findViewById(R.id.device_settings_device_storage_detail);
        recordPlanText = (TextView) findViewById(R.id.device_settings_device_record_plan_state);
        cloudStorageText = (TextView) findViewById(R.id.device_settings_cloud_storage);
        storageCheckIcon = (ImageView) findViewById(R.id.device_settings_device_storage_cb);
        freeDiskText = (TextView) findViewById(R.id.device_setting_disk_free);
        usedDiskText = (TextView) findViewById(R.id.device_setting_disk_used);
        formatDiskButton = (TextView) findViewById(R.id.device_settings_format_disk);
        cloudStorageLayout = (LinearLayout) findViewById(R.id.device_settings_cloud_storage_ll);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            Animation animation = new ScaleAnimation(1.f, 1.0f, 0.f, 1.0f);
            animation.setDuration(500);
            storageDetailLayout.removeCallbacks(hideDetailRunnable);
            storageDetailLayout.setVisibility(View.VISIBLE);
            storageDetailLayout.startAnimation(animation);
            recordPlanText.setVisibility(View.GONE);
        } else {
            Animation animation = new ScaleAnimation(1.f, 1.0f, 1.f, 0.0f);
            animation.setDuration(500);
            storageDetailLayout.startAnimation(animation);
            storageDetailLayout.removeCallbacks(hideDetailRunnable);
            hideDetailRunnable = new Runnable() {
                @Override
                public void run() {
                    storageDetailLayout.setVisibility(View.GONE);
                }
            };
            storageDetailLayout.postDelayed(hideDetailRunnable, 500);
            recordPlanText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearFields() {
        showCommonDialog(this, getString(R.string.common_cancel), getString(R.string.sd_card_format), getString(R.string.sd_card_format_dialog_tip), presenter);
    }

    @Override
    public void setName(String tip) {
        recordPlanText.setText(getString(R.string.device_setting_cloud_off));
        setSwitch(false);
        showToast(tip);
    }

    @Override
    public void setOpenState(boolean isOpen) {
        storageCheckIcon.setSelected(isOpen);
        if (isOpen) {
            recordPlanText.setText(getString(R.string.device_setting_cloud_on));
        } else {
            recordPlanText.setText(getString(R.string.device_setting_cloud_off));
        }
    }

    @Override
    public boolean isValid() {
        return storageDetailLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showBlockingProgress() {
        showProgressWithMessage("", false);
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void setSwitch(boolean isOpen) {
        storageLayout.setEnabled(isOpen);
        ViewUtils2.setViewEnabled(isOpen, formatDiskButton);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String tip) {
        showToast(tip);
    }

    @Override
    public void showRange(long disk1, long disk2) {
        freeDiskText.setText(TextAndDateUtils.formatGb(disk1) + "GB");
        usedDiskText.setText(TextAndDateUtils.formatGb(disk2) + "GB");
        totalSize = disk1 + disk2;
    }

    @Override
    public boolean isOpen() {
        return storageCheckIcon.isSelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed format, used space reads zero and free space reads the whole total
        // from the last showRange.
        if (requestCode == 0x91) {
            if (resultCode == Activity.RESULT_OK) {
                usedDiskText.setText("0.00GB");
                freeDiskText.setText(TextAndDateUtils.formatGb(totalSize) + "GB");

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running panel animation before the presenter is released.
        storageDetailLayout.clearAnimation();
        presenter.release();
    }
}
