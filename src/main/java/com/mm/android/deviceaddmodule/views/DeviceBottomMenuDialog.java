/*
 * Shows a bottom-anchored dialog whose title and message come from the fragment arguments and
 * whose single complete button reports to a BottomMenuClickListener. onCreateView reads the
 * "TITLE", "MESSAGE" and "MESSAGE_GRAVITY" arguments and hides each text view whose key is absent.
 * onStart then stretches the window to full width at the bottom of the screen. The outside-touch
 * flag is kept in a field so it can be set before the dialog exists; onActivityCreated applies it
 * to the dialog, and the root view's click handler reads it.
 */
package com.mm.android.deviceaddmodule.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

public class DeviceBottomMenuDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Shared by setCanceledOnTouchOutside2, onActivityCreated and outsideClickListener. It
     * defaults to false, so neither outside touches nor root clicks dismiss the dialog unless a
     * caller enables it.
     */
    private boolean cancelOnOutsideTouch = false;
    /**
     * Installed on the inflated root view in onViewCreated, so a click that lands on the root
     * itself, rather than on a clickable child, dismisses the dialog when the flag is set.
     */
    private View.OnClickListener outsideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cancelOnOutsideTouch) {
                dismiss();
            }
        }
    };
    /**
     * Stays null until setOnClickListener is called; until then the complete button does nothing.
     */
    private BottomMenuClickListener clickListener;
    private TextView titleView;
    private TextView messageView;
    private TextView completeView;
    private View contentView;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.common_dialog_bottom_layout, container, false);
        titleView = contentView.findViewById(R.id.dialog_bottom_title);
        messageView = contentView.findViewById(R.id.dialog_bottom_message);
        completeView = contentView.findViewById(R.id.tv_complete);

        // getArguments() is dereferenced without a check, so the dialog must be shown with an
        // arguments bundle. An Integer value is treated as a string resource id through
        // setText(int) and a String as literal text; a value of any other type leaves the layout's
        // text in place and keeps the view visible.
        if (getArguments().containsKey("TITLE")) {
            Object value = getArguments().get("TITLE");
            if (value instanceof Integer) {
                titleView.setText(((int) value));
            } else if (value instanceof String) {
                titleView.setText(((String) value));
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (getArguments().containsKey("MESSAGE")) {
            Object value = getArguments().get("MESSAGE");
            if (value instanceof Integer) {
                messageView.setText(((int) value));
            } else if (value instanceof String) {
                messageView.setText(((String) value));
            }

            // Only consulted when a message is present. The CENTER_VERTICAL default applies only
            // if the key exists but does not hold an int.
            if (getArguments().containsKey("MESSAGE_GRAVITY")) {
                int gravity = getArguments().getInt("MESSAGE_GRAVITY", Gravity.CENTER_VERTICAL);
                messageView.setGravity(gravity);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }

        // The button only forwards to the listener and does not dismiss, so closing the dialog is
        // up to the listener.
        completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set after super.onStart has shown the dialog, and again on every
        // start, so each return to the foreground reapplies the layout.
        setWindowLayout();
    }

    /**
     * Spans the full width with a fixed height of 1200 pixels and anchors the window to the bottom
     * edge, centred horizontally.
     */
    private void setWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = 1200;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.horizontalMargin = 100f;
        window.setAttributes(params);
    }

    /**
     * Stores the flag first so it still takes effect when this is called before the dialog exists,
     * because onActivityCreated applies it later. Any exception from the dialog call is swallowed.
     */
    public void setCanceledOnTouchOutside2(boolean cancel) {
        cancelOnOutsideTouch = cancel;
        try {
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the stored flag once the dialog object exists, which covers values set before
        // the dialog was shown.
        getDialog().setCanceledOnTouchOutside(cancelOnOutsideTouch);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(outsideClickListener);
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog whenever this fragment is registered as a click listener on a view.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs only after the base class has handled the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnClickListener(BottomMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface BottomMenuClickListener {
        void onClick();
    }
}
