/*
 * Static helpers for the lock module: city lookup in CityHelper's cloud city list, comparison of a
 * city's time zone and summer-time window with what a lock reports, text formatting of UTC offsets
 * and timestamps, clipboard copying and character filtering. fetchCityList sets the shared
 * CityHelper flag sourceFromCloud to true and clearCloudSourceFlag sets it back to false.
 * findCityById goes through fetchCityList, so any lookup leaves the flag set until it is cleared.
 */
package com.mm.android.blelockmodule.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mm.android.blelockmodule.entity.bleEntity.BleSummerTimeRspInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class BleUtils {

    public static void clearCloudSourceFlag() {
        CityHelper.getHelper().sourceFromCloud = false;
    }

    /**
     * Sets the flag and hands back CityHelper's cloudCityList itself, which may be null;
     * findCityById copes with that null.
     */
    public static List<CityHelper.City> fetchCityList(@NonNull Context context) {
        CityHelper.getHelper().sourceFromCloud = true;
        return CityHelper.getHelper().cloudCityList;
    }

    /**
     * Returns true at the first of zone index, begin time or end time that differs from the lock's
     * values, and false only when all three match. For example, the same index and begin time with
     * end times 1 and 2 give true.
     */
    public static boolean isTimeZoneDifferent(@NonNull CityHelper.City cityInfo, long beginTime, long endTime,
                                              @NonNull BleSummerTimeRspInfo summerTimeRspInfo) {
        LogUtils.log("compareHasDiff - cityInfo: " + cityInfo.toString() + " summerTimeRspInfo: " + summerTimeRspInfo.toString() + " beginTime: " + beginTime + " endTime: " + endTime);
        if (cityInfo.timeZoneIndex != summerTimeRspInfo.timeZoneIndex) {
            return true;
        }
        if (beginTime != summerTimeRspInfo.beginTime)
            return true;
        if (endTime != summerTimeRspInfo.endTime)
            return true;
        return false;
    }

    /**
     * Linear scan where the first city with a matching areaId wins. Returns null when the list is
     * null or no city matches. As a side effect it sets sourceFromCloud through fetchCityList.
     */
    public static CityHelper.City findCityById(@NonNull Context context, int id) {
        List<CityHelper.City> zoneList = BleUtils.fetchCityList(context);
        LogUtils.log("getCityTimeZone - SummerTime", "bleTest zoneList: " + (zoneList != null ? zoneList.size() : "null"));
        if (zoneList == null) {
            return null;
        }
        for (CityHelper.City cityInfo : zoneList) {
            if (cityInfo.areaId == id) {
                LogUtils.log("getCityTimeZone - SummerTime", "bleTest item cityInfo: " + cityInfo.toString());
                return cityInfo;
            }
        }
        LogUtils.log("getCityTimeZone - SummerTime", "bleTest cityInfo: " + ("null"));
        return null;
    }

    /**
     * The sign comes first, then the whole hours padded to two digits, then the minutes. For 5.5,
     * intPart is 5, giving "05", and the fraction 0.5 gives "30", so the result is "UTC+05:30".
     * For -3.75 the result is "UTC-03:45".
     */
    public static String formatUtcOffset(float utcOffset) {
        if (utcOffset == 0) {
            return "UTC+00:00";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("UTC");
        if (utcOffset < 0) {
            sb.append("-");
        } else {
            sb.append("+");
        }
        float absOffset = Math.abs(utcOffset);
        int intPart = (int) absOffset;
        float fractionPart = absOffset - intPart;

        if (intPart < 10) {
            sb.append("0" + intPart);
        } else {
            sb.append(intPart);
        }

        sb.append(":");
        if (fractionPart == 0) {
            sb.append("00");
        } else {
            // The fraction times 600 is in tenths of a minute. For 0.5 that is 300, which is above
            // 99, so it is divided by 10 to give 30. For 0.75 it is 450, giving 45.
            int minute = (int) (fractionPart * 60 * 10);//保留一位
            if (minute < 10) {
                sb.append("0" + minute);
            } else if (minute > 99) {
                sb.append(minute / 10);
            } else {
                sb.append(minute);
            }
        }
        return sb.toString();
    }

    /**
     * Any exception, such as a missing clipboard service, is caught and gives false. True means
     * setPrimaryClip returned without throwing.
     */
    public static boolean copyToClipboard(@NonNull Context context, @NonNull String msg) {
        try {
            ClipboardManager clipboardManager = ((ClipboardManager) context.getSystemService("clipboard"));
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Example App",
                    msg));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Zero gives the text "0" rather than a date. Otherwise the default zone's raw offset, which
     * leaves out daylight saving, is subtracted before formatting in that same zone. The printed
     * wall-clock time is therefore shifted back by that offset; in a UTC+8 zone, 08:00 local
     * prints as 00:00.
     */
    public static String formatTimestamp(long timestamp) {
        if (timestamp == 0) {
            return "0";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp - calendar.getTimeZone().getRawOffset());
        return sdf.format(calendar.getTime());
    }

    /**
     * Each character is tested alone and kept only if it is an ASCII letter or digit, a hyphen, an
     * underscore, '@', whitespace or in the CJK range U+4E00 to U+9FA5. For example, "a#b c"
     * becomes "ab c". Null or empty input is returned unchanged.
     */
    public static String stripInvalidChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            String ch = text.substring(i, ++i);
            String allowedPattern = "^[a-zA-Z0-9\\-\u4e00-\u9fa5\\_\\@\\s]+";
            if (ch.matches(allowedPattern))
                sb.append(ch);
        }
        return sb.toString();
    }

    public static int cachedCount;
    public static String cachedText;
}
