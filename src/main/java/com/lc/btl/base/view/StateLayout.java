/*
 * Shows loading, error, empty or idle views inside a container supplied by the caller, in response
 * to LoadingPresenter callbacks. A private state code decides which child is visible. Loading and
 * status views already tagged in the container are reused; otherwise they are created lazily by
 * reflection from static default classes. Error panels offer retry buttons that rerun the shared
 * TaskAction. When canShowState is false, messages become toasts and the container is hidden.
 * Silent mode suppresses only the loading view.
 */
package com.lc.btl.base.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lc.btl.R;
import com.lc.btl.base.LogTags;
import com.lc.btl.ui.empty.EmptyLoadingView;
import com.lc.btl.ui.empty.NullLoadingView;
import com.lc.stl.exception.EmptyException;
import com.lc.stl.exception.NetworkNotAvailableException;
import com.lc.stl.http.ApiResult;
import app.base.common.context.AppContextHolder;
import app.base.TaskAction;
import app.base.ActionItem;
import app.base.Toaster;

public class StateLayout extends BaseLoadingPresenter {

    protected ViewGroup container;
    protected LoadingIndicator loadingView;
    protected StatusView statusView;
    /**
     * These defaults are static, so one setting applies to every StateLayout that builds its views
     * afterwards.
     */
    protected static Class<? extends StatusView> defaultStatusClass;
    protected static Class<? extends LoadingIndicator> defaultLoadingClass;
    /**
     * When false, error panels show no action buttons.
     */
    protected boolean retryEnabled = true;
    private View emptyView;
    private String emptyMessage;
    private int emptyIcon = R.drawable.ic_no_datas;

    /**
     * Creates the status view once, from the default class or from NullLoadingView, and tags it so
     * a later StateLayout on the same container finds it instead of adding another. If creation
     * fails the view stays null and callers skip it. A container is required here.
     */
    private StatusView ensureStatusView() {
        if (statusView == null) {
            Class cls = StateLayout.defaultStatusClass;
            if (cls == null) {
                cls = NullLoadingView.class;
            }
            statusView = (StatusView) super.instantiate(container.getContext(), cls);
            if (statusView != null) {
                statusView.getView().setTag(StatusView.class);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
                lp.gravity = 17;
                container.addView(statusView.getView(), lp);
            }
        }
        return statusView;
    }

