/*
 * Abstract base for pull-to-refresh message list fragments. Subclasses supply the layout, the
 * adapter factory, the refresh and load-more requests, and the code that merges results into the
 * adapter. Pulling down closes any swiped-open row, cancels notifications and calls
 * requestRefresh; pulling up closes the row and calls requestLoadMore. The presenter callbacks
 * updateItem, setRefreshEnabled, showUnreadCount and onRefreshComplete then pick between the list,
 * the empty view and the network-error view. Both of those views share nullMessageView, errorIcon
 * and errorTip, and the adapter is built lazily on the first updateItem.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.ListMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.ArrayList;

public abstract class BaseMessageFragment<E extends MessageCategoryView, T> extends BaseMvpFragment<E> implements PullToRefreshBase.OnRefreshListener2<ListView>,
        ListMessageView {

    protected PullToRefreshListView refreshListView;
    protected View nullMessageView;
    protected ImageView errorIcon;
    protected TextView errorTip;

    protected SwipeListAdapter<T> adapter;

    /**
     * updateItem passes this to setSelection whenever keepPosition is false; subclasses set it to
     * choose where the list scrolls after an update.
     */
    protected int selectedPosition = -1;

    /**
     * Returning 0 makes onCreateView fall back to the default timeline layout.
     */
    protected abstract int getLayoutId();


    /**
     * Called once, with a copy of the first result list (or an empty list when that result is
     * null).
     */
    protected abstract SwipeListAdapter<T> createAdapter(ArrayList<T> items);

    protected abstract void requestRefresh();

    protected abstract void requestLoadMore();

    /**
     * Runs on every updateItem, including the first one that builds the adapter, so the subclass
     * is responsible for putting the result into the adapter.
     */
    protected abstract void onDataUpdated(Object result);

    protected void hideInput() {
        // Cancels every notification from this module through MessageHelper; pull-down refresh
        // calls it before requesting data.
        MessageHelper.cancelAllNotifications(getActivity());
    }


    @Override
    protected void initData() {

    }

    @Override
    public void handleMessage(Message msg) {
        dismissProgressDialog();
        refreshListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRefreshEnabled(boolean isAllDataLoaded) {
        // true clears whatever is listed and shows the empty view. false only shows a "no more
        // messages" toast, and falls back to the empty view when nothing is listed.
        if (isAllDataLoaded) {
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            showEmptyView();
        } else {
            showMessage(R.string.message_message_nomoremsg);
            if (adapter == null || adapter.getCount() == 0) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        resetAdapter();
        hideInput();
        requestRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        resetAdapter();
        requestLoadMore();
    }

    @Override
    public void showUnreadCount(int errorCode) {
        // The error toast is always shown. The full-screen network-error view appears only when
        // the list has no rows; otherwise the existing rows stay visible.
        showMessage(ErrorMessages.getErrorResId(errorCode));
        if (adapter == null || adapter.getCount() == 0) {
            showNetworkError(ErrorMessages.getErrorResId(errorCode));
        } else {
            hideNullView();
        }
    }

    /**
     * Closes any row left swiped open so it does not persist across a refresh or load-more.
     */
    protected void resetAdapter() {
        if (adapter != null) {
            adapter.closeOpenItem();
        }
    }

    protected void hideNullView() {
        nullMessageView.setVisibility(View.GONE);
    }

    protected void showNetworkError(int errResId) {
        nullMessageView.setVisibility(View.VISIBLE);
        errorIcon.setBackgroundResource(R.drawable.common_pic_nointernet);
        errorTip.setText(errResId);
    }

    protected void showEmptyView() {
        nullMessageView.setVisibility(View.VISIBLE);
        errorIcon.setBackgroundResource(R.drawable.common_pic_nomessage);
        errorTip.setText(R.string.message_message_emptymsg);
    }

    protected void initRefreshView(View root) {
        refreshListView = (PullToRefreshListView) root.findViewById(R.id.refresh_layout);
        refreshListView.setOnRefreshListener(this);
        // Proxy (true, false) configures the pull-down header labels; proxy (false, true) below
        // configures the pull-up footer labels.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));

        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));

        nullMessageView = root.findViewById(R.id.null_message_lv);
        errorIcon = (ImageView) root.findViewById(R.id.error_tip_iv);
        errorTip = (TextView) root.findViewById(R.id.error_tip_tv);
    }

    @Override
    protected void initView(View root) {
        initRefreshView(root);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A layout id of 0 selects the shared timeline layout.
        View messageView = inflater.inflate(getLayoutId() == 0 ? R.layout.message_module_timeline
                : getLayoutId(), container,
                false);
        return messageView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the list when the fragment is shown again after being hidden.
        if (adapter != null && !hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshListView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every subclass gets the module's progress dialog layout here, once its view exists.
        setProgressDialogLayout(R.layout.message_module_common_progressdialog_layout);
    }

    /**
     * Layout of the waiting dialog shown by showLoading4.
     */
    protected int progressDialogLayout;

    protected void setProgressDialogLayout(int layoutId) {
        progressDialogLayout = layoutId;
    }

    @Override
    public void showLoading4() {
        // With no layout set (0), the base class's default loading dialog is used.
        if (progressDialogLayout == 0) {
            super.showLoading4();
        } else {
            showProgressDialog(progressDialogLayout);
        }
    }

    @Override
    public void updateItem(Object result, boolean keepPosition) {
        if (adapter == null) {
            // Unchecked cast: result must be an ArrayList of T. The list is copied, so later
            // changes to result do not change the adapter's first items.
            adapter = createAdapter(result == null ? new ArrayList<T>() : new ArrayList<T>((ArrayList<T>) result));
            refreshListView.setAdapter(adapter);
        }
        onDataUpdated(result);

        if (!keepPosition) {
            refreshListView.getRefreshableView().setSelection(selectedPosition);
        }

        // The empty view is hidden first and then shown again when nothing is listed; for example,
        // an empty result gives an adapter count of 0, so the empty view ends up visible.
        hideNullView();
        if (result == null || adapter == null || adapter.getCount() < 1) {
            showEmptyView();
        }
    }
}
