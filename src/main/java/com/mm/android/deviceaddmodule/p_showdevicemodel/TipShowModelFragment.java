/*
 * Shows the model, serial number, QR image and setup hints from a device scan, lets the user
 * change the model or serial, saves a picture card of these details to the photo album, and then
 * moves on to the next step. initData reads the arguments set by newInstanceWithFlags, takes the
 * shared DeviceAddInfo from DeviceAddModel, and fills in the views that initView bound. Pressing
 * next copies the shown serial into that shared info. Ap-type devices then go straight to
 * setConfigEnabled; other devices fetch the family list first. setConfigEnabled picks either
 * online binding or dispatchPageNavigation, which turns the info's config mode string into one
 * DeviceAddNavigator page and records the chosen add type and config mode on the shared info.
 */
package com.mm.android.deviceaddmodule.p_showdevicemodel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.DeviceAddCallback;
import com.mm.android.deviceaddmodule.contract.ConfigPresenter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DeviceAddPresenterImpl2;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddFamilyInfo;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.views.AddBoxTipDialog;
import com.mm.android.deviceaddmodule.views.DeviceBottomMenuDialog;
import com.mm.android.deviceaddmodule.views.ModfySnDialog;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.qrscan.ScanResult2;
import com.mm.android.mobilecommon.qrscan.ScanResultParser;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.base.common.context.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * @function 信息展示页
 */

public class TipShowModelFragment<T extends DeviceAddCallback> extends BaseDevAddFragment implements View.OnClickListener, ConfigPresenter {

    private TextView tipText;
    private TextView scanAgainText;
    private RelativeLayout deviceInfoLayout;
    private ImageView deviceImage;
    private TextView moduleText;
    private ImageView moduleImage;
    private TextView snText;
    private ImageView snEditImage;
    private ImageView deviceCodeImage;
    private TextView nextText;
    private TextView watchVideoText;
    private ImageView helpImage;

    /**
     * The views from codeSaveImage down to tipSafetyCodeText belong to the export card.
     * refreshSaveView copies the visible values into them so the captured image matches the
     * screen.
     */
    private ImageView codeSaveImage;
    private ImageView deviceSaveImage;

    private TextView moduleSaveText;
    private TextView snSaveText;
    private TextView safetyCodeText;             //安全码




    /**
     * captureViewBitmap renders this layout into the bitmap that is saved to the album.
     */
    private RelativeLayout exportLayout;
    private RelativeLayout saveLayout;                  //保存二维码布局
    private TextView tipSafetyCodeText;

    /**
     * These are the argument keys written by newInstanceWithFlags and read back in initData. Both
     * places must use the same key strings.
     */
    private static String KEY_ONLINE_ACTION= "online_action";
    private static String KEY_IS_SN_VALID= "key_is_sn_valid";
    private static String KEY_SCAN_RESULT_SN= "key_scan_result_sn";
    private static String KEY_SCAN_RESULT_DT = "key_scan_result_dt";
    private static String KEY_ADD_TYPE = "key_add_type"; // 添加类型

    /**
     * When true, setConfigEnabled takes the online binding path instead of dispatchPageNavigation.
     */
    private boolean onlineAction;
    /**
     * When false, initData shows the invalid-serial notice in place of the save-QR option.
     */
    private boolean snValid;
    /**
     * scanSn is only shown when the shared info has no serial. scanDeviceType is only shown when
     * the model alias is empty.
     */
    private String scanSn;
    private String scanDeviceType;
    /**
     * Defaults to true here, but initData resets it to false when arguments exist and lack
     * KEY_ADD_TYPE.
     */
    private boolean addTypeFlag = true;
    private View snInvalidInfo;
    private View saveQrCard;
    private View saveOptionView;
    /**
     * Both dialogs are kept in fields so onClick can tell whether one is already showing and
     * toggle it rather than open a second copy.
     */
    private ModfySnDialog modifySnDialog = null;
    private DeviceBottomMenuDialog bottomMenuDialog = null;