    private LoadingIndicator ensureLoadingView() {
        // Builds the indicator once. A double tap on it cancels the running task, but only while
        // loading and only when a TaskAction is set.
        if (loadingView == null) {
            Class cls = StateLayout.defaultLoadingClass;
            if (cls == null) {
                cls = EmptyLoadingView.class;
            }
            loadingView = (LoadingIndicator) super.instantiate(container.getContext(), cls);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
            lp.gravity = 17;
            container.addView(this.loadingView.getView(), lp);
            // The tag lets the constructor of a later StateLayout find this view again.
            loadingView.getView().setTag(LoadingIndicator.class);
            loadingView.getView().setOnTouchListener(new DoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    if (StateLayout.this.isLoading() && StateLayout.this.taskAction != null) {
                        StateLayout.this.taskAction.cancel();
                    }
                }
            });
        }
        return this.loadingView;
    }

    public static void setDefaultStatusClass(Class<? extends StatusView> defaultStatusClass) {
        StateLayout.defaultStatusClass = defaultStatusClass;
    }

    public static void setDefaultLoadingClass(Class<? extends LoadingIndicator> defaultLoadingClass) {
        StateLayout.defaultLoadingClass = defaultLoadingClass;
    }


    /**
     * State codes are idle 0, loading 1, error 2 and empty 3. The initial -1 matches none of them,
     * so the first setState call always takes effect.
     */
    private final int stateLoading = 1;
    private final int stateError = 2;
    private final int stateIdle = 0;
    private final int stateEmpty = 3;
    private int state = -1;
    /**
     * When true, showLoading does nothing. Error, empty and idle states still apply.
     */
    private boolean silent = false;
    /**
     * Counts retry taps on the network error panel and is never reset. After two taps it is 2, and
     * later network errors use showStatus instead of showStatusWithTitle.
     */
    private int retryCount = 0;

    /**
     * Looks up children tagged earlier so several StateLayouts on one container share views.
     * Lazily created views are added to the container, so it must be non-null before any loading
     * or error state.
     */
    public StateLayout(ViewGroup container, boolean silent) {
        this.silent = silent;
        if (container != null) {
            this.container = container;
            this.loadingView = (LoadingIndicator) container.findViewWithTag(LoadingIndicator.class);
            this.statusView = (StatusView) container.findViewWithTag(StatusView.class);
        }
    }

    /**
     * Skips everything when the state is unchanged. Each non-idle state shows exactly one of the
     * loading, status or empty views. Idle hides the container itself.
     */
    private void setState(int newState) {
        Log.d("setState--", newState + "");
        if (this.state != newState) {
            switch (newState) {
                case stateLoading:
                    ensureLoadingView();
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.VISIBLE);
                    }
                    if (statusView != null) {
                        statusView.getView().setVisibility(View.GONE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    break;
                case stateError:
                    ensureStatusView();
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (statusView != null) {
                        statusView.getView().setVisibility(View.VISIBLE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    break;

                case stateEmpty:
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (statusView != null) {
                        statusView.getView().setVisibility(View.GONE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    break;
                case stateIdle:
                // Any unknown code is treated as idle.
                default:
                    // idle
                    if (loadingView != null) {
                        loadingView.getView().setVisibility(View.GONE);
                    }
                    if (statusView != null) {
                        statusView.getView().setVisibility(View.GONE);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    break;
            }
            state = newState;
        }
    }


    @Override
    public void showLoading() {
        if (!canShowState() || silent) return;
        setState(stateLoading);
        if (loadingView != null) {
            // The message is set after setState because the loading view may not exist until
            // setState creates it.
            loadingView.setLoadingMsg(getMessage());
        }
    }

    @Override
    public void dismissLoading() {
        // Idle hides the whole container, not only the indicator. The loading flag is left as it
        // is.
        setState(stateIdle);
    }

    public String getEmptyMessage() {
        // A null or empty custom message falls back to the string resource.
        if (TextUtils.isEmpty(emptyMessage)) {
            return getString(R.string.lf_above_data_empty);
        } else {
            return emptyMessage;
        }
    }

    protected String getString(int resid) {
        return AppContextHolder.getString(resid);
    }

    public void showEmpty() {
        if (!canShowState()) {
            showToast(getString(R.string.lf_above_toast_has_no_more));
            setState(stateIdle);
        } else {
            if (emptyView != null) {
                setState(stateEmpty);
            } else {
                setState(stateError);
                if (statusView != null) {
                    statusView.showStatusWithTitle(getEmptyMessage(), null, emptyIcon, (ActionItem[]) null);
                }
            }
        }
    }

    @Override
    public void showCancel() {
    }


    @Override
    public void showNetworkError(Throwable e) {
        int retrybtntext = R.string.lf_above_btn_retry;
        String message = getString(R.string.lf_above_toast_network_error);
        // A non-empty exception message replaces the default text for the toast only. The panel
        // always shows the fixed network-error string.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            message = e.getMessage();
        }
        if (!canShowState()) {
            showToast(message);
            setState(stateIdle);
            return;
        }
        setState(stateError);
        if (statusView != null) {
            ActionItem[] items = null;
            if (retryEnabled) {
                items = new ActionItem[]{new ActionItem() {
                    @Override
                    public String getTitle() {
                        return getString(retrybtntext);
                    }

                    @Override
                    public void onClick() {
                        // Retrying requires a TaskAction to have been set beforehand.
                        StateLayout.this.retryCount++;
                        taskAction.run();
                    }
                }, new ActionItem() {
                    @Override
                    public String getTitle() {
                        return getString(R.string.lf_above_btn_set_network);
                    }

                    @Override
                    public void onClick() {
                        AppContextHolder.openNetworkSettings();
                    }
                }};
            }
            // For example, after two retry taps retryCount is 2, so this error uses showStatus,
            // which passes no description.
            if (retryCount >= 2) {
                statusView.showStatus(getString(R.string.lf_above_show_network_error), R.drawable.ic_data_error, items);
            } else {
                statusView.showStatusWithTitle(getString(R.string.lf_above_show_network_error), null, R.drawable.ic_data_error, items);
            }
        }
    }

    @Override
    public boolean showRemoteError(ApiResult result) {
        // Handles no remote results here and always returns false.
        return false;
    }

    @Override
    public void showOtherError(String title, Throwable throwable) {
        int retrybtntext = R.string.lf_above_btn_retry;
        String message = getString(R.string.lf_above_toast_other_error);
        // A non-empty title overrides the default text for both the toast and the panel.
        if (!TextUtils.isEmpty(title)) {
            message = title;
        }
        if (!canShowState()) {
            showToast(message);
            setState(stateIdle);
        } else {
            // The error state is set before the exception checks, so the status view exists. Empty
            // and network-unavailable exceptions then redraw the panel through showEmpty or
            // showNetworkError.
            setState(stateError);
            if (statusView != null) {
                if (throwable != null) {
                    if (throwable instanceof EmptyException) {
                        showEmpty();
                        return;
                    } else if (throwable instanceof NetworkNotAvailableException) {
                        showNetworkError(null);
                        return;
                    } else if (throwable instanceof Throwable) {
                        LogTags.taskTag.error(throwable);
                    }
                }
                ActionItem[] actions = null;
                if (retryEnabled) {
                    actions = new ActionItem[]{new ActionItem() {
                        @Override
                        public String getTitle() {
                            return getString(retrybtntext);
                        }

                        @Override
                        public void onClick() {
                            // Unlike the network retry, this tap does not increase retryCount.
                            taskAction.run();
                        }
                    }};
                }
                statusView.showStatusWithTitle(message, null, R.drawable.ic_data_error, actions);
            }
        }

    }

    @Override
    public void setTaskAction(TaskAction taskAction) {
        this.taskAction = taskAction;
    }

    /**
     * Overridable hook used for every message shown while canShowState is false.
     */
    protected void showToast(String msg) {
        Toaster.showText(msg);
    }

}
