/*
 * Describes one channel of a device as a play source, holding the owning device, the channel
 * number, resolution data and the share state. The stream-string constructor derives capability
 * flags by scanning that string for feature tokens, and two stored preferences can override some
 * of them. Credential and flag accessors delegate to the owning device and fall back to an empty
 * string or false when no device is set. Identity for equals, hashCode and isSame is the device
 * id, channel number and share state together. play hands control to the window by asking it to
 * start playback.
 */
package com.lorreno.videoview;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.utils.DataStore;

import app.base.common.context.AppContextHolder;

public class LCChannel extends LCPlaySource implements ChannelInfo, EncryptedSource {

    /**
     * Owning device, which may be null. The delegating getters then return empty or false, and the
     * delegating setters do nothing.
     */
    private LCDevice mDevice;
    /**
     * Set only through setStreamEntryAddr. The stream string given to the constructor is parsed
     * for flags but not stored here.
     */
    private String mStreamEntryAddr;
    private String mShareState;
    private int cid;
    private DHResolutionsElement resolutionsElement;
    public String backupDid;

    /**
     * Leaves every capability flag at its default of 0 or false.
     */
    public LCChannel(LCDevice device, int cid, DHResolutionsElement resolutionsElement, String shareState) {
        this.mDevice = device;
        this.cid = cid;
        this.resolutionsElement = resolutionsElement;
        this.mShareState = shareState;
    }

    /**
     * A null stream string leaves all capability flags at their defaults, exactly as with the
     * four-argument constructor.
     */
    public LCChannel(LCDevice device, int cid, DHResolutionsElement resolutionsElement, String shareState, String streamUrl) {
        this(device, cid, resolutionsElement, shareState);
        if (streamUrl != null) {
            isOptRT = supportRTSV(streamUrl) ? 1 : 0;
            // A stored isForceRTSP preference read from DataStore overrides the detected value
            // back to 0.
            if (DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("isForceRTSP", false)) {
                isOptRT = 0;
            }

            isOptTalk = supportTSV(streamUrl) ? 1 : 0;
            // Reuse is 1 only when HTTP play and HTTP talk are both 1. It is computed after the
            // RTSP override, so forcing RTSP also turns reuse off.
            isReuse = (isOptRT == 1) && (isOptTalk == 1) ? 1 : 0;
            // MTS is forced when the string mentions Dormant without DHP2P. For example, a string
            // containing both Dormant and DHP2P gives false.
            mForceMts = streamUrl.contains("Dormant") && !streamUrl.contains("DHP2P");

            // The stored forceMts preference can only turn forcing on. It never clears a value
            // already derived from the string.
            boolean isForceMts = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(CommonConstants.forceMts, false);
            if (isForceMts) {
                mForceMts = isForceMts;
            }
            // Talk type is supported when the string contains CallByRtsp or either TSV token.
            isTalkTypeSupport = streamUrl.contains("CallByRtsp") || supportTSV(streamUrl);
            // These three flags each follow from tokens in the string: AudioEncodeControlV2 or
            // AECV3, then CheckBox, then TCM.
            isSupportAudioEncodeControlV2V3 = streamUrl.contains("AudioEncodeControlV2") || streamUrl.contains("AECV3");
            isSupportBoundingBox = streamUrl.contains("CheckBox");
            isSupportTCM = streamUrl.contains("TCM");
        }
    }

    /**
     * Checks for either TSV token through DeviceCodeUtils, while supportRTSV uses plain substring
     * search.
     */
    private boolean supportTSV(String entryAddr) {
        return DeviceCodeUtils.containsAnyInCommaList(entryAddr, "TSV1", "TSV2");
    }

    @Override
    public String getShareState() {
        return this.mShareState;
    }

    public LCDevice getDevice() {
        return mDevice;
    }

    public void setDevice(LCDevice device) {
        this.mDevice = device;
    }

    public void setShareState(String shareState) {
        this.mShareState = shareState;
    }

    /**
     * Returns the same value as getChannelId under the ChannelInfo method name.
     */
    @Override
    public int getChannelIndex() {
        return getChannelId();
    }

    @Override
    public String getDeviceSn() {
        return getDeviceId();
    }

    @Override
    public String getStreamEntryAddr() {
        return mStreamEntryAddr;
    }

    public void setStreamEntryAddr(String streamEntryAddr) {
        mStreamEntryAddr = streamEntryAddr;
    }

    /**
     * @return the backupDid
     */
    public String getBackupDid() {
        return backupDid;
    }

    /**
     * @param backupDid the backupDid to set
     */
    public void setBackupDid(String backupDid) {
        this.backupDid = backupDid;
    }

    public int getChannelId() {
        return cid;
    }

    public DHResolutionsElement getResolutionsElement() {
        return resolutionsElement;
    }

    public void setResolutionsElement(DHResolutionsElement resolutionsElement) {
        this.resolutionsElement = resolutionsElement;
    }

    /**
     * Returns an empty string instead of calling the device when no device is set.
     */
    public String getDeviceId() {
        return mDevice == null ? "" : mDevice.getDeviceId();
    }

    @Override
    public String getPassword() {
        return mDevice == null ? "" : mDevice.getPassword();
    }

    public String getRTSPAuthPassword() {
        return mDevice == null ? "" : mDevice.getRTSPAuthPassword();
    }

    public String getRTSPAuthUserName() {
        return mDevice == null ? "" : mDevice.getRTSPAuthUserName();
    }

