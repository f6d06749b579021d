/*
 * Drives a security report screen for one selected device channel: a channel title list, pie and
 * line charts of alarm statistics, and a two-column grid of the day's latest alarm pictures,
 * driven by a date selector. initData stores the launch extras, and initView binds every view into
 * ViewSetting and then calls bindChannelSelector. The presenter then answers through
 * showSecurityItems, which picks a channel and calls selectChannel to request statistics and the
 * daily report. Those results return through showStatistics and showDailyReport, which hand them
 * to the controllers kept in typeHandlers. The selected index (dataSetting.count), the query date
 * and cloudStorageChanged are the state shared between these steps.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessageStatistics
import com.lc.device.manager.BasicInfoCacheManager
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.constant.ExtraKeys
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixDailyReportInfo
import com.mm.android.messagemodule.entity.LatestAlarmInfo
import com.mm.android.messagemodule.ui.adapter.DailyQuickAdapter
import com.mm.android.messagemodule.ui.mvp.contract.SecurityReportView
import com.mm.android.messagemodule.ui.mvp.contract.SecurityStatisticsView
import com.mm.android.messagemodule.ui.mvp.presenter.SecurityReportPresenter
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AiReportPresenter
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmHelper
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmStatisticsPresenter
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmStatisticsPresenter2
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AnimationController
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.SecurityChannelPresenter
import com.mm.android.messagemodule.ui.mvp.view.security.channelinfo.ChannelInfo
import com.mm.android.messagemodule.ui.widget.MessageDateView
import com.mm.android.mobilecommon.AAChartCoreLib.AAChartCreator.AAChartView
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.CalendarEvent
import com.mm.android.mobilecommon.eventbus.event.StringListEvent
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Receives presenter results as SecurityReportView and date changes from MessageDateView. It also
 * receives back-button clicks, ViewSetting callbacks and grid item clicks; onPreInit casts a
 * SecurityReportPresenter to T.
 */
@Route(path = "/MessageModule/activity/SecurityReportActivity")
class SecurityReportActivity<T : SecurityStatisticsView> : BaseMvpFragmentActivity<T>(), SecurityReportView, MessageDateView.DayChangeListener, View.OnClickListener, ViewSetting.SecurityInterface , CommonRecyclerViewAdapter.OnItemClickListener{
    private var lineChartTitleLayout: ConstraintLayout? = null
    private var noContentRefreshLayout: ConstraintLayout? = null
    private var noBuyImouProtectLayout: ConstraintLayout? = null
    private var messageDateNoBuyLayout: ConstraintLayout? = null
    private var reportOpenButton: ImageView? = null
    private var reportOpenFailedButton: ImageView? = null
    private var messageDetailLayout: ConstraintLayout? = null
    private var messageDetailPager: ViewPager? = null
    private var viewPagerIndex: ImageView? = null
    private var messageDetailNoContentLayout: ConstraintLayout? = null
    private var paused = false
    /**
     * Set by onCloudStorageOpened and read once by showSecurityItems to keep the current channel
     * selected; showSecurityItems and setAlarmCount both clear it.
     */
    private var cloudStorageChanged = false
    private var dailyQuickReviewLayout: ConstraintLayout? = null
    private var dailyQuickReviewNoDataLayout: ConstraintLayout? = null
    private var dailyQuickReviewList: RecyclerView? = null
    private var dailyQuickAdapter: DailyQuickAdapter? = null
    private var noContentLayout: ConstraintLayout? = null
    private var rootView: CoordinatorLayout? = null
    private var scrollView: NestedScrollView? = null
    private var appBarLayout: AppBarLayout? = null
    private var dateView: MessageDateView? = null
    private var backButton: ImageView? = null
    private var deviceTitleView: TextView? = null
    private var deviceTitleList: RecyclerView? = null
    private var pieChartView: AAChartView? = null
    private var lineChartView: AAChartView? = null
    private var messagePercentageLayout: ConstraintLayout? = null
    private var messageLineChartLayout: ConstraintLayout? = null
    /**
     * Controllers looked up by fixed string keys; every lookup uses as?, so a wrong key or type
     * gives null and the call is skipped.
     */
    private val typeHandlers = LinkedHashMap<String, AnimationController>()
    /**
     * Shared as the grid adapter's data list in initView, so the span lookup sees the same list
     * the adapter shows.
     */
    private val latestAlarms = ArrayList<LatestAlarmInfo>()
    /**
     * The three ids start as "" but initData replaces them with the raw extras, which may be null;
     * bindChannelSelector passes them through toString(), where a null becomes the text "null".
     */
    private var productId: String? = ""
    private var deviceId: String? = ""
    private var channelId: String? = ""
    /**
     * ViewSetting is built with the same AlarmMessageState instance, so both see the same selected
     * index, date and caches.
     */
    private val viewInterface = ViewInterface(this)
    private val dataSetting = AlarmMessageState()
    private val viewSetting = ViewSetting(this, dataSetting)

