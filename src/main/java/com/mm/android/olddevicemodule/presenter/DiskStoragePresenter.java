/*
 * Drives a device storage settings screen. refreshDiskState queries the hard disk state through
 * SettingsTaskLauncher. onHardDiskState then either shows a no-card or error text, or keeps the
 * first disk's state and passes its sizes to refreshStorage. refreshStorage reads the record
 * status, and the listener for that read sets the switch. Tapping the storage checkbox starts a
 * RecordEnableTask, whose result comes back through localStorageListener. The stored disk state
 * gates the format-disk click and is handed to DiskVerifyActivity when an action sheet item is
 * picked.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.c.b.HardDiskStateTask;
import com.mm.android.olddevicemodule.c.b.RecordEnableTask;
import com.mm.android.olddevicemodule.c.b.RecordStatusTask;
import com.mm.android.olddevicemodule.c.b.SettingsTaskLauncher;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.share.views.ActionSheet;
import com.mm.android.olddevicemodule.view.CloudStorageActivity;
import com.mm.android.olddevicemodule.view.DiskVerifyActivity;
import com.mm.android.olddevicemodule.view.contract.SwitchSettingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DiskStoragePresenter extends ClickSubscriptionHelper implements ActionSheet.ActionSheetListener, HardDiskStateTask.HardDiskStateListener {
    private final SwitchSettingView view;
    private final Context context;
    private final Device device;
    /**
     * Stays null until a hard disk query succeeds with at least one disk; onItemClick sends it
     * under the key "devDiskState".
     */
    private NET_DEV_DISKSTATE diskState;
    /**
     * Handles the result of a local-record toggle. On success the switch mirrors the reported
     * state; on failure the message depends on whether opening or closing was attempted.
     */
    private final RecordEnableTask.RecordEnableListener localStorageListener = new RecordEnableTask.RecordEnableListener() {
        @Override
        public void onRecordEnabled(int error, boolean open) {
            DiskStoragePresenter.this.view.hideLoading();
            if (error == 0) {
                DiskStoragePresenter.this.view.setOpenState(open);
                // The default-plan hint appears only when recording was turned on, AppHelper
                // reports local recording, the device has exactly one channel, and its ability
                // string is present but lacks "LocalStorageEnable". The null check keeps contains
                // from being called on a null string.
                if (open && AppHelper.hasLocalRecord(DiskStoragePresenter.this.device) && DiskStoragePresenter.this.device.getChannelCount() == 1 && DiskStoragePresenter.this.device.getAbility() != null && !DiskStoragePresenter.this.device.getAbility().contains("LocalStorageEnable")) {
                    DiskStoragePresenter.this.view.showMessage(DiskStoragePresenter.this.context.getString(R.string.device_setting_local_videos_planDefault));
                }
            } else {
                DiskStoragePresenter.this.view.showMessage(DiskStoragePresenter.this.context.getString(open ? R.string.common_open_failed : R.string.common_close_failed));
            }
        }
    };

    /**
     * Reports the record status read after a disk refresh; a failed read shows a message and
     * forces the switch off rather than leaving the earlier state.
     */
    private final RecordStatusTask.RecordStatusListener storageCfgListener = new RecordStatusTask.RecordStatusListener() {
        @Override
        public void onRecordStatus(int error, boolean open) {
            DiskStoragePresenter.this.view.hideLoading();
            if (error == 0) {
                DiskStoragePresenter.this.view.setOpenState(open);
            } else {
                DiskStoragePresenter.this.view.showMessage(DiskStoragePresenter.this.context.getString(R.string.common_msg_get_cfg_failed));
                DiskStoragePresenter.this.view.setOpenState(false);
            }
        }
    };

    public DiskStoragePresenter(Context context, SwitchSettingView view, Device device) {
        this.view = view;
        this.context = context;
        this.device = device;
    }

    /**
     * Called only after a disk was found. It marks the switch usable and shows the two sizes, then
     * leaves the on/off state to storageCfgListener once RecordStatusTask returns.
     */
    private void refreshStorage(long free, long total) {
        this.view.setSwitch(true);
        this.view.showRange(free, total);
        new RecordStatusTask(this.device, this.storageCfgListener).execute();
    }

    @Override
    public void onItemClick(ActionSheet action, int which) {
        // Every item starts DiskVerifyActivity with the device and the stored disk state. The
        // context must be an Activity because it is cast to launch for a result with request code
        // 145.
        Intent intent = new Intent(this.context, DiskVerifyActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("device", this.device);
        data.putSerializable("devDiskState", this.diskState);
        intent.putExtras(data);
        ((Activity) this.context).startActivityForResult(intent, 145);
    }

    @Override
    public void onHardDiskState(int error, SDK_HARDDISK_STATE dev) {
        if (error == 0) {
            // A zero or negative disk count means no card: the name shows that message and
            // diskState keeps its earlier value.
            if (dev.dwDiskNum <= 0) {
                this.view.hideLoading();
                this.view.setName(this.context.getString(R.string.common_msg_no_sdcard));
                return;
            }
            // Only the first disk is read. Each MB count is widened to long before multiplying,
            // because 4096 MB times 1024 times 1024 is 4,294,967,296 and would overflow an int.
            NET_DEV_DISKSTATE[] states = dev.stDisks;
            // sizes are converted from MB to bytes
            long free = ((long) states[0].dwFreeSpace) * 1024 * 1024;
            this.diskState = states[0];
            // The second size is the volume minus the free space, in bytes. For a 32000 MB volume
            // with 8000 MB free, free is 8,388,608,000 and the second value is 25,165,824,000.
            refreshStorage(free, (((long) states[0].dwVolume) * 1024 * 1024) - free);
            return;
        }
        // Any nonzero error code is turned into text by ErrorMessageMapper and shown as the name.
        this.view.hideLoading();
        this.view.setName(ErrorMessageMapper.getErrorMessage(error, this.context));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every path ends with trackViewOnClick, including the early returns, so each click is
        // recorded once.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            this.view.showLoading();
        } else if (id == R.id.device_settings_format_disk) {
            // Formatting is ignored until onHardDiskState has stored a disk state.
            if (this.diskState == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            this.view.clearFields();
        } else if (id == R.id.device_settings_device_storage) {
            this.view.setEnabled(!this.view.isValid());
        } else if (id == R.id.device_settings_device_storage_cb) {
            this.view.showBlockingProgress();
            // Requests the inverse of the switch's current open state; the blocking progress is
            // cleared by localStorageListener.
            new RecordEnableTask(this.device, this.localStorageListener, !this.view.isOpen()).execute();
        } else if (id == R.id.device_settings_cloud_storage) {
            // Without a device there is no serial number to pass, so the cloud storage screen is
            // not opened.
            if (this.device == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Intent intent = new Intent(this.context, CloudStorageActivity.class);
            Bundle data = new Bundle();
            data.putString("devSN", this.device.getSN());
            intent.putExtras(data);
            this.context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Resets the screen before a new query: progress shows and the switch is set off until
     * refreshStorage sets it back. The result arrives in onHardDiskState because this presenter is
     * the listener. Does nothing without a device.
     */
    public void refreshDiskState() {
        if (this.device == null) {
            return;
        }
        this.view.showBlockingProgress();
        this.view.setSwitch(false);
        SettingsTaskLauncher.getInstance().launchHardDiskState(this.device, this);
    }
}
