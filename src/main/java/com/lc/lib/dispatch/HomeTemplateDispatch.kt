/*
 * Turns a home device list into adapter entities and maps view-type ids to layouts, using a fixed,
 * ordered set of ItemEntityFactory templates. When the object is first used, each template is
 * registered: it fills a view-type-to-layout map that is merged into layoutByType and is kept for
 * matching. buildEntities asks the templates, in registration order, to claim each device and
 * create its entity, and adds placeholder entities where the span layout needs them. bindItem
 * hands a bound row to the view with id item, which must implement ItemBinder.
 */
package com.lc.lib.dispatch

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.constract.DeviceMode
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.home.provider.BleLockLargeTemplate
import com.lc.lib.home.provider.BleLockSmallTemplate
import com.lc.lib.home.provider.DeviceSmallTemplate
import com.lc.lib.home.provider.IotSmallTemplate
import com.lc.lib.home.provider.IotLargeTemplate
import com.lc.lib.home.provider.IpcSmallTemplate
import com.lc.lib.home.provider.LargeDeviceProvider
import com.lc.lib.home.provider.NbLargeDeviceProvider
import com.lc.lib.home.provider.NbSmallDeviceProvider
import com.lc.lib.template.entity.DevicePlaceholderItemEntity
import com.lc.lib.template.entity.ListFooterPlaceholderItemEntity
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.SpanProvider
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.utils.LogUtils

object HomeTemplateDispatch {

    /**
     * The ordinals of these constants are the view-type keys in layoutByType, so reordering the
     * constants changes the keys.
     */
    enum class AdapterItemType {
        TYPE_LEVEL_IOT_SMALL,
        TYPE_LEVEL_IOT_LARGE,
        TYPE_LEVEL_BLE_LARGE,
        TYPE_LEVEL_BLE_SMALL,
        TYPE_LEVEL_AP_LARGE,
        TYPE_LEVEL_NB_DS11_SMALL,
        TYPE_LEVEL_NB_DS11_LARGE,
        TYPE_LEVEL_IPC_SMALL,
        TYPE_LEVEL_IPC_SMALL_NO_COVER,
        TYPE_LEVEL_DEVICE_SMALL,
        TYPE_LEVEL_DEVICE_TITLE,
        TYPE_LEVEL_CHANNEL_LARGE,
        TYPE_LEVEL_EMPTY,
        TYPE_LEVEL_FOOTER,
        TYPE_LEVEL_DEVICE_PLACEHOLDER,
        TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER;
    }

    /**
     * Holds the list most recently built for each timestamp; a rebuild with the same timestamp
     * replaces it.
     */
    private val entityCache: MutableMap<Long, MutableList<SpanProvider>> = mutableMapOf()

    /**
     * Starts with the two placeholder layouts; each template's entries are added by putAll, so a
     * duplicate key keeps the layout from the template registered last.
     */
    private val layoutByType: MutableMap<Int, Int> = mutableMapOf(
        AdapterItemType.TYPE_LEVEL_DEVICE_PLACEHOLDER.ordinal to R.layout.home_device_placeholder_item,
        AdapterItemType.TYPE_LEVEL_LIST_FOOTER_PLACEHOLDER.ordinal to R.layout.home_list_footer_placeholder_item
    )

    /**
     * Order matters: buildEntities takes the first template that matches.
     */
    private val templates: MutableList<ItemEntityFactory> = mutableListOf()

    /**
     * Runs on first access to the object, so a BusinessException from registration surfaces there
     * and object initialization fails.
     */
    init {
        registerTemplates()
    }

    private fun registerTemplates() {
        registerTemplate(BleLockLargeTemplate())
        registerTemplate(BleLockSmallTemplate())
        registerTemplate(IotSmallTemplate())
        registerTemplate(IotLargeTemplate())
        registerTemplate(NbLargeDeviceProvider())
        registerTemplate(NbSmallDeviceProvider())
        registerTemplate(DeviceSmallTemplate())
        registerTemplate(IpcSmallTemplate())
        registerTemplate(LargeDeviceProvider())
    }

    private fun registerTemplate(template: ItemEntityFactory) {
        val map = mutableMapOf<Int, Int>()
        // The template writes its view-type-to-layout pairs into this empty map.
        template.updateSpanMap(map)

        if (map.isEmpty()) {
            throw BusinessException("not has layout")
        }

        layoutByType.putAll(map)
        templates.add(template)
    }

    fun buildEntities(
        timestamp: Long,
        deviceMode: Int,
        deviceList: List<HomeDeviceInfo>,
        messageMap: Map<String, List<UniAlarmMessageInfo>>
    ): MutableList<SpanProvider> {
        val result = mutableListOf<SpanProvider>()
        var placeholderIndex = 0

        for (device in deviceList) {
            // If no registered template matches, large mode falls back to a new
            // LargeDeviceProvider and every other mode to a new IpcSmallTemplate.
            val template = templates.firstOrNull { it.matches(device, deviceMode) }
                ?: when {
                    deviceMode == DeviceMode.LARGE_DEVICE.getDeviceModeType() -> LargeDeviceProvider()
                    else -> IpcSmallTemplate()
                }

            val entity = template.createEntity(timestamp, device, messageMap)

            // a wider item after an odd number of placeholder-wide items gets a placeholder in front of it
            if (entity.getSpan(6) == DevicePlaceholderItemEntity().getSpan(6)) {
                placeholderIndex++
            } else if (entity.getSpan(6) > DevicePlaceholderItemEntity().getSpan(6) &&
                placeholderIndex % DevicePlaceholderItemEntity().getSpan(6) != 0
            ) {
                result.add(DevicePlaceholderItemEntity())
                placeholderIndex++
            }

            result.add(entity)

            // In large mode every device entity is followed by a ListFooterPlaceholderItemEntity.
            if (deviceMode == DeviceMode.LARGE_DEVICE.getDeviceModeType()) {
                result.add(ListFooterPlaceholderItemEntity())
            }
        }

        // The returned list is the same instance that is cached, so any change the caller makes
        // also shows in the cache.
        entityCache[timestamp] = result
        return result
    }

    fun getLayoutByType() = layoutByType

    fun bindItem(
        timestamp: Long,
        adapter: HomeListItemAdapter,
        holder: BaseViewHolder,
        entity: SpanProvider,
        deviceModeType: Int,
        position: Int
    ) {
        // The cast throws ClassCastException if the view exists but is not an ItemBinder; a
        // missing view gives null.
        val itemView = holder.getView<View>(R.id.item) as ItemBinder?
        if (itemView == null) {
            LogUtils.log("TemplateDispatch", "itemView == null")
        }
        // When the view is missing, the failure is only logged and nothing is bound.
        itemView?.bindItem(timestamp, adapter, holder, entity, deviceModeType, position)
    }
}
