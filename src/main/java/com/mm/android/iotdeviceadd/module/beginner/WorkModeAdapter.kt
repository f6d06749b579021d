/*
 * Binds each work-mode row of the beginner guide and keeps a single selection across rows. convert
 * sets every view's visibility from the item's flags on each bind, because a recycled row keeps
 * whatever state the previous item left. A check click rewrites the selected flag on all of data
 * and redraws the whole list. The hosting activity later reads that flag to find the chosen mode.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.dialog.VlogTipDialog
import com.mm.android.iotdeviceadd.helper.dpToPx
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.loadResImage
import com.mm.android.iotdeviceadd.helper.setHeight
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.visible
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class WorkModeAdapter :
        BaseQuickAdapter<BeginnerItem, BaseViewHolder>(R.layout.item_work_mode) {

    override fun convert(helper: BaseViewHolder, item: BeginnerItem) {
        val itemView = helper.itemView
        // The views of item_work_mode (formerly Kotlin synthetics).
        val tv_setting = itemView.findViewById<TextView>(R.id.tv_setting)
        val tv_record_title = itemView.findViewById<TextView>(R.id.tv_record_title)
        val tv_time_interval_title = itemView.findViewById<TextView>(R.id.tv_time_interval_title)
        val ll_check = itemView.findViewById<View>(R.id.ll_check)
        val ll_setting = itemView.findViewById<View>(R.id.ll_setting)
        val ll_record_setting = itemView.findViewById<View>(R.id.ll_record_setting)
        val ivHelp = itemView.findViewById<ImageView>(R.id.ivHelp)
        val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)
        val ivNew = itemView.findViewById<ImageView>(R.id.ivNew)
        val tv_dec = itemView.findViewById<TextView>(R.id.tv_dec)
        val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        val tv_record_time = itemView.findViewById<TextView>(R.id.tv_record_time)
        val tv_time_interval = itemView.findViewById<TextView>(R.id.tv_time_interval)
        val view = itemView.findViewById<View>(R.id.view)

        tv_setting.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_custom_note_setup)
        tv_record_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_up_to)
        tv_time_interval_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_detection_interval)

        // Clearing every item before setting this one leaves exactly one row selected. For
        // example, clicking the third of six rows leaves only that row's flag true, and all six
        // rows rebind.
        ll_check.setOnClickListener {
            data.forEach {
                it.selected = false
            }
            item.selected = true
            notifyDataSetChanged()
        }
        ll_setting.setOnClickListener {
            val context = itemView.context
            // Opens WorkCustomModeActivity from the row's own context. This click does not change
            // the selection.
            context.startActivity(Intent(context, WorkCustomModeActivity::class.java))
        }
        ivHelp.setOnClickListener {
            VlogTipDialog(itemView.context).show()
        }
        // Only a selected row expands. Its description appears, the record block shows when
        // enabled is true, and the setup row shows when expanded is true, with a 15 dp spacer. An
        // unselected row hides all three and uses a 25 dp spacer.
        if (item.selected) {
            ivCheck.loadResImage(R.drawable.common_btn_checkbox_l)
            tv_dec.visible()
            if (item.enabled){
                ll_record_setting.visible()
            }else{
                ll_record_setting.gone()
            }
            if (item.expanded) {
                ll_setting.visible()
            } else {
                ll_setting.gone()
            }
            view.setHeight(itemView.dpToPx(15))
        } else {
            ivCheck.loadResImage(R.drawable.common_btn_checkbox_n)
            tv_dec.gone()
            ll_record_setting.gone()
            ll_setting.gone()
            view.setHeight(itemView.dpToPx(25))
        }

        // The help icon is shown when hidden is true and the new icon when locked is true,
        // whatever the selection.
        if (item.hidden) {
            ivHelp.visible()
        } else {
            ivHelp.gone()
        }
        if (item.locked){
            ivNew.visible()
        }else{
            ivNew.gone()
        }

        // The texts are set on every bind, including views that are currently gone, so they are
        // current when the row is later expanded.
        tv_name.text = item.name
        tv_dec.text = item.dec
        tv_record_time.text = item.time
        tv_time_interval.text = item.interval
    }
}
