/*
 * Shows one step of a beginner guide for adding a device. onBundleReady reads the step at
 * control.currentPage from infoManager's guide steps and fills the media area and three text views
 * from it. A first icon ending in ".mp4" plays in the VideoView, and any other icon loads into the
 * ImageView. The bottom button advances with jumpNewGuide, and onDestroy always calls
 * backNewGuide. On the first page, closing asks before calling jumpComplete.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class ImageOrVideoGuideActivity : BaseViewModelActivity(R.layout.activity_image_video_guide) {

    private val infoManager by inject<IotAddInfoManager>()
    private val control by inject<IotAddControl>()

    // The views of activity_image_video_guide (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    /**
     * Like the title property above, these getters call findViewById on every access, so no view
     * reference is held between calls.
     */
    private val iotadd_guide_operate: TextView get() = findViewById(R.id.iotadd_guide_operate)
    private val iotadd_guide_tip1: TextView get() = findViewById(R.id.iotadd_guide_tip1)
    private val iotadd_guide_tip2: TextView get() = findViewById(R.id.iotadd_guide_tip2)
    private val iv_add_success_img: ImageView get() = findViewById(R.id.iv_add_success_img)
    private val vv_add_success_video: VideoView get() = findViewById(R.id.vv_add_success_video)

    override fun initView(rootView: View) {
        // 设置标题
        setupTitle()
    }

    private fun setupTitle() {
        iotadd_common_title.apply {
            setVisibleBottom(View.GONE)
            // On the first page the left icon is passed as 0, so only the cancel icon shows; later
            // pages also get a back icon.
            if (control.currentPage == 0) {
                initView(0, R.drawable.common_icon_nav_cancel, 0)
            } else {
                initView(R.drawable.mobile_common_title_back, R.drawable.common_icon_nav_cancel, 0)
            }
            setOnTitleClickListener(this@ImageOrVideoGuideActivity)
        }
    }

    override fun onAfterBind() {
        iotadd_guide_operate.setOnClickListener(JumpClickListener(iotadd_guide_operate, this))
    }

    /**
     * onClick asks control for the next guide step, then reports the click to the Sensors
     * analytics helper.
     */
    private class JumpClickListener(
        private val guideView: View,
        private val activity: ImageOrVideoGuideActivity
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            activity.control.jumpNewGuide()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    override fun onBundleReady(bundle: Bundle?) {
        // getOrNull means a null step list or a page index past its end leaves every view at its
        // layout default instead of throwing.
        val stepInfo = infoManager.getNewGuideSteps()?.getOrNull(control.currentPage)
        stepInfo?.apply {
            // Only the first icon entry is used; the suffix check ignores case, so "GUIDE.MP4"
            // also goes to the video player.
            stepIcon?.getOrNull(0)?.apply {
                if (endsWith(".mp4", ignoreCase = true)) {
                    vv_add_success_video.visible()
                    vv_add_success_video.setVideoPath(this)
                    vv_add_success_video.start()
                } else {
                    iv_add_success_img.visible()
                    iv_add_success_img.loadImage(this)
                }
            }
            setTextIfNotEmpty(stepTitle, iotadd_guide_tip1)
            setTextIfNotEmpty(stepOperate, iotadd_guide_tip2)
            // Only the first entry of stepButton is used; an empty list passes null.
            setTextIfNotEmpty(stepButton.getOrNull(0), iotadd_guide_operate)
        }

    }

    override fun onBackPressed() {
        // On the first page, leaving needs confirmation and ends with jumpComplete rather than
        // finish; later pages simply finish.
        if (control.currentPage == 0) {
            SingleDialog(this@ImageOrVideoGuideActivity).apply {
                setTitleText(R.string.iot_lc_common_notice)
                setTipText(R.string.iot_lc_add_device_novice_guidance_workpattern_skip_instruction)
                setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
                setRightButton(R.string.iot_lc_common_confirm) {
                    dismiss()
                    control.jumpComplete()
                }
            }.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs however the screen closes, whether by finish, jumpComplete or the system, so
        // control hears of every exit.
        control.backNewGuide()
    }

    override fun onPause() {
        super.onPause()
        // Visibility is the only sign a video was started; for an image step the VideoView is
        // never touched.
        if (vv_add_success_video.visibility == View.VISIBLE) {
            vv_add_success_video.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (vv_add_success_video.visibility == View.VISIBLE) {
            vv_add_success_video.resume()
        }
    }

    /**
     * Index 0 reuses onBackPressed so title and system back behave alike; index 2 shows the skip
     * dialog on any page, not just the first.
     */
    override fun onTitleClick(index: Int) {
        when (index) {
            0 -> onBackPressed()
            2 -> {
                SingleDialog(this@ImageOrVideoGuideActivity).apply {
                    setTitleText(R.string.iot_lc_common_notice)
                    setTipText(R.string.iot_lc_add_device_novice_guidance_workpattern_skip_instruction)
                    setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
                    setRightButton(R.string.iot_lc_common_confirm) {
                        dismiss()
                        control.jumpComplete()
                    }
                }.show()
            }
        }
    }

}
