/*
 * View callback that takes a precondition type string together with the ConditionInfo to add.
 */
package com.mm.android.inteligentscene.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo;

public interface ConditionView extends MvpView {
    void addCondition(String preconditionType, ConditionInfo conditionInfo);
}
