/*
 * Screen for changing a device's password. Three filtered fields (old, new and confirm) feed
 * ModifyPasswordPresenter, which is built with the serial from the launching intent and handles
 * both title-bar buttons. The activity implements DeviceInfoView by reusing its getters: getPort,
 * getAddress and getUserName return the old, new and confirm text. The presenter's callbacks show
 * tips, toasts, a result panel or a confirm dialog, hide the keyboard or close the screen. The
 * save button is enabled only while all three trimmed fields are non-empty, and this is re-checked
 * on every edit.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseFragmentActivity;
import com.mm.android.olddevicemodule.presenter.ModifyPasswordPresenter;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.DeviceInfoView;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;

public class ModifyDevPwdActivity extends DeviceBaseFragmentActivity implements DeviceInfoView {
    private DeviceCommonTitle title;
    private ClearPasswordEditText oldPwdEdit;
    private ClearPasswordEditText newPwdEdit;
    private ClearPasswordEditText confirmPwdEdit;
    private LinearLayout wrongLayout;
    private TextView wrongText;
    private LinearLayout resultLayout;
    private TextView resultText;
    private ImageView failBtn;
    private ImageView warnBtn;
    private ModifyPasswordPresenter presenter;
    private InputMethodManager inputMethodManager;
    /**
     * Serial read from the "devSN" extra in init and passed to the presenter.
     */
    private String devSn;

    @Override
    protected void onCreate(Bundle arg0) {
        // The layout is set before super.onCreate. initView then binds views from it, and init
        // must run after initView because it configures title and the three edit fields.
        setContentView(R.layout.activity_device_setting_modify_password);
        super.onCreate(arg0);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in init, so this relies on onCreate having run to the end.
        presenter.release();
    }

    //InputFilter用来过滤非法字符
    private class PasswordInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Cleans the whole of source, not just start..end, and the returned text replaces the
            // inserted range. Because a value is returned even when nothing was removed, the
            // cleaned copy is what lands in the field.
            String result = TextAndDateUtils.removeInvalidChars(source.toString());
            // When source carries spans, such as those an input method attaches while composing,
            // spans within its first result.length() characters are copied to the same offsets. If
            // one of four typed characters is removed, spans over source offsets 0..3 are kept.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(result);
                TextUtils.copySpansFrom((Spanned) source, 0, result.length(),
                        null, sp, 0);
                return sp;
            } else {
                return result;
            }
        }
    }

    private void init() {
        // The launching intent must carry extras with "devSN". Without extras, bundle is null and
        // getString throws.
        Bundle bundle = getIntent().getExtras();
        devSn = bundle.getString("devSN");

        // The presenter is the listener for both title buttons, so save and back clicks go to it.
        presenter = new ModifyPasswordPresenter(this, this, devSn);

        title.setRightIcon(R.drawable.common_save_selector);
        title.setRightListener(presenter);
        title.setLeftListener(presenter);

        // Used by clearFields to hide the keyboard.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The old, new and confirm fields each get a watcher, so editing any of them re-checks
        // the save button.
        oldPwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });

        newPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });

        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });

        //设置输入过滤，过滤非法字符
        oldPwdEdit.setFilters(new InputFilter[]{new PasswordInputFilter(), new InputFilter.LengthFilter(32)});
        // Filters run in array order, so PasswordInputFilter cleans text before LengthFilter caps
        // it at 32. With 31 characters present, pasting three of which two are invalid leaves one,
        // which still fits.
        newPwdEdit.setFilters(new InputFilter[]{new PasswordInputFilter(), new InputFilter.LengthFilter(32)});
        confirmPwdEdit.setFilters(new InputFilter[]{new PasswordInputFilter(), new InputFilter.LengthFilter(32)});

        // Runs once after listeners and filters are set, so save starts disabled while the fields
        // are empty.
        updateSaveButtonState();

        title.setTitleText(getResources().getString(R.string.mobile_common_modify_device_pwd));
    }

    private void initView() {
        title = (DeviceCommonTitle) findViewById(R.id.device_password_edit_title);
        oldPwdEdit = (ClearPasswordEditText) findViewById(R.id.device_password_edit_old);
        newPwdEdit = (ClearPasswordEditText) findViewById(R.id.device_password_edit_new);
        confirmPwdEdit = (ClearPasswordEditText) findViewById(R.id.device_password_edit_confirm);
        wrongLayout = (LinearLayout) findViewById(R.id.device_password_save_wrong_layout);
        wrongText = (TextView) findViewById(R.id.device_password_save_wrong);
        resultLayout = (LinearLayout) findViewById(R.id.device_password_save_result_layout);
        resultText = (TextView) findViewById(R.id.device_password_save_result);
        failBtn = (ImageView) findViewById(R.id.device_password_fail_btn);
        warnBtn = (ImageView) findViewById(R.id.device_password_warn_btn);
    }

    private void updateSaveButtonState() {
        // These locals hold the old, new and confirm field texts, taken through the reused
        // DeviceInfoView getters.
        String oldPort = getPort().trim();
        String oldAddress = getAddress().trim();
        String oldUserName = getUserName().trim();

        // Whitespace-only input counts as empty, so "  " in any field disables save. Whether new
        // and confirm match is not checked here.
        if (oldPort.length() == 0 || oldAddress.length() == 0 || oldUserName.length() == 0) {
            title.setRightEnable(false);
        } else {
            title.setRightEnable(true);
        }
    }

    @Override
    public void showTip(String tip) {
        showLoadingDialog(tip, false);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showItem(int errorCode, String msg) {
        // Every call first resets to the result panel with the warn icon, so each case below only
        // changes what differs from that default.
        wrongLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        failBtn.setVisibility(View.GONE);
        warnBtn.setVisibility(View.VISIBLE);

        switch (errorCode) {
            // Only -1 and unlisted codes switch to the fail icon, and -1 shows msg alone.
            case -1:
                failBtn.setVisibility(View.VISIBLE);
                warnBtn.setVisibility(View.GONE);
                resultText.setText(msg);
                break;
            case 0:
                resultText.setText(msg);
                break;
            // These codes show fixed strings and ignore msg.
            case 60001:
                resultText.setText(R.string.mobile_common_pwd_not_match);
                break;
            case 60004:
                resultText.setText(R.string.device_modify_password_rule_no_sn);
                break;
            case 60002:
            case 60003:
                resultText.setText(R.string.device_modify_password_rule_length);
                break;
            case 60005:
                resultText.setText(R.string.mobile_common_password_too_simple);
                break;
            case 205:
            case -2147483544:
                resultText.setText(R.string.device_settings_modify_dev_pwd_user_logined);
                break;
            case -2147483623:
                resultText.setText(R.string.common_msg_no_permission);
                break;
            case 201:
            case 202:
            case -2147483548:
            case -2147483531:
            case 217:
            case -2147483498:
                // INVISIBLE keeps the result panel's space while the
                // device_settings_cloud_oldpwd_error text shows in the separate wrongLayout.
                resultLayout.setVisibility(View.INVISIBLE);
                wrongLayout.setVisibility(View.VISIBLE);
                wrongText.setText(R.string.device_settings_cloud_oldpwd_error);
                break;
            default:
                failBtn.setVisibility(View.VISIBLE);
                warnBtn.setVisibility(View.GONE);
                // Unlisted codes get the code appended, e.g. msg "Failed" with code 7 shows
                // "Failed(7)".
                resultText.setText(msg + "(" + errorCode + ")");
                break;
        }
    }

    @Override
    public void showLoading() {
        // A showLoading callback ends this activity.
        finish();
    }

    @Override
    public void hideLoading() {
        // hideLoading opens the loading dialog with an empty message.
        showLoadingDialog("", false);
    }

    @Override
    public String getUserName() {
        // Returns the confirm field untrimmed; updateSaveButtonState trims its own copy.
        return confirmPwdEdit.getEditableText().toString();
    }

    @Override
    public String getAddress() {
        return newPwdEdit.getEditableText().toString();
    }

    @Override
    public String getPort() {
        return oldPwdEdit.getEditableText().toString();
    }

    @Override
    public void clearFields() {
        // getCurrentFocus is null when no view has focus, and a view not attached to a window has
        // no token, so the keyboard is hidden only when both exist. The field texts are left as
        // they are.
        if(null != this.getCurrentFocus() && null != this.getCurrentFocus().getWindowToken()) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    @Override
    public void setAddress(String address) {
        // The address string becomes the dialog message, and the presenter receives the cancel and
        // confirm clicks.
        showCommonDialog(ModifyDevPwdActivity.this,
                getResources().getString(R.string.common_cancel),
                getResources().getString(R.string.common_confirm),
                address,
                presenter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens ExitDialogFragment instead of closing. Other keys keep the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitDialogFragment exdDialog = new ExitDialogFragment();
            exdDialog.show(getFragmentManager(), "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
