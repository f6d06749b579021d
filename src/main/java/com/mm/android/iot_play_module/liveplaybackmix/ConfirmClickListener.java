/*
 * Handles the confirm button of the rename dialog. It rejects an empty name or one equal to any
 * existing point's name, showing a toast. Otherwise it shows progress and sends a
 * "RenameCollection" request with the old and new names. The result goes to a RenameCallback that
 * remembers the new name. Every exit path reports the click to the analytics helper.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.text.TextUtils;
import android.view.View;

import com.lc.lib.http.bean.IOTServiceParam;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.entity.IOTRenameCollectionPointsRequest;
import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Reaches the fragment, the edited item and the service client through the chain
 * EditDialogListener, EditClickListener, adapter, fragment.
 */
class ConfirmClickListener implements View.OnClickListener {
    final EditDialogListener editDialogListener;
    final CollectionPointNameDialog dialog;

    ConfirmClickListener(EditDialogListener editDialogListener, CollectionPointNameDialog dialog) {
        this.editDialogListener = editDialogListener;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The new name is taken from the clicked view's tag, so the dialog must store the entered
        // text there before this runs.
        String newName = (String) view.getTag();
        if (TextUtils.isEmpty(newName)) {
            editDialogListener.editClickListener.adapter.fragment.showToast(R.string.play_module_media_play_collection_name_not_null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // The check uses exact, case-sensitive equality and includes the item's own current name,
        // so renaming to the same name is rejected as existing.
        if (null != editDialogListener.editClickListener.adapter.fragment.favPoints
                && editDialogListener.editClickListener.adapter.fragment.favPoints.size() > 0) {
            for (FavAdapterItemBean bean : editDialogListener.editClickListener.adapter.fragment.favPoints) {
                if (newName.equals(bean.getName())) {
                    editDialogListener.editClickListener.adapter.fragment.showToast(R.string.play_module_media_play_collection_name_exist);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }
        }
        editDialogListener.editClickListener.adapter.fragment.showProgressDialog(R.layout.iot_play_module_common_progressdialog_layout);
        // Old name first, new name second; the old name identifies the point on the device.
        IOTRenameCollectionPointsRequest renameBean = new IOTRenameCollectionPointsRequest(
                editDialogListener.editClickListener.bean.getName(), newName);
        IOTServiceParam param = new IOTServiceParam.Builder(editDialogListener.editClickListener.adapter.fragment.deviceSnCode,
                editDialogListener.editClickListener.adapter.fragment.productId)
                .channelId(String.valueOf(editDialogListener.editClickListener.adapter.fragment.channelIndex))
                .service("RenameCollection")
                .inputData(renameBean).builder();
        editDialogListener.editClickListener.adapter.fragment.serviceClient.doSetService(param, new RenameCallback(this, newName));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
