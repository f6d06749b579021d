/*
 * Loading indicator that delegates to a presenter from the routed LoadControlService, or shows a
 * local dialog when no provider is registered or it returns null. showLoading and dismissLoading
 * keep a nesting count, so overlapping requests share one indicator and only the last dismiss
 * hides it. Error calls forward to the delegate when present, while the network and timeout toasts
 * are shown either way. Double-tapping the local dialog cancels the running task action.
 */
package com.lc.base.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lc.base.R;
import com.lc.base.router.Router;
import com.lc.base.service.LoadControlService;
import com.lc.base.util.ToastUtil;
import com.lc.btl.base.view.BaseLoadingPresenter;
import com.lc.btl.base.view.DoubleClickListener;
import com.lc.stl.http.ApiResult;

public class LoadingDialog extends BaseLoadingPresenter {

    private BaseLoadingPresenter delegate;
    private Dialog dialog;
    private TextView messageView;
    /**
     * Number of showLoading calls not yet matched by dismissLoading; it never goes below zero.
     */
    private int loadingCount;

    private LoadingDialog(Activity activity) {
        // The route lookup yields null when navigation throws, which also leads to the local
        // dialog.
        LoadControlService controlServiceService = Router.getInstance().navigate("/common/loadControl");
        if (controlServiceService != null) {
            delegate = controlServiceService.createLoadingControl(activity);
            // 如果设置了 LoadControl，则默认使用，否则使用本地 dialog
            if (delegate != null) return;
        }

        dialog = new Dialog(activity, R.style.LoadingDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(null);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        view.setTag(System.currentTimeMillis());
        messageView = view.findViewById(R.id.message);
        // A double tap on the content cancels the current task action, but only while isLoading()
        // is true and an action is attached.
        view.setOnTouchListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                if (isLoading() && taskAction != null)
                    taskAction.cancel();
            }
        });
        dialog.setContentView(view);
    }

    private void incrementLoading()
    {
        loadingCount++;
    }
    public static LoadingDialog create(Activity activity) {
        return new LoadingDialog(activity);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; with no dialog, or no Activity in
     * the chain, it answers true, which blocks show().
     */
    private boolean isActivityFinishing() {
        if (dialog == null) return true;

        Context context = dialog.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) break;
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }

        return true;
    }

    private void decrementLoading()
    {
        if (loadingCount > 0) loadingCount --;
    }
    @Override
    public void dismissLoading() {
        decrementLoading();
        // The count stays at zero on extra dismiss calls; anything at or below zero still
        // dismisses.
        if (delegate != null && loadingCount <= 0) {
            delegate.dismissLoading();
        } else {
            if (dialog != null && dialog.isShowing() && loadingCount <= 0) dialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // Counting comes before showing, so two showLoading calls need two dismissals: count 2,
        // dismiss to 1 (still shown), dismiss to 0 (hidden).
        incrementLoading();
        if (delegate != null) {
            // The message is pushed on every call, so a nested request can change the text of an
            // indicator that is already showing.
            delegate.setMessage(getMessage());
            delegate.showLoading();
        } else {
            messageView.setText(getMessage());
            // Back-key cancelability follows isLoading(), replacing the false set in the
            // constructor.
            dialog.setCancelable(this.isLoading());
            // Showing on a finishing activity is skipped, and an already visible dialog is not
            // shown again.
            if (!isActivityFinishing() && dialog != null && !dialog.isShowing())
                dialog.show();
        }
    }

    @Override
    public void showNetworkError(Throwable t) {
        if (delegate != null) delegate.showNetworkError(t);

        ToastUtil.showToast(R.string.global_base_toast_network_error);
    }

    @Override
    public void showOtherError(String msg, Throwable data) {
        if (delegate != null) delegate.showOtherError(msg, data);

        if (msg != null && msg.contains("SocketTimeoutException"))
            ToastUtil.showToast(R.string.global_base_toast_socket_time_out);
    }

    /**
     * Without a delegate the remote error is reported as not handled, leaving it to the caller.
     */
    @Override
    public boolean showRemoteError(ApiResult error) {
        return delegate != null && delegate.showRemoteError(error);
    }
}
