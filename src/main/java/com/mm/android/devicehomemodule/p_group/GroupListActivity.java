/*
 * Lists the selectable groups in a RecyclerView under a fixed header row, using a
 * GroupManagePresenter made in onPreInit. A row tap hands its position to
 * presenter.startAddActivity, and the add text does the same with -1. Title id 2 opens
 * GroupEditedActivity and id 0 closes the screen. The presenter fills the list through
 * showSelectableGroups, is asked for showAddError on every resume, and gets onAddCancelled when a
 * matching ActionEvent arrives.
 */
package com.mm.android.devicehomemodule.p_group;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.AddDeviceView;
import com.mm.android.devicehomemodule.contract.GroupSelectView;
import com.mm.android.devicehomemodule.contract.GroupSortView;
import com.mm.android.devicehomemodule.p_group.adapter.GroupListAdapter;
import com.mm.android.devicehomemodule.p_group.adapter.HeaderAndFooterAdapter;
import com.mm.android.devicehomemodule.presenter.GroupManagePresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupListActivity<T extends AddDeviceView> extends BaseMvpFragmentActivity<T> implements GroupSelectView,
        CommonTitle.OnTitleClickListener, GroupListAdapter.ItemClickListener {

    private RecyclerView dragListView;
    private CommonTitle titleBar;
    private TextView addTextView;
    private HeaderAndFooterAdapter adapter;

    @Override
    public void showSelectableGroups(List<DHGroup> groupList) {
        adapter.replaceData(groupList);
    }

    @Override
    protected void initData() {
        // The adapter and its header are built here and attached in initView. The header is
        // inflated with attachToRoot false, so only the adapter places it, as the first row.
        adapter = new HeaderAndFooterAdapter();
        View header = LayoutInflater.from(this).inflate(R.layout.group_list_my_device_item, dragListView, false);
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.startAddActivity(GroupListActivity.this, position);
            }
        });
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.group_list_activity);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.common_nav_delete_d, R.string.home_group_title_all_group);
        titleBar.setOnTitleClickListener(this);

        addTextView = findViewById(R.id.group_add_tv);
        addTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes -1 where a row tap passes its index, which is never negative.
                presenter.startAddActivity(GroupListActivity.this, -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dragListView = findViewById(R.id.group_list_rv);
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        dragListView.setAdapter(adapter);
    }

    @Override
    public void onItemClick2(View view, int position) {
        presenter.startAddActivity(this, position);
    }

    @Override
    public void onPreInit() {
        presenter = (T) new GroupManagePresenter<GroupSelectView, GroupSortView>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // Super handles the event first. Only an ActionEvent whose message equals
        // "devicelite_updated_action" reaches the presenter; every other event goes to super
        // alone.
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if ("devicelite_updated_action".equals(event.getMessage())) {
                presenter.onAddCancelled();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after an activity started from here
        // closes.
        presenter.showAddError();
    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            finish();
        } else if (id == 2) {
            Intent it = new Intent(this, GroupEditedActivity.class);
            startActivity(it);
        }
    }
}
