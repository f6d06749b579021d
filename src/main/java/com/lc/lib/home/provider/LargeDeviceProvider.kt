/*
 * Builds the large-mode home list entry for a device as one DeviceItemEntity parent, with its
 * children in this order: channel items, an optional empty placeholder, ap items, another optional
 * empty placeholder, and a closing footer. matches decides which devices take this path.
 * createEntity builds the tree using the current user's family and a cached fold state.
 * updateSpanMap registers the layout for each child item type. Alarm messages are attached to each
 * channel or ap item from messageMap under the key productId_deviceId_subId.
 */
package com.lc.lib.home.provider

import android.text.TextUtils
import com.lc.lib.R
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.constract.DeviceMode
import com.lc.lib.dispatch.HomeTemplateDispatch
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.entity.HomeDeviceInfo.DeviceCatalog
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.entity.ApLargeItemEntity
import com.lc.lib.template.entity.ChannelLargeItemEntity
import com.lc.lib.template.entity.DeviceItemEntity
import com.lc.lib.template.entity.EmptyItemEntity
import com.lc.lib.template.entity.FooterItemEntity
import com.lc.lib.template.ext.ItemEntityFactory
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.entity.family.FamilityInfo
import com.mm.android.unifiedapimodule.ProviderRouter

class LargeDeviceProvider : ItemEntityFactory {
    /**
     * True only in large mode and for catalogs other than BluetoothLock and HY; an IOT device is
     * excluded only when its productId is non-empty, so an IOT device with an empty productId
     * still matches.
     */
    override fun matches(device: HomeDeviceInfo, deviceMode: Int): Boolean {
        return deviceMode == DeviceMode.LARGE_DEVICE.getDeviceModeType()
                && !(DeviceCatalog.BluetoothLock.name == device.catalog)
                && !(!TextUtils.isEmpty(device.productId)
                && DeviceCatalog.IOT.name == device.catalog)
                && !(DeviceCatalog.HY.name == device.catalog)
    }

