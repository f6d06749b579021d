/*
 * Plays back the pictures of one day for one device channel in a play window, with a horizontal
 * thumbnail strip that follows the picture being shown. initData reads the ids, day and label
 * filter from the intent and turns the day into a start and end bound. initView wires the views,
 * builds the filter icons, creates the play window over the shared picInfos list and asks the
 * presenter for pictures. Results arrive in showPictures, which refills the strip and restarts
 * playback, while onPageChanged and updatePlayButton keep the strip and the button in step with
 * the window. The date arrows, date dialog, filter dialog and refresh button each change
 * startTime3, endTime or selectedTypes and then send the same presenter query.
 */
package com.mm.android.messagemodule.ui.mvp.view.security

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.BasicChannelInfo
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.constant.ExtraKeys
import com.mm.android.messagemodule.entity.PicInfo
import com.mm.android.messagemodule.ui.adapter.DailyQuickReviewMessageAdapter
import com.mm.android.messagemodule.ui.mvp.contract.PictureShareView
import com.mm.android.messagemodule.ui.mvp.contract.RecordPicView
import com.mm.android.messagemodule.ui.mvp.presenter.DailyQuickReviewPlayPresenter
import com.mm.android.messagemodule.ui.mvp.view.DailyQuickReviewPlayWindowView
import com.mm.android.messagemodule.ui.widget.DailyQuickCommonData
import com.mm.android.messagemodule.ui.widget.DailyQuickGridDialog
import com.mm.android.messagemodule.ui.widget.DailyQuickReviewDateDialog
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.entity.device.VasRight
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.VasRightUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import pl.droidsonroids.gif.GifImageView
import java.util.Calendar
import java.util.Date

/**
 * description : 播放页面
 */
