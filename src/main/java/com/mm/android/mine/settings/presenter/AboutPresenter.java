/*
 * Drives the about screen through an AppVersionView: it reports the installed version name,
 * fetches version info through the user provider, and opens web pages, the app market or the
 * feedback module. checkAppVersion stores the fetched AppVersionInfo in a field that onClick reads
 * later, so the version row does nothing until a successful fetch has set it. Web pages open in
 * CommonWebViewActivity with a url extra and a flag that says whether the title comes from the
 * HTML.
 */
package com.mm.android.mine.settings.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.mm.android.mine.R;
import com.mm.android.mine.entity.rn.StartRNFeedbackModule;
import com.mm.android.mine.entity.rn.bean.StartRNFeedbackPara;
import com.mm.android.mine.helper.AppUpgradeChecker;
import com.mm.android.mine.settings.contract.AppVersionView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutPresenter implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private AppVersionView view;
    private Context context;
    /**
     * Set only by a successful checkAppVersion reply; a failed reply leaves any earlier value in
     * place.
     */
    private AppVersionInfo appVersionInfo;

    public AboutPresenter(Context context, AppVersionView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Opens the page for rating the app.
     */
    private void rateApp() {
        LocationUtils.goToAppMarket(this.context);
    }

    public void loadAppVersionName() {
        try {
            // Flags 0 asks for no extra package data; if the app's own package is not found, the
            // error is only printed and the view gets nothing.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            view.showErrorMessage(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The account argument is sent as the url extra; with isTitleFollowHTML true the web screen
     * takes its title from the page.
     */
    public void openWebPage(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("url", account);
        intent.putExtra("isTitleFollowHTML", true);
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same launch as openWebPage, but isTitleFollowHTML is false, so the title passed in WEBTITLE
     * is shown instead.
     */
    public void openWebPageWithTitle(Context context, String strURL, String title) {
        Intent intent = new Intent();
        intent.putExtra("url", strURL);
        intent.putExtra("isTitleFollowHTML", false);
        intent.putExtra("WEBTITLE", title);
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    public void checkAppVersion() {
        // What 1 means success and carries the AppVersionInfo in obj; any other value makes the
        // view show null.
        ProviderRouter.getUserProvider().queryFamily(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    appVersionInfo = (AppVersionInfo) msg.obj;
                    view.showVersionInfo(appVersionInfo);
                } else {
                    view.showVersionInfo(null);
                }
            }
        });
    }

    @Override
    public void onTitleClick(int id) {
        // Only title id 0 is handled; other ids are ignored.
        if (id == 0) {
            view.showLoading();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_version_rl) {//有版本更新
            // With no fetched version info the tap does nothing.
            if (appVersionInfo != null) {//有版本更新看是否弹框提示有版本更新
                AppUpgradeChecker upgradeChecker = new AppUpgradeChecker(context, appVersionInfo);
                // If the checker finds no upgrade worth a dialog, a toast says the app is already
                // the latest version.
                boolean shouldUpgrade = upgradeChecker.shouldShowUpgradeDialog(false);
                if (shouldUpgrade) {
                    view.showUpgradeInfo(appVersionInfo);
                } else {
                    Toast.makeText(context, R.string.device_manager_latest_version_tip, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.me_rate_imou) {//去评分
            rateApp();
        } else if (id == R.id.me_settings_feedback) {//问题反馈
            // Builds the feedback module description and dispatches its URL from the top activity
            // of the stack, not from this presenter's context.
            StartRNFeedbackModule startRNFeedbackModule = new StartRNFeedbackModule();
            startRNFeedbackModule.setModuleKey("imouLifeFeedback");
            startRNFeedbackModule.setModuleName("FeedBackIndex");
            startRNFeedbackModule.setDebug(false);
            startRNFeedbackModule.setUnpack(true);
            startRNFeedbackModule.setExtendParam(new StartRNFeedbackPara("0"));
            ActionHelper.doAction(ActivityStack.getTopActivity(),startRNFeedbackModule.getUrl());
        } else if (id == R.id.me_open_source_licenses) {//开源软件许可证
            // The license page URL comes from the web-view URL provider's getPushToken, and the
            // page is titled with the localized license string.
            openWebPageWithTitle(context, ProviderRouter.getWebViewUrlProvider().getPushToken(), context.getResources().getString(R.string.me_open_source_licenses));
        }
        // Runs after every branch, so each click is reported to analytics, including ids that no
        // branch handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
