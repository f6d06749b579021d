/*
 * Drives the views of a security report screen and serves as the view side of an MVP pair
 * (SecurityReportView). bindViews and collectDotLayouts receive views that are recognised by their
 * tag strings, and they must run first: until then the view fields are null, so most setters
 * quietly do nothing, while applyAlarmColors fails outright because it indexes dotLayouts
 * directly. After that, callers fill in counts, toggle rows, draw the pie and line charts through
 * AAChartView and re-chain the visible category rows. Taps arrive at onClick. There they either
 * open the alarm message list for the item selected by dataSetting.count or hand a purchase
 * decision to securityInterface. dataSetting is shared state: click handlers, the title adapter
 * and showDailyReport read its count, date, page, timestamp and summaryMap.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.mvp.MvpConnector
import com.lc.stl.mvp.MvpHelper
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import com.mm.android.messagemodule.entity.LatestAlarmInfo
import com.mm.android.messagemodule.ui.adapter.DailyQuickAdapter
import com.mm.android.messagemodule.ui.mvp.contract.SecurityReportView
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmHelper
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.TextColorAnimator
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AAChartModel
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AAChartView
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AASeriesElement
import com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel.AADataLabels
import com.mm.android.mobilecommon.AAChartCoreLib.AAOptionsModel.AAPie
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList

/**
 * The constructor's context is kept as a read-only property. dataSetting supplies the selected
 * channel index, report date and alarm items that the handlers and builders read.
 */
class ViewSetting(context: Context, val dataSetting: AlarmMessageState) : View.OnClickListener,SecurityReportView {

    /**
     * Used for the dialog, toasts, inflation, recyclers and navigation. The setter is private and
     * nothing in this class reassigns it, so its type decides whether the Activity and
     * AppCompatActivity casts further down succeed.
     */
    var context: Context = context
        private set

