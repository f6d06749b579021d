/*
 * Shows the signed-in user's account page (avatar, nickname, country, phone, email and one
 * third-party row) and drives the bind, change and unbind flows for each. Each refresh method
 * looks its views up again and rebuilds them from the shared userInfo field, which
 * onActivityResult and the server callbacks replace. Avatar changes run from showAvatarMenu
 * through the TakePhoto callbacks into uploadAvatar. Phone and email changes run from a click
 * handler to a confirm dialog, then to submitAccountChange, then to UserChangeActivity, and come
 * back through onActivityResult. onCreate must run initData first, because a null user finishes
 * the page before any view or helper is set up.
 */
package com.mm.android.usermodule.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.dialog.BottomMenuDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.takephoto.app.TakePhotoFragmentActivity;
import com.mm.android.mobilecommon.takephoto.model.CropOptions;
import com.mm.android.mobilecommon.takephoto.model.TImage;
import com.mm.android.mobilecommon.takephoto.model.TResult;
import com.mm.android.mobilecommon.takephoto.uitl.TImageFiles;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.EventPoster;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CircleImageView;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.event.ContentEvent;
import com.mm.android.usermodule.event.DeviceEvent;
import com.mm.android.usermodule.event.UserEvent;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.register.ModifyCountryActivity;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/UserModule/activity/UserInfoActivity")
public class AccountInfoActivity extends TakePhotoFragmentActivity implements CommonTitle.OnTitleClickListener {

    /**
     * View fields are assigned by the refresh methods rather than once in onCreate, so each holds
     * the result of the latest findViewById call.
     */
    private CircleImageView headImageView;
    private RelativeLayout headImageLayout;
    private RelativeLayout nicknameLayout;
    private TextView nicknameText;
    private TextView countryText;
    private TextView countryArrow;
    private TextView phoneText;
    private TextView phoneActionText;
    private TextView emailText;
    private TextView emailActionText;
    private TextView thirdTypeText;
    private TextView thirdNameText;
    private TextView thirdActionText;
    private RelativeLayout countryLayout;
    private RelativeLayout phoneBindLayout;
    private RelativeLayout emailBindLayout;
    private RelativeLayout thirdBindLayout;
    /**
     * Read without null checks by nearly every method, so it must be non-null once initData
     * returns; it is swapped whole by provider reads and by server responses.
     */
    private UniUserInfo userInfo; // 当前用户信息
    /**
     * Set to true in initData before any view is built. It picks the Facebook or WeChat row, the
     * local avatar file or the remote icon, and whether the country row is shown.
     */
    private boolean isLoggedIn;
    /**
     * Null until initData builds it as <photo dir>/<userId>.jpg, so for user 42 the file is
     * "42.jpg". refreshHeadImage reads it and uploadAvatar overwrites it.
     */
    private File avatarFile; // 头像缓存文件
    private PermissionHelper permissionRequester; // 权限申请辅助类
    /**
     * Set when an authorization is launched and cleared by either auth-code subscriber, so taps
     * made while one is still in flight start no second request.
     */
    private boolean wechatAuthPending; // WeChat授权处理标识

    /**
     * Distinct request codes let onActivityResult route each returning screen; REQUEST_COUNTRY is
     * used with plain startActivityForResult, and the others with the animated or
     * UserChangeActivity helpers.
     */
    private final int REQUEST_BIND_ACCOUNT = 1;
    private final int REQUEST_NICK_NAME = 2;
    private final int REQUEST_CHANGE_ACCOUNT = 6;
    private final int REQUEST_UNBIND_ACCOUNT = 7;
    private final int REQUEST_COUNTRY = 2004;

    /**
     * Null until onCreate calls initUnbindHelper, which runs after the views are built;
     * submitAccountChange dereferences it only on error code 2033.
     */
    private AccountCheckHelper unbindHelper = null;

    /**
     * 授权WeChat登录
     */
    private void authorizeWeChat() {
        // Stops a second launch while an earlier authorization has not yet reported back through
        // an event.
        if (wechatAuthPending) {
            return;
        }

        // The returned code decides the outcome: 0 marks an authorization as pending, 22003 and
        // 22002 show the toasts below, and any other value does nothing.
        int code = ProviderRouter.getUserProvider().checkPasswordStrength(this, "");
        if (code == 0) {
            wechatAuthPending = true;
        } else if(code == 22003){
            // 微信版本低
            showToast(R.string.user_third_login_weixin_low_version);
        } else if(code == 22002){
            // 未安装Wechat
            showToast(R.string.device_live_share_not_install_weixin);
        }
    }

    /**
     * 更新界面上所有数据
     */
    private void refreshAllViews() {
        refreshHeadImage();
        refreshNickname();
        refreshEmailSection();
        refreshPhoneSection();
        refreshThirdPartySection();
        // Only the country row depends on the flag here; phone visibility reads
        // userInfo.getCountry itself, so calling setupCountrySection last changes nothing for the
        // phone row.
        if (isLoggedIn) {
            setupCountrySection();
        }
    }

