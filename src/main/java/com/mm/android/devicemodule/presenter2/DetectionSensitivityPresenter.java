/*
 * Lets the user view and change a detection sensitivity level for one device channel. onNewIntent
 * stores the device id, channel id, detection mode and the looked-up channel. confirmSelection
 * then loads the current gear and the list of gears into the view. selectIndex saves a chosen
 * index and marks it selected only once the save is confirmed. Both requests map the mode to the
 * same key: IntrusionSensitivityMode to "crSens", CrossLineSensitivityMode to "clSens" and
 * MotionHuamPir to its own name, and any other mode sends nothing. onDestroy releases the model
 * and cancels both handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelSelectView;
import com.mm.android.devicemodule.devicemanager.constract.ScheduleListView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.errors.ErrorMessages;

@SuppressLint("HandlerLeak")
public class DetectionSensitivityPresenter<T extends  ScheduleListView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChannelSelectView {
    /**
     * Created with the presenter and set to null by onDestroy; the request methods use it without
     * a null check, so they must run before onDestroy.
     */
    protected F model = (F)new DeviceManagerModel();
    protected boolean hasMobileDetectAbility;
    protected int sensitivityLevel;
    protected String deviceId;
    protected String channelId;
    private DHChannel channel;
    /**
     * Compared against DeviceConstant.DetectionMode names to choose the request key; a null or
     * empty value means no request is made.
     */
    public String detectionMode;
    /**
     * Each request stores a new handler in its field, so only the latest one is held and later
     * cancelled by onDestroy.
     */
    MessageHandler sensitivityCallback;
    MessageHandler loadCallback;
    public DetectionSensitivityPresenter(T view) {
        super(view);


    }

    /**
     * Fetches the sensitivity for the given key through the model's setDeviceNickname call; the
     * handler reads a successful reply as a SensitivityInfo.
     */
    private void requestSensitivity(String deviceId,String type,String channelId) {
        loadCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    SensitivityInfo info = (SensitivityInfo) msg.obj;
                    // A reply with no gear leaves the view as it was, without enabling the list.
                    if (TextUtils.isEmpty(info.gear)) {
                        return;
                    }
                    viewRef.get().setScheduleEnabled(true);
                    viewRef.get().showScheduleList(info.getGrears());
                    // The gear string is used as both the list index and the type; for gear "2",
                    // index 2 is selected and type 2 is set. A non-numeric gear makes parseInt
                    // throw.
                    int gear=Integer.parseInt(info.gear);
                    viewRef.get().setScheduleIndex(gear);

                    viewRef.get().setScheduleType(gear);
                } else {
                    viewRef.get().setScheduleEnabled(false);
                    // On failure the list is disabled and the error code in arg1 is turned into
                    // text using the host context.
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
        model.setDeviceNickname(deviceId,type,channelId,loadCallback);

    }
    @Override
    public void selectIndex(final int index) {

        sensitivityCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // A toast is shown only when the reply failed and arg1 is not 3072; a success and
                // a 3072 reply both take the else branch.
                if((msg.what != 1) && (msg.arg1!= 3072)) {
                    viewRef.get().showToast(ErrorMessages.getErrorMessage(msg.arg1, viewRef.get().getHostContext()));

                } else {
                    // error 3072 still selects the new value, with a notice instead of a success toast
                    if(msg.arg1==3072){
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                        viewRef.get().selectSchedule(index);
                    }else{
                        // On success obj must hold a Boolean, and the unboxing cast fails on null.
                        boolean saveSuccess = (boolean) msg.obj;
                        if (saveSuccess) {
                            viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_success));
                            // The view moves its selection only after a confirmed save, so a
                            // failed save leaves the old index shown.
                            viewRef.get().selectSchedule(index);
                        } else {
                            viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_save_failed));
                        }
                    }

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
        // The index goes out as text, so 3 is sent as "3". The isEmpty check keeps equals from
        // running on a null mode.
        if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.IntrusionSensitivityMode.name())) {
            model.setWifiSettings(deviceId, "crSens", channelId, String.valueOf(index), sensitivityCallback);
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.CrossLineSensitivityMode.name())) {
            model.setWifiSettings(deviceId, "clSens", channelId, String.valueOf(index), sensitivityCallback);
        }else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.MotionHuamPir.name())) {
            model.setWifiSettings(deviceId, DeviceConstant.DetectionMode.MotionHuamPir.name(), channelId, String.valueOf(index), sensitivityCallback);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without extras, every field keeps its previous value.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getExtras();
        deviceId = bundle.getString("device_id");
        channelId = bundle.getString("channel_id");
        // Falls back to -1 when the extra is absent.
        sensitivityLevel = bundle.getInt("DETECTION_SENSITIVITY_LEVEL",-1);
        detectionMode=bundle.getString("DETECTION_SENSITIVITY_MODE");
        hasMobileDetectAbility = bundle.getBoolean("HAS_MOBILE_DETECT_ABILITY", false);
        // confirmSelection reads its channel id from this looked-up channel, so that lookup must
        // have returned a channel.
        channel= model.getChannel(deviceId,channelId);
    }

    @Override
    public void confirmSelection() {

        if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.IntrusionSensitivityMode.name())) {
            requestSensitivity(deviceId, "crSens", channel.getChannelId());
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.CrossLineSensitivityMode.name())) {
            requestSensitivity(deviceId, "clSens", channel.getChannelId());
        }else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DeviceConstant.DetectionMode.MotionHuamPir.name())) {
            requestSensitivity(deviceId, DeviceConstant.DetectionMode.MotionHuamPir.name(), channel.getChannelId());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the model, then cancels and drops each handler; any request made after this
        // would meet a null model.
        if (model != null) {
            model.release();
            model = null;
        }
        if (sensitivityCallback != null) {
            sensitivityCallback.cancel();
            sensitivityCallback = null;
        }
        if (loadCallback != null) {
            loadCallback.cancel();
            loadCallback = null;
        }
    }
}
