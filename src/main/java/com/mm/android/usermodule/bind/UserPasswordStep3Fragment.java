/*
 * Final step of a password flow. The user types a new password twice, and submit is enabled when
 * the view reports both fields valid. submitPassword checks that the two match, that the password
 * is strong enough and not related to the account, then encrypts it into the accountInfo received
 * as USER_VERIFICATION_PARAMETER and sends it with updatePassword. On success it sets RESULT_OK,
 * posts two EventBus events and finishes the activity; the back button asks for confirmation
 * first.
 */
package com.mm.android.usermodule.bind;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.SimpleEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.usermodule.utils.CipherHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class UserPasswordStep3Fragment extends FragmentPresenter<PasswordStepView> implements View.OnClickListener {

    private boolean initialized;

    private UniAccountUniversalInfo accountInfo;

    /**
     * One watcher instance is attached to both fields, so editing either one re-evaluates both
     * validity checks together.
     */
    private SimpleTextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            viewDelegate.setSubmitEnabled(viewDelegate.isPasswordValid() && viewDelegate.isConfirmPasswordValid());
        }
    };

    public static Fragment newInstance() {
        return new UserPasswordStep3Fragment();
    }

    @Override
    protected Class<PasswordStepView> getPresenterClass() {
        return PasswordStepView.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setClickListeners(this, R.id.title_back, R.id.submit_button);
        viewDelegate.addPasswordWatcher(passwordWatcher);
        viewDelegate.addConfirmPasswordWatcher(passwordWatcher);
    }

    @Override
    protected void initData() {
        viewDelegate.setSubmitEnabled(false);
        viewDelegate.setTitle(R.string.device_manager_set_password);
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes arguments are set, otherwise getArguments() is null here. A missing key leaves
        // accountInfo null, which submitPassword checks before doing anything.
        accountInfo = (UniAccountUniversalInfo) getArguments().getSerializable("USER_VERIFICATION_PARAMETER");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_button) {
            submitPassword();
        } else if (id == R.id.title_back) {
            showCancelDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: the two entries must
     * match, then the password must pass PasswordChecker and must not be related to the account
     * name. Only then is the network call made.
     */
    private void submitPassword() {
        if (null == accountInfo) {
            LogUtils.info("225650", "当前传入的值为空");
            return;
        }
        if (!viewDelegate.getPassword().equals(viewDelegate.getConfirmPassword())) {
            showToast(R.string.mobile_common_pwd_not_match);
            return;
        }

        if (PasswordChecker.checkPassword(viewDelegate.getPassword(), getContext()) != PasswordChecker.PASS || StringUtils.isPasswordRelatedToAccount(accountInfo.getAccount(), viewDelegate.getPassword(), getContext().getApplicationContext())) {
            showToast(R.string.choose_stronger_password_tip);
            return;
        }

        String temp = viewDelegate.getPassword();

        // Only the AES-encrypted form is put on accountInfo, using the IV from
        // ServerConfigManager; the plain text stays in the view.
        accountInfo.setPassword(CipherHelper.encryptAes("PLACEHOLDER_KEY", ServerConfigManager.getInstance().getEncryptIv(), temp));
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().updatePassword(accountInfo, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                // Dismissed before branching, so the spinner closes for success, error and any
                // other message.
                dismissProgressDialog();
                if (msg.what == 1) {
                    UserPasswordStep3Fragment.this.showToast(R.string.common_setting_success);
                    onPasswordSet();
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException exception = (BusinessException) msg.obj;
                    handleSubmitError(exception);
                }
            }
        });
    }

    /**
     * Errors 23020, 23021 and 23022 are dropped without a toast; every other code shows the mapped
     * error message.
     */
    private void handleSubmitError(BusinessException exception) {
        int errorCode = exception.errorCode;
        if (errorCode == 23020
                || errorCode == 23021
                || errorCode == 23022) {
            return;
        }
        showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
    }

    private void onPasswordSet() {
        // The result is set before finish so the calling activity receives RESULT_OK. Both events
        // are posted before the activity closes.
        getActivity().setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(CommonConstants.resetPhoto);
        postPasswordChangedEvent();
        getActivity().finish();
    }

    private void postPasswordChangedEvent() {
        EventBus.getDefault().post(new SimpleEvent(""));
    }

    LCAlertDialog cancelDialog;

    /**
     * Any visible earlier dialog is closed first so only one is shown. Confirming closes the
     * keyboard, then pops the back stack if it has more than one entry, otherwise finishes the
     * activity.
     */
    private void showCancelDialog() {
        dismissCancelDialog();
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getContext());
        builder.setTitle(R.string.common_hint);
        builder.setMessage(R.string.user_password_cancel_message);
        builder.setLeftButton(R.string.common_cancel, null);
        builder.setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean checkBoxChecked) {
                UIUtils.hideSoftInput(getActivity());
                if (getFragmentManager().getBackStackEntryCount() > 1) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
        cancelDialog = builder.build();
        cancelDialog.show(getFragmentManager(), null);
    }

    private void dismissCancelDialog() {
        // The reference is cleared only when the dialog was visible; a hidden dialog keeps its
        // reference until the next show replaces it.
        if (cancelDialog != null && cancelDialog.isVisible()) {
            cancelDialog.dismissAllowingStateLoss();
            cancelDialog = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
