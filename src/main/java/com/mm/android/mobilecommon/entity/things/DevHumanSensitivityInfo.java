/*
 * Holds a human-detection sensitivity level as a string and the allowed levels as a list of
 * strings. They default to "-1" and an empty list when not given. isValidData parses the level and
 * checks that it lies between the first and last list entries, which it treats as the minimum and
 * maximum.
 */
package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevHumanSensitivityInfo implements Serializable{
    /* 敏感度等级 */
    public String sensitivity;
    /* 敏感度范围 */
    public ArrayList<String> senRangeList;

    public DevHumanSensitivityInfo() {
        // "-1" marks an unset level; it fails validation against any range whose first entry is 0
        // or more.
        this.sensitivity = "-1";
        this.senRangeList = new ArrayList<>();
    }

    public DevHumanSensitivityInfo(String sensitivity, List<String> senRangeList) {
        this.sensitivity = "-1";
        this.senRangeList = new ArrayList<>();
        if (sensitivity != null) {
            this.sensitivity = sensitivity;
        }
        if (senRangeList != null) {
            this.senRangeList.addAll(senRangeList);
        }
    }

    /**
     * Throws NumberFormatException if sensitivity isn't an integer string.
     */
    public int getSensitivityInt() {
        return Integer.parseInt(this.sensitivity);
    }

    /**
     * 数据是否合法
     */
    public boolean isValidData() {
        boolean result = false;
        if (this.senRangeList.isEmpty()) {
            return result;
        }
        // Example: range ["1","2","3","4","5"] with sensitivity "3" checks 1 <= 3 <= 5 and gives
        // true. An empty list returns false before anything is parsed.
        result = getSensitivityInt() >= getMinGear() && getSensitivityInt() <= getMaxGear();
        return result;
    }

    /**
     * 获取敏感度范围内最小档位
     */
    public int getMinGear() {
        if (senRangeList.isEmpty()) {
            return 0;
        }
        // Assumes the list is in ascending order; entries between the first and the last are never
        // looked at.
        return Integer.parseInt(senRangeList.get(0));
    }

    /**
     * 获取敏感度范围内最大档位
     */
    public int getMaxGear() {
        if (senRangeList.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(senRangeList.get(senRangeList.size() - 1));
    }
}
