/*
 * Lists a lock's user slots in a pull-to-refresh list, with data from a BleRecordListPresenter
 * built from the LockBean in the launching intent. Pulling down resets paging to 1 and requests
 * the record count; pulling up moves to the next page and requests it. Results arrive through the
 * PasswordListView callbacks, which replace the adapter's BleUserSlotInfo items, toggle the empty
 * view and choose which pull directions remain enabled. Shortly after the views are built, a
 * delayed task puts the list into its refreshing state.
 */
package com.mm.android.blelockmodule.p_useRecord;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.adapter.UseRecordAdapter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.PasswordListView;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserSlotInfo;
import com.mm.android.blelockmodule.presenter.BleRecordListPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class BleLockUseRecordActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, PasswordListView {

    private CommonTitle titleBar;
    private UseRecordAdapter adapter;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private View emptyView;
    private LockBean lock;



    private BleRecordListPresenter recordPresenter;

    @Override
    protected View createTitleBar() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_use_record_title);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void showPasswords(List<BleUserSlotInfo> users) {
        // With null or no users, only the empty view is shown and the method returns, keeping the
        // adapter's old items and the current pull mode.
        if (users == null || users.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setItems(users);
        adapter.notifyDataSetChanged();
        // A complete list enables both pull directions; an incomplete one leaves only pull-down.
        pullRefreshList.setMode(recordPresenter.isRecordListComplete() ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void setLoadMore(boolean isLoading) {
        // The empty view is reused as the loading indicator, shown while isLoading is true and
        // hidden otherwise.
        emptyView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Sets the layout; without it the view lookups in createTitleBar and initView find
        // nothing.
        setContentView(R.layout.activity_use_record);
    }

    @Override
    public void showEmptyPasswords() {
        // Only stops the refresh animation; the list contents and empty view stay as they are.
        pullRefreshList.onRefreshComplete();
    }

    @Override
    protected void initView() {
        super.initView();
        emptyView = findViewById(R.id.call_record_empty);
        // Starts with an empty list that showPasswords fills later.
        adapter = new UseRecordAdapter(new ArrayList<BleUserSlotInfo>(), BleLockUseRecordActivity.this);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.call_record_list);
        pullRefreshList.setOnRefreshListener(this);
        // The (true, false) proxy labels the header for pull-down, and the (false, true) proxy
        // below labels the footer for pull-up.
        pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.mobile_common_pull_down_to_refresh));
        pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.mobile_common_data_loading));
        pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.mobile_common_release_to_refresh));
        pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.mobile_common_release_to_load));
        pullRefreshList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.mobile_common_release_to_load));
        pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.mobile_common_data_loading_more));
        listView =  pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);

        // start the first refresh shortly after the view is set up
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshList.setMode(Mode.PULL_FROM_START);
                pullRefreshList.setRefreshing(true);
            }
        }, 200);
    }

    @Override
    public void onPreInit() {
        // Reads the lock from the "intent_lock_bean" extra and builds recordPresenter from it; the
        // pull and show callbacks all dereference recordPresenter.
        lock = (LockBean) getIntent().getSerializableExtra("intent_lock_bean");
        recordPresenter = new BleRecordListPresenter(this, lock);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts at page 1 and starts from the record count.
        recordPresenter.setPageIndex(1);
        recordPresenter.loadRecordCount();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up moves one page on, e.g. 3 to 4, then loads that page with true.
        recordPresenter.setPageIndex(recordPresenter.getPageIndex() + 1);
        recordPresenter.loadRecordPage(true);
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            // Id 0 finishes the activity; every other id is ignored.
            case 0:
                finish();
                break;
            default:
                break;
        }
    }
}
