/*
 * Shows a two-button alert whose icon, title, tip and button labels come from its arguments, each
 * hidden when absent. A Flag argument chooses what each button does. Most cases post a
 * DeviceChannelEvent on EventBus for the fingerprint and login flows, one opens system settings,
 * and every click then dismisses the dialog. The fragment is registered on EventBus from onCreate
 * to onDestroy, so a dismissDialog event closes it. While it is shown, the host activity window's
 * alpha is lowered to 0.7, and it goes back to 1.0 on dismiss.
 */
package com.mm.android.easy4ip.share.views;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.kbvision.android.kbone.R;
import com.mm.android.messagemodule.event.DeviceChannelEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonDialogFragment extends DialogFragment {
    private ImageView iconView;
    private TextView titleView;
    private TextView tipView;

    private TextView leftButton;
    private TextView rightButton;

    /**
     * Read from the Flag argument; it selects the branch in both click handlers.
     */
    private String flag;

    private void bindViews(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.common_icon);
        this.titleView = (TextView) view.findViewById(R.id.common_title);
        this.tipView = (TextView) view.findViewById(R.id.common_tip);
        this.leftButton = (TextView) view.findViewById(R.id.common_left_btn);
        this.rightButton = (TextView) view.findViewById(R.id.common_right_btn);
    }

    private void applyArguments() {
        Bundle bundle = getArguments();
        // Without arguments the views keep their layout defaults and no click listeners are bound,
        // so the buttons do nothing.
        if (bundle == null) {
            return;
        }
        // getInt gives 0 for a missing key, and 0 hides the icon; any other value is used as a
        // drawable resource id.
        int iconSource = bundle.getInt("commonIcon");
        String title = bundle.getString("commonTitle");
        String tip = bundle.getString("commonTips");
        String leftLabel = bundle.getString("commonLeftBtnText");
        String rightLabel = bundle.getString("commonRightBtnText");
        this.flag = bundle.getString("Flag");

        if (iconSource == 0) {
            this.iconView.setVisibility(View.GONE);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(iconSource);
        }
        setTextOrHide(this.titleView, title);
        setTextOrHide(this.tipView, tip);
        setTextOrHide(this.leftButton, leftLabel);
        setTextOrHide(this.rightButton, rightLabel);
        bindClickListeners();
    }

    private void onLeftButtonClick() {
        // Flag must be present whenever arguments are, since switching on a null string throws
        // NullPointerException. An unknown flag posts nothing but still dismisses.
        switch (this.flag) {
            case "verifyFingerprint":
                EventBus.getDefault().post(new DeviceChannelEvent("cancleVerifyFingerprint"));
                break;
            case "notOpenFingerprint":
                EventBus.getDefault().post(new DeviceChannelEvent("notOpenFingerprint"));
                break;
            case "openFingerprint":
                EventBus.getDefault().post(new DeviceChannelEvent("showSettingAccountTip"));
                break;
            case "tryAgain":
                EventBus.getDefault().post(new DeviceChannelEvent("cancleVerifyFingerprint") {});
                break;
        }
        dismiss();
    }

    private void onRightButtonClick() {
        switch (this.flag) {
            case "openFingerprint":
                EventBus.getDefault().post(new DeviceChannelEvent("checkFingerprintEnrolled"));
                break;
            case "settingFingerprint":
                // The settingFingerprint case only opens the system settings screen and posts no
                // event.
                Intent intent = new Intent("android.settings.SETTINGS");
                intent.setFlags(268435456);
                getActivity().startActivity(intent);
                break;
            case "closeFingerprint":
                EventBus.getDefault().post(new DeviceChannelEvent("closeFingerprint"));
                break;
            case "showSettingAccountTip":
                EventBus.getDefault().post(new DeviceChannelEvent("iKnow"));
                break;
            case "upTpMaxixumWrongTimes":
                EventBus.getDefault().post(new DeviceChannelEvent("gotoUsePwdLogin"));
                break;
        }
        // Runs after every case, including flags that match none, so each right click closes the
        // dialog.
        dismiss();
    }

    private void bindClickListeners() {
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                CommonDialogFragment.this.onLeftButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                CommonDialogFragment.this.onRightButtonClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing label hides its view instead of
     * showing an empty one.
     */
    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Changes the host activity's window, not the dialog's own window; a detached fragment is
     * skipped.
     */
    private void setWindowAlpha(float alpha) {
        if ((getActivity() == null)) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * super.dismiss can throw IllegalStateException, for example once the host has saved its
     * state. The exception is swallowed here, so a late dismiss does not reach the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check stops a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fully transparent window background leaves only the inflated layout visible.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Must be undone in onDismiss, or the host window stays at 0.7.
        setWindowAlpha(0.7f);
        View view = inflater.inflate(R.layout.dialog_common_fragment, null);
        // The views have to be bound before applyArguments, which fills them and attaches the
        // listeners.
        bindViews(view);
        applyArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Restores full alpha before the base class finishes dismissing.
        setWindowAlpha(1.0f);
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceChannelEvent event) {
        // Only dismissDialog is acted on; every other message, including the ones this dialog
        // posts itself, is ignored.
        if (event.getMessage().equals("dismissDialog")) {
            dismiss();
        }
    }

    /**
     * Same swallowing as dismiss: a show after the host has saved its state is dropped silently.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }


    /**
     * This and the following lifecycle overrides only forward to the analytics SDK's fragment
     * tracking after the base call.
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
