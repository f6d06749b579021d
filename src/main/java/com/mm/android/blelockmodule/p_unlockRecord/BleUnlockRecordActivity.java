/*
 * Shows a lock's unlock records in a pull-to-refresh list, with the data coming from a
 * BleUseRecordPresenter built from the LockBean in the launching intent. Pulling down resets the
 * presenter to page 1 and asks it for the record count, while pulling up advances the page and
 * asks for the next page. The presenter answers through the UseRecordView callbacks, which swap
 * the adapter's items, toggle the empty view and pick which pull directions stay enabled. A
 * delayed task puts the list into its refreshing state shortly after the views are built.
 */
package com.mm.android.blelockmodule.p_unlockRecord;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.adapter.UnlockRecordAdapter2;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.UseRecordView;
import com.mm.android.blelockmodule.entity.bleEntity.UseRecordInfo;
import com.mm.android.blelockmodule.presenter.BleUseRecordPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class BleUnlockRecordActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, UseRecordView {

    private CommonTitle titleBar;
    private UnlockRecordAdapter2 adapter;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private View emptyView;
    private LockBean lock;


    private BleUseRecordPresenter recordPresenter;

    @Override
    protected View createTitleBar() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_unlock_record_title);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void showUseRecords(List<UseRecordInfo> records) {
        // A null or empty result only shows the empty view and returns early, so the adapter keeps
        // its previous items and the pull mode stays as it was.
        if(records == null || records.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setItems(records);
        adapter.notifyDataSetChanged();
        // When the presenter reports the list complete, both pull directions are enabled;
        // otherwise only pull-down is available.
        pullRefreshList.setMode(recordPresenter.isRecordListComplete() ? Mode.BOTH : Mode.PULL_FROM_START);
    }

    @Override
    public void setRefreshing(boolean isLoading) {
    }

    @Override
    public void setLoadMore(boolean isLoading) {
        // The empty view doubles as the loading indicator here: it is visible while isLoading is
        // true and hidden otherwise.
        emptyView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Sets the screen's layout; the findViewById lookups in createTitleBar and initView return
        // null unless this layout has been set.
        setContentView(R.layout.activity_ble_unlock_record);
    }

    @Override
    public void showEmptyRecords() {
        // Only ends the refresh animation; the empty view and the adapter's items are left
        // untouched.
        pullRefreshList.onRefreshComplete();
    }

    @Override
    protected void initView() {
        super.initView();
        emptyView = findViewById(R.id.call_record_empty);
        // The adapter starts with an empty list and is filled later by showUseRecords.
        adapter = new UnlockRecordAdapter2(new ArrayList<UseRecordInfo>(), BleUnlockRecordActivity.this);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.call_record_list);
        pullRefreshList.setOnRefreshListener(this);
        // Proxy (true, false) sets the header labels used when pulling down, and (false, true)
        // below sets the footer labels used when pulling up.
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
        // The lock comes from the "intent_lock_bean" extra; recordPresenter is built from it and
        // is dereferenced by every pull and show callback, so it must exist before any of them
        // run.
        lock = (LockBean) getIntent().getSerializableExtra("intent_lock_bean");
        recordPresenter = new BleUseRecordPresenter(this, lock);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging restarts at 1, and the reload begins with the record count rather than a page
        // request.
        recordPresenter.setPageIndex(1);
        recordPresenter.loadRecordCount();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances one page, e.g. from 1 to 2 after the first page, and passes true to the page
        // load.
        recordPresenter.setPageIndex(recordPresenter.getPageIndex() + 1);
        recordPresenter.loadUseRecordPage(true);
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            // Only id 0 finishes the activity; any other id is ignored.
            case 0:
                finish();
                break;
            default:
                break;
        }
    }
}
