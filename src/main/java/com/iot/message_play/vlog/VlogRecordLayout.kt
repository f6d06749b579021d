/*
 * Shows a device's vlog recordings as a three-column grid with two modes: in normal mode a tap
 * opens playback, and in edit mode items are checked for download. setListData turns the
 * RecordInfo list into display items, keeps them in mRecordList and hands them to the adapter.
 * Item taps and checks come back through the BaseViewHolder listener, and button taps come through
 * onClick. The selection lives in the two parallel lists mChooseIds and mChooseRecords and in each
 * item's isChoosed flag, while the choose-all label text decides which way the next choose-all tap
 * goes. mAdapter is only assigned in onFinishInflate, and mediaChannel and baseFragmentActivity
 * are set from outside before downloads and permission prompts run.
 */
package com.iot.message_play.vlog

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.iot.message_play.R
import com.iot.message_play.bean.ClouldRecordNewInfo
import com.iot.message_play.plugin.adapter.CloudRecordEditAdapter
import com.iot.message_play.ui.holder.ClouldRecordEditContentHolder
import com.iot.message_play.utils.LocalDownloadUtils
import com.iot.message_play.utils.NoticeDialogHelper
import com.mm.android.playmodule.cache.RecordCache
import com.iot.message_play.utils.RecordFilterUtils
import com.lc.lib.dispatch.util.ActionHelper
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.TipDialog
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.roll.BaseViewHolder
import com.mm.android.mobilecommon.widget.roll.GridLayoutConfig
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.greenrobot.eventbus.EventBus

/**
 * Listens to its own adapter for item taps and checks, and to its header and footer views for
 * clicks.
 */
class VlogRecordLayout : RelativeLayout, BaseViewHolder.OnItemClickListener, View.OnClickListener {
    lateinit var mContext: Context
    private lateinit var mChooseAll: TextView
    private lateinit var mMidTitle: TextView
    private lateinit var mExit: ImageView
    private lateinit var mRvList: RecyclerView
    private lateinit var mDownloadBtn: TextView
    private lateinit var mTvTime: TextView
    private lateinit var mEdit: ImageView
    private lateinit var mBtnCombine: LinearLayout
    private lateinit var mErrorLayout: ConstraintLayout
    private lateinit var mNoVlogsTip: TextView

    private lateinit var mAdapter: CloudRecordEditAdapter

    /**
     * Stays null until setListData runs; scroll handling and selection code read item positions
     * from this list, which matches the adapter's positions because the adapter gets this same
     * list.
     */
    private var mRecordList: List<ClouldRecordNewInfo>? = null
    /**
     * Kept in step with mChooseRecords: every add or remove on one is mirrored on the other, and
     * both are cleared together.
     */
    private val mChooseIds = ArrayList<Long>()
    private val mChooseRecords = ArrayList<RecordInfo>()
    var mediaChannel: LCMediaChannel? = null
    var baseFragmentActivity: BaseFragmentActivity? = null
    private var mEventType: RecordInfo.RecordEventType? = null
    private var mDeviceSnCode: String = ""
    private var mChannelIndex: String = ""

    /**
     * Built on first use with whatever baseFragmentActivity holds at that moment, so the activity
     * must be set before the first permission check.
     */
    val mPermissionHelper: PermissionHelper by lazy {
        PermissionHelper(baseFragmentActivity)
    }

    /**
     * Passed to the download helper as the prompt for downloading over mobile data; it does
     * nothing while baseFragmentActivity is null.
     */
    private val mAlertConnectMobileDialog: () -> Unit = {
        baseFragmentActivity?.let {
            NoticeDialogHelper.showNoticeDialog(
                it,
                it.getString(R.string.mobile_common_download_manager_use_mobile_msg),
                R.string.common_download_continue,
                R.string.common_cancel,
                ContinueDownloadListener(),
                CancelDownloadListener()
            )
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so every instance inflates and binds its views
     * during construction.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LogUtils.info("LocalRecordLayout", "initView!!!")
        this.mContext = context
        // Inflating with this as the root attaches the layout's children straight to this
        // RelativeLayout, so the returned view is this layout itself.
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.iot_vlog_record_edit_list_layout, this)
        mChooseAll = view.findViewById(R.id.vlog_choose_all)
        mMidTitle = view.findViewById(R.id.vlog_mid_title)
        mExit = view.findViewById(R.id.iv_back)
        mRvList = view.findViewById(R.id.vlog_record_rvlist)
        mDownloadBtn = view.findViewById(R.id.vlog_record_edit_download_btn)
        mTvTime = view.findViewById(R.id.vlog_tv_time)
        mEdit = view.findViewById(R.id.vlog_record_edit)
        mBtnCombine = view.findViewById(R.id.vlog_record_edit_bottom_combine)
        mNoVlogsTip = view.findViewById(R.id.tv_no_vlog_tip)
        mErrorLayout = view.findViewById(R.id.vlog_query_failed)
        mChooseAll.setOnClickListener(this)
        mDownloadBtn.setOnClickListener(this)
        mEdit.setOnClickListener(this)
        mExit.setOnClickListener(this)
        mNoVlogsTip.setOnClickListener(this)
        mErrorLayout.setOnClickListener(this)
        resetToNormalState()
        // The edit button stays disabled until setListData delivers a non-empty list.
        ViewUtils2.setEnabledForViews(false, mEdit)
    }

