/*
 * Lets the user choose how a channel's cover image is made: an automatic snapshot, or a custom
 * photo taken with the camera or picked from the album and cropped. onViewCreated runs initView to
 * wire the title bar and the two items, then initData reads the serial, channel and product ids
 * from the arguments and checks the item that matches the cached cover type. The auto item saves
 * at once; the custom item opens a selection pop-up whose callback asks for a permission and
 * starts the take-photo flow, and takeSuccess then saves the cropped file. saveCover shows a
 * progress pop-up and hands a handler to DeviceManagerModel.modifyChannelCover; a good reply
 * updates picUrl and picType and leaves through finishWithResult.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.device.manager.BasicInfoCacheManager;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.views.popwindow.CoverSelectPopWindow;
import com.mm.android.devicemodule.devicemanager.views.popwindow.PopWindowFactory;
import com.mm.android.devicemodule.devicemanager.views.popwindow.ProgressPopWindow;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.takephoto.app.TakePhotoFragment;
import com.mm.android.mobilecommon.takephoto.model.CropOptions;
import com.mm.android.mobilecommon.takephoto.model.TImage;
import com.mm.android.mobilecommon.takephoto.model.TResult;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述: 	修改封面
 */
public class ModifyCoverFragment extends TakePhotoFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener, CoverSelectPopWindow.CoverModeListener {

    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String PRODUCT_ID = "PRODUCT_ID";
    private static final String DEVICE_SN = "DEVICE_SN";
    private static final String CHANNEL_ID = "CHANNEL_ID";
    CommonTitle titleBar;
    CommonItem autoSnapshotItem;
    CommonItem customCoverItem;
    PermissionHelper permissionHelper;
    DeviceManagerModel model;
    PopWindowFactory popWindowFactory;
    CoverSelectPopWindow coverModePopWindow;
    CropOptions cropOptions;
    ProgressPopWindow popWindow;
    private String productId;
    private String deviceSn;
    private String channelId;
    /**
     * Starts as the cached cover URL and is replaced by the URL in the save reply;
     * finishWithResult returns it to the caller only when it is not empty.
     */
    private String picUrl;
    private String picType;

    public static ModifyCoverFragment newInstance(String deviceSn, String channelId, String productId) {
        ModifyCoverFragment fragment = new ModifyCoverFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_SN, deviceSn);
        args.putString(CHANNEL_ID, channelId);
        args.putString(PRODUCT_ID, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_cover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData sets check marks on the items that initView
        // looks up.
        initView(view);
        initData();
    }

