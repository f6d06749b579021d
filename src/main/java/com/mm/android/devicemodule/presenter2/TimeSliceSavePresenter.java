/*
 * Saves a record schedule for one channel. setTimeSlices sends the given slices to the model's
 * setRecordSchedule and, on a true result, shows those same slices in the view. onNewIntent
 * supplies the device and channel ids and must run first. The reply handler is created per call
 * and is not kept, and onDestroy only releases the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView2;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class TimeSliceSavePresenter<T extends TimeSliceView2> extends TimeSlicePresenter3<T> {

    protected String deviceId;
    protected String channelId;
    protected DeviceManagerModel2 model;

    public TimeSliceSavePresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Protected so a subclass can supply another DeviceManagerModel2. It runs inside the
     * constructor.
     */
    protected void initModel() {
        model = new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void setTimeSlices(List<TimeSlice> timeSlices) {
        // A null list fails at once with the save-failed message, and no request is sent.
        if (timeSlices == null) {
            viewRef.get().showMessage(R.string.device_manager_save_failed);
        } else {
            model.setRecordSchedule(deviceId, channelId, timeSlices, new BaseViewHandler<T>(viewRef) {
                @Override
                protected void onViewMessage(Message msg) {
                    if (!viewRef.get().isViewActive()) {
                        return;
                    }

                    if (msg.what == 1) {
                        // A success code carries a Boolean, and false still counts as a failed
                        // save.
                        boolean result = (boolean) msg.obj;
                        if (result) {
                            // The view is updated from the list that was passed in, not from data
                            // returned by the model.
                            viewRef.get().showTimeSlices(timeSlices);
                        } else {
                            viewRef.get().showMessage(R.string.device_manager_save_failed);
                        }
                    } else {
                        // arg1 holds the error code, which ErrorMessages turns into the toast
                        // text.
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
            });
        }
    }
}
