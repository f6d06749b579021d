/*
 * Shows the guide screen for the lan-weak step of device adding. Once the bundle is ready, it
 * reads one config step from the injected IotAddInfoManager and fills the two tip texts and the
 * banner from it. It then calls getToken on the AutoLanWeak delegate. The title's right icon opens
 * a more-options pop window, and its left action goes back.
 */
package com.mm.android.iotdeviceadd.module.device_lan_weak

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.lan_weak.AutoLanWeak
import com.mm.android.iotdeviceadd.helper.lan_weak.autoLanWeak
import org.koin.android.ext.android.inject

class IotLanWeakActivity : BaseViewModelActivity(
    R.layout.iotadd_auto_bluetooth_connect
) {
    // The views of iotadd_auto_bluetooth_connect (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    /**
     * Each of these view properties calls findViewById on every access instead of caching the
     * view.
     */
    private val iotadd_guide_tip1: TextView get() = findViewById(R.id.iotadd_guide_tip1)
    private val iotadd_guide_tip2: TextView get() = findViewById(R.id.iotadd_guide_tip2)
    private val banner_view: ImageView get() = findViewById(R.id.banner_view)
    private val infoManager: IotAddInfoManager by inject()
    private val autoLanWeak: AutoLanWeak by autoLanWeak()
    private fun startAutoLanWeak() {
        autoLanWeak.getToken()
    }

    override fun initView(rootView: View) {
        iotadd_common_title.setIconRight(R.drawable.iot_add_image_nav_moreinfo)
    }

    override fun onBundleReady(bundle: Bundle?) {
        // With no step, the texts and banner stay as the layout defines them, and the token
        // request still starts below.
        val oneConfigStep = infoManager.getOneConfigStep()

        oneConfigStep?.let {
            setTextIfNotEmpty(it.stepTitle, iotadd_guide_tip1)
            setTextIfNotEmpty(it.stepOperate, iotadd_guide_tip2)
            // only the first step icon is shown
            banner_view.loadImage(it.stepIcon?.firstOrNull())
        }

        startAutoLanWeak()
    }

    override fun onTitleClick(i: Int) {
        // Index 0 goes back and index 2 opens the options menu; any other index is ignored.
        when (i) {
            0 -> onBackPressed()
            2 -> PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
        }
    }
}
