/*
 * Shows a three-column grid of records the user can pick for local download, and keeps the
 * selection in step with the counter title, the select-all toggle and the download button.
 * setListData turns RecordInfo items into ClouldRecordNewInfo entries and clears the selection.
 * Item checks and the select-all toggle then keep two parallel lists, one of chosen ids and one of
 * chosen RecordInfo objects. The download button checks write-storage permission through
 * baseFragmentPlugin and passes the chosen RecordInfo list to LocalDownloadUtils. TaskHandle
 * events from EventBus mark matching entries as downloaded on the UI thread.
 */
package com.iot.message_play.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.iot.message_play.R
import com.iot.message_play.bean.ClouldRecordNewInfo
import com.iot.message_play.plugin.adapter.CloudRecordEditAdapter
import com.iot.message_play.ui.holder.ClouldRecordEditContentHolder
import com.iot.message_play.utils.LocalDownloadUtils
import com.iot.message_play.utils.NoticeDialogHelper
import com.iot.message_play.utils.RecordFilterUtils
import com.lc.lib.http.bean.IotManager
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.dialog.TipDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.roll.GridLayoutConfig
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.download.wrapper.TaskHandle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 录像下载布局
 * @param context Context 上下文
 */
class LocalRecordLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs), BaseViewHolder.OnItemClickListener, View.OnClickListener {

    /**
     * Set in initView during construction, so it is ready before onFinishInflate builds the
     * adapter with it.
     */
    lateinit var mContext: Context
    private lateinit var mChooseAll: TextView
    private lateinit var mMidTitle: TextView
    private lateinit var mExitButton: ImageView
    private lateinit var mRvList: RecyclerView
    private lateinit var mDownloadBtn: TextView
    private lateinit var mAdapter: CloudRecordEditAdapter
    /**
     * The same list object is given to the adapter. Select-all and download events change its
     * entries in place and then pass it to setItems again. It stays null until setListData runs.
     */
    private var mRecordList: List<ClouldRecordNewInfo>? = null
    var fragment: Fragment? = null
    var mediaChannel: LCMediaChannel? = null
    var baseFragmentPlugin: BasePlayPlugin<*, *>? = null
    var refreshListener: RefreshListener? = null
    /**
     * This field, deviceSn and channelIndex are written only in setListData, from the first record
     * of the list.
     */
    private var eventType: RecordInfo.RecordEventType? = null
    private var deviceSn = ""
    private val iotManager = IotManager()
    private var channelIndex: String = ""

    /**
     *  已选择的录像数据id集合
     */
    private val chooseList = ArrayList<Long>()

    /**
     *  已选择的录像数据集合
     */
    private val chooseListInfo = ArrayList<RecordInfo>()

    init {
        initView(context)
    }

    /**
     * Evaluates to null when fragment is null. Otherwise it shows the mobile-data notice only when
     * the fragment has an activity and is added.
     */
    private val alertConnectMobileDialog: () -> Unit? = block@{
        return@block fragment?.let {
            if (it.activity != null && checkFragmentAdded()) {
                NoticeDialogHelper.showNoticeDialog(
                        it.requireActivity(),
                        it.getString(R.string.mobile_common_download_manager_use_mobile_msg),
                        R.string.common_download_continue, R.string.common_cancel,
                        ContinueDownloadClickListener(), CancelDownloadClickListener())
            }
        }
    }

