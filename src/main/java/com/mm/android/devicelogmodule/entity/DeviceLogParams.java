package com.mm.android.devicelogmodule.entity;

import android.text.TextUtils;

import java.io.File;

/**
 * What the device-log flow knows about the device it works on: its address and account, the
 * security code from its label, its init state, the login handle and the log file being made.
 * Immutable; DeviceLogModel keeps one Builder and hands out a fresh build after each change.
 */
public class DeviceLogParams {
    private final String serialNo;
    private final String deviceIp;
    private final int devicePort;
    private final String deviceUserName;
    private final String devicePassword;
    private final String scCode;
    private final String mac;
    private final byte initStatus;
    private final byte pwdResetWay;
    private final long loginSuccessHandle;
    private final String deviceLogFilePath;

    private DeviceLogParams(Builder b) {
        serialNo = b.serialNo;
        deviceIp = b.deviceIp;
        devicePort = b.devicePort;
        deviceUserName = b.deviceUserName;
        devicePassword = b.devicePassword;
        scCode = b.scCode;
        mac = b.mac;
        initStatus = b.initStatus;
        pwdResetWay = b.pwdResetWay;
        loginSuccessHandle = b.loginSuccessHandle;
        deviceLogFilePath = b.deviceName;
    }

    public String getDeviceId() {
        return serialNo;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public int getDevicePort() {
        return devicePort;
    }

    /** The device account; the flow never asks for one, so it is the devices' built-in "admin" unless set. */
    public String getDeviceUserName() {
        return TextUtils.isEmpty(deviceUserName) ? "admin" : deviceUserName;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    /** The security code printed on the device label (scanned or passed in by the opener). */
    public String getScCode() {
        return scCode;
    }

    public String getDeviceMac() {
        return mac == null ? "" : mac;
    }

    public byte getDeviceInitStatus() {
        return initStatus;
    }

    /** Bit 0 of the init status set: the device has no account yet and must be initialised first. */
    public boolean isNeedInit() {
        return (initStatus & 0x01) == 1;
    }

    public byte getDevicePasswordResetWay() {
        return pwdResetWay;
    }

    public long getLoginSuccessHandle() {
        return loginSuccessHandle;
    }

    /** Path of the zip the collected or downloaded log is packed into for upload. */
    public String getDeviceLogFilePath() {
        return deviceLogFilePath;
    }

    /** The file name part of getDeviceLogFilePath, or null when no file was named yet. */
    public String getDeviceLogFileName() {
        return TextUtils.isEmpty(deviceLogFilePath) ? null : new File(deviceLogFilePath).getName();
    }

    @Override
    public String toString() {
        return "DeviceLogParams{sn=" + serialNo + ", ip=" + deviceIp + ", port=" + devicePort
                + ", initStatus=" + initStatus + ", handle=" + loginSuccessHandle + ", file=" + deviceLogFilePath + "}";
    }

    public static class Builder {
        private String serialNo;
        private String deviceIp;
        private int devicePort = 37777;
        private String deviceUserName;
        private String devicePassword;
        private String scCode;
        private String mac;
        private byte initStatus;
        private byte pwdResetWay;
        private long loginSuccessHandle;
        private String deviceName;

        public Builder serialNo(String serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public Builder deviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
            return this;
        }

        public Builder devicePort(int devicePort) {
            this.devicePort = devicePort;
            return this;
        }

        public Builder deviceUserName(String deviceUserName) {
            this.deviceUserName = deviceUserName;
            return this;
        }

        public Builder devicePassword(String devicePassword) {
            this.devicePassword = devicePassword;
            return this;
        }

        public Builder scCode(String scCode) {
            this.scCode = scCode;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder initStatus(byte initStatus) {
            this.initStatus = initStatus;
            return this;
        }

        public Builder pwdResetWay(byte pwdResetWay) {
            this.pwdResetWay = pwdResetWay;
            return this;
        }

        public Builder loginSuccessHandle(long loginSuccessHandle) {
            this.loginSuccessHandle = loginSuccessHandle;
            return this;
        }

        /** The log file path (DeviceLogModel.withDeviceName is given the zip path). */
        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public DeviceLogParams build() {
            return new DeviceLogParams(this);
        }
    }
}
