/*
 * Holds a list of device types, each with its models, tagged with language and update time. Each
 * DeviceType orders by weight so that sorting the list, for example with Collections.sort, puts
 * higher weights first; nothing here sorts by itself. Both lists start as empty ArrayLists, so
 * their getters are non-null unless a setter was given null.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeSortInfo extends DataInfo {

    private String updateTime;
    private String language;
    /**
     * Starts empty so getTypeList returns a list on a fresh object; setTypeList(null) removes that
     * guarantee.
     */
    private List<DeviceType> typeList = new ArrayList<>();

    public String getLanguage() {
        return language;
    }

    public List<DeviceType> getTypeList() {
        return typeList;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTypeList(List<DeviceType> typeList) {
        this.typeList = typeList;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The natural order is by descending weight, through compareTo.
     */
    public static class DeviceType extends DataInfo implements Comparable<DeviceType>{

        private String deviceType;
        private int weight;
        private int type;
        private List<DeviceModelInfo> modelInfoList = new ArrayList<>();

        public String getDeviceType() {
            return deviceType;
        }

        public List<DeviceModelInfo> getModelInfoList() {
            return modelInfoList;
        }

        public int getType() {
            return type;
        }

        public int getWeight() {
            return weight;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setModelInfoList(List<DeviceModelInfo> modelInfoList) {
            this.modelInfoList = modelInfoList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * One model under a device type: its name, image address and a type id string.
         */
        public static class DeviceModelInfo extends DataInfo{

            private String deviceModelName;
            private String deviceImageURI;
            private String deviceTypeId;

            public String getDeviceImageURI() {
                return deviceImageURI;
            }

            public String getDeviceModelName() {
                return deviceModelName;
            }

            public String getDeviceTypeId() {
                return deviceTypeId;
            }

            public void setDeviceImageURI(String deviceImageURI) {
                this.deviceImageURI = deviceImageURI;
            }

            public void setDeviceModelName(String deviceModelName) {
                this.deviceModelName = deviceModelName;
            }

            public void setDeviceTypeId(String deviceTypeId) {
                this.deviceTypeId = deviceTypeId;
            }
        }

        // 按权重从大到小排序
        @Override
        public int compareTo(DeviceType deviceType) {
            // Subtracts this weight from the other's, so higher weight comes first: with this at 5
            // and the other at 3 the result is 3 - 5 = -2, placing this first. Equal weights give
            // 0, and Collections.sort, being stable, keeps such entries in their existing order.
            return deviceType.getWeight()-this.getWeight();
        }
    }
}
