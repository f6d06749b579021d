/*
 * Connects a TextureView's SurfaceTexture lifecycle to a PlayerCore: a Surface is wrapped around
 * the texture when it appears and handed to the presenter, and on destruction playback is stopped,
 * the presenter detached and the Surface released. The Surface created here is held in surface
 * between those callbacks.
 */
package com.lc.media.components.ui

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.base.PlayerCore
import com.lc.media.components.log.LCMediaLogger

class PlaySurfaceListener<T : BasePlayListener>(private val presenter: PlayerCore<T>, private val playListener: BasePlayListener) : TextureView.SurfaceTextureListener {
    companion object {}

    var surface: Surface?
        protected set

    init {
        surface = null
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        this.surface = Surface(surface)
        presenter.setSurface(this.surface)
        presenter.refreshView()
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCSurfaceTexture",
            content = "onSurfaceTextureAvailable:" + this.surface
        )
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Re-sends the existing Surface rather than building a new one; the new width and height
        // are not passed on, only refreshView is called.
        presenter.setSurface(this.surface)
        presenter.refreshView()
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCSurfaceTexture",
            content = "onSurfaceTextureSizeChanged:" + this.surface
        )
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Stops playback and detaches the presenter before releasing, so the presenter no longer
        // references the Surface once it is released.
        playListener.onPlayStop(false)
        presenter.setSurface(null)
        this.surface?.also { surf -> surf.release() }
        this.surface = null
        // Runs after the reset, so the log always shows null.
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCSurfaceTexture",
            content = "onSurfaceTextureDestroyed:" + this.surface
        )
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCSurfaceTexture",
            content = "onSurfaceTextureUpdated"
        )
    }
}
