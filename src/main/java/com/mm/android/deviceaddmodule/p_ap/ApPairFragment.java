/*
 * Runs the waiting screen while an AP device pairs, showing a countdown and two looping slide
 * animations. initData creates an ApAddPresenter bound to this view and calls onDismiss on it, and
 * initView starts the countdown and the animations. There are two ways out. showApResult calls
 * onConfirm and opens the bind-success page. When the countdown expires, onPairAction calls
 * startDeviceBind, which records a tracking event and opens an error tip page. onDestroyView stops
 * both timers.
 */
package com.mm.android.deviceaddmodule.p_ap;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.contract.ApResultView;
import com.mm.android.deviceaddmodule.contract.ProgressListener;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.presenter.ApAddPresenter;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.widget.CircleCountDownView;

public class ApPairFragment extends BaseDevAddFragment implements ApResultView, CircleCountDownView.CountDownListener {
    ProgressListener presenter;
    ImageView pairImage1;
    ImageView pairImage2;

    ImageView tipImage;
    TextView tipText;
    TextView tipText2;

    CircleCountDownView countDownView;

    long startTime;

    /**
     * Kept as a field so onDestroyView can cancel the endlessly repeating animation.
     */
    AnimatorSet rightSet;

    public static ApPairFragment newInstance() {
        ApPairFragment fragment = new ApPairFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    {
        // The instance initializer records when the fragment was created; startDeviceBind measures
        // from DeviceAddHelper.startTime, not from this value.
        startTime=System.currentTimeMillis();
    }

    @Override
    protected void initData() {
        presenter = new ApAddPresenter(this);
        presenter.onDismiss();
    }

    @Override
    protected void initView(View root) {
        pairImage1 = root.findViewById(R.id.pair_img1);
        pairImage2 = root.findViewById(R.id.pair_img2);
        tipImage = root.findViewById(R.id.tip_img);
        tipText = root.findViewById(R.id.tip_txt);
        tipText2 = root.findViewById(R.id.tip_txt2);
        countDownView = root.findViewById(R.id.countdown_view);
        countDownView.setCountDownListener(this);
        countDownView.startCountDown();
        startAnimations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ap_pair, container, false);
    }

    @Override
    public void onCountDownFinished() {
        onPairAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdown and cancelling the set here keeps them from calling
        // onCountDownFinished or animating views after the view is torn down.
        countDownView.stopCountDown();
        if (rightSet != null) {
            rightSet.cancel();
        }
    }

    private void startAnimations() {
        rightSet = new AnimatorSet();
        // pairImage1 slides in from 100 px left and pairImage2 from 100 px right, both ending at 0
        // and restarting forever; the set's 1500 ms duration applies to each animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(pairImage1, "translationX", -100, 0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(pairImage2, "translationX", 100, 0);
        animator2.setRepeatMode(ValueAnimator.RESTART);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        rightSet.play(animator).with(animator2);
        rightSet.setDuration(1500);
        rightSet.start();
    }

    @Override
    public void onPairAction() {
        // Both exits call presenter.onConfirm before navigating away.
        presenter.onConfirm();
        startDeviceBind();
    }

    @Override
    public void showApResult(AddApResult result) {
        presenter.onConfirm();
        DeviceAddNavigator.goToApBindSuccess(this, result);
    }

    public void startDeviceBind() {
        DeviceAddModel.getInstance().getDeviceAddInfo();
        if (DeviceAddModel.getInstance().getDeviceAddInfo() != null ) {
            long endTime = System.currentTimeMillis();
            // Elapsed time is now minus DeviceAddHelper.startTime in milliseconds, sent as text; a
            // 12-second bind gives "12000". The event is skipped when no add info exists.
            DeviceAddHelper.trackBindEvent(false, "PlatformConnect", "deviceBind", "", "deviceBind", String.valueOf(endTime - DeviceAddHelper.startTime),
                    DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn(), DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceModel(), DeviceAddModel.getInstance().getDeviceAddInfo().getCurConfigMode(), 7);
        }
        // Runs after each countdown expiry, whether or not the tracking call above ran.
        DeviceAddNavigator.goToErrorTipPage(this, 8002);
    }
}
