/*
 * Builds the player source objects for live view, two-way talk, cloud recordings and on-device
 * playback (time-range and file based) from an LCMediaChannel or RecordInfo plus its MediaConfig.
 * Each factory creates a fresh source and copies the stream address, encryption and credential
 * fields across. Credentials are decoded through PlayUtils.decodeRtspAuthPassword, keyed by the
 * device id, and the stream key comes from the EllaLiaManager password manager. Several switches
 * come from DataStore preferences read on every call: decode_type chooses hard decoding, forceMts
 * forces the relay path, and isForceRTSP forces protocol or option 0. Live sources also pick a
 * stream clarity through pickClarity, which may read a cached choice saved per user and channel.
 */
package com.mm.base.play_commponent.utils

import android.text.TextUtils
import app.ellalia.EllaLiaManager
import app.base.common.context.AppContextHolder
import com.google.gson.Gson
import com.lc.media.components.cloud.LCCloudSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.talk.source.TalkSource
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.cache.MediaConfig
import com.mm.base.play_commponent.cache.StreamClarity

object SourceBuilder {

    @JvmStatic
    fun createLiveSource(
        mediaChannel: LCMediaChannel, mediaConfig: MediaConfig
    ): LCLiveSource {
        val liveSource = LCLiveSource()

        liveSource.streamEntryAddr = mediaConfig.streamUrl
        // salt keeps an empty wssekey as it is and decodes a non-empty one against the device id.
        liveSource.salt = if (TextUtils.isEmpty(mediaConfig.wssekey)) {
            mediaConfig.wssekey
        } else {
            PlayUtils.decodeRtspAuthPassword(mediaConfig.wssekey, mediaChannel.did)
        }
        // The stream key is looked up by device id, encryption model and device password; a null
        // result becomes an empty psk on the next line.
        val psk = EllaLiaManager.getPwdManager().queryPwd(
            mediaChannel.did,
            mediaConfig.streamEncryModel,
            mediaConfig.devicePassword
        )
        liveSource.psk = psk ?: ""
        liveSource.did = mediaChannel.did
        liveSource.cid = mediaChannel.channelNo
        liveSource.pid = mediaChannel.pid

        // Hard decoding stays on unless the decode_type preference holds something other than
        // hard_decode, compared case-insensitively; a missing preference counts as hard_decode.
        liveSource.setSupportHardDecoding("hard_decode".equals(
            DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("decode_type", "hard_decode"), ignoreCase = true))
        liveSource.isTls = mediaConfig.tls
        liveSource.isAnHeng = mediaConfig.isAnhengEncry
        // Auth errors are raised only when the config does not mark the channel as having no
        // password.
        liveSource.isThrowP2pAuthErr = !mediaConfig.isNonePass

        val clarity = pickClarity(
            mediaConfig.streamClarity,
            mediaChannel.channelKey,
            mediaConfig.isSaving
        )
        // Only stream channel 0 counts as the main stream; the chosen clarity also supplies the
        // image size and the stream name.
        liveSource.isMainStream = clarity.streamChannel == 0
        liveSource.imageSize = clarity.imageSize
        liveSource.streamName = clarity.name

        // The global forceMts preference wins; without it, forceMts follows whether the channel is
        // dormant without P2P.
        liveSource.forceMts =  if(DataStore.getInstance(AppContextHolder.getContext())
                .getBooleanWithDefault(CommonConstants.forceMts, false)) true else mediaChannel.channelRefs.isDormantNoP2P()

        liveSource.isSupportBoundingBox = mediaChannel.channelRefs.hasProperty("TargetDetectFrame")

        // Gives 0 when isForceRTSP is set or live HTTP is unsupported, because the null falls
        // through the elvis; otherwise 1. For example, HTTP supported and no override gives 1.
        liveSource.protocolMode =
            (if (DataStore.getInstance(AppContextHolder.getContext())
                    .getBooleanWithDefault("isForceRTSP", false)
                || !mediaConfig.isSupportLiveHttp()
            ) null else 1)
                ?: 0

        liveSource.isSharedLinkMode = mediaConfig.isSupportShareLink
        liveSource.encryptMode=mediaConfig.streamEncryModel
        // Account and password are decoded with the device id, the same key used for salt.
        liveSource.authName =PlayUtils.decodeRtspAuthPassword(mediaConfig.deviceAccount,mediaChannel.did)
        liveSource.authPassword =PlayUtils.decodeRtspAuthPassword(mediaConfig.devicePassword,mediaChannel.did)
        return liveSource
    }

