/*
 * Holds the connection parameters of one session: device identity, credentials, encryption modes,
 * proxy server and flags. One of two save methods fills them, and the getters read them back.
 * saveRTSPTalkParameter sets isOPT to false and leaves the secondary encryption mode, shared-link
 * mode, wsseKey and server parameter untouched. saveDHHTTPTalkParameter sets isOPT to true and
 * derives mhandleKey and the shared-link flag. setEncryptMode also records a preferred mode, so
 * useSecondaryEncryptMode() and usePrefrenceEncryptMode() can switch the active mode back and
 * forth.
 */
package com.lorreno.lcsdk.Data;

import com.lorreno.common.rest.client.ProxySeverParameter;

public class TalkParameter {

    /**
     * Fields without a modifier are package-private and can be written directly by other classes
     * in this package, bypassing the setters.
     */
    boolean isTls;
    long mContext;
    String mDeviceSn;
    int mChannelId;
    int sharedLinkMode;
    /**
     * Derived only in saveDHHTTPTalkParameter; setSharedLinkMode() does not update it.
     */
    private boolean mIsSharedLink;
    String mUserName;
    String mPsw;
    int mSubType;
    private String mDeviceType;
    private String mTalkType;
    String mPSK;
    String handleKey;
    boolean mForceMts;
    /**
     * Built from serial and channel and returned by gethandleKey(); separate from handleKey, which
     * getHandleKey() and setHandleKey() use.
     */
    private String mhandleKey;
    private boolean isOPT;
    String requestId;
    int mEncryptMode;
    int mEncryptMode_2;
    /**
     * Last value given to setEncryptMode(), restored by usePrefrenceEncryptMode().
     */
    private int mPrefrenceEncryptMode;
    private boolean mIsAudioEncode;
    String wsseKey;
    private ProxySeverParameter mServerParameter;
    private boolean isAssistInfo;
    private String devicePid;

    public boolean isTls() {
        return isTls;
    }

    public String getDeviceType(){return mDeviceType;}

    public String getDeviceSn() {
        return mDeviceSn;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPsw() {
        return mPsw;
    }

    public String gethandleKey() {
        return mhandleKey;
    }

    public String getTalkType(){return mTalkType;}

    public String getPSK() {
        return mPSK;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public long getContext() {
        return mContext;
    }

    public boolean isOPT() {
        return isOPT;
    }

    public int getSubType() {
        return mSubType;
    }

    public boolean isAudioEncode() {
        return mIsAudioEncode;
    }

    public boolean isSharedLink() {
        return mIsSharedLink;
    }

    public String getRequestId() {
        return requestId;
    }

    public ProxySeverParameter getServerParameter() {
        return mServerParameter;
    }

    public boolean isAssistInfo() {
        return isAssistInfo;
    }


    public int getEncryptMode() {
        return mEncryptMode;
    }

    public int getEncryptMode_2() {
        return mEncryptMode_2;
    }

    public String getWsseKey() {
        return wsseKey;
    }

    public String devicePid() {
        return devicePid;
    }

    public void setTls(boolean tls) {
        this.isTls = tls;
    }

    public void setHandleKey(String key) {
        this.handleKey = key;
    }

    public boolean getForceMts() {
        return mForceMts;
    }

    public void setOPT(boolean isOPT){
        this.isOPT = isOPT;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Writing both fields keeps the restorable mode in step with each explicit choice.
     */
    public void setEncryptMode(int encryptMode) {
        this.mEncryptMode = encryptMode;
        this.mPrefrenceEncryptMode = encryptMode;
    }

    /**
     * Changes only the stored secondary; the active mode follows it only after
     * useSecondaryEncryptMode().
     */
    public void setEncryptMode_2(int encryptMode_2) {
        this.mEncryptMode_2 = encryptMode_2;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public void setWsseKey(String wsseKey) {
        this.wsseKey = wsseKey;
    }

    /**
     * Fields this method does not take keep whatever earlier calls stored.
     */
    public void saveRTSPTalkParameter(String deviceSn, int channelId, String userName, String psw,
                                      String deviceType,String talkType, boolean isAudioEncode, int subType, int encryptMode,
                                      String PSK, boolean forceMts, long context, boolean isTls, String requestId,
                                      boolean isAssistInfo, String devicePid) {
        this.mDeviceSn = deviceSn;
        this.mChannelId = channelId;
        this.mUserName = userName;
        this.mPsw = psw;
        this.mDeviceType = deviceType;
        this.mTalkType = talkType;
        this.mIsAudioEncode = isAudioEncode;
        this.mSubType = subType;
        // Goes through the setter so the preferred mode is recorded as well.
        this.setEncryptMode(encryptMode);
        this.mPSK = PSK;
        this.mForceMts = forceMts;
        this.mContext = context;
        this.isTls = isTls;
        this.requestId = requestId;
        this.isAssistInfo = isAssistInfo;
        this.isOPT = false;
        this.devicePid = devicePid;
    }

    public void saveDHHTTPTalkParameter(String deviceSn, int channelId, String userName, String psw,String deviceType, String talkType,
                                        int subType, int encryptMode, int encryptMode_2, String PSK, boolean forceMts, long context, int sharedLinkMode,
                                        boolean isTls, String requestId, boolean isAudioEncode, String wsseKey,
                                        ProxySeverParameter proxySeverParameter, boolean isAssistInfo, String devicePid) {
        this.mDeviceSn = deviceSn;
        this.mChannelId = channelId;
        this.mUserName = userName;
        this.mPsw = psw;
        this.mSubType = subType;
        this.setEncryptMode(encryptMode);
        this.setEncryptMode_2(encryptMode_2);
        this.mDeviceType = deviceType;
        this.mTalkType = talkType;
        this.mIsAudioEncode = isAudioEncode;
        this.mPSK = PSK;
        this.mForceMts = forceMts;
        this.mContext = context;
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.isTls = isTls;
        this.requestId = requestId;
        this.isAssistInfo = isAssistInfo;
        this.mServerParameter = proxySeverParameter;
        // A null key is stored as "", so getWsseKey() returns no null after this save.
        if (wsseKey == null) {
            this.wsseKey = "";
        } else {
            this.wsseKey = wsseKey;
        }
        this.isOPT = true;
        // For example serial "X" and channel 3 give "X+3".
        mhandleKey = deviceSn + "+" + channelId;
        // Mode 0 means not shared; any other value, negative included, means shared.
        mIsSharedLink = sharedLinkMode != 0;
        this.devicePid = devicePid;
    }

    public void usePrefrenceEncryptMode() {
        // This restores the primary mode kept by setEncryptMode(), also after
        // useSecondaryEncryptMode().
        setEncryptMode(mPrefrenceEncryptMode);
    }

    public void useSecondaryEncryptMode(){
        // This makes the secondary mode the active one; the primary is kept for restoring.
        mEncryptMode = mEncryptMode_2;
    }
}
