/*
 * Shows one personal device-share message and lets the user accept or reject it. The serialized
 * message info is read from the fragment arguments in onCreate, then bound into title, time,
 * content, device name, model and image views, and the share status sets the button labels.
 * Accepting goes either to the presenter with the message's function list or, when that list is
 * empty, to a share-permissions module opened through an action URL; rejecting goes to the
 * presenter with a false flag. A StringHolder event re-sends the accept request using the event
 * text as the function list. applyFilter shows a notice dialog whose right button opens a device
 * or channel page, picking the lookup by whether a product id is present.
 */
package com.mm.android.messagemodule.ui.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.message.bean.DeviceShareCodeInfo;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.ui.mvp.contract.FilterView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageQueryView;
import com.mm.android.messagemodule.ui.mvp.presenter.ShareDeviceCodePresenter;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.rn.StartRNDeviceShareModule;
import com.mm.android.mobilecommon.entity.rn.StartRNDeviceShareParam;
import com.mm.android.mobilecommon.eventbus.event.StringHolder;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is bound to MessageQueryView so the presenter created in initListeners can be cast to it and
 * used through queryMessages by the click and event handlers.
 */
public class PersonalShareDeviceMsgContentFragment<T extends MessageQueryView>
        extends BaseMvpFragment<T>
        implements View.OnClickListener, FilterView {

    /**
     * Argument key under which callers store a Serializable UniUserPushMessageInfo; readArguments
     * reads it with the same key.
     */
    public static String USER_SHARE_PUSH_MESSAGE_INFO_KEY = "userSharePushMessageInfo";

    /**
     * Stays null when the fragment has no arguments or no value under the key; the binding and
     * click code check for null before reading it.
     */
    protected UniUserPushMessageInfo pushMessageInfo;

    private TextView messageTitle;
    private TextView messageTime;
    private TextView messageContent;

    private ImageView shareDeviceTypeImg;
    private TextView shareDeviceName;
    private TextView shareDeviceModelType;

    private TextView shareOkBtn;
    private TextView shareCancelBtn;

    /**
     * Holds the most recently built notice dialog; each applyFilter call replaces it with a new
     * one.
     */
    private LCAlertDialog shareDialog;

    /**
     * Chooses the dialog by product id: a null or empty productId uses the local device lookup in
     * showDeviceShareDialog, while any other value, for example "p1", uses the cached basic
     * channel lookup keyed by product, device and channel.
     */
    @Override
    public void applyFilter(String message, String deviceId, String channelId, String productId, int type) {
        if(TextUtils.isEmpty(productId)){
            showDeviceShareDialog(message, deviceId, channelId, type);
        }else{
            showBasicChannelDialog(message, deviceId, channelId, productId, type);
        }
    }

    @Override
    public void initListeners() {
        presenter = (T) new ShareDeviceCodePresenter<>(this);
    }

    /**
     * Returns false and shows nothing when the device manager has no device for deviceId;
     * otherwise shows a non-cancelable dialog and returns true, so only the two buttons can close
     * it.
     */
    protected boolean showDeviceShareDialog(String message, final String deviceId, String channelId, final int type) {
        final DHDevice localDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (localDevice == null) {
            return false;
        }
        this.shareDialog = new LCAlertDialog.Builder(getContext())
                .setTitle(R.string.common_notice).setCancelable(false)
                .setMessage(message)
                .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checkState) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.common_learn_more_button, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checkState) {
                        dialog.dismiss();
                        // The type argument chooses between two routes: any value other than 0xc03
                        // builds a "Plus" URL from a chosen channel, and 0xc03 builds a "Basic"
                        // URL from the first channel.
                        boolean localDevType = type == 0xc03;
                        if (!localDevType){
                            DHChannel basicChannel = null;
                            // On a multi-channel device every channel is scanned with no early
                            // exit, so the last one whose protect grade equals "Basic" is kept;
                            // channels with null VAS rights are skipped, and with no match
                            // basicChannel stays null.
                            if (DeviceChecks.isMultiChannelDevice(localDevice)){
                                for (DHChannel channel : localDevice.getChannels()){
                                    if (channel.getVasRights()!= null && "Basic".equals(channel.getVasRights().getCurrentImouProtectGrade())){
                                        basicChannel = channel;
                                    }
                                }
                            }else{
                                // A single-channel device uses its first channel when the list is
                                // non-null and non-empty; otherwise basicChannel stays null.
                                if (localDevice.getChannels() != null && localDevice.getChannels().size() >= 1){
                                    basicChannel = localDevice.getChannels().get(0);
                                }
                            }
                            // With no channel found, "0" is passed as the channel id both here and
                            // in the CHANNEL_INDEX extra below.
                            String url = ProviderRouter.getWebViewUrlProvider().hashParams(deviceId,basicChannel!=null?basicChannel.getChannelId():"0","Plus");
                            // URLs with this custom scheme prefix are handed to ActionHelper; any
                            // other URL opens the web view route with device and channel extras
                            // and is started for a result with request code 212.
                            if(url.startsWith("imou://")) {
                                ActionHelper.doAction(getActivity(), url);
                            } else {
                                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                                        .withString("url", url)
                                        .withString("DEVICE_SNCODE", deviceId)
                                        .withString("CHANNEL_INDEX", basicChannel!=null?basicChannel.getChannelId():"0")
                                        .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                                        .withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                                        .navigation(getActivity(), 212);
                            }
                        }else {
                            // Uses the first channel when one exists; note the URL gets an empty
                            // channel id when none exists, while the CHANNEL_INDEX extra still
                            // falls back to "0".
                            DHChannel channel = null;
                            if (localDevice.getChannels() != null && localDevice.getChannels().size() >= 1) {
                                channel = localDevice.getChannels().get(0);
                            }
                            String url = ProviderRouter.getWebViewUrlProvider().signRequest(deviceId,
                                    channel == null?"":channel.getChannelId(), "Basic");
                            if(url.startsWith("imou://")) {
                                // The loading indicator is shown before the action runs, and both
                                // onFail and onSuccess dismiss it, so it closes on either outcome.
                                showLoading4();
                                ActionHelper.doAction(getActivity(), url, new Callback<Object>() {
                                    @Override
                                    public void onFail(String errorCode, String errorMessage) {
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        dismissProgressDialog();
                                    }
                                });
                            } else {
                                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                                        .withString("url", url)
                                        .withString("DEVICE_SNCODE", deviceId)
                                        .withString("CHANNEL_INDEX", channel != null ? channel.getChannelId() : "0")
                                        .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                                        .withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                                        .navigation(getActivity(), 212);
                            }
                        }
                    }
                }).build();
        // The dialog is shown with a null tag, so nothing here looks up or reuses an earlier
        // dialog by tag.
        shareDialog.show(getFragmentManager(),null);

        return true;
    }

    protected boolean showBasicChannelDialog(String message, final String deviceId, String channelId, final String productId, final int type) {
        // The cache lookup may return null; the URL then uses "0" on the first branch and an empty
        // channel id on the second, while CHANNEL_INDEX falls back to "0" on both. Unlike
        // showDeviceShareDialog this method always shows the dialog and returns true.
        final BasicChannelInfo basicChannel= BasicInfoCacheManager.INSTANCE.getBasicChannel(productId,deviceId,channelId);

        this.shareDialog = new LCAlertDialog.Builder(getContext())
                .setTitle(R.string.common_notice).setCancelable(false).setMessage(message)
                .setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checkState) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.common_learn_more_button, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checkState) {
                        dialog.dismiss();
                        boolean localDevType = type == 0xc03;
                        if (!localDevType){
                            // Same scheme-or-web-view split as in showDeviceShareDialog, but the
                            // URL is built with the product id and this branch also passes a
                            // product_id extra to the web view.
                            String url = ProviderRouter.getWebViewUrlProvider().composeQueryString(deviceId , basicChannel != null?basicChannel.getChannelId():"0", productId,"Plus");
                            if(url.startsWith("imou://")) {
                                ActionHelper.doAction(getActivity(), url);
                            } else {
                                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                                        .withString("url", url)
                                        .withString("DEVICE_SNCODE", deviceId)
                                        .withString("product_id", productId)
                                        .withString("CHANNEL_INDEX", basicChannel != null?basicChannel.getChannelId():"0")
                                        .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                                        .withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                                        .navigation(getActivity(), 212);
                            }
                        }else{
                            // The 0xc03 branch builds a "Basic" URL with formatCommandArgs; its
                            // web view navigation below passes no product_id extra.
                            String url = ProviderRouter.getWebViewUrlProvider().formatCommandArgs(deviceId,
                                    basicChannel==null?"":basicChannel.getChannelId(), productId,"Basic");
                            if(url.startsWith("imou://")) {
                                showLoading4();
                                ActionHelper.doAction(getActivity(), url, new Callback<Object>() {
                                    @Override
                                    public void onFail(String errorCode, String errorMessage) {
                                        dismissProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        dismissProgressDialog();
                                    }
                                });
                            } else {
                                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                                        .withString("url", url)
                                        .withString("DEVICE_SNCODE", deviceId)
                                        .withString("CHANNEL_INDEX", basicChannel != null?basicChannel.getChannelId():"0")
                                        .withBoolean("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden())
                                        .withString("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                                        .navigation(getActivity(), 212);
                            }
                        }

                    }
                }).build();
        // Shown with a null tag; the left button only dismisses, and the right button dismisses
        // before navigating.
        shareDialog.show(getFragmentManager(),null);
        return true;
    }

    /**
     * Looks up every view, routes both share buttons to this fragment's onClick, and only then
     * calls bindMessageInfo, which writes into those views and so needs them assigned first.
     */
    protected void findViews(View parent) {
        messageTitle = parent.findViewById(R.id.message_title);
        messageContent = parent.findViewById(R.id.message_content);
        messageTime = parent.findViewById(R.id.message_time);

        shareDeviceTypeImg = parent.findViewById(R.id.msg_share_device_info_type_img);
        shareDeviceName = parent.findViewById(R.id.msg_share_device_info_name);
        shareDeviceModelType = parent.findViewById(R.id.msg_share_device_info_model_type);

        shareOkBtn = parent.findViewById(R.id.msg_share_ok_btn);
        shareCancelBtn = parent.findViewById(R.id.msg_share_cancel_btn);

        shareOkBtn.setOnClickListener(this);
        shareCancelBtn.setOnClickListener(this);

        bindMessageInfo();
    }

    /**
     * Exists as an override point; by default it only performs the view lookup and binding.
     */
    protected void setupViews(View parent) {
        findViews(parent);
    }

    /**
     * A missing argument bundle returns early, leaving pushMessageInfo null; a bundle without the
     * key also yields null from getSerializable.
     */
    protected void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        this.pushMessageInfo = (UniUserPushMessageInfo) args.getSerializable(USER_SHARE_PUSH_MESSAGE_INFO_KEY);
    }

    protected void checkMessageInfo() {
        if (this.pushMessageInfo == null) {
            return;
        }
    }

    /**
     * With null message info nothing is written and the views keep their layout values; with null
     * share info only title, content and time are set, and the device fields and button state are
     * left as they are.
     */
    public void bindMessageInfo() {
        if (this.pushMessageInfo != null) {
            messageTitle.setText(getString(R.string.message_module_personal));
            messageContent.setText(this.pushMessageInfo.getContent());
            messageTime.setText(this.pushMessageInfo.getTimeStr());

            if (this.pushMessageInfo.getDeviceShareInfo() != null){
                shareDeviceName.setText(this.pushMessageInfo.getDeviceShareInfo().getDeviceName());
                // The model line is the localized model label, a colon and the model name joined
                // with no space.
                shareDeviceModelType.setText(getResources().getString(R.string.me_tools_device_model)
                        +":"+this.pushMessageInfo.getDeviceShareInfo().getDeviceModelName());

                // An image is loaded only when the share info's image list is non-null and holds
                // at least one entry.
                if (this.pushMessageInfo.getDeviceShareInfo().images != null
                        && this.pushMessageInfo.getDeviceShareInfo().images.size()>=1) {
                    if(this.pushMessageInfo.isDeviceBluetooth()) {
                        // Bluetooth devices prefer the dedicated prompt image, else fall back to the first one
                        boolean find = false;
                        // The loop stops at the first image whose name matches exactly, so later
                        // images with the same name are ignored.
                        Iterator<DeviceShareCodeInfo.ImagesBean> iterator = this.pushMessageInfo.getDeviceShareInfo().images.iterator();

                        while (iterator.hasNext()) {
                            DeviceShareCodeInfo.ImagesBean localBean = iterator.next();
                            if (TextUtils.equals(localBean.imageName, "BluetoothModeResultPromptImage")) {
                                find = true;
                                ImageLoader.getInstance().displayImage(localBean.imageURI, shareDeviceTypeImg);
                                break;
                            }
                        }
                        if (!find) {
                            ImageLoader.getInstance().displayImage(this.pushMessageInfo.getDeviceShareInfo().images.get(0).imageURI, shareDeviceTypeImg);
                        }
                    }else{
                        ImageLoader.getInstance().displayImage(this.pushMessageInfo.getDeviceShareInfo().images.get(0).imageURI, shareDeviceTypeImg);
                    }
                }

                // The share status is reused as the button-state position, so its value decides
                // the labels and enabled state through setSelectedTab.
                setSelectedTab(this.pushMessageInfo.getDeviceShareInfo().getStatus());
            }
        }
    }

    /**
     * Position 0 shows the agree label with the cancel button visible and enabled; positions 1, 2
     * and 3 show agreed, rejected or invalid labels, hide cancel and disable the ok button. Any
     * other value changes nothing, so the previous state stays.
     */
    @Override
    public void setSelectedTab(int position) {
        if(position == 0){
            shareOkBtn.setText(getResources().getString(R.string.device_share_agree));
            shareCancelBtn.setVisibility(View.VISIBLE);

            shareOkBtn.setEnabled(true);
        }else if(position == 1) {
            shareOkBtn.setText(getResources().getString(R.string.device_share_state_agreed));
            shareCancelBtn.setVisibility(View.GONE);

            shareOkBtn.setEnabled(false);
        }else if(position == 2){
            shareOkBtn.setText(getResources().getString(R.string.device_share_state_rejected));
            shareCancelBtn.setVisibility(View.GONE);

            shareOkBtn.setEnabled(false);
        }else if(position == 3 ){
            shareOkBtn.setText(getResources().getString(R.string.device_share_state_invalid));
            shareCancelBtn.setVisibility(View.GONE);

            shareOkBtn.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        // Runs the message-info check as the data step of the base fragment's setup.
        this.checkMessageInfo();
    }

    @Override
    protected void initView(View parent) {
        // Delegates to setupViews, which finds the views and binds the message info.
        this.setupViews(parent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // These values default safely when no message info was passed: not Bluetooth, and an
        // empty product id and device id.
        boolean isDeviceBluetooth=pushMessageInfo!=null && pushMessageInfo.isDeviceBluetooth();
        String productId=pushMessageInfo==null?"":pushMessageInfo.getProductId();
        String deviceId=pushMessageInfo==null?"":pushMessageInfo.getDeviceId();

        LogUtils.log("PersonalShareDeviceMsgContentFragment - onClick - isDeviceBluetooth: " + isDeviceBluetooth);
        // The ok button sends an accept request when the share info has functions and otherwise
        // opens the permission module.
        if (v.getId() == R.id.msg_share_ok_btn) {
            String path = null;
            if(pushMessageInfo != null && pushMessageInfo.getDeviceShareInfo() != null){
                path = pushMessageInfo.getDeviceShareInfo().getFunctions();
            }
            LogUtils.log("PersonalShareDeviceMsgContentFragment - onClick - functions: " + path);

            // A non-empty path means both pushMessageInfo and its share info were non-null when
            // path was read, so their getters are used directly here.
            if(!TextUtils.isEmpty(path)){
                presenter.queryMessages(pushMessageInfo.getDeviceId(),
                        pushMessageInfo.getShareId(),
                        pushMessageInfo.getChannelId(),
                        pushMessageInfo.getProductId(),
                        true,
                        pushMessageInfo.getDeviceShareInfo().getFunctions(),
                        isDeviceBluetooth);
            }else {

                // The device catalog is empty when the device manager has no local device for
                // deviceId, for example when deviceId is the empty fallback.
                String devCatalog = "";
                DHDevice localDevice=ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                if(localDevice != null){
                    devCatalog=localDevice.getCatalog();
                }
                StartRNDeviceShareModule module = new StartRNDeviceShareModule();
                // The module is named "SharePermissions" with unpack on and debug off, and its
                // parameters always use channel id "0" whatever the message's channel is.
                module.setModuleName("SharePermissions");
                module.setUnpack(true);
                module.setDebug(false);

                StartRNDeviceShareParam param = new StartRNDeviceShareParam();
                param.setDeviceId(deviceId);
                param.setDeviceBluetooth(isDeviceBluetooth);
                param.setDevCatalog(devCatalog);
                param.setChannelId("0");
                param.setProductId(productId);
                module.setExtendParam(param);

                // The loading indicator stays up until the action calls back; the callback
                // dismisses it on both outcomes.
                showLoading4();

                ActionHelper.doAction(getActivity(), module.getUrl(), new Callback<Object>() {
                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        // On failure the indicator is dismissed and a load-failed toast is shown;
                        // success only dismisses.
                        dismissProgressDialog();
                        showToast(R.string.device_manager_load_failed);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissProgressDialog();
                    }
                });
            }
        } else if (v.getId() == R.id.msg_share_cancel_btn) {
            // Rejecting passes false as the accept flag and null functions, with empty strings for
            // any field when no message info exists.
            presenter.queryMessages(deviceId,
                    pushMessageInfo==null?"":pushMessageInfo.getShareId(),
                    pushMessageInfo==null?"":pushMessageInfo.getChannelId(),
                    pushMessageInfo==null?"":pushMessageInfo.getProductId(),
                    false,
                    null,
                    isDeviceBluetooth);
        }

        // Tracking runs after either branch and also for clicks on any other view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before the view is created, so pushMessageInfo is set when
        // findViews later binds it.
        this.readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container.
        return inflater.inflate(R.layout.message_module_activity_general_share_device_message_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setEmptyVisible(boolean empty) {
        // Maps the presenter's boolean onto the share button states: true shows the agreed state
        // (position 1) and false shows the rejected state (position 2).
        if(empty){
            setSelectedTab(1);
        }else{
            setSelectedTab(2);
        }
    }

    /**
     * Handled on the main thread, so the presenter call and any view updates it causes run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final StringHolder event) {
        // Re-sends an accept request whose function list is the posted event text, with empty
        // strings for ids when no message info exists.
        presenter.queryMessages(pushMessageInfo==null?"":pushMessageInfo.getDeviceId(),
                pushMessageInfo==null?"":pushMessageInfo.getShareId(),
                pushMessageInfo==null?"":pushMessageInfo.getChannelId(),
                pushMessageInfo==null?"":pushMessageInfo.getProductId(),
                true,
                event.text,
                pushMessageInfo!=null && pushMessageInfo.isDeviceBluetooth());
    }
}
