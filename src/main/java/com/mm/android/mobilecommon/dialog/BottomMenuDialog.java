/*
 * Builds a bottom sheet menu from the fragment arguments each time the view is created, with one
 * full-width button per item. Settings made through the setters before showing (listener, auto
 * dismiss, outside-touch cancel) are kept in fields and applied when the dialog exists. A tap runs
 * through onClick: listener first, then the optional dismiss, then the analytics tracking call.
 */
package com.mm.android.mobilecommon.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.widget.CommonMenu4Lc;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Menu of buttons at the bottom of the screen. The buttons come from the "BUTTON_KEY_LIST" argument
 * (a list of CommonMenu4Lc, shown in order); a tap reports the item to the OnMenuItemClickListener
 * and then closes the menu unless auto dismiss was turned off.
 */
public class BottomMenuDialog extends BaseDialogFragment implements View.OnClickListener {
    private OnMenuItemClickListener listener;
    private boolean autoDismiss = true;
    private boolean canceledOnTouchOutside = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobile_common_bottom_menu_dialog, container, false);
        LinearLayout menuContainer = view.findViewById(R.id.bottom_menu_container);
        // No arguments, or no list under the key, gives an empty menu rather than an error.
        List<CommonMenu4Lc> items = getMenuItems();
        if (items != null) {
            for (CommonMenu4Lc item : items) {
                addMenuButton(menuContainer, item);
            }
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private List<CommonMenu4Lc> getMenuItems() {
        Bundle arguments = getArguments();
        // The value under this key must be a List; any other type makes this cast throw
        // ClassCastException.
        return arguments == null ? null : (List<CommonMenu4Lc>) arguments.get("BUTTON_KEY_LIST");
    }

    /** Zero ids and a zero text size keep the button's defaults. */
    private void addMenuButton(LinearLayout menuContainer, CommonMenu4Lc item) {
        Button button = new Button(getContext());
        if (item.getTextAppearance() != 0) {
            button.setTextAppearance(getContext(), item.getTextAppearance());
        }
        if (item.getStringId() != 0) {
            button.setText(item.getStringId());
        }
        if (item.getColorId() != 0) {
            button.setTextColor(getResources().getColorStateList(item.getColorId()));
        }
        if (item.getDrawId() != 0) {
            button.setBackgroundResource(item.getDrawId());
        }
        if (item.getTextSize() != 0) {
            // The size is taken in pixels, not scaled sp, so item sizes must already be converted.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        }
        // The item rides on the button's tag, so onClick hands it back without needing an index.
        button.setTag(item);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // At least four margins are needed, read as left, top, right, bottom; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        int[] margins = item.getMargins();
        layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        menuContainer.addView(button, layoutParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies a value stored by setCanceledOnTouchOutside before the dialog existed.
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The menu spans the screen width and sits on the bottom edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (listener != null) {
            // The listener runs before the dismiss, so it can still use the dialog's host.
            listener.onItemClick((CommonMenu4Lc) v.getTag());
        }
        if (autoDismiss) {
            // Allowing state loss keeps a tap that arrives after the host saved its state from
            // throwing.
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Whether a tap on a button closes the menu (the default). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** Kept until the dialog exists, then applied to it. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        // getDialog is null until the dialog is built; the stored flag is applied later in
        // onActivityCreated.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public interface OnMenuItemClickListener {
        void onItemClick(CommonMenu4Lc item);
    }
}
