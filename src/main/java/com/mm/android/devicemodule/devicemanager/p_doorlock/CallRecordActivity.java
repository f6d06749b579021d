/*
 * Shows a pull-to-refresh list of call records whose data comes from the presenter. initData
 * forwards the launch intent to the presenter and creates an empty adapter. initView sets the
 * header and footer labels, attaches the adapter, and after 200 ms starts a pull-from-start
 * refresh. The presenter then fills the list through showCallRecords, toggles the empty view and
 * pull directions through setCallLoading, and ends the spinner through hideCallRecords. Pulling
 * down calls enableSwitch on the presenter, and pulling up calls disableSwitch.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.CallRecordPresenter;
import com.mm.android.devicemodule.devicemanager.adapter.CallRecordAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.SwitchStateView;
import com.mm.android.devicemodule.devicemanager.constract.CallRecordView;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/DHDeviceModule/activity/CallRecordActivity")
public class CallRecordActivity<T extends SwitchStateView> extends BaseManagerFragmentActivity<T> implements CallRecordView, CommonTitle.OnTitleClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>{

    protected PullToRefreshListView refreshListView;

    protected ListView listView;

    /**
     * Starts with an empty list. showCallRecords replaces its items on each result.
     */
    protected CallRecordAdapter adapter;

    @Override
    protected View getContentView() {
        CommonTitle title = (CommonTitle) findViewById(R.id.call_record_title);
        title.setTitleGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        title.initView(R.drawable.mobile_common_title_back,0, R.string.device_manager_call_record);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initData() {
        ((SwitchStateView) presenter).onNewIntent(getIntent());
        adapter = new CallRecordAdapter(new ArrayList<CallRecordInfo>(),this);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshListView = (PullToRefreshListView) findViewById(R.id.call_record_list);
        refreshListView.setOnRefreshListener(this);
        // The first three labels belong to the start (pull-down) loading layout, and the last
        // three to the end (pull-up) layout.
        refreshListView.getLoadingLayoutProxy(true,false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshListView.getLoadingLayoutProxy(true,false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshListView.getLoadingLayoutProxy(true,false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));
        refreshListView.getLoadingLayoutProxy(false,true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false,true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshListView.getLoadingLayoutProxy(false,true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        // Ends any refresh indicator before the delayed refresh starts.
        hideCallRecords();
        // After 200 ms only pull-down is allowed and the refreshing state is turned on. Pull-up
        // becomes possible only after setCallLoading(false) switches the mode to BOTH.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshListView.setMode(Mode.PULL_FROM_START);
                refreshListView.setRefreshing(true);
            }
        },200);
        ((SwitchStateView) presenter).enableSwitch();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_call_record);
    }

    @Override
    public void onPreInit() {
        presenter = (T) new CallRecordPresenter<>(this);
    }

    @Override
    public void showCallRecords(List<CallRecordInfo> callRecords) {
        // On null or empty input the adapter is cleared, the empty view is shown and pull-up is
        // turned off, as there is no last record to load more after.
        if (callRecords == null || callRecords.isEmpty()) {
            adapter.setItems(new ArrayList<CallRecordInfo>());
            adapter.notifyDataSetChanged();
            refreshListView.setMode(Mode.PULL_FROM_START);
            findViewById(R.id.call_record_empty).setVisibility(View.VISIBLE);
            return;
        }
        // A non-empty result replaces the whole list. The empty view is not hidden here, which is
        // left to setCallLoading.
        adapter.setItems(callRecords);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideCallRecords() {
        // Stops the header or footer spinner started by a pull or by the delayed refresh.
        refreshListView.onRefreshComplete();
    }

    @Override
    public void setCallLoading(boolean isEmpty) {
        // When true, only the empty view is shown and the current mode is kept. When false, the
        // empty view is hidden and both pull directions are enabled so more records can be loaded.
        if (isEmpty) {
            findViewById(R.id.call_record_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.call_record_empty).setVisibility(View.GONE);
            refreshListView.setMode(Mode.BOTH);
        }
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon set in getContentView.
        if (index == 0) {
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((SwitchStateView) presenter).enableSwitch();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((SwitchStateView) presenter).disableSwitch();
    }

    /**
     * Presenter callback that closes the screen.
     */
    @Override
    public void refreshCallRecords() {
        finish();
    }


}
