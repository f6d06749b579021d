/*
 * Polls a probe-request device's cloud status through DeviceAddModel and shows it on a weakly held
 * view, ignoring replies that arrive after the view is gone or inactive. A success reply is
 * converted into a ProbreqConnectStatus. Any other reply triggers a new request and a progress
 * update, so polling goes on until a success arrives.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.mm.android.deviceaddmodule.contract.ConnectStatusPresenter;
import com.mm.android.deviceaddmodule.contract.ProbeStatusView;
import com.mm.android.deviceaddmodule.entity.ProbreqConnectStatus;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.api.GetProbReqCloudStatus;

import java.lang.ref.WeakReference;

public class ProbreqStatusPresenter implements ConnectStatusPresenter {

    WeakReference<ProbeStatusView> viewRef;

    public ProbreqStatusPresenter(ProbeStatusView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void setConnected(boolean enable) {
        // Only forwards the flag to the model's cloud-status polling setting.
        DeviceAddModel.getInstance().setCloudStatusPolling(enable);
    }

    @Override
    public void showConnectStatus(final String deviceSn) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }

                if (message.what == 1) {
                    GetProbReqCloudStatus.ResponseData data = (GetProbReqCloudStatus.ResponseData) message.obj;
                    ProbreqConnectStatus status = new ProbreqConnectStatus();
                    status.setDeviceName(data.deviceName);
                    status.setUserAccount(data.userAccount);
                    status.setBindStatus(data.bindStatus);
                    // message.arg1 is passed through unchanged, both here and as the progress
                    // value on failure.
                    viewRef.get().showProbeStatus(message.arg1, status);
                } else {
                    // The next request is issued before the progress update, which uses arg1 from
                    // the failed reply.
                    showConnectStatus(deviceSn);
                    viewRef.get().showProbeProgress(message.arg1);
                }
            }
        };
        DeviceAddModel.getInstance().getProbReqCloudStatus(deviceSn, handler);
    }
}
