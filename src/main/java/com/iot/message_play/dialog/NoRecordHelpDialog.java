/*
 * Shows a help dialog built from a fixed layout: onCreate picks the style, onCreateView inflates
 * the content and wires the close button, and onActivityCreated lets a tap outside cancel it. The
 * window size is set in updateDialogLayout, which runs on every onResume and on each configuration
 * change, so a rotation resizes the dialog while it is open. Sizing needs a live activity and an
 * attached dialog window, and until both exist it does nothing.
 */
package com.iot.message_play.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.iot.message_play.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoRecordHelpDialog extends BaseDialogFragment {
    // Sizes the dialog window relative to the screen, depending on orientation.
    private void updateDialogLayout() {
        // Skips all sizing when there is no activity or it is finishing, because the density
        // lookup below reads from the activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            WindowManager.LayoutParams layoutParams = null;
            // Any exception while reaching the window, such as when no dialog exists yet, is
            // swallowed and leaves layoutParams null, so the block below is skipped.
            try {
                layoutParams = getDialog().getWindow().getAttributes();
            } catch (Exception e) {
            }
            if (layoutParams != null) {
                // The vertical offset is a third of 100 dp in pixels, negated and truncated by the
                // int cast: at density 3.0 it is -100, and at density 2.75 it is -91.
                layoutParams.y = (int) (-((ViewUtils2.getDensity(getActivity()) * 100.0f) / 3.0f));
                DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                int orientation = getResources().getConfiguration().orientation;
                LogUtils.log("28140", "configure: " + orientation + "metrics.widthPixels : " + displayMetrics.widthPixels + " metrics.heightPixels: " + displayMetrics.heightPixels);
                // Portrait takes five sixths of the width and half the height, so 1080 x 2340
                // gives 900 x 1170. Landscape swaps the fractions, so 2340 x 1080 gives 1170 x
                // 900. Any other orientation value takes four fifths of each side.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutParams.width = (displayMetrics.widthPixels * 5) / 6;
                    layoutParams.height = (displayMetrics.heightPixels * 1) / 2;
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.width = (displayMetrics.widthPixels * 1) / 2;
                    layoutParams.height = (displayMetrics.heightPixels * 5) / 6;
                } else {
                    layoutParams.width = (displayMetrics.widthPixels * 4) / 5;
                    layoutParams.height = (displayMetrics.heightPixels * 4) / 5;
                }
                // Writing the params back is what applies the new size and offset to the shown
                // window.
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Lets a tap outside the dialog window cancel it. This needs the dialog object, which
        // exists by this point in the fragment lifecycle.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the size after a rotation or other screen change, because the fractions
        // depend on the orientation and the current metrics.
        updateDialogLayout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, and the theme resource supplies the dialog's
        // look.
        setStyle(0, R.style.mobile_common_checks_dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the layout root gets no parent layout params here; the
        // window size comes from updateDialogLayout instead.
        final View inflate = layoutInflater.inflate(R.layout.lc_message_play_no_record_help_dialog_layout, null, false);
        // setOnClickListener marks the view clickable even with a null listener, so this area
        // consumes taps on it and does nothing with them.
        inflate.findViewById(R.id.ll_view).setOnClickListener((View.OnClickListener) null);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dismisses first, then reports the click to the analytics tracker.
                NoRecordHelpDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ((TextView) inflate.findViewById(R.id.content)).setMovementMethod(ScrollingMovementMethod.getInstance());
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes on every resume, so the window matches the current orientation and screen size
        // each time it reappears.
        updateDialogLayout();
    }
}
