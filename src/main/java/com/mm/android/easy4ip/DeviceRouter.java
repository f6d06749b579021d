/*
 * Routes a device identity taken from an Intent to the screen that fits it: the RN home page, AP
 * settings, channel fish-eye playback, device detail, or a sweeper preview. dispatchAction picks
 * one open method from the ids that are set. Each of those methods reads BasicInfoCacheManager
 * first. On a miss it calls fetchDeviceInfo, then retries itself or falls back once the cache is
 * filled, and shows a not-in-your-account toast if it stays empty. The activity given at
 * construction is the navigation context and also receives the loading calls this class forwards.
 */
package com.mm.android.easy4ip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kbvision.android.kbone.R;
import com.lc.base.util.ToastUtil;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.device.model.IDeviceId;
import com.lc.device.model.IDeviceIdImpl;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHIot;
import com.mm.android.mobilecommon.entity.rn.StartRNExtendParam;
import com.mm.android.mobilecommon.entity.rn.StartRNHomeModule;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

import java.util.List;

import app.base.LoadingControl;

/**
 * Implements LoadingControl only so that openRnHome can call showLoading/dismissLoading, which are
 * forwarded to the host activity.
 */
public class DeviceRouter implements LoadingControl {

    /**
     * Context for every navigation call and the target of the forwarded loading calls.
     */
    private final Activity activity;
    /**
     * Fixed at construction; read only by dispatchAction, which passes it down to the open
     * methods.
     */
    private final IDeviceId deviceIdentity;

    public DeviceRouter(Activity activity, IDeviceId deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
        this.activity = activity;
    }

    /**
     * Returns null when there is no intent or no extras. Missing product and AP ids become "" and
     * a missing channel becomes "-1", so an intent carrying only device_id "A" yields ("A", "",
     * "-1", ""). deviceId itself is not defaulted and may be null; dispatchAction then does
     * nothing.
     */
    public static IDeviceId parseDeviceId(Intent data) {
        if (data == null || data.getExtras() == null) {
            return null;
        }
        String deviceId = data.getExtras().getString("device_id");
        String productId = data.getExtras().getString("product_id");
        String channelId = data.getExtras().getString("channel_id");
        String apId = data.getExtras().getString("ap_id");
        productId = productId == null ? "" : productId;
        apId = apId == null ? "" : apId;
        channelId = channelId == null ? "-1" : channelId;
        return new IDeviceIdImpl(deviceId, productId, channelId, apId);
    }

    /**
     * Order decides the screen: the first matching rule wins. Example: product "P", channel -1, AP
     * "X" opens the RN home, never AP settings. Product "P", channel 2, AP "" skips the first rule
     * because the channel is not negative, skips the empty AP, and opens channel settings. Only an
     * empty product, empty AP and negative channel reach device detail.
     */
    public void dispatchAction() {
        if (TextUtils.isEmpty(deviceIdentity.getDeviceId())) {
            return;
        }
        if (!TextUtils.isEmpty(deviceIdentity.getProductId()) && deviceIdentity.getChannelId() < 0) {
            openRnHome(deviceIdentity);
            return;
        }
        if (!TextUtils.isEmpty(deviceIdentity.getApId())) {
            openApSettings(deviceIdentity);
            return;
        }
        if (deviceIdentity.getChannelId() >= 0) {
            openChannelSettings(deviceIdentity);
            return;
        }
        openDeviceDetail(deviceIdentity);
    }

    /**
     * 打开设备详情页
     */
    private void openDeviceDetail(IDeviceId identity) {
        // A cache miss defers everything to the async fetch below; this method returns without
        // navigating.
        BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId());
        if (basicDeviceInfo == null) {
            ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(identity.getProductId(), identity.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    // A null model counts as failure, as does a successful fetch that still leaves
                    // no cache entry.
                    if (model == null) {
                        onFail("", "");
                    } else if (BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId()) != null) {
                        // This re-entry relies on the fetch having filled the cache.
                        openDeviceDetail(identity);
                    } else {
                        onFail("", "");
                    }
                }

