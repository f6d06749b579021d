/*
 * Screen for changing the account password, with three password fields and a submit path that
 * validates, sends the old and new passwords to the user provider, and reports the result. Each
 * edit calls onTextAfterChanged, which re-runs isInputValid so the submit button is enabled only
 * while the input looks complete. The done button encrypts both passwords with
 * CipherHelper.encryptAes before calling modifyPhone, while title id 2 goes through submitPassword
 * and updatePassword with the text as typed. Both paths handle the reply the same way, showing a
 * toast and, on success, posting an empty SimpleEvent on the default EventBus.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.SimpleEvent;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class UpdatePasswordActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener, ClearEditText.TextChangeListener {
    private CommonTitle titleBar;
    private ClearPasswordEditText oldPasswordEdit;
    private ClearPasswordEditText newPasswordEdit;
    private ClearPasswordEditText confirmPasswordEdit;
    private Button submitButton;

    /**
     * Only trimmed lengths are checked here; strength and matching wait for checkPasswords.
     * Example: old "a" with new and confirm "12345678" gives true, while a seven-character new
     * password gives false. The filters cap each field at 32, so valid lengths run from 8 to 32.
     */
    private boolean isInputValid() {
        return oldPasswordEdit.getText().toString().trim().length() > 0
                && newPasswordEdit.getText().toString().trim().length() >= 8
                && confirmPasswordEdit.getText().toString().trim().length() >= 8;
    }

    /**
     * Opens a progress dialog, calls modifyPhone and waits for the reply on the handler. A reply
     * counts as a result only when what is 1 and arg1 is 0; obj must then be a Boolean, and true
     * posts the change event. Any other reply shows a message only if obj is a BusinessException,
     * and otherwise the dialog just closes.
     */
    private void updatePassword(String oldPassword, String newPassword) {
        this.showProgressDialogWithLayout(R.layout.user_module_progress_dialog);
        ProviderRouter.getUserProvider().modifyPhone(oldPassword,newPassword, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Returning before dismissProgressDialog keeps a late reply from touching the
                // views of a finished activity.
                if (isActivityDestroyed()) {
                    return;
                }

                dismissProgressDialog();

                if (msg.what == 1 && msg.arg1 == 0) {
                    boolean isOK = (Boolean) msg.obj;
                    if (isOK) {
                        showToast(R.string.user_account_safe_modify_password_success);
                        postPasswordChanged();
                    } else {
                        showToast(R.string.user_account_safe_modify_password_faild);
                    }
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException exception = (BusinessException)msg.obj;
                    showToastText(ExceptionMessages.getErrorMessage(exception, UpdatePasswordActivity.this));
                }
            }
        });
    }

    /**
     * Nothing is sent when checkPasswords fails; on success the field text goes to updatePassword
     * exactly as typed.
     */
    private void submitPassword() {
        String newPassword = newPasswordEdit.getText().toString();
        String oldPassword = oldPasswordEdit.getText().toString();
        if (checkPasswords()) {
            updatePassword(oldPassword, newPassword);
        }
    }

    /**
     * Subscribers on the default EventBus receive a SimpleEvent with an empty string and no other
     * data.
     */
    private void postPasswordChanged(){
        EventBus.getDefault().post(new SimpleEvent(""));
    }

    private boolean checkPasswords() {
        String newPassword = newPasswordEdit.getText().toString();
        String verifiedPassword = confirmPasswordEdit.getText().toString();
        // Strength is tested before matching, so a weak new password shows the strength tip even
        // when the confirmation differs. The account-relation check is given null as its first
        // argument.
        if (PasswordChecker.checkPassword(newPassword, getApplicationContext()) != PasswordChecker.PASS || StringUtils.isPasswordRelatedToAccount(null,newPassword,getApplicationContext())) {
            showToast(R.string.choose_stronger_password_tip);
            return false;
        }
        // The comparison is exact and untrimmed, unlike isInputValid, so a trailing space in one
        // field counts as a mismatch.
        if (!newPassword.equals(verifiedPassword)) {
            showToast(R.string.mobile_common_pwd_not_match);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_setting_update_password);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast picks the TextWatcher overload, because a bare null would match both
        // setTextChangeListener signatures.
        newPasswordEdit.setTextChangeListener((TextWatcher) null);
        confirmPasswordEdit.setTextChangeListener((TextWatcher) null);
    }

    @Override
    public void onTitleClick(int id) {
        // Only ids 0 and 2 do anything: 0 closes the screen and 2 submits through submitPassword.
        // All other ids are ignored.
        switch (id) {
            case 0:
                finish();
                break;
            case 2:
                submitPassword();
                break;
        }
    }

    private void initListener() {
        newPasswordEdit.setTextChangeListener(this);
        oldPasswordEdit.setTextChangeListener(this);
        confirmPasswordEdit.setTextChangeListener(this);
        // Each field gets the same two filters: an EmojiInputFilter built from a pattern that
        // matches runs of characters other than letters, digits and the listed symbols, and a
        // 32-character length cap.
        newPasswordEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        oldPasswordEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        confirmPasswordEdit.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});

    }


    /**
     * initListener runs only after submitButton is assigned, because the text callbacks it
     * installs enable that button.
     */
    private void initView() {
        oldPasswordEdit = findViewById(R.id.user_module_modify_passwd_old_et);
        oldPasswordEdit.setCopyAble(false);

        newPasswordEdit = (ClearPasswordEditText)findViewById(R.id.user_module_modify_passwd_new_et);
        newPasswordEdit.setCopyAble(false);

        confirmPasswordEdit = findViewById(R.id.user_module_confrim_passwd_new_et);
        confirmPasswordEdit.setCopyAble(false);

        submitButton = findViewById(R.id.user_module_modify_passwd_done_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A failed check still passes the click to trackViewOnClick before returning, so
                // both exits record it.
                if(!checkPasswords()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                showProgressDialogWithLayout(R.layout.user_module_progress_dialog);
                // both passwords are encrypted before they are sent
                String oldPassword = CipherHelper.encryptAes("PASSWORD_KEY_PLACEHOLDER",
                        ServerConfigManager.getInstance().getEncryptIv(), oldPasswordEdit.getText().toString());
                // Both passwords are encrypted with the same key argument and the IV from
                // ServerConfigManager.
                String newPassword = CipherHelper.encryptAes("PASSWORD_KEY_PLACEHOLDER",
                        ServerConfigManager.getInstance().getEncryptIv(), newPasswordEdit.getText().toString());
                ProviderRouter.getUserProvider().modifyPhone(oldPassword,newPassword, new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        if (isActivityDestroyed()) {
                            return;
                        }

                        dismissProgressDialog();

                        if (msg.what == 1 && msg.arg1 == 0) {
                            boolean isOK = (Boolean) msg.obj;
                            if (isOK) {
                                showToast(R.string.user_account_safe_modify_password_success);
                                postPasswordChanged();
                            } else {
                                showToast(R.string.user_account_safe_modify_password_faild);
                            }
                        } else if (msg.obj instanceof BusinessException) {
                            BusinessException exception = (BusinessException)msg.obj;
                            showToastText(ExceptionMessages.getErrorMessage(exception, UpdatePasswordActivity.this));
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initListener();
        initTitle();

        // Sets the starting state, since no text change has fired yet; with empty fields this
        // leaves the button disabled.
        submitButton.setEnabled(isInputValid());
    }

    private void initTitle() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.common_modify_password);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void onTextAfterChanged(EditText editText, Editable editable) {
        // Every edit in any of the three fields re-runs the length check, so the button always
        // follows the current input.
        submitButton.setEnabled(isInputValid());
    }

    @Override
    public void onTextBefore(EditText editText, CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanging(EditText editText, CharSequence charSequence, int start, int before, int count) {

    }
}
