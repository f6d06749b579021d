/*
 * Turns player callbacks from LCSDK_PlayListener, plus calls the app makes itself, into typed
 * event objects for registered observers. Each method passes its work to handler.runOnMainThread,
 * tags the event with playState, and calls setChanged right before notifyObservers. Alongside the
 * events it keeps playStatus, a string that moves between the companion constants. It also drives
 * a DelayedRunner on the same Handler: the timer is armed when loading starts and stopped when
 * playback begins, errors, fails, is stopped or reports a bad file. onIVSInfo is the one callback
 * that parses its payload before posting anything.
 */
package com.lc.media.components.base

import android.os.Handler
import com.lc.media.components.base.event.DataAnalysisEvent
import com.lc.media.components.base.event.FileSavedEvent
import com.lc.media.components.base.event.FileTimeEvent
import com.lc.media.components.base.event.FrameLostEvent
import com.lc.media.components.base.event.IVSInfoEvent
import com.lc.media.components.base.event.IVSRawInfoEvent
import com.lc.media.components.base.event.NetworkDisconnectedEvent
import com.lc.media.components.base.event.PlayBeganEvent
import com.lc.media.components.base.event.PlayFinishedEvent
import com.lc.media.components.base.event.PlayLoadingEvent
import com.lc.media.components.base.event.PlayPauseEvent
import com.lc.media.components.base.event.PlayPausedEvent
import com.lc.media.components.base.event.PlayerTimeEvent
import com.lc.media.components.base.event.PrepareSuccessEvent
import com.lc.media.components.base.event.ProgressStatusEvent
import com.lc.media.components.base.event.PtzAngleChangedEvent
import com.lc.media.components.base.event.ReceiveDataEvent
import com.lc.media.components.base.event.RecordFailEvent
import com.lc.media.components.base.event.RecordFinishEvent
import com.lc.media.components.base.event.RecordSuccessEvent
import com.lc.media.components.base.event.ResolutionChangedEvent
import com.lc.media.components.base.event.SnapPicFailEvent
import com.lc.media.components.base.event.SnapPicSuccessEvent
import com.lc.media.components.base.event.SoundChangedEvent
import com.lc.media.components.base.event.StreamInfoEvent
import com.lc.media.components.base.event.StreamLogInfoEvent
import com.lc.media.components.utils.DelayedRunner
import com.lc.media.components.utils.h.runOnMainThread
import com.lc.media.components.utils.LCObservable
import com.lorreno.lcsdk.LCSDK_PlayListener
import org.json.JSONObject

/**
 * Open so subclasses can extend reset; the Handler is protected so they can post through it the
 * same way.
 */
open class BasePlayListener(protected val handler: Handler) : LCObservable(), LCSDK_PlayListener {
    /**
     * Copied into every event this class sends; nothing here writes it, so it stays 0 unless a
     * subclass or caller sets it.
     */
    var playState: Int = 0

    /**
     * Shares the listener's Handler; onPlayLoading arms it with a delayed task, several
     * end-of-play methods call stopTimer, and reset calls cancelAll.
     */
    val timer = DelayedRunner(handler)

    /**
     * Starts as the same text as the STOPPED constant, so a fresh listener compares equal to
     * STOPPED.
     */
    var playStatus: String = "STOPPED"

    companion object {
        const val STOPPED = "STOPPED"
        const val LOADING = "LOADING"
        const val PLAYING = "PLAYING"
        const val PAUSE = "PAUSE"
        const val PLAY_ERROR = "PLAY_ERROR"
    }

    /**
     * Cancels all timer work and drops every observer, so events sent afterwards reach nobody
     * until observers register again; playStatus keeps whatever value it had.
     */
    open fun reset() {
        timer.cancelAll()
        deleteObservers()
    }

    /**
     * Stops the timer first and then marks PLAY_ERROR; onPlayStop follows the same order but ends
     * in STOPPED.
     */
    fun onPlayError(){
        handler.runOnMainThread({
            timer.stopTimer()
            playStatus = PLAY_ERROR
            setChanged()
            notifyObservers(PlayPausedEvent(playState))
        })
    }

    fun onPlayFailure(code: Int, info: String?){
        handler.runOnMainThread({
            timer.stopTimer()
            playStatus = STOPPED
            setChanged()
            notifyObservers(FileSavedEvent(playState, code, info))
        })
    }


    /**
     * Hands func to the timer to run after delay, then enters LOADING. That LOADING value is what
     * lets onPlayBegan treat the first began that follows as the prepare point.
     */
    fun onPlayLoading(delay: Long, func: () -> Unit) {
        handler.runOnMainThread({
            timer.runDelayed(delay, func)
            playStatus = LOADING
            setChanged()
            notifyObservers(PlayLoadingEvent(playState))
        })
    }

