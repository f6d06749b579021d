/*
 * Stand-in for com.lorreno.common.talk.TalkerParam, the media SDK's description of one talk
 * session (URL talk, handle-key talk, or talk over a logged-in device handle) and its audio
 * format. Only the constructors and setters the app calls are here; it just holds the values (the
 * talker stand-in reads whether a login handle is given).
 */
package com.lorreno.common.talk;

public class TalkerParam {

    private String url;
    private int encryptMode;
    private String psk;
    private String userName;
    private String password;
    private int sharedLinkMode;
    private String handleKey;
    private boolean tls;
    private String requestId;
    private String deviceSn;
    private String wsseKey;
    private int handleType;
    private String talkType;
    long loginHandle;
    private boolean talkWithChannel;
    private int channelId;
    private boolean autoDecideParam;
    private int sampleRate;
    private int sampleDepth;
    private int packType;
    private int encodeType;

    public TalkerParam(String url, int encryptMode, String psk) {
        this.url = url;
        this.encryptMode = encryptMode;
        this.psk = psk;
    }

    public TalkerParam(String url, int encryptMode, String psk, String userName, String password,
                       boolean tls, String requestId, String deviceSn) {
        this(url, encryptMode, psk);
        this.userName = userName;
        this.password = password;
        this.tls = tls;
        this.requestId = requestId;
        this.deviceSn = deviceSn;
    }

    public TalkerParam(String url, int encryptMode, String psk, String userName, String password,
                       int sharedLinkMode, String handleKey, boolean tls, String requestId,
                       String deviceSn, String wsseKey) {
        this(url, encryptMode, psk, userName, password, tls, requestId, deviceSn);
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.wsseKey = wsseKey;
    }

    public TalkerParam(int handleType, String handleKey, String talkType) {
        this.handleType = handleType;
        this.handleKey = handleKey;
        this.talkType = talkType;
    }

    public TalkerParam(long loginHandle, boolean talkWithChannel, int channelId, boolean autoDecideParam) {
        this.loginHandle = loginHandle;
        this.talkWithChannel = talkWithChannel;
        this.channelId = channelId;
        this.autoDecideParam = autoDecideParam;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }
}
