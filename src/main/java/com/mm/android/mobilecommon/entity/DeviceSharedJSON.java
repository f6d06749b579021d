package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

/**
 * Shared JSON configuration blob of a device: what a share code carries (share id, device and
 * product, shared functions, status) and how the device is shown (name, model, images). Filled
 * field by field from the share-info reply by the response converter.
 */
public class DeviceSharedJSON extends DataInfo {
    private List<images> images;
    private String status;
    private String sharedId;
    private String deviceModel;
    private String deviceModelName;
    private String deviceName;
    private String deviceId;
    private String productId;
    private String functions;

    public List<images> getImages() {
        return images;
    }

    public String getStatus() {
        return status;
    }

    public String getSharedId() {
        return sharedId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getFunctions() {
        return functions;
    }

    /** One image of the device (its address and what it shows). */
    public static class images extends DataInfo {
        private String imageURI;
        private String imageName;

        public String getImageURI() {
            return imageURI;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
