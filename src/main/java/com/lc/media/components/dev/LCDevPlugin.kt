/*
 * Plays a device's recorded video through a DevPlayer and reports progress through a
 * DevPlayListener, on top of a base plugin that supplies the play state, view holder and helpers.
 * A caller passes a BaseDevSource to playDeviceRecordStream. That method keeps the source as
 * devSource and, once the surface is valid, arms a 25-second loading timeout and records a start
 * timestamp. It then picks a file, time-range or net player call by source subtype. The observer
 * registered in init handles player events: it reapplies the source speed on stop, turns the
 * timestamp into an elapsed duration, stops after a file save and copies speed changes back into
 * the source. The resume, pause and speed methods choose their player call from the string play
 * state, and getDebugInfo reads devSource, the player and that duration.
 */
package com.lc.media.components.dev

import android.content.Context
import android.text.TextUtils
import com.lc.media.components.base.BasePlayPlugin
import com.lc.media.components.dev.events.DevEventObserver
import com.lc.media.components.dev.listener.DevPlayListener
import com.lc.media.components.dev.player.DevPlayer
import com.lc.media.components.dev.source.BaseDevSource
import com.lc.media.components.dev.source.LCFileDevSource
import com.lc.media.components.dev.source.LCNetDevSource
import com.lc.media.components.dev.source.LCTimeDevSource
import com.lc.media.components.ui.PlayGestureHandler
import com.lc.media.components.utils.Md5Utils
import com.lc.media.components.utils.SdkHelper
import com.lc.media.components.utils.i.ProxyUtils
import com.lorreno.lcsdk.LCSDK_Login

/**
 * 设备插件
 */
