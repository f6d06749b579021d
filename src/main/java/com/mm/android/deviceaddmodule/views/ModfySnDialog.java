/*
 * Collects a serial number in a dialog fragment and hands it to an SnInputCallback. The edit field
 * runs three input filters plus a TextWatcher that strips spaces and enables the confirm button
 * once the trimmed text reaches 8 characters. Confirm passes the selected index and the raw text
 * to onConfirm, and cancel clears the field and calls cancel; neither button dismisses the dialog
 * itself. Window width and offset are reset in onResume and on configuration change, while
 * dismiss, onDismiss and onCancel clear the input, keyboard and error tip.
 */
package com.mm.android.deviceaddmodule.views;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ClearEditText;

/**
 * The lint suppression covers the constructor with arguments. A fragment recreated by the
 * framework goes through the empty constructor, which leaves callback null and both resource ids
 * 0, so the buttons do nothing and the titles keep the layout's text.
 */
@SuppressLint("ValidFragment")
public class ModfySnDialog extends BaseDialogFragment{
    private SnInputCallback callback;
    public interface SnInputCallback{
        void onConfirm(int currentSnIndex,String insertText);
        void cancel();
    }
    private TextView subtitleView;
    private TextView titleView;
    private ClearEditText snEditText;
    private int titleResId;
    private int messageResId;
    private int selectedIndex;
    private int inputState = 0;
    private TextView cancelView;
    private TextView confirmView;
    private ProgressBar progressBar;
    private TextView errorTipView;

    public ModfySnDialog() {
    }

    public ModfySnDialog(SnInputCallback callback, int titleResId, int messageResId) {
        this.callback = callback;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    private TextWatcher snWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The watcher is registered once in onCreateView; here and in afterTextChanged it
            // removes and re-adds itself on the field.
            snEditText.removeTextChangedListener(snWatcher);
            snEditText.addTextChangedListener(snWatcher);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rebuilds the text without spaces and puts the cursor at the change's start offset;
            // for example, "AB 12" becomes "AB12". The setText call re-enters this watcher, but
            // the new text has no space, so the recursion stops there.
            if (s.toString().contains(" ")) {
                String[] parts = s.toString().split(" ");
                StringBuffer stripped = new StringBuffer();
                for (int i = 0; i < parts.length; i++) {
                    stripped.append(parts[i]);
                }
                snEditText.setText(stripped.toString());
                snEditText.setSelection(start);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            snEditText.removeTextChangedListener(snWatcher);
            snEditText.addTextChangedListener(snWatcher);
            //控制按钮是否可以点击
            String inputText = snEditText.getText().toString().trim();

            // Confirm is enabled only when the trimmed text is at least 8 characters long, so
            // "1234567" stays disabled and "12345678" enables it. Colour c43 marks the enabled
            // state and c10 the disabled one.
            ViewUtils2.setViewEnabled(!TextUtils.isEmpty(inputText) && inputText.length()>=8, confirmView);
            if (!TextUtils.isEmpty(inputText) && inputText.length()>=8) {
                confirmView.setTextColor(getResources().getColor(R.color.c43));
            } else {
                confirmView.setTextColor(getResources().getColor(R.color.c10));
            }
        }
    };


    /**
     * Returns the untrimmed text, or "" once dismiss has cleared the field reference.
     */
    private String getInputText() {
        return snEditText != null ? snEditText.getText().toString() : "";
    }

    private void adjustWindowSize() {
        // Skips resizing when there is no live activity or the dialog window's attributes cannot
        // be read.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = null;
        try {
            params = getDialog().getWindow().getAttributes();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (params == null) {
            return;
        }
        // A negative vertical offset of density × 100 / 3 pixels; for example, density 3.0 gives y
        // = -100.
        params.y = (int) -(ViewUtils2.getDensity(getActivity()) * 1.0f * 100 / 3);
        int val = getResources().getConfiguration().orientation;
        // Landscape takes its width from the screen-height helper; portrait and any other
        // orientation value use the screen-width helper.
        switch (val) {
            case Configuration.ORIENTATION_PORTRAIT:
                params.width = ViewUtils2.getScreenWidth(getActivity());
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                params.width = ViewUtils2.getScreenHeight(getActivity());
                break;
            default:
                params.width = ViewUtils2.getScreenWidth(getActivity());
                break;
        }

        getDialog().getWindow().setAttributes(params);
    }

    public void clearInput() {
        if (snEditText != null) {
            snEditText.setText("");
        }
    }

    public void hideKeyboard() {
        if (getActivity() != null && snEditText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The edit field's window token identifies which window's keyboard to close.
            imm.hideSoftInputFromWindow(ModfySnDialog.this.snEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.device_add_modify_dialog, container, false);

        titleView = (TextView) contentView.findViewById(R.id.title);
        // A resource id of 0 keeps the layout's own title; the subtitle below follows the same
        // rule.
        if (titleResId != 0) {
            titleView.setText(titleView.getResources().getString(this.titleResId));
        }
        subtitleView = (TextView) contentView.findViewById(R.id.title1);
        if (messageResId != 0) {
            subtitleView.setText(subtitleView.getResources().getString(this.messageResId));
        }

        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        errorTipView = contentView.findViewById(R.id.tv_error_tip);
        snEditText = (ClearEditText) contentView.findViewById(R.id.et_input_sn);
        // Confirm starts disabled until the watcher sees enough input.
        ViewUtils2.setViewEnabled(false, confirmView);

        snEditText.addTextChangedListener(snWatcher);
        // Filters run in array order: two EmojiInputFilter patterns (emoji code point ranges, then
        // any character outside 0-9, A-Z and a-z), then a 32-character length cap. setFilters
        // replaces any filters set by the layout.
        InputFilter filter1 = new EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]");
        InputFilter filter2 = new EmojiInputFilter("[^0-9A-Za-z]");
        InputFilter filter3 = new InputFilter.LengthFilter(32);
        snEditText.setFilters(new InputFilter[]{filter1,filter2,filter3});
        snEditText.setCopyAble(false);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field and closes the keyboard before notifying, and leaves dismissal
                // to the callback.
                snEditText.setText("");
                hideKeyboard();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the click does nothing, not even closing the keyboard.
                if (callback != null) {
                    hideKeyboard();
                    callback.onConfirm(ModfySnDialog.this.selectedIndex, getInputText());
                }
            }
        });

        return contentView;
    }

    @Override
    public void dismiss() {
        // clearInput must run before snEditText is nulled, or it would find no field to clear.
        // After this, hideKeyboard and clearInput do nothing and getInputText returns "".
        super.dismiss();
        clearInput();
        inputState = 0;
        progressBar = null;
        snEditText = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing runs on every resume, once the dialog window exists.
        adjustWindowSize();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard and error tip are reset before the base class finishes the dismissal.
        hideKeyboard();
        if (errorTipView != null) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The input and inputState are reset before the base class handles the cancel.
        clearInput();
        inputState = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recomputes the width for the new orientation before passing the change on.
        adjustWindowSize();
        super.onConfigurationChanged(newConfig);
    }
}
