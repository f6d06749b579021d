/*
 * Central lookup for cross-module services: each static getter asks ARouter to build a fixed route
 * path, resolves it with navigation() and casts the result to the interface the caller expects. No
 * state is kept here; each call goes back through ARouter for whatever provider another module
 * registered under that path. Several getters are pairs sharing one path string, so both names
 * reach the same route, and a path edited in one must be edited in its twin too. A route bound to
 * a type that does not implement the cast interface fails with ClassCastException at the call.
 */
package com.mm.android.unifiedapimodule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.message.api.MessageService;
import com.mm.android.unifiedapimodule.account.AccountService;
import com.mm.android.unifiedapimodule.advertise.AdvertiseProvider;
import com.mm.android.unifiedapimodule.ble.BleKeyApi;
import com.mm.android.unifiedapimodule.ble.LockApi;
import com.mm.android.unifiedapimodule.ble.LockRepository;
import com.mm.android.unifiedapimodule.cloud.CloudStorageApi;
import com.mm.android.unifiedapimodule.listener.ListenerRegistry;
import com.mm.android.unifiedapimodule.device.DeviceGroupApi;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;
import com.mm.android.unifiedapimodule.device.DevicePlaybackApi;
import com.mm.android.unifiedapimodule.device.DeviceRegisterApi;
import com.mm.android.unifiedapimodule.device.DeviceSecurityApi;
import com.mm.android.unifiedapimodule.device2.DeviceApi;
import com.mm.android.unifiedapimodule.app.AlarmMessageView;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.mm.android.unifiedapimodule.app.ConfigProvider;
import com.mm.android.unifiedapimodule.app.ImageDecoderProvider;
import com.mm.android.unifiedapimodule.family.FamilyApi;
import com.mm.android.unifiedapimodule.iotmessage.IotAlarmService;
import com.mm.android.unifiedapimodule.iotmessage.RobotNavigator;
import com.mm.android.unifiedapimodule.navigation.ActivityNavigationApi;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;
import com.mm.android.unifiedapimodule.push.PushSwitchApi;
import com.mm.android.unifiedapimodule.snapshot.SnapshotApi;

public class ProviderRouter {

    /**
     * Shares its path with getUserProvider; nothing links the two but the identical literal.
     */
    public static AccountService getAccountService() {
        return (AccountService) ARouter.getInstance().build("/UserModule/provider/UserProvider").navigation();
    }

    /**
     * The same provider as getAccountService, under the name most callers use.
     */
    public static AccountService getUserProvider() {
        return (AccountService) ARouter.getInstance().build("/UserModule/provider/UserProvider").navigation();
    }

    /**
     * The route sits in the MineModule group, since ARouter takes the group from the first path
     * segment by default.
     */
    public static AdvertiseProvider getAdvertiseProvider() {
        return (AdvertiseProvider) ARouter.getInstance().build("/MineModule/provider/AdvertiseProvider").navigation();
    }

    /**
     * This is the provider IntroductionCache asks for getTimeZoneId to pick its cache directory;
     * getAppProvider resolves the same path.
     */
    public static AppHelper getAppHelper() {
        return (AppHelper) ARouter.getInstance().build("/app/provider/APPProvider").navigation();
    }

    /**
     * The three BleLockModule getters differ only in the last path segment, so swapping segments
     * would hand back a provider of another interface and fail on the cast.
     */
    public static LockRepository getLockRepository() {
        return (LockRepository) ARouter.getInstance().build("/BleLockModule/provider/BleLockCacheManager").navigation();
    }

    public static LockApi getLockApi() {
        return (LockApi) ARouter.getInstance().build("/BleLockModule/provider/BleLockProvider").navigation();
    }

    public static BleKeyApi getBleKeyApi() {
        return (BleKeyApi) ARouter.getInstance().build("/BleLockModule/provider/BleProvider").navigation();
    }

    /**
     * DeviceSecurityApi, DeviceRegisterApi, DeviceGroupApi and DevicePlaybackApi all route into
     * the DHDeviceModule group, each to its own provider path.
     */
    public static DeviceSecurityApi getDeviceSecurityApi() {
        return (DeviceSecurityApi) ARouter.getInstance().build("/DHDeviceModule/provider/DHApNetProvider").navigation();
    }

    public static DeviceRegisterApi getDeviceRegisterApi() {
        return (DeviceRegisterApi) ARouter.getInstance().build("/DHDeviceModule/provider/DHChannelNetProvider").navigation();
    }

    public static DeviceGroupApi getDeviceGroupApi() {
        return (DeviceGroupApi) ARouter.getInstance().build("/DHDeviceModule/provider/DHDeviceNetProvider").navigation();
    }

    /**
     * Same playModule group as getPlaybackRouter, but a separate provider path and interface.
     */
    public static ImageDecoderProvider getImageDecoderProvider() {
        return (ImageDecoderProvider) ARouter.getInstance().build("/playModule/provider/DecodeProvider").navigation();
    }

