/*
 * Binds one RecyclerView row per ExecutionItemEntry, and the row's layout depends on the entity
 * type. USER entries show a small icon and the name of their first action. Other entities show
 * their name, a loaded image, an offline tag and one freshly inflated sub-row per visible action,
 * each marked sending, success or failed. The row's trailing status comes from the entry's
 * executionResult, with a looping Lottie animation while sending. The adapter keeps the list
 * object it was given, so the owner changes that list and then calls notifyDataSetChanged to
 * redraw.
 */
package com.mm.android.intelligence.p_execution

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.common.context.AppContextHolder
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.inteligentscene.R
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class ExecutionAdapter(private val context: Context, private val entries: ArrayList<ExecutionItemEntry>) : RecyclerView.Adapter<ExecutionAdapter.Holder>() {
    /**
     * Built once in init and shared by every bind, so each image load uses the same caching and
     * fallback settings.
     */
    private val imageOptions: DisplayImageOptions

    /**
     * Each child view is looked up once when the holder is created, so binding only sets values on
     * cached references.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
        val deviceNameView = itemView.findViewById<TextView>(R.id.tv_device_name)
        val contentLayout = itemView.findViewById<LinearLayout>(R.id.ll_content)
        val statusLoadingView = itemView.findViewById<LottieAnimationView>(R.id.iv_device_status_loading)
        val statusView = itemView.findViewById<ImageView>(R.id.iv_device_status)
        val offlineView = itemView.findViewById<TextView>(R.id.tv_device_offline)
        val itemLayout = itemView.findViewById<ConstraintLayout>(R.id.execution_item)
    }

    override fun getItemCount(): Int {
        return entries?.size ?: 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Rows are recycled, so this clears the action sub-rows added by an earlier bind; without
        // it they would pile up each time a row is reused.
        holder.contentLayout.removeAllViews()
        // Entity type is matched case-insensitively, so "user" also takes this branch.
        if ("USER".equals(entries[position].entityType, ignoreCase = true)) {
            holder.offlineView.visibility = View.GONE
            // The compact USER row is 60dp and device rows are 100dp; both branches set minHeight
            // because a recycled layout may last have held the other kind.
            holder.itemLayout.minHeight = ViewUtils2.dip2px(context, 60f)
            holder.contentLayout.visibility = View.GONE
            // 只展示第一个动作
            entries[position].actionList!!.firstOrNull()?.let {
                holder.deviceNameView.text = it.actionName
                holder.iconView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE
                holder.iconView.setImageResource(entries[position].entityIconResId)
            }
        } else {
            holder.itemLayout.minHeight = ViewUtils2.dip2px(context, 100f)
            holder.deviceNameView.text = entries[position].name
            if (entries[position].deviceOffline) {
                holder.offlineView.visibility = View.VISIBLE
            } else {
                holder.offlineView.visibility = View.GONE
            }
            holder.imageView.visibility = View.VISIBLE
            holder.iconView.visibility = View.GONE
            // With a null URL the loader shows the empty-URL default, so the recycled image view
            // does not keep what it showed before.
            ImageLoader.getInstance().displayImage(entries[position].entityImageUrl, holder.imageView, imageOptions)
            holder.contentLayout.visibility = View.VISIBLE
            // This also needs a non-null actionList; each action that passes the filter gets its
            // own inflated sub-row.
            entries[position].actionList!!.forEach {
                // 场景里的视角控制功能，不展示在执行结果里面
                if (it.actionId.equals(SmartSceneConfig.helper.viewAngleAction) || it.actionId.equals(SmartSceneConfig.helper.showAction)) {
                    return@forEach
                }

                // Inflating against contentLayout without attaching gives the sub-row that
                // parent's layout params; addView below attaches it.
                val actionItemView = LayoutInflater.from(context).inflate(R.layout.item_layout_execution, holder.contentLayout, false)
                val actionTextView = actionItemView.findViewById<TextView>(R.id.tv_action)
                val statusImageView = actionItemView.findViewById<ImageView>(R.id.iv_status)
                actionTextView.text = it.actionName
                // 如果有ICON，在 TextView 的左侧添加 Drawable
                if (it.actionIconResId != 0) {
                    val drawable: Drawable = AppContextHolder.getResources().getDrawable(it.actionIconResId)
                    // setCompoundDrawables draws only inside the drawable's bounds, so they are
                    // set to its minimum size first; without this the icon would not appear.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    actionTextView.setCompoundDrawables(drawable, null, null, null)
                }

                // Action results are compared case-sensitively; any other value keeps the status
                // image from the freshly inflated layout.
                if (it.actionResult == "sending") {
                    statusImageView.setImageResource(R.drawable.shape_execution_status_loading)
                } else if (it.actionResult == "success") {
                    statusImageView.setImageResource(R.drawable.shape_execution_status_success)
                } else if (it.actionResult == "failed") {
                    statusImageView.setImageResource(R.drawable.shape_execution_status_failed)
                }
                // Every sub-row gets the same analytics view ID.
                SensorsDataAPI.sharedInstance().setViewID(actionItemView, "item_layout_execution_view")
                holder.contentLayout.addView(actionItemView)
            }
        }
        when {
            "sending".equals(entries[position].executionResult, ignoreCase = true) -> {
                // executionResult is recomputed from the actions on each read, so results updated
                // in place show up on the next bind.
                holder.statusView.visibility = View.GONE
                holder.statusLoadingView.visibility = View.VISIBLE
                holder.statusLoadingView.setAnimation(R.raw.lottie_loading)
                holder.statusLoadingView.playAnimation()
            }

            "failed".equals(entries[position].executionResult, ignoreCase = true) -> {
                holder.statusView.visibility = View.VISIBLE
                holder.statusLoadingView.visibility = View.GONE
                // A recycled row may have been playing the loading animation, so it is cancelled
                // whenever the static icon is shown.
                holder.statusLoadingView.cancelAnimation()
                holder.statusView.setImageResource(R.drawable.smart_btn_failed)
            }

            else -> {
                holder.statusView.visibility = View.VISIBLE
                holder.statusLoadingView.visibility = View.GONE
                holder.statusLoadingView.cancelAnimation()
                holder.statusView.setImageResource(R.drawable.smart_btn_success)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_rcv_execution, parent, false))
    }

    init {
        // The default device image covers both an empty URL and a failed load; EXACTLY_STRETCHED
        // scales the bitmap to fill the target size.
        val options = DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice)
                .showImageOnFail(R.drawable.devicedetail_icon_defaultdevice)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build()
        imageOptions = options
    }
}
