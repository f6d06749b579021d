/*
 * Plays local media files through a LocalPlayController, with a LocalPlayListener bound to the
 * main handler and a gesture handler for the view's window index. Playback starts only once the
 * surface is valid and the source's file path is non-null. Pause, resume and seek are then gated
 * on the textual play state and on a bound view holder. The PlayPluginApi overrides delegate to
 * these gated methods.
 */
package com.lc.media.components.local_play

import android.content.Context
import com.lc.media.components.base.BasePlayPlugin
import com.lc.media.components.base.PlayPluginApi
import com.lc.media.components.local_play.Listener.LocalPlayListener
import com.lc.media.components.local_play.observer.LocalPlayObserver
import com.lc.media.components.local_play.controller.LocalPlayController
import com.lc.media.components.ui.PlayGestureHandler

/*
* 播放本地文件
* */
class LCLocalPlugin(context: Context) :
    BasePlayPlugin<LocalPlayObserver, LocalPlayListener,LocalPlayController>(context),PlayPluginApi<LocalPlayObserver>{

    /**
     * This is assigned before the surface wait, so it is kept even when the path check later
     * blocks playback.
     */
    var localSource:LCLocalSource?=null
        private set

    private var statusText: String=""
    override fun createPlayer(): LocalPlayController =LocalPlayController()

    override fun createListener(): LocalPlayListener =LocalPlayListener(mainHandler)

    override fun createWindowManager(): PlayGestureHandler {
        // Falls back to window index 0 when no view holder is bound.
        return PlayGestureHandler(viewHolder?.windowIndex?:0,player, listener)
    }


    // ==================== 公开 API ====================

    /**
     * 播放本地文件
     */
    fun playLocalFile(source: LCLocalSource?) {
        localSource = source
        runWhenSurfaceValid {
            // The loading callback arms a 10000 ms timeout whose action stops the player and
            // reports the timeout to the listener.
            playIfChecked(paramCheck = { source?.filePath != null }, playFunction = {
                listener.onPlayLoading(10000L){
                    player.stopPlay()
                    listener.onPlayerTimeOut()
                }
                player.setEnhanceMode(source!!.noiseLevel)
                player.enableHardwareDecode(source.isSupportHardDecoding)
                player.playLocal(source.filePath!!, source.fileType)
            })
        }
    }



    /**
     * 暂停播放
     */
    fun pauseIfPlaying() {
        if (getPlayState() == "PLAYING" && viewHolder != null) {
            player.pause2()
        }
    }

    /**
     * 继续播放
     */
    fun resumeIfPaused() {
        if (getPlayState() == "PAUSE" && viewHolder != null) {
            player.resume2()
        }
    }

    /**
     * 跳转到指定进度
     */
    fun seek(position: Long) {
        // Seek is accepted from either PLAYING or PAUSE, and any other state ignores it.
        if ((getPlayState() == "PLAYING" ||
            getPlayState() == "PAUSE") && viewHolder != null) {
            player.seek(position)
        }
    }

    override fun getDebugInfo(): String = statusText

    override fun getPlaySpeed2(): Float = getPlaySpeed()

    override fun pauseAsync() = pauseIfPlaying()

    override fun resume() = resumeIfPaused()

    override fun setPlaySpeed(speed: Float) {
        // Without a view holder the speed change is dropped.
        if (viewHolder != null) {
            player.setSpeed(speed)
        }
    }

    companion object
}
