/*
 * Binds each Gateway in the list to one item_part_add row, showing a checkbox, an offline overlay,
 * the family name, the name and an optional icon. BaseQuickAdapter calls convert each time it
 * binds a row. Each branch therefore sets both the shown and the hidden state, and resets alpha,
 * so a reused row does not keep values from an earlier item.
 */
package com.mm.android.iotdeviceadd.module.parts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.entity.Gateway
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.isLorreNo2
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.loadResImage
import com.mm.android.iotdeviceadd.helper.setTextOrEmpty
import com.mm.android.iotdeviceadd.helper.visible

class PartAddAdapter :
    BaseQuickAdapter<Gateway, BaseViewHolder>(R.layout.item_part_add) {

    override fun convert(helper: BaseViewHolder, item: Gateway) {
        // apply makes the row's root view the receiver, so the bare findViewById and alpha below
        // act on itemView.
        helper.itemView.apply {
            // The views of item_part_add (formerly Kotlin synthetics).
            val tv_offline = findViewById<TextView>(R.id.tv_offline)
            val ivCheck = findViewById<ImageView>(R.id.ivCheck)
            val cv_offline = findViewById<View>(R.id.cv_offline)
            val tv_family = findViewById<TextView>(R.id.tv_family)
            val iv_way = findViewById<ImageView>(R.id.iv_way)
            val tv_way = findViewById<TextView>(R.id.tv_way)
            // The label text depends only on isLorreNo2() and never on the item.
            if (isLorreNo2()) tv_offline.text = "离线"
            else tv_offline.text = "OFFLINE"
            if (item.isChecked) ivCheck.loadResImage(R.drawable.common_btn_checkbox_l)
            else ivCheck.loadResImage(R.drawable.iot_add_miou_common_btn_checkbox_n)
            // A row with a null or empty deviceId shows no checkbox, whatever isChecked is.
            if (item.deviceId.isNullOrEmpty()) ivCheck.gone() else ivCheck.visible()
            // The status must equal "offline" exactly; any other value, including null, takes the
            // online branch.
            if (item.status == "offline") {
                alpha = 0.4f
                cv_offline.visible()
                tv_family.gone()
            } else {
                // Alpha is set back to 1f here because a reused row may still carry the 0.4f from
                // an offline item.
                alpha = 1f
                cv_offline.gone()
                if (item.familyName.isNotEmptyText()) tv_family.visible() else tv_family.gone()
            }
            item.icon?.let { item -> iv_way.loadImage(item) }
            // The text is set even when tv_family was hidden above; only the status branch decides
            // whether it is visible.
            setTextOrEmpty(item.familyName, tv_family)
            setTextOrEmpty(item.name, tv_way)
        }
    }
}