    // Runs the callback directly only when the permission is granted and a callback is given
    private fun requestPermission(permission: String, callback: PermissionHelper.PermissionCallback?) {
        // When the permission is already granted but no callback is given, the code still falls
        // through to a permission request.
        if (mPermissionHelper.isPermissionGranted(permission) && callback != null) {
            callback.onGranted()
        } else {
            mPermissionHelper.requestPermissions(arrayOf(permission), callback)
        }
    }

    /**
     * Returns the header to normal mode: edit off, download disabled, back arrow shown and
     * choose-all hidden and reset to its select-all text.
     */
    private fun resetToNormalState() {
        mDownloadBtn.isEnabled = false
        mEdit.isSelected = false
        mChooseAll.visibility = GONE
        mExit.visibility = VISIBLE
        // mEdit.isSelected was cleared just above, so this always hides the bottom bar.
        mBtnCombine.visibility = if (mEdit.isSelected) VISIBLE else GONE
        mMidTitle.text = mContext.resources.getString(R.string.play_vlog_album)
        mChooseAll.text =
            mContext.resources.getString(R.string.play_module_common_title_select_all)
        // Edit visibility only changes when a channel is known; with mediaChannel null it keeps
        // its previous value.
        mediaChannel?.let {
            mEdit.visibility =
                if (!MediaPlayFuncSupportUtils.canDownloadLocalRecord(it)) {
                    GONE
                } else {
                    VISIBLE
                }
        }
    }

    /**
     * Used when a select-all is undone: it disables download and puts the title back to the album
     * name.
     */
    private fun resetDownloadState() {
        mDownloadBtn.isEnabled = false
        mMidTitle.text = mContext.resources.getString(R.string.play_vlog_album)
    }

    /**
     * Rebuilds the selection from scratch from the adapter's items. Entries without a recordInfo
     * are skipped, so a grid of 2 headers and 5 records gives 5 ids. The log prints the size from
     * before the clear.
     */
    private fun collectChooseAll() {
        LogUtils.info("VlogRecordLayout", "upDateChooseForAll,chooseList.size() == ${mChooseIds.size}")
        mChooseIds.clear()
        mChooseRecords.clear()
        mAdapter.items.forEach { item ->
            if (item.recordInfo != null) {
                mChooseIds.add(item.id)
                mChooseRecords.add(item.recordInfo)
            }
        }
    }

    /**
     * With 3 items chosen, the download button is enabled and the title is formatted with 3; with
     * 0 chosen, only the button is disabled and the title keeps its current text.
     */
    private fun updateSelectedCount() {
        LogUtils.info("VlogRecordLayout", "upDateSelected,chooseList.size() == ${mChooseIds.size}")
        val selectedCount = mChooseIds.size
        if (selectedCount > 0) {
            mDownloadBtn.isEnabled = true
            mMidTitle.text = mContext.resources.getString(
                R.string.video_title_choose_cloud_video_number, mChooseIds.size
            )
        } else {
            mDownloadBtn.isEnabled = false
        }
    }

    @Override
    override fun onItemClick(roll: BaseViewHolder<*, *>) {
        LogUtils.info("VlogRecordLayout", "onItemClick!!!")
        // Records play only outside edit mode; in edit mode the tap does nothing beyond setting
        // the holder's check flag.
        val viewHolder = roll as ClouldRecordEditContentHolder
        viewHolder.checkEnabled = mEdit.isSelected
        if (!mEdit.isSelected) {
            val fileId = ProviderRouter.getLcIoTMediaProvider().getRecordFileName(
                viewHolder.data.recordInfo.deviceSnCode,
                viewHolder.data.recordInfo.channelIndex,
                viewHolder.data.recordInfo.pid
            )
            // Builds the flat playback list from every entry that carries a recordInfo and stores
            // it in RecordCache, so the player can move between records. pos becomes the index of
            // the tapped record, found by a case-insensitive recordId match: for ids [a, b, c] and
            // a tap on b, pos is 1. If nothing matches, pos ends at items.size.
            var pos = 0
            val items = ArrayList<RecordInfo>()
            mRecordList?.forEach {
                if (it.recordInfo != null) {
                    items.add(it.recordInfo)
                }
            }
            RecordCache.getInstance().records = items
            for (item in items) {
                if (viewHolder.data.recordInfo.recordId.equals(item.recordId, true)) {
                    break
                }
                pos += 1
            }
            ProviderRouter.getLcIoTMediaProvider()
                .gotoRecordPlay(fileId, viewHolder.data.recordInfo, pos)
        }
    }