    /**
     * Gives a legend dot a rounded solid background. Its corner radius is half the measured
     * height, so a square dot becomes a circle and a wider one a pill. applyAlarmColors passes
     * strings made of 0xFF followed by the map's six hex digits, for example 0xFF3A7BFF, and
     * AlarmHelper.hexToInt turns that string into the fill.
     */
    private fun tintPackageDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; applyAlarmColors uses it for the abnormal-sound dot at
     * dotLayouts index 4.
     */
    private fun tintSoundDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the motion dot at index 5.
     */
    private fun tintMotionDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the call dot at index 6.
     */
    private fun tintCallDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the "other" dot at index 7.
     */
    private fun tintOtherDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the human dot at index 0.
     */
    private fun tintHumanDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the car dot at index 1.
     */
    private fun tintCarDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }

    /**
     * Same drawing as tintPackageDot; used for the pet dot at index 2.
     */
    private fun tintPetDot(imageView: ImageView, color: String) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = (imageView.measuredHeight / 2).toFloat()
        drawable.setColor(AlarmHelper.hexToInt(color))
        imageView.background = drawable
    }


    companion object {
        /**
         * Universal Image Loader options. RGB_565 uses two bytes per pixel and drops alpha.
         * default_cover_small is shown for an empty URI, while loading and on failure. Corners are
         * rounded with a radius of 18 pixels, and results are cached both in memory and on disk.
         */
        private val imageOptions = DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.default_cover_small)
            .showImageOnLoading(R.drawable.default_cover_small)
            .showImageOnFail(R.drawable.default_cover_small)
            .displayer(RoundedBitmapDisplayer(18)).considerExifParams(true)
            .cacheOnDisk(true).cacheInMemory(true).build()
        /**
         * Drawable ids in left, middle, right order; code that uses this array relies on that
         * order.
         */
        val stepper_icons =
            intArrayOf(
                R.drawable.safetyreport_icon_stepper_left,
                R.drawable.safetyreport_icon_stepper_middle,
                R.drawable.safetyreport_icon_stepper_right
            )
        /**
         * Four left-hand stepper drawables, in numbered order 001 to 004.
         */
        val stepper_left_icos =
            intArrayOf(
                R.drawable.safetyreport_icon_stepper_left001,
                R.drawable.safetyreport_icon_stepper_left002,
                R.drawable.safetyreport_icon_stepper_left003,
                R.drawable.safetyreport_icon_stepper_left004
            )
        /**
         * Two edge drawables: index 0 is the left one, index 1 the right one.
         */
        val stepper_edge_icons =
            intArrayOf(
                R.drawable.safetyreport_icon_stepper_left_01,
                R.drawable.safetyreport_icon_stepper_right_01
            )
        val default_value = 1
        /** The page indicator's mode, which ViewSettingPageChangeListener reads on each page change. */
        var VIEWPAGER_INDEX = 0

    }

    /**
     * Host callbacks. onMoreInfo fires when onClick sees security_nocontent_refresh. onBuyProtect
     * fires from the three purchase views when no basic channel is cached; buyProtect is then true
     * and any null id arrives as an empty string.
     */
    interface SecurityInterface {
        fun onMoreInfo()
        fun onBuyProtect(buyProtect: Boolean, productId: String, deviceId: String, channelId: String)
    }

    /**
     * Must be assigned before any tap reaches the refresh or purchase branches of onClick. Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var securityInterface: SecurityInterface
    /**
     * Created on first use, which can be a call to isActivityAlive. The context is passed only if
     * it is an AppCompatActivity, otherwise null. Touches outside do not dismiss it.
     */
    val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context as? AppCompatActivity, R.style.mobile_common_custom_dialog).apply {
            window?.setWindowAnimations(R.style.mobile_common_dialog_anima)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * These references are all null until bindViews receives a view with the matching tag. Setters
     * that reach them through ?. do nothing while they are null.
     */
    private var pieChartView: AAChartView? = null
    private var lineChartView: AAChartView? = null
    private var titleRecyclerView: RecyclerView? = null
    /**
     * Read by onClick: its context is cast to Activity before the record view is opened.
     */
    var coordinatorLayout: CoordinatorLayout? = null
        private set
    /**
     * Holds the empty-state image and text, plus the refresh view that onClick sends to
     * onMoreInfo.
     */
    var noContentLayout: ConstraintLayout? = null
        private set
    private var pieChartRoot: ConstraintLayout? = null
    private var lineChartRoot: ConstraintLayout? = null
    private var lineTitleRoot: ConstraintLayout? = null
    private var titleView: TextView? = null
    private var protectRoot: ConstraintLayout? = null
    private var noDetailRoot: ConstraintLayout? = null
    var hasDetailRoot: ConstraintLayout? = null
        private set
    /** The page views that ViewSettingPagerAdapter shows. */
    val ViewPagerList = ArrayList<View>()
    private var dateProtectRoot: ConstraintLayout? = null
    private var quickReviewNoContent: ConstraintLayout? = null
    private var quickReviewContent: ConstraintLayout? = null
    private var quickReviewList: RecyclerView? = null
    private var toast: Toast? = null
    /**
     * Every title tap in TitleAdapter notifies each entry in insertion order. Adding the same
     * listener twice means it is called twice.
     */
    val listeners = ArrayList<TitleSelectListener>()
    /**
     * Filled only by collectDotLayouts, in the order of the array it receives. applyAlarmColors
     * reads indices 0 to 7 as human, car, pet, package, sound, motion, call and other, so the
     * array must hold eight tagged LinearLayouts in that order.
     */
    private val dotLayouts = ArrayList<LinearLayout>()
    /**
     * Scratch list that layoutVisibleChanges rebuilds on each call. It holds only the category
     * rows that are visible at that moment.
     */
    private val visibleRoots = ArrayList<ConstraintLayout>()
    val detailViews = ArrayList<View>()

    /**
     * type receives the adapter position of the tapped title, not a message type.
     */
    interface TitleSelectListener {
        fun onTitleSelected(title: String, type: Int)
    }



    /**
     * Bundle keys read by startAlarmActivity. The channel id is stored under childId.
     */
    private var childIdKey: String = "childId"
    private var childNameKey: String = "childName"
    private var deviceIdKey: String = "deviceId"
    private var productIdKey: String = "productId"

    /**
     * Returns the same reference as the coordinatorLayout getter, so it is null until the content
     * root tag has been bound.
     */
    fun getContentRoot(): CoordinatorLayout? = coordinatorLayout

    /**
     * Drops any view that is not a LinearLayout. A dropped view shifts every later dot down one
     * index in dotLayouts.
     */
    private fun addDotLayout(view: View) {
        if (view is LinearLayout) {
            dotLayouts.add(view)
        }
    }

    /**
     * Lays the detail list out horizontally and attaches MessageDetailAdapter. The recycler is not
     * stored in a field, so it cannot be reached again afterwards.
     */
    private fun setupDetailRecycler(view: View) {
        val recycler = view as? RecyclerView ?: return
        recycler.layoutManager = LinearLayoutManager(context.applicationContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recycler.adapter = MessageDetailAdapter()
    }

    /**
     * Returns true only when the context is an AppCompatActivity that is not finishing. Because &&
     * short-circuits, the lazy dialog is created only when both of those checks pass.
     */
    private fun isActivityAlive(): Boolean {
        val activity = context as? AppCompatActivity
        return activity != null && !activity.isFinishing && progressDialog != null
    }

    /**
     * Clears the chart's own background so that the circle_list drawable shows through. Alpha 255
     * makes that drawable fully opaque.
     */
    private fun bindPieChart(view: View) {
        pieChartView = view as? AAChartView
        pieChartView?.let {
            it.isClearBackgroundColor = true
            it.setBackgroundResource(R.drawable.circle_list)
            it.background.alpha = 255
        }
    }

    /**
     * Stores and lays out the title strip without an adapter. Nothing appears until setTitleList
     * installs a TitleAdapter.
     */
    private fun setupTitleRecycler(view: View) {
        val recycler = view as? RecyclerView ?: return
        titleRecyclerView = recycler
        recycler.layoutManager = LinearLayoutManager(context.applicationContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * Sends taps to onClick, where the getclick_layout id opens the all-alarm list if
     * dataSetting.page is above 0.
     */
    private fun bindFrameClick(view: View) {
        (view as? FrameLayout)?.setOnClickListener(this)
    }

    /**
     * Only an AAChartView is kept. A view of any other type leaves lineChartView as it was, and
     * drawLineChart then does nothing.
     */
    private fun bindLineChart(view: View) {
        (view as? AAChartView)?.let { lineChartView = it }
    }

    /**
     * Clears first, so repeated calls replace the list instead of adding to it. Only views with
     * the line-chart mark tag are kept, in array order, and that order decides which alarm type
     * each index stands for in applyAlarmColors.
     */
    fun <T : View> collectDotLayouts(views: Array<out T>) {
        dotLayouts.clear()
        views.forEach { view ->
            if (view.tag == "LinearLayout_Line_Chart_Mark_TYPE") {
                addDotLayout(view)
            }
        }
    }

    /**
     * Registers this object for all eight category rows. onClick then tells them apart by view id,
     * and any row missing from the pie root is skipped through ?..
     */
    private fun bindPieClickListeners() {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_motion_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_human_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_animal_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_car_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_face_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_noisy_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_call_change)?.setOnClickListener(this)
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_other_change)?.setOnClickListener(this)
    }

    /**
     * Dispatches on each view's tag string, which must match exactly, spelling included. Views
     * with unknown tags are ignored. Branches written with as throw ClassCastException on a view
     * of the wrong type, while branches written with as? skip it.
     */
    fun bindViews(vararg views: View) {
        views.forEach { view ->
            when (view.tag) {
                "RecyclerView_data_TYPE" -> setupTitleRecycler(view)
                "RecyclerView_MESSAGE_DETAIL_TYPE" -> setupDetailRecycler(view)
                "ViewPager_MESSAGE_DETAIL_TYPE" -> {}
                "WEBVIEW_PIE_TYPE" -> bindPieChart(view)
                "FrameLayout_TYPE" -> bindFrameClick(view)
                "WEBVIEW_LINE_TYPE" -> bindLineChart(view)
                "CoordnateLayout_RootView_Has_Content" -> (view as? CoordinatorLayout)?.also { coordinatorLayout = it }
                "Has_ConHas_No_Contenttent" -> (view as? ConstraintLayout)?.also { noContentLayout = it }
                "ConstrantLayout_PIE_CHART_ROOT_TYPE" -> {
                    // Assigned before bindPieClickListeners, which looks up the child rows through
                    // this field.
                    pieChartRoot = view as ConstraintLayout
                    bindPieClickListeners()
                }
                "ConstrantLayout_lLINE_CHART_ROOT_TYPE" -> {
                    lineChartRoot = view as ConstraintLayout
                    // This tap is only recorded by the analytics helper; nothing else happens.
                    lineChartRoot!!.setOnClickListener { v ->
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
                "TextView_Title" -> titleView = view as TextView
                "ConstrantLayout_LINE_CHART_TITLE_ROOT_TYPE" -> lineTitleRoot = view as ConstraintLayout
                "ConstrantLayout_DETAIL_MESSAGE_NOCONTENT_ROOT_TYPE" -> noDetailRoot = view as ConstraintLayout
                "ConstrantLayout_DETAIL_MESSAGE_HASCONTENT_ROOT_TYPE" -> {
                    // The enable text and the purchase view inside this root both send taps to
                    // onClick.
                    hasDetailRoot = view as ConstraintLayout
                    hasDetailRoot?.findViewById<TextView>(R.id.smart_to_open)?.setOnClickListener(this)
                    hasDetailRoot?.findViewById<ConstraintLayout>(R.id.message_detail_security_buy_imou_protect)?.setOnClickListener(this)
                }
                "ConstrantLayout_TOBUY_DEVICE_ROOT_TYPE" -> (view as? ConstraintLayout)?.setOnClickListener(this)
                "ConstrantLayout_TOBUY_DEVICE_IMOU_PROTECT_TYPE" -> {
                    // Its purchase view leads to the same branch of onClick as the other two
                    // purchase views.
                    protectRoot = view as ConstraintLayout
                    protectRoot?.findViewById<ConstraintLayout>(R.id.security_buy_imou_protect)?.setOnClickListener(this)
                }
                "ConstrantLayout_MESSAGE_DATE_TOBUY_DEVICE_IMOU_PROTECT_TYPE" -> {
                    dateProtectRoot = view as ConstraintLayout
                    dateProtectRoot?.findViewById<ConstraintLayout>(R.id.message_date_security_buy_imou_protect)?.setOnClickListener(this)
                }
                "ConstrantLayout_QUICK_REVIEW_CONTENT" -> quickReviewContent = view as ConstraintLayout
                "ConstrantLayout_QUICK_REVIEW_NO_HAS_CONTENT" -> quickReviewNoContent = view as ConstraintLayout
                "ConstrantLayout_QUICK_REVIEW_HAS_CONTENT" -> {
                    // showDailyReport casts this list's adapter to DailyQuickAdapter. It throws if
                    // no adapter is set or if the adapter is of another type.
                    quickReviewList = view as RecyclerView
                }
            }
        }
    }

    fun setNoContentRefreshVisible(visible: Boolean) {
        // Toggles only the refresh control inside the empty-state layout; the layout's own
        // visibility is left alone.
        noContentLayout?.findViewById<ConstraintLayout>(R.id.security_nocontent_refresh)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showNoStatistics() {
        TODO("Not yet implemented")
    }

    fun setTitleText(content: String) {
        titleView?.text = content
    }

    fun setLineTitleVisible(visible: Boolean) {
        lineTitleRoot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHasDetailVisible(visible: Boolean) {
        hasDetailRoot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBuyProtectVisible(visible: Boolean) {
        protectRoot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDateBuyProtectVisible(visible: Boolean) {
        dateProtectRoot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDotsVisible(visible: Boolean) {
        dotLayouts.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    fun setNoContentText(resId: Int) {
        // resId must be a string resource. setNoContentImage below takes a drawable id instead.
        noContentLayout?.findViewById<TextView>(R.id.No_content_text)?.setText(resId)
    }

    fun setNoContentImage(resId: Int) {
        noContentLayout?.findViewById<ImageView>(R.id.No_content_img)?.setImageResource(resId)
    }

    fun setQuickReviewContentVisible(visible: Boolean) {
        quickReviewContent?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setQuickReviewListVisible(visible: Boolean) {
        quickReviewList?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shares its container with showNetworkError. Whichever is called last with true sets the
     * image and text. Calling with false only hides the container and keeps the previous content.
     */
    fun showNoAiAlarm(visible: Boolean) {
        quickReviewNoContent?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            quickReviewNoContent?.findViewById<ImageView>(R.id.daily_quick_review_no_data_img)?.setImageResource(R.drawable.mobile_common_pic_noaimessage)
            quickReviewNoContent?.findViewById<TextView>(R.id.daily_quick_review_no_data_text)?.setText(R.string.common_no)
        }
    }

    fun showNetworkError(visible: Boolean) {
        quickReviewNoContent?.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            quickReviewNoContent?.findViewById<ImageView>(R.id.daily_quick_review_no_data_img)?.setImageResource(R.drawable.daily_quick_pic_404)
            quickReviewNoContent?.findViewById<TextView>(R.id.daily_quick_review_no_data_text)?.setText(R.string.homepage_network_error)
        }
    }

    /**
     * Collects the label statistics of every report whose day equals dataSetting.date. A stat
     * whose labelType is the allAlarm name goes to the front; the rest keep their order. For
     * example, [human, allAlarm, car] becomes [allAlarm, human, car]. A null dailyReports list
     * throws.
     */
    override fun showDailyReport(dailyReport: DeviceAiAlarmMixDailyReportInfo) {
        val list = ArrayList<LatestAlarmInfo>()
        dailyReport.dailyReports!!.forEach { item ->
            if (dataSetting.date == item?.day && item?.labelStatistics != null) {
                item.labelStatistics!!.forEach { stat ->
                    if (stat.labelType!= null && stat.labelType == UniAlarmMessageInfo.LabelType.allAlarm.name) {
                        // Inserting at index 0 means that if several allAlarm stats occur, the
                        // last one found ends up first.
                        list.add(0, stat)
                    } else {
                        list.add(stat)
                    }
                }
            }
        }

        // The adapter's data is replaced wholesale, so an empty result clears the quick-review
        // list before it is redrawn.
        if (list.size >= 0 ) {
            (quickReviewList?.adapter as DailyQuickAdapter).data.clear()
            (quickReviewList?.adapter as DailyQuickAdapter).data.addAll(list)
            (quickReviewList?.adapter as DailyQuickAdapter).notifyDataSetChanged()
        }
    }

    fun setCarNumVisible(visible: Boolean) {
        // INVISIBLE keeps the count's space in the layout. The per-category reset methods make it
        // VISIBLE again.
        pieChartRoot?.findViewById<TextView>(R.id.pic_car_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Builds a two-column grid from the category rows that are visible now, taken in the fixed
     * order human, car, animal, face, noisy, motion, call, other. Call it after the
     * set*ChangeVisible methods, because hidden rows are left out and the rows after them move up.
     */
    fun layoutVisibleChanges() {
        visibleRoots.clear()
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_human_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_car_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_animal_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_face_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_noisy_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_motion_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_call_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_other_change)?.let { if (it.visibility == View.VISIBLE) visibleRoots.add(it) }

        // With no visible rows the range is 0..-1, so no constraints change.
        for (index in 0 .. visibleRoots.size - 1) {
            // The first two visible rows head the columns: index 0 goes under refer_left and index
            // 1 under refer_right.
            if (index == 0) {
                val params = visibleRoots[0].layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.apply {
                        topToBottom = R.id.refer_left
                        startToStart = R.id.refer_left
                        endToEnd = R.id.refer_left
                    }
                    visibleRoots[0].layoutParams = params
                }
            } else if (index == 1) {
                val params = visibleRoots[1].layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.apply {
                        topToBottom = R.id.refer_right
                        startToStart = R.id.refer_right
                        endToEnd = R.id.refer_right
                    }
                    visibleRoots[1].layoutParams = params
                }
            } else if (index > 1) {
                val params = visibleRoots[index].layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    // From index 2 on, each row hangs below the row two places earlier. Odd
                    // indices go in the right column, even in the left. For example, with human,
                    // car and motion visible, motion (index 2) sits in the left column under
                    // human.
                    if (index % 2 == 1) {
                        params.apply {
                            this.topToBottom = visibleRoots[index - 2].id
                            endToEnd = R.id.refer_right
                            startToStart = R.id.refer_right
                        }
                        visibleRoots[index].layoutParams = params
                    } else {
                        params.apply {
                            this.topToBottom = visibleRoots[index - 2].id
                            endToEnd = R.id.refer_left
                            startToStart = R.id.refer_left
                        }
                        visibleRoots[index].layoutParams = params
                    }
                }
            }
        }

    }

    fun refreshPieRoot() {
        pieChartRoot?.apply {
        }
    }

    fun resetPieRoot() {
        pieChartRoot?.apply {
        }
    }

    fun clearPieRoot() {
        pieChartRoot?.apply {
        }
    }

    fun updatePieRoot() {
        pieChartRoot?.apply {
        }
    }

    fun preparePieRoot() {
        pieChartRoot?.apply {
        }
    }

    fun showHumanCommonText() {
        pieChartRoot?.findViewById<TextView>(R.id.human_change_common_tv)?.apply { visibility = View.VISIBLE }
    }
    /**
     * Each known key controls one fixed dotLayouts index. A dot is shown only when
     * dataSetting.summaryMap contains the key among its values, not its keys; "other" is shown
     * unconditionally. Dots whose keys are absent from colors keep their current state.
     */
    fun applyAlarmColors(colors: Map<String, String>) {
        colors.forEach { (key, value) ->
            val color = "0xFF" + value
            when (key) {
                "packageAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[3].visibility = View.VISIBLE
                        dotLayouts[3].findViewById<TextView>(R.id.line_dot_tv_IV).setText(R.string.message_filter_package)
                        // post delays the tint to a later turn of the UI thread. measuredHeight is
                        // 0 until the dot has been measured, which would give a corner radius of
                        // 0.
                        dotLayouts[3].findViewById<ImageView>(R.id.line_dot_iv_IV)?.let { dot -> dot.post { tintPackageDot(dot, color) } }
                    } else {
                        dotLayouts[3].visibility = View.GONE
                    }
                }
                "abSoundAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[4].visibility = View.VISIBLE
                        dotLayouts[4].findViewById<TextView>(R.id.line_dot_tv_V).setText(R.string.play_module_event_type_sound)
                        dotLayouts[4].findViewById<ImageView>(R.id.line_dot_iv_V)?.let { dot -> dot.post { tintSoundDot(dot, color) } }
                    } else {
                        dotLayouts[4].visibility = View.GONE
                    }
                }
                "carAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[1].visibility = View.VISIBLE
                        dotLayouts[1].findViewById<TextView>(R.id.line_dot_tv_II).setText(R.string.play_module_event_type_vehicle)
                        dotLayouts[1].findViewById<ImageView>(R.id.line_dot_iv_II)?.let { dot -> dot.post { tintCarDot(dot, color) } }
                    } else {
                        dotLayouts[1].visibility = View.GONE
                    }
                }
                "other" -> {
                    // Unlike the other keys, "other" is not checked against summaryMap and never
                    // hides its dot.
                    dotLayouts[7].visibility = View.VISIBLE
                    dotLayouts[7].findViewById<TextView>(R.id.line_dot_tv_VIII).setText(R.string.message_security_report_message_other)
                    dotLayouts[7].findViewById<ImageView>(R.id.line_dot_iv_VIII)?.let { dot -> dot.post { tintOtherDot(dot, color) } }
                }
                "motionAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[5].visibility = View.VISIBLE
                        dotLayouts[5].findViewById<TextView>(R.id.line_dot_tv_VI).setText(R.string.play_module_event_type_motion)
                        dotLayouts[5].findViewById<ImageView>(R.id.line_dot_iv_VI)?.let { dot -> dot.post { tintMotionDot(dot, color) } }
                    } else {
                        dotLayouts[5].visibility = View.GONE
                    }
                }
                "callAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[6].visibility = View.VISIBLE
                        dotLayouts[6].findViewById<TextView>(R.id.line_dot_tv_VII).setText(R.string.common_call)
                        dotLayouts[6].findViewById<ImageView>(R.id.line_dot_iv_VII)?.let { dot -> dot.post { tintCallDot(dot, color) } }
                    } else {
                        dotLayouts[6].visibility = View.GONE
                    }
                }
                "petAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[2].visibility = View.VISIBLE
                        dotLayouts[2].findViewById<TextView>(R.id.line_dot_tv_III).setText(R.string.message_security_report_message_pet)
                        dotLayouts[2].findViewById<ImageView>(R.id.line_dot_iv_III)?.let { dot -> dot.post { tintPetDot(dot, color) } }
                    } else {
                        dotLayouts[2].visibility = View.GONE
                    }
                }
                "humanAlarm" -> {
                    if (dataSetting.summaryMap.containsValue(key)) {
                        dotLayouts[0].visibility = View.VISIBLE
                        dotLayouts[0].findViewById<TextView>(R.id.line_dot_tv_I).setText(R.string.human)
                        dotLayouts[0].findViewById<ImageView>(R.id.line_dot_iv_I)?.let { dot -> dot.post { tintHumanDot(dot, color) } }
                    } else {
                        dotLayouts[0].visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows the dialog once, however many times this is called. The custom layout is set after
     * show because ProgressDialog installs its own content when it is first shown, which would
     * replace a layout set earlier.
     */
    override fun showLoading4() {
        if (isActivityAlive()) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
                progressDialog.setContentView(com.mm.android.mobilecommon.R.layout.mobile_common_progressdialog_layout)
            }
        }
    }

    /**
     * Does nothing when the activity is finishing or the context is not an AppCompatActivity, so a
     * dialog shown earlier stays up in that case.
     */
    override fun hideLoading() {
        if (isActivityAlive()) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    protected fun showToast3(msg: String?) {
        // On API levels above O_MR1 (27), every call makes a new toast. On 27 and below, one
        // cached Toast is reused and its text updated, so quick repeated messages replace each
        // other instead of queuing.
        if (Build.VERSION_CODES.O_MR1 < android.os.Build.VERSION.SDK_INT) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            }
            toast?.setText(msg)
            toast?.show()
        }
    }

    /**
     * If the id resolves to no string, the error is logged and an empty toast is shown.
     */
    protected fun showToastResource(resId: Int) {
        var toastText = ""
        try {
            toastText = context.getResources().getString(resId)
        } catch (e : Resources.NotFoundException) {
            LogUtils.error("toast", "resource id not found!!!")
        }
        showToast3(toastText)
    }
