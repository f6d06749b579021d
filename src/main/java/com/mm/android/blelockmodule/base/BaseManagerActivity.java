package com.mm.android.blelockmodule.base;

import android.view.View;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * The lock module's manager page base: the device manager base page, whose progress popup hangs
 * under the title bar that each lock page builds in createTitleBar().
 */
public abstract class BaseManagerActivity<T extends MvpPresenter> extends com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity<T> {

    /** Looks up and sets up the page's title bar; it anchors the loading popup. */
    protected abstract View createTitleBar();

    @Override
    protected View getContentView() {
        return createTitleBar();
    }
}
