/*
 * Fetches a list for the device named by the "device_id" extra each time resetSelection is called.
 * It passes a non-null result to the view's showChannelNames and maps a failure code to an error
 * string. Loading state follows the handler's view-ready and view-detached callbacks. onDestroy
 * releases the model and cancels the handler, after which resetSelection must not be called.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager.constract.ChannelNameView;
import com.mm.android.devicemodule.devicemanager.constract.SelectionView2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class DeviceListPresenter<T extends ChannelNameView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements SelectionView2 {

    /**
     * Unchecked cast at field initialisation: F must be a type that DeviceManagerModel implements.
     */
    F model = (F) new DeviceManagerModel();

    String deviceId;

    MessageHandler loadHandler;

    public DeviceListPresenter(T view) {
        super(view);
    }

    private void requestDeviceList(String uuid) {
        // A new handler is built per request and replaces the field, so onDestroy cancels only the
        // most recent one.
        loadHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                // A null message is ignored. what 1 means success with a List; otherwise arg1 is
                // the error code passed to ErrorMessages.
                if (msg != null && msg.what == 1) {
                    List cInfos = (List) msg.obj;
                    if (cInfos != null) {
                        DeviceListPresenter.this.viewRef.get().showChannelNames(cInfos);
                    }
                } else if (msg != null) {
                    DeviceListPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                DeviceListPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                DeviceListPresenter.this.viewRef.get().showLoading4();
            }
        };
        model.getLogsPage(uuid, (BaseViewHandler) loadHandler);
    }

    /**
     * Uses the id stored by onNewIntent; if onNewIntent never ran, deviceId is still null when it
     * is passed on.
     */
    @Override
    public void resetSelection() {
        requestDeviceList(deviceId);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getStringExtra("device_id");
            if (deviceId == null) {
                deviceId = "";
            }
        }
    }

    /**
     * model is released and nulled first, then the latest handler is canceled.
     */
    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler = null;
        }
    }

}
