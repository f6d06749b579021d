/*
 * A horizontal strip of group tabs, plus play-all and more-function image buttons. A RecyclerView
 * with a centering layout manager shows groupList, and the adapter holds that same list instance,
 * so changes made here appear once the adapter is notified. The selected index lives in the
 * adapter. Adding, updating and removing groups read that index and keep it pointing at a valid
 * entry. Selection changes scroll the strip to the chosen tab and mark it in the adapter.
 */
package com.mm.android.devicehomemodule.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.adpater.GroupIndicatorAdapter
import com.mm.android.devicehomemodule.helper.CenterLayoutManager
import com.mm.android.devicehomemodule.helper.IndicatorItemDecoration
import com.mm.android.mobilecommon.entity.device.DHGroup
import com.mm.android.mobilecommon.utils.ViewUtils2

class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * The same instance is handed to the adapter in init, so all changes go through this list.
     */
    private val groupList = ArrayList<DHGroup>()
    private var recyclerView: RecyclerView
    private var layoutManager: CenterLayoutManager
    private var adapter: GroupIndicatorAdapter? = null
    /**
     * Scrolls the chosen tab toward the center, then marks it selected in the adapter.
     */
    private fun selectGroupAt(indicator: ViewPagerIndicator, position: Int) {
        indicator.smoothScrollToPosition(position)
        adapter?.setSelectedPosition(position)
    }

    /**
     * Only the name is copied, onto every entry with a matching id.
     */
    private fun updateGroup(group: DHGroup) {
        for (dhGroup in groupList) {
            if (group.groupId == dhGroup.groupId) {
                dhGroup.groupName = group.groupName
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun addGroups(subGroups: List<DHGroup>) {
        groupList.addAll(subGroups)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns true when the id was already present and its name was updated. Returns false when
     * the group was appended; the current selection is then reapplied after a post, so the scroll
     * happens once the new item is laid out.
     */
    fun addOrUpdateGroup(group: DHGroup): Boolean {
        var isExist = false
        for (group1 in groupList) {
            if (group1.groupId == group.groupId) {
                isExist = true
            }
        }
        if (isExist) {
            updateGroup(group)
            adapter?.notifyDataSetChanged()
        } else {
            groupList.add(group)
            postSelectGroupAt(adapter?.getSelectedPosition() ?: 0)
        }
        return isExist
    }

    /**
     * Empties the shared list without notifying the adapter; a following addGroups call does the
     * notify.
     */
    fun clearGroups() {
        groupList.clear()
    }

    /**
     * Each id removes at most its first match, and unknown ids are skipped. The selection shifts
     * with the removals: with [A,B,C,D] and C selected at 2, removing B moves the selection to 1
     * and returns C; removing C itself resets the selection to 0 and returns A.
     */
    fun removeGroups(groupIds: List<Long>): DHGroup {
        var activePosition = adapter?.getSelectedPosition() ?: 0
        for (groupId in groupIds) {
            val length = groupList.size
            for (i in 0 until length) {
                if (groupList[i].groupId == groupId) {
                    if (activePosition == i) {
                        activePosition = 0
                    } else if (activePosition > i) {
                        activePosition -= 1
                    }
                    groupList.remove(groupList[i])
                    break
                }
            }
        }
        adapter?.setSelectedPosition(activePosition)
        return groupList[activePosition]
    }

    /**
     * Posting delays the selection until after the current message, for example a layout pass for
     * newly added items.
     */
    fun postSelectGroupAt(position: Int) {
        post { selectGroupAt(this@ViewPagerIndicator, position) }
    }

    /**
     * Returns null when the selected index is past the end of the list, for example after
     * clearGroups. Index 0 is used when there is no adapter.
     */
    fun getCurrentGroupInfo(): DHGroup? {
        return if (groupList.size > (adapter?.getSelectedPosition() ?: 0)) groupList[adapter?.getSelectedPosition() ?: 0] else null
    }

    fun smoothScrollToPosition(position: Int) {
        // A fresh RecyclerView.State is built for each call.
        layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes.
     */
    fun getGroupList(): List<DHGroup> {
        return groupList
    }

    fun setGroupItemClickListener(listener: GroupIndicatorAdapter.OnGroupItemClickListener) {
        adapter?.setGroupItemClickListener(listener)
    }

    /**
     * One listener serves both buttons; the caller tells them apart by view id.
     */
    fun setListener(listener: View.OnClickListener) {
        val imageViewPlayAll = findViewById<ImageView>(R.id.play_all_image)
        imageViewPlayAll.setOnClickListener(listener)

        val imageViewMoreFunc = findViewById<ImageView>(R.id.more_function_image)
        imageViewMoreFunc.setOnClickListener(listener)
    }

    fun setMoreFunctionImageVisible(visible: Boolean) {
        findViewById<ImageView>(R.id.more_function_image).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPlayAllImageResource(isPlayAll: Boolean) {
        findViewById<ImageView>(R.id.play_all_image).setImageResource(R.drawable.home_btn_play)
    }

    /**
     * Runs after the property initializers above, so groupList already exists when the adapter is
     * built. Tabs are spaced by a 23dp item decoration.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_pager_indicator, this)
        recyclerView = rootView.findViewById(R.id.recycler_indicator_view)
        layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(IndicatorItemDecoration(ViewUtils2.dip2px(context, 23f)))
        recyclerView.layoutManager = layoutManager
        adapter = GroupIndicatorAdapter(context, groupList)
        recyclerView.adapter = adapter
    }
}
