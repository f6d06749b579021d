/*
 * Shows a dialog at the bottom of the screen with a remove button and a cancel button, built from
 * common_dialog_remove_layout. onCreateView inflates the layout and wires both buttons to onClick.
 * onStart then sizes and places the window from the measured parent layout, so the views must
 * exist before the window is adjusted. Either button dismisses the dialog, but only the remove
 * button first calls the OnRemoveClickListener, and every dismissal is passed on to the optional
 * dismiss listener. The cancelOnTouchOutside flag drives both the window's outside-touch setting
 * and a click listener on the root view.
 */
package com.mm.android.inteligentscene.p_senceedit;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RemoveBottomDialog extends BaseDialogFragment implements View.OnClickListener {

    private LinearLayout bottomLayout;
    private View rootView;
    private RelativeLayout parentLayout;
    private TextView removeButton;
    private TextView cancelButton;
    private DialogInterface.OnDismissListener dismissListener;
    private OnRemoveClickListener removeListener;
    /**
     * Defaults to false, so outside taps do nothing until setCancelOnTouchOutside(true) is called.
     */
    private boolean cancelOnTouchOutside = false;

    /**
     * Attached to the root view in onViewCreated. Taps that reach the root view itself rather than
     * a button dismiss the dialog only when cancelOnTouchOutside is set.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public interface OnRemoveClickListener {
        /**
         * Receives the id of the clicked view; this dialog only ever passes R.id.tv_remove_btn.
         */
        void onRemoveClick(int id);
    }

    /**
     * Runs from onStart, after onCreateView has set parentLayout. The width is getScreenWidth less
     * dip2px(25): if those give 1080 and 75, the window is 1005 wide.
     */
    private void adjustWindowLayout() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewUtils2.getScreenWidth(getContext()) - ViewUtils2.dip2px(getContext(), 25.0F);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the layout's own
        // content height, which then becomes the window height.
        parentLayout.measure(0, 0);
        attributes.height = parentLayout.getMeasuredHeight();
        attributes.gravity = Gravity.CENTER | Gravity.BOTTOM;
        attributes.y = ViewUtils2.dip2px(getContext(), 19.0F);
        window.setAttributes(attributes);
    }

    /**
     * Stores the flag for onActivityCreated and the root click listener. If the dialog already
     * exists it also applies the flag at once, and any exception from that is swallowed.
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies a flag that was set before the dialog existed.
        getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Remove calls the listener before dismissing, while cancel only dismisses.
        if (v.getId() ==R.id.tv_remove_btn) {
            if (removeListener != null) {
                removeListener.onRemoveClick(R.id.tv_remove_btn);
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.common_dialog_remove_layout, container, false);
        // Gives the window a transparent background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.parent);


        removeButton = (TextView) rootView.findViewById(R.id.tv_remove_btn);
        removeButton.setOnClickListener(this);

        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel_btn);
        cancelButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards after the base handling, so callers learn of every dismissal, whether a button
        // or an outside tap caused it.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustWindowLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(outsideClickListener);

    }

    public void setOnClickListener(OnRemoveClickListener removeClickListener) {
        removeListener = removeClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
