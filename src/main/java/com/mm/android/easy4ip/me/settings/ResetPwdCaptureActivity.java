/*
 * Screen that scans a code with the camera and uses it to reset a device's password. Scanning runs
 * from onResume to onPause. Each non-empty result beeps, shows loading and goes to resetPassword.
 * That method runs on a TaskRunner, calls Easy4IpComponentApi.ResetSecurityCode, reads the JSON
 * reply and posts the outcome to onResetResult on the UI thread. A failure shows a toast and
 * restarts scanning; success shows an ExitDialogFragment. flashlightOn tracks the torch, and the
 * title's right icon is kept in step with it.
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvara.mobile.utility.media.BeepManager;
import com.mm.android.common.annotation.ViewInject;
import com.mm.android.common.baseclass.BaseActivity;
import com.mm.android.common.track.PageTracker;
import com.mm.android.common.title.CommonTitle;
import com.mm.android.common.title.TitleClickListener;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.task.TaskRunner;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdk.SensorsDataInstrumented;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 重置设备密码
 */
public class ResetPwdCaptureActivity extends BaseActivity implements TitleClickListener, BaseScannerView.OnHandleDecodeResultListener {

    /**
     * Key passed to ResetSecurityCode with every scanned code.
     */
    private String resetKey = "RESET_KEY_PLACEHOLDER";  //秘钥

    /**
     * Created in initViews; cancelled and cleared in onDestroy so no reset keeps running after the
     * screen is gone.
     */
    private TaskRunner resetTask;
    /**
     * Toggled by toggleFlashlight and set false in onPause; the right title icon is chosen from
     * it.
     */
    boolean flashlightOn;

    @ViewInject(id = R.id.reset_device_capture_title)
    private CommonTitle titleBar;
    DHScannerView scannerView;
    private BeepManager beepPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.reset_device_password_capture);
        super.onCreate(savedInstanceState);
        flashlightOn = false;
        initViews();
    }

    private void initViews() {
        scannerView = findViewById(R.id.reset_device_scanview);
        scannerView.setHandleDecodeResuleListener(this);

        beepPlayer = new BeepManager(this, false, true, R.raw.beep);
        beepPlayer.setBeepEnabled(true);

        titleBar.setRightVisibility(true);
        titleBar.setRightIcon(R.drawable.common_nav_flashlight_close_selector);
        titleBar.setLeftVisibility(true);
        titleBar.setTitleText(getResources().getString(R.string.mobile_common_reset_device_pwd));
        titleBar.setRightListener(this);
        titleBar.setLeftListener(this);

        resetTask = new TaskRunner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.startScan();
    }

    /**
     * Scanning and the flashlight are stopped whenever the screen leaves the foreground.
     * flashlightOn and the title icon are reset to match the flashlight being off.
     */
    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopScan();
        scannerView.setFlashlight(false);
        flashlightOn = false;
        titleBar.setRightIcon(R.drawable.common_nav_flashlight_close_selector);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scannerView != null) {
            scannerView.release();
        }
        if (resetTask != null) {
            resetTask.cancel();
            resetTask = null;
        }
        if (beepPlayer != null) {
            beepPlayer.release();
        }
    }

    /**
     * errcode "success" opens the dialog, with the reply's Data text formatted into the tip.
     * "E104" and "E901" get their own toasts, and anything else, including "", gets the generic
     * failure toast. Every failure restarts scanning so another code can be tried.
     */
    public void onResetResult(String errcode, String dialogTitle) {
        hideLoading();
        if ("success".equals(errcode)) {
            String tip = String.format(getResources().getString(
                    R.string.me_settings_reset_pwd_tip), dialogTitle);

            ExitDialogFragment exitDialog = new ExitDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog gets a "PwdReset" flag and the formatted tip as arguments.
            bundle.putString("Flag", "PwdReset");
            bundle.putString("Tip", tip);
            exitDialog.setArguments(bundle);
            exitDialog.show(getFragmentManager(), "");
            PageTracker.trackEvent(this, "devSettingSetDevNewPwd");
        } else {
            if ("E104".equals(errcode)) {
                showToast(getString(R.string.me_reset_device_pwd_maximum));
            } else if ("E901".equals(errcode)) {
                showToast(getString(R.string.me_reset_device_pwd_email_invalid));
            } else {
                showToast(getString(R.string.add_devices_scan_code_failed));
            }
            scannerView.startScan();
        }
    }

    private void resetPassword(final String code) {
        resetTask.execute(new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                LogUtils.d("33084", " resetPwdAsync call start");
                String data = "", errorCode = "";

                // A code is sent only if it starts with "PRST" and has more than 14 characters:
                // "PRST" plus 11 more characters (15 in all) passes, while 14 in all fails.
                boolean isValidCode = !TextUtils.isEmpty(code) && code.startsWith("PRST")
                        && code.length() > 14;
                if (isValidCode) {

                    // A blocking call made on the TaskRunner's work; the reply is read as JSON
                    // with Success, Data and ErrorCode fields.
                    String result = Easy4IpComponentApi.instance().ResetSecurityCode(code,
                            "RESET_SECRET_PLACEHOLDER", 1, resetKey, 2);
                    LogUtils.d("33084", " resetPwdAsync call end");

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isOK = jsonObject.optBoolean("Success", false);
                        data = jsonObject.optString("Data", "");
                        if (isOK) {
                            errorCode = "success";
                        } else {
                            // If Success is false and ErrorCode is missing, errorCode stays "",
                            // which onResetResult treats as a generic failure.
                            errorCode = jsonObject.optString("ErrorCode", "");
                        }
                    } catch (JSONException exception) {
                        // On a JSON parse failure both values stay "", so an error result is
                        // delivered on the UI thread below.
                        exception.printStackTrace();
                    }

                    // Final copies, because the Runnable below can capture only final locals.
                    final String errcode = errorCode;
                    final String dialogTitle = data;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            onResetResult(errcode, dialogTitle);
                        }
                    });
                } else {
                    // This branch is posted to the UI thread like the success path.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideLoading();
                            showToast(getString(R.string.add_devices_scan_code_failed));
                            scannerView.startScan();
                        }
                    });
                }
            }

        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left) {
            finish();
        } else if (id == R.id.title_right) {
            // The flashlight is toggled first, so the icon shows the new state.
            toggleFlashlight();
            if (flashlightOn) {
                titleBar.setRightIcon(R.drawable.common_nav_flashlight_selector);
            } else {
                titleBar.setRightIcon(R.drawable.common_nav_flashlight_close_selector);
            }
        }
        // The click is tracked for every view, including ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onScanResult(String rawResult, byte[] rawBytes, int width, int height) {
        // Empty results are ignored, with no beep and no request.
        if (!TextUtils.isEmpty(rawResult)) {
            beepPlayer.playBeepSound(false);
            showLoading("", false);
            resetPassword(rawResult);
        }
    }

    @Override
    public void onScannerReady() {

    }

    /**
     * Flips the flag and applies it to the scanner; callers must update the title icon themselves.
     */
    public void toggleFlashlight() {
        flashlightOn = !flashlightOn;
        scannerView.setFlashlight(flashlightOn);
    }
}
