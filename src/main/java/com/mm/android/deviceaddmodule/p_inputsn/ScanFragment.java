/*
 * Scans QR codes from the camera or from a picked gallery image and routes each decoded text to
 * one of several flows: scan-to-login, IoT add by product id, device share requests, or
 * serial-number registration through the presenter. Each decode enters through onDecoded, which
 * first lets handleQrCodeLogin claim the code. It then checks for http links, then share payloads,
 * then parses the text with the presenter into a ScanResult2. The presenter calls back through the
 * RegisterView methods to show results or move to the next page. Scanning stays paused after each
 * decode until a path calls resumeScanning or the fragment resumes.
 */
package com.mm.android.deviceaddmodule.p_inputsn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.lc.stl.exception.BusinessException;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.RegisterPresenter;
import com.mm.android.deviceaddmodule.contract.RegisterView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DeviceAddPresenterImpl4;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.iot.IotAddModuleHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.views.AddBoxTipDialog;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.ShareCodeJSONInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.qrscan.ImagePathResolver;
import com.mm.android.mobilecommon.qrscan.QrDecodeListener;
import com.mm.android.mobilecommon.qrscan.QrDecodeThread;
import com.mm.android.mobilecommon.qrscan.ScanResult2;
import com.mm.android.mobilecommon.dialog2.AutoHideTimer;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Camera fragment that acts as the presenter's view and receives scanner decode results; the
 * shared DeviceAddModel singleton carries device data into later add pages.
 */
