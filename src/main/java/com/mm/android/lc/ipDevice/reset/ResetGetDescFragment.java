/*
 * Runs the timed description step of the reset. initView starts the tip drawable's animation and
 * registers this class as the countdown listener. initData asks the presenter to load the reset
 * description and starts the countdown. When the countdown ends, the presenter is told to move on,
 * and it can call back into pauseCountDown, showTip or showInputPhoneNumberPage. descPresenter is
 * assigned only in initListeners, so initData, onCountDownFinished and onDestroyView depend on it
 * having run first.
 */
package com.mm.android.lc.ipDevice.reset;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.widget.CircleCountDownView;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class ResetGetDescFragment<T extends ResetGetDescPresenter> extends BaseResetPwdFragment<T> implements ResetPwdView,
       CircleCountDownView.CountDownListener {

    private View rootView;
    private Animatable tipAnimation;
    private ImageView tipImage;
    private CircleCountDownView countDownView;

    ResetGetDescPresenter descPresenter;

    /**
     * When info is null the key is left out of the bundle, so the presenter gets arguments without
     * reset info.
     */
    public static ResetGetDescFragment newInstance(ResetPwdInfo info) {
        ResetGetDescFragment fragment = new ResetGetDescFragment();
        Bundle args = new Bundle();
        if (info != null) {
            args.putSerializable("RESET_DEVICE_PWD_INFO_PARAM", info);
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_get_desc, container, false);
        return rootView;
    }

    @Override
    public void initView(View mRootView) {
        initTitle(mRootView);
        tipImage = (ImageView)mRootView.findViewById(R.id.tip_img);
        // The image in the layout must hold an Animatable drawable, or this cast throws
        // ClassCastException.
        tipAnimation = (Animatable)tipImage.getDrawable();
        tipAnimation.start();
        countDownView = (CircleCountDownView)mRootView.findViewById(R.id.countdown_view);
        countDownView.setCountDownListener(this);
    }

    @Override
    public void initData() {
        descPresenter.loadResetDescription();
        // The countdown starts at the same time as the description load rather than after it. The
        // presenter can stop it through pauseCountDown.
        countDownView.startCountDown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is stopped only if it is still running. The presenter is then cancelled,
        // so no result arrives for a destroyed view.
        if (tipAnimation.isRunning()) {
            tipAnimation.stop();
        }
        descPresenter.onCancel();
    }

    @Override
    public void initListeners() {
        // The presenter is built from the fragment's arguments, including any reset info passed to
        // newInstance.
        descPresenter = new ResetPwdPresenter(this, getArguments());
    }

    @Override
    public void showInputPhoneNumberPage(ResetPwdInfo pwdInfo) {
        ResetNavigator.showTipWithInfo(this, 3004, pwdInfo);
    }

    @Override
    public void onCountDownTick() {

    }

    @Override
    public void onCountDownFinished() {
        // Reaching the end of the countdown, not a button press, is what moves the flow forward.
        descPresenter.onNextStep();
    }

    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.mobile_common_reset_device_pwd);
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void pauseCountDown() {
        countDownView.pauseCountDown();
    }

    @Override
    public void showTip() {
        ResetNavigator.showTip(this, 3005);
    }
}
