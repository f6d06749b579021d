/*
 * Static predicates that decide which playback features a media channel offers, such as PTZ, talk,
 * lights, siren, vlog, record download and playback. Most take an LCMediaChannel and answer false
 * when it is null. They combine three sources: share rules from getRulesConfig, capability strings
 * tested with getChannelRefs().hasProperty, and flags from getFunctionsConfig. For a shared
 * channel, checkRulesFunction and checkDeviceFunction pass only the permissions named in the
 * rules, while a channel that is not shared passes every permission. The cache-empty checks
 * instead look up a stored password for channel index 2.
 */
package com.mm.base.play_commponent.utils;

import android.text.TextUtils;

import app.ellalia.EllaLiaManager;
import com.lc.media.components.source.RemoteSource;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.cache.LCMediaFunctionsConfig;
import com.mm.base.play_commponent.cache.RulesConfig;

/**
 * Description: 功能性判断类
 */
public class MediaPlayFuncSupportUtils {

    /**
     * Fixed answer: callers always get false here.
     */
    public static boolean isUnsupported() {
        return false;
    }

    /**
     * Only channel index 2 is looked up: the result is true when the encrypted value read for this
     * serial is null or empty, and every other index reports a non-empty cache.
     */
    public static boolean isCacheEmpty(String m_device_sn, int m_channel_index) {
        if (m_channel_index == 2) {
            return TextUtils.isEmpty(EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(m_device_sn));
        }
        return false;
    }

    /**
     * Same check as isCacheEmpty; remoteSource takes no part in the result.
     */
    public static boolean isCacheEmptyWithSource(String m_device_sn, int m_channel_index, RemoteSource remoteSource) {
        if (m_channel_index == 2) {
            return TextUtils.isEmpty(EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(m_device_sn));
        }
        return false;
    }

    /**
     * For channel index 2, the value is fetched by serial, index and alCh together, and a null or
     * empty value gives true; every other index gives false.
     */
    public static boolean isCacheEmptyForKey(String m_device_sn, int m_channel_index, String alCh) {
        if (m_channel_index == 2) {

            return TextUtils.isEmpty(EllaLiaManager.INSTANCE.getPwdManager().queryPwd(m_device_sn, m_channel_index, alCh));


        }
        return false;
    }

    /**
     * Same lookup as isCacheEmptyForKey; remoteSource is not read.
     */
    public static boolean isCacheEmptyForKeyWithSource(String m_device_sn, int m_channel_index, RemoteSource remoteSource, String alCh) {
        if (m_channel_index == 2) {

            return TextUtils.isEmpty(EllaLiaManager.INSTANCE.getPwdManager().queryPwd(m_device_sn, m_channel_index, alCh));


        }
        return false;
    }