    @Override
    override fun onItemChecked(roll: BaseViewHolder<*, *>, isSelect: Boolean) {
        LogUtils.info("VlogRecordLayout", "onItemSelect,added,id == $id ,isSelect == $isSelect")
        // Checks are ignored outside edit mode. A removal deletes the first equal entry from each
        // list.
        if (mEdit.isSelected) {
            val viewHolder = roll as ClouldRecordEditContentHolder
            val record = viewHolder.data as ClouldRecordNewInfo
            val id = record.id
            if (isSelect) {
                record.isChoosed = true
                mChooseIds.add(id)
                mChooseRecords.add(record.recordInfo)
            } else {
                record.isChoosed = false
                mChooseIds.remove(id)
                mChooseRecords.remove(record.recordInfo)
            }
            updateSelectedCount()
            var recordNum = 0
            // Counts the items with viewType 1 and compares that count with the selection size to
            // pick the choose-all label. With 4 such items and 4 chosen, the label switches to
            // cancel-select-all.
            for (item in mRecordList!!) {
                if (item.viewType == 1) {
                    recordNum++
                }
            }
            if (recordNum == mChooseIds.size) {
                mChooseAll.text = mContext.resources.getString(
                    R.string.play_module_common_title_cancel_select_all
                )
            } else {
                mChooseAll.text =
                    mContext.resources.getString(R.string.play_module_common_title_select_all)
            }
        }
    }

    /**
     * The list must hold at least one element, since list[0] throws on an empty list; the device,
     * event type and channel are all taken from that first record.
     */
    fun setListData(list: List<RecordInfo>) {
        LogUtils.info("VlogRecordLayout", "getListData_after_process ,list.size() == ${list.size}")
        mDeviceSnCode = list[0].deviceSnCode
        mEventType = list[0].eventType
        mChannelIndex = list[0].channelIndex
        // This flag on RecordFilterUtils is set before buildCloudRecordItems runs, so the build
        // already uses date-only headers.
        RecordFilterUtils.showDateOnly = true
        mRecordList = RecordFilterUtils.buildCloudRecordItems(list, true)
        // New items start unchecked and not editable; the edit button is enabled only when at
        // least one item was built.
        if (!mRecordList.isNullOrEmpty()) {
            for (item in mRecordList!!) {
                item.isChoosed = false
                item.isCanEdit = false
            }
            ViewUtils2.setEnabledForViews(true, mEdit)
        }
        mAdapter.setItems(mRecordList)
    }

    /**
     * Flips between the two modes. Leaving edit mode clears every item flag and both selection
     * lists, while entering it only marks items editable. setEditable runs before setItems, so the
     * rebind shows the new mode.
     */
    fun toggleEditMode() {
        mEdit.isSelected = !mEdit.isSelected
        mBtnCombine.visibility = if (mEdit.isSelected) VISIBLE else GONE
        mExit.visibility = if (!mEdit.isSelected) VISIBLE else GONE
        mChooseAll.visibility = if (mEdit.isSelected) VISIBLE else GONE
        if (!mEdit.isSelected) {
            resetToNormalState()
            if (!mRecordList.isNullOrEmpty()) {
                for (item in mRecordList!!) {
                    item.isChoosed = false
                    item.isCanEdit = false
                }
            }
            mAdapter.setEditable(false)
            mAdapter.setItems(mRecordList)
            mChooseIds.clear()
            mChooseRecords.clear()
        } else {
            if (!mRecordList.isNullOrEmpty()) {
                for (item in mRecordList!!) {
                    item.isCanEdit = true
                }
            }
            mAdapter.setEditable(true)
            mAdapter.setItems(mRecordList)
        }
    }

