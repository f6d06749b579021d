package com.mm.android.mobilecommon.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.lc.stl.mvp.MvpConnector;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * Base of MVP screens of single activities. On create it runs, in order: initView (set the layout),
 * initData (bind the views), initPresenter (make the presenter). On destroy the presenter is told.
 */
public abstract class BaseMvpActivity<T extends MvpPresenter> extends BaseFragmentActivity implements MvpView {
    protected T presenter;
    private MvpConnector connector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initPresenter();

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
