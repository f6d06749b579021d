/*
 * Implements the app's activity navigation API as an ARouter provider, mostly by forwarding to
 * WebViewRouter. The detail, video, record, picker and channel-list calls open the signed device
 * web page. openLiveView and openSettings instead build a React Native module descriptor from
 * bundle values and a device record, start its URL through ActionHelper, and keep a progress
 * dialog up until the callback answers. openAlarmView packs its arguments into a bundle for
 * openContext.
 */
package com.mm.android.react.navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.rn.StartRNDeviceShareModule;
import com.mm.android.mobilecommon.entity.rn.StartRNDeviceShareParam;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.react.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.navigation.ActivityNavigationApi;

@Route(path = "/ReactNativeModule/provider/HybridProvider")
public class ReactNavigator implements ActivityNavigationApi {
    /**
     * The serial, channel and keyword are passed to openWebPage as its first three identifiers;
     * when isOversea is true, the URL is replaced by the signRequest form built with source.
     */
    @Override
    public void openDeviceDetail(Activity activity, String deviceSnCode, String channelIndex, String keyWord, String source, boolean isOversea, int reqCode) {
        WebViewRouter.openWebPage(activity, deviceSnCode, channelIndex, keyWord, source, isOversea, reqCode);
    }

    @Override
    public void openLiveView(Activity activity, Bundle bundle) {
        // A null bundle opens nothing and shows no dialog.
        if (bundle == null) {
            return;
        }
        String commodityCode = bundle.getString("product_id");
        String sn = bundle.getString("device_id");
        String deviceModel = bundle.getString("DEVICE_MODEL");
        boolean isOverseaDev = bundle.getBoolean("isDeviceBluetooth", false);
        // A device serialized in the bundle under DEVICE_INFO is preferred; otherwise it is looked
        // up by serial. If neither yields a device, the catalog sent is an empty string.
        DHDevice device = bundle.containsKey("DEVICE_INFO") ? (DHDevice) bundle.getSerializable("DEVICE_INFO") : null;
        if (device == null) {
            device = ProviderRouter.getDeviceManagerApi().getDevice(sn);
        }
        String devType = device != null ? device.getCatalog() : "";

        // The descriptor is unpacked and non-debug; its getUrl result is the action that
        // ActionHelper runs.
        StartRNDeviceShareModule module = new StartRNDeviceShareModule();
        module.setModuleName("ShareList");
        module.setUnpack(true);
        module.setDebug(false);
        StartRNDeviceShareParam param = new StartRNDeviceShareParam();
        param.setDeviceId(sn);
        param.setProductId(commodityCode);
        param.setDeviceModelName(deviceModel);
        param.setDeviceBluetooth(isOverseaDev);
        param.setDevCatalog(devType);
        // The channel id is always "0", whatever the bundle holds.
        param.setChannelId("0");
        // Phone support is true only when the current user's country is in the supported list and
        // phone registration is enabled in the function config.
        param.setSupportPhone(CountryProvider.isPhoneSupportedCountry(ProviderRouter.getUserProvider().getUserInfo().getCountry()) && FunctionConfigProvider.getInstance().isPhoneRegisterEnable());
        module.setExtendParam(param);
        // Only a BaseFragmentActivity gets the progress dialog; for other activities both
        // callbacks below do nothing.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        }
        // Both outcomes close the dialog; a failure also shows the load-failed toast, and its code
        // and message are not used.
        ActionHelper.doAction(activity, module.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object ret) {
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                    ((BaseFragmentActivity) activity).showToast(R.string.device_manager_load_failed);
                }
            }
        });
    }

    /**
     * The device web page of the product_id, device_id and channel_id in the bundle, like
     * openChannelList.
     */
    @Override
    public void openDeviceDetail(Activity activity, Bundle bundle) {
        // The request code is fixed at 0, so the caller cannot tell this result apart by code.
        WebViewRouter.openDeviceWebPage(activity, bundle.getString("product_id"), bundle.getString("device_id"), bundle.getString("channel_id"), 0);
    }

    /**
     * The device web page opened from the entry named by from, like openRecordView.
     */
    @Override
    public void openDeviceVideo(Activity activity, String productId, String deviceId, String channelId, int reqCode, String from) {
        WebViewRouter.openWebPageWithEnterFrom(activity, productId, deviceId, channelId, reqCode, from);
    }

    @Override
    public void openContext(Context context, Bundle bundle) {
        // The whole bundle goes to the web view route unchanged, including any request_code entry.
        WebViewRouter.openWebPageWithBundle(context, bundle);
    }

    @Override
    public void init(Context context) {

    }

    /** Holds nothing to let go of. */
    @Override
    public void release() {
    }

    @Override
    public void openChannelList(Activity activity, String productId, String deviceId, String channelId, int reqCode) {
        WebViewRouter.openDeviceWebPage(activity, productId, deviceId, channelId, reqCode);
    }

    @Override
    public void openDeviceList(Activity activity, String productId, String channelId, int reqCode) {
        // An empty product id is passed, and this method's productId fills the device-id position
        // of openChannelList.
        openChannelList(activity, "", productId, channelId, reqCode);
    }

    @Override
    public void openRecordView(Activity activity, String productId, String deviceId, String channelId, int reqCode,String enterFrom) {
        WebViewRouter.openWebPageWithEnterFrom(activity, productId, deviceId, channelId, reqCode, enterFrom);
    }

    @Override
    public void openChannelView(Activity activity, String deviceSnCode, String channelIndex, String actionUrl, int reqCode) {
    }

    @Override
    public void openAlarmView(Activity activity, String deviceSnCode, String channelIndex, String actionUrl) {
        // The page title is the device-offline string resource, and the serial and channel travel
        // under the keys the web view route reads.
        Bundle bundle = new Bundle();
        bundle.putString("url", actionUrl);
        bundle.putString("title", activity.getString(com.mm.android.mobilecommon.R.string.mobile_common_bec_device_offline));
        bundle.putString("DEVICE_SNCODE", deviceSnCode);
        bundle.putString("CHANNEL_INDEX", channelIndex);
        openContext(activity, bundle);
    }

    @Override
  public void openDevicePicker(Activity activity, String deviceSnCode, String channelIndex, int reqCode, String enterFrom) {
    // The picker opens the same device page with an empty product id and the caller's entry
    // source.
    WebViewRouter.openWebPageWithEnterFrom(activity, "", deviceSnCode, channelIndex, reqCode,enterFrom);
  }

    @Override
    public void openSettings(Activity activity, Bundle bundle) {
        // Builds the same kind of descriptor as openLiveView but for a different module. It adds
        // the DEVICE_SHARE_ID value as the shared id and sets no phone-support flag.
        if (bundle == null) {
            return;
        }
        String commodityCode = bundle.getString("product_id");
        String sn = bundle.getString("device_id");
        String deviceModel = bundle.getString("DEVICE_MODEL");
        String deviceShareId = bundle.getString("DEVICE_SHARE_ID");
        boolean isOverseaDev = bundle.getBoolean("isDeviceBluetooth", false);
        DHDevice device = bundle.containsKey("DEVICE_INFO") ? (DHDevice) bundle.getSerializable("DEVICE_INFO") : null;
        if (device == null) {
            device = ProviderRouter.getDeviceManagerApi().getDevice(sn);
        }
        String devType = device != null ? device.getCatalog() : "";

        StartRNDeviceShareModule module = new StartRNDeviceShareModule();
        module.setModuleName("PermissionDetails");
        module.setUnpack(true);
        module.setDebug(false);
        StartRNDeviceShareParam param = new StartRNDeviceShareParam();
        param.setDeviceId(sn);
        param.setProductId(commodityCode);
        param.setDeviceModelName(deviceModel);
        param.setSharedId(deviceShareId);
        param.setDeviceBluetooth(isOverseaDev);
        param.setDevCatalog(devType);
        param.setChannelId("0");
        module.setExtendParam(param);
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showProgressDialogWithLayout(R.layout.common_progressdialog_layout);
        }
        ActionHelper.doAction(activity, module.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object ret) {
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                if (activity instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) activity).dismissProgressDialog();
                    ((BaseFragmentActivity) activity).showToast(R.string.device_manager_load_failed);
                }
            }
        });
    }
}
