/*
 * View callback that receives the chosen ActionInfo together with its list position.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;

public interface ActionIndexView extends MvpView {
    void onActionSelected(ActionInfo actionInfo, int position);
}