    fun onPlayPause() {
        handler.runOnMainThread({
            playStatus = PAUSE
            setChanged()
            notifyObservers(PlayPauseEvent(playState))
        })
    }

    /**
     * With isCallback false, the timer and status still change but observers hear nothing, which
     * suits a stop the caller started itself.
     */
    fun onPlayStop(isCallback: Boolean = true) {
        handler.runOnMainThread({
            timer.stopTimer()
            playStatus = STOPPED
            if (isCallback)
            {
                setChanged()
                notifyObservers(PlayPausedEvent(playState))
            }
        })
    }

    /**
     * Ends in STOPPED like onPlayStop, but leaves the timer alone and reports code 100001 with the
     * text "timeout".
     */
    fun onPlayerTimeOut(){
        handler.runOnMainThread({
            playStatus = STOPPED
            setChanged()
            notifyObservers(FileSavedEvent(playState, 100001, "timeout"))
        })
    }

    /**
     * Public, and also called from onPlayBegan when a play leaves LOADING.
     */
    fun onPrepareSuccess(){
        handler.runOnMainThread({
            setChanged()
            notifyObservers(PrepareSuccessEvent(playState))
        })
    }

    /**
     * From here through onStreamInfo, each method only copies its arguments into an event, without
     * touching playStatus or the timer.
     */
    fun onRecordFail(){
        handler.runOnMainThread({
            setChanged()
            notifyObservers(RecordFailEvent(playState))
        })
    }

