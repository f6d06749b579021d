/*
 * Maps a device-list response into DeviceLite models, copying each device's fields and building
 * ChannelLite and ApLite children for its channels and APs. Which group and family fields are
 * filled depends on HomeListHelper.isUpgradeSupported() and on the signed-in user's label, which
 * is read once per call from ProviderRouter.
 */
package com.lc.lib.home;

import android.text.TextUtils;

import com.telberen.client.api.device.list.BasicList;
import com.lc.device.model.ApLite;
import com.lc.device.model.ChannelLite;
import com.lc.device.model.DeviceLite;
import com.lc.lib.helper.HomeListHelper;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class DeviceLiteConverter {

    /**
     * Returns a new list, empty when the response or its device list is null or empty; groupId is
     * used only when the upgrade check fails.
     */
    public static List<DeviceLite> toDeviceLites(BasicList.ResponseData response, long groupId){

        List<DeviceLite> deviceLites = new ArrayList<>();

        if(response != null && !(response.deviceList == null || response.deviceList.size() == 0)) {

            // Missing user info gives label 0, which takes the group-based branch below.
            long userLabel = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 :
                    ProviderRouter.getUserProvider().getUserInfo().getLabel();

            for (BasicList.ResponseData.DeviceListElement device : response.deviceList) {
                DeviceLite item = new DeviceLite();
                item.setProductId(TextUtils.isEmpty(device.productId) ? "" : device.productId);
                item.setDeviceId(device.deviceId);
                if (HomeListHelper.isUpgradeSupported()) {
                    // Label 1 treats the room as the group: roomId and roomName fill both the room
                    // and the group fields, and the family and owner fields are copied too.
                    if (userLabel == 1) {
                        item.setFamilyId(device.familyId);
                        item.setFamilyName(device.familyName);
                        item.setOwnerNickname(device.ownerNickname);
                        item.setRoomId(device.roomId);
                        item.setRoomName(device.roomName);
                        item.setGroupId(device.roomId);
                        item.setGroupName(device.roomName);

                    } else {
                        item.setGroupId(device.groupId);
                        item.setGroupName(device.groupName);
                    }
                } else {
                    // Without upgrade support every device gets the caller's groupId, whatever
                    // group the server sent.
                    item.setGroupId(groupId);
                }

                item.setProductModel(device.productModel);
                item.setDeviceName(device.deviceName);
                item.setDeviceModel(device.deviceModel);
                item.setDeviceModelName(device.deviceModelName);
                item.setCatalog(device.catalog);
                item.setChannelNum(device.channelNum);
                item.setCatalogIcon(device.catalogIcon);
                // A null or empty flag defaults to "0", so the stored flag is never empty.
                item.setGroupControlFlg(TextUtils.isEmpty(device.groupControlFlg) ? "0" : device.groupControlFlg);
                // A null channel list leaves channelLites unset, while an empty one sets an empty
                // list; each child repeats the parent's normalized productId and its deviceId.
                if (device.channelList != null) {
                    List<ChannelLite> channels = new ArrayList<>();
                    for (BasicList.ResponseData.DeviceListElement.ChannelListElement channel : device.channelList) {
                        ChannelLite childItem = new ChannelLite(TextUtils.isEmpty(device.productId) ? "" : device.productId, device.deviceId, channel.channelId, channel.channelName, channel.catalogIcon, channel.groupName);
                        channels.add(childItem);
                    }
                    item.setChannelLites(channels);
                }

                // APs follow the same null and empty rule as channels.
                if (device.apList != null) {
                    List<ApLite> apLites = new ArrayList<>();
                    for (BasicList.ResponseData.DeviceListElement.ApListElement ap : device.apList) {
                        ApLite childItem = new ApLite(TextUtils.isEmpty(device.productId) ? "" : device.productId, device.deviceId, ap.apId, ap.apName, ap.catalogIcon, ap.groupName);
                        apLites.add(childItem);
                    }
                    item.setApLites(apLites);
                }

                deviceLites.add(item);
            }
        }
        return deviceLites;
    }
}
