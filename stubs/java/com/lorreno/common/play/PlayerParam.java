/*
 * Stand-in for com.lorreno.common.play.PlayerParam, the media SDK's player-parameter object that it
 * serializes to JSON for its native player. Only the members the app calls are here.
 */
package com.lorreno.common.play;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerParam {

    private static final Gson GSON = new Gson();

    private final String param;

    /** The named values of the other constructors, in call order, and the play's context id. */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public PlayerParam(String param) {
        this.param = param;
    }

    private PlayerParam(Object... namesAndValues) {
        this.param = null;
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
    }

    /** Stream by an existing handle pair. */
    public PlayerParam(long handle, long handleEx) {
        this(new Object[]{"handle", handle, "handleEx", handleEx});
    }

    /** Live stream over a logged-in device handle. */
    public PlayerParam(int channelId, int streamMode, long handle) {
        this(new Object[]{"channelId", channelId, "streamMode", streamMode, "handle", handle});
    }

    /** Device record by time over a logged-in device handle. */
    public PlayerParam(int channelId, int streamMode, long handle, long startTime, long endTime, int recordType) {
        this(new Object[]{"channelId", channelId, "streamMode", streamMode, "handle", handle,
                "startTime", startTime, "endTime", endTime, "recordType", recordType});
    }

    /** Cloud/HLS stream (short form). */
    public PlayerParam(String url, String prefix, String key, int encryptMode, int offsetTime, int timeout,
                       int hlsTypeOrFlag, String extraInfo, String token) {
        this(new Object[]{"url", url, "prefix", prefix, "key", key, "encryptMode", encryptMode,
                "offsetTime", offsetTime, "timeout", timeout, "flag", hlsTypeOrFlag, "extraInfo", extraInfo,
                "token", token});
    }

    /** Cloud/HLS stream with speed and account. */
    public PlayerParam(String url, String prefix, String key, int encryptMode, int offsetTime, int timeout,
                       int hlsType, String extraInfo, String token, float speed, String userName,
                       String password, String deviceSn) {
        this(new Object[]{"url", url, "prefix", prefix, "key", key, "encryptMode", encryptMode,
                "offsetTime", offsetTime, "timeout", timeout, "hlsType", hlsType, "extraInfo", extraInfo,
                "token", token, "speed", speed, "userName", userName, "password", password,
                "deviceSn", deviceSn});
    }

    /** Device HTTP stream (record when isPlayback). */
    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, double offsetTime, boolean isTls, String deviceSn) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "isTls", isTls,
                "deviceSn", deviceSn});
    }

    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, double offsetTime, boolean isTls, String requestId, String deviceSn) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "isTls", isTls,
                "requestId", requestId, "deviceSn", deviceSn});
    }

    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, int offsetTime, long endTime, boolean isTls, String requestId, float speed,
                       String deviceSn) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "endTime", endTime,
                "isTls", isTls, "requestId", requestId, "speed", speed, "deviceSn", deviceSn});
    }

    /** Shared link by handle key. */
    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, double offsetTime, String deviceSn, String extra, int sharedLinkMode,
                       String handleKey, boolean isTls) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "deviceSn", deviceSn,
                "extra", extra, "sharedLinkMode", sharedLinkMode, "handleKey", handleKey, "isTls", isTls});
    }

    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, int offsetTime, String deviceSn, String extra, boolean isTls,
                       String requestId, float speed, String wsseKey) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "deviceSn", deviceSn,
                "extra", extra, "isTls", isTls, "requestId", requestId, "speed", speed, "wsseKey", wsseKey});
    }

    public PlayerParam(boolean isPlayback, String url, String userName, String password, int encryptMode,
                       String psk, double offsetTime, String deviceSn, String extra, int sharedLinkMode,
                       String handleKey, boolean isTls, String requestId, String wsseKey) {
        this(new Object[]{"isPlayback", isPlayback, "url", url, "userName", userName, "password", password,
                "encryptMode", encryptMode, "psk", psk, "offsetTime", offsetTime, "deviceSn", deviceSn,
                "extra", extra, "sharedLinkMode", sharedLinkMode, "handleKey", handleKey, "isTls", isTls,
                "requestId", requestId, "wsseKey", wsseKey});
    }

    /** The play's id, echoed back in the player callbacks. */
    public void setContext(String context) {
        fields.put("context", context);
    }

    public String toJsonString() {
        return GSON.toJson(this);
    }
}
