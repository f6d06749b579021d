/*
 * Portrait counterpart of LandscapeThumbHolder with the same flow. It inflates the portrait layout
 * unattached, sends thumbnail clicks to the status bar setting and keeps an auto-hide timer under
 * SHOW_THUMB_IMAGE_TAG in the inherited tasks map. showThumbImage loads an image and restarts that
 * timer. hideThumbImage stops the timer and hides the thumbnail.
 */
package com.mm.snap_record.plugin.thumbholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.mobilecommon.dialog2.AutoHideTimer
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.snap_record.R
import com.mm.snap_record.ui.ThumbImageView

class PortraitThumbHolder @JvmOverloads constructor(
    private val inflater: LayoutInflater,
    group: ViewGroup?
) : ConfigurableView() {
    private val rootView: View = inflater.inflate(R.layout.snap_record_module_viewholder, group, false)
    

    init {
        // The click value is the thumbnail's tag, so the status bar goes dark only for TYPE_IMAGE
        // (101). A context that is not an Activity is ignored.
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).setThumbImageOnClickListener(object :
            ThumbImageView.ThumbClickListener {
            override fun onThumbClick(position: Int) {
                val ac = inflater.context
                if (ac is Activity){
                    ProviderRouter.getAppProvider().setStatusBarDark(ac, 101 == position)
                }
            }

        })
        // On finish, the thumbnail is hidden only if it is still VISIBLE.
        tasks[SHOW_THUMB_IMAGE_TAG] = AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {}
            override fun onFinish() {
                if (getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).isImageVisible()) {
                    getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).hide()
                }
            }
        })
    }

    override fun getHostView(): View {
        return rootView
    }

    /**
     * Stopping first keeps a pending timer finish from firing after this hide.
     */
    fun hideThumbImage() {
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.stop()
        if (getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).isImageVisible()) {
            getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).hide()
        }
    }

    /**
     * Only affects the next showThumbImage with direction 5, the one layout path where
     * ThumbImageView reads the flag.
     */
    fun setCorridorMode3(corridorMode: Boolean) {
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).setCorridorMode(corridorMode)
    }

    fun showThumbImage(imagePath: String, videoView: View, direction: Int) {
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).loadImage(imagePath, videoView, direction)
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.stop()
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.start()
    }

    companion object {
        const val SHOW_THUMB_IMAGE_TAG: String = "showThumbImage_TAG"
    }
}
