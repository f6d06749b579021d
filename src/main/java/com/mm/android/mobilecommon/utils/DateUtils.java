/*
 * Static helpers that convert between epoch milliseconds, Date, Calendar, formatted strings and
 * the NET_TIME struct, plus a text encoding of monthly recurring rules. Most string work goes
 * through createUsFormat, so digits and month names do not depend on the device language; the
 * ...Local variants, formatUnixSeconds and formatTimestampString use the default locale instead.
 * Zone math reads the default zone on every call, using either its raw offset or zone plus DST
 * from getZoneAndDstOffset, which addZoneOffset and subtractZoneOffset apply to HH:mm strings.
 * SimpleDateFormat parse failures are printed and replaced by a fallback (the input, the current
 * time, 0 or an empty string) instead of being thrown.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
	private static final String[] monthNames = (new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
	/**
	 * Index i stands for the (i+1)th occurrence in a month, except "last", which both rule
	 * converters handle separately as -1.
	 */
	private static final String[] ordinalNames = (new String[]{"1st", "2nd", "3rd", "4th", "last"});
	/**
	 * Monday comes first; the rule code numbers Mon to Sat as 1 to 6 and Sun as 0, so array
	 * position and code differ only for Sunday.
	 */
	private static final String[] weekdayNames = (new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"});

	public static String formatMonthDay(long dateMillis) {
		Date date = new Date(dateMillis);
		// Two-digit month and day joined by an underscore, read in the default time zone.
		SimpleDateFormat format = createUsFormat("MM_dd");
		return format.format(date);
	}

	/**
	 * Labels a moment relative to local midnight today: at or after midnight gives the today
	 * string, up to 86,400 seconds earlier gives the yesterday string, older moments in the
	 * current year give MM/dd and anything else gives yy/MM/dd. Example: a dateMillis 90,000,000
	 * ms before midnight gives difSec 90,000, which is past one day, so a date format is used.
	 */
	public static String formatRelativeDate(Context context, long dateMillis) {
		SimpleDateFormat format = createUsFormat("yy/MM/dd");
		SimpleDateFormat format2 = createUsFormat("MM/dd");
		SimpleDateFormat format3 = createUsFormat("yyyy");
		// 1. 推断当前日期和前几日
		Calendar calendar = Calendar.getInstance();
		String yearStr = String.valueOf(calendar.get(Calendar.YEAR));
		String monthStr = String.valueOf(calendar.get(Calendar.MONTH)+1);
		// Pads month and day to two digits so the string reads as yyyy-MM-dd 00:00:00, which
		// Timestamp.valueOf takes as midnight in the default time zone.
		monthStr = monthStr.length()==1?"0"+monthStr:monthStr;
		String dayStr = String.valueOf(calendar.get(Calendar.DATE));
		dayStr = dayStr.length()==1?"0"+dayStr:dayStr;
		String date = yearStr+"-"+monthStr+"-"+dayStr+" 00:00:00";
		Timestamp todayTs = Timestamp.valueOf(date);
		// Seconds from dateMillis up to today's midnight; a positive value means dateMillis lies
		// before today.
		long difSec = (todayTs.getTime()-dateMillis)/1000;
		// 2. 比较当日、昨日和年份，按不同格式输出
		String strYear = format3.format(dateMillis);
		if (difSec<=0) {
			return context.getResources().getString(R.string.common_today);
		} else if (difSec>0&&difSec<=86400) {
			return context.getResources().getString(R.string.common_yesterday);
		} else {
			if (strYear.equals(yearStr)) {
				return format2.format(dateMillis);
			} else {
				return format.format(dateMillis);
			}
		}
	}

	/**
	 * Standard offset of the default zone in seconds, without DST, e.g. 28800 for UTC+8.
	 */
	public static int getDefaultZoneOffsetSeconds() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		return calendar.get(Calendar.ZONE_OFFSET)/1000;
	}

	/**
	 * Calendar.getInstance(Locale) uses the default time zone, so this reads that zone's standard
	 * offset in seconds; the locale only picks the calendar kind.
	 */
	public static int getLocaleZoneOffsetSeconds() {
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		return calendar.get(Calendar.ZONE_OFFSET)/1000;
	}

	/**
	 * Local midnight at or before timestamp, found by shifting into local time with the raw
	 * offset, taking the remainder of a day and subtracting it; DST is not counted. Example in
	 * UTC+8: timestamp 0 gives (0 + 28,800,000) % 86,400,000 = 28,800,000, so the result is
	 * -28,800,000.
	 */
	public static long getDayStartMillis(long timestamp) {
		long dayMillis = 86400000L;
		int rawOffset = TimeZone.getDefault().getRawOffset();
		long millis = (timestamp + rawOffset)%dayMillis;
		return timestamp - millis;
	}

	/**
	 * The expression reduces to "not the same day and before now", so it is true only for earlier
	 * days; null, later times today and future days all give false.
	 */
	public static boolean isNotToday(Calendar calendar) {
		if(calendar == null) return false;
		Calendar currentDate = Calendar.getInstance();
		return !((currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
						currentDate.get(Calendar.MONTH) + 1 == calendar.get(Calendar.MONTH) + 1 &&
						currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) ||
				!calendar.before(currentDate));
	}

	/**
	 * Compares year, month and day of month with now, each read in its calendar's own zone; the
	 * time of day is ignored.
	 */
	public static boolean isToday(Calendar calendar) {
		if(calendar == null) return false;
		Calendar currentDate = Calendar.getInstance();
		return   currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
				currentDate.get(Calendar.MONTH) + 1 == calendar.get(Calendar.MONTH) + 1 &&
				currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * True for any time on today's date, even later today, or for any instant before now; null
	 * gives false.
	 */
	public static boolean isTodayOrBefore(Calendar calendar) {
		if(calendar == null) return false;
		Calendar currentDate = Calendar.getInstance();
		return (currentDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
				currentDate.get(Calendar.MONTH) + 1 == calendar.get(Calendar.MONTH) + 1 &&
				currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) ||
				calendar.before(currentDate);
	}

	/**
	 * Formats in the default time zone with US locale names and digits.
	 */
	public static String formatMillis(long dateMillis, String pattern) {
		Date date = new Date(dateMillis);
		SimpleDateFormat format = createUsFormat(pattern);
		return format.format(date);
	}


	/** Today as yyyyMMdd (20261215), to tell when the day has changed. */
	public static int getCurrentDay() {
		return Integer.parseInt(formatMillis(System.currentTimeMillis(), "yyyyMMdd"));
	}

	/**
	 * Unlike formatMillis, month and day names follow the device's default locale.
	 */
	public static String formatMillisLocal(long dateMillis, String pattern) {
		Date date = new Date(dateMillis);
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * Reparses dateStr with pattern and formats it with newPattern; when parsing fails, the input
	 * comes back unchanged.
	 */
	public static String convertDateFormat(String dateStr, String pattern, String newPattern) {
		SimpleDateFormat format = createUsFormat(pattern);
		try {
			Date date = format.parse(dateStr);
			return createUsFormat(newPattern).format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	/** A date format for the pattern, in the same fixed (US) locale as parseDate. */
	public static SimpleDateFormat getDateFormat(String pattern) {
		return createUsFormat(pattern);
	}

	/**
	 * A string that does not parse gives the current time instead of a parsed date.
	 */
	public static Date parseDate(String date, String pattern) {
		SimpleDateFormat format = createUsFormat(pattern);
		try {
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public static String formatUnixSeconds(long unixSeconds, String pattern) {
		// Zero seconds gives the literal "0" instead of the epoch start.
		if (unixSeconds == 0L) return "0";
		String patternWith = (pattern == null||pattern.isEmpty())?"yyyy-MM-dd HH:mm:ss":pattern;
		SimpleDateFormat format = new SimpleDateFormat(patternWith);
		// Seconds times 1000 gives milliseconds, formatted in the default zone and locale.
		return format.format(new Date(unixSeconds * 1000L));
	}

	public static String formatTimestampString(String unixSeconds, String pattern) {
		// Null, empty and the text "null" all give an empty string.
		if (unixSeconds == null || unixSeconds.isEmpty() || unixSeconds.equals("null")) return "";
		String patternWith = (pattern == null||pattern.isEmpty())?"yyyy-MM-dd HH:mm:ss":pattern;
		SimpleDateFormat format = new SimpleDateFormat(patternWith);
		// Appending "000" to the digits multiplies by 1000; non-numeric text makes Long.valueOf
		// throw NumberFormatException, which is not caught here.
		long time = Long.valueOf(unixSeconds+"000");
		return format.format(new Date(time));
	}

	/**
	 * Copies the Date's fields in the default time zone; Date counts years from 1900 and months
	 * from 0, so both are shifted.
	 */
	public static NET_TIME toNetTime(Date date) {
		NET_TIME time = new NET_TIME();
		time.dwYear = date.getYear() + 1900;
		time.dwMonth = date.getMonth() + 1;
		time.dwDay = date.getDate();
		time.dwHour = date.getHours();
		time.dwMinute = date.getMinutes();
		time.dwSecond = date.getSeconds();
		return time;
	}

	/**
	 * Reverse of toNetTime: the fields are read as local time, and out-of-range values roll over
	 * through the Date constructor.
	 */
	public static Date toDate(NET_TIME net_time) {
		Date date = new Date((int) net_time.dwYear - 1900, (int) net_time.dwMonth - 1, (int) net_time.dwDay, (int) net_time.dwHour, (int) net_time.dwMinute, (int) net_time.dwSecond);
		return date;
	}


	/**
	 * 将HH:mm时间加上默认时区与夏令时偏移
	 */
	public static String toUtcHourMinute(String time) {
		String mDate = new StringBuffer().append(time).toString();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		try {
			Date d = simpleDateFormat.parse(mDate);
			// Date years count from 1900, so 20 sets the year to 1920 before the offset is added.
			d.setYear(20);
			LogUtils.info("225650", d.toString());
			// Adds the zone plus DST offset and keeps only HH:mm, so a day overflow is dropped: in
			// UTC+8, 20:00 becomes 04:00.
			return simpleDateFormat.format(new Date(addZoneOffset(d.getTime())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将HH:mm时间减去默认时区与夏令时偏移
	 */
	public static String toLocalHourMinute(String time) {
		String mDate = new StringBuffer().append(time).toString();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		try {
			Date d = simpleDateFormat.parse(mDate);
			d.setYear(20);
			LogUtils.info("225650", d.toString());
			// Subtracts the same offset; in UTC+8, 03:00 becomes 19:00 and the change of day is
			// dropped.
			return simpleDateFormat.format(new Date(subtractZoneOffset(d.getTime())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The pattern has no year, so SimpleDateFormat fills in 1970; a parse failure returns the
	 * current time instead.
	 */
	public static long parseMonthDayHourMinute(String date) {
		SimpleDateFormat format = createUsFormat("MM-dd HH:mm");
		Date currentTime = new Date();
		try {
			currentTime = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return currentTime.getTime();
	}

	/**
	 * Turns a rule such as Mar 2nd Mon 3 into month-ordinal-weekday hour:00, here 3-2-1 3:00. The
	 * input must be exactly four space-separated words or the result is empty; an unknown word is
	 * skipped and the other parts stay.
	 */
	public static String toRuleCode(String rule) {
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(rule)) {
			String[] _rule = rule.split(" ");
			if (_rule != null && _rule.length == 4) {
				String month = _rule[0];
				String ordinal = _rule[1];
				String weekday = _rule[2];
				String hour = _rule[3];

				for (int i = 0; i < DateUtils.monthNames.length; ++i) {
					if (DateUtils.monthNames[i].equalsIgnoreCase(month)) {
						sb.append(i + 1);
						sb.append("-");
						break;
					}
				}

				for (int i = 0; i < DateUtils.ordinalNames.length; ++i) {
					// The "last" check fires on the first pass and writes -1 without scanning
					// further, which doubles the dash: Oct last Sun 2 gives 10--1-0 2:00.
					if (DateUtils.ordinalNames[i].equalsIgnoreCase(ordinal) && !"last".equalsIgnoreCase(ordinal)) {
						sb.append(i + 1);
						sb.append("-");
						break;
					}

					if ("last".equalsIgnoreCase(ordinal)) {
						sb.append("-1");
						sb.append("-");
						break;
					}
				}

				for (int i = 0; i < DateUtils.weekdayNames.length; ++i) {
					// Sun is caught on the first pass and written as 0; Mon to Sat write their
					// position plus one.
					if (DateUtils.weekdayNames[i].equalsIgnoreCase(weekday) && !"Sun".equalsIgnoreCase(weekday)) {
						sb.append(i + 1);
						sb.append(" ");
						break;
					}

					if ("Sun".equalsIgnoreCase(weekday)) {
						sb.append("0");
						sb.append(" ");
						break;
					}
				}

				// The hour word is copied as is, and :00 minutes are appended.
				sb.append(hour);
				sb.append(":00");
			}
		}

		return sb.toString();
	}

	/**
	 * Reads a code of the form MM-OO-WW HH:mm:ss back into words, e.g. 03-02-01 02:00:00 gives Mar
	 * 2nd Mon 02:00. Any -1 marks the last occurrence: 03--1-00 02:00:00 becomes 03-last-00 and
	 * yields Mar last Sun 02:00. Wrong part counts or out-of-range indexes give an empty string,
	 * and non-numeric parts make Integer.parseInt throw.
	 */
	public static String fromRuleCode(String rule) {
		StringBuffer sb = new StringBuffer();
		if (rule != null) {
			String[] _rule;
			boolean isLast = false;
			if (rule.contains("-1")) {
				isLast = true;
				rule = rule.replace("-1", "last");
			}

			_rule = rule.split(" ");
			if (_rule == null || _rule.length != 2) {
				return "";
			}

			String[] date = _rule[0].split("-");
			String[] time = _rule[1].split(":");
			if (date != null && date.length == 3 && time != null && time.length == 3) {
				String month = date[0];
				String ordinal = date[1];
				String weekday = date[2];
				String hour = time[0];
				String minute = time[1];
				int index;
				// A month that is not two characters long is left out, not rejected.
				if (month != null && month.length() == 2) {
					if ("0".equals(month.substring(0, 1))) {
						index = Integer.parseInt(month.substring(1)) - 1;
						if (index < 0 || index > 11) {
							return "";
						}

						sb.append(monthNames[index]);
						sb.append(" ");
					} else {
						index = Integer.parseInt(month) - 1;
						if (index < 0 || index > 11) {
							return "";
						}

						sb.append(monthNames[index]);
						sb.append(" ");
					}
				}

				if (isLast) {
					sb.append("last");
					sb.append(" ");
				} else if (ordinal != null && !ordinal.equalsIgnoreCase("last")) {
					// The ordinal's first character is skipped and the rest is a 1-based index, so
					// 02 gives 2nd.
					index = Integer.parseInt(ordinal.substring(1)) - 1;
					if (index < 0 || index > 4) {
						return "";
					}

					sb.append(ordinalNames[index]);
					sb.append(" ");
				}

				// 00 means Sunday, the last array entry; other two-character codes use their
				// second digit as a 1-based index from Monday.
				if (weekday != null && weekday.equals("00")) {
					sb.append(weekdayNames[6]);
					sb.append(" ");
				} else if (weekday != null && weekday.length() == 2 && !weekday.equals("00")) {
					index = Integer.parseInt(weekday.substring(1)) - 1;
					if (index < 0 || index > 6) {
						return "";
					}

					sb.append(weekdayNames[index]);
					sb.append(" ");
				}

				sb.append(hour);
				sb.append(":");
				sb.append(minute);
			}
		}

		return sb.toString();
	}

	public static String formatNowWithPattern(String pattern) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			// pattern is a String.format template that receives year, month (1-based), day, hour,
			// minute and second in that order, e.g. %d-%02d-%02d uses the first three; a bad
			// template gives an empty string.
			return String.format(pattern, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	//压缩时间格式 yyyyMMdd'T'HHmmss转化
   public static String compactToDateTime(String formatTime) {
	   Date date = null;
	   SimpleDateFormat format = createUsFormat("yyyyMMdd'T'HHmmss");
	   try {
		   date = format.parse(formatTime);
	   } catch (ParseException e) {
		   e.printStackTrace();
	   }
	   SimpleDateFormat format2 = createUsFormat("yyyy-MM-dd HH:mm:ss");
	   // Input that does not parse gives an empty string, not a formatted date.
	   return date==null ? "" :format2.format(date);
   }

	//utc时间yyyy-MM-dd'T'HH:mm:ss'Z' 转换为毫秒
	public static long parseUtcIsoMillis(String formatUtcTime) {
		// The literal Z in the pattern is only matched as text, so the GMT zone set here is what
		// makes the time read as UTC; null input or a parse failure gives 0.
		SimpleDateFormat format = createGmtFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		Date date = null;
		try {
			date = format.parse(formatUtcTime);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		if(date != null) {
			return date.getTime();
		}
		return 0L;
	}

	//压缩时间格式 yyyyMMdd'T'HHmmss转化
	public static String  compactToMonthDayTime (String formatTime) {
		Date date = null;
		SimpleDateFormat format = createUsFormat("yyyyMMdd'T'HHmmss");
		try {
			date = format.parse(formatTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat format2 = createUsFormat("MM-dd HH:mm:ss");

		return date==null ? "" :format2.format(date);
	}

	//压缩时间格式yyyyMMdd'T'HHmmss 转换为毫秒
	public static long parseCompactMillis(String dateStr) {
		SimpleDateFormat format = createUsFormat("yyyyMMdd'T'HHmmss");
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Failure gives 0, the epoch start; a valid input is read in the default zone.
		return date==null ? 0 :date.getTime();
	}

	/**
	 * Compares two NET_TIME values as local Dates: negative when start is earlier, zero when they
	 * are equal, positive when start is later.
	 */
	public static int compareNetTime(NET_TIME start, NET_TIME end){
		Date startDate = new Date((int) start.dwYear - 1900, (int) start.dwMonth - 1, (int) start.dwDay, (int) start.dwHour, (int) start.dwMinute, (int) start.dwSecond);
		Date endDate = new Date((int) end.dwYear - 1900, (int) end.dwMonth - 1, (int) end.dwDay, (int) end.dwHour, (int) end.dwMinute, (int) end.dwSecond);
		return startDate.compareTo(endDate);
	}

	/**
	 * A null date gives an empty string; formatting uses US locale names.
	 */
	public static String formatDate(Date date, String pattern) {
		if (date==null) {
			return "";
		}
		SimpleDateFormat format = createUsFormat(pattern);
		return format.format(date);
	}

	/**
	 * Same as formatDate, but names follow the device's default locale.
	 */
	public static String formatDateLocal(Date date, String pattern) {
		if (date==null) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * Counts whole 86,400-unit spans from start to end, so inputs in seconds give days: start 0
	 * and end 172,800 give 2; a gap shorter than one span, or a negative gap, gives 0.
	 */
	public static long daysBetween(long start, long end){
		long day_ms = end-start;
		long day = day_ms/86400;
		long day_rest = day_ms%86400;
		long hour = day_rest/3600;
		long hour_rest = day_rest%3600;
		long min = hour_rest/60;
		long min_rest = hour_rest%60;
		long sec = min_rest/1;
		if (day>=1) {
			return day;
		} else {
			return 0;
		}
	}

	/**
	 * Uses the same today/yesterday/older split as formatRelativeDate, but each bucket has its own
	 * pattern in the default locale. A null pattern falls back to the today or yesterday string,
	 * and for older moments to the raw millisecond count as text.
	 */
	public static String formatRelativeDateWithPatterns(Context context, long dateMillis, String formatHourMinute, String formatMonthDay, String formatOther) {
		SimpleDateFormat format = formatHourMinute==null?null:new SimpleDateFormat(formatHourMinute);
		SimpleDateFormat format2 = formatMonthDay==null?null:new SimpleDateFormat(formatMonthDay);
		SimpleDateFormat format3 = formatOther==null?null:new SimpleDateFormat(formatOther);
		// 1. 推断当前日期和前几日
		Calendar calendar = Calendar.getInstance();
		String yearStr = String.valueOf(calendar.get(Calendar.YEAR));
		String monthStr = String.valueOf(calendar.get(Calendar.MONTH)+1);
		monthStr = monthStr.length()==1?"0"+monthStr:monthStr;
		String dayStr = String.valueOf(calendar.get(Calendar.DATE));
		dayStr = dayStr.length()==1?"0"+dayStr:dayStr;
		String date = yearStr+"-"+monthStr+"-"+dayStr+" 00:00:00";
		Timestamp todayTs = Timestamp.valueOf(date);
		long difSec = (todayTs.getTime()-dateMillis)/1000;
		// 2. 比较当日、昨日和年份，按不同格式输出

		if (difSec<=0) {
			if (format!=null) {
				return format.format(dateMillis);
			} else {
				return context.getResources().getString(R.string.common_today);
			}
		} else if (difSec>0&&difSec<=86400) {
			if (format2!=null) {
				return format2.format(dateMillis);
			} else {
				return context.getResources().getString(R.string.common_yesterday);
			}
		} else {
			if (format3!=null) {
				return format3.format(dateMillis);
			} else {
				return String.valueOf(dateMillis);
			}
		}


	}

	/**
	 * 获取nDays天后的毫秒数
	 */
	public static long getMillisAfterDays(int ndays) {
		Calendar calendar = Calendar.getInstance();
		// Adds ndays calendar days to now in the default zone, keeping the local time of day; a
		// negative count goes back.
		calendar.add(Calendar.DATE, ndays);
		return calendar.getTimeInMillis();
	}

	public static SimpleDateFormat createGmtFormat(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// A fixed zero offset makes parsed and formatted times UTC, whatever the device zone is.
		format.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
		return format;
	}

	public static SimpleDateFormat createUsFormat(String pattern){
		// Pinning Locale.US keeps ASCII digits and English month names whatever the device
		// language is.
		return new SimpleDateFormat(pattern, Locale.US);
	}

	/**
	 * Shifts a millisecond time by the current zone plus DST offset; e.g. UTC+1 during DST adds
	 * 7,200,000 ms, and the remainder by one day leaves normal offsets unchanged.
	 */
	public static long addZoneOffset(long timeZone){
		long dayMillis = 86400000L;
		int rawOffset = getZoneAndDstOffset();
		long millis = rawOffset%dayMillis;
		return timeZone+millis;
	}

	/**
	 * 获取时区和夏令时差值的和，返回时间毫秒
	 */
	public static int getZoneAndDstOffset() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		// Both fields are read for the current moment, so the sum changes when DST starts or ends.
		return calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET);
	}

	/**
	 * Counterpart of addZoneOffset that subtracts the same offset.
	 */
	public static long subtractZoneOffset(long timeZone){
		long dayMillis = 86400000L;
		int rawOffset = getZoneAndDstOffset();
		long millis = rawOffset%dayMillis;
		return timeZone-millis;
	}

	/**
	 * Adds the zone offset in seconds times 1000 to the parsed time, e.g. 28,800,000 ms in UTC+8.
	 * Empty input gives 0; input that does not parse gives the current time plus the offset,
	 * through parseDate.
	 */
	public static long parseWithZoneOffset(String timeStr, String format) {
		if (TextUtils.isEmpty(timeStr)) return 0L;
		return (parseDate(timeStr, format).getTime())+getLocaleZoneOffsetSeconds()*1000;
	}

	public static String formatCompactDateTime(long timeMillis) {
		Date date = new Date(timeMillis);
		// Both halves come from the same Date in the default zone, giving yyyyMMddTHHmmss.
		return formatDate(date, "yyyyMMdd")+"T"+formatDate(date, "HHmmss");
	}

	public static long parseCompactDateTime(String dateStr) {
		if (dateStr == null) {
			return 0L;
		}
		// Dropping the T lets both yyyyMMddTHHmmss and yyyyMMddHHmmss parse with one pattern; text
		// that does not parse gives the current time through parseDate.
		if (dateStr.contains("T")) {
			dateStr = dateStr.replace("T", "");
		}
		String format = "yyyyMMddHHmmss";
		Date date = parseDate(dateStr, format);
		return date==null?0:date.getTime();
	}

}
