/*
 * Applies the server's reply to a rename. It does nothing if the fragment is no longer attached.
 * Otherwise it dismisses the progress dialog. On success (what == 1 and obj true) it closes the
 * name dialog, writes the new name into the row's bean and refreshes the list. On failure it shows
 * a toast and leaves the dialog open so the user can try again.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Message;

import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.playmodule.R;

class RenameResponseCallback extends MessageHandler {
    final ConfirmRenameListener confirmRenameListener;
    final String newName;

    RenameResponseCallback(ConfirmRenameListener listener, String name) {
        confirmRenameListener = listener;
        newName = name;
    }

    @Override
    public void onMessage(Message msg) {
        if (!confirmRenameListener.editDialogCallback.editClickListener.adapter.fragment.isActive()) {
            return;
        }
        confirmRenameListener.editDialogCallback.editClickListener.adapter.fragment.dismissProgressDialog();
        if (msg.what == 1 && (boolean) msg.obj) {
            // Checked first because the dialog may already be gone by the time the reply arrives.
            if (confirmRenameListener.dialog.isVisible()) {
                confirmRenameListener.dialog.dismiss();
            }
            // Changing the bean in place lets the row show the new name after the refresh without
            // reloading the list.
            confirmRenameListener.editDialogCallback.editClickListener.bean.setName(newName);
            confirmRenameListener.editDialogCallback.editClickListener.adapter.fragment.adapter.notifyDataSetChanged();
        } else {
            confirmRenameListener.editDialogCallback.editClickListener.adapter.fragment.showToast(R.string.play_file_rename_fail);
        }
    }
}
