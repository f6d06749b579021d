package com.mm.android.unifiedapimodule.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.List;

/**
 * Account provider covering the stored user, session state, login and registration flows, and
 * account pages.
 */
public interface AccountService extends IProvider {
	/**
	 * Local user record operations; these take no Handler and return directly, unlike the server
	 * requests below.
	 */
	void saveUserInfo(UniUserInfo info);
	void updateUserInfo(UniUserInfo info);
	UniUserInfo getUserInfo();

    /**
     * Server requests: each result is delivered asynchronously through the given Handler.
     */
    void refreshUserInfo(Handler handler);
    void queryLoginInfo(Handler handler);
    void queryAccountInfo(Handler handler);
    /**
     * The cursor pages through the device list; each call passes the position to continue from.
     */
    void queryDeviceList(long cursor, Handler handler);

	void bindAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	void unbindAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	void deleteAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	void cancelAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	void exportAccountInfo(UniAccountUniversalInfo accountInfo, Handler handler);
	void syncAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	/**
	 * Takes both the old and the new account so one call can describe the switch.
	 */
	void changeAccount(UniAccountUniversalInfo oldAccount, UniAccountUniversalInfo newAccount, Handler handler);
	void deleteAccounts(List<String> accountIds, Handler handler);


	/**
	 * Whether a user is signed in.
	 */
	boolean isLogin();
	/**
	 * The signed-in user's id.
	 */
	long getUserId();
	/**
	 * Replaces the signed-in user's avatar address in the stored user info ("" clears it).
	 */
	void setHeadIconUrl(String url);
	/**
	 * Records the MD5 of the avatar picture now saved on this phone.
	 */
	void saveAvatarMd5(String md5);

	String getAccountId();
	String getAccountName();
	String getDeviceId();
	String getRegion();
	String getSessionId();
	String getPhoneNumber();
	String getNickname();
	/** The signed-in user's country as a name ("" when no country is set). */
	String getCountryName();
	/** The signed-in user's country code ("" when no country is set). */
	String getCountryCode();
	String getAvatarUrl();
	String getUserName();
	String getToken2();
	/**
	 * The signed-in user's session token; "" when no user is signed in.
	 */
	String getUserToken();
	/**
	 * The auth code the cloud SDK takes as the user's token.
	 */
	String getAuthCode();
	/**
	 * The client id the cloud assigned to this install.
	 */
	String getClientId();
	/**
	 * The key selects a configuration entry; the meaning of each key is fixed by the
	 * implementation.
	 */
	String getConfigValue(int key);

	boolean isOnline();
	boolean isCloudAccount();
	boolean isGuestMode();
	/** Whether the signed-in user holds a VIP membership, as last reported by the cloud. */
	boolean isVipUser();
	/** Whether the account's cloud encryption (data protection) is on, as last read from the cloud. */
	boolean isDataProtectionOn();
	boolean isAuthorized();
	boolean isVerified();
	boolean isPhoneBound();
	boolean isFirstLogin();
	boolean hasLoginRecord();
	boolean isThirdPartyLogin();
	boolean isFeatureEnabled(int featureId);

	/**
	 * Password login also carries verification code and token for flows that need a second check.
	 */
	void loginByPassword(String account, String password, String loginType, String loginMode, String verifyCode, String verifyToken, Handler handler);
	void loginByEmail(String email, String verifyCode, Handler handler);
	void loginWithCode(String phone, String countryCode, String verifyCode, Handler handler);
	void checkAccountExists(String account, Handler handler);
	/**
	 * Clears only the login state; logout and clearAccountData are separate calls.
	 */
	void clearLoginState();
	void logout();

	void clearAccountData();

	void gotoLogin(Activity activity);
	void gotoLoginPage(Activity activity, Bundle bundle);
	void gotoBindPage(FragmentActivity activity, String message);
    void setAutoLogin(boolean autoLogin);
    void setRememberPassword(boolean remember);
    void setNotifyEnabled(boolean enabled);
    /**
     * Unlike the other setters it needs a Context.
     */
    void setPrivacyAgreed(Context context, boolean agreed);

	void changePassword(String oldPassword, String newPassword,Handler handler);
	void registerUser(UniAccountUniversalInfo accountInfo, String phoneNumber,Handler handler);
    void modifyPhone(String oldPhone, String newPhone, Handler handler);
    void verifyPassword(String account, String value, Handler handler);

	/**
	 * Page openers that take a requestCode return their outcome through handleActivityResult.
	 */
	void gotoSecurityPage(Activity activity, int requestCode);
	void gotoUserCenter(Context context);
	void gotoPermissionPage(Activity activity, int requestCode);
	void openAccountPage(Context context, String message);
    void gotoRegisterPage(Context context);
    void gotoResetPage(Context context, String message);
    void resetPassword(String phoneNumber, String newPassword, Handler handler);

