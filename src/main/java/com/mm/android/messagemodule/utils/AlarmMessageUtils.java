/*
 * Turns alarm message data into what a message list shows: localized text, drawable resource ids,
 * and event names for newly arrived messages. The text path is getLatestMessageText, which hands a
 * channel's latest message fields to a private chain that maps an alarm type string to a string
 * resource. Two cover resolvers map alarm codes, and optionally device types, to drawables, and
 * getNewMessageEvent maps a message type string to an event name. All methods are static and keep
 * no state, and most comparisons are case-insensitive matches against enum constant names, so a
 * null input string matches no branch and falls through to that method's default.
 */
package com.mm.android.messagemodule.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.manager.MessageManager;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.saas.entity.UniAlarmMessageType;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.Arrays;

public class AlarmMessageUtils {
    /**
     * Picks text in fixed order: the message's own description, then its title, then the localized
     * unknown-alarm string. A null context or info gives the literal "error" instead of throwing.
     */
    public static String getAlarmDescription(Context context, UniAlarmMessageInfo info) {
        if (context == null || info == null) {
            return "error";
        }

        String description = info.getDescription();
        // TextUtils.isEmpty is true only for null or zero length, so a description made only of
        // spaces is still returned as it is.
        if (!TextUtils.isEmpty(description)) {
            return description;
        }

        String title = info.getTitle();
        // Reached only when the description is null or empty. An empty title also falls back to
        // the unknown-alarm text.
        return TextUtils.isEmpty(title) ? context.getResources().getString(R.string.message_msgtype_unknownalarm) : title;
    }

    /**
     * Adapts a channel's latest message to the private text mapper. Null checks happen here
     * because the mapper reads every field of info.
     */
    public static String getLatestMessageText(Context context, UniChannelLatestMessageInfo info) {
        if (context == null || info == null) {
            return "error";
        }

        // The remark is passed in the user-name position, so it fills the format argument of
        // strings such as the someone-went-home, tried-to-open and intimidated titles.
        return getAlarmMessageText(context, info.getName(), info.getAlarmMessageType(), info.getRemark(), info.getApType());
    }

