/*
 * Contract for a list that can initialize its data, refresh it and restore state from a saved
 * Bundle.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface RestorableListView extends MvpPresenter {
    void refreshData();

    void initData();

    void restoreState(Bundle savedInstanceState);
}
