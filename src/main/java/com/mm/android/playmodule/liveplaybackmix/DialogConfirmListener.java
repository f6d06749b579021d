/*
 * Confirms the dialog action for one window. It replaces the fragment's collectionTask with a new
 * ReloadHandler and asks panoramaCommander to delete that window's device by its window UUID. The
 * handler rebuilds the window once the request answers. The clicked button index and the checkbox
 * flag are ignored.
 */
package com.mm.android.playmodule.liveplaybackmix;

import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.playmodule.R;

class DialogConfirmListener implements LCAlertDialog.ButtonClickListener {

    final PanoramaViewFragment fragment;
    final int winId;

    DialogConfirmListener(PanoramaViewFragment fragment, int winId) {
        this.fragment = fragment;
        this.winId = winId;
    }

    @Override
    public void onButtonClick(LCAlertDialog dialog,
                              int whichButtonClicked, boolean hasCheckBox) {
        // The previous handler is cancelled before being replaced, so only the newest request's
        // handler stays in collectionTask.
        if (fragment.collectionTask != null) {
            fragment.collectionTask.cancel();
            fragment.collectionTask = null;
        }
        fragment.collectionTask = new ReloadHandler(DialogConfirmListener.this);
        fragment.showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        fragment.panoramaCommander.deleteDevice(fragment.getWinUuid(winId), fragment.collectionTask);
    }
}
