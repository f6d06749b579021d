/*
 * Lets the user change their nickname: the current UniUserInfo arrives in the launching intent and
 * fills a length-limited text field. The title bar's right button sends the trimmed text to the
 * user provider. onCreate must call loadUserInfo before initView, because initView reads userInfo.
 * initView sets up the title bar before attaching the text watcher, because the watcher toggles
 * that bar's right button. On success the new name goes back to the caller as a RESULT_OK result
 * and the screen closes; on failure a BusinessException message is shown and the screen stays
 * open.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;

public class AccountNickNameActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {
    private String newNickName;
    private ClearEditText nicknameEdit;
    private UniUserInfo userInfo;
    /**
     * Limit handed to MaxLengthInputFilter in initView; submitNickName does no length check of its
     * own.
     */
    private final int maxNickNameLength = 32;
    private CommonTitle titleBar;

    private void closePage() {
        finish();
    }

    private void loadUserInfo() {
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so this throws in that case;
        // the "USER_INFO" value must also be a UniUserInfo, or the cast fails.
        this.userInfo = (UniUserInfo) extras.getSerializable("USER_INFO");
    }

    private void initTitleBar() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.title);
        this.titleBar = commonTitle;
        commonTitle.initView(R.drawable.user_module_title_back, R.drawable.user_module_common_title_save_selector, R.string.user_account_info_modify_nickname);
        this.titleBar.setOnTitleClickListener(this);
    }

    private void initView() {
        initTitleBar();
        ClearEditText clearEditText = (ClearEditText) findViewById(R.id.acc_modify_nickname_confirm);
        this.nicknameEdit = clearEditText;
        clearEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(this.maxNickNameLength)});
        // The watcher dereferences titleBar, so initTitleBar must have run first. The setText
        // below already fires the watcher, which enables save when the stored name is non-empty.
        this.nicknameEdit.addTextChangedListener(this.nicknameWatcher);
        String nickName = this.userInfo.getNickName();
        // With no stored nickname the field starts empty, the cursor placement is skipped, and the
        // save button keeps its initial state.
        if (nickName == null) {
            return;
        }
        this.nicknameEdit.setText(nickName);
        if (this.userInfo.getNickName() != null) {
            ClearEditText clearEditText2 = this.nicknameEdit;
            // Places the cursor after the last character kept by the filter, so typing extends the
            // existing name.
            clearEditText2.setSelection(clearEditText2.getText().toString().length());
        }
    }

    private void submitNickName() {
        // The dialog is dismissed in the callback, or in onDestroy if the screen closes first.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        // The trimmed text from onTitleClick goes to the provider's queryRegionCode. On success
        // the reply has what == 1 and the updated UniUserInfo in obj.
        ProviderRouter.getUserProvider().queryRegionCode(this.newNickName, new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                // Replies can arrive after the screen is destroyed; the dialog and views are then
                // left alone.
                if (AccountNickNameActivity.this.isActivityDestroyed()) {
                    return;
                }
                AccountNickNameActivity.this.dismissProgressDialog();
                if (message.what == 1) {
                    AccountNickNameActivity.this.showToast(R.string.user_account_info_update_success);
                    UniUserInfo userInfo = (UniUserInfo) message.obj;
                    Intent intent = new Intent();
                    intent.putExtra("USER_MODULE_NICK_NAME", userInfo.getNickName());
                    // -1 is Activity.RESULT_OK. The caller reads the new name from
                    // "USER_MODULE_NICK_NAME", which is taken from the reply object rather than
                    // the typed text.
                    AccountNickNameActivity.this.setResult(-1, intent);
                    AccountNickNameActivity.this.closePage();
                    return;
                }
                Object result = message.obj;
                // Any other failure object only dismisses the dialog, with no message.
                if (result instanceof BusinessException) {
                    AccountNickNameActivity.this.showToastText(ExceptionMessages.getErrorMessage((BusinessException) result, AccountNickNameActivity.this));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_account_modify_nickname);
        // 18: 调整布局大小并隐藏软键盘
        getWindow().setSoftInputMode(18);
        loadUserInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Back closes through closePage and the event is consumed;
        // other keys keep the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        closePage();
        return true;
    }

    @Override
    public void onTitleClick(int position) {
        if (position != 0) {
            // 2: 右侧保存按钮
            if (position == 2) {
                // If getText() returns null, newNickName keeps its previous value, which is null
                // on the first save.
                if (this.nicknameEdit.getText() != null) {
                    this.newNickName = this.nicknameEdit.getText().toString().trim();
                }
                submitNickName();
                return;
            }
            return;
        }
        // Position 0 is the back icon set in initTitleBar, and 2 is save; any other position is
        // ignored.
        closePage();
    }

    /**
     * Created with the activity instance, so it already exists when initView registers it; only
     * afterTextChanged does any work.
     */
    private SimpleTextWatcher nicknameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Save is enabled only while the field holds at least one character, counted before
            // any trimming.
            AccountNickNameActivity.this.titleBar.setEnableRight(AccountNickNameActivity.this.nicknameEdit.getText().toString().length() > 0);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
