package com.mm.android.unifiedapimodule.family;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;

import java.util.List;

/**
 * Family operations exposed through IProvider; groupId and familyId identify a family.
 */
public interface FamilyApi extends IProvider {

    void inviteFamilyMember(String deviceId, String account, String message);

    void removeFamilyMember(String deviceId, String account);

    void addFamily(FamilityInfo familityInfo);

    void deleteFamily(String familyId);

    FamilityInfo getFamilyInfo(String groupId);

    void updateFamily(FamilityInfo groupInfo);

    List<FamilityInfo> getFamilyList();

    void addDeviceToFamily(DHGroup dhGroup, String groupId);

    /**
     * Pairs with isFamilyEnabled; setFamilyList likewise pairs with getFamilyList.
     */
    void setFamilyEnabled(boolean isFamilyEnabled);

    boolean isFamilyEnabled();

    void setFamilyList(List<FamilityInfo> familyList);

    /**
     * True once a family list has been set since start, even an empty one; false while the first
     * load is still pending.
     */
    boolean isFamilyListLoaded();
}
