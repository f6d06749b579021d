/*
 * Shows a static offline-help layout whose title bar has only a back icon, which closes the page;
 * the centre and right title texts are hidden.
 */
package com.mm.android.robot.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.base.LCActivity;

public class OfflineHelpActivity extends LCActivity {

    /**
     * Only index 0 is handled, so taps on other title positions do nothing.
     */
    private void initTitle() {
        CommonTitle localCommonTitle = (CommonTitle)findViewById(R.id.title);
        localCommonTitle.setTitleGravity(Gravity.CENTER);
        localCommonTitle.initView(R.drawable.mobile_common_title_back, 0, 0);
        localCommonTitle.findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        localCommonTitle.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                if (index == 0) {
                    finish();
                }
            }
        });
        localCommonTitle.findViewById(R.id.title_center).setVisibility(View.INVISIBLE);
        localCommonTitle.getTextViewRight().setVisibility(View.INVISIBLE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_offline_help;
    }

    @Override
    public void bindView(View rootView) {
        // No extra views are looked up, because this screen only shows its layout.
        super.bindView(rootView);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        initTitle();
    }

}
