/*
 * Keeps the in-memory list of families and their rooms behind the FamilyApi interface, held in one
 * FamilyCache plus two flags. setFamilyList replaces the whole list and marks it loaded. The other
 * mutators find a family by id and edit its room list in place, so callers holding that list or
 * its FamilityInfo objects see the change. Family lookups compare ids case-insensitively, skip
 * entries with an empty id, and keep the last entry when several match. The enabled flag is
 * independent of the list and changes only through setFamilyEnabled.
 */
package com.mm.android.devicehomemodule.familycache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.lc.lib.family.FamilyCache;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.unifiedapimodule.family.FamilyApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/DeviceHomeModule/provider/DeviceHomeProviderPath")
public class FamilyCacheImpl implements FamilyApi {
    private boolean familyEnabled = false;
    /**
     * Becomes true after the first setFamilyList and is not reset here, even if an empty list is
     * set later.
     */
    private boolean familyListLoaded = false;
    private FamilyCache familyCache = new FamilyCache();
    @Override
    public void init(Context application) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setFamilyEnabled(boolean enabled) {
        familyEnabled = enabled;
    }

    @Override
    public void addFamily(@NonNull FamilityInfo familyInfo) {
        if (familyCache == null)
            return;
        familyCache.addFamily(familyInfo);
    }

    @Override
    public void deleteFamily(String familyId) {
        if (familyCache == null)
            return;
        familyCache.removeFamily(familyId);
    }

    @Override
    public void updateFamily(FamilityInfo familyInfo) {
        if (familyCache == null)
            return;
        if (familyInfo == null)
            return;

        familyCache.updateFamily(familyInfo);

    }

    @Override
    public void inviteFamilyMember(String familyId, String roomId, String roomName) {
        if (familyCache == null)
            return;
        // An empty or missing list means no family can match, so nothing is renamed.
        if (familyCache.getItems() == null || familyCache.getItems().size() <= 0)
            return;

        FamilityInfo familityInfo = null;
        for (FamilityInfo getFamilityInfo : familyCache.getItems()) {
            if (TextUtils.isEmpty(getFamilityInfo.getFamilyId()))
                continue;
            // There is no break, so with duplicate ids the last matching family is the one edited.
            if (getFamilityInfo.getFamilyId().equalsIgnoreCase(familyId)) {
                familityInfo = getFamilityInfo;
            }
        }

        if (familityInfo == null)
            return;

        List<DHGroup> roomInfos = familityInfo.getRooms();
        for (DHGroup dhGroup : roomInfos) {
            // Rooms are matched by comparing roomId with the decimal string of each room id: "12"
            // matches room id 12, but "012" does not. The group and room fields of each match both
            // end up with roomName and the parsed id.
            if (roomId.equals(String.valueOf(dhGroup.getRoomId()))) {
                dhGroup.setGroupName(roomName);
                dhGroup.setGroupId(Long.valueOf(roomId));
                dhGroup.setRoomName(roomName);
                dhGroup.setRoomId(Long.valueOf(roomId));
            }
        }

    }

    @Override
    public boolean isFamilyEnabled() {
        return familyEnabled;
    }

    @Override
    public void removeFamilyMember(String familyId, String roomId) {
        if (familyCache == null)
            return;
        if (familyCache.getItems() == null || familyCache.getItems().size() <= 0)
            return;

        FamilityInfo familityInfo = null;
        for (FamilityInfo getFamilityInfo : familyCache.getItems()) {
            if (TextUtils.isEmpty(getFamilityInfo.getFamilyId()))
                continue;
            if (getFamilityInfo.getFamilyId().equalsIgnoreCase(familyId)) {
                familityInfo = getFamilityInfo;
            }
        }

        if (familityInfo == null)
            return;

        List<DHGroup> roomInfos = familityInfo.getRooms();

        // An explicit iterator is used so matching rooms can be removed while walking the list,
        // and every room with that id is dropped, not just the first.
        Iterator iterator = roomInfos.iterator();
        while (iterator.hasNext()) {
            DHGroup info = (DHGroup) iterator.next();

            if (roomId.equals(String.valueOf(info.getRoomId()))) {
                iterator.remove();
            }
        }
    }

    @Override
    public FamilityInfo getFamilyInfo(String familyId) {
        if (familyCache == null)
            return null;
        FamilityInfo familityInfo = null;
        for (FamilityInfo getFamilityInfo : familyCache.getItems()) {
            if (TextUtils.isEmpty(getFamilityInfo.getFamilyId()))
                continue;
            if (getFamilityInfo.getFamilyId().equalsIgnoreCase(familyId)) {
                familityInfo = getFamilityInfo;
            }
        }

        return familityInfo;
    }

    @Override
    public void setFamilyList(List<FamilityInfo> familityInfos) {
        if (familyCache == null)
            return;
        // Clearing first makes this a full replace rather than a merge, so families absent from
        // the new list disappear.
        familyCache.items.clear();
        familyCache.addItems(familityInfos);
        familyListLoaded = true;
    }

    @Override
    public boolean isFamilyListLoaded() {
        return familyListLoaded;
    }

    @Override
    public List<FamilityInfo> getFamilyList() {
        if (familyCache == null)
            return new ArrayList<FamilityInfo>();
        List<FamilityInfo> familityInfos = familyCache.getItems();
        return familityInfos;
    }

    @Override
    public void addDeviceToFamily(DHGroup dhGroup, String familyId) {
        if (familyCache == null)
            return;
        if (familyCache.getItems() == null || familyCache.getItems().size() <= 0)
            return;

        // Unlike the lookups above, this adds the group to every family whose id matches, so
        // duplicate ids all get the same group object.
        for (FamilityInfo familityInfo : familyCache.getItems()) {
            if (TextUtils.isEmpty(familityInfo.getFamilyId()))
                continue;
            if (familityInfo.getFamilyId().equalsIgnoreCase(familyId)) {
                familityInfo.getRooms().add(dhGroup);
            }
        }
    }


}
