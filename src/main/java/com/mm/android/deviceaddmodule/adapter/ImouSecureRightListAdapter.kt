/*
 * RecyclerView adapter that shows one row per DeviceAddInfo right. Each row holds the right's
 * name, an icon that Glide loads from its image URL, and a starter icon. Tapping the starter icon
 * opens the right's URL in the web view activity through ARouter, but only when that URL is not
 * empty. The list is fixed at construction, and its size is the item count.
 */
package com.mm.android.deviceaddmodule.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.mm.android.deviceaddmodule.R
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo

class ImouSecureRightListAdapter(
    private val rights: List<DeviceAddInfo.RightInfo>,
) : RecyclerView.Adapter<ImouSecureRightListAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. onBindViewHolder uses it for Glide and for navigation, so it
     * relies on a holder having been created first.
     */
    lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.list_item_imou_secure_right_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = rights.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val name = rights[position].rightsName
        val icon = rights[position].imgUrl

        holder.nameView.text = name
        Glide.with(mContext).load(icon).into(holder.iconView)

        // The starter icon shows only for a right with a recordDuration; a recycled row hides it
        // again otherwise.
        if (!TextUtils.isEmpty(rights[position].recordDuration)) {
            holder.starterView.visibility = View.VISIBLE
        } else {
            holder.starterView.visibility = View.GONE
        }

        // The listener captures the position from bind time. When tapped, it reads that entry's
        // rightsUrl.
        holder.starterView.setOnClickListener {
            if (!TextUtils.isEmpty(rights[position].rightsUrl)){
                //       跳转到RN页面
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", rights[position].rightsUrl)
                    .navigation(mContext)
            }
        }
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.right_icon)
        val nameView: TextView = view.findViewById(R.id.right_name)
        val starterView: ImageView = view.findViewById(R.id.starter_icon)
    }


}
