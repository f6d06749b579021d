/*
 * Saves detection time schedules for one channel of a device. onNewIntent reads the device id,
 * channel id and detection mode from the intent and looks up the channel through the model.
 * setTimeSlices then sends the list through the model, choosing the schedule kind from the mode
 * and the channel's abilities. It shows the saved list when the reply reports success. onNewIntent
 * must run before setTimeSlices, which relies on the fields it fills.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView2;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.DetectionMode;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

public class DetectionSettingPresenter<T extends TimeSliceView2> extends TimeSlicePresenter3<T> {

    protected DeviceManagerModel2 model;
    protected String channelId;
    protected String deviceId;
    public String detectionMode;
    private DHChannel channel;
    private BaseViewHandler<T> handler;

    public DetectionSettingPresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * Called from the constructor. Being protected, a subclass can override it to install another
     * DeviceManagerModel2, but that subclass's own fields are not yet initialised when it runs.
     */
    protected void initModel(){
        model = new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null  && intent.getExtras() != null) {
            deviceId = intent.getExtras().getString("device_id");
            channelId = intent.getExtras().getString("channel_id");
            // May be absent; then setTimeSlices falls through to the channel ability check.
            detectionMode = intent.getExtras().getString("DETECTION_SENSITIVITY_MODE");
            channel = model.getChannel(deviceId,channelId);
        }
    }

    @Override
    public void onDestroy() {
        // After release, model is null, so setTimeSlices must not run after onDestroy.
        if (model != null) {
            model.release();
            model = null;
        }
    }

    @Override
    public void setTimeSlices(List<TimeSlice> lists) {
        // A null list is reported as a failed save without calling the model.
        if(lists == null) {
            viewRef.get().showMessage(R.string.device_manager_save_failed);
            return;
        }

        handler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // On success the view shows the list that was sent, not a fresh read from the
                // device. A false result shows a save failure, and any other reply shows the error
                // text for the code in msg.arg1.
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        viewRef.get().showTimeSlices(lists);
                    } else {
                        viewRef.get().showMessage(R.string.device_manager_save_failed);
                    }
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

        // The mode checks come first, so a matching intrusion or cross-line mode wins over the
        // channel's COMALPL ability. channel is dereferenced only when neither mode matches, and
        // it must be non-null in that case.
        if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DetectionMode.IntrusionSensitivityMode.name())) {
            model.setMotionSchedule(deviceId, channelId, "CrossRegionDetection",
                lists, handler);
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DetectionMode.CrossLineSensitivityMode.name())) {
            model.setMotionSchedule(deviceId, channelId, "CrossLineDetection",
                lists, handler);
        } else if(channel.hasAbilityInDevice("COMALPL")) {
            model.setMotionSchedule(deviceId,channelId,"comAlarmPlan",lists,handler);
        }else{
            // With no matching mode and no COMALPL ability, the general alarm schedule is written
            // instead.
            model.setAlarmSchedule(deviceId, channelId, lists, handler);
        }
    }
}