    override fun createEntity(id: Long, device: HomeDeviceInfo, messageMap: Map<String, List<UniAlarmMessageInfo>>): ParentItemEntity {
        val deviceLevelItem = DeviceItemEntity(device.productId, device.deviceId)

        // familyId stays empty unless the user info exists with label 1 and a family info is
        // returned; it is part of the cache lookup key below.
        var familyId = ""
        var label = 0L
        if (ProviderRouter.getUserProvider().getUserInfo() != null) {
            label = ProviderRouter.getUserProvider().getUserInfo().label
        }
        if (label == 1L) {
            val familyInfo: FamilityInfo? = ProviderRouter.getUserProvider().getFamilyInfo()
            if (familyInfo != null) {
                familyId = familyInfo.familyId!!
            }
        }
        val homeDeviceInfo = HomeDeviceCacheManager.getShowedDeviceInfo(id, device.productId, device.deviceId, familyId)

        // A missing cache entry counts as not unfolded.
        val unfold = homeDeviceInfo?.isUnfold ?: false
        // add channel level
        if (null != device.channelList) {
            for ((i, channelInfo) in device.channelList.withIndex()) {
                // The first channel is always added, the rest only when unfold is false, so with
                // three channels an unfolded device shows one channel item and a folded one shows
                // three.
                if (i <= 0 || (i > 0 && !unfold)) {
                    val mChannelEntity = ChannelLargeItemEntity(device.productId, channelInfo.deviceId, channelInfo.channelId)
                    mChannelEntity.mMessageList = messageMap[device.productId + "_" + device.deviceId + "_" + channelInfo.channelId]
                    deviceLevelItem.addSubItem(mChannelEntity);
                }
            }
        }

        val isNvrDevice = DeviceCatalog.NVR.name == device.catalog
        // Equivalent to NVR, DVR, HCVR or TS, or more than one channel in the list, or channelNum
        // above 1.
        val isMultiFunction = isNvrDevice
                || DeviceCatalog.DVR.name == device.catalog
                || DeviceCatalog.HCVR.name == device.catalog
                || !(device.channelList.size <= 1
                && device.channelNum <= 1
                && DeviceCatalog.TS.name != device.catalog)

        if (isMultiFunction) {
            // A multi-function device with no channels gets an empty item when the id is valid or
            // upgrade is supported, and the user is owner or upgrade is supported.
            if (device.channelList.isEmpty() &&
                (HomeListHelper.hasValidId(id) || HomeListHelper.isUpgradeSupported())
            ) {
                if (HomeDeviceInfo.Role.owner.name == device.role || HomeListHelper.isUpgradeSupported()) {
                    deviceLevelItem.addSubItem(EmptyItemEntity(device.productId, device.deviceId))
                }
            }
        }
        //add Ap Level
        if (null != device.apList) {
            for ((i, apInfo) in device.apList.withIndex()) {
                if (i <= 0 || (i > 0 && !unfold)) {
                    val mApEntity = ApLargeItemEntity(device.productId, apInfo.deviceId, apInfo.apId)
                    mApEntity.mMessageList = messageMap[device.productId + "_" + device.deviceId + "_" + apInfo.apId]
                    deviceLevelItem.addSubItem(mApEntity)
                }
            }
        }

        val isArcDevice = DeviceCatalog.ARC.name == device.catalog
        // The second branch also requires isArcDevice, so this evaluates to isArcDevice alone.
        val isEmptyEnabled = isArcDevice
                || ((isNvrDevice
                || DeviceCatalog.DVR.name == device.catalog
                || DeviceCatalog.HCVR.name == device.catalog
                || !(device.channelList.size <= 1
                && device.channelNum <= 1
                && DeviceCatalog.TS.name != device.catalog))
                && isArcDevice)

        // an ARC device without aps gets an empty item
        if(isEmptyEnabled) {
            // && binds before ||, so this needs either an owner with a valid id, or upgrade
            // support.
            if (device.apList.isEmpty()
                && (HomeDeviceInfo.Role.owner.name == device.role && HomeListHelper.hasValidId(id)
                        || HomeListHelper.isUpgradeSupported())
            ) {
                deviceLevelItem.addSubItem(EmptyItemEntity(device.productId, device.deviceId))
            }
        }
        val isPureEmpty = (isNvrDevice
                || DeviceCatalog.DVR.name == device.catalog
                || DeviceCatalog.HCVR.name == device.catalog
                || !(device.channelList.size <= 1
                && device.channelNum <= 1
                && DeviceCatalog.TS.name != device.catalog))
                && isArcDevice
        // with neither channels nor aps, keep only one empty item
        if (isPureEmpty
            && device.channelList.isEmpty()
            && device.apList.isEmpty()
            && (HomeDeviceInfo.Role.owner.name == device.role && HomeListHelper.hasValidId(id)
                    || HomeListHelper.isUpgradeSupported())
        ){
            // Example: an ARC device with channelNum 2, no channels, no aps and upgrade support
            // gets one empty item from the multi-function block and one from the ARC block; size
            // is 2, so the last one is removed and one remains.
            val size = deviceLevelItem.subItems.size
            if (size >= 2) {
                deviceLevelItem.removeSubItem(size - 1)
            }
        }
        // The footer is added after any removal, so it is always the last child.
        deviceLevelItem.addSubItem(FooterItemEntity())
        return deviceLevelItem
    }

    override fun updateSpanMap(spanMap: MutableMap<Int, Int>) {
        // Each adapter item type, keyed by its enum ordinal, is mapped to the layout resource used
        // for it.
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_DEVICE_TITLE.ordinal] = R.layout.home_device_list_device_item
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_CHANNEL_LARGE.ordinal] = R.layout.home_device_list_channel_large_item
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_AP_LARGE.ordinal] = R.layout.home_device_list_ap_large_item
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_EMPTY.ordinal] = R.layout.home_device_list_empty_item
        spanMap[HomeTemplateDispatch.AdapterItemType.TYPE_LEVEL_FOOTER.ordinal] = R.layout.home_device_footer_item
    }
}