    /**
     * Order matters: a shared channel is refused before the LAN capability is checked, so that
     * capability never helps a shared user. Otherwise the LAN capability alone is enough. Failing
     * that, cloud storage config and user feature 1 must both be on, and the localRecordDownload
     * right decides.
     */
    public static boolean canDownloadLocalRecord(LCMediaChannel channel) {
        if (channel.getRulesConfig().isShare()) {
            return false;
        }
        if (channel.getChannelRefs().supportsLocalRecordLanDownload()) {
            return true;
        }
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isFeatureEnabled(1)) {
            return channel.getVasRights().hasRight("localRecordDownload");
        }
        return false;
    }

    /**
     * 此处是查询设备录像（分本地和云端）
     */
    public static boolean canDownloadRecord(LCMediaChannel lcMediaChannel, RecordInfo recordInfo) {
        if (recordInfo != null && lcMediaChannel != null) {
            // This gate refuses only when cloud storage config and user feature 1 are both off;
            // either one being on lets the check continue.
            if (!FunctionConfigProvider.getInstance().isCloudStorageEnable() && !ProviderRouter.getUserProvider().isFeatureEnabled(1)) {
                return false;
            }
            // Cloud records are always allowed for a channel that is not shared, while a shared
            // user needs cloudRecordManage. Device records go through canDownloadLocalRecord,
            // which applies its own share and config checks.
            return recordInfo.isCloud() ? (!lcMediaChannel.getRulesConfig().isShare() ? true : lcMediaChannel.getRulesConfig().supportsFunction(RulesConfig.Function.cloudRecordManage.name())) : canDownloadLocalRecord(lcMediaChannel);

        } else {
            return false;
        }

    }

    public static boolean supportsFourPTZ(LCMediaFunctionsConfig functionsConfig) {
        return functionsConfig != null && functionsConfig.supportFourPTZ();
    }

    public static boolean canControlPTZ(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        }
        // Refusal order here: null, then a true isChannelOnline, then a closed camera, then a
        // shared channel lacking videoMonitor; only then does isPtzSupported decide.
        if (lcMediaChannel.isChannelOnline()) {
            return false;
        }
        if (lcMediaChannel.isCloseCamera()) {
            return false;
        }
        if (lcMediaChannel.getRulesConfig().isShare() && !checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoMonitor)) {
            return false;
        }
        return isPtzSupported(lcMediaChannel);
    }

    public static boolean isPtzSupported(LCMediaChannel lcMediaChannel) {
        // A missing functions config counts as no PTZ.
        if (lcMediaChannel == null || lcMediaChannel.getFunctionsConfig() == null) {
            return false;
        }
        if (lcMediaChannel.getRulesConfig().isShare() && !checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoMonitor)) {
            return false;
        }
        return lcMediaChannel.getFunctionsConfig().supportPTZ();
    }

    public static boolean isSoundSupported(LCMediaChannel lcMediaChannel) {
        // && binds tighter than ||, so the first test reads "null, or (shared and lacking
        // videoMonitor)", and either gives false. Otherwise a true isChannelOnline gives false,
        // and only then does the audio-encode flag decide.
        return lcMediaChannel == null || lcMediaChannel.getRulesConfig().isShare() && !checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoMonitor) ? false : lcMediaChannel.isChannelOnline() ? false : lcMediaChannel.getChannelRefs().isAudioEncodeEnabled();
    }

    public static boolean hasRingBell(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        } else {
            return lcMediaChannel.getChannelRefs().hasProperty("RingBell");
        }
    }

    public static boolean hasRecordFunction(LCMediaChannel lcMediaChannel) {

        if (lcMediaChannel == null) {
            return false;
        }

        // A channel that is not shared passes all three checks, so for it only the isIhgChannel
        // test matters; a shared user needs at least one of the three record rights.
        boolean localRecord = checkRulesFunction(lcMediaChannel, RulesConfig.Function.localVideoRecord);
        boolean videoRecord = checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoRecord);
        boolean cloudRecord = checkRulesFunction(lcMediaChannel, RulesConfig.Function.cloudRecordManage);

        return !PlayUtils.isIhgChannel(lcMediaChannel) && (localRecord || videoRecord || cloudRecord);

    }

    public static boolean canPlaybackRecord(LCMediaChannel lcMediaChannel, RecordInfo.RecordType recordType) {
        // Playback is allowed for every record type unless a channel exists,
        // CommonConstants.visible is set and the channel has PlaybackByFilename. In that case only
        // PrivateCloud passes; for example, with visible true and the property present, any other
        // type gives false. A null channel gives true.
        return lcMediaChannel == null || !CommonConstants.visible || !lcMediaChannel.getChannelRefs().hasProperty("PlaybackByFilename") ? true : RecordInfo.RecordType.PrivateCloud == recordType;
    }
    public static boolean isSrOpen(LCMediaChannel lcMediaChannel) {
        return lcMediaChannel == null ? false : lcMediaChannel.getChannelRefs().hasProperty("P_SR");
    }


    public static boolean hasTalkSpeak(LCMediaChannel lcMediaChannel) {
        // Same precedence as isSoundSupported: null channel, null functions config, or shared
        // without videoMonitor gives false; otherwise the supportTalkSpeek flag decides.
        return lcMediaChannel == null ||
                lcMediaChannel.getFunctionsConfig() == null ||
                lcMediaChannel.getRulesConfig().isShare() &&
                        !checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoMonitor) ?
                false :
                lcMediaChannel.getFunctionsConfig().supportTalkSpeek();
    }

    public static boolean hasAudioTalk(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        }
        return lcMediaChannel.getChannelRefs().hasProperty("AudioTalkV1");
    }

    public static TalkType getTalkType(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null || lcMediaChannel.getMediaConfig() == null) {
            return TalkType.NORMAL;
        }
        // HTTP talk wins when both flags are set. NORMAL covers a null channel, a null media
        // config, or neither flag.
        return lcMediaChannel.getMediaConfig().isSupportTalkHttp() ?
                TalkType.CALL_BY_HTTP
                :
                lcMediaChannel.getMediaConfig().isSupportTalkRtsp() ?
                        TalkType.CALL_BY_RTSP
                        :
                        TalkType.NORMAL;
    }

    public static boolean hasCruise(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        }
        if (lcMediaChannel.getChannelRefs().hasProperty("SetCruiseInfo")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVideoMonitorAllowed(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        }

        // Same order of refusals as canControlPTZ, but a shared channel is judged by
        // checkDeviceFunction, and a channel that is not shared gets true whatever its
        // capabilities.
        if (lcMediaChannel.isChannelOnline()) {
            return false;
        }
        if (lcMediaChannel.isCloseCamera()) {
            return false;
        }
        if (lcMediaChannel.getRulesConfig().isShare()) {
            return checkDeviceFunction(lcMediaChannel, DHDevice.Function.videoMonitor);
        }
        return true;
    }

    public static boolean hasWhiteLightSwitch(LCMediaChannel lcMediaChannel) {
        // The configure right is always granted to a channel that is not shared. Any of the three
        // white-light generations, or a search light, qualifies. hasSearchLight repeats the null
        // and configure checks, so it is also safe to call on its own.
        return lcMediaChannel != null &&
                lcMediaChannel.getFunctionsConfig() != null &&
                checkRulesFunction(lcMediaChannel, RulesConfig.Function.configure) &&
                (
                        lcMediaChannel.getFunctionsConfig().supportWhiteLight() ||
                                lcMediaChannel.getFunctionsConfig().supportWhiteLightV2() ||
                                lcMediaChannel.getFunctionsConfig().supportWhiteLightV3() ||
                                hasSearchLight(lcMediaChannel)
                );
    }

    public static boolean hasSearchLight(LCMediaChannel lcMediaChannel) {
        return lcMediaChannel != null &&
                lcMediaChannel.getFunctionsConfig() != null &&
                checkRulesFunction(lcMediaChannel, RulesConfig.Function.configure) &&
                lcMediaChannel.getChannelRefs().hasProperty("searchLight");
    }

    public static boolean hasGetCollection(LCMediaChannel lcMediaChannel) {
        return hasCapabilityForMonitor(lcMediaChannel, "P_GetCollection");
    }

    public static boolean supportsAlarmSound(LCMediaChannel lcMediaChannel) {
        return lcMediaChannel != null && lcMediaChannel.getFunctionsConfig() != null ?
                lcMediaChannel.getFunctionsConfig().supportAlarmSound() :
                false;
    }

    public static boolean hasAlarmLight(LCMediaChannel lcMediaChannel) {
        // Grouping is configure AND ((alarm sound AND any white-light version) OR search light). A
        // search light alone is therefore enough, while a white light without alarm sound is not.
        return lcMediaChannel != null && lcMediaChannel.getFunctionsConfig() != null &&
                (
                        checkRulesFunction(lcMediaChannel, RulesConfig.Function.configure) &&
                                (
                                        lcMediaChannel.getFunctionsConfig().supportAlarmSound() &&
                                                (
                                                        lcMediaChannel.getFunctionsConfig().supportWhiteLight() ||
                                                                lcMediaChannel.getFunctionsConfig().supportWhiteLightV3() ||
                                                                lcMediaChannel.getFunctionsConfig().supportWhiteLightV2()
                                                )
                                                ||
                                                hasSearchLight(lcMediaChannel)
                                )
                );
    }

    public static boolean hasWhiteLightFunction(LCMediaChannel lcMediaChannel) {
        // Unlike hasWhiteLightSwitch, this reads raw capability strings rather than the functions
        // config. A shared user needs videoMonitor here, not configure.
        return lcMediaChannel != null && lcMediaChannel.getRulesConfig() != null && lcMediaChannel.getChannelRefs() != null &&
                (
                        !lcMediaChannel.getRulesConfig().isShare() || checkDeviceFunction(lcMediaChannel, DHDevice.Function.videoMonitor)
                ) &&
                (
                        lcMediaChannel.getChannelRefs().hasProperty("whiteLight") ||
                                lcMediaChannel.getChannelRefs().hasProperty("searchLight") ||
                                lcMediaChannel.getChannelRefs().hasProperty("whiteLightDefaultCountdown") ||
                                lcMediaChannel.getChannelRefs().hasProperty("P_WLV2")
                );
    }

    public static boolean hasVlog(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) return false;

        // A shared user needs the localVideoRecord right before the cm_vlog capability counts.
        if (lcMediaChannel.getRulesConfig().isShare()) {
            if (!checkDeviceFunction(
                    lcMediaChannel,
                    DHDevice.Function.localVideoRecord
            )) {
                return false;
            }
        }
        if (lcMediaChannel.getChannelRefs().hasProperty("cm_vlog")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasVlogWhenNotMonitor(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) {
            return false;
        }
        // A shared channel never qualifies here, whatever its rights.
        if (lcMediaChannel.getRulesConfig().isShare()) {
            return false;
        }

        return lcMediaChannel.getChannelRefs().hasProperty("cm_vlog");
    }

    public static boolean isVideoMonitorSupported(LCMediaChannel lcMediaChannel) {
        // A null functions config gives false, even though the final answer comes from the
        // zoom-focus capability in channel refs.
        if(lcMediaChannel == null || lcMediaChannel.getFunctionsConfig() == null) {
            return false;
        }
        if(lcMediaChannel.getRulesConfig().isShare() && !checkDeviceFunction(lcMediaChannel, DHDevice.Function.videoMonitor)) {
            return false;
        }
        return lcMediaChannel.getChannelRefs().supportsZoomFocus();
    }

    public static boolean isMonitorCapable(LCMediaChannel lcMediaChannel) {
        // For a null channel, checkRulesFunction returns false and the && short-circuit keeps
        // getChannelRefs from being called.
        return checkRulesFunction(lcMediaChannel, RulesConfig.Function.videoMonitor) && lcMediaChannel.getChannelRefs().supportsZoomFocus();
    }



    public static boolean hasCountdownCapability(LCMediaChannel lcMediaChannel) {
        // Capability only, with no share check; hasWhiteLightCountdown adds the videoMonitor
        // requirement for shared users.
        return lcMediaChannel == null ? false : lcMediaChannel.getChannelRefs().hasProperty("whiteLightDefaultCountdown");
    }

    public static boolean hasWhiteLightCountdown(LCMediaChannel lcMediaChannel) {

        if (lcMediaChannel == null || lcMediaChannel.getRulesConfig() == null || lcMediaChannel.getChannelRefs() == null) {
            return false;
        }
        if (lcMediaChannel.getRulesConfig().isShare()) {
            if (!checkDeviceFunction(
                    lcMediaChannel,
                    DHDevice.Function.videoMonitor
            )) {
                return false;
            }
        }
        return lcMediaChannel.getChannelRefs().hasProperty("whiteLightDefaultCountdown");
    }

    public static boolean hasSiren(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null || lcMediaChannel.getRulesConfig() == null || lcMediaChannel.getChannelRefs() == null) {
            return false;
        }
        // A shared user needs videoMonitor; otherwise only the siren capability decides.
        if (lcMediaChannel.getRulesConfig().isShare()) {
            if (!checkDeviceFunction(
                    lcMediaChannel,
                    DHDevice.Function.videoMonitor
            )) {
                return false;
            }
        }
        if (lcMediaChannel.getChannelRefs().hasProperty("siren")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasPowerMode(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) return false;
        // A shared channel never has power-mode control; otherwise any of the four power-mode
        // property names qualifies.
        if (lcMediaChannel.getRulesConfig().isShare()) return false;

        return lcMediaChannel.getChannelRefs().hasProperty("powerMode") ||
                lcMediaChannel.getChannelRefs().hasProperty("powerModeV2") ||
                lcMediaChannel.getChannelRefs().hasProperty("powerModeV3") ||
                lcMediaChannel.getChannelRefs().hasProperty("cm_workm");
    }

    // Common helper methods
    public static boolean isCapabilityEmpty(LCMediaChannel channel) {
        // A null channel counts as having no capabilities.
        return channel == null || channel.getChannelRefs().isEmpty();
    }

    public static boolean hasVoiceReply(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null || lcMediaChannel.getRulesConfig() == null || lcMediaChannel.getChannelRefs() == null) {
            return false;
        }
        // A shared user needs the configure right. RingBell also counts as voice-reply support,
        // alongside the Get and Set properties.
        if (lcMediaChannel.getRulesConfig().isShare()) {
            if (!checkDeviceFunction(
                    lcMediaChannel,
                    DHDevice.Function.configure
            )) {
                return false;
            }
        }
        return lcMediaChannel.getChannelRefs().hasProperty("GetVoiceReply") || lcMediaChannel.getChannelRefs().hasProperty("SetVoiceReply") || lcMediaChannel.getChannelRefs().hasProperty("RingBell");
    }





    private static boolean hasCapabilityForMonitor(LCMediaChannel channel, String capability) {
        if (channel == null) return false;
        // Shared users need videoMonitor; this is the share gate behind hasGetCollection.
        if (channel.getRulesConfig().isShare() &&
                !checkRulesFunction(channel, RulesConfig.Function.videoMonitor)) {
            return false;
        }
        return channel.getChannelRefs().hasProperty(capability);
    }

    public static boolean hasCapability(LCMediaChannel channel, String capability) {
        // Unlike hasCapabilityForMonitor, no share rule is applied.
        return channel != null && channel.getChannelRefs().hasProperty(capability);
    }

    public static boolean checkRulesFunction(LCMediaChannel channel, RulesConfig.Function function) {
        if (channel == null) return false;
        // A channel that is not shared passes every function, while a shared one passes only when
        // the rules list the enum constant's name. Example: a shared channel whose rules list
        // videoMonitor gets true for videoMonitor and false for configure.
        return !channel.getRulesConfig().isShare() ||
                channel.getRulesConfig().supportsFunction(function.name());
    }

    public static boolean checkDeviceFunction(LCMediaChannel channel, DHDevice.Function function) {
        if (channel == null) return false;
        // Same logic as checkRulesFunction, keyed by the DHDevice.Function name. Both consult the
        // same rules config, so the two enums match one rule entry only when their constants are
        // spelled alike.
        return !channel.getRulesConfig().isShare() ||
                channel.getRulesConfig().supportsFunction(function.name());

    }

    /**
     * 使用外部模式是否可用
     */
    public static boolean isRecordTypeValid(LCMediaChannel lcMediaChannel) {
        if (lcMediaChannel == null) return false;
        // Requires the cloud-storage capability, and getCloudStorage must be exactly 0 or 3; any
        // other value gives false.
        boolean localRecord = lcMediaChannel.getChannelRefs().supportsCloudStorage();
        return (localRecord && (lcMediaChannel.getCloudStorage().intValue() == 0 || lcMediaChannel.getCloudStorage().intValue() == 3));
    }

    public static boolean isCloudRecordManageable(LCMediaChannel lcMediaChannel,RecordInfo recordInfo){
        if(recordInfo == null) return false;
        // Both a cloud record and the cloudRecordManage right are needed; a null channel fails in
        // checkDeviceFunction.
        return recordInfo.isCloud() && checkDeviceFunction(lcMediaChannel,DHDevice.Function.cloudRecordManage);
    }

    public static boolean isOemFeatureEnabled() {
        // Same pair of conditions that canDownloadLocalRecord requires before checking the
        // download right.
        return FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isFeatureEnabled(1);
    }



    public static boolean isOnline(LCMediaChannel lcMediaChannel) {
        // The answer comes from isDevStateOneOrTwo; a null channel gives false.
        return lcMediaChannel == null ? false : lcMediaChannel.isDevStateOneOrTwo();
    }

    /**
     * getTalkType chooses among these constants from the media config flags.
     */
    public enum TalkType {
        NORMAL,
        CALL_BY_HTTP,
        CALL_BY_RTSP
    }


}
