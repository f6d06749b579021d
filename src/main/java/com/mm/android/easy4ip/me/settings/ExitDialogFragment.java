/*
 * Shows a confirmation dialog whose text and confirm action depend on the "Flag" argument
 * ("Logout", "TimeZone", "PwdReset" or other). onCreate reads the "Flag" and "Tip" arguments
 * before onCreateView inflates the layout, wires both buttons and sets the tip text. While the
 * dialog is up, the host activity window is dimmed to alpha 0.7, and onDismiss restores it to 1.
 * Confirm with "Logout" casts the host to SettingsActivity and calls its presenter's logout; any
 * other flag finishes the host. The remaining overrides forward lifecycle events to the tracking
 * helper.
 */
package com.mm.android.easy4ip.me.settings;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.android.common.inject.CommonSetup;
import com.mm.android.easy4ip.R;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {


    private TextView cancelButton;
    private String flag;
    private String tip;
    private TextView tipText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here so flag and tip are set before bindTip runs in onCreateView.
        this.setStyle(STYLE_NO_TITLE, 0);
        getArgumentsFromFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is drawn. Touches
        // outside the dialog do not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        // This changes the host activity window's alpha, not the dialog's.
        setWindowAlpha(0.7f);
        View view = inflater.inflate(R.layout.device_settings_exit_dialog, null);
        // The reference is kept so bindTip can hide cancel for "PwdReset", so it must be assigned
        // before bindTip is called.
        cancelButton = (TextView) view.findViewById(R.id.exit_cancel);
        view.findViewById(R.id.exit_cancel).setOnClickListener(this);
        view.findViewById(R.id.exit_confirm).setOnClickListener(this);
        CommonSetup.inject(this, view);
        bindTip(view);
        return view;
    }

    private void getArgumentsFromFragment() {
        Bundle bundle = this.getArguments();
        // Without arguments, flag and tip stay null: the layout's default text remains and confirm
        // finishes the activity.
        if (bundle != null) {
            flag = bundle.getString("Flag");
            tip = bundle.getString("Tip");
        }
    }

    private void bindTip(View view) {
        tipText = (TextView) view.findViewById(R.id.device_settings_exit_text);
        // A null or unrecognized flag leaves the layout text unchanged. "PwdReset" shows the
        // caller's tip and hides cancel, so confirm is the only way out.
        if (flag != null) {
            if (flag.equals("Logout")) {
                tipText.setText(getString(R.string.device_settings_exit_tips));
            } else if (flag.equals("TimeZone")) {
                tipText.setText(getString(R.string.common_is_abandon_change));
            } else if (flag.equals("PwdReset")) {
                tipText.setText(tip);
                cancelButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        // Returns early when the fragment has no host activity.
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons dismiss first, and only confirm then acts; the literal-first equals handles
        // a null flag.
        if (v.getId() == R.id.exit_cancel) {
            this.dismiss();
        } else if (v.getId() == R.id.exit_confirm) {
            this.dismiss();
            if ("Logout".equals(flag)) {
                ((SettingsActivity) getActivity()).presenter.logout();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host window is restored to full opacity whenever the dialog goes away, whichever
        // button was used.
        this.setWindowAlpha(1f);
        super.onDismiss(dialog);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
