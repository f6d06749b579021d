/*
 * Plays cloud-stored recordings through a CloudPlayer on top of the shared play plugin base.
 * playCloudRecordStream stores the source and waits for a valid surface. It then checks the
 * required fields and either replays an existing stream handle or starts a cloud disk or cloud
 * record request, each guarded by a 15-second loading timeout. The event handler registered in
 * init feeds player results back into cloudSource and elapsedTime. Pause and resume are gated on
 * the play-state strings and an attached viewHolder, and resume falls back to replaying the stored
 * source.
 */
package com.lc.media.components.cloud

import android.content.Context
import android.text.TextUtils
import com.lc.media.components.base.BasePlayPlugin
import com.lc.media.components.cloud.event.CloudEventHandler
import com.lc.media.components.cloud.listener.CloudPlayListener
import com.lc.media.components.cloud.speed.CloudPlayer
import com.lc.media.components.ui.PlayGestureHandler

class LCCloudPlugin(context: Context) :
    BasePlayPlugin<CloudEventHandler, CloudPlayListener, CloudPlayer>(context),
    CloudStreamControl {

    /**
     * Set to an empty string in init.
     */
    private var cloudState: String? = null

    /**
     * The last source given to playCloudRecordStream, kept so a null argument or resume can replay
     * it; the event handler mutates its handle, port and speed.
     */
    var cloudSource: LCCloudSource? = null
        private set

    // Start time of the current play request; holds the elapsed time once playback stops
    private var elapsedTime: Long = 0

    override fun createListener(): CloudPlayListener {
        return CloudPlayListener(mainHandler)
    }

    override fun createPlayer(): CloudPlayer {
        return CloudPlayer()
    }

    override fun createWindowManager(): PlayGestureHandler {
        // Falls back to window index 0 when no viewHolder is attached.
        return PlayGestureHandler(viewHolder?.windowIndex ?: 0, player, listener)
    }

    init {
        // setPlayData must run before addObserver, because getPlayData()!! would otherwise throw.
        setPlayData(object : CloudEventHandler() {
            override fun onFileSaved(userId: Int, channel: Int, filePath: String?) {
                super.onFileSaved(userId, channel, filePath)
                player.stop()
            }

            override fun onPlayStopped(result: Int) {
                super.onPlayStopped(result)
                // Zeroing handle and port sends the next playCloudRecordStream call down the
                // fresh-request branch instead of playByHandle.
                cloudSource?.handle = 0
                cloudSource?.port = 0
                // Reapplies the last known speed, passing true as the second flag.
                cloudSource?.speed?.let {
                    player.setPlaySpeed2(it, true)
                }
                // For example, a start at 1000 ms and a stop at 4500 ms leave 3500.
                elapsedTime = System.currentTimeMillis() - elapsedTime
            }

            override fun onStatusChanged(status: Int) {
                super.onStatusChanged(status)
            }

            override fun onSpeedChanged(channel: Int, progress: Float, speed: Float) {
                super.onSpeedChanged(channel, progress, speed)
                // Mirrors the reported speed into the source so a later replay starts at the same
                // speed.
                cloudSource?.speed = speed
            }
        })
        addObserver(getPlayData()!!)

        cloudState = ""
    }

    override fun getDebugInfo(): String {
        return StringBuffer().apply {
            if (cloudSource != null) {
                append("IOT")
                // Appends H- when the source enables hardware decoding and S- otherwise; nothing
                // is appended when no source is set.
                append(if (cloudSource!!.isSupportHardDecoding) "H-" else "S-")
                append(if (player.encryptMode == 4) "AH-" else "No-AH-")
                append("MTS:")
                append("HTTPS:")
                append("ENCRYPT-play")
                append("耗时:" + elapsedTime)
            }
        }.toString()
    }

    override fun getPlaySpeed2(): Float {
        // Reports normal speed 1 until a source and a view are both present.
        if (cloudSource == null || viewHolder == null) {
            return 1F
        }
        return player.speed
    }

    override fun pauseAsync() {
        // inRun records whether a pause was actually issued; any other state is reported through
        // handleError.
        var inRun = false
        if (getPlayState() == "PLAYING" && viewHolder != null) {
            inRun = true
            player.pause()
        }
        if (!inRun) {
            handleError { throw RuntimeException("current not playing") }
        }
    }

    override fun resume() {
        var inRun = false
        if (getPlayState() == "PAUSE" && viewHolder != null) {
            inRun = true
            player.resume()
        }

        // Returns when it just resumed or a stream is already loading or playing; from any other
        // state, such as stopped, it replays the stored source.
        if (inRun || getPlayState() == "LOADING" || getPlayState() == "PLAYING") {
            return
        }
        playCloudRecordStream(null)
    }

    override fun setPlaySpeed(speed: Float) {
        if (cloudSource != null && viewHolder != null) {
            cloudSource?.speed = speed
            player.setPlaySpeed2(speed)
        }
    }

    override fun playCloudRecordStream(source: LCCloudSource?) {
        // Fails only when neither an argument nor a stored source exists; a null argument alone
        // replays cloudSource.
        if (source == null && cloudSource == null) {
            handleError { throw NullPointerException("no playSource") }
            listener.onPlayFailure(100005, "source is valid")

            return
        }
        if (source != null) {
            this.cloudSource = source
        }
        // Playback is deferred until the surface is valid, and a stream still marked PLAYING is
        // stopped first so two streams never overlap.
        runWhenSurfaceValid {
            if (getPlayState() == "PLAYING") {
                player.stopPlay()
            }
            // Snapshots the source so the check and the play block see the same object.
            val playSource = cloudSource
            // The predicate requires a non-empty did plus non-null region, recordPath and psk; the
            // !! dereferences below depend on it passing.
            playIfChecked({
                !TextUtils.isEmpty(playSource?.did)
                        && playSource?.region != null
                        && playSource.recordPath != null
                        && playSource.psk != null
            }) {
                // Marks the start time that onPlayStopped turns into the elapsed time shown in
                // getDebugInfo.
                elapsedTime = System.currentTimeMillis()
                player.setEnhanceMode(playSource!!.noiseLevel)
                player.enableHardwareDecode(playSource.isSupportHardDecoding)
                // A non-zero handle means a previous stream is still addressable, so it is
                // replayed by handle and port; onPlayStopped resets both to 0.
                if (playSource.handle != 0L) {
                    // If loading exceeds 15000 ms, playback is stopped and failure 100001 is
                    // reported.
                    listener.onPlayLoading(15000) {
                        player.stopPlay(false)
                        listener.onPlayFailure(
                            100001,
                            "timeout"
                        )
                    }
                    player.playByHandle(playSource.handle, playSource.port)
                } else {
                    listener.onPlayLoading(15000) {
                        player.stopPlay(false)
                        listener.onPlayFailure(100001, "timeout")
                    }
                    // The two branches pass identical arguments and differ only in which player
                    // call serves the record.
                    if (playSource.isCloudDiskRecord) {
                        player.playCloudDiskRecord(
                            playSource.pid,
                            playSource.did,
                            playSource.cid,
                            playSource.recordId,
                            playSource.cloudRecordType,
                            playSource.region!!,
                            playSource.recordPath!!,
                            playSource.hlsType,
                            playSource.offsetTime,
                            0,
                            playSource.timeout,
                            playSource.speed,
                            playSource.psk!!
                        )
                    } else {
                        player.playCloudRecord(
                            playSource.pid,
                            playSource.did,
                            playSource.cid,
                            playSource.recordId,
                            playSource.cloudRecordType,
                            playSource.region!!,
                            playSource.recordPath!!,
                            playSource.hlsType,
                            playSource.offsetTime,
                            0,
                            playSource.timeout,
                            playSource.speed,
                            playSource.psk!!
                        )
                    }
                }
            }
        }
    }

    companion object {}

}