    fun onRecordFinish(coverPath: String, duration: Int) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(RecordFinishEvent(playState, coverPath, duration))
        })
    }

    fun onRecordSuccess(){
        handler.runOnMainThread({
            setChanged()
            notifyObservers(RecordSuccessEvent(playState))
        })
    }

    fun onSnapPicFail() {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(SnapPicFailEvent(playState))
        })
    }

    fun onSnapPicSuccess(filePath: String) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(SnapPicSuccessEvent(playState, filePath))
        })
    }

    fun onSoundChanged(isAudioOpen: Boolean) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(SoundChangedEvent(playState, isAudioOpen))
        })
    }

    fun onStreamInfo(code: Int, info: String?) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(StreamInfoEvent(playState, code, info))
        })
    }

    /**
     * Stops the timer and reports code 2002 with "badFile", but leaves playStatus unchanged, so
     * anyone reading it still sees its earlier value.
     */
    override fun onBadFile(winId: Int) {
        handler.runOnMainThread({
            timer.stopTimer()
            setChanged()
            notifyObservers(FileSavedEvent(playState, 2002, "badFile"))
        })
    }

    /**
     * Like every override here, winId is ignored; events carry playState instead, so one listener
     * does not tell windows apart.
     */
    override fun onDataAnalysis(winId: Int, message: String?) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(DataAnalysisEvent(playState, message))
        })
    }

    override fun onFileTime(winId: Int, begin: Long, end: Long) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(FileTimeEvent(playState, begin, end))
        })
    }

    override fun onFrameLost(winId: Int) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(FrameLostEvent(playState))
        })
    }

    /**
     * Parses on the calling thread and posts only the resulting events. Type 24 yields one angle
     * event, type 0x05 with a PtzLimitStatus body yields up to two limit events, and any other
     * type sends nothing.
     */
    override fun onIVSInfo(winId: Int, infoJson: String?, ivsType: Long, infoSize: Long, reserve: Long) {
        when(ivsType){
            24L->
            {
                try{
                    // Malformed JSON or a missing key throws JSONException, which the catch below
                    // takes, so no event is sent.
                    val info = JSONObject(infoJson)
                    val rotation = info.getInt("TypeofRotation")
                    val horizontal = info.getDouble("horizontalPosition")
                    val vertical = info.getDouble("verticalPosition")
                    // All three values are read before posting, so observers only ever see a fully
                    // parsed angle.
                    handler.runOnMainThread({
                        setChanged()
                        notifyObservers(PtzAngleChangedEvent(
                            playState,
                            rotation,
                            horizontal,
                            vertical
                        ))
                    })
                }
                catch (ex: Exception)
                {
                    ex.printStackTrace()
                }
            }
            else->
            {
                try {
                    if(ivsType == 0x05L && infoJson != null){
                        // the two comma-separated values between "[" and "]" are the horizontal and vertical limit flags
                        if(infoJson!!.contains("PtzLimitStatus")){
                            // If either bracket is missing, indexOf returns -1 and substring
                            // throws StringIndexOutOfBoundsException, which the
                            // IndexOutOfBoundsException clause below handles.
                            val lbIndex = infoJson!!.indexOf("[")
                            val rbIndex = infoJson!!.indexOf("]")
                            // indexOf takes the first bracket pair in the whole string. Example:
                            // {"PtzLimitStatus":[1, -1]} gives "1, -1", then "1,-1" once spaces
                            // are removed, then ["1","-1"].
                            val list =
                                infoJson.substring(lbIndex + 1, rbIndex).replace(
                                    " ",
                                    ""
                                ).split(",")
                            // Any other count, such as one value or three, sends nothing.
                            if (list.size == 2) {
                                val x = list[0]
                                val y = list[1]
                                // x maps 1 to 0x02 and -1 to 0x03; any other value, such as 0,
                                // sends nothing for this axis. In the example above, x is "1", so
                                // 0x02 is posted.
                                if (x == "1" || x == "-1") {
                                    if (x == "1") {
                                        handler.runOnMainThread({
                                            setChanged()
                                            notifyObservers(IVSInfoEvent(playState, 0x02))
                                        })
                                    } else {
                                        handler.runOnMainThread({
                                            setChanged()
                                            notifyObservers(IVSInfoEvent(playState, 0x03))
                                        })
                                    }
                                }
                                // y maps 1 to 0x01 and -1 to 0x00. When both axes are flagged, two
                                // events are posted, x's first; the example's "-1" posts 0x00.
                                if (y == "1" || y == "-1") {
                                    if (y == "1") {
                                        handler.runOnMainThread({
                                            setChanged()
                                            notifyObservers(IVSInfoEvent(playState, 0x01))
                                        })
                                    } else {
                                        handler.runOnMainThread({
                                            setChanged()
                                            notifyObservers(IVSInfoEvent(playState, 0x00))
                                        })
                                    }
                                }
                            }
                        }
                    }

                }
                catch (ex: NullPointerException){
                    ex.printStackTrace()
                }
                catch (ex: IndexOutOfBoundsException){
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Forwards the raw buffer and both lengths untouched; unlike onIVSInfo, nothing is parsed and
     * every type is passed on.
     */
    override fun onIVSRawInfo(winId: Int, pBuf: String?, lType: Long, lLen: Long, lReallen: Long) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(
                IVSRawInfoEvent(
                    playState,
                    pBuf,
                    lType,
                    lLen,
                    lReallen
                )
            )
        })
    }

    override fun onNetworkDisconnected(winId: Int) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(NetworkDisconnectedEvent(playState))
        })
    }

    override fun onPlayBegan(winId: Int) {
        handler.runOnMainThread({
            // A play's first began (a resume's finds it paused) tells first that it is prepared.
            if (playStatus == LOADING) onPrepareSuccess()
            // PLAYING is set after the LOADING check, because the check needs the old status. The
            // timer armed by onPlayLoading is stopped once playback begins.
            playStatus = PLAYING
            timer.stopTimer()
            setChanged()
            notifyObservers(PlayBeganEvent(playState))
        })
    }

    override fun onPlayerResult(winId: Int, errorInfo: String?, errorCode: Int, resolution: String?) {

    }

    /**
     * Ends in STOPPED without calling stopTimer, unlike onPlayStop.
     */
    override fun onPlayFinished(winId: Int) {
        handler.runOnMainThread({
            playStatus = STOPPED
            setChanged()
            notifyObservers(PlayFinishedEvent(playState))
        })
    }

    /**
     * time is forwarded as the player gives it, with no conversion.
     */
    override fun onPlayerTime(winId: Int, time: Long) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(PlayerTimeEvent(playState, time))
        })
    }

    override fun onProgressStatus(winId: Int, message: String?) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(ProgressStatusEvent(playState, message))
        })
    }

    /**
     * dataSize is forwarded per callback and not summed, so any running total has to be kept by
     * observers.
     */
    override fun onReceiveData(winId: Int, dataSize: Int) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(ReceiveDataEvent(playState, dataSize))
        })
    }

    override fun onRecordStop(winId: Int, stopFlag: Int) {

    }

    /**
     * width and height are passed on as received; no check for zero or unchanged values is made.
     */
    override fun onResolutionChanged(winId: Int, width: Int, height: Int) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(ResolutionChangedEvent(playState, width, height))
        })
    }

    /**
     * message may be null and is forwarded as is, like the other string payloads.
     */
    override fun onStreamLogInfo(winId: Int, message: String?) {
        handler.runOnMainThread({
            setChanged()
            notifyObservers(StreamLogInfoEvent(playState, message))
        })
    }
}
