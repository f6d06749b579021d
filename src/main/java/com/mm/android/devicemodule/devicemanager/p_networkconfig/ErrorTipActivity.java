/*
 * Shows an explanatory tip chosen by an integer intent extra, with a link to an FAQ web page.
 * initData reads the tip type, and initView fills in the image and text for type 1 or 2. Any other
 * value, including the default 0 when the extra is missing, leaves the layout's own content. Other
 * network-config screens start it with this extra.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ErrorTipActivity extends BaseManagerFragmentActivity implements CommonTitle.OnTitleClickListener {

    /**
     * Intent key for the tip type; ErrorTipsActivity2 reads the same key, and the Wi-Fi screens
     * write it.
     */
    public static String EXTRA_ERROR_PARAMS = "error_params";


    private ImageView tipImage;
    private TextView tipText, tipText1;
    private TextView helpLink;
    int tipType;

    @Override
    protected View getContentView() {
        CommonTitle error_title = (CommonTitle) this.findViewById(R.id.error_tip_title);
        error_title.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_network_config);
        error_title.setOnTitleClickListener(this);
        return error_title;
    }

    @Override
    public void onTitleClick(int position) {
        // On this title, position 0 is the back icon set in getContentView, and it closes the
        // screen.
        if (position == 0) {
            this.finish();
        }
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which matches no branch in initView.
        tipType = this.getIntent().getIntExtra(EXTRA_ERROR_PARAMS, 0);
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_error_tip);
    }

    @Override
    protected void initView() {
        super.initView();

        tipImage = (ImageView) findViewById(R.id.tip_img);
        tipText = (TextView) findViewById(R.id.tip_txt);
        tipText1 = (TextView) findViewById(R.id.tip_txt_1);
        helpLink = (TextView) findViewById(R.id.help_link);
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens a web view titled "FAQ" at the address returned by the web-view URL
                // provider.
                startActivity(CommonWebViewActivity.createIntent(ErrorTipActivity.this, "FAQ", ProviderRouter.getWebViewUrlProvider().getServerAddress()));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        if (tipType == 1) {
            tipImage.setBackgroundResource(R.drawable.devicemodule_icon_wifiexplain);
            // Only type 1 shows the second text line; type 2 leaves it with the visibility set in
            // the layout.
            tipText1.setVisibility(View.VISIBLE);
            tipText.setText(R.string.add_device_wifi_2_4g_only_tip1);
        } else if (tipType == 2) {
            tipImage.setBackgroundResource(R.drawable.devicemodule_icon_wifiexplain_choosewifi);
            tipText.setText(getResources().getString(R.string.add_device_tip_wifi_name));
        }
    }
}
