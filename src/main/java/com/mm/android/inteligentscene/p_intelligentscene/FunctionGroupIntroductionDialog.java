/*
 * A bottom-anchored dialog that shows a fixed group-control introduction text and a complete
 * button, and reports taps and dismissal to caller-supplied listeners. onCreate applies the style,
 * onCreateView inflates the layout and wires the button, onActivityCreated applies the
 * outside-touch flag to the dialog, and onStart sizes and places the window. cancelOnOutsideTouch
 * is shared by the platform outside-touch setting and the root-view click listener, and it
 * defaults to off here.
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

public class FunctionGroupIntroductionDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView stepText;
    private LinearLayout parentLayout;
    private View contentView;
    private CompleteCallback completeCallback;
    private TextView completeText;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Starts false, so neither the dialog's outside-touch cancel nor outsideClickListener
     * dismisses anything until setCancelOnOutsideTouch(true) is called.
     */
    private boolean cancelOnOutsideTouch = false;

    /**
     * Set on the inflated root view in onViewCreated; it reads the flag at click time, so later
     * calls to setCancelOnOutsideTouch take effect without re-registering.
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
     * Fired by the complete button; the dialog does not dismiss itself on that tap, so closing it
     * is left to the callback.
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
     * Width is screen width minus 10dp and height is display height minus 120 raw pixels; for
     * example, on a 2340-pixel-tall display the height becomes 2220. The window sits at the
     * bottom, horizontally centered and lifted 19dp.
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
     * Stores the flag for the root listener and for onActivityCreated, and if the dialog already
     * exists applies it at once; any exception from that is caught and ignored.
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
        // Reapplies the stored flag once the dialog exists, so a value set before showing still
        // reaches the dialog.
        getDialog().setCanceledOnTouchOutside(cancelOnOutsideTouch);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismisses unconditionally, unlike the root listener, which checks the flag.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set here in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_inteligent_scene_group_function_introduction, container, false);
        stepText = (TextView) contentView.findViewById(R.id.execute_inteligent_scene_step_tv);
        parentLayout = (LinearLayout)contentView.findViewById(R.id.parent_layout);
        stepText.setText(getContext().getResources().getString(R.string.smart_rules_group_control_learn_about_5));

        completeText = (TextView) contentView.findViewById(R.id.tv_complete);

        // Only forwards to completeCallback; with no callback set the tap does nothing but track
        // the click.
        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(completeCallback != null)
                    completeCallback.onClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Clears the window background so that only the inflated layout draws behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base handling, passing the same dialog to the caller's listener.
        if(dismissListener != null)dismissListener.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog window exists by then; this
        // repeats every time the fragment starts.
        updateWindowLayout();
    }

    /**
     * Takes a CompleteCallback despite the name, and replaces any previous one.
     */
    public void setOnClickListener(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
}
