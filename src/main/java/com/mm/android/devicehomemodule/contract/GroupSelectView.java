/*
 * View contract that receives the groups a user can pick from.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.util.List;

public interface GroupSelectView extends MvpView {
    void showSelectableGroups(List<DHGroup> groups);
}
