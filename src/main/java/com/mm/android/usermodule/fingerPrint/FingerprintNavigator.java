/*
 * Starts the fingerprint screens: an identify screen with no extras, and a guide screen whose
 * texts and icon are chosen by a flag. The guide's settings go into one Bundle under the extra
 * "HELP_TO_ACT", holding the flag plus an icon, title, tip and left and right button texts. Some
 * cases store 0 as the icon or "" as a text, and unmatched flags add none of these.
 */
package com.mm.android.usermodule.fingerPrint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.usermodule.R;

public class FingerprintNavigator {

    /**
     * Starts FingerprintIdentifyActivity from the given activity with no extras.
     */
    public static void launchFingerprintIdentify(Activity activity) {
        Intent intent = new Intent(activity, FingerprintIdentifyActivity.class);
        activity.startActivity(intent);
    }


    public static void launchFingerprintGuide(Activity activity, String flag) {
        Intent intent = new Intent(activity, FingerprintGuideActivity.class);
        Bundle bundle = new Bundle();
        // The flag is stored before the switch, so even an unmatched flag reaches the guide
        // screen, though then with none of the common keys.
        bundle.putString("Flag", flag);
        // A switch on a String calls hashCode on it, so a null flag throws NullPointerException
        // before any activity starts.
        switch (flag) {
            case "VERIFY_FINGERPRINT":
                // VERIFY_FINGERPRINT and TRY_AGAIN both use the small fingerprint icon, an empty
                // title and only a cancel text; they differ only in the tip.
                bundle.putInt("commonIcon", R.drawable.user_module_btn_fingerprint_small);
                bundle.putString("commonTitle", "");
                bundle.putString("commonTips", activity.getString(R.string.plz_verify_touch_id));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", "");
                break;
            case "FORBIT_FINGERPRINT":
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.fingerprint_login));
                bundle.putString("commonTips", activity.getString(R.string.sure_to_close_fingerprint));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_confirm));
                break;
            case "TRY_AGAIN":
                bundle.putInt("commonIcon", R.drawable.user_module_btn_fingerprint_small);
                bundle.putString("commonTitle", "");
                bundle.putString("commonTips", activity.getString(R.string.mobile_common_retry));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", "");
                break;
            // Here the left button text is empty and only the confirm text is set, the reverse of
            // the verify case.
            case "UP_TO_MAXIXUM_WRONG_TIMES":
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.common_hint));
                bundle.putString("commonTips", activity.getString(R.string.wrong_times_up_to_maximum));
                bundle.putString("commonLeftBtnText", "");
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_confirm));
                break;
            case "first":
                bundle.putInt("commonIcon", 0);
                // getResources().getString returns the same text as the activity's getString used
                // in the other cases.
                bundle.putString("commonTitle", activity.getResources().getString(R.string.user_fingerprint_app_fingerprint_login));
                bundle.putString("commonTips", activity.getResources().getString(R.string.user_fingerprint_do_you_open_fingerprint_login));
                bundle.putString("commonLeftBtnText", activity.getResources().getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getResources().getString(R.string.common_open));
                break;
            case "second":
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.common_hint));
                bundle.putString("commonTips", activity.getString(R.string.user_fingerprint_open_fingerprint_login_help_hints));
                bundle.putString("commonLeftBtnText", "");
                bundle.putString("commonRightBtnText", activity.getString(R.string.common_i_know));
                break;
            case "third":
                bundle.putInt("commonIcon", 0);
                bundle.putString("commonTitle", activity.getString(R.string.user_touch_login_not_using_touch_id));
                bundle.putString("commonTips", activity.getString(R.string.not_set_touch_id_open));
                bundle.putString("commonLeftBtnText", activity.getString(R.string.common_cancel));
                bundle.putString("commonRightBtnText", activity.getString(R.string.go_to_setting));
                break;
        }
        // The values are nested in this one extra rather than put as top-level intent extras, so
        // they are found inside the HELP_TO_ACT bundle.
        intent.putExtra("HELP_TO_ACT", bundle);
        activity.startActivity(intent);
    }
}