//------------------ 各个区域展示可见性----------------------------------------
    fun setNoContentLayoutVisible(visible: Boolean) {
        // Hides the whole empty-state layout. Its contents keep whatever text and image were set
        // last.
        noContentLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    //------------------总的数量----------------------------------------
    fun resetTotalCount() {
        // These two lookups have no ?., so the pie root must contain both getclick_layout and
        // total. The circle_list background is restored here, and showAllNumbers removes it again.
        pieChartRoot?.apply {
            findViewById<FrameLayout>(R.id.getclick_layout).setBackgroundResource(R.drawable.circle_list)
            findViewById<TextView>(R.id.total).text = "0"
        }
    }

    /** Sets every category count and the total back to 0. */
    fun resetAllCounts() {
        // Each per-category reset below also makes its count VISIBLE again; the total's visibility
        // is not changed.
        resetTotalCount()
        resetHumanNum()
        resetCarNum()
        resetPetNum()
        resetFaceNum()
        resetNoisyNum()
        resetMotionNum()
        resetCallNum()
        resetOtherNum()
    }

    fun showAllNumbers() {
        pieChartRoot?.apply {
            // Background resource 0 removes the background. This shows the total area without the
            // circle drawable that resetTotalCount puts back.
            findViewById<FrameLayout>(R.id.getclick_layout).setBackgroundResource(0)
            // pic_call_num_tv is not in this list, so the call count keeps its current visibility.
            findViewById<TextView>(R.id.pic_change_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_car_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_face_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_human_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_motion_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_pet_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_other_num_tv)?.visibility = View.VISIBLE
        }
    }

    fun setTotalCount(count: Int) {
        pieChartRoot?.apply {
            val tv = findViewById<TextView>(R.id.total)
            // The text and colour of the total are left entirely to
            // TextColorAnimator.animateTextColor, which receives the view and the count.
            TextColorAnimator.animateTextColor(tv, count)
        }
    }

    fun setAnimalChangeVisible(visible: Boolean) {
        // Each category-row setter uses GONE, so a hidden row gives up its space. Call
        // layoutVisibleChanges afterwards to rebuild the grid.
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_animal_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMotionChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_motion_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setFaceChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_face_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHumanChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_human_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoisyChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_noisy_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCarChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_car_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setCallChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_call_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setOtherChangeVisible(visible: Boolean) {
        pieChartRoot?.findViewById<ConstraintLayout>(R.id.root_other_change)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

//----------------------宠物--------------------------------------------------------
    fun resetPetNum() {
        // Each category has the same trio: reset writes "0" and makes the count VISIBLE, set
        // writes the number, and the visibility setter switches between VISIBLE and INVISIBLE.
        // onClick compares these texts with "0" to choose between a toast and navigation.
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_pet_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_pet_num_tv)?.text = "0"
        }
    }

    fun setPetNum(num: Int) {
        pieChartRoot?.apply {
            // Writes num as plain decimal; negative values are written as they are.
            findViewById<TextView>(R.id.pic_pet_num_tv)?.text = num.toString()
        }
    }

    fun setPetNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_pet_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
//----------------------动静检测--------------------------------------------------------
    fun resetMotionNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_motion_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_motion_num_tv)?.text = "0"
        }
    }

    fun setMotionNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_motion_num_tv)?.text = num.toString()
        }
    }

    fun setMotionNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_motion_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Switches seven counts together: motion, human, face, car, noisy, pet and other. The call
     * count is not among them.
     */
    fun setMotionNumVisibleAll(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_motion_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_human_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_face_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_car_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_pet_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.pic_other_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
//----------------------人体检测--------------------------------------------------------
    fun resetHumanNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_human_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_human_num_tv)?.text = "0"
        }
    }

    fun setHumanNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_human_num_tv)?.text = num.toString()
        }
    }
    
    fun setHumanNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_human_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