    /**
     * Runs at construction, before any lifecycle callback, so the four handlers exist before the
     * presenter can call back.
     */
    init {
        viewSetting.securityInterface = this

        // 增加DailyQuickReview的处理
        typeHandlers["DailyQuickReview_TYPE"] = AiReportPresenter()

        // 增加AlarmMessage的处理
        typeHandlers["AlarmMessage_TYPE"] = AlarmStatisticsPresenter()

        // 增加RecentDays的处理
        typeHandlers["RecentDays_TYPE"] = AlarmStatisticsPresenter2()

        // 增加channelTitle的处理
        typeHandlers["channelTitle_TYPE"] = SecurityChannelPresenter()
    }


    /**
     * Requests data with the flag false at once. After 500 ms it checks the AI rights and, if they
     * are on, requests again through attachTo.
     */
    override fun showNoStatistics() {
        dataSetting.attachToWithFlag(presenter, false)
        pieChartView?.postDelayed({
            val aiAnimationController = typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
            if (aiAnimationController != null && aiAnimationController.isAiRightsOn(viewSetting)) {
                dataSetting.attachTo(presenter)
            }
        }, 500L)
    }

    override fun onMoreInfo() {
        val functions: MutableList<String?> = ArrayList()
        functions.add("alarmMsg")
        functions.add("ability")
        functions.add("humanStrategy")
        functions.add("vipStrategy")
    }

    /**
     * Ignores an index outside the alarm item list; for example, with three items only 0 to 2 are
     * accepted. A valid index becomes the shared selection and empties the summary cache. The
     * method then either stops when the channel controller reports the channel eligible, or stops
     * after asking for security status when the channel is uncached, or requests fresh data.
     */
    fun selectChannel(index: Int) {
        val list = dataSetting.fetchAlarmItems() ?: return
        if (index >= 0 && index < list.size) {
            // 设置当前通道索引并清空摘要缓存
            dataSetting.count = index
            dataSetting.summaryMap?.clear()
            // 如果 SecurityChannelPresenter 控制器存在且符合条件，直接返回
            val securityChannelController =
                typeHandlers["channelTitle_TYPE"] as? SecurityChannelPresenter
            if (securityChannelController != null && securityChannelController.isChannelEligible(viewSetting))  {
                return
            }
            // 刷新视图适配器并更新告警项
            viewSetting.refreshTitleAdapter()
            // Read after refreshTitleAdapter, from the index just stored in dataSetting.count.
            val alarmItemInfo = dataSetting.fetchAlarmItems()?.get(dataSetting.count)
            val deviceId = alarmItemInfo?.deviceId
            val userId = alarmItemInfo?.productId
            val channelId = alarmItemInfo?.channelId
            // the summary pictures' key follows the selected device (the message centre opens
            // the page without device extras, and a null serial throws in the adapter)
            dailyQuickAdapter?.setDeviceSerial(deviceId)
            dailyQuickAdapter?.setChannelId(channelId)
            dailyQuickAdapter?.setUserId(userId)
            // Both ids are asserted non-null here, so the selected item must carry a deviceId and
            // a channelId.
            val channelInfo = BasicInfoCacheManager.getBasicChannel(userId, deviceId!!, channelId!!)
            // A known device with no cached channel record triggers a security status request
            // instead of a data request; an empty userId is sent as "".
            if (!TextUtils.isEmpty(deviceId) && channelInfo == null) {
                presenter.showSecurityStatus(false, if (TextUtils.isEmpty(userId)) "" else userId, deviceId, "")
                return
            }
            // Same request sequence as showNoStatistics, but the AI follow-up is posted with no
            // delay, so it runs after the current message rather than inline.
            dataSetting.attachToWithFlag(presenter, false)
            pieChartView?.postDelayed({
                val aiAnimationController =
                    typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
                if (aiAnimationController != null && aiAnimationController.isAiRightsOn(viewSetting))  {
                    dataSetting.attachTo(presenter)
                }
            }, 0L)
        }
    }

