/*
 * Base dialog fragment that wraps show and dismiss so they work after the host has saved its state
 * or gone away, and provides a progress dialog and a reusable toast. onAttach registers the
 * fragment with a hosting BaseFragmentActivity and builds the progress dialog. onDetach
 * unregisters it and onDestroy drops the dialog, so the progress helpers do nothing outside
 * attachment. Both show overloads route through showFragment with state loss allowed. Lifecycle
 * and visibility callbacks are passed to the analytics fragment tracker.
 */
package com.mm.android.mobilecommon.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseDialogFragment extends DialogFragment {
    private ProgressDialog progressDialog;
    private Toast toast;
    /**
     * 最近一次提交事务的返回值
     */
    int commitResult;

    protected void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setContentView(R.layout.mobile_common_progressdialog_layout);
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void dismiss() {
        // Returns silently when the fragment is detached or its manager is gone. Otherwise it
        // dismisses without the state check, so a call after onSaveInstanceState does not throw.
        if (getActivity() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getActivity() == null || getFragmentManager() == null || getFragmentManager().isDestroyed()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BaseFragmentActivity) {
            // 将自己加入到 BaseFragmentActivity 的管理中
            ((BaseFragmentActivity) getActivity()).addDialogFragment(this);
        }

        // 初始化 ProgressDialog
        progressDialog = new ProgressDialog(context, R.style.mobile_common_custom_dialog);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.mobile_common_dialog_anima);
        }
        // Unlike the activity's dialog, a touch outside cancels this one.
        progressDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped so its window does not stay
        // attached to the context.
        dismissProgressDialog();
        progressDialog = null;
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof BaseFragmentActivity) {
            // 从 BaseFragmentActivity 的管理中移除自己
            ((BaseFragmentActivity) getActivity()).removeDialogFragment(this);
        }
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 显示 DialogFragment
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return showFragment(transaction, tag, true);
    }

    public int showFragment(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        if (this.isAdded()) {
            // remove only queues the removal, so isAdded is still true at the next check. The add
            // and commit are then skipped and the previous commitResult is returned.
            transaction.remove(this);
        }
        if (!this.isAdded()) {
            transaction.add(this, tag);
            // 这里要根据 allowStateLoss 来调用不同的 commit 方法, 避免在 Activity 状态保存后提交事务出错
            commitResult = allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        }
        // commit returns a back-stack identifier, which is negative when the transaction was not
        // added to the back stack.
        return commitResult;
    }

    protected void showToast(int resId) {
        // Skipped while the host activity is absent or finishing, since both the string lookup and
        // the toast need it.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        String message = "";
        try {
            message = getActivity().getString(resId);
        } catch (Resources.NotFoundException e) {
            LogUtils.log("toast", "resource id not found!!!");
        }
        showToastMessage(message);
    }

    protected void showToastMessage(String errorMsg) {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // One toast per fragment is reused so rapid messages replace the text instead of stacking.
        if (toast == null)
            toast = Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT);
        else {
            toast.setText(errorMsg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Begins a fresh transaction and discards the commit result, which this void overload
        // cannot return.
        FragmentTransaction transaction = manager.beginTransaction();
        showFragment(transaction, tag, true);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
