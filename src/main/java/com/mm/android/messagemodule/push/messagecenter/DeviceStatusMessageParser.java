/*
 * Applies device-status pushes to stored device state and posts change events, and it returns null
 * on every path. The message source decides whether msgChannelId is a numeric channel or an
 * accessory id. Dispatch is on msgType, case-insensitively: camera close or open, adapter and
 * battery power, power-saving entry or exit, door-sensor open or close, and shared-device function
 * changes. Unmatched types change nothing, and JSON or number errors are logged and drop the
 * message.
 */
package com.mm.android.messagemodule.push.messagecenter;

import android.content.Context;
import android.os.Bundle;

import com.lc.message.bean.UniMessageInfo;
import com.mm.android.messagemodule.event.DeviceChannelEvent;
import com.mm.android.mobilecommon.common.AppNotificationTag;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.BundleEvent;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatusMessageParser extends BaseMessageParser {
    /**
     * Shared instance created by double-checked locking in getInstance; volatile guarantees safe
     * publication across threads.
     */
    private static volatile DeviceStatusMessageParser mStatusMessageParser;

    public static DeviceStatusMessageParser getInstance() {
        if (mStatusMessageParser == null) {
            synchronized (DeviceStatusMessageParser.class) {
                if (mStatusMessageParser == null) {
                    mStatusMessageParser = new DeviceStatusMessageParser();
                }
            }
        }
        return mStatusMessageParser;
    }

    @Override
    public UniMessageInfo parse(Context context, String jsonStr) {
        try {
            final JSONObject jsonObj = new JSONObject(jsonStr);
            // optString returns an empty string when msgSource is absent, so such a message is
            // treated as non-accessory.
            boolean isApMessage = AppNotificationTag.MsgSourceType.AP.name().equalsIgnoreCase(jsonObj.optString("msgSource"));
            // Missing fields fall back to empty strings and channel 0, so later updates still run
            // with those defaults.
            String msgType = "";
            if (jsonObj.has("msgType")) {
                msgType = jsonObj.getString("msgType");
            }
            String deviceId = "";
            if (jsonObj.has("msgDeviceId")) {
                deviceId = jsonObj.getString("msgDeviceId");
            }
            int channelId = 0;
            String apId = "";
            // for accessory messages the channel id field carries the accessory id
            if (jsonObj.has("msgChannelId")) {
                if (!isApMessage) {
                    // Non-numeric text throws NumberFormatException, which is caught below and
                    // drops the message.
                    channelId = Integer.parseInt(jsonObj.getString("msgChannelId"));
                } else {
                    apId = jsonObj.getString("msgChannelId");
                }
            }

            // Each camera branch stores a camera status for the channel and then posts the close
            // state, with true for closeCamera and false for openCamera.
            if (UniAlarmMessageType.closeCamera.name().equalsIgnoreCase(msgType)) {
                ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, String.valueOf(channelId), DHChannel.CameraStatus.on.name());
                EventPoster.postCameraCloseState(deviceId, channelId, true, context);
            } else if (UniAlarmMessageType.openCamera.name().equalsIgnoreCase(msgType)) {
                ProviderRouter.getDeviceManagerApi().updateCameraStatus(deviceId, String.valueOf(channelId), DHChannel.CameraStatus.off.name());
                EventPoster.postCameraCloseState(deviceId, channelId, false, context);
            } else if (UniAlarmMessageType.adapter.name().equalsIgnoreCase(msgType) ||
                    UniAlarmMessageType.battery.name().equalsIgnoreCase(msgType) ||
                    UniAlarmMessageType.batteryAdapter.name().equalsIgnoreCase(msgType)) {
                // Status stays 0 when msgRemark is absent or non-numeric; the inner catch keeps a
                // bad remark from dropping the whole message, unlike a bad channel id.
                int status = 0;
                if (jsonObj.has("msgRemark")) {
                    try {
                        status = Integer.parseInt(jsonObj.getString("msgRemark"));
                    } catch (NumberFormatException e) {
                        LogUtils.error("29217", "parseMessage(DeviceStatusMessageCenter.java)------->>" + e.toString());
                    }
                }
                // For channel -1 the msgType text, e.g. "battery", is passed in the slot that
                // otherwise holds the channel id string.
                if (channelId == -1) {
                    ProviderRouter.getDeviceManagerApi().updateElectric(deviceId, msgType, String.valueOf(status), "", "", "");
                } else {
                    ProviderRouter.getDeviceManagerApi().updateElectric(deviceId, String.valueOf(channelId), String.valueOf(status), "", "", "");
                }
                // The event carries the int channel id as parsed, -1 included.
                Bundle bundle = new Bundle();
                bundle.putString("msgDeviceId", deviceId);
                bundle.putInt("msgChannelId", channelId);
                DeviceChannelEvent busEvent = new DeviceChannelEvent(CommonConstants.EVENT_DEVICE_BATTERY_CHANGED, bundle);
                EventBus.getDefault().post(busEvent);
            } else if (UniAlarmMessageType.powerSavedOut.name().equalsIgnoreCase(msgType) ||
                    UniAlarmMessageType.powerSavedIn.name().equalsIgnoreCase(msgType)) {
                // getString throws JSONException when state is absent, so neither the power-state
                // update nor the event happens.
                String state = jsonObj.getString("state");
                ProviderRouter.getDeviceManagerApi().updatePowerState(deviceId, state);
                Bundle bundle = new Bundle();
                bundle.putString("msgDeviceId", deviceId);
                BundleEvent busEvent = new BundleEvent(CommonConstants.EVENT_DEVICE_POWER_SAVE_CHANGED, bundle);
                EventBus.getDefault().post(busEvent);

            } else if (UniAlarmMessageType.opendoormagnetic.name().equalsIgnoreCase(msgType) ||
                    UniAlarmMessageType.closedoormagnetic.name().equalsIgnoreCase(msgType)) {
                // The accessory id is used as the target; for a non-accessory message it is the
                // empty default.
                ProviderRouter.getDeviceManagerApi().updateDoorStatus(deviceId, apId, (UniAlarmMessageType.opendoormagnetic.name().equalsIgnoreCase(msgType) ?
                        DHAp.DoorStatus.open : DHAp.DoorStatus.close).name());
            } else if (UniAlarmMessageType.modifyShareDeviceFunctions.name().equalsIgnoreCase(msgType)) {
                if (jsonObj.has("templateParam")) {
                    // getJSONObject requires templateParam to be a JSON object; any other value
                    // throws JSONException and the share update is skipped.
                    JSONObject templateParamObject = jsonObj.getJSONObject("templateParam");
                    if (templateParamObject.has("functions")) {
                        String functions = templateParamObject.getString("functions");
                        LogUtils.debug("29217", "parseMessage(DeviceStatusMessageCenter.java:101)------->>" + functions);
                        ProviderRouter.getDeviceManagerApi().updateShareFunctions(deviceId, functions);
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            LogUtils.error("29217", "parseMessage(DeviceStatusMessageCenter.java:107)------->>" + e.toString());
        }
        // Status messages are applied here and never returned as displayable messages.
        return null;
    }
}
