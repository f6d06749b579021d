/*
 * Implements the AccountService contract that ARouter serves at /UserModule/provider/UserProvider,
 * mostly by forwarding to the UserAccountManager singleton that init stores, so init must run
 * before any forwarding method. Synchronous getters read that manager or DataStore keys prefixed
 * with getServerTime(), which returns the user id, so those flags are kept per signed-in user.
 * Asynchronous operations each wrap one manager, ProviderRouter or CivilClient2 request in a
 * BusinessTask and post the result to the caller's Handler as message what 1; setLocationSharing
 * and queryTrustedDevices also post what 2 carrying the error code. Facebook login is started by
 * checkPasswordStrength and completes only when the host forwards onActivityResult to
 * handleActivityResult. The outcome is then posted on EventBus as a ContentEvent tagged with the
 * stored loginUsage.
 */
package com.mm.android.usermodule.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import app.base.common.context.AppContextHolder;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.common.validcode.CheckGeeTestValidCode;
import com.telberen.client.api.common.validcode.CheckImageValidCode;
import com.telberen.client.api.common.validcode.GetGeeTestValidCode;
import com.telberen.client.api.common.validcode.GetImageValidCode;
import com.lc.lib.http.client.CivilClient2;
import com.telberen.client.api.user.info.GetVipInfo;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.entity.user.UserExperienceControlInfo;
import com.mm.android.mobilecommon.jjevent.EventConfig;
import com.mm.android.mobilecommon.progress.client.HttpClientFactory;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniImageValidCodeInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.event.ContentEvent;
import com.mm.android.usermodule.entity.TerminalInfo;
import com.mm.android.usermodule.api.mapper.ResponseMapper;
import com.mm.android.usermodule.saas.entity.AccountCancellationInfo;
import com.mm.android.usermodule.saas.entity.AlertGetInfo;
import com.mm.android.usermodule.saas.entity.CheckGeeTestValidInfo;
import com.mm.android.usermodule.saas.entity.UniLoginInfo;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter resolves this provider by this exact path string, so any lookup by path must use the
 * same text.
 */
@Route(path = "/UserModule/provider/UserProvider")
public class UserAccountProvider implements AccountService {
    /**
     * Stays null until init assigns the UserAccountManager singleton; nearly every getter and
     * every BusinessTask below dereferences it.
     */
    private UserAccountManager userService;
    /**
     * Each login outcome posts exactly one ContentEvent pairing a string with loginUsage: the
     * access token on success, "" on cancel, and "differentUser" or "" on error. Subscribers can
     * tell the outcomes apart only by that string, so cancel and most errors look the same to
     * them.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            // A success without a current access token posts no event at all, so a subscriber
            // waiting on the login gets nothing in that case.
            if (AccessToken.getCurrentAccessToken() == null) {
                return;
            }
            String userId = AccessToken.getCurrentAccessToken().getToken();
            EventBus.getDefault().post(new ContentEvent(userId, UserAccountProvider.this.loginUsage));
        }

        @Override
        public void onCancel() {
            EventBus.getDefault().post(new ContentEvent("", UserAccountProvider.this.loginUsage));
        }

        @Override
        public void onError(FacebookException exception) {
            // Only an error message containing "different Facebook user" maps to "differentUser";
            // every other error posts "", the same string as a cancel.
            String reason = exception.getMessage().contains("different Facebook user") ? "differentUser" : "";
            EventBus.getDefault().post(new ContentEvent(reason, UserAccountProvider.this.loginUsage));
        }
    };
    /**
     * Created in init() before the Facebook set-up, so handleActivityResult() has it even when that
     * set-up fails.
     */
    private CallbackManager callbackManager;
    /**
     * Written by checkPasswordStrength just before a Facebook login starts and read when the
     * callback fires; a second login started before the first answers overwrites it, so both
     * events carry the later usage.
     */
    private String loginUsage;

