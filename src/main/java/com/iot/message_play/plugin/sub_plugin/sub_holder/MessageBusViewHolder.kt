/*
 * Drives a message-list panel: it inflates its layout, sends header-button and pull-to-refresh
 * actions to the presenter, and switches the list among LoadSir loading, empty, error,
 * no-permission and content states. Data comes in through bindMessages, which creates the adapter
 * on its first call and replaces its messages on later calls. Play and click events then link the
 * adapter selection, messageList and the detect report layout. A calendar date is kept within a
 * window from about seven days back to one day ahead, and the date arrows are enabled to match
 * that window.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.example.kotlinlib.base.FloatToolBarBase
import com.iot.message_play.R
import com.iot.message_play.plugin.sub_plugin.sub_adapter.PlayMessageListAdapter
import com.iot.message_play.plugin.sub_plugin.sub_presenter.AlarmMessageActionListener
import com.iot.message_play.ui.AlarmDetectReportLayout
import com.iot.message_play.ui.load.MessageEmptyCallback
import com.iot.message_play.ui.load.MessageErrorCallback
import com.iot.message_play.ui.load.MessageLoadingCallback
import com.iot.message_play.ui.load.MessageNoPermissionCallback
import com.iot.message_play.ui.swipe.util.Attributes
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lc.message.bean.UniAlarmMessageInfo
import com.lorreno.pulltorefreshlistview.Mode
import com.lorreno.pulltorefreshlistview.PullToRefreshBase
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.PullToRefreshRecyclerView
import com.mm.base.play_commponent.cache.LCMediaChannel

import java.util.Calendar
import java.util.Date

/**
 * Registered as the pull-to-refresh listener in init and as the adapter's itemActionListener in
 * bindMessages, so pulls and row actions land in the overrides below.
 */
