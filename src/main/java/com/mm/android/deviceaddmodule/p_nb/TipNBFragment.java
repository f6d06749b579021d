/*
 * Shows an NB device tip page with two fixed tip lines, no confirm checkbox and an optional image
 * from the device introduction info; Next goes to the bind page. init binds the views from
 * rootView before initData runs, so the views exist before the image is loaded into them.
 */
package com.mm.android.deviceaddmodule.p_nb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TipNBFragment extends BaseTipFragment {

    /**
     * The arguments Bundle is empty; initData reads what the page needs from the DeviceAddModel
     * singleton.
     */
    public static TipNBFragment newInstance(){

        TipNBFragment tipNBFragment = new TipNBFragment();
        Bundle bundle = new Bundle();
        tipNBFragment.setArguments(bundle);
        return tipNBFragment;
    }

    /**
     * Help taps do nothing on this page.
     */
    @Override
    protected void onHelpClicked() {

    }

    @Override
    protected void onNextClicked() {
        DeviceAddNavigator.goToBindPage(this);
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // getDeviceAddInfo() is used without a null check, so the model must already hold add info
        // when this page opens.
        DeviceIntroductionInfo devIntroductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();

        if (devIntroductionInfo != null) {
            // A missing key in the map gives null, which the isEmpty check
            // below treats as "no image", so the default image stays.
            String imageURL = devIntroductionInfo.getImageInfos().get(
                    "LocationOperationImages");
            if (!TextUtils.isEmpty(imageURL)) {
                ImageLoader.getInstance().displayImage(imageURL, this.imageView, DeviceImageOptions.getDisplayOptions());
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        resetImageLayout();
        confirmCheckBox.setVisibility(View.GONE);
        // Both tip lines come from string resources, and the sub line is made visible to show the
        // second one.
        tipTextView.setText(R.string.add_device_nb_tip1);
        tipSubTextView.setVisibility(View.VISIBLE);
        tipSubTextView.setText(R.string.add_device_nb_tip2);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        // While this tip is shown, the title bar uses the MORE mode.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }
}
