/*
 * Banner adapter that shows one guide image per page, with each page's String as the image source.
 * Every page inflates the same layout.
 */
package com.mm.android.iotdeviceadd.adapter

import android.widget.ImageView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.helper.loadImageWithPlaceholder
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

internal class GuideAdapter : BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.iotadd_vp_guide_adapter
    }

    override fun bindData(
        holder: BaseViewHolder<String>,
        data: String,
        position: Int,
        pageSize: Int,
    ) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iotadd_iv_guide_adapter)
        // Only data is used. The position and pageSize values are ignored.
        imageView.loadImageWithPlaceholder(data, 0)
    }
}
