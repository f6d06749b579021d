/*
 * Shows a bottom-anchored dialog with the scene-execution introduction text and a complete button,
 * forwarding button taps and dismissal to listeners set by the caller. The lifecycle runs as
 * follows: onCreate sets the theme, onCreateView inflates and wires the views, onActivityCreated
 * pushes the outside-touch flag to the dialog, and onStart sizes the window. Unlike the group
 * variant, outside taps dismiss by default.
 */
package com.mm.android.inteligentscene.p_intelligentscene;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FunctionIntroductionDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView stepText;
    private LinearLayout parentLayout;
    private View contentView;
    private CompleteCallback completeCallback;
    private TextView completeText;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Defaults to true, so a tap on the root view or outside the window closes the dialog unless
     * setCancelOnOutsideTouch(false) is called.
     */
    private boolean cancelOnOutsideTouch = true;

    /**
     * Registered on the root view in onViewCreated; the flag is checked on each click rather than
     * captured at registration.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (cancelOnOutsideTouch) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Invoked from the complete button, which does not close the dialog by itself.
     */
    public interface CompleteCallback {
        void onClick();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(outsideClickListener);
    }

    /**
     * Sets width to screen width less 10dp and height to display height less 120 pixels; on a
     * 1920-pixel-tall display that gives 1800. Gravity is bottom-center with a 19dp upward offset.
     */
    private void updateWindowLayout(){
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(),10.0F);
        parentLayout.measure(0, 0);
        params.height =  getContext().getResources().getDisplayMetrics().heightPixels- 120;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.y = ViewUtils2.dip2px(getContext(), 19.0F);
        window.setAttributes(params);
    }

    /**
     * Updates the field used by the root listener and onActivityCreated; if the dialog is already
     * created it is updated too, and exceptions are discarded.
     */
    public void setCancelOnOutsideTouch(boolean flag){
        cancelOnOutsideTouch = flag;
        try{
            if(getDialog() != null){
                getDialog().setCanceledOnTouchOutside(flag);
            }
        }catch (Exception e){
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the flag was set before the dialog was created, when the setter
        // could only store it.
        getDialog().setCanceledOnTouchOutside(cancelOnOutsideTouch);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Closes the dialog regardless of cancelOnOutsideTouch.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate so that the style applies when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_inteligent_scene_function_introduction, container, false);
        stepText = (TextView) contentView.findViewById(R.id.execute_inteligent_scene_step_tv);
        parentLayout = (LinearLayout)contentView.findViewById(R.id.parent_layout);
        stepText.setText(getContext().getResources().getString(R.string.execute_inteligent_scene_step));

        completeText = (TextView) contentView.findViewById(R.id.tv_complete);

        // Forwards to completeCallback if one is set; dismissal is not triggered here.
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(completeCallback != null)
                    completeCallback.onClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Makes the window background transparent so that only the layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Super handling runs first, then the optional listener gets the dialog.
        if(dismissListener != null)dismissListener.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placed in onStart, when the dialog window is available, and reapplied on every start.
        updateWindowLayout();
    }

    /**
     * Replaces any earlier callback; pass null to stop forwarding complete taps.
     */
    public void setOnClickListener(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
}
