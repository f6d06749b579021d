package com.mm.android.usermodule.widget;

import androidx.fragment.app.FragmentActivity;

public class ImageValidCodeDialogHelper {
    /**
     * Reuses a dialog already registered under the tag. It is shown again even if already added,
     * and the fragment manager may throw if it is still attached.
     */
    public static void showDialog(FragmentActivity activity, String bizToken) {
        if (activity != null) {
            LCImageValidCodeDialog dialog = (LCImageValidCodeDialog) activity.getSupportFragmentManager().findFragmentByTag("IMAGE_VALID_CODE_DIALOG");
            if (dialog == null) {
                dialog = new LCImageValidCodeDialog();
            }

            dialog.setBizToken(bizToken);
            dialog.show(activity.getSupportFragmentManager(), "IMAGE_VALID_CODE_DIALOG");
        }
    }


}
