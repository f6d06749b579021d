/*
 * Backs a group list screen where the user checks, reorders and deletes groups. showSettings loads
 * the groups into a list that every other method reads, so it must run before them. Checking and
 * dragging only change that in-memory list. onSettingsSaved sends the current order, and
 * resetSettings sends the checked group ids, to the model with a view-bound handler. On success
 * the locally stored groups are updated and the host Activity is finished.
 */
package com.mm.android.devicehomemodule.presenter;

import android.app.Activity;
import android.os.Message;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.DeviceSettingView;
import com.mm.android.devicehomemodule.contract.GroupListView;
import com.mm.android.devicehomemodule.contract.SortDataView;
import com.mm.android.devicehomemodule.group.GroupTaskPresenter;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.SortGroupData;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupListPresenter<T extends GroupListView, F extends SortDataView> extends BasePresenter2<T>
        implements DeviceSettingView {
    /**
     * Null until showSettings runs. The other methods iterate or index it without a null check.
     */
    private List<DHGroup> groups;
    /**
     * Ids of checked groups, kept in step with the check boxes by showSaveTip. Being a set,
     * repeated adds of the same id collapse into one entry.
     */
    private Set<Long> selectedGroupIds = new HashSet<>();
    private BaseViewHandler deleteCallback;
    private BaseViewHandler sortCallback;
    /**
     * The unchecked cast means F must be a type GroupTaskPresenter actually implements.
     */
    private F model = (F) new GroupTaskPresenter();

    public GroupListPresenter(T view) {
        super(view);
    }

    @Override
    public void showSettings() {
        groups = ProviderRouter.getDeviceManagerApi().getGroupList();
        viewRef.get().showGroupItems(groups);
    }

    @Override
    public void showSaveTip() {
        // Batch mode turns on only when every group is checked, and setAllSelected receives
        // whether any group is checked. For example, with 3 groups and 2 checked, batch mode is
        // false and the flag is true. An empty list gives 0 == 0, so batch mode is true.
        boolean anySelected = false;
        for (DHGroup group : groups) {
            if (group.isChecked()) {
                selectedGroupIds.add(group.getGroupId());
                anySelected = true;
            } else {
                selectedGroupIds.remove(group.getGroupId());
            }
        }
        if (selectedGroupIds.size() == groups.size()) {
            viewRef.get().setBatchMode(true);
        } else {
            viewRef.get().setBatchMode(false);
        }
        viewRef.get().setAllSelected(anySelected);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        // Only changes the model objects. Neither the view nor selectedGroupIds is updated until
        // showSaveTip runs.
        for (DHGroup group : groups) {
            group.setChecked(isChecked);
        }
    }

    @Override
    public void showProgressAt(int from, int to) {
        // Moves one group. For example, from 0 to 2 on [A,B,C] removes A to give [B,C], then
        // inserts it at 2 to give [B,C,A].
        if (from == to) return;
        DHGroup group = groups.get(from);
        groups.remove(from);
        groups.add(to, group);
        viewRef.get().showGroupItems(groups);
    }

    @Override
    public void onSettingsSaved() {
        viewRef.get().showLoading4();
        // Each group's sort value is its current position. For example, [B,C,A] gives B=0, C=1,
        // A=2.
        List<SortGroupData> sortList = new ArrayList<>();
        for (DHGroup group : groups) {
            SortGroupData data = new SortGroupData();
            data.setGroupId(group.getGroupId());
            data.setSort(groups.indexOf(group));
            sortList.add(data);
        }
        sortCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                viewRef.get().hideLoading();
                // A what of 1 means success, with obj holding the sort list the model returned.
                if (msg.what == 1) {
                    List<SortGroupData> list = (List<SortGroupData>) msg.obj;
                    groups = ProviderRouter.getDeviceManagerApi().getGroupList();
                    List<DHGroup> results = new ArrayList<DHGroup>();
                    // Rebuilds the stored groups in the returned order by matching ids. Groups
                    // missing from the returned list are left out.
                    for (SortGroupData data : list) {
                        for (DHGroup group : groups) {
                            if (group.getGroupId() == data.getGroupId()) {
                                results.add(group);
                            }
                        }
                    }
                    // Stored afresh: an update keeps each stored row in its old place, and the
                    // kept list is read back in stored order.
                    ProviderRouter.getDeviceManagerApi().saveGroups(results);
                    viewRef.get().showGroupEmpty();
                    ((Activity) viewRef.get().getHostContext()).finish();
                } else {
                    // On failure, arg1 carries the error code that is mapped to a message.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };
        model.saveGroupSort(sortList, sortCallback);
    }

    @Override
    public void resetSettings() {
        viewRef.get().showLoading4();
        // Collects ids of checked groups. An empty list is still sent to the model.
        List<Long> deletedIds = new ArrayList<Long>();
        for (DHGroup group : groups) {
            if (group.isChecked()) {
                deletedIds.add(group.getGroupId());
            }
        }
        deleteCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    List<Long> list = (List<Long>) msg.obj;
                    // On success the returned ids are removed from the local store before the
                    // Activity finishes. Loading is hidden only by onViewReady here.
                    ProviderRouter.getDeviceManagerApi().removeGroupIds(list);
                    viewRef.get().showMessage(R.string.common_delete_success);
                    ((Activity) viewRef.get().getHostContext()).finish();
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {

            }
        };
        model.saveSortOrder(deletedIds, deleteCallback);
    }
}
