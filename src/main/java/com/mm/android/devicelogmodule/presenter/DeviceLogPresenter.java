/*
 * Starts the device-log collection and upload jobs of the shared DeviceLogModel and turns their
 * messages into view updates. attachListener passes one MessageHandler to collectLogs. uploadLog
 * passes one BaseViewHandler to startLogTask, together with the device id and log file path from
 * the model's params. Each handler is built on first use and reused by later calls. Message 1
 * carries an integer step for showStep, and other messages become an error code or showAddDevice.
 * onDestroy cancels both handlers and clears their queues, so a later call builds fresh ones.
 */
package com.mm.android.devicelogmodule.presenter;

import android.os.Message;

import com.mm.android.devicelogmodule.contract.StepView;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;

import java.lang.ref.WeakReference;

public class DeviceLogPresenter implements MvpPresenter {

    private WeakReference<StepView> view;
    private MessageHandler handler;

    private MessageHandler functionHandler;

    public DeviceLogPresenter(StepView view) {
        this.view = new WeakReference(view);
    }

    @Override
    public void onDestroy() {
        // Calling cancel and removeCallbacksAndMessages(null) together keeps already queued
        // messages from reaching the view.
        if (handler != null) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (functionHandler != null) {
            functionHandler.cancel();
            functionHandler.removeCallbacksAndMessages(null);
            functionHandler = null;
        }
    }

    public void uploadLog(ClientLogFileInfo.FunctionId functionId) {
        // The model must hold params here, because their id and path are read without a null
        // check.
        DeviceLogParams params = DeviceLogModel.getInstance().getDeviceLogParams();
        if (functionHandler == null) {
            functionHandler = new BaseViewHandler<StepView>(view) {
                @Override
                protected void onViewMessage(Message msg) {
                    if (!view.get().isViewActive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        // The payload is taken to be an Integer whenever what is 1.
                        int result = (Integer) msg.obj;
                        view.get().showStep(result);
                    } else {
                        view.get().showAddDevice();
                    }

                }

                @Override
                protected void onViewReady() {

                }

                @Override
                public void onViewDetached() {

                }
            };
        }
        DeviceLogModel.getInstance().startLogTask(functionId, params.getDeviceId(), params.getDeviceLogFilePath(), functionHandler);
    }

    public void attachListener() {
        if (handler == null) {
            handler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (!view.get().isViewActive()) {
                        return;
                    }
                    view.get().hideLoading();
                    if (msg.what == 1) {
                        int result = (Integer) msg.obj;
                        view.get().showStep(result);
                    } else {
                        // errorCode stays 0 when the message carries no Integer, so the view
                        // always gets a code.
                        int errorCode = 0;
                        if (msg.obj != null && msg.obj instanceof Integer) {
                            errorCode = (int) msg.obj;
                        }
                        view.get().showErrorCode(errorCode);
                    }

                }
            };
        }
        DeviceLogModel.getInstance().collectLogs(handler);
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
    }
}