//----------------------人脸检测--------------------------------------------------------
    fun resetFaceNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_face_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_face_num_tv)?.text = "0"
        }
    }

    fun setFaceNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_face_num_tv)?.text = num.toString()
        }
    }
    
    fun setFaceNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_face_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

//----------------------汽车检测--------------------------------------------------------
    fun resetCarNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_car_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_car_num_tv)?.text = "0"
        }
    }

    fun setCarNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_car_num_tv)?.text = num.toString()
        }
    }
//----------------------异响检测--------------------------------------------------------
    fun resetNoisyNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.text = "0"
        }
    }

    fun setNoisyNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.text = num.toString()
        }
    }

    fun setNoisyNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_noisy_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }
//----------------------呼叫--------------------------------------------------------
    fun resetCallNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_call_num_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.pic_call_num_tv)?.text = "0"
        }
    }

    fun setCallNumVisible(visible: Boolean) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_call_num_tv)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setCallNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_call_num_tv)?.apply { text = num.toString() }
        }
    }
//----------------------其他--------------------------------------------------------
    fun resetOtherNum() {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_other_num_tv)?.text = "0"
            findViewById<TextView>(R.id.pic_other_num_tv)?.visibility = View.VISIBLE
        }
    }

    fun setOtherNum(num: Int) {
        pieChartRoot?.apply {
            findViewById<TextView>(R.id.pic_other_num_tv)?.text = num.toString()
        }
    }

    fun setMotionNumVisibleOff() {
        pieChartRoot?.apply {
        }
    }

