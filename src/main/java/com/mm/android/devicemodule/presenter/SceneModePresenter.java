/*
 * Shows the current scene mode of a device and switches the device to a new one. onNewIntent must
 * run first: it takes the device from the intent, reads its scene mode and accessories and draws
 * the screen for that mode. showOperationResult checks the accessories for open doors and offline
 * units and either switches at once through showOperationTip or hands the view a warning to show
 * first. showOperationTip sends the change through the model; on success it stores the new mode on
 * the presenter, the device and the device manager, redraws, asks for a delayed refresh and
 * finishes. showOperationError reloads the device from the device manager and redraws it.
 */
package com.mm.android.devicemodule.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.talk.DeviceQueryTask;
import com.mm.android.devicemodule.talk.DeviceQueryTaskImpl;
import com.mm.android.devicemodule.view.DeviceOperationView;
import com.mm.android.devicemodule.view.DeviceSettingView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SceneModePresenter<T extends DeviceSettingView, F extends DeviceQueryTask> extends BasePresenter2<T> implements DeviceOperationView {
    protected F model;
    protected DHDevice device;
    private String sceneMode;
    private List<DHAp> aps;
    private String deviceId;

    public SceneModePresenter(T view) {
        super(view);
        model = (F) new DeviceQueryTaskImpl();
    }

    // Asks for a refresh of the device after a short delay
    private void postDeviceRefreshEvent(final String deviceId) {
        // The event is posted from the calling thread's looper 2000 ms later, after the screen has
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActionEvent event = new ActionEvent(ActionEvent.refreshSingleDeviceByIdSyncAction);
                Bundle data = new Bundle();
                data.putString("device_id", deviceId);
                event.setExtras(data);
                EventBus.getDefault().post(event);
            }
        }, 2000);
    }

    /**
     * tips is the requested scene mode; it is passed on to showOperationTip or shown in the
     * warning pair.
     */
    @Override
    public void showOperationResult(String tips) {
        List<DHAp> offline = new ArrayList<>();
        List<DHAp> door = new ArrayList<>();
        for (DHAp ap : aps) {
            // An accessory lands in both lists when it has the MGOCS ability with its door open
            // and is also offline.
            if (ap.hasAbility("MGOCS") && ap.isDoorOpen()) {
                door.add(ap);
            }
            if (DHAp.ApStatus.offline.name().equalsIgnoreCase(ap.getApStatus())) {
                offline.add(ap);
            }
        }
        if (door.isEmpty() && offline.isEmpty()) {
            showOperationTip(tips);
        } else {
            String sceneTip = null;

            StringBuffer offlineDetail = new StringBuffer();
            StringBuffer doorDetail = new StringBuffer();
            // Names are joined with "、" and no trailing separator; doors D1 and D2 give the
            // door-name text for D1, then "、", then the one for D2.
            for (int i = 0; i < door.size(); i++) {
                doorDetail.append(viewRef.get().getHostContext().getString(R.string.mobile_common_door_name, door.get(i).getApName()));
                if (i < door.size() - 1) {
                    doorDetail.append("、");
                }
            }

            for (int i = 0; i < offline.size(); i++) {
                offlineDetail.append(viewRef.get().getHostContext().getString(R.string.mobile_common_ap_name, offline.get(i).getApName()));
                if (i < offline.size() - 1) {
                    offlineDetail.append("、");
                }
            }

            // Both open doors and offline accessories give the combined text with offline names
            // first; otherwise only the nonempty list is shown.
            if (!door.isEmpty() && !offline.isEmpty()) {
                sceneTip = viewRef.get().getHostContext().getString(R.string.mobile_common_ap_arm_offline_and_open_tip, offlineDetail.toString(),
                        doorDetail.toString());
            } else if (!offline.isEmpty()) {
                sceneTip = viewRef.get().getHostContext().getString(R.string.mobile_common_ap_arm_is_offline_tip, offlineDetail.toString());
            } else {
                sceneTip = viewRef.get().getHostContext().getString(R.string.mobile_common_ap_arm_under_open_tip, doorDetail.toString());
            }

            // The view gets the requested mode with the warning instead of the mode being sent.
            viewRef.get().showSettingPair(tips, sceneTip);
        }
    }

    /**
     * Home enables the setting, Away checks it and any other value, null included, is shown as
     * disarmed. Only the disarmed view turns auto refresh off.
     */
    protected void showSceneModeView() {
        if (DHDevice.SceneMode.Home.name().equalsIgnoreCase(sceneMode)) {
            viewRef.get().showSettingTitle(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_at_home));
            viewRef.get().showSettingValue(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_at_home_tip));
            viewRef.get().showSettingIndex(R.drawable.mode_illustration_home);
            viewRef.get().setSettingEnabled(true);
            viewRef.get().setAutoRefresh(true);
        } else if (DHDevice.SceneMode.Away.name().equalsIgnoreCase(sceneMode)) {
            viewRef.get().showSettingTitle(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_leave_home));
            viewRef.get().showSettingValue(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_leave_home_tip));
            viewRef.get().showSettingIndex(R.drawable.mode_illustration_leave);
            viewRef.get().setSettingChecked(true);
            viewRef.get().setAutoRefresh(true);
        } else {
            viewRef.get().showSettingTitle(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_disalarm));
            viewRef.get().showSettingValue(viewRef.get().getHostContext().getString(R.string.mobile_common_mode_disalarm_tip));
            viewRef.get().showSettingIndex(R.drawable.mode_illustration_disarm);
            viewRef.get().setSettingVisible(true);
            viewRef.get().setAutoRefresh(false);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        device = (DHDevice) intent.getSerializableExtra("DEVICE_INFO");
        deviceId = device.getDeviceId();
        sceneMode = device.getSceneMode();
        aps = device.getAps();
        showSceneModeView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.release();
    }

    @Override
    public void showOperationError(String id) {
        // Re-reads the device by id; when the device manager has no such device the screen is left
        // as it was.
        DHDevice latest = ProviderRouter.getDeviceManagerApi().getDevice(id);
        if (latest != null) {
            device = latest;
            sceneMode = latest.getSceneMode();
            aps = device.getAps();
            showSceneModeView();
        }
    }

    @Override
    public DHDevice getOperationDevice() {
        return device;
    }

    @Override
    public void showOperationTip(final String sceneMode) {
        // The parameter sceneMode is the requested mode and hides the field of the same name
        // inside this method.
        model.queryText(deviceId, sceneMode, registerHandler(new BaseViewHandler(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // On success msg.obj holds the arm delay time as a string, which may be empty.
                    String delayTime = (String) msg.obj;
                    // The qualified name is needed to reach the field, since the parameter has the
                    // same name.
                    SceneModePresenter.this.sceneMode = sceneMode;
                    device.setSceneMode(sceneMode);
                    ProviderRouter.getDeviceManagerApi().updateSceneMode(deviceId, sceneMode);
                    showSceneModeView();

                    postDeviceRefreshEvent(device.getDeviceId());

                    // The delay toast is shown only when switching to Away and a delay time came
                    // back.
                    if (DHDevice.SceneMode.Away.name().equalsIgnoreCase(sceneMode) && !TextUtils.isEmpty(delayTime)) {
                        viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_arm_delayed, delayTime));
                    }
                    viewRef.get().finish();
                } else {
                    // The device, the stored mode and the screen stay unchanged on failure.
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            public void onViewReady() {
                viewRef.get().hideLoading();
            }
        }));
    }
}
