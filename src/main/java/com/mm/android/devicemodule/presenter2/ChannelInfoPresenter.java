/*
 * Fetches a channel's time slices through a device-manager model and hands successful results to
 * the inherited setTimeSlices. The device and channel ids come from intent extras in onNewIntent,
 * so that call must come before saveTimeSlices. One handler, built in the constructor, receives
 * every model reply and routes it to the view. onDestroy releases the model and cancels the
 * handler, and both are then null.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class ChannelInfoPresenter<T extends PeriodMapView> extends TimeSlicePresenter<T> implements TimeSliceEditView {

    protected DeviceManagerModel2 model;
    protected String deviceId;
    protected String channelId;
    protected MessageHandler handler;

    public ChannelInfoPresenter(T view) {
        super(view);

        // The handler is built once and reused for every request. A message with what == 1 carries
        // the result list in obj. Any other value carries an error code in arg1.
        handler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies that arrive after the view stops being active are dropped, so they never
                // touch the UI.
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    setTimeSlices((List<TimeSlice>) msg.obj);
                } else {
                    // The numeric error code is turned into text with the host context before it
                    // is shown.
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // initModel runs from the constructor. A subclass override therefore runs before the
        // subclass's own field initializers.
        initModel();
    }

    protected void initModel() {
        model = new DeviceManagerModel();
    }

    @Override
    public void saveTimeSlices() {
        // This uses the deviceId stored by onNewIntent, which stays null if no intent with extras
        // has arrived.
        model.getBasicInfo(deviceId, handler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // If there are no extras, the ids from any earlier intent are kept.
        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
        }
    }

    @Override
    public void onDestroy() {
        // The null checks make a second onDestroy call a no-op.
        if (model != null) {
            model.release();
            model = null;
        }

        if (handler != null) {
            // Cancelling and then removing all callbacks and messages (the null token) stops
            // replies that are already queued from reaching the view.
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
