/*
 * Shows a dialog that cannot be cancelled, with a text field prefilled with an existing name, and
 * reports the new name when the user confirms. newInstance stores the title, the default name and
 * two button labels in the arguments bundle. onCreateView wires the buttons and fills the field,
 * and onViewCreated applies the labels, hiding the title or any button whose key is absent.
 * Confirming a non-blank name posts a PayloadEvent on the default EventBus and closes the dialog;
 * a blank name shows a toast and keeps the dialog open.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地文件重命名dialog
 */

public class LocalFileRenameDialog extends BaseDialogFragment {

    private TextView cancelButton;
    private EditText inputEditText;
    private TextView confirmButton;
    private TextView titleView;
    private TextView messageView;
    private Handler handler;

    /**
     * The title and button labels are string resource ids stored as ints. The fragment is made
     * non-cancelable here and again in onCreateDialog, and outside touches are turned off in
     * onViewCreated, so only the two buttons close it.
     */
    public static LocalFileRenameDialog newInstance(String oldName, @StringRes int titleStr, @StringRes int cancelStr, @StringRes int finishStr) {

        Bundle arguments = new Bundle();
        arguments.putInt("TITLE", titleStr);
        arguments.putString("DEFAULT_NAME", oldName);
        arguments.putInt("BOTTOM_TV_LEFT", cancelStr);
        arguments.putInt("BOTTOM_TV_RIGHT", finishStr);

        LocalFileRenameDialog fragment = new LocalFileRenameDialog();
        fragment.setArguments(arguments);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_dialog_alert);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.mobile_common_rename_dialog, container, false);
        titleView = (TextView) dialogView.findViewById(R.id.title);
        messageView = (TextView) dialogView.findViewById(R.id.title1);
        // Hidden here; onViewCreated only sets this view's text and never shows it, so it stays
        // hidden.
        messageView.setVisibility(View.GONE);
        inputEditText = (EditText) dialogView.findViewById(R.id.et_user_input);
        inputEditText.setHint(R.string.mobile_common_file_video_rename_hint);
        inputEditText.setVisibility(View.VISIBLE);
        confirmButton = (TextView) dialogView.findViewById(R.id.tv_confirm);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (null != inputEditText) {
                    // The blank check uses the trimmed text, but the event carries the untrimmed
                    // text: " a " is accepted and posted as " a ". The early return leaves the
                    // dialog open for another try.
                    if (inputEditText.getText().toString().trim().isEmpty()) {
                        showToast(R.string.mobile_common_file_rename_invalid_null);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Subscribers recognise the result by the key string
                    // "event_message_rename_success"; the dialog itself keeps no copy of the new
                    // name.
                    EventBus.getDefault().post(new PayloadEvent("event_message_rename_success", inputEditText.getText().toString()));
                    if (handler != null) {
                        handler.obtainMessage(2, inputEditText.getText().toString()).sendToTarget();
                    }
                }
                // Also reached when inputEditText is null, in which case the dialog closes without
                // posting anything.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Without arguments the field starts empty; a missing DEFAULT_NAME gives null, which
        // TextView shows as empty text.
        inputEditText.setText((null == getArguments()) ? ("") : (getArguments().getString("DEFAULT_NAME")));

        // Places the cursor after the prefilled name, so typing appends to it.
        inputEditText.setSelection(inputEditText.getText().length());

        // The filter is set after the prefill and replaces any filters from the layout. The 32
        // limit therefore governs edits from here on, and a longer prefilled name is not cut by
        // it.
        inputEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(32)});

        return dialogView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);

        if (null != getArguments()) {
            if (getArguments().containsKey("TITLE")) {
                Object title = getArguments().get("TITLE");
                // newInstance stores TITLE as an int, so that is the branch it reaches; the String
                // branch handles a String stored under the same key.
                if (title instanceof Integer) {
                    titleView.setText((Integer) title);
                } else if (title instanceof String) {
                    titleView.setText((String) title);
                }
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (getArguments().containsKey("MESSAGE")) {
                Object message = getArguments().get("MESSAGE");
                if (message instanceof Integer) {
                    messageView.setText((Integer) message);
                } else if (message instanceof String) {
                    messageView.setText((String) message);
                }
            }
            // An absent key hides that button; newInstance always puts both keys, so both buttons
            // show.
            if (getArguments().containsKey("BOTTOM_TV_LEFT")) {
                cancelButton.setText(getArguments().getInt("BOTTOM_TV_LEFT"));
            } else {
                cancelButton.setVisibility(View.GONE);
            }
            if (getArguments().containsKey("BOTTOM_TV_RIGHT")) {
                confirmButton.setText(getArguments().getInt("BOTTOM_TV_RIGHT"));
            } else {
                confirmButton.setVisibility(View.GONE);
            }
        }
    }
}