//----------------------打开相应消息列表页面跳转-----------------------------------------------------
    private fun reportAlarm(messageType: String) {
        // Every id comes from the alarm item at dataSetting.count. A null item list makes all
        // three ids and the channel name null. An index outside the list throws
        // IndexOutOfBoundsException.
        val deviceId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.deviceId
        val channelId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelId
        val productId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.productId
        val channelName  = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelName
        // dataSetting.timestamp is passed along as MESSAGE_TIME, together with the category type
        // chosen in onClick.
        startAlarmActivity(deviceId, channelId, productId, dataSetting.timestamp, messageType, channelName)
    }

    /**
     * Packs the ids, channel name, message type and time into a Bundle and routes to the alarm
     * message activity by path through ARouter. Null strings are stored as nulls.
     */
    fun startAlarmActivity(deviceId: String?, channelId: String?, productId: String?, timesStamp: Long, alarmType: String?, channelName: String?) {
        val bundle = Bundle().apply {
            putString(childIdKey, channelId)
            putString(deviceIdKey, deviceId)
            putString(productIdKey, productId)
            putString("CHANNEL_NAME", channelName)
            putString("MESSAGE_TYPE", alarmType)
            putLong("MESSAGE_TIME", timesStamp)
        }
        ARouter.getInstance().build("/MessageModule/activity/AlarmMessageActivity").with(bundle).navigation(context)
    }

    fun setTitleList(titles: List<ChannelInfo>?) {
        // A new adapter is built on each call, so the selection goes back to position 0.
        // refreshTitleAdapter puts it back to dataSetting.count.
        val adapter = TitleAdapter(titles)
        titleRecyclerView?.adapter = adapter
    }

    fun refreshTitleAdapter() {
        // Returns quietly if no TitleAdapter is attached, for example before setTitleList has run.
        val adapter = titleRecyclerView?.adapter as? TitleAdapter?:return
        adapter.setSelectedPosition(dataSetting.count)
        // A full refresh is needed because setSelectedPosition itself does not notify the adapter.
        titleRecyclerView?.adapter?.notifyDataSetChanged()

    }

    fun addListener(listener: TitleSelectListener) {
        listeners.add(listener)
    }

    /**
     * The entry under "max" is not a series. Its first value is the Y-axis ceiling, and a ceiling
     * of 0 becomes 100 so the axis keeps a usable range. If "max" is absent, no ceiling is set.
     * The series array is sized to the number of entries other than "max".
     */
    fun buildLineChartModel(dataMap: Map<String, List<Int>>, colorMap: Map<String, String>, dateList: MutableList<String>): AAChartModel {
        // Y轴最大值
        val maxValue = dataMap["max"]?.get(0)
        // Only the first element of the max list is read. For example, [0] gives 100, [40] gives
        // 40, and an empty max list throws.
        val yMax = if (maxValue == 0) 100 else maxValue

        // 曲线数据，跳过"max"项
        val seriesArray = arrayOfNulls<Any>(dataMap.keys.count { it != "max" })
        // Series slots are filled in dataMap iteration order. Every series gets the same name; the
        // legend is disabled below, so the name does not appear.
        var seriesIndex = 0
        dataMap.forEach { (key, values) ->
            if (key != "max") {
                // Copies the Int values into an Any array, the element type that
                // AASeriesElement.data takes.
                val points = arrayOfNulls<Any>(values.size)
                for (i in 0 until points.size) {
                    points[i] = values[i]
                }
                seriesArray[seriesIndex] = AASeriesElement().name("Tokyo")
                    .lineWidth(2f)
                    .data(points)
                seriesIndex++
            }
        }

        // 曲线颜色值
        val themeColors = arrayOfNulls<Any>(colorMap.size)
        // Colours follow colorMap iteration order and pair with series by position. With dataMap
        // {max, human, car} and colorMap {human: FF0000, car: 00FF00}, the human curve is drawn
        // red only because both maps iterate in the same order.
        colorMap.values.forEachIndexed { index, color ->
            themeColors[index] = "#" + color
        }

        // 横坐标值
        val dates = arrayOfNulls<String>(dateList.size)
        // Each date string becomes one x-axis category. Categories pair with data points by index.
        dateList.forEachIndexed { index, date ->
            dates[index] = date
        }

        return AAChartModel()
            .chartType("spline")
            .title("")
            .subtitle("")
            .backgroundColor("#FFFFFF")
            .categories(dates)
            .colorsTheme(themeColors)
            .dataLabelsEnabled(false)
            .yAxisGridLineWidth(1f)
            .yAxisMax(if (yMax != null) yMax.toFloat() else null)
            .yAxisMin(0f)
            .yAxisVisible(true)
            .yAxisLineWidth(1f)
            .yAxisTitle("")
            .touchEventEnabled(true)
            .markerSymbolStyle("borderBlank")
            .markerRadius(0f)
            .legendEnabled(false)
            .series(seriesArray)
    }

    /**
     * chartType is ignored, so every call builds the same donut through buildPieModel.
     */
    fun buildPieChartModel(
        chartType: String?,
        colors: List<String>,
        values: List<Int>
    ): AAChartModel = buildPieModel(colors, values)


    /**
     * Draws a donut: an inner size of 90% leaves a thin ring, and a plot size of 150 is used. Data
     * labels are disabled, so the format string is not shown. values pair with colors by index.
     */
    fun buildPieModel(colors: List<String>, values: List<Int>): AAChartModel {
        return AAChartModel()
            .chartType("pie")
            .backgroundColor("#ffffff")
            .title("")
            .subtitle("")
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .margin(arrayOf(10f, 10f, 10f, 10f))
            .colorsTheme(colors)
            .yAxisTitle("℃")
            .series(
                arrayOf(
                    AAPie()
                        .name("")
                        .innerSize("90%")
                        .size(150f)
                        .dataLabels(
                            AADataLabels()
                                .enabled(false)
                                .useHTML(true)
                                .distance(8f)
                                .format("<b>{point.name}</b>: <br> {point.percentage:.1f} %")
                        )
                        .data(values)
                )
            )
    }

    fun drawLineChart(
        dataMap: Map<String, List<Int>>,
        colorMap: Map<String, String>,
        dateList: MutableList<String>
    ) {
        // Does nothing if no line chart view has been bound.
        lineChartView?.aa_drawChartWithChartModel(
            this.buildLineChartModel(
                dataMap,
                colorMap,
                dateList
            )
        )
    }

    fun drawPieChart(colors: List<String>, values: List<Int>) {
        val model = buildPieChartModel("pie", colors, values)
        // Does nothing if no pie chart view has been bound.
        pieChartView?.aa_drawChartWithChartModel(model)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Both when blocks run inside pieChartRoot?.let. Until the pie root has been bound, no tap
        // does anything, including taps on views outside it.
        pieChartRoot?.let { root ->
            when (view?.id) {
                // Each category row checks its own count text. Exactly "0" shows the no-message
                // toast; any other value opens the list for that row's message type.
                R.id.root_face_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_face_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            // The face row opens the list with the packageAlarm type.
                            reportAlarm("packageAlarm")
                        }
                    }
                }
                R.id.root_call_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_call_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("callAlarm")
                        }
                    }
                }
                R.id.root_noisy_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_noisy_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("abSoundAlarm")
                        }
                    }
                }
                R.id.root_motion_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_motion_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("motionAlarm")
                        }
                    }
                }
                R.id.root_human_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_human_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("humanAlarm")
                        }
                    }
                }
                R.id.root_car_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_car_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("carAlarm")
                        }
                    }
                }
                R.id.root_animal_change -> {
                    pieChartRoot?.findViewById<TextView>(R.id.pic_pet_num_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            reportAlarm("petAlarm")
                        }
                    }
                }
                R.id.root_other_change -> {
                    // This row reads other_change_common_tv rather than a count. It never
                    // navigates: it shows either the no-message toast or the cannot-filter toast.
                    pieChartRoot?.findViewById<TextView>(R.id.other_change_common_tv).also {
                        if (it != null && it.text != null && it.text.equals("0")) {
                            showToastResource(R.string.message_security_report_no_message)
                        } else {
                            showToastResource(R.string.message_security_report_meassage_cannot_filter)
                        }
                    }
                }
                R.id.getclick_layout -> {
                    // The all-alarm list opens only when dataSetting.page is non-null and above 0;
                    // otherwise the tap does nothing.
                    dataSetting.page.also {
                        if (it!= null && it > 0) {
                            reportAlarm("allAlarm")
                        }
                    }
                }
            }
        }

        pieChartRoot?.let { root ->
            when (view?.id) {
                R.id.smart_to_open -> {
                    dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.deviceId
                    dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelId
                }
                // Throws if securityInterface has not been assigned yet.
                R.id.security_nocontent_refresh -> securityInterface.onMoreInfo()
                // If BasicInfoCacheManager has no basic channel for the selected item's ids, the
                // host is asked to handle the purchase, with nulls passed as empty strings.
                // Otherwise the record view opens from the coordinator's context, which must be an
                // Activity. The next two purchase branches do the same steps.
                R.id.message_detail_security_buy_imou_protect -> {
                    val deviceId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.deviceId
                    val channelId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelId
                    val productId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.productId
                    LogUtils.debug("225650", "跳转到购买Northwind Guard详情界面")
                    if (BasicInfoCacheManager.getBasicChannel(productId, deviceId, channelId) == null) {
                        securityInterface.onBuyProtect(true, productId?:"", deviceId?:"", channelId?:"")
                    } else {
                        ProviderRouter.getActivityNavigationApi().openRecordView(
                            coordinatorLayout?.context as Activity, productId, deviceId, channelId, 66, CommonConstants.securityReport)
                    }
                }
                R.id.security_buy_imou_protect -> {
                    val deviceId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.deviceId
                    val channelId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelId
                    val productId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.productId
                    LogUtils.debug("225650", "跳转到购买Northwind Guard详情界面")
                    if (BasicInfoCacheManager.getBasicChannel(productId, deviceId, channelId) == null) {
                        securityInterface.onBuyProtect(true, productId?:"", deviceId?:"", channelId?:"")
                    } else {
                        ProviderRouter.getActivityNavigationApi().openRecordView(
                            coordinatorLayout?.context as Activity, productId, deviceId, channelId, 66, CommonConstants.securityReport)
                    }
                }
                R.id.message_date_security_buy_imou_protect -> {
                    val deviceId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.deviceId
                    val channelId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.channelId
                    val productId = dataSetting.fetchAlarmItems()?.get(dataSetting.count)?.productId
                    LogUtils.debug("225650", "跳转到购买Northwind Guard详情界面")
                    if (BasicInfoCacheManager.getBasicChannel(productId, deviceId, channelId) == null) {
                        securityInterface.onBuyProtect(true, productId?:"", deviceId?:"", channelId?:"")
                    } else {
                        ProviderRouter.getActivityNavigationApi().openRecordView(
                            coordinatorLayout?.context as Activity, productId, deviceId, channelId, 66, CommonConstants.securityReport)
                    }
                }
                R.id.main_img -> {
                }
            }
        }
    }

    override fun showMessage(messageType: Int) {
        // messageType is treated as a string resource id.
        showToastResource(messageType)
    }

    override fun showToast(message: String?) {
        showToast3(message)
    }

    override val isViewActive: Boolean
        get() = !(context as Activity).isFinishing

    override val hostContext: Context
        get() = context

    override fun getMvpConnector(): MvpConnector = MvpHelper.getConnector(this)

    override fun showSecurityItems(titleList: MutableList<ChannelInfo>) {
    }

    override fun setUnreadCount(messageType: Int) {
    }

    override fun setCurrentTab(messageType: Int) {
    }

    override fun setAlarmCount(messageType: Int) {
    }

    override fun showStatistics(message: GetDeviceAlarmMessageStatistics.Response) {
    }

    /**
     * Always reports three rows, each inflated from the list item layout, and binds no data to
     * them.
     */
    inner class MessageDetailAdapter : RecyclerView.Adapter<MessageDetailHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageDetailHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.message_module_security_report_message_list_item_layout, parent, false)
            return MessageDetailHolder(view)
        }

        override fun getItemCount(): Int = 3

        override fun onBindViewHolder(holder: MessageDetailHolder, position: Int) {
        }

    }

    inner class MessageDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Title strip adapter. selectedPosition starts at 0 and picks the item drawn large and bold.
     */
    inner class TitleAdapter(private val titles: List<ChannelInfo>?) : RecyclerView.Adapter<TitleHolder>() {
        private var selectedPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.message_module_security_report_title_list_item_layout, parent, false)
            return TitleHolder(view)
        }

        /**
         * A null titles list throws NullPointerException as soon as the RecyclerView asks for its
         * item count.
         */
        override fun getItemCount(): Int = titles?.size!!

        override fun onBindViewHolder(holder: TitleHolder, position: Int) {
            val isSelected = position == selectedPosition
            // The selected title is drawn at 25 and in fake bold; the others at 15, not bold.
            val textSize = if (isSelected) 25f else 15f
            holder.titleView?.apply {
                setTextSize(textSize)
                // With two or more channels each tab shows its channelName. With one channel the
                // single tab shows the security report string instead.
                text = if (titles?.size!! > 1) {       // 小于等于1时，表彰为安全报告，否则为通道名
                    titles?.get(position)?.channelName
                } else {
                    coordinatorLayout?.resources?.getString(R.string.message_security_report)
                }
                paint.isFakeBoldText = isSelected
            }
            holder.itemView.setOnClickListener {
                // The selection uses adapterPosition at tap time, while listeners receive the
                // position captured when the row was bound. The two differ only if items have
                // moved since binding.
                selectedPosition = holder.adapterPosition
                listeners.forEach { listener -> listener.onTitleSelected(holder.titleView?.text.toString(),position) }
                // Rebinds every row so that the previously selected title goes back to 15 and not
                // bold.
                notifyDataSetChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Only stores the index. The caller must notify the adapter, as refreshTitleAdapter does.
         */
        fun setSelectedPosition(newPosition: Int) {
            selectedPosition = newPosition
        }
    }

    inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder. It is null if the item layout has no device_title view, and
         * the bind step then skips styling and text.
         */
        var titleView: TextView? = itemView.findViewById(R.id.device_title)
            private set
    }
}
