/*
 * Binds each Family in the list to an item_select_family row. The checkbox drawable follows the
 * family's checked flag, and the family name goes into the tv_way text view.
 */
package com.mm.android.iotdeviceadd.module.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.entity.Family
import com.mm.android.iotdeviceadd.helper.loadResImage
import com.mm.android.iotdeviceadd.helper.setTextOrEmpty
import android.widget.ImageView
import android.widget.TextView

class SelectFamilyAdapter :
    BaseQuickAdapter<Family, BaseViewHolder>(R.layout.item_select_family) {

    override fun convert(helper: BaseViewHolder, item: Family) {
        helper.itemView.apply {
            // Both branches set an image, so a recycled row never keeps the checkbox state of the
            // item it showed before.
            if (item.isChecked) {
                helper.getView<ImageView>(R.id.ivCheck).loadResImage(R.drawable.common_btn_checkbox_l)
            } else {
                helper.getView<ImageView>(R.id.ivCheck).loadResImage(R.drawable.common_btn_checkbox_n)
            }
            setTextOrEmpty(item.name, helper.getView<TextView>(R.id.tv_way))
        }
    }
}
