/*
 * Shows a modal exit-confirmation dialog over its host activity and, on confirm, finishes that
 * activity. onCreateView styles the dialog window, lowers the host window's alpha to 0.7 and sends
 * both buttons to onClick. onDismiss sets the alpha back to 1.0, so the host stays faded while the
 * dialog is up. An optional "Flag" argument equal to "TimeZone" swaps the message text. The
 * remaining lifecycle overrides pass their events to the analytics fragment tracker after the
 * framework call.
 */
package com.mm.android.olddevicemodule.view;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 lets the framework pick its default dialog theme; the title area is removed
        // so only the inflated layout shows.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window can be null, so the transparent background is set only when it exists; this
        // lets the layout's own background show instead of the default dialog frame.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // Only touches outside the dialog are kept from closing it; other ways of cancelling are
        // not changed here.
        getDialog().setCanceledOnTouchOutside(false);
        setWindowAlpha(0.7f);
        View contentView = inflater.inflate(R.layout.dialog_device_setting_exit,null);

        contentView.findViewById(R.id.exit_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.exit_confirm).setOnClickListener(this);

        showTimeZoneHint(contentView);

        return contentView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.exit_cancel) {
            dismiss();
        } else if (vId == R.id.exit_confirm) {
            // The dialog is dismissed in both branches, but only confirm also finishes the host,
            // and only while the fragment is still attached.
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // Reported for every click, including ids that match neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes the 0.7 set in onCreateView; this runs for cancel, confirm and any other
        // dismissal.
        setWindowAlpha(1.0f);
        super.onDismiss(dialog);
    }

    /**
     * Changes the alpha of the whole host activity window, not of the dialog, and does nothing
     * once the fragment has no activity; for example 0.7f leaves that window 70% opaque.
     */
    private void setWindowAlpha(float value) {
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // The attributes are read, edited and written back because changing the params object has
        // no effect until setAttributes applies it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = value;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * 修改时区提示信息
     */
    private void showTimeZoneHint(View dialogView) {
        TextView btview = (TextView) dialogView.findViewById(R.id.device_settings_exit_text);
        String flag = null;

        // Without arguments or without this key the flag stays null and the layout's own text is
        // kept.
        if (getArguments() != null) flag = getArguments().getString("Flag");

        // Only the exact, case-sensitive value "TimeZone" changes the text; the null check comes
        // first so a missing key is not an error.
        if (flag != null && flag.equals("TimeZone")) {
            btview.setText(getString(R.string.common_is_abandon_change));
        }
    }

    /**
     * Each tracked lifecycle override calls the framework method first and then the tracker with
     * the same arguments.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
