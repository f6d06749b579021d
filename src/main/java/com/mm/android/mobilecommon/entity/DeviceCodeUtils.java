/*
 * Static helpers for device identifiers and capability strings. A uuid is serial, type and channel
 * joined by '$'; getSnCode takes the text before the first '$' and getChannelIndex the digits
 * after the last, so both readers depend on that layout. getAbilityFlags turns an ability string
 * into a bit mask, getDeviceType maps a short model string to a DHDevice.DeviceType through
 * ordered substring and equality tests, and the two comma-list helpers do case-insensitive
 * membership checks.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;

public class DeviceCodeUtils {
    // Maps ability names found in the string to a bit mask.
    public static int getAbilityFlags(String ability) {
        int flags = 0;
        if (ability == null) {
            return 0;
        }
        // Matching is by case-sensitive substring, so one token can set several bits: apAlarmMsg
        // also contains alarmMsg (4|256 = 260), and seniorConfigure or apConfigure also contain
        // configure (apConfigure alone gives 2|512 = 514). localVideoRecord does not set bit 8,
        // because its capital V does not match videoRecord.
        if (ability.contains("videoMonitor")) {
            flags = 1;
        }
        if (ability.contains("configure")) {
            flags |= 2;
        }
        if (ability.contains("alarmMsg")) {
            flags |= 4;
        }
        if (ability.contains("videoRecord")) {
            flags |= 8;
        }
        if (ability.contains("realtime")) {
            flags |= 16;
        }
        if (ability.contains("localVideoRecord")) {
            flags |= 32;
        }
        if (ability.contains("cloudRecordManage")) {
            flags |= 64;
        }
        if (ability.contains("seniorConfigure")) {
            flags |= 128;
        }
        if (ability.contains("apAlarmMsg")) {
            flags |= 256;
        }
        if (ability.contains("apConfigure")) {
            // Returning here gives the same result as setting bit 512 and falling through, since
            // this is the last test.
            return flags | 512;
        }
        return flags;
    }

    // Builds "snCode$type$channel".
    public static String buildUuid(String snCode, String channel, String type) {
        // Parameter order differs from the layout: type sits in the middle and channel comes last,
        // which is where getChannelIndex reads it. Null parts become the text null through string
        // concatenation.
        String uuid = snCode + "$" + type + "$" + channel;
        // Logs the built uuid at debug level under the tag TAG.
        LogUtils.debug("TAG", "uuid : " + uuid);
        return uuid;
    }

    public static String getChannelIndex(String uuid) {
        // Empty, null or $-free input returns the sentinel "-1" as a string, not a number.
        if (TextUtils.isEmpty(uuid) || !uuid.contains("$")) {
            return "-1";
        }
        // 36 is the char code of '$', so this takes everything after the last separator; for
        // "SN1$1$3" that is "3".
        String channelIndex = uuid.substring(uuid.lastIndexOf(36) + 1, uuid.length());
        // A trailing '$' (empty tail) or a non-digit tail such as "3a" also gives "-1".
        return (TextUtils.isEmpty(channelIndex) || !channelIndex.matches("\\d+")) ? "-1" : channelIndex;
    }

    public static DHDevice.DeviceType getDeviceType(String shortModel) {
        // Tests run top to bottom and the first hit wins, so their order decides the result;
        // unmatched input stays UNKNOWN.
        DHDevice.DeviceType type = DHDevice.DeviceType.UNKNOWN;
        if (shortModel == null || TextUtils.isEmpty(shortModel)) {
            return type;
        }
        // Any model containing IPC stays in this branch and falls back to plain IPC, so the later
        // checks never see it; for example "IPC-HFW1" gives IPC_HFW and "IPC-X" gives IPC.
        if (shortModel.contains("IPC")) {
            if (shortModel.contains("C15-T")) {
                return DHDevice.DeviceType.IPC_TK3;
            }
            if (shortModel.contains("TC15")) {
                return DHDevice.DeviceType.IPC_TC3;
            }
            if (shortModel.contains("KW12")) {
                return DHDevice.DeviceType.IPC_KW12W;
            }
            if (shortModel.contains("HFW")) {
                return DHDevice.DeviceType.IPC_HFW;
            }
            if (shortModel.contains("HDW")) {
                return DHDevice.DeviceType.IPC_HDW;
            }
            if (shortModel.contains("TC3")) {
                return DHDevice.DeviceType.IPC_TC3;
            }
            if (shortModel.contains("TK3")) {
                return DHDevice.DeviceType.IPC_TK3;
            }
            return DHDevice.DeviceType.IPC;
        } else if (shortModel.contains("TC3")) {
            return DHDevice.DeviceType.IPC_TC3;
        } else {
            if (shortModel.contains("TK3")) {
                return DHDevice.DeviceType.IPC_TK3;
            }
            if (shortModel.endsWith("CK1")) {
                return DHDevice.DeviceType.IPC_KW12W;
            }
            if (shortModel.endsWith("CQ1")) {
                return DHDevice.DeviceType.IPC_HFW;
            }
            if (shortModel.endsWith("CH1")) {
                return DHDevice.DeviceType.IPC_HDW;
            }
            if (shortModel.contains("DVR")) {
                return DHDevice.DeviceType.DVR;
            }
            if (shortModel.contains("NVR")) {
                return DHDevice.DeviceType.NVR;
            }
            // The exact G10 test must come before the contains-G1 test, since "G10" contains "G1"
            // and would otherwise become G1 instead of BOX.
            if (shortModel.equals("G10")) {
                return DHDevice.DeviceType.BOX;
            }
            if (shortModel.contains("G1")) {
                return DHDevice.DeviceType.G1;
            }
            if (shortModel.equals("CE-A-TK1")) {
                return DHDevice.DeviceType.IPC_TK1;
            }
            if (shortModel.startsWith("CE-C")) {
                return DHDevice.DeviceType.IPC_TC1;
            }
            if (shortModel.endsWith("TP1")) {
                return DHDevice.DeviceType.IPDOME;
            }
            if (shortModel.contains("IHG")) {
                return DHDevice.DeviceType.BOX;
            }
            if (shortModel.equals("PIR")) {
                return DHDevice.DeviceType.INFRARED_SENSOR;
            }
            if (shortModel.equals("IS")) {
                return DHDevice.DeviceType.JACK;
            }
            if (shortModel.equals("MV")) {
                return DHDevice.DeviceType.MOVE_SENSOR;
            }
            if (shortModel.equals("CameraAlarm")) {
                return DHDevice.DeviceType.CameraAlarm;
            }
            if (shortModel.equals("NVR")) {
                return DHDevice.DeviceType.NVR;
            }
            if (shortModel.equals("DVR")) {
                return DHDevice.DeviceType.DVR;
            }
            if (shortModel.contains("HCVR")) {
                return DHDevice.DeviceType.HCVR;
            }
            if ("WP2".equals(shortModel)) {
                return DHDevice.DeviceType.WP2;
            }
            if ("WP3".equals(shortModel)) {
                return DHDevice.DeviceType.WP3;
            }
            if ("WM1".equals(shortModel)) {
                return DHDevice.DeviceType.WM1;
            }
            if ("WD1".equals(shortModel)) {
                return DHDevice.DeviceType.WD1;
            }
            if ("WR1".equals(shortModel)) {
                return DHDevice.DeviceType.WR1;
            }
            if ("WE1".equals(shortModel)) {
                return DHDevice.DeviceType.WE1;
            }
            if (TextUtils.equals("CE-TC5S", shortModel)) {
                return DHDevice.DeviceType.CE_TC5S;
            }
            // Three exact models share the LOCK type.
            if (TextUtils.equals("K4S", shortModel) || TextUtils.equals("K1", shortModel) || TextUtils.equals("K6", shortModel)) {
                return DHDevice.DeviceType.LOCK;
            }
            if (TextUtils.equals("WL1", shortModel)) {
                return DHDevice.DeviceType.WL1;
            }
            if (TextUtils.equals("WS1", shortModel)) {
                return DHDevice.DeviceType.WS1;
            }
            if (TextUtils.equals("K5", shortModel)) {
                return DHDevice.DeviceType.K5;
            }
            if (TextUtils.equals("WT1", shortModel)) {
                return DHDevice.DeviceType.WT1;
            }
            if (TextUtils.equals("HY-SAM-1000-E1", shortModel)) {
                return DHDevice.DeviceType.SAM1000;
            }
            if (TextUtils.equals("HY-SA-K923-E1", shortModel)) {
                return DHDevice.DeviceType.SAK923;
            }
            if (TextUtils.equals("DH-HY-GAS-K9A-E1", shortModel)) {
                return DHDevice.DeviceType.GASK9A;
            }
            if (TextUtils.equals("TP7", shortModel)) {
                return DHDevice.DeviceType.TP7;
            }
            if ("WM2".equals(shortModel)) {
                return DHDevice.DeviceType.WM2;
            }
            if (TextUtils.equals("K8", shortModel)) {
                return DHDevice.DeviceType.K8;
            }
            return type;
        }
    }

    public static String getSnCode(String uuid) {
        if (TextUtils.isEmpty(uuid) || !uuid.contains("$")) {
            return "";
        }
        // indexOf(36) finds the first '$', so "SN1$1$3" gives "SN1"; input that is empty or lacks
        // '$' has already returned "".
        String snCode = uuid.substring(0, uuid.indexOf(36));
        LogUtils.debug("TAG", "snCode : " + snCode);
        return snCode;
    }

    public static boolean isInCommaList(String list, String value) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        // Each comma-separated item is compared whole and case-insensitively, without trimming, so
        // "a, b" does not match "b" because the item is " b". An empty or null list gives false;
        // with a non-empty list, value must be non-null.
        for (String each : list.split(",")) {
            if (value.equalsIgnoreCase(each)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the list the same way as isInCommaList, but returns true as soon as any item equals
     * any of values; "a,B" with ("x", "b") is true, and an empty values array gives false.
     */
    public static boolean containsAnyInCommaList(String list, String... values) {
        if (TextUtils.isEmpty(list)) {
            return false;
        }
        for (String each : list.split(",")) {
            for (String value : values) {
                if (value.equalsIgnoreCase(each)) {
                    return true;
                }
            }
        }
        return false;
    }
}
