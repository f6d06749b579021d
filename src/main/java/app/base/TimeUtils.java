package app.base;

import com.mm.android.mobilecommon.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Local date-time strings of record requests and answers (the compact "yyyyMMddTHHmmss" form the
 * record services carry, as DateUtils.formatCompactDateTime writes it; device-local time of this
 * phone's time zone) to and from epoch milliseconds.
 */
public final class TimeUtils {

    private static final String REQUEST_PATTERN = "yyyyMMdd'T'HHmmss";

    private TimeUtils() {
    }

    /** Milliseconds to the local date-time string the record requests carry. */
    public static String toRequestTime(long millis) {
        return DateUtils.formatCompactDateTime(millis);
    }

    /** A local date-time string of a record answer to milliseconds; 0 when it cannot be read. */
    public static long toMillis(String time) {
        if (time == null || time.isEmpty()) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(REQUEST_PATTERN, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
