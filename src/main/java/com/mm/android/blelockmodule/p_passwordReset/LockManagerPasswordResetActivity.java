/*
 * Lets the user type a new numeric password twice for the lock passed in the launching intent,
 * then hands both entries to a PasswordPresenter that onPreInit builds. Each field takes up to 12
 * digits, and the next button turns on only when both hold at least 6. The button's enabled state
 * also serves as the unsaved-input flag: the back key and the title click use it to decide between
 * asking for confirmation and calling quitPowerModel at once. The presenter reports completion
 * through onConfirm, which closes the screen.
 */
package com.mm.android.blelockmodule.p_passwordReset;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.ConfirmView;
import com.mm.android.blelockmodule.presenter.PasswordPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LockManagerPasswordResetActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener, View.OnClickListener, ConfirmView {
    private CommonTitle titleBar;
    private ClearPasswordEditText newPasswordEt;
    private ClearPasswordEditText newPasswordAgainEt;
    private TextView nextButton;
    /**
     * Exit confirmation dialog; a new one is built each time it is shown, and the field is nulled
     * only when a visible dialog is dismissed.
     */
    private LCAlertDialog notSavedDialog;
    /**
     * Built in onPreInit from the intent's lock bean; submitting and every exit path go through
     * it.
     */
    private PasswordPresenter presenter9;

    private LockBean lockBean;

    /**
     * Only a visible dialog is dismissed and dropped; a dialog that is not showing keeps its
     * reference until showExitConfirmDialog overwrites it.
     */
    private void dismissDialog() {
        if (notSavedDialog != null && notSavedDialog.isVisible()) {
            notSavedDialog.dismissAllowingStateLoss();
            notSavedDialog = null;
        }
    }

    /**
     * Closes any earlier dialog first so two copies never stack. Cancel only closes the dialog,
     * while Exit hands off to quitPowerModel instead of calling finish here.
     */
    private void showExitConfirmDialog() {
        dismissDialog();
        notSavedDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        presenter9.quitPowerModel();
                    }
                })
                .setLeftButton(R.string.common_cancel, null)
                .build();
        notSavedDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected View createTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.ble_lock_manager_password_reset_title);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void onConfirm() {
        // Skipping finish on a destroyed activity stops a late presenter callback from acting on a
        // screen that is gone.
        if (!isActivityDestroyed()) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_lock_manager_password);
    }

    @Override
    protected void initView() {
        super.initView();

        newPasswordEt = findViewById(R.id.manager_password_new_et);
        newPasswordAgainEt = findViewById(R.id.manager_password_new_again_et);
        nextButton = findViewById(R.id.next_button);

        nextButton.setOnClickListener(this);
        newPasswordEt.setCopyAble(false);
        newPasswordAgainEt.setCopyAble(false);

        // digits only, at most 12
        final InputFilter[] filters = new InputFilter[2];
        filters[0] = new EmojiInputFilter("[^0-9]");
        filters[1] = new InputFilter.LengthFilter(12);
        // Both fields share one filter array, so their input rules stay identical.
        newPasswordEt.setFilters(filters);
        newPasswordAgainEt.setFilters(filters);

        newPasswordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Each watcher checks its own new text against the other field's current text, so
                // the button follows whichever field changed last; for example, 6 digits in one
                // field and 5 in the other keeps it off until the sixth digit is typed.
                nextButton.setEnabled(    s.length() >= 6
                                       && newPasswordAgainEt.getText().toString().length() >= 6);
            }
        });
        newPasswordAgainEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                nextButton.setEnabled(    s.length() >= 6
                                       && newPasswordEt.getText().toString().length() >= 6);
            }
        });
    }

    @Override
    protected void initData() { }

    @Override
    public void onPreInit() {
        // Read before the presenter is built because the presenter takes the bean in its
        // constructor; a missing extra gives null.
        lockBean = (LockBean) getIntent().getSerializableExtra("intent_lock_bean");
        presenter9 = new PasswordPresenter(this, lockBean);
    }

    @Override
    public void onBackPressed() {
        // An enabled button means both fields hold at least 6 digits, which counts as input worth
        // confirming before leaving.
        if (nextButton.isEnabled()) {
            showExitConfirmDialog();
        } else {
            presenter9.quitPowerModel();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.next_button) {
            String password = newPasswordEt.getText().toString().trim();
            String passwordAgain = newPasswordAgainEt.getText().toString().trim();
            // Both entries go to the presenter, which decides whether they match; the activity
            // does no comparison itself.
            presenter9.commitPassword(password, passwordAgain);
        }
        // Tracking runs for every click, including views other than the next button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTitleClick(int i) {
        // Click id 0 takes the same route as the back key; other ids are ignored.
        if (i == 0) {
            if (nextButton.isEnabled()) {
                showExitConfirmDialog();
            } else {
                presenter9.quitPowerModel();
            }
        }
    }
}
