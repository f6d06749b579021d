/*
 * Models a two-part device category listing: camera groups keyed by device type, each with its
 * models and images, and IoT groups keyed by name, each with its sections. Both kinds of group
 * keep weight as a string, so ordering by weight means parsing it first. Nothing here sorts or
 * fills in defaults, and every getter returns the stored value, so each list and field can be null
 * when not set; updateTime is kept beside the data as a plain string.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeviceCategoryInfo extends DataInfo {

    /**
     * Camera groups; null until set, since no getter here creates an empty list.
     */
    private List<CameraItemBean> cameraItem;
    private List<IotItemBean> iotItem;
    private String updateTime;

    public List<CameraItemBean> getCameraItem() {
        return cameraItem;
    }

    public List<IotItemBean> getIotItem() {
        return iotItem;
    }

    public String getUpdateTime() {
        return updateTime;
    }


    public void setCameraItem(List<CameraItemBean> cameraItem) {
        this.cameraItem = cameraItem;
    }

    public void setIotItem(List<IotItemBean> iotItem) {
        this.iotItem = iotItem;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class CameraItemBean extends DataInfo{

        private String deviceType;
        /**
         * A string, unlike the int weight in DeviceTypeSortInfo.DeviceType; compared as text "10"
         * sorts before "9", so numeric ordering needs parsing first.
         */
        private String weight;
        private List<DevicesBean> devices;

        public String getDeviceType() {
            return deviceType;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public String getWeight() {
            return weight;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * One camera model: the display name and image address exactly as given.
         */
        public static class DevicesBean extends DataInfo{

            private String deviceImageURI;
            private String deviceModelName;

            public String getDeviceImageURI() {
                return deviceImageURI;
            }

            public String getDeviceModelName() {
                return deviceModelName;
            }

            public void setDeviceImageURI(String deviceImageURI) {
                this.deviceImageURI = deviceImageURI;
            }

            public void setDeviceModelName(String deviceModelName) {
                this.deviceModelName = deviceModelName;
            }
        }
    }


    public static class IotItemBean extends DataInfo {

        private String name;
        private String weight;
        /**
         * The sections under this IoT group, each identified by its sectionId.
         */
        private List<SectionItemBean> sectionItem;

        public String getName() {
            return name;
        }

        public List<SectionItemBean> getSectionItem() {
            return sectionItem;
        }

        public String getWeight() {
            return weight;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSectionItem(List<SectionItemBean> sectionItem) {
            this.sectionItem = sectionItem;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * One section entry: name, section id and icon.
         */
        public static class SectionItemBean extends DataInfo{

            private String name;
            private String sectionId;
            private String icon;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getSectionId() {
                return sectionId;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }
        }
    }
}
