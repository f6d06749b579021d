package com.mm.android.mobilecommon.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lc.stl.mvp.MvpConnector;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseFragment;

/**
 * Base of MVP fragments. initListeners runs on create (subclasses make the presenter there), then
 * initView and initData once the view exists; on destroy the presenter is told.
 */
public abstract class BaseMvpFragment<T extends MvpPresenter> extends BaseFragment implements MvpView {
    protected T presenter;
    private MvpConnector connector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    protected abstract void initListeners();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void showLoading4() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showMessage(int msgID) {
        showToast(msgID);
    }

    @Override
    public boolean isViewActive() {
        return isFragmentActive();
    }

    @Override
    public synchronized MvpConnector getMvpConnector() {
        if (connector == null) {
            connector = new MvpConnector();
        }
        return connector;
    }
}
