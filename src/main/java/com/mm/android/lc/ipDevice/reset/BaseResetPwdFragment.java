/*
 * Provides the shared back and close handling for the password-reset screens, each of which
 * extends this class and sets titleBar in its own initView. onBackPressed and the title's back
 * click take one path: if the title's right text is showing, an exit prompt comes up, and
 * otherwise the host activity finishes at once. The prompt is kept in exitDialog, and subclasses
 * may store their own dialogs there too.
 */
package com.mm.android.lc.ipDevice.reset;

import android.view.View;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class BaseResetPwdFragment<T extends MvpPresenter> extends BaseMvpFragment<T> implements MvpView, CommonTitle.OnTitleClickListener {


    protected CommonTitle titleBar;

    protected LCAlertDialog exitDialog;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    public boolean onBackPressed() {
        // The right title text being visible is the only test for whether leaving needs
        // confirming. The superclass result is returned after either branch.
        if (titleBar.getTextViewRight().getVisibility() == View.VISIBLE) {
            showExitDialog();
        } else {
            finish();
        }
        return super.onBackPressed();
    }

    @Override
    public void onTitleClick(int id) {
        // Only id 0 is handled, and it goes the same way as the back key. Any other id is ignored.
        switch (id) {
            case 0:
                onBackPressed();
                break;
        }
    }

    /** Ends the reset: the host screen closes. */
    protected void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void showExitDialog() {
        // Any visible earlier dialog in exitDialog is closed first, so two prompts are never
        // stacked before the field is overwritten.
        dismissDialog();
        exitDialog = new LCAlertDialog.Builder(getHostContext()).setTitle(R.string.common_hint).setMessage(R.string.device_pwd_reset_dialog_msg).setRightButton(R
                .string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                // Confirming in the prompt uses the same finish() as a direct back press, so both
                // ways out close the host activity.
                finish();
            }
        }).setLeftButton(R.string.common_cancel, null).build();
        exitDialog.show(getFragmentManager(),"");
    }

    private void dismissDialog() {
        // Only a visible dialog is dismissed and the field cleared. A built but hidden dialog
        // stays referenced until it is replaced.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
            exitDialog = null;
        }
    }
}