    /**
     * Does nothing until the alarm item list has at least one entry. Otherwise it stores the day
     * as an 8-digit year-month-day string plus its millisecond timestamp, then serves statistics
     * and the daily report from the caches where it can.
     */
    override fun onDayChanged(pos: Int, currentDate: Date?) {
        val size = dataSetting.fetchAlarmItems()?.size ?: 0
        if (size <= 0) {
            return
        }
        // currentDate is asserted non-null; its time feeds both the query string and the stored
        // timestamp.
        val queryDateString = DateUtils.formatMillis(currentDate!!.time, "yyyyMMdd")
        dataSetting.date = queryDateString
        dataSetting.timestamp = currentDate.time
        val alarmItemInfo = dataSetting.fetchAlarmItems()?.get(dataSetting.count)
        val userId = alarmItemInfo?.productId
        val deviceSerialNo = alarmItemInfo?.deviceId
        // In this method deviceSerialNo holds the item's deviceId and deviceId holds its
        // channelId.
        val deviceId = alarmItemInfo?.channelId
        // Statistics are cached per device and channel only, so they do not change with the day;
        // the daily report key adds the product id and the query date.
        val messageClassify = dataSetting.fetchStatistics()?.get(AlarmHelper.joinKeys(deviceSerialNo!!, deviceId!!))
        val aiDailyReport = dataSetting.fetchDailyReports()?.get(AlarmHelper.joinKeys(userId!!, deviceSerialNo!!, deviceId!!, queryDateString))

        if (messageClassify != null) {
            val animController = typeHandlers["AlarmMessage_TYPE"] as? AlarmStatisticsPresenter
            animController?.bind(messageClassify, viewSetting)
        }
        if (aiDailyReport != null) {
            val aiAnimationController = typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
            aiAnimationController?.bind(aiDailyReport, viewSetting)
        }
        // With no cached report for the day, the report is requested on the next message, and only
        // when the AI rights are on.
        if (aiDailyReport == null) {
            pieChartView?.postDelayed({
                val aiAnimationController = typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
                if (aiAnimationController != null && aiAnimationController.isAiRightsOn(viewSetting)) {
                    dataSetting.attachTo(presenter)
                }
            }, 0L)
        }
    }

    fun getDailyQuickAdapter(): DailyQuickAdapter? {
        return dailyQuickAdapter
    }

    /**
     * Forwards the tab count to the daily quick review controller, which decides which AI view to
     * show.
     */
    override fun setCurrentTab(count: Int) {
        val aiAnimationController = typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
        aiAnimationController?.showAiView(count, viewSetting)
    }

    /**
     * Starts loading the channel list for the launch ids and registers the title listener, so
     * tapping a title goes through selectChannel with its position.
     */
    fun bindChannelSelector() {
        dataSetting.bindDevice(presenter, productId.toString(), deviceId.toString(), channelId.toString())
        viewSetting.addListener(object : ViewSetting.TitleSelectListener {
            /**
             * Called when a title is selected.
             */
            override fun onTitleSelected(title: String, position: Int) {
                selectChannel(position)
            }
        })
    }

