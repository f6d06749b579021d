/*
 * Shows a non-cancelable dialog where the user types a collection point name. The confirm button
 * is enabled only while the trimmed input is non-empty. The starting text comes from the
 * DEFAULT_NAME argument in onCreateView, and the NAME argument in onViewCreated can replace it. On
 * confirm, the trimmed name goes to the listener set through setConfirmClickListener, and the
 * dialog does not dismiss itself. Cancel dismisses directly. Detach and destroy drop listeners and
 * view references, and dismissal hides the soft keyboard first.
 */
package com.mm.android.playmodule.liveplaybackmix.dialog;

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

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollectionPointNameDialog extends BaseDialogFragment {
    private ClearEditText mNameInput;
    private TextView mConfirmButton, mCancelButton;
    private View.OnClickListener mConfirmClickListener;
    private InputMethodManager inputMethodManager;

    /**
     * Re-evaluates the confirm button on every edit: it is enabled at full opacity when the
     * trimmed text has at least one character, otherwise disabled at 0.3 alpha. For example, three
     * spaces trim to length 0 and disable it.
     */
    private final TextWatcher mtw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mConfirmButton.setEnabled(mNameInput.getText().toString().trim().length() > 0);
            mConfirmButton.setAlpha(mConfirmButton.isEnabled() ? 1.0f : 0.3f);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The manager is set in onViewCreated and cleared in onDismiss, and the input is cleared in
     * onDetach, so either may already be null; then nothing happens.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null && mNameInput != null) {
            inputMethodManager.hideSoftInputFromWindow(mNameInput.getWindowToken(), 0);
        }
    }

    /**
     * Runs from onResume, so the window layout is applied again each time the dialog resumes. It
     * does nothing while the activity is gone or finishing.
     */
    private void adjustDialogWidth() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams lp = null;
        // getDialog() or its window can be null here. The NullPointerException is caught and
        // leaves lp null, which skips the whole adjustment.
        try {
            lp = getDialog().getWindow().getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (null != lp) {
            // Shifts the dialog up by a third of 100 density units: with density 3.0 the offset is
            // 100 px, so lp.y becomes -100.
            int offset = (int) (ViewUtils2.getDensity(getActivity()) * 100.0f / 3.0f);
            lp.y = -offset;
            final int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                lp.width = ViewUtils2.getScreenWidth(getActivity());
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = ViewUtils2.getScreenHeight(getActivity());
            } else {
                lp.width = ViewUtils2.getScreenWidth(getActivity());
            }
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog, or it would not
        // apply.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both the fragment and the dialog are made non-cancelable, so the back key does not close
        // it. Cancel closes it by calling dismiss explicitly.
        setCancelable(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.play_module_dialog_collection_name_layout, container, false);
        mNameInput = (ClearEditText) rootView.findViewById(R.id.et_user_input);
        mNameInput.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\-\\u4e00-\\u9fa5\\_\\@\\s]"), new MaxLengthInputFilter(20)});
        mNameInput.setVisibility(View.VISIBLE);

        mConfirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        mCancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);

        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a listener, a tap is only tracked. Either way the dialog stays open.
                if (mConfirmClickListener != null) {
                    // the entered name travels to the listener as the view's tag
                    view.setTag(mNameInput.getText().toString().trim());
                    mConfirmClickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The text watcher is not attached yet, so this setText does not change the button state.
        // The lines after it set that state by hand.
        if (null != getArguments()) {
            mNameInput.setText(getArguments().getString("DEFAULT_NAME"));
        }
        String content = mNameInput.getText().toString();
        if (null == content) {
            content = "";
        }
        mNameInput.setText(content);
        // The initial state uses trimmed text, so a blank default name leaves confirm disabled.
        mConfirmButton.setEnabled(content.trim().length() > 0);
        mConfirmButton.setAlpha(mConfirmButton.isEnabled() ? 1.0f : 0.3f);
        // Places the cursor after the last character of a non-empty starting name.
        if (!TextUtils.isEmpty(content)) {
            mNameInput.setSelection(content.length());
        }

        // Attached only after the initial text is in place, so later changes go through mtw,
        // including the NAME text set in onViewCreated.
        mNameInput.addTextChangedListener(mtw);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The dialog's cancel and dismiss messages are cleared before the superclass tears down.
        // The confirm listener is dropped afterwards.
        if (null != getDialog()) {
            getDialog().setCancelMessage(null);
            getDialog().setDismissMessage(null);
        }
        super.onDestroy();
        setConfirmClickListener(null);
    }

    @Override
    public void onDetach() {
        if (null != getDialog()) {
            getDialog().setCancelMessage(null);
            getDialog().setDismissMessage(null);
        }
        // Unhooks every click listener and the text watcher and nulls the view fields. Later
        // callbacks such as hideSoftInput check for these nulls.
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(null);
            mCancelButton = null;
        }
        if (mConfirmButton != null) {
            mConfirmButton.setOnClickListener(null);
            mConfirmButton = null;
        }
        if (null != mNameInput) {
            mNameInput.removeTextChangedListener(mtw);
            mNameInput = null;
        }
        mConfirmClickListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden while the input's window token and the manager are still
        // available. The manager is dropped only after the superclass has handled the dismissal.
        hideSoftInput();
        if (null != getDialog()) {
            getDialog().setCancelMessage(null);
            getDialog().setDismissMessage(null);
        }
        super.onDismiss(dialog);
        inputMethodManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogWidth();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);

        // A NAME argument overrides the DEFAULT_NAME text. Because mtw is attached by now, the
        // confirm state follows the new text, but setSelection is not repeated for it.
        if (getArguments() != null && getArguments().containsKey("NAME")) {
            mNameInput.setText(getArguments().getString("NAME"));
        }

        if (getActivity() != null) {
            // Taken from the application context. hideSoftInput uses it when the dialog is
            // dismissed.
            inputMethodManager = (InputMethodManager) (getActivity().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
        }
    }

    /**
     * Can be set at any time before confirm is tapped. onDestroy and onDetach reset it to null.
     */
    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
    }
}