class DailyQuickReviewPlayActivity<T> : BaseMvpFragmentActivity<T>(), View.OnClickListener, RecordPicView,
    DailyQuickReviewPlayWindowView.OnPlayListener, CommonRecyclerViewAdapter.OnItemClickListener, View.OnTouchListener
        where T : PictureShareView{

    //设备Id
    private var deviceId: String? = null
    //通道Id
    private var channelId: String? = null
    // Read from the CHANNEL_ID extra in initData; it is force-unwrapped in every sharePictures
    // call, so a missing extra throws on the first query.
    private var caseId: String? = null

    //查询的日期
    private var queryDay: String? = null

    //筛选类型
    private var filterTypes = ArrayList<String>()

    //开始时间和结束时间
    private var startTime3: String? = "20221206T00:00:00"
    // initTimeRange overwrites both initial values in initData; after that they hold
    // yyyyMMdd'T'HHmmss text for 00:00:00 and 23:59:59 of one day, and every date move, check and
    // query parses or sends them.
    private var endTime: String? = "20221206T23:59:59"

    //已选的消息类型
    var selectedTypes = ArrayList<String>()
        // Only the contents change: initFilterTypes appends the initially selected keys and the
        // filter dialog's confirm clears and refills it; each presenter query sends it as the type
        // filter.
        private set

    // showHasData, showNoData and showNoNet each make one of these three layouts visible and hide
    // the other two.
    private var hasDataLayout : ConstraintLayout? = null
    private var noDataLayout : ConstraintLayout? = null
    private var noNetLayout : ConstraintLayout? = null
    private var refreshButton : TextView? = null

    // Both are handed to the play window in initView and force-unwrapped there, so the layout must
    // contain them; playGifView also gates the delayed restart in showPictures.
    private var playGifView: GifImageView? = null
    private var hideGifView: GifImageView? = null

    // Created in initView; its status picks the branch in the play button's click handler, and its
    // index selects the picture openDetail reports.
    var playWindow: DailyQuickReviewPlayWindowView? = null
        private set

    private var titleBackView: ImageView? = null
    private var dateText: TextView? = null
    private var preDateButton: ImageView? = null
    private var nextDateButton: ImageView? = null
    private var filterLayout: ViewGroup? = null
    private var filterIconParent: RelativeLayout? = null
    private var filterText: TextView? = null
    private var detailText: TextView? = null
    private var recyclerView: RecyclerView? = null
    // Its data is refilled by showPictures, and its current position follows the play window
    // through onPageChanged.
    var messageAdapter: DailyQuickReviewMessageAdapter? = null
        private set
    private var playStateView: ImageView? = null

    // Null until initFilterIcons finds the channel in the cache; then it holds the all-types entry
    // plus one entry per supported right, is handed to the filter dialog and is replaced with the
    // dialog's list on confirm.
    protected var filterItems: ArrayList<DailyQuickCommonData<*>>? = null
        private set

    // Cleared and refilled in place by showPictures and never reassigned, so the reference given
    // to the play window in initView stays the same object.
    private var picInfos = ArrayList<PicInfo>()

    // This handler posts the delayed restart after a query result, the delayed resume after an
    // item click and the delayed autoPlay reset after a touch-up, all on the main thread.
    private var handler = Handler(Looper.getMainLooper())

    // Needs the layout set by initListeners and the ids and bounds from initData. Filter icons are
    // built before the first query, so that query already sends the seeded selectedTypes.
    override fun initView() {
        titleBackView = findViewById(R.id.title_back_image)
        dateText = findViewById(R.id.daily_quick_review_date_calendar_tv)
        preDateButton = findViewById(R.id.daily_quick_review_date_pre)
        nextDateButton = findViewById(R.id.daily_quick_review_date_next)
        detailText = findViewById(R.id.daily_quick_detail_tv)
        recyclerView = findViewById(R.id.daily_quick_review_list_rv)
        playStateView = findViewById(R.id.daily_quick_review_play_state_iv)
        filterLayout = findViewById(R.id.daily_quick_review_play_filter_ly)
        hasDataLayout = findViewById(R.id.daily_quick_review_has_data_layout)
        noDataLayout = findViewById(R.id.daily_quick_review_no_data_layout)
        noNetLayout = findViewById(R.id.daily_quick_review_no_net_connection)
        refreshButton = findViewById(R.id.btn_refresh)
        playGifView = findViewById(R.id.gif_image_view)
        hideGifView = findViewById(R.id.hide_gif_image_view)


        titleBackView?.setOnClickListener(this)
        preDateButton?.setOnClickListener(this)
        dateText?.setOnClickListener(this)
        nextDateButton?.setOnClickListener(this)
        playStateView?.setOnClickListener(this)
        refreshButton?.setOnClickListener(this)
        detailText?.setOnClickListener(this)
        // recyclerView is force-unwrapped here, so the layout must contain the list view.
        messageAdapter = DailyQuickReviewMessageAdapter(recyclerView!!)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = messageAdapter

        // The adapter takes the serial, channel and product id under its own setter names; the
        // play window below gets the same three values in the same order.
        messageAdapter?.setDeviceSerial(channelId)
        messageAdapter?.setChannelId(caseId)
        messageAdapter?.setUserId(deviceId)
        messageAdapter?.setOnItemClickListener2(this)
        recyclerView?.setOnTouchListener(this)
        // While the strip is dragged or flinging, the adapter is paused and autoPlay is set; once
        // it settles, both are cleared and every row is redrawn.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtils.debug("225650","onScrollStateChanged$newState")

                // 检查新的滚动状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动结束
                    messageAdapter?.setPaused(false)
                    playWindow?.autoPlay = false
                    messageAdapter?.notifyDataSetChanged()
                } else {
                    // 有拖动或者惯性滚动出现
                    messageAdapter?.setPaused(true)
                    playWindow?.autoPlay = true
                }
            }
        })

        initFilterIcons()
        updateDateText()
        updateNavButtons()


        playWindow = DailyQuickReviewPlayWindowView(this, picInfos, playGifView!!, hideGifView!!)
        playWindow?.setOnOnPlayListener(this)
        playWindow?.setDeviceId(channelId)
        playWindow?.setChannelId(caseId)
        playWindow?.setSubChannelId(deviceId)
        playWindow?.initImageConfig()
        presenter?.let {
            // An empty product id is sent as an empty string, while channelId, caseId and both
            // bounds are force-unwrapped and throw if null; every query in this class passes the
            // same trailing 0 and 128.
            it.sharePictures(if (TextUtils.isEmpty(deviceId)) "" else deviceId!!, channelId!!, caseId!!,
                startTime3!!, endTime!!, selectedTypes, 0, 128);
        }
    }

    override fun onPreInit() {
        // The presenter is built with this screen as its view and cast to the class's type
        // parameter.
        presenter = DailyQuickReviewPlayPresenter(this) as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initListeners() {
        // The findViewById lookups in initView need this layout to be set first.
        setContentView(R.layout.activity_daily_quick_review_play)
    }

    // Reads the intent extras and derives the bounds; initView uses these values, so this has to
    // run before it.
    override fun initData() {
        // Fields hold product id (deviceId), device serial (channelId) and channel id (caseId).
        caseId = intent.getStringExtra(ExtraKeys.CHANNEL_ID)
        channelId = intent.getStringExtra(ExtraKeys.DEVICE_ID)
        deviceId = intent.getStringExtra(ExtraKeys.PRODUCT_ID)
        queryDay = intent.getStringExtra(ExtraKeys.QUERY_DATE)
        // A missing or empty QUERY_DATE falls back to today, formatted as yyyyMMdd.
        if (queryDay == null || TextUtils.isEmpty(queryDay)) {
            queryDay = DateUtils.formatMillis(System.currentTimeMillis(), "yyyyMMdd");
        }
        // An absent or empty label list becomes all alarms, so filterTypes is never empty when
        // initFilterIcons reads it.
        if (intent.getStringArrayListExtra(ExtraKeys.LABEL_TYPES) != null) {
            filterTypes = intent.getStringArrayListExtra(ExtraKeys.LABEL_TYPES)!!
        }
        if (filterTypes.size == 0) {
            filterTypes.add(UniAlarmMessageInfo.LabelType.allAlarm.name)
        }
        initTimeRange()
    }

    // Appends fixed clock digits to the yyyyMMdd day and reformats them: a day D becomes D
    // followed by T000000 and D followed by T235959, the day's first and last second.
    fun initTimeRange() {
        val startTime = queryDay + "000000"
        val endTime = queryDay + "235959"
        startTime3 = DateUtils.convertDateFormat(startTime, "yyyyMMddHHmmss", "yyyyMMdd'T'HHmmss")
        this.endTime = DateUtils.convertDateFormat(endTime, "yyyyMMddHHmmss", "yyyyMMdd'T'HHmmss")
    }

    // Opens the picker at the end of the shown day; a picked date goes to setStartDate, which
    // sends a new query, and any other click only dismisses the dialog.
    fun showDateDialog() {
        val endTime = DateUtils.parseDate(endTime!!, "yyyyMMdd'T'HHmmss")
        val dateDialog = DailyQuickReviewDateDialog()
        dateDialog.setCreateTime(endTime.time)
        dateDialog.setOnClickListener(object : DailyQuickReviewDateDialog.DateSelectionListener {
            override fun onDateSelected(type: Int, date: Date?) {
                setStartDate(date)
                dateDialog.dismiss()
            }

            override fun onViewClicked(type: Int) {
                dateDialog.dismiss()
            }
        })
        dateDialog.setCancelOnTouchOutside(true)
        dateDialog.isCancelable = true
        dateDialog.show(supportFragmentManager, "dailyQuickReviewDateDialog")
    }

    // Views are matched by identity against the fields; the filter layout only reaches this
    // handler once initFilterIcons has registered it.
    override fun onClick(view: View?) {
        view?.apply {
            when (this) {
                titleBackView -> {
                    finish()
                }
                preDateButton -> {
                    showPreviousDay()
                }
                dateText -> {
                    showDateDialog()
                }
                nextDateButton -> {
                    showNextDay()
                }
                filterLayout -> {
                    showFilterDialog()
                }
                detailText -> {
                    openDetail()
                }
                // Status 2 (the pause icon) stops, 1 resumes, and 0 or 3 restarts from the first
                // picture and rewinds the strip so item 0 sits at the left edge; each branch then
                // redraws the button from the window's new status.
                playStateView -> {
                    if (playWindow?.status == 2) {
                        playWindow?.stopPlay()
                        updatePlayButton(playWindow?.status!!)
                        messageAdapter?.notifyDataSetChanged()
                    } else if (playWindow?.status == 1) {
                        playWindow?.resumePlay()
                        updatePlayButton(playWindow?.status!!)
                        messageAdapter?.notifyDataSetChanged()
                    } else if (playWindow?.status == 0 || playWindow?.status == 3) {
                        playWindow?.restart()
                        updatePlayButton(playWindow?.status!!)
                        messageAdapter?.setCurrentPostion(0)
                        messageAdapter?.notifyDataSetChanged()
                        recyclerView?.scrollToPosition(0)
                        val layoutManager: LinearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
                        //将指定的 item 移动到屏幕左侧起
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                }
                refreshButton -> {
                    queryRecords()
                }
            }
        }
    }

    // Sends the product id, serial, channel and the token of the picture the window is on. Nothing
    // is sent when the index is past the adapter's data or when any of the three ids is null; the
    // token itself may be null.
    fun openDetail() {
        var token: String? = null
        if (messageAdapter != null) {
            if (messageAdapter?.data != null) {
                if (playWindow?.index!! < messageAdapter?.data!!.size) {
                    playWindow?.apply {
                        token = (messageAdapter?.data?.get(this.index) as PicInfo?)?.token
                    }
                    if(channelId!=null && caseId!=null && deviceId!=null) {
                        presenter?.let {
                            it.shareDeviceInfo(
                                deviceId!!,
                                channelId!!,
                                caseId!!,
                                token,
                                ""
                            )
                        }
                    }
                }
            }
        }
    }

    // A null or empty result shows the no-data layout and returns, leaving the previous list and
    // playback as they were; otherwise the has-data layout is shown and the strip is rewound to
    // item 0.
    override fun showPictures(infos: ArrayList<PicInfo>?) {
        if(infos==null || infos!!.size==0){
            showNoData()
            return
        }else{
            showHasData()
        }
        // Null entries are dropped from picInfos, while the adapter receives the whole list.
        picInfos.clear()
        infos?.let {
            for (picInfo in infos) {
                if (picInfo != null) {
                    picInfos?.add(picInfo)
                }
            }
        }
        messageAdapter?.data?.clear()
        messageAdapter?.data?.addAll(infos!!)
        messageAdapter?.setCurrentPostion(0)
        recyclerView?.scrollToPosition(0)
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        //将指定的 item 移动到屏幕左侧起
        layoutManager.scrollToPositionWithOffset(0, 0)
        // The window is reset before the adapter refresh. Playback then restarts automatically
        // 3000 ms later, posted on this screen's handler so that finish cancels it.
        playWindow?.reset()
        messageAdapter?.notifyDataSetChanged()
        if (playGifView != null) {
            // The restart only runs when the GIF view exists, and it redraws the play button from
            // the window's status afterwards.
            handler.postDelayed({
                playWindow?.restart()
                playWindow?.status?.let { updatePlayButton(it) }
                messageAdapter?.notifyDataSetChanged()
            }, 3000)
        }

    }

    fun showHasData() {
        hasDataLayout?.visibility = View.VISIBLE
        noDataLayout?.visibility = View.GONE
        noNetLayout?.visibility = View.GONE
    }

    fun showNoData() {
        hasDataLayout?.visibility = View.GONE
        noDataLayout?.visibility = View.VISIBLE
        noNetLayout?.visibility = View.GONE
    }

    fun showNoNet() {
        hasDataLayout?.visibility = View.GONE
        noDataLayout?.visibility = View.GONE
        noNetLayout?.visibility = View.VISIBLE
    }

    // Moves both bounds forward by 86,400,000 ms (24 × 60 × 60 × 1000), then refreshes the label
    // and arrows and queries. For example, bounds at 00:00:00 and 23:59:59 of one day become the
    // same times on the next day.
    fun showNextDay() {
        var startTime = DateUtils.parseDate(startTime3!!, "yyyyMMdd'T'HHmmss").time
        val dayInMillis = (1 * 24 * 60 * 60 * 1000).toLong()
        startTime += dayInMillis
        startTime3 = DateUtils.formatDate(Date(startTime), "yyyyMMdd'T'HHmmss")

        var endTime = DateUtils.parseDate(this.endTime!!, "yyyyMMdd'T'HHmmss").time
        endTime += dayInMillis
        this.endTime = DateUtils.formatDate(Date(endTime), "yyyyMMdd'T'HHmmss")
        updateDateText()
        updateNavButtons()
        LogUtils.debug("225650", "mStartTime....." + startTime3 + "......mEndTime" + this.endTime)
        presenter?.let {
            it.sharePictures(if (TextUtils.isEmpty(deviceId)) "" else deviceId!!, channelId!!, caseId!!,
                    startTime3!!, this.endTime!!, selectedTypes, 0, 128)
        }
    }

    // The label shows the zero-padded month and day of the end bound.
    fun updateDateText() {
        val date = DateUtils.parseDate(endTime!!, "yyyyMMdd'T'HHmmss")
        val formattedDate = DateUtils.formatDate(date, "MM-dd")
        dateText?.text = formattedDate
    }

    // Mirrors showNextDay: both bounds move back 86,400,000 ms before the label, the arrows and
    // the query are updated.
    fun showPreviousDay() {
        var startTime = DateUtils.parseDate(startTime3!!, "yyyyMMdd'T'HHmmss").time
        val dayInMillis = (1 * 24 * 60 * 60 * 1000).toLong()
        startTime -= dayInMillis
        startTime3 = DateUtils.formatDate(Date(startTime), "yyyyMMdd'T'HHmmss")

        var endTime = DateUtils.parseDate(this.endTime!!, "yyyyMMdd'T'HHmmss").time
        endTime -= dayInMillis
        this.endTime = DateUtils.formatDate(Date(endTime), "yyyyMMdd'T'HHmmss")
        updateDateText()
        updateNavButtons()
        LogUtils.debug("225650", "mStartTime....." + startTime3 + "......mEndTime" + this.endTime)
        presenter?.let {
            it.sharePictures(if (TextUtils.isEmpty(deviceId)) "" else deviceId!!, channelId!!, caseId!!,
                    startTime3!!, this.endTime!!, selectedTypes, 0, 128)
        }
    }

    // On confirm, the grid's full list replaces filterItems, the icons are redrawn, the chosen
    // items' keys replace selectedTypes, and the window is reset before the new query. selectItems
    // is force-unwrapped, so the dialog has to pass a list, even an empty one.
    private fun showFilterDialog() {
        val dialogGrid = DailyQuickGridDialog<String>()
        val bundle = Bundle()
        bundle.putString("key_title", getString(R.string.play_module_event_type))
        bundle.putSerializable("key_list", filterItems)
        dialogGrid.arguments = bundle
        dialogGrid.setMultiSelect(true)
        dialogGrid.setOnSureListener(object : DailyQuickGridDialog.OnSureListener<String> {
            override fun onConfirm(list: ArrayList<DailyQuickCommonData<String>>?, selectItems: ArrayList<DailyQuickCommonData<String>>?) {
                filterItems!!.clear()
                if (list != null) {
                    filterItems!!.addAll(list)
                }
                showFilterIcons(selectItems)
                if (selectItems!!.size != 0) {
                    LogUtils.debug("33084", " select type = " + selectItems[0].key)
                }

                // Null items and items without a key are skipped, so selectedTypes can end up
                // shorter than selectItems.
                val keys = ArrayList<String>()
                if (selectItems != null && selectItems.size != 0) {
                    for (data in selectItems) {
                        if (data != null) {
                            val key = data.key
                            if (key != null) {
                                keys.add(key)
                            }
                        }
                    }
                }
                selectedTypes.clear()
                selectedTypes.addAll(keys)
                playWindow?.reset()
                queryRecords()
            }
        })

        dialogGrid.setCanceledOnTouchOutside6(true)
        dialogGrid.isCancelable = true
        dialogGrid.show(this.supportFragmentManager, "GridDialog")
    }

    // The all-types entry always comes first, followed by human, vehicle, pet and parcel, each
    // only when the channel's vasRights include it. An entry starts selected, and its key is
    // appended to selectedTypes, when filterTypes names it. Example: filterTypes of allAlarm and
    // humanAlarm on a channel with only the human right gives two entries, both selected.
    protected fun initFilterTypes(channel: BasicChannelInfo) {
        filterItems = ArrayList()

        val all = DailyQuickCommonData<String>(
            getString(R.string.play_module_event_type_all),
            R.drawable.message_icon_alltype,
            R.drawable.livepreview_bottom_check,
            UniAlarmMessageInfo.LabelType.allAlarm.name
        )
        filterItems?.add(all)

        if (filterTypes.contains(UniAlarmMessageInfo.LabelType.allAlarm.name)) {
            all.isSelect = true
            selectedTypes.add(UniAlarmMessageInfo.LabelType.allAlarm.name)
        }
        val vasRights = channel.vasRights
        val vasRightFilterUtil = VasRightUtils
        if (vasRightFilterUtil.hasRight(vasRights, VasRight.VasSupportRight.RightName.human)) {
            val commonFilter = DailyQuickCommonData<String>(
                getString(R.string.human),
                R.drawable.ai_icon_persondetection,
                R.drawable.livepreview_bottom_check,
                UniAlarmMessageInfo.LabelType.humanAlarm.name
            )
            filterItems?.add(commonFilter)

            if (filterTypes.contains(UniAlarmMessageInfo.LabelType.humanAlarm.name)) {
                commonFilter.isSelect = true
                selectedTypes.add(UniAlarmMessageInfo.LabelType.humanAlarm.name)
            }
        }

        if (vasRightFilterUtil.hasRight(vasRights, VasRight.VasSupportRight.RightName.vehicle)) {
            val commonFilter = DailyQuickCommonData<String>(
                getString(R.string.play_module_event_type_vehicle),
                R.drawable.ai_icon_cardetection,
                R.drawable.livepreview_bottom_check,
                UniAlarmMessageInfo.LabelType.carAlarm.name
            )
            filterItems?.add(commonFilter)

            if (filterTypes.contains(UniAlarmMessageInfo.LabelType.carAlarm.name)) {
                commonFilter.isSelect = true
                selectedTypes.add(UniAlarmMessageInfo.LabelType.carAlarm.name)
            }
        }

        if (vasRightFilterUtil.hasRight(vasRights, VasRight.VasSupportRight.RightName.pet)) {
            val commonFilter = DailyQuickCommonData<String>(
                getString(R.string.play_moudle_message_pet),
                R.drawable.ai_icon_petdetection,
                R.drawable.livepreview_bottom_check,
                UniAlarmMessageInfo.LabelType.petAlarm.name
            )
            filterItems?.add(commonFilter)

            if (filterTypes.contains(UniAlarmMessageInfo.LabelType.petAlarm.name)) {
                commonFilter.isSelect = true
                selectedTypes.add(UniAlarmMessageInfo.LabelType.petAlarm.name)
            }
        }

        if (vasRightFilterUtil.hasRight(vasRights, VasRight.VasSupportRight.RightName.parcel)) {
            val commonFilter = DailyQuickCommonData<String>(
                getString(R.string.message_filter_package),
                R.drawable.ai_icon_packagedetection,
                R.drawable.livepreview_bottom_check,
                UniAlarmMessageInfo.LabelType.packageAlarm.name
            )
            filterItems?.add(commonFilter)

            if (filterTypes.contains(UniAlarmMessageInfo.LabelType.packageAlarm.name)) {
                commonFilter.isSelect = true
                selectedTypes.add(UniAlarmMessageInfo.LabelType.packageAlarm.name)
            }
        }

        // filterText's selected state records whether all types was requested.
        if (filterTypes.contains(UniAlarmMessageInfo.LabelType.allAlarm.name)) {
            filterText?.isSelected = true
        } else {
            filterText?.isSelected = false
        }

    }

    // Looks up the channel in the cache by product id, serial and channel. Without a hit, no icons
    // are drawn, the filter stays hidden and unclickable, filterItems stays null and selectedTypes
    // stays empty. With a hit, one icon is drawn per requested type, and unknown types use the
    // all-types icon.
    protected fun initFilterIcons() {
        val station = BasicInfoCacheManager.getBasicChannel(deviceId, channelId, caseId)
        if (station != null) {
            filterIconParent = findViewById(R.id.filter_icon_parent)
            filterText = findViewById(R.id.tv_filter)
            filterText?.text = ""

            for (filterType in filterTypes) {
                val imageView = ImageView(hostContext)
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (filterType == UniAlarmMessageInfo.LabelType.humanAlarm.name) {
                    imageView.setImageResource(R.drawable.ai_icon_persondetection)
                    layoutParams.setMargins(0, 0, 0, 0)
                } else if (filterType == UniAlarmMessageInfo.LabelType.carAlarm.name) {
                    imageView.setImageResource(R.drawable.ai_icon_cardetection)
                    layoutParams.setMargins(0, 0, 0, 0)
                } else if (filterType == UniAlarmMessageInfo.LabelType.petAlarm.name) {
                    imageView.setImageResource(R.drawable.ai_icon_petdetection)
                    layoutParams.setMargins(0, 0, 0, 0)
                } else if (filterType == UniAlarmMessageInfo.LabelType.packageAlarm.name) {
                    imageView.setImageResource(R.drawable.ai_icon_packagedetection)
                    layoutParams.setMargins(0, 0, 0, 0)
                } else {
                    imageView.setImageResource(R.drawable.message_icon_alltype)
                    layoutParams.setMargins(0, 0, 0, 0)
                }
                filterIconParent?.addView(imageView, layoutParams)
            }
            filterLayout?.setOnClickListener(this)
            filterLayout?.visibility = View.VISIBLE

            // filterTypes only seeds the first selection: it is cleared once initFilterTypes has
            // copied it into filterItems and selectedTypes, and later changes live there.
            initFilterTypes(station)
            filterTypes.clear()
        }
    }

    // A selection that is empty or does not start with the all-types item draws each chosen icon
    // 35 dp further in per position, with a 5 dp gap on the far side, so the third icon starts 70
    // dp in. Right-to-left layouts swap the left and right margins. An empty selection draws
    // nothing. Otherwise a single all-types icon is drawn and filterText is marked selected.
    private fun showFilterIcons(selectItems: ArrayList<DailyQuickCommonData<String>>?) {
        filterIconParent!!.removeAllViews()
        if (selectItems!!.isEmpty() || !selectItems[0].isAllItem(UniAlarmMessageInfo.LabelType.allAlarm.name)) {
            filterText!!.text = ""
            for (i in selectItems!!.indices) {
                val imageView = ImageView(hostContext)
                imageView.setImageResource(selectItems[i].drawableResId)
                val layoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (ViewUtils2.isRtl(hostContext)) {
                    layoutParams.setMargins(
                            ViewUtils2.dip2px(hostContext, 5.0f),
                            0,
                            ViewUtils2.dip2px(hostContext, 35.0f) * i + 0,
                            0
                    )
                } else {
                    layoutParams.setMargins(
                            ViewUtils2.dip2px(
                                    hostContext,
                                    35.0f
                            ) * i + 0, 0, ViewUtils2.dip2px(hostContext, 5.0f), 0
                    )
                }
                filterIconParent!!.addView(imageView, layoutParams)
            }
            filterText?.isSelected = false
        } else {
            filterText!!.text = ""
            val imageView = ImageView(hostContext)
            imageView.setImageResource(R.drawable.message_icon_alltype)
            val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            filterIconParent!!.addView(imageView, layoutParams)
            filterText?.isSelected = true
        }
    }

    // Turns a picked date into that day's 00:00:00 and 23:59:59 bounds, then updates the label and
    // arrows and queries; a null date uses today. The six-index set assigns year, month, day,
    // hour, minute and second; milliseconds keep their value, but the bound format drops them.
    fun setStartDate(startTime2: Date?) {
        val calendar = Calendar.getInstance()
        if (startTime2 != null) {
            calendar.time = startTime2
        }

        // 设置开始时间为指定日期的凌晨 00:00:00
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
                0
        val start = calendar.time

        // 设置结束时间为指定日期的晚上 23:59:59
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59] =
                59
        val end = calendar.time
        startTime3 = DateUtils.formatDate(start, "yyyyMMdd'T'HHmmss");
        endTime = DateUtils.formatDate(end, "yyyyMMdd'T'HHmmss");
        updateDateText()
        updateNavButtons()
        LogUtils.debug("225650", "mStartTime....." + startTime3 + "......mEndTime" + this.endTime)
        presenter?.let {
            it.sharePictures(if (TextUtils.isEmpty(deviceId)) "" else deviceId!!, channelId!!, caseId!!,
                    startTime3!!, endTime!!, selectedTypes, 0, 128)
        }
    }

    // Resets the window and points it at the tapped position, then resumes 1000 ms later and moves
    // the strip there; the delay is posted on handler, so finish cancels it.
    override fun onItemClick(
        parent: ViewGroup?,
        itemView: View?,
        position: Int
    ) {
        LogUtils.debug("225650","onRecylerViewItemClick$position")
        playWindow?.reset()
        playWindow?.index = position
        handler.postDelayed({
            playWindow?.resumePlay()
            updatePlayButton(playWindow?.status!!)
            onPageChanged(position)
        }, 1000)
    }

    // Marks the position as current, refreshes the item before it and scrolls so the current item
    // is flush with the strip's left edge, then redraws every row.
    override fun onPageChanged(
        postion: Int
    ) {
        LogUtils.debug("225650","postion$postion")
        messageAdapter?.setCurrentPostion(postion)
        if (postion>=1) {
            messageAdapter?.notifyItemChanged(postion-1)
        }
        recyclerView?.scrollToPosition(postion)
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        //将指定的 item 移动到屏幕左侧起
        layoutManager.scrollToPositionWithOffset(postion, 0)
        messageAdapter?.notifyDataSetChanged()
    }

    // Gives the same icon and adapter state that updatePlayButton gives for status 3.
    override fun onPlayEnd() {
        playStateView?.setImageResource(R.drawable.report_btn_replay)
        messageAdapter?.setPlayState(3)
        messageAdapter?.notifyDataSetChanged()
    }

    // Status 0 and 1 both show the play icon, 2 shows the pause icon and 3 the replay icon; any
    // other value is handled like 0, and the same number is passed to the adapter.
    fun updatePlayButton(status: Int) {
        when (status) {
            0 -> {
                playStateView?.setImageResource(R.drawable.report_btn_play)
                messageAdapter?.setPlayState(0)
            }
            1 -> {
                playStateView?.setImageResource(R.drawable.report_btn_play)
                messageAdapter?.setPlayState(1)
            }
            2 -> {
                playStateView?.setImageResource(R.drawable.report_btn_pause)
                messageAdapter?.setPlayState(2)
            }
            3 -> {
                playStateView?.setImageResource(R.drawable.report_btn_replay)
                messageAdapter?.setPlayState(3)
            }
            else -> {
                playStateView?.setImageResource(R.drawable.report_btn_play)
                messageAdapter?.setPlayState(0)
            }
        }

    }

    // Opens the player only when the provider returns a file name built from serial, channel and
    // product id; nothing happens when serial or channel is null.
    override fun showRecord(recordInfo: RecordInfo) {
        val mediaPlayer = ProviderRouter.getLcIoTMediaProvider()
        var pathuri: String? = null
        if (caseId != null && channelId != null) {
            pathuri = mediaPlayer.getRecordFileName(channelId!!, caseId!!, deviceId)
        }
        if (pathuri != null) {
            mediaPlayer.gotoRecordPlay(pathuri, recordInfo, -1)
        }
    }

    // Whatever count arrives, the no-network layout is shown; its refresh button runs queryRecords
    // again.
    override fun setTotalCount(totalCount: Int) {
        showNoNet()
    }

    // Any press or move sets autoPlay, and a lift clears it 1000 ms later on handler. ACTION_MASK
    // strips the pointer index, so a second finger's down also matches. performClick returns true
    // only when the view has a click listener; a false result leaves the event to the
    // RecyclerView's own touch handling.
    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        LogUtils.debug("225650","onTouch$event")
        var actionCode = event?.action?.and(MotionEvent.ACTION_MASK);
        if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
            playWindow?.autoPlay = true;
        } else if (actionCode == MotionEvent.ACTION_MOVE) {
            playWindow?.autoPlay = true;
        } else if (actionCode == MotionEvent.ACTION_UP) {
            handler.postDelayed({ playWindow?.autoPlay = false }, 1000)
        }
        return view!!.performClick();
    }

    // Takes 432,000,000 ms (5 × 24 × 60 × 60 × 1000, within Int range) off now and returns true
    // when the shown day's end is earlier. Example: at noon, the day five days back ends at
    // 23:59:59, after the cutoff, so the back arrow stays enabled; one day further back its end
    // falls before the cutoff and the arrow is disabled.
    fun isDataBeforeSixDays(): Boolean {
        val currentTime = Date()
        currentTime.time = currentTime.time - (5 * 24 * 60 * 60 * 1000)
        LogUtils.debug("225650", "currentTime....." + currentTime)
        val isChangPre6day = DateUtils.parseDate(endTime!!, "yyyyMMdd'T'HHmmss").before(currentTime)
        LogUtils.debug("225650", "isDataChangPre6day....." + isChangPre6day +
                                    DateUtils.parseDate(startTime3!!,"yyyyMMdd'T'HHmmss"))
        return isChangPre6day
    }

    // The next-day button is disabled when the shown day ends after the current time.
    fun isEndAfterNow(): Boolean {
        val currentTime = Date()
        LogUtils.debug("225650", "currentTime....." + currentTime)
        val isAfter = DateUtils.parseDate(endTime!!, "yyyyMMdd'T'HHmmss").after(currentTime)
        LogUtils.debug("225650", "isAfter....." + isAfter + DateUtils.parseDate(startTime3!!, "yyyy-MM-dd HH:mm:ss"))
        return isAfter
    }

    // Every change of the bounds calls this, including picks from the date dialog through
    // setStartDate.
    fun updateNavButtons() {
        preDateButton?.setEnabled(!isDataBeforeSixDays())
        nextDateButton?.setEnabled(!isEndAfterNow())
    }

    // Clears all delayed tasks on handler before resetting the window, so none of them fires after
    // leaving.
    override fun finish() {
        super.finish()
        handler.removeCallbacksAndMessages(null)
        playWindow?.reset()
    }

    // Sends the presenter query again with the current bounds and selectedTypes; the refresh
    // button and the filter dialog's confirm use it.
    fun queryRecords() {
        presenter?.let {
            it.sharePictures(if (TextUtils.isEmpty(deviceId)) "" else deviceId!!, channelId!!, caseId!!,
                startTime3!!, endTime!!, selectedTypes, 0, 128)
        }
    }
}
