/*
 * Drives live playback of a stored LCRealSource through a LiveStreamController, with start, pause,
 * resume and stop gated by string play states such as "PLAYING", "PAUSE" and "LOADING".
 * playDeviceRTStream stores the source, waits for a valid surface and arms a loading timeout. It
 * then picks a play call by source subtype once playIfChecked has been given a credential check.
 * The observer registered in init clears the reusable stream handle when play stops and turns
 * playStartTime into an elapsed time. getDebugInfo appends that time to a status label built from
 * the same source.
 */
package com.lc.media.components.live

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.lc.media.components.base.BasePlayPlugin
import com.lc.media.components.live.dev.DevPlayListener2
import com.lc.media.components.live.observer.ObserverAdapter
import com.lc.media.components.live.controller.LiveStreamController
import com.lc.media.components.live.source.LCDHLiveSource
import com.lc.media.components.live.source.LCIPLiveSource
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.live.source.LCRealSource
import com.lc.media.components.ui.live.LivePlayWindow
import com.lc.media.components.utils.DebugGuard
import com.lc.media.components.utils.Md5Utils
import com.lc.media.components.utils.SdkHelper
import com.lc.media.components.utils.i.ProxyUtils
import com.lorreno.lcsdk.LCSDK_Login

open class LCLivePlugin(context: Context) : BasePlayPlugin<ObserverAdapter, DevPlayListener2, LiveStreamController>(context),
    LiveStreamControl {

    /**
     * Set by updateSource or by playDeviceRTStream; a later playDeviceRTStream(null) replays
     * whatever is stored here.
     */
    var source: LCRealSource? = null
    /**
     * Holds a start timestamp from playDeviceRTStream until onPlayStopped converts it.
     */
    private var playStartTime: Long = 0
    private var tag: String

    init {
        setPlayData(object : ObserverAdapter() {
            override fun onFileSaved(windowIndex: Int, fileType: Int, path: String?) {
                super.onFileSaved(windowIndex, fileType, path)
                player.stop()
            }

            override fun onPlayStopped(windowIndex: Int) {
                super.onPlayStopped(windowIndex)
                val source = source
                // Only an LCLiveSource carries a reusable handle; zeroing streamHandler sends the
                // next play through the full token path instead of playStreamByHandle.
                if (source is LCLiveSource) {
                    source.streamHandler = 0
                    source.playport = 0
                    player.setPrivateRender(source.isSupportBoundingBox)
                }
                // On stop, playStartTime is turned from a start timestamp into an elapsed
                // duration, which getDebugInfo then reports as the time spent.
                playStartTime = System.currentTimeMillis() - playStartTime
            }
        })
        // Must come after setPlayData, because getPlayData()!! reads the observer set just above.
        addSimpleObserver(getPlayData()!!)
        tag = ""
    }

    override fun createWindowManager(): LivePlayWindow {
        // Falls back to window index 0 when no viewHolder is attached.
        return LivePlayWindow(viewHolder?.windowIndex ?: 0, player, listener)
    }

    override fun createListener(): DevPlayListener2 {
        return object : DevPlayListener2(mainHandler) {
            /**
             * Uses the login error number for the source's did, or "-1" when there is no source or
             * no did.
             */
            override fun getDefaultErrorCode(): String =
                source?.did?.let { LCSDK_Login.getInstance().getErrNo(it).toString() } ?: "-1"
        }
    }

    override fun createPlayer(): LiveStreamController {
        return LiveStreamController()
    }

    open fun stopIfPlaying() {
        // A PLAYING window is stopped, a LOADING one is left alone, and any other state replays
        // the stored source via playDeviceRTStream(null), which reports failure 100005 if none is
        // stored.
        if (getPlayState() == "PLAYING") {
            player.stopPlay()
        } else if (getPlayState() != "LOADING") {
            playDeviceRTStream(null)
        }
    }

    /**获取视频连接和解码器状态*/
    override fun getDebugInfo(): String {
        val stringBuffer = StringBuffer()
        // Example: an LCLiveSource with hardware decoding, player encrypt mode 4, protocolMode 1,
        // encryptMode 0 and main stream yields "IOTH-AH-<p2p
        // label>HTTPS:NO-ENCRYPT-play-0耗时:<ms>"; a null source yields an empty string.
        when (val source2 = source) {
            is LCIPLiveSource -> {
                stringBuffer.append("IOT")
                stringBuffer.append(if (source2.isSupportHardDecoding) "H-" else "S-")
                // Player encrypt mode 4 labels "AH-"; every other mode labels "No-AH-".
                stringBuffer.append(if (player.getEncryptMode() != 4) "No-AH-" else "AH-")
                stringBuffer.append(player.getP2pLinkLabel(source2.did!!, source2.pid))
                stringBuffer.append(if (source2.isMainStream) "-0" else "-1")
                // During a running play this is still the start timestamp; it becomes a duration
                // only after onPlayStopped.
                stringBuffer.append("耗时:" + this.playStartTime)
            }
            is LCDHLiveSource -> {
                stringBuffer.append("IOT")
                stringBuffer.append(if (source2.isSupportHardDecoding) "H-" else "S-")
                stringBuffer.append(if (player.getEncryptMode() != 4) "No-AH-" else "AH-")
                stringBuffer.append(player.getP2pLinkLabel(source2.did!!, source2.pid))
                stringBuffer.append(if (source2.isMainStream) "-0" else "-1")
                stringBuffer.append("耗时:" + this.playStartTime)
            }
            is LCLiveSource -> {
                stringBuffer.append("IOT")
                stringBuffer.append(if (source2.isSupportHardDecoding) "H-" else "S-")
                stringBuffer.append(if (player.getEncryptMode() != 4) "No-AH-" else "AH-")
                stringBuffer.append(player.getP2pLinkLabel(source2.did!!, source2.pid))
                stringBuffer.append(if (source2.protocolMode == 1) "HTTPS:" else "RTSP:")
                stringBuffer.append(if (source2.encryptMode == 0) "NO-ENCRYPT-play" else "ENCRYPT-play")
                stringBuffer.append(if (source2.isMainStream) "-0" else "-1")
                stringBuffer.append("耗时:" + this.playStartTime)
            }
        }
        return stringBuffer.toString()
    }

    open fun updateSource(realSource: LCRealSource) {
        // Only stores the source and notifies the listener; playback starts only through
        // playDeviceRTStream.
        this.source = realSource
        listener.onSourceChanged()
    }

    /**设置ui禁用或启用*/
    open fun setUiState(enable: Boolean) {
        val playWindow = surfaceManager
        // When the surface manager is not a LivePlayWindow, the flag is silently ignored.
        if (playWindow is LivePlayWindow) {
            playWindow.interactive = enable
        }
    }

    /**
     * A live stream always runs at real time.
     */
    override fun getPlaySpeed2(): Float {
        return 1F
    }

    override fun pauseAsync() {
        // Pausing needs both PLAYING state and an attached viewHolder; otherwise the error is
        // routed through handleError.
        if (getPlayState() == "PLAYING" && viewHolder != null) {
            player.pause()
        } else {
            handleError { throw RuntimeException("current not playing") }
        }
    }

    override fun resume() {
        // Unlike pauseAsync, any state other than PAUSE, or a missing viewHolder, is ignored
        // without an error.
        if (getPlayState() == "PAUSE" && viewHolder != null) {
            player.continuePlay()
        }
    }

    /**
     * A live stream has no play speed; the call is ignored.
     */
    override fun setPlaySpeed(speed: Float) {
    }

    override fun playDeviceRTStream(playSource: LCRealSource?) {
        if (playSource == null && source == null) {
            // With nothing to play, the exception is thrown only inside runIfLogEnabled, and code
            // 100005 is reported to the listener.
            runIfLogEnabled { throw NullPointerException("no playSource") }
            listener.onPlayFailure(100005, "source is valid")
            return
        }
        // A non-null argument replaces the stored source; null replays the stored one.
        if (playSource != null) source = playSource
        runWhenSurfaceValid {
            // An ongoing play is stopped before a new request so two streams don't run on one
            // window.
            if (getPlayState() == "PLAYING") {
                player.stopPlay()
            }
            // Arms a 25000 ms loading timeout whose callback stops play with false and reports
            // code 100001.
            listener.onPlayLoading(25000L) {
                player.stopPlay(false)
                listener.onPlayFailure(100001, "timeout")
            }
            playStartTime = System.currentTimeMillis()
            player.setEnhanceMode(source!!.noiseLevel)
            player.enableHardwareDecode(source!!.isSupportHardDecoding)
            // A local copy lets the smart casts below hold inside the lambdas, which a mutable
            // property would not allow.
            val it = source
            if (it is LCIPLiveSource) {
                this@LCLivePlugin.playIfChecked({
                    // IP sources also need a non-empty localIP, which the DH and plain live checks
                    // below don't require.
                    it.authName != null && it.psk != null && it.authPassword != null && !TextUtils.isEmpty(
                        it.did
                    ) && !TextUtils.isEmpty(it.localIP)
                }, {
                    player.playIpStream(
                        it.did, it.cid, it.isMainStream, it.authName!!, it.authPassword!!,
                        it.localIP, it.localPort, it.isPrivate
                    )
                })
            } else if (it is LCDHLiveSource) {
                this@LCLivePlugin.playIfChecked({
                    it.authName != null && it.psk != null && it.authPassword != null && !TextUtils.isEmpty(
                        it.did
                    )
                }, {
                    player.playDhStream(
                        it.did,
                        it.cid,
                        it.isMainStream,
                        it.authName!!,
                        it.authPassword!!
                    )
                })
            } else if (it is LCLiveSource) {
                DebugGuard.runIfDebug { Log.e("LCLivePlugin----306846", it.toString()) }
                this@LCLivePlugin.playIfChecked({
                    // Unlike the two checks above, did only has to be non-null here, so an empty
                    // did passes.
                    it.authName != null && it.psk != null && it.authPassword != null && it.did != null
                }, {
                    // onPlayStopped zeroes streamHandler, so after a stop this branch is skipped
                    // until a new handle is stored.
                    if (it.streamHandler != 0L) {
                        //复用获取token和连接P2P等过程
                        player.playStreamByHandle(it.streamHandler, it.playport)
                    } else {
                        val psk: String
                        //生成token
                        if (!SdkHelper.isDebugEnabled()) {
                            psk = ProxyUtils.encodePsk(it.did, it.psk, it.encryptMode)
                        } else {
                            psk = Md5Utils.buildToken(it.psk)
                        }
                        // The normalized mode is always the second argument and is also the first
                        // unless the source is isAnHeng.
                        val encryptMode: Int = ProxyUtils.normalizeType(it.encryptMode)
                        // The first argument is forced to 4 for isAnHeng sources, the value
                        // getDebugInfo labels as "AH-".
                        player.playRealTimeStream2(
                            if (it.isAnHeng) 4 else encryptMode,
                            encryptMode,
                            it.pid,
                            it.did,
                            it.cid,
                            it.imageSize,
                            it.authName!!,
                            it.authPassword!!,
                            it.isMainStream,
                            psk,
                            it.protocolMode,
                            it.forceMts,
                            it.isSharedLinkMode,
                            it.isSkipAuth,
                            it.isTls,
                            it.isThrowP2pAuthErr,
                            it.streamEntryAddr,
                            it.salt
                        )
                    }
                })
            }
        }
    }

    companion object
}
