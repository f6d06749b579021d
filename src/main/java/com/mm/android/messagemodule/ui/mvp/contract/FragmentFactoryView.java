/*
 * Contract that builds the fragment to show from an Intent and resolves, from the same Intent,
 * which tab index to select.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface FragmentFactoryView extends MvpPresenter {
    BaseFragment createFragment(Intent intent);

    int resolveTabIndex(Intent intent);
}
