/*
 * Shows a dialog fragment that prompts a device update. Callers set the title, content, device ID
 * and channel ID before showing it. initView copies the title and content into the views once,
 * when the view is created. The update button opens the cloud upgrade screen through ARouter with
 * the IDs and directly_upgrade set to true, then dismisses the dialog, while close only dismisses
 * it.
 */
package com.lc.lib.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.lib.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2

class NotifyUpdateDialog : BaseDialogFragment(), View.OnClickListener {
    private var deviceId: String? = null

    private var channelId: String? = null

    private var title: String? = null
    private var content: String? = null

    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    /**
     * Content is read only in initView, so calls made after the view exists do not change the
     * shown text.
     */
    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * The device ID is read when the update button is clicked.
     */
    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Lifts the dialog by density × 100 / 3 pixels and sets its width to 4/5 of the screen's
     * shorter side. For example, density 3 gives y = -100, and a 1080-pixel short side gives width
     * 864.
     */
    private fun updateWindowSize() {
        val activity = activity
        // Skips resizing once the activity is gone or finishing.
        if (activity == null || activity.isFinishing) {
            return
        }

        var params: WindowManager.LayoutParams? = null
        // If reading the window attributes fails, the window is left unchanged.
        try {
            params = dialog?.window?.attributes
        } catch (e: Exception) {
            params = null
        }

        if (params != null) {
            val mAlignY = ViewUtils2.getDensity(getActivity())
            // 向上偏移 100 * mAlignY / 3 像素
            params.y = -((mAlignY * 100 / 3f).toInt())
            val dm = this.context!!.resources.displayMetrics
            val orientation = resources.configuration.orientation
            val width: Int
            // Value 2 is Configuration.ORIENTATION_LANDSCAPE, where heightPixels is the shorter
            // side.
            if (orientation == 2) {
                width = dm.heightPixels
            } else {
                width = dm.widthPixels
            }
            params.width = width * 4 / 5
            dialog?.window?.attributes = params
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size is recomputed after a rotation.
        updateWindowSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // The style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_notify_update, null)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val updateView = view.findViewById<TextView>(R.id.tv_update)
        updateView.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)

        this.title?.let { titleView.text = it }
        this.content?.let { contentView.text = it }
        // Makes links inside the content text clickable.
        contentView.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onClick(view: View?) {
        val vId = view?.id
        // The view may be null, so the ID is compared as a nullable value and unknown IDs are
        // ignored.
        if (vId == R.id.iv_close) {
            dialog?.dismiss()
        } else if (vId == R.id.tv_update) {
            ARouter.getInstance().build("/DeviceModule/activity/CloudUpgradeActivity")
                .withString("device_id", deviceId)
                .withString("channel_id", channelId)
                .withBoolean("directly_upgrade", true)
                .navigation()
            dialog?.dismiss()
        }
    }

    fun setChannelId(channelId : String?){
        this.channelId = channelId
    }
}
