/*
 * Camera QR scanner for the device log flow, which reads a device's serial number and security
 * code from a code. Codes come from the live DHScannerView through onDecoded, or from a gallery
 * image that is decoded in onActivityResult and sent down the same onDecoded path. In soft-AP mode
 * the password and serial are stored in the shared DeviceLogModel and the soft-AP guide opens.
 * Otherwise the scanned serial must match the device id already in the model before the login flow
 * starts. The message overrides restart scanning, and the lifecycle methods stop and resume the
 * camera and release the beep player.
 */
package com.mm.android.devicelogmodule.p_devicelog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvara.mobile.utility.beep.BeepManager;
import com.google.zxing.Result;
import com.mm.android.devicelogmodule.R;
import com.mm.android.devicelogmodule.base.BaseDeviceOperationFragment;
import com.mm.android.devicelogmodule.contract.HostView;
import com.mm.android.devicelogmodule.contract.LoadingView2;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mobilecommon.qrscan.ImagePathResolver;
import com.mm.android.mobilecommon.qrscan.QrDecodeListener;
import com.mm.android.mobilecommon.qrscan.QrDecodeThread;
import com.mm.android.mobilecommon.qrscan.ScanResult2;
import com.mm.android.mobilecommon.qrscan.ScanResultParser;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DeviceLogScanFragment extends BaseDeviceOperationFragment implements BaseScannerView.DecodeResultListener, HostView, LoadingView2, View.OnClickListener {
    private TextView nextButton;
    private DHScannerView scannerView;
    private TextView flashButton;
    /**
     * Tracks the torch state. Only toggleFlash changes it, which keeps it in step with the torch
     * and the icon.
     */
    private boolean flashOn = false;
    private TextView albumButton;
    private boolean softAp;
    private BeepManager beepPlayer;

    public static DeviceLogScanFragment createWithSoftAp(boolean softAp) {
        DeviceLogScanFragment fragment = new DeviceLogScanFragment();
        Bundle args = new Bundle();
        args.putBoolean("softAp", softAp);
        fragment.setArguments(args);
        return fragment;
    }

    public void toggleFlash() {
        flashOn = !flashOn;
        scannerView.setTorch(flashOn);
        // The highlighted or normal flashlight icon is chosen from the new state.
        Drawable topDrawable = getResources().getDrawable(flashOn ? R.drawable.adddevice_icon_falshlight_h : R.drawable.adddevice_icon_falshlight_n);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have no size.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        flashButton.setCompoundDrawables(null, topDrawable, null, null);
    }

    /**
     * Both message overrides resume the scanner, so any error shown while handling a scan leaves
     * the camera decoding again.
     */
    @Override
    public void showToast(String s) {
        super.showToast(s);
        scannerView.resumeScanning();
    }

    @Override
    public void showMessage(int stringId) {
        showToast(stringId);
        scannerView.resumeScanning();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created here and released in onDestroy, whose null check covers the case where this
        // never ran.
        beepPlayer = new BeepManager(getActivity(), false, true, R.raw.beep);
        beepPlayer.setBeepEnabled(true);

    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        v.findViewById(R.id.back_btn).setOnClickListener(this);
        scannerView = (DHScannerView) v.findViewById(R.id.dh_scanview);
        scannerView.setHandleDecodeResuleListener(this);
        nextButton = (TextView) v.findViewById(R.id.next_btn);
        flashButton = (TextView) v.findViewById(R.id.btn_flash);
        flashButton.setOnClickListener(this);
        albumButton = (TextView) v.findViewById(R.id.album_btn);
        albumButton.setOnClickListener(this);
        // The manual next button is made visible and wired only outside soft-AP mode.
        if (!softAp) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 10 is the request code the album button uses. The picked image's path is decoded,
            // and a found code goes through onDecoded with null frame data and zero size, as a
            // camera scan would.
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    final String fileName = ImagePathResolver.getPath(getActivity(), data.getData());
                    new QrDecodeThread(fileName, new QrDecodeListener() {
                        @Override
                        public void onResult(Result result) {
                            onDecoded(result.getText(), null, 0, 0);
                        }

                        @Override
                        public void onFailure() {
                            showToast(R.string.device_add_scan_error);
                        }
                    }).run();
                }
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.btn_flash == id) {
            toggleFlash();
        } else if (R.id.next_btn == id) {
            // Goes on without scanning, using the params already in the model: the init page opens
            // when isLowBitSet is true for the init status, otherwise the login page.
            if (DeviceLogHelper.isLowBitSet(DeviceLogModel.getInstance().getDeviceLogParams().getDeviceInitStatus())) {
                DeviceLogHelper.navigateToDeviceInit(this);
            } else {
                DeviceLogHelper.navigateToDeviceLogin(this);
            }
        } else if (R.id.back_btn == id) {
            onBackPressed();
        } else if (R.id.album_btn == id) {
            // Opens an image picker; its result comes back in onActivityResult with request code
            // 10.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 10);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCameraOpenFailed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            softAp = args.getBoolean("softAp");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device_log_scan, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (beepPlayer != null) {
            beepPlayer.release();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The decode thread belongs to the scanner view, so it is stopped together with the view.
        scannerView.stopDecodeThread();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The torch is switched off on pause, and flashOn and the flash icon are reset to match.
        scannerView.stopScanning();
        if (flashOn) {
            toggleFlash();
        }
        scannerView.setTorch(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the decoding that onPause stopped.
        scannerView.resumeScanning();
    }

    @Override
    public void onDecoded(String scannedText, byte[] data, int width, int height) {
        // Decode callbacks can arrive after the view is gone, and those results are dropped.
        if (!isViewActive()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            beepPlayer.playBeep(false);
            showMessage(R.string.mobile_common_network_exception);
            scannerView.resumeScanning();
            return;
        }
        // Empty text is ignored with no beep, and scanning resumes.
        if (TextUtils.isEmpty(scannedText)) {
            scannerView.resumeScanning();
            return;
        }
        beepPlayer.playBeep(false);
        // Trimmed so surrounding whitespace does not reach ScanResultParser.
        scannedText = scannedText.trim();
        ScanResult2 scanResult2 = ScanResultParser.parse(scannedText);
        // In soft-AP mode the password and serial are stored without comparing them to anything.
        if (softAp) {
            DeviceLogModel.getInstance().withDevicePassword(scanResult2.getSecurityCode());
            DeviceLogModel.getInstance().withSerialNo(scanResult2.getSerialNumber());
            DeviceLogHelper.navigateToSoftApGuide(DeviceLogScanFragment.this);
        } else {
            // withDevicePassword returns the params object used for both the id check and the
            // login flow.
            DeviceLogParams deviceLogParams = DeviceLogModel.getInstance().withDevicePassword(scanResult2.getSecurityCode());
            // Only the scanned serial is trimmed, and the comparison ignores case: " ab12 "
            // matches a stored "AB12". On a mismatch showMessage resumes scanning and no login
            // starts.
            if (!scanResult2.getSerialNumber().trim().equalsIgnoreCase(deviceLogParams.getDeviceId())) {
                showMessage(R.string.me_tools_device_sn_mismatch_tip);
                return;
            }
            startLoginFlow(deviceLogParams);
        }
    }

    @Override
    protected CommonTitle findTitle(View v) {
        // This screen has no title bar; back_btn handles going back.
        return null;
    }
}
