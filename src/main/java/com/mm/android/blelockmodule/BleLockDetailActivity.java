/*
 * Detail screen for one Bluetooth lock, keyed by the MAC passed as "DEVICE_MAC". initData fetches
 * the LockBean from the lock repository. initView binds the rows and then fills name, model and
 * serial through showLock, so lockBean must be set before initView runs. Tapping the name opens
 * the rename page for a result; on RESULT_OK the lock is fetched again, the rows refresh and this
 * page sets RESULT_OK for its own opener. The other setting and record rows open their pages with
 * the current LockBean as an extra.
 */
package com.mm.android.blelockmodule;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity;
import com.mm.android.blelockmodule.p_deviceInfo.name.ModifyBleLockNameActivity;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.blelockmodule.p_alarmrecord.BleLockAlarmRecordActivity;
import com.mm.android.blelockmodule.p_autoClose.AutoCloseActivity;
import com.mm.android.blelockmodule.p_blekeylist.BleKeyListActivity;
import com.mm.android.blelockmodule.p_infraredFace.InfraredFaceActivity;
import com.mm.android.blelockmodule.p_passwordReset.LockManagerPasswordResetActivity;
import com.mm.android.blelockmodule.p_summerTime.SummerTimeSettingActivity;
import com.mm.android.blelockmodule.p_useRecord.BleLockUseRecordActivity;
import com.mm.android.blelockmodule.p_workmodel.BleLockWorkModelActivity;
import com.mm.android.blelockmodule.p_unlockRecord.BleUnlockRecordActivity;
import com.mm.android.blelockmodule.p_volume.VolumeActivity;

/**
 * The lock's detail page, opened from the lock main page's settings icon (and from the lock list
 * and the reconnect dialogs) with the lock's MAC under "DEVICE_MAC": it shows the lock's name,
 * model and serial from the lock cache; the name opens the rename page, the serial is copied;
 * the other rows open the lock's setting and record pages.
 */
public class BleLockDetailActivity extends BaseManagerActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {

    /** Request code of the rename page, as the lock's device-info presenter uses. */
    static final int REQUEST_RENAME = 201;

    /**
     * The MAC from the intent. It is used for the first lookup, passed on to the rename page, and
     * used again for the reload after a rename.
     */
    String deviceMac;
    /**
     * Replaced rather than edited after a rename, so openLockSetting always sends the instance
     * current at the time of the tap.
     */
    LockBean lockBean;
    CommonItem nameItem;
    CommonItem modelItem;
    CommonItem snItem;
    CommonItem volumeItem;
    CommonItem autoCloseItem;
    CommonItem unlockRecordItem;
    CommonItem alarmRecordItem;
    CommonItem operatingRecordItem;
    CommonItem keyItem;
    CommonItem workModelItem;
    CommonItem summerTimeItem;
    CommonItem infraredFaceItem;
    CommonItem managerPasswordItem;

