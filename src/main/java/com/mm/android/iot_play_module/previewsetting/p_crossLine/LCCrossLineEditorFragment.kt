/*
 * Runs a full-screen landscape editor for tripwire lines drawn over a device channel's live video.
 * It loads the saved lines, lets the user add, delete, clear, rename and re-aim them, then saves
 * them back. initData builds the live source from the arguments, and onActivityCreated asks
 * previewSettingModel for the stored lines. uiHandler keeps that result in saasCrossLine and
 * grayBorderRect, and opsCrossLine(LoadSaasCrossLineSuccess) turns it into CrossLineView children,
 * but only once the player reports "PLAYING"; LivePlayListener.onPlayStopped runs the same step
 * again, so the lines appear after both the data and the stream are ready. Shared state ties the
 * methods together: crossLineViewList positions must match each view's lineIndex,
 * curFocusLineIndex selects the line (-1 for none), and opsKeyStatus decides what the top-right
 * button does. Three first-use guides sit on top of the editor, each hidden for good once a
 * DataStore flag is stored.
 */
package com.mm.android.iot_play_module.previewsetting.p_crossLine

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.lc.device.manager.BasicInfoCacheManager
import com.lc.device.model.BasicDeviceInfo
import com.lc.media.components.live.LCLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.LCSingleLiveAdapter
import com.mm.android.iot_play_module.entity.CrossLineSettings
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.utils.ControlCallback
import com.mm.android.mobilecommon.base.BaseHandler
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.device.DHDevice
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.EmojiInputFilter
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CrossLine.CrossLineView
import com.mm.android.mobilecommon.widget.textview.CommStyleTextView
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.helper.ErrorCodeMapper
import com.mm.base.play_commponent.report.LiveObserverBase
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.SourceBuilder
import app.ellalia.EllaLiaManager
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Besides the play base class, it serves as the password dialog's callback, so
 * VideoEncryptInputDialog reports back through onPasswordConfirm and cancel. Every button below is
 * wired with setOnClickListener(this), so all taps end up in the single onClick dispatcher.
 */
class LCCrossLineEditorFragment : BasePlayFragment(), VideoEncryptInputDialog.DialogCallback {

    //页面顶部文本操作按钮
    private lateinit var titleLayout: FrameLayout
    /**
     * Hidden while a line is being added or edited (AddCrossLine, EditCrossLine) and shown again
     * in SetEditCrossLine, so the user cannot leave halfway through a line.
     */
    private lateinit var btnLeftBack: TextView //返回、取消

    /**
     * The label reads Next in AddCrossLine, Complete in EditCrossLine and Save in
     * SetEditCrossLine. onClick picks the action from opsKeyStatus, not from this text, so the
     * label and state must be changed together.
     */
    private lateinit var btnRightText: CommStyleTextView //保存、下一步、编辑完成

    //视频布局
    private lateinit var videoContainLayout: ViewGroup
    /**
     * Parent for every CrossLineView in crossLineViewList, and also for the temporary
     * editCrossLineView while one line is being edited.
     */
    private lateinit var lineContainLayout: ViewGroup //绊线布局

    //绊线操作区域布局
    private lateinit var lineEditLayout:ViewGroup
    private lateinit var consoleLayout: LinearLayout
    private lateinit var btnAddLine: ImageView
    private lateinit var btnSubtractLine: ImageView
    private lateinit var btnClearLine: ImageView
    private lateinit var btnSettingLine: ImageView

    //绊线配置区域布局
    private lateinit var btnClearEdit: ImageView
    private lateinit var etLineName: EditText
    private lateinit var checkCrossAToBLayout: LinearLayout
    private lateinit var ivCheckCrossAToB: ImageView
    private lateinit var checkCrossBAToALayout: LinearLayout
    private lateinit var ivCheckCrossBToA: ImageView
    private lateinit var checkCrossBothLayout: LinearLayout
    private lateinit var ivCheckCrossBoth: ImageView

    //绊线绘制引导
    private lateinit var lineGuideLayout: LinearLayout
    private lateinit var ivLineGuide: ImageView
    private lateinit var btnLineGuideRead: TextView
    private lateinit var addBtnLineGuideLayout: LinearLayout
    private lateinit var btnAddBtnLineGuideRead: TextView

    //绊线加载引导
    private lateinit var addLineGuideLayout: LinearLayout
    private lateinit var ivAddLineGuide: ImageView
    private lateinit var btnAddLineGuideRead: TextView

    //绘制绊线引导图片数组
    private var lineGuideImages: IntArray? = null

    //绊线加载引导图片数组
    private var addLineGuideImages: IntArray? = null

    private var device: DHDevice? = null
    private var channel: DHChannel? = null
    private var mediaChannel: LCMediaChannel? = null
    /**
     * Direction chosen in the edit panel. It is set on entering EditCrossLine, changed by the
     * three check rows in onClick, and pushed into editCrossLineView.
     */
    private var crossType: CrossLineView.CrossType? = null
    /**
     * Enlarged copy of the focused line shown beside the edit panel. SetEditCrossLine copies its
     * name and crossType back into the list entry and then removes it from lineContainLayout.
     */
    private var editCrossLineView: CrossLineView? = null
    /**
     * Border taken from the loaded settings' ruleIndexes and passed to every new CrossLineView
     * through setSaasGrayBorder; it stays null unless exactly four values arrived.
     */
    private var grayBorderRect: Rect? = null
    /**
     * Set by any add, delete, clear, drag, rename or direction change. It re-enables Save in
     * several states and makes checkCanExit ask before leaving.
     */
    private var modified: Boolean = false //是否已修改
    /**
     * Built in initData. While it is null, playLiveSource does nothing, so no stream is started.
     */
    private var liveSource: LCLiveSource? = null

    private val isRTL by lazy {
        ViewUtils2.isRtl(context)
    }

    private val previewSettingModel by lazy(PreviewSettingModelInitializer)

    /**
     * Positions must equal each view's lineIndex: add inserts at lineIndex == size,
     * getFocusedCrossLineView reads by curFocusLineIndex, and SubtractCrossLine renumbers after a
     * removal.
     */
    private val crossLineViewList by lazy(CrossLineViewListInitializer)

    /**
     * Only AddCrossLine, EditCrossLine, SubtractCrossLine, ClearCrossLine, SetEditCrossLine and
     * LoadSaasCrossLineFailed store themselves here. The cover, load-success, reload and None
     * steps read it but leave it unchanged.
     */
    private var opsKeyStatus: OpsStatus = OpsStatus.ShowPlayCover //KEY操作绊线状态

    /**
     * Written by most opsLineGuide branches. In the shown code it is read only by the log lines in
     * opsLineGuide and stopGuideAnim.
     */
    private var curShowGuideType: OpsGuide = OpsGuide.None //KEY当前绊线引导状态

    /**
     * One counter shared by both guide animations; cancelGuideLoop resets it to 0 so each new loop
     * starts at the first frame.
     */
    private var loopIndex: Int = 0 //引导动画当前帧索引

    private var loopDisposable: Disposable? = null //绘制绊线引导回环任务

    /**
     * Used only for the 200 ms postDelayed steps that resize the video and swap line views when
     * entering or leaving edit mode.
     */
    private val handler by lazy(HandlerInitializer)

    /**
     * Index into crossLineViewList of the selected line; -1 means none, and hasFocusedLineIndex
     * tests it against 0.
     */
    private var curFocusLineIndex = -1 //当前获取到焦点的线索引
    /**
     * Pending result from the line query. It is cleared once its views are built, so a second
     * LoadSaasCrossLineSuccess call does not add the same lines twice.
     */
    private var saasCrossLine: CrossLineSettings? = null   //云端返回的绊线数据

    private val mModel by lazy(ModelInitializer)

    /**
     * Created on first use, which is createView in bindView. The cover adapter and the play
     * listener are attached once, at creation.
     */
    private val livePlugin: LCLivePlugin by lazy {
        LCLivePlugin(requireContext()).apply {
            this.setCoverViewAdapter(liveAdapter)
            this.addObserver(LivePlayListener())
        }
    }

    private val liveAdapter by lazy {
        LCSingleLiveAdapter(LiveWindowCallback())
    }

