/*
 * Wraps an Rx Subscriber so subclasses handle only emitted values through onSuccess, while
 * completion and errors are ignored.
 */
package com.mm.android.olddevicemodule.base;

import rx.Subscriber;

public abstract class ActionSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
  
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
