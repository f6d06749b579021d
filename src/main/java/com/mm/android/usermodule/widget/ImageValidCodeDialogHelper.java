package com.mm.android.usermodule.widget;

import androidx.fragment.app.FragmentActivity;

public class ImageValidCodeDialogHelper {
    /**
     * Reuses a dialog already registered under the tag. It is only shown if it is not already added.
     */
    public static void showDialog(FragmentActivity activity, String bizToken) {
        if (activity != null) {
            LCImageValidCodeDialog dialog = (LCImageValidCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("IMAGE_VALID_CODE_DIALOG");
            if (dialog == null) {
                dialog = new LCImageValidCodeDialog();
            }

            dialog.setBizToken(bizToken);
            if (!dialog.isAdded()) {
                dialog.show(activity.getSupportFragmentManager(), "IMAGE_VALID_CODE_DIALOG");
            }
        }
    }


}
