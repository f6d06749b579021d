package com.mm.android.mobilecommon.utils;

import com.lc.btl.lf.bean.DataInfo;

/**
 * City and area data used by location settings.
 */
public class CityHelper {

    /**
     * A city.
     */
    public static class City extends DataInfo {
    }

    /**
     * A group of areas.
     */
    public static class GroupArea extends DataInfo {
    }
}
