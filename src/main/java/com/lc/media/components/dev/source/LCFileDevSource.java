/*
 * Holds the settings for playing one recorded file from a device, adding to the inherited
 * credentials a stream entry address, salt, file name, offset time, encrypt mode, three boolean
 * fields and the int isOpt. Each field is a plain get/set pair with no validation, so values reach
 * the player exactly as set.
 */
package com.lc.media.components.dev.source;

public final class LCFileDevSource extends BaseDevSource {
    private String streamEntryAddr;
    private String salt;
    private int offsetTime;
    private String fileName;

    private boolean isTls;
    private boolean isForceMts;
    private boolean isThrowP2pAuthErr;
    /**
     * isOpt is an int despite its boolean-style name, and both isOpt() and setOpt pass it through
     * unchanged, so any int value is accepted.
     */
    private int isOpt;

    /**
     * The only field with a non-zero start value: encryptMode is 1 until setEncryptMode is called,
     * while the other ints start at 0, booleans at false and strings at null.
     */
    private int encryptMode = 1;

    public final int getEncryptMode() {
        return this.encryptMode;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getOffsetTime() {
        return this.offsetTime;
    }

    public final String getSalt() {
        return this.salt;
    }

    public final String getStreamEntryAddr() {
        return this.streamEntryAddr;
    }

    public final boolean isForceMts() {
        return this.isForceMts;
    }

    public final int isOpt() {
        return this.isOpt;
    }

    public final boolean isThrowP2pAuthErr() {
        return this.isThrowP2pAuthErr;
    }

    public final boolean isTls() {
        return this.isTls;
    }

    public final void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setForceMts(boolean isForceMts) {
        this.isForceMts = isForceMts;
    }

    public final void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public final void setOpt(int isOpt) {
        this.isOpt = isOpt;
    }

    public final void setSalt(String salt) {
        this.salt = salt;
    }

    public final void setStreamEntryAddr(String streamEntryAddr) {
        this.streamEntryAddr = streamEntryAddr;
    }

    public final void setThrowP2pAuthErr(boolean isThrowP2pAuthErr) {
        this.isThrowP2pAuthErr = isThrowP2pAuthErr;
    }

    public final void setTls(boolean isTls) {
        this.isTls = isTls;
    }
}
