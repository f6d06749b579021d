/*
 * Inflates the home advertising banner layout without attaching it to a parent. Clicks on both its
 * close button and its ad image go to the owning HomeAdvertisePlugin, which tells them apart by
 * view id.
 */
package com.lc.lib.advertise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lc.lib.R

/**
 * 首页广告
 *
 */
internal class AdvertiseBannerView(private val plugin: HomeAdvertisePlugin) :
    View.OnClickListener {
    val rootView: View = LayoutInflater.from(plugin.getActivity()).inflate(R.layout.device_home_advertise_view, null, false)
    private val closeButton: ImageView = rootView.findViewById(R.id.close_btn)
    val advImage: ImageView = rootView.findViewById(R.id.adv_img)

    override fun onClick(view: View?) {
        plugin.onClick(view)
    }

    /**
     * Detaches the root so it can be added to another parent, and does nothing when the parent is
     * not a ViewGroup.
     */
    fun removeFromParent() {
        val parent = rootView.parent
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(rootView)
        }
    }

    init {
        closeButton.setOnClickListener(this)
        advImage.setOnClickListener(this)
    }
}
