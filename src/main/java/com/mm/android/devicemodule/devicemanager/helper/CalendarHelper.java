package com.mm.android.devicemodule.devicemanager.helper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Time text of the device schedules ("THHmmss", e.g. "T083000" for 08:30), the province match of
 * the weather location page and the filter of the Wi-Fi password field.
 */
public class CalendarHelper {

    /** A slice's begin time, "THHmm00". */
    public static String formatBeginTime(int hour, int minute) {
        return String.format(Locale.US, "T%02d%02d00", hour, minute);
    }

    /** A slice's end time, "THHmm59": the slice runs to the end of its last minute. */
    public static String formatEndTime(int hour, int minute) {
        return String.format(Locale.US, "T%02d%02d59", hour, minute);
    }

    /**
     * Today at the hour, minute and second a schedule time names; the text is "THHmmss" or its
     * shortened forms "HHmmss" and "HHmm" (missing seconds count as 0).
     */
    public static Calendar parseTime(String time) {
        String digits = time.replace("T", "");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(digits.substring(0, 2)));
        calendar.set(Calendar.MINUTE, Integer.parseInt(digits.substring(2, 4)));
        calendar.set(Calendar.SECOND, digits.length() >= 6 ? Integer.parseInt(digits.substring(4, 6)) : 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The name of the list that the raw province name of a location fix starts with (e.g.
     * "Guangdong Province" gives "Guangdong"); the raw name itself when none matches.
     */
    public static String matchProvince(String province, List<String> names) {
        if (province == null) {
            return "";
        }
        for (String name : names) {
            if (!name.isEmpty() && province.startsWith(name)) {
                return name;
            }
        }
        return province;
    }

    /** The password text with every character a Wi-Fi password can't hold (outside printable ASCII) removed. */
    public static String filterPassword(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x20 && c <= 0x7e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
