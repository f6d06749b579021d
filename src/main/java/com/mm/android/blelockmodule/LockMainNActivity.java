/*
 * Runs the main page for one Bluetooth lock: it looks up the lock by the "device_id" extra, binds
 * the page views, and connects to the lock over BLE, asking first for scan and connect permissions
 * on Android 12 and later. Results come back through onStatusChanged, event-bus messages and the
 * open-door view's state listener, and each of them redraws the screen only through updateUi,
 * keyed by UpdateUiTargetE. The lockBean field is state they all share: onStatusChanged and later
 * onResume calls replace it with a fresh copy from the lock repository. onDestroy cancels the
 * countdown, closes the BLE connection and releases the presenter and locks.
 */
package com.mm.android.blelockmodule;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.callback.ResultCallback;
import com.mm.android.blelockmodule.connection.BleLockConnector2;
import com.mm.android.blelockmodule.connection.BleLockConnector;
import com.mm.android.blelockmodule.connection.BleLockOperator;
import com.mm.android.blelockmodule.manager.callback.BleCipherCancelListener;
import com.mm.android.blelockmodule.dialog.LinSecretKeyDialog;
import com.mm.android.blelockmodule.event.BleActionEvent;
import com.mm.android.blelockmodule.event.BleNotifyEvent;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.blelockmodule.view.popwindow.PopWindowFactory;
import com.mm.android.blelockmodule.view.widget.OpenDoorIndicator;
import com.mm.android.blelockmodule.view.widget.OpenDoorView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * description: 智能门锁主页N
 */
