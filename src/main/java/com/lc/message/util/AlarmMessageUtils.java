/*
 * Static helpers for alarm messages: bit flags in a message's queryFlag, a process-wide set of
 * cached message type names, day-range strings, and type checks by case-insensitive name match
 * against UniAlarmMessageType. Per-type expiry times are kept in KvStore. The type checks share no
 * state; only the type set and the KvStore entries persist between calls. updateExpire writes the
 * value that isExpired later compares against.
 */
package com.lc.message.util;

import android.content.Context;

import com.lc.btl.date.DateUtils;
import com.lc.btl.util.KvStore;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lc.message.bean.UniMessageInfo;
import com.lc.message.constants.UniAlarmMessageType;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AlarmMessageUtils {
    /**
     * Used as a set: the key is a MsgType name and the value is always 1.
     */
    private static final Map<String, Integer> typeMap = new HashMap<>();

    /**
     * Sets bit 1 of queryFlag and keeps the other bits. Example: flag 2 becomes 3. A null message
     * is ignored.
     */
    public static void markRead(UniAlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) {
            return;
        }
        int flag = alarmMessageInfo.getQueryFlag();
        flag = flag | 1;
        alarmMessageInfo.setQueryFlag(flag);
    }

    /**
     * Adding the same type again overwrites its entry, so cacheSize counts distinct type names.
     */
    public static void cacheType(UniMessageInfo.MsgType msgType) {
        if (msgType == null) {
            return;
        }
        if (typeMap == null) {
            return;
        }
        typeMap.put(msgType.name(), 1);
    }

    /**
     * Sets bit 2 of queryFlag and keeps the other bits. Example: flag 1 becomes 3.
     */
    public static void markFlagged(UniAlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) {
            return;
        }
        int flag = alarmMessageInfo.getQueryFlag();
        flag = flag | 2;
        alarmMessageInfo.setQueryFlag(flag);
    }


    public static void clearFlagged(UniAlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) {
            return;
        }
        int flag = alarmMessageInfo.getQueryFlag();
        flag = flag & 2;
        alarmMessageInfo.setQueryFlag(flag);
    }

    public static void clearRead(UniAlarmMessageInfo alarmMessageInfo) {
        if (alarmMessageInfo == null) {
            return;
        }
        int flag = alarmMessageInfo.getQueryFlag();
        flag = flag & 1;
        alarmMessageInfo.setQueryFlag(flag);
    }

    public static void clearCache() {
        if (typeMap == null) {
            return;
        }
        typeMap.clear();
    }

    public static int cacheSize() {
        if (typeMap == null) {
            return 0;
        } else {
            return typeMap.size();
        }
    }

    /**
     * Builds the start and end strings of the calendar day that holds date, or of today when date
     * is null, in the default time zone. Example: any time on a day gives yyyy-MM-dd 00:00:00 and
     * yyyy-MM-dd 23:59:59. Milliseconds stay set, but the pattern drops them.
     */
    public static String[] dayRange(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        Date dateStart = calendar.getTime();
        calendar.set(year, month, day, 23, 59, 59);
        Date dateEnd = calendar.getTime();
        String timeStart = DateUtils.formatDate(dateStart, "yyyy-MM-dd HH:mm:ss");
        String timeEnd = DateUtils.formatDate(dateEnd, "yyyy-MM-dd HH:mm:ss");
        return new String[]{timeStart, timeEnd};
    }

    /**
     * Returns false for the door-opened, fault, battery, electric, check, storage and power-saved
     * types, and true for everything else. That includes null, because equalsIgnoreCase(null) is
     * false. The checks are chained with &&, so the first match fixes the result.
     */
    public static boolean isPushable(String msgType) {
        boolean pushable;
        pushable = !(UniAlarmMessageType.beOpenedDoor.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.engineOpenedDoor.name().equalsIgnoreCase(msgType));
        pushable = pushable && !(UniAlarmMessageType.faultAlarm.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.batteryAbnormal.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.electricAbnormal.name().equalsIgnoreCase(msgType));
        pushable = pushable && !UniAlarmMessageType.checkAlarm.name().equalsIgnoreCase(msgType);
        pushable = pushable && !isStorageAlarm(msgType);
        pushable = pushable && !(UniAlarmMessageType.powerSavedOut.name().equalsIgnoreCase(msgType)
                || UniAlarmMessageType.powerSavedIn.name().equalsIgnoreCase(msgType));
        return pushable;
    }

    /**
     * Also true for the Home, Away and Disarm arming types, through isArmingType.
     */
    public static boolean isElectricAlarm(String alarmMessageType) {
        return UniAlarmMessageType.alkElec.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.litElec.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.fullOfElec.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.electricity.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.lowPower.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.aShutDown.name().equalsIgnoreCase(alarmMessageType)
                || isArmingType(alarmMessageType);
    }

    /**
     * True when time is strictly later than the value stored under msgType by updateExpire. An
     * equal value counts as not expired.
     */
    public static boolean isExpired(String msgType, long time, Context context) {
        long expire = KvStore.getCompatInstance(context).getLong(msgType);
        return (time > expire);
    }

    public static boolean isArmingType(String type) {
        return UniAlarmMessageType.Home.name().equalsIgnoreCase(type)
                || UniAlarmMessageType.Away.name().equalsIgnoreCase(type)
                || UniAlarmMessageType.Disarm.name().equalsIgnoreCase(type);
    }

    /**
     * Matches by name ignoring case; the message must not be null.
     */
    public static boolean isBleSharedOpen(UniAlarmMessageInfo alarmMessageInfo) {
        return UniAlarmMessageType.bleLockOpenByShared.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType());
    }

    public static boolean isSosAlarm(UniAlarmMessageInfo alarmMessageInfo) {
        return UniAlarmMessageType.sosAlarm.name().equalsIgnoreCase(alarmMessageInfo.getAlarmMessageType());
    }

    public static boolean isStorageAlarm(String alarmMessageType) {
        return UniAlarmMessageType.storageAbnormal.name().equalsIgnoreCase(alarmMessageType)
                || UniAlarmMessageType.storageEmpty.name().equalsIgnoreCase(alarmMessageType);
    }

    /**
     * Removing a type that was never cached changes nothing.
     */
    public static void removeCachedType(UniMessageInfo.MsgType msgType) {
        if (msgType == null) {
            return;
        }
        if (typeMap == null) {
            return;
        }
        typeMap.remove(msgType.name());
    }

    /**
     * Stores time under the msgType key, replacing any earlier value, for isExpired to read.
     */
    public static void updateExpire(String msgType, long time, Context context) {
        KvStore newStore = KvStore.getCompatInstance(context);
        newStore.putLong(msgType, time);
    }
}
