/*
 * Manages the signed-in user's account for the app. It builds request objects for account,
 * user-info, alert, encryption and credit-terminal calls, sends them through
 * CivilClient2.getInstance().request2 with a timeout, and turns the replies into app entities
 * through ResponseMapper or by hand. One shared instance keeps the current UniUserInfo in memory
 * and mirrors it into DataStore, along with the saved login name, the encrypted password, the
 * gesture password, the country values and the protocol update times. Login swaps the device API
 * credential pair from the account and password hash to a server-issued token, then fetches user
 * info and applies the global configuration; logout, clearUserData and failed manual logins put
 * the access-key pair back. Public methods without a timeout argument mostly forward to a request
 * method with the value 10000, and most request methods turn a missing reply into
 * BusinessException(9).
 */
package com.mm.android.usermodule.provider;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.api.client.promotion.AlertGet;
import com.telberen.client.api.client.promotion.AlertSet;
import com.telberen.client.api.common.validcode.CheckGeeTest4;
import com.telberen.client.api.device.manager.EncryptPermissonGet;
import com.telberen.client.api.device.manager.EncryptPermissonSet;
import com.telberen.client.api.user.account.BindEmailOrPhone;
import com.telberen.client.api.user.account.Cancellation;
import com.telberen.client.api.user.account.CheckCancellation;
import com.telberen.client.api.user.account.CreditTerminalBatchDelete;
import com.telberen.client.api.user.account.CreditTerminalList;
import com.telberen.client.api.user.account.ExchangeEmailOrPhone;
import com.telberen.client.api.user.account.ExportAccountInfo;
import com.telberen.client.api.user.account.ForgetPassword;
import com.telberen.client.api.user.account.GetCountryList;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.GetTokenBySMS;
import com.telberen.client.api.user.account.GrantingCredit;
import com.telberen.client.api.user.account.Login;
import com.telberen.client.api.user.account.Logout;
import com.telberen.client.api.user.account.ModifyPassword;
import com.telberen.client.api.user.account.QueryLoginQRCode;
import com.telberen.client.api.user.account.Register;
import com.telberen.client.api.user.account.SetLabel;
import com.telberen.client.api.user.account.SetNewPassword;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.account.UnbindEmailOrPhone;
import com.telberen.client.api.user.account.UnbindThirdAccount;
import com.telberen.client.api.user.account.UpdateLoginQRCode;
import com.telberen.client.api.user.info.GetUserCanaryInfo;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.info.ModifyUserCountry;
import com.telberen.client.api.user.info.ModifyUserNickname;
import com.telberen.client.api.user.info.UpdateUserIcon;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.entity.H5URLInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.WebUrlInfo;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintTimestampEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.CryptoUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.api.mapper.ResponseMapper;
import com.mm.android.usermodule.config.GlobalConfigRepository;
import com.mm.android.usermodule.entity.AppConfigInfo;
import com.mm.android.usermodule.entity.CountryInfo;
import com.mm.android.usermodule.entity.TerminalInfo;
import com.mm.android.usermodule.saas.entity.AccountCancellationInfo;
import com.mm.android.usermodule.saas.entity.AlertGetInfo;
import com.mm.android.usermodule.saas.entity.CheckGeeTestValidInfo;
import com.mm.android.usermodule.saas.entity.UniLoginInfo;
import com.mm.android.usermodule.security.SecurityUtil;
import com.mm.android.usermodule.weburl.WebUrlManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserAccountManager {
    /**
     * Lazily created shared instance. It is volatile so that double-checked locking in getInstance
     * hands other threads a fully constructed object.
     */
    private static volatile UserAccountManager instance;
    /**
     * In-memory copy of the current user. When it is null, getUserInfo reloads it from the
     * USER_DATA entry in DataStore on the next access; logout and clearUserData set it back to
     * null.
     */
    private UniUserInfo userInfo;
    /**
     * Login state kept only in memory and never written to DataStore. A new process therefore
     * starts at false until login succeeds or setLoggedIn is called.
     */
    private boolean loggedIn = false;

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private UserAccountManager() {

    }

    /**
     * Copies each listed field from the other module's UniUserInfo into this module's type;
     * getUserInfo uses it when USER_DATA holds the older type. The source's user icon must be
     * non-null because its fields are read directly. The icon's lastMD5 is not copied, so a
     * converted record starts with no previous avatar hash.
     */
    public static UniUserInfo convertUserInfo(com.mm.android.mobilecommon.entity.user.UniUserInfo uniUserInfo) {
        UniUserInfo uniUserInfo1 = new UniUserInfo();
        uniUserInfo1.setUserId(uniUserInfo.getUserId());
        uniUserInfo1.setPhone(uniUserInfo.getPhone());
        uniUserInfo1.setCountry(uniUserInfo.getCountry());
        uniUserInfo1.setEmail(uniUserInfo.getEmail());
        uniUserInfo1.setNickName(uniUserInfo.getNickName());
        UniUserInfo.UserIcon userIcon = new UniUserInfo.UserIcon();
        userIcon.avatarUrl = uniUserInfo.getUserIcon().avatarUrl;
        userIcon.avatarMD5 = uniUserInfo.getUserIcon().avatarMD5;
        uniUserInfo1.setUserIcon(userIcon);
        uniUserInfo1.setAreaCode(uniUserInfo.getAreaCode());
        uniUserInfo1.setEntryUrl(uniUserInfo.getEntryUrl());
        uniUserInfo1.setEntryUrlV2(uniUserInfo.getEntryUrlV2());
        uniUserInfo1.setPreCountry(uniUserInfo.getPreCountry());
        uniUserInfo1.setCloudStorageShow(uniUserInfo.getCloudStorageShow());
        uniUserInfo1.setUserType(uniUserInfo.getUserType());
        uniUserInfo1.setWeixinName(uniUserInfo.getWeixinName());
        uniUserInfo1.setFacebookName(uniUserInfo.getFacebookName());
        uniUserInfo1.setSetPasswordValidCode(uniUserInfo.getSetPasswordValidCode());
        uniUserInfo1.setType(uniUserInfo.getType());
        uniUserInfo1.setLabel(uniUserInfo.getLabel());
        uniUserInfo1.setHasPwd(uniUserInfo.isHasPwd());
        return uniUserInfo1;
    }

    /**
     * Double-checked locking. The first test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static UserAccountManager getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new UserAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Convenience form of fetchAlertList with the default timeout value of 10000.
     */
    public List<AlertGetInfo> getAlertList(String account, String type) throws BusinessException {
        return fetchAlertList(account, type, 10000);
    }

    /**
     * Sends an AlertGet for the account and type and maps the payload with
     * ResponseMapper.toAlertInfoList. A null response or null data throws BusinessException(9)
     * rather than returning an empty list.
     */
    public List<AlertGetInfo> fetchAlertList(String account, String type, int timeOut) throws BusinessException {
        AlertGet voOut = new AlertGet();
        AlertGet.RequestData requestData = voOut.data;
        requestData.account = account;
        requestData.type = type;
        AlertGet.Response response = (AlertGet.Response) CivilClient2.getInstance().request2(voOut, timeOut);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        AlertGet.ResponseData responseData = response.data;
        return ResponseMapper.toAlertInfoList(responseData);
    }

    /**
     * Convenience form of requestSetAlert with the default timeout.
     */
    public boolean setAlert(String account, String type, String alertId, String state) throws BusinessException {
        return requestSetAlert(account, type, alertId, state, 10000);
    }

    /**
     * Only the response object is checked, not its data, so any non-null reply counts as success;
     * the method returns true or throws and never returns false.
     */
    public boolean requestSetAlert(String account, String type, String alertId, String state, int timeOut) throws BusinessException {
        AlertSet voOut = new AlertSet();
        AlertSet.RequestData requestData = voOut.data;
        requestData.account = account;
        requestData.type = type;
        requestData.alertId = alertId;
        requestData.state = state;
        AlertSet.Response response = (AlertSet.Response) CivilClient2.getInstance().request2(voOut, timeOut);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Hands account binding to the device API obtained from ProviderRouter, with timeout 10000,
     * and returns that API's result unchanged.
     */
    public boolean verifyAccountInfo(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return ProviderRouter.getDeviceApi().bindAccount(uniAccountUniversalInfo, 10000);
    }

    /**
     * Passes the new account and code, the old account, the password, the old code and the area
     * code to the device API in one call.
     */
    public boolean updateAccountInfo(String newAccount, String newValidCode, String oldAccount, String password, String oldValidCode,
                                     String areaCode) throws BusinessException {
        return ProviderRouter.getDeviceApi().updateAccountInfo(newAccount, newValidCode, oldAccount, password, oldValidCode, areaCode, 10000);
    }

    /**
     * Checks the old and new validation codes together through the device API.
     */
    public boolean checkValidCodeInfo(String oldAccount, String oldValidCode, String newAccount, String newValidCode, String areaCode) throws BusinessException {
        return ProviderRouter.getDeviceApi().checkValidCode(oldAccount, oldValidCode, newAccount, newValidCode, areaCode, 10000);
    }

    /**
     * Succeeds only when both the response and its data are present; otherwise it throws
     * BusinessException(9). The type, account and code go into the request unchanged.
     */
    public boolean grantCredit(String type, String account, String validCode, int timeout) throws BusinessException {
        GrantingCredit voOut = new GrantingCredit();
        GrantingCredit.RequestData requestData = voOut.data;
        requestData.type = type;
        requestData.account = account;
        requestData.validCode = validCode;

        GrantingCredit.Response response = (GrantingCredit.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Requests a token with the phone number and SMS code, then passes its session id to
     * setSessionId. requestTokenBySms throws on a missing reply, so the null check only covers a
     * null result from the mapper.
     */
    public UniLoginInfo loginWithSms(String phone, String smsCode) throws BusinessException {
        UniLoginInfo loginInfo = requestTokenBySms(phone, smsCode, 10000);
        if (null != loginInfo) {
            setSessionId(loginInfo.getSessionId());
        }
        return loginInfo;
    }

    /**
     * Sends the phone number as account and the SMS code as validCode; the login info mapped from
     * the reply carries the session id used by loginWithSms.
     */
    public UniLoginInfo requestTokenBySms(String phone, String smsCode, int timeout) throws BusinessException {
        GetTokenBySMS voOut = new GetTokenBySMS();
        GetTokenBySMS.RequestData requestData = voOut.data;
        requestData.account = phone;
        requestData.validCode = smsCode;

        GetTokenBySMS.Response response = (GetTokenBySMS.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.smsTokenToLoginInfo(response);
    }

    /**
     * Gets the account token from the device API using the account details in the info object.
     */
    public String getAccountValidCode(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return ProviderRouter.getDeviceApi().getAccountToken(uniAccountUniversalInfo, 10000);
    }

    /**
     * Convenience form of requestEncryptPermission with the default timeout.
     */
    public boolean enableEncryptPermission(boolean encryptFlag) throws BusinessException {
        return requestEncryptPermission(encryptFlag, 10000);
    }

    /**
     * Unlike most request methods here, a null reply yields false instead of an exception.
     */
    public boolean requestEncryptPermission(boolean encryptFlag, int timeOut) throws BusinessException {
        EncryptPermissonSet voOut = new EncryptPermissonSet();
        voOut.data.encryptFlag = encryptFlag;
        EncryptPermissonSet.Response response = (EncryptPermissonSet.Response) CivilClient2.getInstance().request2(voOut, timeOut);
        return response != null;
    }

    /**
     * Convenience form of fetchEncryptPermission with the default timeout.
     */
    public boolean isEncryptPermission() throws BusinessException {
        return fetchEncryptPermission(10000);
    }

    /**
     * Returns the server's encryptFlag. A null response or null data throws BusinessException(9).
     */
    public boolean fetchEncryptPermission(int timeOut) throws BusinessException {
        EncryptPermissonGet voOut = new EncryptPermissonGet();
        EncryptPermissonGet.Response response = (EncryptPermissonGet.Response) CivilClient2.getInstance().request2(voOut, timeOut);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.encryptFlag;
    }

    /**
     * Has no return value: success means the call finished without throwing, and a reply without
     * data throws.
     */
    public void setLabel(long label, int timeout) throws BusinessException {
        SetLabel voOut = new SetLabel();
        voOut.data.label = label;

        SetLabel.Response response = (SetLabel.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
    }

    /**
     * Wraps fetchCountryList in a BusinessTask bound to the handler. On a result it sends message
     * what=1 whose obj is the list of countries or regions. A null handler or a null CountryInfo
     * means no message is sent from here; exceptions are left to BusinessTask.
     */
    public void fetchCountryListAsync(boolean lanAppend, String serverHash, Handler handler) {
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                CountryInfo countryInfo = fetchCountryList(lanAppend, serverHash, 10000);
                if (countryInfo != null && handler != null) {
                    List<CountryInfo.CountryBean> list = countryInfo.getCountriesOrRegions();
                    handler.obtainMessage(1, list).sendToTarget();
                }
            }
        };
    }

    /**
     * Incremental country list: the client sends its last hash and the server answers with the
     * current hash and a changed flag. When the flag is set, the payload is converted with a Gson
     * TypeToken and cached under COUNTRY_LIST. Otherwise the cached COUNTRY_LIST is returned,
     * which is null if nothing was ever cached.
     */
    public CountryInfo fetchCountryList(boolean lanAppend, String serverHash, int timeout) throws BusinessException {
        GetCountryList voOut = new GetCountryList();
        GetCountryList.RequestData requestData = voOut.data;
        requestData.enableMultiLanguage = lanAppend;
        requestData.countryListHash = serverHash;

        GetCountryList.Response response = (GetCountryList.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        // The server's hash is stored before the changed flag is examined, so the next request
        // sends the hash that matches the list the server just described.
        DataStore.getInstance(AppContextHolder.getContext()).putString("COUNTRY_HASH", response.data.countryListHash);
        CountryInfo countryInfo;
        if (response.data.countryListChange) {
            countryInfo = (CountryInfo) ResponseMapper.convert(response.data, new TypeToken<CountryInfo>() {
            }.getType());

            DataStore.getInstance(AppContextHolder.getContext()).putObject("COUNTRY_LIST", countryInfo);
        } else {
            countryInfo = (CountryInfo) DataStore.getInstance(AppContextHolder.getContext()).getObject("COUNTRY_LIST", null);
        }
        return countryInfo;
    }

    /**
     * Persists the count of failed gesture logins; getGestureLoginErrCount reads it back with a
     * default of 0.
     */
    public void setGestureLoginErrCount(int count) {
        DataStore.getInstance(AppContextHolder.getContext()).putInt("gestureLoginErrCount", count);
    }

    public int getGestureLoginErrCount() {
        return DataStore.getInstance(AppContextHolder.getContext()).getIntWithDefault("gestureLoginErrCount", 0);
    }

    /**
     * Stores only the MD5 digest from SecurityUtil, not the raw gesture. An empty input stores an
     * empty string, which getGesturePwd then returns as is.
     */
    public void setGesturePwd(@NonNull String gesturePwd) {
        if (TextUtils.isEmpty(gesturePwd)) {
            DataStore.getInstance(AppContextHolder.getContext()).putString("gesturePwd", "");
        } else {
            DataStore.getInstance(AppContextHolder.getContext()).putString("gesturePwd", SecurityUtil.getGesturePasswordMd5(gesturePwd));
        }
    }

    /**
     * Returns the stored digest, or an empty string when nothing was stored.
     */
    public String getGesturePwd() {
        return DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("gesturePwd", "");
    }

    /**
     * The key is prefixed with the current user id, so each account keeps its own flag. For user
     * id 42 the key is "42HOME_PAGE_ENABLE".
     */
    public void setHomePageEnabled(boolean enabled) {
        long userId = ProviderRouter.getUserProvider().getUserId();
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean(userId + "HOME_PAGE_ENABLE", enabled);
    }

    /**
     * Fetches the global configuration using the last stored version hash, then applies each part
     * in turn: server list and push type, web URL list, H5 URLs and protocol update times, region,
     * and image cache eviction. All of this runs inside one try block, so an exception outside the
     * inner web URL block stops every later step and is only printed.
     */
    private void applyGlobalConfig(Context context) {
        AppConfigInfo appConfig = null;
        try {
            // An empty string is sent when no version has been stored yet.
            String code = DataStore.getInstance(context).getStringWithDefault("global_config_hashcode", "");
            appConfig = GlobalConfigRepository.fetchConfig(code);
            // Only a non-empty version replaces the stored hash, so a reply without a version
            // keeps the previous hash for the next request.
            if (!TextUtils.isEmpty(appConfig.getVersion())) {
                DataStore.getInstance(context).putString("global_config_hashcode", appConfig.getVersion());
            }

            // The provider's server list is overwritten only by a non-empty list. The push type is
            // then read from whatever list the provider holds, so an empty reply still uses the
            // servers saved earlier.
            if (appConfig.getServerList() != null && appConfig.getServerList().size() > 0) {
                ProviderRouter.getUserProvider().setServerList(appConfig.getServerList());
            }
            List<ServerInfo> serverInfos = ProviderRouter.getUserProvider().getServerList();
            if (serverInfos != null && serverInfos.size() > 0) {
                // Only the first server's push type is cached.
                PushStrategy.cachePushType(AppContextHolder.getContext(), serverInfos.get(0).getPushType());
            }
            // Separate try block, so a failure while caching or loading web URLs does not skip the
            // H5, region and tag steps below.
            try {
                if (appConfig.getWebUrlList() != null && appConfig.getWebUrlList().size() > 0) {
                    DataStore.getInstance(context).putList("web_url_cache", appConfig.getWebUrlList());
                }
                // Reads the cache back instead of using the fresh list, so an empty reply still
                // restores the last saved URLs into WebUrlManager.
                List<WebUrlInfo> webUrlCache = (List<WebUrlInfo>) DataStore.getInstance(context).getList("web_url_cache", new ArrayList<>());
                if (webUrlCache != null && webUrlCache.size() > 0) {
                    WebUrlManager.Companion.getLazyInstance().setWebUrlInfos(webUrlCache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            H5URLInfo h5URLInfo = appConfig.getH5UrlInfo();
            if (h5URLInfo != null) {
                // The H5 base URL and domain address are written whenever the H5 info object is
                // present.
                DataStore.getInstance(context).putString("H5URL", h5URLInfo.getURL());
                DataStore.getInstance(context).putString("domainAddr", h5URLInfo.getDomainAddr());
                List<H5URLInfo.Page> pages = h5URLInfo.getPages();
                if (pages != null) {
                    if (pages.size() > 0) {
                        // Each known page type has its own stored update time. If a time was
                        // stored before (non-zero) and the page's time is newer,
                        // IS_NEED_DECLARE_TIP is set to true; the page's time is then stored
                        // either way. Example: stored 0 and page 500 stores 500 with no tip;
                        // stored 500 and page 800 sets the tip and stores 800; stored 800 and page
                        // 800 sets no tip. This loop only ever sets the flag to true and never
                        // clears it.
                        for (H5URLInfo.Page page : pages) {
                            if (TextUtils.equals("privacyPolicy", page.getType())) {
                                long privacyPolicyTime = DataStore.getInstance(context).getLongWithDefault("privacyPolicy4updateTime", 0L);
                                LogUtils.debug("28140", "PRIVACY_PROTOCOL time : " + privacyPolicyTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > privacyPolicyTime));
                                if (privacyPolicyTime != 0 && (page.getUpdateTimeInterValue() > privacyPolicyTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("privacyPolicy4updateTime", page.getUpdateTimeInterValue());
                            } else if (TextUtils.equals("userRegisterProtocol", page.getType())) {
                                long userRegisterTime = DataStore.getInstance(context).getLongWithDefault("userRegisterProtocol4updateTime", 0L);
                                LogUtils.debug("28140", "USER_REGISTER_PROTOCOL time : " + userRegisterTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > userRegisterTime));
                                if (userRegisterTime != 0 && (page.getUpdateTimeInterValue() > userRegisterTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("userRegisterProtocol4updateTime", page.getUpdateTimeInterValue());
                            } else if (TextUtils.equals("storageStrategyProtocol", page.getType())) {
                                long privacyPolicyTime = DataStore.getInstance(context).getLongWithDefault("storageStrategyProtocol4updateTime", 0L);
                                LogUtils.debug("28140", "STORAGE_STRATEGY_PROTOCOL time : " + privacyPolicyTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > privacyPolicyTime));
                                if (privacyPolicyTime != 0 && (page.getUpdateTimeInterValue() > privacyPolicyTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("storageStrategyProtocol4updateTime", page.getUpdateTimeInterValue());
                            } else if (TextUtils.equals("privacyPolicyV2", page.getType())) {
                                long privacyPolicyTime = DataStore.getInstance(context).getLongWithDefault("privacyPolicy4updateTime", 0L);
                                LogUtils.debug("28140", "PRIVACY_PROTOCOLV2 time : " + privacyPolicyTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > privacyPolicyTime));
                                if (privacyPolicyTime != 0 && (page.getUpdateTimeInterValue() > privacyPolicyTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("privacyPolicy4updateTime", page.getUpdateTimeInterValue());
                            } else if (TextUtils.equals("userRegisterProtocolV2", page.getType())) {
                                long userRegisterTime = DataStore.getInstance(context).getLongWithDefault("userRegisterProtocol4updateTime", 0L);
                                LogUtils.debug("28140", "USER_REGISTER_PROTOCOLV2 time : " + userRegisterTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > userRegisterTime));
                                if (userRegisterTime != 0 && (page.getUpdateTimeInterValue() > userRegisterTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("userRegisterProtocol4updateTime", page.getUpdateTimeInterValue());
                            } else if (TextUtils.equals("storageStrategyProtocolV2", page.getType())) {
                                long privacyPolicyTime = DataStore.getInstance(context).getLongWithDefault("storageStrategyProtocol4updateTime", 0L);
                                LogUtils.debug("28140", "STORAGE_STRATEGY_PROTOCOLV2 time : " + privacyPolicyTime + " UpdateTime : " + page.getUpdateTime() + " " + (page.getUpdateTimeInterValue() > privacyPolicyTime));
                                if (privacyPolicyTime != 0 && (page.getUpdateTimeInterValue() > privacyPolicyTime)) {
                                    DataStore.getInstance(context).putBoolean("IS_NEED_DECLARE_TIP", true);
                                }
                                DataStore.getInstance(context).putLong("storageStrategyProtocol4updateTime", page.getUpdateTimeInterValue());
                            }
                        }
                    }
                }
            }
            // The region string is saved under the video_clip_license key, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(appConfig.getRegion())) {
                DataStore.getInstance(context).putString("video_clip_license", appConfig.getRegion());
            }
            // Each URI in the tag list is removed from Universal Image Loader's disk cache, so the
            // next load of that URI fetches it again.
            if (appConfig.getTagList() != null && !appConfig.getTagList().isEmpty()) {
                String[] arrayStr = new String[appConfig.getTagList().size()];
                arrayStr = appConfig.getTagList().toArray(arrayStr);
                for (String uri : arrayStr) {
                    DiskCacheUtils.removeFromCache(uri, ImageLoader.getInstance().getDiskCache());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the country code set by changeCountry; getUserCountry returns an empty string when
     * none is stored.
     */
    public void setUserCountry(String country) {
        DataStore.getInstance(AppContextHolder.getContext()).putString("user_country", country);
    }

    public String getUserCountry() {
        return DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("user_country", "");
    }

    /**
     * Holds the country the user had before the latest change; saveUserInfo copies this stored
     * value into every record it saves.
     */
    public void setPreCountry(String userCountry) {
        DataStore.getInstance(AppContextHolder.getContext()).putString("user_pre_country", userCountry);
    }

    public String getPreCountry() {
        return DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("user_pre_country", "");
    }

    /**
     * Reads the per-user flag written by setHomePageEnabled, defaulting to false.
     */
    public boolean isHomePageEnabled() {
        long userId = ProviderRouter.getUserProvider().getUserId();
        return DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault(userId + "HOME_PAGE_ENABLE", false);
    }

    /**
     * Reverses saveLoginHelp. The saved user name is the key passed to CryptoUtils.decrypt, so
     * both the name and the encrypted password must be present; otherwise an empty string is
     * returned.
     */
    public String getDecryptedPassword() {
        String userName = getSavedAccount();
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        String encryptedPsw = DataStore.getInstance(AppContextHolder.getContext()).getString("USER_PSW_HELP");
        if (TextUtils.isEmpty(encryptedPsw)) {
            return "";
        }
        // Decryption needs the same name that was used to encrypt; saveLoginHelp writes the name
        // and the password together, which keeps them paired.
        return CryptoUtils.decrypt(encryptedPsw, userName);
    }

    /**
     * After an account login this holds "token/" plus the server username, not the name the user
     * typed.
     */
    public String getSavedAccount() {
        return DataStore.getInstance(AppContextHolder.getContext()).getString("USER_NAME_HELP");
    }

    //保存登录时的用户名和密码
    public void saveLoginHelp(String userName, String password) {
        // The user name is stored as plain text and is also the key used to encrypt the password.
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_NAME_HELP", userName);
        String encryptedPsw = CryptoUtils.encrypt(password, userName);
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_PSW_HELP", encryptedPsw);
    }

    /**
     * Logs in either with a typed account or with a saved token. With isaccount true, the typed
     * account and MD5 password are installed as the credential pair to obtain a token; the pair is
     * then swapped for "token/<username>" and the token. With false, the given name and password
     * are used directly. The Login reply is saved as the current user, and the credentials are
     * saved for autoLogin. With flag true, a failure keeps the current pair and login state.
     */
    public UniUserInfo login(String accountType, String password, double longitude, double latitude, boolean isaccount, boolean flag) throws BusinessException {
        new UniUserInfo();
        // Refreshes the client UA info with the device id before any request in this flow is sent.
        updateClientUaInfo(ProviderRouter.getUserProvider().getDeviceId());
        UniUserInfo uniUserInfo;
        try {
            String userName = accountType;
            String psw = password;
            if (isaccount) {
                String userNameEnc = "account\\" + userName;
                String userPswEnc = Md5Utils.md5LowerHex(psw);
                // GetToken carries only GPS fields, so the account identity comes from the pair
                // installed here, and this must happen before requestTokenByGps.
                saveCredentials(userNameEnc, userPswEnc);
                UniLoginInfo uniLoginInfo = requestTokenByGps(longitude, latitude, 10000);
                // Saves the plain account name (prefix removed) and the MD5 hash, encrypted under
                // that name, in the USER_REAL_* entries.
                saveRealNameHelp(userNameEnc.replace("account\\", ""), userPswEnc);
                // From here on the token replaces the password. These are the values saveLoginHelp
                // stores below, which is why getSavedAccount returns a "token/" name.
                userName = "token/" + uniLoginInfo.getUsername();
                psw = uniLoginInfo.getToken();
                saveSessionId(uniLoginInfo.getSessionId());
                setSessionId(uniLoginInfo.getSessionId());
                if (!TextUtils.isEmpty(uniLoginInfo.getEntryUrl())) {
                    String entryUrl = uniLoginInfo.getEntryUrl().replace("http://", "");
                    entryUrl = entryUrl.replace("https://", "");
                    boolean hasPort = entryUrl.endsWith(":443");
                    ProviderRouter.getDeviceApi().resetByIndex(entryUrl, hasPort ? 1 : 0);
                }
            }
            saveCredentials(userName, psw);
            // Sends the device's time zone offset in seconds, as computed by DateUtils.
            uniUserInfo = requestLogin(DateUtils.getLocaleZoneOffsetSeconds(), 10000);
            LogUtils.info("225650", "data != null data login" + uniUserInfo.getCountry() + uniUserInfo.getAreaCode() + uniUserInfo.getEmail());
            saveUserInfo(uniUserInfo);
            // Stores the token name and token rather than the typed password, so autoLogin later
            // reuses the token.
            saveLoginHelp(userName, psw);
            setLoggedIn(true);
        } catch (BusinessException e) {
            // Only a non-auto login rolls back: the access-key pair is reinstalled and the login
            // state cleared. autoLogin passes true, so a failed refresh leaves the pair and the
            // state as they were. The exception is rethrown in both cases.
            if (!flag) {
                resetServerAddress();
                setLoggedIn(false);
            }
            throw e;
        } finally {
            // Runs after both success and failure, so the global configuration is refreshed even
            // when login throws.
            applyGlobalConfig(AppContextHolder.getContext());
        }
        LogUtils.info("225650", "data != null data login" + uniUserInfo.getCountry() + uniUserInfo.getAreaCode() + uniUserInfo.getEmail());
        return uniUserInfo;
    }

    /**
     * Maps the reply with ResponseMapper.tokenToLoginInfo; login uses its username, token, session
     * id and entry URL.
     */
    public UniLoginInfo requestTokenByGps(double longitude, double latitude, int timeout) throws BusinessException {
        GetToken voOut = new GetToken();
        GetToken.RequestData.GpsInfo gpsInfo = voOut.data.gpsInfo;
        gpsInfo.latitude = latitude;
        gpsInfo.longitude = longitude;
        GetToken.Response response = (GetToken.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseMapper.tokenToLoginInfo(response);
    }

    /**
     * Third-party login: exchanges the auth code for login info and passes on its session id.
     * Unlike login, it changes neither the credential pair nor the saved user info.
     */
    public UniLoginInfo loginByThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String authcode) throws BusinessException {
        UniLoginInfo loginInfo = requestThirdAccountAuth(thirdAccountType, authcode, 10000);
        if (null != loginInfo) {
            setSessionId(loginInfo.getSessionId());
        }
        return loginInfo;
    }

    /**
     * The enum's type string is the value put into the request.
     */
    public UniLoginInfo requestThirdAccountAuth(UniAccountUniversalInfo.ThirdAccountType type, String authCode, int timeout) throws BusinessException {
        ThirdAccountAuth voOut = new ThirdAccountAuth();
        ThirdAccountAuth.RequestData requestData = voOut.data;
        requestData.type = type.type;
        requestData.authCode = authCode;

        ThirdAccountAuth.Response response = (ThirdAccountAuth.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseMapper.thirdAuthToLoginInfo(response);
    }

    /**
     * Reuses the stored "token/" name and decrypted token through login with isaccount false, so
     * the coordinates are not used on this path. It returns false without any request when either
     * saved value is empty; a failed login throws instead of returning false.
     */
    public boolean autoLogin(double longitude, double latitude) throws BusinessException {
        String userName = getSavedAccount();
        String password = getDecryptedPassword();

        return !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(password)
                && login(userName, password, longitude, latitude, false, true) != null;
    }

    /**
     * Strips the "token/" prefix; for "token/user1" it returns "user1".
     */
    public String getAccountName() {
        String accountName = getSavedAccount();
        return accountName.replace("token/", "");
    }

    /**
     * Like logout but also clears the real name. The saved account name in USER_NAME_HELP is kept;
     * only the password entry is emptied.
     */
    public void clearUserData() {
        setLoggedIn(false);
        userInfo = null;
        clearPasswordHelp();
        clearRealName();
        resetServerAddress();
    }

    /**
     * Fetches fresh user info, then keeps the entry URLs, the password flag, the set-password code
     * and the terminal alert flag from the cached record, and the MQTT server from the user
     * provider. A FingerprintTimestampEvent carrying the label is posted before the record is
     * saved.
     */
    public UniUserInfo refreshUserInfo() throws BusinessException {
        UniUserInfo tempUserInfo = fetchUserInfo(10000);
        if (this.userInfo != null) {
            tempUserInfo.setEntryUrl(this.userInfo.getEntryUrl());
            tempUserInfo.setEntryUrlV2(this.userInfo.getEntryUrlV2());
            tempUserInfo.setHasPwd(this.userInfo.isHasPwd());
            tempUserInfo.setSetPasswordValidCode(this.userInfo.getSetPasswordValidCode());
            tempUserInfo.setTerminalManageAlert(this.userInfo.isTerminalManageAlert());
        }
        UniUserInfo uniUserInfo = ProviderRouter.getUserProvider().getUserInfo();
        if (tempUserInfo != null) {
            tempUserInfo.setMqttServer(uniUserInfo.getMqttServer());
        }
        EventBus.getDefault().post(new FingerprintTimestampEvent(tempUserInfo.getLabel()));
        saveUserInfo(tempUserInfo);
        // Returns the instance that saveUserInfo has just cached.
        return getUserInfo();
    }

    /**
     * A null response or null data throws BusinessException(9); otherwise the reply is mapped by
     * ResponseMapper.toUserInfo.
     */
    public UniUserInfo fetchUserInfo(int timeout) throws BusinessException {
        GetUserInfo voOut = new GetUserInfo();
        GetUserInfo.Response response = (GetUserInfo.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseMapper.toUserInfo(response);
    }

    /**
     * Main write path for the user record. It keeps the previous avatar MD5 as lastMD5 on the new
     * icon, copies the stored pre-country in, replaces the in-memory record, persists it under
     * USER_DATA and sets the user id on the HTTP client. Example: if the old avatarMD5 is "m1",
     * the incoming icon gets lastMD5 "m1", so both hashes sit on one icon for comparison. A null
     * argument is ignored.
     */
    public void saveUserInfo(UniUserInfo tempUserInfo) {
        if (tempUserInfo == null) {
            return;
        }
        // Read from the current record before it is replaced. With no current record or no icon,
        // the previous hash is an empty string.
        String lastMd5 = userInfo != null && userInfo.getUserIcon() != null ? userInfo.getUserIcon().avatarMD5 : "";
        if (tempUserInfo.getUserIcon() != null) {
            UniUserInfo.UserIcon userIcon = tempUserInfo.getUserIcon();
            userIcon.lastMD5 = lastMd5;
            tempUserInfo.setUserIcon(userIcon);
        }
        // The pre-country comes from DataStore, not from the argument, so setPreCountry must be
        // called before this for a change to stick.
        tempUserInfo.setPreCountry(getPreCountry());
        userInfo = tempUserInfo;
        LogUtils.info("225650", "data saveUserInfo" + userInfo.getCountry() + userInfo.getAreaCode() + userInfo.getEmail());
        DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", userInfo);
        // The numeric id is turned into a string by concatenation with an empty string.
        CivilClient2.getInstance().setUserId("" + tempUserInfo.getUserId());
    }

    /**
     * Replaces only the in-memory record; nothing is written to DataStore, and a null argument is
     * ignored.
     */
    public void setUserInfo(UniUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;
    }

    /**
     * Overwrites lastMD5 on the cached icon and persists the record. Nothing happens when no
     * record is loaded in memory.
     */
    public void setOldIconMD5(String lastMD5) {
        UniUserInfo currentInfo = this.userInfo;
        if (currentInfo == null) {
            return;
        }
        if (currentInfo.getUserIcon() != null) {
            this.userInfo.getUserIcon().lastMD5 = lastMD5;
        }
        LogUtils.info("225650", "data setOldIconMD5" + this.userInfo.getCountry() + this.userInfo.getAreaCode() + this.userInfo.getEmail());
        DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", this.userInfo);
    }

    /**
     * After a successful bind, writes the bound account into the phone field for the Phone type
     * and into the email field for any other type. updatePhone and updateEmail persist the change
     * through saveUserInfo.
     */
    public UniUserInfo updateBoundAccount(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        boolean status = requestBindAccount(uniAccountUniversalInfo, 10000);
        if (status) {
            if (uniAccountUniversalInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                return updatePhone(uniAccountUniversalInfo.getAccount());
            }
            return updateEmail(uniAccountUniversalInfo.getAccount());
        }
        return new UniUserInfo();
    }

    /**
     * Any non-null reply is success; the method returns true or throws.
     */
    public boolean requestBindAccount(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        BindEmailOrPhone voOut = new BindEmailOrPhone();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.areaCode = uniAccountUniversalInfo.getAreaCode();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        BindEmailOrPhone.Response response = (BindEmailOrPhone.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Uploads the picture, then stores the returned icon on the cached record through
     * updateAccountIcon. If the icon or the cached record is null, it returns the cached record
     * unchanged, which may be null.
     */
    public UniUserInfo updateUserIcon(String iconPath) throws BusinessException {
        UniUserInfo.UserIcon tempUserIcon = uploadUserIcon(iconPath, 10000);
        if (tempUserIcon != null && userInfo != null) {
            return updateAccountIcon(tempUserIcon);
        }
        return userInfo;
    }

    /**
     * Order matters here: the old country is written to DataStore as the pre-country before the
     * record's country is overwritten, because saveUserInfo re-reads the pre-country from
     * DataStore. Example: changing "CN" to "US" leaves user_pre_country "CN" and user_country
     * "US", and the saved record has preCountry "CN" and country "US".
     */
    public UniUserInfo changeCountry(String country) throws BusinessException {
        boolean status = requestModifyCountry(country, 10000);
        if (status && userInfo != null) {
            setPreCountry(userInfo.getCountry());
            userInfo.setPreCountry(userInfo.getCountry());
            userInfo.setCountry(country);
            setUserCountry(country);
            saveUserInfo(userInfo);
        }
        return userInfo;
    }

    /**
     * Sends the given path value as the pic field and maps the reply with
     * ResponseMapper.toUserIcon; a reply without data throws.
     */
    public UniUserInfo.UserIcon uploadUserIcon(String iconPath, int timeout) throws BusinessException {
        UpdateUserIcon voOut = new UpdateUserIcon();
        voOut.data.pic = iconPath;
        UpdateUserIcon.Response response = (UpdateUserIcon.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.toUserIcon(response);
    }

    /**
     * Updates the nickname locally only after the server call returns, and only when a record is
     * cached; otherwise the cached value (possibly null) is returned as is.
     */
    public UniUserInfo changeNickname(String nickname) throws BusinessException {
        boolean status = requestModifyNickname(nickname, 10000);
        if (status && userInfo != null) {
            userInfo.setNickName(nickname);
            saveUserInfo(userInfo);
        }
        return userInfo;
    }

    /**
     * Returns the server's status string for the QR login code without interpreting it.
     */
    public String queryLoginQRCodeStatus(String loginCode, int timeout) throws BusinessException {
        QueryLoginQRCode voOut = new QueryLoginQRCode();
        voOut.data.loginCode = loginCode;

        QueryLoginQRCode.Response response = (QueryLoginQRCode.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.status;
    }

    /**
     * Requires both the response and its data; on success it returns true.
     */
    public boolean updateLoginQRCode(String loginCode, String status, int timeout) throws BusinessException {
        UpdateLoginQRCode voOut = new UpdateLoginQRCode();
        UpdateLoginQRCode.RequestData requestData = voOut.data;
        requestData.loginCode = loginCode;
        requestData.status = status;
        UpdateLoginQRCode.Response response = (UpdateLoginQRCode.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Convenience form of requestNewPassword with the default timeout.
     */
    public boolean setNewPassword(String type, String account, String password, String setPasswordValidCode, String usage) throws BusinessException {
        return requestNewPassword(type, account, password, setPasswordValidCode, usage, 10000);
    }

    /**
     * Sends the type, account, new password, the set-password validation code and the usage value.
     * A non-null reply counts as success.
     */
    public boolean requestNewPassword(String type, String account, String password, String setPasswordValidCode, String usage, int timeout) throws BusinessException {
        SetNewPassword voOut = new SetNewPassword();
        SetNewPassword.RequestData requestData = voOut.data;
        requestData.type = type;
        requestData.account = account;
        requestData.password = password;
        requestData.setPasswordValidCode = setPasswordValidCode;
        requestData.usage = usage;

        SetNewPassword.Response response = (SetNewPassword.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Passes the captcha verification fields, account and usage to the server, and converts the
     * payload into CheckGeeTestValidInfo through ResponseMapper.convert with a Gson TypeToken.
     */
    public CheckGeeTestValidInfo checkGeeTestValid(String lot_number, String captcha_output, String pass_token,
                                                   String gen_time, String captcha_id, String captchaMetaData,
                                                   String account, String usage, int timeout) throws BusinessException {
        CheckGeeTest4 voOut = new CheckGeeTest4();
        CheckGeeTest4.RequestData requestData = voOut.data;
        requestData.lotNumber = lot_number;
        requestData.captchaOutput = captcha_output;
        requestData.passToken = pass_token;
        requestData.captchaId = captcha_id;
        requestData.genTime = gen_time;
        requestData.captchaMetaData = captchaMetaData;
        requestData.account = account;
        requestData.usage = usage;
        CheckGeeTest4.Response response = (CheckGeeTest4.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return (CheckGeeTestValidInfo) ResponseMapper.convert(response.data, new TypeToken<CheckGeeTestValidInfo>() {
        }.getType());
    }

    /**
     * Convenience form of requestRegister with the default timeout.
     */
    public boolean register(UniAccountUniversalInfo uniAccountUniversalInfo, String countryValue) throws BusinessException {
        return requestRegister(uniAccountUniversalInfo, countryValue, 10000);
    }

    /**
     * The account type, account, validation code, password and area code come from the info
     * object; the country is passed separately.
     */
    public boolean requestRegister(UniAccountUniversalInfo uniAccountUniversalInfo, String countryValue, int timeout) throws BusinessException {
        Register voOut = new Register();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        voOut.data.password = uniAccountUniversalInfo.getPassword();
        Register.RequestData requestData = voOut.data;
        requestData.country = countryValue;
        requestData.areaCode = uniAccountUniversalInfo.getAreaCode();

        Register.Response response = (Register.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Convenience form of requestLogout with the default timeout.
     */
    public boolean logoutWithPushId(String pushId) throws BusinessException {
        return requestLogout(pushId, 10000);
    }

    /**
     * Returns false for a null reply instead of throwing. Local state is not touched here; logout
     * and clearUserData handle that.
     */
    public boolean requestLogout(String pushId, int timeout) throws BusinessException {
        Logout voOut = new Logout();
        voOut.data.clientPushId = pushId;
        Logout.Response response = (Logout.Response) CivilClient2.getInstance().request2(voOut, timeout);
        return response != null;
    }

    /**
     * Returns the canary value from the reply; a missing payload throws.
     */
    public int getCanaryValue(int timeout) throws BusinessException {
        GetUserCanaryInfo voOut = new GetUserCanaryInfo();
        GetUserCanaryInfo.Response response = (GetUserCanaryInfo.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return response.data.canary;
    }

    /**
     * Installs the credential pair the device API uses for later requests. login calls it first
     * with the account and MD5 hash and then with the token name and token; resetServerAddress
     * uses the same device API call with the access and secret keys.
     */
    public void saveCredentials(String account, String passwordMd5) {
        ProviderRouter.getDeviceApi().resetPair(account, passwordMd5);
    }

    /**
     * The request body holds only the time zone offset; login installs the token pair just before
     * calling this.
     */
    public UniUserInfo requestLogin(int timezoneOffset, int timeOut) throws BusinessException {
        Login voOut = new Login();
        voOut.data.timezoneOffset = timezoneOffset;
        Login.Response response = (Login.Response) CivilClient2.getInstance().request2(voOut, timeOut);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseMapper.loginToUserInfo(response);
    }

    /**
     * Binds a phone or email to a third-party account. When the reply has a non-zero user id, its
     * id, name, country and icon are merged into the current record; the bound account and
     * password flags are then set and the record saved. A full refresh is attempted afterwards; a
     * refresh failure is only printed. Whichever record is current at the end is returned.
     */
    public UniUserInfo bindAccountAndRefresh(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        UniUserInfo uniUserInfo = requestThirdAccountBind(uniAccountUniversalInfo, 10000);
        UniUserInfo info = getUserInfo();
        // A zero user id in the reply leaves the current identity fields untouched.
        if (uniUserInfo.getUserId() != 0) {
            info.setUserId(uniUserInfo.getUserId());
            info.setNickName(uniUserInfo.getNickName());
            info.setCountry(uniUserInfo.getCountry());
            info.setUserIcon(uniUserInfo.getUserIcon());
        }
        // The Phone type fills the phone field; every other type fills email.
        if (uniAccountUniversalInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
            info.setPhone(uniAccountUniversalInfo.getAccount());
        } else {
            info.setEmail(uniAccountUniversalInfo.getAccount());
        }
        info.setSetPasswordValidCode(uniUserInfo.getSetPasswordValidCode());
        info.setHasPwd(uniUserInfo.isHasPwd());
        saveUserInfo(info);
        try {
            refreshUserInfo();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return getUserInfo();
    }

    /**
     * Also sends the merge value from the info object; a reply without data throws.
     */
    public UniUserInfo requestThirdAccountBind(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        ThirdAccountBindEmailOrPhone voOut = new ThirdAccountBindEmailOrPhone();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.areaCode = uniAccountUniversalInfo.getAreaCode();
        voOut.data.merge = uniAccountUniversalInfo.getMerge();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        ThirdAccountBindEmailOrPhone.Response response = (ThirdAccountBindEmailOrPhone.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.bindResultToUserInfo(response);
    }

    /**
     * Convenience form of requestUnbindEmailOrPhone with the default timeout.
     */
    public boolean unbindEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return requestUnbindEmailOrPhone(uniAccountUniversalInfo, 10000);
    }

    public boolean requestUnbindEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        UnbindEmailOrPhone voOut = new UnbindEmailOrPhone();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        UnbindEmailOrPhone.Response response = (UnbindEmailOrPhone.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Convenience form of requestExportAccount with the default timeout.
     */
    public boolean exportAccount(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return requestExportAccount(uniAccountUniversalInfo, 10000);
    }

    /**
     * The type is fixed to "email", and the target address comes from getExport rather than
     * getAccount.
     */
    public boolean requestExportAccount(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        ExportAccountInfo voOut = new ExportAccountInfo();
        ExportAccountInfo.RequestData requestData = voOut.data;
        requestData.type = "email";
        requestData.account = uniAccountUniversalInfo.getExport();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        ExportAccountInfo.Response response = (ExportAccountInfo.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Clears the old account's field first, then writes the new one. Changing a phone to an email
     * leaves the phone empty and the email set; when both are the same type, the second write
     * replaces the first. USER_REAL_NAME_HELP then receives the new account.
     */
    public UniUserInfo exchangeAccount(UniAccountUniversalInfo uniAccountUniversalInfo, UniAccountUniversalInfo newUniAccountUniversalInfo) throws BusinessException {
        boolean status = requestExchangeAccount(uniAccountUniversalInfo, newUniAccountUniversalInfo, 10000);
        if (status) {
            if (uniAccountUniversalInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                userInfo = updatePhone("");
            } else {
                userInfo = updateEmail("");
            }
            if (newUniAccountUniversalInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                userInfo = updatePhone(newUniAccountUniversalInfo.getAccount());
            } else {
                userInfo = updateEmail(newUniAccountUniversalInfo.getAccount());
            }
            saveRealName(newUniAccountUniversalInfo.getAccount());
        }
        return getUserInfo();
    }

    /**
     * The old account's validation code is sent as accessToken, and the new account's code as
     * newValidCode.
     */
    public boolean requestExchangeAccount(UniAccountUniversalInfo uniAccountUniversalInfo,
                                          UniAccountUniversalInfo newUniAccountUniversalInfo, int timeout) throws BusinessException {
        ExchangeEmailOrPhone voOut = new ExchangeEmailOrPhone();
        voOut.data.oldType = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.oldAccount = uniAccountUniversalInfo.getAccount();
        voOut.data.accessToken = uniAccountUniversalInfo.getValideCode();
        voOut.data.newType = newUniAccountUniversalInfo.getAccountType().type;
        voOut.data.newAccount = newUniAccountUniversalInfo.getAccount();
        voOut.data.newValidCode = newUniAccountUniversalInfo.getValideCode();

        ExchangeEmailOrPhone.Response response = (ExchangeEmailOrPhone.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Convenience form of requestForgetPassword with the default timeout.
     */
    public boolean forgetPassword(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return requestForgetPassword(uniAccountUniversalInfo, 10000);
    }

    /**
     * Sends the type, account, validation code and new password from the info object; any non-null
     * reply is success.
     */
    public boolean requestForgetPassword(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        ForgetPassword voOut = new ForgetPassword();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();
        voOut.data.password = uniAccountUniversalInfo.getPassword();

        ForgetPassword.Response response = (ForgetPassword.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Works on getUserInfo, which reloads the record from DataStore when nothing is cached, and
     * then saves through saveUserInfo.
     */
    public UniUserInfo updateEmail(String email) {
        UniUserInfo tempInfo = getUserInfo();
        tempInfo.setEmail(email);
        saveUserInfo(tempInfo);
        return tempInfo;
    }

    /**
     * Same as updateEmail but for the phone field.
     */
    public UniUserInfo updatePhone(String phone) {
        UniUserInfo tempInfo = getUserInfo();
        tempInfo.setPhone(phone);
        saveUserInfo(tempInfo);
        return tempInfo;
    }

    /**
     * Unlike saveUserInfo, this writes USER_DATA directly, so lastMD5, the pre-country and the
     * client's user id are not updated here.
     */
    public UniUserInfo updateAccountIcon(UniUserInfo.UserIcon avatarIcon) {
        UniUserInfo tempInfo = getUserInfo();
        tempInfo.setUserIcon(avatarIcon);
        userInfo = tempInfo;
        LogUtils.info("225650", "data setAccountIcon" + userInfo.getCountry() + userInfo.getAreaCode() + userInfo.getEmail());
        DataStore.getInstance(AppContextHolder.getContext()).putObject("USER_DATA", userInfo);
        return tempInfo;
    }

    /**
     * Convenience form of requestChangePassword with the default timeout.
     */
    public boolean changePassword(String oldPassword, String newPassword) throws BusinessException {
        return requestChangePassword(oldPassword, newPassword, 10000);
    }

    /**
     * Any non-null reply counts as success; the caller updates the local record.
     */
    public boolean requestModifyCountry(String country, int timeout) throws BusinessException {
        ModifyUserCountry voOut = new ModifyUserCountry();
        voOut.data.country = country;

        ModifyUserCountry.Response response = (ModifyUserCountry.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * Any non-null reply counts as success; changeNickname then updates the cached record.
     */
    public boolean requestModifyNickname(String nickname, int timeout) throws BusinessException {
        ModifyUserNickname voOut = new ModifyUserNickname();
        voOut.data.nickname = nickname;

        ModifyUserNickname.Response response = (ModifyUserNickname.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * Sends the old and new password values as given, without hashing them here.
     */
    public boolean requestChangePassword(String oldPassword, String newPassword, int timeout) throws BusinessException {
        ModifyPassword voOut = new ModifyPassword();
        ModifyPassword.RequestData requestData = voOut.data;
        requestData.oldPassword = oldPassword;
        requestData.newPassword = newPassword;
        ModifyPassword.Response response = (ModifyPassword.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Maps the reply's terminal list with ResponseMapper.toTerminalInfoList; a reply without data
     * throws.
     */
    public List<TerminalInfo> getCreditTerminalList(int timeout) throws BusinessException {
        CreditTerminalList voOut = new CreditTerminalList();
        CreditTerminalList.Response response = (CreditTerminalList.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseMapper.toTerminalInfoList(response.data);
    }

    /**
     * Sends the ids as recodeIdList; both the response and its data must be present.
     */
    public boolean deleteCreditTerminals(List<String> idList, int timeout) throws BusinessException {
        CreditTerminalBatchDelete voOut = new CreditTerminalBatchDelete();
        voOut.data.recodeIdList = idList;
        CreditTerminalBatchDelete.Response response = (CreditTerminalBatchDelete.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Convenience form of requestCancelAccount with the default timeout.
     */
    public AccountCancellationInfo cancelAccount(UniAccountUniversalInfo uniAccountUniversalInfo) throws BusinessException {
        return requestCancelAccount(uniAccountUniversalInfo, 10000);
    }

    public boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String authcode) throws BusinessException {
        return requestUnbindThirdAccount(thirdAccountType, authcode, 10000);
    }

    /**
     * Builds AccountCancellationInfo by hand from the bound-device and open-platform flags in the
     * reply.
     */
    public AccountCancellationInfo requestCancelAccount(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        Cancellation voOut = new Cancellation();
        voOut.data.type = uniAccountUniversalInfo.getAccountType().type;
        voOut.data.account = uniAccountUniversalInfo.getAccount();
        voOut.data.validCode = uniAccountUniversalInfo.getValideCode();

        Cancellation.Response response = (Cancellation.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
        accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
        accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
        return accountCancellationInfo;
    }

    public boolean requestUnbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType type, String authCode, int timeout) throws BusinessException {
        UnbindThirdAccount voOut = new UnbindThirdAccount();
        UnbindThirdAccount.RequestData requestData = voOut.data;
        requestData.type = type.type;
        requestData.authCode = authCode;

        UnbindThirdAccount.Response response = (UnbindThirdAccount.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    public AccountCancellationInfo checkCancellation() throws BusinessException {
        return requestCheckCancellation(10000);
    }

    /**
     * Also copies the share-device flag, which requestCancelAccount does not set.
     */
    public AccountCancellationInfo requestCheckCancellation(int timeout) throws BusinessException {
        CheckCancellation voOut = new CheckCancellation();

        CheckCancellation.Response response = (CheckCancellation.Response) CivilClient2.getInstance().request2(voOut, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
        accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
        accountCancellationInfo.setHasShareDev(response.data.bHaveShareDev);
        accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
        return accountCancellationInfo;
    }

    //退出登录时清除保存的密码
    public void clearPasswordHelp() {
        // Empties only the password entry. hasSavedPassword and getDecryptedPassword then report
        // no password, and autoLogin returns false.
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_PSW_HELP", "");
    }

    //保存登录时的用户名和密码
    public void saveRealNameHelp(String userName, String password) {
        // Same scheme as saveLoginHelp but stored in the USER_REAL_* entries; login passes the
        // plain account name and the MD5 hash here.
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_REAL_NAME_HELP", userName);
        String encryptedPsw = CryptoUtils.encrypt(password, userName);
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_REAL_PSW_HELP", encryptedPsw);
    }

    /**
     * Updates only the name entry, not USER_REAL_PSW_HELP.
     */
    public void saveRealName(String userName) {
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_REAL_NAME_HELP", userName);
    }

    //退出登录时清除保存的真实用户名
    public void clearRealName() {
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_REAL_NAME_HELP", "");
    }

    //获取保存的真实用户名
    public String getRealName() {
        return DataStore.getInstance(AppContextHolder.getContext()).getString("USER_REAL_NAME_HELP");
    }

    public void setSessionId(String sessionId) {

    }

    /**
     * Persists the session id under USER_SESSIONID; login calls this with the session id from the
     * token reply.
     */
    public void saveSessionId(String sessionId) {
        DataStore.getInstance(AppContextHolder.getContext()).putString("USER_SESSIONID", sessionId);
    }

    /**
     * Puts the app's access and secret keys from ServerConfigManager back as the device API pair,
     * replacing any user credentials that login installed.
     */
    public void resetServerAddress() {
        String accessKey = ServerConfigManager.getInstance().getAccessKey();
        String secretKey = ServerConfigManager.getInstance().getSecretKey();
        ProviderRouter.getDeviceApi().resetPair(accessKey, secretKey);
    }

    /**
     * Reads through getUserInfo, so it also works before the record has been cached.
     */
    public String getEmail2() {
        UniUserInfo tempInfo = getUserInfo();
        String email = tempInfo.getEmail();
        return email;
    }

    public String getPhone2() {
        UniUserInfo tempInfo = getUserInfo();
        String phone = tempInfo.getPhone();
        return phone;
    }

    /**
     * Returns the cached record, or loads USER_DATA: this module's type is used directly, the
     * other module's type is converted, and anything else becomes an empty record. The result is
     * cached, so later calls skip DataStore until logout or clearUserData clears it.
     */
    public UniUserInfo getUserInfo() {
        if (userInfo != null) {
            LogUtils.info("225650", "data != null data getUserInfo" + userInfo.getCountry() + userInfo.getAreaCode() + userInfo.getEmail());
            return userInfo;
        } else {
            Object storedInfo = DataStore.getInstance(AppContextHolder.getContext()).getObject("USER_DATA", new UniUserInfo());
            boolean userLabel = DataStore.getInstance(AppContextHolder.getContext()).getBooleanWithDefault("USER_LABEL", false);
            if (storedInfo instanceof UniUserInfo) {
                userInfo = (UniUserInfo) storedInfo;
            } else if (storedInfo instanceof com.mm.android.mobilecommon.entity.user.UniUserInfo) {
                userInfo = convertUserInfo((com.mm.android.mobilecommon.entity.user.UniUserInfo) storedInfo);
            } else {
                userInfo = new UniUserInfo();
            }

            // One-time adjustment: the first time a loaded record has label 0 while the USER_LABEL
            // flag is unset, the label becomes -1 and the flag is set, so later loads do not
            // repeat the change. The -1 stays in memory until saveUserInfo persists the record.
            if (0 == userInfo.getLabel() && !userLabel) {
                userInfo.setLabel(-1L);
                DataStore.getInstance(AppContextHolder.getContext()).putBoolean("USER_LABEL", true);
            }
            LogUtils.info("225650", "data getUserInfo user_label");
            return userInfo;
        }
    }

    /**
     * Reads the id through getUserInfo, which loads from DataStore when needed.
     */
    public long getUserId() {
        UniUserInfo uniUserInfo = getUserInfo();
        long userId = uniUserInfo.getUserId();
        return userId;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Unlike clearUserData, this keeps the real name; the saved account name is also kept.
     */
    public void logout() {
        setLoggedIn(false);
        clearPasswordHelp();
        userInfo = null;
        resetServerAddress();
    }

    /**
     * True when an encrypted password is stored, which is what autoLogin needs besides the account
     * name.
     */
    public boolean hasSavedPassword() {
        return !TextUtils.isEmpty(DataStore.getInstance(AppContextHolder.getContext()).getString("USER_PSW_HELP"));
    }

    /**
     * Reads each UA value from the client environment and writes them back together with the given
     * device id. The TTid is first set from the user provider's token2.
     */
    private void updateClientUaInfo(String deviceId) {
        String clientType = TelberenClientEnvironment.getClientType();
        String clientVersion = TelberenClientEnvironment.getClientUaClientVersion();
        String osVersion = TelberenClientEnvironment.getClientUaClientOV();
        String os = TelberenClientEnvironment.getClientUaClientOS();
        String terminalModel = TelberenClientEnvironment.getClientUaTerminalModel();
        String terminalBrand = TelberenClientEnvironment.getClientUaTerminalBrand();
        String appId = TelberenClientEnvironment.getClientUaAppid();
        String projectId = TelberenClientEnvironment.getClientUaProject();
        String languageCode = TelberenClientEnvironment.getClientUaLanguage();
        String protocolVersion = TelberenClientEnvironment.getClientUaClientProtocolVersion();
        String tz = TelberenClientEnvironment.getClientUaTimezoneOffset();
        TelberenClientEnvironment.setClientUaTTid(ProviderRouter.getUserProvider().getToken2());
        TelberenClientEnvironment.setClientUaInfo(clientType, clientVersion, osVersion, os, terminalModel, deviceId,
                appId,
                projectId, languageCode, protocolVersion, tz, terminalBrand);
    }

}
