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
import kotlinx.android.synthetic.main.item_work_mode.view.*

class WorkModeAdapter :
        BaseQuickAdapter<BeginnerItem, BaseViewHolder>(R.layout.item_work_mode) {

    // Expanded detail (description, record settings, custom setup link) appears only on the
    // selected row; the help and "new" icons depend on isHidden and isLocked whatever the
    // selection.
    override fun convert(helper: BaseViewHolder, item: BeginnerItem) {
        val itemView = helper.itemView

        itemView.tv_setting.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_custom_note_setup)
        itemView.tv_record_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_up_to)
        itemView.tv_time_interval_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_detection_interval)

        // Clears every item before selecting this one, so the list keeps a single selection; a
        // full refresh redraws the previous row too.
        itemView.ll_check.setOnClickListener {
            data.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            notifyDataSetChanged()
        }
        itemView.ll_setting.setOnClickListener {
            val context = itemView.context
            context.startActivity(Intent(context, WorkCustomModeActivity::class.java))
        }
        itemView.ivHelp.setOnClickListener {
            VlogTipDialog(itemView.context).show()
        }
        if (item.isSelected) {
            itemView.ivCheck.loadResImage(R.drawable.common_btn_checkbox_l)
            itemView.tv_dec.visible()
            // Only items built with isEnabled set carry start time and interval text, so the
            // record settings block is hidden for the others.
            if (item.isEnabled){
                itemView.ll_record_setting.visible()
            }else{
                itemView.ll_record_setting.gone()
            }
            if (item.isExpanded) {
                itemView.ll_setting.visible()
            } else {
                itemView.ll_setting.gone()
            }
            // The spacer is shorter on the selected row, 15dp against 25dp, to offset its extra
            // content.
            itemView.view.setHeight(itemView.dpToPx(15))
        } else {
            itemView.ivCheck.loadResImage(R.drawable.common_btn_checkbox_n)
            itemView.tv_dec.gone()
            itemView.ll_record_setting.gone()
            itemView.ll_setting.gone()
            itemView.view.setHeight(itemView.dpToPx(25))
        }

        if (item.isHidden) {
            itemView.ivHelp.visible()
        } else {
            itemView.ivHelp.gone()
        }
        if (item.isLocked){
            itemView.ivNew.visible()
        }else{
            itemView.ivNew.gone()
        }

        itemView.tv_name.text = item.itemName
        itemView.tv_dec.text = item.description
        // startTime and interval may be absent for modes without record settings; their views are
        // hidden in that case.
        itemView.tv_record_time.text = item.startTime
        itemView.tv_time_interval.text = item.interval
    }
}