@Route(path = "/BleLockModule/activity/LockMainNActivity")
public class LockMainNActivity extends BaseManagerActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener,
        OpenDoorView.OpenStateListener, BleCipherCancelListener {

    CommonTitle titleView2;
    ImageView connectStatusIcon;
    TextView connectStatusText;
    TextView countdownText;
    TextView connectButtonText;
    ImageView shareIcon;
    ImageView upgradeIcon;
    ImageView powerIcon;
    ImageView bleStatusIcon;
    TextView lockNameView;
    ImageView lockModeView;
    FrameLayout shareKeyLayout;
    TextView shareKeyNumView;
    OpenDoorView openDoorView;
    OpenDoorIndicator openDoorIndicator;
    TextView openTipView;
    /**
     * Taken from the "device_id" extra in initData and used only to find the lock in the
     * repository; later lookups go by MAC.
     */
    String deviceId;
    /**
     * Every updateUi branch reads this field, so it must be non-null before any view work; it is
     * replaced, never edited in place, when fresher data is found.
     */
    LockBean lockBean;
    BleLockOperator lockPresenter;
    /**
     * Kept so that a low-battery dialog already on screen is dismissed before a new one is built,
     * leaving at most one of them open.
     */
    LCAlertDialog lowBatteryDialog;
    /**
     * Created on the first power-icon click and reused after that.
     */
    PopWindowFactory popWindowFactory;
    /**
     * 标记Activity是否执行了onResume方法
     */
    boolean resumed;

    /**
     * Requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT together; a grant starts the connection at
     * once. A denial opens a dialog whose right button goes to this app's system settings page
     * with request code 291, and onActivityResult asks again on that code, so the user is prompted
     * again after returning from settings.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestBluetoothPermissions() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, new BaseListener() {
            @Override
            public boolean onDenied() {
                LCAlertDialog lcAlertDialog = new LCAlertDialog.Builder(getHostContext())
                        .setTitle(R.string.mobile_common_permission_apply)
                        .setMessage(R.string.permisssion_request_location_bluetooth_message)
                        .setLeftButton(R.string.common_cancel, null)
                        .setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(LCAlertDialog dialog, int index, boolean isNeverRemind) {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getHostContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 291);
                            }
                        }).build();
                lcAlertDialog.show(getSupportFragmentManager(), "");
                return true;
            }

            @Override
            public void onGranted() {
                startConnectLock();
            }
        });
    }

    @Override
    protected View createTitleBar() {
        titleView2 = (CommonTitle) findViewById(R.id.ctTitle);
        titleView2.initView(R.drawable.common_title_back, 0, R.string.ble_lock_main_title);
        titleView2.setOnTitleClickListener(this);
        titleView2.setTitleRight(R.drawable.ble_common_title_setting_selector);
        titleView2.setEnableRight(false);
        return titleView2;
    }

    /**
     * 展示智能门锁低电量提示
     */
    void showLowBatteryDialog() {
        // Shows nothing unless the lock is online and is a low-battery model, and the repository
        // must also report the MAC via isLockCached. Any one of these failing returns silently.
        if (null == lockBean || !lockBean.isOnline() || !lockBean.isLowBatteryModel()) {
            return;
        }
        // 全局控制
        if (!ProviderRouter.getLockRepository().isLockCached(lockBean.getDeviceMac())) {
            return;
        }
        if (null != lowBatteryDialog) {
            lowBatteryDialog.dismiss();
            lowBatteryDialog = null;
        }
        // The message is the battery type name from BleLockUtils followed by the low-battery tip
        // text.
        String msg = BleLockUtils.getBatteryTypeName(this, lockBean.getLowType()) + getResources().getString(R.string.ble_lock_low_battery_tip);
        lowBatteryDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.common_hint)
                .setMessage(msg)
                .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                .setRightButton(R.string.common_i_know, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean isNeverRemind) {
                        lowBatteryDialog.dismiss();
                        // Passes the "never remind" checkbox state to the repository under this
                        // lock's MAC.
                        ProviderRouter.getLockRepository().setLockOnlineState(lockBean.getDeviceMac(), isNeverRemind);
                    }
                }).build();
        lowBatteryDialog.show(getSupportFragmentManager(), lowBatteryDialog.getClass().getName());
    }

    /**
     * 退出界面
     */
    void exitPage() {
        // Shared by the back key and the title's back button, so both release every held lock
        // before the page closes.
        LockHelper.releaseAllLocks(this);
        finish();
    }

    /**
     * 点击了共享密码按钮
     */
    void onShareKeyClick() {
        // A null key list counts as zero keys, and zero keys shows only the tip dialog. Otherwise
        // the first key is shown with the count taken before removal: with three keys the dialog
        // shows key 0 and "3", and the two left are saved.
        int shareKeysCount = 0;
        if (lockBean != null && lockBean.getKeys() != null) {
            shareKeysCount = lockBean.getKeys().size();
        }
        if (shareKeysCount == 0) {
            // 展示提示弹窗
            showShareTipDialog();
            return;
        }
        String shareKey = String.valueOf(lockBean.getKeys().get(0));
        // 展示复制弹窗
        String copyContent = getResources().getString(R.string.ble_lock_copy_content, shareKey);
        LogUtils.debug("onShareKeyClick", "bleTest shareKey num: " + shareKeysCount);
        LinSecretKeyDialog dialog = new LinSecretKeyDialog(LockMainNActivity.this, shareKey, shareKeysCount);
        dialog.showDialog();
        dialog.setCopyOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes only when the clipboard copy succeeds; a failed copy leaves it
                // open and the click is still tracked.
                if (BleUtils.copyToClipboard(LockMainNActivity.this, copyContent)) {
                    showToast(R.string.ble_lock_copy_key_tip);
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first key is removed once the dialog is shown, whether or not the user copies it.
        List<String> keys = lockBean.getKeys();
        if (null == keys || keys.isEmpty()) {
            return;
        }
        keys.remove(0);
        // The remaining keys are stored under "<mac>$<userId>", and a boolean under the same name
        // plus "flag" is set to true; both names depend on the current user id.
        String preferenceKey= lockBean.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
        DataStore.getInstance(mContext).putBoolean(preferenceKey, true);
        String setName= lockBean.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId();
        DataStore.getInstance(mContext).putList(setName, keys);
        // Redraws the share-key block from lockBean after the change.
        updateUi(UpdateUiTargetE.UTLockSharePassword, null);
    }

    @Override
    protected void initData() {
        // An empty id or an unknown lock calls finish(), but this method keeps running, so the
        // operator is still built with whatever lockBean holds.
        deviceId = getIntent().getExtras().getString("device_id");
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        lockBean = ProviderRouter.getLockRepository().findLockById(deviceId);
        if (null == lockBean) {
            LogUtils.info("设备SN：" + deviceId + "initData - curLockBean null");
            finish();
        }
        lockPresenter = new BleLockOperator(this, lockBean);
    }

    @Override
    protected void initListeners() {
        // Sets the layout here; the findViewById calls in createTitleBar and initView depend on
        // it.
        setContentView(R.layout.activity_lock_main_n);
    }

    /**
     * 展示提示您的智能门锁已重置, 看看哪里需要处理, 点击确认移除设备的弹窗
     */
    void showRemoveAfterResetDialog() {
        // Only informs the user: by the time this shows, onStatusChanged has already removed the
        // lock from the repository, and the button has no action of its own.
        LCAlertDialog lcAlertDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.common_hint)
                .setMessage(R.string.ble_lock_remove_device_after_reset_tip)
                .setRightButton(R.string.common_i_know, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean isNeverRemind) {
                    }
                })
                .build();
        lcAlertDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 展示 智能门锁状态已变更，点击确认移除设备的弹窗
     *
     * @param bean LockBean
     */
    void showRemoveDeviceDialog(LockBean bean) {
        // Ignores a removed lock whose MAC differs from the one on this page. Only the left button
        // acts, asking the operator to delete the lock; the confirm button does nothing further.
        if (!TextUtils.equals(lockBean.getDeviceMac(), bean.getDeviceMac())) {
            return;
        }
        new LCAlertDialog.Builder(this).setTitle(R.string.common_hint)
                .setMessage(R.string.ble_lock_device_remove_tip)
                .setLeftButton(R.string.device_manager_remove_device, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean isNeverRemind) {
                        lockPresenter.deleteLock();
                    }
                })
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int i, boolean b) {
                    }
                })
                .build().show(getSupportFragmentManager(), "");
    }

    @Override
    protected void initView() {
        super.initView();
        // With no lock, no view is bound and no connection starts, since every later step reads
        // lockBean.
        if (null == lockBean) {
            return;
        }
        connectStatusIcon = (ImageView) findViewById(R.id.bleConnectStatusIv);
        connectStatusText = (TextView) findViewById(R.id.bleConnectStatusTv);
        countdownText = (TextView) findViewById(R.id.bleConnectCountdownTv);
        connectButtonText = (TextView) findViewById(R.id.bleConnectBtnTv);
        // 隐藏连接状态信息
        connectStatusIcon.setVisibility(View.GONE);
        connectButtonText.setVisibility(View.GONE);
        connectButtonText.setOnClickListener(this);
        shareIcon = (ImageView) findViewById(R.id.bleShareIv);
        upgradeIcon = (ImageView) findViewById(R.id.bleLockUpgradeIv);
        powerIcon = (ImageView) findViewById(R.id.bleLockPowerIv);
        bleStatusIcon = (ImageView) findViewById(R.id.bleLockBleStatusIv);

        lockNameView = (TextView) findViewById(R.id.bleLockNameTv);

        upgradeIcon.setVisibility(View.GONE);
        upgradeIcon.setOnClickListener(this);
        powerIcon.setVisibility(View.GONE);
        powerIcon.setOnClickListener(this);

        lockNameView.setText(lockBean.getDeviceName());
        shareIcon.setVisibility(View.GONE);

        // With no share status, the "share" icon appears only when shareToOthers equals the
        // shareToOthers enum name. With a status set, the "shared" icon appears only when it
        // equals the share enum name; any other value leaves the icon hidden.
        if (TextUtils.isEmpty(lockBean.getShareStatus())) {
            if (!TextUtils.isEmpty(lockBean.getShareToOthers()) &&
                    lockBean.getShareToOthers().equals(LockBean.ShareToOtherType.shareToOthers.name())) {
                shareIcon.setVisibility(View.VISIBLE);
                shareIcon.setImageResource(R.drawable.ble_home_icon_share);
            }
        } else {
            if (lockBean.getShareStatus().equals(LockBean.ShareStatusType.share.name())) {
                shareIcon.setVisibility(View.VISIBLE);
                shareIcon.setImageResource(R.drawable.ble_home_icon_shared);
            }
        }
        lockModeView = (ImageView) findViewById(R.id.bleLockModeIv);
        shareKeyLayout = (FrameLayout) findViewById(R.id.bleLockShareKeyLayout);
        shareKeyNumView = (TextView) findViewById(R.id.bleLockShareKeyNumTv);
        shareKeyLayout.setOnClickListener(this);
        // Draws the share-key count now, before any connection event arrives.
        updateUi(UpdateUiTargetE.UTLockSharePassword, null);
        openDoorView = (OpenDoorView) findViewById(R.id.bleLockOpenView);
        openDoorIndicator = (OpenDoorIndicator) findViewById(R.id.bleLockOpenIndicator);
        openTipView = (TextView) findViewById(R.id.bleLockOpenTipIv);
        openDoorView.setStateListener(this);
        // The door control stays disabled until the UTLockWorkMode branch of updateUi enables it
        // after a successful connection.
        openDoorView.setEnabled(false);
        // From Android 12 the connection waits for the runtime permission result; older versions
        // connect directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions();
        } else {
            startConnectLock();
        }
    }


    @Override
    public void onStateChanged(OpenDoorView.OpenState state, String countdown) {
        if (state == OpenDoorView.OpenState.OPEN_DEFUALT) {
            openDoorIndicator.setVisibility(View.INVISIBLE);
        } else if (state == OpenDoorView.OpenState.OPEN_ONCLICK) {
            openDoorIndicator.setVisibility(View.VISIBLE);
            openDoorIndicator.showCountDown(countdown);
        } else if (state == OpenDoorView.OpenState.OPEN_WAIT) {
            openDoorIndicator.setVisibility(View.VISIBLE);
            openDoorIndicator.showResult(true);
            // On success the loading animation stops and the share-key count is redrawn, because
            // opening can change the number of keys left. On failure the door view resets to let
            // the user try again.
            lockPresenter.unlock(lockBean, new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (result) {
                        openDoorView.stopLoading();
                        // 更新开门密码的剩余数量
                        updateUi(UpdateUiTargetE.UTLockSharePassword, null);
                    } else {
                        openDoorView.reset();
                    }
                }
            });
        } else if (state == OpenDoorView.OpenState.OPEN_OK) {
            openDoorIndicator.setVisibility(View.VISIBLE);
            openDoorIndicator.showResult(false);
        }
    }

    @Override
    public void onStatusChanged(String sn, int errorCode, int type) {
        // The callback reports the device by MAC, and lockBean is replaced with a fresh copy so
        // every later UI update reads current state; a lookup that misses (the repository gives
        // an empty bean without a MAC) ignores the event.
        LockBean found = ProviderRouter.getLockRepository().findLockByMac(sn);
        if (null == found || TextUtils.isEmpty(found.getDeviceMac())) {
            return;
        }
        lockBean = found;
        // Type 0 is the connection result, 1 a share-key change, 2 battery data and 4 firmware
        // upgrade info; any other type is ignored.
        switch (type) {
            case 0:
                // 连接状态更新
                if (errorCode == 0) {
                    // The repository's battery level is used as a connection marker here: 1 when
                    // startConnectLock begins, 2 on success, 0 on failure.
                    ProviderRouter.getLockRepository().setLockBatteryLevel(sn, 2);
                    updateUi(UpdateUiTargetE.UTBleConnectSuccess, null);
                } else {
                    ProviderRouter.getLockRepository().setLockBatteryLevel(sn, 0);
                    updateUi(UpdateUiTargetE.UTBleConnectFailed, null);
                    // The removal path runs on error code 1004, or whenever the static connecting
                    // flag that startConnectLock sets is true.
                    if (errorCode == 1004 || BleLockConnector2.connecting) {
                        // Read before removeLockById so the shared flag comes from the entry about
                        // to be removed; shared locks get the remove-device dialog and owned locks
                        // the reset notice.
                        LockBean bean = ProviderRouter.getLockRepository().findLockByMac(sn);
                        // 从设备列表中移除 (the lock list, keyed by MAC; the device data cache holds no locks)
                        ProviderRouter.getLockRepository().removeLockById(sn);
                        if (bean.isShared()) {
                            // 共享设备弹窗提示移除
                            showRemoveDeviceDialog(bean);
                        } else {
                            // 自有设备弹窗提示
                            showRemoveAfterResetDialog();
                        }
                    }
                }
                break;
            case 1:
                //update share key
                //共享密码个数更新
                updateUi(UpdateUiTargetE.UTLockSharePassword, null);
                break;
            case 2:
                // 电量信息
                updateUi(UpdateUiTargetE.UTLockPower, null);
                break;
            case 4:
                //需要用于更新最新固件版本显示
                updateUi(UpdateUiTargetE.UTLockUpgrade, null);
                break;
            default:
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the enable-Bluetooth request from startConnectLock. After 200 ms the page
        // reconnects only if Bluetooth is now on, so a refusal leaves it as it was.
        if (requestCode == 1000) {
            // 开启蓝牙请求返回
            connectStatusText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LockHelper.isBluetoothEnabled(LockMainNActivity.this)) {
                        startConnectLock();
                    }
                }
            }, 200);
        } else if (requestCode == 291) {
            // Code 291 is the return from the app settings page opened on permission denial, so
            // permissions are requested again.
            requestBluetoothPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Dispatches on view id: the retry button reconnects, the upgrade icon opens the cloud
        // upgrade page with the lock's MAC, the power icon shows the power popup, and the share
        // block runs onShareKeyClick. Every click is tracked at the end.
        int viewId = view.getId();
        if (viewId == R.id.bleConnectBtnTv) {
            startConnectLock();
        } else if (viewId == R.id.bleLockUpgradeIv) {
            ARouter.getInstance().build("/BleLockModule/activity/BleCloudUpgradeNActivity")
                    .withString("DEVICE_MAC", lockBean.getDeviceMac())
                    .navigation(this);
        } else if (viewId == R.id.bleLockPowerIv) {
            if (popWindowFactory == null) {
                popWindowFactory = new PopWindowFactory();
            }
            popWindowFactory.showStatusPopWindow(this, PopWindowFactory.PopWindowType.POWER, lockBean);
        } else if (viewId == R.id.bleLockShareKeyLayout) {
            onShareKeyClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled first so no tick calls updateUi during teardown. Then the
        // connection for this MAC is closed, the operator and locks are released, and the
        // cloud-source flag is cleared before the base class runs.
        BleLockUtils.cancelCountdown();
        // 断开连接
        if (lockBean != null) {
            BleLockConnector.close(this, lockBean.getDeviceMac());
        }
        if (lockPresenter != null) {
            lockPresenter.release();
        }
        LockHelper.releaseAllLocks(LockMainNActivity.this);
        BleUtils.clearCloudSourceFlag();
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event instanceof BleActionEvent) {
            // An action event while the lock is online marks it disconnected (status 0), shows the
            // failed state with its retry button and releases all locks. An offline lock ignores
            // the event.
            if (lockBean.isOnline()) {
                lockBean.setConnectStatus(0);
                updateUi(UpdateUiTargetE.UTBleConnectFailed, null);
                LockHelper.releaseAllLocks(this);
            }
        } else if (event instanceof BleNotifyEvent) {

        } else if (event instanceof BleUiActionEvent) {
            // 断开连接并刷新界面
            String action = event.getMessage();
            // For the reconnect action only the lock whose MAC is in the event bundle is released,
            // and the page switches to the failed state so the user can retry.
            if (BleUiActionEvent.reconnectionBleMainPage.equals(action)) {
                String mac = ((BleUiActionEvent) event).getBundle().getString("ble_mac_address");
                LockHelper.releaseLock(this, mac);
                updateUi(UpdateUiTargetE.UTBleConnectFailed, null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag, since initView has already drawn the first state.
        // Later resumes, such as returning from the detail or upgrade page, reload the lock.
        if (!resumed) {
            resumed = true;
        } else {
            // A lock that the repository no longer holds (an empty bean without a MAC) keeps its
            // last copy.
            LockBean found = ProviderRouter.getLockRepository().findLockByMac(lockBean.getDeviceMac());
            if (null != found && !TextUtils.isEmpty(found.getDeviceMac())) {
                lockBean = found;
                // An online lock redraws its work mode (which also re-enables the door control)
                // and its upgrade icon; an offline lock shows the failed state.
                if (lockBean.isOnline()) {
                    // 开锁模式更新
                    updateUi(UpdateUiTargetE.UTLockWorkMode, null);
                    // 云升级状态更新
                    updateUi(UpdateUiTargetE.UTLockUpgrade, null);
                } else {
                    updateUi(UpdateUiTargetE.UTBleConnectFailed, null);
                }
            }
        }
    }

    /**
     * 显示共享密码分享提示弹窗
     * 只有在共享密码个数为0时才会显示
     */
    void showShareTipDialog() {
        // Called only from onShareKeyClick when the key count is zero; the button only
        // acknowledges.
        BaseDialogFragment dialogFragment = new LCAlertDialog.Builder(this)
                .setMessage(R.string.ble_lock_share_dialog_tip)
                .setTitle(R.string.common_hint)
                .setRightButton(R.string.common_got_it, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int position, boolean isCheck) {

                    }
                }).build();
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 is the back button and position 2 the right settings button, which opens the
        // detail page for this lock's MAC. Other positions do nothing.
        if (position == 0) {
            // 退出界面
            exitPage();
        } else if (position == 2) {
            Intent intent = new Intent(LockMainNActivity.this, BleLockDetailActivity.class);
            intent.putExtra("DEVICE_MAC", lockBean.getDeviceMac());
            startActivity(intent);
        }
    }

    void startConnectLock() {
        LogUtils.info("bleTest startConnectLock enter");
        // With Bluetooth off, no state changes; the system enable request goes out with code 1000
        // and onActivityResult retries.
        if (LockHelper.isBluetoothEnabled(this)) {
            // 启动连接
            updateUi(UpdateUiTargetE.UTBleConnectDoing, null);
            //开始倒计时
            BleLockUtils.startCountdown(14, new ResultCallback<Long>() {
                @Override
                public void onResult(Long result) {
                    updateUi(UpdateUiTargetE.UTBleConnectCountdown, result);
                }
            });
            // This static flag is read by onStatusChanged, where a failed connection while it is
            // true removes the lock.
            BleLockConnector2.connecting = true;
            ProviderRouter.getLockRepository().setLockBatteryLevel(lockBean.getDeviceMac(), 1);
            // Passes this activity as the listener, so connection and data results come back
            // through onStatusChanged under the lock's MAC.
            BleLockConnector.subscribe(this, lockBean.getDeviceMac(), lockBean.getDeviceSN(), this);
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 1000);
        }
    }

    @SuppressLint("SetTextI18n")
    void updateUi(@NonNull UpdateUiTargetE target, Object param) {
        switch (target) {
            case UTBleConnectDoing:
                // 处理隐藏标题布局层级问题
                titleView2.setEnableRight(false);
                connectStatusIcon.setVisibility(View.GONE);
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText("15s");
                connectButtonText.setVisibility(View.GONE);
                connectStatusText.setTextColor(ContextCompat.getColor(this, R.color.c40));
                connectStatusText.setText(R.string.ble_lock_connecting_status_hint);
                openDoorView.setEnabled(false);
                break;
            case UTBleConnectSuccess:
                // 停止倒数
                BleLockUtils.cancelCountdown();
                connectStatusIcon.setVisibility(View.VISIBLE);
                connectStatusIcon.setImageResource(R.drawable.common_listicon_ok);
                countdownText.setVisibility(View.GONE);
                connectButtonText.setVisibility(View.GONE);
                connectStatusText.setTextColor(ContextCompat.getColor(this, R.color.c80));
                connectStatusText.setText(R.string.ble_lock_connected_success);
                // 蓝牙在线状态
                bleStatusIcon.setImageResource(R.drawable.ble_home_icon_connect);
                // 更改标题颜色
                openTipView.setTextColor(ContextCompat.getColor(this, R.color.c51));
                // 工作模式更新
                updateUi(UpdateUiTargetE.UTLockWorkMode, null);
                break;
            case UTBleConnectFailed:
                // 停止倒数
                BleLockUtils.cancelCountdown();
                // 处理隐藏标题布局层级问题
                titleView2.setEnableRight(true);
                connectStatusIcon.setVisibility(View.VISIBLE);
                connectStatusIcon.setImageResource(R.drawable.common_listicon_attention);
                countdownText.setVisibility(View.GONE);
                connectButtonText.setVisibility(View.VISIBLE);
                connectStatusText.setTextColor(ContextCompat.getColor(this, R.color.c30));
                connectStatusText.setText(R.string.ble_lock_connected_fail);
                lockModeView.setImageResource(R.drawable.middlepage_k2c_pic_failed);
                bleStatusIcon.setImageResource(R.drawable.ble_home_icon_not_connect);
                upgradeIcon.setVisibility(View.GONE);
                powerIcon.setVisibility(View.GONE);
                openDoorView.setEnabled(false);
                openTipView.setTextColor(ContextCompat.getColor(this, R.color.c53));
                break;
            case UTBleConnectCountdown:
                // Here param must be a non-null Long, since unboxing a null throws. The countdown
                // callback is the only caller using this target: 7 shows "7s", and 0 or less hides
                // the text.
                long countDown = (long) param;
                if (countDown > 0) {
                    countdownText.setText(countDown + "s");
                } else {
                    countdownText.setVisibility(View.GONE);
                }
                break;
            case UTLockWorkMode:
                // Enabled first, then mode 2 turns it off again. Modes 0, 1 and 2 pick their
                // pictures, and any other value shows the failed picture while leaving the door
                // enabled.
                openDoorView.setEnabled(true);
                // 工作模式
                if (lockBean.getWorkModel() == 0) {
                    lockModeView.setImageResource(R.drawable.middlepage_k2c_pic_normal);
                } else if (lockBean.getWorkModel() == 1) {
                    lockModeView.setImageResource(R.drawable.middlepage_k2c_pic_open);
                } else if (lockBean.getWorkModel() == 2) {
                    lockModeView.setImageResource(R.drawable.middlepage_k2c_pic_avoid);
                    openDoorView.setEnabled(false);
                } else {
                    lockModeView.setImageResource(R.drawable.middlepage_k2c_pic_failed);
                }
                break;
            case UTLockSharePassword:
                // 共享设备不显示共享码板块
                boolean show = !(lockBean.isShared()) && lockBean.hasInquireCap(3) && null != lockBean.getKeys();
                shareKeyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                shareKeyLayout.setEnabled(show);
                if (show) {
                    int shareKeyCount = lockBean.getKeys() != null ? lockBean.getKeys().size() : 0;
                    shareKeyNumView.setText(shareKeyCount + "/5");
                }
                break;
            case UTLockPower:
                powerIcon.setVisibility(View.VISIBLE);
                // Picks the icon by threshold: 99 and above is full, 40 to 98 one level, 20 to 39
                // the next and below 20 the lowest; 45 gives the second icon. The low-battery
                // dialog check follows each battery update.
                int batteryPower = lockBean.getEletricInfo().getBatteryPower();
                if (batteryPower >= 99) {
                    powerIcon.setImageResource(R.drawable.middlepage_iconb_battery_full);
                } else if (batteryPower >= 40) {
                    powerIcon.setImageResource(R.drawable.middlepage_iconb_battery_l);
                } else if (batteryPower >= 20) {
                    powerIcon.setImageResource(R.drawable.middlepage_iconb_battery_nor);
                } else {
                    powerIcon.setImageResource(R.drawable.middlepage_iconb_battery_s);
                }
                showLowBatteryDialog();
                break;
            case UTLockUpgrade:
                // 处理隐藏标题布局层级问题
                titleView2.setEnableRight(true);
                // Hidden when there is no update info, no new version, or the lock is shared;
                // shown only for an owned lock with a new version.
                if (lockBean.getLockUpdateInfo() == null || (!lockBean.getLockUpdateInfo().isHasNewVersion() || lockBean.isShared())) {
                    upgradeIcon.setVisibility(View.GONE);
                } else {
                    upgradeIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

    /**
     * One constant per screen state or region that updateUi redraws.
     */
    enum UpdateUiTargetE {
        UTBleConnectDoing,   //连接中
        UTBleConnectSuccess,//连接成功
        UTBleConnectFailed, //连接失败
        UTBleConnectCountdown, //倒数同步
        UTLockWorkMode,
        UTLockSharePassword,
        UTLockPower,
        UTLockUpgrade
    }
}
