/*
 * Contract for creating and editing a group: it validates names, shows the group and its count,
 * toggles edit mode and buttons, and reports save, delete, progress and network outcomes.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHGroup;

public interface GroupManageView extends MvpPresenter {
    void showGroupCount(int count);

    void showEmptyState();

    boolean checkGroupNameValid(String name, String currentName);

    void showSaveSuccess();

    void showDeleteConfirm();

    void showGroupDetail(DHGroup group);

    long getGroupId();

    void setSaveEnabled(boolean enabled);

    /**
     * Sets the save, delete and unselect-all button states in one call.
     */
    void updateButtons(boolean canSave, boolean canDelete, boolean canUnselectAll);

    void setEditMode(boolean normal);

    void clearSelection();

    void refreshGroups();

    void showNetworkError();

    void finishEditing();

    void selectGroup(long groupId);

    void showProgress();

    void dismissDialog();
}
