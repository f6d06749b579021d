/*
 * Shows a tip screen for one of three integer tip types. A static launch helper puts the type
 * under the extra key shared with ErrorTipActivity. initData reads it, defaulting to 0, and
 * initView picks the image, caption and texts. Values other than 256, 512 and 768 leave the layout
 * unchanged.
 */
package com.mm.android.devicemodule.devicemanager.p_networkconfig;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.mobilecommon.widget.CommonSettingTitle;

public class ErrorTipsActivity2 extends BaseManagerFragmentActivity implements CommonSettingTitle.OnTitleClickListener {

    private ImageView tipImage;
    private TextView tipText1, tipText2;
    private TextView imageText;
    private int tipType;
    private CommonSettingTitle title;

    /**
     * Callers pass a tip type from the values handled in initView, and the new screen is started
     * from the given activity.
     */
    public static void launch(Activity activity, int tipType) {
        Intent intent = new Intent(activity, ErrorTipsActivity2.class);
        intent.putExtra(ErrorTipActivity.EXTRA_ERROR_PARAMS, tipType);
        activity.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        title = (CommonSettingTitle) this.findViewById(R.id.error_tip_title);
        // The title text is blank; only its close action is used.
        title.setTitleText("");
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void onTitleClick(int position) {
        // Position 1 closes the screen; other positions do nothing.
        if (position == 1) {
            this.finish();
        }
    }

    @Override
    protected void initData() {
        tipType = this.getIntent().getIntExtra(ErrorTipActivity.EXTRA_ERROR_PARAMS, 0);
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_error_tip2);
    }

    @Override
    protected void initView() {
        super.initView();

        tipImage = (ImageView) findViewById(R.id.tip_img);
        imageText = (TextView) findViewById(R.id.image_text);
        tipText1 = (TextView) findViewById(R.id.tip_txt_1);
        tipText2 = (TextView) findViewById(R.id.tip_txt_2);
        // Types 256 and 512 replace the first text and hide the second with INVISIBLE, which keeps
        // its space.
        if (tipType == 256) {
            imageText.setText(R.string.add_device_extender_tip_image_text);
            tipImage.setImageResource(R.drawable.iot_add_extender);
            tipText1.setText(R.string.add_device_extender_tip);
            tipText2.setVisibility(View.INVISIBLE);
        } else if (tipType == 512) {
            imageText.setText(R.string.wlan);
            tipImage.setImageResource(R.drawable.iot_add_match_fause);
            tipText1.setText(R.string.add_device_network_config_tip);
            tipText2.setVisibility(View.INVISIBLE);
        } else if (tipType == 768) {
            imageText.setText(R.string.add_device_network_config_tip_image_text);
            tipImage.setImageResource(R.drawable.iot_add_24gonly);
            tipText2.setVisibility(View.VISIBLE);
        }

    }


}
