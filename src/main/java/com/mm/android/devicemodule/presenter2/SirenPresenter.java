/*
 * Backs a siren settings screen for the device named by deviceId, which every request here uses.
 * The on/off switch is read and written through the device group API under the linkageSiren
 * ability name, and a failed save reverts the switch. The volume is read through the device model
 * and shown as a level converted from a percent. querySelection and applyIndex give the selectable
 * base a list of siren durations and save a chosen index through the SaaS provider. onDestroy runs
 * the base teardown and then cancels the three handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.StringResView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.SirenDurationInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class SirenPresenter<T extends StringResView, F extends DeviceManagerModel2> extends SelectablePresenter<T> implements MvpPresenter {
    /**
     * Concrete model, used only for the volume read.
     */
    private DeviceManagerModel deviceModel;

    MessageHandler sirenStateCallback;
    MessageHandler sirenEnableCallback;
    MessageHandler sirenVolumeCallback;
/**
 * Looked up in onNewIntent and returned by getDevice; null before that.
 */
private DHDevice device;

    public SirenPresenter(T view) {
        super(view);
          deviceModel = new DeviceManagerModel();
    }

    public void loadSirenState() {
        // Success puts the returned Boolean on the switch; failure shows the load-failed text in
        // the switch name instead.
        sirenStateCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    boolean enabled = (boolean) msg.obj;
                    viewRef.get().setSwitchChecked(enabled);
                } else {
                    viewRef.get().setSwitchName(R.string.device_manager_load_failed);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(true);
            }
        };
        // The state is read under the linkageSiren ability name, the same name setSirenEnabled
        // writes.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.linkageSiren.name(), sirenStateCallback);
    }

    public void loadSirenVolume() {
        // The previous volume handler goes through BaseHandler.cancelAndClear before it is
        // replaced; onDestroy uses the same cleanup.
        BaseHandler.cancelAndClear(sirenVolumeCallback);
        sirenVolumeCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    // The reply is read as a percent; a negative percent is handled like a failed
                    // reply and shows the save-failed text.
                    int percent = (int) msg.obj;
                    if (percent >= 0) {
                        viewRef.get().setVolumeGear(DeviceCapabilityHelper.toLevelFromPercent(percent));
                        return;
                    }
                }
                viewRef.get().showStringRes(R.string.device_manager_save_failed);
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setVolumeLoading(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setVolumeLoading(true);
            }
        };
        // Reads the value through the model's setMicVolume with the siren volume type.
        deviceModel.setMicVolume(deviceId, DHDevice.SoundVolumeType.siren, sirenVolumeCallback);
    }

    public void setSirenEnabled(final boolean enabled) {
        sirenEnableCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // A true result sets the switch to the requested state; false sets it to the
                // opposite and shows the save-failed message. A failed reply only changes the
                // switch name and leaves the switch as it was.
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().setSwitchChecked(enabled);
                    } else {
                        viewRef.get().setSwitchChecked(!enabled);
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
                } else {
                    viewRef.get().setSwitchName(R.string.device_manager_save_failed);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().setSwitchLoading(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setSwitchLoading(true);
            }
        };

        ProviderRouter.getDeviceGroupApi().setChannelEnabled(deviceId, DHDevice.AbilitysSwitch.linkageSiren.name(), enabled, sirenEnableCallback);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The lookup runs after the base class has handled the intent.
        device =  ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; each switch handler is then cancelled, and
        // removeCallbacksAndMessages(null) clears all its queued messages and callbacks.
        super.onDestroy();
        if (sirenStateCallback != null) {
            sirenStateCallback.cancel();
            sirenStateCallback.removeCallbacksAndMessages(null);
            sirenStateCallback = null;
        }
        if (sirenEnableCallback != null) {
            sirenEnableCallback.cancel();
            sirenEnableCallback.removeCallbacksAndMessages(null);
            sirenEnableCallback = null;
        }
        BaseHandler.cancelAndClear(sirenVolumeCallback);
    }

    @Override
    SelectionState querySelection() throws BusinessException {
        // Blocking call with 1000*15, that is 15000, as the last argument; it may throw
        // BusinessException, and a null result gives a null state.
        SirenDurationInfo linkageSirenDuration = ProviderRouter.getSaasProvider().getSirenDuration(deviceId,1000*15);
        if (linkageSirenDuration == null) {
            return null;
        }
        SelectionState savedState = new SelectionState();
        // The saved index comes straight from the reply.
        savedState.setIndex(linkageSirenDuration.getIndex());
        ArrayList<String> sirenList = new ArrayList<>();
        if (linkageSirenDuration.getSirenDurationMap() != null) {
            // The names are the map's values in its key iteration order, each turned to text, so a
            // value of 30 becomes "30"; a null map gives an empty list.
            for (Integer key : linkageSirenDuration.getSirenDurationMap().keySet()) {
                String duration = String.valueOf(linkageSirenDuration.getSirenDurationMap().get(key));
                sirenList.add(duration);
            }
        }
        savedState.setNames(sirenList);

        return savedState;
    }

    @Override
    boolean applyIndex(int index) throws BusinessException {
        // Returns the provider's own result, passing the same 15000 argument.
        return ProviderRouter.getSaasProvider().setIndexValue(deviceId, index,1000*15);
    }

    /**
     * Null until onNewIntent runs.
     */
    public DHDevice getDevice() {
        return device;
    }
}
