/*
 * Shows a cloud menu screen with a title bar and two text entries, plan and order, each opening
 * MyCloudWebViewActivity through its createIntent helper. The order entry is hidden when the OEM
 * configuration asks for it, and the title's back action finishes the screen.
 */
package com.mm.android.easy4ip.me.settings.mycloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.android.easy4ip.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.app.OemAppConfig;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class MyCloudActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_mycloud_layout);
        initView();
    }

    private void initView() {
        CommonTitle title = findViewById(R.id.common_title);
        title.init(R.drawable.mobile_common_title_back, 0, R.string.me_my_cloud);
        // The title is set up with 0 as its second drawable and the right element is hidden, so
        // the back icon is the only active title control.
        title.setVisibleRight(View.GONE);
        title.setOnTitleClickListener(this);
        TextView myPlan = findViewById(R.id.tv_my_plan);
        myPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty title with the provider's locale tag as the url argument. The
                // extra added next travels in the same intent beside the WEBTITLE and url extras.
                Intent intent = MyCloudWebViewActivity.createIntent(MyCloudActivity.this.context, "", ProviderRouter.getWebViewUrlProvider().getLocaleTag());
                intent.putExtra("isTitleFollowHTML", true);
                MyCloudActivity.this.context.startActivity(intent);
            }
        });

        TextView myOrder = findViewById(R.id.tv_my_order);
        myOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built like the plan entry, but with the provider's OS version string as the url
                // argument.
                Intent intent = MyCloudWebViewActivity.createIntent(MyCloudActivity.this.context, "", ProviderRouter.getWebViewUrlProvider().getOsVersion());
                intent.putExtra("isTitleFollowHTML", true);
                MyCloudActivity.this.context.startActivity(intent);
            }
        });
        // The click listener stays attached, but a GONE view takes no clicks and no layout space.
        if (OemAppConfig.getInstance().isMyOrderHidden()) {
            myOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommonTitleClick(int which) {
        // Any other id is ignored.
        if (which == 0) {
            finish();
        }

    }
}
