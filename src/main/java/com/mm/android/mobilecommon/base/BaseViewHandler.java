package com.mm.android.mobilecommon.base;

import android.os.Message;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.lang.ref.WeakReference;

/**
 * Handler bound to an MVP view through a weak reference. A message reaches onViewMessage, preceded
 * by onViewReady, only while the view is still referenced and reports itself active; otherwise it
 * is dropped without a callback.
 */
public abstract class BaseViewHandler<T extends MvpView> extends MessageHandler {
    WeakReference<T> viewRef;

    public BaseViewHandler(WeakReference<T> viewRef) {
        this.viewRef = viewRef;
    }

    protected abstract void onViewMessage(Message msg);

    protected abstract void onViewReady();
    public abstract void onViewDetached();

    @Override
    public void onMessage(Message msg) {
        if (viewRef == null) return;
        if (viewRef.get() == null) {
            return;
        }
        if (viewRef.get().isViewActive()) {
            onViewReady();
            onViewMessage(msg);
        }
    }
}
