/*
 * Shows the second guide dialog: its title joins two string resources, its content panel bobs
 * once, and its complete button reports to a callback the caller sets. The lifecycle order matches
 * the first-step dialog. onCreate sets the style. onCreateView sets up the layout, text, button
 * and animation. onActivityCreated and onViewCreated then apply the tap-to-dismiss flag. Dismissal
 * is passed on to an optional listener after the fragment's own handling.
 */
package com.mm.android.devicehomemodule.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SmartTwoStepDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private TextView completeView;

    private TwoStepClickListener clickCallback;
    /**
     * Governs both cancelling on outside touch and dismissal on a root-view tap; while it is
     * false, neither dismisses.
     */
    private boolean dismissOnTap = false;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.smart_two_step_dialog, container, false);
        titleView = (TextView) rootView.findViewById(R.id.smart_two_step_context_title_tv);
        // The two strings are joined with no separator, so any spacing must live in the resources
        // themselves.
        String content = getContext().getResources().getString(R.string.homepage_smart_new_tab_tips_2) + getContext().getResources().getString(R.string.homepage_smart_new_tab_tips_3);
        titleView.setText(content);
        completeView = (TextView) rootView.findViewById(R.id.tv_complete);
        // Only notifies the callback; this handler does not close the dialog.
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        LinearLayout smartStepContext = rootView.findViewById(R.id.smart_context);
        startBounceAnimation(smartStepContext);

        // Clears the window background so only the inflated layout's own backgrounds are drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().setCanceledOnTouchOutside(dismissOnTap);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps on the inflated root reach rootClickListener, which dismisses only when
        // dismissOnTap is true.
        view.setOnClickListener(rootClickListener);
    }

    private View.OnClickListener rootClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (dismissOnTap) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    };

    public void setOnClickListener(TwoStepClickListener callback) {
        clickCallback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Moves the panel's translationY from 0 down to 20 and back, 2 s per leg, once. With
     * AccelerateInterpolator(2), the offset follows 20·t^4 on the way down, for example 1.25 at
     * the 1 s mark, and then returns along 20 - 20·t^4.
     */
    public void startBounceAnimation(LinearLayout smartStepContext) {

        ObjectAnimator moveUp = ObjectAnimator.ofFloat(smartStepContext, "translationY", 0f, 20f);
        moveUp.setDuration(2 * 1000);
        moveUp.setInterpolator(new AccelerateInterpolator(2));

        ObjectAnimator moveDown = ObjectAnimator.ofFloat(smartStepContext, "translationY", 20f, 0f);
        moveDown.setDuration(2 * 1000);
        moveDown.setInterpolator(new AccelerateInterpolator(2));

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playSequentially(moveUp, moveDown);
        bouncer.start();
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        // Super runs first, so the fragment's own dismissal completes before the caller hears of
        // it.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface TwoStepClickListener {
        void onClick();
    }
}
