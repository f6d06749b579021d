package com.mm.android.mobilecommon.utils;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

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
