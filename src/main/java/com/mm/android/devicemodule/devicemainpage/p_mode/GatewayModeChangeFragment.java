/*
 * Lets the user pick Home, Away or Disarm for a gateway and submit the choice through a
 * SceneModePresenter. The presenter gets the host activity's intent in initData and drives the
 * page through the DeviceSettingView callbacks, where setSettingEnabled, setSettingChecked and
 * setSettingVisible each select one mode and recolor the page. Button taps store the chosen mode
 * name in selectedMode and redraw through refreshModeUi, and Complete passes that name to
 * submitMode. showSettingPair shows a confirmation dialog whose confirm button sends a mode to the
 * presenter. The host must be a GatewayModeChangeActivity, since the mode callbacks cast
 * getActivity() to it.
 */
package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter.SceneModePresenter;
import com.mm.android.devicemodule.view.DeviceOperationView;
import com.mm.android.devicemodule.view.DeviceSettingView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GatewayModeChangeFragment<T extends DeviceOperationView> extends BaseMvpFragment<T> implements DeviceSettingView, View.OnClickListener {
    private TextView titleView;
    private TextView modeTipText;
    private TextView armModeTitle;
    private LinearLayout armModeLayout;
    private RelativeLayout armModeRoot;
    private TextView completeButton;
    private View armModeBackground;
    private ImageView tipIcon;
    protected TextView atHomeButton;
    protected TextView leaveHomeButton;
    protected TextView disarmButton;
    /**
     * Holds a DHDevice.SceneMode name. The initial value matches none of the three modes, so
     * Complete sends nothing and refreshModeUi takes its Disarm branch until a button or presenter
     * callback sets a mode.
     */
    private String selectedMode = "";

    @Override
    protected void initData() {
        // The host activity's intent carries the device that GatewayModeChangeActivity.start put
        // under DEVICE_INFO; the presenter must already be assigned by initListeners.
        presenter.onNewIntent(getActivity().getIntent());
    }

    @Override
    protected void initView(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.title_tv);

        modeTipText = (TextView) rootView.findViewById(R.id.mode_tip_tv);
        // Lets a long tip scroll inside the TextView instead of being cut off.
        modeTipText.setMovementMethod(ScrollingMovementMethod.getInstance());
        armModeTitle = (TextView) rootView.findViewById(R.id.arc_mode_title);
        armModeLayout = (LinearLayout) rootView.findViewById(R.id.arc_mode_ly);
        armModeRoot = (RelativeLayout) rootView.findViewById(R.id.arc_mode_ry);
        completeButton = (TextView) rootView.findViewById(R.id.tv_complete);
        armModeBackground = rootView.findViewById(R.id.arc_mode_bg);

        tipIcon = (ImageView) rootView.findViewById(R.id.mode_tip_set_iv);
        atHomeButton = (TextView) rootView.findViewById(R.id.mode_at_home_btn);
        leaveHomeButton = (TextView) rootView.findViewById(R.id.mode_leave_home_btn);
        disarmButton = (TextView) rootView.findViewById(R.id.mode_disarm_btn);

        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        tipIcon.setOnClickListener(this);
        atHomeButton.setOnClickListener(this);
        leaveHomeButton.setOnClickListener(this);
        disarmButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The presenter is created here, not in a constructor, and every presenter call elsewhere
        // depends on this having run.
        presenter = (T) new SceneModePresenter<>(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_arc_mode, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.mode_tip_set_iv) {
            // Opens the config screen for whatever mode is currently selected, which may still be
            // the initial unset value.
            GatewayModeConfigActivity.start(getActivity(), selectedMode, presenter.getOperationDevice());
        } else if (i == R.id.mode_at_home_btn) {
            // Each mode button only changes the local selection and redraws; nothing is sent to
            // the device until Complete.
            selectedMode = DHDevice.SceneMode.Home.name();
            refreshModeUi();
        } else if (i == R.id.mode_leave_home_btn) {
            selectedMode = DHDevice.SceneMode.Away.name();
            refreshModeUi();
        } else if (i == R.id.mode_disarm_btn) {
            selectedMode = DHDevice.SceneMode.Disarm.name();
            refreshModeUi();
        } else if (i == R.id.tv_complete) {
            submitMode(selectedMode);
        }
        // Tracking runs after every click, whichever branch handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showSettingTitle(String message) {
        armModeTitle.setText(message);
    }

    @Override
    public void showSettingIndex(int id) {
        // id is a drawable resource, as refreshModeUi passes, not a view id.
        armModeLayout.setBackground(getResources().getDrawable(id));
    }

    @Override
    public void showSettingValue(String message) {
        modeTipText.setText(message);
    }

    @Override
    public void setAutoRefresh(boolean show) {
        // true shows the tip icon that opens the config screen; false removes it from layout,
        // which refreshModeUi does for Disarm.
        tipIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSettingEnabled(boolean enabled) {
        // Selects Home whatever enabled is: selectedMode, the root color and the title bar color
        // change regardless, and enabled only sets the button's selected state. resetModeButtons
        // runs first so that a single button stays selected. The host must be a
        // GatewayModeChangeActivity for the cast.
        resetModeButtons();
        selectedMode = DHDevice.SceneMode.Home.name();
        atHomeButton.setSelected(enabled);
        armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_home));
        if (getActivity() != null) {
            ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_home));
        }
    }

    @Override
    public void setSettingChecked(boolean enabled) {
        // Same pattern as setSettingEnabled, selecting Away with its color.
        resetModeButtons();
        selectedMode = DHDevice.SceneMode.Away.name();
        leaveHomeButton.setSelected(enabled);
        armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_away));
        if (getActivity() != null) {
            ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_away));
        }
    }

    @Override
    public void setSettingVisible(boolean enabled) {
        // Same pattern, selecting Disarm with its color.
        resetModeButtons();
        selectedMode = DHDevice.SceneMode.Disarm.name();
        disarmButton.setSelected(enabled);
        armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_disarm));
        if (getActivity() != null) {
            ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_disarm));
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String message = event.getMessage();
        // Reacts only to a single-device cache refresh whose device_id equals the device being
        // operated; that id is passed to showOperationError. Other events go only to the base
        // handler.
        if (event instanceof ActionEvent) {
            if (ActionEvent.refreshSingleDeviceByIdCacheAction.equals(message)) {
                String deviceId = ((ActionEvent) event).getExtras().getString("device_id");
                if (deviceId.equals(presenter.getOperationDevice().getDeviceId())) {
                    presenter.showOperationError(deviceId);
                }
            }
        }
    }

    @Override
    public void showSettingPair(String value, String subValue) {
        String title;
        // value is compared ignoring case, and anything other than Home or Away gets the disarm
        // title. Cancel closes with no action, while the confirm button passes the original value
        // to showOperationTip.
        if (DHDevice.SceneMode.Home.name().equalsIgnoreCase(value)) {
            title = getResources().getString(R.string.mobile_common_mode_at_home);
        } else if (DHDevice.SceneMode.Away.name().equalsIgnoreCase(value)) {
            title = getResources().getString(R.string.mobile_common_mode_leave_home);
        } else {
            title = getResources().getString(R.string.mobile_common_mode_disalarm);
        }
        BaseDialogFragment alarmDialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(subValue)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(R.string.mobile_common_armed, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean isHandClick) {
                        presenter.showOperationTip(value);
                    }
                }).build();
        // The dialog's class name serves as its fragment tag.
        alarmDialog.show(getActivity().getSupportFragmentManager(), alarmDialog.getClass().getName());
    }

    public void submitMode(String value) {
        // Uses exact, case-sensitive matching: Disarm goes straight to showOperationTip, Away and
        // Home go to showOperationResult, and any other value, including the initial one, sends
        // nothing. For example, selectedMode Away leads to showOperationResult("Away").
        if (DHDevice.SceneMode.Disarm.name().equals(value)) {
            presenter.showOperationTip(DHDevice.SceneMode.Disarm.name());
        } else if (DHDevice.SceneMode.Away.name().equals(value)) {
            presenter.showOperationResult(DHDevice.SceneMode.Away.name());
        } else if (DHDevice.SceneMode.Home.name().equals(value)) {
            presenter.showOperationResult(DHDevice.SceneMode.Home.name());
        }
    }

    protected void resetModeButtons() {
        // Clears all three buttons so that the setSetting* callbacks leave exactly one mode button
        // selected.
        atHomeButton.setSelected(false);
        leaveHomeButton.setSelected(false);
        disarmButton.setSelected(false);
    }

    protected void refreshModeUi() {
        // Redraws the whole page for selectedMode, compared ignoring case: title, tip text, band
        // color, illustration, button selection, tip icon and both background colors. The
        // setSetting* call in each branch also rewrites selectedMode with the canonical name, so a
        // value such as "home" becomes "Home". Any value other than Home or Away falls to the
        // Disarm branch, which also hides the tip icon.
        if (DHDevice.SceneMode.Home.name().equalsIgnoreCase(selectedMode)) {
            showSettingTitle(getHostContext().getString(R.string.mobile_common_mode_at_home));
            showSettingValue(getHostContext().getString(R.string.mobile_common_mode_at_home_tip));
            armModeBackground.setBackgroundColor(getResources().getColor(R.color.arc_mode_home));
            showSettingIndex(R.drawable.mode_illustration_home);
            setSettingEnabled(true);
            setAutoRefresh(true);
            armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_home));
            if (getActivity() != null) {
                ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_home));
            }
        } else if (DHDevice.SceneMode.Away.name().equalsIgnoreCase(selectedMode)) {
            showSettingTitle(getHostContext().getString(R.string.mobile_common_mode_leave_home));
            showSettingValue(getHostContext().getString(R.string.mobile_common_mode_leave_home_tip));
            armModeBackground.setBackgroundColor(getResources().getColor(R.color.arc_mode_away));
            showSettingIndex(R.drawable.mode_illustration_leave);
            setSettingChecked(true);
            setAutoRefresh(true);
            armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_away));
            if (getActivity() != null) {
                ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_away));
            }
        } else {
            showSettingTitle(getHostContext().getString(R.string.mobile_common_mode_disalarm));
            showSettingValue(getHostContext().getString(R.string.mobile_common_mode_disalarm_tip));
            armModeBackground.setBackgroundColor(getResources().getColor(R.color.arc_mode_disarm));
            armModeRoot.setBackgroundColor(getResources().getColor(R.color.arc_mode_disarm));
            showSettingIndex(R.drawable.mode_illustration_disarm);
            setSettingVisible(true);
            setAutoRefresh(false);
            if (getActivity() != null) {
                ((GatewayModeChangeActivity) getActivity()).setContentBackgroundColor(getResources().getColor(R.color.arc_mode_disarm));
            }
        }
    }

    @Override
    public void finish() {
        // The fragment fills its screen, so closing it closes the hosting activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