class LCDevPlugin(context: Context) : BasePlayPlugin<DevEventObserver, DevPlayListener, DevPlayer>(context),
    DevStreamControl {

    companion object

    /**
     * 当前的播放源
     */
    var devSource: BaseDevSource? = null
        /**
         * Only this class assigns it, in playDeviceRecordStream. A null argument there reuses the
         * last value, and the speed methods and observer read and update its speed.
         */
        private set

    /**
     * The same observer object is stored as play data and added as an observer, so its callbacks
     * below run on player events.
     */
    init {
        //=========== 填充播放信息 ===========================
        setPlayData(object : DevEventObserver() {
            // After a stop, the speed kept in devSource is pushed back to the player, passing true
            // where setPlaySpeed passes false.
            override fun onPlayStopped(status: Int) {
                super.onPlayStopped(status)
                devSource?.let { source ->
                    player.setPlaySpeed3(source.speed, true)
                }
                // This turns the start timestamp stored when playback began into the elapsed
                // duration in milliseconds, which getDebugInfo then prints after "耗时:". For
                // example, a start at 1000 and a stop at 3500 leaves 2500.
                lastStartTime = System.currentTimeMillis() - lastStartTime
            }

            // Saving a file ends the current playback.
            override fun onFileSaved(type: Int, index: Int, path: String?) {
                super.onFileSaved(type, index, path)
                player.stop()
            }

            /**
             * 改变播放速率
             */
            override fun onSpeedChanged(index: Int, oldSpeed: Float, newSpeed: Float) {
                super.onSpeedChanged(index, oldSpeed, newSpeed)
                devSource?.apply {
                    speed = newSpeed
                }
            }

            // A window index change stops the current playback.
            override fun onIndexChanged(index: Int) {
                super.onIndexChanged(index)
                player.stopPlay(true, false)
            }
        })
        // The play data is filled by setPlayData just above, so the non-null assertion depends on
        // that call coming first.
        addObserver(getPlayData()!!)
    }

    private var pendingText: String = ""
    /**
     * Holds the start timestamp set by playDeviceRecordStream until onPlayStopped replaces it with
     * the elapsed milliseconds.
     */
    private var lastStartTime: Long = 0L

    override fun createPlayer() = DevPlayer()
    override fun createListener() = object : DevPlayListener(mainHandler) {
        // Returns the SDK error number for the source's did as text, or "-1" when there is no
        // source or its did is null.
        override fun getFallbackCode() = devSource?.did?.let { did ->
            LCSDK_Login.getInstance().getErrNo(did).toString()
        } ?: "-1"
    }

    /**
     * 设备播放状态文本
     */
    override fun getDebugInfo(): String {
        // Concatenates the flags without separators. For example, hard decoding, player
        // encryptMode 4, no did, isOpt 1, source encryptMode 0 and 2500 elapsed give
        // "IOTH-AH-HTTPS:NO-ENCRYPT-play耗时:2500". A net source or no source gives an empty string.
        var sbfConnection = StringBuffer()
        devSource?.let {
            when (it) {
                is LCTimeDevSource -> {
                    sbfConnection.append("IOT")
                    sbfConnection.append(if (it.isSupportHardDecoding()) "H-" else "S-")
                    sbfConnection.append(if (player.encryptMode == 4) "AH-" else "No-AH-") // 安恒编码
                    // The connection type is only added when the source has a did.
                    it.did?.let { did -> sbfConnection.append(player.getConnectionType(did, it.pid)) } // 标识链接方式
                    sbfConnection.append(if (it.isOpt == 1) "HTTPS:" else "RTSP:")
                    sbfConnection.append(if (it.encryptMode == 0) "NO-ENCRYPT-play" else "ENCRYPT-play")
                    sbfConnection.append("耗时:${lastStartTime}")
                }
                is LCFileDevSource -> {
                    sbfConnection.append("IOT")
                    sbfConnection.append(if (it.isSupportHardDecoding()) "H-" else "S-")
                    sbfConnection.append(if (player.encryptMode == 4) "AH-" else "No-AH-") // 安恒编码
                    it.did?.let { did -> sbfConnection.append(player.getConnectionType(did, it.pid)) } // 标识链接方式
                    sbfConnection.append(if (it.isOpt == 1) "HTTPS:" else "RTSP:")
                    sbfConnection.append(if (it.encryptMode == 0) "NO-ENCRYPT-play" else "ENCRYPT-play")
                    sbfConnection.append("耗时:${lastStartTime}")
                }
                else -> {}
            }
        }
        return sbfConnection.toString()
    }

    /**
     * Window index 0 is used when no view holder is attached.
     */
    override fun createWindowManager() =
        PlayGestureHandler(viewHolder?.windowIndex ?: 0, player, listener)

    /**
     * Reports 1.0 unless both a source and a view holder exist.
     */
    override fun getPlaySpeed2() = if (devSource != null && viewHolder != null) player.getSpeed() else 1.0F

    fun resumeOrPlay() {
        // A playing or paused stream is continued. A loading stream is left alone, and any other
        // state restarts with the last source.
        if (getPlayState() == "PLAYING" || getPlayState() == "PAUSE") {
            player.continuePlay()
        } else if (getPlayState() != "LOADING"){
            playDeviceRecordStream(null)
        }
    }

    /**
     * 暂停播放
     */
    override fun pauseAsync() {
        // Pausing needs both the PLAYING state and a view holder; otherwise the player is
        // untouched and the exception is only raised through runIfLogEnabled.
        if (getPlayState() == "PLAYING" && viewHolder != null) {
            player.pause()
        } else {
            runIfLogEnabled { throw RuntimeException("current not playing") }
        }
    }

    /**
     * 恢复播放
     */
    override fun resume() {
        // Only a paused stream with a view holder resumes. Otherwise, unless it is already playing
        // or loading, playback restarts from devSource.
        if (getPlayState() == "PAUSE" && viewHolder != null) {
            player.resume()
        } else {
            if (getPlayState() != "PLAYING" && getPlayState() != "LOADING") playDeviceRecordStream(null)
        }
    }

    /**
     * 设置播放速率
     */
    override fun setPlaySpeed(newSpeed: Float) {
        // Without a source or view holder the call is ignored. Otherwise the speed is stored
        // first, so onPlayStopped and later plays reuse it.
        if (devSource != null && viewHolder != null) {
            devSource?.speed = newSpeed
            player.setPlaySpeed3(newSpeed, false)
        }
    }

    /**
     * 播放设备录像, source 为空时沿用上一次的播放源
     * @param source
     */
    override fun playDeviceRecordStream(source: BaseDevSource?) {
        // With no new and no previous source, failure 100005 is reported and nothing starts; a
        // non-null argument replaces devSource.
        if (source == null && devSource == null) {
            runIfLogEnabled { throw NullPointerException("no playSource") }
            listener.onPlayFailure(100005, "source is valid")
            return
        } else if (source != null) {
            devSource = source
        }
        runWhenSurfaceValid {
            // A running stream is stopped before the new one starts.
            if (getPlayState() == "PLAYING") player.stopPlay()

            // If loading has not ended within 25000 ms, the callback stops playback and reports
            // failure 100001.
            listener.onPlayLoading(25000L) {
                player.stopPlay(false)
                listener.onPlayFailure(100001, "timeout")
            }
            lastStartTime = System.currentTimeMillis()
            // devSource is non-null here because the check above returns when both it and the
            // argument are null.
            devSource!!.let { source ->
                player.setEnhanceMode(source.noiseLevel)
                player.enableHardwareDecode(source.isSupportHardDecoding())
                // Dispatches on the source subtype; any other subtype reports failure 100004.
                when (source) {
                    is LCFileDevSource -> {
                        // The first lambda checks the fields that the play block dereferences with
                        // !!, plus a non-empty did.
                        playIfChecked({
                            source.fileName != null
                                    && source.authName != null
                                    && source.psk != null
                                    && source.authPassword != null
                                    && !TextUtils.isEmpty(source.did)
                        }) {
                            // When debug is enabled, the psk becomes an MD5 token; otherwise it is
                            // encoded with the did and encryptMode.
                            val psk = if (!SdkHelper.isDebugEnabled()) ProxyUtils.encodePsk(source.did,
                                source.psk,
                                source.encryptMode) else Md5Utils.buildToken(source.psk)
                            val protocolType: Int =
                                ProxyUtils.normalizeType(source.encryptMode)
                            // 安恒型设备固定使用类型 4
                            val encryptType: Int = if (source.isAnHeng) 4 else protocolType
                            player.playRecordFile(encryptType,
                                protocolType,
                                source.pid,
                                source.did,
                                source.cid,
                                source.fileName!!,
                                source.authName!!,
                                source.authPassword!!,
                                psk,
                                source.offsetTime,
                                source.isOpt,
                                source.isForceMts,
                                source.isTls,
                                source.isThrowP2pAuthErr,
                                source.speed,
                                source.streamEntryAddr,
                                source.salt)
                        }
                    }
                    is LCTimeDevSource -> {
                        // Time-range sources need a did, stream type, credentials and psk; the "0"
                        // fallback for streamType below applies only if it is null at call time.
                        playIfChecked({
                            !TextUtils.isEmpty(source.did)
                                    && source.streamType != null
                                    && source.authName != null
                                    && source.authPassword != null
                                    && source.psk != null
                        }) {
                            val psk = if (!SdkHelper.isDebugEnabled()) ProxyUtils.encodePsk(source.did, source.psk, source.encryptMode) else Md5Utils.buildToken(source.psk)
                            val protocolType = ProxyUtils.normalizeType(source.encryptMode)
                            // Same rule as file sources: AnHeng devices use encrypt type 4, others
                            // the normalized protocol type.
                            val encryptType = if (source.isAnHeng) 4 else protocolType
                            player.playRecordByTime(
                                encryptType,
                                protocolType,
                                source.pid,
                                source.did,
                                source.cid,
                                source.streamType ?: "0",
                                source.authName!!,
                                source.authPassword!!,
                                source.startPlayTime,
                                source.endPlayTime,
                                psk,
                                source.isOpt,
                                source.isForceMts,
                                source.isTls,
                                source.isThrowP2pAuthErr,
                                source.speed,
                                source.streamEntryAddr,
                                source.salt
                            )
                        }
                    }
                    is LCNetDevSource -> {
                        // Net sources pass only did, channel, stream type, time range and
                        // credentials, with no psk or encryption settings.
                        playIfChecked({
                            source.authPassword != null
                                    && source.authName != null
                                    && source.did != null
                        }) {
                            player.playDhRecordStream(
                                source.did!!,
                                source.cid,
                                source.streamType,
                                source.startPlayTime,
                                source.endPlayTime,
                                source.authName!!,
                                source.authPassword!!
                            )
                        }
                    }
                    else -> listener.onPlayFailure(100004, "timeout")
                }
            }
        }
    }
}
