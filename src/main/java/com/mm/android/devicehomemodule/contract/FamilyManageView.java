/*
 * MVP view contract with one callback, used when the family list must be reloaded.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface FamilyManageView extends MvpView {

    //刷新家庭列表
    void refreshFamilyList();

}
