/*
 * Parent row model for the small IPC layout: its adapter type follows a stored per-user cover
 * switch, and it spans half the given count.
 */
package com.lc.lib.template.entity

import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.template.ext.ParentItemEntity
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.common.context.AppContextHolder

data class IPCSmallItemEntity(
    override var productId: String?,
    override var deviceId: String?,
) : ParentItemEntity() {

    override fun getItemType(): Int {
        // Looked up on every call, so a changed setting alters the type the adapter sees next
        // time, and an absent key means covers are shown.
        val username = ProviderRouter.getUserProvider().getUserId()
        // the cover display switch is stored per account
        val enableCover = DataStore.getInstance(AppContextHolder.getContext())
            .getBooleanWithDefault("HOME_DEVICE_LIST_SMALL_DISPLAY_COVER_$username", true)
        return if (enableCover) {
            HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IPC_SMALL.ordinal
        } else {
            HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_IPC_SMALL_NO_COVER.ordinal
        }
    }

    override fun getSpan(count: Int): Int {
        return count / 2
    }
}
