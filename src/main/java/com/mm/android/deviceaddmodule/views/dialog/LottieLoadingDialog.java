/*
 * Provides a centred loading dialog that plays a Lottie animation through LoadingControl.
 * showLoading shows the dialog and starts the animation, and dismissLoading closes it and stops
 * the animation. The animation view is looked up in onCreate, which the first show runs, so it is
 * already available when showLoading reaches its playback check.
 */
package com.mm.android.deviceaddmodule.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import app.base.LoadingControl;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.deviceaddmodule.R;

public class LottieLoadingDialog extends AlertDialog implements LoadingControl {
    private LottieAnimationView loadingLav;
    /**
     * Defaults to false, so unless it is changed the dialog cannot be closed by touching outside
     * it.
     */
    protected boolean cancelAble = false;

    public LottieLoadingDialog(Context context) {
        super(context, R.style.LottieLoadingDialogTheme);
    }

    @Override
    public void dismissLoading() {
        dismiss();
        // The isAnimating checks keep repeated show or dismiss calls from restarting or
        // re-cancelling the animation.
        if(loadingLav != null && loadingLav.isAnimating()){
            loadingLav.cancelAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lottie_loading);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        loadingLav = findViewById(R.id.loadingLav);
        setCanceledOnTouchOutside(cancelAble);
        setCancelAble(cancelAble);
    }

    /**
     * Only controls cancelling on outside touch; back-key cancelling is not changed here.
     */
    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
        setCanceledOnTouchOutside(cancelAble);
    }

    @Override
    public void showLoading() {
        show();
        if(loadingLav != null && !loadingLav.isAnimating()){
            loadingLav.playAnimation();
        }
    }
}
