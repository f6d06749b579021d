/*
 * Edits one named item with two linked expandable lists: one built from listAdd, one from
 * listSelected. A GroupManagerPresenter created in onPreInit reads the launch intent and fills the
 * lists and name through showSceneItems and showSceneTitle. Any child click or a tap on the name
 * marks the screen modified, which enables the save icon. The back action then asks before
 * leaving. Save sets RESULT_OK and hands the current name to the presenter.
 */
package com.mm.android.devicehomemodule.p_group;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.SceneListView;
import com.mm.android.devicehomemodule.contract.ShareView;
import com.mm.android.devicehomemodule.p_group.adapter.ExpandableItemAdapter;
import com.mm.android.devicehomemodule.presenter.GroupManagerPresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class GroupManagerActivity<T extends ShareView> extends BaseMvpFragmentActivity<T> implements SceneListView, CommonTitle.OnTitleClickListener {

    private RecyclerView selectRecyclerView;
    private RecyclerView managerRecyclerView;

    private CommonTitle titleBar;
    private View emptyView;
    private View selectEmptyView;
    private TextView nameTextView;
    private RelativeLayout nameLayout;

    private ExpandableItemAdapter selectAdapter;
    private ExpandableItemAdapter managerAdapter;
    /**
     * True once anything was touched; onTitleClick reads it to decide whether id 0 asks before
     * finishing.
     */
    private boolean modified = false;

    private void showExitDialog() {
        // Exit finishes without saving; cancel keeps the user on the screen.
        BaseDialogFragment dialog = new LCAlertDialog.Builder(mContext).setTitle(R.string.common_tips)
                .setMessage(R.string.device_manager_not_saved_tip).setShowNeverRemind(false)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                        finish();
                    }
                }).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void setSceneEnabled(boolean hasModified) {
        // Also called from child clicks and the name click, so the save icon (common_nav_save
        // versus common_nav_save_d) and its enabled state always match modified.
        this.modified = hasModified;
        if (hasModified) {
            titleBar.setTitleRight(R.drawable.common_nav_save);
        } else {
            titleBar.setTitleRight(R.drawable.common_nav_save_d);
        }
        titleBar.setEnableRight(hasModified);
    }

    @Override
    public void showSceneItems(ArrayList<MultiItemEntity> listAdd, ArrayList<MultiItemEntity> listSelected) {
        // Flags 1 and 0 tell the two adapters apart, and each gets the other as its parent
        // adapter. New adapters are made but not attached here; initView attaches them, so it
        // needs this method to have run first, or setEmptyView meets null.
        managerAdapter = new ExpandableItemAdapter(listAdd, 1);
        selectAdapter = new ExpandableItemAdapter(listSelected, 0);

        managerAdapter.setParentAdapter(selectAdapter);
        selectAdapter.setParentAdapter(managerAdapter);

        // Any child click counts as a change, even one that leaves the lists the same.
        managerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setSceneEnabled(true);
            }
        });

        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setSceneEnabled(true);
            }
        });

        managerAdapter.expandAll();
        selectAdapter.expandAll();
    }

    @Override
    public void showSceneTitle(String name) {
        nameTextView.setText(name);
    }

    @Override
    protected void initData() {
        // The launch intent goes to the presenter before cancelShare is called.
        presenter.onNewIntent(getIntent());
        presenter.cancelShare();
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.group_manager_activity);
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.common_nav_save, R.string.home_group_title_manager_group);
        titleBar.setOnTitleClickListener(this);

        managerRecyclerView = findViewById(R.id.group_manager_rv);
        selectRecyclerView = findViewById(R.id.group_manager_select_rv);

        nameLayout = findViewById(R.id.group_manager_name_rl);
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Marks the screen modified, then hands this activity and the trimmed current name
                // to presenter.shareDevice.
                setSceneEnabled(true);
                presenter.shareDevice(GroupManagerActivity.this, nameTextView.getText().toString().trim());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        nameTextView = findViewById(R.id.group_manager_name);

        managerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = LayoutInflater.from(this).inflate(R.layout.group_device_list_empty, managerRecyclerView, false);
        // Each list gets its own empty layout, shown while that adapter holds no items.
        managerAdapter.setEmptyView(emptyView);
        managerRecyclerView.setAdapter(managerAdapter);

        selectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectEmptyView = LayoutInflater.from(this).inflate(R.layout.group_device_list_empty_select, selectRecyclerView, false);
        selectAdapter.setEmptyView(selectEmptyView);
        selectRecyclerView.setAdapter(selectAdapter);

        // Called after both lists are attached, so anything the presenter pushes into them is
        // shown.
        presenter.showShareSuccess();
    }

    @Override
    public void onPreInit() {
        presenter = (T) new GroupManagerPresenter<SceneListView>(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK replaces the name with the "modify_name" extra.
        if (resultCode == RESULT_OK) {
            showSceneTitle(data.getStringExtra("modify_name"));
        }
    }

    @Override
    public void showSceneCount(int size) {
        titleBar.setTitleTextCenter(getString(size));
    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            if (modified) {
                showExitDialog();
            } else {
                finish();
            }
        } else if (id == 2) {
            // The OK result is set before the presenter gets the untrimmed name, so it is in place
            // whenever the activity finishes.
            setResult(RESULT_OK);
            presenter.showShareError(nameTextView.getText().toString());
        }
    }
}
