/*
 * Runs the waiting screen shown while a device connects to the cloud. It inflates the
 * connect-process layout, plays a drawable progress animation and two looping cloud movements,
 * then creates the presenter and hands off to the subclass's startCloudConnect. Subclasses touch
 * countDownView and tipView inside startCloudConnect, so views must be bound by initView before
 * initData runs. When the countdown view reports it has finished, onCountDownFinished releases the
 * presenter, clears the model's adding flag and either ends the activity on failure or moves on
 * through onNextPage. onDestroyView stops the countdown, both animations and the presenter.
 */
package com.mm.android.deviceaddmodule.p_cloudconnect;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ApConnectView;
import com.mm.android.deviceaddmodule.contract.CloudConnectPresenter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.CloudConnectPresenterImpl;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.widget.CircleCountDownView;

public abstract class BaseCloudFragment extends BaseDevAddFragment implements ApConnectView, CircleCountDownView.CountDownListener {

    /**
     * Created in initData with this fragment as its view, shared with subclasses, and released
     * both when the countdown ends and when the view is destroyed.
     */
    CloudConnectPresenter presenter;
    TextView tipView;
    CircleCountDownView countDownView;
    ImageView progressImage;
    ImageView firstCloudImage;
    ImageView secondCloudImage;
    /**
     * Taken from progressImage's drawable, so the layout must give that image a drawable
     * implementing Animatable, or the cast in initView throws.
     */
    Animatable progressAnimation;
    /**
     * Stays null until startCloudAnimation runs, which is why onDestroyView checks it before
     * cancelling.
     */
    AnimatorSet animatorSet;

    @Override
    protected void initData() {
        // Must come before startCloudConnect, because subclasses call the presenter from there.
        presenter = new CloudConnectPresenterImpl(this);
        startCloudConnect();
    }

    @Override
    protected void initView(View rootView) {
        tipView = (TextView) rootView.findViewById(R.id.tv_image_show_tip);
        progressImage = (ImageView) rootView.findViewById(R.id.cloud_progrees_img);
        firstCloudImage = (ImageView) rootView.findViewById(R.id.cloud_image1);
        secondCloudImage = (ImageView) rootView.findViewById(R.id.cloud_image2);
        countDownView = (CircleCountDownView) rootView.findViewById(R.id.countdown_view);
        // Without this listener onCountDownFinished would never be called and the page would not
        // leave the waiting state.
        countDownView.setCountDownListener(this);
        progressAnimation = (Animatable) progressImage.getDrawable();
        startCloudAnimation();
    }

    private void startCloudAnimation() {
        progressAnimation.start();
        animatorSet = new AnimatorSet();
        // Keyframes 0, 150, 0 shift the cloud 150 px right and back within one cycle; with the
        // set's 3000 ms duration that is one swing every 3 s.
        ObjectAnimator cloud1Animation = ObjectAnimator.ofFloat(firstCloudImage, "translationX", new float[]{0f, 150f, 0f});
        cloud1Animation.setRepeatMode(ValueAnimator.RESTART);
        cloud1Animation.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator cloud2Animation = ObjectAnimator.ofFloat(secondCloudImage, "translationX", new float[]{0f, 150f, 0f});
        cloud2Animation.setRepeatMode(ValueAnimator.RESTART);
        cloud2Animation.setRepeatCount(ValueAnimator.INFINITE);
        // Both clouds run in step; setDuration on the set applies 3000 ms to each child, and
        // because both repeat forever the set never ends on its own and has to be cancelled.
        animatorSet.play(cloud1Animation).with(cloud2Animation);
        animatorSet.setDuration(3000);
        animatorSet.start();
    }

    @Override
    public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void goToPage(int pageCode) {
        // Page codes go straight to the navigator, which starts the page for a result.
        DeviceAddNavigator.navigateForResult(this, pageCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_process, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so onCountDownFinished cannot fire after the view is gone.
        countDownView.stopCountDown();
        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // A countdown that already finished has called release once, so in that case this is a
        // second call.
        presenter.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.MORE);
    }

    @Override
    public void navigateToDefaultPage() {
        // Fixed page code 1002 serves as the default destination.
        DeviceAddNavigator.navigateForResult(this, 1002);
    }

    /**
     * 开始平台云连接的代码
     */
    public abstract void startCloudConnect();

    /**
     * 跳转下一页
     */
    @Override
    public abstract void onNextPage();

    @Override
    public void onCountDownFinished() {
        // Releases the presenter before the outcome is read; hasFailed is still queried
        // afterwards, so it must keep working after release.
        presenter.release();
        // Marks the add flow as no longer running, whether it ends in success or failure.
        DeviceAddModel.getInstance().setAdding(false);
        DeviceAddModel.getInstance().getDeviceAddInfo();

        //判断配网结果,是成功还是失败
        if (presenter.hasFailed()) {
            // Failure path: toast, close the activity, then stop polling.
            showToast(R.string.add_device_failed);
            finishPage();
            presenter.stopPolling();
        } else {
            // Success path: the subclass decides where to go next.
            onNextPage();
        }
    }
}
