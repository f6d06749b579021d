/*
 * Lists extra service entries, each opening CommonWebViewActivity with a URL taken from the web
 * view URL provider. The first entry is always hidden, while the other two follow
 * FunctionConfigProvider flags. The title's left icon (id 0) finishes the activity. Unlike the
 * other screens here, super.onCreate runs before setContentView, and all views are found
 * afterwards.
 */
package com.mm.android.easy4ip.me.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MoreServicesActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_more_services_layout);

        initServiceViews();
    }

    private void initServiceViews() {
        CommonTitle serviceTitle = (CommonTitle) findViewById(R.id.more_services_title);
        // A zero right icon is passed and the right side is hidden, leaving only the back action.
        serviceTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.me_more_services);
        serviceTitle.setVisibleRight(View.GONE);
        serviceTitle.setOnTitleClickListener(this);
        View iftttView = findViewById(R.id.services_ifttt);
        // Hidden unconditionally; its listener is still set but cannot fire while the view is
        // GONE.
        iftttView.setVisibility(View.GONE);
        iftttView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This entry passes a fixed title string resource as WEBTITLE and getAccessKey as
                // the url extra.
                Intent intent = new Intent();
                intent.putExtra("WEBTITLE", MoreServicesActivity.this.getResources().getString(R.string.me_tab_fpttt));
                intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getAccessKey());
                intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View alexaView = findViewById(R.id.services_alexa);
        // Visible only when the config flag is true.
        alexaView.setVisibility(FunctionConfigProvider.getInstance().isAlexaEnable() ? View.VISIBLE : View.GONE);
        alexaView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                // This entry passes an empty WEBTITLE with isTitleFollowHTML set to true, unlike
                // the first entry's fixed title; its url comes from getCountryCode.
                intent.putExtra("WEBTITLE", "");
                intent.putExtra("isTitleFollowHTML", true);
                intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getCountryCode());
                intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View googleHomeView = findViewById(R.id.services_google_home);
        // Visible only when the config flag is true; its intent matches the previous entry except
        // that the url comes from getDeviceModel.
        googleHomeView.setVisibility(FunctionConfigProvider.getInstance().isGoogleHomeEnable() ? View.VISIBLE : View.GONE);
        googleHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("WEBTITLE", "");
                intent.putExtra("isTitleFollowHTML", true);
                intent.putExtra("url", ProviderRouter.getWebViewUrlProvider().getDeviceModel());
                intent.setClass(MoreServicesActivity.this, CommonWebViewActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onTitleClick(int id) {
        // Only id 0 closes the screen; other ids are ignored.
        if (id == 0) {
            finish();
        }
    }
}
