package com.mm.android.lc.ipDevice.reset;

import java.io.Serializable;

/**
 * The device a password reset is for (MAC, init status, reset way) and what it said about the
 * reset (reset QR code, reserved phone and mail); handed from page to page in the arguments.
 */
public class ResetPwdInfo implements Serializable {
    private final String mac;
    private final byte initStatus;
    private final byte resetWay;
    private final String qrCode;
    private final String phoneNumber;
    private final String mail;

    public ResetPwdInfo(String mac, byte initStatus, byte resetWay, String qrCode, String phoneNumber, String mail) {
        this.mac = mac;
        this.initStatus = initStatus;
        this.resetWay = resetWay;
        this.qrCode = qrCode;
        this.phoneNumber = phoneNumber;
        this.mail = mail;
    }

    public String getMac() {
        return mac;
    }

    public byte getInitStatus() {
        return initStatus;
    }

    public byte getResetWay() {
        return resetWay;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getMail() {
        return mail;
    }
}