    /**
     * The count argument is not passed on; both controllers receive 0.
     */
    override fun setUnreadCount(count: Int) {
        val animController1 = typeHandlers["AlarmMessage_TYPE"] as? AlarmStatisticsPresenter
        animController1?.bindView(0, viewSetting)
        val animController2 = typeHandlers["RecentDays_TYPE"] as? AlarmStatisticsPresenter2
        animController2?.showChart(0, viewSetting)
    }

    /**
     * Clears the pending refresh flag, so a following showSecurityItems resets to the first
     * channel; the controller receives 0 whatever pushSwitch is.
     */
    override fun setAlarmCount(pushSwitch: Int) {
        cloudStorageChanged = false
        val securityChannelController = typeHandlers["channelTitle_TYPE"] as? SecurityChannelPresenter
        securityChannelController?.showErrorState(0, viewSetting)
    }

    /**
     * initView reads these three fields, so this must have run before it.
     */
    override fun initData() {
        channelId = intent.getStringExtra("channel_id")
        deviceId = intent.getStringExtra("device_id")
        productId = intent.getStringExtra("product_id")
    }

    /**
     * The layout is set here, and every findViewById in initView depends on it being set first.
     */
    override fun initListeners() {
        setContentView(R.layout.activity_security_report_layout)
    }

