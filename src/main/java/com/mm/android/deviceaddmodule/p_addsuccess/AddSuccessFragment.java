/*
 * Shows a guide after a device has been added and waits for the user to continue. The text and
 * media URL come from the device introduction info stored in the DeviceAddModel singleton. A URL
 * ending in .mp4 plays in the VideoView, any other non-empty URL is loaded into the ImageView with
 * Glide, and an empty URL hides both. The video is paused and resumed with the fragment's
 * lifecycle while it is visible. Tapping next hands control to DeviceAddNavigator.
 */
package com.mm.android.deviceaddmodule.p_addsuccess;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddSuccessFragment extends BaseDevAddFragment implements View.OnClickListener {

    private ImageView introImage;
    private VideoView introVideo;
    private TextView tipsText;
    private TextView nextButton;
    private DeviceIntroductionInfo introductionInfo;

    public static AddSuccessFragment newInstance() {
        // The argument bundle is empty; everything the screen shows is read from the model in
        // initData.
        Bundle args = new Bundle();

        AddSuccessFragment fragment = new AddSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dev_add_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANKALL);
    }

    @Override
    protected void initData() {

        // The listener is attached here, not in initView, so nextButton must already have been
        // found by initView.
        nextButton.setOnClickListener(this);
        introductionInfo = DeviceAddModel.getInstance().getDeviceAddInfo().getDevIntroductionInfo();
        String title = introductionInfo.getStrInfos().get("SoftAPModeUserGuideTitle");
        String tips = introductionInfo.getStrInfos().get("SoftAPModeUserGuideText");

        String introUrl = introductionInfo.getImageInfos().get("SoftAPModeUserGuideContent");

        if (TextUtils.isEmpty(introUrl)) {
            introImage.setVisibility(View.GONE);
            introVideo.setVisibility(View.GONE);
        } else {
            // The check ignores case, so a URL ending in ".MP4" also plays as video.
            if (introUrl.toLowerCase().endsWith(".mp4")) {
                introImage.setVisibility(View.GONE);
                introVideo.setVisibility(View.VISIBLE);
                // Playback starts straight away; onPause and onResume then pause and resume it
                // only while the video view is visible.
                introVideo.setVideoPath(introUrl);
                introVideo.start();
            } else {
                Glide.with(getContext())
                        .load(introUrl)
                        .placeholder(0)
                        .error(0)
                        .into(introImage);

                introImage.setVisibility(View.VISIBLE);
                introVideo.setVisibility(View.GONE);
            }
        }

        // A missing tips entry gives null, which leaves the text view empty.
        tipsText.setText(tips);


    }

    @Override
    protected void initView(View rootView) {
        introImage = rootView.findViewById(R.id.iv_add_success_img);
        introVideo = rootView.findViewById(R.id.vv_add_success_video);
        tipsText = rootView.findViewById(R.id.tv_add_success_tips);
        nextButton = rootView.findViewById(R.id.tv_next);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the video view is checked, because initData hides it whenever the guide is an image
        // or absent.
        if (introVideo != null && introVideo.getVisibility() == View.VISIBLE) {
            introVideo.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (introVideo != null && introVideo.getVisibility() == View.VISIBLE) {
            introVideo.pause();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next) {
            // Only the next button moves the flow on, while every click is still reported to the
            // analytics tracker.
            DeviceAddNavigator.goNextFromAddSuccess(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