    /**
     * The UUID text is 36 characters with four hyphens; removing them gives 32 hex characters. The
     * value is logged before the hyphens are stripped.
     */
    private String generateUuid() {
        UUID uuid = UUID.randomUUID();
        String deviceId = uuid.toString();
        LogUtils.debug("UUID", "LC_UUID==" + deviceId);
        return deviceId.replaceAll("-", "");
    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes and closes both streams on a
     * normal exit. If read throws, neither close here runs; uploadFile still closes the Response
     * in its finally block.
     */
    private static byte[] readStreamBytes(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // read returns -1 at end of stream. Example: reads of 4, 3 and then -1 bytes give 7 bytes,
        // while a first read of 200 bytes returns those 200 and stops.
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
            // reading stops after the first chunk longer than 10 bytes
            if (len > 10) {
                break;
            }
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * Other methods in this class call userService.getUserInfo() directly rather than this method,
     * so both paths give the same object.
     */
    @Override
    public UniUserInfo getUserInfo() {
        return userService.getUserInfo();
    }

    /**
     * Edits the existing UserIcon when there is one, so its other fields are kept; a fresh
     * UserIcon is built only when none is stored, and only avatarUrl is set on it.
     */
    @Override
    public void setHeadIconUrl(String url) {
        UniUserInfo.UserIcon icon = userService.getUserInfo().getUserIcon();
        if (icon == null) {
            icon = new UniUserInfo.UserIcon();
        }
        icon.avatarUrl = url;
        userService.updateAccountIcon(icon);
    }

    /**
     * Uses the same setOldIconMD5 call as setLanguage, so both write through one manager setter.
     */
    @Override
    public void saveAvatarMd5(String md5) {
        userService.setOldIconMD5(md5);
    }

    /**
     * True when the manager holds a saved password; this is not a network check.
     */
    @Override
    public boolean isOnline() {
        return userService.hasSavedPassword();
    }

    /**
     * Answers the flag that setNotifyEnabled writes through setHomePageEnabled.
     */
    @Override
    public boolean isFirstLogin() {
        return userService.isHomePageEnabled();
    }

    /**
     * The key is "MEDIA_CANARY-" followed by the user id, because getServerTime returns getUserId;
     * for user 42 it reads "MEDIA_CANARY-42". It defaults to false and is written by setAutoLogin.
     */
    @Override
    public boolean isGuestMode() {
        String key = "MEDIA_CANARY-" + getServerTime();
        boolean canary = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(key, false);
        LogUtils.debug("UserLoginActivity", "isMediaCanaryOn: " + canary);
        return canary;
    }

    /**
     * Reads the start time that setRememberPassword stored. If the start is missing, zero or
     * outside the window, it clears the stored value, debugMode and debugModeStartTime together
     * and returns false.
     */
    @Override
    public boolean isVerified() {
        long serverTime = getServerTime();
        // For user 42 the key is "42_USER_DEBUG_MODE_ENABLE"; getLong can give null when nothing
        // is stored, which the checks below handle.
        java.lang.Long verifiedTime = DataStore.getInstance(AppContextHolder.getContext()).getLong(serverTime + "_USER_DEBUG_MODE_ENABLE");
        if (verifiedTime != null) {
            EventConfig.debugModeStartTime = verifiedTime.longValue();
        }
        // debug mode stays on for one day
        if (verifiedTime != null && verifiedTime.longValue() != 0 && 86400000 >= System.currentTimeMillis() - verifiedTime.longValue()) {
            return true;
        }
        // Also reached when nothing was stored, in which case it writes 0 under the key so later
        // reads find zero rather than null.
        EventConfig.debugMode = false;
        DataStore.getInstance(AppContextHolder.getContext()).putLong(getServerTime() + "_USER_DEBUG_MODE_ENABLE", 0);
        EventConfig.debugModeStartTime = 0;
        return false;
    }

    /**
     * True only when both getPhone2 and getEmail2 are empty. hasLoginRecord and isPhoneBound each
     * test one of them, so a cloud account gives false for both.
     */
    @Override
    public boolean isCloudAccount() {
        return TextUtils.isEmpty(getAccountId2()) && TextUtils.isEmpty(getRegion());
    }

    /**
     * Tests bit 0 of the per-user int stored as "<id>USER_CANARY_INFO", with no separator, for
     * example "42USER_CANARY_INFO". A value of 5 (binary 101) gives true, 4 gives false, and a
     * missing key reads 0 and gives false. This is the same test as isFeatureEnabled(1).
     */
    @Override
    public boolean isThirdPartyLogin() {
        boolean bitZeroSet = true;
        int value = DataStore.getInstance(AppContextHolder.getContext()).getIntWithDefault(getServerTime() + "USER_CANARY_INFO", 0);
        if ((value & 1) != 1) {
            bitZeroSet = false;
        }
        return bitZeroSet;
    }

    /**
     * Only a cloudStorageShow of "off", in any letter case, gives false; null or any other value
     * gives true, because equalsIgnoreCase(null) is false.
     */
    @Override
    public boolean isAuthorized() {
        return !"off".equalsIgnoreCase(userService.getUserInfo().getCloudStorageShow());
    }

    @Override
    public boolean isPhoneBound() {
        return !TextUtils.isEmpty(getRegion());
    }

    @Override
    public boolean hasLoginRecord() {
        return !TextUtils.isEmpty(getAccountId2());
    }

    /**
     * Passes the language to the same setOldIconMD5 setter as saveAvatarMd5; nothing in this class
     * reads it back.
     */
    @Override
    public void setLanguage(String language) {
        userService.setOldIconMD5(language);
    }

    /**
     * Sends z to enableEncryptPermission and posts its Boolean as what 1. A BusinessException is
     * caught and posted as what 2 with the error code in arg1 and 1 in arg2; other exceptions are
     * not caught here.
     */
    @Override
    public void setLocationSharing(boolean enabled, Handler handler) {
        // Final copies let the anonymous task read the arguments.
        final boolean z = enabled;
        final Handler handler2 = handler;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean encrypt = UserAccountProvider.this.userService.enableEncryptPermission(z);
                    if (handler2 != null) {
                        handler2.obtainMessage(1, Boolean.valueOf(encrypt)).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (handler2 != null) {
                        handler2.obtainMessage(2, e.errorCode, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * This is the flag isFirstLogin reads back through isHomePageEnabled.
     */
    @Override
    public void setNotifyEnabled(boolean enabled) {
        userService.setHomePageEnabled(enabled);
    }

    /**
     * Updates EventConfig at once and also stores the choice per user, so gotoUserCenter can later
     * restore EventConfig from the stored flag.
     */
    @Override
    public void setPrivacyAgreed(Context context, boolean agreed) {
        EventConfig.experienceDisabled = !agreed;
        long serverTime = getServerTime();
        DataStore.getInstance(context).putBoolean(serverTime + "_USER_EXPERIENCE_PROJECT_ENABLE", agreed);
    }

    /**
     * Defaults to true for a user who never chose. FunctionConfigProvider must also report buried
     * points enabled, so a stored true can still give false.
     */
    public boolean isExperienceProjectEnabled(Context context) {
        long serverTime = getServerTime();
        return DataStore.getInstance(context).getBooleanWithDefault(serverTime + "_USER_EXPERIENCE_PROJECT_ENABLE", true) && FunctionConfigProvider.getInstance().isBuriedPointEnable();
    }

    /**
     * Opens no screen; it only re-syncs EventConfig.experienceDisabled from the stored per-user
     * flag and the function config.
     */
    @Override
    public void gotoUserCenter(Context context) {
        EventConfig.experienceDisabled = !isExperienceProjectEnabled(context);
    }

    /**
     * Writes the start time that isVerified checks: true starts the window now, and false stores
     * 0, which isVerified treats as off and resets.
     */
    @Override
    public void setRememberPassword(boolean z) {
        DataStore.getInstance(AppContextHolder.getContext()).putLong(getServerTime() + "_USER_DEBUG_MODE_ENABLE", z ? System.currentTimeMillis() : 0);
        EventConfig.debugMode = z;
        EventConfig.debugModeStartTime = z ? System.currentTimeMillis() : 0;
    }

    /**
     * Clears the playback router's login cache before opening the login screen. The result comes
     * back to the activity's onActivityResult under request code 10086.
     */
    @Override
    public void gotoLogin(Activity activity) {
        ProviderRouter.getPlaybackRouter().clearLoginCache();
        ARouter.getInstance().build("/UserModule/activity/UserLoginActivity").navigation(activity, 10086);
    }

    /**
     * Clears the same cache, then opens the login screen through greenChannel with fixed intent
     * flags and no result callback.
     */
    @Override
    public void gotoLoginPage(Activity activity, Bundle bundle) {
        ProviderRouter.getPlaybackRouter().clearLoginCache();
        ARouter.getInstance().build("/UserModule/activity/UserLoginActivity").greenChannel().withFlags(335544320).navigation(activity);
    }

    /**
     * Builds the same extras as openWebPage, with the URL taken from the config provider's reset
     * page.
     */
    @Override
    public void gotoResetPage(Context context, String title) {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", title);
        intent.putExtra("isTitleFollowHTML", false);
        intent.putExtra("url", ProviderRouter.getConfigProvider().getResetPageUrl());
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens SplashActivity with app_out_of_probation set to true rather than a dedicated register
     * screen.
     */
    @Override
    public void gotoRegisterPage(Context context) {
        ARouter.getInstance().build("/app/activity/SplashActivity").withBoolean("app_out_of_probation", true).navigation(context);
    }

    /**
     * The verification type comes from CipherHelper.sum and differs from gotoSecurityPage only in
     * its first argument; the result returns under the caller's requestCode.
     */
    @Override
    public void gotoPermissionPage(Activity activity, int requestCode) {
        int usage = CipherHelper.sum(1073741824, 3);
        ARouter.getInstance().build("/UserModule/activity/UserChangeActivity").withInt("USER_VERIFICATION_TYPE", usage).navigation(activity, requestCode);
    }

    @Override
    public void gotoSecurityPage(Activity activity, int requestCode) {
        int usage = CipherHelper.sum(0, 3);
        ARouter.getInstance().build("/UserModule/activity/UserChangeActivity").withInt("USER_VERIFICATION_TYPE", usage).navigation(activity, requestCode);
    }

    /**
     * A null activity returns without showing the dialog.
     */
    @Override
    public void gotoBindPage(FragmentActivity activity, String region) {
        if (activity == null) {
            return;
        }
        ImageValidCodeDialogHelper.showDialog(activity, region);
    }

    /**
     * Same web-view intent as gotoResetPage, pointed at the config provider's account page URL.
     */
    @Override
    public void openAccountPage(Context context, String title) {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", title);
        intent.putExtra("isTitleFollowHTML", false);
        intent.putExtra("url", ProviderRouter.getConfigProvider().getAccountPageUrl());
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Collects up to three ids: the unique device id, the MAC address and the Android id. Each one
     * falls back to "" on its own failure, and the non-empty ones are joined with "_" in that
     * order. Example: "abc", "" and "xyz" give "abc_xyz"; if all three are empty the result is "".
     */
    @Override
    public String getDeviceId() {
        String deviceId = "";
        String deviceId2;
        try {
            deviceId2 = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
        } catch (Exception e3) {
            e3.printStackTrace();
            LogUtils.info("32752", "deviceId get fail");
            deviceId2 = "";
        }
        LogUtils.info("32752", "deviceId:" + deviceId2);
        String macAddress;
        try {
            // The MAC address is read only when both permissions are granted and
            // LocationUtils.isRestricted() is false; otherwise it stays "".
            if (PermissionUtils.isGranted("android.permission.ACCESS_WIFI_STATE", "android.permission.INTERNET") && !LocationUtils.isRestricted()) {
                macAddress = com.blankj.utilcode.util.DeviceUtils.getMacAddress();
            } else {
                macAddress = "";
            }
        } catch (Exception e2) {
            LogUtils.info("32752", "macAddress get fail");
            macAddress = "";
        }
        LogUtils.info("32752", "macAddress:" + macAddress);
        String androidId;
        try {
            // The Android id is read only when READ_PHONE_STATE is granted, so without it the id
            // drops out of the joined result.
            if (PermissionUtils.isGranted("android.permission.READ_PHONE_STATE")) {
                androidId = com.blankj.utilcode.util.DeviceUtils.getAndroidID();
            } else {
                androidId = "";
            }
        } catch (Exception e) {
            LogUtils.info("32752", "androidId get fail");
            androidId = "";
        }
        LogUtils.info("32752", "androidId:" + androidId);
        // The order of these adds fixes the order of the parts in the returned string.
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty(deviceId2)) {
            arrayList.add(deviceId2);
        }
        if (!TextUtils.isEmpty(macAddress)) {
            arrayList.add(macAddress);
        }
        if (!TextUtils.isEmpty(androidId)) {
            arrayList.add(androidId);
        }
        String firstId;
        switch (arrayList.size()) {
            case 0:
                return deviceId;
            case 1:
                return (String) arrayList.get(0);
            case 2:
                firstId = (String) arrayList.get(0);
                return firstId + "_" + ((String) arrayList.get(1));
            case 3:
                firstId = (String) arrayList.get(0);
                return firstId + "_" + ((String) arrayList.get(1)) + "_" + ((String) arrayList.get(2));
            default:
                return deviceId;
        }
    }

    /**
     * Code 3 returns the phone number from ProviderRouter's user provider, and code 4 returns the
     * same value prefixed with "uuid\" (one backslash at runtime, so "abc" becomes "uuid\abc").
     * Every other code is logged and gives "".
     */
    @Override
    public String getConfigValue(int code) {
        if (3 == code) {
            return ProviderRouter.getUserProvider().getPhoneNumber();
        }
        if (4 != code) {
            LogUtils.info("medivh", "AccountCustomProvider.getUsername, invalid usage:" + code);
            return "";
        }
        return "uuid\\" + ProviderRouter.getUserProvider().getPhoneNumber();
    }

    /**
     * Returns the manager's saved account.
     */
    @Override
    public String getSessionId() {
        return userService.getSavedAccount();
    }

    public String getAccountId2() {
        return userService.getPhone2();
    }

    @Override
    public String getNickname() {
        return userService.getUserCountry();
    }

    /**
     * Maps the stored country code to a name through CountryProvider; a null code gives "" without
     * any lookup.
     */
    @Override
    public String getAccountId() {
        return userService.getUserInfo().getCountry() == null ? "" : CountryProvider.getInstance().getCountryName(userService.getUserInfo().getCountry());
    }

    @Override
    public String getCountryName() {
        // getAccountId answers the stored country mapped to its name
        return getAccountId();
    }

    /**
     * The raw stored country code; null becomes "" so callers never see null.
     */
    @Override
    public String getCountryCode() {
        String country = userService.getUserInfo().getCountry();
        return country == null ? "" : country;
    }

    @Override
    public String getRegion() {
        return userService.getEmail2();
    }

    /**
     * Returns the same getDecryptedPassword value as getUserToken and getAuthCode.
     */
    @Override
    public String getAccountName() {
        return userService.getDecryptedPassword();
    }

    /**
     * Returns the manager's getAccountName; getConfigValue reaches this value through
     * ProviderRouter's user provider rather than calling it directly.
     */
    @Override
    public String getPhoneNumber() {
        return userService.getAccountName();
    }

    @Override
    public String getAvatarUrl() {
        return userService.getRealName();
    }

    /**
     * Generated on the first call and stored under DEVICE_TTID, so later calls return the same
     * 32-character value. An empty stored value causes a new one to be generated. The key has no
     * user id prefix, so the value is shared by all users of the install.
     */
    @Override
    public String getToken2() {
        String uuid = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("DEVICE_TTID", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid();
            DataStore.getInstance(AppContextHolder.getContext()).putString("DEVICE_TTID", uuid);
        }
        return uuid;
    }

    @Override
    public String getUserName() {
        return ProviderRouter.getAppHelper().getUserName();
    }

    @Override
    public boolean isLogin() {
        return userService.isLoggedIn();
    }

    /**
     * getServerTime returns this same value, so it is the prefix of every per-user DataStore key
     * here.
     */
    @Override
    public long getUserId() {
        return userService.getUserId();
    }

    /**
     * The token of the signed-in session, kept (encrypted) as the saved password of the
     * "token/<username>" account at login; "" when none is saved.
     */
    @Override
    public String getUserToken() {
        return userService.getDecryptedPassword();
    }

    /** The cloud SDK takes the session token as the user's auth code. */
    @Override
    public String getAuthCode() {
        return userService.getDecryptedPassword();
    }

    /** The terminal id this install sends to the cloud (created once, see getToken2). */
    @Override
    public String getClientId() {
        return getToken2();
    }

    /**
     * Returns the user id, not a clock. Every "<getServerTime()>..." key here is therefore per
     * user, and switching user switches the debug, canary, experience, media and family entries
     * together.
     */
    @Override
    public long getServerTime() {
        return userService.getUserId();
    }

    /**
     * Reads the list saved under "ServerConfig". When it is missing or empty, it builds defaults
     * from ServerConfigManager and saves them so later calls find them.
     */
    @Override
    public List<ServerInfo> getServerList() {
        List<ServerInfo> list = null;
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        // A null DataStore leaves list null, which takes the default branch below.
        if (dataStore != null) {
            list = (List) dataStore.getList("ServerConfig", new ArrayList());
        }
        if (list == null || list.isEmpty()) {
            list = new ArrayList();
            ServerInfo mHostServerInfo = new ServerInfo();
            mHostServerInfo.setIp(ServerConfigManager.getInstance().getP2pHost());
            mHostServerInfo.setPort(ServerConfigManager.getInstance().getP2pPort());
            mHostServerInfo.setType("p2p");
            list.add(mHostServerInfo);
            // The pss entry always gets an empty ip and port 0.
            ServerInfo mPssServerInfo = new ServerInfo();
            mPssServerInfo.setIp("");
            mPssServerInfo.setPort(0);
            mPssServerInfo.setType("pss");
            list.add(mPssServerInfo);
            // If reading the push host or ports throws, the list keeps only the p2p and pss
            // entries and is still saved below.
            try {
                ServerInfo mPushIosServerInfo = new ServerInfo();
                mPushIosServerInfo.setIp(ServerConfigManager.getInstance().getPushHost());
                mPushIosServerInfo.setPort(ServerConfigManager.getInstance().getIosPushPort());
                mPushIosServerInfo.setType("p2p-ios-alarm");
                list.add(mPushIosServerInfo);
                ServerInfo mPushAndroidServerInfo = new ServerInfo();
                mPushAndroidServerInfo.setIp(ServerConfigManager.getInstance().getPushHost());
                mPushAndroidServerInfo.setPort(ServerConfigManager.getInstance().getAndroidPushPort());
                mPushAndroidServerInfo.setType("p2p-android-alarm");
                list.add(mPushAndroidServerInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saves through ProviderRouter's user provider, so the next call reads the stored list
            // instead of rebuilding it.
            ProviderRouter.getUserProvider().setServerList(list);
        }
        return list;
    }

    @Override
    public void clearAccountData() {
        // Delegates to the manager's logout; the Facebook session is ended separately by logout().
        userService.logout();
    }

    @Override
    public void clearAccountCache() {
        userService.resetServerAddress();
    }

    /**
     * Clears the password helper first, then sets the manager's logged-in flag to false.
     */
    @Override
    public void clearLoginState() {
        userService.clearPasswordHelp();
        userService.setLoggedIn(false);
    }

    /**
     * Calls clearUserData on the manager; no new token is requested here.
     */
    @Override
    public void refreshToken() {
        userService.clearUserData();
    }

    @Override
    public void saveUserInfo(UniUserInfo info) {
        userService.saveUserInfo(info);
    }

    @Override
    public void updateUserInfo(UniUserInfo info) {
        userService.setUserInfo(info);
    }

    /**
     * Writes the key that getServerList reads; with a null DataStore the list is dropped without
     * notice.
     */
    @Override
    public void setServerList(List<ServerInfo> list) {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        if (dataStore != null) {
            dataStore.putList("ServerConfig", list);
        }
    }

    /**
     * Must run before any userService delegation, because userService is null until it is set
     * here. A failure during Facebook setup is only printed; callbackManager is made first.
     */
    @Override
    public void init(Context context) {
        this.userService = UserAccountManager.getInstance();
        this.callbackManager = CallbackManager.Factory.create();
        try {
            // The application id is set from the server config before sdkInitialize. sdkInitialize
            // runs only when the SDK is not yet initialized, so a repeated init does not
            // initialize it again.
            FacebookSdk.setApplicationId(ServerConfigManager.getInstance().getFacebookId());
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(context);
            }
            AppEventsLogger.activateApp(AppContextHolder.getApplication());
            // This branch runs only if the field was cleared to null. Unlike the field's own
            // callback, its onError always posts "" and never "differentUser".
            if (this.facebookCallback == null) {
                this.facebookCallback = new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        if (AccessToken.getCurrentAccessToken() == null) {
                            return;
                        }
                        String userId = AccessToken.getCurrentAccessToken().getToken();
                        EventBus.getDefault().post(new ContentEvent(userId, UserAccountProvider.this.loginUsage));
                    }

                    @Override
                    public void onCancel() {
                        EventBus.getDefault().post(new ContentEvent("", UserAccountProvider.this.loginUsage));
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        EventBus.getDefault().post(new ContentEvent("", UserAccountProvider.this.loginUsage));
                    }
                };
            }
            // Registers against this callbackManager. A second init creates a new manager, and
            // release() unregisters only the latest one.
            LoginManager.getInstance().registerCallback(this.callbackManager, this.facebookCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops listening for Facebook login results; init() registers again. */
    @Override
    public void release() {
        if (this.callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(this.callbackManager);
        }
    }

    /**
     * Requests an image valid code of the given size with timeout 10000 and posts the
     * UniImageValidCodeInfo as what 1. When getImageValidCode throws, the exception leaves
     * doBusiness and no message is sent from here.
     */
    @Override
    public void queryMessages(final int width, final int height, Handler handler) {
        final Handler handler2 = handler;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniImageValidCodeInfo info = UserAccountProvider.this.getImageValidCode(width, height, 10000);
                if (handler2 != null) {
                    handler2.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Fetches an upload address and token for the type, posts the bytes, and reports the response
     * text as what 1. Any exception leaves the result as "" and it is still sent, so "" is the
     * handler's only sign of failure.
     */
    @Override
    public void uploadFile(final UploadInfo.UploadType type, final byte[] bytes, Handler handler) {
        final Handler handler2 = handler;
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UploadInfo uploadInfo = ProviderRouter.getDeviceApi().getUploadInfo(type, 1, 10000);
                String result = "";
                Response mResponse = null;
                try {
                    // For address A, TLS port P and token T the request goes to
                    // "A:P/pcs/v1/cloud/pic/upload/stream/T/1" with the bytes as its body.
                    mResponse = HttpClientFactory.getClient().newCall(HttpClientFactory.buildPostRequest(uploadInfo.getAddr() + ":" + uploadInfo.getTlsPort() + "/pcs/v1/cloud/pic/upload/stream/" + uploadInfo.getToken() + "/1", bytes)).execute();
                    // The bytes become text through new String(byte[]), which uses the platform
                    // default charset.
                    result = new String(UserAccountProvider.readStreamBytes(mResponse.body().byteStream()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the response even when reading the body failed, as long as execute
                    // returned one.
                    if (mResponse != null) {
                        mResponse.close();
                    }
                }
                if (handler2 != null) {
                    handler2.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Sends the account and usage with the given timeout. A null reply or null data throws
     * BusinessException(9); otherwise the reply data is returned as a JSON string.
     */
    public String getGeeTestValidCode(String account, String usage, int timeout) throws BusinessException {
        GetGeeTestValidCode getGeeTestValidCode = new GetGeeTestValidCode();
        getGeeTestValidCode.data.account = account;
        getGeeTestValidCode.data.usage = usage;
        GetGeeTestValidCode.Response res = (GetGeeTestValidCode.Response) CivilClient2.getInstance().request2(getGeeTestValidCode, timeout);
        if (res == null || res.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.toJson(res.data);
    }

    /**
     * The gt argument fills gtServerStatus. A null reply or data throws BusinessException(9);
     * otherwise the data is converted to CheckGeeTestValidInfo through a TypeToken.
     */
    public CheckGeeTestValidInfo checkGeeTestValid(String gt, String challenge, String validate, String seccode, String account, String usage, int timeout) throws BusinessException {
        CheckGeeTestValidCode checkGeeTestValidCode = new CheckGeeTestValidCode();
        checkGeeTestValidCode.data.gtServerStatus = gt;
        checkGeeTestValidCode.data.challenge = challenge;
        checkGeeTestValidCode.data.validate = validate;
        checkGeeTestValidCode.data.seccode = seccode;
        checkGeeTestValidCode.data.account = account;
        checkGeeTestValidCode.data.usage = usage;
        CheckGeeTestValidCode.Response res = (CheckGeeTestValidCode.Response) CivilClient2.getInstance().request2(checkGeeTestValidCode, timeout);
        if (res == null || res.data == null) {
            throw new BusinessException(9);
        }
        return (CheckGeeTestValidInfo) ResponseMapper.convert(res.data, new TypeToken<CheckGeeTestValidInfo>() {
        }.getType());
    }

    /**
     * Asks for a width by height image code; a null reply or data throws BusinessException(9)
     * before ResponseMapper builds the result.
     */
    public UniImageValidCodeInfo getImageValidCode(int width, int height, int timeout) throws BusinessException {
        GetImageValidCode getImageValidCode = new GetImageValidCode();
        getImageValidCode.data.width = width;
        getImageValidCode.data.height = height;
        GetImageValidCode.Response res = (GetImageValidCode.Response) CivilClient2.getInstance().request2(getImageValidCode, timeout);
        if (res == null || res.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.toImageValidCodeInfo(res);
    }

    /**
     * Any non-null reply returns true without its content being read, and a null reply throws
     * BusinessException(9); this method never returns false.
     */
    public boolean checkImageValidCode(String imageCodeId, String validCode, String type, int timeout) throws BusinessException {
        CheckImageValidCode checkImageValidCode = new CheckImageValidCode();
        checkImageValidCode.data.codeId = imageCodeId;
        checkImageValidCode.data.code = validCode;
        checkImageValidCode.data.usage = type;
        if (((CheckImageValidCode.Response) CivilClient2.getInstance().request2(checkImageValidCode, timeout)) != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /** VIP status from the last GetVipInfo reply; false until one has arrived. */
    private volatile boolean vipUser;

    /**
     * A vipStatus of zero means not VIP and any other value means VIP. A null reply or data leaves
     * the cached value unchanged, so the first call after start answers false.
     */
    @Override
    public boolean isVipUser() {
        // Answers from the last reply at once and asks the cloud again in the background, so a
        // later call sees a status that changed since.
        new BusinessTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                GetVipInfo.Response res = (GetVipInfo.Response) CivilClient2.getInstance().request2(new GetVipInfo(), 10000);
                if (res != null && res.data != null) {
                    vipUser = res.data.vipStatus != 0;
                }
            }
        };
        return vipUser;
    }

    /** The account's cloud encryption switch (EncryptPermissonGet) from the last reply; false until one has arrived. */
    private volatile boolean dataProtectionOn;

    /**
     * Reads the same isEncryptPermission call as queryTrustedDevices; if it throws, the cached
     * value is kept.
     */
    @Override
    public boolean isDataProtectionOn() {
        // As isVipUser: answers from the last reply at once and asks the cloud again in the background.
        new BusinessTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                dataProtectionOn = userService.isEncryptPermission();
            }
        };
        return dataProtectionOn;
    }

    /**
     * Sends the current push token from the push switch API through the manager's logoutWithPushId
     * and posts its boolean.
     */
    @Override
    public void refreshUserInfo(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean isSuc = UserAccountProvider.this.userService.logoutWithPushId(ProviderRouter.getPushSwitchApi().getPushToken());
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(isSuc)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the terminal list from getCreditTerminalList (timeout 10000); deleteAccounts removes
     * entries through the manager's deleteCreditTerminals.
     */
    @Override
    public void queryLoginInfo(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<TerminalInfo> resp = UserAccountProvider.this.userService.getCreditTerminalList(10000);
                if (handler != null) {
                    handler.obtainMessage(1, resp).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts only when checkCancellation returns non-null, so on a null result the handler receives
     * no message at all.
     */
    @Override
    public void queryAccountInfo(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AccountCancellationInfo info = UserAccountProvider.this.userService.checkCancellation();
                if (info != null && handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Same rule as queryAccountInfo: a null result from cancelAccount sends no message.
     */
    @Override
    public void cancelAccount(final UniAccountUniversalInfo account, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AccountCancellationInfo info = UserAccountProvider.this.userService.cancelAccount(account);
                if (info != null && handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UniUserInfo returned by the manager's updateUserIcon for the given phone number.
     */
    @Override
    public void queryUserByPhone(final String phoneNum, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo resp = UserAccountProvider.this.userService.updateUserIcon(phoneNum);
                if (handler != null) {
                    handler.obtainMessage(1, resp).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UniUserInfo returned by the manager's changeNickname for the given region code.
     */
    @Override
    public void queryRegionCode(final String regionCode, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo info = UserAccountProvider.this.userService.changeNickname(regionCode);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts a fresh UniUserInfo from the manager's refreshUserInfo; onAccountUnbound makes the
     * same call and discards the result.
     */
    @Override
    public void queryPermissions(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo info = UserAccountProvider.this.userService.refreshUserInfo();
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UniUserInfo returned by changeCountry.
     */
    @Override
    public void updateCountry(final String country, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo info = UserAccountProvider.this.userService.changeCountry(country);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Same what 1 and what 2 pattern as setLocationSharing, but it reads the encryption switch
     * instead of setting it.
     */
    @Override
    public void queryTrustedDevices(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    boolean encrypt = UserAccountProvider.this.userService.isEncryptPermission();
                    if (handler != null) {
                        handler.obtainMessage(1, Boolean.valueOf(encrypt)).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.obtainMessage(2, e.errorCode, 1).sendToTarget();
                    }
                }
            }
        };
    }

    /**
     * setLabel gets sessionId and timeout 10000, and TRUE is posted whenever it returns without
     * throwing.
     */
    @Override
    public void queryDeviceList(final long sessionId, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UserAccountProvider.this.userService.setLabel(sessionId, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.TRUE).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the int from getCanaryValue (timeout 10000) after logging it; this method does not
     * store it under the USER_CANARY_INFO key that isThirdPartyLogin and isFeatureEnabled read.
     */
    @Override
    public void queryPushStatus(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                int resp = UserAccountProvider.this.userService.getCanaryValue(10000);
                LogUtils.debug("UserLoginActivity", "getUserCanaryInfo: " + resp);
                if (handler != null) {
                    handler.obtainMessage(1, Integer.valueOf(resp)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UserExperienceControlInfo from the device API with timeout 10000.
     */
    @Override
    public void queryAccountSecurity(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UserExperienceControlInfo info = ProviderRouter.getDeviceApi().getUserExperienceControl(10000);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Makes the same unbindEmailOrPhone call as deleteAccount, so the two differ only in name.
     */
    @Override
    public void unbindAccount(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.unbindEmailOrPhone(info);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UniUserInfo returned by bindAccountAndRefresh.
     */
    @Override
    public void bindAccount(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo result = UserAccountProvider.this.userService.bindAccountAndRefresh(info);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the UniLoginInfo that the manager's loginByThirdAccount returns for the given type and
     * token.
     */
    @Override
    public void unbindThirdAccount(final UniAccountUniversalInfo.ThirdAccountType thirdAccountType, final String token, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniLoginInfo info = UserAccountProvider.this.userService.loginByThirdAccount(thirdAccountType, token);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from the manager's unbindThirdAccount for the given type and token.
     */
    @Override
    public void bindThirdAccount(final UniAccountUniversalInfo.ThirdAccountType thirdAccountType, final String token, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean encrypt = UserAccountProvider.this.userService.unbindThirdAccount(thirdAccountType, token);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(encrypt)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from the manager's exportAccount.
     */
    @Override
    public void exportAccountInfo(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.exportAccount(info);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Passes the given list with timeout 10000 to deleteCreditTerminals and posts its boolean.
     */
    @Override
    public void deleteAccounts(final List<String> list, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.deleteCreditTerminals(list, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    @Override
    public void deleteAccount(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.unbindEmailOrPhone(info);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * checkImageValidCode returns true or throws, so this only ever posts TRUE; a rejection
     * arrives as a BusinessException instead.
     */
    @Override
    public void loginWithCode(final String imageCodeId, final String verifyCode, final String usage, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.checkImageValidCode(imageCodeId, verifyCode, usage, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Forwards verifyCode and usage to the manager's loginWithSms and posts the UniLoginInfo.
     */
    @Override
    public void loginByEmail(final String verifyCode, final String usage, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniLoginInfo info = UserAccountProvider.this.userService.loginWithSms(verifyCode, usage);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * The six strings go to updateAccountInfo in the same order they arrive.
     */
    @Override
    public void loginByPassword(final String verifyCode, final String usage, final String imageCodeId, final String password, final String phone, final String deviceId, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.updateAccountInfo(verifyCode, usage, imageCodeId, password, phone, deviceId);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Forwards the four strings to the manager's setAlert and posts its boolean.
     */
    @Override
    public void sendVerifyCode(final String userName, final String phoneNum, final String verifyCode, final String usage, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.setAlert(userName, phoneNum, verifyCode, usage);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * The arguments map by position onto checkGeeTestValid: phoneNum to gt, verifyCode to
     * challenge, nickname to validate, password to seccode, usage to account and token to usage.
     */
    @Override
    public void registerWithCode(final String phoneNum, final String verifyCode, final String nickname, final String password, final String usage, final String token, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CheckGeeTestValidInfo result = UserAccountProvider.this.checkGeeTestValid(phoneNum, verifyCode, nickname, password, usage, token, 10000);
                LogUtils.info("225650", "doBusiness checkGeeTestValidInfo" + result);
                // A null result sends no message.
                if (result != null && handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from the manager's checkValidCodeInfo.
     */
    @Override
    public void registerAccount(final String userName, final String phoneNum, final String verifyCode, final String nickname, final String validCode, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.checkValidCodeInfo(userName, phoneNum, verifyCode, nickname, validCode);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Calls the manager's own eight-argument checkGeeTestValid, not this class's seven-argument
     * one, and posts its result even when that result is null.
     */
    @Override
    public void submitRegisterInfo(final String userName, final String phoneNum, final String verifyCode, final String nickname, final String country, final String usage, final String token, final String pushId, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CheckGeeTestValidInfo result = UserAccountProvider.this.userService.checkGeeTestValid(userName, phoneNum, verifyCode, nickname, country, usage, token, pushId, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * verifyCode is sent as the account and nickname as the usage; the posted value is the JSON
     * string from getGeeTestValidCode.
     */
    @Override
    public void resetPassword(final String verifyCode, final String nickname, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = UserAccountProvider.this.getGeeTestValidCode(verifyCode, nickname, 10000);
                if (result != null && handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Account type, account, password and valid code come from info, while the usage is always
     * SetUserPassword.
     */
    @Override
    public void updatePassword(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.setNewPassword(info.getAccountType().type, info.getAccount(), info.getPassword(), info.getSetPasswordValideCode(), UniAccountUniversalInfo.Usage.SetUserPassword.name());
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from verifyAccountInfo.
     */
    @Override
    public void requestValidCode(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.verifyAccountInfo(info);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Passes info and info2 to exchangeAccount in that order.
     */
    @Override
    public void changeAccount(final UniAccountUniversalInfo info, final UniAccountUniversalInfo info2, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo result = UserAccountProvider.this.userService.exchangeAccount(info, info2);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the list of AlertGetInfo that getAlertList returns for the user name and password.
     */
    @Override
    public void verifyPassword(final String userName, final String pwd, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlertGetInfo> userCanaryInfo = UserAccountProvider.this.userService.getAlertList(userName, pwd);
                if (handler != null) {
                    handler.obtainMessage(1, userCanaryInfo).sendToTarget();
                }
            }
        };
    }

    /**
     * Calls the manager's login with the coordinates and isOpen, with the last flag fixed to
     * false, and posts the returned UniUserInfo.
     */
    @Override
    public void reportLocation(final String userName, final String pwd, final double longitude, final double latitude, final boolean isOpen, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo newUserInfo = UserAccountProvider.this.userService.login(userName, pwd, longitude, latitude, isOpen, false);
                if (handler != null) {
                    handler.obtainMessage(1, newUserInfo).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from the manager's register.
     */
    @Override
    public void registerUser(final UniAccountUniversalInfo info, final String phoneNum, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.register(info, phoneNum);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from updateLoginQRCode with timeout 10000; modifyPhone is the method that
     * calls the manager's changePassword.
     */
    @Override
    public void changePassword(final String userName, final String pwd, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.updateLoginQRCode(userName, pwd, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from the manager's changePassword.
     */
    @Override
    public void modifyPhone(final String userName, final String pwd, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.changePassword(userName, pwd);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the string from getAccountValidCode.
     */
    @Override
    public void syncAccount(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = UserAccountProvider.this.userService.getAccountValidCode(info);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * This overload calls forgetPassword; the two-string resetPassword goes through the GeeTest
     * request instead.
     */
    @Override
    public void resetPassword(final UniAccountUniversalInfo info, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.forgetPassword(info);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the boolean from grantCredit with timeout 10000.
     */
    @Override
    public void openTerminalManage(final String usage, final String password, final String name, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.grantCredit(usage, password, name, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Posts the string from queryLoginQRCodeStatus with timeout 10000.
     */
    @Override
    public void checkAccountExists(final String accountName, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = UserAccountProvider.this.userService.queryLoginQRCodeStatus(accountName, 10000);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * autoLogin receives longitude before latitude, the reverse of this method's parameter order.
     */
    @Override
    public void reportCoordinates(final double latitude, final double longitude, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean result = UserAccountProvider.this.userService.autoLogin(longitude, latitude);
                if (handler != null) {
                    handler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                }
            }
        };
    }

    /**
     * Writes the per-user key that isGuestMode reads; for user 42 that is "MEDIA_CANARY-42".
     */
    @Override
    public void setAutoLogin(boolean canary) {
        LogUtils.debug("UserLoginActivity", "setMediaCanaryOn: " + canary);
        String key = "MEDIA_CANARY-" + getServerTime();
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean(key, canary);
    }

    /**
     * Ends only the Facebook LoginManager session; the manager's account state is cleared by
     * clearAccountData and clearLoginState.
     */
    @Override
    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Posts the AppVersionInfo from the device API with timeout 10000.
     */
    @Override
    public void queryFamily(final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                AppVersionInfo info = ProviderRouter.getDeviceApi().getAppVersionInfo(10000);
                if (handler != null) {
                    handler.obtainMessage(1, info).sendToTarget();
                }
            }
        };
    }

    /**
     * Returns the per-user selected family if one is stored, otherwise the per-user default, and
     * null when neither exists.
     */
    @Override
    public FamilityInfo getFamilyInfo() {
        FamilityInfo familityInfo = (FamilityInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject(getServerTime() + CommonConstants.localSelectFamilityInfo, null);
        if (familityInfo == null) {
            return (FamilityInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject(getServerTime() + CommonConstants.localDefaultFamilityInfo, null);
        }
        return familityInfo;
    }

    /**
     * Tests bit feature - 1 of the per-user canary int. With a stored value of 5, feature 1 and
     * feature 3 are true and feature 2 is false. Feature 0 shifts by -1, which Java masks to 31,
     * so it tests the top bit. Any exception gives false.
     */
    @Override
    public boolean isFeatureEnabled(int feature) {
        boolean isSet = false;
        try {
            long verionCode = getServerTime();
            if (((DataStore.getInstance(AppContextHolder.getContext()).getIntWithDefault(verionCode + "USER_CANARY_INFO", 0) >> (feature - 1)) & 1) == 1) {
                isSet = true;
            }
            return isSet;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores usage for the callback, then starts a Facebook read-permission login for
     * public_profile. It returns 0 at once; the outcome arrives later as a ContentEvent.
     */
    @Override
    public int checkPasswordStrength(Activity activity, String usage) {
        int loginFlag = 0;
        this.loginUsage = usage;
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
        return loginFlag;
    }

    /**
     * init must have run first, since callbackManager is null before it.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be forwarded from the hosting activity's onActivityResult for the Facebook callback
        // to fire.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The language part of the default locale, for example "en" for en_US.
     */
    @Override
    public String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    /**
     * Hidden when the web-address provider has no server address.
     */
    @Override
    public boolean isHelpHidden() {
        return TextUtils.isEmpty(ProviderRouter.getWebViewUrlProvider().getServerAddress());
    }

    /**
     * The key carries the user id, for example "HOME_DEVICE_LIST_MESSAGE_DISPLAY_42", and defaults
     * to true when nothing is stored.
     */
    @Override
    public boolean isAutoPlayEnabled() {
        return DataStore.getInstance(AppContextHolder.getContext())
                .getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY_" + getUserId(), true);
    }

    @Override
    public void setMediaCanaryOn(boolean on) {
        // setAutoLogin stores the flag under the key isGuestMode reads
        setAutoLogin(on);
    }

    @Override
    public boolean isMediaCanaryEnabled() {
        // isGuestMode reads the MEDIA_CANARY flag that setAutoLogin stores
        return isGuestMode();
    }

    /**
     * Needs both a phone and an email, and gives false when there is no user info.
     */
    @Override
    public boolean hasBoundAccounts() {
        UniUserInfo info = userService.getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getPhone()) && !TextUtils.isEmpty(info.getEmail());
    }

    /**
     * A non-zero user type with neither phone nor email; this and hasBoundAccounts can never both
     * be true.
     */
    @Override
    public boolean isLimitedAccount() {
        UniUserInfo info = userService.getUserInfo();
        return info != null && info.getUserType() != 0
                && TextUtils.isEmpty(info.getPhone()) && TextUtils.isEmpty(info.getEmail());
    }

    /**
     * True whenever the device manager API lists at least one device.
     */
    @Override
    public boolean isCloudDecodeInUse() {
        return !ProviderRouter.getDeviceManagerApi().getDeviceList().isEmpty();
    }

    /**
     * Posts the UniUserInfo from updateBoundAccount.
     */
    @Override
    public void bindNewAccount(final UniAccountUniversalInfo info, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UniUserInfo result = UserAccountProvider.this.userService.updateBoundAccount(info);
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Passes the six strings and timeout 10000 to setSixFieldOption and posts the result boxed as
     * a Boolean.
     */
    @Override
    public void cancelDevice(final String type, final String account, final String validCode, final String deviceId, final String deleteCloudRecords, final String deleteCloudAlarms, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                Boolean result = Boolean.valueOf(ProviderRouter.getDeviceApi().setSixFieldOption(type, account, validCode, deviceId, deleteCloudRecords, deleteCloudAlarms, 10000));
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Passes the five strings and timeout 10000 to setFiveFields and posts the boxed result.
     */
    @Override
    public void cancelIotDevice(final String validCode, final String deviceId, final String productId, final String deleteCloudRecords, final String deleteCloudAlarms, final Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                Boolean result = Boolean.valueOf(ProviderRouter.getDeviceApi().setFiveFields(validCode, deviceId, productId, deleteCloudRecords, deleteCloudAlarms, 10000));
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
    }

    /**
     * Runs with a null handler, so the refreshed user info is dropped and no message is sent.
     */
    @Override
    public void onAccountUnbound() {
        new BusinessTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                UserAccountProvider.this.userService.refreshUserInfo();
            }
        };
    }

    @Override
    public void openPrivacyPolicy(Context context, String title) {
        // getAppChannel is the web-address provider's privacy-policy page.
        openWebPage(context, title, ProviderRouter.getWebViewUrlProvider().getAppChannel());
    }

    @Override
    public void openServicePolicy(Context context, String title) {
        // getSecretKey is the web-address provider's user-registration agreement page.
        openWebPage(context, title, ProviderRouter.getWebViewUrlProvider().getSecretKey());
    }

    /**
     * Shared by the privacy and service policy pages; the title is passed as WEBTITLE and
     * isTitleFollowHTML is set to false.
     */
    private void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE", title);
        intent.putExtra("isTitleFollowHTML", false);
        intent.putExtra("url", url);
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }
}
