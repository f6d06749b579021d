/*
 * Shows a guide dialog with a transparent window, whose content panel bobs once and whose complete
 * button reports to a callback the caller sets. onCreate sets the style. onCreateView inflates the
 * layout, picks the panel background by API level and layout direction, wires the button and
 * starts the animation. onActivityCreated and onViewCreated then apply the tap-to-dismiss flag to
 * outside touches and to the root view. Dismissal is passed on to an optional listener after the
 * fragment's own handling.
 */
package com.mm.android.devicehomemodule.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SmartFirstStepDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private TextView completeView;
    private LinearLayout contextLayout;

    private FirstStepClickListener clickCallback;
    /**
     * Read both by the outside-touch setting and by the root-view click handler; while it is
     * false, neither path dismisses the dialog.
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
        rootView = inflater.inflate(R.layout.smart_first_step_dialog, container, false);
        titleView = (TextView) rootView.findViewById(R.id.smart_first_step_context_title_tv);
        completeView = (TextView) rootView.findViewById(R.id.tv_complete);
        contextLayout = rootView.findViewById(R.id.smart_context);

        // API 23 and above get a single rounded background; older versions choose between two
        // drawables by whether the layout is right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contextLayout.setBackgroundResource(R.drawable.snart_step_first_corner_white_15);
        } else {
            if (ViewUtils2.isRtl(getContext())) {
                contextLayout.setBackgroundResource(R.drawable.sence_gap_ab_white_bg);
            } else {
                contextLayout.setBackgroundResource(R.drawable.sence_gap_white_bg);
            }
        }
        // The button only notifies the callback and does not dismiss the dialog; with no callback
        // set, the tap is only tracked.
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
                // Records the click with the analytics SDK after the app's handler has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Looks up the same view as contextLayout, since both use R.id.smart_context.
        LinearLayout smartStepContext = rootView.findViewById(R.id.smart_context);
        startBounceAnimation(smartStepContext);

        // Clearing the window background means only the inflated layout's own backgrounds,
        // including the panel's, are drawn.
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

    public void setOnClickListener(FirstStepClickListener callback) {
        clickCallback = callback;
    }

    /**
     * Dismisses unconditionally whenever this fragment itself is set as a view's click listener.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Moves the panel's translationY from 20 to -10 and back, 2 s each way, once, for 4 s in all.
     * AccelerateInterpolator(2) maps progress t to t^4, so halfway through the first leg the
     * offset is 20 - 30 × 0.0625 = 18.125, and most of the travel happens near the end of each
     * leg.
     */
    public void startBounceAnimation(LinearLayout smartStepContext) {

        ObjectAnimator moveUp = ObjectAnimator.ofFloat(smartStepContext, "translationY", 20f, -10f);
        moveUp.setDuration(2 * 1000);
        moveUp.setInterpolator(new AccelerateInterpolator(2));

        ObjectAnimator moveDown = ObjectAnimator.ofFloat(smartStepContext, "translationY", -10f, 20f);
        moveDown.setDuration(2 * 1000);
        moveDown.setInterpolator(new AccelerateInterpolator(2));

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playSequentially(moveUp, moveDown);
        bouncer.start();
    }



    /**
     * The fragment finishes its own dismissal before the caller's listener is told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface FirstStepClickListener {
        void onClick();
    }
}
