/*
 * Runs the account cancellation screen. Tapping apply queries the account's cancellation status.
 * If the account has bound or shared devices, or is an open-platform user,
 * CancellationFailedFragment replaces this screen. Otherwise the user picks or confirms a phone or
 * email target, a validation code is requested for it, and UserChangeActivity opens for result
 * with request code 33. The target lives in the accountInfo and flags fields, which a click writes
 * before each request. AccountCheckHelper's success callback reads them again when the server asks
 * for extra verification.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.saas.entity.AccountCancellationInfo;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountCancellationFragment extends BaseFragment {

    private CommonTitle titleBar;
    private Button applyButton;

    /**
     * Built once in initView, so initView must have run before any code request can fail with
     * 2033. Its success callback continues the flow for whatever target accountInfo and flags
     * currently hold.
     */
    private AccountCheckHelper accountCheckHelper = null;
    /**
     * Last target chosen in the bottom sheet or the confirm dialog, together with its flags. They
     * are fields rather than locals because the helper callback in initView needs them after the
     * first request has already finished.
     */
    UniAccountUniversalInfo accountInfo;
    int flags;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_module_fragment_account_cancellation, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        initTitleBar(view);
        updateCloudTermVisibility(view);

        applyButton = view.findViewById(R.id.user_module_cancellation_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                checkCancellation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // On success this repeats what a successful code request does: it opens UserChangeActivity
        // for result 33 with the stored target instead of requesting a new code.
        accountCheckHelper = new AccountCheckHelper(getContext(), UniAccountUniversalInfo.Usage.AccountCancellation, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                UserChangeActivity.startWithInfoForResult(getActivity(), flags, accountInfo, 33);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Asks the user provider to send a validation code to info's phone or email, showing a
     * progress dialog until the MessageHandler answers. On what == 1 it opens UserChangeActivity
     * for result 33. A BusinessException is only handled while the fragment is still attached to
     * an activity. Any other reply just closes the progress dialog.
     */
    private void verifyChangeInfo(UniAccountUniversalInfo info, int flags) {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(info, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 1) {
                    UserChangeActivity.startWithInfoForResult(getActivity(), flags, info, 33);
                } else if (msg.obj instanceof BusinessException && getActivity() != null) {
                    BusinessException businessException = ((BusinessException) msg.obj);
                    switch (businessException.errorCode) {
                        // Codes 2026 and 2032 open the image-code dialog. The action string
                        // depends on flags: phone choices build flags with CipherHelper.sum(0, 8)
                        // and email choices with CipherHelper.sum(1073741824, 8). Whether
                        // extractFlags returns 0 decides between "GetValidCodeToPhone" and
                        // "GetValidCodeToEmail".
                        case 2026:
                        case 2032:
                            ImageValidCodeDialogHelper.showDialog(
                                    getActivity(),
                                    CipherHelper.extractFlags(flags) == 0 ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            break;
                        case 2033:
                            // Code 2033 hands the account to accountCheckHelper. The flow resumes
                            // in its onSuccess callback, not here.
                            accountCheckHelper.startVerification(info.getAccount());
                            break;
                        default:
                            showToast(ExceptionMessages.getErrorMessage(businessException, getActivity()));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Entry point for the apply button. It asks the user provider for the cancellation status and
     * passes an AccountCancellationInfo to handleCheckResult only when what == 1 and arg1 == 0. A
     * BusinessException becomes a toast. Any other reply only dismisses the progress dialog.
     */
    private void checkCancellation(){
        showProgressDialog(R.layout.user_module_progress_dialog);
        ProviderRouter.getUserProvider().queryAccountInfo(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 1 && msg.arg1 == 0) {
                    AccountCancellationInfo info = (AccountCancellationInfo) msg.obj;
                    handleCheckResult(info);
                }else if (msg.obj instanceof BusinessException && getActivity() != null) {
                    BusinessException businessException = ((BusinessException) msg.obj);
                    showToast(ExceptionMessages.getErrorMessage(businessException, getActivity()));
                }
            }
        });
    }

    /**
     * Decides the next screen. With a null info it logs and stops, so the user sees nothing
     * happen. Any device or open-platform condition routes to the failure screen. Otherwise the
     * bound contacts choose between the bottom sheet and the confirm dialog.
     */
    private void handleCheckResult(AccountCancellationInfo info){
        if (info == null){
            LogUtils.info("32752", "handleCheckCancellationResult - > info == null");
            return;
        }
        LogUtils.info("32752", "handleCheckCancellationResult - > " + info.toString());
        if (info.isHasBindDev() || info.isHasShareDev() || info.isOpenPlatformUser()){
            // The first argument merges the bound and shared device flags, and the second carries
            // the open-platform flag. For example, an open-platform user with no devices produces
            // showFailedFragment(false, true).
            showFailedFragment(info.isHasBindDev() || info.isHasShareDev(), info.isOpenPlatformUser());
        }else {
            // 用户为绑定手机+邮箱双绑定用户
            UniUserInfo boundInfo = ProviderRouter.getUserProvider().getUserInfo();
            // TextUtils.isEmpty counts both null and "" as not bound. So only a user with both a
            // non-empty phone and a non-empty email gets the choice sheet.
            boolean hasPhone = !TextUtils.isEmpty(boundInfo.getPhone());
            boolean hasEmail = !TextUtils.isEmpty(boundInfo.getEmail());
            if (hasPhone && hasEmail) {
                showChangeBottomSheet();
            } else {
                showCancellationConfirmDialog();
            }
        }
    }

    /**
     * Lets a user bound to both phone and email choose where the code goes. Each choice sets
     * accountInfo and flags before calling verifyChangeInfo, and then closes the sheet. The sheet
     * cannot be dismissed by touching outside or pressing back, so only its three entries close
     * it.
     */
    private void showChangeBottomSheet() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this.getContext(), R.style.transparet_dialog);
        View sheetView = LayoutInflater.from(this.getContext()).inflate(R.layout.export_diaolog_bottom_sheet, null);
        View email_tv = sheetView.findViewById(R.id.email_tv);
        View phone_tv = sheetView.findViewById(R.id.phone_tv);
        View cancel_tv = sheetView.findViewById(R.id.cancel_tv);
        final UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();

        // The email entry builds the target from the user info fetched when the sheet was created.
        email_tv.setOnClickListener(new  View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(
                        userInfo.getEmail(),
                        UniAccountUniversalInfo.Usage.AccountCancellation);
                flags = CipherHelper.sum(1073741824, 8);
                verifyChangeInfo(accountInfo, flags);
                mBottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The phone entry passes the whole user info, unlike the email entry, which passes only
        // the email string.
        phone_tv.setOnClickListener(new  View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(
                        userInfo,
                        UniAccountUniversalInfo.Usage.AccountCancellation);
                flags = CipherHelper.sum(0, 8);
                verifyChangeInfo(accountInfo, flags);
                mBottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel_tv.setOnClickListener(new  View.OnClickListener(){
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mBottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }

    /**
     * For a user with only one bound contact. The title names the phone when getPhone() is
     * non-empty, otherwise the email. Confirming repeats the same test to build the target and
     * flags, then requests the code. It returns early when detached, because the dialog needs the
     * activity's fragment manager.
     */
    private void showCancellationConfirmDialog() {
        if (getActivity() == null) {
            return;
        }
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String message = "";
        if (!userInfo.getPhone().equalsIgnoreCase("")){
            message = getResources().getString(R.string.me_destroy_account_phone_tip,StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        }else {
            message = getResources().getString(R.string.me_destroy_account_phone_tip,StringUtils.formatEmail(userInfo.getEmail()));
        }
        LCAlertDialog dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(message)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        // The test runs again at click time on the userInfo captured when the
                        // dialog was built, so the title and the chosen target match.
                        if (!userInfo.getPhone().equalsIgnoreCase("")) {
                            accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(
                                    userInfo,
                                    UniAccountUniversalInfo.Usage.AccountCancellation);
                            flags = CipherHelper.sum(0, 8);
                        }else {
                            accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(
                                    userInfo.getEmail(),
                                    UniAccountUniversalInfo.Usage.AccountCancellation);
                            flags = CipherHelper.sum(1073741824, 8);
                        }
                        verifyChangeInfo(accountInfo, flags);
                    }
                }).build();
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Sets up the back icon and title. Position 0 is the back icon. With two or more back stack
     * entries it pops one; with zero or one it finishes the host activity.
     */
    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.title);
        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.user_account_cancellation);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * The cloud storage term stays visible only when cloud storage is enabled and the user is
     * authorized. If either check fails, the term is hidden.
     */
    private void updateCloudTermVisibility(View view) {
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isAuthorized()) {
            view.findViewById(R.id.term_four_cloud).setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in the failure screen inside the R.id.comment container and adds the transaction to
     * the back stack so back returns here. commitAllowingStateLoss lets the commit go through even
     * if it runs after the host has saved its state, which a late network reply can cause.
     */
    private void showFailedFragment(boolean isBindDevice, boolean isShareDevice){
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.comment, CancellationFailedFragment.newInstance(isBindDevice, isShareDevice));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns a fragment with an empty argument bundle. Nothing in this class reads its arguments.
     */
    public static AccountCancellationFragment newInstance() {
        AccountCancellationFragment accountCancellationFragment = new AccountCancellationFragment();
        Bundle bundle = new Bundle();
        accountCancellationFragment.setArguments(bundle);
        return accountCancellationFragment;
    }
}
