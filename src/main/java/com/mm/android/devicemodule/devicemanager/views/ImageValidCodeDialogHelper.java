/*
 * Shows and dismisses an image verification-code dialog in an activity. Both paths find any
 * existing dialog through the fragment manager by one shared tag, so at most one instance is added
 * under that tag.
 */
package com.mm.android.devicemodule.devicemanager.views;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.BaseDialogFragment;

public class ImageValidCodeDialogHelper {
    /**
     * A null activity or no fragment under the tag does nothing; dismissal allows state loss, and
     * an IllegalStateException is printed, not thrown.
     */
    private static void dismissDialog(FragmentActivity activity, String tag) {
        if(activity == null) {
            return;
        }

        BaseDialogFragment dialog = (BaseDialogFragment)activity.getSupportFragmentManager().findFragmentByTag(tag);
        if(dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    public static void dismissImageValidCodeDialog(FragmentActivity activity) {
        dismissDialog(activity, "IMAGE_VALID_CODE_DIALOG");
    }

    public static void showImageValidCodeDialog(FragmentActivity activity, String token) {
        if(activity == null) {
            return;
        }

        // An existing dialog is reused and only gets the new token; show is called only when the
        // dialog is not yet added.
        LCImageValidCodeDialog dialog = (LCImageValidCodeDialog)activity.getSupportFragmentManager().findFragmentByTag("IMAGE_VALID_CODE_DIALOG");
        if(dialog == null) {
            dialog = new LCImageValidCodeDialog();
        }

        dialog.setSessionToken(token);
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), "IMAGE_VALID_CODE_DIALOG");
        }
    }
}
