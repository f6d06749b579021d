package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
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

    /** The areas the app holds (the loaded area list), in list order; empty before it is loaded. */
    public List<City> getCityList(Context context) {
        return cloudCityList == null ? new ArrayList<City>() : cloudCityList;
    }

    /** Position in the area list of the area with this id, -1 when there is none. */
    public int getListIndexById(Context context, int areaId) {
        List<City> cities = getCityList(context);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).areaId == areaId) {
                return i;
            }
        }
        return -1;
    }

    /** Position in the area list of a locally numbered area (its number is its position), -1 when out of range. */
    public int getListIndex(Context context, int index) {
        return index >= 0 && index < getCityList(context).size() ? index : -1;
    }

    /**
     * The area a device's area index names: for cloud areas the index is the area id, otherwise the
     * position in the list. Null when there is no such area.
     */
    public City getCityByIndex(Context context, int index) {
        List<City> cities = getCityList(context);
        int position = sourceFromCloud ? getListIndexById(context, index) : getListIndex(context, index);
        return position == -1 ? null : cities.get(position);
    }

    /** The zone text of an area ("UTC+08:00"), "" when it has none. */
    public String getTimeZoneText(City city) {
        return city == null || city.timeZone == null ? "" : city.timeZone;
    }

    /** The distinct time zones of the area list, each with its zone index, in first-seen order. */
    public List<Zone> getZoneList(Context context) {
        List<Zone> zones = new ArrayList<>();
        for (City city : getCityList(context)) {
            boolean seen = false;
            for (Zone zone : zones) {
                if (zone.id == city.timeZoneIndex) {
                    seen = true;
                    break;
                }
            }
            if (!seen) {
                zones.add(new Zone(city.timeZoneIndex, getTimeZoneText(city)));
            }
        }
        return zones;
    }

    /**
     * A time zone: its index as the device numbers zones, and its text.
     */
    public static class Zone extends DataInfo {
        private final int id;
        private final String name;

        public Zone(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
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
         * The zone's offset from UTC in hours, minutes as a fraction of the hour:
         * "UTC+05:30" gives 5.5, "GMT-03:00" gives -3.0; 0 when the zone carries no offset.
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
                value += Integer.parseInt(matcher.group(3)) / 60f;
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
