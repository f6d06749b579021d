/*
 * Changes a device password through a DevicePasswordPresenter. initListeners sets the layout,
 * getContentView sets up the title bar with Save disabled, and initPasswordInputs configures three
 * filtered fields. Their watchers enable Save only when the new and confirm fields both hold at
 * least 8 characters. That enabled state also decides whether back shows the unsaved-changes
 * dialog. Save hides the keyboard and, 100 ms later, passes the three trimmed texts to
 * presenter.changePassword, which handles matching and the result.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DevicePasswordPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerActivity;
import com.mm.android.devicemodule.devicemanager.constract.ShareView;
import com.mm.android.devicemodule.devicemanager.constract.LoadingView2;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;

/**
 * 描述：设备密码页面
 */
public class ModifyDevicePasswordActivity<T extends ShareView> extends BaseManagerActivity<T> implements LoadingView2, CommonTitle.OnTitleClickListener {

    protected CommonTitle titleBar;
    protected ClearPasswordEditText oldPasswordInput;
    protected ClearPasswordEditText newPasswordInput;
    protected ClearPasswordEditText confirmPasswordInput;

    private LCAlertDialog exitDialog;
    private TextView forgetPwdTip;

    private void initPasswordInputs() {
        forgetPwdTip = findViewById(R.id.forget_pwd_tip);
        // The presenter decides whether the forgotten-password tip is shown.
        forgetPwdTip.setVisibility(presenter.isSccodeSupported() ? View.VISIBLE : View.GONE);
        oldPasswordInput = (ClearPasswordEditText) findViewById(R.id.modify_password_old_et);
        newPasswordInput = (ClearPasswordEditText) findViewById(R.id.modify_password_new_et);
        confirmPasswordInput = (ClearPasswordEditText) findViewById(R.id.modify_password_new_again);
        // Copying is turned off on all three fields.
        oldPasswordInput.setCopyAble(false);
        newPasswordInput.setCopyAble(false);
        confirmPasswordInput.setCopyAble(false);
        // Each field gets the same EmojiInputFilter pattern and a 32-character cap. The pattern is
        // a negated class of letters, digits and a set of ASCII symbols; how it is applied is up
        // to EmojiInputFilter.
        oldPasswordInput.setFilters(new InputFilter[]{
                new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        newPasswordInput.setFilters(new InputFilter[]{
                new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        confirmPasswordInput.setFilters(new InputFilter[]{
                new EmojiInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        // Each watcher checks its own new text together with the other field's current text, so
        // both must reach 8. For example, a new value of 8 characters with a confirm value of 7
        // keeps Save off until the eighth confirm character is typed. The old password's length is
        // never checked, and length is counted before trimming.
        newPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                titleBar.setEnableRight(s.length() >= 8 && confirmPasswordInput.getText().toString().length() >= 8);
            }
        });
        confirmPasswordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                titleBar.setEnableRight(s.length() >= 8 && newPasswordInput.getText().toString().length() >= 8);
            }
        });
    }


    /**
     * Any earlier dialog is dismissed first. The right button finishes the activity, and the left
     * button has no listener.
     */
    private void showExitDialog(){
        dismissExitDialog();
        exitDialog =  new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int index, boolean hideSoftKeyboard) {
                        finish();
                    }
                })
                .setLeftButton(R.string.common_cancel,null)
                .build();
        exitDialog.show(getSupportFragmentManager(),"");
    }
    private void dismissExitDialog(){
        // The dialog is dismissed and cleared only while visible; a hidden dialog keeps its
        // reference until the next call.
        if (exitDialog != null && exitDialog.isVisible()){
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }


    @Override
    protected View getContentView() {
        // findViewById finds the title only if the layout from initListeners has already been set
        // on the activity.
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.device_manager_device_password);
        titleBar.setOnTitleClickListener(this);
        // Save stays off until both password watchers turn it on.
        titleBar.setEnableRight(false);
        return titleBar;
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        // An enabled Save is treated as unsaved input, so back asks before leaving.
        if(titleBar.getTextViewRight().isEnabled()){
            showExitDialog();
        }else {
            finish();
        }
    }

    @Override
    public void onClose() {
        // Skips finish if the activity is already destroyed.
        if (!isActivityDestroyed()){
            finish();
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_modify_device_password);
    }

    @Override
    protected void initView() {
        // The base initView runs before the fields are configured.
        super.initView();
        initPasswordInputs();
    }

    @Override
    public void onPreInit() {
        presenter = (T) new DevicePasswordPresenter<>(this);
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon and index 2 is the Save button; other indexes are ignored.
        switch (index) {
            case 0:
                if(titleBar.getTextViewRight().isEnabled()){
                    showExitDialog();
                }else {
                    finish();
                }
                break;
            case 2:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive() ) {
                    imm.hideSoftInputFromWindow(newPasswordInput.getWindowToken(), 0);
                }
                // changePassword runs 100 ms after the keyboard hide request, on
                // newPasswordInput's message queue, and reads the fields at that moment rather
                // than at the click.
                newPasswordInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.changePassword(oldPasswordInput.getText().toString().trim(), newPasswordInput.getText().toString().trim(), confirmPasswordInput.getText().toString().trim());
                    }
                }, 100); //100毫秒延时执行
                break;
        }
    }

}
