/*
 * Lets the user link or unlink an Alexa skill for their account. The screen starts in the linked
 * or unlinked state from an intent flag. In the unlinked state the button opens authorization,
 * either in the Alexa app or in a web view. When an authorization code arrives, in the launching
 * intent's data or through onNewIntent, bindAlexa sends it with the redirect URI to
 * AlexaSkillRepository in a BusinessTask. Its handler then switches the screen state based on the
 * returned status, and unbinding follows the same task-and-handler pattern.
 */
package com.mm.android.mine.settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mine.R;
import com.mm.android.mine.service.AlexaSkillRepository;
import com.mm.android.mine.helper.AlexaAppHelper;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Registered under this path so that other modules can open the screen through ARouter.
 */
@Route(path = "/MineModule/activity/AlexaBindingActivity")
public class AlexaBindingActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private Button bindingButton;
    private Button otherWayButton;
    private ImageView descImage;
    private TextView titleView;
    private TextView descText;
    private TextView descSubtext;
    private AlexaSkillRepository bindingApi;

    /**
     * Filled by loadUrls in onCreate; onNewIntent may later clear redirectUri.
     */
    private String lwaUrl = "";
    private String appToAppUrl = "";
    private String redirectUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alexa_binding);
        bindingApi = new AlexaSkillRepository();
        // URLs must be loaded before initView, because initView may call bindAlexa at once, and
        // bindAlexa reads redirectUri.
        loadUrls();

        LogUtils.debug("306862", "appToAppUrl " + appToAppUrl);
        LogUtils.debug("306862", "lwaUrl " + lwaUrl);

        initView();
    }

    private void bindAlexa(String authCode) {
        // The button is disabled with a fixed label while the request runs, and both result states
        // re-enable it.
        bindingButton.setText("Linking");
        bindingButton.setEnabled(false);
        showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                // Only what == 1 carries a result. The linked state needs the status string to
                // equal "Enabled", ignoring case; anything else, including null, shows failure and
                // the unlinked state.
                if (msg.what == 1) {
                    String enabled = (String) msg.obj;
                    if (enabled == null || !enabled.equalsIgnoreCase("Enabled")) {
                        showToast(R.string.add_devices_bind_failed);
                        showUnlinkedState();
                    } else {
                        showLinkedState();
                    }
                } else {
                    showToast(R.string.add_devices_bind_failed);
                    showUnlinkedState();
                }
            }
        };

        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The result string is posted to the handler with what = 1, so the screen updates
                // happen in onMessage.
                String result = bindingApi.bindAlexaSkill(authCode, redirectUri, 10000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    private void loadUrls() {
        lwaUrl = ProviderRouter.getWebViewUrlProvider().getFirmwareTag();

        appToAppUrl = ProviderRouter.getWebViewUrlProvider().getLoginName();
        // redirect_uri is read from the app-to-app URL before its fallback is applied, so it comes
        // only from the first URL.
        Uri uri = Uri.parse(appToAppUrl);
        redirectUri = uri.getQueryParameter("redirect_uri");

        // Either URL falls back to the getCountryCode URL when empty, which is the same address
        // the other-way button opens.
        if (TextUtils.isEmpty(lwaUrl)) {
            lwaUrl = ProviderRouter.getWebViewUrlProvider().getCountryCode();
        }

        if (TextUtils.isEmpty(appToAppUrl)) {
            appToAppUrl = ProviderRouter.getWebViewUrlProvider().getCountryCode();
        }
    }

    private void showLinkedState() {
        titleView.setText(getResources().getString(R.string.user_alexa_connected));
        descImage.setVisibility(View.GONE);
        descText.setText(getResources().getString(R.string.user_alexa_connected_tips));
        descSubtext.setVisibility(View.INVISIBLE);

        bindingButton.setText(getResources().getString(R.string.user_account_info_unbind));
        bindingButton.setEnabled(true);
        // Each state replaces the button's click listener, so here the button unbinds, while in
        // the unlinked state it starts authorization.
        bindingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                unbindAlexa();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showUnlinkedState() {
        // This title is a literal, not a string resource.
        titleView.setText("Amazon Alexa");
        descImage.setVisibility(View.VISIBLE);
        descText.setText(getResources().getString(R.string.user_alexa_not_connect_tips));
        descSubtext.setVisibility(View.VISIBLE);

        bindingButton.setText(getResources().getString(R.string.user_alexa_not_connect_link_button));
        bindingButton.setEnabled(true);
        bindingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openAlexaAuth();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void openAlexaAuth() {
        try {
            // Use app-to-app linking when the Alexa app can handle it, otherwise fall back to Login with Amazon in a web view
            if (AlexaAppHelper.isAlexaAppSupported(mContext)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appToAppUrl));
                startActivity(intent);
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", lwaUrl).navigation(this);
            }
        } catch (Exception e) {
            // Failures, such as no activity being able to open the app link, are only logged, and
            // the screen stays as it was.
            LogUtils.debug("Alexa Debug Log", e.toString());
        }
    }

    private void unbindAlexa() {
        showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    // Success needs the result to equal "success", ignoring case; on failure the
                    // linked state is kept and only a toast is shown.
                    if (result != null && result.equalsIgnoreCase("success")) {
                        showUnlinkedState();
                        showToast(R.string.user_account_info_unbind_account_success);
                    } else {
                        showToast(R.string.user_account_info_unbind_account_failed);
                    }
                } else {
                    showToast(R.string.user_account_info_unbind_account_failed);
                }
            }
        };
        new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                String result = bindingApi.unbindAlexaSkill(10000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
    }

    private void initView() {
        backButton = (ImageView)findViewById(R.id.iv_back);
        bindingButton = (Button)findViewById(R.id.alexa_binding_btn);
        otherWayButton = (Button)findViewById(R.id.other_way_btn);
        descImage = (ImageView)findViewById(R.id.alexa_desc_img);

        titleView = (TextView)findViewById(R.id.alexa_title);
        descText = (TextView)findViewById(R.id.alexa_desc_text);
        descSubtext = (TextView)findViewById(R.id.alexa_desc_subtext);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        otherWayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the shared web view on the getCountryCode URL with an empty title and
                // isTitleFollowHTML set.
                intent.putExtra("WEBTITLE", "");
                intent.putExtra("isTitleFollowHTML", true);
                intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getCountryCode());
                intent.setClass(AlexaBindingActivity.this, CommonWebViewActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Intent intent = getIntent();
        // Without an intent neither state is applied, so the button keeps its layout defaults and
        // has no click listener.
        if (intent == null)
            return;
        // A missing flag counts as unlinked.
        boolean isLinked = intent.getBooleanExtra("isLinked", false);
        if (isLinked)
            showLinkedState();
        else
            showUnlinkedState();

        String authCode = "";
        Uri uri = intent.getData();
        if (uri != null) {
            authCode = uri.getQueryParameter("code");
        }

        // A code that is null, empty, or the text "false" in any case is ignored; otherwise
        // binding starts immediately.
        if (!TextUtils.isEmpty(authCode) && !"false".equalsIgnoreCase(authCode)) {
            String token = ProviderRouter.getUserProvider().getUserToken();
            // Before binding, when a user token exists, a stored config value (key 4) and that
            // token are passed to resetPair.
            if (!TextUtils.isEmpty(token)) {
                String storeToken = ProviderRouter.getUserProvider().getConfigValue(4);
                ProviderRouter.getSaasProvider().resetPair(storeToken, token);
            }
            LogUtils.debug("306862", "authorization code received");
            bindAlexa(authCode);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Codes that arrive while the screen is already open come from the data URI's code
        // parameter or, when there is no data, from a code extra.
        String authCode = "";
        Uri uri = intent.getData();
        if (uri != null) {
            authCode = uri.getQueryParameter("code");
        } else {
            authCode = intent.getStringExtra("code");
            boolean isFromLwa = intent.getBooleanExtra("isFromLwa", false);
            // A code flagged as coming from the web login is bound with an empty redirect URI
            // instead of the one parsed from the app-to-app URL.
            if (isFromLwa) {
                redirectUri = "";
            }
        }

        // Uses the same validity check as initView, but no token pair reset is done on this path.
        if (!TextUtils.isEmpty(authCode) && !"false".equalsIgnoreCase(authCode)) {
            LogUtils.debug("306862", "authorization code received");
            bindAlexa(authCode);
        }
    }
}