    /**
     * Starts from the unknown-alarm string and overwrites it only when alarmMsgType matches a
     * known constant name ignoring case, so "ALARMPIR" and "alarmpir" both match alarmPIR. A null
     * type matches nothing because equalsIgnoreCase(null) is false.
     */
    private static String getAlarmMessageText(Context context, String deviceName, String alarmMsgType, String userName, String apType) {
        if (context == null) {
            return "error";
        }

        // This default survives for any type the chain does not list, including gasAlarm and
        // sosAlarm, which only the cover resolvers handle.
        String description = context.getString(R.string.message_msgtype_unknownalarm);
        // The next test is negated: videoMotion and mobileDetect skip the whole inner chain and
        // land on the final else, which returns the plain video-motion string.
        if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(alarmMsgType)) {
            description = context.getString(R.string.message_msgtype_alarmpir);
        } else if (!UniAlarmMessageType.videoMotion.name().equalsIgnoreCase(alarmMsgType) &&
                !UniAlarmMessageType.mobileDetect.name().equalsIgnoreCase(alarmMsgType)) {
            // Also negated: lowPower and wireLessDevLowPower both skip to the else below and share
            // the wireless-device low-power string. Every other type reaches the long chain.
            if (!UniAlarmMessageType.lowPower.name().equalsIgnoreCase(alarmMsgType) &&
                    !UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(alarmMsgType)) {
                // Each branch compares against a different constant name, so at most one
                // assignment runs.
                if (UniAlarmMessageType.moveAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_movealarm);
                } else if (UniAlarmMessageType.noMoveAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_nomovealarm);
                } else if (UniAlarmMessageType.noZigbeeAir.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_nozigbeeair);
                } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_magnetomeralarm);
                } else if (UniAlarmMessageType.objectMoved.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_objectmoved);
                } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_sensorabnormal);
                } else if (UniAlarmMessageType.human.name().equalsIgnoreCase(alarmMsgType)) {
                    // Two strings are joined directly with no separator, giving the video-motion
                    // text immediately followed by the human-detect text.
                    description = context.getString(R.string.message_msgtype_videomotion) + context.getString(R.string.message_msgtype_humandetect);
                } else if (UniAlarmMessageType.openDoorAbnormal.name().equalsIgnoreCase(alarmMsgType)) {
                    // apType is parsed into a child type. Only a Channel result selects the
                    // malicious-open title, and any other result keeps the generic abnormal-open
                    // text.
                    if (MessageManager.parseChildType(apType) == UniChannelLatestMessageInfo.ChildType.Channel) {
                        description = context.getString(R.string.message_title_malicious_open_the_door);
                    } else {
                        description = context.getString(R.string.message_msgtype_opendoorabnormal);
                    }
                } else if (UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(alarmMsgType)) {
                    if (MessageManager.parseChildType(apType) == UniChannelLatestMessageInfo.ChildType.Channel) {
                        // userName is the single format argument of the someone-went-home title.
                        // Other child types get the fixed opened-door text, which does not use the
                        // name.
                        description = context.getString(R.string.message_title_someone_gohome, userName);
                    } else {
                        description = context.getString(R.string.message_msgtype_beopeneddoor);
                    }
                } else if (UniAlarmMessageType.pressTheDoor.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_pressthedoor);
                } else if (UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_urgencyalarm);
                } else if (UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_wateralarm);
                } else if (UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_faultalarm);
                } else if (UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_checkalarm);
                } else if (UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_smokealarm);
                } else if (UniAlarmMessageType.cloudStorageStrategyExpire.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_packageexpirationcontent);
                } else if (UniAlarmMessageType.deviceShare.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_deviceshare);
                } else if (UniAlarmMessageType.apShareAdd.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_msgtype_apshare);
                } else if (UniAlarmMessageType.notOpenedDoor.name().equalsIgnoreCase(alarmMsgType)) {
                    // Unlike the two door branches above, this one ignores apType and always
                    // formats with userName.
                    description = context.getString(R.string.message_title_someone_try_to_open_the_door, userName);
                } else if (UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_opend_by_the_key);
                } else if (UniAlarmMessageType.hoveringAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_someone_wandering_outerside_the_door);
                } else if (UniAlarmMessageType.hijackAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    // Formats the intimidation title with userName, in the same way as the
                    // not-opened case.
                    description = context.getString(R.string.message_title_someone_is_intimidated, userName);
                } else if (UniAlarmMessageType.callEvent.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_call_from_someone);
                } else if (UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMsgType) ||
                        UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMsgType)) {
                    // alkElec and litElec share the equipment low-power title, which is a
                    // different resource from the lowPower string chosen further down.
                    description = context.getString(R.string.message_title_low_power_of_equipment);
                } else if (UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_electric_abnormal);
                } else if (UniAlarmMessageType.wirelessSignal.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_wireless_signal);
                } else if (UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(alarmMsgType)) {
                    description = context.getString(R.string.message_title_fire_alarm);
                } else if (UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(alarmMsgType)) {
                    // Last branch of the chain. A type that matches nothing here keeps the
                    // unknown-alarm default.
                    description = context.getString(R.string.message_title_battery_abnormal);
                }
            } else {
                // Reached only for lowPower or wireLessDevLowPower.
                description = context.getString(R.string.message_msgtype_wirelessdevlowpower);
            }
        } else {
            // Reached only for videoMotion or mobileDetect.
            description = context.getString(R.string.message_msgtype_videomotion);
        }
        return description;
    }

    /**
     * Maps an alarm code to a cover drawable and falls back to the small default cover when
     * nothing matches. pushSouce is consulted only for the three arming-state codes.
     */
    public static int getAlarmCoverResId(String code, String pushSouce) {
        int coverResourceId = R.drawable.message_module_common_defaultcover_small;
        // All battery and power-off style codes share the low-battery icon. fullOfElec, tested
        // next, gets its own full-battery icon.
        if (UniAlarmMessageType.lowPower.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.electricity.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.wireLessDevLowPower.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.alkElec.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.litElec.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.aShutDown.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_lowbattery;
        } else if (UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_mudule_message_pir_fullbattery;
        } else if (UniAlarmMessageType.moveAlarm.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.noMoveAlarm.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(code)) {
            // These PIR-group codes use the pir_alarm drawable here, while getDeviceCoverResId
            // maps the same group to cover_pir.
            coverResourceId = R.drawable.message_module_message_pir_alarm;
        } else if (UniAlarmMessageType.magnetomerAlarm.name().equalsIgnoreCase(code)) {
            // A magnetometer alarm shows the opened-door cover instead of a sensor-specific image.
            coverResourceId = R.drawable.message_module_message_cover_openddoor;
        } else if (UniAlarmMessageType.objectMoved.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_moving;
        } else if (UniAlarmMessageType.sensorAbnormal.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_dismantle;
        } else if (UniAlarmMessageType.openDoorAbnormal.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(code)) {
            // Two codes whose texts differ in getAlarmMessageText share the malicious-open cover.
            coverResourceId = R.drawable.message_module_message_cover_maliciousopen;
        } else if (UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(code)) {
            // Shares this drawable with bleLockOpenByShared at the end of the chain.
            coverResourceId = R.drawable.message_module_message_cover_open;
        } else if (UniAlarmMessageType.pressTheDoor.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_visitors;
        } else if (UniAlarmMessageType.urgencyAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_emergencyalarm;
        } else if (UniAlarmMessageType.waterAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_waterimmersion;
        } else if (UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_fault;
        } else if (UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_check;
        } else if (UniAlarmMessageType.smokeAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_smoke;
        } else if (UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_electricleakage;
        } else if (UniAlarmMessageType.wirelessSignal.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_wirelessanomay;
        } else if (UniAlarmMessageType.fireAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_firealarm;
        } else if (UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_mudule_message_pir_batteryanomay;
        } else if (UniAlarmMessageType.gasAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_gasalarm;
        } else if (UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(code)) {
            // The same telecontroller drawable is used by getDeviceCoverResId for the
            // REMOTECONTROL device type.
            coverResourceId = R.drawable.message_telecontroller_sos;
        } else if (UniAlarmMessageType.Disarm.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.Away.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.Home.name().equalsIgnoreCase(code)) {
            // "RC" means the arming state was changed from a remote control
            if ("RC".equalsIgnoreCase(pushSouce)) {
                coverResourceId = R.drawable.message_pir_remote;
            } else {
                // Any other source, including null or empty, falls here, so for example code
                // "away" with pushSouce null yields the phone icon.
                coverResourceId = R.drawable.message_pir_phone;
            }
        } else if (UniAlarmMessageType.storageEmpty.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_pir_sdpulledout;
        } else if (UniAlarmMessageType.storageAbnormal.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_pir_sdexception;
        } else if (UniAlarmMessageType.fireControlHandleAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_firecontrolhandlealarm;
        } else if (UniAlarmMessageType.fireControlMainPowerFault.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_firecontrolmainpowerfault;
        } else if (UniAlarmMessageType.fireControlBackupPowerFault.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_firecontrolbackuppowerfault;
        } else if (UniAlarmMessageType.disconnection.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_disconnection;
        } else if (UniAlarmMessageType.highTemAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_hightemalarm;
        } else if (UniAlarmMessageType.leakElectric.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_leakelectric;
        } else if (UniAlarmMessageType.electricArcAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_cover_electricarcalarm;
        }else if (UniAlarmMessageType.bleLockOpenByShared.name().equalsIgnoreCase(code)) {
            // A shared-BLE-lock open uses the same open-door cover as beOpenedDoor.
            coverResourceId = R.drawable.message_module_message_cover_open;
        }
        // Still the default cover if no branch matched, for example when code is null.
        return coverResourceId;
    }

    /**
     * Resolves in two stages: a code-based pick from a smaller set of codes, then an override when
     * type names a known device. Example: code "lowPower" with an empty type gives the low-battery
     * icon, while the same code with a recognised type gives that device's cover.
     */
    public static int getDeviceCoverResId(String code, String type) {
        int coverResourceId = R.drawable.message_module_common_defaultcover_small;
        // This code set is narrower than in getAlarmCoverResId: electricity, alkElec, litElec and
        // wireLessDevLowPower are missing here and get the default cover.
        if (UniAlarmMessageType.lowPower.name().equalsIgnoreCase(code) ||
                UniAlarmMessageType.aShutDown.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_pir_lowbattery;
        } else if (UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_mudule_message_pir_fullbattery;
        } else if (UniAlarmMessageType.alarmPIR.name().equalsIgnoreCase(code) ||
                UniAlarmMessageType.moveAlarm.name().equalsIgnoreCase(code) ||
                UniAlarmMessageType.noMoveAlarm.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_pir;
        }else if (UniAlarmMessageType.bleLockOpenByShared.name().equalsIgnoreCase(code)) {
            coverResourceId = R.drawable.message_module_message_cover_open;
        }
        // A null or empty type ends the lookup with the code-based result alone.
        if (TextUtils.isEmpty(type)) {
            return coverResourceId;
        }
        // In each pair the first constant's string is compared case-sensitively with equals and
        // the second with equalsIgnoreCase, so only the second tolerates a difference in letter
        // case.
        if (DHDevice.DeviceType.WD1.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.MAGNETOMER.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wd1;
        } else if (DHDevice.DeviceType.WM1.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.WM2.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.MOBILESENSOR.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wm1;
        } else if (DHDevice.DeviceType.WP2.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.DEFENCE.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wp2;
        } else if (DHDevice.DeviceType.WP3.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.CURTAINSENSOR.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wp3;
        } else if (DHDevice.DeviceType.WE1.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.URGENCYBUTTON.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_we1;
        } else if (Arrays.asList(DHDevice.DeviceType.LOCK.getDeviceTypeStr().split(",")).contains(type) ||
                DHDevice.DeviceType.SMARTLOCK.getDeviceTypeStr().equalsIgnoreCase(type)) {
            // Reached when type equals one comma-separated piece of the LOCK type string exactly,
            // with no trimming and case-sensitively, or equals the SMARTLOCK string ignoring case.
            // For a hypothetical string "X,Y", "Y" would match but " Y" would not.
            coverResourceId = R.drawable.message_module_message_cover_lock;
        } else if (DHDevice.DeviceType.GASSENSOR.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wg1;
        } else if (DHDevice.DeviceType.WL1.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.WATERDETECTOR.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_wl1;
        } else if (DHDevice.DeviceType.WS1.getDeviceTypeStr().equals(type) ||
                DHDevice.DeviceType.SMOKEDETECTOR.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_ws1;
        } else if (DHDevice.DeviceType.SAK923.getDeviceTypeStr().equalsIgnoreCase(type)) {
            // From here on, each device type is compared with equalsIgnoreCase alone.
            coverResourceId = R.drawable.message_module_message_cover_firedetector;
        } else if (DHDevice.DeviceType.GASK9A.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_module_message_cover_detector;
        } else if (DHDevice.DeviceType.REMOTECONTROL.getDeviceTypeStr().equalsIgnoreCase(type)) {
            // Remote controls reuse the SOS drawable that getAlarmCoverResId gives the sosAlarm
            // code.
            coverResourceId = R.drawable.message_telecontroller_sos;
        } else if (DHDevice.DeviceType.ALARMBELL.getDeviceTypeStr().equalsIgnoreCase(type)) {
            // Alarm bells use the dismantle cover, the same one getAlarmCoverResId gives
            // sensorAbnormal.
            coverResourceId = R.drawable.message_module_message_cover_dismantle;
        } else if (DHDevice.DeviceType.wirelessAlarmHost.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_wirelessalarmhost;
        } else if (DHDevice.DeviceType.fPSmokingSensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_smokefiredetector;
        } else if (DHDevice.DeviceType.fPTempSensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_temperaturefiredetector;
        } else if (DHDevice.DeviceType.fPCH4Sensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_combustiblegasdetector;
        } else if (DHDevice.DeviceType.fPSoundLightAlarm.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_soundlightalarm;
        } else if (DHDevice.DeviceType.handleAlarmButton.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_handlealarmbutton;
        } else if (DHDevice.DeviceType.intelliElecMonitorDev.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_intellielecmonitordev;
        } else if (DHDevice.DeviceType.surplusElectricitySensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_surpluselectricitysensor;
        } else if (DHDevice.DeviceType.temperatureSensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_temperaturesensor;
        } else if (DHDevice.DeviceType.electricitySensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_electricitysensor;
        } else if (DHDevice.DeviceType.faultElectricArcSensor.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_faultelectricarcsensor;
        } else if (DHDevice.DeviceType.imageTypeSmokeDetector.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_imagetypesmokedetector;
        } else if (DHDevice.DeviceType.flameRecognitionCamera.getDeviceTypeStr().equalsIgnoreCase(type)) {
            coverResourceId = R.drawable.message_cover_flamerecognitioncamera;
        }
        // A non-empty type that matches no device keeps whatever the code stage chose.
        return coverResourceId;
    }

    /**
     * MessageHelper.toMsgType can return null, and every enum test guards for that. The alarm
     * event is the default and is kept for GeneralAlarmMessage and BleAlarmMessage. Types tested
     * later are reached only when earlier tests fail, so if a string also converts to IotMessage,
     * the raw-string checks for system, video and unbind messages win first.
     */
    public static String getNewMessageEvent(String msgType) {
        UniMessageInfo.MsgType type = MessageHelper.toMsgType(msgType);
        String event = "event_message_new_alarm_message";
        // Compares ordinals, which for constants of one enum gives the same result as comparing
        // the constants directly.
        if (type == null || type.ordinal() != UniMessageInfo.MsgType.GeneralAlarmMessage.ordinal()) {
            if (type != null && type.ordinal() == UniMessageInfo.MsgType.UserPushMessage.ordinal()) {
                // For example, a string that converts to UserPushMessage yields the
                // personal-message event.
                event = "event_message_new_personal_message";
            } else if (type != null && type.ordinal() == UniMessageInfo.MsgType.SecurityMessage.ordinal()) {
                event = "event_message_new_security_message";
            } else if (UniAlarmMessageType.systemMessage.name().equalsIgnoreCase(msgType)) {
                // These three tests look at the raw msgType string, not the converted type, so
                // they also apply when toMsgType returned null.
                event = "event_message_new_system_message";
            } else if (UniAlarmMessageType.message.name().equalsIgnoreCase(msgType)) {
                event = "event_message_new_video_message";
            } else if (UniAlarmMessageType.applyUnbindDevice.name().equalsIgnoreCase(msgType)) {
                event = "event_message_new_unbind_message";
            } else if (type != null && type.ordinal() == UniMessageInfo.MsgType.IotMessage.ordinal()) {
                // The converted type decides here, and only after the three raw-string tests have
                // failed.
                event = "event_message_new_iot_message";
            } else if (type == null || type.ordinal() != UniMessageInfo.MsgType.BleAlarmMessage.ordinal()) {
                // BLE alarm messages keep the alarm message event
                event = "";
            }
        }
        // Callers may receive an empty string, meaning no event name matched. This happens for a
        // null converted type that also misses the three string checks.
        return event;
    }
}
