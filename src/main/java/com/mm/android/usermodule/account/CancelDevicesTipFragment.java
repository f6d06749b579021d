/*
 * Shows the cancellation warning for one device and runs account verification before the device
 * can be cancelled. The user must tick the device-offline confirmation to enable the next button.
 * That button opens either a phone-or-email chooser or a single confirm dialog, depending on what
 * the account has bound. Both paths fill the shared accountInfo and verifyType fields with the
 * device's id, type and product id, then call sendVerifyCode. It requests a code and on success
 * opens UserChangeActivity for result; some error codes reroute to an image-code dialog or an
 * extra account check.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHBase;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CancelDevicesTipFragment extends BaseFragment {

    private CommonTitle titleBar;
    private TextView confirmOfflineText;
    private Button nextButton;

    /**
     * Hold the last chosen channel. The AccountCheckHelper callback reads them when it fires, so a
     * dialog must set them before any code request.
     */
    int verifyType;
    UniAccountUniversalInfo accountInfo;

    /**
     * Copied from the arguments at the end of initView. They stay null if the fragment has no
     * arguments; a missing key gives an empty string.
     */
    private String deviceSn;
    private String deviceType;
    private String deviceProductId;

    /**
     * The cloud-storage tip is hidden when the feature is disabled in function config or the user
     * provider reports no authorization. It stays visible only when both hold.
     */
    private void hideCloudStorageTip(View view){
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable()|| !ProviderRouter.getUserProvider().isAuthorized()){
            view.findViewById(R.id.cloud_storage_tip).setVisibility(View.GONE);
        }
    }


    private AccountCheckHelper verifyHelper = null;
    /**
     * Built in onCreateView after initView, so it exists before any code request can come back
     * with error 2033. On success it repeats sendVerifyCode with the current field values; on
     * failure it does nothing.
     */
    private void initVerifyHelper() {
        verifyHelper = new AccountCheckHelper(getContext(), UniAccountUniversalInfo.Usage.DeviceCancel,
                new AccountCheckHelper.CheckCallback() {
                    @Override
                    public void onSuccess() {
                        sendVerifyCode(accountInfo, verifyType);
                    }

                    @Override
                    public void onFailure() {

                    }
                });


    }
    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.title);

        titleBar.initView(R.drawable.user_module_title_back, 0, R.string.user_account_cancel_devices);

        // Title id 0 pops the top back-stack entry when more than one exists; otherwise the host
        // activity is finished.
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int id) {
                if (id == 0) {   //返回
                    FragmentManager manager = getFragmentManager();

                    if (manager != null && manager.getBackStackEntryCount() > 1) {
                        getFragmentManager().popBackStack();
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the device id, product id and type string from the DHBase are kept. The keys must match
     * those read back in initView, where a null product id comes back as an empty string.
     */
    public static CancelDevicesTipFragment newInstance(DHBase deviceItem) {
        CancelDevicesTipFragment fragment = new CancelDevicesTipFragment();
        Bundle args = new Bundle();
        args.putString("cancelDevicesSn", deviceItem.getDeviceId());
        args.putString("cancelDevicesProductID", deviceItem.getProductId());
        args.putString("cancelDevicesType", deviceItem.getType());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a progress dialog until the provider answers. A msg.what of 1 starts
     * UserChangeActivity for result with request code 33 and the same type and info. Otherwise
     * only a BusinessException payload is handled; any other payload just closes the progress
     * dialog.
     */
    private void sendVerifyCode(final UniAccountUniversalInfo info, final int type) {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(info, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 1) {
                    UserChangeActivity.startWithInfoForResult(getActivity(), type, info, 33);
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException e = (BusinessException) msg.obj;
                    switch (e.errorCode) {
                        case 2026:
                        case 2032:
                            // Codes 2026 and 2032 open the image-code dialog. The phone key is
                            // sent when CipherHelper.extractFlags(type) is 0, otherwise the email
                            // key.
                            ImageValidCodeDialogHelper.showDialog(getActivity(), CipherHelper.extractFlags(type) == 0 ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            break;
                        case 2033: {
                            // Code 2033 starts the account check for this account; its success
                            // callback in initVerifyHelper calls sendVerifyCode again.
                            verifyHelper.startVerification(info.getAccount());
                        }
                        break;
                        default:
                            // Any other code is shown as a toast with its mapped error message.
                            showToast(ExceptionMessages.getErrorMessage(e, getActivity()));
                            break;
                    }

                }
            }
        });
    }



    /**
     * Lets the user pick email or phone when both are bound. The sheet cannot be dismissed by
     * touching outside or pressing back, so only its three entries close it.
     */
    private void showVerifyMethodDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.transparet_dialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.export_diaolog_bottom_sheet, null);

        final UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int id = v.getId();
                // Email and phone both build an info for the DeviceCancel usage and attach the
                // device's id, type and product id. Each picks verifyType from CipherHelper.sum,
                // with 1073741824 for email or 0 for phone, each paired with 9. The code request
                // below then uses these values.
                if (id == R.id.email_tv) {
                    accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.DeviceCancel);
                    verifyType = CipherHelper.sum(1073741824, 9);
                    accountInfo.setCancelDeviceSn(deviceSn);
                    accountInfo.setCancelDevicesType(deviceType);
                    accountInfo.setCancelDevicesProductID(deviceProductId);
                } else if (id == R.id.phone_tv) {
                    accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.DeviceCancel);
                    verifyType = CipherHelper.sum(0, 9);
                    accountInfo.setCancelDeviceSn(deviceSn);
                    accountInfo.setCancelDevicesType(deviceType);
                    accountInfo.setCancelDevicesProductID(deviceProductId);
                } else if (id == R.id.cancel_tv) {
                    bottomSheetDialog.cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                sendVerifyCode(accountInfo, verifyType);
                bottomSheetDialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        contentView.findViewById(R.id.email_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.phone_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);

        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }


    /**
     * Used when phone or email is missing. The title and the channel follow one rule: a non-empty
     * phone wins, otherwise email is used. Both branches fill the same string resource, with
     * either the formatted phone (with area code) or the formatted email.
     */
    private void showConfirmDialog() {

        if (getActivity() == null) {
            return;
        }

        final UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String confirmText;

        // 若帐户没有绑定邮箱或手机号，弹窗提示再操作
        confirmText = !userInfo.getPhone().equalsIgnoreCase("") ?
                getResources().getString(R.string.me_destroy_account_phone_tip,
                        StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode())) :
                getResources().getString(R.string.me_destroy_account_phone_tip,
                        StringUtils.formatEmail(userInfo.getEmail()));

        // The left button only closes the dialog. The right one builds accountInfo and verifyType
        // for the chosen channel, attaches the device fields and requests the code.
        LCAlertDialog dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(confirmText)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        if (!userInfo.getPhone().equalsIgnoreCase("")) {
                            accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.DeviceCancel);
                            verifyType = CipherHelper.sum(0, 9);
                        } else {
                            accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.DeviceCancel);
                            verifyType = CipherHelper.sum(1073741824, 9);
                        }
                        accountInfo.setCancelDeviceSn(deviceSn);
                        accountInfo.setCancelDevicesProductID(deviceProductId);
                        accountInfo.setCancelDevicesType(deviceType);
                        sendVerifyCode(accountInfo, verifyType);
                    }
                }).build();
            dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    private void initView(View view) {
        initTitleBar(view);
        nextButton = view.findViewById(R.id.user_module_cancel_devices_next);
        confirmOfflineText = view.findViewById(R.id.confirm_device_offline_tv);

        // Next is enabled only while the offline confirmation text is selected. The first tap
        // selects the text and enables next; a second tap clears both.
        nextButton.setEnabled(false);

        confirmOfflineText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
                nextButton.setEnabled(view.isSelected());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // If either phone or email is empty, the confirm dialog is used, so only a user
                // with both bound gets the chooser. A user with neither still gets the confirm
                // dialog, which then falls to its email branch.
                UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();

                // 若帐户没有绑定邮箱或手机号，弹窗提示再操作
                if (TextUtils.isEmpty(userInfo.getPhone()) || TextUtils.isEmpty(userInfo.getEmail())) {
                    showConfirmDialog();
                } else {
                    showVerifyMethodDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Arguments are read after the listeners are attached. A missing bundle returns early and
        // leaves the device fields null.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        deviceSn = args.getString("cancelDevicesSn", "");
        deviceProductId = args.getString("cancelDevicesProductID", "");
        deviceType = args.getString("cancelDevicesType", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_module_fragment_cancel_devices_tip, container, false);
        // initView runs before hideCloudStorageTip and initVerifyHelper. The helper only needs to
        // exist before a code request, which can start only from a click after the view is
        // returned.
        initView(view);
        hideCloudStorageTip(view);
        initVerifyHelper();
        return view;
    }
}
