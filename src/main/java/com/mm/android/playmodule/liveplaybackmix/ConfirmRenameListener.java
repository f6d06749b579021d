/*
 * Handles the confirm click of the rename dialog. It reads the proposed name from the clicked
 * view's tag. An empty name, or one equal to any current point's name, is rejected with a toast.
 * Otherwise it shows a progress dialog and asks the device group API to rename the row's bean from
 * its current name. RenameResponseCallback applies the reply. The click is recorded for analytics
 * on every path.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.text.TextUtils;
import android.view.View;

import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.playmodule.liveplaybackmix.entity.FavAdapterItemBean;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmRenameListener implements View.OnClickListener {
    final EditDialogCallback editDialogCallback;
    final CollectionPointNameDialog dialog;

    ConfirmRenameListener(EditDialogCallback callback, CollectionPointNameDialog nameDialog) {
        editDialogCallback = callback;
        dialog = nameDialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The candidate name comes from the view's tag, not from a text field.
        String newName = (String) v.getTag();
        if (TextUtils.isEmpty(newName)) {
            editDialogCallback.editClickListener.adapter.fragment.showToast(R.string.play_module_media_play_collection_name_not_null);
            // Tracking runs before each early return, so rejected clicks are recorded as well.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The match is exact and case-sensitive, and the edited bean is checked too, so keeping
        // the current name is refused as already existing.
        if (editDialogCallback.editClickListener.adapter.fragment.pointList != null && editDialogCallback.editClickListener.adapter.fragment.pointList.size() > 0) {
            for (FavAdapterItemBean item : editDialogCallback.editClickListener.adapter.fragment.pointList) {
                if (newName.equals(item.getName())) {
                    editDialogCallback.editClickListener.adapter.fragment.showToast(R.string.play_module_media_play_collection_name_exist);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        }

        editDialogCallback.editClickListener.adapter.fragment.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        // The old name is read from the bean, which is updated only after the server reports
        // success.
        ProviderRouter.getDeviceGroupApi().renameCollectionPoint(editDialogCallback.editClickListener.adapter.fragment.deviceSnCode, editDialogCallback.editClickListener.adapter.fragment.channelIndex,
                editDialogCallback.editClickListener.bean.getName(),
                newName,
                new RenameResponseCallback(this, newName));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
