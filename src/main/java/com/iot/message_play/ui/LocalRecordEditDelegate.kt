/*
 * Manages a slide-in panel that lists local recordings over the plugin's activity content and
 * reports deletions to java.util.Observable observers. init builds the panel and wires its
 * LocalRecordLayout. showCloudRecords checks that the root is attached, fills the list and,
 * through message 1 on a MessageHandler, attaches the panel and slides it in from the right.
 * hideEditView slides the panel out and detaches it when the animation ends. isShowing reflects
 * attachment, so it stays true during the slide-out. The layout's refresh callbacks reach the
 * plugin as release and onPlayEnd.
 */
package com.iot.message_play.ui

import android.animation.Animator
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.iot.message_play.R
import com.mm.android.mobilecommon.animation.AnimationHelper
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.eventbus.event.ValueEvent
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus
import java.util.Observable

class LocalRecordEditDelegate(
    context: BasePlayPlugin<*, *>,
    mediaChannel: LCMediaChannel
) : Observable(), LocalRecordLayout.RefreshListener,
    View.OnClickListener {
    /**
     * Ids handed to observers by notifyDelete; resetSelection clears them after notifying.
     */
    private val selectedIds = ArrayList<Long>()
    private val editView2: BasePlayPlugin<*, *>
    private val rootView: ViewGroup
    private val editView: View

    /**
     * Slides from the screen width to 0 over 400 ms. The panel's visibility is set to VISIBLE only
     * when the animation starts.
     */
    private fun animateIn(cloudLayout: View) {
        LogUtils.log(
            "LocalRecordEditDelegate",
            "animStartIn,cloudLayout.width == " + ViewUtils2.getScreenWidth(editView2.getFragment().context)
        )
        AnimationHelper.animateTranslationX(cloudLayout,
            ViewUtils2.getScreenWidth(editView2.getFragment().context), 0, 400,object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    editView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun animateOut(cloudLayout: View) {
        // Slides from 0 to the panel's own width over 500 ms. Removal waits for onAnimationEnd, so
        // the slide plays while the panel is still attached.
        AnimationHelper.animateTranslationX(cloudLayout, 0, editView.width, 500, object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Skips removal when the panel is already detached, for example when hideEditView
                // runs while it is not shown.
                if (editView.parent != null) {
                    rootView.removeView(editView)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onDataChanged() {
        LogUtils.log("LocalRecordEditDelegate", "disShowProgress")
        editView2?.onPlayEnd()
    }

    override fun onRefresh() {
        LogUtils.log("LocalRecordEditDelegate", "showProgress")
        editView2?.release()
    }

    fun resetSelection() {
        // Observers are notified before selectedIds is cleared, so they receive the ids as they
        // stood.
        notifyDelete()
        hideEditView()
        selectedIds.clear()
    }

    fun hideEditView() {
        animateOut(editView)
    }

    fun showRecords(files: List<RecordInfo>) {
        (editView.findViewById<View>(R.id.local_record_layout) as LocalRecordLayout).setListData(
            files
        )
    }

    val isShowing: Boolean
        get() = editView.parent != null

    fun notifyDelete() {
        LogUtils.log("LocalRecordEditDelegate", "notifiyDelete")
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first.
        setChanged()
        notifyObservers(selectedIds)
    }

    init {
        this.editView2 = context
        rootView =
            context.getFragment().requireActivity().findViewById(android.R.id.content)
        editView =
            context.getFragment().getLayoutInflater().inflate(
                R.layout.lc_message_play_local_record_edit_view_layout,
                rootView,
                false
            )
        (editView.findViewById<View>(R.id.local_record_layout) as LocalRecordLayout).fragment = context.getFragment()
        (editView.findViewById<View>(R.id.local_record_layout) as LocalRecordLayout).refreshListener = this
        (editView.findViewById<View>(R.id.local_record_layout) as LocalRecordLayout).baseFragmentPlugin = context
        (editView.findViewById<View>(R.id.local_record_layout) as LocalRecordLayout).mediaChannel = mediaChannel
        editView.findViewById<ImageView>(R.id.local_record_exit).setOnClickListener(this)
        editView.findViewById<TextView>(R.id.local_mid_title).setOnClickListener(this)
        editView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                LogUtils.log("LocalRecordEditDelegate", "cloudLayout : onViewAttachedToWindow")
            }

            override fun onViewAttachedToWindow(v: View) {
                LogUtils.log("LocalRecordEditDelegate", "cloudLayout : onViewDetachedFromWindow")
            }
        })
    }

    fun showCloudRecords(files: List<RecordInfo>) {
        // Nothing is shown while the activity's content view is not attached to a window.
        if (rootView == null || !rootView.isAttachedToWindow) {
            return
        }
        LogUtils.log("CloudRecordEditDelegate", "cloudLayout is added")
        onRefresh()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        onRefresh()
        val handler: MessageHandler = object : MessageHandler() {
            override fun onMessage(msg: Message?) {
                onDataChanged()
                if (msg != null) {
                    // Only message 1, sent after showRecords, attaches the panel; onDataChanged
                    // runs for any message.
                    if (msg.what == 1) {
                        // Removing first keeps addView from throwing when the panel is still
                        // attached from an earlier call.
                        rootView.removeView(editView)
                        rootView.addView(editView, params)
                        LogUtils.log("CloudRecordEditDelegate", "cloudLayout add finished")
                        // The slide-in is posted to the panel's queue to start 200 ms after it is
                        // added.
                        editView.postDelayed({ animateIn(editView) }, 200L)
                    }
                }
            }
        }
        // Fills the list, then posts message 1 so the handler attaches and slides in the view
        object : BusinessTask(handler) {
            override fun doBusiness() {
                showRecords(files)
                handler.obtainMessage(1).sendToTarget()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Only the exit button is acted on; other clicks, such as on the title, are only reported
        // to analytics.
        when (view?.id) {
            R.id.local_record_exit -> {
                resetSelection()
                // After clearing the selection and starting the slide-out, the exit is announced
                // on the default EventBus as a ValueEvent.
                EventBus.getDefault().post(ValueEvent(5902, true))
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
