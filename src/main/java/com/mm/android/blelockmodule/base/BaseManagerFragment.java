package com.mm.android.blelockmodule.base;

import android.view.View;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * The lock module's manager fragment base: the device manager base fragment, whose progress popup
 * hangs under the view that each lock page gives in createContentView() (none keeps the plain
 * progress dialog).
 */
public abstract class BaseManagerFragment<T extends MvpPresenter> extends com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment<T> {

    /** Given the page's root view, the view the progress popup hangs under, or null. */
    protected abstract View createContentView(View rootView);

    @Override
    protected View getPopAnchor(View anchor) {
        return createContentView(anchor);
    }
}
