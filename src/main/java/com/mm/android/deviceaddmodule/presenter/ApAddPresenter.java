/*
 * Polls the shared DeviceAddModel for the result of an AP add and shows it. Once the progress view
 * is dismissed, onDismiss reads the gateway serial and device serial from the shared add info and
 * starts a query. The handler passed to the model either delivers a result, which is saved to the
 * model and shown, or starts the same query again. onConfirm only switches the model's query-loop
 * flag off.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.mm.android.deviceaddmodule.contract.ApResultView;
import com.mm.android.deviceaddmodule.contract.ProgressListener;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import java.lang.ref.WeakReference;

public class ApAddPresenter implements ProgressListener {
    /**
     * Held weakly, so the view can be collected while a query is pending; notifyApResult checks
     * for null before using it.
     */
    WeakReference<ApResultView> viewRef;

    public ApAddPresenter(ApResultView view){
        viewRef = new WeakReference<ApResultView>(view);
    }

    private void notifyApResult(AddApResult result) {
        // The result is saved against the current add info before the view check, so it is stored
        // even when the view is already gone.
        DeviceAddModel.getInstance().saveApResult(DeviceAddModel.getInstance().getDeviceAddInfo(),result);

        ApResultView view = viewRef.get();
        if (view != null) {
            view.showApResult(result);
        }
    }

    private void requestApResult(final String sn, final String deviceSn) {
        // queries again until a result arrives
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A what of 1 means msg.obj carries an AddApResult; any other code starts another
                // query with the same two serials.
                if (1 == msg.what) {
                    AddApResult addApResult = (AddApResult) msg.obj;
                    notifyApResult(addApResult);
                } else {
                    requestApResult(sn,deviceSn);
                }
            }
        };
        DeviceAddModel.getInstance().queryApResult(sn,deviceSn,messageHandler);
    }

    @Override
    public void onConfirm() {
        // Only the model's query-loop flag changes here; nothing in this class stops a query that
        // is already running.
        DeviceAddModel.getInstance().setQueryLoop(false);
    }

    @Override
    public void onDismiss() {
        DeviceAddInfo addInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceAddInfo.GatewayInfo gatewayInfo = addInfo.getGatewayInfo();
        if (gatewayInfo == null) {
            return;
        }

        requestApResult(gatewayInfo.getSn(),addInfo.getDeviceSn());
    }
}
