/*
 * Handles pairing with probe-request devices through the shared DeviceAddModel and reports each
 * outcome to a weakly held view, which every handler checks first. onNameInput queries the pair
 * status and, on failure, reports it and queries again, so it keeps asking until a success arrives
 * or the view goes away. onConfirmClick collects the IDs of the account's devices into deviceIds,
 * and onSubmit later sends that list with the pairing request, so onConfirmClick must complete
 * first or an empty list goes out. onSwitchChanged toggles the model's pair-status polling.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.annotation.SuppressLint;
import android.os.Message;

import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.contract.DeviceInfoPresenter;
import com.mm.android.deviceaddmodule.contract.DeviceInfoView;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.api.GetProbReqPairStatus;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ProbreqPairPresenter implements DeviceInfoPresenter {
    WeakReference<DeviceInfoView> viewRef;

    /**
     * Shared state: onConfirmClick clears and refills it, and onSubmit hands it to the model.
     * Clearing first keeps repeated confirms from duplicating IDs.
     */
    List<String>                  deviceIds = new ArrayList<>();

    public ProbreqPairPresenter(DeviceInfoView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onNameInput(final String deviceSn) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                // A success reply with null data shows nothing on the view.
                if (message.what == 1) {
                    GetProbReqPairStatus.ResponseData data = (GetProbReqPairStatus.ResponseData) message.obj;
                    if (data != null) {
                        viewRef.get().onDevicePairSuccess(data.pairedStatus, data.pairedDeviceId);
                    }
                } else {
                    viewRef.get().onDevicePairStatusFailed();
                    // Issues the same request again with a new handler; there is no retry count
                    // here, and only the view checks above end the chain.
                    onNameInput(deviceSn);
                }
            }
        };
        DeviceAddModel.getInstance().getProbReqPairStatus(deviceSn, handler);
    }

    @Override
    public void onSwitchChanged(boolean enable) {
        DeviceAddModel.getInstance().setPairStatusPolling(enable);
    }

    @Override
    public void onConfirmClick() {
        final MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                if (message.what == 1) {
                    viewRef.get().onDeviceListGetSuccess();
                } else {
                    viewRef.get().onDeviceLIstGetFailed();
                }
            }
        };
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Null entries in the returned list are skipped. Message 1 is sent only after the
                // loop, so the view hears success once every ID is in place.
                List<DHDevice> deviceList = ProviderRouter.getDeviceManagerApi().getDeviceList();
                deviceIds.clear();
                for (DHDevice dhDevice : deviceList) {
                    if (dhDevice != null) {
                        deviceIds.add(dhDevice.getDeviceId());
                    }
                }
                handler.obtainMessage(1).sendToTarget();
            }
        };
    }

    @Override
    public void onSubmit(String alias, String account, String password, List<String> oldDeviceId) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }
                if (message.what == 1) {
                    viewRef.get().onCancelSubmit();
                } else {
                    viewRef.get().onDevicePairFailed();
                }
            }
        };
        // Pairs using deviceIds as last filled by onConfirmClick. Reply 1 cancels the submit on
        // the view; any other code reports a pair failure.
        DeviceAddModel.getInstance().pairProbReqDevice(alias, account, password, deviceIds, handler);
    }
}