    private void refreshNickname() {
        // Called on each refresh, so the click listener is replaced rather than stacked;
        // updateNickName relies on nicknameText having been set here first.
        nicknameText = findViewById(R.id.nickname_tv);
        nicknameText.setText(userInfo.getNickName());
        nicknameLayout = findViewById(R.id.nickname_layout);
        nicknameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNickNameEditor();
            }
        });

    }

    /**
     * 上传头像
     */
    private void uploadAvatar(final byte[] avatar) {
        // The progress dialog stays up until the server answers, and it is dismissed even if the
        // page was destroyed in the meantime.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);

        // The raw image bytes go to the provider as a Base64 string; the byte array is kept in the
        // closure so the same bytes can be decoded locally after success.
        String avatarBase64 = new String(Base64Utils.encode(avatar));

        // queryUserByPhone carries the avatar upload here; on success the handler expects the
        // updated UniUserInfo in msg.obj.
        ProviderRouter.getUserProvider().queryUserByPhone(avatarBase64, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                // Returns after dismissing the dialog, so a late response never touches views or
                // fields of a destroyed page.
                if (isActivityDestroyed()) {
                    return;
                }
                // Unlike the other handlers in this class, which test msg.what == 1, this one
                // treats arg1 == 0 as success, and it still needs a UniUserInfo payload to count
                // as updated.
                if (msg.arg1 == 0) {
                    if (msg.obj != null && msg.obj instanceof UniUserInfo) {
                        showToast(R.string.user_account_info_update_success);

                        userInfo = (UniUserInfo) msg.obj;

                        if (isLoggedIn) {
                            // The uploaded bytes are decoded and written over avatarFile so
                            // refreshHeadImage, which reads that file, shows the new picture
                            // without a download.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);

                            //update to cache file
                            BitmapUtils.saveBitmap(avatarFile.getPath(), bitmap);

                            // Posting the shared constant tells other subscribers that the avatar
                            // file has changed.
                            EventBus.getDefault().post(CommonConstants.updatePhoto);
                        }

                        refreshHeadImage();
                    } else {
                        showToast(R.string.user_account_info_update_failed);
                    }
                }
                else {
                    // Failures that are not a BusinessException, such as a null obj, end with no
                    // message to the user.
                    if (msg.obj instanceof BusinessException) {
                        BusinessException e = (BusinessException) msg.obj;
                        String text = ExceptionMessages.getErrorMessage(e, AccountInfoActivity.this);
                        showToastText(text);
                    }
                }
            }
        });
    }

    /**
     * 待提交的账户绑定/解绑/变更请求标识与账户信息
     */
    int pendingRequestCode;
    /**
     * Both fields are written by the change and unbind click handlers before the confirm dialog
     * opens. unbindHelper's onSuccess reads them back to resend the same request after
     * verification, so they always hold the last action chosen.
     */
    UniAccountUniversalInfo pendingAccountInfo;

    /**
     * 确认对账户信息进行变更操作
     */
    private void confirmChangeAccount(final UniAccountUniversalInfo info, final int flag) {
        // The dialog title depends only on the account type: Phone gets the phone text, and every
        // other type gets the email text.
        int hintTextResId = (info.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ?
                R.string.user_account_info_do_you_confirm_to_change_phone_number :
                R.string.user_account_info_do_you_confirm_to_change_email_address);

        new LCAlertDialog.Builder(mContext)
                .setTitle(hintTextResId)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_account_info_change, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        // flag is the usage request code built by the click handler;
                        // submitAccountChange passes it to UserChangeActivity and uses it to pick
                        // the captcha dialog.
                        submitAccountChange(info, flag);
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * 解绑第三方账户
     */
    private void unbindThirdAccount(final UniAccountUniversalInfo.ThirdAccountType thirdAccountType, final String token) {
        // token is the authorization code taken from the event; the progress dialog stays until
        // the provider answers.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().unbindThirdAccount(thirdAccountType, token, new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                // Unlike uploadAvatar, this returns before dismissing, so a page that is finishing
                // keeps its dialog until it is destroyed.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // message.what == 1 means success; any other result shows text only when obj is a
                // BusinessException.
                if (message.what == 1) {
                    showToast(R.string.user_account_info_unbind_account_success);

                    if (isLoggedIn) {
                        long userId = ProviderRouter.getUserProvider().getUserId();
                        // The key is the user id with a fixed suffix, so user 42 stores
                        // "42IS_NEED_ALERT_BIND_EMAIL_DIALOG" = true; this is done before the
                        // reset event is posted and the page closes.
                        DataStore.getInstance(AccountInfoActivity.this).putBoolean(userId + "IS_NEED_ALERT_BIND_EMAIL_DIALOG", true);
                        EventPoster.postResetEvent();

                        finish();
                    } else {
                        // Result code 8002 is the same value onActivityResult sets after an
                        // unbind, so the caller sees both unbind paths the same way.
                        AccountInfoActivity.this.setResult(8002);
                        AccountInfoActivity.this.finish();
                    }
                } else if (message.obj instanceof BusinessException) {
                    BusinessException be = (BusinessException) message.obj;
                    String errorText = ExceptionMessages.getErrorMessage(be, AccountInfoActivity.this);
                    showToastText(errorText);
                }
            }
        });
    }

    /**
     * The current userInfo goes to the editor as a serializable extra, and the edited name comes
     * back under "USER_MODULE_NICK_NAME" with REQUEST_NICK_NAME.
     */
    private void openNickNameEditor() {
        Intent intent = new Intent();
        intent.setClass(this, AccountNickNameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_INFO", userInfo);
        intent.putExtras(bundle);
        startActivityForResultWithAnim(intent, REQUEST_NICK_NAME);
    }

    /**
     * Runs on the main thread because it updates views and dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptFacebookAuthCode(ContentEvent event) {
        // Events whose content is "facebook_login" are ignored and leave wechatAuthPending
        // unchanged; every other ContentEvent counts as an auth result.
        if ("facebook_login".equals(event.getContent())) {
            return;
        }
        // Cleared before the checks below, so an empty or rejected code still allows a new
        // authorization attempt.
        wechatAuthPending = false;
        String authCode = event.getMessage();
        if (TextUtils.isEmpty(authCode)) {
            return;
        }
        // The literal "differentUser" (any case) in the message field is answered with an error
        // toast and no unbind request.
        if ("differentUser".equalsIgnoreCase(authCode)) {
            showToast(R.string.mobile_common_bec_third_error);
            return;
        }
        unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType.Facebook, authCode);
    }

    /**
     * WeChat授权回调，当前实现总是抛出异常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptWeiXinAuthCode(UserEvent event) {
        wechatAuthPending = false;
        throw null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class runs first so its photo-picking results are handled before the local
        // switch.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results never reach the local cases; they are all handed to the user
        // provider, as unknown request codes are in the default branch.
        if (resultCode != RESULT_OK) {
            ProviderRouter.getUserProvider().handleActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case REQUEST_BIND_ACCOUNT:
            case REQUEST_CHANGE_ACCOUNT:
                // 绑定、变更均要重新获取用户信息，刷新界面
                userInfo = ProviderRouter.getUserProvider().getUserInfo();
                // The views are first redrawn from the provider's local copy of the user, then
                // reloadUserInfo replaces that copy with the server's version and redraws again.
                refreshAllViews();
                reloadUserInfo();
                break;
            case REQUEST_UNBIND_ACCOUNT:
                // 解绑完成，结束页面
                this.setResult(8002);
                // submitAccountChange sends both change and unbind flows back with
                // REQUEST_UNBIND_ACCOUNT, so a successful change also reaches this case and closes
                // the page.
                if (isLoggedIn) {
                    EventBus.getDefault().post(new DeviceEvent(""));
                }
                finish();
                break;
            case REQUEST_NICK_NAME:
                // 昵称更新，刷新界面
                String nickName = data.getStringExtra("USER_MODULE_NICK_NAME");
                // A missing extra is passed on as null, which updateNickName turns into an empty
                // name.
                updateNickName(nickName);
                break;
            case REQUEST_COUNTRY:
                // 更新国家
                userInfo = fetchCurrentUser();
                // The phone row is refreshed as well because its visibility depends on whether the
                // new country supports phone numbers.
                setupCountrySection();
                refreshPhoneSection();
                break;
            default:
                ProviderRouter.getUserProvider().handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the progress dialog, then takes a UniUserInfo from a what == 1 reply and rebuilds
     * every section; a success without that payload changes nothing.
     */
    private void reloadUserInfo() {
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        // queryPermissions is the provider call that fetches the fresh user (GetUserInfo)
        ProviderRouter.getUserProvider().queryPermissions(new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                // A success whose obj is not a UniUserInfo keeps the current user and views
                // unchanged.
                if (message.what == 1) {
                    if (message.obj instanceof UniUserInfo) {
                        userInfo = (UniUserInfo) message.obj;
                        refreshAllViews();
                    }
                } else if (message.obj instanceof BusinessException){
                    BusinessException e = (BusinessException) message.obj;
                    String text = ExceptionMessages.getErrorMessage(e, AccountInfoActivity.this);
                    showToastText(text);
                }
            }
        });
    }

    /**
     * The row is tappable only while the country has no display name. If CountryProvider finds a
     * name, the arrow is hidden and the listener set below is removed, so a known country cannot
     * be changed here.
     */
    private void setupCountrySection() {
        countryLayout = findViewById(R.id.country_layout);
        countryText = findViewById(R.id.country_tv);
        countryArrow = findViewById(R.id.country_next_arrow);
        countryLayout.setVisibility(View.VISIBLE);
        // The listener reads userInfo when tapped, not when it is set, so it sends whatever
        // country is current at that moment.
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountInfoActivity.this, ModifyCountryActivity.class);
                intent.putExtra("ACCOUNT_COUNTRY_CODE", userInfo.getCountry());
                intent.putExtra("IS_USER_REGISTER", false);
                startActivityForResult(intent, REQUEST_COUNTRY);
            }
        });
        // An empty or unknown code gives an empty name, so the row keeps its layout text, its
        // arrow and its click listener.
        String countryCode = userInfo.getCountry();
        String countryName = CountryProvider.getInstance().getCountryName(countryCode);
        if (!TextUtils.isEmpty(countryName)) {
            countryText.setText(countryName);
            countryArrow.setVisibility(View.GONE);
            countryLayout.setOnClickListener(null);
        }
    }

    /**
     * savedInstanceState is not used; the user always comes from the provider, and the page
     * finishes early when there is none.
     */
    private void initData(Bundle savedInstanceState) {
        userInfo = fetchCurrentUser();
        // Set before the null check so the flag already holds its value if the page closes here.
        isLoggedIn = true;
        // Without a user, the page finishes before avatarFile and permissionRequester are created.
        // onCreate then returns without refreshing the views.
        if (userInfo == null) {
            finish();
            return;
        }

        // 头像文件初始化
        if (isLoggedIn) {
            // userId is turned into the file name, e.g. 42 becomes "42.jpg" inside the provider's
            // user photo directory.
            avatarFile = new File(ProviderRouter.getAppProvider().getUserPhotoDir(), String.valueOf(userInfo.getUserId()) + ".jpg");
        }

        // 权限请求初始化
        permissionRequester = new PermissionHelper(this);
    }

    /**
     * 确认对微信账户进行解绑操作
     */
    private void confirmUnbindWeChat() {
        // The confirm button only starts authorizeWeChat; the unbind itself waits for the auth
        // result that comes back through the event subscribers.
        new LCAlertDialog.Builder(mContext)
                .setTitle(R.string.user_account_info_do_you_confirm_to_unbind_wechat)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_account_info_unbind, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        authorizeWeChat();
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * The row is hidden first so a state that returns early leaves it hidden; on the first call
     * the field is still null, so nothing is hidden yet.
     */
    private void refreshEmailSection() {
        if (emailBindLayout != null) {
            emailBindLayout.setVisibility(View.GONE);
        }

        // 非登录用户邮箱没有值时，不显示此项
        if (!isLoggedIn) {
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                return;
            }
        }

        emailBindLayout = (RelativeLayout) findViewById(R.id.rl_bind_email);
        emailBindLayout.setVisibility(View.VISIBLE);

        emailText = (TextView) findViewById(R.id.tv_email);
        emailActionText = (TextView) findViewById(R.id.tv_bind_email);
        // CipherHelper.classifyByFlag decides the row's action from email, phone and login state:
        // 2 and 3 both show Bind (2 opens with REQUEST_BIND_ACCOUNT, 3 with
        // REQUEST_CHANGE_ACCOUNT), 5 shows Change and 4 shows Unbind; any other value leaves the
        // row visible with the texts and listener it already had.
        int flag = CipherHelper.classifyByFlag(userInfo.getEmail(), userInfo.getPhone(), isLoggedIn);

        // 显示“绑定”
        if (flag == 2) {
            setupEmailBindAction();
            // 显示“变更”
        } else if (flag == 5) {
            setupEmailChangeAction();
        } else if (flag == 4) {
            // 显示“解绑”+邮箱
            setupEmailUnbindAction();
        } else if (flag == 3) {
            // 显示“绑定”
            setupEmailBindVerify();
        }
    }

    /**
     * A cancelled capture or pick reopens the avatar menu instead of leaving the user on the bare
     * page.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
        showAvatarMenu();
    }

    /**
     * Takes the image bytes from the chosen result file and passes them on to uploadAvatar.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        String path;
        // The compressed file is used when it exists, otherwise the original, so an uncompressed
        // pick is uploaded at full size.
        if (image.isCompressed()) {
            path = image.getCompressPath();
        } else {
            path = image.getOriginalPath();
        }
        LogUtils.debug("225650", "doProtocolExecute:takeSuccess" + path);

        //回来的Bitmap不压缩
        byte[] avatar = TImageFiles.readFileBytes(path);
        // Unreadable files stop here quietly, with no upload and no message.
        if (avatar == null) {
            return;
        }
        uploadAvatar(avatar);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The helper is built for UnBindAccount use only, even though 2033 errors from change requests
     * are routed to it too.
     */
    private void initUnbindHelper() {
        unbindHelper = new AccountCheckHelper(mContext, UniAccountUniversalInfo.Usage.UnBindAccount, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                // Resends the request saved in the pending fields; onFailure does nothing, so the
                // user just stays on the page.
                submitAccountChange(pendingAccountInfo, pendingRequestCode);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Bind state for email: no address is shown, and the tap opens UserChangeActivity with
     * REQUEST_BIND_ACCOUNT.
     */
    private void setupEmailBindAction() {
        emailActionText.setText(R.string.user_account_info_bind);
        emailActionText.setSelected(false);
        emailText.setVisibility(View.GONE);
        emailActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email flows pass 1073741824 as the first CipherHelper.sum argument and phone
                // flows pass 0; the second argument differs by action (2 bind, 3 verified bind, 4
                // unbind, 6 change).
                int requestCode = CipherHelper.sum(1073741824, 2);

                UserChangeActivity.startForResult(AccountInfoActivity.this, requestCode, REQUEST_BIND_ACCOUNT);
            }
        });
    }

    /**
     * Builds a three-item bottom menu (take picture, choose from album, cancel) and starts the
     * capture or pick only after the matching runtime permission is granted.
     */
    private void showAvatarMenu() {
        ArrayList<CommonMenu4Lc> properties = new ArrayList<CommonMenu4Lc>();
        CommonMenu4Lc property = new CommonMenu4Lc();
        property.setStringId(R.string.user_account_info_take_picture);
        property.setColorId(R.color.c40);
        property.setDrawId(R.drawable.user_module_greyline_btn);
        property.setTextSize(getResources().getDimensionPixelSize(R.dimen.user_module_text_size_large));
        properties.add(property);

        property = new CommonMenu4Lc();
        property.setStringId(R.string.user_account_info_select_from_album);
        property.setColorId(R.color.c40);
        property.setDrawId(R.drawable.user_module_greyline_btn);
        property.setTextSize(getResources().getDimensionPixelSize(R.dimen.user_module_text_size_large));
        properties.add(property);

        property = new CommonMenu4Lc();
        property.setStringId(R.string.common_cancel);
        property.setColorId(R.color.c30);
        property.setTextSize(getResources().getDimensionPixelSize(R.dimen.user_module_text_size_large));
        // Only the cancel item gets a top margin, which sets it apart from the two actions above
        // it.
        property.setMargins(0, getResources().getDimensionPixelSize(R.dimen.user_module_dp_10), 0, 0);
        property.setDrawId(R.drawable.user_module_greyline_btn);
        properties.add(property);

        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.setOnClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onItemClick(final CommonMenu4Lc property) {
                // Crops are fixed at a 1:1 ratio and a 200 by 200 output, so every uploaded avatar
                // is square.
                CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).create();
                int buttonStringId = property.getStringId();
                // 图片缓存目录
                final String storeageRoot = ProviderRouter.getAppProvider().getImageDirPath();
                // Without an image directory nothing is started and the menu simply closes, since
                // it auto-dismisses.
                if (TextUtils.isEmpty(storeageRoot)) {
                    return;
                }

                // Items are matched by string resource id; the cancel item matches neither branch,
                // so it only closes the menu.
                if (buttonStringId == R.string.user_account_info_take_picture) {
                    permissionRequester.requestPermissions(new String[]{"android.permission.CAMERA"}, new BaseListener() {
                        @Override
                        public void onGranted() {
                            getTakePhoto().takeCropPhoto(storeageRoot, cropOptions);
                        }
                    });
                } else if (buttonStringId == R.string.user_account_info_select_from_album) {
                    // Picking from the album asks for write storage permission; nothing happens if
                    // it is denied.
                    permissionRequester.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new BaseListener(){
                        @Override
                        public void onGranted() {
                            getTakePhoto().pickCropPhoto(storeageRoot, cropOptions);
                        }
                    });
                }
            }
        });

        // The menu gets its items through the serializable arguments bundle rather than a setter,
        // and it closes itself after any tap.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUTTON_KEY_LIST", properties);
        dialog.setArguments(bundle);
        dialog.setAutoDismiss(true);
        dialog.show(getSupportFragmentManager().beginTransaction(), BottomMenuDialog.class.getSimpleName());
    }

    /**
     * Bind state for phone: no number is shown, and the tap opens UserChangeActivity with
     * REQUEST_BIND_ACCOUNT.
     */
    private void setupPhoneBindAction() {
        phoneActionText.setText(R.string.user_account_info_bind);
        phoneActionText.setSelected(false);
        phoneText.setVisibility(View.GONE);
        phoneActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int requestCode = CipherHelper.sum(0, 2);

                UserChangeActivity.startForResult(AccountInfoActivity.this, requestCode, REQUEST_BIND_ACCOUNT);
            }
        });
    }

    /**
     * Same look as setupEmailBindAction, but it uses usage 3 and REQUEST_CHANGE_ACCOUNT, so the
     * flow it opens is a different one from a plain bind.
     */
    private void setupEmailBindVerify() {
        emailActionText.setText(R.string.user_account_info_bind);
        emailActionText.setSelected(false);
        emailText.setVisibility(View.GONE);
        emailActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int requestCode = CipherHelper.sum(1073741824, 3);

                UserChangeActivity.startForResult(AccountInfoActivity.this, requestCode, REQUEST_CHANGE_ACCOUNT);
            }
        });
    }

    /**
     * Shows the formatted number with area code; a tap stores the request in the pending fields
     * before confirming, so a later verification can resend it.
     */
    private void setupPhoneChangeAction() {
        phoneActionText.setText(R.string.user_account_info_change);
        phoneActionText.setSelected(true);
        phoneText.setVisibility(View.VISIBLE);
        phoneText.setText(StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        phoneActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Usage 6 with first argument 0 marks a phone change; the email version uses
                // 1073741824 with 6.
                pendingRequestCode = CipherHelper.sum(0, 6);
                pendingAccountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.ChangeAccount);
                confirmChangeAccount(pendingAccountInfo, pendingRequestCode);
            }
        });
    }

    /**
     * Email change mirrors the phone one but shows the formatted address and builds its info from
     * the address alone.
     */
    private void setupEmailChangeAction() {
        emailActionText.setText(R.string.user_account_info_change);
        emailActionText.setSelected(true);
        emailText.setVisibility(View.VISIBLE);
        emailText.setText(StringUtils.formatEmail(userInfo.getEmail()));
        emailActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap within the fast-click window is dropped, so only one confirm dialog
                // opens.
                if(ViewUtils2.isFastClick()){
                    return;
                }
                pendingRequestCode = CipherHelper.sum(1073741824, 6);
                pendingAccountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.ChangeAccount);
                confirmChangeAccount(pendingAccountInfo, pendingRequestCode);
            }
        });
    }

    /**
     * The unbind info is built with the same factory as a phone change but with
     * Usage.UnBindAccount, and confirmUnbindAccount opens the dialog.
     */
    private void setupPhoneUnbindAction() {
        phoneActionText.setText(R.string.user_account_info_unbind);
        phoneActionText.setSelected(true);
        phoneText.setVisibility(View.VISIBLE);
        phoneText.setText(StringUtils.formatPhone(userInfo.getPhone(), userInfo.getAreaCode()));
        phoneActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewUtils2.isFastClick()){
                    return;
                }
                pendingRequestCode = CipherHelper.sum(0, 4);
                pendingAccountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.UnBindAccount);
                confirmUnbindAccount(pendingAccountInfo, pendingRequestCode);
            }
        });
    }

    /**
     * Unbinding an email follows the same order: fast-click guard, store the pending fields, then
     * the confirm dialog.
     */
    private void setupEmailUnbindAction() {
        emailActionText.setText(R.string.user_account_info_unbind);
        emailActionText.setSelected(true);
        emailText.setVisibility(View.VISIBLE);
        emailText.setText(StringUtils.formatEmail(userInfo.getEmail()));
        emailActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ViewUtils2.isFastClick()){
                    return;
                }
                pendingRequestCode = CipherHelper.sum(1073741824, 4);
                pendingAccountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.UnBindAccount);
                confirmUnbindAccount(pendingAccountInfo, pendingRequestCode);
            }
        });
    }

    /**
     * Same order as confirmChangeAccount, with unbind wording; Phone picks the phone text and
     * every other type the email text.
     */
    private void confirmUnbindAccount(final UniAccountUniversalInfo info, final int flag) {
        int hintTextResId = (info.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ?
                R.string.user_account_info_do_you_confirm_to_unbind_phone_number :
                R.string.user_account_info_do_you_confirm_to_unbind_email_address);

        new LCAlertDialog.Builder(mContext)
                .setTitle(hintTextResId)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_account_info_unbind, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        submitAccountChange(info, flag);
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * One shared row holds the third-party account, so both setup methods fill the same views and
     * either may hide the row.
     */
    private void refreshThirdPartySection() {
        thirdBindLayout = (RelativeLayout) findViewById(R.id.rl_bind_third);
        thirdTypeText = (TextView) findViewById(R.id.tv_third_type);
        thirdNameText = (TextView) findViewById(R.id.tv_weixin);
        thirdActionText = (TextView) findViewById(R.id.tv_bind_weixin);

        // A logged-in user sees the Facebook account in this row; otherwise the WeChat account is
        // shown.
        if (isLoggedIn) {
            setupFacebookSection();
        } else {
            setupWeChatSection();
        }
    }

    /**
     * The default avatar is set first so it stays whenever no bitmap is found, and any earlier
     * image is cleared on each refresh.
     */
    private void refreshHeadImage() {
        headImageView = findViewById(R.id.head_img);
        headImageView.setImageResource(R.drawable.common_defaultpic_avatar);

        if (isLoggedIn) {
            // The wrapped string carries a file scheme prefix; a null bitmap from decodeFile keeps
            // the default picture set above.
            if (!TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(avatarFile.getPath()))) {
                Bitmap b = BitmapUtils.decodeFile(avatarFile.getPath());
                if (b != null) {
                    headImageView.setImageBitmap(b);
                }
            }
        } else {
            // getUserIcon is only used as a presence check; the picture is then loaded from
            // getHeadIconUrl, and only a completed load replaces the default.
            if (userInfo.getUserIcon() != null) {
                ImageLoader.getInstance().loadImage(userInfo.getHeadIconUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        headImageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }
        }

        // The avatar row opens the same menu that takeCancel reopens.
        headImageLayout = findViewById(R.id.head_img_layout);
        headImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarMenu();
            }
        });
    }

    /**
     * 提交账户信息变更请求
     */
    private void submitAccountChange(final UniAccountUniversalInfo info, final int usageRequestFlag) {
        // Asks the provider for a validation code for the account; on success UserChangeActivity
        // continues the flow with the same flag and info.
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(info, new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // A page that is finishing keeps its dialog and opens no follow-up screen.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    // Change and unbind flows alike return with REQUEST_UNBIND_ACCOUNT, so
                    // onActivityResult finishes the page after either one succeeds.
                    UserChangeActivity.startWithInfoForResult(AccountInfoActivity.this, usageRequestFlag, info, REQUEST_UNBIND_ACCOUNT);
                }
                else if (msg.obj instanceof BusinessException) {
                    BusinessException be = (BusinessException) msg.obj;
                    // Codes 2026 and 2032 open an image captcha dialog. If
                    // CipherHelper.extractFlags gives 0 for the flag, the source is
                    // "GetValidCodeToPhone", otherwise "GetValidCodeToEmail".
                    if (be.errorCode == 2026 || be.errorCode == 2032) {
                        String Account_Info_From = CipherHelper.extractFlags(usageRequestFlag) == 0 ?
                                "GetValidCodeToPhone" : "GetValidCodeToEmail";
                        ImageValidCodeDialogHelper.showDialog(AccountInfoActivity.this, Account_Info_From);
                    } else if(be.errorCode == 2033) {
                        // Code 2033 starts an extra check for the account; if it succeeds,
                        // unbindHelper resends the request held in the pending fields.
                        unbindHelper.startVerification(info.getAccount());
                    } else {
                        String text = ExceptionMessages.getErrorMessage(be, AccountInfoActivity.this);
                        showToastText(text);
                    }
                }
            }
        });
    }

    /**
     * Changes only the local userInfo and its label; the new name is not sent anywhere from here.
     * A null name becomes an empty string.
     */
    private void updateNickName(String nickName) {
        if (nickName != null) {
            userInfo.setNickName(nickName);
        } else {
            userInfo.setNickName("");
        }
        nicknameText.setText(userInfo.getNickName());
    }

    /**
     * May return null, which makes initData finish the page.
     */
    private UniUserInfo fetchCurrentUser() {
        return ProviderRouter.getUserProvider().getUserInfo();
    }

    /**
     * Back icon on the left, no right icon; clicks come back through onTitleClick.
     */
    private void initTitleBar() {
        CommonTitle title = findViewById(R.id.title);
        title.initView(R.drawable.user_module_title_back, 0, R.string.user_account_info_account_info);
        title.setOnTitleClickListener(this);
    }

    /**
     * Passes "facebook_unbind" to the same provider call that authorizeWeChat uses, and ignores
     * the returned code.
     */
    private void unbindFacebookAccount() {
        ProviderRouter.getUserProvider().checkPasswordStrength(this, "facebook_unbind");
    }

    /**
     * Setting the layout before initData matters because everything after it calls findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_user_info_layout);
        initData(savedInstanceState);
        // initData has already called finish here, so no views or helpers are set up for a page
        // without a user.
        if (userInfo == null) {
            return;
        }
        initTitleBar();
        refreshAllViews();
        // The unbind helper is created last; it is needed only once a request has been submitted
        // and the server returns 2033.
        initUnbindHelper();
    }

    /**
     * Part 0 is the back icon set in initTitleBar; any other part is ignored.
     */
    @Override
    public void onTitleClick(int part) {
        if (part == 0) {
            finish();
        }
    }

    /**
     * The row is hidden when there is no Facebook name or when the account type is "apple" (any
     * case); otherwise it shows the name with an Unbind action.
     */
    private void setupFacebookSection() {
        String facebookName = userInfo.getFacebookName();
        LogUtils.debug("225650",userInfo.getType());
        if (TextUtils.isEmpty(facebookName) || "apple".equalsIgnoreCase(userInfo.getType())) {
            thirdBindLayout.setVisibility(View.GONE);
            return;
        }
        thirdBindLayout.setVisibility(View.VISIBLE);
        thirdActionText.setText(R.string.user_account_info_unbind);
        thirdActionText.setSelected(true);
        thirdNameText.setVisibility(View.VISIBLE);
        thirdNameText.setText(facebookName);
        thirdTypeText.setText(R.string.user_account_info_facebook);
        thirdActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unbinding may go ahead when the user has no devices or still has an email or
                // phone to sign in with; a user with devices and neither of these is asked to bind
                // an email first.
                if (ProviderRouter.getDeviceManagerApi().getDeviceList().size() == 0
                        || !TextUtils.isEmpty(userInfo.getEmail())
                        || !TextUtils.isEmpty(userInfo.getPhone())) {
                    confirmUnbindFacebook();
                } else {
                    // 有设备且邮箱、手机均为空时，提示先绑定邮箱
                    promptBindEmail();
                }
            }
        });
    }

    private void promptBindEmail() {
        new LCAlertDialog.Builder(mContext)
                .setTitle(R.string.user_account_info_please_bind_email_for_normal_use).setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_account_info_bind, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        // Same request as the email verified-bind action, so a successful bind
                        // returns through REQUEST_CHANGE_ACCOUNT and reloads the user.
                        int requestCode = CipherHelper.sum(1073741824, 3);

                        UserChangeActivity.startForResult(AccountInfoActivity.this, requestCode, REQUEST_CHANGE_ACCOUNT);
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    /**
     * The confirm button starts unbindFacebookAccount.
     */
    private void confirmUnbindFacebook() {
        new LCAlertDialog.Builder(mContext)
                .setTitle(R.string.user_account_info_do_you_confirm_to_unbind_facebook)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.user_account_info_unbind, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isChecked) {
                        unbindFacebookAccount();
                    }
                })
                .build().show(getSupportFragmentManager(), null);
    }

    /**
     * As in the email row, the row is hidden before the checks so a country without phone support
     * leaves it hidden after a country change.
     */
    private void refreshPhoneSection() {
        if (phoneBindLayout != null) {
            phoneBindLayout.setVisibility(View.GONE);
        }

        // 国家字段为空、国家不在支持列表或不支持手机注册时，不显示此项
        if (isLoggedIn) {
            if (TextUtils.isEmpty(userInfo.getCountry())
                    || !CountryProvider.isPhoneSupportedCountry(userInfo.getCountry())
                    || !FunctionConfigProvider.getInstance().isPhoneRegisterEnable()) {
                return;
            }
        }

        phoneBindLayout = (RelativeLayout) findViewById(R.id.rl_bindphone);
        phoneBindLayout.setVisibility(View.VISIBLE);

        phoneText = (TextView) findViewById(R.id.tv_phone);
        phoneActionText = (TextView) findViewById(R.id.tv_bindphone);
        // Unlike the email row, this classifier gets phone then email and no login flag; the
        // results map the same way: 2 and 3 Bind, 5 Change, 4 Unbind, and any other value leaves
        // the row as it was.
        int flag = CipherHelper.classifyInputsStrict(userInfo.getPhone(), userInfo.getEmail());

        // 显示“绑定”
        if (flag == 2) {
            setupPhoneBindAction();

            // 显示“变更”
        } else if (flag == 5) {
            setupPhoneChangeAction();

            // 显示“解绑”
        } else if (flag == 4) {
            setupPhoneUnbindAction();

            // 显示“绑定”
        } else if (flag == 3) {
            setupPhoneBindVerify();
        }
    }

    /**
     * The phone version of setupEmailBindVerify: usage 3, first argument 0, and it comes back
     * through REQUEST_CHANGE_ACCOUNT.
     */
    private void setupPhoneBindVerify() {
        phoneActionText.setText(R.string.user_account_info_bind);
        phoneActionText.setSelected(false);
        phoneText.setVisibility(View.GONE);
        phoneActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int requestCode = CipherHelper.sum(0, 3);

                UserChangeActivity.startForResult(AccountInfoActivity.this, requestCode, REQUEST_CHANGE_ACCOUNT);
            }
        });
    }

    /**
     * Shown only when the user has a WeChat name; the Unbind tap goes through the confirm dialog
     * and then WeChat authorization.
     */
    private void setupWeChatSection() {
        String weChatName = userInfo.getWeixinName();
        if (TextUtils.isEmpty(weChatName)) {
            thirdBindLayout.setVisibility(View.GONE);
            return;
        }

        thirdBindLayout.setVisibility(View.VISIBLE);

        thirdActionText.setText(R.string.user_account_info_unbind);
        thirdActionText.setSelected(true);
        thirdNameText.setVisibility(View.VISIBLE);
        thirdNameText.setText(weChatName); //微信昵称
        thirdTypeText.setText(R.string.user_account_info_wechat);
        thirdActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmUnbindWeChat();
            }
        });
    }
}
