/*
 * Sends a request through the cloud storage API's deleteCloudFile with the device id, model and
 * IMEI, and shows a progress dialog until the reply arrives. The reply handler closes the dialog
 * and, on failure, picks a toast by error code. execute reports success as soon as the request is
 * sent, not when the reply comes back.
 */
package com.lc.lib.home.action;

import android.app.Activity;
import android.os.Message;

import com.lc.lib.R;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.protocol.param.NoiseReductionParam;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 *  功能 : 降噪配置
 */
public class NoiseReductionAction extends AbstractActionHandler<NoiseReductionParam> {

    /**
     * Handler for the reply to the latest request. Each call to startNoiseReduction replaces it.
     */
    private MessageHandler progressCallback;

    private void startNoiseReduction(NoiseReductionParam params,Activity activity) {

        // The dialog and toasts need a BaseFragmentActivity. With any other activity the request
        // is still sent, but nothing is shown.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showProgressDialogWithLayout(R.layout.mobile_common_progressdialog_layout);
        }

        progressCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (activity instanceof BaseFragmentActivity) {
                             ((BaseFragmentActivity) activity).dismissProgressDialog();
                }
                // A what of 1 means success and needs no message. Any other value reads the error
                // code from arg1.
                if (message.what != 1) {
                    final int errorCode = message.arg1;
                    // Codes 11 and 12 get their own text from ErrorMessages. Any other code, e.g.
                    // 5, gets the one fixed failure string.
                    if (errorCode == 12 || errorCode == 11) {
                        if (activity instanceof BaseFragmentActivity) {
                            ((BaseFragmentActivity) activity).showToast(ErrorMessages.getErrorResId(errorCode));
                        }
                    } else {
                        if (activity instanceof BaseFragmentActivity) {
                             ((BaseFragmentActivity) activity).showToast(R.string.message_linkage_turinoffalarmaudiofailed);
                        }
                    }
                }
            }
        };

        ProviderRouter.getCloudStorageApi().deleteCloudFile(params.deviceId,params.deviceModel,params.imei,progressCallback);
    }

    @Override
    public void execute(Activity activity, ResultConsumer consumer, NoiseReductionParam params) {
        if (params == null) {
            failRejected(consumer);
            return;
        }
        startNoiseReduction(params,activity);
        succeed(consumer);
    }
}
