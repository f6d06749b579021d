package com.lc.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.btl.view.BindMarker;
import com.lc.btl.view.LayoutBindable;
import com.lc.btl.view.ViewInflater;

/**
 * Dialog built from its layout id through the bind callbacks, with a row of buttons: after the
 * view is bound, each button of {@link #buttons} is laid out in the view with id dialog_btns; a
 * tap closes the dialog when the button's handler says so.
 */
public abstract class ActionDialog extends Dialog implements LayoutBindable, BindMarker, ViewInflater.ContentViewSetter {

    protected DialogButton[] buttons;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInflater.bindLayout(getContext(), null, this, savedInstanceState);
    }

    @Override
    public void attachView(View rootView) {
        setContentView(rootView);
    }

    @Override
    public void beforeViewBind(View rootView) {
    }

    @Override
    public void bindView(View rootView) {
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        ViewGroup container = rootView.findViewById(R.id.dialog_btns);
        if (container == null || buttons == null) {
            return;
        }
        for (final DialogButton button : buttons) {
            TextView view = new TextView(getContext());
            view.setText(button.getText());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (button.handleClick(ActionDialog.this)) {
                        dismiss();
                    }
                }
            });
            container.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** A button of the dialog: its text, and whether a tap closes the dialog. */
    public interface DialogButton {
        String getText();

        boolean handleClick(BindMarker from);
    }

    /** A tap on a list row; returns true when the dialog should close. */
    public interface ItemClickListener {
        boolean handleItemClick(ActionDialog dialog, AdapterView<?> parent, int position);
    }

    /** The dialog was cancelled (back key or outside tap). */
    public interface CancelListener {
        void onCancel(DialogInterface dialog);
    }
}
