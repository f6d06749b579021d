/*
 * Shows a device's cover options, auto snapshot or custom, and applies auto snapshot (mode 0)
 * through CoverSettingPresenter. onCreate must run initView before init, because init toggles the
 * select icons and attaches listeners to views that initView found. For devices with more than one
 * channel, the snapshot label is disabled and gets no click listener, so only single-channel
 * devices can switch here. openPage with id 1 leads to selectAutoSnapshot, which shows a wait
 * dialog and asks the presenter to apply the mode.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.CoverSettingPresenter;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.WifiConnectView;

public class CoverSettingActivity extends DeviceBaseFragmentActivity implements WifiConnectView {
    private DeviceCommonTitle titleView;
    private ImageView autoSnapshotSelect;
    private ImageView customSelect;
    private CoverSettingPresenter coverPresenter;
    private RelativeLayout autoSnapshotLayout;

    private void init() {
        // Throws if the intent has no extras or the serial matches no device, since both results
        // are dereferenced.
        String devID = this.getIntent().getExtras().getString("devSN");
        Device device = DeviceManager.getInstance().getDevice(devID);
        this.coverPresenter = new CoverSettingPresenter(this, this, device);
        if (device.getChannelCount() > 1) {
            ViewUtils.setEnabled(false, this.findViewById(R.id.cover_snapshot_tv));
            // The value 4 is View.INVISIBLE and 0 is View.VISIBLE.
            this.autoSnapshotSelect.setVisibility(4);
        } else {
            // Mode 0 marks auto snapshot as selected, matching selectAutoSnapshot's mode; any
            // other mode marks custom.
            if (device.getDevCoverMode() == 0) {
                this.autoSnapshotSelect.setVisibility(0);
                this.customSelect.setVisibility(4);
            } else {
                this.autoSnapshotSelect.setVisibility(4);
                this.customSelect.setVisibility(0);
            }

            this.autoSnapshotLayout.setOnClickListener(this.coverPresenter);
        }

        // The back listener is attached for every device, including multi-channel ones.
        this.titleView.setLeftListener(this.coverPresenter);
    }

    private void initView() {
        this.titleView = (DeviceCommonTitle)this.findViewById(R.id.device_settings_cover_title);
        this.autoSnapshotLayout = (RelativeLayout)this.findViewById(R.id.auto_snapshot);
        this.autoSnapshotSelect = (ImageView)this.findViewById(R.id.auto_snapshot_select);
        this.customSelect = (ImageView)this.findViewById(R.id.cover_custom_select);
        // The custom, snapshot and photo options are always disabled, whatever the device.
        ViewUtils.setEnabled(false, this.findViewById(R.id.cover_custom_tv));
        ViewUtils.setEnabled(false, this.findViewById(R.id.device_settings_cover_snapshot));
        ViewUtils.setEnabled(false, this.findViewById(R.id.device_settings_cover_photo));
    }

    public void selectAutoSnapshot() {
        this.applyCoverMode(0);
    }

    /**
     * Shows the wait dialog before the request; hideLoading dismisses it.
     */
    public void applyCoverMode(int mode) {
        this.showWaiting();
        this.coverPresenter.applyCover(mode, false);
    }

    @Override
    public void openPage(Context context, int id) {
        // Any id other than 1 is ignored.
        if (id == 1) {
            this.selectAutoSnapshot();
        }

    }

    public void showWaiting() {
        this.showLoadingDialog("", false);
    }

    @Override
    public void dismissView() {
        this.finish();
    }

    @Override
    public void showLoading() {
        this.showWaiting();
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        this.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_device_setting_cover_setting);
        super.onCreate(savedInstanceState);
        this.initView();
        this.init();
    }
}
