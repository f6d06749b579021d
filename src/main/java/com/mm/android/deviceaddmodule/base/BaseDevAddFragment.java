/*
 * Base fragment for the device-add wizard steps. onViewCreated clears the viewDestroyed flag and
 * then runs the subclass's initView followed by initData; onDestroyView sets the flag again. While
 * the step is started, onStart/onStop register and unregister a broadcast receiver built from
 * createIntentFilter, and each broadcast is forwarded to onConnectivityReceived. Loading feedback
 * works in two ways: EventBus events that some subscriber acts on, or a LottieLoadingDialog held
 * by the fragment itself.
 */
package com.mm.android.deviceaddmodule.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.views.dialog.LottieLoadingDialog;
import com.mm.android.mobilecommon.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDevAddFragment extends BaseFragment {
    /**
     * Null whenever no dialog is held. It is set lazily by showLoadingDialog and cleared by
     * dismissLoadingDialog.
     */
    LottieLoadingDialog loadingDialog;
    protected boolean viewDestroyed;
    private BroadcastReceiver connectivityReceiver;

    /**
     * Only posts a SHOW_LOADING event, so nothing appears unless an EventBus subscriber reacts to
     * it. It does not touch loadingDialog.
     */
    public void showLoading4() {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.SHOW_LOADING));
    }

    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismissLoading();
            // The dialog is dropped rather than kept, so the next showLoadingDialog builds a new
            // one from the current host context.
            loadingDialog = null;
        }
    }

    public void hideKeyboard() {
        // A detached fragment has no activity to ask for the input method service, so it returns
        // quietly.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden if the input method is active or some view holds focus. The
        // window token comes from the activity's content view, so it works whichever child had
        // focus.
        if (inputMethodManager.isActive() || getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content)
                    .getWindowToken(), 0);
        }
    }

    /** Shows (true) or hides (false) the wizard's title bar over this step. */
    protected void setTitleEnabled(boolean enabled) {
        DeviceAddHelper.setTitleMode(enabled ? DeviceAddHelper.TitleMode.MORE : DeviceAddHelper.TitleMode.CAMERA);
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }


    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // The dialog is built from getHostContext, which is the activity. Repeated calls reuse
            // the same dialog until it is dismissed.
            loadingDialog = new LottieLoadingDialog(getHostContext());
        }
        loadingDialog.showLoading();
    }

    public void postHideLoadingEvent() {
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.HIDE_LOADING));
    }

    /**
     * Returns null once the fragment is detached from its activity.
     */
    public Context getHostContext() {
        return getActivity();
    }

    /**
     * The public methods here match the six methods of DeviceAddUi by name and signature. This one
     * simply delegates to BaseFragment's toast.
     */
    public void showToast(String text) {
        super.showToast(text);
    }

    public void showToastResource(int resId) {
        showToast(resId);
    }

    /**
     * Async callbacks check this before touching the UI. After onDestroyView it returns false
     * until a new view is created.
     */
    public boolean isViewActive() {
        return !isViewDestroyed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set after super, so callbacks that run after this point see an inactive
        // view.
        viewDestroyed = true;
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is reset so that a view recreated from the back stack counts as active.
        // initView runs before initData, so data setup can rely on the view fields being bound.
        viewDestroyed = false;
        initView(view);
        initData();
    }

    /**
     * While the step is started it hears the broadcasts createIntentFilter names (after its
     * initView and initData have run).
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = createIntentFilter();
        // Registration needs four things: a filter, at least one action, an attached activity, and
        // no receiver already held. The last check stops a second onStart without an onStop from
        // registering twice.
        if (filter != null && filter.countActions() > 0 && getActivity() != null && connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onConnectivityReceived(context, intent);
                }
            };
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver, while system
            // broadcasts still arrive.
            ContextCompat.registerReceiver(getActivity(), connectivityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (connectivityReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        // The field is cleared even when the activity was gone and nothing could be unregistered,
        // so the next onStart can register again.
        connectivityReceiver = null;
    }

    /** Broadcast actions (e.g. connectivity changes) the step listens for; none by default. */
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /** One of the broadcasts named by createIntentFilter has arrived. */
    protected void onConnectivityReceived(Context context, Intent intent) {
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