    /**
     * Set in onAttach and used as the start context for the web view activity.
     */
    private Context context;
    private ImageView clearImage;
    PermissionHelper permissionHelper;

    /**
     * This is the shared instance from DeviceAddModel, not a copy. Setters called on it, such as
     * setDeviceSn, are visible to every later page that reads the model.
     */
    protected DeviceAddInfo deviceAddInfo;
    protected DeviceAddCallback presenter;


    /**
     * Same as newInstanceWithFlags, with snValid fixed to true, so the invalid-serial notice is
     * not forced on.
     */
    public static TipShowModelFragment newInstance(boolean onlineAction, String scanDt, String sn, boolean addType){
        return newInstanceWithFlags(onlineAction, true, scanDt, sn, addType);
    }


    /**
     * Values go into the arguments Bundle rather than into fields. initData reads them back from
     * there.
     */
    public static TipShowModelFragment newInstanceWithFlags(boolean onlineAction, boolean snValid, String scanDt,String sn, boolean addType){
        TipShowModelFragment fragment = new TipShowModelFragment<>();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ONLINE_ACTION, onlineAction);
        bundle.putBoolean(KEY_IS_SN_VALID, snValid);
        bundle.putString(KEY_SCAN_RESULT_DT, scanDt);
        bundle.putString(KEY_SCAN_RESULT_SN, sn);
        bundle.putBoolean(KEY_ADD_TYPE, addType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tip_show_model, container, false);
    }


    /**
     * Uses the views bound in initView, so those fields must already be non-null here.
     * presenter.onDeviceAdded receives the shared info before any views are filled.
     */
    @Override
    protected void initData() {
        permissionHelper = new PermissionHelper(this);
        presenter = new DeviceAddPresenterImpl2(this);

        // If there are no arguments, every flag keeps its field default, including addTypeFlag =
        // true.
        if(getArguments() != null){
            onlineAction = getArguments().getBoolean(KEY_ONLINE_ACTION);
            snValid = getArguments().getBoolean(KEY_IS_SN_VALID, true);
            scanSn = getArguments().getString(KEY_SCAN_RESULT_SN, "");
            scanDeviceType = getArguments().getString(KEY_SCAN_RESULT_DT, "");
            addTypeFlag = getArguments().getBoolean(KEY_ADD_TYPE, false);
        }

        deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        presenter.onDeviceAdded(deviceAddInfo);
        // The model view shows the scanned type when the alias is empty, and the info's device
        // model otherwise. The serial view shows the info's serial when present, and the scanned
        // serial as a fallback.
        moduleText.setText(TextUtils.isEmpty(deviceAddInfo.getDeviceModelNameAlias()) ? scanDeviceType : deviceAddInfo.getDeviceModel());
        snText.setText(TextUtils.isEmpty(deviceAddInfo.getDeviceSn()) ? scanSn : deviceAddInfo.getDeviceSn());

        // This runs before the snValid check below. If the serial is invalid, that check makes the
        // notice visible again even when addTypeFlag hid it.
        if(!addTypeFlag){
            snInvalidInfo.setVisibility(View.GONE);
        }

        // The video link is shown only for a non-null, non-empty setup video URL, which is the
        // same URL the click handler later opens.
        if (deviceAddInfo.getWatchSetupVideoUrl() != null && !deviceAddInfo.getWatchSetupVideoUrl().equals("")) {
            watchVideoText.setVisibility(View.VISIBLE);
        } else {
            watchVideoText.setVisibility(View.GONE);
        }

        if(!this.snValid){ // sn无效
            snInvalidInfo.setVisibility(View.VISIBLE);
            setSnInvalidVisible(true);
        }else{
            setSnInvalidVisible(false);
        }
        // The QR image and device image must be loaded before refreshSaveView, because it copies
        // their drawables onto the export card.
        deviceCodeImage.setImageBitmap(presenter.getDeviceIcon(DeviceAddHelper.getScanResult()));
        loadDeviceImage();
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        refreshSaveView();
    }


    /**
     * Binds every view and attaches click handlers. The module, serial edit, save card, help and
     * clear views route to onClick. The invalid-serial notice, video link and next button use
     * their own listeners.
     */
    @Override
    protected void initView(View view) {

        deviceImage = (ImageView) view.findViewById(R.id.tip_device_img);
        deviceInfoLayout = (RelativeLayout) view.findViewById(R.id.device_info_rl);
        moduleText = (TextView) view.findViewById(R.id.tip_module);
        moduleImage = (ImageView) view.findViewById(R.id.tip_module_img);
        moduleImage.setOnClickListener(this);
        snText = (TextView) view.findViewById(R.id.tip_sn);
        snEditImage = (ImageView) view.findViewById(R.id.tip_sn_edit_img);
        snEditImage.setOnClickListener(this);
        deviceCodeImage = (ImageView)view.findViewById(R.id.device_code_img);
        snInvalidInfo = view.findViewById(R.id.rl_sn_invalid_info);
        saveQrCard = view.findViewById(R.id.save_qr_card);
        saveOptionView = view.findViewById(R.id.device_save_option);
        saveQrCard.setOnClickListener(this);

        scanAgainText = (TextView) view.findViewById(R.id.tv_scan_sn_again);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        helpImage = (ImageView) view.findViewById(R.id.tip_help_img);
        clearImage = view.findViewById(R.id.iv_tip_clear_iv);
        helpImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        // The tip text joins two string resources with a comma.
        tipText.setText(getResources().getString(R.string.add_device_invalid_sn_tip1) + "," + getResources().getString(R.string.add_device_invalid_sn_tip2));

        exportLayout = (RelativeLayout) view.findViewById(R.id.device_info_export_ly);
        saveLayout = (RelativeLayout) view.findViewById(R.id.device_info_save_rl);
        moduleSaveText = (TextView)view.findViewById(R.id.tip_module_save_tv);
        snSaveText = (TextView)view.findViewById(R.id.tip_sn_save_tv);
        codeSaveImage = (ImageView)view.findViewById(R.id.device_code_img_save_img);
        safetyCodeText = (TextView)view.findViewById(R.id.safety_code_tv);
        tipSafetyCodeText = (TextView)view.findViewById(R.id.tip_safety_code_tv);
        deviceSaveImage = (ImageView)view.findViewById(R.id.tip_device_img_save);

        snInvalidInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the fragment back
                // stack at once.
                getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        watchVideoText = (TextView) view.findViewById(R.id.tip_watch_video);
        watchVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the setup video in CommonWebViewActivity, passing the title under
                // "WEBTITLE" and the address under "url".
                Intent mIntent = new Intent();
                mIntent.putExtra("WEBTITLE", getResources().getString(R.string.common_add_device_title));
                mIntent.putExtra("url", deviceAddInfo.getWatchSetupVideoUrl());
                mIntent.setClass(context, CommonWebViewActivity.class);
                startActivity(mIntent);
            }
        });

        nextText = (TextView)view.findViewById(R.id.tv_next);
        nextText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Whatever serial is on screen, whether scanned or edited in the dialog, is saved
                // to the shared info before routing.
                deviceAddInfo.setDeviceSn(snText.getText().toString().trim());
                // Ap-type devices skip the family request and go straight to setConfigEnabled. All
                // other types wait for the asynchronous family list.
                if (DeviceAddInfo.DeviceType.ap.name().equals(deviceAddInfo.getType())) {
                    setConfigEnabled(onlineAction);
                } else {
                    //request family
                    requestFamilyList();
                }
                // This runs right after the request starts, not after it finishes, so the recorded
                // edited serial is cleared even while the family list is still loading.
                DeviceAddHelper.setModifiedSn("");
            }
        });
        DeviceAddHelper.onTipPageInit();
    }


    /**
     * @function 加载设备图片
     */
    private void loadDeviceImage() {
        // The first key found in this fixed order supplies the URL. For example, a map holding
        // both SoftAPModeResultPromptImage and BluetoothModeResultPromptImage uses the SoftAP
        // image. Nothing is loaded when the introduction info or its image map is null.
        DeviceIntroductionInfo info = deviceAddInfo.getDevIntroductionInfo();
        if (info != null && info.getImageInfos() != null) {
            HashMap<String, String> imageInfos = info.getImageInfos();
            String imageUrl = "";
            if (imageInfos.containsKey("WifiModeFinishDeviceImage")) {
                imageUrl = imageInfos.get("WifiModeFinishDeviceImage");
            } else if (imageInfos.containsKey("SoftAPModeResultPromptImage")) {
                imageUrl = imageInfos.get("SoftAPModeResultPromptImage");
            } else if (imageInfos.containsKey("LocationModeFinishDeviceImage")) {
                imageUrl = imageInfos.get("LocationModeFinishDeviceImage");
            } else if (imageInfos.containsKey("AccessoryModeFinishDeviceImage")) {
                imageUrl = imageInfos.get("AccessoryModeFinishDeviceImage");
            } else if (imageInfos.containsKey("BluetoothModeResultPromptImage")) {
                imageUrl = imageInfos.get("BluetoothModeResultPromptImage");
            }
            ImageLoader.getInstance().displayImage(imageUrl, deviceImage, DeviceImageOptions.getDisplayOptions());
        }
    }

    /**
     * 请求家庭列表
     */
    private void requestFamilyList() {
        // The loading indicator is hidden first in every reply, whether it succeeds or fails.
        showLoading4();
        MessageHandler messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                postHideLoadingEvent();
                // A what of 1 means success, with the list in obj. Otherwise arg1 holds an error
                // code, which ErrorMessages turns into a toast message.
                if (msg.what == 1) {
                    List<FamilityInfo> familyList = (List<FamilityInfo>) msg.obj;
                    // With two or more families the user has to pick one. With exactly one, its id
                    // goes into the static DeviceAddFamilyInfo.familyId. With none, the id is left
                    // unchanged. In both of the last two cases the presenter is then given the
                    // trimmed serial and model name.
                    if( familyList.size()> 1) {
                        DeviceAddNavigator.goFamilySelect(familyList, TipShowModelFragment.this);
                    } else {
                        if( familyList.size() > 0) {
                            DeviceAddFamilyInfo.familyId = familyList.get(0).getFamilyId();
                        }
                        presenter.onDeviceAddError(snText.getText().toString().trim(), deviceAddInfo.getModelName());
                    }
                } else {
                    showToast(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        };
        DeviceAddModel.getInstance().getFamilyList(messageHandler);
    }


    @Override
    public void setConfigEnabled( boolean onlineAction) {

        // startTime is taken just before navigation, so the tracked duration is only the time the
        // synchronous navigation calls take.
        long startTime = System.currentTimeMillis();

        if (onlineAction) {
            goOnlineAdd();
        } else
        {
            dispatchPageNavigation();
        }


        // The bind event is sent only when deviceAddInfo is set. It reads the current config mode
        // again from the model after navigation has updated it.
        if (deviceAddInfo!=null) {
            DeviceAddHelper.trackBindEvent(true, "",
                    "deviceBind", "", "deviceBind",
                    String.valueOf(System.currentTimeMillis() - startTime), deviceAddInfo.getDeviceSn(), deviceAddInfo.getDeviceModel(),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 14);
        }

    }


    /**
     * @function 页面导航分发
     */
    public void dispatchPageNavigation() {
        // Reads the shared info from the model again instead of using the field. Each branch sets
        // CurDeviceAddType and CurConfigMode before or after navigating, so later pages can see
        // the chosen mode.
        DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();

        LogUtils.log("dispatchPageNavigation - getType: " + info.getType() + " getConfigMode: " + info.getConfigMode());
        if (DeviceAddInfo.DeviceType.ap.name().equals(info.getType())) {
            info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.AP);
            // A gateway counts as present only when its info is non-null and has a non-empty
            // serial.
            navigateToApMode((info.getGatewayInfo() != null && !TextUtils.isEmpty(info.getGatewayInfo().getSn())));
        } else {
            // The visible model text is written into the info only when both the model name and nc
            // are empty.
            if ( TextUtils.isEmpty(info.getModelName()) && TextUtils.isEmpty(info.getNc())) { // 型号为空时使用页面显示的型号
                info.setDeviceModel(moduleText.getText().toString().trim());
            }
            // Branches test with contains in this order, so the first match wins. For example, a
            // mode string "SoftAP,LAN" takes the SoftAP branch and never reaches LAN. An empty
            // mode falls back to LAN without showing the AP option.
            if (TextUtils.isEmpty(info.getConfigMode())) {
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.LAN);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.LAN.name());
                navigateToConfigStep(false);
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SoftAP.name())) {
                // SoftAP goes straight to a result page only when DeviceAddManager already holds
                // network info for this serial. Otherwise it goes to the SoftAP step page.
                // CurConfigMode is set to SoftAP after either path.
                DEVICE_NET_INFO_EX deviceNetInfoEx = DeviceAddManager.getInstance().getDeviceNetInfo(info.getDeviceSn());
                if (deviceNetInfoEx != null) {
                    // The device info tip has priority. The SoftAP network info page is shown only
                    // when no tip is required and isSoftApInfoValid accepts the info. In every
                    // other case the tip is shown.
                    if(DeviceAddHelper.isShowDeviceInfoTip(info))
                    {
                        onConfigShow();
                    }
                    else if (DeviceAddHelper.isSoftApInfoValid(deviceNetInfoEx)) {
                        showSoftApNetInfo(deviceNetInfoEx);
                    } else {
                        onConfigShow();
                    }
                } else {
                    // 跳转到SoftAP步骤页
                    info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.SOFTAP);
                    navigateToSoftApMode();
                }
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.SoftAP.name());
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.NBIOT.name())) {
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.NBIOT);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.NBIOT.name());
                // Without an IMEI the user must type one in before the NB-IoT page.
                if (TextUtils.isEmpty(info.getImeiCode())) {
                    navigateToImeiInput();
                } else {
                    navigateToNbiot();
                }
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SoundWave.name()) || info.getConfigMode().contains(DeviceAddInfo.ConfigMode.SmartConfig.name()) || info.getConfigMode().toLowerCase().contains(DeviceAddInfo.ConfigMode.SmartConfig.name().toLowerCase())) {  // 声波
                //wifi
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.WLAN);
                DeviceAddModel.getInstance().getDeviceAddInfo().setCurConfigMode(DeviceAddInfo.ConfigMode.WIFI.name());
                navigateToConfigStep(true);
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.LAN.name())) {
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.LAN);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.LAN.name());
                navigateToConfigStep(false);
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.Location.name())) { // 本地配网
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.LOCAL);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.Location.name());
                navigateToLocalMode();
            } else if (info.getConfigMode().contains(DeviceAddInfo.ConfigMode.Bluetooth.name())) { // 蓝牙配网
                LogUtils.log("dispatchPageNavigation - ConfigMode.Bluetooth");
                // Bluetooth leaves this fragment's navigator flow and opens the Bluetooth config
                // from the activity. The whole info, the model name and the static familyId go in
                // the bundle. This branch does not set CurDeviceAddType.
                Bundle args = new Bundle();
                args.putSerializable("BUNDLE_DEVICE_ADD_INFO", info);
                args.putString("DEVICE_MODEL",info.getModelName());
                args.putString("familyId",DeviceAddFamilyInfo.familyId);
                DeviceAddNavigator.goBluetoothConfig(getActivity(), args);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.Bluetooth.name());
            } else {  //默认wifi
                //wifi
                info.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.WLAN);
                info.setCurConfigMode(DeviceAddInfo.ConfigMode.WIFI.name());
                navigateToConfigStep(true);
            }
        }
    }

    /**
     * @function 局域网配网页
     */
    public void navigateToConfigStep(boolean isShowAP) {
        DeviceAddNavigator.goConfigStep(this, isShowAP);
    }


    /**
     * @function AP配网页
     */
    public void navigateToApMode(boolean isHasApHub) {
        DeviceAddNavigator.goApConfig(this, isHasApHub);
    }


    /**
     * @function 通过SoftAP方式配置
     */
    public void navigateToSoftApMode() {
        DeviceAddNavigator.goSoftApConfig(this);
    }


    /**
     * @function 跳转到IMEI码输入界面
     */
    public void navigateToImeiInput() {
        DeviceAddNavigator.goImeiInput(this);
    }

    /**
     * @function NB-IoT配网页
     */
    public void navigateToNbiot() {
        DeviceAddNavigator.goNbiotConfig(this);
    }


    /**
     * @function 本地配网页
     */
    public void navigateToLocalMode() {
        DeviceAddNavigator.goLocalConfig(this);
    }


    /**
     * Both onConfigHide paths end here, so the device info tip page is the one common next step.
     */
    @Override
    public void onConfigShow() {
        DeviceAddNavigator.goDeviceInfoTip(this);
    }

    @Override
    public void onConfigHide() {
        // The add-box tip dialog appears only while the DataStore flag "show_add_box_tip" is
        // false. Closing the dialog continues to onConfigShow.
        if (!DataStore.getInstance(getActivity()).getBoolean("show_add_box_tip")) {
            AddBoxTipDialog dialog = new AddBoxTipDialog();
            dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onConfigShow();
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), AddBoxTipDialog.class.getName());
        } else {
            onConfigShow();
        }
    }

    @Override
    public void onConfigSave() {
        DeviceAddNavigator.goToBindPage(this);
    }


    @Override
    public void onConfigReset() {
        DeviceAddNavigator.goResetGuide(this);
    }

    /**
     * @function SoftAP设备信息页
     */
    public void showSoftApNetInfo(DEVICE_NET_INFO_EX result) {
        DeviceAddNavigator.goSoftApNetInfo(this, result);
    }

    /**
     * 通过online方式添加
     */
    public void goOnlineAdd() {
        deviceAddInfo.setCurDeviceAddType(DeviceAddInfo.DeviceAddType.ONLINE);
        deviceAddInfo.setCurConfigMode("");//在线添加
        if(DeviceAddHelper.isShowDeviceInfoTip(deviceAddInfo))
        {
            DeviceAddNavigator.goDeviceInfoTip(this);
        }
        else {
            DeviceAddNavigator.goToBindPage(this);
        }

    }

    @Override
    public void onConfigCancel() {
        // Returns to the scan page, passing 1001 as given.
        DeviceAddNavigator.goScanPage(this, 1001);
    }


    /**
     * @function 保存图片到相册
     */
    public void saveBitmapToAlbum(Activity activity, Bitmap bitmap, String name) {
        String albumPath = null;
        String picPath;
        File saveFile = null;
        // On Android 11 (API 30, the R code) and later, the file goes into the app's own external
        // "Camera" files directory. A background thread then hands the path to
        // FileMediaUtils.saveImageToGallery so the gallery can show it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            albumPath = AppContextHolder.getContext().getExternalFilesDir("Camera").getAbsolutePath();
            picPath = null;
            FileOutputStream fileOutputStream = null;
            try {
                picPath = new File(albumPath, name + ".jpg").toString();//获取图片总路径
                fileOutputStream = new FileOutputStream(picPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                showToastResource(R.string.save_album_success);

            } catch (Exception e) {
                e.printStackTrace();
                showToastResource(R.string.save_album_failed);
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //扫描相册，使图片展示出来
            String finalPicPath = picPath;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileMediaUtils.saveImageToGallery(getContext(), finalPicPath);
                }
            }).start();

        } else {
            // Below Android 11, the file is written directly into DCIM/Camera on shared storage.
            // The bitmap is then inserted into MediaStore and a media-scan broadcast is sent for
            // the file.
            albumPath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                    + Environment.DIRECTORY_DCIM +File.separator + "Camera" + File.separator
                    ;
            picPath = null;
            FileOutputStream fileOutputStream = null;
            try {
                saveFile = new File(albumPath,  name + ".jpg");
                picPath = saveFile.toString();//获取图片总路径
                fileOutputStream = new FileOutputStream(picPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                showToastResource(R.string.save_album_success);

            } catch (Exception e) {
                e.printStackTrace();
                showToastResource(R.string.save_album_failed);
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //扫描相册，使图片展示出来
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, picPath, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
            intent.setData(Uri.fromFile(saveFile));
            activity.sendBroadcast(intent);
        }

    }



    /**
     * @function 截取View为图片
     */
    public Bitmap captureViewBitmap(View view) {
        // The view's drawing cache has to be enabled for getDrawingCache to return its rendered
        // pixels. Bitmap.createBitmap makes the returned bitmap from that cache, and the cache is
        // turned off again afterwards.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * @function 显示弹框
     */
    public void showMenuDialog(int id, String Msg, DeviceBottomMenuDialog menuDialog, int gravity, FragmentActivity mActivity) {
        // -1 for id or gravity, or an empty Msg, leaves that key out of the arguments so the
        // dialog uses its own default.
        Bundle args = new Bundle();
        if (id != -1) {
            args.putInt("TITLE", id);
        }
        if (!TextUtils.isEmpty(Msg)) {
            args.putString("MESSAGE", Msg);
        }
        if (gravity != -1) {
            args.putInt("MESSAGE_GRAVITY",gravity);
        }
        menuDialog.setArguments(args);
        menuDialog.setCanceledOnTouchOutside2(true);
        menuDialog.show(mActivity.getSupportFragmentManager(), menuDialog.getClass().getSimpleName());
    }

    /**
     * 设置（无效SN 保存二维码）布局展示
     * 无效SN信息展示
     */
    public void setSnInvalidVisible(boolean isVisible){
        // The invalid-serial notice and the save-QR option replace each other, so exactly one of
        // the two is visible after any call.
        if(isVisible){
            this.snInvalidInfo.setVisibility(View.VISIBLE);
            this.saveOptionView.setVisibility(View.GONE);
        }else{
            this.snInvalidInfo.setVisibility(View.GONE);
            this.saveOptionView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * @function sn码输入框弹出隐藏
     */
    public void toggleModifySnDialog(boolean isShow) {
        if (isShow) {
            // Each show builds a new dialog with fresh callbacks. Confirming puts the new serial
            // on screen and records it with DeviceAddHelper.setModifiedSn. The next button later
            // copies the on-screen serial into the shared info and clears the recorded value.
            modifySnDialog = new ModfySnDialog(new ModfySnDialog.SnInputCallback() {
                @Override
                public void cancel() {
                    modifySnDialog.dismissAllowingStateLoss();
                }

                @Override
                public void onConfirm(int state, String sn) {
                    snText.setText(sn);
                    modifySnDialog.dismissAllowingStateLoss();
                    DeviceAddHelper.setModifiedSn(sn);
                }
            }, R.string.device_add_info, R.string.device_modify_sn_content);
            modifySnDialog.show(getChildFragmentManager(),"UploadDeviceLogDialog");
        } else {
            // The hide path uses the dialog stored by the last show.
            modifySnDialog.dismissAllowingStateLoss();
        }
    }


    /**
     * @function 弹框显示隐藏
     */
    public void toggleHelpMenuDialog(boolean isShow) {
        if (isShow) {
            // A new bottom dialog is built on each show, and its single menu action just closes
            // it.
            bottomMenuDialog = new DeviceBottomMenuDialog();
            bottomMenuDialog.setOnClickListener(new DeviceBottomMenuDialog.BottomMenuClickListener() {

                @Override
                public void onClick() {
                    bottomMenuDialog.dismissAllowingStateLoss();
                }
            });
            showMenuDialog(R.string.device_add_save_qr_question_tip_title, getResources().getString(R.string.device_add_save_qr_question_tip_content),
                    bottomMenuDialog, -1, getActivity());
        } else {
            bottomMenuDialog.dismiss();
        }
    }

    /**
     * @function 刷新展示信息
     */
    public void refreshSaveView(){
        // The scan result is parsed only when one exists. Without it, the safety code views keep
        // their current state.
        ScanResult2 scanResult2 = null;
        if(DeviceAddHelper.getScanResult() != null){
            scanResult2 = ScanResultParser.parse(DeviceAddHelper.getScanResult());
        }
        if(scanResult2 != null){
            // 安全码有无判断
            if (TextUtils.isEmpty(scanResult2.getSecurityCode())){
                tipSafetyCodeText.setVisibility(View.GONE);
            }else {
                tipSafetyCodeText.setVisibility(View.VISIBLE);
            }
            safetyCodeText.setText(scanResult2.getSecurityCode());
        }

        // The export card repeats the on-screen values. For example, serial "ABC123" appears as
        // "S/N ABC123". The drawables are shared with the visible images, not copied.
        moduleSaveText.setText(moduleText.getText().toString().trim());
        snSaveText.setText("S/N"+" "+ snText.getText().toString().trim());
        codeSaveImage.setImageDrawable(deviceCodeImage.getDrawable());
        deviceSaveImage.setImageDrawable(deviceImage.getDrawable());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tip_module_img) {
            DeviceAddNavigator.goModelSelect(this, true);
        } else if (view.getId() == R.id.tip_sn_edit_img) {
            // Opens a new dialog when none exists, or when the existing one has no dialog window,
            // is not showing, or is being removed. Otherwise the open dialog is closed.
            toggleModifySnDialog(modifySnDialog == null || modifySnDialog != null && (modifySnDialog.getDialog() == null||!modifySnDialog.getDialog().isShowing() || modifySnDialog.isRemoving()));
        } else if (view.getId() == R.id.save_qr_card) {
            // Both read and write storage permission are required. If either is missing, both are
            // requested and the save runs only in onGranted. If permissionHelper is null, the save
            // runs at once.
            if (permissionHelper != null && (!permissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !permissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        refreshSaveView();
                        // refreshSaveView has to run before the capture so the image shows the
                        // current model, serial and safety code. The file is named after the
                        // device serial.
                        saveBitmapToAlbum(getActivity(), captureViewBitmap(exportLayout), deviceAddInfo.getDeviceSn());
                    }
                });
            } else {
                refreshSaveView();
                saveBitmapToAlbum(getActivity(), captureViewBitmap(exportLayout), deviceAddInfo.getDeviceSn());
            }
        } else if (view.getId() == R.id.tip_help_img) {
            // Uses the same show-or-close test as the serial dialog, applied to the help menu.
            toggleHelpMenuDialog(bottomMenuDialog == null || bottomMenuDialog != null && (bottomMenuDialog.getDialog() == null||!bottomMenuDialog.getDialog().isShowing() || bottomMenuDialog.isRemoving()));
        } else if (view.getId() == R.id.iv_tip_clear_iv) {
            setSnInvalidVisible(false);
        }
        //插桩埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
