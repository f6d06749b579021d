/*
 * Shows the tip telling the user how to put an accessory into pairing mode. Its text, image, help
 * link and checkbox label come from the device's introduction info where present. init runs
 * initView before initData, so the base views exist when the strings are applied. Next moves to
 * the step after the light tip, and the help link opens error tip page 7002.
 */
package com.mm.android.deviceaddmodule.p_ap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TipApLightFragment extends BaseTipFragment {

    public static TipApLightFragment newInstance() {
        TipApLightFragment fragment = new TipApLightFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        DeviceIntroductionInfo introductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
        // Without introduction info the page keeps the base layout's content. Each string or image
        // below is applied only when non-empty, and the help text appears only when a reset guide
        // exists.
        if(introductionInfo != null) {
            String pairOpTip = introductionInfo.getStrInfos().get("AccessoryModePairOperationIntroduction");
            String url = introductionInfo.getImageInfos().get("AccessoryModePairStatusImage");
            String resetTip = introductionInfo.getStrInfos().get("AccessoryModeResetGuideIntroduction");
            String confirmTip = introductionInfo.getStrInfos().get("AccessoryModePairConfirmIntroduction");
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, imageView, DeviceImageOptions.getDisplayOptions());
            }
            if (!TextUtils.isEmpty(pairOpTip)) {
                tipTextView.setText(pairOpTip);
            }
            if (!TextUtils.isEmpty(resetTip)) {
                helpTextView.setVisibility(View.VISIBLE);
                helpTextView.setText(resetTip);
            }
            if (!TextUtils.isEmpty(confirmTip)) {
                confirmCheckBox.setText(confirmTip);
            }
        }
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Next starts enabled only if the checkbox is already checked.
        confirmCheckBox.setVisibility(View.VISIBLE);
        nextButton.setEnabled(confirmCheckBox.isChecked());
        // FIT_XY stretches the loaded image to fill the view bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onNextClicked() {
        DeviceAddNavigator.nextFromApLightTip(this);
    }

    @Override
    protected void onHelpClicked() {
        DeviceAddNavigator.goToErrorTipPage(this, 7002);
    }
}
