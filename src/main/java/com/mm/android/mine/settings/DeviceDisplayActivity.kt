/*
 * Lets the user choose between a large and a small device-list display mode. The choice is stored
 * per user under "dev_list_mode_" plus the user id, and an ActionEvent is posted so other screens
 * can react. onCreate inflates the layout before initView, because initView looks up every view.
 * The two option layouts act as a pair: a click selects one, deselects the other, swaps the
 * preview image and saves the mode. On opening, the stored value picks the initial selection, and
 * anything other than the small mode selects the large one.
 */
package com.mm.android.mine.settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mm.android.mine.R
import com.mm.android.mine.entity.DeviceMode
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class DeviceDisplayActivity : BaseFragmentActivity(), CommonTitle.OnTitleClickListener {

    companion object

    private lateinit var deviceDisplayImage: ImageView
    private lateinit var bigViewLayout: LinearLayout
    private lateinit var smallViewLayout: LinearLayout

    /**
     * Writes the mode's deviceModeType under the same per-user key that initView reads, so each
     * account keeps its own setting. The event is posted after the write, so a receiver that reads
     * DataStore sees the new value.
     */
    private fun saveDeviceMode(deviceMode: DeviceMode) {
        DataStore.getInstance(this).putInt("dev_list_mode_" + ProviderRouter.getUserProvider().getUserId(), deviceMode.deviceModeType)
        ActionEvent(ActionEvent.displayModeChangeAction).let {
            EventBus.getDefault().post(it)
        }
    }


    private fun initView() {
        val title = findViewById<CommonTitle>(R.id.device_display_title)
        title.initView(R.drawable.mobile_common_title_back, 0, 0)
        title.setVisibleBottom(View.GONE)
        title.setOnTitleClickListener(this)
        //适配
        deviceDisplayImage = findViewById(R.id.device_display_image)
        // The preview image is hidden only on large screens. The click handlers still set its
        // image resource either way.
        if (ViewUtils2.isLargeScreen(this)) {
            deviceDisplayImage.visibility = View.GONE
        } else {
            deviceDisplayImage.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.device_display_done).visibility = View.GONE
        findViewById<View>(R.id.device_display_switch_tip).visibility = View.GONE

        bigViewLayout = findViewById(R.id.big_view_layout)
        // This listener touches smallViewLayout, which is assigned further down. That works
        // because a click can only arrive after initView has returned.
        bigViewLayout.setOnClickListener {
            deviceDisplayImage.setImageResource(R.drawable.setting_pic_lphone)
            bigViewLayout.isSelected = true
            smallViewLayout.isSelected = false
            saveDeviceMode(DeviceMode.LARGE_DEVICE)
        }

        smallViewLayout = findViewById(R.id.small_view_layout)
        smallViewLayout.setOnClickListener {
            deviceDisplayImage.setImageResource(R.drawable.setting_pic_sphone)
            bigViewLayout.isSelected = false
            smallViewLayout.isSelected = true
            saveDeviceMode(DeviceMode.SMALL_DEVICE)
        }

        // Only an exact match with the small mode selects small. A missing or other stored value
        // falls to the else branch, which leaves the image resource as the layout defines it.
        if ( DataStore.getInstance(this).getInt("dev_list_mode_" + ProviderRouter.getUserProvider().getUserId()) == DeviceMode.SMALL_DEVICE.deviceModeType) {
            deviceDisplayImage.setImageResource(R.drawable.setting_pic_sphone)
            smallViewLayout.isSelected = true
            bigViewLayout.isSelected = false
        } else {
            bigViewLayout.isSelected = true
            smallViewLayout.isSelected = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_display_layout)
        initView()
    }

    override fun onTitleClick(type: Int) {
        when (type) {
            // Title click types 0 and 2 close the screen. Any other type is ignored.
            0, 2 -> {
                finish()
            }
        }
    }
}
