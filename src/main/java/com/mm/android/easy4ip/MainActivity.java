/*
 * Runs the app's main screen: a bottom TabLayout with four Lottie-icon tabs drives a ViewPager2
 * whose pages are the fragment classes in fragmentClasses, and intent handling, startup dialogs
 * and a single EventBus subscriber all hang off this activity. onCreate builds the tabs,
 * subscribes the message-count observer, walks a chain of startup checks that stops at the first
 * blocking dialog, then handles deep links, push extras and shortcuts carried by the intent. Three
 * fields tie the two-step verification flow together: twoStepDialog, pendingAccountInfo and
 * needRelogin are shared by showTwoStepVerification, verifyAccount, the login helper callback and
 * the image-code event. onMessageEvent reacts to app-wide string events: message badges, device
 * offline and share changes, family removal, logouts and tab switching. The back key sends the
 * task to the background, so the activity normally lives until the system or a logout ends it.
 */
package com.mm.android.easy4ip;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.init.core.InitManager;
import app.base.common.context.AppContextHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kbvision.android.kbone.R;
import com.lc.base.log.DefaultLogTags;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.lib.rn.RnFacade;
import com.lc.message.bean.UniUserPushMessageInfo;
import com.lc.message.util.AlarmMessageUtils;
import com.lc.stl.exception.BusinessException;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.devicehomemodule.guide.GuideKeys;
import com.mm.android.devicehomemodule.p_home.DeviceHomeFragment;
import com.mm.android.devicehomemodule.views.DHHomeCircleAlertDialog;
import com.mm.android.easy4ip.adapter.FragmentAdapter;
import com.mm.android.easy4ip.appmanager.AppSessionHelper;
import com.mm.android.easy4ip.receiver.NetworkChangeReceiver;
import com.mm.android.inteligentscene.event.SceneNameEvent;
import com.mm.android.inteligentscene.p_intelligentscene.InteligentScenceTabFragment;
import com.mm.android.messagemodule.constant.ExtraKeys;
import com.mm.android.messagemodule.event.DeviceChannelEvent;
import com.mm.android.messagemodule.event.LoginEvent;
import com.mm.android.messagemodule.entity.FamilyMessageInfo;
import com.mm.android.messagemodule.push.PushHandlerFactory;
import com.mm.android.messagemodule.push.event.PushBundleEvent;
import com.mm.android.messagemodule.ui.mvp.view.MessageCenterFragment;
import com.mm.android.messagemodule.utils.MessageHelper;
import com.mm.android.messagemodule.utils.MessageInfoParser;
import com.mm.android.mine.MeTabFragmentNew;
import com.mm.android.mine.service.ExperienceControlLoader;
import com.mm.android.mine.helper.AppUpgradeChecker;
import com.mm.android.mine.settings.UserExperienceDialog;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.DHMultiChoiceDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.advertise.AlertInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.ChannelBeanEvent;
import com.mm.android.mobilecommon.eventbus.event.ChannelEvent;
import com.mm.android.mobilecommon.eventbus.event.CodedEvent;
import com.mm.android.mobilecommon.eventbus.event.SimpleEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.TaggedEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.feedback.message.MessageEvent;
import com.mm.android.mobilecommon.utils.CountryUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.mm.android.usermodule.captcha.AccountCheckHelper;
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageActivity;
import com.mm.android.usermodule.event.DeviceEvent;
import com.mm.android.usermodule.fingerPrint.FingerprintNavigator;
import com.mm.android.usermodule.provider.UserAccountManager;
import com.mm.android.usermodule.register.ModifyCountryActivity;
import com.mm.android.usermodule.utils.CipherHelper;
import com.mm.android.usermodule.widget.ActivitySubscribeDialog;
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper;
import com.mm.download.bean.DownloadTask;
import com.mm.download.logic.ProcessDownloadManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The route path lets ARouter open this activity by string; when an existing instance gets a new
 * intent, onNewIntent stores it and runs handleIntent again.
 */
@Route(path = "/app/activity/MainActivity")
public class MainActivity extends BaseFragmentActivity {

    // ViewPager2 和 TabLayout
    private TabLayout tabLayout;
    /**
     * Holds one page per fragment class; swiping is turned off in initTabs, so pages change only
     * when the tab listener calls setCurrentItem.
     */
    private ViewPager2 viewPager;
    /**
     * The two icon arrays, tabIds, tabTitles and fragmentClasses are parallel and indexed by tab
     * position (0 DeviceHomeFragment, 1 InteligentScenceTabFragment, 2 MessageCenterFragment, 3
     * MeTabFragmentNew); updateTabView picks icons by tab.getPosition(), so a new tab needs an
     * entry at the same index in all five arrays.
     */
    private final int[] unselectedIcons = new int[]{R.raw.tab_home_n, R.raw.tab_smart_n, R.raw.tab_message_n, R.raw.tab_mine_n};
    /**
     * Selected icons are Lottie raw animations that play forward when a tab becomes selected;
     * initTabs first loads them at progress 0 before the real state is applied.
     */
    private final int[] selectedIcons = new int[]{R.raw.tab_home_select, R.raw.tab_smart_select, R.raw.tab_message_select, R.raw.tab_mine_select};
    /**
     * Assigned to each inflated tab root in place of the shared item_tab id, so every tab root
     * ends up with its own view id.
     */
    private final int[] tabIds = new int[]{R.id.home_tab, R.id.scene_tab, R.id.message_tab, R.id.mine_tab};
    private final int[] tabTitles = new int[]{R.string.main_home, R.string.smart_scene, R.string.main_message, R.string.main_mine};
    private final Class[] fragmentClasses = new Class[]{DeviceHomeFragment.class, InteligentScenceTabFragment.class, MessageCenterFragment.class, MeTabFragmentNew.class};
    /**
     * Fixed positions used by selectSceneTab, selectMessageTab and updateMessageMark; they must
     * match the order of fragmentClasses.
     */
    private final int smartTabIndex = 1;
    private final int messageTabIndex = 2;
    /**
     * Holds the dialog built by the latest showTwoStepVerification call; verifyAccount dismisses
     * it when the validation-code request succeeds, and each new call overwrites it.
     */
    private LCAlertDialog twoStepDialog;
    /**
     * Counts experience-plan attempts: failure one raises it to 2 and retries, failure two to 3
     * and retries, failure three to 4 and stops, so three requests at most. Nothing in this class
     * resets it, so the budget covers all calls made by this activity instance.
     */
    private int retryCount = 1;  //初始为1，最多请求3次
    /**
     * Registered in onCreate, then unregistered and set to null in onDestroy; the null check there
     * keeps a second unregister from running.
     */
    NetworkChangeReceiver networkReceiver;
    /**
     * Set true when verifyAccount gets error 2026 or 2032 and the image code dialog opens; when
     * that dialog posts image_valid_code_finish, this flag makes onMessageEvent reopen the
     * two-step dialog. A successful request sets it back to false.
     */
    private boolean needRelogin = false;
    /**
     * Stays null until initLoginHelper runs as the last step of onCreate; verifyAccount uses it
     * for error 2033.
     */
    private AccountCheckHelper loginHelper = null;
    /**
     * Performs the experience-plan update that retryExperiencePlan requests and retries.
     */
    private final ExperienceControlLoader experienceHelper = new ExperienceControlLoader();
    /**
     * The account chosen by the two-step dialog's confirm button; kept so the login helper's
     * success callback can send the same verifyAccount request again.
     */
    UniAccountUniversalInfo pendingAccountInfo;

