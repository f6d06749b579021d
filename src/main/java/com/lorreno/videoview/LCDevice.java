/*
 * Holds a device's identity and credentials as a play source: its id, password, RTSP auth
 * credentials, salt, and flags for encryption, Easy4ip and P2P. Both passwords are transient, so
 * Java serialization and the Gson output of toString leave them out. isSame matches another
 * LCDevice by device id alone.
 */
package com.lorreno.videoview;

import com.google.gson.GsonBuilder;
import com.mm.android.mobilecommon.utils.LogUtils;

public class LCDevice extends LCPlaySource {

    private String did;
    private transient String mPassword;
    private transient String mRTSPAuthPassword;
    private String mRTSPAuthUserName;
    private int mEasy4ipPlatfrom = 2;
    private String mSalt;
    private boolean mIsEncrypt;

    /**
     * When the device is encrypted and no password is given, the device id itself becomes the
     * password. Otherwise the password stays null.
     */
    public LCDevice(String deviceId, boolean isEncrypt) {
        this.did = deviceId;
        this.mIsEncrypt = isEncrypt;
        if (isEncrypt) {
            mPassword = deviceId;
        }
    }

    /**
     * Keeps the given password whatever the encrypt flag is. The salt stays null.
     */
    public LCDevice(String deviceId, boolean isEncrypt, String password) {
        this.did = deviceId;
        this.mIsEncrypt = isEncrypt;
        this.mPassword = password;
    }

    public LCDevice(String deviceId, boolean isEncrypt, String password, String salt) {
        this.did = deviceId;
        this.mIsEncrypt = isEncrypt;
        this.mPassword = password;
        LogUtils.info("trace", "salt:" + salt);
        this.mSalt = salt;
    }

    /**
     * Package-private, like its setter, so only classes in this package, such as LCChannel, reach
     * the RTSP user name.
     */
    String getRTSPAuthUserName() {
        return mRTSPAuthUserName;
    }

    public String getDeviceId() {
        return did;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setRTSPAuthPassword(String password) {
        this.mRTSPAuthPassword = password;
    }

    public String getRTSPAuthPassword() {
        return mRTSPAuthPassword;
    }

    public String getSalt() {
        return mSalt;
    }

    void setRTSPAuthUserName(String rtspAuthUserName) {
        this.mRTSPAuthUserName = rtspAuthUserName;
    }

    public boolean isEncrypt() {
        return mIsEncrypt;
    }

    public boolean isEasy4ip() {
        return isEasy4ip;
    }

    public void setEasy4ip(boolean easy4ip) {
        isEasy4ip = easy4ip;
    }

    public boolean isP2PDevice() {
        return isP2PDevice;
    }

    public void isP2PDevice(boolean isP2PDevice) {
        this.isP2PDevice = isP2PDevice;
    }

    private boolean isEasy4ip = false;

    /**
     * Any other play source type, including LCChannel, never matches a device.
     */
    @Override
    public boolean isSame(PlaySource source) {
        if (source == this) {
            return true;
        }
        if (source == null) {
            return false;
        }
        if (!(source instanceof LCDevice)) {
            return false;
        }
        LCDevice device = (LCDevice) source;
        // Calls equals on the other device's id, so that id must be non-null. A null id on this
        // device simply fails to match.
        if (device.getDeviceId().equals(this.did)) {
            return true;
        }
        return false;
    }


    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    private boolean isP2PDevice = false;
}
