/*
 * Presents one channel's detection sensitivity: it shows the current level and saves a new one.
 * onNewIntent reads the ids, a preset level, the detection mode and the mobile-detect flag, and
 * looks up the channel through the model. hideChannelList then shows the preset level directly, or
 * fetches the current one through one of two request paths chosen by the detection mode and the
 * channel's COMSEN ability. updateChannelCount saves a level through one of five model calls,
 * checked in a matching order. Results arrive in BaseViewHandler instances that update the view,
 * and onDestroy releases the model and cancels them.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelActionView;
import com.mm.android.devicemodule.devicemanager.constract.ToggleOptionView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant.DetectionMode;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.SensitivityInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;

public class SensitivityPresenter<T extends ToggleOptionView, F extends DeviceManagerModel2>
        extends BasePresenter2<T>
        implements ChannelActionView {
    protected F model = (F) new DeviceManagerModel();
    protected String deviceId;
    protected String channelId;
    /**
     * Set to -1 when the intent has no level. Only values 1 to 6 are treated as a preset that
     * needs no request.
     */
    protected int sensitivityLevel;
    /**
     * Decides three things: whether the option control is enabled, whether a motion-region reply's
     * stall is used directly, and whether a save goes through setChannelNo or setAccessLevel.
     */
    protected boolean hasMobileDetectAbility;
    /**
     * Compared by exact string against the intrusion and cross-line mode names. Any other value,
     * or null, falls through to the ability checks.
     */
    public String detectionMode;
    MessageHandler motionRegionTask;
    MessageHandler sensitivityTask;
    MessageHandler sensitivityModeTask;
    /**
     * Looked up in onNewIntent. hideChannelList and updateChannelCount read its COMSEN ability,
     * and hideChannelList also reads its channel id.
     */
    private DHChannel channel;

    public SensitivityPresenter(T view) {
        super(view);
    }

    /**
     * mode is the setting key ("crSens", "clSens" or "comAlarm"). It is sent with the handler
     * through the model's setDeviceNickname call.
     */
    private void requestSensitivity(String deviceId, String mode, String channel) {
        sensitivityModeTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    SensitivityInfo info = (SensitivityInfo) message.obj;
                    // An empty gear leaves the view untouched. Otherwise the gear string is parsed
                    // as a number, so "3" gives level 3, and that level is used for both the mode
                    // and the value.
                    if (!TextUtils.isEmpty(info.gear)) {
                        viewRef.get()
                                .setStatusOption(true);
                        int level = Integer.parseInt(info.gear);
                        viewRef.get()
                                .setOptionMode(level);
                        viewRef.get()
                                .setOptionValue(level);
                    }
                } else {
                    // On failure the option is marked unavailable, and arg1 is turned into a
                    // localized error text for the toast.
                    viewRef.get()
                            .setStatusOption(false);
                    viewRef.get()
                            .showToast(ErrorMessages.getErrorMessage(message.arg1, viewRef.get()
                                    .getHostContext()));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showLoading4();
            }
        };
        model.setDeviceNickname(deviceId, mode, channel, sensitivityModeTask);
    }

    private void requestMotionRegion(String deviceId, String channelId) {
        motionRegionTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (message.what == 1) {
                    MotionRegionInfo info = (MotionRegionInfo) message.obj;
                    // A null payload on success changes nothing on the view.
                    if (info != null) {
                        viewRef.get()
                                .setStatusOption(true);
                        int gear = info.getStall();
                        // With the mobile-detect ability the device's stall is shown as is.
                        // Otherwise the gear is derived, so sensitive 85 with threshold 1 gives
                        // gear 5.
                        if (!hasMobileDetectAbility) {
                            gear = computeGear(info.getSensitive(), info.getThreshold());
                        }
                        viewRef.get()
                                .setOptionMode(gear);
                        viewRef.get()
                                .setOptionValue(gear);
                    }
                } else {
                    viewRef.get()
                            .setStatusOption(false);
                    viewRef.get()
                            .showToast(ErrorMessages.getErrorMessage(message.arg1, viewRef.get()
                                    .getHostContext()));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showLoading4();
            }
        };
        // The motion-region reply is requested through the model's getDeviceMac call with this
        // handler.
        model.getDeviceMac(deviceId, channelId, motionRegionTask);
    }

    // Maps the raw sensitivity and threshold values to a gear from 1 to 5.
    private int computeGear(int sensi, int threshold) {
        int gear;
        // Both conditions must hold at each step. For example, sensi 75 with threshold 2 gives 4,
        // while sensi 75 with threshold 5 fails gear 4 and gives 3. Anything below sensi 40 or
        // above threshold 8 gives 1.
        if (sensi >= 80 && threshold <= 1) {
            gear = 5;
        } else if (sensi >= 70 && threshold <= 3) {
            gear = 4;
        } else if (sensi >= 60 && threshold <= 8) {
            // Gears 3 and 2 share the threshold limit of 8, so only sensi separates them. With
            // threshold 6, sensi 65 gives 3 and sensi 45 gives 2.
            gear = 3;
        } else if (sensi >= 40 && threshold <= 8) {
            gear = 2;
        } else {
            gear = 1;
        }
        return gear;
    }

    @Override
    public void updateChannelCount(final int level) {

        sensitivityTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                // A failure without code 3072 only shows an error toast. Success, or any reply
                // that carries 3072, goes on to read obj as a Boolean. With 3072, the resource
                // message for that code is shown first.
                if (message.what != 1 && message.arg1 != 3072) {

                    viewRef.get()
                            .showToast(ErrorMessages.getErrorMessage(message.arg1, viewRef.get()
                                    .getHostContext()));
                } else {
                    if (message.arg1 == 3072) {
                        viewRef.get()
                                .showMessage(ErrorMessages.getErrorResId(message.arg1));
                    }

                    boolean state = (Boolean) message.obj;
                    // True shows the saved toast and moves the selection to level. False shows the
                    // failed toast and leaves the selection unchanged.
                    if (state) {
                        viewRef.get()
                                .showToast(viewRef.get()
                                        .getHostContext()
                                        .getString(R.string.device_manager_save_success));
                        viewRef.get()
                                .setSelectedOption(level);
                    } else {
                        viewRef.get()
                                .showToast(viewRef.get()
                                        .getHostContext()
                                        .getString(R.string.device_manager_save_failed));
                    }
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get()
                        .hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get()
                        .showLoading4();
            }
        };
        // The mode names are tested before the COMSEN ability, so a COMSEN channel in intrusion
        // mode saves under "crSens". These literals equal the DetectionMode constant names
        // compared in hideChannelList. All three key-based paths send the level as a decimal
        // string, for example 4 as "4".
        if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals("IntrusionSensitivityMode")) {
            model.setWifiSettings(deviceId, "crSens", channelId, String.valueOf(level), sensitivityTask);
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals("CrossLineSensitivityMode")) {
            model.setWifiSettings(deviceId, "clSens", channelId, String.valueOf(level), sensitivityTask);
        } else if (channel.hasAbilityInDevice("COMSEN")) {
            model.setWifiSettings(deviceId, "comAlarm", channelId, String.valueOf(level), sensitivityTask);
        } else if (hasMobileDetectAbility) {
            model.setChannelNo(deviceId, channelId, level, sensitivityTask);
        } else {
            model.setAccessLevel(deviceId, channelId, level, sensitivityTask);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no intent or no extras the earlier values stay. Otherwise every field is
        // overwritten, and absent extras become null, -1 or false.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        deviceId = intent.getStringExtra("device_id");
        channelId = intent.getStringExtra("channel_id");
        sensitivityLevel = intent.getIntExtra("DETECTION_SENSITIVITY_LEVEL", -1);
        detectionMode = intent.getStringExtra("DETECTION_SENSITIVITY_MODE");
        hasMobileDetectAbility = intent.getBooleanExtra("HAS_MOBILE_DETECT_ABILITY", false);
        // The channel comes from the model rather than from an intent extra, so it depends on both
        // ids read just above.
        channel = model.getChannel(deviceId, channelId);
    }

    @Override
    public void hideChannelList() {
        // The enabled state is applied before any level is shown or requested, whichever branch
        // runs below.
        viewRef.get()
                .setEnableOption(hasMobileDetectAbility);
        // A preset level, for example 4, is shown directly as mode, status and value 4 with no
        // request. A value of -1 or 0 falls through to fetching.
        if (sensitivityLevel >= 1 && sensitivityLevel <= 6) {
            viewRef.get()
                    .setOptionMode(sensitivityLevel);
            viewRef.get()
                    .setStatusOption(true);
            viewRef.get()
                    .setOptionValue(sensitivityLevel);
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DetectionMode.IntrusionSensitivityMode.name())) {
            // The key-based requests pass the looked-up channel's own id rather than the channelId
            // field.
            requestSensitivity(deviceId, "crSens", channel.getChannelId());
        } else if (!TextUtils.isEmpty(detectionMode) && detectionMode.equals(DetectionMode.CrossLineSensitivityMode.name())) {
            requestSensitivity(deviceId, "clSens", channel.getChannelId());
        } else if(channel.hasAbilityInDevice("COMSEN")) {
            requestSensitivity(deviceId, "comAlarm", channel.getChannelId());
        } else {
            // The fallback covers channels with no matching mode and no COMSEN ability. The
            // motion-region reply is then converted to a gear.
            requestMotionRegion(deviceId, channelId);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the model and cancels whichever of the three handlers exist, then drops the
        // references.
        if (model != null) {
            model.release();
            model = null;
        }
        if (motionRegionTask != null) {
            motionRegionTask.cancel();
            motionRegionTask = null;
        }

        if (sensitivityTask != null) {
            sensitivityTask.cancel();
            sensitivityTask = null;
        }
        if (sensitivityModeTask != null) {
            sensitivityModeTask.cancel();
            sensitivityModeTask = null;
        }
    }

}
