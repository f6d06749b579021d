package com.mm.android.mobilecommon.base;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment of the app's screens: receives StringEvents from the default bus while it exists,
 * shows a progress dialog with a given layout, shows toasts, and lets the host ask it to handle
 * the back key.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    private Toast toast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        progressDialog = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
    }

    /**
     * Returns true when the fragment consumed the back key; the base does not.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Attached to an activity that is still running, so the views may be touched. */
    public boolean isFragmentActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Active and currently shown. */
    public boolean isActive() {
        return isFragmentActive() && !isHidden();
    }

    public void showProgressDialog(int layoutId) {
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.mobile_common_custom_dialog);
            Window window = progressDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.mobile_common_dialog_anima);
            }
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(layoutId);
        }
    }

    /** Whether the shown progress dialog can be closed with back. */
    public void setProgressDialogCancelable(boolean cancelable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    /** What runs when the shown progress dialog is cancelled. */
    public void setProgressDialogCancelListener(android.content.DialogInterface.OnCancelListener listener) {
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(listener);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        String text = "";
        try {
            text = getString(resId);
        } catch (Resources.NotFoundException e) {
            LogUtils.log("toast", "resource id not found!!!");
        }
        showToast(text);
    }

    public void showToast(String text) {
        if (getActivity() == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