    @SuppressLint("HandlerLeak")
    private val saveCrossLineHandler = object : BaseHandler() {
        override fun onMessage(msg: Message) {
            dismissProgress()
            LogUtils.debug("getCrossLineHandler-msg.what: ${msg.what}")
            if (msg.what == 1) {
                // With what == 1, obj is expected to hold a Boolean; another type would make this
                // cast throw.
                val ret = msg.obj as Boolean
                LogUtils.debug("getCrossLineHandler-ret: $ret")
                if (ret) {
                    activity?.let {
                        Toast.makeText(it, R.string.device_manager_save_success, Toast.LENGTH_LONG)
                            .show()
                    }
                    finishActivity()
                    return
                }
            }
            activity?.let {
                Toast.makeText(it, R.string.device_manager_save_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private val uiHandler: BaseHandler = object : BaseHandler() {
        override fun onMessage(msg: Message) {
            dismissProgress()
            LogUtils.debug("getCrossLineHandler-msg.what: ${msg.what}")
            if (msg.what == 1) {   //加载绊线
                saasCrossLine = msg.obj as CrossLineSettings
                // ruleIndexes map as left=[2], top=[0], right=[3], bottom=[1]. For example [10,
                // 90, 5, 95] becomes Rect(5, 10, 95, 90). Any other size leaves no border.
                grayBorderRect = if (saasCrossLine!!.ruleIndexes.size == 4) {
                    Rect(
                        saasCrossLine!!.ruleIndexes[2],
                        saasCrossLine!!.ruleIndexes[0],
                        saasCrossLine!!.ruleIndexes[3],
                        saasCrossLine!!.ruleIndexes[1]
                    )
                } else null
                // The views are built only if playback is already running; otherwise saasCrossLine
                // stays set for the onPlayStopped path.
                opsCrossLine(OpsStatus.LoadSaasCrossLineSuccess)
                return
            }
            activity?.let {
                Toast.makeText(it, R.string.device_manager_load_failed, Toast.LENGTH_LONG)
                    .show()
            }
            opsCrossLine(OpsStatus.LoadSaasCrossLineFailed)
        }
    }

    /**
     * Drives three first-use guides: line drawing, the add button and the newly added line. Each
     * Inspect step returns at once if its DataStore flag is set; otherwise it shows the overlay
     * and disables buttons behind it. Each SetRead step stores the flag, hides the overlay and
     * restores the buttons from modified, the line list and the focus.
     */
    private fun opsLineGuide(opsGuide: OpsGuide) {
        LogUtils.debug("opsLineGuide - opsGuide: $opsGuide curShowGuideType: $curShowGuideType")
        when (opsGuide) {
            OpsGuide.InspectLineGuide -> {
                curShowGuideType = OpsGuide.InspectLineGuide
                // True means the flag was stored earlier, so the guide was already dismissed and
                // is skipped.
                val isLineGuideReadable = isGuideReadable(LINE_GUIDE_KEY)
                LogUtils.debug("opsLineGuide - isLineGuideReadable: $isLineGuideReadable")
                if (isLineGuideReadable) {
                    return
                }
                curShowGuideType = OpsGuide.ShowLineGuide
                lineGuideLayout.visibility = View.VISIBLE
                ivLineGuide.visibility = View.VISIBLE
                // The first frame is shown right away, so the guide stays visible as a still image
                // when canPlayGuideAnim refuses the animation.
                ivLineGuide.setImageResource(R.drawable.lineguide0001)
                if (canPlayGuideAnim()) {
                    startLoopGuideAnim(LoopGuideImgType.LineGuide, 300)
                }
                // Blocks every action while the guide covers the screen; the SetLineGuideRead
                // branch below undoes this.
                btnRightText.isEnabled = false
                btnAddLine.isEnabled = false
                btnSubtractLine.isEnabled = false
                btnClearLine.isEnabled = false
                btnSettingLine.isEnabled = false
            }
            OpsGuide.SetLineGuideRead -> {
                curShowGuideType = OpsGuide.SetLineGuideRead
                cancelGuideLoop()
                lineGuideLayout.visibility = View.GONE
                setGuideRead(LINE_GUIDE_KEY, true)
                btnRightText.isEnabled = modified
                btnAddLine.isEnabled = true

                // Delete and clear make sense only when at least one line exists; the settings
                // button also needs a focused line.
                btnSubtractLine.isEnabled = crossLineViewList.isNotEmpty()
                btnClearLine.isEnabled = crossLineViewList.isNotEmpty()
                btnSettingLine.isEnabled = hasFocusedLineIndex()
            }
            OpsGuide.StopLineGuideAnim -> {
                curShowGuideType = OpsGuide.StopLineGuideAnim
                cancelGuideLoop()
            }
            OpsGuide.InspectAddBtnLineGuide -> {
                val isAddBtnLineGuideReadable = isGuideReadable(BTN_LINE_GUIDE_KEY)
                LogUtils.debug("opsLineGuide - isAddBtnLineGuideReadable: $isAddBtnLineGuideReadable")
                if (isAddBtnLineGuideReadable) {
                    return
                }
                // Shown only when no lines exist and the add button is on screen. The inner
                // visibility check stops the button states from being set again while the overlay
                // is already up.
                if (crossLineViewList.size == 0 &&
                    btnAddLine.visibility == View.VISIBLE
                ) {
                    if (addBtnLineGuideLayout.visibility != View.VISIBLE) {
                        addBtnLineGuideLayout.visibility = View.VISIBLE
                        btnRightText.isEnabled = false
                        // The add button is made unclickable rather than disabled, so it keeps its
                        // enabled look while the guide points at it.
                        btnAddLine.isClickable = false
                        btnSubtractLine.isEnabled = false
                        btnClearLine.isEnabled = false
                        btnSettingLine.isEnabled = false
                    }
                }
            }
            OpsGuide.SetAddBtnLinGuideRead -> {
                setGuideRead(BTN_LINE_GUIDE_KEY, true)
                addBtnLineGuideLayout.visibility = View.GONE
                btnRightText.isEnabled = modified
                btnAddLine.isClickable = true
                btnSubtractLine.isEnabled = crossLineViewList.isNotEmpty()
                btnClearLine.isEnabled = crossLineViewList.isNotEmpty()
                btnSettingLine.isEnabled = hasFocusedLineIndex()
                btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE
            }
            OpsGuide.InspectAddLineGuide -> {
                curShowGuideType = OpsGuide.InspectAddLineGuide
                val isAddLineGuideReadable = isGuideReadable(ADD_LINE_GUIDE_KEY)
                LogUtils.debug("opsLineGuide - isAddLineGuideReadable: $isAddLineGuideReadable")
                if (isAddLineGuideReadable) {
                    return
                }
                // This step runs right after a line is added, so with the list at size 1 (the
                // first line) the guide can appear. At size 2 or 3 it is skipped.
                if (crossLineViewList.size > 1) {
                    return
                }
                curShowGuideType = OpsGuide.ShowAddLineGuide
                addLineGuideLayout.visibility = View.VISIBLE
                ivAddLineGuide.visibility = View.VISIBLE
                ivAddLineGuide.setImageResource(R.drawable.add_line_guide_10001)
                if (canPlayGuideAnim()) {
                    startLoopGuideAnim(LoopGuideImgType.AddLineGuide, 250)
                }
                btnRightText.isEnabled = false
            }
            OpsGuide.StopAddLinGuideAnim -> {
                curShowGuideType = OpsGuide.StopAddLinGuideAnim
                cancelGuideLoop()
            }
            OpsGuide.SetAddLinGuideRead -> {
                curShowGuideType = OpsGuide.SetAddLinGuideRead
                setGuideRead(ADD_LINE_GUIDE_KEY, true)
                cancelGuideLoop()
                addLineGuideLayout.visibility = View.GONE
                // Enabled without checking modified, because in AddCrossLine the button means
                // Next, which is always allowed.
                btnRightText.isEnabled = true
            }
            else -> {
            }
        }
    }

    /**
     * The key is the constant itself with nothing appended, so each flag applies to every device,
     * not to one channel.
     */
    private fun isGuideReadable(key: String): Boolean {
        return DataStore.getInstance(context).getBoolean(key)
    }

    private fun setGuideRead(key: String, isRead: Boolean) {
        DataStore.getInstance(context).putBoolean(key, isRead)
    }

    /**
     * Single entry point for editor state changes. Each OpsStatus branch sets button labels,
     * visibility and enabled flags for that step and updates crossLineViewList and the focus.
     * Later taps depend on opsKeyStatus being stored by the branches that set it.
     */
    private fun opsCrossLine(opsStatus: OpsStatus) {
        LogUtils.debug("opsCrossLine - opsStatus: $opsStatus opsKeyStatus: $opsKeyStatus")
        when (opsStatus) {
            OpsStatus.AddCrossLine -> {
                opsKeyStatus = opsStatus
                // Existing lines are hidden so only the new line is drawn over the video while it
                // is being placed.
                val iterator = crossLineViewList.iterator()
                while (iterator.hasNext()) {
                    val itemView = iterator.next()
                    itemView.visibility = View.GONE
                }
                btnLeftBack.visibility = View.GONE
                btnRightText.visibility = View.VISIBLE
                btnRightText.setText(R.string.common_next)
                btnRightText.isEnabled = true
                consoleLayout.visibility = View.GONE
                lineContainLayout.visibility = View.VISIBLE

                // The new line's index equals the current list size, so it always goes at the end.
                // With two lines it gets lineIndex 2 and the name parameter 3.
                val crossLineView = CrossLineView(context)
                    .setCrossType(CrossLineView.CrossType.CrossNone)
                    .setFocused(true)
                    .setLineIndex(crossLineViewList.size)
                    .setListener(object : CrossLineView.CrossLineListener {
                        // Any drag or reshape marks the page modified and enables the right
                        // button.
                        override fun onLineEdited(lineIndex: Int) {
                            LogUtils.debug("onProduceChange - lineIndex: $lineIndex")
                            modified = true
                            btnRightText.isEnabled = true
                        }

                        // Moves focus: the previously focused view loses focus and dragging, the
                        // tapped view gains both, so only one line can be dragged at a time. The
                        // settings button then follows the new focus.
                        override fun onLineSelected(lineIndex: Int) {
                            LogUtils.debug("onTouchFocus - lineIndex: $lineIndex curFocusLineIndex: $curFocusLineIndex")
                            val iterator = crossLineViewList.iterator()
                            while (iterator.hasNext()) {
                                val itemView = iterator.next()
                                if (itemView.lineIndex == curFocusLineIndex) {
                                    itemView.setFocused(false)
                                    itemView.setDragDisabled(true)
                                    itemView.updateArrows()
                                    itemView.redraw()
                                }
                                if (itemView.lineIndex == lineIndex) {
                                    itemView.setFocused(true)
                                    itemView.setDragDisabled(false)
                                    itemView.updateArrows()
                                    itemView.redraw()
                                }
                            }
                            curFocusLineIndex = lineIndex
                            btnSettingLine.isEnabled = hasFocusedLineIndex()
                            btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE
                        }
                    })
                    .setSaasGrayBorder(grayBorderRect)
                    .startAddLine(lineContainLayout)
                // Names are 1-based, so lineIndex 0 is shown with the parameter 1.
                crossLineView.setLineName(getString(R.string.device_settings_cross_line_with_param, crossLineView.lineIndex + 1))
                crossLineView.redraw()
                lineContainLayout.addView(crossLineView)
                // Because lineIndex == size, this insert appends, which keeps positions and
                // lineIndex values equal.
                crossLineViewList.add(crossLineView.lineIndex, crossLineView)
                // The new line becomes the focused one, so Next and then EditCrossLine act on it.
                curFocusLineIndex = crossLineView.lineIndex
                modified = true
                LogUtils.debug("AddCrossLine - lineIndex: ${crossLineView.lineIndex} curFocusLineIndex: $curFocusLineIndex crossLineViewList: ${crossLineViewList.size}")
                // May show the add-line guide, which can disable the right button until that guide
                // is dismissed.
                opsLineGuide(OpsGuide.InspectAddLineGuide)
            }
            // Switches to the side panel for the focused line and needs a valid curFocusLineIndex,
            // because getFocusedCrossLineView indexes the list directly. Two chained 200 ms delays
            // follow: the first lets lineEditLayout get its width before the video is resized, and
            // the second creates editCrossLineView after the video has its new size.
            OpsStatus.EditCrossLine -> {
                opsKeyStatus = opsStatus
                btnLeftBack.visibility = View.GONE
                btnRightText.setText(R.string.common_complete)
                btnRightText.isEnabled = true
                consoleLayout.visibility = View.GONE
                videoContainLayout.visibility = View.GONE
                lineEditLayout.visibility = View.VISIBLE

                val iterator = crossLineViewList.iterator()
                while (iterator.hasNext()) {
                    val itemView = iterator.next()
                    if (itemView.lineIndex != curFocusLineIndex) {
                        itemView.visibility = View.GONE
                    }
                }
                // Reading a line with curFocusLineIndex at -1 would throw, so callers reach this
                // only from Next after adding or from the settings button, which is enabled only
                // when a line has focus.
                val focusLineView = getFocusedCrossLineView()
                focusLineView.visibility = View.GONE
                // A line that has no direction yet (CrossNone) is edited with CrossBoth
                // preselected.
                crossType = if (focusLineView.crossType != CrossLineView.CrossType.CrossNone) {
                    focusLineView.crossType
                } else CrossLineView.CrossType.CrossBoth
                LogUtils.debug("EditCrossLine - editLineChoseCrossType: $crossType")
                // setText fires LineNameTextWatcher, so entering edit mode alone already sets
                // modified.
                etLineName.setText(focusLineView.lineName)
                crossType?.let {
                    updateCrossTypeCheck(it)
                }
                handler.postDelayed({
                    val displayMetrics = resources.displayMetrics
                    val editLineLayoutWidth = lineEditLayout.width
                    // The video takes the width left beside the panel, with a 16:9 height. For
                    // example, a 2340 px screen and a 700 px panel give 1640 × 922, because 1640 *
                    // 9 / 16 is cut down to 922.
                    val videoLayoutWidth = displayMetrics.widthPixels - editLineLayoutWidth
                    val lp = videoContainLayout.layoutParams
                    lp.width = videoLayoutWidth
                    lp.height = videoLayoutWidth * 9 / 16
                    videoContainLayout.layoutParams = lp
                    focusLineView.visibility = View.GONE
                    videoContainLayout.visibility = View.VISIBLE

                    handler.postDelayed({
                        crossType?.let {
                            // The copy is rebuilt from the focused line's length, angle and
                            // center, with the full screen size passed to setEditLine alongside
                            // them.
                            editCrossLineView = CrossLineView(context)
                                .setCrossType(it)
                                .setLineIndex(focusLineView.lineIndex)
                                .setLineName(focusLineView.lineName)
                                .setFocused(true)
                                .setEditLine(
                                    lineContainLayout,
                                    displayMetrics.widthPixels,
                                    displayMetrics.heightPixels,
                                    focusLineView.lineLength,
                                    focusLineView.lineAngle,
                                    focusLineView.lineCenterP
                                )
                            editCrossLineView?.redraw()
                            lineContainLayout.addView(editCrossLineView)
                        }
                    }, 200)
                }, 200)
            }
            // Stored so that HidePlayCover and onPlayStopped keep the editor locked instead of
            // enabling it after a failed load.
            OpsStatus.LoadSaasCrossLineFailed -> {
                opsKeyStatus = opsStatus
                btnRightText.isEnabled = false
                btnAddLine.isEnabled = false
                btnSubtractLine.isEnabled = false
                btnClearLine.isEnabled = false
                btnSettingLine.isEnabled = false
            }
            // Removes the focused line and renumbers the rest so positions match lineIndex again.
            // For example, deleting index 1 of indexes 0, 1, 2 turns the old 2 into 1. Only
            // setLineIndex is called, so stored names are not changed.
            OpsStatus.SubtractCrossLine -> {
                opsKeyStatus = opsStatus
                modified = true
                val focusLineView = getFocusedCrossLineView()
                LogUtils.debug("SubtractCrossLine - curFocusLineIndex: $curFocusLineIndex itemView.getLineIndex(): ${focusLineView.lineIndex}")
                lineContainLayout.removeView(focusLineView)
                // Removal by position depends on curFocusLineIndex being valid, which onClick
                // checks with hasFocusedLineIndex before coming here.
                crossLineViewList.removeAt(curFocusLineIndex)
                // No line keeps focus after a delete, so the settings button is hidden below.
                curFocusLineIndex = -1
                for (index in 0 until crossLineViewList.size) {
                    crossLineViewList[index].setLineIndex(index)
                }
                val hasAnyCrossLine = crossLineViewList.isNotEmpty()
                btnRightText.isEnabled = modified
                btnSubtractLine.isEnabled = hasAnyCrossLine
                btnClearLine.isEnabled = hasAnyCrossLine
                btnSettingLine.isEnabled = hasFocusedLineIndex()
                btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE
            }
            OpsStatus.ClearCrossLine -> {
                opsKeyStatus = opsStatus
                modified = true
                curFocusLineIndex = -1
                // Each view is detached from the layout before the list is emptied; clearing only
                // the list would leave the lines on screen.
                val iterator = crossLineViewList.iterator()
                while (iterator.hasNext()) {
                    lineContainLayout.removeView(iterator.next())
                }
                crossLineViewList.clear()
                btnRightText.isEnabled = modified
                btnSubtractLine.isEnabled = false
                btnClearLine.isEnabled = false
                btnSettingLine.visibility = View.INVISIBLE
            }
            // Leaves edit mode. It restores the full-screen video at once, then after 200 ms shows
            // the console, copies the edited name and direction back to the focused list view,
            // shows every line and removes the temporary edit view.
            OpsStatus.SetEditCrossLine -> {
                opsKeyStatus = opsStatus
                btnLeftBack.visibility = View.VISIBLE
                btnRightText.setText(R.string.common_save)
                btnRightText.isEnabled = true
                lineEditLayout.visibility = View.GONE
                val displayMetrics = resources.displayMetrics
                val lp = videoContainLayout.layoutParams
                lp.width = displayMetrics.widthPixels
                lp.height = displayMetrics.heightPixels
                videoContainLayout.layoutParams = lp
                editCrossLineView?.visibility = View.GONE
                handler.postDelayed({
                    consoleLayout.visibility = View.VISIBLE
                    videoContainLayout.visibility = View.VISIBLE

                    btnAddLine.isEnabled = true
                    // Delete and clear are enabled without checking the list, since reaching this
                    // step needed a focused, and so existing, line.
                    btnSubtractLine.isEnabled = true
                    btnClearLine.isEnabled = true
                    btnSettingLine.isEnabled = hasFocusedLineIndex()
                    btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE

                    LogUtils.debug("SetEditCrossLine - crossLineViewList: ${crossLineViewList.size}")
                    val iterator = crossLineViewList.iterator()
                    while (iterator.hasNext()) {
                        val itemView = iterator.next()
                        // Only the edited line gets the values from editCrossLineView and keeps
                        // drag enabled; all other lines are shown unfocused and locked.
                        if (itemView.lineIndex == curFocusLineIndex) {
                            itemView.visibility = View.VISIBLE
                            editCrossLineView?.let {
                                itemView.setLineName(it.lineName)
                                itemView.setCrossType(it.crossType)
                            }
                            itemView.setStatus(CrossLineView.Status.NormalLine)
                            itemView.setFocused(true)
                            itemView.setDragDisabled(false)
                            itemView.updateArrows()
                            itemView.redraw()
                        } else {
                            itemView.visibility = View.VISIBLE
                            itemView.setFocused(false)
                            itemView.setDragDisabled(true)
                            itemView.updateArrows()
                            itemView.redraw()
                        }
                    }
                    lineContainLayout.removeView(editCrossLineView)
                }, 200)
            }
            // Runs when playback pauses or fails. In add or edit mode the right button stays
            // visible but disabled; otherwise it is hidden and only Back is available.
            OpsStatus.ShowPlayCover -> {
                btnLeftBack.visibility = View.VISIBLE
                when (opsKeyStatus) {
                    OpsStatus.AddCrossLine, OpsStatus.EditCrossLine -> {
                        btnLeftBack.visibility = View.VISIBLE
                        btnRightText.visibility = View.VISIBLE
                        btnRightText.isEnabled = false
                    }
                    else -> {
                        btnLeftBack.visibility = View.VISIBLE
                        btnRightText.visibility = View.GONE
                    }
                }
            }
            // Runs when playback comes back. It restores the buttons for the stored state, and
            // after a failed load it keeps every editing button disabled.
            OpsStatus.HidePlayCover -> {
                when (opsKeyStatus) {
                    OpsStatus.AddCrossLine, OpsStatus.EditCrossLine -> {
                        btnLeftBack.visibility = View.GONE
                        btnRightText.visibility = View.VISIBLE
                        btnRightText.isEnabled = true
                    }
                    OpsStatus.LoadSaasCrossLineFailed -> {
                        btnRightText.isEnabled = false
                        btnAddLine.isEnabled = false
                        btnSubtractLine.isEnabled = false
                        btnClearLine.isEnabled = false
                        btnSettingLine.isEnabled = false
                    }
                    else -> {
                        btnLeftBack.visibility = View.VISIBLE
                        btnRightText.visibility = View.VISIBLE
                        btnRightText.isEnabled = modified
                    }
                }
            }
            // Shows the right button again and repeats the query; the result arrives on uiHandler
            // as on first load.
            OpsStatus.ReloadLoadSaasCrossLine -> {
                btnRightText.visibility = View.VISIBLE
                requestSaasCrossLine()
            }
            OpsStatus.LoadSaasCrossLineSuccess -> {
                // 绊线只在播放中时才同步显示
                if (livePlugin.getPlayState() != "PLAYING") {
                    return
                }
                saasCrossLine?.let {
                    // Each loaded line gets its list position as lineIndex and a direction from
                    // its lineTranRule through toCrossType.
                    for ((index, info) in it.crossLines.withIndex()) {
                        val crossLineView = CrossLineView(context)
                            .setLineName(info.name)
                            .setFocused(false)
                            .setLineIndex(index)
                            .setListener(object : CrossLineView.CrossLineListener {
                                override fun onLineEdited(lineIndex: Int) {
                                    LogUtils.debug("SyncSaasCrossLine - onProduceChange - lineIndex: $lineIndex")
                                    modified = true
                                    btnRightText.isEnabled = true
                                }

                                override fun onLineSelected(lineIndex: Int) {
                                    LogUtils.debug("SyncSaasCrossLine - onTouchFocus - lineIndex: $lineIndex curFocusLineIndex: $curFocusLineIndex")
                                    val iterator = crossLineViewList.iterator()
                                    while (iterator.hasNext()) {
                                        val itemView = iterator.next()
                                        if (itemView.lineIndex == curFocusLineIndex) {
                                            itemView.setFocused(false)
                                            itemView.setDragDisabled(true)
                                            itemView.updateArrows()
                                            itemView.redraw()
                                        }
                                        if (itemView.lineIndex == lineIndex) {
                                            itemView.setFocused(true)
                                            itemView.setDragDisabled(false)
                                            itemView.updateArrows()
                                            itemView.redraw()
                                        }
                                    }
                                    curFocusLineIndex = lineIndex
                                    btnSettingLine.isEnabled = hasFocusedLineIndex()
                                    btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE
                                }
                            })
                            .setSaasGrayBorder(grayBorderRect)
                        // setSaasLine places the line from the stored start and end points and
                        // returns the view that is added and kept in the list.
                        val lineView = crossLineView.setSaasLine(
                            lineContainLayout,
                            info.lineStartP,
                            info.lineEndP,
                            toCrossType(info.lineTranRule)
                        )
                        lineView.redraw()
                        lineContainLayout.addView(lineView)
                        crossLineViewList.add(lineView.lineIndex, lineView)
                    }
                    saasCrossLine = null
                }
                // These button updates run even when no data is pending, so every onPlayStopped
                // call through here refreshes the console.
                consoleLayout.visibility = View.VISIBLE
                btnAddLine.isEnabled = true
                btnSubtractLine.isEnabled = crossLineViewList.isNotEmpty()
                btnClearLine.isEnabled = crossLineViewList.isNotEmpty()
                btnSettingLine.isEnabled = hasFocusedLineIndex()
                btnSettingLine.visibility = if (hasFocusedLineIndex()) View.VISIBLE else View.INVISIBLE
                // May show the add-button guide, which appears only when no lines were loaded.
                opsLineGuide(OpsGuide.InspectAddBtnLineGuide)
            }
            OpsStatus.None -> {
            }
        }
    }

    private fun hasFocusedLineIndex(): Boolean {
        return curFocusLineIndex >= 0
    }

    /**
     * Only 0 and 1 pick one direction each; any other value, such as 2 or -1, becomes CrossBoth.
     */
    private fun toCrossType(crossTypePos: Int): CrossLineView.CrossType {
        return when (crossTypePos) {
            0 -> CrossLineView.CrossType.CrossAToB
            1 -> CrossLineView.CrossType.CrossBToA
            else -> CrossLineView.CrossType.CrossBoth
        }
    }

    /**
     * Throws IndexOutOfBoundsException when curFocusLineIndex is -1 or past the end, so callers
     * must check hasFocusedLineIndex first.
     */
    private fun getFocusedCrossLineView(): CrossLineView {
        return crossLineViewList[curFocusLineIndex]
    }

    /**
     * Runs one looping frame animation: Observable.interval fires at once and then every tInterval
     * ms, and each tick on the main thread shows the next frame and wraps loopIndex to 0. The line
     * guide has 20 frames at 300 ms, a 6 s cycle; the add-line guide has 29 frames at 250 ms, a
     * 7.25 s cycle.
     */
    private fun startLoopGuideAnim(loopGuideImgType: LoopGuideImgType, tInterval: Long) {
        if (loopGuideImgType == LoopGuideImgType.LineGuide && lineGuideImages == null) {
            lineGuideImages = intArrayOf(
                R.drawable.lineguide0001,
                R.drawable.lineguide0013,
                R.drawable.lineguide0015,
                R.drawable.lineguide0017,
                R.drawable.lineguide0019,
                R.drawable.lineguide0023,
                R.drawable.lineguide0025,
                R.drawable.lineguide0035,
                R.drawable.lineguide0037,
                R.drawable.lineguide0039,
                R.drawable.lineguide0043,
                R.drawable.lineguide0065,
                R.drawable.lineguide0067,
                R.drawable.lineguide0069,
                R.drawable.lineguide0087,
                R.drawable.lineguide0089,
                R.drawable.lineguide0091,
                R.drawable.lineguide0093,
                R.drawable.lineguide0097,
                R.drawable.lineguide0099
            )
        } else if (loopGuideImgType == LoopGuideImgType.AddLineGuide && addLineGuideImages == null) {
            addLineGuideImages = intArrayOf(
                R.drawable.add_line_guide_10001,
                R.drawable.add_line_guide_10012,
                R.drawable.add_line_guide_10013,
                R.drawable.add_line_guide_10015,
                R.drawable.add_line_guide_10018,
                R.drawable.add_line_guide_10019,
                R.drawable.add_line_guide_10021,
                R.drawable.add_line_guide_10022,
                R.drawable.add_line_guide_10024,
                R.drawable.add_line_guide_10025,
                R.drawable.add_line_guide_10027,
                R.drawable.add_line_guide_10028,
                R.drawable.add_line_guide_10030,
                R.drawable.add_line_guide_10031,
                R.drawable.add_line_guide_10033,
                R.drawable.add_line_guide_10034,
                R.drawable.add_line_guide_10036,
                R.drawable.add_line_guide_10043,
                R.drawable.add_line_guide_10045,
                R.drawable.add_line_guide_10046,
                R.drawable.add_line_guide_10048,
                R.drawable.add_line_guide_10051,
                R.drawable.add_line_guide_10052,
                R.drawable.add_line_guide_10054,
                R.drawable.add_line_guide_10055,
                R.drawable.add_line_guide_10058,
                R.drawable.add_line_guide_10060,
                R.drawable.add_line_guide_10063,
                R.drawable.add_line_guide_10064
            )
        }
        // Disposes any running loop and resets loopIndex, so only one animation runs and it starts
        // at frame 0.
        cancelGuideLoop()
        loopDisposable = Observable.interval(0L, tInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Both branches share loopIndex, which is safe only because a new loop always
                    // starts from cancelGuideLoop.
                    if (loopGuideImgType == LoopGuideImgType.LineGuide) {
                        lineGuideImages?.let { images ->
                            ivLineGuide.setImageResource(images[loopIndex])
                        }
                        loopIndex++
                        if (loopIndex >=(lineGuideImages?.size ?: 0)) {
                            loopIndex = 0
                        }
                    } else {
                        addLineGuideImages?.let { images ->
                            ivAddLineGuide.setImageResource(images[loopIndex])
                        }
                        loopIndex++
                        if (loopIndex >=(addLineGuideImages?.size  ?: 0)) {
                            loopIndex = 0
                        }
                    }
                }
    }

    /**
     * Called on guide dismissal, before a new loop starts, and from onDestroy; disposing stops
     * further frame updates.
     */
    private fun cancelGuideLoop() {
        loopIndex = 0
        loopDisposable?.dispose()
        loopDisposable = null
    }

    /**
     * Shows the progress view, then queries by device and channel; uiHandler receives the result
     * and dismisses the progress view.
     */
    private fun requestSaasCrossLine() {
        showProgressView(R.layout.mobile_common_progressdialog_layout)
        channel?.let { c ->
            previewSettingModel.queryCrossLines(c.deviceId, c.channelId, uiHandler)
        }
    }

    /**
     * Sends the current CrossLineView list for this device and channel; saveCrossLineHandler
     * reports the result and finishes the activity on success.
     */
    private fun saveCrossLine() {
        showProgressView(R.layout.mobile_common_progressdialog_layout)
        channel?.let { c ->
            previewSettingModel.setCrossLines(
                c.deviceId,
                c.channelId,
                crossLineViewList,
                saveCrossLineHandler
            )
        }
    }

    /**
     * Exactly one of the three icons is checked; CrossNone goes to the last branch and shows
     * CrossBoth.
     */
    private fun updateCrossTypeCheck(crossType: CrossLineView.CrossType) {
        when (crossType) {
            CrossLineView.CrossType.CrossAToB -> {
                ivCheckCrossAToB.setImageResource(R.drawable.common_btn_checkbox2_h)
                ivCheckCrossBToA.setImageResource(R.drawable.common_btn_checkbox2_n)
                ivCheckCrossBoth.setImageResource(R.drawable.common_btn_checkbox2_n)
            }
            CrossLineView.CrossType.CrossBToA -> {
                ivCheckCrossAToB.setImageResource(R.drawable.common_btn_checkbox2_n)
                ivCheckCrossBToA.setImageResource(R.drawable.common_btn_checkbox2_h)
                ivCheckCrossBoth.setImageResource(R.drawable.common_btn_checkbox2_n)
            }
            else -> {
                ivCheckCrossAToB.setImageResource(R.drawable.common_btn_checkbox2_n)
                ivCheckCrossBToA.setImageResource(R.drawable.common_btn_checkbox2_n)
                ivCheckCrossBoth.setImageResource(R.drawable.common_btn_checkbox2_h)
            }
        }
    }

    /**
     * Starts the device's real-time stream from liveSource; onResume, the cover controls and
     * password confirmation all call this.
     */
    private fun playLiveSource() {
        liveSource?.apply {
            livePlugin.playDeviceRTStream(this)
        }
    }

    /**
     * Relays player events to the cover adapter and to opsCrossLine, so the editor locks while
     * video is down and builds lines once video is up.
     */
    inner class LivePlayListener : LiveObserverBase() {

        /**
         * Flow-rate updates are forwarded only while the player reports "PLAYING".
         */
        override fun onSizeChanged(windowIndex: Int, flowRate: Int) {
            super.onSizeChanged(windowIndex, flowRate)
            if (livePlugin.getPlayState() != "PLAYING") return
            liveAdapter.onReceiveData(livePlugin.getWinId(), flowRate)
        }

        /**
         * If the code is neither a network nor a device-offline error, the adapter shows it.
         * Otherwise play is marked stopped and a password dialog is opened, or updated if one is
         * already open, with the cipher flag true only for an offline error. In every case the
         * editor then locks through ShowPlayCover.
         */
        override fun onFileSaved(windowIndex: Int, errorCode: Int, request: String?) {
            super.onFileSaved(windowIndex, errorCode, request)
            if (!ErrorCodeMapper.INSTANCE.isNetworkError(errorCode) && !ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode)) {
                liveAdapter.showError(windowIndex, errorCode)
            } else {
                val isSupportPlayCipher = ErrorCodeMapper.INSTANCE.isDeviceOfflineError(errorCode)
                liveAdapter.onPlayStopped(windowIndex, isSupportPlayCipher)
                // Avoids stacking a second dialog: an open one is updated with the password-error
                // message instead.
                if (PlayUtils.findEncryptDialog(activity) == null) {
                    PlayUtils.showVideoEncryptDialog(
                        activity, this@LCCrossLineEditorFragment, windowIndex,
                        mediaChannel?.mediaConfig?.isSupportTCM() ?: false, isSupportPlayCipher
                    )
                } else {
                    PlayUtils.updateEncryptDialog(
                        activity, windowIndex, R.string.device_manager_password_error,
                        mediaChannel?.mediaConfig?.isSupportTCM() ?: false, isSupportPlayCipher
                    )
                }
            }
            opsCrossLine(OpsStatus.ShowPlayCover)
        }

        override fun onPlayStarted(windowIndex: Int) {
            super.onPlayStarted(windowIndex)
            liveAdapter.showLoading(windowIndex)
        }

        /**
         * Pausing stops the plugin without waiting, marks window 0 stopped and locks the editor.
         */
        override fun onPlayPaused(windowIndex: Int) {
            super.onPlayPaused(windowIndex)
            livePlugin.stopPlayAsync(false)
            liveAdapter.onStreamStopped(0, false)
            opsCrossLine(OpsStatus.ShowPlayCover)
        }

        /**
         * Dismisses the password dialog, unlocks the editor and tries to draw pending lines.
         * LoadSaasCrossLineSuccess returns early unless the state is "PLAYING", and it is skipped
         * after a failed load so the disabled buttons stay disabled.
         */
        override fun onPlayStopped(windowIndex: Int) {
            super.onPlayStopped(windowIndex)
            liveAdapter.onPlayBegin(0)
            liveSource?.let {
                mModel.checkDevicePassword(mediaChannel, it.psk, true)
            }
            PlayUtils.dismissEncryptDialog(activity, 0)
            opsCrossLine(OpsStatus.HidePlayCover)
            if (opsKeyStatus != OpsStatus.LoadSaasCrossLineFailed) {
                opsCrossLine(OpsStatus.LoadSaasCrossLineSuccess)
            }
        }

        /**
         * Hands the adapter only an LCLiveSource; any other source type yields null.
         */
        override fun getSource(windowIndex: Int): LCLiveSource? {
            return when (val pluginSource = livePlugin.source) {
                is LCLiveSource -> pluginSource
                else -> null
            }
        }

        fun onRequestIdUpdate(windowIndex: Int, requestId: String) {
            livePlugin.setRequestId(requestId)
        }
    }

    /**
     * Handles taps on the video cover's controls. B and R open the password dialog and differ only
     * in its last flag, C opens a help page for an offline device, P and Q restart playback, and A
     * and D do nothing.
     */
    inner class LiveWindowCallback : ControlCallback {
        override fun onControlB(windowIndex: Int) {
            channel?.let {
                PlayUtils.showVideoEncryptDialog(activity, this@LCCrossLineEditorFragment, windowIndex,
                    PlayUtils.isSupportTcm(it.deviceId, it.channelId, ""), true)
            }
        }

        override fun onControlR(windowIndex: Int) {
            channel?.let {
                PlayUtils.showVideoEncryptDialog(activity, this@LCCrossLineEditorFragment, windowIndex,
                    PlayUtils.isSupportTcm(it.deviceId, it.channelId, ""), false)
            }
        }

        override fun onControlC(windowIndex: Int) {
            activity?.let {
                mediaChannel?.let { channel ->
                    val extras: Bundle = Bundle()
                    val device: BasicDeviceInfo? = BasicInfoCacheManager.getBasicDevice(
                        channel.pid, channel.did
                    )

                    var helpDoc = device?.helpDoc
                    helpDoc = helpDoc ?: ""
                    if (!TextUtils.isEmpty(helpDoc)) {
                        // A non-empty helpDoc gets "&lan=" and the app language code appended; an
                        // empty one is passed as an empty string.
                        extras.putString("url", helpDoc.plus("&lan=").plus(ProviderRouter.getAppProvider().languageCode))
                    } else {
                        extras.putString("url", helpDoc)
                    }

                    extras.putString("title", it.getString(R.string.mobile_common_bec_device_offline))
                    extras.putString("DEVICE_SNCODE", channel.did)
                    extras.putString("CHANNEL_INDEX", channel.channelNo.toString())
                    ProviderRouter.getActivityNavigationApi().openContext(it, extras)
                }
            }
        }

        override fun onControlP(windowIndex: Int) {
            playLiveSource()
        }

        override fun onControlQ(windowIndex: Int) {
            playLiveSource()
        }

        override fun onControlD(windowIndex: Int) {
        }

        override fun onControlA(windowIndex: Int) {
        }
    }

    /**
     * Any change to the name field, including the programmatic setText in EditCrossLine, sets
     * modified; the clear button shows only while text exists.
     */
    inner class LineNameTextWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            modified = true
            val isEmpty = TextUtils.isEmpty(s.toString())
            btnClearEdit.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * With no callback, the confirm button finishes the activity.
     */
    private fun showExitConfirm(@StringRes strRes: Int) {
        showConfirmDialog(strRes, R.string.device_manager_exit, null)
    }

    /**
     * leftBtnId is the label of the right-hand confirm button, and Cancel on the left only closes
     * the dialog. With a null callback, confirm finishes the activity. The dialog is shown only if
     * the activity and its fragment manager exist.
     */
    private fun showConfirmDialog(@StringRes msgResId: Int, @StringRes leftBtnId: Int, callback: OnConfirmCallback?) {
        val dialog = LCAlertDialog.Builder(activity)
                .setMessage(msgResId)
                .setRightButton(leftBtnId) { dialog, which, isChecked ->
                    if (callback != null) {
                        callback.onClick()
                    } else {
                        finishActivity()
                    }
                }
                .setLeftButton(R.string.common_cancel, null)
                .build()
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.apply {
            dialog.show(this, "")
        }
    }

    interface OnConfirmCallback {
        fun onClick()
    }

    /**
     * Returns true only when leaving needs no prompt. The checks run in order: playing with no
     * lines asks first, then unsaved changes. For example, if video is not playing and modified is
     * true, the unsaved-changes prompt shows.
     */
    private fun checkCanExit(): Boolean {
        UIUtils.hideSoftInput(activity)
        when {
            livePlugin.getPlayState() == "PLAYING" && crossLineViewList.isEmpty() -> {
                showExitConfirm(R.string.device_settings_cross_line_no_set_tip)
                return false
            }
            modified -> {
                showExitConfirm(R.string.device_settings_cross_line_set_no_save_tip)
                return false
            }
            else -> {
                return true
            }
        }
    }

    private fun stopGuideAnim() {
        LogUtils.debug("stopGuideAnim - curKeyOpsGuide: $curShowGuideType")
        cancelGuideLoop()
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Converts available memory from bytes to whole MB. For example, 1,073,741,824 B becomes 1024.
     * If the lookup throws, it returns 1000, which passes the threshold in canPlayGuideAnim.
     */
    private fun getSysValidMemory(): Long {
        return try {
            val activityManager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val totalMemM = memoryInfo.totalMem / (1024 * 1024)
            val remainMemM = memoryInfo.availMem / (1024 * 1024)
            LogUtils.debug("getSysValidMemory -  memoryInfo.totalMem: ${memoryInfo.totalMem}B memoryInfo.availMem: ${memoryInfo.availMem}B totalMemM: ${totalMemM}M remainMemM: ${remainMemM}M")
            remainMemM
        } catch (e: Exception) {
            e.printStackTrace()
            1000L
        }
    }

    /**
     * The guide animations run only with more than 900 MB available; at exactly 900 they stay on
     * their first frame.
     */
    private fun canPlayGuideAnim(): Boolean {
        val memM = getSysValidMemory()
        val isEnough = memM > 900
        LogUtils.debug("judgePlayAnimEnable: $isEnough memM: $memM")
        return isEnough
    }

    private fun getModel(): IotServiceController {
        return mModel
    }

    /**
     * Reads the ids from the arguments, with channel "0" and product "" when absent; newInstance
     * sets no productId, so that lookup uses "". If the device, channel or media config cannot be
     * found, the activity is finished, and with no arguments nothing is loaded.
     */
    override fun initData(bundle: Bundle?) {
        if (bundle != null) {
            val did = bundle.getString("device_id", "")
            val cid = bundle.getString("channel_id", "0")
            val productId = bundle.getString("productId", "")
            device = ProviderRouter.getDeviceManagerApi().getDevice(did)
            channel = ProviderRouter.getDeviceManagerApi().getChannel(did, cid)
            mediaChannel = ChannelCache.getChannel(UuidUtils.buildUuid(did, cid, productId))
            if (channel != null && device != null && mediaChannel?.mediaConfig != null) {
                // The source is created only after both mediaChannel and its mediaConfig are known
                // to be non-null.
                liveSource = SourceBuilder.createLiveSource(mediaChannel!!, mediaChannel?.mediaConfig!!)
                return
            }
            activity?.finish()
        }
    }

    /**
     * Binds views, wires every tap to onClick and sets the starting state: right button hidden and
     * disabled, delete and clear disabled, settings invisible, edit panel gone. The line guide
     * check runs last because it touches several of these views.
     */
    override fun bindView(view: View?) {
        view?.apply {
            val rootLayout = findViewById<FrameLayout>(R.id.root_layout)
            resources?.apply {
                rootLayout.setBackgroundColor(getColor(R.color.c74))
            }
            val videoView = findViewById<FrameLayout>(R.id.video_view)
            // This is the first use of livePlugin, so the plugin, its adapter and its listener are
            // created here.
            livePlugin.createView(LayoutInflater.from(context), videoView, 0)?.apply {
                videoView.addView(this)
            }

            titleLayout = findViewById(R.id.titleLayout)
            btnLeftBack = findViewById(R.id.btnLeftBack)
            btnLeftBack.setOnClickListener(this@LCCrossLineEditorFragment)

            btnRightText = findViewById(R.id.btnRightText)
            btnRightText.setOnClickListener(this@LCCrossLineEditorFragment)
            btnRightText.visibility = View.GONE
            btnRightText.isEnabled = false

            consoleLayout = findViewById(R.id.consoleLayout)
            if (isRTL) {
                consoleLayout.setBackgroundResource(R.drawable.live_video_mark_shadow_rtl)
            }

            btnAddLine = findViewById(R.id.btnAddLine)
            btnAddLine.setOnClickListener(this@LCCrossLineEditorFragment)

            btnSubtractLine = findViewById(R.id.btnSubtractLine)
            btnSubtractLine.setOnClickListener(this@LCCrossLineEditorFragment)
            btnSubtractLine.isEnabled = false

            btnClearLine = findViewById(R.id.btnClearLine)
            btnClearLine.setOnClickListener(this@LCCrossLineEditorFragment)
            btnClearLine.isEnabled = false

            btnSettingLine = findViewById(R.id.btnSettingLine)
            btnSettingLine.setOnClickListener(this@LCCrossLineEditorFragment)
            btnSettingLine.visibility = View.INVISIBLE
            btnSettingLine.isEnabled = false

            videoContainLayout = findViewById(R.id.videoContainLayout)
            lineContainLayout = findViewById(R.id.lineContainLayout)

            lineEditLayout = findViewById(R.id.lineEditLayout)
            lineEditLayout.visibility = View.GONE

            btnClearEdit = findViewById(R.id.btnClearEdit)
            btnClearEdit.setOnClickListener(this@LCCrossLineEditorFragment)

            etLineName = findViewById(R.id.etLineName)
            etLineName.requestFocus()

            val emojiExcludeFilter = EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
            val specialCharFilter = EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]")
            // Input passes the two EmojiInputFilter patterns first, then a MaxLengthInputFilter of
            // 20.
            etLineName.filters = arrayOf<InputFilter>(emojiExcludeFilter, specialCharFilter, MaxLengthInputFilter(20))
            etLineName.addTextChangedListener(LineNameTextWatcher())

            checkCrossAToBLayout = findViewById(R.id.checkCrossAToBLayout)
            checkCrossAToBLayout.setOnClickListener(this@LCCrossLineEditorFragment)
            ivCheckCrossAToB = findViewById(R.id.ivCheckCrossAToB)

            checkCrossBAToALayout = findViewById(R.id.checkCrossBToALayout)
            checkCrossBAToALayout.setOnClickListener(this@LCCrossLineEditorFragment)
            ivCheckCrossBToA = findViewById(R.id.ivCheckCrossBToA)

            checkCrossBothLayout = findViewById(R.id.checkCrossBothLayout)
            checkCrossBothLayout.setOnClickListener(this@LCCrossLineEditorFragment)
            ivCheckCrossBoth = findViewById(R.id.ivCheckCrossBoth)

            lineGuideLayout = findViewById(R.id.lineGuideLayout)
            ivLineGuide = findViewById(R.id.ivLineGuide)
            btnLineGuideRead = findViewById(R.id.btnLineGuideRead)
            btnLineGuideRead.setOnClickListener(this@LCCrossLineEditorFragment)

            addBtnLineGuideLayout = findViewById(R.id.addBtnLineGuideLayout)
            btnAddBtnLineGuideRead = findViewById(R.id.btnAddBtnLineGuideRead)
            btnAddBtnLineGuideRead.setOnClickListener(this@LCCrossLineEditorFragment)

            addLineGuideLayout = findViewById(R.id.addLineGuideLayout)
            ivAddLineGuide = findViewById(R.id.ivAddLineGuide)
            btnAddLineGuideRead = findViewById(R.id.btnAddLineGuideRead)
            btnAddLineGuideRead.setOnClickListener(this@LCCrossLineEditorFragment)

            // Runs once the guide views are bound; if the guide was never dismissed, it covers the
            // editor at once.
            opsLineGuide(OpsGuide.InspectLineGuide)
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.iot_cross_line_setting
    }

    /**
     * Forces landscape and hides the navigation bar, then starts loading the saved lines at the
     * same time as playback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.debug("onActivityCreated")
        UIUtils.hideNavigationBar(activity) // 隐藏虚拟按键
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        requestSaasCrossLine()
    }

    /**
     * Returning true consumes the back press while checkCanExit shows its prompt.
     */
    override fun onBackPressed(): Boolean {
        LogUtils.debug("onBackPressed")
        return if (!checkCanExit()) {
            true
        } else super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnLeftBack -> {
                if (checkCanExit() == false) return
                finishActivity()
            }
            R.id.btnRightText -> {
                LogUtils.debug("onClick - opsKeyStatus: $opsKeyStatus")
                // One button, three actions by state: in AddCrossLine it opens the edit panel, in
                // EditCrossLine it validates and applies the name, and in any other state it
                // saves.
                when (opsKeyStatus) {
                    OpsStatus.AddCrossLine -> {
                        opsCrossLine(OpsStatus.EditCrossLine)
                    }
                    OpsStatus.EditCrossLine -> {
                        val inputValue = etLineName.text.toString().trim()
                        if (TextUtils.isEmpty(inputValue)) {
                            activity?.let {
                                Toast.makeText(it, R.string.mobile_common_file_video_rename_hint, Toast.LENGTH_LONG).show()
                            }
                            return
                        } else {
                            for (lineView in crossLineViewList) {
                                if (lineView.lineIndex != curFocusLineIndex) {
                                    if (TextUtils.isEmpty(lineView.lineName) || TextUtils.equals(
                                            lineView.lineName, inputValue
                                        )
                                    ) {
                                        activity?.let {
                                            Toast.makeText(it, R.string.name_already_exists, Toast.LENGTH_LONG).show()
                                        }
                                        return
                                    }
                                }
                            }
                        }
                        // The name is applied to the temporary edit view; SetEditCrossLine then
                        // copies it to the list entry.
                        UIUtils.hideSoftInput(activity)
                        editCrossLineView?.setLineName(inputValue)
                        opsCrossLine(OpsStatus.SetEditCrossLine)
                    }
                    else -> {
                        // Saving an empty list asks for confirmation first; with one or more lines
                        // it saves at once.
                        if (crossLineViewList.size < 1) {
                            showConfirmDialog(R.string.device_settings_cross_line_no_save_tip, R.string.common_save, object : OnConfirmCallback {
                                override fun onClick() {
                                    saveCrossLine()
                                }
                            })
                        } else {
                            saveCrossLine()
                        }
                    }
                }
            }
            R.id.btnAddLine -> {
                // Blocks a fourth line: at a size of 3 the tap only shows the limit toast.
                if (crossLineViewList.size > 2) {
                    activity?.let {
                        Toast.makeText(it, R.string.device_settings_cross_line_create_limit, Toast.LENGTH_LONG).show()
                    }
                    return
                }
                opsCrossLine(OpsStatus.AddCrossLine)
            }
            R.id.btnSubtractLine -> {
                // Deleting needs a selected line, which also keeps removeAt and
                // getFocusedCrossLineView in range.
                if (!hasFocusedLineIndex()) {
                    activity?.let {
                        Toast.makeText(it, R.string.device_settings_cross_line_choose_one_to_delete, Toast.LENGTH_LONG).show()
                    }
                    return
                }
                opsCrossLine(OpsStatus.SubtractCrossLine)
            }
            R.id.btnClearLine -> {
                showConfirmDialog(R.string.device_settings_cross_line_clear_tip, R.string.common_clear, object : OnConfirmCallback {
                    override fun onClick() {
                        opsCrossLine(OpsStatus.ClearCrossLine)
                    }
                })
            }
            R.id.btnSettingLine -> {
                opsCrossLine(OpsStatus.EditCrossLine)
            }
            R.id.checkCrossAToBLayout -> {
                // Tapping the already chosen direction returns early, so modified is not set.
                if (crossType == CrossLineView.CrossType.CrossAToB) return
                modified = true
                crossType = CrossLineView.CrossType.CrossAToB
                crossType?.let {
                    updateCrossTypeCheck(it)
                    editCrossLineView?.setCrossType(it)?.redraw()
                }
            }
            R.id.checkCrossBToALayout -> {
                if (crossType == CrossLineView.CrossType.CrossBToA) return
                modified = true
                crossType = CrossLineView.CrossType.CrossBToA
                crossType?.let {
                    updateCrossTypeCheck(it)
                    editCrossLineView?.setCrossType(it)?.redraw()
                }
            }
            R.id.checkCrossBothLayout -> {
                if (crossType == CrossLineView.CrossType.CrossBoth) return
                modified = true
                crossType = CrossLineView.CrossType.CrossBoth
                crossType?.let {
                    updateCrossTypeCheck(it)
                    editCrossLineView?.setCrossType(it)?.redraw()
                }
            }
            R.id.btnClearEdit -> {
                etLineName.setText("")
            }
            R.id.etLineName -> {
                LogUtils.debug("onClick - etLineName")
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(etLineName, InputMethodManager.SHOW_FORCED)
            }
            R.id.btnLineGuideRead -> {
                opsLineGuide(OpsGuide.SetLineGuideRead)
            }
            R.id.btnAddBtnLineGuideRead -> {
                opsLineGuide(OpsGuide.SetAddBtnLinGuideRead)
            }
            R.id.btnAddLineGuideRead -> {
                opsLineGuide(OpsGuide.SetAddLinGuideRead)
            }
            else -> {
            }
        }
    }

    /**
     * Teardown order: release the model, cancel both handlers so late results do not touch views,
     * then close the progress view, the guide loop and the dialog before releasing the player and
     * cancelling model calls.
     */
    override fun onDestroy() {
        previewSettingModel.release()
        BaseHandler.cancelAndClear(uiHandler)
        BaseHandler.cancelAndClear(saveCrossLineHandler)
        dismissProgress()
        stopGuideAnim()
        PlayUtils.dismissEncryptDialog(activity)
        livePlugin.release()
        getModel().cancelAll()
        super.onDestroy()
    }

    /**
     * Playback restarts on every resume unless the state is "LOADING" or "PLAYING".
     */
    override fun onResume() {
        super.onResume()
        val playState = livePlugin.getPlayState()
        LogUtils.debug("onResume - playState: ${playState}")
        if (playState == "LOADING" || playState == "PLAYING") {
            return
        }
        playLiveSource()
    }

    /**
     * For TCM devices, the password is turned into an access value and checked through
     * verifyPassword before anything is stored. On success it updates the source, posts an
     * EventBus event, replays and stores the value. Other devices just set the source's psk and
     * replay.
     */
    override fun onPasswordConfirm(windowIndex: Int, password: String, isTcmDevice: Boolean) {
        if (isTcmDevice) {
            val did = liveSource?.did
            val accessAuth = PlayUtils.getRtspAuthPassword(password, did)
            val devInfo = ProviderRouter.getDeviceManagerApi().getDevice(did)
            val userName = devInfo?.deviceUsername ?: ""
            // The device must be known here; a null devInfo throws at this line.
            val isTCMDevice = devInfo!!.hasAbility("TCM")

            // The device checks the key through the VerifyPassword service.
            mModel.verifyPassword(mediaChannel, userName, accessAuth, object : TaskErrorInterceptor<Void>() {
                override fun onSuccess(result: ApiResult<Void>?) {
                    super.onSuccess(result)
                    // Skips all updates if the fragment has left its activity while the check was
                    // running.
                    if (activity == null || !isAdded) return
                    liveSource?.authPassword = password
                    EventBus.getDefault().post(PayloadEvent("RECORD_INFO_UPDATE_DEVICE_PASSWORD", password))
                    playLiveSource()
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(did, accessAuth)
                    EllaLiaManager.getPwdManager().savePwd(did, accessAuth)
                }

                override fun onFailure(result: ApiResult<*>?): Boolean {
                    // When no result is given, code falls back to -1000, which goes to the general
                    // error-message lookup.
                    if (activity == null || !isAdded) return true
                    // This error code gets the same wrong-password message. Other failures
                    // show the message for their code.
                    val code = result?.code ?: -1000
                    if (code == 3036) {
                        PlayUtils.updateEncryptDialog(activity, 0, R.string.device_manager_password_error, isTCMDevice, true)
                    } else {
                        PlayUtils.updateEncryptDialog(activity, 0, ErrorMessages.getErrorResId(code), isTCMDevice, true)
                    }
                    return true
                }
            })
        } else {
            liveSource?.psk = password
            playLiveSource()
        }
    }

    /**
     * Closing the password dialog only dismisses it; playback is not retried.
     */
    override fun cancel() {
        PlayUtils.dismissEncryptDialog(activity, 0)
    }

    companion object {

        /**
         * Stored in DataStore as true once the matching guide is dismissed.
         */
        private const val LINE_GUIDE_KEY = "crossLineGuide_"
        private const val BTN_LINE_GUIDE_KEY = "crossAddBtnLineGuide_"
        private const val ADD_LINE_GUIDE_KEY = "crossAddLineGuide_"

        /**
         * Puts only the device and channel ids in the arguments that initData reads.
         */
        @JvmStatic
        fun newInstance(did: String, cid: String): LCCrossLineEditorFragment {
            val args = Bundle()
            args.putString("device_id", did)
            args.putString("channel_id", cid)
            val fragment = LCCrossLineEditorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Steps passed to opsLineGuide; the Inspect, SetRead and Stop entries pick a branch, while the
     * Show entries are only recorded in curShowGuideType.
     */
    enum class OpsGuide(var value: Int) {
        None(0),
        InspectLineGuide(1),
        ShowLineGuide(2),
        SetLineGuideRead(3),
        StopLineGuideAnim(4),
        InspectAddBtnLineGuide(5),
        SetAddBtnLinGuideRead(7),
        InspectAddLineGuide(8),
        ShowAddLineGuide(9),
        SetAddLinGuideRead(10),
        StopAddLinGuideAnim(11)
    }

    enum class LoopGuideImgType(var value: Int) {
        LineGuide(0),
        AddLineGuide(1)
    }

    /**
     * Steps passed to opsCrossLine; only some are stored in opsKeyStatus, as noted on that field.
     */
    enum class OpsStatus(var value: Int, var lineIndex: Int = 0) {
        None(0),
        ShowPlayCover(1),
        HidePlayCover(2),
        AddCrossLine(3),
        SubtractCrossLine(4),
        ClearCrossLine(5),
        EditCrossLine(6),
        SetEditCrossLine(7),

        LoadSaasCrossLineFailed(8),
        LoadSaasCrossLineSuccess(9),
        ReloadLoadSaasCrossLine(10)
    }
}
