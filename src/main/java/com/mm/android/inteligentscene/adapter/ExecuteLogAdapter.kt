/*
 * Renders scene execution log entries in a RecyclerView, with an optional header row at position
 * 0. Once addHeader has inflated the header, the item count grows by one, position 0 takes the
 * header view type and is never bound, and every other position is shifted down by one before the
 * base adapter binds it and calls convert. For each entry, convert fills in the date, a status
 * animation or icon, a scene name chosen by scene type, an execution time that moves forward an
 * hour during daylight saving, the status text, and a collapsible list of detail rows built from
 * inflated layouts. A row's expanded state is kept in the tag of its ConstraintLayout and is reset
 * to collapsed on every bind.
 */
package com.mm.android.inteligentscene.adapter

import android.graphics.ColorFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.ExecuteLogInfo
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.util.Calendar
import java.util.TimeZone

/**
 * Adds a header slot to the common adapter; the context and recyclerView it uses come from the
 * base adapter.
 */
class ExecuteLogAdapter(
    recyclerView: RecyclerView,
    layoutId: Int
) : CommonRecyclerViewAdapter<ExecuteLogInfo.LogInfo>(recyclerView, layoutId) {

    // 头部视图相关
    private var headerViewType = 0

    /**
     * Stays null until addHeader inflates it; getItemCount adds a row only when it is non-null.
     */
    private var headerView: View? = null

    /**
     * Overwritten by every convert call from the entry's show-date flag, so it only holds the
     * value of the last bound entry.
     */
    private var dateVisible = false

    /**
     * For the header view type, the holder wraps the headerView that is already inflated; any
     * other type falls through to the base adapter, which inflates layoutId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonRecyclerViewHolder{
        if (viewType == headerViewType) {
            return CommonRecyclerViewHolder(recyclerView,headerView, null)
        }
        return super.onCreateViewHolder(parent,viewType)
    }

    /**
     * For example, 5 log entries plus a header give 6 rows.
     */
    override fun getItemCount(): Int {
        return if (headerView != null) super.getItemCount() + 1 else super.getItemCount()
    }

    /**
     * Position 0 maps to headerViewType whether or not a header has been added.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return headerViewType
        }
        return super.getItemViewType(position)
    }

    /**
     * Nothing is bound at position 0; other positions are passed on minus one, so adapter position
     * 3 binds data index 2.
     */
    override fun onBindViewHolder(holder: CommonRecyclerViewHolder, position: Int) {
        if (position == 0) {
            return
        } else {
            super.onBindViewHolder(holder, position - 1)
        }
    }

    /**
     * Inflates with recyclerView as the parent so the layout params resolve, but without
     * attaching, since the RecyclerView attaches the view itself; notifyItemInserted(0) then shows
     * the new first row.
     */
    fun addHeader(recyclerView: RecyclerView){
        headerView = LayoutInflater.from(
            this
                .context
        ).inflate(
            R.layout.inteligent_execute_log_header,
            recyclerView,
            false
        )
        notifyItemInserted(0)
    }

    /**
     * Indexed by month number minus one.
     */
    private val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    private fun playLoading(loadingView: LottieAnimationView) {
        loadingView.playAnimation()
    }

    /**
     * Binds one log entry and returns early when the holder or the item is null, or when the day
     * or month cannot be read, which skips all the later steps.
     */
    override fun convert(
        holder: CommonRecyclerViewHolder?,
        item: ExecuteLogInfo.LogInfo?,
        position: Int
    ) {
        holder?:return
        val tvItemDay = holder.findViewById<TextView>(R.id.tv_item_day)
        val tvItemMonth = holder.findViewById<TextView>(R.id.tv_item_month)
        val ivItemStatus = holder.findViewById<LottieAnimationView>(R.id.iv_item_status)
        val tvItemSceneName = holder.findViewById<TextView>(R.id.tv_item_scene_name)
        val tvItemExecuteTime = holder.findViewById<TextView>(R.id.tv_item_execute_time)
        val tvItemExexuteStatus = holder.findViewById<TextView>(R.id.tv_item_execute_status)
        val clItemExecuteLog = holder.findViewById<ConstraintLayout>(R.id.cl_item_execute_log)
        val ivIconUnfold = holder.findViewById<ImageView>(R.id.iv_icon_unfold)
        val llExecuteDetail = holder.findViewById<LinearLayout>(R.id.ll_execute_detail)

        item?:return

        // The show-date flag must be non-null; the !! throws NullPointerException otherwise.
        dateVisible = item.getShowDate()!!


        tvItemDay.visibility = if (dateVisible) View.VISIBLE else View.GONE
        tvItemMonth.visibility = if (dateVisible) View.VISIBLE else View.GONE

        // The tag holds the expanded flag; setting it to false means a recycled holder always
        // starts collapsed, and the icon below then resolves to the unfold arrow.
        clItemExecuteLog.tag = false
        llExecuteDetail.visibility = View.GONE // 初始设为折叠状态
        ivIconUnfold.setImageResource(
            if (clItemExecuteLog.tag as Boolean) R.drawable.common_icon_flodarrow else R.drawable.common_icon_unflodarrow
        )

        // The listener is set again on every bind, so it always toggles the views of the entry
        // bound right now.
        ivIconUnfold.setOnClickListener {
            val isExpanded = !(clItemExecuteLog.tag as Boolean)
            clItemExecuteLog.tag = isExpanded
            llExecuteDetail.visibility = if (isExpanded) View.VISIBLE else View.GONE
            ivIconUnfold.setImageResource(
                if (isExpanded) R.drawable.common_icon_flodarrow else R.drawable.common_icon_unflodarrow
            )
        }

        // The value is split on "-": the third part is the day and the second is the month, so
        // parts X-07-15 give day "15" and month "07". Fewer than three parts throw
        // IndexOutOfBoundsException.
        val executeTimeDay = item.getExecuteTimeDay()?.split("-")?.get(2)
        val executeTimeMonth = item.getExecuteTimeDay()?.split("-")?.get(1)
        executeTimeDay?:return
        executeTimeMonth?:return

        tvItemDay.text = executeTimeDay
        // "07" becomes 7, which is index 6, "Jul"; text that is not a number, or a month outside
        // 1..12, throws.
        tvItemMonth.text = monthNames[executeTimeMonth.toInt() - 1]

        // Statuses "0" and "1" play a tinted loading animation that loops without end; "2" and "3"
        // set static icons; any other value leaves the view unchanged.
        when(item.getExecuteStatus()){
            "0","1" -> {
                val color = AppCompatResources.getColorStateList(context, R.color.c52).defaultColor
                val filter: SimpleColorFilter = SimpleColorFilter(color)
                // The "**" key path matches every layer, so the c52 color filter tints the whole
                // animation.
                val keyPath = KeyPath("**")
                val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(filter)
                ivItemStatus.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
                ivItemStatus.setAnimation(R.raw.loading)
                ivItemStatus.setRepeatCount(LottieDrawable.INFINITE)
                // post queues the call on the view's message queue, so playback starts after the
                // current layout pass.
                ivItemStatus.post { playLoading(ivItemStatus) }
            }
            "2" -> {
                ivItemStatus.setImageResource(R.drawable.smart_btn_success)
            }

            "3" -> {
                ivItemStatus.setImageResource(R.drawable.smart_btn_failed)
            }
        }

        // 场景名称
        when (item.getSceneType()){
            "TIMING" -> {
                // The cron is converted by the helper to the current time, then formatted as time
                // text and weekday text joined by "-"; an empty cron leaves the name untouched.
                if (!TextUtils.isEmpty(item.getCron())) {
                    tvItemSceneName.setText("${SmartSceneConfig.helper.getTimeText(SmartSceneConfig.helper.getCronForCurrentTime(item.getCron()))}-${SmartSceneConfig.helper.getWeekdayText(SmartSceneConfig.helper.getCronForCurrentTime(item.getCron()),context)}")
                }
            }
            "GEOOUTOF", "GEOINTO" -> {
                // The name is built from the scene name and the address, joined by "-".
                tvItemSceneName.setText(item.getSceneName() + "-" + item.getAddress())
            }
            "DEVICE" -> {
                // The first property key of the first condition is turned into a message string
                // resource id, with "" used when the key is null; an empty condition list or an
                // empty key set throws.
                val deviceText = item.getCond()?.get(0)?.getProperties()?.keys?.first()
                tvItemSceneName.setText(item.getSceneName() + "-" + context.resources.getString(
                    SmartSceneConfig.helper.getMessageText(
                        deviceText ?: ""
                    )
                ))
            }
            else -> {
                tvItemSceneName.setText(item.getSceneName())
            }
        }

        // The hour and minute are cut at fixed offsets from the end, so a value ending in
        // "14:05:30" gives hour "14" and minute "05". A string shorter than 8 characters throws; a
        // null value leaves both strings null.
        var hourStr = item.getExecuteTime()?.substring(item.getExecuteTime()!!.length - 8, item.getExecuteTime()!!.length - 6)

        val minuteStr = item.getExecuteTime()?.substring(item.getExecuteTime()!!.length - 5, item.getExecuteTime()!!.length - 3)
        // Holds the minutes followed by a separator with two spaces on each side.
        var timeStr = "$minuteStr  |  "

        // 获取当前时区
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // The daylight-saving offset is checked for the current moment in the device's time zone,
        // not for when the entry was logged.
        val isDst = calendar.get(Calendar.DST_OFFSET) != 0 // 判断是否处于夏令时


        // Two-digit hour labels, indexed 0..23.
        val hours = arrayOf("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12","13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23")

        // For example, hour "23" during daylight saving becomes (23 + 1) % 24 = 0, which is "00".
        if (isDst) {
            // 如果处于夏令时，时间需要额外加一个小时
            val adjustedHour = (hourStr?.toInt()!! + 1) % 24
            hourStr = hours[adjustedHour]
        }

        // 执行时间
        tvItemExecuteTime.setText("$hourStr" + ":" + timeStr)

        // 执行状态
        when(item.getExecuteStatus()){
            "0","1" -> {
                // Statuses "0"/"1" and "2" share color c41, while "3" uses c77; any other status
                // leaves the text and its color unchanged.
                tvItemExexuteStatus.setText(context.resources.getString(R.string.smart_scene_logs_delay_actions_processing))
                tvItemExexuteStatus.setTextColor(context.resources.getColor(R.color.c41))
            }
            "2" -> {
                tvItemExexuteStatus.setText(context.resources.getString(R.string.smart_scene_logs_perform_suc_toast))
                tvItemExexuteStatus.setTextColor(context.resources.getColor(R.color.c41))
            }
            "3" -> {
                tvItemExexuteStatus.setText(context.resources.getString(R.string.smart_scene_logs_perform_fail_toast))
                tvItemExexuteStatus.setTextColor(context.resources.getColor(R.color.c77))

            }
        }

        // removeAllViews clears the detail rows first, so a recycled holder does not pile up the
        // rows of a previous entry.
        var executeDetails = item.getExecuteDetails()
        llExecuteDetail.removeAllViews()
        if (executeDetails != null) {
            for (detail in executeDetails) {
                val detailView = LayoutInflater.from(context).inflate(R.layout.inteligent_execute_log_detail, llExecuteDetail,false)
                val detailIcon = detailView.findViewById<ImageView>(R.id.iv_detail_icon)
                val detailName = detailView.findViewById<TextView>(R.id.tv_detail_name)
                val detailStatus = detailView.findViewById<ImageView>(R.id.iv_detail_status)
                val detailActions = detailView.findViewById<LinearLayout>(R.id.ll_detail_actions)

                // For "USER" entities the row shows do-not-disturb on or off; only the exact value
                // "on" picks the turn-on text and icon, and any other value, null included, picks
                // turn-off.
                if ("USER" == detail.getEntityType()) { // 打扰模式


                    val value = detail.getProperties()?.get("DND")
                    detailName.setText(if ("on" == value) R.string.smart_scene_turn_on_dnd else R.string.smart_scene_turn_off_dnd)
                    detailIcon.setImageResource(if ("on" == value) R.drawable.smart_mode_mute_off else R.drawable.smart_mode_disturb)


                    when (detail.getExecuteResult()) {
                        "0", "1" -> detailStatus.setImageResource(R.drawable.execute_detail_status_executing)
                        "2" -> detailStatus.setImageResource(R.drawable.execute_detail_status_sussecc)
                        "3" -> detailStatus.setImageResource(R.drawable.execute_detail_status_fail)
                        else -> detailStatus.setVisibility(View.GONE)
                    }

                    detailStatus.setVisibility(View.VISIBLE)
                    detailActions.setVisibility(View.GONE)

                } else { // 动作/设备
                    detailName.text = detail.getName()
                    // The icon is loaded with Glide only when the URL is not empty; otherwise the
                    // image from the layout stays.
                    if (!TextUtils.isEmpty(detail.getIcon())) {
                        Glide.with(context).load(detail.getIcon()).into(detailIcon)
                    }
                    
                    var cmdProperties = detail.getCmdProperties()
                    // When there are commands, each one gets its own row with its own status, and
                    // the device-level status icon is hidden.
                    if (cmdProperties != null && cmdProperties.size > 0) {
                        detailStatus.setVisibility(View.GONE) // 如果有子动作，隐藏设备状态，显示所有动作
                        detailActions.setVisibility(View.VISIBLE)
                        detailActions.removeAllViews()

                        for (cmd in cmdProperties) {
                            val actionView: View = LayoutInflater.from(context).inflate(R.layout.inteligent_execute_log_action_item, detailActions, false)
                            val actionIcon = actionView.findViewById<ImageView>(R.id.iv_action_icon)
                            val actionName = actionView.findViewById<TextView>(R.id.tv_action_name)
                            val actionStatus = actionView.findViewById<ImageView>(R.id.iv_action_status)

                            // Only the first entry of each command's property map is used.
                            var key = cmd.getProperties()?.keys?.first()
                            val value = cmd.getProperties()?.values?.first()

                                // When the key equals SmartSceneConfig.showAction, the value is
                                // shown as the action name text as it stands.
                                if (SmartSceneConfig.showAction == key) {
                                    actionName.setText(value)
                                    actionIcon.setImageResource(SmartSceneConfig.helper.getSceneActionIcon(key, value))
                                } else {
                                    // A null key throws here. A key that holds "|" keeps only the
                                    // part before the first bar, and the bar is escaped because it
                                    // means alternation in a regex.
                                    if (key!!.contains("|")) {
                                        key = key!!.split("\\|".toRegex()).toTypedArray()[0] // 比如nightvisionmodule|mode取nightvisionmodule
                                    }
                                    val resourceId = SmartSceneConfig.helper.getSceneActionText(
                                        key,
                                        value
                                    )
                                    val icon = SmartSceneConfig.helper.getSceneActionIcon(key, value)

                                    actionIcon.setImageResource(icon)

                                    // A resource id of 0 means there is no text for this key and
                                    // value, so the name from the layout stays.
                                    if (resourceId != 0) actionName.setText(resourceId)
                                }

                            // Per-command status codes map to the same three icons as the
                            // detail-level result.
                            when (cmd.getStatus()) {
                                "0", "1" -> actionStatus.setImageResource(R.drawable.execute_detail_status_executing)
                                "2" -> actionStatus.setImageResource(R.drawable.execute_detail_status_sussecc)
                                "3" -> actionStatus.setImageResource(R.drawable.execute_detail_status_fail)
                                else -> actionStatus.setVisibility(View.GONE)
                            }

                            detailActions.addView(actionView)
                        }
                    } else {
                        // Without commands, the detail's overall result picks the status icon.
                        when (detail.getExecuteResult()) {
                            "0", "1" -> detailStatus.setImageResource(R.drawable.execute_detail_status_executing)
                            "2" -> detailStatus.setImageResource(R.drawable.execute_detail_status_sussecc)
                            "3" -> detailStatus.setImageResource(R.drawable.execute_detail_status_fail)
                            else -> detailStatus.setVisibility(View.GONE)
                        }

                        detailStatus.setVisibility(View.VISIBLE)
                        detailActions.setVisibility(View.GONE)
                    }
                }
                // Tags each detail view with a fixed view ID for the Sensors Data analytics SDK.
                SensorsDataAPI.sharedInstance().setViewID(detailView, "inteligent_execute_log_detail_view")
                llExecuteDetail.addView(detailView)
            }
        }
    }
}
