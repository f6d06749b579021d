/*
 * Receives the rename service result. On success it dismisses progress and the name dialog, writes
 * the new name into the row's item and refreshes the list. On failure it dismisses progress and
 * shows a toast. Both paths touch the UI only while the fragment is active.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;

class RenameCallback extends TaskErrorInterceptor<Void> {
    final ConfirmClickListener confirmClickListener;
    final String newName;

    RenameCallback(ConfirmClickListener confirmClickListener, String newName) {
        this.confirmClickListener = confirmClickListener;
        this.newName = newName;
    }

    @Override
    public boolean onFailure(ApiResult result) {
        if (confirmClickListener.editDialogListener.editClickListener.adapter.fragment.isActive()) {
            confirmClickListener.editDialogListener.editClickListener.adapter.fragment.dismissProgressDialog();
            confirmClickListener.editDialogListener.editClickListener.adapter.fragment.showToast(R.string.play_file_rename_fail);
        }
        // Returning true marks the failure as handled here.
        return true;
    }

    @Override
    public void onSuccess(ApiResult<Void> result) {
        super.onSuccess(result);
        if (confirmClickListener.editDialogListener.editClickListener.adapter.fragment.isActive()) {
            confirmClickListener.editDialogListener.editClickListener.adapter.fragment.dismissProgressDialog();
            // Dismissed only if still visible, since it may already have been closed.
            if (confirmClickListener.dialog.isVisible()) {
                confirmClickListener.dialog.dismiss();
            }
            // The item is changed in place in the shared list, so the row, later duplicate-name
            // checks and the list posted on destroy all see the new name.
            confirmClickListener.editDialogListener.editClickListener.bean.setName(newName);
            confirmClickListener.editDialogListener.editClickListener.adapter.fragment
                    .adapter.notifyDataSetChanged();
        }
    }
}