    public static SnapshotApi getSnapshotApi() {
        return (SnapshotApi) ARouter.getInstance().build("/DeviceAddModule/provider/DeviceAddProvider").navigation();
    }

    public static DeviceManagerApi getDeviceManagerApi() {
        return (DeviceManagerApi) ARouter.getInstance().build("/DeviceDataModule/provider/DeviceCacheManager").navigation();
    }

    public static CloudStorageApi getCloudStorageApi() {
        return (CloudStorageApi) ARouter.getInstance().build("/HomeListModule/provider/HomeListProvider").navigation();
    }

    public static DevicePlaybackApi getDevicePlaybackApi() {
        return (DevicePlaybackApi) ARouter.getInstance().build("/DHDeviceModule/provider/DeviceModuleHelperProvider").navigation();
    }

    public static ListenerRegistry getListenerRegistry() {
        // The interface name and the route's last segment differ, so this string is the only place
        // tying ListenerRegistry to its provider.
        return (ListenerRegistry) ARouter.getInstance().build("/OldDeviceModule/provider/FittingProvider").navigation();
    }

    public static FamilyApi getFamilyApi() {
        return (FamilyApi) ARouter.getInstance().build("/DeviceHomeModule/provider/DeviceHomeProviderPath").navigation();
    }

    public static ActivityNavigationApi getActivityNavigationApi() {
        return (ActivityNavigationApi) ARouter.getInstance().build("/ReactNativeModule/provider/HybridProvider").navigation();
    }

    /**
     * Returns the same interface as getPlaybackRouter but from the IOTPlayModule route, so the
     * getter chosen decides which module's implementation the caller gets; getLcIoTMediaProvider
     * repeats this path.
     */
    public static PlaybackRouter getIotPlaybackRouter() {
        return (PlaybackRouter) ARouter.getInstance().build("/IOTPlayModule/provider/LCIoTMediaProvider").navigation();
    }

    public static PlaybackRouter getPlaybackRouter() {
        return (PlaybackRouter) ARouter.getInstance().build("/playModule/provider/LCMediaProvider").navigation();
    }

    public static MessageService getMessageService() {
        return (MessageService) ARouter.getInstance().build("/MessageModule/provider/MessageProvider").navigation();
    }

    public static PushSwitchApi getPushSwitchApi() {
        // Both message getters live in the MessageModule group; getPushConfigProvider repeats this
        // path.
        return (PushSwitchApi) ARouter.getInstance().build("/MessageModule/provider/PushConfigProvider").navigation();
    }

    public static IotAlarmService getIotAlarmService() {
        // RobotModule serves two separate providers, one for each of these two getters.
        return (IotAlarmService) ARouter.getInstance().build("/RobotModule/provider/RobotInfoProvider").navigation();
    }

    public static RobotNavigator getRobotNavigator() {
        return (RobotNavigator) ARouter.getInstance().build("/RobotModule/provider/RobotModuleProvider").navigation();
    }

    public static DeviceApi getDeviceApi() {
        // getSaasProvider repeats this path, so both return whatever the SaasModule route resolves
        // to.
        return (DeviceApi) ARouter.getInstance().build("/SaasModule/provider/SaasProvider").navigation();
    }

    public static AlarmMessageView getAlarmMessageView() {
        // The route segment and the interface name differ; only this literal binds them.
        return (AlarmMessageView) ARouter.getInstance().build("/simplePlayModule/provider/PlayProvider").navigation();
    }

    public static ConfigProvider getConfigProvider() {
        // Routed into the UserModule group like the account getters; getWebViewUrlProvider repeats
        // this path.
        return (ConfigProvider) ARouter.getInstance().build("/UserModule/provider/WebViewUrlProvider").navigation();
    }

    /**
     * The app provider under the name most callers use; the same provider as getAppHelper.
     */
    public static AppHelper getAppProvider() {
        return (AppHelper) ARouter.getInstance().build("/app/provider/APPProvider").navigation();
    }

    /**
     * The SaaS provider under the name most callers use; the same provider as getDeviceApi.
     */
    public static DeviceApi getSaasProvider() {
        return (DeviceApi) ARouter.getInstance().build("/SaasModule/provider/SaasProvider").navigation();
    }

    /**
     * The web page address provider under the name most callers use; the same provider as
     * getConfigProvider.
     */
    public static ConfigProvider getWebViewUrlProvider() {
        return (ConfigProvider) ARouter.getInstance().build("/UserModule/provider/WebViewUrlProvider").navigation();
    }

    /**
     * The IoT media provider under the name most callers use; the same provider as
     * getIotPlaybackRouter.
     */
    public static PlaybackRouter getLcIoTMediaProvider() {
        return (PlaybackRouter) ARouter.getInstance().build("/IOTPlayModule/provider/LCIoTMediaProvider").navigation();
    }

    /**
     * The push configuration provider under the name most callers use; the same provider as
     * getPushSwitchApi.
     */
    public static PushSwitchApi getPushConfigProvider() {
        return (PushSwitchApi) ARouter.getInstance().build("/MessageModule/provider/PushConfigProvider").navigation();
    }
}
