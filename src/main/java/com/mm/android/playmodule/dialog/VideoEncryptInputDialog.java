/*
 * A dialog fragment that asks for a video encryption password for one channel. onCreateView
 * inflates the layout, applies the optional title and subtitle resources, and installs a watcher.
 * The watcher sanitizes the input, caps it at 32 characters, and enables confirm only for an
 * accepted length. Confirm shows the progress bar, sets confirming, and passes channelId and the
 * text to PasswordInputListener. The caller then replies through showError, which acts only while
 * confirming is set. Dismiss and cancel clear the password and any pending error, so the next
 * showing starts empty.
 */
package com.mm.android.playmodule.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class VideoEncryptInputDialog extends BaseDialogFragment {

    private int titleResId;
    private int subtitleResId;
    private int channelId;
    private TextView titleView;
    private TextView subtitleView;
    private ProgressBar progressBar;
    private TextView cancelView;
    private TextView confirmView;
    private TextView errorTipView;
    private ClearPasswordEditText passwordEdit;
    private PasswordInputListener callback;
    private int errorTipResId = 0;
    private boolean longPasswordMode = false;

    /**
     * Set when confirm is tapped and cleared by dismiss and onDismiss. showError does nothing
     * unless a confirm is pending.
     */
    private boolean confirming = false;

    public interface PasswordInputListener {
        void onPasswordConfirmed(int channelId, String pwd);
        void cancel();
    }

    @SuppressLint("ValidFragment")
    public VideoEncryptInputDialog(PasswordInputListener callback, int titleResId, int subtitleResId, int channelId) {
        this.callback = callback;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.channelId = channelId;
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Before every edit, the filters are replaced with a single 32-character LengthFilter,
            // with the watcher detached while this happens. So the 6-character limit set in
            // onCreateView for normal mode gives way once typing starts.
            passwordEdit.removeTextChangedListener(passwordWatcher);
            passwordEdit.getFilters()[0] = null;
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            passwordEdit.addTextChangedListener(passwordWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached during the rewrite, because truncateText changes the text and would
            // otherwise trigger this callback again recursively.
            passwordEdit.removeTextChangedListener(passwordWatcher);

            String content = s.toString();

            // The raw text goes through sanitizeInput, and truncateText then writes the result
            // back into the field with a 32 cap.
            String newStr = StringUtils.sanitizeInput(content);

            StringUtils.truncateText(s.length(), newStr, passwordEdit, 32);

            passwordEdit.addTextChangedListener(passwordWatcher);

            // The text is re-read from the field because the sanitize and truncate step may have
            // replaced it.
            content = passwordEdit.getText().toString();
            if (longPasswordMode) {
                // In long mode any length from 1 to 32 enables confirm; otherwise 8 to 32
                // characters are required.
                ViewUtils2.setViewEnabled(content.length() > 0 && content.length() <= 32, confirmView);
            } else {
                // For example, 7 characters keep confirm disabled in normal mode but enable it in
                // long mode. 8 characters enable it in both modes.
                ViewUtils2.setViewEnabled(content.length() >= 8 && content.length() <= 32, confirmView);
            }
        }
    };

    private String getPassword() {
        // Returns an empty string once dismiss has dropped the field.
        return passwordEdit != null ? passwordEdit.getText().toString() : "";
    }

    private void updateWindowLayout() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams layoutParams = null;
            // If getDialog or its window is null, the exception is caught and layoutParams stays
            // null, so nothing is applied.
            try {
                layoutParams = getDialog().getWindow().getAttributes();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (layoutParams != null) {

                // The window gets a negative y offset scaled by density. At density 2.0, 100 × 2 /
                // 3 = 66.67, which is truncated to 66, giving y = -66.
                layoutParams.y = -(int) (100.0F * ViewUtils2.getDensity(getActivity()) / 3.0F);
                int mOrientationDownState = getResources().getConfiguration().orientation;
                if (mOrientationDownState == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = ViewUtils2.getPortraitWidth(getActivity());
                } else if (mOrientationDownState == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.width = ViewUtils2.getLandscapeWidth(getActivity());
                } else {
                    layoutParams.width = ViewUtils2.getPortraitWidth(getActivity());
                }
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
    }

    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public void showErrorView() {
        // Shows the tip with whatever text it already has, and only while the fragment is visible.
        if (isVisible()) {
            errorTipView.setVisibility(View.VISIBLE);
        }
    }

    public int getChannelId() {
        return channelId;
    }


    public void hideKeyboard() {
        if (getActivity() != null && passwordEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }

    public boolean isLongPasswordMode() {
        return longPasswordMode;
    }

    public void setSubtitle(int stringId) {
        if (stringId != 0 && subtitleView != null) {
            subtitleView.setText(subtitleView.getResources().getString(stringId));
        }
    }

    public void setTitle(int stringId) {
        if (stringId != 0 && titleView != null) {
            titleView.setText(titleView.getResources().getString(stringId));
        }
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void showError(int stringId) {
        // A result that arrives when no confirm is pending is ignored.
        if (!confirming) {
            return;
        }
        if (isVisible()) {
            progressBar.setVisibility(View.GONE);
            confirmView.setEnabled(true);
            // In every visible case, the spinner is hidden and confirm is re-enabled. A 0 id hides
            // the tip with INVISIBLE, so it keeps its space, and shows no message.
            if (stringId != 0) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText(errorTipView.getResources().getString(stringId));
            } else {
                errorTipView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stores an error for onActivityCreated to redisplay.
     */
    public void setPendingErrorResId(int stringId) {
        errorTipResId = stringId;
    }

    public void showLoading() {
        if (isVisible()) {
            progressBar.setVisibility(View.VISIBLE);
            // Loading hides and empties the error tip and disables confirm until showError
            // re-enables it.
            errorTipView.setVisibility(View.GONE);
            confirmView.setEnabled(false);
            errorTipView.setText(null);
        }
    }

    public void setLongPasswordMode(boolean enabled) {
        // Switching mode dismisses the dialog, and the initial length filter in onCreateView reads
        // this flag on the next showing. Setting the same mode leaves the dialog showing.
        if (enabled != longPasswordMode) {
            dismiss();
        }
        longPasswordMode = enabled;
    }

    /**
     * channelId stays 0 until setChannelId is called.
     */
    public VideoEncryptInputDialog(PasswordInputListener callback, int titleResId, int subtitleResId) {
        this.callback = callback;
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
    }

    /**
     * This leaves the callback null, so confirm only records the click, and title ids at 0, so the
     * layout's own text stays.
     */
    public VideoEncryptInputDialog() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After the base dismiss, the password, pending error and confirming flag are reset.
        // progressBar and passwordEdit are dropped, so clearPassword, getPassword and hideKeyboard
        // become no-ops until the view is rebuilt.
        clearPassword();
        errorTipResId = 0;
        progressBar = null;
        passwordEdit = null;
        confirming = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is not on screen yet here, so showError would skip it; the tip is set directly.
        if (errorTipResId != 0) {
            errorTipView.setVisibility(View.VISIBLE);
            errorTipView.setText(errorTipResId); //bring error back to screen.
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as back or an outside tap, clears the password and pending error before
        // the base class handles it.
        clearPassword();
        errorTipResId = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Window width is recomputed for the new orientation before the base class handles the
        // change.
        updateWindowLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.play_module_dialog_check_play_video_password, container, false);
        titleView = (TextView) view.findViewById(R.id.title);
        // A resource id of 0 keeps the text from the layout, and the same holds for the subtitle
        // below.
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(titleResId));
        }
        subtitleView = (TextView) view.findViewById(R.id.title1);
        if (subtitleResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(subtitleResId));
        }
        progressBar = (ProgressBar) view.findViewById(R.id.waiting_progressbar);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        errorTipView = (TextView) view.findViewById(R.id.tv_error_tip);
        passwordEdit = (ClearPasswordEditText) view.findViewById(R.id.et_input_psw);

        // Confirm starts disabled until the watcher sees an accepted length.
        ViewUtils2.setViewEnabled(false, confirmView);
        passwordEdit.addTextChangedListener(passwordWatcher);
        // The initial limit is 32 characters in long mode and 6 otherwise.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(longPasswordMode ? 32 : 6)});
        passwordEdit.setCopyAble(false);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clearing the text runs the watcher, which disables confirm because the length is
                // 0. The keyboard is hidden and the callback is told, but the dialog itself is not
                // dismissed here.
                passwordEdit.setText("");
                hideKeyboard();
                if (callback != null) {
                    callback.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    // Loading is shown only when a listener exists that can later reset it.
                    showLoading();
                    confirming = true;
                    callback.onPasswordConfirmed(channelId, getPassword());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The tip view survives dismiss, so it is hidden and emptied here before a later showing.
        // confirming is also reset.
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        confirming = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and offset are reapplied each time the fragment resumes.
        updateWindowLayout();
    }

}
