/*
 * Collects Rx subscriptions and registered Handlers for one owner so they can be released
 * together. Both holders are created only on first use, so calling release() before anything is
 * registered does nothing. release() unsubscribes the composite first and then cancels every
 * managed Handler. Click handling does nothing beyond reporting the view to the analytics tracker.
 */
package com.mm.android.olddevicemodule.base;

import android.os.Handler;
import android.view.View;

import com.mm.android.mobilecommon.common.HandlerManager;
import com.mm.android.olddevicemodule.share.views.title.TitleClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 点击订阅绑定及释放
 */
public class ClickSubscriptionHelper implements View.OnClickListener,
        TitleClickListener {
    private HandlerManager helper;
    private CompositeSubscription subscriptions;

    /**
     * 释放所有绑定Handler
     */
    private void releaseHelper() {
        if (helper != null)
            helper.cancelAll();
    }

    /**
     * 释放所有绑定事件
     */
    private void unsubscribeAll() {
        if (subscriptions != null && !subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }

    /**
     * 绑定Handler
     *
     * @param handler 需要绑定的Handler
     * @return 绑定后的Handler
     */
    public Handler obtainHandler(android.os.Handler handler) {
        // The manager is created on the first call, and the caller gets back whatever
        // HandlerManager.register returns for the given Handler.
        if (helper == null)
            helper = new HandlerManager();
        return helper.register(handler);
    }

    /**
     * 绑定事件
     *
     * @param subscription 需要绑定的订阅
     */
    public void addSubscription(Subscription subscription) {
        // The composite is created on the first call; after release() has run,
        // CompositeSubscription unsubscribes any newly added subscription at once.
        if (subscriptions == null)
            subscriptions = new CompositeSubscription();
        subscriptions.add(subscription);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 释放所有绑定及事件订阅
     */
    public void release() {
        unsubscribeAll();
        releaseHelper();
    }
}