    /**
     * Every attach returns to normal mode and disables edit, so a list set before attach leaves
     * the edit button disabled until setListData runs again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resetToNormalState()
        ViewUtils2.setEnabledForViews(false, mEdit)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vlog_choose_all -> {
                // The current label text serves as the toggle state: if it still reads select-all,
                // this tap selects everything, otherwise it clears the selection.
                if (mChooseAll.text == mContext.resources.getString(R.string.play_module_common_title_select_all)) {
                    mChooseAll.text =
                        mContext.resources.getString(R.string.play_module_common_title_cancel_select_all)
                    if (!mRecordList.isNullOrEmpty()) {
                        for (item in mRecordList!!) {
                            // Header entries get isChoosed too, but collectChooseAll below only
                            // picks entries that have a recordInfo.
                            item.isChoosed = true
                        }
                    }
                    mAdapter.setItems(mRecordList)
                    // collectChooseAll must run before updateSelectedCount, because the count and
                    // title come from the rebuilt mChooseIds.
                    collectChooseAll()
                    updateSelectedCount()
                } else {
                    resetDownloadState()
                    mChooseAll.text =
                        mContext.resources.getString(R.string.play_module_common_title_select_all)
                    if (!mRecordList.isNullOrEmpty()) {
                        for (item in mRecordList!!) {
                            item.isChoosed = false
                        }
                    }
                    mAdapter.setItems(mRecordList)
                    mChooseIds.clear()
                    mChooseRecords.clear()
                }
            }

            R.id.vlog_record_edit -> {
                toggleEditMode()
            }

            R.id.iv_back -> {
                baseFragmentActivity?.finish()
            }

            R.id.tv_no_vlog_tip -> {
                ActionHelper.doAction(
                    baseFragmentActivity,
                    ProviderRouter.getWebViewUrlProvider().getChannelId() // the provider answers the vlog help page URL here
                )
            }

            R.id.vlog_record_edit_download_btn -> {
                // Downloads run only once storage write permission is held; otherwise the code
                // only asks for permission, and this tap starts no download.
                if (mPermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    baseFragmentActivity?.let {
                        // mediaChannel!! throws if no channel was assigned. When the download
                        // ends, dismissAction calls toggleEditMode, which relies on edit mode
                        // still being on so the flip returns to normal mode and clears the
                        // selection.
                        LocalDownloadUtils.doDownloadAction(
                            it, mediaChannel!!, mChooseRecords, mAlertConnectMobileDialog,
                            loadAction = {
                                baseFragmentActivity?.showLoading4()
                            },
                            dismissAction = {
                                toggleEditMode()
                                baseFragmentActivity?.dismissProgressDialog()
                            }
                        )
                    }
                } else {
                    requestPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        WriteStoragePermissionCallback()
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Drops the pooled views, the adapter's items and the selection, and unregisters from EventBus
     * only when registered, since unregistering an unregistered subscriber is not needed here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.info("LocalRecordLayout", "onDetachedFromWindow")
        mRvList.recycledViewPool.clear()
        // clearItems is skipped when the adapter never received a list.
        if (mAdapter.items != null) mAdapter.clearItems()
        mChooseIds.clear()
        mChooseRecords.clear()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * mAdapter is first created here, so setListData, toggleEditMode and the click handlers all
     * need this to have run before they are called.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LogUtils.info("VlogRecordLayout", "onFinishInflate")
        mAdapter = CloudRecordEditAdapter(mContext)
        mAdapter.setItemClickListener(this)
        mAdapter.setEditable(false)
        // Lets the shared pool keep up to 20 scrapped views of view type 1.
        mRvList.recycledViewPool.setMaxRecycledViews(1, 20)

        // The builder places the adapter in a three-column grid; the scroll listener below reads
        // positions from that same layout manager.
        val roll = GridLayoutConfig.GridLayoutConfigBuilder(mContext)
            .setAdapter(mAdapter)
            .setLayoutManager(null)
            .setSpanCount(3)
            .build()
        mRvList.layoutManager = roll.getLayoutManager()
        mRvList.adapter = mAdapter
        mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtils.debug("VlogRecordLayout", "dy: $dy")
                val mFirstVisibleItem = roll.getLayoutManager().findFirstVisibleItemPosition()
                // The floating time label is hidden while position 0 is the first visible item,
                // and also when no item is visible and the position is -1.
                if (mFirstVisibleItem > 0) {
                    mTvTime.visibility = VISIBLE
                } else {
                    mTvTime.visibility = GONE
                }

                // Show the time scope of the first visible item in the floating time label
                mRecordList?.let {
                    // The text is updated only when the first visible entry has viewType 1; for
                    // other entries the label keeps the last time scope it showed.
                    if ((mFirstVisibleItem >= 0) && (it[mFirstVisibleItem].viewType == 1)) {
                        mTvTime.text = mRecordList!![mFirstVisibleItem].timeScope
                    }
                }
            }
        })
    }

    class ContinueDownloadListener : TipDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: TipDialog, which: Int, isCheck: Boolean) {
        }
    }

    class CancelDownloadListener : TipDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: TipDialog, which: Int, isCheck: Boolean) {
        }
    }

    class WriteStoragePermissionCallback : BaseListener() {
        override fun onGranted() {
        }
    }

    companion object
}
