/*
 * Describes a device recording selected by a start and end time and a stream type; the times are
 * stored as given, while setStreamType converts a stream name into a numeric code string.
 */
package com.lc.media.components.dev.source;

public final class LCNetDevSource extends BaseDevSource {
    private String streamType;
    private long startPlayTime;
    private long endPlayTime;

    public final long getEndPlayTime() {
        return this.endPlayTime;
    }

    public final long getStartPlayTime() {
        return this.startPlayTime;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final void setEndPlayTime(long endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public final void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    /**
     * Switching on hashCode first and confirming with equals maps "extra1", "extra2" and "extra3"
     * to "1", "2" and "3"; "main", null and any other name, including one whose hash matches but
     * whose text differs, leave the code at "0". For example setStreamType("extra2") stores "2",
     * and setStreamType("sub") stores "0".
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
        this.streamType = streamCode;
    }
}
