/*
 * Extends TimeSlicePresenter3 to save a channel's preview schedule through the device-manager
 * model. onNewIntent captures the device and channel IDs that setTimeSlices sends with each save.
 * The view shows the slices only after a successful reply. onDestroy lets the parent clean up
 * first, then releases the model.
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

public class TimeSlicePresenter4<T extends TimeSliceView2> extends TimeSlicePresenter3<T> {

    protected String deviceId;
    protected String channelId;
    protected DeviceManagerModel2 model;

    public TimeSlicePresenter4(T view) {
        super(view);
        // initModel is called from the constructor, so a subclass override runs before that
        // subclass's own field initialisers.
        initModel();
    }

    protected void initModel() {
        model = new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || null == intent.getExtras()) {
            return;
        }
        deviceId = intent.getExtras().getString("device_id");
        channelId = intent.getExtras().getString("channel_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != model) {
            model.release();
            model = null;
        }
    }

    @Override
    public void setTimeSlices(final List<TimeSlice> timeSlices) {
        // A null list is reported as a failed save without calling the model.
        if (timeSlices == null) {
            viewRef.get().showMessage(R.string.device_manager_save_failed);
            return;
        }
        model.setPreviewSchedule(deviceId, channelId, timeSlices, new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!TimeSlicePresenter4.this.viewRef.get().isViewActive()) {
                    return;
                }
                // what == 1 with a Boolean true in obj shows the submitted slices. A false obj
                // shows "save failed". Any other what shows the error text mapped from msg.arg1.
                if (msg.what == 1) {
                    boolean isSuc = (Boolean) msg.obj;
                    if (isSuc) {
                        TimeSlicePresenter4.this.viewRef.get().showTimeSlices(timeSlices);
                    } else {
                        TimeSlicePresenter4.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
                } else {
                    TimeSlicePresenter4.this.viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, TimeSlicePresenter4.this.viewRef.get().getHostContext()));
                }
            }

            @Override
            protected void onViewReady() {
                // Hides the loading indicator; onViewDetached shows it again through showLoading4.
                TimeSlicePresenter4.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                TimeSlicePresenter4.this.viewRef.get().showLoading4();
            }
        });
    }
}