    @Override
    public void setPassword(String password) {
        if (mDevice == null) {
            return;
        }
        mDevice.setPassword(password);
    }

    @Override
    public boolean isEncrypt() {
        return mDevice == null ? false : mDevice.isEncrypt();
    }

    @Override
    public void setEncrypt(boolean isEncrypt) {

    }

    public String getSalt() {
        return mDevice == null ? "" : mDevice.getSalt();
    }

    public boolean isEasy4ip() {
        return mDevice == null ? false : mDevice.isEasy4ip();
    }

    public boolean isForceMts() {
        return mForceMts;
    }

    /**
     * Two channels match when device id, channel number and share state all match.
     * TextUtils.equals treats two null share states as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof LCChannel)) {
            return false;
        }

        LCChannel source = (LCChannel) obj;
        if (getDeviceId().equals(source.getDeviceId())
                && getChannelId() == source.getChannelId()
                && TextUtils.equals(getShareState(), source.getShareState())) {
            return true;
        }

        return false;
    }

    /**
     * Hashes the same three values that equals compares, so equal channels hash alike. For
     * example, an id hash h, channel 2 and a null share state give 31*(31*h+2).
     */
    @Override
    public int hashCode() {
        String deviceId = getDeviceId();
        String shareState = getShareState();
        return 31 * (31 * (deviceId == null ? 0 : deviceId.hashCode()) + getChannelId())
                + (shareState == null ? 0 : shareState.hashCode());
    }

    public void setEasy4ip(boolean easy4ip) {
        if (mDevice == null) {
            return;
        }
        mDevice.setEasy4ip(easy4ip);
    }

    public boolean isP2PDevice() {
        return mDevice == null ? false : mDevice.isP2PDevice();
    }

    public void isP2PDevice(boolean isP2PDevice) {
        if (mDevice == null) {
            return;
        }
        mDevice.isP2PDevice(isP2PDevice);
    }

    public void setRTSPAuthPassword(String rtspAuthPassword) {
        if (mDevice == null) {
            return;
        }
        mDevice.setRTSPAuthPassword(rtspAuthPassword);

    }

    public void setRTSPAuthUserName(String rtspAuthUserName) {
        if (mDevice == null) {
            return;
        }
        mDevice.setRTSPAuthUserName(rtspAuthUserName);
    }

    private boolean isNonPassDevice = false;

    public boolean isNonPassDevice() {
        return isNonPassDevice;
    }

    public void setNonPassDevice(boolean isNonPassDevice) {
        this.isNonPassDevice = isNonPassDevice;
    }

    private boolean isSupportAudioEncodeControlV2V3;

    public boolean isSupportAudioEncodeControlV2V3() {
        return isSupportAudioEncodeControlV2V3;
    }

    private boolean isSupportBoundingBox;

    public boolean isSupportBoundingBox() {
        return isSupportBoundingBox;
    }

    @Override
    public void play(VideoWindow window) {
        window.startPlayback();
    }

    @Override
    public String toString() {
        // Gson skips transient fields, so the property bundle and the nested device's password
        // fields do not appear. HTML characters are left unescaped.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }

    /**
     * Uses plain substring search, so RTSV1 or RTSV2 anywhere in the string counts.
     */
    private boolean supportRTSV(String entryAddr) {
        return entryAddr.contains("RTSV1") || entryAddr.contains("RTSV2");
    }

    /**
     * Reads the talk-state flag from the owning device's property bundle. It is false until
     * something puts it there.
     */
    @Override
    public boolean isTalkEnabled() {
        if (getDevice() == null) {
            return false;
        }
        return getDevice().getBooleanProperty("lc.player.property.TALK_STATE");
    }

    /**
     * Delegates to equals, so only another LCChannel with the same device id, channel and share
     * state matches.
     */
    @Override
    public boolean isSame(PlaySource source) {
        return equals(source);
    }

    /**
     * HTTP play, HTTP talk and reuse support are stored as 0 or 1 and filled only by the
     * stream-string constructor.
     */
    private int isOptRT = 0;
    private int isOptTalk = 0;
    private int isReuse = 0;
    private boolean mForceMts = false;
    /**
     * Set only through setTlsEnable and false by default.
     */
    private boolean tlsEnable;

    @Override
    public int isHttpPlaySupport() {

        return isOptRT;
    }

    @Override
    public int isHttpTalkSupport() {

        return isOptTalk;
    }

    @Override
    public int isReuseSupport() {

        return isReuse;
    }

    private boolean isTalkTypeSupport;

    @Override
    public boolean isTalkTypeSupport() {
        return isTalkTypeSupport;
    }

    private boolean isSupportTCM;// 是否支持 TCM 加密

    public boolean isSupportTCM() {
        return isSupportTCM;
    }

    public void setSupportTCM(boolean supportTCM) {
        isSupportTCM = supportTCM;
    }

    // 3: TCM, 1: encrypted, 0: none
    public int getEncryptMode() {
        // Returns 0 without a device even when TCM support is set. Otherwise TCM takes priority
        // over the device's encrypt flag, so a TCM channel on an encrypted device gives 3.
        if (mDevice == null) {
            return 0;
        }
        if (isSupportTCM) {
            return 3;
        } else if (mDevice.isEncrypt()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isTlsEnable() {
        return tlsEnable;
    }

    public void setTlsEnable(boolean tlsEnable) {
        this.tlsEnable = tlsEnable;
    }
}
