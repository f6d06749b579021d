/*
 * Base activity for MVP screens: onCreate drives a fixed four-step setup, onDestroy passes
 * teardown to the presenter, and the MvpView calls forward to the BaseFragmentActivity helpers for
 * dialogs and toasts.
 */
package com.mm.android.mobilecommon.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.lc.stl.mvp.MvpConnector;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * Base of MVP screens built on fragments. On create it runs, in order: onPreInit (make the
 * presenter), initListeners (set the layout), initData, initView. On destroy the presenter is told.
 */
public abstract class BaseMvpFragmentActivity<T extends MvpPresenter> extends BaseFragmentActivity implements MvpView {
    /**
     * A subclass must assign this, normally in onPreInit; it stays null otherwise, and onDestroy
     * then skips it.
     */
    protected T presenter;
    private MvpConnector connector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListeners, initData and initView all run after onPreInit, so they can use a
        // presenter created there.
        onPreInit();
        initListeners();
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public abstract void onPreInit();

    protected abstract void initListeners();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        showToastText(msg);
    }

    @Override
    public void showMessage(int msgID) {
        showToast(msgID);
    }

    @Override
    public boolean isViewActive() {
        // Turns false once the activity is destroyed, so a presenter can skip late updates.
        return !isActivityDestroyed();
    }

    @Override
    public synchronized MvpConnector getMvpConnector() {
        if (connector == null) {
            connector = new MvpConnector();
        }
        return connector;
    }
}