class MessageBusViewHolder(
    plugin: AlarmMessageActionListener,
    inflater: LayoutInflater,
    group: ViewGroup?
) :
    FloatToolBarBase(),
    PullToRefreshBase.OnRefreshListener2<RecyclerView>,
    PlayMessageListAdapter.ItemActionListener {
    companion object

    /**
     * Gets every outward event; it is also passed to setOnClickListener for the edit icon,
     * back-to-live and both date arrows, so it must tell those views apart itself.
     */
    private var presenter: AlarmMessageActionListener = plugin
    val rootView: View =
        inflater.inflate(R.layout.lc_message_play_plugin_message_bus_viewholder, group, false)
    /**
     * Set by initLoadService in init, so it is null only during construction.
     */
    private var loadService: LoadService<*>? = null
    private var recyclerView: RecyclerView
    private var adapter: PlayMessageListAdapter? = null
    lateinit var backToLive: TextView
    /**
     * -1 means no row; onItemClick acts only when the clicked position differs, so a second click
     * on the same row does nothing.
     */
    private var selectedPosition: Int = -1
    /**
     * Read by bindMessages when it creates the adapter, so a mode set before the first bind still
     * turns swipe off.
     */
    private var inSelectMode: Boolean = false

    private var hasPermission: Boolean = false
    /**
     * Holds the reference from the last bindMessages; on the first bind the same list is handed to
     * the adapter.
     */
    private var messageList: MutableList<UniAlarmMessageInfo>
    var calendarDate: Date = Date()
        private set
    /**
     * Seeds the adapter's selectedId only when the adapter is created, and is matched against ids
     * to compute targetIndex on each bind.
     */
    private var selectedMessageId: Long = -1L
    /**
     * Becomes -1 when the selected id is not in the bound list, because indexOfFirst returns -1.
     */
    var targetIndex: Int = 0 //选中消息在当前列表中的下标
        private set

    init {
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_message).apply {
            setOnClickListener {
                presenter.onSwitchList()
            }
        }

        backToLive = rootView.findViewById<TextView>(R.id.back_to_the_live)
        rootView.findViewById<ImageView>(R.id.icon_edit).setOnClickListener(presenter)
        // The filter icon's click goes to onPlayNext; its selected flag is read through
        // isFilterSelected.
        rootView.findViewById<ImageView>(R.id.icon_filter).setOnClickListener {
            presenter.onPlayNext()
        }
        // Shows the refreshing header and then reloads through onBackClick, the same call used by
        // pull-down and LoadSir retry.
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip).setOnClickListener {
            rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setRefreshing()
            presenter.onBackClick()
        }


        backToLive.setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iot_message_date_pre)
            .setOnClickListener(presenter)
        rootView.findViewById<ImageView>(R.id.iot_message_date_next)
            .setOnClickListener(presenter)
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).setOnRefreshListener(
            this
        )
        // Must be assigned before initLoadService, because LoadSir registers over this inner
        // RecyclerView.
        recyclerView = rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .mRefreshableView as RecyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).context)
        // The proxy with (true, false) sets the start (pull-down) labels and the proxy with
        // (false, true) sets the end (pull-up) labels.
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setPullLabel(
                rootView.context.getString(R.string.mobile_common_pull_down_to_refresh)
            )
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setRefreshingLabel(rootView.context.getString(R.string.mobile_common_data_loading))
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(true, false)
            .setReleaseLabel(
                rootView.context.getString(R.string.mobile_common_pull_down_to_refresh)
            )
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setPullLabel(
                rootView.context.getString(R.string.mobile_common_release_to_load)
            )
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setReleaseLabel(
                rootView.context.getString(R.string.mobile_common_release_to_load)
            )
        rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
            .getLoadingLayoutProxy(false, true)
            .setRefreshingLabel(
                rootView.context.getString(R.string.play_module_common_tip_loading)
            )
        // Runs after recyclerView is assigned; messageList gets its empty list only after this.
        initLoadService()
        messageList = mutableListOf()
    }

    /**
     * Each callback view that LoadSir shows over recyclerView routes a retry tap to onLoadRetry.
     */
    private fun initLoadService() {
        loadService = LoadSir.Builder().addCallback(MessageLoadingCallback())
            .addCallback(MessageEmptyCallback())
            .addCallback(MessageErrorCallback())
            .addCallback(MessageNoPermissionCallback())
            .build()
            .register(recyclerView) { v: View ->
                onLoadRetry(v)
            }
    }

    private fun onLoadRetry(v: View?) {
        presenter.onBackClick()
    }

    private fun showBackToLive() {
        backToLive.isVisible = true
    }

    /**
     * Set by setOnReportHideListener and called only through onReportDismiss, when the report
     * opened from handlePlayStatus hides.
     */
    private var reportListener: AlarmDetectReportLayout.OnHideListener? = null
    private fun smoothScrollTo(position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    fun onSelectionChanged(selected: Boolean) {

    }

    private fun setFilterIconVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.icon_filter).isVisible = visible
    }

    /**
     * Applies a full state snapshot. Select mode hides the edit icon and turns off row swipe.
     * Without permission the header controls are disabled and the no-permission page is shown;
     * with permission the current LoadSir page is not changed here.
     */
    fun updateViewState(
        haveRiskType: Boolean,
        isInSelectMode: Boolean,
        hasMessagePermission: Boolean,
        time: Date
    ) {
        hideRefreshTip()
        setFilterIconVisible(haveRiskType)
        // Passes true only when risk types exist and the filter icon is already selected.
        onSelectionChanged(haveRiskType && isFilterSelected)
        // This runs before hasPermission is updated. The date buttons then keep the range limit
        // set here and are also disabled without permission.
        updateDate(false, time)
        hasPermission = hasMessagePermission
        inSelectMode = isInSelectMode
        // Null before the first bindMessages; that call then applies inSelectMode itself.
        adapter?.isSwipeEnabled = !isInSelectMode
        rootView.findViewById<ImageView>(R.id.icon_edit).isVisible = !inSelectMode
        rootView.findViewById<ImageView>(R.id.icon_filter).isEnabled = hasPermission
        rootView.findViewById<ConstraintLayout>(R.id.iot_message_show_tool).isEnabled = hasPermission
        rootView.findViewById<ImageView>(R.id.iot_message_date_pre).apply { isEnabled = hasPermission && isEnabled }
        rootView.findViewById<ImageView>(R.id.iot_message_date_next).apply { isEnabled = hasPermission && isEnabled }
        rootView.findViewById<TextView>(R.id.tv_calendar).isEnabled = hasPermission
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_message).isEnabled = hasPermission
        // Only the no-permission page is forced here; leaving it again needs showContent or
        // another show call.
        if (!hasPermission) {
            loadService?.showCallback(MessageNoPermissionCallback::class.java)
        }
    }

    /**
     * Removal is delegated to the adapter; messageList is not touched directly here.
     */
    fun updateItem(position: Int) {
        adapter?.removeItem(position)
    }

    /**
     * Moves one day forward only if the result is not later than now plus one day, comparing full
     * timestamps. If the date is today at 09:00, the move gives tomorrow at 09:00, which is before
     * the limit, so it moves. If the date is already tomorrow, the day after is past the limit, so
     * it stays.
     */
    fun moveToNextDay(): Boolean {
        LogUtils.log("MessageBusViewHolder", "onDataChangeNext,calendarDate == $calendarDate")
        var p_time = Calendar.getInstance()
        p_time.time = calendarDate
        p_time.add(Calendar.DAY_OF_MONTH, 1)

        var minDate = Calendar.getInstance()
        minDate.time = Date()
        minDate.add(Calendar.DAY_OF_MONTH, 1)
        if (!(p_time.time.after(minDate.time))) {
            calendarDate = p_time.time
        }
        LogUtils.log("MessageBusViewHolder", "onDataChangeNext,calendarDate + 1 == $calendarDate")
        // True exactly when the move was refused and calendarDate is unchanged.
        return p_time.time.after(minDate.time)
    }


    /**
     * Moves one day back unless the new date would be seven or more whole days before now. It
     * returns true when refused and false after moving.
     */
    fun moveToPrevDay(): Boolean {
        LogUtils.log("MessageBusViewHolder", "onDataChangeNext,calendarDate == $calendarDate")
        var p_time = Calendar.getInstance()
        p_time.time = calendarDate
        p_time.add(Calendar.DAY_OF_MONTH, -1)
        // A day is 86,400,000 ms, and the Long division drops fractions. If the date is 6 days 1
        // hour ago, the candidate is 7 days 1 hour ago, which gives 7 and is refused. If the date
        // is 5 days ago, the candidate gives 6 and the move goes ahead.
        val periodDay = (Date().time - p_time.time.time) / (1000 * 3600 * 24)
        if (periodDay >= 7) {
            LogUtils.log("MessageBusViewHolder", "onDataChangeNext,day mins > = 7")
            return true
        }
        calendarDate = p_time.time
        return false
    }

    /**
     * Ends any running pull refresh before LoadSir shows the list.
     */
    fun showContent() {
        if (rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).isRefreshing)
            rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view).onRefreshComplete()
        loadService?.showSuccess()
    }

    /**
     * The scroll is posted so that it runs after the selection change has been laid out.
     */
    fun scrollToPosition(position: Int) {
        adapter?.selectItem(position)
        recyclerView.post {
            smoothScrollTo(position)
        }
    }

    fun setOnReportHideListener(listener: AlarmDetectReportLayout.OnHideListener) {
        reportListener = listener
    }

    /**
     * Sets calendarDate and both date labels in "MM-dd" form, and enables each arrow with the same
     * limit test that moveToPrevDay and moveToNextDay use.
     */
    fun updateDate(canLoadNext: Boolean, date: Date) {
        calendarDate = date
        val dateText = DateUtils.formatDate(date, "MM-dd")
        val dateToday = DateUtils.formatDate(Date(), "MM-dd")
        rootView.findViewById<TextView>(R.id.iot_tv_calendar_message).apply {
            text = dateText
        }

        // The day before calendarDate: the back arrow is enabled only while that day is under 7
        // whole days old, so moveToPrevDay would accept it.
        var minDate = Calendar.getInstance()
        minDate.time = calendarDate
        minDate.add(Calendar.DAY_OF_MONTH, -1)

        rootView.findViewById<ImageView>(R.id.iot_message_date_pre).apply {
            // This setting replaces the isEnabled = hasPermission value from updateViewState.
            // updateViewState calls updateDate before it writes hasPermission, and then combines
            // its permission flag with this range setting.
            isEnabled =
                ((Date().time - minDate.time.time) / (1000 * 3600 * 24)) < 7
        }

        // The day after calendarDate: the forward arrow is enabled when that day is not past now
        // plus one day, which is the test in moveToNextDay.
        var maxDate = Calendar.getInstance()
        maxDate.time = calendarDate
        maxDate.add(Calendar.DAY_OF_MONTH, 1)

        rootView.findViewById<ImageView>(R.id.iot_message_date_next).apply {
            val tmpDate = Calendar.getInstance()
            tmpDate.time = Date()
            tmpDate.add(Calendar.DAY_OF_MONTH, 1)
            isEnabled = !maxDate.time.after(tmpDate.time)
        }

        rootView.findViewById<TextView>(R.id.tv_calendar).apply {
            text = dateText
        }
    }

    /**
     * Changes only the stored index; the next onItemClick compares against it.
     */
    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Takes effect on the next bindMessages, through targetIndex and, on the first bind, the
     * adapter's selectedId.
     */
    fun updateSelectedMessageId(id: Long) {
        selectedMessageId = id
    }

    /**
     * The filter state lives in the icon's selected flag, not in a field.
     */
    val isFilterSelected: Boolean
        get() = rootView.findViewById<ImageView>(R.id.icon_filter).isSelected

    fun setFilterSelected(selected: Boolean) {
        rootView.findViewById<ImageView>(R.id.icon_filter).isSelected = selected
    }

    /**
     * When the panel becomes visible while the detect report is showing, nothing changes.
     * Otherwise back-to-live is hidden, and only GONE also clears the adapter selection; INVISIBLE
     * keeps it.
     */
    fun onPanelVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE &&
            rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report).visibility == View.VISIBLE
        ) {
            return
        }
        backToLive.visibility = View.GONE
        if (visibility == View.GONE) {
            adapter?.clearSelection()
        }
    }

    fun setBackToLiveVisible(visible: Boolean) {
        backToLive.isVisible = visible
    }

    fun setBackToLiveVisibility(visibility: Int) {
        backToLive.visibility = visibility
    }

    fun clearSelection() {
        adapter?.clearSelection()
    }

    /**
     * Marks the message as selected in the adapter and looks it up in messageList by id. If it is
     * found, the report or back-to-live is shown, the row is redrawn, and detail opens when
     * playing. For a null or unlisted message, a playing state goes to onPlayPrevious.
     * selectedPosition may end up as -1.
     */
    fun handlePlayStatus(info: UniAlarmMessageInfo?, isPlaying: Boolean) {
        if (info != null) {
            adapter?.selectedId = info.id
            val index = messageList.indexOfFirst {
                it.id == adapter?.selectedId
            }
            LogUtils.log("MessageBusViewHolder", "handleMessagePlayStatus,index == $index")
            selectedPosition = index
            if (index != -1) {
                val showDetectReport =
                    rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report)
                        .refreshDetectVisibility(info)
                // This hide listener forwards to reportListener, while the one set in onItemClick
                // shows back-to-live instead.
                if (showDetectReport) {
                    rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report).hideListener =
                        AlarmDetectReportLayout.OnHideListener {
                            onReportDismiss()
                        }
                    backToLive.isVisible = false
                } else {
                    backToLive.isVisible = true
                    rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report).isVisible =
                        false;
                }
                // Redraws only the matched row so that it shows the new selectedId.
                adapter?.notifyItemChanged(index)
                if (isPlaying) {
                    presenter.onOpenAlarmDetail(messageList[index], index, messageList)
                }
            } else {
                if (isPlaying) {
                    presenter.onPlayPrevious()
                }
            }
        } else {
            if (isPlaying) {
                presenter.onPlayPrevious()
            }
        }


    }

    fun hideRefreshTip() {
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip).isVisible = false
    }

    private fun onReportDismiss() {
        reportListener?.onHide()
    }

    /**
     * Closes any swiped rows and then reloads through onBackClick.
     */
    override fun onPullDownToRefresh(base: PullToRefreshBase<RecyclerView>?) {
        adapter?.closeAllItems()
        presenter.onBackClick()
    }

    /**
     * Closes swiped rows and hands the last bound message, or null when the list is empty, to
     * onShareAlarm.
     */
    override fun onPullUpToRefresh(base: PullToRefreshBase<RecyclerView>?) {
        adapter?.closeAllItems()
        presenter.onShareAlarm(if (messageList.isEmpty()) null else messageList.last())
    }

    /**
     * Replaces the list reference. An empty list shows the empty page, but a non-empty one does
     * not leave LoadSir states, which needs showContent. The edit icon is enabled and selected
     * only when there are messages.
     */
    fun bindMessages(
        messages: MutableList<UniAlarmMessageInfo>,
        deviceSn: String,
        channel: LCMediaChannel?
    ) {
        messageList = messages
        if (messages.isEmpty()) {
            showEmpty()
        }
        rootView.findViewById<ImageView>(R.id.icon_edit).isEnabled = !messageList.isEmpty()
        rootView.findViewById<ImageView>(R.id.icon_edit).isSelected = !messageList.isEmpty()
        // On the first bind the adapter is created and configured; the refresh mode is left
        // unchanged then.
        if (adapter == null) {
            adapter = PlayMessageListAdapter(messageList, deviceSn, channel)
            adapter?.selectedId = selectedMessageId
            adapter?.isSwipeEnabled = !inSelectMode
            adapter!!.setMode(Attributes.Mode.Single)
            recyclerView.adapter = adapter

            adapter?.itemActionListener = this
        } else {
            // On later binds, true from setMessages allows only pull-down and false allows both
            // directions.
            val isNeedHead = adapter!!.setMessages(messageList)
            rootView.findViewById<PullToRefreshRecyclerView>(R.id.recycler_view)
                .mode = if (isNeedHead) Mode.PULL_FROM_START else Mode.BOTH
        }
        targetIndex = messages.indexOfFirst { it.id == selectedMessageId }
        // Every bind ends with a device update and a full redraw, whichever branch ran.
        adapter!!.updateDeviceSn(deviceSn)
        adapter!!.notifyDataSetChanged()
    }

    fun showLoading() {
        loadService?.showCallback(MessageLoadingCallback::class.java)
    }

    fun showNoPermission() {
        loadService?.showCallback(MessageNoPermissionCallback::class.java)
    }

    fun showEmpty() {
        loadService?.showCallback(MessageEmptyCallback::class.java)
    }

    /**
     * If the adapter already holds a non-empty message list, the list stays and a toast is shown;
     * otherwise the error page replaces it.
     */
    fun showError() {
        if (adapter != null && adapter?.messages != null && adapter?.messages
                ?.isEmpty() != true
        ) {
            Toast.makeText(rootView.context, R.string.homepage_network_error, Toast.LENGTH_LONG)
                .show()
            return
        }
        loadService?.showCallback(MessageErrorCallback::class.java)
    }

    /**
     * Opens the detail before updating the report, and ignores a click on the row already stored
     * in selectedPosition.
     */
    override fun onItemClick(message: UniAlarmMessageInfo?, position: Int) {
        LogUtils.log("MessageBusViewHolder", "onMessageItemOnclick,position == $position")
        if (selectedPosition != position) {
            selectedPosition = position
            presenter.onOpenAlarmDetail(message, position, messageList)
            val openAlarmDetection =
                rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report)
                    .refreshDetectVisibility(message)
            // When the report opens, back-to-live is hidden and comes back through the hide
            // listener; otherwise the report is hidden.
            if (openAlarmDetection) {
                rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report).hideListener =
                    AlarmDetectReportLayout.OnHideListener {
                        showBackToLive()
                    }
                backToLive.isVisible = false
            } else {
                rootView.findViewById<AlarmDetectReportLayout>(R.id.alarm_detect_report).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Deletion is left to the presenter; removing the row on screen happens through updateItem.
     */
    override fun onItemDelete(message: UniAlarmMessageInfo?, position: Int) {
        presenter.onDeleteAlarm(message, position)
    }

    /**
     * Counts above 99 show as "99+", so 150 shows "99+" and 5 shows "5". The tip stays until it is
     * clicked or hideRefreshTip runs, for example from updateViewState.
     */
    fun showNewMessageTip(count: Int) {
        val usCount = if (count > 99) "99+" else "$count"
        rootView.findViewById<TextView>(R.id.tv_refresh_message_tip).apply {
            text = Utils.getApp().resources.getString(R.string.play_message_new_message_toast, usCount)
            isVisible = true
        }
    }

    /**
     * Rows are refreshed only when updateDeviceSn reports true; a null sn is ignored.
     */
    fun onDeviceChanged(sn: String?) {
        if (sn != null && adapter?.updateDeviceSn(sn) == true) {
            adapter?.refreshItems()
        }
    }

    override fun release() {
        super.release()
    }
}
