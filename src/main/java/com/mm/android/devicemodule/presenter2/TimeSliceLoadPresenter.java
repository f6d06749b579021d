/*
 * Fetches the recording time slices of one channel and hands them to the inherited setTimeSlices.
 * onNewIntent stores the ids. saveTimeSlices asks the model for the encode config, and
 * timeSlicesCallback picks this channel's list out of the returned per-channel map. onDestroy
 * releases the model, then cancels the handler and clears its queue, so a late reply is dropped.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.util.SparseArray;

import com.mm.android.devicemodule.devicemanager.constract.ExtendedDeviceView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class TimeSliceLoadPresenter<T extends ExtendedDeviceView> extends TimeSlicePresenter<T> implements TimeSliceEditView {

    protected String deviceId;
    protected String channelId;
    protected DeviceManagerModel2 model;
    /**
     * Last reply map, keyed by channel number.
     */
    protected SparseArray<List<TimeSlice>> timeSlices2;

    public TimeSliceLoadPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Reads deviceId and channelId, so it must follow onNewIntent.
     */
    @Override
    public void saveTimeSlices() {
        model.getEncodeConfig(deviceId, channelId, timeSlicesCallback);
    }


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
        if (timeSlicesCallback != null) {
            timeSlicesCallback.cancel();
            timeSlicesCallback.removeCallbacksAndMessages(null);
            timeSlicesCallback = null;
        }
    }

    protected MessageHandler timeSlicesCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            // Returns silently when the view is gone or inactive.
            if (viewRef.get() == null || !viewRef.get().isViewActive()) {
                return;
            }

            if (msg.what == 1) {
                timeSlices2 = (SparseArray<List<TimeSlice>>) msg.obj;
                // A null or empty map ends handling without any message.
                if (timeSlices2 == null || timeSlices2.size() == 0) return;
                // channelId is parsed as an integer key, so "3" picks entry 3. A channel missing
                // from the map passes null on to setTimeSlices.
                setTimeSlices(timeSlices2.get(Integer.valueOf(channelId)));
            } else {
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
}
