/*
 * Shows a device's snap keys in a pull-to-refresh list and passes every user action to an
 * ApSnapKeyPresenter, which calls back through the ApSnapKeyView methods to fill the adapter,
 * toggle the empty view, stop the refresh spinner or report errors. initListeners creates the
 * presenter, initView wires the list, adapter and obtain button, and initData then hands the host
 * activity's intent to the presenter and starts the first load. Pulling down calls startSnap,
 * pulling up calls stopSnap, and tapping a row passes its adapter index to setSnapCount. Results
 * from screens started through startActivityForResult2 come back in onActivityResult and go on to
 * the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshListView;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.SnapKeyListAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ApSnapKeyView;
import com.mm.android.devicemodule.devicemanager.constract.ApSnapView;
import com.mm.android.devicemodule.devicemanager.entity.IApSnapKeyItem;
import com.mm.android.devicemodule.devicemanager.views.ImageValidCodeDialogHelper;
import com.mm.android.devicemodule.presenter2.ApSnapKeyPresenter;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter type held by BaseManagerFragment; every presenter call here casts it to
 * ApSnapView, so the object built in initListeners must implement that interface.
 */
public class ApSnapKeyListFragment<T extends ApSnapView> extends BaseManagerFragment<T> implements ApSnapKeyView, View.OnClickListener, CommonTitle.OnTitleClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    public TextView emptyView;
    private Button obtainButton;
    public PullToRefreshListView listView;
    /**
     * Inner ListView wrapped by listView; it takes the adapter and the row click listener, and its
     * positions count the pull header as a row.
     */
    private ListView refreshableListView;
    public CommonTitle titleView;
    /**
     * Starts empty in initView; showSnapKeys replaces its whole item list, so it must not be
     * called before initView.
     */
    private SnapKeyListAdapter adapter;

    @Override
    public void startActivityForResult2(Intent intent, Class activityClass, int requestCode) {
        intent.setClass(this.getActivity(), activityClass);
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initListeners() {
        // presenter stays null until this runs, and every later presenter call depends on it.
        this.presenter = (T) new ApSnapKeyPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View view) {
        // Sets up the title bar with a back icon, no right icon (0) and the snap key title, sends
        // its clicks to onTitleClick, and returns it as the anchor view the base class asks for.
        this.titleView = (CommonTitle) view.findViewById(R.id.title);
        this.titleView.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_snap_key);
        this.titleView.setOnTitleClickListener(this);
        return this.titleView;
    }

    public void obtainSnapKey() {
        ((ApSnapView) this.presenter).showSnapList();
    }

    @Override
    public void showSnapKeys(List<IApSnapKeyItem> keys) {
        this.adapter.setItems(keys);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setSnapKeyEnabled(boolean isPhone) {
        // The dialog is shown with one of two fixed tags chosen by isPhone; onDestroy dismisses it
        // again.
        ImageValidCodeDialogHelper.showImageValidCodeDialog(this.getActivity(), isPhone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
    }

    @Override
    public void refreshSnapKeys() {
        // Only stops the refresh header; new data arrives separately through showSnapKeys.
        this.listView.onRefreshComplete();
    }

    @Override
    protected void initData() {
        ((ApSnapView) this.presenter).onNewIntent(this.getActivity().getIntent());
        // Clears any refresh state left on the list first; after 200 ms the list is limited to
        // pull-down and put into the refreshing state so the header spinner shows during the first
        // load, while startSnap is called at once without waiting for that delay.
        this.refreshSnapKeys();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Narrowing to PULL_FROM_START hides the pull-up footer during the first load;
                // setSnapKeyFlag restores Mode.BOTH once keys exist.
                ApSnapKeyListFragment.this.listView.setMode(Mode.PULL_FROM_START);
                ApSnapKeyListFragment.this.listView.setRefreshing(true);
            }
        }, 200L);
        ((ApSnapView) this.presenter).startSnap();
    }

    @Override
    protected void initView(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.lv_snapkey_list);
        this.emptyView = (TextView) view.findViewById(R.id.tv_snapkey_null);
        this.obtainButton = (Button) view.findViewById(R.id.btn_obtain_snapkey);
        this.obtainButton.setOnClickListener(this);
        this.refreshableListView = this.listView.getRefreshableView();
        this.refreshableListView.setOnItemClickListener(this);
        // BOTH lets a pull down reach onPullDownToRefresh and a pull up reach onPullUpToRefresh.
        this.listView.setMode(Mode.BOTH);
        this.listView.setOnRefreshListener(this);
        // The proxy for (true, false) changes only the header labels; the (false, true) calls
        // below change only the footer labels.
        this.listView.getLoadingLayoutProxy(true, false).setPullLabel(this.getString(R.string.mobile_common_pull_down_to_refresh));
        this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(this.getString(R.string.mobile_common_data_loading));
        this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel(this.getString(R.string.mobile_common_release_to_refresh));
        this.listView.getLoadingLayoutProxy(false, true).setPullLabel(this.getString(R.string.mobile_common_release_to_load));
        this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel(this.getString(R.string.mobile_common_release_to_load));
        this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.getString(R.string.mobile_common_data_loading_more));
        // The adapter gets an empty list until showSnapKeys supplies one.
        this.adapter = new SnapKeyListAdapter(new ArrayList(), this.getActivity());
        this.refreshableListView.setAdapter(this.adapter);
    }

    @Override
    public void selectSnapKey(int errorCode) {
        // Maps the numeric error code to a text through ErrorMessages and shows it as a toast.
        this.showToast(ErrorMessages.getErrorMessage(errorCode, this.getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results are ignored. Request code 1 expects the
        // SNAP_KEY_INFO extra that ApSnapKeyWaitingFragment sets after an obtain, code 2 the
        // record id it sets after a reset, and any other code is dropped.
        if (resultCode == -1) {
            if (requestCode == 1) {
                ApSnapKeyInfo snapKeyInfo = (ApSnapKeyInfo) data.getSerializableExtra("SNAP_KEY_INFO");
                ((ApSnapView) this.presenter).showSnapKeyInfo(snapKeyInfo);
            } else if (requestCode == 2) {
                // A missing record id reads as 0.
                long recordId = data.getLongExtra("AP_SNAP_KEY_INFO_RECORD_ID", 0L);
                ((ApSnapView) this.presenter).showSnapAt(recordId);
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the obtain button acts, but the click is tracked for every view.
        if (v.getId() == R.id.btn_obtain_snapkey) {
            this.obtainSnapKey();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ap_snap_key_list, container, false);
    }

    @Override
    public void onDestroy() {
        // Closes the valid-code dialog opened by setSnapKeyEnabled so it does not stay on the
        // activity after this fragment is destroyed.
        ImageValidCodeDialogHelper.dismissImageValidCodeDialog(this.getActivity());
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list position includes the pull-to-refresh header
        ((ApSnapView) this.presenter).setSnapCount(position - 1);
        // Tracking gets the raw position, header row included.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((ApSnapView) this.presenter).startSnap();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ((ApSnapView) this.presenter).stopSnap();
    }

    @Override
    public void onTitleClick(int dialogId) {
        // Only title click id 0 finishes the host activity; other ids are ignored.
        if (dialogId == 0) {
            this.getActivity().finish();
        }

    }

    @Override
    public void setSnapKeyFlag(boolean isNull) {
        // When empty, only the empty view shows and the list mode is left as it is; otherwise
        // Mode.BOTH undoes the PULL_FROM_START set in initData, so pulling up works again, and the
        // empty view hides.
        if (isNull) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.listView.setMode(Mode.BOTH);
            this.emptyView.setVisibility(View.GONE);
        }
    }
}
