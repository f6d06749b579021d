/*
 * Shows a full-screen popup with up to two device states, an optional last-check time and an
 * optional jump button, and dims the host activity while it is open. The companion show() dims the
 * activity window, inflates the layout, builds the window and displays it, then calls showAt.
 * showAt binds the views and fills them through refreshContent. The views and the activity are
 * lateinit and are set only in showAt, so refreshContent and the jump click must run after it. Any
 * dismissal runs the listener registered in show(), which removes the dimming.
 */
package com.lc.lib.template.view

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lc.lib.R
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.helper.CacheKeyUrl
import com.mm.android.mobilecommon.base.BasePopupWindow
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.Serializable

/**
 * The constructor values are copied into private fields in init, and showAt later reads them to
 * fill the views.
 */
class StatusPopWindow(
    view: View,
    stateInfos: List<StateInfo>,
    reportTime: String?,
    jumpText: String?,
    jumpAction: String?
) : BasePopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT) {
    /**
     * Set by showAt. Glide and the jump action both read it, so reading it before showAt throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private var stateInfos: List<StateInfo> = mutableListOf()

    /**
     * 上次监测时间
     */
    private var reportTime: String? = null

    /**
     * 跳转按钮的文字，是否显示跳转按钮由此参数控制，如果此字符串为空，则不显示按钮，反之则显示下面的跳转action
     */
    private var jumpText: String? = null

    /**
     * 点击跳转之后，跳转到哪个页面
     */
    private var jumpAction: String? = null

    /**
     * The first StateInfo entry goes into this container and the second into
     * statusContentContainer2; refreshContent makes a container visible only when it has an entry
     * for it.
     */
    private lateinit var statusContentContainer: LinearLayout//显示网络中断，信号弱等容器
    private lateinit var statusContentContainer2: LinearLayout//显示网络中断，信号弱等容器
    private lateinit var progressBar: ProgressBar//未启用
    private lateinit var checkTimeView: TextView//上次检测时间
    private lateinit var jumpWifiCheckView: TextView//  跳转，跳转action传进来

    init {
        this.stateInfos = stateInfos
        this.reportTime = reportTime
        this.jumpText = jumpText
        this.jumpAction = jumpAction
    }

    companion object PopupFactory {
        private val TAG = "LC_ui_DeviceHomeModule_${StatusPopWindow::class.java.simpleName}"

        @SensorsDataInstrumented
        private fun onCloseClicked(popWindow: StatusPopWindow, view: View?) {
            popWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onJumpClicked(popWindow: StatusPopWindow, jumpAction: String?, view: View?) {
            val activity = popWindow.activity
            ActionHelper.doAction(activity, jumpAction)
            popWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun restoreWindow(params: WindowManager.LayoutParams, context: Activity) {
            // Reverses show() by restoring full opacity and clearing the dim flag; the window
            // applies the change only when attributes is reassigned.
            params.alpha = 1.0f
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            context.window.attributes = params
        }

        /**
         * @param reportTime 检测时间
         * @param jumpText  “跳转”那个按钮的文字。注意，只要jumpText为空，“跳转”按钮就不显示
         * @param jumpAction 跳转的action。注意，只有jumpText不为空，jumpAction才有可能被用到
         */
        fun show(
            context: Activity,
            stateInfos: List<StateInfo>,
            reportTime: String?,
            jumpText: String?,
            jumpAction: String?
        ): BasePopupWindow {
            // restoreWindow keeps and reuses this same params object when the popup is dismissed.
            val params = context.window.attributes

            // Half alpha together with FLAG_DIM_BEHIND keeps the activity dimmed until
            // restoreWindow resets it.
            params.alpha = 0.5f
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            context.window.attributes = params
            val view = LayoutInflater.from(context).inflate(R.layout.status_pop_home, null)
            val window = StatusPopWindow(view, stateInfos, reportTime, jumpText, jumpAction)
            // Places the popup at the bottom of the activity's decor view; showAt then binds the
            // views and fills the content.
            window.showAtLocation(
                context.window.decorView, Gravity.BOTTOM, 0, 0
            )
            window.showAt(context)
            // The listener is registered after showing and restores the activity window whenever
            // the popup goes away.
            window.setOnDismissListener { restoreWindow(params, context) }
            return window
        }
    }

    private fun refreshContent(
        stateInfos: List<StateInfo>,
        reportTime: String?,
        jumpText: String?,
        jumpAction: String?
    ) {
        // The layout has only two containers, so at most two states are shown. With five entries
        // only entries 0 and 1 appear, and with an empty list no container is touched.
        val maxNum = 2
        //这里建议不传太多状态
        val cnt = if (stateInfos.size > maxNum) maxNum else stateInfos.size
        var container: ViewGroup
        var title: TextView
        var subTitle: TextView
        var icon: ImageView
        for (i in 0 until cnt) {
            // Index 0 reads the first container's ids and index 1 the second's, because each
            // container uses its own set of ids.
            if (i == 0) {
                container = statusContentContainer
                subTitle = container.findViewById(R.id.state_info_sub)
                title = container.findViewById(R.id.state_info)
                icon = container.findViewById(R.id.state_img)
            } else {
                container = statusContentContainer2
                subTitle = container.findViewById(R.id.state_info_sub2)
                title = container.findViewById(R.id.state_info2)
                icon = container.findViewById(R.id.state_img2)
            }
            val info = stateInfos[i]
            container.visibility = View.VISIBLE
            title.text = info.title
            // The image URL is wrapped in CacheKeyUrl, and the default icon shows while loading
            // and when loading fails.
            Glide.with(activity)
                .load(CacheKeyUrl(info.image))
                .error(R.drawable.home_icon_default)
                .placeholder(R.drawable.home_icon_default)
                .into(icon)
            // An empty subtitle is hidden with GONE, so the row takes no space.
            if (!TextUtils.isEmpty(info.subTitle)) {
                subTitle.visibility = View.VISIBLE
                subTitle.text = info.subTitle
            } else {
                subTitle.visibility = View.GONE
            }
        }
        // The button appears only for a non-empty jumpText; jumpAction is captured in the click
        // and used only when the button is clicked.
        if (!TextUtils.isEmpty(jumpText)) {
            jumpWifiCheckView.visibility = View.VISIBLE
            jumpWifiCheckView.text = jumpText
            jumpWifiCheckView.setOnClickListener { view -> onJumpClicked( this,jumpAction, view) }

        } else {
            jumpWifiCheckView.visibility = View.GONE
        }


        LogUtils.log(TAG, " refreshUINoDiff,eReportTime == $reportTime")
        // A null or empty reportTime hides the time row.
        if (!TextUtils.isEmpty(reportTime)) {
            checkTimeView.visibility = View.VISIBLE
            checkTimeView.text = reportTime
        } else {
            checkTimeView.visibility = View.GONE
        }

    }

    override fun showAt(activity: Activity) {
        // Stores the activity and binds every lateinit view before refreshContent reads them.
        this.activity = activity
        val findViewById = contentView.findViewById<ImageView>(R.id.close_img)

        statusContentContainer = contentView.findViewById(R.id.status_content_container)
        statusContentContainer2 = contentView.findViewById(R.id.status_content_container2)
        progressBar = contentView.findViewById(R.id.progressBar)
        checkTimeView = contentView.findViewById(R.id.wifi_check_time)
        jumpWifiCheckView = contentView.findViewById(R.id.iv_jump_wifi_check)

        findViewById.setOnClickListener { view -> onCloseClicked( this, view) }
        refreshContent(stateInfos, reportTime, jumpText, jumpAction)
    }

    /**
     * Implements Serializable and holds mutable fields: title and image are always shown, while
     * subTitle is hidden when empty.
     */
    data class StateInfo(var title: String, var subTitle: String, var image: String) : Serializable
}
