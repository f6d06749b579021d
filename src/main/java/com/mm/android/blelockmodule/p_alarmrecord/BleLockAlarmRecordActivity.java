/*
 * Shows a lock's alarm records in a pull-to-refresh list, with BleAlarmRecordPresenter doing the
 * queries and paging. onPreInit builds the presenter from the launch intent. initData creates the
 * adapter and asks for the total alarm count. initView attaches that adapter to the list, so
 * initData has to run before initView. The presenter answers through showAlarms, showEmptyAlarms
 * and setLoadMore. Pulling down resets paging to page 1, and pulling up fetches the next page.
 */
package com.mm.android.blelockmodule.p_alarmrecord;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.adapter.AlarmRecordAdapter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.AlarmListView;
import com.mm.android.blelockmodule.entity.bleEntity.AlarmDetailInfo;
import com.mm.android.blelockmodule.presenter.BleAlarmRecordPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class BleLockAlarmRecordActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AlarmListView {

    private ListView listView;
    private CommonTitle title;
    private AlarmRecordAdapter adapter;
    private View emptyView;
    private PullToRefreshListView refreshList;
    /**
     * Created in onPreInit and holding the page index. Every refresh callback and initData
     * dereference it, so it must exist before they run.
     */
    private BleAlarmRecordPresenter presenter4;

    @Override
    protected View createTitleBar() {
        title = (CommonTitle) findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back,0, R.string.ble_lock_alarm_info_title);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    protected void initData() {
        // Starts with an empty list. initView passes this same instance to the ListView, so it
        // must already be set when initView runs.
        adapter = new AlarmRecordAdapter(new ArrayList<AlarmDetailInfo>(),this);
        presenter4.queryAlarmSumCount();
    }

    @Override
    public void showAlarms(List<AlarmDetailInfo> alarms) {
        if (alarms != null && !alarms.isEmpty()){
            adapter.setItems(alarms);
            adapter.notifyDataSetChanged();
            // BOTH turns on pull-up so a further page can be requested. Otherwise only pull-down
            // refresh stays possible.
            refreshList.setMode(presenter4.isAlarmListFull() ? Mode.BOTH : Mode.PULL_FROM_START);
        }else{
            // An empty or null result leaves the adapter's current items in place and only shows
            // the empty view.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        // Inflates the layout here, so the findViewById calls in createTitleBar and initView
        // depend on this having run first.
        setContentView(R.layout.activity_alarm_record);
    }

    @Override
    public void showEmptyAlarms() {
        // Ends the running refresh animation so the list can be pulled again.
        refreshList.onRefreshComplete();
    }

    @Override
    protected void initView() {
        super.initView();
        emptyView= findViewById(R.id.call_record_empty);
        refreshList = (PullToRefreshListView) findViewById(R.id.call_record_list);
        refreshList.setOnRefreshListener(this);
        refreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        refreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        refreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));
        refreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        refreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));

        listView = refreshList.getRefreshableView();
        listView.setAdapter(adapter);

        // After a 200 ms delay, the list is put into pull-down-only mode and shown as refreshing,
        // as the first load when the screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshList.setMode(Mode.PULL_FROM_START);
                refreshList.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void onPreInit() {
        presenter4 = new BleAlarmRecordPresenter(this);
        presenter4.onNewIntent(getIntent());
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always starts over from page 1 and re-queries the total count instead of
        // fetching a page directly.
        presenter4.setPageIndex(1);
        presenter4.queryAlarmSumCount();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moves paging forward one step, for example from 2 to 3, and then queries that page.
        presenter4.setPageIndex(presenter4.getPageIndex() + 1);
        presenter4.queryAlarmPage(true);
    }

    @Override
    public void setLoadMore(boolean noMore) {
        // When noMore is true the empty view is shown, and otherwise it is hidden.
        emptyView.setVisibility(noMore ? View.VISIBLE: View.GONE);
    }
}
