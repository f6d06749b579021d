package com.mm.android.mobilecommon.base.mvp;

import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Base presenter: holds its view weakly, so a presenter whose work outlives the screen neither keeps
 * the screen in memory nor writes to it once the screen has let it go (onDestroy).
 */
public abstract class BasePresenter2<T extends MvpView> implements MvpPresenter {
    protected WeakReference<T> viewRef;

    public BasePresenter2(T view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        viewRef.clear();
    }
}