    /**
     * Releases the model and drops the reference, and dismisses any progress pop-up left open by a
     * save whose reply never reached the handler body.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) {
            model.release();
            model = null;
        }
        dismissPopWindow();
        popWindow = null;
    }

    private void initData() {
        model = new DeviceManagerModel();
        popWindowFactory = new PopWindowFactory();
        permissionHelper = new PermissionHelper(this);
        // Both the crop box and the output are 16:9: 480 / 16 = 30 and 270 / 9 = 30.
        cropOptions = new CropOptions.Builder().setAspectX(16).setAspectY(9).setOutputX(480).setOutputY(270).create();
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getString(PRODUCT_ID);
            deviceSn = bundle.getString(DEVICE_SN);
            channelId = bundle.getString(CHANNEL_ID);
            // Cover URL and type come from the cached basic info, not from the server; picType is
            // updated after a successful save and returned by finishWithResult.
            picUrl = BasicInfoCacheManager.INSTANCE.getPicUrl(productId, deviceSn, channelId);
            picType = BasicInfoCacheManager.INSTANCE.getPicType(productId, deviceSn, channelId);

            // equalsIgnoreCase is false for null, so a missing cached type, or any value other
            // than auto, checks the custom item.
            if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(picType)) {
                autoSnapshotItem.setRightDrawableCheck(true);
                customCoverItem.setRightDrawableCheck(false);
            } else {
                autoSnapshotItem.setRightDrawableCheck(false);
                customCoverItem.setRightDrawableCheck(true);
            }
        }
    }

    private void initView(View contentView) {
        titleBar = contentView.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_preview);
        titleBar.setOnTitleClickListener(this);
        autoSnapshotItem = contentView.findViewById(R.id.auto_snapshot_item);
        autoSnapshotItem.setTitle(R.string.device_setting_auto_capture);
        autoSnapshotItem.setSubVisible(false);
        autoSnapshotItem.setOnClickListener(this);
        customCoverItem = contentView.findViewById(R.id.custom_cover_item);
        customCoverItem.setTitle(R.string.device_manager_custom);
        customCoverItem.setOnClickListener(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        // Prefers the compressed file when the take-photo library made one, and always saves it as
        // a custom cover.
        saveCover(image.isCompressed() ? image.getCompressPath() : image.getOriginalPath(), DHChannel.CoverMode.custom.name());
    }

    @Override
    public void onCoverTypeSelected(DeviceConstant.CoverType type) {
        final String account = ProviderRouter.getAppProvider().getUserName();
        // Without a user name the selection does nothing and shows no message; the name is passed
        // on to both take-photo calls.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        switch (type) {
            case PHOTOGRAPH:
                // The camera opens only from onGranted, so a refused permission leaves the screen
                // unchanged.
                permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        getTakePhoto().takeCropPhoto(account, cropOptions);
                    }
                });
                break;
            case PHOTOALBUM:
                // The album picker runs only after storage write access is granted.
                permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        getTakePhoto().pickCropPhoto(account, cropOptions);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The handler is an anonymous inner class, which is why the handler-leak lint warning is
     * suppressed.
     */
    @SuppressLint("HandlerLeak")
    private void saveCover(final String coverPath, final String coverType) {
        // Any earlier progress pop-up is dismissed and replaced before the request starts; only
        // the handler dismisses the new one.
        recreatePopWindow();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // If the fragment is detached when the reply arrives, the reply is ignored and the
                // pop-up stays up until onDestroy.
                if (isAdded() && getActivity() != null) {
                    dismissPopWindow();
                    LogUtils.info("modifyCoverAsync-msg.what: " + msg.what);
                    // Only what == 1 with a non-null URL counts as success. picUrl is assigned
                    // before the null check, so a null reply also clears the URL held here.
                    if (msg.what == 1) {
                        picUrl = (String) msg.obj;
                        if (picUrl != null) {
                            picType = coverType;
                            // When isDevicePowerOn is true, the locally cached channel also gets
                            // the new type and URL, and a different toast is shown; otherwise the
                            // plain success toast is shown.
                            if (isDevicePowerOn()) {
                                DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelId);
                                channel.setPicType(coverType);
                                ProviderRouter.getDeviceManagerApi().updateChannelCover(channel.getDeviceId(), channel.getChannelId(), coverType, picUrl);
                                showToast(R.string.device_setting_takes_effect_after_online);
                            } else {
                                Toast.makeText(getActivity(), getText(R.string.device_manager_save_success), Toast.LENGTH_SHORT).show();
                            }
                            finishWithResult();
                        } else {
                            Toast.makeText(getActivity(), getText(R.string.device_manager_save_failed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getText(R.string.device_manager_save_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        // The auto item comes here with an empty path; the cover type tells the model which mode
        // was chosen.
        model.modifyChannelCover(deviceSn, channelId, productId, coverPath, coverType, handler);

    }

    /**
     * True only when the channel and its device are both found and DeviceChecks.isSStintModel
     * accepts the device's power status; false in every other case.
     */
    private boolean isDevicePowerOn() {
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelId);
        if (channel != null) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            if (null != device) {
                return DeviceChecks.isSStintModel(device.getPowerStatus());
            }
        }
        return false;
    }

    /**
     * If the activity is not finishing and the back stack has entries, the fragment is popped and
     * no activity result is set. Otherwise the activity finishes, with RESULT_OK plus picUrl and
     * picType extras only when picUrl is non-empty.
     */
    private void finishWithResult() {
        if (getFragmentManager() == null || getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing() && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {

            if (!TextUtils.isEmpty(picUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("picUrl", picUrl);
                bundle.putString("picType", picType);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }

            getActivity().finish();
        }
    }

    private void dismissPopWindow() {
        // Dismiss keeps the reference; recreatePopWindow overwrites it, and onDestroy clears it.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    private void recreatePopWindow() {
        dismissPopWindow();
        // The progress pop-up drops down from the title bar.
        popWindow = (ProgressPopWindow) popWindowFactory.showProgressDropDown(getActivity(), titleBar);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The auto item saves without asking for confirmation. The custom item only opens the
        // chooser, and saving happens later in takeSuccess.
        if (view == autoSnapshotItem) {
            saveCover("", DHChannel.CoverMode.auto.name());
        } else if (view == customCoverItem) {
            coverModePopWindow = (CoverSelectPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.COVER);
            if (coverModePopWindow != null) {
                coverModePopWindow.setCoverModeListener(this);
            }
        }
        // The click is reported to the tracking helper after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is the back icon set in initView; any other index is ignored.
        if (index == 0) {
            finishWithResult();
        }
    }
}
