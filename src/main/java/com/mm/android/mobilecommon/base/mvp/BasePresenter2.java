package com.mm.android.mobilecommon.base.mvp;

import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter: holds its view weakly, so a presenter whose work outlives the screen neither keeps
 * the screen in memory nor writes to it once the screen has let it go (onDestroy).
 */
public abstract class BasePresenter2<T extends MvpView> implements MvpPresenter {
    protected WeakReference<T> viewRef;
    /** Handlers of requests this presenter started; cancelled when the screen lets it go. */
    private final List<BaseHandler> handlers = new ArrayList<>();

    public BasePresenter2(T view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * Keeps a request's handler so that onDestroy cancels it, and returns it for passing on.
     */
    protected <H extends BaseHandler> H registerHandler(H handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
        return handler;
    }

    @Override
    public void onDestroy() {
        synchronized (handlers) {
            for (BaseHandler handler : handlers) {
                handler.cancel();
            }
            handlers.clear();
        }
        viewRef.clear();
    }
}
