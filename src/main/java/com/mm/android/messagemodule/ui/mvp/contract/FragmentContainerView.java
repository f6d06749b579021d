/*
 * View contract for a screen that hosts a fragment, with its title set either from a string
 * resource or from text.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface FragmentContainerView extends MvpView {
    void setTitleRes(@StringRes int titleRes);

    void showFragment(Fragment fragment);

    void showTitle(String text);
}
