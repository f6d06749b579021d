package com.mm.android.mobilecommon.utils;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * City and area data used by location settings.
 */
public class CityHelper {
    private static final CityHelper HELPER = new CityHelper();

    /**
     * True when the city list in use came from the cloud (then its area ids are the cloud's).
     */
    public boolean sourceFromCloud;

    /**
     * The area list loaded from the cloud (or its cached/bundled copy); null until loaded.
     */
    public List<City> cloudCityList;

    public static CityHelper getHelper() {
        return HELPER;
    }

    /**
     * A city.
     */
    public static class City extends DataInfo {
        private static final Pattern OFFSET = Pattern.compile("([+-])(\\d{1,2})(?::?(\\d{2}))?");

        public int areaId;
        public String areaName;
        public String timeZone;
        public int timeZoneIndex;
        public String dstStart;
        public String dstEnd;
        public int offset;
        public String timeFormat;

        public City(int areaId, String areaName, String timeZone, int timeZoneIndex) {
            this.areaId = areaId;
            this.areaName = areaName;
            this.timeZone = timeZone;
            this.timeZoneIndex = timeZoneIndex;
        }

        public City(int areaId, String areaName, String timeZone, int timeZoneIndex, String dstStart, String dstEnd) {
            this(areaId, areaName, timeZone, timeZoneIndex);
            this.dstStart = dstStart;
            this.dstEnd = dstEnd;
        }

        /** True when the area has both a summer time start and end. */
        public boolean hasStartEndTime() {
            return !TextUtils.isEmpty(dstStart) && !TextUtils.isEmpty(dstEnd);
        }

        /**
         * The zone's offset from UTC as hours and minutes in one number, minutes after the point:
         * "UTC+05:30" gives 5.30, "GMT-03:00" gives -3.0; 0 when the zone carries no offset.
         */
        public float getTimeZoneFloat() {
            if (TextUtils.isEmpty(timeZone)) {
                return 0f;
            }
            Matcher matcher = OFFSET.matcher(timeZone);
            if (!matcher.find()) {
                return 0f;
            }
            float value = Integer.parseInt(matcher.group(2));
            if (matcher.group(3) != null) {
                value += Integer.parseInt(matcher.group(3)) * 0.01f;
            }
            return "-".equals(matcher.group(1)) ? -value : value;
        }
    }

    /**
     * A group of areas.
     */
    public static class GroupArea extends DataInfo {
        public String timeZone;
        public List<City> cityList;

        public GroupArea(String timeZone, List<City> cityList) {
            this.timeZone = timeZone;
            this.cityList = cityList;
        }
    }
}
