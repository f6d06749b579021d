/*
 * Turns the edit dialog's two actions into the fragment's flows. Delete goes to the fragment's
 * single-item confirm dialog. Rename opens a name dialog prefilled with the current name and
 * attaches a ConfirmClickListener to validate and send the new name.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

import android.os.Bundle;

import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog;
import com.mm.android.iot_play_module.liveplaybackmix.dialog.DialogCollectionPointEdit;
import com.mm.android.mobilecommon.utils.ViewUtils2;

class EditDialogListener implements DialogCollectionPointEdit.EditActionListener {
    final EditClickListener editClickListener;

    EditDialogListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Passes false and the row's item, so the fragment takes the single-delete path with its
     * count-based extra tip.
     */
    @Override
    public void onDelete() {
        editClickListener.adapter.fragment.showDeleteConfirmDialog(false, editClickListener.bean);
    }

    @Override
    public void onRename() {
        // Drops rapid repeat taps so two name dialogs are not opened at once.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (null == editClickListener.adapter.fragment.getActivity()) {
            return;
        }
        if (editClickListener.adapter.fragment.isAdded() && editClickListener.adapter.fragment.isVisible()) {
            CollectionPointNameDialog dialog = new CollectionPointNameDialog();
            Bundle bundle = new Bundle();
            bundle.putString("DEFAULT_NAME", editClickListener.bean.getName());
            dialog.setArguments(bundle);
            // Not cancelable, so the dialog closes only through its own buttons or the rename
            // success.
            dialog.setCancelable(false);
            dialog.show(editClickListener.adapter.fragment.getActivity().getSupportFragmentManager(), EditDialogListener.class.getName());
            // The listener is attached after show; the dialog must read it at click time, not
            // during creation.
            dialog.setConfirmClickListener(new ConfirmClickListener(this, dialog));
        }
    }
}
