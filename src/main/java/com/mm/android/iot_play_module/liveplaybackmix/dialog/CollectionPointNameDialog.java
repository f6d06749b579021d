/*
 * Shows a modal dialog that asks for a name, prefills it from fragment arguments and restricts
 * typing with a character-pattern filter plus a limit of 20. The confirm button stays enabled only
 * while the trimmed text is non-empty. Confirm hands the trimmed text to a caller-supplied
 * listener as the clicked view's tag and does not close the dialog itself. Cancel dismisses it.
 * Setup runs through onCreateView (wiring and first button state), onViewCreated (optional
 * override text and keyboard service) and onResume (window position). onDismiss and onDetach undo
 * this by hiding the keyboard and clearing listeners and view references.
 */
package com.mm.android.iot_play_module.liveplaybackmix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollectionPointNameDialog extends BaseDialogFragment {
    private View.OnClickListener confirmListener;
    private InputMethodManager inputMethodManager;
    private ClearEditText nameInput;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Reads the field nameInput rather than the passed sequence, so it needs the view to still be
     * attached; onDetach removes this watcher before nulling that field.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Trimming means text of only spaces leaves confirm disabled, matching the trimmed
            // value that is later delivered on confirm.
            confirmButton.setEnabled(nameInput.getText().toString().trim().length() > 0);
            confirmButton.setAlpha(confirmButton.isEnabled() ? 1.0f : 0.3f);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    /**
     * Does nothing until onViewCreated has fetched the input method service, and after onDismiss
     * or onDetach have nulled either reference.
     */
    private void hideSoftInput() {
        if (this.inputMethodManager != null && this.nameInput != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the base class builds the dialog in onCreateDialog, for the
        // style to apply.
        this.setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    /**
     * Only touches the window while the host activity is alive; called from onResume, so it is
     * reapplied after every resume, including after rotation.
     */
    private void adjustWindowLayout() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams params = null;
            // A missing dialog or window throws here; params then stays null and the layout is
            // left as it is.
            try {
                params = getDialog().getWindow().getAttributes();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (params != null) {
                // Moves the dialog up by a third of 100 density-scaled pixels: at density 3.0 this
                // gives 3 × 100 / 3 = 100, so y = -100.
                params.y = (int) -(ViewUtils2.getDensity(getActivity()) * 100.0f / 3f);
                int orientation = this.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params.width = ViewUtils2.getScreenWidth(getActivity());
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the width comes from the screen height value instead of the
                    // screen width.
                    params.width = ViewUtils2.getScreenHeight(getActivity());
                } else {
                    params.width = ViewUtils2.getScreenWidth(getActivity());
                }
                getDialog().getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both the fragment and its dialog are marked non-cancelable, so the back key does not
        // close it; only the cancel button does.
        setCancelable(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View dialogView = inflater.inflate(R.layout.iot_play_module_dialog_collection_name_layout, container, false);
        nameInput = (ClearEditText) dialogView.findViewById(R.id.et_user_input);
        nameInput.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"), new MaxLengthInputFilter(20)});
        nameInput.setVisibility(View.VISIBLE);

        confirmButton = (TextView) dialogView.findViewById(R.id.tv_confirm);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // With no listener set, a confirm tap does nothing but get tracked; the dialog is
                // never dismissed here, so closing it is up to the listener.
                if (confirmListener != null) {
                    // The receiver gets the name via view.getTag(), already trimmed.
                    view.setTag(nameInput.getText().toString().trim());
                    confirmListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The "DEFAULT_NAME" argument only prefills the box; a "NAME" argument applied later in
        // onViewCreated replaces it.
        if (getArguments() != null) {
            String name = getArguments().getString("DEFAULT_NAME");
            nameInput.setText(name);
        }
        // Initial button state is set by hand here, because the text watcher is attached only
        // afterwards and does not fire for the prefilled text. Like the watcher, this check trims.
        String contentStr = nameInput.getText().toString();
        nameInput.setText(contentStr == null ? "" : contentStr);
        confirmButton.setEnabled(contentStr.trim().length() > 0);
        confirmButton.setAlpha(confirmButton.isEnabled() ? 1.0f : 0.3f);
        // Puts the cursor after the prefilled text so typing appends to it.
        if (!TextUtils.isEmpty(contentStr)) {
            nameInput.setSelection(contentStr.length());
        }
        nameInput.addTextChangedListener(textWatcher);
        return dialogView;
    }

    @Override
    public void onDestroy() {
        // Clears any cancel and dismiss messages so none are sent once the fragment is gone.
        if (this.getDialog() != null) {
            this.getDialog().setCancelMessage(null);
            this.getDialog().setDismissMessage(null);
        }
        super.onDestroy();
        // Runs after super.onDestroy, so the listener is dropped even if it was set after
        // onDetach.
        setConfirmClickListener(null);
    }

    @Override
    public void onDetach() {
        if (this.getDialog() != null) {
            this.getDialog().setCancelMessage(null);
            this.getDialog().setDismissMessage(null);
        }
        // Listeners are removed before the references are nulled so that no click or text change
        // can reach a handler whose fields are already null.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(null);
            confirmButton = null;
        }
        if (nameInput != null) {
            nameInput.removeTextChangedListener(textWatcher);
            nameInput = null;
        }
        confirmListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard before the base dismiss, while the input's window token is still
        // valid; the service reference is dropped afterwards.
        hideSoftInput();
        if (this.getDialog() != null) {
            this.getDialog().setCancelMessage(null);
            this.getDialog().setDismissMessage(null);
        }
        super.onDismiss(dialog);
        inputMethodManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowLayout();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches outside the dialog do not close it either.
        getDialog().setCanceledOnTouchOutside(false);
        // Runs after onCreateView has attached the text watcher, so this text updates the confirm
        // button's state; the cursor is not moved to the end here.
        if (this.getArguments() != null && this.getArguments().containsKey("NAME")) {
            nameInput.setText(this.getArguments().getString("NAME"));
        }
        if (getActivity() != null) {
            // Uses the application context so the stored service is not tied to the activity.
            inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * Must be set before the user confirms; because onDetach and onDestroy clear it, it has to be
     * set again if the fragment is reattached.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

}
