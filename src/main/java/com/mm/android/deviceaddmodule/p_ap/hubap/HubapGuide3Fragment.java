/*
 * Shows the last hub pairing step, with result text, image and confirm text taken from the device
 * introduction info in the DeviceAddModel singleton. The help button goes back instead of opening
 * help: it pops every entry off the activity's fragment back stack. The next button, relabelled as
 * complete, posts a single-device refresh event and then a finish-add event on the default
 * EventBus.
 */
package com.mm.android.deviceaddmodule.p_ap.hubap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class HubapGuide3Fragment extends BaseTipFragment {

    public static HubapGuide3Fragment newInstance() {
        HubapGuide3Fragment fragment = new HubapGuide3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHelpClicked() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops all back stack entries, returning to
            // the state before any entry was added.
            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    protected void onNextClicked() {
        // Both events are posted only while the fragment is attached to an activity, and the
        // refresh event is always posted before the finish event.
        if (getActivity() != null) {
            EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshSingleDeviceSyncAction));
            EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
        }
    }

    @Override
    protected void init() {
        initView(rootView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        DeviceIntroductionInfo devIntroductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
        // Each entry is set only when it is non-empty. A null introduction info leaves all three
        // views unchanged.
        if (devIntroductionInfo != null) {
            String content1 = devIntroductionInfo.getStrInfos().get("HUBModeResultIntroduction");
            String image1 = devIntroductionInfo.getImageInfos().get("HUBModeResultPromptImage");
            String content2 = devIntroductionInfo.getStrInfos().get("HUBModeConfirmIntroduction");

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
        helpTextView.setVisibility(View.VISIBLE);
        // The next button acts as the completion action, so its label is switched to the common
        // complete string.
        nextButton.setText(R.string.common_complete);
    }
}
