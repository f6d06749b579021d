/*
 * Lets the user reorder groups by dragging rows and select them with a batch toggle and a delete
 * action. Each gesture goes to a GroupListPresenter created in onPreInit, and the presenter
 * answers through the GroupListView callbacks: showGroupItems fills the drag list, setAllSelected
 * enables the delete text and setBatchMode syncs the toggle icon. The allSelected flag is shared
 * by setBatchMode and onTitleClick, so the icon and the presenter's switch state move together.
 */
package com.mm.android.devicehomemodule.p_group;

import com.mm.android.devicehomemodule.contract.SortDataView;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.DeviceSettingView;
import com.mm.android.devicehomemodule.contract.GroupListView;
import com.mm.android.devicehomemodule.event.RefreshEvent;
import com.mm.android.devicehomemodule.p_group.adapter.GroupEditedAdapter;
import com.mm.android.devicehomemodule.presenter.GroupListPresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupEditedActivity<T extends DeviceSettingView> extends BaseMvpFragmentActivity<T> implements GroupListView,
        DragSortListView.DropListener, CommonTitle.OnTitleClickListener {
    private CommonTitle titleBar;
    private TextView deleteTextView;
    private DragSortListView dragListView;

    private GroupEditedAdapter adapter;

    /**
     * Needs dragListView already looked up, so it is called from initView after findViewById; with
     * R.id.drag_img as the handle, a drag starts only from that view inside a row.
     */
    private DragSortController createFloatViewManager() {
        DragSortController dragSortFloatManager = new DragSortController(dragListView);
        dragSortFloatManager.setDragHandleId(R.id.drag_img);
        dragSortFloatManager.setBackgroundColor(getResources().getColor(R.color.c43));
        return dragSortFloatManager;
    }

    /**
     * Written by setBatchMode when the presenter reports and flipped by onTitleClick on a tap of
     * id 0.
     */
    private boolean allSelected = false;

    /**
     * Only the confirm button reaches presenter.resetSettings(); cancel does nothing and the
     * dialog just closes.
     */
    private void showDeleteDialog() {
        BaseDialogFragment dialog = new LCAlertDialog.Builder(mContext).setTitle(R.string.common_tips)
                .setMessage(R.string.home_group_delete_group_dialog_message).setShowNeverRemind(false)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                        presenter.resetSettings();
                    }
                }).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                    }
                }).build();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showGroupItems(List<DHGroup> items) {
        // The first call creates and attaches an adapter, and later calls refill it and notify. An
        // adapter made in this branch gets no OnCheckListener, unlike the one built in initData.
        if (adapter == null) {
            adapter = new GroupEditedAdapter(this);
            adapter.setItems(items);
            dragListView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Built here and attached in initView. Every check the adapter reports is forwarded to
        // presenter.showSaveTip().
        adapter = new GroupEditedAdapter(this);
        adapter.setOnCheckListener(new GroupEditedAdapter.OnCheckListener() {
            @Override
            public void onChecked() {
                presenter.showSaveTip();
            }
        });
    }

    @Override
    public void setAllSelected(boolean isAllSelected) {
        // Delete is usable only while isAllSelected is true; colors c30 and c52 mark the two
        // states.
        deleteTextView.setEnabled(isAllSelected);
        if (isAllSelected) {
            deleteTextView.setTextColor(getResources().getColor(R.color.c30));
        } else {
            deleteTextView.setTextColor(getResources().getColor(R.color.c52));
        }
    }

    @Override
    public void setBatchMode(boolean hasSwitchChecked) {
        // Stored so that the next tap on id 0 toggles from the state the presenter reported.
        this.allSelected = hasSwitchChecked;
        if (hasSwitchChecked) {
            titleBar.setIconLeft(R.drawable.common_nav_icon_selectall);
        } else {
            titleBar.setIconLeft(R.drawable.common_nav_icon_select);
        }
    }

    @Override
    public void drop(int from, int to) {
        // DragSortListView calls this when a dragged row is released, and both positions go to the
        // presenter unchanged. For example, moving the third row to the top gives from 2, to 0.
        presenter.showProgressAt(from, to);
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.group_edited_activity);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.common_title);
        titleBar.initView(R.drawable.common_nav_icon_select, R.drawable.common_nav_save, R.string.common_groups);
        titleBar.setOnTitleClickListener(this);

        deleteTextView = findViewById(R.id.group_delete_tv);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                showDeleteDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dragListView = findViewById(R.id.device_list);
        // The controller must be both the float view manager and the touch listener: the first
        // draws the floating row, the second reads the touches that start and move a drag.
        DragSortController dragSortFloatManager = createFloatViewManager();
        dragListView.setFloatViewManager(dragSortFloatManager);
        dragListView.setOnTouchListener(dragSortFloatManager);
        dragListView.setDropListener(this);

        // The adapter already exists from initData, so group data the presenter delivers here
        // lands in it before it is attached to the list.
        presenter.showSettings();
        dragListView.setAdapter(adapter);
        // Delete starts disabled until the presenter reports a selection.
        setAllSelected(false);
    }

    @Override
    public void onPreInit() {
        presenter = (T) new GroupListPresenter<GroupListView, SortDataView>(this);
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 flips allSelected, swaps the icon (false becomes true and shows select-all), tells
        // the presenter, then redraws the rows so they follow the new state. Id 2 saves, and any
        // other id is ignored.
        if (id == 0) {
            if (allSelected) {
                allSelected = false;
                titleBar.setIconLeft(R.drawable.common_nav_icon_select);
            } else {
                allSelected = true;
                titleBar.setIconLeft(R.drawable.common_nav_icon_selectall);
            }
            presenter.setSwitchChecked(allSelected);
            adapter.notifyDataSetChanged();
        } else if (id == 2) {
            presenter.onSettingsSaved();
        }
    }

    @Override
    public void showGroupEmpty() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
