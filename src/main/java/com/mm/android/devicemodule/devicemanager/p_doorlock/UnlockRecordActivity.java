/*
 * Lists unlock records in a pull-to-refresh RecyclerView, driven by an UnlockRecordPresenter
 * created in onPreInit. The presenter is reached through a StartStopView cast: it gets the launch
 * intent and receives start and stop refresh calls from the pull gestures. It reports back through
 * the UnlockRecordView methods, which replace the list, end the refresh spinner or toggle the
 * empty view.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.UnlockRecordPresenter;
import com.mm.android.devicemodule.devicemanager.adapter.UnlockRecordAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.StartStopView;
import com.mm.android.devicemodule.devicemanager.constract.UnlockRecordView;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.LineItemDecoration;
import com.mm.android.mobilecommon.widget.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/DHDeviceModule/activity/UnlockRecordActivity")
public class UnlockRecordActivity<T extends StartStopView> extends BaseManagerFragmentActivity<T> implements UnlockRecordView, CommonTitle.OnTitleClickListener, PullToRefreshBase.OnRefreshListener2 {
    protected View emptyView;
    protected PullToRefreshRecyclerView refreshLayout;
    protected RecyclerView recyclerView;
    protected UnlockRecordAdapter recordAdapter;

    @Override
    protected View getContentView() {
        // Looks the title up in the current content view, so the activity_unlock_record layout
        // from initListeners must already be set, or the lookup yields null.
        CommonTitle title = (CommonTitle)this.findViewById(R.id.unlock_record_title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_unlock_record);
        title.setOnTitleClickListener(this);
        return title;
    }

    /**
     * Passes the launch intent to the presenter through the StartStopView cast; a presenter that
     * lacks that interface throws ClassCastException.
     */
    @Override
    protected void initData() {
        ((StartStopView)this.presenter).onNewIntent(this.getIntent());
    }

    @Override
    public void refreshUnlockRecords() {
        // A refresh request from the presenter closes this screen instead of reloading the list.
        this.finish();
    }

    @Override
    public void showUnlockRecords(List<UnlockRecordInfo> list) {
        // Clearing first makes each call replace the list rather than append to it;
        // notifyDataSetChanged then redraws every row.
        this.recordAdapter.clearRecords();
        this.recordAdapter.addRecords(list);
        this.recordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so initView and getContentView, which find views by id, depend
        // on this call having run first.
        this.setContentView(R.layout.activity_unlock_record);
    }

    @Override
    public void hideUnlockRecords() {
        this.refreshLayout.onRefreshComplete();
    }

    @Override
    public void setUnlockLoading(boolean isShow) {
        // When isShow is false, the empty view is hidden and pulling from both ends is enabled
        // again, replacing the start-only mode set by the delayed task in initView.
        if(isShow) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.refreshLayout.setMode(Mode.BOTH);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        this.emptyView = this.findViewById(R.id.unlock_record_empty);
        this.refreshLayout = (PullToRefreshRecyclerView)findViewById(R.id.unlock_record_list);
        this.recyclerView = this.refreshLayout.getRefreshableView();
        this.recyclerView.addItemDecoration(new LineItemDecoration(this.getResources().getColor(R.color.c53)));
        this.refreshLayout.setOnRefreshListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recordAdapter = new UnlockRecordAdapter(this, new ArrayList<>());
        this.recyclerView.setAdapter(this.recordAdapter);
        // Ends any refresh state before the delayed task below shows the spinner.
        this.hideUnlockRecords();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms later, after startRefresh below has already been called: only
                // pull-down is allowed, and the list shows as refreshing.
                UnlockRecordActivity.this.refreshLayout.setMode(Mode.PULL_FROM_START);
                UnlockRecordActivity.this.refreshLayout.setRefreshing(true);
            }
        }, 200L);
        ((StartStopView)this.presenter).startRefresh();
    }

    @Override
    public void onPreInit() {
        // The unchecked cast requires T to accept UnlockRecordPresenter; the presenter must exist
        // before initData and initView cast it.
        this.presenter = (T) new UnlockRecordPresenter<>(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((StartStopView)this.presenter).startRefresh();
    }

    /**
     * Pulling up stops the presenter's refresh rather than loading more records.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        ((StartStopView)this.presenter).stopRefresh();
    }

    @Override
    public void onTitleClick(int position) {
        if(position == 0) {
            this.finish();
        }

    }
}