    /**
     * Looks up all views, builds the quick review grid, sets view tags, binds everything into
     * ViewSetting and the interaction helper, and only then starts loading channels. Each view
     * passed with !! must exist in the layout.
     */
    override fun initView() {
        rootView = findViewById(R.id.rootview_has_content)
        noContentLayout = findViewById(R.id.No_content)
        appBarLayout = findViewById(R.id.bar_layout)
        scrollView = findViewById(R.id.scrollview)
        deviceTitleView = findViewById(R.id.security_device_title)
        backButton = findViewById(R.id.security_back)
        pieChartView = findViewById(R.id.AAChartView_pie)
        lineChartView = findViewById(R.id.line_chart_view)
        deviceTitleList = findViewById(R.id.device_title_list)
        messagePercentageLayout = findViewById(R.id.message_percentage)
        messageLineChartLayout = findViewById(R.id.message_line_chart_layout)
        lineChartTitleLayout = findViewById(R.id.line_chart_title)
        messageDetailLayout = findViewById(R.id.message_detail_layout)
        messageDetailLayout?.setVisibility(View.GONE)
        noContentRefreshLayout = findViewById(R.id.security_nocontent_refresh)
        noBuyImouProtectLayout = findViewById(R.id.No_buy_imou_protect)
        noBuyImouProtectLayout?.setOnClickListener(this)
        messageDateNoBuyLayout = findViewById(R.id.message_date_No_buy_imou_protect)
        messageDetailNoContentLayout = findViewById(R.id.messagedetail_no_content_root)
        reportOpenButton = findViewById(R.id.security_report_open_btn)
        reportOpenFailedButton = findViewById(R.id.security_report_open_failed_btn)
        reportOpenButton?.setVisibility(View.GONE)
        reportOpenFailedButton?.setVisibility(View.GONE)
        messageDetailPager = findViewById(R.id.message_detail_pager)
        viewPagerIndex = findViewById(R.id.view_pager_index)
        val lineTypeI = findViewById<View>(R.id.line_type_I)
        val lineTypeII = findViewById<View>(R.id.line_type_II)
        val lineTypeIII = findViewById<View>(R.id.line_type_III)
        val lineTypeIV = findViewById<View>(R.id.line_type_IV)
        val lineTypeV = findViewById<View>(R.id.line_type_V)
        val lineTypeVI = findViewById<View>(R.id.line_type_VI)
        val lineTypeVII = findViewById<View>(R.id.line_type_VII)
        val lineTypeVIII = findViewById<View>(R.id.line_type_VIII)
        val lineTypeVIIII = findViewById<View>(R.id.line_type_VIIII)
        dailyQuickReviewLayout = findViewById(R.id.daily_quick_review_layout)
        dailyQuickReviewList = findViewById(R.id.daily_quick_review_list)
        dailyQuickReviewNoDataLayout = findViewById(R.id.daily_quick_review_no_data_ly)
        // The adapter needs the RecyclerView at construction, so the list view must be found
        // before this line.
        dailyQuickAdapter = DailyQuickAdapter(dailyQuickReviewList!!)
        val manager = GridLayoutManager(mContext, 2)
        dailyQuickAdapter!!.data = latestAlarms
        dailyQuickAdapter?.setDeviceSerial(deviceId)
        dailyQuickAdapter?.setChannelId(channelId)
        dailyQuickAdapter?.setUserId(productId)

        // Lets an odd-sized list fill the grid evenly. With 5 items the first takes both columns
        // and the other 4 fill two rows; with 4 items every item takes one column.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    // 条目数为奇数时，首项占满两列
                    val dailyQuickInfos = getDailyQuickAdapter()?.data
                    // Reads the size through getDailyQuickAdapter, so it always uses the adapter's
                    // current data list.
                    if (dailyQuickInfos?.size!! % 2 != 0) {
                        return 2
                    }
                }
                return 1
            }
        }
        dailyQuickReviewList?.setLayoutManager(manager)
        dailyQuickReviewList?.setAdapter(dailyQuickAdapter)
        dailyQuickAdapter?.setOnItemClickListener2(this)

        val getclickLayout = findViewById<View>(R.id.getclick_layout)
        // This click listener only reports the tap to the analytics helper.
        findViewById<FrameLayout>(R.id.getclick_layout_Line).setOnClickListener { view: View? -> SensorsDataAutoTrackHelper.trackViewOnClick(view) }
        deviceTitleView?.setTag("TextView_Title")
        rootView?.setTag("CoordnateLayout_RootView_Has_Content")
        noContentRefreshLayout?.setTag("ConstrantLayout_TOBUY_DEVICE_ROOT_TYPE")
        noBuyImouProtectLayout?.setTag("ConstrantLayout_TOBUY_DEVICE_IMOU_PROTECT_TYPE")
        messageDateNoBuyLayout?.setTag("ConstrantLayout_MESSAGE_DATE_TOBUY_DEVICE_IMOU_PROTECT_TYPE")
        noContentLayout?.setTag("Has_ConHas_No_Contenttent")
        deviceTitleList?.setTag("RecyclerView_data_TYPE")
        pieChartView?.setTag("WEBVIEW_PIE_TYPE")
        (getclickLayout as FrameLayout?)?.setTag("FrameLayout_TYPE")
        lineChartView?.setTag("WEBVIEW_LINE_TYPE")
        messagePercentageLayout?.setTag("ConstrantLayout_PIE_CHART_ROOT_TYPE")
        messageLineChartLayout?.setTag("ConstrantLayout_lLINE_CHART_ROOT_TYPE")
        lineChartTitleLayout?.setTag("ConstrantLayout_LINE_CHART_TITLE_ROOT_TYPE")
        dailyQuickReviewLayout?.setTag("ConstrantLayout_QUICK_REVIEW_CONTENT")
        dailyQuickReviewNoDataLayout?.setTag("ConstrantLayout_QUICK_REVIEW_NO_HAS_CONTENT")
        dailyQuickReviewList?.setTag("ConstrantLayout_QUICK_REVIEW_HAS_CONTENT")
        backButton?.setOnClickListener(this)
        dateView = findViewById(R.id.dateView)
        dateView?.setNumberPager(8)
        // The listener is set before locateToday, so any notification from that call reaches
        // onDayChanged, which returns early while no alarm items are loaded.
        dateView?.let {
            it.setDayChangeListener(this)
            it.locateToday()
        }

        // Every argument is asserted non-null, so a layout missing any of these ids fails here.
        viewSetting.bindViews(deviceTitleList!!, pieChartView!!, getclickLayout, lineChartView!!, messageDetailPager!!, rootView!!, noContentLayout!!, messagePercentageLayout!!, messageLineChartLayout!!, deviceTitleView!!, lineChartTitleLayout!!, messageDetailNoContentLayout!!, messageDetailLayout!!, noContentRefreshLayout!!, noBuyImouProtectLayout!!, messageDateNoBuyLayout!!, dailyQuickReviewLayout!!, dailyQuickReviewNoDataLayout!!, dailyQuickReviewList!!)

        // 9个子布局需要纳入绑定中
        val lineMarkLayouts = arrayOf(lineTypeI as LinearLayout, lineTypeII as LinearLayout, lineTypeIII as LinearLayout, lineTypeIV as LinearLayout, lineTypeV as LinearLayout, lineTypeVI as LinearLayout, lineTypeVII as LinearLayout, lineTypeVIII as LinearLayout, lineTypeVIIII as LinearLayout)
        // All nine mark layouts must be LinearLayouts for the casts above, and each gets the same
        // tag before ViewSetting collects them.
        for (layout in lineMarkLayouts) {
            layout.setTag("LinearLayout_Line_Chart_Mark_TYPE")
        }
        viewSetting.collectDotLayouts(lineMarkLayouts)

        // 页面交互绑定
        viewInterface.onViewInteract(scrollView!!, appBarLayout!!, messageDetailPager!!, viewSetting, deviceTitleView!!, viewPagerIndex!!)
        // Called last, so any results the presenter returns find the views already bound.
        bindChannelSelector()
    }

    /**
     * An empty list shows the error state with -1. Otherwise the titles are bound and the
     * selection is either kept (after a cloud storage change) or reset to 0. Unless the channel
     * controller reports the channel eligible, a channel is then selected.
     */
    override fun showSecurityItems(titleList: List<ChannelInfo>) {
        if (titleList.isEmpty()) {
            val securityChannelController = typeHandlers["channelTitle_TYPE"] as? SecurityChannelPresenter
            securityChannelController?.showErrorState(-1, viewSetting)
        } else {
            val securityChannelController = typeHandlers["channelTitle_TYPE"] as? SecurityChannelPresenter
            securityChannelController?.bind(titleList, viewSetting)
            // Captured before the flag is cleared below, so the later index choice still knows
            // this was a refresh.
            val keepCurrent = cloudStorageChanged
            if (cloudStorageChanged) {
                viewSetting.refreshTitleAdapter()
                // 保持当前选中的通道
                dataSetting.count = dataSetting.count
                // A kept channel still drops its summary cache, so its summaries are fetched
                // again.
                dataSetting.summaryMap?.clear()
                cloudStorageChanged = false
            } else {
                dataSetting.count = 0
            }
            val channelController = typeHandlers["channelTitle_TYPE"] as? SecurityChannelPresenter
            if (channelController != null && channelController.isChannelEligible(viewSetting)) {
                return
            }
            // 按启动参数定位默认选中的通道
            val extraDeviceId = intent.extras?.get("device_id")
            val extraChannelId = intent.extras?.get("channel_id")
            val extraProductId = intent.extras?.get("product_id")
            // A refresh reuses the current index. A fresh list takes the first item whose device,
            // channel and product ids all equal the launch extras, falling back to 0. For example,
            // if the extras match item 2 only, item 2 is selected.
            var selectedIndex = if (keepCurrent) dataSetting.count else 0
            val list = dataSetting.fetchAlarmItems()
            if (list != null && !keepCurrent) {
                for (i in 0 until list.size) {
                    // The extras are untyped values compared with ==, so a match needs equal
                    // strings in all three fields; the loop stops at the first match.
                    if (list[i].deviceId == extraDeviceId && list[i].channelId == extraChannelId && list[i].productId == extraProductId) {
                        selectedIndex = i
                        break
                    }
                }
            }
            selectChannel(selectedIndex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPreInit() {
        // Creates the presenter before the views and data are set up; the cast to T is unchecked.
        presenter = SecurityReportPresenter(this) as T
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        if (view?.id == R.id.security_back) {
            onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * @param event
     * 云存储开通状态变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudStorageOpened(event: StringListEvent) {
        // Marks the next title list as a refresh, so showSecurityItems keeps the current channel
        // instead of resetting to the first.
        cloudStorageChanged = true
        LogUtils.debug("225650", "CloudStorageChangeEvent....$event")

        val functions: MutableList<String?> = ArrayList()
        functions.add("alarmMsg")
        functions.add("ability")
        functions.add("humanStrategy")
        functions.add("vipStrategy")
    }

    /**
     * Records that the screen has been paused.
     */
    override fun onPause() {
        super.onPause()
        paused = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveCloudRecordCache(event: CalendarEvent?) {
        if (null != event) {
            val alarmItemInfo = dataSetting.fetchAlarmItems()?.get(dataSetting.count)
            val deviceId = alarmItemInfo?.deviceId
            val channelId = alarmItemInfo?.channelId
            val dailyReportInfo = dataSetting.fetchDailyReports()?.get(AlarmHelper.joinKeys(deviceId!!, channelId!!, dataSetting.date!!))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Passes the four arguments to the presenter in the order received; the safe call skips it if
     * no presenter is set.
     */
    override fun onBuyProtect(protect: Boolean, securityStatus: String, productId: String, deviceId: String) {
        presenter?.showSecurityStatus(protect,  securityStatus,  productId, deviceId)
    }

    /**
     * Hands a fresh daily report to the quick review controller, which fills the grid for the
     * selected channel.
     */
    override fun showDailyReport(dailyReport: DeviceAiAlarmMixDailyReportInfo) {
        val aiAnimationController = typeHandlers["DailyQuickReview_TYPE"] as? AiReportPresenter
        aiAnimationController?.bind(dailyReport, viewSetting)
    }

    /**
     * The same statistics feed both charts; the pie side is bound at once and the line chart 1350
     * ms later.
     */
    override fun showStatistics(message: GetDeviceAlarmMessageStatistics.Response) {
        val aiAnimationController1 = typeHandlers["AlarmMessage_TYPE"] as? AlarmStatisticsPresenter
        aiAnimationController1?.bind(message, viewSetting)

        lineChartView?.postDelayed({
            val aiAnimationController = typeHandlers["RecentDays_TYPE"] as? AlarmStatisticsPresenter2
            aiAnimationController?.bind(message, viewSetting)
        }, 1350L)
    }

    /**
     * Returns without action when no alarm items are loaded, no item is selected, the position is
     * negative or past the adapter data, or the entry is null. Otherwise it opens the playback
     * screen for the selected channel and query date.
     */
    override fun onItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
        val size = dataSetting.fetchAlarmItems()?.size ?: 0
        if (size <= 0) {
            return
        }
        val ipc = dataSetting.fetchAlarmItems()?.get(dataSetting.count) ?: return
        if (position < 0) {
            return
        }
        val latestAlarmInfos = dailyQuickAdapter?.data
        if (null == latestAlarmInfos) {
            return
        }
        if (latestAlarmInfos.size <= position) {
            return
        }
        val latestAlarmInfo = (latestAlarmInfos[position] as LatestAlarmInfo?) ?: return
        val alarmItemInfo = dataSetting.fetchAlarmItems()?.get(dataSetting.count)

        // deviceSerialNo holds the item's deviceId and deviceId its channelId, and they are sent
        // under DEVICE_ID and CHANNEL_ID respectively.
        val deviceSerialNo = alarmItemInfo?.deviceId
        val userId = alarmItemInfo?.productId
        val deviceId = alarmItemInfo?.channelId
        val intent = Intent(this@SecurityReportActivity,  DailyQuickReviewPlayActivity::class.java)
        intent.putExtra(ExtraKeys.PRODUCT_ID, userId)
        intent.putExtra(ExtraKeys.CHANNEL_ID, deviceId)
        intent.putExtra(ExtraKeys.DEVICE_ID, deviceSerialNo)
        intent.putExtra(ExtraKeys.QUERY_DATE, dataSetting.date)
        val tags = ArrayList<String>()
        // The label list holds the tapped entry's label type, or is empty when it has none.
        latestAlarmInfo.labelType?.let { tags.add(it) }
        intent.putStringArrayListExtra(ExtraKeys.LABEL_TYPES, tags)
        startActivity(intent)
    }
}
