package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Response data of the device action query (GetDeviceAction): the actions a device offers to
 * scenes, each a property with the values it can be set to, and whether the device has preset
 * positions.
 */
public class GetDeviceActionInfo extends DataInfo {
    private boolean hasPreset;
    private List<DeviceActionInfo> item = new ArrayList<>();

    /** One action: the property and its allowed values, the first being "on". */
    public static class DeviceActionInfo extends DataInfo {
        private String action;
        private List<String> enumeration = new ArrayList<>();

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public List<String> getEnumeration() {
            return enumeration;
        }

        public void setEnumeration(List<String> enumeration) {
            this.enumeration = enumeration;
        }
    }

    public boolean isHasPreset() {
        return hasPreset;
    }

    public void setHasPreset(boolean hasPreset) {
        this.hasPreset = hasPreset;
    }

    public List<DeviceActionInfo> getItem() {
        return item;
    }

    public void setItem(List<DeviceActionInfo> item) {
        this.item = item;
    }
}