    /**
     * Requests a validation code for the given account behind a progress dialog; success moves on
     * to the credit-terminal screen, while errors branch by BusinessException code into the
     * image-code dialog, the login helper or a toast.
     */
    private void verifyAccount(UniAccountUniversalInfo uniAccountUniversalInfo) {
        showProgressDialogWithLayout(R.layout.user_module_common_progressdialog_layout);
        ProviderRouter.getUserProvider().requestValidCode(uniAccountUniversalInfo, new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                // The reply can arrive after the activity has started finishing; returning early
                // leaves the progress and two-step dialogs of a dying activity alone.
                if (isFinishing()) return;
                dismissProgressDialog();
                // what == 1 is the success reply: the two-step dialog is closed, the re-login flag
                // cleared and the account passed to openCreditTerminal.
                if (msg.what == 1) {
                    if (MainActivity.this.twoStepDialog != null) {
                        MainActivity.this.twoStepDialog.dismiss();
                    }
                    needRelogin = false;
                    openCreditTerminal(uniAccountUniversalInfo.getAccount());
                } else {
                    // Only BusinessException failures get a reaction; any other failure ends with
                    // just the progress dialog dismissed.
                    Object error = msg.obj;
                    if (error instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) error;
                        switch (businessException.errorCode) {
                            case 2026:
                            case 2032:
                                // The image code dialog is opened with GetValidCodeToEmail when
                                // the stored phone-number field has e-mail form, otherwise
                                // GetValidCodeToPhone; needRelogin then waits for that dialog's
                                // finish event.
                                ImageValidCodeDialogHelper.showDialog(MainActivity.this, StringUtils.isEmail(ProviderRouter.getUserProvider().getPhoneNumber()) ? "GetValidCodeToEmail" : "GetValidCodeToPhone");
                                needRelogin = true;
                                break;
                            case 2033:
                                // Hands the account to the login helper; its onSuccess calls
                                // verifyAccount again with pendingAccountInfo, which
                                // showTwoStepVerification set before this request.
                                loginHelper.startVerification(uniAccountUniversalInfo.getAccount());
                                break;
                            default:
                                // Any other business code shows the message ExceptionMessages maps
                                // it to.
                                showToastText(ExceptionMessages.getErrorMessage(businessException, MainActivity.this));
                        }
                    }
                }

            }
        });
    }

    /**
     * tab.select() fires onTabSelected, which plays the animation, switches the pager and sets the
     * family flag; the calls after it set the flag false again and jump the icon to its last
     * frame. If the tab is already selected only the empty onTabReselected fires, so these calls
     * still bring the icon to its selected state.
     */
    private void selectSceneTab() {
        if (tabLayout == null) return;
        TabLayout.Tab tab = tabLayout.getTabAt(smartTabIndex);
        if (tab == null) return;
        tab.select();
        ProviderRouter.getFamilyApi().setFamilyEnabled(false);
        updateTabView(tab, false, true);
    }

    /**
     * Fetches the user's value and stores it per user, then announces the update on EventBus.
     */
    private void saveCanaryInfo() {
        // queryPushStatus replies with the user's canary value
        ProviderRouter.getUserProvider().queryPushStatus(new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                // Replies whose obj is not an Integer, failures included, are ignored and nothing
                // is stored.
                if (!(msg.obj instanceof Integer)) return;
                int canary = (int) msg.obj;
                long userId = ProviderRouter.getUserProvider().getUserId();
                // The key is the user id followed by USER_CANARY_INFO: user id 42 writes
                // "42USER_CANARY_INFO".
                DataStore.getInstance(mContext).putInt(userId + "USER_CANARY_INFO", canary);
                // Posted as a plain String, so it reaches subscribers taking String, not
                // onMessageEvent below, which takes StringEvent.
                EventBus.getDefault().post("update_user_canary_info");
            }
        });
    }

    /**
     * Builds one custom tab per fragment class, sets every icon to its starting state, attaches
     * the selection listener and only then the pager adapter. Tab, icon and page order all come
     * from the parallel arrays above.
     */
    private void initTabs() {
        // 初始化 TabLayout
        tabLayout = findViewById(R.id.tab_layout);
        // 初始化 ViewPager2
        viewPager = findViewById(R.id.view_pager);
        // With swiping off, the tab listener is the only thing that changes pages, so the tab bar
        // and the pager cannot drift apart.
        viewPager.setUserInputEnabled(false);
        // 添加 TabLayout 的 Tab
        for (int i = 0; i < fragmentClasses.length; i++) {
            // Each tab gets the item_tab layout as its custom view; updateTabView and
            // updateMessageMark later look up tab_img and mark_img inside it.
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
            ConstraintLayout constraintLayout = view.findViewById(R.id.item_tab);
            // Replaces the layout's shared id with the tab's own id from tabIds, so tabs can be
            // told apart by id.
            constraintLayout.setId(tabIds[i]);
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.tab_img);
            // Every tab starts on its selected animation at progress 0; the loop below swaps in
            // the right icon for each tab.
            lottieAnimationView.setAnimation(selectedIcons[i]);
            lottieAnimationView.setProgress(0.0F);
            tab.setCustomView(view);
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }

        // The first tab is selected before the listener exists, so onTabSelected does not run for
        // it; the family flag and its icon are set by hand, and the other tabs get their
        // unselected icon at the last frame without animation.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                    ProviderRouter.getFamilyApi().setFamilyEnabled(true);
                    updateTabView(tab, false, true);
                }
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    updateTabView(tab, false, false);
                }
            }
        }

        // 绑定 TabLayout 和 ViewPager2 的滑动事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: tapping position 2 plays its selected animation, shows page 2 with no
                // scroll animation and passes false to setFamilyEnabled; only position 0 passes
                // true.
                updateTabView(tab, true, true);
                viewPager.setCurrentItem(tab.getPosition(), false);
                ProviderRouter.getFamilyApi().setFamilyEnabled(tab.getPosition() == 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab losing selection plays its unselected animation from the start.
                updateTabView(tab, true, false);
            }

            // Reselecting changes nothing, which is why the select helpers call updateTabView
            // themselves after tab.select().
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 设置 ViewPager2 的 Adapter
        FragmentAdapter adapter = new FragmentAdapter(this, Arrays.asList(fragmentClasses), viewPager);
        // The adapter receives the fragment classes in the same order as the tabs, along with the
        // pager.
        viewPager.setAdapter(adapter);
        // The limit equals the page count of four, so all pages are kept within range of any
        // current page and switching tabs does not tear fragments down.
        viewPager.setOffscreenPageLimit(fragmentClasses.length);

    }

    /**
     * Shows the rate dialog under a fixed tag, reusing one already added to the fragment manager;
     * a null activity shows nothing.
     */
    private void showRateDialog(FragmentActivity activity, final DialogInterface.OnDismissListener onDismissListener, DHMultiChoiceDialog.OnItemClickListener onItemClickListener, DHMultiChoiceDialog.OnViewCreatedListener viewCreatedListener) {
        if (activity == null) {
            return;
        }

        String tag = "RATE_IMOU_DIALOG";
        // Looks up a dialog already added under the tag so a second call shows that one again
        // instead of building another.
        BaseDialogFragment multiChoiceDialog = (DHMultiChoiceDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (multiChoiceDialog == null) {
            // Item order is rate at index 0, then the advice entry only when feedback is enabled,
            // then the later entry; promptRateApp's click handler acts on these indexes.
            List<String> items = new ArrayList<>();
            items.add(activity.getString(R.string.mobile_common_rate_5_stars));
            if (FunctionConfigProvider.getInstance().isFeedbackEnable()) {
                items.add(activity.getString(R.string.give_us_advice));
            }
            items.add(activity.getString(R.string.mobile_common_later));
            multiChoiceDialog = new DHMultiChoiceDialog.Builder(activity)
                    .setTitle(R.string.mobile_common_rate_app)
                    .setMessage(R.string.mobile_common_rate_app_tip)
                    .setItems(items)
                    .setViewCreatedListener(viewCreatedListener)
                    .setItemClickListener(onItemClickListener)
                    .setDismissListener(onDismissListener)
                    .build();
        }

        // Shown under the same tag so the lookup above finds it on the next call.
        multiChoiceDialog.show(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Only clears the message service cache; it runs after startup when not launched from a push,
     * and after result code 1.
     */
    private void loadHomeConfig() {
        ProviderRouter.getMessageService().clearCache();
    }

    /**
     * Reads three independent things from an intent: a VIEW deep link with the custom scheme, push
     * extras marked isPush, and shortcut extras with a device id. A null intent does nothing.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        String url = intent.getDataString();
        // Only VIEW intents whose data starts with the custom scheme are deep links; the push and
        // shortcut checks below run for every non-null intent either way.
        if (Intent.ACTION_VIEW.equals(action) && !TextUtils.isEmpty(url) && url.startsWith("imoulife://")) {
            if (url.startsWith("imoulife://rn/vas/jump")) {// 区分跳转RN的链接
                Uri uri = Uri.parse(url);
                String moduleKey = uri.getQueryParameter("moduleKey");
                String moduleName = uri.getQueryParameter("moduleName");
                String ext = uri.getQueryParameter("extendParam");
                Set<String> set = uri.getQueryParameterNames();
                // extendParam must hold a JSON object; when parseObject yields null the link is
                // dropped. Every other query parameter except mk, mn, debug, unpack and ext is
                // copied in, including moduleKey, moduleName and extendParam themselves; e.g.
                // ?moduleKey=a&moduleName=b&extendParam={"x":1}&src=c gives x, src and those three
                // keys.
                JSONObject extObject = com.alibaba.fastjson.JSON.parseObject(ext);
                if (extObject != null) {
                    for (String key: set) {
                        if (key.equals("mk") || key.equals("mn") || key.equals("debug") || key.equals("unpack") || key.equals("ext")) {
                            continue;
                        } else {
                            extObject.put(key, uri.getQueryParameter(key));
                        }
                    }

                    // The loading dialog stays up until the action's callback, which dismisses it
                    // on success and on failure alike.
                    showLoading4();
                    // Module key, name and the merged object are URI-encoded into a startModule
                    // action; debug is always false and unpack always true here.
                    ActionHelper.doAction(
                            this,
                            "imou://common/startModule" +
                                    "?mk=" + Uri.encode(moduleKey) +
                                    "&mn=" + Uri.encode(moduleName) +
                                    "&debug=" + false +
                                    "&unpack=" + true +
                                    "&ext=" + Uri.encode(extObject.toString()),
                            new Callback<Object>() {
                                @Override
                                public void onSuccess(Object object) {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onFail(String code, String msg) {
                                    dismissProgressDialog();
                                }
                            }
                    );
                }
            } else {
                // substring(11) drops the 11-character scheme prefix; encode keeps letters, digits
                // and the listed characters and escapes the rest, so a remainder "a.b/c d?x=1"
                // becomes "a.b/c%20d?x=1".
                String realUrl = Uri.encode(url.substring(11), "-![.:/,%?&=]#");
                // A link that is only the scheme prefix leaves an empty remainder and opens
                // nothing.
                if (TextUtils.isEmpty(realUrl)) {
                    return;
                }

                // Opens the web view route with the encoded remainder as its url extra.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", realUrl)
                        .navigation(this);
            }
        }
        // getIntent() is the same intent here: onCreate passes getIntent(), and onNewIntent calls
        // setIntent before handleIntent.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isPush")) {//处理推送
            handlePushBundle(getIntent().getExtras());
        }
        if (intent.getExtras() != null) {//处理快捷方式
            Bundle bundle = intent.getExtras();
            // A shortcut needs both keys; DeviceRouter takes the device id parsed from the intent
            // and dispatches the action for it.
            if (bundle.containsKey("is_from_shortcut") && bundle.containsKey("device_id")) {
                DeviceRouter deviceRouter = new DeviceRouter(this, DeviceRouter.parseDeviceId(intent));
                deviceRouter.dispatchAction();
            }
        }
    }

    /**
     * Runs a push payload only when isPush is true and message_content is non-empty;
     * PushHandlerFactory picks the handler from that content.
     */
    private void handlePushBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (!bundle.getBoolean("isPush")) {
            return;
        }

        String msg = bundle.getString("message_content");
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        PushHandlerFactory.getInstance().createHandler(msg).doHandler();
    }

    /**
     * runOnUiThread runs the guide launch at once when already on the main thread and posts it
     * otherwise, so callers on any thread can use it.
     */
    private void checkFingerprint() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FingerprintNavigator.launchFingerprintGuide(MainActivity.this, "third");
            }
        });
    }

    /**
     * A reply with what == 1 carries an AppVersionInfo; AppUpgradeChecker decides whether a dialog
     * is due, and showUpgradeDialog itself tells forced from optional upgrades by the status, so
     * both branches make the same call.
     */
    private void checkAppUpdate() {
        LogUtils.debug("DeviceHomeFragment", "checkAppUpdateInfo  start ");
        boolean neverRemind = DataStore.getInstance(this).getBooleanWithDefault("APP_UPDATE_NEVER_REMIND", false);
        LogUtils.debug("32752", "app update never remind status -> " + neverRemind + " || user login success account ->" + DataStore.getInstance(this).getInt("USER_LOGIN_SUCCESS_COUNT"));
        // queryFamily replies with the cloud's app version info
        ProviderRouter.getUserProvider().queryFamily(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                LogUtils.debug("DeviceHomeFragment", "checkAppUpdateInfo  handleBusiness ");
                if (msg.what == 1) {
                    AppVersionInfo appVersionInfo = (AppVersionInfo) msg.obj;
                    AppUpgradeChecker helper = new AppUpgradeChecker(MainActivity.this, appVersionInfo);
                    if (helper.shouldShowUpgradeDialog(true)) {
                        if (helper.isForceUpgrade()) {
                            MainActivity.this.showUpgradeDialog(appVersionInfo);
                        } else {
                            MainActivity.this.showUpgradeDialog(appVersionInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each failed reply (what != 1) increments the shared counter and retries while it is 2 or 3;
     * a successful reply ends the loop without changing it.
     */
    private void retryExperiencePlan() {
        experienceHelper.updateExperienceControl(true, new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                if (msg.what != 1) {
                    MainActivity.this.retryCount++;
                    if (retryCount > 1 && retryCount < 4) {
                        retryExperiencePlan();
                    }
                }
            }
        });
    }

    /**
     * Base-type configurations keep the animation's own colours. Otherwise earlier composition
     * listeners are removed first, so the repeated calls from updateTabView do not pile listeners
     * onto the same view.
     */
    private void applyOemColor(final LottieAnimationView animationView) {
        if (AppConfigProvider.getInstance().isBaseType()) {
            return;
        }
        animationView.removeAllLottieOnCompositionLoadedListener();
        animationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // The ** key path resolves every node; those matching oemcolor at depth 2 get fill
                // and stroke colour replaced by c10 on every frame.
                List<KeyPath> keyPathList = animationView.resolveKeyPath(new KeyPath("**"));
                for (KeyPath keyPath : keyPathList) {
                    if (keyPath.matches("oemcolor", 2)) {
                        animationView.addValueCallback(keyPath, LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
                            @Override
                            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                return getResources().getColor(R.color.c10);
                            }
                        });
                        animationView.addValueCallback(keyPath, LottieProperty.STROKE_COLOR, new SimpleLottieValueCallback<Integer>() {
                            @Override
                            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                return getResources().getColor(R.color.c10);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Returns true, after showing a non-cancelable dialog, when the user's country is empty;
     * processStartupDialogs stops on true. The settings button starts ModifyCountryActivity with
     * request code 2, and onActivityResult then runs the bind-email check and saveCanaryInfo.
     */
    private boolean checkCountrySetting() {
        String userCountry = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        boolean needSet = TextUtils.isEmpty(userCountry);
        LogUtils.info("225650", "data checkCountryInfo" + userCountry);
        if (needSet) {
            new LCAlertDialog.Builder(this)
                    .setTitle(R.string.country_tip_title)
                    .setCancelable(false)
                    .setMessage(R.string.country_tip_content)
                    .setRightButton(R.string.go_to_setting, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                            Intent intent = new Intent();
                            intent.putExtra("ACCOUNT_COUNTRY_CODE", "");
                            intent.putExtra("IS_FROM_HOME_DIALOG", true);
                            intent.setClass(MainActivity.this, ModifyCountryActivity.class);
                            startActivityForResult(intent, 2);
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), null);
        }
        return needSet;
    }

    /**
     * Checks run in a fixed order and the first that shows a dialog ends the pass: two-step,
     * country, bind e-mail, experience plan. Only if none shows do the subscribe, update and
     * background-permission checks run, plus loadHomeConfig unless launched from a push. Push or
     * splash launches skip the two-step check here because onCreate's reportCoordinates callback
     * runs it.
     */
    private void processStartupDialogs(boolean isFromPush, boolean isFromSplash) {
        LogUtils.info("225650", "isFromPush" + isFromPush + "isFromSplash" + isFromSplash);
        if (!isFromPush && !isFromSplash && showTwoStepVerification(ProviderRouter.getUserProvider().getUserInfo().isTerminalManageAlert())) {
            return;
        }
        LogUtils.info("225650", "processDialog //先检查国家是否设置");
        if (checkCountrySetting()) {
            return;
        }
        if (showBindEmailDialogIfNeeded()) {
            return;
        }
        if (showUserExperienceIfRegistered()) {
            return;
        }
        checkEmailSubscribe();
        checkAppUpdate();
        checkBackgroundPermission();
        if (!isFromPush) {
            loadHomeConfig();
        }
    }

    /**
     * 新用户注册需要显示用户体验弹框
     */
    private boolean showUserExperienceIfRegistered() {
        // Returns true, ending the startup chain, whenever the stored flag is set;
        // showUserExperienceDialog clears it after showing.
        if (DataStore.getInstance(this).getBoolean("REGISTER_SUCCESS_JOIN_UE_PLAN")) {
            showUserExperienceDialog();
            return true;
        }
        return false;
    }

    /**
     * 是否需要展示绑定信息邮箱弹框
     */
    private boolean showBindEmailDialogIfNeeded() {
        // Per-user key with default true: user id 42 reads "42IS_NEED_ALERT_BIND_EMAIL_DIALOG",
        // and a user with nothing stored is prompted. The dialog also requires isCloudAccount to
        // be true.
        long userId = ProviderRouter.getUserProvider().getUserId();
        boolean alertBindEmail = DataStore.getInstance(this).getBooleanWithDefault(userId + "IS_NEED_ALERT_BIND_EMAIL_DIALOG", true);
        boolean needBinding = ProviderRouter.getUserProvider().isCloudAccount();
        LogUtils.info("225650", "data checkNeedBindEmail" + needBinding);
        if (alertBindEmail && needBinding) {
            showBindEmailDialog();
            return true;
        }
        return false;
    }

    /**
     * Non-cancelable; the bind button opens UserChangeActivity with request code 1, whose result
     * makes onActivityResult call loadHomeConfig.
     */
    private void showBindEmailDialog() {
        final boolean regionDefined = CountryUtils.isMainLandCountry(ProviderRouter.getUserProvider().getUserInfo().getCountry());
        new LCAlertDialog.Builder(this)
                .setTitle(R.string.mobile_common_need_complete_the_account_info)
                .setCancelable(false)
                .setRightButton(R.string.user_account_info_bind, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                        // The flag passed on is CipherHelper.sum of one of two base values, picked
                        // by CountryUtils.isMainLandCountry for the user's country, and 3.
                        int flag = CipherHelper.sum(regionDefined ? 0 : 1073741824, 3);

                        UserChangeActivity.startForResult(MainActivity.this, flag, 1);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Only for base-type configurations and users with a stored e-mail; on a successful reply the
     * subscribe dialog opens when the alert's state is empty, and an alert with any state is
     * skipped.
     */
    private void checkEmailSubscribe() {
        if (!AppConfigProvider.getInstance().isBaseType()) {
            return;
        }
        UniUserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getEmail())) {
            return;
        }

        // requestAdvertiseDetail replies with the promotion alert of the account (type, account)
        ProviderRouter.getAdvertiseProvider().requestAdvertiseDetail("email", userInfo.getEmail(), new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    AlertInfo info = (AlertInfo) msg.obj;
                    if (info != null && TextUtils.isEmpty(info.getState())) {
                        new ActivitySubscribeDialog(info).show(getSupportFragmentManager(), "ActivitySubscribeDialog");
                    }
                }
            }
        });
    }

    /**
     * Listens for connectivity broadcasts while the activity lives; onDestroy unregisters the
     * receiver.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * 展现升级提示弹窗
     */
    public void showUpgradeDialog(final AppVersionInfo appVersionInfo) {
        // Forced upgrades (status equal to forceUpgrade, ignoring case) get a non-cancelable
        // dialog with only the upgrade button; other statuses add a later button and a
        // never-remind box. Either button stores APP_UPDATE_NEVER_REMIND as true when the box is
        // checked.
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this)
                .setTitle(R.string.mobile_common_app_upgrade)
                .setMessage(appVersionInfo.getUpdateInfo())
                .setRightButton(R.string.mobile_common_upgrade, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                        if (isNeverRemindChecked)
                            DataStore.getInstance(MainActivity.this).putBoolean("APP_UPDATE_NEVER_REMIND", true);
                        LocationUtils.goToAppMarket(MainActivity.this);
                        // For a forced upgrade, after opening the market page the activity
                        // finishes and System.exit(0) ends the process, so the app cannot be used
                        // without upgrading.
                        if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(appVersionInfo.getUpgradeStatus())) {
                            finish();
                            System.exit(0);
                        }
                    }
                });
        if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(appVersionInfo.getUpgradeStatus())) {
            builder.setCancelable(false);
        } else {
            builder.setNeverRemindText(R.string.mobile_common_not_remind_tip)
                    .setCancelable(true)
                    .setLeftButton(R.string.mobile_common_later, new LCAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                            if (isNeverRemindChecked) {
                                DataStore.getInstance(MainActivity.this).putBoolean("APP_UPDATE_NEVER_REMIND", true);
                            }
                        }
                    });
        }
        BaseDialogFragment dialogFragment = builder.build();
        // Tagged with the dialog's class name.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Only for base-type configurations. Button index 2 starts retryExperiencePlan and leaves the
     * dialog open; any other index dismisses it.
     */
    public void showUserExperienceDialog() {
        if (!AppConfigProvider.getInstance().isBaseType()) {
            return;
        }
        final UserExperienceDialog dialog = new UserExperienceDialog();
        dialog.setOnClickListener(new UserExperienceDialog.ButtonClickListener() {

            @Override
            public void onButtonClick(UserExperienceDialog dialog, int which) {
                if (2 == which) {
                    retryExperiencePlan();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), null);
        // Clearing the flag after showing keeps showUserExperienceIfRegistered from firing on
        // later launches.
        DataStore.getInstance(this).putBoolean("REGISTER_SUCCESS_JOIN_UE_PLAN", false);
    }

    /**
     * Request 1 comes from the bind dialog, request 2 from the country dialog; 2 resumes the
     * startup chain at the bind-email check and refreshes the stored value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info("225650", "requestCode" + requestCode + "resultCode" + resultCode);
        if (requestCode == 1) {
            loadHomeConfig();
        } else if (requestCode == 2) {
            showBindEmailDialogIfNeeded();
            saveCanaryInfo();
        }
        // Every attached fragment gets every result, codes 1 and 2 included, so fragments have to
        // ignore codes they did not start.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Order matters: initTabs must run before registerMessageObserver, because observer callbacks
     * reach updateMessageMark, which reads tabLayout without a null check, and before
     * processStartupDialogs. initLoginHelper runs last, so loginHelper is null for the rest of
     * onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DefaultLogTags.globalBaseLogger.d("ReactNativeJS--->MainActivity.onCreate");

        // Lays content out behind the status bar, then makes the bar transparent with dark icons;
        // the second call ORs in the light flag so the fullscreen flag from the first call is
        // kept.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 显式设置状态栏为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 设置状态栏字体颜色
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_main);

        // Marks the main page as shown; onDestroy sets it back to false.
        ProviderRouter.getAppProvider().setMainPageShown(true);

        EventBus.getDefault().post(new LoginEvent(""));

        InitManager.getInstance().init(AppContextHolder.getApplication(), 3);
        boolean isFromPushLocal = false;
        Bundle bundle = getIntent().getExtras();
        // A push launch carries isPush true in its extras; a splash launch carries splash2Main
        // true.
        if (bundle != null && bundle.getBoolean("isPush", false)) {
            isFromPushLocal = true;
        }
        boolean isFromSplash = getIntent().getBooleanExtra("splash2Main", false);
        final boolean isFromPush = isFromPushLocal;
        if (isFromPush || isFromSplash) {//checkTwoFactorAuthentication which is open or not
            // getLocation must return at least two values: index 0 is used as latitude and index 1
            // as longitude.
            double[] locations = LocationUtils.getLocation(this);
            double latitude = locations[0];
            double longitude = locations[1];
            // reportCoordinates logs in again with the saved account from this position; replies whether it worked
            ProviderRouter.getUserProvider().reportCoordinates(latitude, longitude, new MessageHandler() {

                @Override
                public void onMessage(Message msg) {
                    // On success the two-step dialog takes priority; only when it is not shown is
                    // the reply's boolean checked, and the push switches are queried when it is
                    // true and a push token exists.
                    if (msg.what == 1) {
                        boolean isAlert = ProviderRouter.getUserProvider().getUserInfo().isTerminalManageAlert();
                        if (showTwoStepVerification(isAlert)) {
                            return;
                        }
                        // msg.obj is unboxed to boolean here, so a success reply must carry a
                        // Boolean.
                        boolean isNotifyServiceOpen = (boolean) msg.obj;
                        if (isNotifyServiceOpen && !TextUtils.isEmpty(ProviderRouter.getPushConfigProvider().getPushToken())) {
                            // queryAllSwitches registers this phone's push token with the cloud
                            ProviderRouter.getPushConfigProvider().queryAllSwitches(null);
                        }
                    }
                }
            });
        }

        initTabs();
        registerMessageObserver();
        processStartupDialogs(isFromPush, isFromSplash);
        registerNetworkReceiver();
        recordFirstLogin();
        handleIntent(getIntent());
        initLoginHelper();

    }

    /**
     * Clears the terminal-manage alert on the shared user info, which the two-step checks read on
     * the next start, marks the main page hidden, releases locks, the receiver and the message
     * subscription, then refreshes the message service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ProviderRouter.getUserProvider().getUserInfo().setTerminalManageAlert(false);
        ProviderRouter.getAppProvider().setMainPageShown(false);
        LockHelper.releaseAllLocks(this);

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // The subscription is disposed only while still active, and the field is cleared in both
        // cases.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            disposable = null;
        }
        ProviderRouter.getMessageService().refresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the tabs and their
        // fragments survive and back never reaches onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One main-thread subscriber gets every StringEvent subclass, since EventBus by default also
     * delivers events to subscribers of their supertypes. The body has four independent parts: an
     * ActionEvent or PayloadEvent block, the join-family check, a chain starting with family
     * removal and the rate tag that then branches by event type, and a last SceneNameEvent check.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        // Events without a message are dropped before any branch runs.
        if (event == null || event.getMessage() == null) return;
        if (event instanceof ActionEvent) {
            String code = event.getMessage();
            // Posted when the image code dialog is done; needRelogin limits the reopening of the
            // two-step dialog to the case verifyAccount set up.
            if ("image_valid_code_finish".equals(code)) {
                boolean twoVerifyOpened = ProviderRouter.getUserProvider().getUserInfo().isTerminalManageAlert();
                if (needRelogin) {
                    showTwoStepVerification(twoVerifyOpened);
                }

            } else if (ActionEvent.deviceDeletedAction.equalsIgnoreCase(code)) {
                // A device-deleted action needs extras holding device_id; ids the device manager
                // does not know are ignored.
                Bundle bundle = ((ActionEvent) event).getExtras();
                if (bundle != null) {
                    String deviceId = bundle.getString("device_id");
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if (device == null) return;

                    AppSessionHelper.deleteDevice(device);
                }

            }


        } else if (event instanceof PayloadEvent) {
            String code = event.getMessage();

            if ("event_message_unread_change".equals(code)) {
                // Subscribes the message observer again; its onSubscribe disposes the previous
                // subscription first.
                refreshMessageUnread();
            } else if ("event_message_pushcenter_unread_change".equals(code)) {
                updateMessageMark();
            } else if ("event_message_new_alarm_message".equals(code)
                    || "event_message_new_personal_message".equals(code)
                    || "event_message_new_system_message".equals(code)
                    || "event_message_new_video_message".equals(code)
                    || "event_message_new_nice_day".equals(code)
                    || "event_message_on_offline".equals(code)) {
                PayloadEvent payloadEvent = (PayloadEvent) event;
                // The payload is the message JSON as a string; the same string is also compared
                // directly with type names further down.
                String msgType = (String) payloadEvent.getPayload();

                LogUtils.debug("32752", "TestActivity new message content ->" + msgType);

                if (!TextUtils.isEmpty(msgType)) {
                    try {
                        MessageInfoParser messageInfo = new MessageInfoParser.Builder(msgType).build();
                        // The type goes into the alarm cache that updateMessageMark counts, so a
                        // parsed new message turns the badge on.
                        AlarmMessageUtils.cacheType(MessageHelper.toMsgType(messageInfo.getMsgType()));
                        // Home, Disarm, Away and online (compared ignoring case) trigger
                        // queryCloudFile with a callback that ignores the reply; offline updates
                        // local state through handleDeviceOffline.
                        if (UniAlarmMessageType.Home.name().equalsIgnoreCase(messageInfo.getMsgType()) || UniAlarmMessageType.Disarm.name().equalsIgnoreCase(messageInfo.getMsgType()) || UniAlarmMessageType.Away.name().equalsIgnoreCase(messageInfo.getMsgType())
                                || UniAlarmMessageType.online.name().equalsIgnoreCase(messageInfo.getMsgType())
                        ) {
                            // queryCloudFile reloads the device from the cloud into the home list
                            ProviderRouter.getCloudStorageApi().queryCloudFile("", messageInfo.getMsgDeviceId(), new MessageHandler() {
                                @Override
                                public void onMessage(Message msg) {
                                }
                            });
                        } else if (UniAlarmMessageType.offline.name().equalsIgnoreCase(messageInfo.getMsgType())) {
                            handleDeviceOffline(messageInfo.getPid(), messageInfo.getMsgDeviceId(), messageInfo.getMsgApId(), messageInfo.getMsgChannelId());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Runs for every new-message code, whether or not the payload parsed.
                updateMessageMark();
                if (UniAlarmMessageType.deviceShare.name().equalsIgnoreCase(msgType)) {//收到设备分享通知
                    LogUtils.debug("303828", "设备分享: " + msgType);
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList) {
                    });

                }
                if (UniAlarmMessageType.deviceShareCancel.name().equalsIgnoreCase(msgType) || UniAlarmMessageType.deviceDeletedSharedCancel.name().equalsIgnoreCase(msgType) || UniAlarmMessageType.unbindDevice.name().equalsIgnoreCase(msgType)) {//设备分享被删除,解绑设备
                    LogUtils.debug("303828", "设备分享被删除/解绑设备: " + msgType);
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList) {
                    });
                    // The cancel event reuses the payload's extras, adding device_id from
                    // MESSAGE_INFO when present; the bundle is null when the event had no extras.
                    Bundle bundle = payloadEvent.getExtras();
                    if (bundle != null && bundle.containsKey("MESSAGE_INFO")) {
                        UniUserPushMessageInfo messageInfo = (UniUserPushMessageInfo) bundle.getSerializable("MESSAGE_INFO");
                        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getDeviceId())) {
                            bundle.putString("device_id", messageInfo.getDeviceId());
                        }
                    }

                    EventBus.getDefault().post(new ActionEvent("share_device_cancel", bundle));

                    // The type is also handed to RnFacade under the IOT_NOTICE config key.
                    RnFacade.setConfig("IOT_NOTICE", msgType);
                }
            }
        }

        if (UniAlarmMessageType.joinFamilySuccess.name().equalsIgnoreCase(event.getMessage())) {//加入家庭成功
            LogUtils.debug("225650", "加入家庭成功: " + event.getMessage());
            EventBus.getDefault().post(new ActionEvent(GuideKeys.refreshFamilyListKey));
        }
        if (UniAlarmMessageType.removeFamilyMember.name().equalsIgnoreCase(event.getMessage()) || UniAlarmMessageType.quitFamily.name().equalsIgnoreCase(event.getMessage())) {//移除或者退出家庭成员消息处理
            LogUtils.debug("303828", "移除家庭成员，或者退出家庭: " + event.getMessage());
            // This branch casts the event to PayloadEvent and parses its payload with Gson; a
            // parse failure leaves msgInfo null, which still triggers a family list refresh.
            String customData = (String) ((PayloadEvent) event).getPayload();
            FamilyMessageInfo msgInfo = null;
            try {
                Gson gson = new Gson();
                msgInfo = gson.fromJson(customData, new TypeToken<FamilyMessageInfo>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
            // Without user info the handler returns and nothing is refreshed.
            if (userInfo == null) return;
            if (msgInfo != null) {
                // A message for another user ends handling without a refresh; ids compare as
                // strings, so user 42 matches "42".
                if (!msgInfo.getUserId().equals(String.valueOf(userInfo.getUserId()))) {//非当前账号的消息，不进行处理
                    return;
                }
                FamilityInfo familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                if (familityInfo != null) {
                    // When the removed family is the current one, the saved selection (key user id
                    // plus localSelectFamilityInfo) is cleared, the family is deleted locally and
                    // a MessageEvent carries its id; the list refresh follows either way.
                    if (msgInfo.getMsgFamilyId().equals(familityInfo.getFamilyId())) {
                        DataStore.getInstance(AppContextHolder.getApplication()).putObject(String.valueOf(ProviderRouter.getUserProvider().getUserInfo().getUserId()) + CommonConstants.localSelectFamilityInfo, null);
                        ProviderRouter.getFamilyApi().deleteFamily(msgInfo.getMsgFamilyId());
                        EventBus.getDefault().post(new MessageEvent(msgInfo.getMsgFamilyId()));
                    }
                }
                EventBus.getDefault().post(new ActionEvent(GuideKeys.refreshFamilyListKey));
            } else {
                EventBus.getDefault().post(new ActionEvent(GuideKeys.refreshFamilyListKey));
            }

        } else if ("RATE_IMOU_FIRST_SHOW_TAG".equalsIgnoreCase(event.getMessage())) {

            // The first rate prompt needs isThirdLoginEnable and runs once: the stored flag is set
            // right after the dialog is requested.
            if (!FunctionConfigProvider.getInstance().isThirdLoginEnable()) {
                return;
            }

            boolean isShow = DataStore.getInstance(this).getBoolean("RATE_IMOU_FIRST_SHOW_TAG");
            if (!isShow) {
                promptRateApp();
                DataStore.getInstance(this).putBoolean("RATE_IMOU_FIRST_SHOW_TAG", true);
            }
        } else if (event instanceof DeviceChannelEvent) {
            // The type branches are reached only when the message was neither a family-removal
            // type nor the rate tag, and the first matching instanceof wins.
            DeviceChannelEvent messageEvent = (DeviceChannelEvent) event;
            if (messageEvent.getMessage().equals(CommonConstants.back2MainDeviceTab)) {
                selectHomeTab();
            } else if (messageEvent.getMessage().equals("checkFingerprintEnrolled")) {
                checkFingerprint();
            } else if (messageEvent.getMessage().equals("showSettingAccountTip")) {
                AppSessionHelper.showCommonDialog(this, "showSettingAccountTip");
            } else if (messageEvent.getMessage().equals("iKnow")) {
                LogUtils.info("225650", "messageEvent.getCode().equals(I_KNOW)");
                checkCountrySetting();
            } else if (messageEvent.getMessage().equals(ExtraKeys.SHOW_MESSAGE_TAB)) {
                selectMessageTab();
            }
        } else if (event instanceof PushBundleEvent) {
            Bundle bundle = ((PushBundleEvent) event).extras;
            // A sleep status cancels every download task for that device serial; other statuses do
            // nothing.
            if (bundle.getString(CommonConstants.deviceStatusChanged).equals("sleep")) {
                String devSn = bundle.getString("devSN");
                List<DownloadTask> list = ProcessDownloadManager.Companion.getInstance().findTasksByDevice(devSn);
                for (DownloadTask task : list) {
                    ProcessDownloadManager.Companion.getInstance().cancelDownload(task);
                }
            }
        } else if (event instanceof SimpleEvent) {
            // SimpleEvent and DeviceEvent both log out through logout2 with false.
            AppSessionHelper.logout2(this, false);
        } else if (event instanceof FingerprintEvent) {

            String code = event.getMessage();
            if (FingerprintEvent.toCancelDialog.equals(code)) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FingerprintNavigator.launchFingerprintGuide(MainActivity.this, "second");
                    }
                });
            } else if (FingerprintEvent.firstOpenDialog.equals(code)) {
                checkFingerprint();
            }
        } else if (event instanceof ChannelBeanEvent) {
            ChannelBeanEvent messageEvent = (ChannelBeanEvent) event;
            // refreshDeviceToken queries the channel's share info (DeviceShareInfo)
            ProviderRouter.getDeviceRegisterApi().refreshDeviceToken(messageEvent.channel.getDeviceId(), messageEvent.channel.getChannelId(), new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    // The reply is dropped once the activity is finishing; otherwise its share
                    // count is posted again as a ChannelEvent for the same channel.
                    if (isFinishing()) return;
                    if (msg.what == 1) {
                        DeviceShareInfo info = (DeviceShareInfo) msg.obj;
                        EventBus.getDefault().post(new ChannelEvent(messageEvent.channel, info.getShareCount()));
                    }
                }
            });
        } else if (event instanceof DeviceEvent) {
            AppSessionHelper.logout2(this, false);
        } else if (event instanceof TaggedEvent) {

            // Ignored when not logged in. Code "-2" calls refreshUserInfo(null), any other code
            // shows the tag as a toast, and both paths then log out.
            TaggedEvent taggedEvent = (TaggedEvent) event;
            if (!ProviderRouter.getUserProvider().isLogin()) {
                return;
            }
            String code = event.getMessage();
            String tag = taggedEvent.getTag();
            if ("-2".equalsIgnoreCase(code)) {
                // refreshUserInfo logs the session out on the cloud
                ProviderRouter.getUserProvider().refreshUserInfo(null);
            } else {
                showToastText(tag);
            }
            AppSessionHelper.logout2(this, false);
        } else if (event instanceof CodedEvent) {
            // Skipped for base-type configurations; otherwise logs out without redirect, calling
            // refreshUserInfo first only while still logged in.
            if (AppConfigProvider.getInstance().isBaseType()) {
                return;
            }
            if (ProviderRouter.getUserProvider().isLogin()) {
                // refreshUserInfo logs the session out on the cloud
                ProviderRouter.getUserProvider().refreshUserInfo(null);
            }
            AppSessionHelper.logoutWithoutRedirect(this, false);
        }

        // Checked apart from the chains above, so a SceneNameEvent is examined whatever its
        // message.
        if (event instanceof SceneNameEvent) {
            SceneNameEvent eventInfo = (SceneNameEvent) event;
            if ("scene_show_main_home_edit".equals(eventInfo.getSceneName())) {
                selectSceneTab();
            }
        }
    }

    /**
     * 更新未读情况
     */
    private void refreshMessageUnread() {
        // Subscribes the same observer with false as the first flag, where registerMessageObserver
        // passes true; onSubscribe disposes the earlier subscription.
        ProviderRouter.getMessageService().subscribeStatus(messageObserver, false, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes before handleIntent so getIntent() inside it returns this new intent.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    //只检查二次验证
    protected boolean showTwoStepVerification(boolean twoVerifyOpened) {
        // Returns false with no UI when twoVerifyOpened is false; otherwise builds and shows a
        // non-cancelable dialog, keeps it in twoStepDialog and returns true, which ends
        // processStartupDialogs and the reportCoordinates callback.
        LogUtils.info("225650", "checkTwoFactorAuthentication" + twoVerifyOpened);
        if (!twoVerifyOpened) {
            return false;
        }

        twoStepDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.common_notice)
                .setCancelable(false)
                .setMessageGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setMessage(getResources().getString(R.string.homepage_two_step_verification_popup_1) + "\n" +
                        getResources().getString(R.string.homepage_two_step_verification_popup_2))
                .setLeftButton(R.string.homepage_two_step_verification_off_button, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                        dialog.dismiss();
                    }
                })
                .setRightButton(R.string.homepage_two_step_verification_on_button, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
                        String stuNum = ProviderRouter.getUserProvider().getPhoneNumber();
                        if (!TextUtils.isEmpty(stuNum)) {
                            if (StringUtils.isEmail(stuNum)) {
                                pendingAccountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.GrantingCredit);
                            } else {
                                pendingAccountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo.getPhone(), UniAccountUniversalInfo.Usage.GrantingCredit);
                            }
                        } else {
                            if (StringUtils.isEmail(userInfo.getEmail())) {
                                pendingAccountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.GrantingCredit);
                            } else {
                                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                                    pendingAccountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo.getPhone(), UniAccountUniversalInfo.Usage.GrantingCredit);
                                } else {
                                    pendingAccountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.GrantingCredit);
                                }
                            }
                        }
                        // The choice is kept in pendingAccountInfo so the login helper can resend
                        // it after error 2033.
                        verifyAccount(pendingAccountInfo);
                    }
                })
                .build();
        twoStepDialog.show(getSupportFragmentManager(), null);
        return true;
    }

    /**
     * The key is CipherHelper.sum of one of two base values, picked by whether who has e-mail
     * form, and 12; the activity then gets the key, the account, 1 and false.
     */
    private void openCreditTerminal(String who) {//二次验证，授予终端管理权限
        int key = CipherHelper.sum(StringUtils.isEmail(who) ? 1073741824 : 0, 12);
        CreditTerminalManageActivity.Companion.start(this, key, who, 1, false);
    }

    /**
     * Index 0 opens the app market page, 1 opens the feedback web view and any other index
     * dismisses; indexes follow the item order built in showRateDialog.
     */
    private void promptRateApp() {

        showRateDialog(this, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        }, new DHMultiChoiceDialog.OnItemClickListener() {

            @Override
            public void onItemClick(DHMultiChoiceDialog dialog, int which) {
                if (which == 0) {
                    LocationUtils.goToAppMarket(MainActivity.this);
                } else if (which == 1) {
                    // 反馈
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/ReactNativeModule/activity/ImouWebViewActivity")
                            // getErrorMessage gives the feedback page address (1: advice)
                            .withString("url", ProviderRouter.getWebViewUrlProvider().getErrorMessage(1))
                            .navigation(MainActivity.this);
                } else {
                    dialog.dismiss();
                }
            }
        }, new DHMultiChoiceDialog.OnViewCreatedListener() {
            @Override
            public void onInflated() {

            }
        });

    }

    /**
     * Same pattern as selectSceneTab, for position 0, with the family flag set true.
     */
    private void selectHomeTab() {
        if (tabLayout == null) return;
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab == null) return;
        tab.select();
        ProviderRouter.getFamilyApi().setFamilyEnabled(true);
        updateTabView(tab, false, true);
    }

    /**
     * Same pattern as selectSceneTab, for messageTabIndex, with the family flag set false.
     */
    private void selectMessageTab() {
        if (tabLayout == null) return;
        TabLayout.Tab tab = tabLayout.getTabAt(messageTabIndex);
        if (tab == null) return;
        tab.select();
        ProviderRouter.getFamilyApi().setFamilyEnabled(false);
        updateTabView(tab, false, true);
    }


    /**
     * Every signal, errors and completion included, refreshes the badge; the subscription handle
     * is kept in disposable.
     */
    private final Observer<Integer> messageObserver = new Observer<Integer>() {

        @Override
        public void onNext(Integer integer) {
            updateMessageMark();
        }

        @Override
        public void onError(Throwable e) {
            updateMessageMark();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A new subscription replaces the previous one, which is disposed first, so repeated
            // subscribeStatus calls leave a single active subscription.
            if (MainActivity.this.disposable != null && !MainActivity.this.disposable.isDisposed()) {
                MainActivity.this.disposable.dispose();
            }
            MainActivity.this.disposable = d;
        }

        @Override
        public void onComplete() {
            updateMessageMark();
        }
    };

    /**
     * Uses Login usage; onSuccess repeats verifyAccount with pendingAccountInfo, which the
     * two-step dialog set before the first request, and onFailure does nothing.
     */
    private void initLoginHelper() {
        loginHelper = new AccountCheckHelper(mContext, UniAccountUniversalInfo.Usage.Login, new AccountCheckHelper.CheckCallback() {
            @Override
            public void onSuccess() {
                verifyAccount(pendingAccountInfo);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * With isThirdLoginEnable false nothing is stored or shown. A stored first-login time of 0 is
     * replaced with now, so on that run the half-year check sees almost no elapsed time; the
     * second rate prompt then shows once, its flag written before showing.
     */
    private void recordFirstLogin() {
        if (!FunctionConfigProvider.getInstance().isThirdLoginEnable()) {
            return;
        }
        long logTime = DataStore.getInstance(this).getLong("NEW_IMOU_FIRST_SUCCESS_LOGIN_FLAG");
        if (logTime == 0) {
            DataStore.getInstance(this).putLong("NEW_IMOU_FIRST_SUCCESS_LOGIN_FLAG", System.currentTimeMillis());
            LogUtils.debug("32752", "NEW_IMOU_FIRST_SUCCESS_LOGIN_FLAG time -> " + System.currentTimeMillis() + " after format  ->" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
        }

        boolean isShow = DataStore.getInstance(this).getBoolean("RATE_IMOU_SECOND_SHOW_TAG");
        if (!isShow && isOverHalfYearSinceFirstLogin()) {
            DataStore.getInstance(this).putBoolean("RATE_IMOU_SECOND_SHOW_TAG", true);
            promptRateApp();
        }
    }

    /**
     * 判断今天距离首次登陆是否已满半年
     */
    private boolean isOverHalfYearSinceFirstLogin() {
        LogUtils.debug("32752", "login again time -> " + System.currentTimeMillis() + " after format  ->" + DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss") + " isOverHalfYear ->" + String.valueOf((System.currentTimeMillis() - DataStore.getInstance(this).getLong("NEW_IMOU_FIRST_SUCCESS_LOGIN_FLAG")) / 180 / 86400000 >= 1));
        // Integer division: elapsed ms / 180 / 86,400,000 reaches 1 only after 180 full days
        // (15,552,000,000 ms). Example: 179 days gives 0 and false; 180 days gives 1 and true.
        return ((System.currentTimeMillis() - DataStore.getInstance(this).getLong("NEW_IMOU_FIRST_SUCCESS_LOGIN_FLAG")) / 180 / 86400000) >= 1;
    }

    // 注册消息数量观察者
    public void registerMessageObserver() {
        // Called once from onCreate after initTabs, since the observer's callbacks reach
        // updateMessageMark.
        ProviderRouter.getMessageService().subscribeStatus(messageObserver, true, true);
    }

    /**
     * The current message-count subscription; replaced in onSubscribe and disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * The message tab's badge follows the alarm message cache: size 0 hides it, any other size
     * shows it. tabLayout must already exist.
     */
    private void updateMessageMark() {
        TabLayout.Tab tab = tabLayout.getTabAt(messageTabIndex);
        if (tab != null && tab.getCustomView() != null) {
            boolean hasMessage = AlarmMessageUtils.cacheSize() != 0;
            ImageView imageView = tab.getCustomView().findViewById(R.id.mark_img);
            imageView.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * select picks the selected or unselected animation for the tab's position; animate plays it
     * from the start, otherwise progress 1 jumps to the last frame. A running animation is
     * cancelled first so the old one does not carry over, and the colour override is applied again
     * because the animation was replaced.
     */
    private void updateTabView(TabLayout.Tab tab, boolean animate, boolean select) {
        if (tab == null || tab.getCustomView() == null) return;
        View view = tab.getCustomView();
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.tab_img);
        // 检查是否需要重置动画
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        // 设置动画文件
        lottieAnimationView.setAnimation(select ? selectedIcons[tab.getPosition()] : unselectedIcons[tab.getPosition()]);
        if (animate) {
            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.setProgress(1f);
        }

        applyOemColor(lottieAnimationView);
    }

    /**
     * A device not known locally counts as 0 channels but skips the local updates; the cloud list
     * update at the end runs in every case.
     */
    private void handleDeviceOffline(String pid, String deviceId, String apId, String ipId) {
        int channelNum = 0;
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device != null) {
            channelNum = device.getChannelNum();
        }
        LogUtils.info("225650", "handleDeviceOnOffline" + pid + deviceId);
        if (device != null) {
            // 在线离线判断
            if (channelNum == 1 || channelNum == 0) {
                // 单通道设备 或者 h1G 无通道 更新当前通道和设备状态为离线
                ProviderRouter.getDeviceManagerApi().updateDeviceStatus(deviceId, "offline");
                // Single- or no-channel devices mark the device, channel "0" and all channels
                // offline in one pass on this thread.
                ProviderRouter.getDeviceManagerApi().updateChannelStatus(deviceId, String.valueOf(0), "offline");
                ProviderRouter.getDeviceManagerApi().updateChannelsState(deviceId, "offline");
                LogUtils.info("225650", "DeviceState.OFFLINE 单通道设备 或者 H1G 无通道 离线");
            } else {
                // A multi-channel device goes offline locally only when the channel id is "-1",
                // and its channels are then updated on a background thread; other ids leave local
                // state alone. ipId must also parse as an int, e.g. "-1" becomes -1, for the
                // updateCloudFile call.
                if (ipId.equals("-1")) {
                    ProviderRouter.getDeviceManagerApi().updateDeviceStatus(deviceId, "offline");
                    updateDeviceStatusAsync(deviceId, "offline");
                    LogUtils.info("225650", "DeviceState.OFFLINE 多通道设备离线，此时通道需要全离线");
                }
            }
        }
        // updateCloudFile sets the status of the device (or its access point / channel) in the home list
        ProviderRouter.getCloudStorageApi().updateCloudFile(pid, deviceId, apId, Integer.parseInt(ipId), "offline");
    }

    /**
     * Runs updateChannelsState on a new thread and returns at once; nothing waits for these
     * updates or orders them against other status changes.
     */
    private void updateDeviceStatusAsync(String deviceId, String status) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                ProviderRouter.getDeviceManagerApi().updateChannelsState(deviceId, status);
            }
        }).start();
    }

    /**
     * The flag defaults to true, so the prompt appears only when it is stored as false. Cancel
     * does nothing; enabling stores true so the prompt is not repeated, then opens this app's
     * details page in system settings.
     */
    private void checkBackgroundPermission() {
        boolean enable = DataStore.getInstance(this).getBooleanWithDefault(ExtraKeys.IS_BACKGROUND_START_PERMISSION_ALLOWED, true);
        LogUtils.debug("225650", "isBgStartPermissionAllowed: " + enable);
        if (enable) return;

        BaseDialogFragment dialogFragment = new DHHomeCircleAlertDialog.DialogBuilder(this)
                .setTitle(R.string.common_notice)
                .setMessage(R.string.homepage_not_enable_background_popup_tips)
                .setLeftButton(R.string.common_cancel, new DHHomeCircleAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(DHHomeCircleAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {

                    }
                }).setRightButton(R.string.geofence_enable_btn, new DHHomeCircleAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(DHHomeCircleAlertDialog dialog, int whichButton, boolean isNeverRemindChecked) {
                        DataStore.getInstance(MainActivity.this).putBoolean(ExtraKeys.IS_BACKGROUND_START_PERMISSION_ALLOWED, true);
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).build();
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
    }
}
