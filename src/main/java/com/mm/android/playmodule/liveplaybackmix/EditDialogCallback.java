/*
 * Receives the edit dialog's delete and rename choices for one row. Delete goes through the
 * fragment's first confirmation as a single-point delete. Rename is ignored on a fast repeat click
 * or when the fragment is detached or hidden. Otherwise it opens a name dialog prefilled with the
 * current name and wires its confirm button to ConfirmRenameListener.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Bundle;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.playmodule.liveplaybackmix.dialog.DialogCollectionPointEdit;

class EditDialogCallback implements DialogCollectionPointEdit.CollectionPointActionListener {
    final EditClickListener editClickListener;

    EditDialogCallback(EditClickListener listener) {
        editClickListener = listener;
    }

    @Override
    public void onDelete() {
        editClickListener.adapter.fragment.confirmDeletePoint(false, editClickListener.bean);
    }

    @Override
    public void onRename() {
        // Guards against a double tap opening two name dialogs.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (editClickListener.adapter.fragment.getActivity() == null) {
            return;
        }
        if (!editClickListener.adapter.fragment.isAdded() || !editClickListener.adapter.fragment.isVisible()) {
            return;
        }
        CollectionPointNameDialog nameDialog = new CollectionPointNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("DEFAULT_NAME", editClickListener.bean.getName());
        nameDialog.setArguments(bundle);
        // A back press or an outside touch cannot close it, so the dialog stays until its own
        // buttons act or a successful rename dismisses it.
        nameDialog.setCancelable(false);
        nameDialog.show(editClickListener.adapter.fragment.getActivity().getSupportFragmentManager(), EditDialogCallback.class.getName());
        // The confirm listener is set after show; it must be in place before the user can tap
        // confirm.
        nameDialog.setConfirmClickListener(new ConfirmRenameListener(this, nameDialog));
    }
}
