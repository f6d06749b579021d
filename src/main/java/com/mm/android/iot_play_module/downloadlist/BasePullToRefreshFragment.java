/*
 * Shows a pull-to-refresh list page inside a fragment, where subclasses supply the adapter, its
 * updates, the title and the empty layout. onCreateView inflates the layout and sets up the header
 * and footer labels, mode and listener. Results arrive as Messages through handleMessage: the
 * first success creates the adapter and attaches a ViewStub empty view, and later successes update
 * it. The adapter field outlives the view, so onViewCreated reattaches it, and onResume and
 * onHiddenChanged redraw it.
 */
package com.mm.android.iot_play_module.downloadlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;

public abstract class BasePullToRefreshFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    CommonTitle title;
    PullToRefreshListView refreshListView;

    /**
     * Created in initRefreshView and used to defer the empty-view swap until the stub has finished
     * inflating.
     */
    private Handler handler;
    /**
     * Null until the first successful result, and kept when the view is destroyed; handleResult
     * uses null to tell the first load from later ones.
     */
    private BaseAdapter adapter;
    /** Layout of this page's progress dialog, as the page sets it. */
    private int progressDialogLayout;

    private void initRefreshView(View view) {
        handler = new Handler();
        refreshListView = view.findViewById(R.id.refresh_layout);
        initTitle((CommonTitle) view.findViewById(R.id.title));
        // The (true, false) proxy holds the pull-from-start header labels, and the (false, true)
        // proxy below holds the pull-from-end footer labels.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));

        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));
        refreshListView.setOnRefreshListener(this);
        // getPullMode is package-private, so only subclasses in this package can change the
        // default PULL_FROM_START mode.
        refreshListView.setMode(getPullMode());
        refreshListView.setScrollEmptyView(false);
    }

    private void initEmptyView() {
        final int emptyId = getEmptyLayoutId();
        // Runs only once an adapter has been set on the current view, so getView() is already
        // non-null here.
        final ViewStub stub = (ViewStub) getView().findViewById(R.id.empty);
        stub.setLayoutResource(emptyId);

        stub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, final View view) {
                // Posting sets the inflated view as the empty view after the stub's inflate call
                // returns, not from inside its callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replace the stub with the inflated layout as the list's empty view
                        refreshListView.getRefreshableView().setEmptyView(view);
                    }
                });
            }
        });
        // The list first shows the stub while its adapter is empty; showing it inflates the stub,
        // and the listener above then swaps in the real view.
        refreshListView.getRefreshableView().setEmptyView(stub);
    }

    private void handleResult(Message msg, boolean refresh) {
        // Results can arrive after the fragment is detached, when views and string resources are
        // no longer usable, so they are dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        dismissProgressDialog();
        refreshListView.onRefreshComplete();
        // Success needs both what == 1 and arg1 == 0. For example, what 1 with arg1 5 goes to the
        // else branch and shows the error string that ErrorMessages maps 5 to.
        if (msg.what == 1 && msg.arg1 == 0) {
            // The first success creates the adapter and empty view; later ones go to
            // updateAdapter, so initEmptyView runs at most once per view.
            if (adapter == null) {
                adapter = createAdapter(msg);
                refreshListView.setAdapter(adapter);
                initEmptyView();
            } else {
                updateAdapter(msg, refresh);
            }
        } else {
            showToast(ErrorMessages.getErrorResId(msg.arg1));
        }
        // The list stays visible when it has no items, so its empty view can be drawn.
        if (adapter == null || adapter.isEmpty()) {
            refreshListView.getRefreshableView().setVisibility(View.VISIBLE);
        }
    }

    protected abstract BaseAdapter createAdapter(Message msg);

    protected abstract void updateAdapter(Message msg, boolean refresh);

    protected abstract void initTitle(CommonTitle title);

    protected abstract int getEmptyLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.play_module_common_title_pulltorefresh, container, false);
        initRefreshView(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adapter != null && !hidden) {
            adapter.notifyDataSetChanged();
        }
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
        setProgressDialogLayout(R.layout.iot_play_module_common_progressdialog_layout);
        // If an adapter survived from an earlier view, it is attached to the new list, and the new
        // layout's own stub is set up again as the empty view.
        if (adapter != null) {
            refreshListView.setAdapter(adapter);
            initEmptyView();
        }
    }

    protected void setProgressDialogLayout(int layoutId) {
        progressDialogLayout = layoutId;
    }

    /**
     * Results coming in this way always pass refresh as false to updateAdapter.
     */
    void handleMessage(Message msg) {
        handleResult(msg, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    Mode getPullMode() {
        return Mode.PULL_FROM_START;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
