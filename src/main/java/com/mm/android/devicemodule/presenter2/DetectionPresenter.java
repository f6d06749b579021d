/*
 * Presenter for a detection event's custom arming schedule, driving a PeriodMapView. onNewIntent
 * stores the device id, channel id and detection mode from the intent and resolves the channel
 * through the model. saveTimeSlices then picks one model request from those values, and the shared
 * handler routes the reply: a list goes to setTimeSlices, anything else becomes an error toast.
 * onDestroy releases the model and the handler, so it must be the last call.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager.constract.PeriodMapView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceEditView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.List;

/**
 * 侦测事件定制基本布防时间
 * <p>
 * FilName：DetectionPresenter
 */
@SuppressLint("HandlerLeak")
public class DetectionPresenter<T extends PeriodMapView> extends TimeSlicePresenter<T> implements TimeSliceEditView {

    /**
     * Created by initModel from the constructor; null again after onDestroy.
     */
    protected DeviceManagerModel2 model;

    protected void initModel() {
        model = new DeviceManagerModel();
    }

    public DetectionPresenter(T view) {
        super(view);
        initModel();
    }

    private DHChannel channel;
    protected String channelId;
    protected String deviceId;
    /**
     * Field initializers run after super(view) returns, so viewRef is already set when this
     * handler is built.
     */
    protected MessageHandler handler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            // Replies that arrive while the view is inactive are dropped.
            if (!viewRef.get().isViewActive()) return;
            // what == 1 carries the slice list in obj; any other value carries an error code in
            // arg1, which is turned into a toast.
            if (msg.what == 1) {
                setTimeSlices((List) msg.obj);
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
    /**
     * Detection mode name taken from the intent; a null or empty value falls through to the
     * channel checks in saveTimeSlices.
     */
    public String detectionMode2;

    @Override
    public void saveTimeSlices() {

        // The mode is checked first, then the channel's COMALPL ability, then the RTSP fallback.
        // For example, CrossLineSensitivityMode requests CrossLineDetection. The isEmpty test
        // guards the equals call against a null mode.
        if (!TextUtils.isEmpty(detectionMode2) && detectionMode2.equals(DeviceConstant.DetectionMode.IntrusionSensitivityMode.name())) {
            model.getAlarmOutput(deviceId, "CrossRegionDetection", handler);
        } else if (!TextUtils.isEmpty(detectionMode2) && detectionMode2.equals(DeviceConstant.DetectionMode.CrossLineSensitivityMode.name())) {
            model.getAlarmOutput(deviceId, "CrossLineDetection", handler);
        } else if (channel != null && channel.hasAbilityInDevice("COMALPL")) {
            model.getAlarmOutput(deviceId, "comAlarmPlan", handler);
        } else {
          model.getRtspConfig(deviceId, channelId, handler); //定制的布防时间
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, the previous ids, mode and channel stay as they were.
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        deviceId = intent.getExtras().getString("device_id");
        channelId = intent.getExtras().getString("channel_id");
        detectionMode2 = intent.getExtras().getString("DETECTION_SENSITIVITY_MODE");
        channel = model.getChannel(deviceId, channelId);
    }

    @Override
    public void onDestroy() {
        if (null != model) {
            model.release();
            model = null;
        }
        if (null != handler) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
