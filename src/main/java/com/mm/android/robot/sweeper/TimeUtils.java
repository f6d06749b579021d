/*
 * Formats cleaning schedules: repeat days become localized weekday text, and hour-minute times are
 * handled in a zone given as a whole-hour GMT offset. formatTime and secondsUntil both build a
 * GMT+n or GMT-n zone id and work in seconds. They format or parse today's date in that zone to
 * find its midnight.
 */
package com.mm.android.robot.sweeper;

import android.content.Context;

import com.mm.android.robot.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeUtils {

    public static String formatRepeatDays(Context context, List<Integer> days) {
        // A null context gives an empty string, since no resource can be read without it.
        if (context == null) {
            return "";
        }
        // No days means a one-time schedule, and any list of exactly 7 entries reads as every day
        // without checking which days they are.
        if (days == null || days.size() == 0) {
            return context.getString(R.string.sweeper_clean_repeat_once);
        }
        if (days.size() == 7) {
            return context.getString(R.string.sweeper_clean_repeat_every_day);
        }
        StringBuilder strBuilder = new StringBuilder();
        // Days run from 0 for Sunday to 6 for Saturday. An unknown value adds only a separator,
        // and the final deleteCharAt drops the trailing space, so 1 and 3 give the Monday and
        // Wednesday strings joined by one space.
        for (int day : days) {
            if (day == 1) { // MONDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Mon));
            } else if (day == 2) {  // TUESDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Tues));
            } else if (day == 3) {  // WEDNESDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Wed));
            } else if (day == 4) {  // THURSDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Thur));
            } else if (day == 5) {  // FRIDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Fri));
            } else if (day == 6) {  // SATURDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Sat));
            } else if (day == 0) {  // SUNDAY
                strBuilder.append(context.getString(R.string.sweeper_clean_repeat_Sun));
            }
            strBuilder.append(" ");
        }
        strBuilder.deleteCharAt(strBuilder.length() - 1);
        return strBuilder.toString();
    }

    public static String formatTime(int timezone, long timestamp) {
        String gmt = "GMT" + (timezone < 0 ? "" : "+") + timezone;
        TimeZone timeZone = TimeZone.getTimeZone(gmt);

        SimpleDateFormat formatterDay = new SimpleDateFormat("yyyy-MM-dd");
        formatterDay.setTimeZone(timeZone);

        SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
        formatterTime.setTimeZone(timeZone);

        // Values above 86400 are read as epoch seconds. Smaller ones, including 86400, are read as
        // seconds after today's midnight in the zone, so timezone 8 and 32400 give 09:00.
        if (timestamp > 24 * 3600) {
            return formatterTime.format(timestamp * 1000);
        }

        try {
            // Formatting the current instant as a day and parsing it back yields that zone's
            // midnight in epoch milliseconds.
            Date curDate = formatterDay.parse(formatterDay.format(System.currentTimeMillis()));
            return formatterTime.format((curDate.getTime() / 1000 + timestamp) * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long secondsUntil(int timezone, String time, boolean todayOrTomorrow) {
        String gmt = "GMT" + (timezone < 0 ? "" : "+") + timezone;
        TimeZone timeZone = TimeZone.getTimeZone(gmt);

        SimpleDateFormat formatterDay = new SimpleDateFormat("yyyy-MM-dd");
        formatterDay.setTimeZone(timeZone);
        SimpleDateFormat formatterFull = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatterFull.setTimeZone(timeZone);

        String curSdfDay = formatterDay.format(System.currentTimeMillis());
        String requestHm = curSdfDay + " " + time;
        // With todayOrTomorrow set, the result is an absolute epoch second for the next occurrence
        // of time. It moves a day ahead when that time has already passed, so at 10:00 the time
        // 09:30 gives tomorrow's 09:30.
        if (todayOrTomorrow) {
            try {
                long alarmTime = formatterFull.parse(requestHm).getTime() / 1000;
                long currentTime = System.currentTimeMillis();
                if (alarmTime < currentTime / 1000) {
                    alarmTime += 24 * 3600;
                }
                return alarmTime;
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        } else {
            // Otherwise the result is seconds from midnight, so 09:30 gives 34200; a parse failure
            // in either branch returns 0.
            long curOzoTime;
            long alarmOalarmTime;
            try {
                Date curDate = formatterDay.parse(curSdfDay);
                curOzoTime = curDate.getTime() / 1000;
                Date requestDate = formatterFull.parse(requestHm);
                alarmOalarmTime = requestDate.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
            return alarmOalarmTime - curOzoTime;
        }
    }
}
