/*
 * Lets the user rename one AP key and saves the change through KeyModelImpl. onCreate reads the
 * device and key from the activity intent. onCreateView then binds the views, sets up the title
 * bar with its save icon disabled, and fills the text box. A text watcher strips filtered
 * characters, caps the length, and enables save only while the text differs from the original
 * name. Save sends the renamed key to the model. On success, the callback finishes the activity
 * with RESULT_OK and the key under "AP_KEY_INFO".
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.things.ApKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class ApKeyRenameFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {

    public CommonTitle titleBar;
    EditText nameEditText;
    private SecretKeyModel model;
    /**
     * Holds the name shown when the screen opened, or empty if the key or its name is missing. The
     * watcher compares the current text against it.
     */
    private String originalName;
    private DHAp apInfo;
    private ApKeyInfo keyInfo;

    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Strip filtered characters, then shorten the name until its length is at most 10
            nameEditText.removeTextChangedListener(this);
            // The listener is detached just above, so the setText calls below do not re-enter this
            // method. It is attached again further down.
            String filterStr = StringUtils.filterInvalidChars(s.toString());
            // diff counts the characters the filter removed. For example, if 2 of 8 characters are
            // dropped, diff is 2 and a cursor at 8 moves back to 6.
            int diff = s.length() - filterStr.length();
            int curSelection = nameEditText.getSelectionStart();
            // The text is rewritten only when something was removed and the box does not already
            // hold the filtered text.
            if (diff > 0 && !filterStr.equals(nameEditText.getText().toString())) {
                nameEditText.setText(filterStr);
                int newSelection = curSelection - diff;
                if (newSelection >= 0 && newSelection <= filterStr.length()) {
                    nameEditText.setSelection(newSelection);
                    curSelection = newSelection;
                }
            }
            boolean needSetText = false;
            // The limit uses StringUtils.getLength, as the loop below does, while the cursor
            // arithmetic uses String.length.
            if (StringUtils.getLength(filterStr) > 10) {
                needSetText = true;
            }

            // Each pass removes one character: the one just before the cursor when the cursor is
            // inside the text, otherwise the last one. For example, "abcXYZ" with the cursor at 3
            // becomes "abXYZ" with the cursor at 2. The length check ends the loop on an empty
            // string.
            while (StringUtils.getLength(filterStr) > 10 && filterStr.length() > 0) {
                if (curSelection > 0 && curSelection <= filterStr.length()) {
                    filterStr = filterStr.substring(0, curSelection - 1) + filterStr.substring(curSelection, filterStr.length());
                } else {
                    filterStr = filterStr.substring(0, filterStr.length() - 1);
                }
                curSelection--;
            }
            if (needSetText) {
                nameEditText.setText(filterStr);
                // Once the cursor has been stepped below 0, this check fails and the cursor is
                // left where setText puts it.
                if (curSelection >= 0 && curSelection <= filterStr.length()) {
                    nameEditText.setSelection(curSelection);
                }
            }
            nameEditText.addTextChangedListener(this);
            LogUtils.debug("TAG", "onTextChanged");
            // Save is enabled only while the text differs from originalName, so typing back the
            // original name disables it again. Index 2 is the save icon.
            if (originalName.equals(nameEditText.getText().toString())) {
                titleBar.setIconEnable(false, 2);
            } else {
                titleBar.setIconEnable(true, 2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.debug("TAG", "afterTextChanged");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs here, before onCreateView, so apInfo and keyInfo are already set when
        // initView fills the text box.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ap_key_rename, container, false);
        bindView(view);
        setupTitleBar();
        // Order matters. bindView must come first because the other two calls use its views.
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupTitleBar() {
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.common_rename);
        // Save starts disabled until the watcher sees a change from the original name.
        titleBar.setIconEnable(false, 2);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void onTitleClick(int index) {
        switch (index) {
            case 0:
                getActivity().finish();
                break;
            case 2:

                // An empty name shows a toast and leaves keyInfo untouched.
                if (nameEditText.getText().toString().isEmpty()) {
                    showToast(R.string.device_manager_ap_key_rename_not_null);
                    break;
                }
                // The name is written into keyInfo before the request. After a failed save,
                // keyInfo still holds the typed name, and the next save sends it again.
                keyInfo.setName(nameEditText.getText().toString());
                submitRename();

                break;
        }
    }

    private void submitRename() {
        // The progress dialog stays up until renameCallback dismisses it.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        model.updateApKeyInfo(apInfo.getDeviceId(), apInfo.getApId(), keyInfo, renameCallback);
    }

    private MessageHandler renameCallback = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // A reply that arrives after the fragment is detached is ignored.
            if (isAdded() && getActivity() != null) {
                dismissProgressDialog();
                // what == 1 means the call completed; the activity closes with RESULT_OK only when
                // the result is true, so the caller receives the new name only once it is saved.
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    showToast(result ? R.string.play_file_rename_success : R.string.play_file_rename_fail);
                    if (result) {
                        Intent intent = new Intent();
                        intent.putExtra("AP_KEY_INFO", keyInfo);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    // Any other what value is treated as an error, and the error code is read from
                    // arg1.
                    showToast(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                }
            }
        }
    };


    private void showKeyName() {
        String name;
        // A null key or a null name shows an empty box.
        if (null != keyInfo && keyInfo.getName() != null) {
            name = keyInfo.getName();
        } else {
            name = "";
        }
        nameEditText.setText(name);
    }

    private void bindView(View view) {
        titleBar = view.findViewById(R.id.title);
        nameEditText = (EditText) view.findViewById(R.id.key_rename_text);
    }

    private void initView() {
        // originalName is set before the listener is attached and before showKeyName calls
        // setText, because the watcher reads it on that first change.
        originalName = keyInfo != null && keyInfo.getName() != null ? keyInfo.getName() : "";
        nameEditText.addTextChangedListener(nameTextWatcher);
        showKeyName();
        // Places the cursor at the end of the pre-filled name.
        nameEditText.setSelection(nameEditText.getText().length());
    }

    private void initData() {
        // Without an attached activity nothing is read, and apInfo, keyInfo and model stay null.
        if (null == getActivity()) {
            return;
        }
        Intent intent = getActivity().getIntent();
        // The launching screen supplies "DHAP_INFO" and "AP_KEY_INFO". The result is returned
        // under the same "AP_KEY_INFO" key.
        apInfo = (DHAp) intent.getSerializableExtra("DHAP_INFO");
        keyInfo = (ApKeyInfo) intent.getSerializableExtra("AP_KEY_INFO");
        model = new KeyModelImpl();
    }
}
