/*
 * Shows the families from the shared deviceInfo.familyList as a single-choice list. On Next, it
 * stores the chosen family's familyId back into deviceInfo before calling IotAddControl.start. The
 * selection lives in each Family's isChecked flag, which both the item click handler and the Next
 * handler read from the adapter's data.
 */
package com.mm.android.iotdeviceadd.module.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.entity.Family
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class IotSelectFamilyActivity : BaseViewModelActivity(R.layout.activity_select_family) {

    private val infoManager: IotAddInfoManager by inject()

    private val control: IotAddControl by inject()

    private val adapter = SelectFamilyAdapter()

    override fun onAfterBind() {
        findViewById<TextView>(R.id.next).setOnClickListener {
            // firstOrNull picks the first checked family. With none checked, the tap does nothing,
            // so start is never called without a familyId first being set.
            adapter.data.firstOrNull { it.isChecked }?.let {
                infoManager.deviceInfo.familyId = it.familyId
                control.start()
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val family: Family = this.adapter.data[position]
            val notifyFamilies = this.adapter.data
            // Clearing every flag before checking the tapped one keeps at most one family
            // selected. After the first tap the any check is therefore always true, which enables
            // Next.
            notifyFamilies.forEach { it.isChecked = false }
            family.isChecked = true

            val next = findViewById<TextView>(R.id.next)
            next.isEnabled = notifyFamilies.isNotEmpty() && notifyFamilies.any { it.isChecked }
            this.adapter.notifyDataSetChanged()
        }
    }

    override fun initView(rootView: View) {
        findViewById<CommonTitle>(R.id.iotadd_common_title).background = getDrawable(R.color.c71)

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            val linearLayout = LinearLayoutManager(this@IotSelectFamilyActivity)
            linearLayout.orientation = LinearLayoutManager.VERTICAL
            layoutManager = linearLayout
            adapter = this@IotSelectFamilyActivity.adapter
        }
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.next).text = getLocalizedString(R.string.iot_lc_common_next)
        findViewById<TextView>(R.id.tv_title).text = getLocalizedString(R.string.iot_lc_add_device_select_home_for_device_title)

        // The list comes straight from deviceInfo. If familyList is empty, no item can be tapped,
        // so Next never stores a familyId.
        infoManager.deviceInfo.apply {
            adapter.setNewData(familyList)
        }
    }
}
