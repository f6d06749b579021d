/*
 * Lists the robot's clean records and opens the detail page for a tapped one. initPresenter
 * creates CleanRecordListPresenter before onCreate asks it to refresh; the presenter then calls
 * setLoadingVisible and showModeItems on this activity. A tap passes this page's own extras, all
 * records from getSelectedRecords and the tapped position to CleanRecordDetailActivity.
 */
package com.mm.android.robot.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.RobotClearListAdapter;
import com.mm.android.robot.adapter.clean.CleanModeItem;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.CleanRecordView;
import com.mm.android.robot.contract.ModeListView;
import com.mm.android.robot.presenter.CleanRecordListPresenter;

import java.util.List;

/**
 * The robot's clean records of the last 30 days; the loading view stays until records come. A
 * record opens its detail, which is given all records and the tapped one's index.
 */
@Route(path = "/RobotModule/activity/CleanRecordListActivity")
public class CleanRecordListActivity extends LCActivity implements ModeListView {
    private RecyclerView recyclerView;
    private View loadingView;
    private RobotClearListAdapter adapter;
    private CleanRecordView presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reads the device from the intent in its onCreate, which runs in super.
        presenter.refreshRecords();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Stored as its CleanRecordView interface; onCreate and the tap listener use it.
        presenter = new CleanRecordListPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_clean_record_list;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.loading_layout);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        CommonTitle navBar = findViewById(R.id.title);
        navBar.setTitleGravity(Gravity.CENTER);
        navBar.initView(R.drawable.mobile_common_title_back, 0, R.string.sweeper_clean_record);
        navBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
        adapter = new RobotClearListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(CleanRecordListActivity.this, CleanRecordDetailActivity.class);
                if (getIntent().getExtras() != null) {
                    // Copies every extra this page was opened with, so the detail page gets the
                    // same ones.
                    intent.putExtras(getIntent().getExtras());
                }
                // All records go along, not just the tapped one; the detail page picks its record
                // by index.
                intent.putParcelableArrayListExtra("cleanRecords", presenter.getSelectedRecords());
                // An adapter position; it matches the record list index only while the adapter and
                // getSelectedRecords hold the same items in the same order.
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The loading view and the list are switched together, so just one of them is visible.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showModeItems(List<CleanModeItem> modeItemList) {
        // setNewData replaces the adapter's whole content with the given items.
        adapter.setNewData(modeItemList);
    }
}
