/*
 * MVP view for BleKeyGroupInfo groups that toggles a loading state, shows the groups or an empty
 * state, and has an onRefresh hook.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.blelockmodule.entity.bleEntity.BleKeyGroupInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface KeyGroupView extends MvpView {
    void setLoading(boolean loading);

    void showEmptyGroups();

    void showKeyGroups(List<BleKeyGroupInfo> list);

    void onRefresh();
}
