package com.lc.media.components.dev.source;

/**
 * Device source for a time span reached through a stream entry address, with the same options as
 * the file source.
 */
public final class LCTimeDevSource extends BaseDevSource {
    private String streamEntryAddr;
    private String salt;
    private long startPlayTime;
    private long endPlayTime;

    private String streamType;

    private boolean isTls;
    private boolean isForceMts;
    private boolean isThrowP2pAuthErr;
    private int isOpt;

    /**
     * Defaults to 1, so an unset encryption mode reads as 1, not 0.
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

    /**
     * Returns an int even though the name reads like a flag.
     */
    public final int isOpt() {
        return isOpt;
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

    public final void setEndPlayTime(long j) {
        this.endPlayTime = j;
    }

    public final void setForceMts(boolean z) {
        this.isForceMts = z;
    }

    public final void setOpt(int i) {
        this.isOpt = i;
    }

    public final void setSalt(String str) {
        this.salt = str;
    }

    public final void setStartPlayTime(long j) {
        this.startPlayTime = j;
    }

    public final void setStreamEntryAddr(String str) {
        this.streamEntryAddr = str;
    }

    /**
     * Stores a code, not the name: "extra1", "extra2" and "extra3" become "1", "2" and "3". Null,
     * "main" and anything else become "0", so getStreamType never returns the original name.
     */
    public final void setStreamType(String str) {
        String str2 = "0";
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 3343801) {
                switch (hashCode) {
                    case -1289032159:
                        if (str.equals("extra1")) {
                            str2 = "1";
                            break;
                        }
                        break;
                    case -1289032158:
                        if (str.equals("extra2")) {
                            str2 = "2";
                            break;
                        }
                        break;
                    case -1289032157:
                        if (str.equals("extra3")) {
                            str2 = "3";
                            break;
                        }
                        break;
                }
            } else {
                // Discarded comparison; "main" ends up as "0", the same as an unknown name.
                str.equals("main");
            }
        }
        this.streamType = str2;
    }

    public final void setThrowP2pAuthErr(boolean z) {
        this.isThrowP2pAuthErr = z;
    }

    public final void setTls(boolean z) {
        this.isTls = z;
    }
}
