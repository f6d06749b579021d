package com.mm.android.mobilecommon.task;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs blocking work given as an rx OnSubscribe on the io scheduler; cancel unsubscribes every
 * job it started, so a job that has not run yet is dropped.
 */
public class TaskRunner {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void execute(Observable.OnSubscribe onSubscribe) {
        subscriptions.add(Observable.create(onSubscribe).subscribeOn(Schedulers.io()).subscribe());
    }

    public void cancel() {
        subscriptions.unsubscribe();
    }
}
