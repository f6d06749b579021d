/*
 * Shows a two-button dialog with a scrollable message and passes the tapped button to a listener
 * the caller sets, as a type code: 1 for left and 2 for right. Views are looked up in
 * onCreateDialog, so setOnClickListener and setDismissListener can be called before the dialog is
 * shown. The dismiss listener runs after the base class has done its own dismiss handling.
 */
package com.mm.android.mine.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class UserExperienceDialog extends BaseDialogFragment implements View.OnClickListener{
    private TextView leftButton;
    private TextView rightButton;
    private TextView messageView;
    /**
     * When this is null, button taps do nothing and the dialog stays open.
     */
    private ButtonClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;

    private void initViews(View v) {
        messageView = (TextView) v.findViewById(R.id.tv_message);
        leftButton = (TextView) v.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) v.findViewById(R.id.tv_right_btn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Lets a message longer than the TextView scroll within it.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(null==clickListener){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (id == R.id.tv_right_btn){
            clickListener.onButtonClick(this,2);
        }else if (id == R.id.tv_left_btn){
            clickListener.onButtonClick(this,1);
        }
        // Dismissing with state loss allowed means a tap that arrives after the host activity has
        // saved its state does not throw.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.checks_dialog);
        // Inflated with a null root, so layout params on the layout's root view are ignored; the
        // views are bound before the dialog gets its content.
        View view   = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_experience_dialog_layout, null,false);
        initViews(view);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(null!=dismissListener){
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface ButtonClickListener {
        void onButtonClick(UserExperienceDialog dialog, int type);
    }
    public void setOnClickListener(ButtonClickListener clickListener){
        this.clickListener = clickListener;
    }

}