    /**
     * 选择清晰度：优先级1：缓存中的清晰度(仅isSaving为true时读取)，
     * 优先级2：流配置中isDefault=true的清晰度，优先级3：默认HD
     */
    private fun pickClarity(
        streamClarity: List<StreamClarity>,
        channelKey: String,
        isSaving: Boolean
    ): StreamClarity {
        // Starts from the first config entry flagged isDefault, or null if none is flagged.
        var defaultClarity: StreamClarity? =
            streamClarity.firstOrNull { it.isDefault}
        if (isSaving) {
            // The cache key is the constant prefix plus the current user id plus the channel key,
            // so each user and channel keeps its own saved clarity.
            val clsStr: String? = getPrefValue("MEDIA_DEFINATION_G_TWO", channelKey)
            if (!TextUtils.isEmpty(clsStr)) {
                // A parse failure is only logged and keeps the config default; a JSON null result
                // also falls through to the HD fallback below.
                try {
                    defaultClarity = Gson().fromJson(
                        clsStr,
                        StreamClarity::class.java
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (defaultClarity == null) {
            defaultClarity = createDefaultClarity()
        }
        // Cannot be null here because the previous branch fills any gap.
        return defaultClarity!!
    }


    /**
     * Builds the per-user, per-channel DataStore key and returns the stored string, or an empty
     * string when nothing is saved.
     */
    fun getPrefValue(totalKey: String, channelKey: String): String {
        val key =
            totalKey + ProviderRouter.getUserProvider().getUserId() + channelKey
        return DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault(key, "")
    }

    /**
     * Fixed clarity named HD, used by pickClarity as the last resort.
     */
    fun createDefaultClarity(): StreamClarity {
        return StreamClarity("HD", -1, 0, true)
    }

    @JvmStatic
    fun createTalkConfig(
        mediaChannel: LCMediaChannel, mediaConfig: MediaConfig,
        byChannel: Boolean,
        isCall: Boolean
    ): TalkSource {
        // Built from did and channel number; talkSource.getLabel() is then the key for decoding
        // credentials and querying the stream key.
        val talkSource = TalkSource(
            mediaChannel.did,
            mediaChannel.channelNo
        )
        talkSource.devicePid = mediaChannel.pid
        talkSource.encryptMode = mediaConfig.streamEncryModel
        // The decoded deviceAccount goes into server, and the decoded devicePassword goes into
        // host.
        val server = PlayUtils.decodeRtspAuthPassword(mediaConfig.deviceAccount, talkSource.getLabel())
        talkSource.server = server
        val host = PlayUtils.decodeRtspAuthPassword(mediaConfig.devicePassword, talkSource.getLabel())
        talkSource.host = host
        talkSource.encrypted = mediaConfig.isAnhengEncry
        // Low latency is on for multi-channel devices or for channels reporting aecv2 or aecv3.
        talkSource.lowLatency =
            (mediaChannel.isMultiChannel || mediaChannel.channelRefs.hasProperty(
                "aecv2"
            )|| mediaChannel.channelRefs.hasProperty(
                "aecv3"
            ))

        // The config is read here through mediaChannel.mediaConfig, so a null config passes nulls
        // to queryPwd; the result is stored as channelId with no empty-string fallback.
        var bindSN = EllaLiaManager.getPwdManager().queryPwd(
            talkSource.getLabel(),
            mediaChannel.mediaConfig?.streamEncryModel,
            mediaChannel.mediaConfig?.devicePassword
        )
        talkSource.channelId = bindSN
        // Same rule as the live forceMts: the preference wins, otherwise the dormant-without-P2P
        // check decides.
        talkSource.tcpEnabled = if(DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(CommonConstants.forceMts, false)) true else mediaChannel.channelRefs.isDormantNoP2P()
        talkSource.byChannel = byChannel
        // An empty talkType leaves the handle empty; otherwise isCall picks call over talk.
        talkSource.talkHandle =
            if (mediaConfig.talkType.isEmpty()) "" else
                if (isCall) "call" else "talk"
        talkSource.port = if(mediaConfig.isSupportTalkHttp())  1 else  0
        talkSource.echo = mediaConfig.isSupportShareLink
        // True only when the field was false beforehand and the channel has aecv2 or aecv3.
        talkSource.recordEnabled =
            !talkSource.recordEnabled && (mediaChannel.channelRefs.hasProperty("aecv2")|| mediaChannel.channelRefs.hasProperty(
                "aecv3"))
        talkSource.highQuality = mediaConfig.tls
        // The stream URL and wssekey go across undecoded, as token and sessionId.
        talkSource.token = mediaConfig.streamUrl
        talkSource.sessionId = mediaConfig.wssekey
        return talkSource
    }

    @JvmStatic
    fun createCloudSource(
        mediaConfig: MediaConfig,
        pid: String,
        recordInfo: RecordInfo,
        startTime: Long = recordInfo.startTime,
        lastPlayTime: Long = 0,
        handle: Long = 0L,
        port: Long = 0L
    ): LCCloudSource? {
        // Cloud playback source; startTime defaults to the record start, and hlsType is fixed at
        // 5.
        val cloudSource = LCCloudSource()
        cloudSource.hlsType = 5
        cloudSource.startTime = startTime
        cloudSource.endTime = recordInfo.endTime
        cloudSource.recordId = recordInfo.id
        cloudSource.recordPath = recordInfo.cloudUrl
        // Offset in seconds from the record start: a lastPlayTime 90000 past startTime gives 90,
        // and 0 means play from the beginning.
        cloudSource.offsetTime = if (lastPlayTime == 0L) 0
        else (lastPlayTime - recordInfo.startTime).toInt() / 1000
        cloudSource.region = recordInfo.region
        // If reading the serial or converting the channel index throws, did is left empty and cid
        // is 0.
        try {
            cloudSource.did = recordInfo.deviceSnCode
            cloudSource.cid = recordInfo.channelIndex.toInt()
        } catch (e: Exception) {
            cloudSource.did = ""
            cloudSource.cid = 0
        }
        cloudSource.pid = pid
        cloudSource.handle = handle
        cloudSource.port = port
        cloudSource.cloudRecordType = recordInfo.eventType.description

        cloudSource.setSupportHardDecoding("hard_decode".equals(
            DataStore.getInstance(AppContextHolder.getContext())
                .getStringWithDefault("decode_type", "hard_decode"),
            ignoreCase = true
        ))
        // The psk comes from encryptPwd, using the record's own encryption mode and secret and
        // passing in TCM support.
        cloudSource.psk = EllaLiaManager.getPwdManager().encryptPwd(
            recordInfo.deviceSnCode, recordInfo.encryptMode, recordInfo.encryptSecret,
            mediaConfig.devicePassword, mediaConfig.isSupportTCM()
        )
        // TCM support maps to mode 3; otherwise record mode 1 maps to 2 and mode 0 maps to 1, and
        // any other value leaves encryptMode unset here.
        if (mediaConfig.isSupportTCM()) {
            cloudSource.encryptMode = 3
        } else if (recordInfo.encryptMode == 1) {
            cloudSource.encryptMode = 2
        } else if (recordInfo.encryptMode == 0) {
            cloudSource.encryptMode = 1
        }
        return cloudSource
    }


    @JvmStatic
    fun createTimeSource(
        recordInfo: RecordInfo,
        startTime: Long,
        startPlayTime: Long,
        endPlayTime: Long,
        pid: String,
        mediaConfig: MediaConfig,
        speedValue: Float = 1.0f
    ): LCTimeDevSource {
        // Time-range device playback source; every assignment inside run applies to timeDevSource.
        val timeDevSource = LCTimeDevSource()
        timeDevSource.run {
            isAnHeng = mediaConfig.isAnhengEncry
            try{
                isThrowP2pAuthErr = !mediaConfig.isNonePass
                // Option 1 selects the playback HTTP path only when it is supported, and the
                // isForceRTSP preference then resets it to 0.
                if(mediaConfig.isSupportPlaybackHttp()){
                    setOpt(1)
                }else{
                    setOpt(0)
                }
                if (DataStore.getInstance(AppContextHolder.getContext())
                        .getBooleanWithDefault(
                            "isForceRTSP",
                            false
                        )
                ) {
                    setOpt(0)
                }

                salt = if (TextUtils.isEmpty(mediaConfig.wssekey)) {
                    mediaConfig.wssekey
                } else {
                    PlayUtils.decodeRtspAuthPassword(mediaConfig.wssekey, recordInfo.deviceSnCode)
                }

                streamEntryAddr = mediaConfig.streamUrl
                isTls = mediaConfig.tls
                authName =PlayUtils.decodeRtspAuthPassword(mediaConfig.deviceAccount,recordInfo.deviceSnCode)
                authPassword =PlayUtils.decodeRtspAuthPassword(mediaConfig.devicePassword,recordInfo.deviceSnCode)
                val pwd = EllaLiaManager.getPwdManager().queryPwd(
                    recordInfo.deviceSnCode, mediaConfig.streamEncryModel, mediaConfig.devicePassword)
                // The same queried key, or an empty string, fills both enablePwd and psk.
                enablePwd = pwd ?: ""
                psk = pwd ?: ""
                encryptMode = mediaConfig.streamEncryModel
                did = recordInfo.deviceSnCode
                cid = recordInfo.channelIndex.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                did = ""
                cid = 0
            }
            this.pid = pid
            // A zero start or end play time falls back to the record's own bounds.
            this.startPlayTime = if (startPlayTime == 0L) recordInfo.startTime else startPlayTime
            this.endPlayTime = if (endPlayTime==0L) recordInfo.endTime else endPlayTime
            this.startTime = startTime
            this.endTime = endPlayTime
            this.streamType = recordInfo.streamType
            this.setSupportHardDecoding("hard_decode".equals(
                DataStore.getInstance(AppContextHolder.getContext())
                    .getStringWithDefault("decode_type", "hard_decode"),
                ignoreCase = true
            ))
            // Here forceMts comes from the preference alone, without the dormant-channel check
            // used for live and talk.
            this.isForceMts = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(
                CommonConstants.forceMts, false
            )
            this.speed = speedValue
        }
        return timeDevSource
    }

    fun createFileSource(
        recordInfo: RecordInfo,
        startTime: Long,
        lastPlayTime: Long,
        pid: String,
        mediaConfig: MediaConfig,
        speedValue: Float = 1.0f
    ): LCFileDevSource? {
        // File-based device playback source, set up like the time source but with a file name and
        // a start offset.
        val fileDevSource = LCFileDevSource()
        fileDevSource.run {
            isAnHeng = mediaConfig.isAnhengEncry
        try{
            isThrowP2pAuthErr =   !mediaConfig.isNonePass
            if(mediaConfig.isSupportPlaybackHttp()){
                setOpt(1)
            }else{
                setOpt(0)
            }
            if (DataStore.getInstance(AppContextHolder.getContext())
                    .getBooleanWithDefault(
                        "isForceRTSP",
                        false
                    )
            ) {
                setOpt(0)
            }

            salt = if (TextUtils.isEmpty(mediaConfig.wssekey)) {
                mediaConfig.wssekey
            } else {
                PlayUtils.decodeRtspAuthPassword(mediaConfig.wssekey, recordInfo.deviceSnCode)
            }

            streamEntryAddr = mediaConfig.streamUrl
            isTls = mediaConfig.tls
            authName =PlayUtils.decodeRtspAuthPassword(mediaConfig.deviceAccount,recordInfo.deviceSnCode)
            authPassword =PlayUtils.decodeRtspAuthPassword(mediaConfig.devicePassword,recordInfo.deviceSnCode)

            val pwd = EllaLiaManager.getPwdManager().queryPwd(
                recordInfo.deviceSnCode,
                mediaConfig.streamEncryModel,
                mediaConfig.devicePassword
            )
            enablePwd = pwd ?: ""
            psk = pwd ?: ""
            setSupportHardDecoding("hard_decode".equals(
                DataStore.getInstance(AppContextHolder.getContext())
                    .getStringWithDefault("decode_type", "hard_decode"),
                ignoreCase = true
            ))
            encryptMode = mediaConfig.streamEncryModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
            this.pid = pid
            // A zero startTime falls back to the record start.
            this.startTime = if(startTime==0L) recordInfo.startTime else startTime
            this.endTime = recordInfo.endTime
            // Offset in whole seconds, divided before toInt: 125500 past the record start gives
            // 125.
            this.offsetTime = if (lastPlayTime == 0L) 0 else
                ((lastPlayTime - recordInfo.startTime) / 1000).toInt()
            this.did = recordInfo.deviceSnCode
            this.cid =  recordInfo.channelIndex.toInt()
            fileName = recordInfo.fileName

            isForceMts =  DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(
                CommonConstants.forceMts, false)

            this.speed = speedValue
        }
        return fileDevSource
    }
}
