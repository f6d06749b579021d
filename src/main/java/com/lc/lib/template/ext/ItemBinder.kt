/*
 * Contract for home-list item views: bindItem stores the group id, adapter, holder, entity, column
 * and position on the implementer and then calls refresh, which each view uses to redraw from
 * those fields. The EventBus helpers let a view subscribe and unsubscribe, and onMessageEvent is
 * an empty default that implementers override.
 */
package com.lc.lib.template.ext

import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface ItemBinder {

    var mGroupId: Long
    var mAdapter: HomeListItemAdapter?
    var mHolder: BaseViewHolder?
    var mEntity: SpanProvider?
    var mColumnIndex: Int
    var mItemPosition: Int

    /**
     * Every field is assigned before refresh() runs, so a recycled view redraws from the new row's
     * values and not the previous ones.
     */
    fun bindItem(groupId: Long,adapter: HomeListItemAdapter, holder: BaseViewHolder, data: SpanProvider, columnIndex: Int, itemPosition: Int) {
        this.mGroupId = groupId
        this.mAdapter = adapter
        this.mHolder = holder
        this.mEntity = data
        this.mColumnIndex = columnIndex
        this.mItemPosition = itemPosition
       refresh()
    }
    fun refresh()

    /**
     * The isRegistered guard skips a second register call for a subscriber that is already
     * registered.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The matching guard makes unregistering a view that was never registered do nothing.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event : StringEvent) {
    }
}
