package com.mm.android.mobilecommon.base.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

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
    /** True from onDestroyView until the next view is created, so late callbacks can skip work. */
    protected boolean viewDestroyed;
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroyed = false;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    /** While started, the fragment hears the broadcasts createIntentFilter names, in onReceive. */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = createIntentFilter();
        if (filter != null && filter.countActions() > 0 && getActivity() != null && receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseMvpFragment.this.onReceive(context, intent);
                }
            };
            ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = null;
    }

    /** Broadcast actions the fragment listens for; none by default. */
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /** One of the broadcasts named by createIntentFilter has arrived. */
    protected void onReceive(Context context, Intent intent) {
    }

    /**
     * Pages that draw their own title bar ask the host to hide its one; the MVP hosts carry no
     * title bar of their own, so there is nothing to hide.
     */
    protected void setTitleEnabled(boolean enabled) {
    }

    /** Where subclasses make their presenter; pages that make it elsewhere need not override it. */
    protected void initListeners() {
    }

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
