/*
 * Holds the settings for time-based playback of a device recording: start and end times, a stream
 * entry address, salt, encrypt mode, three boolean fields, isOpt and a stream type. Apart from
 * setStreamType, which turns a stream name into a code, every setter stores its argument
 * unchanged.
 */
package com.lc.media.components.dev.source;

public final class LCTimeDevSource extends BaseDevSource {
    private String streamEntryAddr;
    private String salt;
    /**
     * Start and end times are independent longs with no ordering check, so the setters accept an
     * end time earlier than the start.
     */
    private long startPlayTime;
    private long endPlayTime;

    private String streamType;

    private boolean isTls;
    private boolean isForceMts;
    private boolean isThrowP2pAuthErr;
    private int isOpt;

    /**
     * encryptMode starts at 1; every other field keeps its zero value until set.
     */
    private int encryptMode = 1;

    public final int getEncryptMode() {
        return encryptMode;
    }

    public final long getEndPlayTime() {
        return endPlayTime;
    }

    public final String getSalt() {
        return salt;
    }

    public final long getStartPlayTime() {
        return startPlayTime;
    }

    public final String getStreamEntryAddr() {
        return streamEntryAddr;
    }

    public final String getStreamType() {
        return streamType;
    }

    public final boolean isForceMts() {
        return isForceMts;
    }

    public final int isOpt() {
        return isOpt;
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

    public final void setEndPlayTime(long endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public final void setForceMts(boolean isForceMts) {
        this.isForceMts = isForceMts;
    }

    public final void setOpt(int isOpt) {
        this.isOpt = isOpt;
    }

    public final void setSalt(String salt) {
        this.salt = salt;
    }

    public final void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public final void setStreamEntryAddr(String streamEntryAddr) {
        this.streamEntryAddr = streamEntryAddr;
    }

    /**
     * Names map to codes as in LCNetDevSource: "extra1" to "1", "extra2" to "2", "extra3" to "3",
     * and anything else, including "main" and null, to "0". The hashCode switch only narrows the
     * candidates and equals decides, so a different string sharing a hash still yields "0".
     */
    public final void setStreamType(String streamName) {
        String streamCode = "0";
        if (streamName != null) {
            int hashCode = streamName.hashCode();
            if (hashCode != 3343801) {
                switch (hashCode) {
                    case -1289032159:
                        if (streamName.equals("extra1")) {
                            streamCode = "1";
                            break;
                        }
                        break;
                    case -1289032158:
                        if (streamName.equals("extra2")) {
                            streamCode = "2";
                            break;
                        }
                        break;
                    case -1289032157:
                        if (streamName.equals("extra3")) {
                            streamCode = "3";
                            break;
                        }
                        break;
                }
            } else {
                streamName.equals("main");
            }
        }
        // Once this setter has run, streamType is a non-null code, so getStreamType returns "0"
        // rather than null; before any call it is null.
        this.streamType = streamCode;
    }

    public final void setThrowP2pAuthErr(boolean isThrowP2pAuthErr) {
        this.isThrowP2pAuthErr = isThrowP2pAuthErr;
    }

    public final void setTls(boolean isTls) {
        this.isTls = isTls;
    }
}
