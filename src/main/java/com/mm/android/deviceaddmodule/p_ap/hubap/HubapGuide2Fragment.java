/*
 * Shows the second hub pairing guide step, filling its tip text, image and help text from the
 * device introduction info held by the DeviceAddModel singleton. Help opens a help page and next
 * moves on, both through DeviceAddNavigator.
 */
package com.mm.android.deviceaddmodule.p_ap.hubap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HubapGuide2Fragment extends BaseTipFragment {

    public static HubapGuide2Fragment newInstance() {
        HubapGuide2Fragment fragment = new HubapGuide2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHelpClicked() {
        DeviceAddNavigator.goToHelpPage(this, 7003);
    }

    @Override
    protected void onNextClicked() {
        DeviceAddNavigator.nextFromHubapGuide2(this);
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // When no introduction info is loaded, nothing is filled in and the views keep their
        // default content.
        DeviceIntroductionInfo devIntroductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
        if (devIntroductionInfo != null) {
            // Each value is looked up by a fixed key. A missing key yields null, which
            // TextUtils.isEmpty treats as empty, so that view keeps its default content.
            String content1 = devIntroductionInfo.getStrInfos().get("HubAccessoryModePairOperationIntroduction");
            String image1 = devIntroductionInfo.getImageInfos().get("HubAccessoryModePairStatusImage");
            String content2 = devIntroductionInfo.getStrInfos().get("HubAccessoryModeResetGuideIntroduction");

            if (!TextUtils.isEmpty(content1)) {
                tipTextView.setText(content1);
            }
            if (!TextUtils.isEmpty(image1)) {
                ImageLoader.getInstance().displayImage(image1, imageView, DeviceImageOptions.getDisplayOptions());
            }
            if (!TextUtils.isEmpty(content2)) {
                helpTextView.setVisibility(View.VISIBLE);
                helpTextView.setText(content2);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The help text stays visible even when the reset-guide entry is missing; initData only
        // replaces its text.
        helpTextView.setVisibility(View.VISIBLE);
    }
}
