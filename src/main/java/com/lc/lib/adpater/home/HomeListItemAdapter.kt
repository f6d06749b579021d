/*
 * Binds a multi-type home list whose layouts are registered from HomeTemplateDispatch at
 * construction and whose binding is delegated to HomeTemplateDispatch.bindItem. Each bound row is
 * given its position without the header offset and a type describing where it sits in a six-column
 * grid row.
 */
package com.lc.lib.adpater.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.utils.LogUtils

class HomeListItemAdapter(
    private var ownerId: Long,
    var spanCount: Int,
    private var itemList: List<SpanProvider>
) : BaseMultiItemQuickAdapter<SpanProvider, BaseViewHolder>(itemList) {
    var headerView: View? = null
    val counts: MutableMap<String, Int> = LinkedHashMap()
    /**
     * 按6列网格计算item在行内的位置类型：
     * 0、行首、占满整行或超出行尾
     * 1、起始列不大于所占列数
     * 2、其他
     */
    private fun spanType(pos: Int): Int {
        // The attached RecyclerView must use a GridLayoutManager, otherwise this cast throws.
        val localLayoutManger = recyclerView.layoutManager as GridLayoutManager
        val spanSizeLookup = localLayoutManger.spanSizeLookup
        val count = spanSizeLookup.getSpanSize(pos)
        val index = spanSizeLookup.getSpanIndex(pos, itemCount * 6)%6
        // For example, span index 3 with size 3 gives 1, index 4 with size 2 gives 2 because 4 >
        // 2, and index 0 gives 0.
        val type = if ((index !=0) && (count < 6) && ((index+count) <= 6)) {
            if (index <= count && index + count <= 6) {
                1
            } else {
                2
            }
        } else {
            0
        }
        return type
    }

    init {
        HomeTemplateDispatch.getLayoutByType().forEach {
            addItemType(it.key, it.value)
        }
    }

    override fun convert(holder: BaseViewHolder, item: SpanProvider) {
        // Subtracting headerLayoutCount turns the adapter position into an index into the item
        // list, and the same pos feeds both spanType and bindItem.
        val pos = holder.adapterPosition - headerLayoutCount
        val type = spanType(pos)
        LogUtils.log(
            "HomeListItemAdapter",
            "holder.adapterPosition:${holder.adapterPosition} " +
                    "headerLayoutCount: $headerLayoutCount  position: $pos index: $type item: $item"
        )
        HomeTemplateDispatch.bindItem(ownerId, this, holder, item, type, pos)
    }

    /**
     * Overwrites only the values of existing keys, so the entries and their order survive and only
     * the numbers go back to 0.
     */
    fun resetCounts(){
        counts.forEach {
            counts[it.key] = 0
        }
    }

    companion object
}
