/*
 * Shows a device's keys as a grouped list with every group kept open, and sends user actions to an
 * ApKeyPresenter. initListeners creates the presenter, and initData and the click handlers depend
 * on it. initData passes the launching intent to the presenter and asks it to load keys 200 ms
 * later. The presenter reports back through showKeys, showEmptyView, showFailedView and
 * showErrorMessage, which switch between the list, empty and failure views. A rename goes through
 * startRenameActivity, and the edited key comes back in onActivityResult under request code 1,
 * where it is handed to the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.ApKeyListAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.ApKeyView;
import com.mm.android.devicemodule.devicemanager.constract.IntentView;
import com.mm.android.devicemodule.devicemanager.entity.KeyGroup;
import com.mm.android.devicemodule.presenter2.ApKeyPresenter;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ApKeyListFragment<T extends ApKeyView> extends BaseManagerFragment<T> implements IntentView,
        View.OnClickListener, CommonTitle.OnTitleClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    protected CommonTitle titleBar;
    protected PullToRefreshExpandableListView keyListView;
    protected View emptyView;
    protected View failedView;
    /**
     * This is the inner list taken from the pull-to-refresh wrapper. The adapter, the click
     * listeners and group expansion all attach here, not to the wrapper.
     */
    protected ExpandableListView expandableListView;
    /**
     * Created with an empty group list in initView; showKeys later replaces its groups.
     */
    protected ApKeyListAdapter adapter;

    public ApKeyListFragment() {
    }

    /**
     * The caller fills the intent extras; this method only sets the target class. It uses request
     * code 1, which onActivityResult matches.
     */
    @Override
    public void startRenameActivity(Intent intent) {
        intent.setClass(getActivity(), ApKeyRenameActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void initListeners() {
        // Creates the presenter with this fragment as its view. initData, retryLoad and the click
        // handlers all use presenter, so this must run before any of them.
        presenter = (T) new ApKeyPresenter(this);
    }

    @Override
    protected View getPopAnchor(View view) {
        titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_ap_keys_manager);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    /**
     * Called only when the failure view is tapped; the presenter performs the reload.
     */
    public void retryLoad() {
        presenter.refresh();
    }

    @Override
    public void showKeys(List<KeyGroup> list) {
        adapter.setGroups(list);
        // Groups are expanded after the notify call, so expandAllGroups reads the new group count
        // rather than the old one.
        adapter.notifyDataSetChanged();
        expandAllGroups();
    }

    private void expandAllGroups() {
        // Opens each group by index. Because onGroupClick returns true, a tap cannot close a group
        // again.
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    protected void initData() {
        // The presenter reads the intent first. loadKeys is then posted on the current thread's
        // looper 200 ms later, so it runs after that state is in place.
        presenter.onNewIntent(getActivity().getIntent());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadKeys();
            }
        }, 200);
    }

    @Override
    protected void initView(View view) {
        keyListView = (PullToRefreshExpandableListView) view.findViewById(R.id.keys_listview);
        emptyView = view.findViewById(R.id.keys_null);
        failedView = view.findViewById(R.id.ll_failed);
        failedView.setOnClickListener(this);
        expandableListView = keyListView.getRefreshableView();
        // Pull-to-refresh is turned off, so the only user-triggered reload is the failure view's
        // retry.
        keyListView.setMode(Mode.DISABLED);
        expandableListView.setOnChildClickListener(this);
        expandableListView.setOnGroupClickListener(this);

        // The adapter starts empty so the list can be attached before any data arrives.
        adapter = new ApKeyListAdapter(getActivity(), new ArrayList<KeyGroup>());
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void showErrorMessage(int e) {
        // Turns the numeric error code into a localized message, using the activity as context,
        // and shows it as a toast.
        showToast(ErrorMessages.getErrorMessage(e, getActivity()));
    }

    @Override
    public void showFailedView() {
        keyListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 1 belongs to startRenameActivity, whose screen returns
        // the saved key under "AP_KEY_INFO".
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    ApKeyInfo keyInfo = (ApKeyInfo) data.getSerializableExtra("AP_KEY_INFO");
                    presenter.onKeyChanged(keyInfo);
                    break;
                default:
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        presenter.openKeyDetail(groupPosition, childPosition);
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        // Returning true marks the child click as handled, so the list does no default processing
        // after the presenter opens the detail.
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ll_failed) {
            retryLoad();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ap_key_list, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        // Returning true consumes the tap, which stops the list from collapsing or expanding the
        // group.
        return true;
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon; every other index is ignored.
        switch (index) {
            case 0:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        // The failure view is always hidden first, so a load that succeeds after a failure clears
        // it. After that, exactly one of the empty view or the list is shown.
        failedView.setVisibility(View.GONE);
        if (show) {
            keyListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            keyListView.setVisibility(View.VISIBLE);
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
