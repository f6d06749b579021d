/*
 * Presenter contract that re-declares MvpPresenter's onNewIntent and adds onAutomationAdded, which
 * takes an AddAutomationRequestInfo.
 */
package com.mm.android.inteligentscene.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.inteligentscene.AddAutomationRequestInfo;

public interface AutomationRequestView extends MvpPresenter {
    @Override
    void onNewIntent(Intent intent);

    void onAutomationAdded(AddAutomationRequestInfo addAutomationRequestInfo);
}
