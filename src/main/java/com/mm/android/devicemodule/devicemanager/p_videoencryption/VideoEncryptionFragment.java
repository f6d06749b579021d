/*
 * Runs the video encryption settings screen: a switch row, plus modify and forgot password rows
 * that are visible only while the switch is on. initListeners creates a PasswordPresenter. Every
 * later call to it goes through a cast to DeviceControlView2, and the NotifyView callbacks are how
 * results reach the switch, the password rows and the input dialog. The password input dialog is
 * created lazily in hideNotifyAlert and then reused. onConfirm hands the typed text to the
 * presenter, and showNotifyAlert or showNotifyTitle then updates or closes the dialog.
 * saveNotifyState starts EncryptionPasswordActivity with request code 0, and onActivityResult
 * turns the switch on when that activity returns RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceControlView2;
import com.mm.android.devicemodule.devicemanager.constract.NotifyView;
import com.mm.android.devicemodule.devicemanager.views.ImageValidCodeDialogHelper;
import com.mm.android.devicemodule.devicemanager.views.VideoEncryptInputDialog;
import com.mm.android.devicemodule.presenter2.PasswordPresenter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * T is only the presenter's type parameter; initListeners assigns a PasswordPresenter to it
 * through an unchecked cast.
 */
public class VideoEncryptionFragment<T extends DeviceControlView2> extends BaseManagerFragment<T> implements
        NotifyView, CommonTitle.OnTitleClickListener,
        CommonItem.SwitchClickListener, View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener {

    private TextView tipView;
    private CommonItem switchItem;
    /**
     * Its visibility always follows the switch state set in setNotifyPushed.
     */
    private LinearLayout pwdLayout;
    private CommonItem modifyPwdItem, forgotPwdItem;

    /**
     * Stays null until hideNotifyAlert first runs, which is why most callbacks null-check it
     * before use.
     */
    private VideoEncryptInputDialog inputDialog;
    private CommonTitle titleBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot as false, because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_video_encryption, container, false);
    }

    @Override
    public View getPopAnchor(View content) {
        // Also configures the title bar: a back icon on the left and no right icon (0).
        // onTitleClick receives the clicks.
        titleBar = (CommonTitle) content.findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.mobile_common_custom_video_encryption);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initView(View v) {
        bindViews(v);
    }

    private void bindViews(View v) {
        tipView = (TextView) v.findViewById(R.id.video_encryption_tip);
        switchItem = (CommonItem) v.findViewById(R.id.video_encryption_switch);
        pwdLayout = (LinearLayout) v.findViewById(R.id.video_encryption_pwd_layout);
        modifyPwdItem = (CommonItem) v.findViewById(R.id.video_encryption_modify_pwd);
        forgotPwdItem = (CommonItem) v.findViewById(R.id.video_encryption_forgot_pwd);

        switchItem.setTitle(R.string.mobile_common_custom_video_encryption);
        modifyPwdItem.setTitle(R.string.common_modify_password);
        forgotPwdItem.setTitle(R.string.common_forget_password);

        // The switch row shows a switch instead of sub text, and its taps go to
        // onCommonSwitchClick. Taps on the two password rows go to onClick, which tells them apart
        // by reference.
        switchItem.setSubVisible(false);
        switchItem.setSwitchVisible(true);
        switchItem.setOnSwitchClickListener(this);
        modifyPwdItem.setOnClickListener(this);
        forgotPwdItem.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The cast is unchecked. Every later use casts presenter to DeviceControlView2, so the
        // presenter must implement that interface or a ClassCastException is thrown.
        presenter = (T) new PasswordPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((DeviceControlView2) presenter).onNewIntent(getActivity().getIntent());

        // When isDeviceOnline returns true, the switch and both password rows are disabled;
        // otherwise they keep their default enabled state. The tip is hidden in both cases.
        if (((DeviceControlView2) presenter).isDeviceOnline()) {
            switchItem.setSwitchEnable(false);
            modifyPwdItem.setEnabled(false);
            forgotPwdItem.setEnabled(false);
        }
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void showNotifyError(String errorMsg) {
        ImageValidCodeDialogHelper.showImageValidCodeDialog(getActivity(), errorMsg);
    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        // The flag only shows or hides the loading indicator on the switch row; it does not change
        // the switch state.
        switchItem.setLoadingVisible(enable);
    }

    @Override
    public void setNotifyPushed(boolean isPushed) {
        // Switch state and row visibility change together. For example, true selects the switch
        // and shows the modify and forgot rows; false clears it and hides them.
        switchItem.setSwitchSelected(isPushed);
        pwdLayout.setVisibility(isPushed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotifyAlert(boolean success, String deviceName) {
        // Drops the callback when the fragment is detached or its activity is finishing, so no
        // dialog is touched on a dead screen.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Acts only while the input dialog is showing; otherwise the result is ignored. On success
        // it closes the dialog and passes deviceName to showDeviceAlias; on failure the dialog
        // stays open with the password error text.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showErrorTip();
            if (success) {
                if (inputDialog != null && inputDialog.isVisible()) {
                    inputDialog.dismiss();
                }
                ((DeviceControlView2) presenter).showDeviceAlias(deviceName);
            } else {
                inputDialog.showErrorResId(R.string.device_manager_password_error);
            }
        }
    }

    @Override
    public void showNotifyTitle(String title) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Same guard as showNotifyAlert, but it shows the given text as the dialog's error message
        // and keeps the dialog open.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showErrorTip();
            inputDialog.showErrorText(title);
        }
    }

    @Override
    public void cancel() {
        // Precondition: hideNotifyAlert must already have created inputDialog, because there is no
        // null check here.
        inputDialog.dismiss();
    }

    @Override
    public void saveNotifyState(Bundle b) {
        // Request code 0 is the only code onActivityResult handles, so this launch is the one that
        // can turn the switch on.
        Intent intent = new Intent(getContext(), EncryptionPasswordActivity.class);
        intent.putExtras(b);
        startActivityForResult(intent, 0);
    }

    @Override
    public void restoreNotifyState(Bundle b) {
        // Started without a result, so returning from this activity does not change the switch.
        Intent intent = new Intent(getContext(), EncryptionPasswordActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void hideNotifyAlert() {
        // The dialog is built once and reused. Because it is not cancelable, back presses and
        // outside taps do not close it; it closes only through cancel or a successful
        // showNotifyAlert.
        if (inputDialog == null) {
            inputDialog = new VideoEncryptInputDialog(this, R.string.mobile_common_custom_video_encryption,
                    R.string.mobile_common_input_video_password_tip);
            inputDialog.setCancelable(false);
        }
        // Skips the call while the dialog is added, visible or being removed, so repeated calls
        // never add the same fragment twice.
        if (inputDialog.isAdded() || inputDialog.isVisible() || inputDialog.isRemoving()) {
            return;
        }
        inputDialog.show(getActivity().getSupportFragmentManager(), inputDialog.getClass().getName());
    }

    @Override
    public void onConfirm(int requestCode, String inputStr) {

        // The loading state is shown only while the dialog is visible, and the keyboard is hidden
        // whenever the dialog exists. The text is passed to showConnectMessage even when
        // inputDialog is null.
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showLoading();
        }
        if (inputDialog != null) {
            inputDialog.hideKeyboard();
        }
        ((DeviceControlView2) presenter).showConnectMessage(inputStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the launch from saveNotifyState uses code 0. RESULT_OK selects the switch and shows
        // the password rows; any other result code leaves the screen unchanged.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                setNotifyPushed(true);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == modifyPwdItem) {
            ((DeviceControlView2) presenter).resetDeviceStatus();
        } else if (v == forgotPwdItem) {
            // Both flags come from the user provider. Only when both are true does the bottom
            // sheet with two options open; otherwise a single confirmation dialog is shown.
            boolean isPhoneEnabled = ProviderRouter.getUserProvider().hasLoginRecord();
            boolean isEmailEnabled = ProviderRouter.getUserProvider().isPhoneBound();
            // Let the user choose between e-mail and phone only when both are available
            if (isPhoneEnabled && isEmailEnabled) {
                showShareDialog();
            } else {
                showDestroyAccountDialog();
            }
        }
        // Records the click for every view passed in, including taps that match neither row.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showShareDialog() {
        // Each button in the sheet closes it. Email calls setDeviceLocked(false), phone calls
        // setDeviceLocked(true), and cancel does nothing else. Back presses and outside taps are
        // disabled, so one of the three buttons must be used.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.transparet_dialog);
        View dlgBottomTheme = LayoutInflater.from(getContext()).inflate(R.layout.export_diaolog_bottom_sheet, null);
        ProviderRouter.getUserProvider().getUserInfo();
        dlgBottomTheme.findViewById(R.id.email_tv).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ((DeviceControlView2) presenter).setDeviceLocked(false);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dlgBottomTheme.findViewById(R.id.phone_tv).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                ((DeviceControlView2) presenter).setDeviceLocked(true);
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dlgBottomTheme.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.setContentView(dlgBottomTheme);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showDestroyAccountDialog() {
        if (getActivity() == null) {
            return;
        }

        // Assumes getUserInfo and getPhone return non-null values. A non-empty phone puts the
        // formatted phone and area code into the message, and confirming then calls
        // setDeviceLocked(true). An empty phone puts the formatted email into the message, and
        // confirming calls setDeviceLocked(false). Both cases use the same string resource.
        final UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        String message;
        if (!userInfo.getPhone().equalsIgnoreCase("")) {
            message = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        } else {
            message = getResources().getString(R.string.me_destroy_account_phone_tip, StringUtils.formatEmail(userInfo.getEmail()));
        }
        // The cancel button has no listener, so it only closes the dialog.
        LCAlertDialog dialog = new LCAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean isCheckboxChecked) {
                        ((DeviceControlView2) presenter).setDeviceLocked(!userInfo.getPhone().equalsIgnoreCase(""));
                    }
                })
                .build();
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // When the switch is selected, hideDeviceList is called at once. Otherwise the risk dialog
        // appears first, and refreshDevice runs only if the user taps go on.
        if (switchItem.isSwitchSelected()) {
            ((DeviceControlView2) presenter).hideDeviceList();
        } else {
            showRiskDialog();
        }
    }

    private void showRiskDialog() {
        LCAlertDialog confirmDialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_manager_encryption_risk_tip_title)
                .setTitleColor(R.color.c30)
                .setMessage(R.string.device_manager_encryption_risk_tip_content)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_go_on, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean isCheckboxChecked) {
                        ((DeviceControlView2) presenter).refreshDevice();
                    }
                }).build();
        confirmDialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onTitleClick(int id) {
        // Id 0 is the left back icon set in getPopAnchor; any other id is ignored.
        if (0 == id) {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Calls getActivity without a null check, unlike the other helpers in this class.
        getActivity().finish();
    }
}