                @Override
                public void onFail(String tag, String error) {
                    ToastUtil.showToast(R.string.device_not_in_your_account);
                }
            });
            // Stops here so nothing below runs before the callback has refilled the cache.
            return;
        }
        // Cached basic info is not enough: the full DHDevice from the device manager is also
        // needed for the chime check and must exist, or the user gets the not-in-account toast.
        DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(identity.getDeviceId());
        if (deviceInfo == null) {
            ToastUtil.showToast(R.string.device_not_in_your_account);
            return;
        }
        // Sweepers, whose catalog is written with or without a leading "#", go to live preview
        // instead of a settings screen; this check runs before the chime check.
        if (TextUtils.equals(basicDeviceInfo.getOriginalCatalog(), "Sweeper") || TextUtils.equals(basicDeviceInfo.getOriginalCatalog(), "#Sweeper")) {
            openPreview(identity);
            return;
        }
        // Chime devices open their settings through the playback API with a settings bundle rather
        // than the ARouter detail page used for everything else.
        if (DeviceChecks.isChimeCatalog(deviceInfo)) {
            Bundle rnBundle = new Bundle();
            rnBundle.putString("device_id", deviceInfo.getDeviceId());
            // The setting type travels as the enum ordinal, so the receiver must read ints in the
            // same enum order; reordering DeviceSettingType changes what is opened.
            rnBundle.putInt("DEVICE_SETTING_TYPE_PARAM", Constants.DeviceSettingType.DEV_SETTING.ordinal());
            rnBundle.putInt("request_code", 0);
            ProviderRouter.getDevicePlaybackApi().openPlayback(activity, rnBundle);
        } else {
            ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                    .withString("device_id", identity.getDeviceId())
                    .navigation(activity);
        }
    }

    /**
     * 查询通道信息并打开播放页
     */
    private void openChannelSettings(IDeviceId identity) {
        // The numeric channel id is turned into a string cache key, so channel 3 is looked up as
        // "3".
        BasicChannelInfo channelInfo = BasicInfoCacheManager.INSTANCE.getBasicChannel(identity.getProductId(), identity.getDeviceId(), identity.getChannelId() + "");
        if (channelInfo == null) {
            // An unknown channel on a known device is not an error: the user is sent to the RN
            // home page instead.
            BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId());
            if (deviceInfo != null) {
                openRnHome(identity);
            } else {
                // Neither channel nor device is cached. After the fetch the same decision repeats:
                // a cached channel re-enters this method and now reaches playback, a device-only
                // hit opens RN home, and neither shows the toast.
                ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(identity.getProductId(), identity.getDeviceId(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object model) {
                        if (model == null) {
                            onFail("", "");
                        } else {
                            BasicChannelInfo channelInfo = BasicInfoCacheManager.INSTANCE.getBasicChannel(identity.getProductId(), identity.getDeviceId(), identity.getChannelId() + "");
                            if (channelInfo == null) {
                                BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId());
                                if (deviceInfo != null) {
                                    openRnHome(identity);
                                } else {
                                    onFail("", "");
                                }
                            } else {
                                openChannelSettings(identity);
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, String error) {
                        ToastUtil.showToast(R.string.device_not_in_your_account);
                    }
                });
            }
            return;
        }
        // Cache hit: the record-file name is built from device, channel and product ids and handed
        // to fish-eye playback.
        PlaybackRouter playback = ProviderRouter.getPlaybackRouter();
        playback.gotoFishEyePlay(playback.getRecordFileName(identity.getDeviceId(), identity.getChannelId() + "", identity.getProductId()));
    }

    /**
     * 查询AP信息
     */
    private void openApSettings(IDeviceId identity) {
        // The AP is looked up by product, device and AP id together. On a miss the method fetches
        // and re-enters only if the fetch put the AP into the cache.
        if (BasicInfoCacheManager.INSTANCE.getBasicAp(identity.getProductId(), identity.getDeviceId(), identity.getApId()) == null) {
            ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(identity.getProductId(), identity.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    if (model == null) {
                        onFail("", "");
                        return;
                    }
                    if (BasicInfoCacheManager.INSTANCE.getBasicAp(identity.getProductId(), identity.getDeviceId(), identity.getApId()) == null) {
                        onFail("", "");
                        return;
                    } else {
                        openApSettings(identity);
                    }
                }

                @Override
                public void onFail(String tag, String error) {
                    ToastUtil.showToast(R.string.device_not_in_your_account);
                }
            });
            return;
        }

        // Even with the AP cached, the device manager's AP list must hold it; a null or empty list
        // ends in the toast.
        List<DHAp> apList = ProviderRouter.getDeviceManagerApi().getApList(identity.getDeviceId());
        if (apList == null || apList.isEmpty()) {
            ToastUtil.showToast(R.string.device_not_in_your_account);
            return;
        }
        DHAp currentAp = null;
        // The match ignores case and has no break, so if two entries share an id the last one
        // wins.
        for (DHAp ap : apList) {
            if (identity.getApId().equalsIgnoreCase(ap.getApId())) {
                currentAp = ap;
            }
        }
        if (currentAp == null) {
            ToastUtil.showToast(R.string.device_not_in_your_account);
            return;
        }
        Bundle rnBundle = new Bundle();
        rnBundle.putString("device_id", currentAp.getDeviceId());
        // The ap_id extra is left out when the AP id is empty or "-1", so the receiver then sees
        // only the device id.
        if (!TextUtils.isEmpty(currentAp.getApId()) && !"-1".equalsIgnoreCase(currentAp.getApId())) {
            rnBundle.putString("ap_id", currentAp.getApId());
        }
        rnBundle.putInt("DEVICE_SETTING_TYPE_PARAM", Constants.DeviceSettingType.DEV_SETTING.ordinal());
        rnBundle.putInt("request_code", 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(activity, rnBundle);
    }

    /**
     * Rn摄像机详情页
     */
    private void openRnHome(IDeviceId identity) {

        // Also reached from dispatchAction and openChannelSettings. It fetches on a miss and
        // re-enters once the device is cached.
        BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId());
        if(deviceInfo == null) {
            ProviderRouter.getDeviceManagerApi().fetchDeviceInfo(identity.getProductId(), identity.getDeviceId(), new Callback<Object>() {
                @Override
                public void onSuccess(Object model) {
                    if (model == null) {
                        onFail("", "");
                        return;
                    }
                    BasicDeviceInfo deviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(identity.getProductId(), identity.getDeviceId());
                    if (deviceInfo != null) {
                        openRnHome(identity);
                    } else {
                        onFail("", "");
                    }
                }

                @Override
                public void onFail(String tag, String error) {
                    ToastUtil.showToast(R.string.device_not_in_your_account);
                }
            });
            return;
        }

        // Same sweeper rule as device detail, so sweepers never open the RN home module.
        if (TextUtils.equals(deviceInfo.getOriginalCatalog(), "Sweeper") || TextUtils.equals(deviceInfo.getOriginalCatalog(), "#Sweeper")) {
            openPreview(identity);
            return;
        }

        // The product id serves as both the module key and the product id; module.getUrl() later
        // builds the address ActionHelper opens from these fields and the extend params.
        StartRNHomeModule module = new StartRNHomeModule();
        module.setModuleKey(identity.getProductId());
        module.setProductId(identity.getProductId());
        StartRNExtendParam param = new StartRNExtendParam();
        param.setDeviceId(identity.getDeviceId());
        param.setProductId(identity.getProductId());
        param.setGroupControlFlg(queryGroupControlFlag(identity));
        // Share status is "1" only when the role is exactly "owner" (case-sensitive); any other
        // role, including null, gives "0".
        if ("owner".equals(deviceInfo.getRole())) {
            param.setShareStatus("1");
        } else {
            param.setShareStatus("0");
        }
        param.setLanguage(ProviderRouter.getAppProvider().getLanguageCode());
        param.setAccount(ProviderRouter.getAppProvider().getUserName());
        module.setExtendParam(param);
        // The loading indicator goes up before the async action and comes down in both callbacks;
        // failure also shows a load-failed toast.
        showLoading();
        ActionHelper.doAction(activity, module.getUrl(), new Callback<Object>() {
            @Override
            public void onSuccess(Object model) {
                dismissLoading();
            }

            @Override
            public void onFail(String tag, String error) {
                dismissLoading();
                ToastUtil.showToast(R.string.device_manager_load_failed);
            }
        });
    }

    /**
     * Tries the locally held IoT record first and queries again only when it is null or lacks a
     * product or device id. Returns "1" only when the record's group-control flag is "1"; a
     * missing record gives "0".
     */
    private String queryGroupControlFlag(IDeviceId identity) {
        DHIot dhIot = ProviderRouter.getDeviceManagerApi().getIot(identity.getDeviceId(), identity.getProductId());
        if (dhIot == null || TextUtils.isEmpty(dhIot.getProductId()) || TextUtils.isEmpty(dhIot.getDeviceId())) {
            dhIot = ProviderRouter.getDeviceManagerApi().queryIot(identity.getDeviceId(), identity.getProductId());
        }
        if (dhIot != null && dhIot.getGroupControlFlg().equals("1")) {
            return "1";
        }
        return "0";
    }

    private void openPreview(IDeviceId identity) {

        // Starts live preview with an empty string as the last argument.
        ProviderRouter.getLcIoTMediaProvider().startPreview(activity, identity.getProductId(), identity.getDeviceId(), "");
    }

    @Override
    public void showLoading() {
        // The activity's own LoadingControl takes precedence; otherwise a BaseFragmentActivity
        // uses showLoading4; any other activity shows nothing.
        if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).showLoading();
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).showLoading4();
        }
    }

    @Override
    public void dismissLoading() {
        // Mirrors showLoading's type checks so each hide goes to the same mechanism that showed
        // the indicator.
        if (activity instanceof LoadingControl) {
            ((LoadingControl) activity).dismissLoading();
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).dismissProgressDialog();
        }
    }
}
