/*
 * Startup step that prepares the React Native runtime. It clears the stored bundle entries for the
 * families app once, then installs a loader that finds bundle info for each app id. It initializes
 * the facade with the debug flag from preferences, and starts the split-bundle runtime once the
 * declaration tip is no longer needed. It also registers on the event bus, so two event types
 * reset the logout config entry.
 */
package com.mm.android.react;

import android.app.Application;
import android.text.TextUtils;

import app.init.core.BaseInitializer;

import com.lc.btl.util.PrefsHelper;
import com.lc.lib.rn.RnFacade;
import com.lc.lib.rn.RnLog;
import com.lc.lib.rn.download.BundleSpStore;
import com.lc.lib.rn.react.BatchBundleLoader;
import com.lc.lib.rn.react.BundleInfo;
import com.lc.lib.rn.react.BundleJsLoader;
import com.mm.android.mobilecommon.eventbus.event.TaggedEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintAuthEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.react.bundle.RnBundleManager;
import com.mm.android.react.entity.RnInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReactInitializer extends BaseInitializer {
    public static void initUnpackRn(Application application) {
        // Registers the base bundle and five module bundles from assets, supplies a batch fetcher
        // that keys each returned RnInfo by app id, and starts the context in the background.
        RnFacade.createUnpackLoader(application, ReactConfig.create(), "assets://base.jsbundle").registerModule("iottemplate", "assets://iottemplate/main.jsbundle").registerModule("groupControl", "assets://groupcontrol/main.jsbundle").registerModule("deviceShare", "assets://deviceshare/main.jsbundle").registerModule("families", "assets://families/main.jsbundle").registerModule("imou-protect-rn", "assets://imou-protect-rn/main.jsbundle").setUnpackCallback(new BatchBundleLoader() {
            @Override
            public Map<String, BundleInfo> fetchBundles(Collection<String> appIds) throws Exception {
                List<RnInfo> rnInfoList = RnBundleManager.getInstance().getRnInfoList(new ArrayList(appIds));
                HashMap bundles = new HashMap();
                for (RnInfo rnInfo : rnInfoList) {
                    // Null entries are skipped, and a later entry with the same app id replaces an
                    // earlier one.
                    if (rnInfo != null) {
                        bundles.put(rnInfo.getAppId(), rnInfo);
                    }
                }
                return bundles;
            }
        }).startReactContextInBackground();
        RnLog.log.d("ReactNativeJS--->initUnpack()");
    }

    /**
     * App ids in this set are resolved through getRnInfoList without any login check, while every
     * other id needs an online user.
     */
    private boolean isBuiltInApp(String appId) {
        switch (appId) {
            case "imouLifeAccount":
            case "deviceShare":
            case "supportCenter":
            case "imou-protect-rn":
            case "iottemplate":
            case "imouLifeFeedback":
            case "shop-unpack":
            case "imouLifeWeather":
            case "groupControl":
            case "families":
            case "discovery-unpack":
            case "imouLifeMap":
            case "weather":
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean initLegacy(Application application) {
        // One-time cleanup: the stored entries under both prefixes for families are removed, then
        // the flag is set so later starts skip this block.
        if (!PrefsHelper.getBoolean("families")) {
            if (!TextUtils.isEmpty("families")) {
                BundleSpStore.remove("LCHG_XAPP/" + "families", application);
                BundleSpStore.remove("LCHG_XAPPunpack" + "families", application);
            }
            PrefsHelper.putBoolean("families", true);
        }
        RnFacade.addEventListenerAndSetup(new BundleJsLoader() {
            @Override
            public BundleInfo load(String appId) throws Exception {
                // For an app id outside the built-in set, returns null when there is no user
                // provider or the user is offline, and otherwise the config info from
                // RnBundleManager.
                if (!ReactInitializer.this.isBuiltInApp(appId)) {
                    AccountService userProvider = ProviderRouter.getUserProvider();
                    if (userProvider == null || !userProvider.isOnline()) {
                        return null;
                    }
                    return RnBundleManager.getInstance().getConfigInfo(appId);
                }
                // A built-in app gets the first listed RnInfo whose app id matches exactly, or
                // null when none matches.
                for (RnInfo rnInfo : RnBundleManager.getInstance().getRnInfoList(Arrays.asList(new String[]{appId}))) {
                    if (TextUtils.equals(appId, rnInfo.getAppId())) {
                        return rnInfo;
                    }
                }
                return null;
            }
        }, "LCHG_XAPP");
        RnFacade.init(application);
        RnFacade.setDebug(PrefsHelper.getBoolean("sp_rn_debug_enable", false));
        // The split runtime starts here only when the stored declaration tip flag is false; with
        // its default of true it is not started by this method.
        if (!DataStore.getInstance(application).getBooleanWithDefault("IS_NEED_DECLARE_TIP", true)) {
            initUnpackRn(application);
        }
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Subscribe
    public void onLogOffEvent(FingerprintAuthEvent fingerprintAuthEvent) {
        LogUtils.log("devlog", "logOffEvent");
        RnFacade.setConfig("ImouNotificationLogout", null);
    }

    @Subscribe
    public void onLoginOutEvent(TaggedEvent taggedEvent) {
        LogUtils.log("devlog", "logout");
        RnFacade.setConfig("ImouNotificationLogout", null);
    }
}
