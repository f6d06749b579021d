/*
 * A dialog that stretches its window to fill the screen, plus a builder that assembles one from a
 * shared common layout. The builder collects the title, message, button texts and listeners from
 * string resources. create() inflates the layout and fills each view, hiding any view whose text
 * is null or empty. It also wires each visible button to its listener, passing the dialog back.
 * The full-screen size is applied only in show(), after the window is on screen.
 */
package com.mm.android.robot.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width and height are set after super.show() so they override the size the theme gave the
     * window. Calling setAttributes is what pushes the edited params to the window; changing the
     * returned object alone does not update it.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Every text and listener field stays null until its setter runs. create() treats null and
     * empty text alike and hides the matching view.
     */
    public static class Builder {
        private Context context;
        private View contentView;
        /**
         * Applied to the layout's root LinearLayout in create(), so it positions that root's
         * children inside the full-screen window; the default centres them.
         */
        private int gravity = Gravity.CENTER;

        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The resource text is resolved immediately, and only the resulting String is kept in the
         * builder.
         */
        public Builder setMessage(int resourceId) {
            this.message = (String) context.getText(resourceId);
            return this;
        }

        /**
         * In create(), a button with no text is hidden. A button with text but a null listener is
         * still shown, but gets no click handler.
         */
        public Builder setNegativeButton(int resource, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(resource);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resource, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(resource);
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(int resourceId) {
            this.title = (String) context.getText(resourceId);
            return this;
        }

        /**
         * Each call builds a new dialog with a freshly inflated layout, so one builder can produce
         * several independent dialogs. The layout is inflated with a null parent, which is what
         * the InflateParams suppression covers.
         */
        @SuppressLint("InflateParams")
        public FullScreenDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final FullScreenDialog dialog = new FullScreenDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.robot_common_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            LinearLayout root = layout.findViewById(R.id.common_dialog_root);

            TextView titleTV = layout.findViewById(R.id.common_dialog_title);
            TextView messageTV = layout.findViewById(R.id.common_dialog_message);
            TextView positiveTV = layout.findViewById(R.id.common_dialog_positive);
            TextView negativeTV = layout.findViewById(R.id.common_dialog_negative);

            root.setGravity(gravity);

            // GONE rather than INVISIBLE, so the missing title takes no space and the views below
            // close up.
            if (TextUtils.isEmpty(title)) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setText(title);
            }

            if (contentView != null) {
                LinearLayout contentLayout = layout.findViewById(R.id.common_dialog_content);
                contentLayout.removeAllViews();
                contentLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {

                // Without a message, the message view is removed from the layout rather than left
                // blank.
                if (!TextUtils.isEmpty(message)) {
                    messageTV.setText(message);
                } else {
                    messageTV.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(positiveText)) {
                positiveTV.setVisibility(View.GONE);
            } else {
                positiveTV.setText(positiveText);
                // The handler calls the listener with the dialog and BUTTON_POSITIVE but never
                // dismisses; closing is left to the listener.
                if (positiveListener != null) {
                    positiveTV.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            if (TextUtils.isEmpty(negativeText)) {
                negativeTV.setVisibility(View.GONE);
            } else {
                negativeTV.setText(negativeText);
                if (negativeListener != null) {
                    negativeTV.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            // Makes the inflated layout the dialog's content; nothing appears until the caller
            // calls show(), which then applies the full-screen size.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
