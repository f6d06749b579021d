/*
 * Shows a dust-collecting animation in a dialog centred on screen, full width and only as tall as
 * its content. onCreate inflates the layout and sizes the window, then initView finds the Lottie
 * view and starts the raw animation looping with no repeat limit, so it plays from creation
 * onward.
 */
package com.mm.android.robot.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.mm.android.robot.R;

public class DustCollectionViewDialog extends AlertDialog {

    private LottieAnimationView mJsonAnimView;

    public DustCollectionViewDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogTheme);

    }

    /**
     * Must run after setContentView, because findViewById only returns views from the inflated
     * layout.
     */
    private void initView() {
        mJsonAnimView = findViewById(R.id.json_anim_view);
        mJsonAnimView.setAnimation(R.raw.dust_collecting);
        mJsonAnimView.setRepeatCount(ObjectAnimator.INFINITE);
        mJsonAnimView.playAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_collection_view_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

}
