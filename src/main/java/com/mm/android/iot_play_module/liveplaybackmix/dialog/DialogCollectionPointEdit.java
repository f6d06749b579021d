/*
 * Shows a bottom-anchored dialog with rename, delete and cancel actions. Rename and delete each
 * notify a caller-set EditActionListener and then dismiss; cancel only dismisses. onCreate
 * measures the screen width, and onCreateView uses that width as the content's minimum width so
 * the sheet spans the display. The back key is swallowed, and onDetach drops all click listeners,
 * view references and the action listener.
 */
package com.mm.android.iot_play_module.liveplaybackmix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogCollectionPointEdit extends BaseDialogFragment implements View.OnClickListener {
    private TextView cancelButton;
    private TextView renameButton;
    private TextView deleteButton;
    private EditActionListener listener;
    private int screenWidth;

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Each action dismisses whether or not a listener is set, and the listener runs before the
        // dismiss. Clicks with any other id are only tracked.
        int id = view.getId();
        if (id == R.id.tv_rename) {
            if (listener != null) {
                listener.onRename();
            }
            dismiss();
        } else if (id == R.id.tv_delete) {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface EditActionListener {
        void onRename();

        void onDelete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity, window manager or display is unavailable, the metrics stay unfilled and
        // screenWidth stays 0, so no minimum width is imposed.
        DisplayMetrics dm = new DisplayMetrics();  //获取屏幕信息
        if (getActivity() != null && getActivity().getWindowManager() != null && getActivity().getWindowManager().getDefaultDisplay() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        screenWidth = dm.widthPixels;

        this.setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        // Returning true for KEYCODE_BACK consumes every back event, so the back key never closes
        // the dialog; all other keys pass through unhandled.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View dialogView = inflater.inflate(R.layout.iot_play_module_dialog_collection_point_setting, container, false);
        // Uses the width measured in onCreate, so onCreate must run before this view is created.
        dialogView.setMinimumWidth(screenWidth);
        renameButton = (TextView) dialogView.findViewById(R.id.tv_rename);
        deleteButton = (TextView) dialogView.findViewById(R.id.tv_delete);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return dialogView;
    }


    /**
     * Clears the dialog messages, button listeners and the action listener so nothing retained by
     * the views can call back into a detached fragment.
     */
    @Override
    public void onDetach() {
        if (this.getDialog() != null) {
            this.getDialog().setCancelMessage(null);
            this.getDialog().setDismissMessage(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (renameButton != null) {
            renameButton.setOnClickListener(null);
            renameButton = null;
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(null);
            deleteButton = null;
        }
        listener = null;

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allows a touch outside the sheet to close it, unlike the back key.
        getDialog().setCanceledOnTouchOutside(true);
    }


    /**
     * Cleared in onDetach, so it must be set again on each new attachment.
     */
    public void setListener(EditActionListener listener) {
        this.listener = listener;
    }
}
