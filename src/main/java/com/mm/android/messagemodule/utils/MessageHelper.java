/*
 * Static helpers for push messages: they sort alarm message codes into message categories, decide
 * whether an incoming push payload should be skipped, check whether a channel supports smart
 * detection, clear notifications and report message deletions. shouldSkip serializes the push data
 * map to JSON and passes it to isSystemMessage and isUserMessage. Those two parse the top-level
 * value the same way and compare its msgSource field with a source name. The static
 * notificationIds map is shared state that cancelAllNotifications empties along with the system
 * notifications. Other helpers read the signed-in user through ProviderRouter and device data
 * through BasicInfoCacheManager.
 */
package com.mm.android.messagemodule.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.vas.VasRights;
import com.lc.btl.util.JsonHelper;
import com.lc.message.bean.UniMessageInfo.MsgType;
import com.lc.message.util.AlarmMessageUtils;
import com.mm.android.mobilecommon.common.AppNotificationTag;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.jjevent.bean.DeleteDeviceMessageData;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.utils.VasRightUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every member declared here is static, so callers use the class directly, and the inherited
 * AlarmMessageUtils members are reached through it as well.
 */
public class MessageHelper extends AlarmMessageUtils {

    /**
     * Process-wide map of integer keys to integer notification ids. cancelAllNotifications clears
     * it whenever it cancels the app's notifications, so the map stays in step with the cleared
     * tray.
     */
    private static Map<Integer, Integer> notificationIds = new HashMap<>();

    /**
     * 判断推送数据是否应跳过处理
     */
    public static boolean shouldSkip(Map<String, String> data) {
        // Null data counts as not skippable and returns false before any parsing.
        if (data == null) {
            return false;
        }
        // The map is serialized to a JSON object string so the same parsers used for raw payloads
        // can read its msgSource entry.
        String jsonData = JsonHelper.toJson(data);
        // An empty serialization also returns false, without reaching the skip-key check.
        if (TextUtils.isEmpty(jsonData)) {
            return false;
        }
        //若为系统消息，也不做处理
        if (isSystemMessage(jsonData)) {
            // Example: data {"msgSource":"System"} serializes to an object whose msgSource matches
            // SYSTEM when case is ignored, so the payload is skipped.
            return true;
        }
        // A user-sourced payload is skipped too. Only when neither source matches does the
        // presence of a "skip" key decide, whatever its value, so {"skip":"0"} still returns true.
        if (isUserMessage(jsonData)) {
            return true;
        }
        //若为跳过的消息，则不处理
        return data.containsKey("skip");
    }

    public static void cancelAllNotifications(Context context) {
        // A null context does nothing at all, and notificationIds is left untouched.
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted, then clears the id map so both are empty
        // together.
        nm.cancelAll();
        notificationIds.clear();
    }

