/*
 * Builds the About settings screen: injected views show version and agreement rows, and most
 * clicks go to an AboutPresenter that reports back through the AboutView callbacks. onCreate sets
 * the layout, runs the base onCreate, then initViews and applyConfigVisibility. initViews creates
 * and initializes the presenter, wires listeners and agreement links, and calls loadData. The
 * presenter later calls showAppVersion and onServerVersionLoaded. A debug switch row starts
 * visible only when the user provider's isVerified is true, and five taps on the version text
 * reveal it.
 */
package com.mm.android.easy4ip.me.settings;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.common.baseclass.BaseFragmentActivity;
import com.mm.android.common.inject.InjectView;
import com.mm.android.common.title.CommonTitle;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.settings.presenter.AboutPresenter;
import com.mm.android.easy4ip.me.settings.view.AboutView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class AboutActivity extends BaseFragmentActivity implements AboutView {
    @InjectView(id = R.id.me_app_version)
    private TextView appVersionText;
    @InjectView(id = R.id.app_version_rl)
    private RelativeLayout appVersionLayout;

    @InjectView(id = R.id.about_data_protection_guideline)
    private TextView dataProtectionText;

    @InjectView(id = R.id.me_settings_about_icon)
    private ImageView icon;
    @InjectView(id = R.id.loading_pb)
    private ProgressBar loadingBar;
    private AboutPresenter presenter;

    @InjectView(id = R.id.about_privacy_policy)
    private TextView privacyPolicyText;
    @InjectView(id = R.id.me_app_version_from_server)
    private TextView serverVersionText;
    @InjectView(id = R.id.me_settings_about_title)
    private CommonTitle title;
    private int debugTapCount = 0;

    @InjectView(id = R.id.rl_debug_mode_switch)
    private View debugModeSwitch;

    @InjectView(id = R.id.me_settings_about_version)
    private TextView aboutVersionText;

    @InjectView(id = R.id.copyright)
    private TextView copyrightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and initViews dereferences the InjectView
        // fields right after, so those fields must be bound by the time initViews runs.
        setContentView(R.layout.me_settings_about);
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews, so hidden rows already have their listeners attached; GONE views
        // just cannot be tapped.
        applyConfigVisibility();
    }

    private void initViews() {
        // The activity is passed as both context and view. The presenter must exist before the
        // setOnClickListener calls below, which register it for the icon, title back, rate,
        // version row, feedback and licenses rows.
        presenter = new AboutPresenter(this, this);
        presenter.init();
        icon.setOnClickListener(presenter);
        title.setLeftListener(presenter);

        rateImouText.setOnClickListener(presenter);

        // Clears the right-hand drawable on the version row; onServerVersionLoaded adds the arrow
        // back only when server data arrives.
        appVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        appVersionLayout.setOnClickListener(presenter);

        feedbackText.setOnClickListener(presenter);
        openSourceLicensesText.setOnClickListener(presenter);

        setupAgreementLinks();
        // Called only after every listener is wired; results come back through showAppVersion and
        // onServerVersionLoaded.
        presenter.loadData();

        // Tapping the version text five times reveals the debug mode switch
        aboutVersionText.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                // Once the debug row is shown, taps only reset the counter. Otherwise taps 1 to 4
                // raise debugTapCount to 4, and the fifth reaches 5, resets it to 0 and shows the
                // row.
                if (debugModeSwitch.isShown()) {
                    debugTapCount = 0;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                debugTapCount++;
                if (debugTapCount >= 5) {
                    debugTapCount = 0;
                    debugModeSwitch.setVisibility(View.VISIBLE);
                }
                // The tracking call is made on both the early-return path and this one.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final ImageView debugSwitchImage = (ImageView) findViewById(R.id.switch_debug);
        // Both the row's starting visibility and the switch image follow the same isVerified
        // value.
        final boolean switchFlag = ProviderRouter.getUserProvider().isVerified();
        debugModeSwitch.setVisibility(switchFlag ? View.VISIBLE : View.GONE);
        debugSwitchImage.setImageResource(switchFlag ? R.drawable.switch_on : R.drawable.switch_off);
        debugSwitchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are dropped but still tracked.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The value is re-read on each click rather than reusing switchFlag from setup.
                // Its negation is written through setRememberPassword, and the image follows the
                // negation: true gives switch_off and hides the row, false gives switch_on and
                // leaves the row visible.
                boolean debugSwitchFlag = ProviderRouter.getUserProvider().isVerified();
                ProviderRouter.getUserProvider().setRememberPassword(!debugSwitchFlag);
                debugSwitchImage.setImageResource(debugSwitchFlag ? R.drawable.switch_off : R.drawable.switch_on);
                if (debugSwitchFlag) {
                    debugModeSwitch.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @InjectView(id = R.id.me_rate_imou)
    private TextView rateImouText;

    @InjectView(id = R.id.me_settings_feedback)
    private TextView feedbackText;

    @InjectView(id = R.id.me_open_source_licenses)
    private TextView openSourceLicensesText;

    @InjectView(id = R.id.about_registration_agreement)
    private TextView registrationAgreementText;

    private void setupAgreementLinks() {
        // Each call pairs a string with a ClickableSpan and a target TextView. The first two spans
        // call openWebPage with a URL-provider value and the same string as the page title, and
        // the third calls openUrl with no title.
        LocationUtils.setClickableText(getString(R.string.me_registration_agreement),
                new ClickableSpan() {
                    @Override
                    @sdkSensorsDataInstrumented
                    public void onClick(View widget) {
                        presenter.openWebPage(AboutActivity.this, ProviderRouter.getWebViewUrlProvider()
                                .getSecretKey(), getString(R.string.me_registration_agreement));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, registrationAgreementText);
        LocationUtils.setClickableText(getString(R.string.me_privacy_policy), new ClickableSpan() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View widget) {
                presenter.openWebPage(AboutActivity.this, ProviderRouter.getWebViewUrlProvider()
                        .getAppChannel(), getString(R.string.me_privacy_policy));
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, privacyPolicyText);
        LocationUtils.setClickableText(getString(R.string.me_data_protection_guideline), new ClickableSpan() {
            @Override
            @sdkSensorsDataInstrumented
            public void onClick(View widget) {
                presenter.openUrl(AboutActivity.this, ProviderRouter.getWebViewUrlProvider().getClientId());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, dataProtectionText);
    }

    private void applyConfigVisibility() {
        // Each row is hidden only when its config flag is false; otherwise its layout visibility
        // is kept.
        if (!com.mm.android.oemconfigmodule.config.OemConfig.getInstance().isFeedbackEnabled()) {
            feedbackText.setVisibility(View.GONE);
        }
        if (!com.mm.android.oemconfigmodule.config.OemConfig.getInstance().isRateEnabled()) {
            rateImouText.setVisibility(View.GONE);
        }
        if (!com.mm.android.oemconfigmodule.app.AppConfigManager.getInstance().isShowCopyright()) {
            copyrightText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppVersion(String appVersion) {
        // The version is appended to the localized prefix, e.g. prefix plus "1.2.0".
        aboutVersionText.setText(getString(R.string.me_settings_about_version_code) + appVersion);
    }

    private boolean upgradeAvailable;

    @Override
    public void onServerVersionLoaded(AppVersionInfo versionInfo) {
        // The loading bar is hidden on both outcomes.
        loadingBar.setVisibility(View.GONE);

        // A null result counts as a failed fetch: the failure text is shown, no arrow is added and
        // upgradeAvailable keeps its value. Otherwise the last version is shown, the arrow is
        // added and the flag is set true.
        if (versionInfo == null) {
            serverVersionText.setText(R.string.mobile_common_get_info_failed);
        } else {
            serverVersionText.setText(versionInfo.getLastVersion());
            appVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_body_list_next_selector, 0);
            upgradeAvailable = true;
        }
    }

    @Override
    public void onLogSwitchChanged(boolean isOpenLog) {
        // Shows a fixed English toast for each state.
        if (isOpenLog) {
            showToast("Log opened");
        } else {
            showToast("Log closed");
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showUpgradeDialog(final AppVersionInfo info) {
        // Cancel has a null listener, so it only closes the dialog. Upgrade opens the app market,
        // then compares getUpgradeStatus with the forceUpgrade enum name ignoring case:
        // "FORCEUPGRADE" matches, finishes the activity and ends the process with System.exit(0).
        // Any other status, including null, leaves the screen open.
        new LCAlertDialog.Builder(this).setTitle(R.string.mobile_common_app_upgrade)
                .setMessage(info.getUpdateInfo())
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_upgrade, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dlg, int id, boolean isChecked) {
                        LocationUtils.goToAppMarket(AboutActivity.this);
                        String status = info.getUpgradeStatus();
                        if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(status)) {
                            finish();
                            System.exit(0);
                        }
                    }
                }).build()
                .show(getSupportFragmentManager(), null);
    }

}