    private class ContinueDownloadClickListener : TipDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: TipDialog, button: Int, check: Boolean) {

        }
    }

    private class CancelDownloadClickListener : TipDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: TipDialog, button: Int, check: Boolean) {

        }
    }

    /**
     * Inflates the layout with this view as parent, binds the widgets, wires the two clicks and
     * sets the empty-selection UI. The isRegistered guard is needed because EventBus throws when a
     * subscriber registers twice.
     */
    private fun initView(context: Context) {
        LogUtils.log(TAG, "initView!!!")
        mContext = context
        val view: View =
            LayoutInflater.from(getContext()).inflate(R.layout.lc_message_play_local_record_edit_list_layout, this)
        mChooseAll = view.findViewById<View>(R.id.local_choose_all) as TextView
        mMidTitle = view.findViewById<View>(R.id.local_mid_title) as TextView
        mExitButton = view.findViewById<View>(R.id.local_record_exit) as ImageView
        mRvList = view.findViewById<View>(R.id.local_record_rvlist) as RecyclerView
        mDownloadBtn = view.findViewById<View>(R.id.local_record_edit_download_btn) as TextView
        mChooseAll.setOnClickListener(this)
        mDownloadBtn.setOnClickListener(this)
        resetSelectionUi()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * True only when fragment is non-null and currently added.
     */
    private fun checkFragmentAdded(): Boolean {
        return fragment?.takeIf { it.isAdded } != null
    }

    /**
     * Resets only the widgets: select-all label, disabled button and a count of 0. Callers clear
     * chooseList and chooseListInfo themselves when needed.
     */
    private fun resetSelectionUi() {
        mDownloadBtn.setEnabled(false)
        mChooseAll.setText(mContext.getString(R.string.play_module_common_title_select_all))
        mMidTitle.setText(mContext.resources.getString(R.string.video_title_choose_cloud_video_number, 0))
    }

    /**
     * Replaces the selection with every adapter item that has a non-null RecordInfo, whatever its
     * chosen flag. Every adapter item must be a ClouldRecordNewInfo, or the cast throws.
     */
    private fun rebuildSelection() {
        LogUtils.log(TAG, "upDateChooseForAll,chooseList.size() == " + chooseList.size)
        chooseList.clear()
        chooseListInfo.clear()
        mAdapter.items.forEach { part ->
            val contentInfo = part as ClouldRecordNewInfo
            if (contentInfo.getRecordInfo() != null) {
                chooseList.add(contentInfo.getId())
                chooseListInfo.add(contentInfo.getRecordInfo())
            }
        }
    }

    /**
     * Enables download only when at least one id is chosen. For example, two chosen ids enable the
     * button and format the title with 2, while none disables it and shows 0.
     */
    private fun updateSelectedUi() {
        LogUtils.log(TAG, "upDateSelected,chooseList.size() == " + chooseList.size)
        when {
            chooseList.size > 0 -> {
                mDownloadBtn.setEnabled(true)
                mMidTitle.setText(
                    mContext.resources.getString(
                        R.string.video_title_choose_cloud_video_number,
                        chooseList.size
                    )
                )
            }
            else -> {
                mDownloadBtn.setEnabled(false)
                mMidTitle.setText(mContext.resources.getString(R.string.video_title_choose_cloud_video_number, 0))
            }
        }
    }

    override fun onItemClick(holder: BaseViewHolder<*, *>) {
        LogUtils.log(TAG, "onItemClick!!!")
    }

    /**
     * Keeps the item's chosen flag, chooseList and chooseListInfo in step for one checked or
     * unchecked holder, then refreshes the counter and the toggle label. It requires setListData
     * to have run, because mRecordList is force-unwrapped.
     */
    override fun onItemChecked(holder: BaseViewHolder<*, *>, isSelect: Boolean) {
        LogUtils.log(TAG, "onItemSelect,added,id == ${this.id} ,isSelect == $isSelect")
        val viewHolder = holder as ClouldRecordEditContentHolder
        val id = (viewHolder.getData() as ClouldRecordNewInfo).getId()
        if (isSelect) {
            (viewHolder.getData() as ClouldRecordNewInfo).setChoosed(true)
            chooseList.add(id)
            chooseListInfo.add((viewHolder.getData() as ClouldRecordNewInfo).getRecordInfo())
        } else {
            (viewHolder.getData() as ClouldRecordNewInfo).setChoosed(false)
            chooseList.remove(id)
            chooseListInfo.remove((viewHolder.getData() as ClouldRecordNewInfo).getRecordInfo())
        }
        updateSelectedUi()
        // Only entries with view type 1 are counted. With five entries, three of type 1 and three
        // chosen ids, the toggle reads cancel-select-all; with two chosen it reads select-all.
        var contentCount = 0
        mRecordList!!.forEach {
            if (it.getViewType() == 1) {
                contentCount += 1
            }
        }
        if (contentCount == chooseList.size) {
            mChooseAll.text = mContext.resources.getString(R.string.play_module_common_title_cancel_select_all)
        } else {
            mChooseAll.text = mContext.resources.getString(R.string.play_module_common_title_select_all)
        }
    }

    /**
     * 设置查询回来的录像数据集合
     */
    fun setListData(list: List<RecordInfo>) {
        LogUtils.log(TAG, "getListData_after_process ,list.size() == " + list.size)
        // The list must be non-empty, because the device serial, event type and channel index are
        // read from list[0] only.
        deviceSn = list[0].deviceSnCode
        eventType = list[0].eventType
        channelIndex = list[0].channelIndex
        mRecordList = RecordFilterUtils.buildRecordItems(list, true)
        mAdapter.setItems(mRecordList)
        // A new list replaces the old data, and the current selection is cleared with it.
        chooseList.clear()
        chooseListInfo.clear()
        resetSelectionUi()
        refreshListener?.onDataChanged()
    }

    /**
     * Registers again after detach, because onDetachedFromWindow unregisters.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        resetSelectionUi()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.local_choose_all -> {
                // The toggle's label text decides the mode. Select-all sets every entry's flag and
                // rebuilds the selection from the adapter, while the other branch clears flags and
                // both lists.
                if (mChooseAll.text == mContext.resources.getString(R.string.play_module_common_title_select_all)) {
                    mChooseAll.text =
                        mContext.resources.getString(R.string.play_module_common_title_cancel_select_all)
                    mRecordList?.takeIf { it.isNotEmpty() }?.forEach { contentInfo ->
                        contentInfo.setChoosed(true)
                    }
                    mAdapter.setItems(mRecordList)
                    // Entries without RecordInfo get their flag set but are not added, so the
                    // count can be lower than the number of flagged entries.
                    rebuildSelection()
                    updateSelectedUi()
                } else {
                    resetSelectionUi()
                    mRecordList?.takeIf { it.isNotEmpty() }?.forEach { contentInfo ->
                        contentInfo.setChoosed(false)
                    }
                    mAdapter.setItems(mRecordList)
                    chooseList.clear()
                    chooseListInfo.clear()
                }
            }
            R.id.local_record_edit_download_btn -> {
                baseFragmentPlugin?.let {
                    // The download only goes ahead when the plugin reports WRITE_EXTERNAL_STORAGE
                    // as granted. Otherwise the permission is requested. Nothing happens when
                    // baseFragmentPlugin is null.
                    if (baseFragmentPlugin!!.getPermissionHelper().isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        fragment?.takeIf { it.activity != null }?.let {
                            // Passes the chosen RecordInfo list and three callbacks, which in
                            // order show the mobile-data notice, call onRefresh and call
                            // onDataChanged. mediaChannel must be non-null here, because it is
                            // force-unwrapped.
                            LocalDownloadUtils.doDownloadAction(it.requireActivity(),
                                mediaChannel!!,
                                chooseListInfo,
                                { alertConnectMobileDialog() },
                                { refreshListener?.onRefresh() },
                                { refreshListener?.onDataChanged() })
                        }
                    } else {
                        baseFragmentPlugin!!.requestPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            WriteStoragePermissionCallback()
                        )
                    }
                }
            }
        }
    }

    private class WriteStoragePermissionCallback : BaseListener() {
        override fun onGranted() {

        }
    }

    /**
     * Drops recycled views, adapter items, the selection and the EventBus subscription.
     * mRecordList keeps its entries.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.log(TAG, "onDetachedFromWindow")
        mRvList.recycledViewPool.clear()
        mAdapter.clearItems()
        chooseList.clear()
        chooseListInfo.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The adapter is created here, not in the constructor. This view must therefore be inflated
     * from XML so that this runs before setListData, clicks or events touch mAdapter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LogUtils.log(TAG, "onFinishInflate")
        mAdapter = CloudRecordEditAdapter(mContext)
        mAdapter.setItemClickListener(this)
        // Keeps up to 20 spare views of view type 1, the type counted as content in onItemChecked.
        mRvList.recycledViewPool
            .setMaxRecycledViews(1, 20)
        val config: GridLayoutConfig = GridLayoutConfig.GridLayoutConfigBuilder(mContext).setAdapter(mAdapter)
            .setLayoutManager(null).setSpanCount(3).build()
        val layoutManager = config.getLayoutManager()
        mRvList.setLayoutManager(layoutManager)
        mRvList.setAdapter(mAdapter)
    }

    /**
     * BACKGROUND mode may deliver off the main thread, so widget and list updates are posted to
     * the UI thread below.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onRecordDownloadState(event: TaskHandle) {
        // Skips the event when the fragment has no activity or no list has been set.
        fragment?.takeIf { it.activity != null }?.also {
            mRecordList?.takeIf { it.isNotEmpty() }?.let {
                fragment?.requireActivity()?.runOnUiThread caller@{
                    val mRecordId = event.getTask().getRecordId()
                    // Every entry whose record id equals the task's id is marked, so duplicates
                    // are all updated before the adapter is refreshed.
                    mRecordList!!.forEach { info ->
                        if (TextUtils.equals(mRecordId, info.getRecordId())) {
                            info.setmIsPublicRecordDownLoaded(true)
                        }
                    }
                    mAdapter.setItems(mRecordList)
                }
            }
        }
    }

    companion object {
        private const val TAG = "LocalRecordLayout"
    }

    /**
     * onDataChanged is called after setListData and passed to the download action. onRefresh is
     * passed only to the download action.
     */
    interface RefreshListener {
        fun onRefresh()

        fun onDataChanged()
    }
}
