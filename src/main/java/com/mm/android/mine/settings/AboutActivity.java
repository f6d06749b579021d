/*
 * Shows the About screen: app and server versions, links to agreements and policies, rating,
 * feedback and licenses, plus a hidden debug-mode switch. onCreate binds the views first. init
 * then creates the AboutPresenter, routes title, rating, version-row, feedback and license clicks
 * to it, and asks it for the version name and a version check. The AppVersionView callbacks
 * implemented here fill in the version texts, show an upgrade dialog or close the screen.
 * updateVisibility finally hides the entries that configuration switches off.
 */
package com.mm.android.mine.settings;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mine.R;
import com.mm.android.mine.settings.contract.AppVersionView;
import com.mm.android.mine.settings.presenter.AboutPresenter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.utils.LocationUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutActivity extends BaseFragmentActivity implements AppVersionView {

    private AboutPresenter presenter;
    private CommonTitle titleBar;
    private TextView versionText;
    private TextView appVersionText;
    private TextView serverVersionText;
    private RelativeLayout appVersionLayout;
    private ProgressBar loadingBar;
    private TextView rateView;
    private TextView feedbackView;
    private TextView licensesView;
    private TextView registrationAgreementView;
    private TextView privacyPolicyView;
    private TextView dataProtectionView;
    private TextView copyrightView;
    private View debugModeLayout;
    /**
     * Tap version name 5 times to show debug functions
     */
    private int debugTapCount = 0;

    private void updateVisibility() {
        if (!FunctionConfigProvider.getInstance().isFeedbackEnable()) {
            this.feedbackView.setVisibility(View.GONE);
        }

        if (!FunctionConfigProvider.getInstance().isRateScoreEnable()) {
            this.rateView.setVisibility(View.GONE);
        }

        if (!AppConfigProvider.getInstance().isBaseType()) {
            this.copyrightView.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three texts becomes a clickable span that has the presenter open a web page,
     * with the address taken from the web-view URL provider. The first two also pass their own
     * label as the page title.
     */
    private void setupAgreementLinks() {
        ClickableSpan registrationClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                presenter.openWebPageWithTitle(AboutActivity.this,
                        ProviderRouter.getWebViewUrlProvider().getSecretKey(),
                        getString(R.string.me_registration_agreement));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        LocationUtils.setClickableText(getString(R.string.me_registration_agreement),
                registrationClick, this.registrationAgreementView);

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                presenter.openWebPageWithTitle(AboutActivity.this,
                        ProviderRouter.getWebViewUrlProvider().getAppChannel(),
                        getString(R.string.me_privacy_policy));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        LocationUtils.setClickableText(getString(R.string.me_privacy_policy), privacyClick, this.privacyPolicyView);

        ClickableSpan dataProtectionClick = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                presenter.openWebPage(AboutActivity.this,
                        ProviderRouter.getWebViewUrlProvider().getClientId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        LocationUtils.setClickableText(getString(R.string.me_data_protection_guideline),
                dataProtectionClick, this.dataProtectionView);
    }

    /**
     * Needs initView to have run first, because every view field used here is null until then.
     */
    private void init() {
        // The presenter receives the activity both as context and as its view, and it is also the
        // click listener for several rows below.
        this.presenter = new AboutPresenter(this, this);
        presenter.loadAppVersionName();
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.me_settings_about);
        titleBar.setOnTitleClickListener(this.presenter);
        rateView.setOnClickListener(this.presenter);
        // The row's arrow is cleared until showVersionInfo has a server version, so it does not
        // appear while loading or after a failure.
        this.appVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        this.appVersionLayout.setOnClickListener(this.presenter);
        this.feedbackView.setOnClickListener(this.presenter);
        this.licensesView.setOnClickListener(this.presenter);

        setupAgreementLinks();

        presenter.checkAppVersion();
        this.versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Taps made while the debug row is already visible only reset the counter.
                if (debugModeLayout.isShown()) {
                    debugTapCount = 0;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Counting example: taps one to four only raise the counter; the fifth makes it 5,
                // which resets it to 0 and reveals the debug row.
                debugTapCount++;
                if (debugTapCount >= 5) {
                    debugTapCount = 0;
                    debugModeLayout.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        final ImageView switchDebug = findViewById(R.id.switch_debug);
        // The row's starting visibility and the switch image both follow the same stored flag,
        // read through isVerified.
        boolean isOn = ProviderRouter.getUserProvider().isVerified();
        debugModeLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);
        switchDebug.setImageResource(isOn ? R.drawable.switch_on : R.drawable.switch_off);
        switchDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so a double tap cannot flip the flag twice.
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The flag is re-read on each tap rather than cached. Its negation is stored
                // through setRememberPassword, and the image is set to match the new value.
                boolean isOn = ProviderRouter.getUserProvider().isVerified();
                ProviderRouter.getUserProvider().setRememberPassword(!isOn);
                ((ImageView) v).setImageResource(!isOn ? R.drawable.switch_on : R.drawable.switch_off);
                // Turning the switch off also hides the debug row, so the five-tap sequence is
                // needed again to reach it.
                if (isOn) debugModeLayout.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Only looks up views; listeners and content are set later in init.
     */
    private void initView() {
        this.titleBar = findViewById(R.id.me_settings_about_title);
        this.versionText = findViewById(R.id.me_settings_about_version);
        this.appVersionText = (TextView) findViewById(R.id.me_app_version);
        this.serverVersionText = (TextView) findViewById(R.id.me_app_version_from_server);
        this.appVersionLayout = (RelativeLayout) findViewById(R.id.app_version_rl);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
        this.rateView = (TextView) findViewById(R.id.me_rate_imou);
        this.feedbackView = (TextView) findViewById(R.id.me_settings_feedback);
        this.licensesView = (TextView) findViewById(R.id.me_open_source_licenses);
        this.registrationAgreementView = (TextView) findViewById(R.id.about_registration_agreement);
        this.privacyPolicyView = (TextView) findViewById(R.id.about_privacy_policy);
        this.dataProtectionView = (TextView) findViewById(R.id.about_data_protection_guideline);
        this.copyrightView = (TextView) findViewById(R.id.copyright);
        this.debugModeLayout = findViewById(R.id.rl_debug_mode_switch);
    }

    @Override
    public void showVersionInfo(AppVersionInfo versionInfo) {
        // The spinner is hidden on both outcomes, and a null info counts as failure and shows the
        // failed-to-get text.
        this.loadingBar.setVisibility(View.GONE);
        if (versionInfo == null) {
            this.serverVersionText.setText(R.string.mobile_common_get_info_failed);
        } else {
            this.serverVersionText.setText(versionInfo.getLastVersion());
            // The arrow goes in the left drawable slot for right-to-left layouts and in the right
            // slot otherwise, which puts it at the row's end either way.
            if (ViewUtils2.isRtl(this)) {
                this.appVersionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_body_list_next_selector, 0,
                        0, 0);
            } else {
                this.appVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.common_body_list_next_selector, 0);
            }
        }
    }

    @Override
    public void showUpgradeInfo(final AppVersionInfo info) {
        // Cancel only closes the dialog, while the upgrade button sends the user to the app
        // market.
        new LCAlertDialog.Builder(this).setTitle(R.string.mobile_common_app_upgrade).setMessage(info.getUpdateInfo())
                .setLeftButton(R.string.common_cancel, null).setRightButton(R.string.mobile_common_upgrade, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                LocationUtils.goToAppMarket(AboutActivity.this);
                // A forced upgrade, matched case-insensitively against the forceUpgrade enum name,
                // also finishes this screen and ends the process with System.exit(0) after opening
                // the market.
                if (AppVersionInfo.UpgradeStatus.forceUpgrade.name().equalsIgnoreCase(info.getUpgradeStatus())) {
                    AboutActivity.this.finish();
                    System.exit(0);
                }
            }
        }).build().show(getSupportFragmentManager(), null);
    }

    @Override
    public void showLoading() {
        // This view callback closes the screen rather than showing a spinner.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before initView finds views, and init wires them
        // before updateVisibility hides disabled entries.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_settings_about);
        initView();
        init();
        updateVisibility();
    }

    @Override
    public void showErrorMessage(String versionName) {
        // Sets the version label to the localized prefix followed directly by versionName, with no
        // separator added.
        this.versionText.setText(getString(R.string.me_settings_about_version_code) + versionName);
    }
}
