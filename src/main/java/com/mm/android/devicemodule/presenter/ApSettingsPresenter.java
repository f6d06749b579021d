/*
 * Lets the user choose which accessories of a device are enabled for one scene mode and saves the
 * choice. onNewIntent must run first: it reads the device and scene mode from the intent, sorts
 * the device's accessories into normalAps and armedOnlyAps, builds the titled apGroups from them
 * and sets the screen title. showStatus fetches the enabled accessory ids through the model, marks
 * the normal accessories to match and shows the groups. setStatusFlag toggles one normal
 * accessory. hideStatus sends every accessory marked on back through queryBatch and, on success,
 * closes the screen.
 */
package com.mm.android.devicemodule.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ApGroup;
import com.mm.android.devicemodule.talk.DeviceQueryTask;
import com.mm.android.devicemodule.talk.DeviceQueryTaskImpl;
import com.mm.android.devicemodule.view.DeviceChannelView;
import com.mm.android.devicemodule.view.DeviceStatusView;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApSettingsPresenter<T extends DeviceChannelView, F extends DeviceQueryTask> extends BasePresenter2<T> implements DeviceStatusView {
    protected F model;
    protected DHDevice device;
    /**
     * Every accessory of the device, including those skipped from the groups, set in onNewIntent.
     */
    private List<DHAp> aps;
    private String sceneMode;
    private String deviceId;
    /**
     * normalAps and armedOnlyAps hold the same DHAp objects as aps, so flag changes made through
     * them show in aps too.
     */
    private List<DHAp> normalAps = new ArrayList<>();
    private List<DHAp> armedOnlyAps = new ArrayList<>();
    private List<ApGroup> apGroups = new ArrayList<>();

    public ApSettingsPresenter(T view) {
        super(view);
        this.model = (F) new DeviceQueryTaskImpl();
    }

    /**
     * Splits aps and adds at most two groups; for A (no abilities), B (OnlyArmed) and C
     * (NoAccessories), normalAps is [A], armedOnlyAps is [B], C is dropped, and apGroups becomes
     * [mode group with A, always-armed group with B]. The lists are not cleared first, so each
     * call adds the accessories again.
     */
    private void buildApGroups() {
        if (aps.isEmpty()) {
            return;
        }

        for (DHAp ap : aps) {
            if (ap.hasAbility("NoAccessories")) {
                continue;
            }

            if (ap.hasAbility("OnlyArmed")) {
                armedOnlyAps.add(ap);
            } else {
                normalAps.add(ap);
            }
        }

        if (!normalAps.isEmpty()) {
            ApGroup apGroup = new ApGroup();
            // The group is named with the home text only when sceneMode equals Home ignoring case;
            // any other value, null included, gives the away text.
            String name = DHDevice.SceneMode.Home.name().equalsIgnoreCase(sceneMode) ? viewRef.get().getHostContext().getString(R.string.mobile_common_mode_config_home_tip) :
                    viewRef.get().getHostContext().getString(R.string.mobile_common_mode_config_away_tip);
            apGroup.setName(name);
            apGroup.setApList(normalAps);
            apGroups.add(apGroup);
        }

        if (!armedOnlyAps.isEmpty()) {
            ApGroup apGroup = new ApGroup();
            String name = viewRef.get().getHostContext().getString(R.string.mobile_common_mode_config_alwaysarm_tip);
            apGroup.setName(name);
            apGroup.setApList(armedOnlyAps);
            apGroups.add(apGroup);
        }
    }

    // Asks for a delayed device refresh when the edited mode is the device's current one
    private void postDeviceRefreshEvent(final String deviceId) {
        if (sceneMode.equalsIgnoreCase(device.getSceneMode())) {
            // The handler posts to the calling thread's looper, so the event goes out 2000 ms
            // later even after the screen has finished.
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
    }

    /**
     * position indexes normalAps, so the view's list positions must follow normalAps order;
     * armed-only accessories cannot be toggled here.
     */
    @Override
    public void setStatusFlag(int position, boolean isChecked) {
        DHAp ap = normalAps.get(position);
        ap.setApEnable((isChecked ? DHAp.ApEnable.on : DHAp.ApEnable.off).name());
        viewRef.get().setChannelVisible(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        device = (DHDevice) intent.getSerializableExtra("DEVICE_INFO");
        sceneMode = intent.getStringExtra("key_scene_mode");
        deviceId = device.getDeviceId();
        aps = device.getAps();
        buildApGroups();
        viewRef.get().showChannelName(DHDevice.SceneMode.Home.name().equalsIgnoreCase(sceneMode) ?
                viewRef.get().getHostContext().getString(R.string.mobile_common_mode_config_home_title) :
                viewRef.get().getHostContext().getString(R.string.mobile_common_mode_config_away_title));
    }

    /**
     * Walks all of aps, not only normalAps, and keeps the ids whose flag equals on ignoring case.
     */
    protected List<String> getEnabledApIds() {
        List<String> enabledApIds = new ArrayList<>();
        for (DHAp ap : aps) {
            if (DHAp.ApEnable.on.name().equalsIgnoreCase(ap.getApEnable())) {
                enabledApIds.add(ap.getApId());
            }
        }
        return enabledApIds;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.release();
    }

    // Marks each normal accessory on or off depending on whether its id is in the list
    protected void updateApEnables(List<String> enabledApIds) {
        for (DHAp ap : normalAps) {
            boolean hasEnabled = false;
            for (String enabledApId : enabledApIds) {
                if (ap.getApId().equalsIgnoreCase(enabledApId)) {
                    ap.setApEnable(DHAp.ApEnable.on.name());
                    hasEnabled = true;
                    break;
                }
            }

            if (!hasEnabled) {
                ap.setApEnable(DHAp.ApEnable.off.name());
            }
        }
    }

    @Override
    public void hideStatus() {
        // The ids are taken before the request, so later toggles are not in this save.
        final List<String> enabledApIds = getEnabledApIds();
        model.queryBatch(deviceId, sceneMode, enabledApIds, registerHandler(new BaseViewHandler(viewRef) {
            @Override
            public void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewMessage(Message msg) {
                // A false result closes nothing and shows the failure text, as a non-1 what
                // does.
                if (msg.what == 1 && (boolean) msg.obj) {
                    // The refresh is posted before finish so the device list is reloaded with the
                    // saved setting.
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    viewRef.get().setChannelVisible(false);
                    postDeviceRefreshEvent(deviceId);
                    viewRef.get().finish();
                } else {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            }
        }));
    }

    @Override
    public void showStatus() {
        // With no grouped accessories nothing is queried and no groups are shown.
        if (normalAps.isEmpty() && armedOnlyAps.isEmpty()) {
            return;
        }

        model.queryChannels(deviceId, sceneMode, registerHandler(new BaseViewHandler(viewRef) {
            @Override
            public void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }

            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // On success msg.obj carries the enabled accessory ids for this scene mode.
                    List<String> enabledApIds = (List<String>) msg.obj;
                    updateApEnables(enabledApIds);
                    viewRef.get().showChannels(apGroups);
                } else {
                    // msg.arg1 carries the error code, which is mapped to a message, and the
                    // channel switch is unchecked.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    viewRef.get().setChannelChecked(false);
                }
            }
        }));
    }
}