    /**
     * Builds a delete record from the given ids, the current time and the signed-in user's country
     * and id, and reports it as an AndroidDeleteMessageData event. No argument is checked, so null
     * ids go into the payload as they are.
     */
    public static void sendDeleteMessageEvent(String scId, String did, String cid, String evId, String logId) {
        DeleteDeviceMessageData deleteDeviceMessageData = new DeleteDeviceMessageData();
        deleteDeviceMessageData.scId = scId;
        deleteDeviceMessageData.evId = evId;
        deleteDeviceMessageData.logId = logId;
        deleteDeviceMessageData.did = did;
        deleteDeviceMessageData.cid = cid;
        // The timestamp is epoch milliseconds as a decimal string, so 1234 ms becomes "1234".
        deleteDeviceMessageData.timestamp = String.valueOf(System.currentTimeMillis());
        // Country and user id are read from the user provider at call time, not taken from the
        // arguments.
        deleteDeviceMessageData.country = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        deleteDeviceMessageData.userId = ProviderRouter.getUserProvider().getUserId();

        // Start and end times come from two separate clock reads, so they can differ by a
        // millisecond. The payload is the data object's string form, tagged "V3".
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidDeleteMessageData.type,
                System.currentTimeMillis(), System.currentTimeMillis(), deleteDeviceMessageData.toString(),"V3");
    }

    /**
     * 将消息类型编码转换为消息分类
     */
    public static MsgType toMsgType(String messageCode) {
        // Codes are compared with enum constant names, mostly ignoring case, so "DEVICESHARE"
        // matches deviceShare. The last six names in this group use equals and match only in exact
        // case. This group is tested first, so it wins over every later group.
        if (UniAlarmMessageType.cloudStorageStrategyExpire.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.apShareAdd.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.deviceShare.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.deviceShareCancel.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.deviceAuthorize.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.transferDeviceNotifyFriend.name().equalsIgnoreCase(messageCode)

                || UniAlarmMessageType.shareStrategyDueExpire.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.shareStrategyNumLessDueClear.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.shareStrategyExpireAlreadyClear.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.shareStrategyAlreadyExpire.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.userPushLimit.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.phoneAlarmTimeStrategyExpire.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.phoneAlarmNumStrategyExpire.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.cloudStorageStrategyFriendGive.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.cloudStorageStrategyOMSDevGive.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.cloudStorageStrategyOMSUserGive.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.deleteShareDevice.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.deviceDeletedSharedCancel.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.strangerAlarmStrategyExpire.name().equals(messageCode)
                || UniAlarmMessageType.humanAlarmStrategyDueExpire.name().equals(messageCode)
                || UniAlarmMessageType.unbindDevice.name().equals(messageCode)
                || UniAlarmMessageType.joinFamilySuccess.name().equals(messageCode)
                || UniAlarmMessageType.quitFamily.name().equals(messageCode)
                || UniAlarmMessageType.removeFamilyMember.name().equals(messageCode)

        ) {
            // Every code in the first group maps to the user push category.
            return MsgType.UserPushMessage;
        } else if (UniAlarmMessageType.systemMessage.name().equalsIgnoreCase(messageCode)) {
            return MsgType.SystemMessage;
        } else if (UniAlarmMessageType.security.name().equalsIgnoreCase(messageCode)) {
            return MsgType.SecurityMessage;
        } else if (UniAlarmMessageType.message.name().equalsIgnoreCase(messageCode)) {
            return MsgType.VideoMessage;
        } else if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.unknownAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.lowPower.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aShutDown.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.moveAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.noMoveAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.noZigbeeAir.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.objectMoved.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.human.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.openDoorAbnormal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.pressTheDoor.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.alarmLocal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.callBellEvent.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.callEvent.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.callNoAnswered.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.notOpenedDoor.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.hoveringAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.hijackAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.alkElec.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.litElec.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.wirelessSignal.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.electricity.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(messageCode)

                || UniAlarmMessageType.aiFaceDetect.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiAFaceCompa.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiSFaceCompa.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiHuman.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiVehDetect.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiNonVehDetect.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiPerLine.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiVehLine.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiNonVehLine.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiUnknownLine.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiPerArea.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiVehArea.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiNonVehArea.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiUnknownArea.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.gasAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.abAlarmSound.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.Home.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.Disarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.Away.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.aiFaceDetect.name().equalsIgnoreCase(messageCode)

                || UniAlarmMessageType.smdHuman.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.smdHumanAndVehicle.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.smdVehicle.name().equalsIgnoreCase(messageCode)

                || UniAlarmMessageType.storageEmpty.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.storageAbnormal.name().equalsIgnoreCase(messageCode)

                || UniAlarmMessageType.callBellEventOnlyNotify.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.leaveMessage.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.callBellEventOnlyNotify.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.fireControlHandleAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.fireControlMainPowerFault.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.fireControlBackupPowerFault.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.disconnection.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.highTemAlarm.name().equalsIgnoreCase(messageCode)
                || UniAlarmMessageType.leakElectric.name().equalsIgnoreCase(messageCode)
        ) {
            // The large second group of device, AI detection, mode, storage and call codes maps to
            // the general alarm category.
            return MsgType.GeneralAlarmMessage;

            //下面是智能识别消息
        } else if (
                UniAlarmMessageType.smartHumanAppear.name().equalsIgnoreCase(messageCode)
                        || UniAlarmMessageType.smartStrangerAppear.name().equalsIgnoreCase(messageCode)
                        || UniAlarmMessageType.smartFriendAppear.name().equalsIgnoreCase(messageCode)
        ) {
            return MsgType.GeneralAlarmMessage;
        } else if (UniAlarmMessageType.electricArcAlarm.name().equalsIgnoreCase(messageCode)) {
            return MsgType.GeneralAlarmMessage;
        } else {
            // Every remaining branch also returns GeneralAlarmMessage. Any unrecognized code,
            // including null (equalsIgnoreCase(null) is false), therefore lands in the general
            // alarm category; for example, "foo" falls through to here.
            return MsgType.GeneralAlarmMessage;
        }
    }

    /**
     * The result comes only from whether the user provider's current token has a non-zero length,
     * read fresh on each call.
     */
    public static boolean hasCachedValue() {
        // True only while a user is signed in: getUserToken gives "" otherwise, never null.
        return ProviderRouter.getUserProvider().getUserToken().length() > 0;
    }

    /**
     * Returns false for a null channel, or when the device cache has no entry for its product and
     * device ids. Otherwise it returns true if any one of the listed ability strings or
     * value-added rights is present.
     */
    public static boolean isSmartDetectSupported(BasicChannelInfo channelInfo) {
        if (channelInfo == null) {
            return false;
        }
        // Because of this cache check, a channel whose device is not cached reports no support
        // even when its abilities list detection features.
        if (BasicInfoCacheManager.INSTANCE.getBasicDevice(channelInfo.getProductId(), channelInfo.getDeviceId()) == null) {
            return false;
        }
        // Four value-added rights are checked alongside the ability strings, and any single one is
        // enough.
        VasRights vasRights = channelInfo.getVasRights();
        boolean hasHumanRight = VasRightUtils.INSTANCE.hasRight(vasRights, VasRight.VasSupportRight.RightName.human);
        boolean hasVehicleRight = VasRightUtils.INSTANCE.hasRight(vasRights, VasRight.VasSupportRight.RightName.vehicle);
        boolean hasPetRight = VasRightUtils.INSTANCE.hasRight(vasRights, VasRight.VasSupportRight.RightName.pet);
        boolean hasParcelRight = VasRightUtils.INSTANCE.hasRight(vasRights, VasRight.VasSupportRight.RightName.parcel);
        // Each flag is an exact, case-sensitive containment test on the channel's ability refs.
        // For example, refs holding only "crCar" make the method return true.
        boolean containsHeaderDetect = channelInfo.getChannelRefs().contains("HeaderDetect");
        boolean containsAiHuman = channelInfo.getChannelRefs().contains("aiHuman");
        boolean isVideoMotionDetectSupported = channelInfo.getChannelRefs().contains("e_videoMotion");
        boolean isVideoMotionSMDSupported = channelInfo.getChannelRefs().contains("P_VideoMotionSMD");
        boolean isCrossDetectMotionSupported = channelInfo.getChannelRefs().contains("crMotionDetect");
        boolean containsAiCar = channelInfo.getChannelRefs().contains("aiCar");
        boolean containsFaceDetect = channelInfo.getChannelRefs().contains("faceDetect");
        // 是否支持异常声音检测
        boolean containsAbAlarmSound = channelInfo.getChannelRefs().contains("abAlarmSound");
        // 是否支持智能 人体侦测
        boolean containsSmdHumanAppear = channelInfo.getChannelRefs().contains("smdHuman");
        // 是否支持智能 人出现/车出现/动物出现
        boolean containsCrHuman = channelInfo.getChannelRefs().contains("crHuman");
        boolean containsCrCar = channelInfo.getChannelRefs().contains("crCar");
        boolean containsCrAnimal = channelInfo.getChannelRefs().contains("crAnimal");
        boolean containsCrHuam = channelInfo.getChannelRefs().contains("clHuam");
        boolean containsClCar = channelInfo.getChannelRefs().contains("clCar");
        boolean containsCrAnmial = channelInfo.getChannelRefs().contains("clAnmial");
        // Human support needs both TimingGraphics and P_AIAlarm; either one alone does not count.
        boolean isHumanSupport = channelInfo.getChannelRefs().contains("TimingGraphics")
                && channelInfo.getChannelRefs().contains("P_AIAlarm");
        // Because && binds tighter than ||, this is true whenever P_StrangerAlarm is present, with
        // or without TimingGraphics.
        boolean isStrangerSupport = channelInfo.getChannelRefs().contains("TimingGraphics")
                && channelInfo.getChannelRefs().contains("P_StrangerAlarm")
                || channelInfo.getChannelRefs().contains("P_StrangerAlarm");
        // A plain OR of all flags: the result is false only when none of the abilities and none of
        // the four rights are present.
        return containsHeaderDetect || containsAiHuman || isVideoMotionDetectSupported
                || isVideoMotionSMDSupported || isCrossDetectMotionSupported || containsAiCar
                || containsFaceDetect || containsAbAlarmSound || containsSmdHumanAppear
                || containsCrHuman || containsCrCar || containsCrAnimal
                || containsCrHuam || containsClCar || containsCrAnmial
                || isHumanSupport || isStrangerSupport
                || hasHumanRight || hasVehicleRight || hasPetRight || hasParcelRight;
    }

    /**
     * Parses the string as a JSON value and returns true only when its payload object has a
     * msgSource equal, ignoring case, to the SYSTEM source name.
     */
    public static boolean isSystemMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        try {
            JSONObject payloadObj = null;
            // nextValue reads only the first top-level value, so the message may be either an
            // object or an array.
            Object payloadTokenObj = new JSONTokener(message).nextValue();
            if (payloadTokenObj instanceof JSONArray) { //判断是否是JSONArray
                // For an array only the first element is examined. An empty array, or a first
                // element that is not an object, throws JSONException and yields false.
                payloadObj = ((JSONArray) payloadTokenObj).getJSONObject(0);
            } else if (payloadTokenObj instanceof JSONObject) { //判断是否是JSONObject
                payloadObj = (JSONObject) payloadTokenObj;
            }
            // A missing msgSource makes getString throw, which is caught below as false. A scalar
            // top-level value leaves payloadObj null, which also gives false.
            return payloadObj != null && AppNotificationTag.MsgSourceType.SYSTEM.name().equalsIgnoreCase(payloadObj.getString("msgSource"));
        } catch (JSONException e) {

            // Every parse or lookup failure is logged and treated as not a system message.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same parse as isSystemMessage but matches the USER source name; for example,
     * [{"msgSource":"user"}] returns true.
     */
    public static boolean isUserMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        try {
            JSONObject payloadObj = null;
            Object payloadTokenObj = new JSONTokener(message).nextValue();
            if (payloadTokenObj instanceof JSONArray) { //判断是否是JSONArray
                payloadObj = ((JSONArray) payloadTokenObj).getJSONObject(0);
            } else if (payloadTokenObj instanceof JSONObject) { //判断是否是JSONObject
                payloadObj = (JSONObject) payloadTokenObj;
            }
            return payloadObj != null && AppNotificationTag.MsgSourceType.USER.name().equalsIgnoreCase(payloadObj.getString("msgSource"));
        } catch (JSONException e) {

            e.printStackTrace();
            return false;
        }
    }

}
