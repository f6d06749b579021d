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
    BasePlayPlugin<LocalPlayObserver, LocalPlayListener,LocalPlayController>(context),PlayPluginApi{

    var localSource:LCLocalSource?=null
        private set

    private var statusText: String=""
    override fun createPlayer(): LocalPlayController =LocalPlayController()

    override fun createListener(): LocalPlayListener =LocalPlayListener(mainHandler)

    override fun createWindowManager(): PlayGestureHandler? {
        return PlayGestureHandler(viewHolder?.windowIndex?:0,player, listener)
    }


    // ==================== 公开 API ====================

    /**
     * 播放本地文件
     */
    override fun playLocalFile(source: LCLocalSource?) {
        // Kept even when the file path is null and nothing is played, so localSource reflects the
        // last request.
        localSource = source
        // Playback waits until the surface is valid.
        runWhenSurfaceValid {
            // The check guarantees filePath is not null, which makes the later non-null assertions
            // hold.
            playIfChecked(check = { source?.filePath != null }, action = {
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
    override fun pauseIfPlaying() {
        // Only acts while playing with a view attached; in any other state the call does nothing.
        if (playState == "PLAYING" && viewHolder != null) {
            player.pause2()
        }
    }

    /**
     * 继续播放
     */
    override fun resumeIfPaused() {
        if (playState == "PAUSE" && viewHolder != null) {
            player.resume2()
        }
    }

    /**
     * 跳转到指定进度
     */
    override fun seek(position: Long) {
        // Seeking is allowed only while playing or paused and with a view attached.
        if ((playState == "PLAYING" ||
            playState == "PAUSE") && viewHolder != null) {
            player.seek(position)
        }
    }

    companion object
}
