/*
 * Wraps the landscape thumbnail layout as a ConfigurableView. The constructor wires thumbnail
 * clicks to the status bar setting and registers an auto-hide timer under SHOW_THUMB_IMAGE_TAG in
 * the inherited tasks map. Callers add getHostView() to a parent. They call showThumbImage to load
 * an image and restart that timer, and hideThumbImage to stop the timer and hide the thumbnail at
 * once.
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

class LandscapeThumbHolder @JvmOverloads constructor(inflater: LayoutInflater, group: ViewGroup?) : ConfigurableView() {
    /**
     * The view is inflated with attachToRoot false, so the caller has to add getHostView() to
     * the parent itself.
     */
    private val rootView: View = inflater.inflate(R.layout.snap_record_module_land_viewholder, group, false)

    init {
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img)
            .setThumbImageOnClickListener(LandscapeThumbClickListener(inflater))
        // When the timer finishes, the thumbnail is hidden only if it is still VISIBLE;
        // ThumbImageView.hide also dismisses its tip popup.
        tasks[SHOW_THUMB_IMAGE_TAG] = AutoHideTimer(3000, object : AutoHideTimer.AutoHideListener {
            override fun onStart() {}
            override fun onFinish() {
                if (getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img)
                        .isImageVisible()) {
                    getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img)
                        .hide()
                }
            }
        })
    }

    /**
     * Receives the clicked thumbnail's tag value, so 101 == position is true only for TYPE_IMAGE
     * (101) and false for TYPE_VIDEO (100). Nothing happens when the inflater's context is not an
     * Activity.
     */
    internal class LandscapeThumbClickListener(inflater: LayoutInflater) : ThumbImageView.ThumbClickListener {
        private val mInflater = inflater
        override fun onThumbClick(position: Int) {
            val activity = mInflater.context
            if (activity is Activity) {
                ProviderRouter.getAppProvider().setStatusBarDark(activity, 101 == position)
            }
        }

    }

    override fun getHostView(): View {
        return rootView
    }

    /**
     * The timer is stopped first so a pending finish cannot fire after this explicit hide.
     */
    fun hideThumbImage() {
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.stop()
        if (getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img)
                .isImageVisible()) {
            getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).hide()
        }
    }

    fun setCorridorMode2(corridorMode: Boolean) {
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).setCorridorMode(corridorMode)
    }

    /**
     * Stopping before starting resets any countdown left running from an earlier thumbnail.
     */
    fun showThumbImage(imagePath: String, videoView: View, direction: Int) {
        getHostView().findViewById<ThumbImageView>(R.id.iv_thumb_img).loadImage(imagePath, videoView, direction)
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.stop()
        (tasks[SHOW_THUMB_IMAGE_TAG] as AutoHideTimer?)?.start()
    }

    companion object {
        const val SHOW_THUMB_IMAGE_TAG = "showThumbImage_TAG"
    }
}
