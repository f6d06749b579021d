/*
 * Carries the details of a device share code: the owner's account, nickname and icon, the device's
 * name, model and IDs, a status, a code type, a functions string and camera images. Fields are
 * public and also exposed through plain getters and setters, so both access paths read and write
 * the same state. images starts as an empty list, but setImages can replace it with null. toString
 * prints every scalar field and leaves out images.
 */
package com.lc.message.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DeviceShareCodeInfo extends DataInfo {

    public String ownerAccount;
    public String ownerUserIcon;
    public String ownerNickname;
    public String functions;
    public String deviceName;
    public String deviceModel;
    public String deviceModelName;
    public String deviceId;
    public String productId;
    public int status;
    public String codeType;
    /**
     * Starts empty, so getImages returns a non-null list until setImages assigns something else.
     */
    public ArrayList<ImagesBean> images = new ArrayList<>();

    public String getCodeType() {
        return codeType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFunctions() {
        return functions;
    }

    public ArrayList<ImagesBean> getImages() {
        return images;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public String getOwnerUserIcon() {
        return ownerUserIcon;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show up
     * here; passing null makes getImages return null.
     */
    public void setImages(ArrayList<ImagesBean> images) {
        this.images = images;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public void setOwnerUserIcon(String ownerUserIcon) {
        this.ownerUserIcon = ownerUserIcon;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Names one camera picture of the shared device; it is static, so it can be created without an
     * enclosing DeviceShareCodeInfo instance.
     */
    public static class ImagesBean extends DataInfo {
        /** 设备摄像头图片名称 */
        public String imageName;
        /** 设备摄像头图片 */
        public String imageURI;

        public String getImageName() {
            return imageName;
        }

        public String getImageURI() {
            return imageURI;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public void setImageURI(String imageURI) {
            this.imageURI = imageURI;
        }
    }

    /**
     * Builds a one-line debug string in which string fields are quoted and a null string prints as
     * null inside the quotes; status prints unquoted and images is omitted.
     */
    @Override
    public String toString() {
        return "DeviceShareCodeInfo{" +
                "ownerAccount='" + ownerAccount + '\'' +
                ", ownerUserIcon='" + ownerUserIcon + '\'' +
                ", ownerNickname='" + ownerNickname + '\'' +
                ", functions='" + functions + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceModelName='" + deviceModelName + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", productId='" + productId + '\'' +
                ", status=" + status +
                ", codeType='" + codeType + '\'' +
                '}';
    }
}
