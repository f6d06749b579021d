/*
 * Collects a password of up to 12 characters in a dialog fragment and hands it to a
 * PasswordInputCallback. onCreateView wires the views: the text watcher enables Confirm only for 6
 * to 12 characters, Confirm switches to the loading state and calls onConfirm with code 0, and
 * Cancel clears the text and calls cancel. The caller then reports the outcome through showError
 * or showLoading, which act only while the fragment is visible. Dismiss and cancel clear the text
 * and the pending error, and the window's width and vertical offset are recalculated on every
 * resume and configuration change.
 */
package com.mm.android.blelockmodule.view.widget;

import com.mm.android.blelockmodule.R;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class BleManagerCipherInputDialog extends BaseDialogFragment {
    private TextView subtitleView;
    private TextView titleView;
    private TextView cancelView;
    private ProgressBar progressBar;
    private TextView confirmView;
    private TextView errorTipView;
    private ClearPasswordEditText passwordInput;
    /**
     * Error string id replayed by onActivityCreated; 0 means no error to show.
     */
    private int pendingErrorResId = 0;
    private PasswordInputCallback callback;
    private int titleResId;
    private int subtitleResId;

    /**
     * The callback and ids are kept only in fields, not in fragment arguments, so an instance
     * built through the no-argument constructor has no callback, and a zero id leaves the layout's
     * own text.
     */
    public BleManagerCipherInputDialog(PasswordInputCallback callback, int titleResId, int subtitleResId) {
        this.callback = callback;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    /**
     * Skipped when the activity is gone or finishing, so no window attributes are touched during
     * teardown.
     */
    private void adjustWindowSize() {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            WindowManager.LayoutParams lp = null;

            // getDialog() can be null here; the caught exception leaves lp null and the window
            // unchanged.
            try {
                lp = this.getDialog().getWindow().getAttributes();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (lp != null) {
                // Negative offset of a third of 100dp in pixels; at density 3.0 this gives -100.
                lp.y = (int)(-(ViewUtils2.getDensity(this.getActivity()) * 100.0F) / 3.0F);
                int orientation = this.getResources().getConfiguration().orientation;
                // 1 and 2 are the portrait and landscape configuration values; any other value
                // falls back to the portrait width.
                if (orientation == 1) {
                    lp.width = ViewUtils2.getPortraitWidth(this.getActivity());
                } else if (orientation == 2) {
                    lp.width = ViewUtils2.getLandscapeWidth(this.getActivity());
                } else {
                    lp.width = ViewUtils2.getPortraitWidth(this.getActivity());
                }

                this.getDialog().getWindow().setAttributes(lp);
            }

        }
    }

    public void clearPassword() {
        if (this.passwordInput != null) {
            this.passwordInput.setText("");
        }

    }

    /**
     * Returns an empty string once the input view has been released, for example after dismiss.
     */
    public String getPassword() {
        return this.passwordInput != null ? this.passwordInput.getText().toString() : "";
    }

    public void hideKeyboard() {
        if (this.getActivity() != null && this.passwordInput != null) {
            // "input_method" is the system service name of the InputMethodManager.
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.passwordInput.getWindowToken(), 0);
        }

    }

    /**
     * Ends the loading state by hiding the spinner and re-enabling Confirm. A zero id hides the
     * tip with INVISIBLE, so the tip keeps its space in the layout.
     */
    public void showError(int errorTip) {
        if (this.isVisible()) {
            this.progressBar.setVisibility(View.GONE);
            this.confirmView.setEnabled(true);
            if (errorTip != 0) {
                this.errorTipView.setVisibility(View.VISIBLE);
                this.errorTipView.setText(this.errorTipView.getResources().getString(errorTip));
            } else {
                this.errorTipView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Disables Confirm while the callback is working, so it cannot be submitted again until
     * showError runs.
     */
    public void showLoading() {
        if (this.isVisible()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.errorTipView.setVisibility(View.GONE);
            this.confirmView.setEnabled(false);
            this.errorTipView.setText((CharSequence)null);
        }
    }

    /**
     * The text and the pending error are reset, and the progress bar and input views are dropped,
     * so a later getPassword returns an empty string.
     */
    public void dismiss() {
        super.dismiss();
        this.clearPassword();
        this.pendingErrorResId = 0;
        this.progressBar = null;
        this.passwordInput = null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows an error that was queued before the views were ready.
        if (this.pendingErrorResId != 0) {
            this.showError(this.pendingErrorResId);
        }

    }

    public void onCancel(DialogInterface dialog) {
        this.clearPassword();
        this.pendingErrorResId = 0;
        super.onCancel(dialog);
    }

    /**
     * Recalculates the width so the dialog fits the new orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        this.adjustWindowSize();
        super.onConfigurationChanged(newConfig);
    }

    public BleManagerCipherInputDialog() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the normal dialog style; the custom theme provides the look.
        this.setStyle(0, R.style.mobile_common_checks_dialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_ble_lock_manager_password, container, false);
        this.titleView = (TextView) view.findViewById(R.id.title);
        if (this.titleResId != 0) {
            this.titleView.setText(this.titleView.getResources().getString(this.titleResId));
        }
        this.subtitleView = (TextView) view.findViewById(R.id.title1);
        if (this.subtitleResId != 0) {
            this.subtitleView.setText(this.subtitleView.getResources().getString(this.subtitleResId));
        }

        this.progressBar = (ProgressBar) view.findViewById(R.id.waiting_progressbar);
        this.cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        this.confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        this.errorTipView = (TextView) view.findViewById(R.id.tv_error_tip);
        this.passwordInput = (ClearPasswordEditText) view.findViewById(R.id.et_input_psw);
        // Confirm starts disabled because the field starts empty.
        ViewUtils2.setEnabledForViews(false, this.confirmView);
        this.passwordInput.addTextChangedListener(this.passwordWatcher);
        // The length filter stops input at 12 characters, so the watcher's upper bound is always
        // met.
        this.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new EmojiInputFilter("[^0-9]")});
        this.passwordInput.setCopyAble(false);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The text is cleared before the callback runs, so cancel never sees the typed
                // password.
                BleManagerCipherInputDialog.this.passwordInput.setText("");
                BleManagerCipherInputDialog.this.hideKeyboard();
                if (BleManagerCipherInputDialog.this.callback != null) {
                    BleManagerCipherInputDialog.this.callback.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The loading state is set before onConfirm, so an error the callback reports
                // right away replaces it instead of being overwritten.
                BleManagerCipherInputDialog.this.showLoading();
                BleManagerCipherInputDialog.this.hideKeyboard();
                if (BleManagerCipherInputDialog.this.callback != null) {
                    BleManagerCipherInputDialog.this.callback.onConfirm(0, BleManagerCipherInputDialog.this.getPassword());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    public void onDismiss(DialogInterface dialog) {
        // The view may be null if the dialog was dismissed before its views were created.
        if (this.errorTipView != null) {
            this.errorTipView.setVisibility(View.GONE);
            this.errorTipView.setText("");
        }

        super.onDismiss(dialog);
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String text = BleManagerCipherInputDialog.this.passwordInput.getText().toString();
            // Five characters keep Confirm disabled; six through twelve enable it.
            if (text.length() >= 6 && text.length() <= 12) {
                ViewUtils2.setEnabledForViews(true, BleManagerCipherInputDialog.this.confirmView);
            } else {
                ViewUtils2.setEnabledForViews(false, BleManagerCipherInputDialog.this.confirmView);
            }

        }
    };

    public void onResume() {
        super.onResume();
        this.adjustWindowSize();
    }

    public interface PasswordInputCallback {
        void cancel();

        void onConfirm(int code, String password);
    }
}
