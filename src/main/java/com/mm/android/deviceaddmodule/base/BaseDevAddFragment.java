package com.mm.android.deviceaddmodule.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.views.dialog.LottieLoadingDialog;
import com.mm.android.mobilecommon.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for device-add screens: tracks whether the view exists so async callbacks can skip work
 * after it is torn down.
 */
public abstract class BaseDevAddFragment extends BaseFragment {
    LottieLoadingDialog loadingDialog;
    protected boolean viewDestroyed;

    /**
     * Loading is shown by event, so whoever subscribes to SHOW_LOADING owns the dialog, not this
     * fragment.
     */
    public void showLoading4() {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.SHOW_LOADING));
    }

    public void dismissLoadingDialog() {
        // Nulling after dismiss makes a repeat call a no-op and lets the next showLoadingDialog
        // build a fresh dialog.
        if (null != loadingDialog) {
            loadingDialog.dismissLoading();
            loadingDialog = null;
        }
    }

    public void hideKeyboard() {
        // A detached fragment has no activity, so there is no window to take the keyboard from.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() || getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content)
                    .getWindowToken(), 0);
        }
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }


    public void showLoadingDialog() {
        // Reuses one dialog per fragment until dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = new LottieLoadingDialog(getHostContext());
        }
        loadingDialog.showLoading();
    }

    public void postHideLoadingEvent() {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.HIDE_LOADING));
    }

    public Context getHostContext() {
        return getActivity();
    }

    public void showToast(String text) {
        super.showToast(text);
    }

    public void showToastResource(int resId) {
        showToast(resId);
    }

    public boolean isViewActive() {
        return !isViewDestroyed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before hiding the keyboard so callbacks arriving now already see the view as gone.
        viewDestroyed = true;
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared before initView so a recreated view counts as active again.
        viewDestroyed = false;
        initView(view);
        initData();
    }

    /**
     * 子类实现该方法
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 子类实现该方法
     */
    protected abstract void initData();
}
