/*
 * Shows a tip dialog whose checkbox starts from the stored "show_add_box_tip" flag. Tapping close
 * writes the checkbox state back to that flag and then dismisses the dialog. On dismissal the
 * fragment's own handling runs first, followed by an optional listener registered through
 * setDismissListener.
 */
package com.mm.android.deviceaddmodule.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.DataStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddBoxTipDialog extends BaseDialogFragment {

    private DataStore preferences = null;
    private CheckBox notShowCheckBox = null;
    private TextView closeView = null;
    /**
     * Optional; while it is null, dismissal is not forwarded to anyone.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private void setupViews(View view) {
        preferences = DataStore.getInstance(getActivity());
        notShowCheckBox = view.findViewById(R.id.not_show);
        closeView = view.findViewById(R.id.close);
        // The box starts from the stored flag, so the user sees their previous choice again.
        notShowCheckBox.setChecked(preferences.getBoolean("show_add_box_tip"));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Both branches store the checkbox state, so the flag always equals isChecked() at
                // the moment of dismissal.
                if (notShowCheckBox.isChecked()) {
                    preferences.putBoolean("show_add_box_tip", true);
                } else {
                    preferences.putBoolean("show_add_box_tip", false);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // getActivity() must be non-null here, because setupViews also uses it to get the
        // DataStore.
        Dialog dialog = new Dialog(getActivity(), R.style.checks_dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.box_add_tip, null, false);
        setupViews(view);
        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment finishes its own dismissal handling before the
        // listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