	/**
	 * Returns a strength score; the Activity is passed in alongside the password.
	 */
	int     checkPasswordStrength(Activity activity, String password);

	/**
	 * Asks the server to send a verification code to the account (phone or email) for the
	 * account's usage; replies 1 with Boolean.TRUE once sent.
	 */
	void requestValidCode(UniAccountUniversalInfo accountInfo, Handler handler);
    void updatePassword(UniAccountUniversalInfo accountInfo, Handler handler);
    /**
     * Third-party bind and unbind are keyed by the account type together with that platform's id.
     */
    void bindThirdAccount(UniAccountUniversalInfo.ThirdAccountType type, String thirdpartyId, Handler handler);
    void unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType type, String thirdpartyId, Handler handler);

	void reportLocation(String deviceId, String channelId, double latitude, double longitude, boolean isIndoor, Handler handler);
    void setLocationSharing(boolean enable, Handler handler);
    void queryPushStatus(Handler handler);

	void setLanguage(String languageCode);
	void setServerList(List<ServerInfo> servers);
	void refreshToken();
	/**
	 * Hosting activities forward their results here so pages opened with a requestCode can finish
	 * their flows.
	 */
	void handleActivityResult(int requestCode, int resultCode, Intent responseData);
	long getServerTime();
	void clearAccountCache();
	FamilityInfo getFamilyInfo();
	void reportCoordinates(double latitude, double longitude, Handler handler);
	void queryMessages(int type, int limit, Handler handler);
	void uploadFile(UploadInfo.UploadType type, byte[] data, Handler handler);
	/**
	 * Changes the signed-in user's country (a country code); replies 1 with the updated user info.
	 */
	void updateCountry(String country, Handler handler);
	void queryRegionCode(String countryCode, Handler handler);
	void queryUserByPhone(String phoneNumber, Handler handler);
	void registerAccount(String account, String countryCode, String language, String email, String password, Handler handler);
	void registerWithCode(String phone, String countryCode, String verifyCode, String password, String confirmPassword, String language, Handler handler);
	void openTerminalManage(String phone, String countryCode, String verifyCode, Handler handler);
    void sendVerifyCode(String phone, String countryCode, String email, String verifyCode, Handler handler);
	void submitRegisterInfo(String phone, String nickname, String avatarUrl, String birthday, String sex, String country, String language, String region, Handler handler);
    void resetPassword(UniAccountUniversalInfo accountInfo, Handler handler);
	void queryAccountSecurity(Handler handler);
	void queryFamily(Handler handler);
	void queryPermissions(Handler handler);
	void queryTrustedDevices(Handler handler);
	List<ServerInfo> getServerList();
	/** Language code of the app's interface, e.g. "en". */
	String getLanguage();
	/**
	 * Whether the home device list plays a card's newest alarm message by itself; it follows the
	 * signed-in user's "show messages on the home list" display setting (on until turned off).
	 */
	boolean isAutoPlayEnabled();
	/**
	 * Whether web pages opened for the user leave out their help button: true while no support
	 * page address (the help page they would link to) is configured.
	 */
	boolean isHelpHidden();
	/** Stores whether the new media playback is switched on for the signed-in user. */
	void setMediaCanaryOn(boolean on);
	/** Whether the new media playback is switched on for the signed-in user (what setMediaCanaryOn stored). */
	boolean isMediaCanaryEnabled();


	/** Whether the signed-in user has both a phone number and an email bound. */
	boolean hasBoundAccounts();
	/** Whether the signed-in user came in through a third-party account and has neither a phone number nor an email to receive codes at. */
	boolean isLimitedAccount();
	/** Whether turning cloud decoding off would touch the signed-in user's videos (the user has devices). */
	boolean isCloudDecodeInUse();

	/** Binds the phone number or email (with its code) to the signed-in user; replies 1 with the updated user info. */
	void bindNewAccount(UniAccountUniversalInfo accountInfo, Handler handler);
	/** Removes a device from the account, proven by the account's code; replies 1 with Boolean.TRUE. */
	void cancelDevice(String type, String account, String validCode, String deviceId, String deleteCloudRecords, String deleteCloudAlarms, Handler handler);
	/** Removes an IoT device (by product id) from the account, proven by the code; replies 1 with Boolean.TRUE. */
	void cancelIotDevice(String validCode, String deviceId, String productId, String deleteCloudRecords, String deleteCloudAlarms, Handler handler);
	/** Called once a phone number or email was unbound: reloads the signed-in user's info in the background. */
	void onAccountUnbound();

	/** Opens the privacy policy page, under the given title. */
	void openPrivacyPolicy(Context context, String title);
	/** Opens the terms of service page (the user registration agreement), under the given title. */
	void openServicePolicy(Context context, String title);
}
