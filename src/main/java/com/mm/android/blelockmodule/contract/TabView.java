package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

/**
 * View that switches to the tab at the given index.
 */
public interface TabView extends MvpView {
    void setTabIndex(int index);

    /** Closes the page (its activity). */
    void finish();
}
