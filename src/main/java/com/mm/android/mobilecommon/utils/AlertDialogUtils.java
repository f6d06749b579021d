package com.mm.android.mobilecommon.utils;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a two-button confirm dialog (LCAlertDialog) on an activity, and the choice dialog asked
 * before playing over a cellular network.
 */
public class AlertDialogUtils {

    /**
     * Builds and shows the dialog: the right (confirm) and left (cancel) buttons with their
     * listeners, a message and a title; an empty title or message leaves that part out. tag names
     * the dialog fragment.
     */
    public static LCAlertDialog showConfirmDialog(FragmentActivity activity, int rightTextRes,
                                                  LCAlertDialog.ButtonClickListener rightListener,
                                                  int leftTextRes,
                                                  LCAlertDialog.ButtonClickListener leftListener,
                                                  String message, String title, String tag) {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(activity)
                .setRightButton(rightTextRes, rightListener)
                .setLeftButton(leftTextRes, leftListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        LCAlertDialog dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), tag);
        return dialog;
    }

    /**
     * The confirm dialog without a title: only the message and the two buttons.
     */
    public static LCAlertDialog showMessageDialog(FragmentActivity activity, int rightTextRes,
                                                  LCAlertDialog.ButtonClickListener rightListener,
                                                  int leftTextRes,
                                                  LCAlertDialog.ButtonClickListener leftListener,
                                                  String message, String tag) {
        return showConfirmDialog(activity, rightTextRes, rightListener, leftTextRes, leftListener,
                message, null, tag);
    }

    /**
     * Asks whether to play over the cellular network. Items: 0 "don't remind again" (always
     * allow), 1 "play now", then "cancel", which only closes the dialog.
     */
    public static void showAlertDialog(FragmentActivity activity, DialogInterface.OnDismissListener dismissListener,
                                       DHMultiChoiceDialog.OnItemClickListener itemClickListener,
                                       DHMultiChoiceDialog.OnViewCreatedListener viewCreatedListener) {
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.mobile_common_never_remind));
        items.add(activity.getString(R.string.mobile_common_play_now));
        items.add(activity.getString(R.string.common_cancel));
        DHMultiChoiceDialog.Builder builder = new DHMultiChoiceDialog.Builder(activity)
                .setTitle(R.string.mobile_common_media_play_mobile_network_tip_title)
                .setItems(items)
                .setDismissListener(dismissListener)
                .setItemClickListener(itemClickListener);
        if (viewCreatedListener != null) {
            builder.setViewCreatedListener(viewCreatedListener);
        }
        builder.build().show(activity.getSupportFragmentManager(), "cellular_play_dialog");
    }

    /** Whether the cellular play question of showAlertDialog is showing. */
    public static boolean isDialogShowing(FragmentActivity activity) {
        return activity != null && activity.getSupportFragmentManager().findFragmentByTag("cellular_play_dialog") != null;
    }

    /** Closes the cellular play question of showAlertDialog if it is showing. */
    public static void dismissDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("cellular_play_dialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Tells the user that the phone has switched to a Wi-Fi network (the play screens restart
     * their stream on it).
     */
    public static void showNetworkSwitchDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        new LCAlertDialog.Builder(activity)
                .setMessage(R.string.mobile_common_network_switched_to_wifi)
                .setRightButton(R.string.common_confirm, null)
                .build()
                .show(activity.getSupportFragmentManager(), "network_switch_dialog");
    }
}
