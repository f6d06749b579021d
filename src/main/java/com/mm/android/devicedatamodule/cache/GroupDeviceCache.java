/*
 * Keeps, per group id, a list of lightweight device entries whose channel and ap ids are stored as
 * comma-joined strings. addGroupDevice creates an entry or extends an existing one, and
 * updateGroupDevice overwrites the id strings. The remove methods drop one entry, a device across
 * all groups, or whole groups. Device ids match without regard to case, and new entries go to the
 * front of a group's list.
 */
package com.mm.android.devicedatamodule.cache;

import com.lc.device.model.BaseDeviceLite;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.cache.MapCache;
import com.mm.android.mobilecommon.entity.device.DHGroupDeviceLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupDeviceCache extends MapCache<Long, List<BaseDeviceLite>> {
    private static volatile GroupDeviceCache instance = null;

    private GroupDeviceCache() {
    }

    public static GroupDeviceCache getInstance() {
        if (instance == null) {
            synchronized (GroupDeviceCache.class) {
                if (instance == null) {
                    instance = new GroupDeviceCache();
                }
            }
        }

        return instance;
    }


    /**
     * When the device is not yet in the group, a new DHGroupDeviceLite built from the given id
     * lists is put first. Otherwise the ids are appended to the existing entry without removing
     * duplicates.
     */
    public void addGroupDevice(long groupId, String deviceId, List<String> channelIds, List<String> apIds) {
        BaseDeviceLite groupDevice = findGroupDevice(groupId, deviceId);
        if (groupDevice == null) {
            DHGroupDeviceLite newEntry = new DHGroupDeviceLite();
            newEntry.setGroupId(groupId);
            newEntry.setDeviceId(deviceId);
            newEntry.setChannelIds(DeviceDataModuleHelper.joinWithComma(channelIds));
            newEntry.setApIds(DeviceDataModuleHelper.joinWithComma(apIds));
            addGroupDeviceLite(groupId, newEntry);
        } else {
            // The existing entry must be a DHGroupDeviceLite, or the casts below throw
            // ClassCastException.
            List<String> channelIdList = groupDevice.getChannelIdList();
            channelIdList.addAll(channelIds);
            // Sorting uses String order, so "2" and "10" come out as "10", "2". Only channel ids
            // are sorted.
            Collections.sort(channelIdList);
            ((DHGroupDeviceLite)groupDevice).setChannelIds(DeviceDataModuleHelper.joinWithComma(channelIdList));

            List<String> apIdList = groupDevice.getApIdList();
            apIdList.addAll(apIds);
            ((DHGroupDeviceLite)groupDevice).setApIds(DeviceDataModuleHelper.joinWithComma(apIdList));
            apIdList.addAll(apIds);
        }
    }

    public void removeGroups(List<Long> groupIds) {
        if (groupIds == null) {
            return;
        }

        // Removes whole group lists; each element is unboxed, so a null id in the list throws.
        for (long groupId : groupIds) {
            remove(groupId);
        }
    }

    /**
     * Removes only the first entry whose device id matches ignoring case. A null device id or an
     * unknown group does nothing.
     */
    public void removeGroupDevice(long groupId, String deviceId) {
        List<BaseDeviceLite> entries = getGroupDeviceList(groupId);
        if (entries == null) {
            return;
        }

        BaseDeviceLite found = null;
        for (BaseDeviceLite entry : entries) {
            if (entry == null) {
                continue;
            }
            if (deviceId != null && deviceId.equalsIgnoreCase(entry.getDeviceId())) {
                found = entry;
                break;
            }
        }

        if (found != null) {
            entries.remove(found);
        }
    }

    public void removeDeviceFromAllGroups(String deviceId) {
        Set<Map.Entry<Long, List<BaseDeviceLite>>> allEntryList = map.entrySet();
        if (allEntryList == null) {
            return;
        }

        // removeGroupDevice changes only the list values, not the map, so this loop over the entry
        // set is not disturbed. Groups left empty stay in the map.
        for (Map.Entry<Long, List<BaseDeviceLite>> entry : allEntryList) {
            if (entry == null) {
                continue;
            }
            removeGroupDevice(entry.getKey(), deviceId);
        }
    }

    /**
     * Each non-empty list replaces the stored id string, and an empty list leaves that field
     * unchanged. When both are empty, the device is removed from the group. Null lists throw.
     * Example: ["1"] and [] set channel ids from ["1"] and keep the ap ids.
     */
    public void updateGroupDevice(long groupId, String deviceId, List<String> removedChannelIdList, List<String> removedApIdList) {
        BaseDeviceLite groupDevice = getGroupDevice(groupId, deviceId);
        if (groupDevice == null) {
            return;
        }

        if (!removedChannelIdList.isEmpty()) {
            String channelIds = DeviceDataModuleHelper.joinWithComma(removedChannelIdList);
            ((DHGroupDeviceLite)groupDevice).setChannelIds(channelIds);
        }

        if (!removedApIdList.isEmpty()) {
            String newApIds = DeviceDataModuleHelper.joinWithComma(removedApIdList);
            ((DHGroupDeviceLite)groupDevice).setApIds(newApIds);
        }

        if (removedApIdList.isEmpty() && removedChannelIdList.isEmpty()) {
            removeGroupDevice(groupId, deviceId);
        }
    }


    public BaseDeviceLite getGroupDevice(long groupId, String deviceId) {
        List<BaseDeviceLite> entries = getGroupDeviceList(groupId);
        if (entries == null) {
            return null;
        }

        for (BaseDeviceLite entry : entries) {
            if (entry == null) {
                continue;
            }

            if (deviceId != null && deviceId.equalsIgnoreCase(entry.getDeviceId())) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Same search as getGroupDevice, but it null-checks the entry's id instead of the argument; a
     * null deviceId matches nothing in either.
     */
    public BaseDeviceLite findGroupDevice(long groupId, String deviceId) {
        List<BaseDeviceLite> entries = getGroupDeviceList(groupId);
        if (entries == null) {
            return null;
        }

        for (BaseDeviceLite entry : entries) {
            if (entry == null) {
                continue;
            }

            if (entry.getDeviceId() != null && entry.getDeviceId().equalsIgnoreCase(deviceId)) {
                return entry;
            }
        }

        return null;
    }

    public List<BaseDeviceLite> getGroupDeviceList(long groupId) {
        List<BaseDeviceLite> entries = map.get(groupId);
        return entries;
    }

    /**
     * Has no duplicate check and inserts at index 0, so the newest entry comes first.
     */
    public void addGroupDeviceLite(long groupId, BaseDeviceLite entry) {
        List<BaseDeviceLite> entries = getGroupDeviceList(groupId);
        if (entries == null) {
            entries = new ArrayList<BaseDeviceLite>();
            put(groupId, entries);
        }

        entries.add(0, entry);
    }
}
