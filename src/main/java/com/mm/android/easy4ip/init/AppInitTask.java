/*
 * Sets up the HTTP and IoT layers at app start and sends account and server details to the device
 * API. On stage 0 it swaps the topic subscription, opens the IoT connection, installs
 * ApiErrorCodeFilter and RequestReportListener, sets the client log level, and installs a CA file
 * when one can be copied. It then either pushes server config or reports app info. Stage 3 only
 * pushes server config. Every stage ends by delegating to BaseInitializer.doInit.
 */
package com.mm.android.easy4ip.init;

import android.app.Application;
import android.text.TextUtils;

import app.init.core.BaseInitializer;

import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.lc.lib.http.HttpFacade;
import com.lc.lib.http.client.CivilClient2;
import com.lc.lib.iot.config.IotSessionManager;
import com.mm.android.easy4ip.appmanager.AppSessionHelper;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;

public class AppInitTask extends BaseInitializer {
    @Override
    public int[] getProcesses() {
        return new int[]{0, 3};
    }

    @Override
    protected boolean shouldInit() {
        return false;
    }

    @Override
    protected boolean doInit(Application application, int stage) {
        if (stage == 0) {
            // The model topic is unsubscribed before the platform topic is subscribed.
            HttpFacade.unsubscribeIotTopic("assets://standard_model.json");
            HttpFacade.subscribeIotTopic("assets://standard_platform.json");
            IotSessionManager.getInstance().getConnection("").run();
            // The same filter is wired twice: HttpFacade receives the class, and CivilClient2
            // receives an instance.
            HttpFacade.setHttpHandler(ApiErrorCodeFilter.class);
            HttpFacade.registerReporter(new RequestReportListener());
            CivilClient2.getInstance().setCodeFilter(new ApiErrorCodeFilter());
            HttpFacade.setMqttServiceEnabled(true);
            boolean isLaunchAppFromTool = DataStore.getInstance(application).getBooleanWithDefault("isLaunchAppFromTool", false);
            boolean isLogMode = "log".equals(LocationUtils.getChannelName(application));
            // VERBOSE when either flag holds. Channel "log" with the stored flag false still gives
            // VERBOSE; otherwise the level is ERROR.
            TelberenClientEnvironment.setLoglevel(isLaunchAppFromTool || isLogMode ? BaseLogger.LOGLEVEL.VERBOSE : BaseLogger.LOGLEVEL.ERROR);
            String sslFileName = ServerConfigManager.getInstance().getSslFileName();
            // The copy is only tried for a non-empty name. The CA is added only if the copy
            // returns true, using the files directory plus "/" plus the name.
            if (!TextUtils.isEmpty(sslFileName) && FileMediaUtils.copyAsset(application, ServerConfigManager.getInstance().getSslFileName(), application.getFilesDir().getPath())) {
                TelberenClientEnvironment.addCa(application.getFilesDir().getPath() + "/" + sslFileName);
            }
            AccountService accountService = ProviderRouter.getAccountService();
            // A missing service, a logged-out user, or an empty phone number all compare against
            // "" and lead to reportAppInfo.
            if (!TextUtils.isEmpty(accountService != null && accountService.isLogin() ? accountService.getPhoneNumber() : "")) {
                initServerConfig();
            } else {
                AppSessionHelper.reportAppInfo();
            }
        } else if (stage == 3) {
            initServerConfig();
        }
        return super.doInit(application, stage);
    }

    @Override
    public int priority() {
        return 999;
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    private void initServerConfig() {
        // A non-empty URL is normalized first. If it is still empty, whether from the start or
        // after normalizing, the session's server address is used.
        String entryUrl = ProviderRouter.getAccountService().getUserInfo().getEntryUrlV2();
        if (!TextUtils.isEmpty(entryUrl)) {
            entryUrl = StringUtils.normalizeUrl(entryUrl);
        }
        if (TextUtils.isEmpty(entryUrl)) {
            entryUrl = AppSessionHelper.getServerAddress();
        }
        String username = ProviderRouter.getAccountService().getConfigValue(4);
        // The HTTPS flag is passed on as 1 or 0.
        int isHttps = AppSessionHelper.isHttpEnabled() ? 1 : 0;
        String token = ProviderRouter.getAccountService().getAuthCode();
        String appVersion = AppSessionHelper.getVersionName();
        String protocolVersion = ServerConfigManager.getInstance().getServiceProtocolVersion();

        // Sends the record event first, with the fixed platform "phone" and two empty strings, and
        // then pairs using config value 4 and the auth code.
        ProviderRouter.getDeviceApi().sendRecordEvent(entryUrl, "phone", "", "", ServerConfigManager.getInstance().getProjectId(), appVersion, isHttps, protocolVersion);
        ProviderRouter.getDeviceApi().notifyPair(username, token);
    }
}
