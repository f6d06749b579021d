/*
 * Wires click handlers in initView, which runs after setContentView so the title and both text
 * views exist. The order entry is hidden when the config reports the operator custom type, while
 * its click handler stays attached.
 */
package com.mm.android.mine.settings.mycloud;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Shows plan and order entries. Each opens a web page whose URL comes from the web-url provider.
 */
public class MyCloudActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

    private void initView() {
        CommonTitle titleBar = (CommonTitle) findViewById(R.id.common_title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.me_my_cloud);
        // Only the back button is used; onTitleClick handles position 0 alone.
        titleBar.setVisibleRight(View.GONE);
        titleBar.setOnTitleClickListener(this);
        TextView tvMyPlan = (TextView) findViewById(R.id.tv_my_plan);
        tvMyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the provider when the entry is tapped, not when the screen
                // opens.
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", ProviderRouter.getWebViewUrlProvider().getLocaleTag())
                        .navigation(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tvMyOrder = (TextView) findViewById(R.id.tv_my_order);
        tvMyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same target screen as the plan entry; only the provider getter used
                // for the url extra differs.
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                        .withString("url", ProviderRouter.getWebViewUrlProvider().getOsVersion())
                        .navigation(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hiding happens after the listener is attached, so the entry is only removed from view
        // and its handler is left in place.
        if (AppConfigProvider.getInstance().isOperatorCustomType()) {
            tvMyOrder.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_mycloud_layout);
        initView();
    }

    @Override
    public void onTitleClick(int position) {
        if (position == 0) {
            this.finish();
        }
    }

}
