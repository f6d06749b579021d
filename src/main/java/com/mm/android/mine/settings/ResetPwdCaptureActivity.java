/*
 * Scans a QR code with the camera to reset a device password. A decoded text that starts with PRST
 * and is longer than 14 characters is sent to Easy4IpManager.resetSecurityCode on a ThreadPool
 * worker. The worker reads the JSON reply and posts the outcome to the UI thread. There,
 * showResetResult closes the progress dialog and shows either a confirmation dialog or an error
 * toast. Scanning resumes after a failure, and pausing stops scanning and turns the torch off,
 * which the title's right icon tracks through flashOn.
 */
package com.mm.android.mine.settings;

import android.os.Bundle;
import android.text.TextUtils;

import com.velvara.mobile.utility.beep.BeepManager;
import com.mm.android.business.easy4ip.Easy4IpManager;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdCaptureActivity extends BaseFragmentActivity implements BaseScannerView.DecodeResultListener, CommonTitle.OnTitleClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_device_password_capture);
        // The title is bound before init because init configures it.
        title = (CommonTitle)findViewById(R.id.reset_device_capture_title);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let onDestroy run even if init did not create the scanner or the beeper.
        if (null != scannerView) {
            scannerView.stopDecodeThread();
        }
        if (null != beeper) {
            beeper.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopScanning();
        // The torch is turned off when paused, and flashOn and the title icon follow it.
        scannerView.setTorch(false);
        flashOn = false;
        title.setTitleRight(R.drawable.common_nav_flashlight_close_selector);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stopScanning in onPause, so scanning restarts each time the screen returns.
        scannerView.resumeScanning();
    }

    @Override
    public void onCameraOpenFailed() {

    }

    BeepManager beeper;
    DHScannerView scannerView;
    private CommonTitle title;

    private void init() {

        scannerView = (DHScannerView)findViewById(R.id.reset_device_scanview);
        scannerView.setHandleDecodeResuleListener(this);
        beeper = new BeepManager(this, false, true, R.raw.beep);
        beeper.setBeepEnabled(true);
        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_flashlight_close_selector, R.string.mobile_common_reset_device_pwd);
        title.setOnTitleClickListener(this);
    }

    @Override
    public void onTitleClick(int id) {
        switch(id){
            case 0:
                finish();
                break;
            // Id 2 toggles the torch and swaps the right icon to match the new flashOn value.
            case 2:
                toggleFlashlight();
                if (flashOn) {
                    title.setTitleRight(R.drawable.common_nav_flashlight_selector);
                } else {
                    title.setTitleRight(R.drawable.common_nav_flashlight_close_selector);
                }
                break;
        }
    }

    boolean flashOn = false;
    public void toggleFlashlight(){
        // The flag is flipped first and its new value is passed to the torch, so flashOn holds the
        // last state requested.
        flashOn = !flashOn;
        scannerView.setTorch(flashOn);
    }


    @Override
    public void onDecoded(String result, byte[] barcodeBitmap, int scaleFactor, int rectWidth) {

        // An empty decode result is ignored without a beep.
        if (!TextUtils.isEmpty(result)) {
            beeper.playBeep(false);
            resetPwdByCode(result);
        }
    }

    private void resetPwdByCode(final String code) {
        LogUtils.debug("33084"," resetPwdAsync call start");
        // For example, "PRST" followed by 11 or more characters passes, since 15 > 14. A shorter
        // code or one with another prefix shows the scan-failed toast and resumes scanning at
        // once.
        if (!TextUtils.isEmpty(code) && code.startsWith("PRST") && code.length() > 14) {

            showLoading4();
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // The call is made on the pool thread; the UI is touched only through
                    // runOnUiThread below.
                    final String result = Easy4IpManager.getInstance().resetSecurityCode(code);
                    LogUtils.debug("33084"," resetPwdAsync call end");
                    try {
                        JSONObject json = new JSONObject(result);
                        boolean success = json.optBoolean("Success", false);

                        // Data is read even on failure but is used only on success, where it is
                        // inserted into the tip message.
                        final String mail = json.optString("Data", "");
                        final String reason;
                        if (success) {
                            reason = "success";
                        } else {
                            // A missing ErrorCode becomes the empty string, which showResetResult
                            // treats as a generic failure.
                            reason = json.optString("ErrorCode", "");
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResetResult(reason, mail);
                            }
                        });
                    } catch (JSONException e) {
                        // On a parse failure the plain failure is posted, so the progress dialog
                        // closes and scanning resumes.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showResetResult("", "");
                            }
                        });
                    }
                }
            });
        } else {
            showToastText(getString(R.string.add_devices_scan_code_failed));
            scannerView.resumeScanning();
        }

    }

    public void showResetResult(String reason, String data) {
        dismissProgressDialog();
        // Only the literal "success" set by the worker counts as success. The tip is formatted
        // with the Data value and shown in a dialog with a single confirm button, and scanning is
        // not resumed on this path.
        if ("success".equals(reason)) {
            String hint = String.format(getResources().getString(R.string.me_settings_reset_pwd_tip), data);
            new LCAlertDialog.Builder(this).setMessage(hint).setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(LCAlertDialog dialog, int buttonId, boolean isChecked) {
                    dialog.dismiss();
                }
            }).build().show(getSupportFragmentManager(), null);
        } else {
            // E104 and E901 each have their own message; any other code, including the empty one,
            // gets the generic scan-failed toast.
            if ("E104".equals(reason)) {
                showToastText(getString(R.string.me_reset_device_pwd_maximum));
            } else if ("E901".equals(reason)) {
                showToastText(getString(R.string.me_reset_device_pwd_email_invalid));
            } else {
                showToastText(getString(R.string.add_devices_scan_code_failed));
            }
            scannerView.resumeScanning();
        }
    }

}
