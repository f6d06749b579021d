/*
 * Shows a device's unlock records in a pull-to-refresh list driven by an ApUnlockRecordPresenter,
 * which calls back through the ApUnlockRecordView methods to fill the adapter, toggle the empty
 * view, stop the spinner or report errors. initView wires the list and adapter, and initData
 * passes the host activity's intent to the presenter and starts the first load with startAction.
 * Pulling down calls startAction again and pulling up calls stopAction. Rows have no click
 * handling.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.UnlockRecordAdapter2;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ApUnlockRecordView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceActionView;
import com.mm.android.devicemodule.presenter2.ApUnlockRecordPresenter;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Every presenter call here casts to DeviceActionView, so the object built in initListeners must
 * implement it.
 */
public class ApUnLockRecordFragment<T extends DeviceActionView> extends BaseManagerFragment<T> implements ApUnlockRecordView, CommonTitle.OnTitleClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    public TextView emptyView;
    public PullToRefreshListView listView;
    private UnlockRecordAdapter2 adapter;

    @Override
    public void initListeners() {
        // presenter stays null until this runs, and every later presenter call depends on it.
        this.presenter = (T) new ApUnlockRecordPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View view) {
        // Title bar with a back icon, no right icon (0) and the unlock record title; its clicks go
        // to onTitleClick, and it is returned as the anchor view for the base class.
        CommonTitle titleView = (CommonTitle) view.findViewById(R.id.title);
        titleView.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_unlock_record);
        titleView.setOnTitleClickListener(this);
        return titleView;
    }

    @Override
    public void showUnlockRecords(List<ApUnlockRecordInfo> entities) {
        // Replaces the adapter's whole item list; the adapter exists only after initView.
        this.adapter.setItems(entities);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUnlockRecords() {
        // Closes any progress dialog as well as the refresh header, so one call ends both loading
        // indicators.
        this.dismissProgressDialog();
        this.listView.onRefreshComplete();
    }

    @Override
    protected void initData() {
        ((DeviceActionView) this.presenter).onNewIntent(this.getActivity().getIntent());
        // Clears leftover refresh state; 200 ms later the list is limited to pull-down and shows
        // the refreshing header, while startAction runs at once without waiting for that delay.
        this.refreshUnlockRecords();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // setUnlockRecordFlag restores Mode.BOTH once records exist.
                ApUnLockRecordFragment.this.listView.setMode(Mode.PULL_FROM_START);
                ApUnLockRecordFragment.this.listView.setRefreshing(true);
            }
        }, 200L);
        ((DeviceActionView) this.presenter).startAction();
    }

    @Override
    protected void initView(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.lv_unlock_list);
        this.emptyView = (TextView) view.findViewById(R.id.tv_unlock_null);
        ListView refreshableListView = this.listView.getRefreshableView();
        // BOTH lets a pull down reach onPullDownToRefresh and a pull up reach onPullUpToRefresh.
        this.listView.setMode(Mode.BOTH);
        this.listView.setOnRefreshListener(this);
        // The proxy for (true, false) sets the header labels; the (false, true) calls below set
        // the footer labels.
        this.listView.getLoadingLayoutProxy(true, false).setPullLabel(this.getString(R.string.mobile_common_pull_down_to_refresh));
        this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(this.getString(R.string.mobile_common_data_loading));
        this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel(this.getString(R.string.mobile_common_release_to_refresh));
        this.listView.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.mobile_common_release_to_load));
        this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.mobile_common_release_to_load));
        this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.mobile_common_data_loading_more));
        this.adapter = new UnlockRecordAdapter2(new ArrayList(), this.getActivity());
        refreshableListView.setAdapter(this.adapter);
    }

    @Override
    public void selectUnlockRecord(int errorCode) {
        // Turns the error code into text through ErrorMessages and shows it as a toast.
        this.showToast(ErrorMessages.getErrorMessage(errorCode, this.getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ap_unlock_record, container, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((DeviceActionView) this.presenter).startAction();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((DeviceActionView) this.presenter).stopAction();
    }

    @Override
    public void onTitleClick(int dialogId) {
        // Only id 0 finishes the host activity; other ids are ignored.
        if (dialogId == 0) {
            this.getActivity().finish();
        }

    }

    @Override
    public void setUnlockRecordFlag(boolean isNull) {
        // Empty results show the empty view and keep the current mode; otherwise Mode.BOTH undoes
        // the pull-down-only mode from initData and the empty view hides.
        if (isNull) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.listView.setMode(Mode.BOTH);
            this.emptyView.setVisibility(View.GONE);
        }
    }
}
