/*
 * Application entry point that loads the native network libraries, merges the Huawei services
 * config from assets, and initialises the routing, OEM configuration, push, image loading,
 * analytics, logging, certificate and network SDKs in a fixed order from onCreate. The OEM
 * configuration is loaded first because Facebook, Firebase, the CA certificate copy and the log
 * switches all read from it. The singleton instance is published before initSdks runs, since
 * several init helpers pass it on. The class also subscribes to EventBus for effect-time expiry
 * and, at the end of start-up, loads the server tab list and splits it between the main-page and
 * message-centre tab managers.
 */
package com.mm.android.easy4ip;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_INTERNAL_CONTROL_PARAM;
import com.company.NetSDK.NET_PARAM;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hms.push.HmsMessaging;
import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_RestApi;
import com.lorreno.lcsdk.LCSDK_Utils;
import com.mm.android.common.util.AssetUtils;
import com.mm.android.dahua.utility.LogHelper;
import com.mm.android.easy4ip.me.p_geofence.GeofenceLocationManager;
import com.mm.android.easy4ip.receiver.Easy4ipToolsReceiver;
import com.mm.android.easy4ip.session.SessionManager;
import com.mm.android.easy4ip.share.AppImageDownloader;
import com.mm.android.easy4ip.share.ShareManager;
import com.mm.android.easy4ip.share.util.ShareUtils;
import com.mm.android.easy4ipbridgemodule.tab.MainTabManager;
import com.mm.android.logic.env.AppEnvironment;
import com.mm.android.logic.net.ssl.CertificateManager;
import com.mm.android.messagemodule.tab.MessageTabManager;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.LCConfiguration;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.entity.TabListInfo;
import com.mm.android.mobilecommon.eventbus.event.EffectTimeEvent;
import com.mm.android.mobilecommon.jjevent.EventConstants;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.app.AppConfig;
import com.mm.android.oemconfigmodule.config.OemConfig;
import com.mm.android.oemconfigmodule.push.PushConfig;
import com.mm.android.report.sdk.SAConfigOptions;
import com.mm.android.report.sdk.SensorsDataAPI;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.usermodule.helper.UserModuleUtils;
import com.mm.easy4ip.dhcommonlib.oem.OEMMoudle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class Easy4ipApplication extends Application {
    static {
        // The native libraries are loaded when the class loads, so they are present before
        // initNetSdk calls into INetSDK.
        System.loadLibrary("netsdk");
        System.loadLibrary("configsdk");
        System.loadLibrary("jninetsdk");
        System.loadLibrary("gnustl_shared");
    }
    public static boolean debugMode = false;
    private static Easy4ipApplication instance;
    Handler handler = new Handler();

    public static Easy4ipApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the AGConnect config is overlaid before any HMS component, such
        // as the HmsMessaging call in initPushServices, reads it; the stream is opened lazily from
        // the bundled asset.
        AGConnectServicesConfig.fromContext(base).overlayWith(new LazyInputStream(base) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("hms-agconnect-services.json");
                } catch (IOException e) {
                    LogUtils.debug("29217", "get(Easy4ipApplication.java:106)------->>" + e.toString());
                }
                // On an IOException the failure is only logged and null is handed back to
                // AGConnect instead of a stream.
                return null;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate from failing; the sticky subscription then delivers any
        // EffectTimeEvent posted before registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be set before initSdks, because initImageLoader, initCaCertificate, initFacebook
        // and AppEnvironment.init all use the static instance.
        instance = this;
        LogUtils.debug("jhe", "Easy4ipApplication onCreate start...");
        initSdks();
        LogUtils.debug("jhe", "Easy4ipApplication onCreate end...");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void initSdks() {
        MultiDex.install(this);
        LogUtils.debug("jhe", "initARouter  start...");
        initRouter();
        LogUtils.debug("jhe", "initARouter  end...");
        // OEM 配置
        OemConfig.init(getApplicationContext(), OEMMoudle.loadConfig(R.raw.oem_config_server, this));
        AppConfig.init(getApplicationContext());
        PushConfig.init(getApplicationContext());
        ShareManager.init(this);
        LCSDK_Login.getInstance().initNetWorkComponent();
        LCSDK_Utils.initSDK();
        initFacebook();
        initPushServices();
        initImageLoader();
        initSensorsAnalytics();
        LogHelper.setLogSavePath(Environment.getExternalStorageDirectory().getPath() + "/log/");
        if (AppEnvironment.isDebug()) {
            ArrayList<String> filterTagList = new ArrayList<String>();
            filterTagList.add("startRealPlay");
            LogHelper.setFilterTagList(filterTagList);
            LogHelper.setLogMode(true, true, true);
        } else {
            LogHelper.setLogMode(false, false, false);
        }
        // Verbose logging is switched on if any one of three sources asks for it: the flag stored
        // by the tools launcher, the "log" build channel, or the OEM config log switch.
        boolean isLaunchFromTool = DataStore.getInstance(this).getBoolean("isLaunchAppFromTool", false);
        boolean isSaveLog = "log".equals(LocationUtils.getChannelName(this));
        LCSDK_Utils.setLogLevel(isSaveLog || isLaunchFromTool || OemConfig.getInstance().isLogEnabled() ? 6 : 1);
        TelberenClientEnvironment.setLoglevel(isSaveLog || isLaunchFromTool || OemConfig.getInstance().isLogEnabled() ? BaseLogger.LOGLEVEL.VERBOSE : BaseLogger.LOGLEVEL.ERROR);

        // By De Morgan this is the same OR of the three flags used for the two SDK log levels
        // above.
        LogUtils.setLogEnabled(!(!isSaveLog && !isLaunchFromTool && !OemConfig.getInstance().isLogEnabled()));

        DataStore.getInstance(this).putBoolean("isOpeningLog", false);
        // The certificate manager is initialised before initCaCertificate gives it a CA path.
        CertificateManager.getInstance().init();
        LCSDK_Login.getInstance().setMaxDeviceNum(100);
        initCaCertificate();

        initNetSdk();

        AppEnvironment.init(instance);
        ShareUtils.init(instance);
        ShareUtils.loadSettings();
        UserModuleUtils.init(this);
        ApiManager.getAccountService().init();
        registerToolsReceiver();
        GeofenceLocationManager.init(this);
        initMessageTabs();
    }

    private void initCaCertificate() {
        String caName = OemConfig.getInstance().getCaFileName();
        if (TextUtils.isEmpty(caName)) {
            return;
        }
        // The CA file is copied from assets into the app files directory, so for a name such as
        // "ca.pem" the path becomes filesDir + "/ca.pem"; the two SDK clients get that path only
        // after a successful copy.
        if (AssetUtils.copyAsset(instance, OemConfig.getInstance().getCaFileName(), getFilesDir().getPath())) {
            TelberenClientEnvironment.addCa(getFilesDir().getPath() + "/" + caName);
            LCSDK_RestApi.getInstance().setCaInfo(1, getFilesDir().getPath() + "/" + caName);
        }
        // Unlike the two SDK calls above, this path is set whether or not the copy succeeded.
        CertificateManager.getInstance().setCaPath(getFilesDir().getPath() + "/" + caName);
    }

    private void registerToolsReceiver() {
        Easy4ipToolsReceiver receiver = new Easy4ipToolsReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("EASY4IP_TOOLS_ACTION_ADDRESS_CONFIG");
        filter.addAction("com.android.lc.TEST_FUNC");
        filter.addAction("com.android.lc.CONFIGURATION_SET_HOST");
        filter.addAction("com.android.lc.CONFIGURATION_DEBUG_LOG");
        filter.addAction("EASY4IP_TOOLS_ACTION_ClEAR_IMAGE_CACHE");
        // The receiver is registered as not exported, so broadcasts for these tool actions from
        // other apps are not delivered to it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initNetSdk() {
        NET_INTERNAL_CONTROL_PARAM netInternalControlCfg = new NET_INTERNAL_CONTROL_PARAM();
        netInternalControlCfg.nSemaphoreSleepTimePerLoop = 100;
        netInternalControlCfg.nThreadSleepTime = 100;
        // The internal control parameters are applied first, then the optimise mode, then the
        // network timeouts in initNetParams.
        INetSDK.SetInternalControlParam(netInternalControlCfg);
        INetSDK.SetOptimizeMode(1, null);
        initNetParams();
    }

    private void initNetParams() {
        NET_PARAM param = new NET_PARAM();
        param.nWaittime = 10000;
        param.nConnectTime = 3000;
        param.nSubConnectSpaceTime = 50;
        param.nGetConnInfoTime = 10000;
        param.byNetType = 1;
        INetSDK.SetNetworkParam(param);
    }

    private void initRouter() {
        ARouter.init(this);
    }

    private void initFacebook() {
        // The app id comes from the OEM config and is set before the SDK is initialised;
        // sdkInitialize runs only if the SDK is not initialised yet.
        FacebookSdk.setApplicationId(OemConfig.getInstance().getFacebookAppId());
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        AppEventsLogger.activateApp(instance);
    }

    private void initPushServices() {
        // HMS auto-init is turned on only for a Huawei device whose push config enables HMS, while
        // Firebase below is initialised on every device.
        if (PushStrategy.isHuaweiDevice() && PushConfig.getInstance().isHmsPushEnabled()) {
            enableHmsAutoInit();
        }
        initFirebase();
        LogUtils.debug("32752", "current mobile -> " + Build.MANUFACTURER.trim() + " is huawei -> " + PushStrategy.isHuaweiDevice());
    }

    private void initFirebase() {
        // Firebase is built from OEM config keys instead of the default resources, so each OEM
        // build supplies its own API key and app id.
        com.google.firebase.FirebaseOptions.Builder options = new com.google.firebase.FirebaseOptions.Builder();
        options.setApiKey(OemConfig.getInstance().getFirebaseApiKey());
        options.setApplicationId(OemConfig.getInstance().getFirebaseAppId());
        com.google.firebase.FirebaseApp.initializeApp(this, options.build());
    }

    private void enableHmsAutoInit() {
        HmsMessaging.getInstance(this).setAutoInitEnabled(true);
    }

    private void initImageLoader() {
        // The memory cache gets one eighth of the maximum heap; for example a 256 MB heap limit
        // gives a 32 MB cache. This cache is the one cleared in onLowMemory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance).memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8)).imageDownloader(new AppImageDownloader(this)).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 初始化SDK的初始化
     */
    private void initSensorsAnalytics() {
        // The app service is initialised first because its report URL is read when the event
        // reporter is built below.
        ApiManager.getAppService().init(this);
        if (AppConfig.getInstance().isEventReportEnabled()) {
            LCConfiguration.reportMode = 0;
            new EventReporter.Builder(Easy4ipApplication.getInstance()).setDebugMode(false).setBatchSize(15).setDelay(1L).setMaxAge(86400000).setServerUrl(ApiManager.getAppService().getReportUrl()).setReportMode(EventConstants.DEFAULT_REPORT_MODE).build();
            // Sensors analytics starts only when event reporting is enabled in the app config and
            // analytics is enabled in the account service.
            if (ApiManager.getAccountService().isAnalyticsEnabled()) {
                SensorsDataAPI.sharedInstance(this,
                        new SAConfigOptions(
                                "https://report.example:443/pcs/v1/log.event.ClientEventLogReport")
                                .setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_START.getEventValue())
                                .setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_END.getEventValue())
                                .setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN.getEventValue())
                                .setAutoTrackEventType(SensorsDataAPI.AutoTrackEventType.APP_CLICK.getEventValue())
                                .setFlushBulkSize(15)//发送时的每批次数量
                                .setFlushInterval(60 * 1000)//flush时间间隔
                                .setMaxCacheSize(5 * 1024 * 2040)//最大本地缓存大小 单位Byte
                                .disableRandomTimeRequestRemoteConfig() //关闭上传请求设置随机时延
                                .enableTrackAppCrash());
                SensorsDataAPI.sharedInstance().enableAutoTrack();
                SensorsDataAPI.sharedInstance().enableLog(false);
                SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            }
        }
    }

    // 接受到收取到消息:
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOutOfEffectTime(EffectTimeEvent event) {
        // Runs on the main thread and passes the current account to the session manager when an
        // EffectTimeEvent arrives.
        SessionManager.getInstance().onEffectTimeExpired(ApiManager.getAccountService().getCurrentAccount());
        LogUtils.info("application", "onOutOfEffectTime 接受到消息");
    }

    /**
     * 消息中心新加载
     */
    public void initMessageTabs() {
        final String[] tabIconNames = new String[]{"firstPage",
                "messageRead",
                "messageUnRead",
                "mineRead",
                "mineUnRead",
                "personMessage",
                "systemMessage"};
        // The tab list is loaded for these seven icon names and handled in the callback; only a
        // message with what == 1 is processed, and anything else leaves both tab managers as they
        // are.
        ApiManager.getAppService().loadTabList(tabIconNames, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what != 1) {
                    return;
                }
                List<TabListInfo.TabListBean> netList = ((TabListInfo) msg.obj).getTabList();
                Log.e("225650", "dangqian" + netList);
                // With a null or empty list, that same list is stored in both managers and
                // updateTabs is skipped, so the main page keeps its current tabs.
                if (netList == null || netList.size() == 0) {
                    MainTabManager.getInstance(getApplicationContext()).saveTabList(netList);
                    MessageTabManager.getInstance(getApplicationContext()).setTabList(netList);
                    return;
                }
                List<TabListInfo.TabListBean> mainTabList = new ArrayList<>();
                List<TabListInfo.TabListBean> messageTabList = new ArrayList<>();

                // Five icon names go to the main tabs and two go to the message centre; for
                // example [firstPage, systemMessage, other] gives main [firstPage], message
                // [systemMessage], and "other" is dropped.
                for (TabListInfo.TabListBean bean : netList) {
                    if (bean.getIconNameDefault().equals("firstPage")
                            || bean.getIconNameDefault().equals("messageRead")
                            || bean.getIconNameDefault().equals("messageUnRead")
                            || bean.getIconNameDefault().equals("mineRead")
                            || bean.getIconNameDefault().equals("mineUnRead")) {
                        mainTabList.add(bean);
                    } else if (bean.getIconNameDefault().equals("personMessage")
                            || bean.getIconNameDefault().equals("systemMessage")) {
                        messageTabList.add(bean);
                    }
                }
                MainTabManager.getInstance(getApplicationContext()).saveTabList(mainTabList);
                MessageTabManager.getInstance(getApplicationContext()).setTabList(messageTabList);
                // 主页设置
                MainTabManager.getInstance(getApplicationContext()).updateTabs(mainTabList);
            }
        });
    }
}
