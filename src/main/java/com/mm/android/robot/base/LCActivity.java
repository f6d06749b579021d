package com.mm.android.robot.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.base.LoadingControl;

import com.lc.base.BaseActivity;
import com.lc.base.BasePresenter2;
import com.lc.stl.mvp.MvpConnector;
import com.lc.stl.mvp.MvpHelper;
import com.lc.stl.mvp.MvpView;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base page of the robot module. It reads the intent's extras (onInitBundle) and makes its
 * presenters (initPresenter), binds its layout (BaseActivity) and passes its life cycle on to the
 * presenters; it listens for StringEvents on the event bus, handles clicks of the views it is set on,
 * and shows toasts and a loading indicator.
 */
public abstract class LCActivity extends BaseActivity
        implements MvpView, LoadingControl, View.OnClickListener, BasePresenter2.Host {

    protected final String tag = getClass().getSimpleName();
    private final List<BasePresenter2<?>> presenters = new ArrayList<>();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenters exist before the layout is bound (the binding steps may ask them), and
        // start once it is.
        Bundle extras = getIntent().getExtras();
        onInitBundle(extras);
        initPresenter();
        super.onCreate(savedInstanceState);
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onInitArguments(extras);
        }
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onCreate(savedInstanceState, extras);
        }
        EventBus.getDefault().register(this);
    }

    /** Reads the extras the page was opened with; nothing by default. */
    protected void onInitBundle(Bundle bundle) {
    }

    /** Makes the page's presenters; none by default. */
    protected void initPresenter() {
    }

    @Override
    public void addPresenter(BasePresenter2<?> presenter) {
        presenters.add(presenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onPause();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (BasePresenter2<?> presenter : presenters) {
            presenter.onDestroy();
        }
        dismissLoading();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public MvpConnector getMvpConnector() {
        return MvpHelper.getConnector(this);
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastResource(int msgId) {
        showToast(getString(msgId));
    }

    @Override
    public void showLoading() {
        showLoadingWithMessage(null);
    }

    /** Shows the loading indicator without a message. */
    public void showLoading7() {
        showLoadingWithMessage(null);
    }

    public void showLoadingWithMessage(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