    @Override
    protected View getContentView() {
        // Sets the back icon, 0 in the right-icon position and the detail title, and registers
        // this activity for title clicks. The view returned is the title bar itself.
        CommonTitle title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.common_title_back, 0, R.string.ble_lock_detail_title);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_ble_lock_detail);
    }

    @Override
    protected void initData() {
        // The extra is not checked. findLockByMac receives whatever the intent carried, including
        // null.
        deviceMac = getIntent().getStringExtra("DEVICE_MAC");
        // The lock cache answers an unknown MAC with an empty lock, so the page shows empty rows.
        lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
    }

    @Override
    protected void initView() {
        super.initView();
        nameItem = (CommonItem) findViewById(R.id.ble_lock_name_item);
        nameItem.setTitle(R.string.device_manager_device_name);
        nameItem.setOnClickListener(this);
        modelItem = (CommonItem) findViewById(R.id.ble_lock_model_item);
        modelItem.setTitle(R.string.ble_lock_detail_model);
        snItem = (CommonItem) findViewById(R.id.ble_lock_sn_item);
        snItem.setTitle(R.string.ble_lock_detail_sn);
        snItem.setOnClickListener(this);
        volumeItem = (CommonItem) findViewById(R.id.ble_lock_volume_item);
        volumeItem.setTitle(R.string.device_manager_volume_setting);
        volumeItem.setOnClickListener(this);
        autoCloseItem = (CommonItem) findViewById(R.id.ble_lock_auto_close_item);
        autoCloseItem.setTitle(R.string.ble_lock_auto_close_title);
        autoCloseItem.setOnClickListener(this);
        unlockRecordItem = (CommonItem) findViewById(R.id.ble_lock_unlock_record_item);
        unlockRecordItem.setTitle(R.string.ble_lock_unlock_record_title);
        unlockRecordItem.setOnClickListener(this);
        alarmRecordItem = (CommonItem) findViewById(R.id.ble_lock_alarm_record_item);
        alarmRecordItem.setTitle(R.string.ble_lock_alarm_info_title);
        alarmRecordItem.setOnClickListener(this);
        operatingRecordItem = (CommonItem) findViewById(R.id.ble_lock_operating_record_item);
        operatingRecordItem.setTitle(R.string.ble_lock_use_record_title);
        operatingRecordItem.setOnClickListener(this);
        // The remaining rows use settingRow, which performs the same find, title and listener
        // steps as the rows above. modelItem is the only row without a click listener, so tapping
        // it does nothing.
        keyItem = settingRow(R.id.ble_lock_key_item, R.string.ble_lock_key_manage_title);
        workModelItem = settingRow(R.id.ble_lock_work_model_item, R.string.ble_lock_work_model_setting);
        summerTimeItem = settingRow(R.id.ble_lock_summer_time_item, R.string.summer_time);
        infraredFaceItem = settingRow(R.id.ble_lock_infrared_face_item, R.string.ble_lock_infrared_face_title);
        managerPasswordItem = settingRow(R.id.ble_lock_manager_password_item, R.string.ble_lock_manager_password_reset_title);
        showLock();
    }

    /**
     * The cast is unchecked, so each id passed here must name a CommonItem in
     * activity_ble_lock_detail.
     */
    private CommonItem settingRow(int id, int title) {
        CommonItem item = (CommonItem) findViewById(id);
        item.setTitle(title);
        item.setOnClickListener(this);
        return item;
    }

    /**
     * Only these three rows show values from the lock; every other row shows just its title.
     * Called again after a rename so the new name appears.
     */
    void showLock() {
        nameItem.setName(lockBean.getDeviceName());
        modelItem.setName(lockBean.getDeviceModel());
        snItem.setName(lockBean.getDeviceSN());
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id, and an id not listed below falls through with no action.
        if (v.getId() == R.id.ble_lock_name_item) {
            Intent intent = new Intent(this, ModifyBleLockNameActivity.class);
            intent.putExtra("DEVICE_MAC", deviceMac);
            startActivityForResult(intent, REQUEST_RENAME);
        } else if (v.getId() == R.id.ble_lock_sn_item) {
            ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only when the clipboard service exists and the serial is neither null nor
            // empty. Otherwise nothing is copied and no message is shown, for example when the
            // lookup returned an empty lock.
            if (cbm != null && !TextUtils.isEmpty(lockBean.getDeviceSN())) {
                cbm.setPrimaryClip(ClipData.newPlainText(null, lockBean.getDeviceSN()));
                showMessage(R.string.common_copy_success);
            }
        } else if (v.getId() == R.id.ble_lock_volume_item) {
            openLockSetting(VolumeActivity.class);
        } else if (v.getId() == R.id.ble_lock_auto_close_item) {
            openLockSetting(AutoCloseActivity.class);
        } else if (v.getId() == R.id.ble_lock_unlock_record_item) {
            openLockSetting(BleUnlockRecordActivity.class);
        } else if (v.getId() == R.id.ble_lock_alarm_record_item) {
            openLockSetting(BleLockAlarmRecordActivity.class);
        } else if (v.getId() == R.id.ble_lock_operating_record_item) {
            openLockSetting(BleLockUseRecordActivity.class);
        } else if (v.getId() == R.id.ble_lock_key_item) {
            openLockSetting(BleKeyListActivity.class);
        } else if (v.getId() == R.id.ble_lock_work_model_item) {
            openLockSetting(BleLockWorkModelActivity.class);
        } else if (v.getId() == R.id.ble_lock_summer_time_item) {
            openLockSetting(SummerTimeSettingActivity.class);
        } else if (v.getId() == R.id.ble_lock_infrared_face_item) {
            openLockSetting(InfraredFaceActivity.class);
        } else if (v.getId() == R.id.ble_lock_manager_password_item) {
            openLockSetting(LockManagerPasswordResetActivity.class);
        }
    }

    /** The lock's setting and record pages read the lock itself under "intent_lock_bean". */
    private void openLockSetting(Class<?> page) {
        Intent intent = new Intent(this, page);
        // Each setting or record page receives the LockBean current at the moment of the tap under
        // "intent_lock_bean".
        intent.putExtra("intent_lock_bean", lockBean);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a rename that returns RESULT_OK triggers the refresh. A cancelled rename or any
        // other request code leaves lockBean and the rows unchanged.
        if (requestCode == REQUEST_RENAME && resultCode == Activity.RESULT_OK) {
            // The rename page is given only the MAC, so the repository is where the new name is
            // read back.
            lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
            showLock();
            // The pages that opened this one for a result reload their locks on any result.
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Only the left title button is handled. Finishing keeps any RESULT_OK already set after a
        // rename, so the opener still learns of it.
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }
}
