/*
 * Shows the first hub access-point pairing guide step, with the tip, image, next button and help
 * text hidden until results arrive. newInstance stores the device name and hub type in the
 * arguments. Once the activity exists, a short-delayed task hands the hub type to an
 * IntroductionPresenter created in initData. Results come back through the ApConfigView methods:
 * showWifiCredentials fills in the text and image, and showSuccess reveals the tip, image and next
 * button.
 */
package com.mm.android.deviceaddmodule.p_ap.hubap;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.contract.ValueCallback2;
import com.mm.android.deviceaddmodule.contract.ApConfigView;
import com.mm.android.deviceaddmodule.base.BaseTipFragment;
import com.mm.android.deviceaddmodule.presenter.IntroductionPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * HUB_AP配网流程第一步，显示指示图及提示
 */
public class HubapGuide1Fragment extends BaseTipFragment implements ApConfigView {
    /**
     * Created in initData with this fragment as its view. The delayed task in onActivityCreated
     * dereferences it, so initData must have run before that task fires.
     */
    ValueCallback2 presenter;
    Handler handler;

    public static HubapGuide1Fragment newInstance(String deviceName, String hubType) {
        HubapGuide1Fragment fragment = new HubapGuide1Fragment();
        Bundle args = new Bundle();
        args.putString("device_param",deviceName);
        args.putString("hub_type_param",hubType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onHelpClicked() {
        DeviceAddNavigator.goToHelpPage(this, 7004);
    }

    @Override
    protected void onNextClicked() {
        DeviceAddNavigator.nextFromHubapGuide1(this);
    }

    @Override
    public void showWifiCredentials(String ssid, String password, String prefix) {
        if (!TextUtils.isEmpty(password)) {
            tipTextView.setText(password);
        }
        if (!TextUtils.isEmpty(ssid)) {
            ImageLoader.getInstance().displayImage(ssid, imageView, DeviceImageOptions.getDisplayOptions());
        }
        if (!TextUtils.isEmpty(prefix)) {
            helpTextView.setVisibility(View.VISIBLE);
            helpTextView.setText(prefix);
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
        presenter = new IntroductionPresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // All four views start hidden so nothing partial shows before the presenter answers.
        // showSuccess reveals three of them; the help text becomes visible only through
        // showWifiCredentials.
        helpTextView.setVisibility(View.GONE);
        tipTextView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }


    @Override
    public void showSuccess() {
        tipTextView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            // 延迟请求，页面已销毁时不再处理
            handler = new Handler();
            // Because of the 100 ms delay and the isViewDestroyed check, the hub type is sent only
            // if the view still exists when the task runs. getArguments is non-null here because
            // the outer check already passed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isViewDestroyed()) {
                        presenter.onValueReceived(getArguments().getString("hub_type_param"));
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }
}
