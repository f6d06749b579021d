/*
 * Shows a tip page for finding the device locally, replacing the default image and text with ones
 * from the device introduction info when present. init binds the views before loading the data,
 * because initData writes into imageView and tipTextView. Confirm either routes to the main
 * activity, for Wi-Fi offline mode or HUB add type, or clears the whole fragment back stack. In
 * both cases it then posts a FINISH_TIP event on the default EventBus.
 */
package com.mm.android.deviceaddmodule.p_devicelocal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class TipDeviceLocalFragment extends BaseTipFragment {

    public static TipDeviceLocalFragment newInstance() {
        TipDeviceLocalFragment fragment = new TipDeviceLocalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Dereferenced with no null check, so the model must already hold add info when this page
        // loads.
        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        DeviceIntroductionInfo info = deviceAddInfo.getDevIntroductionInfo();
        if (info != null) {
            String imageDesByUrl = info.getImageInfos().get("LocationOperationImages");
            String textDes = info.getStrInfos().get("LocationOperationIntroduction");
            // Each value overrides the layout default only when non-empty; a missing key leaves
            // the base tip content as it is.
            if (!TextUtils.isEmpty(imageDesByUrl)) {
                ImageLoader.getInstance().displayImage(imageDesByUrl, imageView, DeviceImageOptions.getDisplayOptions());
            }
            if (!TextUtils.isEmpty(textDes)) {
                tipTextView.setText(textDes);
            }
        }
    }

    @Override
    protected void onNextClicked() {
        if (getActivity() != null) {
            // Either a Wi-Fi offline add or a HUB add type leaves through the main-activity route;
            // any other case pops the back stack.
            if (DeviceAddModel.getInstance().getDeviceAddInfo().isWifiOfflineMode() || DeviceAddInfo.DeviceAddType.HUB.equals(DeviceAddModel.getInstance().getDeviceAddInfo().getCurDeviceAddType())) {
                ARouter.getInstance().build("/app/activity/MainActivity").navigation(getActivity());
            } else {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            // Posted after either navigation; nothing is posted when the fragment has no activity.
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_TIP));
        }
    }

    @Override
    protected void init() {
        // Views come first because initData fills imageView and tipTextView.
        initView(rootView);
        initData();
    }

    @Override
    protected void onHelpClicked() {

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
        // Confirming needs no checkbox here; the next button is shown and labelled as confirm
        // instead.
        confirmCheckBox.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText(R.string.common_confirm);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }
}
