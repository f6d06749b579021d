package com.lc.media.components.dev.source;

public final class LCFileDevSource extends BaseDevSource {
    private String streamEntryAddr;
    private String salt;
    private int offsetTime;
    private String fileName;

    private boolean isTls;
    private boolean isForceMts;
    private boolean isThrowP2pAuthErr;
    private int isOpt;

    /**
     * Starts at 1 rather than 0, so a source that never calls setEncryptMode still reports mode 1.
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

    /**
     * Despite the "is" prefix this returns an int, not a flag.
     */
    public final int isOpt() {
        return this.isOpt;
    }

    public final boolean isThrowP2pAuthErr() {
        return this.isThrowP2pAuthErr;
    }

    public final boolean isTls() {
        return this.isTls;
    }

    public final void setEncryptMode(int i) {
        this.encryptMode = i;
    }

    public final void setFileName(String str) {
        this.fileName = str;
    }

    public final void setForceMts(boolean z) {
        this.isForceMts = z;
    }

    public final void setOffsetTime(int i) {
        this.offsetTime = i;
    }

    public final void setOpt(int i) {
        this.isOpt = i;
    }

    public final void setSalt(String str) {
        this.salt = str;
    }

    public final void setStreamEntryAddr(String str) {
        this.streamEntryAddr = str;
    }

    public final void setThrowP2pAuthErr(boolean z) {
        this.isThrowP2pAuthErr = z;
    }

    public final void setTls(boolean z) {
        this.isTls = z;
    }
}