public class ScanFragment extends BaseDevAddFragment implements RegisterView,
        BaseScannerView.DecodeResultListener,
        View.OnClickListener {

    RegisterPresenter presenter;
    DHScannerView scannerView;
    ImageButton lightButton;
    ImageButton albumButton;
    /**
     * Mirrors the torch state so toggleLight can flip it and pick the matching button icon.
     */
    boolean lightOn = false;
    public long startTime;

    private AutoHideTimer pendingTask;
    TextView tipText;
    ImageView tipImage;
    /**
     * Index into tipStringIds and tipIconIds, which are kept in the same order; initData sets it
     * to 2 in login mode and 0 otherwise.
     */
    private int tipMode = 0;
    private final int[] tipStringIds = {R.string.homepage_scan_qrcode_add_device, R.string.homepage_scan_qrcode_apply_device_sharing, R.string.homepage_scan_qrcode_login_pad};
    private final int[] tipIconIds = {R.drawable.scanicon_devicescan, R.drawable.scanicon_askingsharing, R.drawable.scanicon_padlogin};
    private boolean isScanLogin = false;


    /**
     * Hands the shared DeviceAddInfo to the IoT add flow, so callers must fill product id, serial
     * and sc on the model before calling.
     */
    private void startIotAdd() {
        IotAddModuleHelper.startFromFragment(DeviceAddModel.getInstance().getDeviceAddInfo(), this);
    }

    /**
     * Accepts only 10 to 32 ASCII letters or digits with nothing else, so "ABC1234567" passes
     * while "AB-123" or a 9-character code fails; onDecoded applies it to the parsed serial
     * number.
     */
    private boolean isValidShareCode(String shareCode) {
        Pattern patten = Pattern.compile("^[a-z0-9A-Z]{10,32}$");
        Matcher matcher = patten.matcher(shareCode);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }


    /**
     * Stores the login flag in the arguments, where initData reads it back under the same key.
     */
    public static ScanFragment newInstance(boolean isScanLogin) {
        ScanFragment fragment = new ScanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_scan_login", isScanLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false when the scan is consumed here (login check started, or rejected in login
     * mode), and true to let onDecoded keep going. Non-base app types skip the check and always
     * return true.
     */
    private boolean handleQrCodeLogin(String rawResult) {
        if (!AppConfigProvider.getInstance().isBaseType()) {
            return true;
        }

        try {
            // Text that is not JSON throws JsonSyntaxException and falls to the catch below, where
            // it is only rejected in login-only mode.
            JsonObject jsonObject = (new Gson()).fromJson(rawResult, JsonObject.class);
            Map<String, String> scanResult = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // Only primitive top-level values are flattened with getAsString; nested objects,
                // arrays and nulls (as in share payloads) are left out of the map.
                if (entry.getValue().isJsonPrimitive()) {
                    scanResult.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            // Example: {"type":"qrCodeLogin","code":"x1"} takes this branch, while the same type
            // with an empty code falls to the else.
            if (TextUtils.equals(scanResult.get("type"), "qrCodeLogin") && !TextUtils.isEmpty(scanResult.get("code"))) {
                String code = scanResult.get("code");
                // Loading shown here is hidden in the callback via postHideLoadingEvent once the
                // account check answers.
                showLoading4();
                ProviderRouter.getUserProvider().checkAccountExists(code, new MessageHandler() {

                    @Override
                    public void onMessage(Message msg) {
                        // The check is asynchronous, so a closed page ignores the reply and does
                        // not resume the scanner.
                        if (!isViewActive()) return;
                        postHideLoadingEvent();
                        if (msg.what == 1) {
                            String scanResult = (String) msg.obj;
                            // These four states all mean the login code can no longer be used, so
                            // the user is told and scanning resumes for another try.
                            if (TextUtils.equals(scanResult, "expire") || TextUtils.equals(scanResult, "login") || TextUtils.equals(scanResult, "cancel") || TextUtils.equals(scanResult, "scanned")) {
                                //扫码登录的二维码过期
                                showToast(R.string.homepage_scan_qrcode_expire_toast);
                                scannerView.resumeScanning();
                            } else {
                                //二维码正常
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/MineModule/activity/ScanLoginActivity").
                                        withString(CommonConstants.scanLoginCode, code).
                                        navigation(getActivity(), new com.alibaba.android.arouter.facade.callback.NavigationCallback() {
                                    @Override
                                    public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {

                                    }

                                    @Override
                                    public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {

                                    }
                                });
                            }
                        } else {//二维码异常
                            scannerView.resumeScanning();
                            if (msg.obj instanceof BusinessException) {
                                BusinessException exception = (BusinessException) msg.obj;
                                showToast(ExceptionMessages.getErrorMessage(exception, getActivity()));
                            }
                        }
                    }
                });
                // Scanning stays paused while the check runs; the callback resumes it only on the
                // expired or error paths.
                return false;
            } else {
                // In login-only mode any code that is not a login code is rejected with a hint and
                // scanning resumes; otherwise it falls through to device handling.
                if (isScanLogin) {
                    showToast(R.string.user_scan_qrcode_correct_toast);
                    scannerView.resumeScanning();
                    return false;
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            if (isScanLogin) {
                showToast(R.string.user_scan_qrcode_correct_toast);
                scannerView.resumeScanning();
                return false;
            }
        }
        return true;
    }

    public void goNextStep() {
        DeviceAddNavigator.goToBindPage(this);
    }

    @Override
    public void showRegisterSuccess() {
        // The tip dialog is shown only while the "show_add_box_tip" flag is unset; either way
        // goNextStep runs, after dismissal in the dialog case.
        boolean has = DataStore.getInstance(getActivity()).getBoolean("show_add_box_tip");
        if (!has) {
            AddBoxTipDialog addBoxTipDialog = new AddBoxTipDialog();
            addBoxTipDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    goNextStep();
                }
            });
            addBoxTipDialog.show(getActivity().getSupportFragmentManager(), AddBoxTipDialog.class.getName());
        } else {
            goNextStep();
        }
    }


    public void toggleLight() {
        lightOn = !lightOn;
        scannerView.setTorch(lightOn);
        lightButton.setImageResource(lightOn ? R.drawable.common_light_on : R.drawable.common_light_n);
    }

    /**
     * Builds settings-page arguments from a share payload; any field that cannot be read stays at
     * its default (empty string or false).
     */
    public void goApplyShareCodePage(String shareInfo) {
        LogUtils.log("goApplyShareCodePage - shareInfo: " + shareInfo);
        Bundle bundle = new Bundle();
        String deviceId = "";
        String shareCodeId = "";
        String productId = "";
        boolean isDeviceBluetooth = false;
        try {
            ShareCodeJSONInfo shareCodeInfo = null;
            if (!TextUtils.isEmpty(shareInfo)) {
                shareCodeInfo = com.alibaba.fastjson.JSON.parseObject(shareInfo, ShareCodeJSONInfo.class);
            }
            // Fallback reader, reached only when fastjson yields no object; a parse exception
            // skips it and jumps to the catch.
            if (shareCodeInfo == null) {
                // Strips the first and last characters (the outer braces) and splits on commas, so
                // each piece is one "key":"value" pair.
                String newInfo = shareInfo.substring(1, shareInfo.length() - 1);
                String[] split = newInfo.split(",");

                for (String s : split) {
                    if (s.contains("sharedId")) {
                        // Skips the 8-character key plus the three characters between key and
                        // value and drops the closing quote: for "sharedId":"abc123" the key
                        // starts at 1, so the value is read from index 12 up to the last
                        // character, giving abc123.
                        shareCodeId = s.substring(s.indexOf("sharedId") + 11, s.length() - 1);

                    }
                    if (s.contains("deviceId")) {
                        deviceId = s.substring(s.indexOf("deviceId") + 11, s.length() - 1);

                    }
                }
            } else {
                deviceId = shareCodeInfo.getDeviceId();
                shareCodeId = shareCodeInfo.getSharedId();
                productId = shareCodeInfo.getProductId();
                isDeviceBluetooth = shareCodeInfo.isDeviceBluetooth();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("225650", "goApplyShareCodePage - Exception: " + e.getMessage());
        }

        bundle.putString("device_id", deviceId);
        bundle.putString("DEVICE_SHARE_ID", shareCodeId);
        bundle.putString("product_id", productId);
        bundle.putBoolean("isDeviceBluetooth",isDeviceBluetooth);
        // Opens the share application page even when parsing failed, with whatever defaults
        // remain.
        ProviderRouter.getActivityNavigationApi().openSettings(getActivity(), bundle);
    }

    @Override
    public void showRegisterFailed() {
        DeviceAddNavigator.goImeiInput(this);
    }

    /**
     * Every presenter error toast also resumes the scanner, so a failed request lets the user scan
     * again.
     */
    @Override
    public void showToastResource(int id) {
        showToast(id);
        scannerView.resumeScanning();
    }

    @Override
    protected void initData() {
        // A fresh identifier per scan session lets the scan record below and later records in
        // onDecoded be tied together.
        String codeIdentify = "codeIdentify" + String.valueOf(DeviceAddHelper.generateId());
        DeviceAddHelper.setCodeIdentify(codeIdentify);
        LogUtils.info("225650", "codeIdentify： " + codeIdentify);
        DeviceAddHelper.recordScanInfo(codeIdentify, "", "");
        presenter = new DeviceAddPresenterImpl4(this);
        // Registration is started here and cancelled in onDestroy.
        presenter.onRegisterStart();

        Bundle bundle = getArguments();
        // Reads the flag written by newInstance; a missing bundle means normal device-add mode.
        isScanLogin = bundle != null && bundle.getBoolean("is_scan_login", false);
        if (isScanLogin) {
            tipMode = 2;
            // Uses tipText and tipImage, so initView must already have bound them.
            tipText.setText(tipStringIds[2]);
            tipImage.setImageResource(tipIconIds[2]);
        } else {
            tipMode = 0;
            tipText.setText(tipStringIds[0]);
        }

    }

    @Override
    protected void initView(View contentView) {
        scannerView = contentView.findViewById(R.id.dh_scanview);
        // Start time of this scan session, taken when the views are bound.
        startTime = System.currentTimeMillis();
        // Routes camera decode results into onDecoded.
        scannerView.setHandleDecodeResuleListener(this);
        albumButton = contentView.findViewById(R.id.album_btn);
        tipText = contentView.findViewById(R.id.sacn_tip_text);
        tipImage = contentView.findViewById(R.id.sacn_tip_image);


        albumButton.setOnClickListener(this);
        lightButton = contentView.findViewById(R.id.light_btn);
        lightButton.setOnClickListener(this);
        // Clears any scan parameter left from an earlier session before scanning starts.
        DeviceAddHelper.setScanParam("");
        contentView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showRegisterResult(boolean status, boolean isSuccess, String mode, String sn) {
        DeviceAddNavigator.goRegisterResultPage(this, status, isSuccess, mode, sn, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the picker started in onClick; only a confirmed pick with an
        // image URI is decoded.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String imgPath = ImagePathResolver.getPath(getActivity(), data.getData());
            QrDecodeThread decodeThread = new QrDecodeThread(imgPath, new QrDecodeListener() {
                @Override
                public void onResult(Result result) {
                    // Gallery results reuse the camera path with no barcode bytes and zero scale
                    // and device type.
                    onDecoded(result.getText(), null, 0, 0);
                }

                @Override
                public void onFailure() {
                    showToast(R.string.device_add_scan_error);
                }
            });
            // Calling run() directly decodes on the current thread, so onDecoded or the failure
            // toast runs before this method returns.
            decodeThread.run();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.light_btn == id) {
            toggleLight();
        } else if (R.id.album_btn == id) {
            Intent innerIntent = new Intent();
            innerIntent.setAction("android.intent.action.PICK");
            innerIntent.setType("image/*");
            // The result comes back to onActivityResult with request code 10.
            startActivityForResult(innerIntent, 10);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        {
            if (presenter != null) {
                presenter.onRegisterCancel();
            }
            if (pendingTask != null) {
                pendingTask.cancel();
                pendingTask = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the scanner's decode thread together with the view so no decode callback arrives
        // after the views are gone.
        scannerView.stopDecodeThread();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the camera decode and turns the torch off; onResume restarts scanning.
        scannerView.stopScanning();
        scannerView.setTorch(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.resumeScanning();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.CAMERA);
    }

    @Override
    public void onRegisterRetry() {
        // 1001: the device is bound to another account.
        DeviceAddNavigator.goToErrorTipPage(this, 1001);
    }

    @Override
    public void onCameraOpenFailed() {

    }

    /**
     * Single entry for camera and gallery decodes. The checks run in a fixed order: page alive,
     * empty text, login claim, http link, share payload, then serial parsing.
     */
    @Override
    public void onDecoded(String rawResult, byte[] barcode, int scaleFactor, int deviceType) {
        if (!isViewActive()) return;//页面已经被关闭，不处理回调，并且不再调用resume
        // Empty decodes are ignored and scanning resumes immediately.
        if (TextUtils.isEmpty(rawResult)) {
            scannerView.resumeScanning();
            return;
        }

        if (!handleQrCodeLogin(rawResult)) {
            return;
        }

        if(rawResult.trim().startsWith("http")){
            String[] split = rawResult.split(" ");
            if (split.length == 2 || split.length == 3) {
                DeviceAddModel.getInstance().getDeviceAddInfo().setProductId(split[1]);
                startIotAdd();
            } else if (split.length == 4) {
                DeviceAddModel.getInstance().getDeviceAddInfo().setProductId(split[1]);
                DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceSn(split[2]);
                DeviceAddModel.getInstance().getDeviceAddInfo().setSc(split[3]);
                startIotAdd();
            } else {
                showToastResource(R.string.add_device_invalid_sn_tip1);
            }
            return;
        }

        // Text containing either marker is treated as a share request and skips serial parsing and
        // registration.
        if (rawResult.contains("sharedId") || rawResult.contains("functions")) {
            goApplyShareCodePage(rawResult);
        } else {
            LogUtils.debug("28140", "result : " + rawResult);
            // Clears the shared model and stored QR content so data from an earlier scan cannot
            // leak into this one before it is refilled.
            DeviceAddModel.getInstance().reset();
            DeviceAddHelper.setQrCodeContent(null);
            if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                Bundle bundle = getActivity().getIntent().getExtras();
                String sn = bundle.getString("device_param");
                boolean isDeviceDetail = bundle.getBoolean("is_device_detail_param");
                // When the activity was opened with a gateway serial, that gateway and the detail
                // flag are attached to the freshly reset model.
                if (!TextUtils.isEmpty(sn)) {
                    DeviceAddInfo.GatewayInfo gatewayInfo = new DeviceAddInfo.GatewayInfo();
                    gatewayInfo.setSn(sn);
                    DeviceAddModel.getInstance().getDeviceAddInfo().setGatewayInfo(gatewayInfo);
                    DeviceAddModel.getInstance().getDeviceAddInfo().setDeviceDetail(isDeviceDetail);
                }
            }
            ScanResult2 scanResult = presenter.buildRequest(rawResult, "");
            String sn = scanResult.getSerialNumber().trim();
            String mode = scanResult.getMode().trim();
            String productId = scanResult.getProductId().trim();
            String token = scanResult.getToken().trim();
            // Preview codes need product id, user id and config id all non-empty; otherwise the
            // code falls through to the normal add flow below.
            if (FunctionConfigProvider.getInstance().isIotPreviewEnable()) {
                String userId = scanResult.getUserId().trim();
                String configId = scanResult.getAppConfigId().trim();
                if (rawResult.contains("PREVIEW")) {
                    if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(userId)
                            && !TextUtils.isEmpty(configId)) {
                        presenter.sendRegisterInfo(productId, userId, configId);
                        return;
                    }
                }
            }
            LogUtils.info("225650", "codeIdentify" + DeviceAddHelper.getCodeIdentify());
            DeviceAddHelper.recordScanInfo(DeviceAddHelper.getCodeIdentify(), mode, sn);
            // A non-empty product id takes the IoT add flow; only codes without one go through
            // serial validation and registration.
            if (!TextUtils.isEmpty(productId)) {
                startIotAdd();
            } else {
                DeviceAddHelper.setQrCodeContent(rawResult);// 二维码原始数据
                // An invalid serial goes straight to the failed result page instead of contacting
                // the server; a valid one marks the start and asks the presenter to save the
                // registration.
                if (!isValidShareCode(sn)) {
                    showRegisterResult(false, false, scanResult.getMode(), scanResult.getSerialNumber());
                } else {
                    DeviceAddHelper.markRegisterStart();
                    presenter.saveRegisterInfo(sn, scanResult.getMode(), rawResult);
                }
            }
        }
    }


}
