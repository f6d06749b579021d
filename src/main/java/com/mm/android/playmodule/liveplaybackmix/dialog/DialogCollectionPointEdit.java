/*
 * Presents a bottom-anchored sheet with rename, delete and cancel entries for a collection point.
 * A single onClick routes each entry by view id. Rename and delete first notify the
 * CollectionPointActionListener, if one is set, and all three entries then dismiss the sheet. The
 * sheet spans at least the screen width measured in onCreate, swallows the back key and closes on
 * an outside touch. onDetach unhooks the buttons and drops the listener.
 */
package com.mm.android.playmodule.liveplaybackmix.dialog;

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

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogCollectionPointEdit extends BaseDialogFragment implements View.OnClickListener {

    private TextView renameButton;
    private TextView deleteButton;
    private TextView cancelButton;
    /**
     * Pixel width of the default display, read in onCreate. It stays 0 when the activity or its
     * display is unavailable, and then setMinimumWidth(0) imposes no minimum.
     */
    private int screenWidth;
    private CollectionPointActionListener actionListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final int viewId = view.getId();
        // The listener runs before dismiss, so it is called while the sheet is still attached.
        // Clicks from views with other ids are only tracked.
        if (R.id.tv_rename == viewId) {
            if (null != actionListener) {
                actionListener.onRename();
            }
            dismiss();
        } else if (R.id.tv_delete == viewId) {
            if (null != actionListener) {
                actionListener.onDelete();
            }
            dismiss();
        } else if (R.id.tv_cancel == viewId) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        if (null != getActivity() && null != getActivity().getWindowManager() && null != getActivity().getWindowManager().getDefaultDisplay()) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        }
        screenWidth = mDisplayMetrics.widthPixels;
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so the back key
        // never reaches the dialog. Other keys pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.play_module_dialog_collection_point_setting, container, false);
        // Stretches the content to at least screenWidth, so the bottom-anchored sheet spans the
        // screen.
        rootView.setMinimumWidth(screenWidth);

        renameButton = (TextView) rootView.findViewById(R.id.tv_rename);
        deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);

        // All three buttons share this fragment's onClick, which tells them apart by id.
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDetach() {
        if (null != getDialog()) {
            getDialog().setCancelMessage(null);
            getDialog().setDismissMessage(null);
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

        actionListener = null;

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike the back key, a touch outside closes the sheet.
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable again, despite
        // the setting in onCreateDialog.
        getDialog().setCanceledOnTouchOutside(true);
    }

    public void setActionListener(CollectionPointActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks for the two actions. The sheet dismisses right after either is called.
     */
    public interface CollectionPointActionListener {
        void onRename();

        void onDelete();
    }
}
