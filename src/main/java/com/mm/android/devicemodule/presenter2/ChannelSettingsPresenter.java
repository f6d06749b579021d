/*
 * Reads device and channel ids from the launching intent and, on saveTimeSlices, fetches the
 * device config for them through the model. The returned list goes to setTimeSlices, which is
 * inherited from TimeSlicePresenter. loadHandler routes results: what 1 carries the list in obj,
 * and anything else shows the error text for arg1. onDestroy releases the model and cancels the
 * handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager.constract.DeviceSelectView2;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class ChannelSettingsPresenter<T extends DeviceSelectView2> extends TimeSlicePresenter<T>
        implements TimeSliceEditView {
    protected String deviceId;
    protected String channelId;
    /**
     * Private, so a subclass can supply a different model only by overriding initModel, which the
     * constructor calls.
     */
    private DeviceManagerModel2 model;
    protected MessageHandler loadHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewReady() {
            viewRef.get().hideLoading();
        }

        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1) {
                // obj is taken as a raw List and handed unchanged to the inherited setTimeSlices.
                List timeSlices = (List) msg.obj;
                setTimeSlices(timeSlices);
            } else {
                viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
            }
        }

        @Override
        public void onViewDetached() {
            viewRef.get().hideLoading();
        }
    };

    public ChannelSettingsPresenter(T view) {
        super(view);
        initModel();
    }

    protected void initModel() {
        this.model = new DeviceManagerModel();
    }

    @Override
    public void saveTimeSlices() {
        // Requests the config for channelId and deviceId, so onNewIntent must have set both first;
        // loadHandler applies the reply.
        model.getDeviceConfig(channelId, deviceId, loadHandler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The parent handles the intent first; the ids are then read from the same extras.
        super.onNewIntent(intent);
        if (intent != null && null != intent.getExtras()) {
            this.deviceId = intent.getExtras().getString("device_id");
            this.channelId = intent.getExtras().getString("channel_id");
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the model and removing queued handler messages keeps late config replies from
        // reaching the view after destruction.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
    }

}
