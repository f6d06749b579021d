/*
 * Loading dialog with a Lottie animation and an optional message, implementing the shared
 * LoadingControl contract. Message and cancel settings can be given before or after creation: the
 * setters store them in fields that onCreate applies, and also update the live views when these
 * exist. showLoading shows the dialog, which creates it on first use, then starts the animation if
 * it is idle. dismissLoading closes the dialog and stops a running animation.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.robot.R;

import app.base.LoadingControl;

public class LottieLoadingDialog extends AlertDialog implements LoadingControl {
    private LottieAnimationView animationView;
    /**
     * False by default, so touching outside does not close the dialog unless setCancelAble(true)
     * is called.
     */
    protected boolean cancelAble = false;
    private String msg;
    private TextView mMsgTv;

    public LottieLoadingDialog(Context context) {
        super(context, R.style.RobotLoadingDialogTheme);
    }

    @Override
    public void dismissLoading() {
        dismiss();
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lottie_loading);
        getWindow().setGravity(Gravity.CENTER);
        animationView = findViewById(R.id.anim_view);
        mMsgTv = findViewById(R.id.message);
        // A null or empty message hides the text view, leaving only the animation.
        if (TextUtils.isEmpty(msg)) {
            mMsgTv.setVisibility(View.GONE);
        } else {
            mMsgTv.setVisibility(View.VISIBLE);
            mMsgTv.setText(msg);
        }
        setCanceledOnTouchOutside(cancelAble);
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
        setCanceledOnTouchOutside(cancelAble);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (mMsgTv != null) {
            if (TextUtils.isEmpty(msg)) {
                mMsgTv.setVisibility(View.GONE);
            } else {
                mMsgTv.setVisibility(View.VISIBLE);
                mMsgTv.setText(msg);
            }
        }
    }

    @Override
    public void showLoading() {
        show();
        if (animationView != null && !animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

}
