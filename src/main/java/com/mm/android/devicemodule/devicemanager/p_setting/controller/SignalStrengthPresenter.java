/*
 * Shows the signal strength of an access point as a read-only value row. The constructor makes the
 * row visible only for a DHAp with the SigInfo ability and keeps its device and access point ids.
 * loadState creates a model and a handler, then asks the model for the platform config of those
 * ids. The reply is mapped from the first entry's intensity to a weak, normal or strong label.
 * releaseResources cancels the handler and releases the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Message;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.SignalStrengthInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.List;

public class SignalStrengthPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    protected MessageHandler requestCallback;
    protected DeviceManagerModel2 model;
    protected String deviceId;
    protected String apId;

    public SignalStrengthPresenter(T view, DHAp dhAp) {
        super(view);
        // A null or non-DHAp argument fails the instanceof test, so the row is hidden and the ids
        // are never read.
        boolean isVisible = isSignalSupported(dhAp);
        setting.setVisible(isVisible);
        if (!isVisible) {
            return;
        }
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.signal_strength));
        setting.setIconRes(R.drawable.dsetting_icon_ds_signal);
        // The switch is enabled only while the access point is online.
        setting.setSwitchEnabled(!DeviceChecks.isApOffline(dhAp));
        deviceId = dhAp.getDeviceId();
        apId = dhAp.getApId();
    }

    private boolean isSignalSupported(DataInfo dataInfo) {
        boolean isSupported = false;
        if (dataInfo instanceof DHAp) {
            DHAp dhAp = (DHAp) dataInfo;
            isSupported = dhAp.hasAbility("SigInfo");
        }
        return isSupported;
    }

    @Override
    public void loadState() {
        // A new model and handler are built on each loadState call, so releaseResources frees only
        // the ones from the latest call.
        model = new DeviceManagerModel();
        requestCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // Only the first entry is read, and an empty list leaves the value unchanged.
                    List<SignalStrengthInfo> infoList = (List<SignalStrengthInfo>) msg.obj;
                    if (infoList.size() > 0) {
                        int currentLevel = infoList.get(0).getIntensity();
                        String value;
                        // Intensity 0–1 maps to weak, 2–3 to normal and 4–5 to strong; for
                        // example, 3 gives normal, and any other number such as 6 shows the
                        // load-failed text.
                        switch (currentLevel) {
                            case 0:
                            case 1:
                                value = viewRef.get().getHostContext().getString(R.string.mobile_common_weak);
                                break;
                            case 2:
                            case 3:
                                value = viewRef.get().getHostContext().getString(R.string.mobile_common_normal);
                                break;
                            case 4:
                            case 5:
                                value = viewRef.get().getHostContext().getString(R.string.mobile_common_strong);
                                break;
                            default:
                                value = viewRef.get().getHostContext().getString(R.string.device_manager_load_failed);
                        }
                        setting.setValue(value);
                    }
                } else {
                    // Any message other than 1 counts as a failed load.
                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };
        // The ids come from the constructor and are only set when the row is visible.
        model.getPlatformConfig(deviceId, apId, requestCallback);
    }

    @Override
    public void releaseResources() {
        if (requestCallback != null) {
            requestCallback.cancel();
            requestCallback.removeCallbacksAndMessages(null);
            requestCallback = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }
    }
}
