/*
 * Keeps a page cursor (page out of pageCount) and a lazily built UI event observer that relays
 * window events to an optional PageObserver. Rate, scale and quality callbacks are passed straight
 * through with their arguments. Volume and buffer callbacks move the cursor one step back or
 * forward within 1..pageCount and then report the new position through onTimeUpdate.
 */
package com.lc.media.components.live

import android.content.Context
import com.lc.media.components.live.observer.PageObserver
import com.lc.media.components.live.player.FixedPlayerManager
import com.lc.media.components.ui.observer.UiEventObserver

class LCPageLivePlugin(private val context: Context) {
    private var page = 1
    private var pageCount = 1
    private var observer: PageObserver? = null

    private val livePlugin by lazy { LCLivePlugin(context) }

    private val pageLiveWindowObserver by lazy {
        object : UiEventObserver() {
            override fun onRateChanged(winId: Int) {
                super.onRateChanged(winId)
                observer?.onPageSelected(winId)
            }

            override fun onScaleChanged(winId: Int, scale: Float) {
                super.onScaleChanged(winId, scale)
                observer?.onPageScrolled(winId, scale)
            }

            override fun onVolumeChanged(winId: Int) {
                super.onVolumeChanged(winId)
                // Stepping back needs page 2 or higher: with page 3 of 5 the cursor becomes 2 and
                // onTimeUpdate(2, 5) is sent, while on page 1 nothing happens.
                if (page > 1 && page <= pageCount) {
                    previousPage()
                    observer?.onTimeUpdate(page, pageCount)
                }
            }

            override fun onBufferChanged(winId: Int) {
                super.onBufferChanged(winId)
                // Stepping forward needs room above, so page 5 of 5 stays unchanged and no update
                // is sent.
                if (page >= 1 && page < pageCount) {
                    nextPage()
                    observer?.onTimeUpdate(page, pageCount)
                }
            }

            override fun onQualityChanged(isDebug: Int) {
                super.onQualityChanged(isDebug)
                observer?.onVolumeChanged(isDebug)
            }
        }
    }

    private val playerManager by lazy { FixedPlayerManager(1) }

    private fun previousPage() {
        page--
    }

    private fun nextPage() {
        page++
    }
}
