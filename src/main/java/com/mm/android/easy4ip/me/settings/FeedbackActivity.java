/*
 * Runs a feedback form: a FeedbackPresenter listens to title clicks and to edits in the content
 * field. It reads the form through getEmail and getContent and toggles the send icon through
 * setSendEnabled. It reports through progress, toast and a success dialog whose confirm button
 * finishes the activity. Views are looked up after setContentView and the base onCreate, and must
 * be bound before setupTitle uses them.
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.FeedbackPresenter;
import com.mm.android.easy4ip.me.settings.view.FeedbackView;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class FeedbackActivity extends BaseFragmentActivity implements FeedbackView {

    private EditText contentEdit;
    private ClearEditText emailEdit;
    private CommonTitle title;
    private LCAlertDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.me_settings_feedback);
        super.onCreate(savedInstanceState);
        bindViews();
        setupTitle();
    }

    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.me_settings_feedback_content);
        emailEdit = (ClearEditText) findViewById(R.id.me_settings_feedback_email);
        title = (CommonTitle) findViewById(R.id.me_settings_feedback_title);
    }

    private void setupTitle() {
        // The presenter is held only locally; the title and text-watcher registrations keep it
        // reachable.
        FeedbackPresenter presenter = new FeedbackPresenter(this, this);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.selector_common_title_save, R.string.me_settings_feedback);
        // Icon 2 starts disabled and the right area is hidden; setSendEnabled later toggles the
        // same index 2.
        title.setIconEnable(false, 2);
        title.setVisibleRight(View.GONE);
        title.setOnTitleClickListener(presenter);
        contentEdit.addTextChangedListener(presenter);
    }

    @Override
    public String getEmail() {
        // Returns an empty string, not null, for an empty field.
        return emailEdit.getEditableText().toString();
    }

    @Override
    public String getContent() {
        return contentEdit.getEditableText().toString();
    }

    @Override
    public void showProgress() {
        showProgressDialogWithLayout(R.layout.mobile_common_progressdialog_layout);
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToastText(msg);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void setSendEnabled(boolean enable) {
        title.setIconEnable(enable, 2);
    }

    @Override
    public void showSuccessDialog() {
        // Any visible earlier dialog is closed first so at most one is shown; confirm then
        // finishes the activity.
        dismissSuccessDialog();
        successDialog = new LCAlertDialog.Builder(this).setTitle(R.string.feedback_success).setMessage(R.string.tks_for_feedback)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dlg, int id, boolean isChecked) {
                        finish();
                    }
                }).build();
        successDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissSuccessDialog() {
        // The reference is cleared only when the dialog was visible; a hidden one is simply
        // replaced by the new assignment.
        if (successDialog != null && successDialog.isVisible()) {
            successDialog.dismissAllowingStateLoss();
            successDialog = null;
        }
    }
}
