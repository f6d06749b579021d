/*
 * Shows one Bluetooth lock as a pager page and tracks its connection state through a
 * LockControlPresenter. initData looks the lock up by the device_id extra. initView binds it to
 * the adapter, and once the adapter reports it loaded, checkBleAndConnect either asks the user to
 * turn Bluetooth on or starts a 16 second countdown and a presenter connect. The presenter answers
 * through the LockInfoView callbacks, which merge status into lockBeans, rebind the adapter and
 * pick the connecting, success or fail panel. Key sharing, power, upgrade and settings actions
 * come from the adapter and title bar, and the remaining share keys are saved per lock and user in
 * DataStore.
 */
package com.mm.android.blelockmodule;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.blelockmodule.adapter.LockInfoAdapter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.connection.BleLockConnector;
import com.mm.android.blelockmodule.contract.LockInfoView;
import com.mm.android.blelockmodule.dialog.LinSecretKeyDialog;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.presenter.LockControlPresenter;
import com.mm.android.blelockmodule.utils.BleLockUtils;
import com.mm.android.blelockmodule.view.popwindow.PopWindowFactory;
import com.mm.android.blelockmodule.view.widget.OpenDoorView;
import com.mm.android.blelockmodule.view.widget.ViewPagerLayoutManager;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LockMainActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements View.OnClickListener, CommonTitle.OnTitleClickListener, LockInfoView, LockInfoAdapter.ActionListener {

    public static final String TAG = LockMainActivity.class.getSimpleName();
    private CommonTitle titleBar;
    private RecyclerView lockInfoRecycler;
    private LockInfoAdapter lockInfoAdapter;
    /**
     * Built in initData with the single lock found for deviceSn; currentIndex indexes into it and
     * into the adapter.
     */
    private ArrayList<LockBean> lockBeans;
    private BasePopupWindow popWindow;
    private PopWindowFactory popWindowFactory;
    private LCAlertDialog lowBatteryDialog;
    private LCAlertDialog resetTipDialog;
    private LCAlertDialog removeDeviceDialog;
    CountDownTimer connectCountDownTimer;
    /**
     * Set only by the countdown's onFinish and cleared when a new countdown starts;
     * showLoadingView reads it to choose the fail panel.
     */
    private boolean connectTimeout;
    String deviceSn;
    LockBean curLockBean;
    private RelativeLayout connectStatusLayout;
    private RelativeLayout connectFailLayout;
    private LinearLayout containerLayout;
    private LinearLayout connectingLayout;
    private LinearLayout connectSuccessLayout;
    private TextView reconnectTv;
    private TextView connectStatusSoundsTv;
    private LockControlPresenter presenter3;

    private List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * Position of the page on screen; 0 until the pager reports another page.
     */
    private int currentIndex = 0;

    /**
     * Any running countdown is cancelled first, so a reconnect restarts the full 16 seconds
     * instead of running two timers over the same TextView.
     */
    private void startConnectCountdown() {
        if (null != connectCountDownTimer) {
            connectCountDownTimer.cancel();
        }
        connectTimeout = false;
        connectCountDownTimer = new CountDownTimer(16000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 15400 ms left shows 15 seconds; the last tick
                // below 1000 ms gives 0 and clears the text instead of showing 0.
                int second = (int) (millisUntilFinished / 1000);
                if (second == 0) {
                    connectStatusSoundsTv.setText("");
                    return;
                }
                connectStatusSoundsTv.setText(getString(R.string.ble_lock_connecting_sounds, String.valueOf(second)));
            }

            @Override
            public void onFinish() {
                connectTimeout = true;
                connectStatusSoundsTv.setText("");
            }

        };
        connectCountDownTimer.start();
    }

    public void onBeforeDestroy() {

    }

    @Override
    public void onBackPressed() {
        exitPage();

    }

    /**
     * Tells the presenter the page is unbound before closing; onDestroy checks presenter3.unbound
     * so it can skip repeating this.
     */
    private void exitPage() {
        presenter3.onUnbindSuccess();
        finish();
    }

    @Override
    protected View createTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.common_title_back, 0, R.string.ble_lock_main_title);
        titleBar.setOnTitleClickListener(this);
        titleBar.setIconRight(R.drawable.ble_common_title_setting_selector);
        // Tag 2 is the right settings icon (see onTitleClick); it stays hidden until the
        // connection succeeds or fails.
        titleBar.setTitleIconVisible(false, 2);
        return titleBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the Bluetooth enable request from checkBleAndConnect; the connect is retried
        // only if Bluetooth is now on, and a refusal leaves the page as it was.
        if (requestCode == 1002) {
            if (LockHelper.isBluetoothEnabled(this)) {
                checkBleAndConnect();
            }
        } else if (requestCode == 0) {
            LogUtils.debug(TAG, "bleTest 从设备详情回来了");
            // A result of 1 from the detail page resets to the first page and rebinds lockBeans.
            if (resultCode == 1) {
                currentIndex = 0;
                onLoadFailed();
            }
        } else if (requestCode == 1003) {
            // the first key has been handed out: drop it and store the remaining ones
            LockBean lockBean = lockInfoAdapter.getItem(currentIndex);
            List<String> keys = lockBean.getKeys();
            if (null != keys && !keys.isEmpty()) {
                keys.remove(0);
                // Two DataStore entries per lock and user: "<mac>$<userId>flag" marks that a key
                // was shared, and "<mac>$<userId>" holds the keys still left to share.
                String shareFlagKey = lockBean.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
                DataStore.getInstance(mContext).putBoolean(shareFlagKey, true);
                String shareKey = lockBean.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId();
                DataStore.getInstance(mContext).putList(shareKey, keys);
                // keys is the list held by the item, so removing from it already changes the
                // adapter data; this only redraws it.
                lockInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only switches the UI to the connecting state; the actual connect is started by the caller.
     */
    public void connectBle() {
        titleBar.setTitleIconVisible(false, 2);
        showConnectingView();
        startConnectCountdown();
    }

    public void showConnectSuccessView() {
        connectingLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.GONE);
        connectSuccessLayout.setVisibility(View.VISIBLE);
    }

    public void showConnectingView() {
        connectSuccessLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.GONE);
        connectingLayout.setVisibility(View.VISIBLE);
        connectStatusLayout.setVisibility(View.VISIBLE);
    }

    public void showConnectFailView() {
        connectingLayout.setVisibility(View.GONE);
        connectSuccessLayout.setVisibility(View.GONE);
        connectFailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs before the other set-up steps, so presenter3 exists when initView's onLoadFailed and
     * the adapter listener use it.
     */
    @Override
    public void onPreInit() {
        presenter3 = new LockControlPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Each return to the page rebinds the data and re-derives the panel from the
            // presenter's current state; any exception is printed and swallowed.
            onLoadFailed();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        // The layout is set here; createTitleBar and initView look up views in it with
        // findViewById, so this must run before them.
        setContentView(R.layout.activity_lock_main);
    }

    @Override
    protected void initData() {
        // Without extras or a device id this page cannot work. finish() does not stop the rest of
        // this method, so each check returns early.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        deviceSn = getIntent().getExtras().getString("device_id");
        LogUtils.info("initData - devSn: " + deviceSn);
        if (TextUtils.isEmpty(deviceSn)) {
            finish();
            return;
        }
        curLockBean = ProviderRouter.getLockRepository().findLockById(deviceSn);
        if (curLockBean == null) {
            LogUtils.info("设备SN：" + deviceSn + "initData - curLockBean null");
            finish();
            return;
        }
        lockBeans = new ArrayList<>();
        lockBeans.add(curLockBean);
    }

    @Override
    protected void initView() {
        super.initView();
        containerLayout = (LinearLayout) findViewById(R.id.container);
        popWindowFactory = new PopWindowFactory();

        connectStatusLayout = (RelativeLayout) findViewById(R.id.ble_connect_status_rl);
        connectingLayout = (LinearLayout) findViewById(R.id.ble_connecting_ll);
        connectStatusSoundsTv = (TextView) findViewById(R.id.connect_status_sounds_tv);
        connectFailLayout = (RelativeLayout) findViewById(R.id.ble_connect_fail_rl);
        reconnectTv = (TextView) findViewById(R.id.ble_reconnection_tv);
        reconnectTv.setOnClickListener(this);

        connectSuccessLayout = (LinearLayout) findViewById(R.id.ble_connect_success_ll);
        lockInfoRecycler = findViewById(R.id.lock_info_rv);
        ViewPagerLayoutManager pagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The pager snaps one item per page; selecting a different page moves the radio button and
        // re-evaluates the panel and low battery tip for that lock.
        pagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the current page is ignored, so the tip is not shown again on the
                // same page.
                if (currentIndex == position) {
                    return;
                }
                currentIndex = position;
                radioButtons.get(currentIndex).setChecked(true);
                showLoadingView();
                showLowBatteryTip();
            }

            @Override
            public void onPageDetached(boolean isBottom, int position) {

            }

            @Override
            public void onPageAttached() {

            }
        });
        lockInfoRecycler.setLayoutManager(pagerLayoutManager);

        lockInfoAdapter = new LockInfoAdapter(this, lockInfoRecycler, R.layout.item_lock_info);
        lockInfoAdapter.setActionListener(this);
        lockInfoRecycler.setAdapter(lockInfoAdapter);
        // Binds the data right away so the panel reflects the presenter's state before any connect
        // has started.
        onLoadFailed();

        // The connect is tied to the adapter finishing its load, not to initView, so it starts
        // only once the item is shown.
        lockInfoAdapter.setLoadedListener(new LockInfoAdapter.OnLoadedListener() {
            @Override
            public void onLoaded() {
                checkBleAndConnect();
            }
        });

    }

    /**
     * Only an online lock in a low-battery model can raise the tip, and the dialog is built only
     * when isLockCached returns true for its MAC. The isAdded check keeps a second copy from being
     * stacked on a visible one.
     */
    private void showLowBatteryTip() {
        if (null == lockInfoAdapter) {
            return;
        }
        LockBean lockBean = lockInfoAdapter.getItem(currentIndex);
        if (lockBean == null) return;
        boolean isNotRemind = false;
        if (presenter3.isLockOnline(lockBean) && lockBean.isLowBatteryModel()) {
            String sn = lockBean.getDeviceMac();
            isNotRemind = ProviderRouter.getLockRepository().isLockCached(sn);
            String lowType = BleLockUtils.getBatteryTypeName(this, lockBean.getLowType());
            String lowTip = lowType + getResources().getString(R.string.ble_lock_low_battery_tip);
            if (isNotRemind) {
                if (lowBatteryDialog == null || !lowBatteryDialog.isAdded()) {
                    lowBatteryDialog = new LCAlertDialog.Builder(this)
                            .setTitle(R.string.common_hint)
                            .setMessage(lowTip)
                            .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                            .setRightButton(R.string.common_i_know, new LCAlertDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {
                                    // The dialog's "not remind" choice is written back per MAC
                                    // through setLockOnlineState.
                                    ProviderRouter.getLockRepository().setLockOnlineState(sn, isChoose);
                                }
                            })
                            .build();
                    lowBatteryDialog.show(getSupportFragmentManager(), lowBatteryDialog.getClass().getName());
                }
            }
        }
    }

    /**
     * Used by the adapter's loaded listener, the reconnect text, Bluetooth enable results and
     * ReloadListener. With Bluetooth on, it shows the connecting panel and starts the countdown
     * before calling connectLock.
     */
    final void checkBleAndConnect() {
        presenter3.isUnlocking();
        final boolean isOpenBluetooth = LockHelper.isBluetoothEnabled(this);
        if (isOpenBluetooth) {
            connectBle();
            presenter3.connectLock(curLockBean);
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 1002);
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Both reconnect events are handled the same way: notifications are turned off for the MAC
        // in the event's bundle, then the page rebinds and re-evaluates its panel.
        if (event instanceof BleUiActionEvent) {
            String message = event.getMessage();
            if (BleUiActionEvent.reconnectionBleMainPage.equals(message)) {
                Bundle bundle = ((BleUiActionEvent) event).getBundle();
                String mBluetoothDeviceAddress = bundle.getString("ble_mac_address");
                BleLockConnector.setNotify(this, mBluetoothDeviceAddress, false);
                onLoadFailed();
            }
            if (BleUiActionEvent.reconnectionBleSuccess.equals(message)) {
                Bundle bundle = ((BleUiActionEvent) event).getBundle();
                String mBluetoothDeviceAddress = bundle.getString("ble_mac_address");
                BleLockConnector.setNotify(this, mBluetoothDeviceAddress, false);
                onLoadFailed();
            }
        }
    }


    @Override
    public void onTitleClick(int tag) {
        switch (tag) {
            case 0:
                exitPage();
                break;
            // Opens the detail page with request code 0, so onActivityResult can react to result 1
            // from it.
            case 2: {
                Intent intent = new Intent(this, BleLockDetailActivity.class);
                intent.putExtra("DEVICE_MAC", lockBeans.get(currentIndex).getDeviceMac());
                startActivityForResult(intent, 0);
            }
            break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is passed to the analytics helper after the reconnect, for every view routed
        // here.
        if (v.getId() == R.id.ble_reconnection_tv) {
            checkBleAndConnect();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showLoadingView() {
        // Nothing is shown while currentIndex has no item, as when the page closes for a missing
        // lock.
        if (currentIndex >= 0 && lockInfoAdapter.getItemCount() > currentIndex) {
            LockBean lockBean = lockInfoAdapter.getItem(currentIndex);
            // Online wins first. Because && binds tighter than ||, the fail panel shows when the
            // countdown has timed out or when the presenter reports the MAC not connected, even
            // with no timer yet; otherwise the page is still connecting.
            if (presenter3.isLockOnline(lockBean)) {
                showConnectSuccessView();
                titleBar.setTitleIconVisible(true, 2);
            } else if (connectCountDownTimer != null && connectTimeout || presenter3.isNotConnected(lockBean.getDeviceMac())) {
                showConnectFailView();
                titleBar.setTitleIconVisible(true, 2);
            } else {
                titleBar.setTitleIconVisible(false, 2);
                showConnectingView();
            }
        }
    }

    @Override
    public void hideLoadingView() {
        // Despite its name, this shows the reset tip dialog; the isAdded check avoids showing it
        // twice.
        if (resetTipDialog == null || !resetTipDialog.isAdded()) {
            resetTipDialog = new LCAlertDialog.Builder(this)
                    .setTitle(R.string.common_hint)
                    .setMessage(R.string.ble_lock_remove_device_after_reset_tip)
                    .setRightButton(R.string.common_i_know, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {

                        }
                    })
                    .build();
            resetTipDialog.show(getSupportFragmentManager(), resetTipDialog.getClass().getName());
        }
    }

    @Override
    public void showLockStatus(LockBean lockBean) {
        if (null == lockBean) {
            return;
        }
        // Every entry whose MAC matches gets the new status, battery, work mode, update info and
        // keys; a lock with no match leaves the list unchanged but still rebinds it.
        for (int i = 0; i < lockBeans.size(); i++) {
            if (TextUtils.equals(lockBeans.get(i).getDeviceMac(), lockBean.getDeviceMac())) {
                lockBeans.get(i).setConnectStatus(lockBean.getConnectStatus());
                lockBeans.get(i).setRandom(lockBean.getRandom());
                lockBeans.get(i).setEletricInfo(lockBean.getEletricInfo());
                lockBeans.get(i).setWorkModel(lockBean.getWorkModel());
                lockBeans.get(i).setLockUpdateInfo(lockBean.getLockUpdateInfo());
                lockBeans.get(i).setKeys(lockBean.getKeys());
            }
        }
        lockInfoAdapter.setData(lockBeans);
        showLowBatteryTip();
    }

    @Override
    public void showLockInfo(LockBean lockBean) {
        // Ignores reports for any lock other than the one on the current page.
        if (!TextUtils.equals(lockBeans.get(currentIndex).getDeviceMac(), lockBean.getDeviceMac())) {
            return;
        }
        if (removeDeviceDialog == null || !removeDeviceDialog.isAdded()) {
            removeDeviceDialog = new LCAlertDialog.Builder(this)
                    .setTitle(R.string.common_hint)
                    .setMessage(R.string.ble_lock_device_remove_tip)
                    .setLeftButton(R.string.device_manager_remove_device, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {
                            presenter3.unbindLock(lockBean);
                        }
                    })
                    .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {

                        }
                    })
                    .build();
            removeDeviceDialog.show(getSupportFragmentManager(), removeDeviceDialog.getClass().getName());
        }
    }

    @Override
    public void onOpenDoor(OpenDoorView view, String deviceMac, String way) {
        LogUtils.debug(TAG, "bleTest remoteUnlock 准备开锁了！");
        presenter3.remoteUnlock(view, deviceMac, way);
    }

    @Override
    public void onLoadFailed() {
        // Despite its name, this is the common refresh: rebind lockBeans, then re-evaluate the
        // panel.
        lockInfoAdapter.setData(lockBeans);
        showLoadingView();
    }

    @Override
    public void onUpdateClick(int position, LockBean lockBean) {
        ARouter.getInstance().build("/BleLockModule/activity/BleCloudUpgradeNActivity").withString("DEVICE_MAC", lockBean.getDeviceMac()).navigation(this);
    }

    @Override
    public void onKeyClick(int position, LockBean lockBean) {
        int shareNum = 0;
        if (null != lockBean && null != lockBean.getKeys()) {
            shareNum = lockBean.getKeys().size();
        }
        if (shareNum == 0) {
            showShareTip();
        } else {

            String shareKey = String.valueOf(lockBean.getKeys().get(0));
            String copyContent = getResources().getString(R.string.ble_lock_copy_content, shareKey);
            LogUtils.debug("onShareKeyClick", "bleTest shareKey num: " + shareNum);
            LinSecretKeyDialog dialog = new LinSecretKeyDialog(this, shareKey, shareNum);
            dialog.showDialog();
            dialog.setCopyOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (BleUtils.copyToClipboard(LockMainActivity.this, copyContent)) {
                        showToast(R.string.ble_lock_copy_key_tip);
                        dialog.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The first key is dropped as soon as the dialog opens, not on copy, and the rest is
            // saved under the same two DataStore keys as request 1003; with three keys, the dialog
            // shows 3 and two remain stored.
            LockBean lockBean1 = lockInfoAdapter.getItem(currentIndex);
            List<String> keys = lockBean1.getKeys();
            if (null != keys && !keys.isEmpty()) {
                keys.remove(0);
                String shareFlagKey = lockBean1.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
                DataStore.getInstance(mContext).putBoolean(shareFlagKey, true);
                String shareKey2 = lockBean1.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId();
                DataStore.getInstance(mContext).putList(shareKey2, keys);
                lockInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPowerClick(int position, LockBean lockBean) {
        if (popWindowFactory == null) {
            popWindowFactory = new PopWindowFactory();
        }
        popWindow = popWindowFactory.showStatusPopWindow(this, PopWindowFactory.PopWindowType.POWER, lockBean);
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("LockMainActivity", "bleTest onDestroy isDisConnectBle: " + (presenter3 != null ? presenter3.unbound : "mPresenter is null"));
        // Cleans up what is still running: unbinds unless the presenter says it is already
        // unbound, stops both countdowns, and clears the cloud source flag before the base class
        // tears down.
        if (presenter3 != null && !presenter3.unbound) {
            presenter3.onUnbindSuccess();
        }
        BleLockUtils.cancelCountdown();
        if (null != connectCountDownTimer) {
            connectCountDownTimer.cancel();
        }
        BleUtils.clearCloudSourceFlag();
        super.onDestroy();
    }

    /**
     * Shown when the lock has no keys left to share; its only button just closes it.
     */
    void showShareTip() {
        BaseDialogFragment dialog = new LCAlertDialog.Builder(this)
                .setMessage(R.string.ble_lock_share_dialog_tip)
                .setTitle(R.string.common_hint)
                .setRightButton(R.string.common_got_it, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChoose) {

                    }
                }).build();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

}
