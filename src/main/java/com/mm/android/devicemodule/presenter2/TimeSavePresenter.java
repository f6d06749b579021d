/*
 * Saves a list of time slices as a channel's holiday schedule and shows the saved list when the
 * model confirms it. onNewIntent reads the device and channel ids from extras, and the overridden
 * setTimeSlices sends them to the model with a handler made for that call. A reply with what == 1
 * carries a Boolean: true shows the slices and false shows a save-failed message. Any other reply
 * shows an error toast built from the code in arg1. No handler is kept in a field, so onDestroy
 * only releases the model.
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

public class TimeSavePresenter<T extends TimeSliceView2> extends TimeSlicePresenter3<T> {

    protected DeviceManagerModel2 model;
    protected String deviceId;
    protected String channelId;

    public TimeSavePresenter(T viewRef) {
        super(viewRef);

        initModel();
    }

    /**
     * Runs from the constructor, so subclasses can override it to supply another
     * DeviceManagerModel2.
     */
    protected void initModel() {
        model = new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The ids stay null until an intent with extras arrives, and they are sent to the model as
        // they are.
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
        // A null list shows save-failed without calling the model.
        if (timeSlices == null) {
            viewRef.get().showMessage(R.string.device_manager_save_failed);
            return;
        }

        // Each save gets its own handler, which captures the timeSlices parameter. The list shown
        // on success is therefore exactly the list that was sent.
        model.setHolidaySchedule(deviceId, channelId, timeSlices, new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies are dropped once the view is no longer active.
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    // obj must be a Boolean here, because it is unboxed directly.
                    if ((Boolean) msg.obj) {
                        viewRef.get().showTimeSlices(timeSlices);
                    } else {
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
                } else {
                    viewRef.get().showToast(ErrorMessages. getErrorMessage(msg.arg1, viewRef.get(). getHostContext()));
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
