/*
 * Shows four notification toggles (alarm, large image, doorbell call and device offline), driven
 * by a ChannelSettingPresenter that is created in initListeners and used through DeviceOptionView
 * casts. initView finds the items, hides their subtitles and shows a loading state on each.
 * initData then hands the activity's intent to the presenter. The presenter calls back through the
 * DeviceToggleView methods to hide rows, set switch states, enable switches, end loading or mark a
 * load failure. A tap on a switch reads that switch's current state and asks the presenter to
 * apply the opposite, with a confirmation dialog in one alarm case.
 */
package com.mm.android.devicemodule.devicemanager.p_notifications;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.ChannelSettingPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceOptionView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceToggleView;
import com.mm.android.devicemodule.devicemanager.views.CommonCustomItem;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class NotificationsSettingFragment<T extends DeviceOptionView> extends BaseManagerFragment<T> implements DeviceToggleView, CommonTitle.OnTitleClickListener, CommonItem.SwitchClickListener, CommonItem.FailedClickListener {
    protected CommonTitle titleBar;
    protected LinearLayout doorbellCallLayout;
    protected LinearLayout deviceOfflineLayout;
    protected CommonItem alarmSwitch;
    protected CommonItem doorbellCallSwitch;
    protected CommonItem deviceOfflineSwitch;
    protected CommonCustomItem largeDiagramSwitch;

    @Override
    public void setLargeDiagramSwitchSelected(boolean isOpen) {
        largeDiagramSwitch.setSwitchSelected(isOpen);
        // Only on senior-configure channels is the retry listener cleared. setToggleIndex(3)
        // attaches it only on those channels, so a loaded value stops taps from triggering a
        // refresh.
        if (!((DeviceOptionView) presenter).isSeniorConfigureChannel()) {
            return;
        }
        largeDiagramSwitch.setOnFailedClickListener(null);
    }

    @Override
    public void setAlarmSwitchSelected(boolean isOpen) {
        this.alarmSwitch.setSwitchSelected(isOpen);
    }

    @Override
    public void setLargeDiagramSwitchEnable(boolean isOpen) {
        // The null check lets the presenter call this before initView has looked up the item.
        if (largeDiagramSwitch != null) {
            largeDiagramSwitch.setSwitchEnable(isOpen);
        }
    }

    @Override
    public void setDoorbellSwitchEnable(boolean isOpen) {
        if (doorbellCallSwitch != null) {
            doorbellCallSwitch.setSwitchEnable(isOpen);
        }
    }

    @Override
    public void setOfflineSwitchEnable(boolean isOpen) {
        this.deviceOfflineSwitch.setSwitchEnable(isOpen);
    }

    @Override
    public void setAlarmSwitchEnable(boolean isOpen) {
        if (alarmSwitch != null) {
            alarmSwitch.setSwitchEnable(isOpen);
        }
    }

    @Override
    public void initListeners() {
        // Every later cast of presenter to DeviceOptionView depends on this object. The cast to T
        // is unchecked and is not verified at runtime.
        this.presenter = (T) new ChannelSettingPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View anchor) {
        // Sets up the title bar with a back icon, no right icon (0) and a centred title.
        // onTitleClick receives its clicks, and the bar is returned as the pop anchor.
        titleBar = (CommonTitle) anchor.findViewById(R.id.title);
        titleBar.setTitleGravity(Gravity.CENTER);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_notifications);
        titleBar.setOnTitleClickListener(this);
        return this.titleBar;
    }

    @Override
    public void setOfflineSwitchSelected(boolean isOpen) {
        this.deviceOfflineSwitch.setSwitchSelected(isOpen);
    }

    @Override
    public void resetToggles() {
        // Resets only the alarm item's failed-click listener, and only on senior-configure
        // channels. Other channels and other items are left untouched.
        if (!((DeviceOptionView) presenter).isSeniorConfigureChannel()) {
            return;
        }
        alarmSwitch.setOnFailedClickListener(null);
    }

    @Override
    public void showAlarmSwitch(boolean isOpen) {
        // Hides only the alarm item. The doorbell and offline rows are hidden through their whole
        // layouts instead.
        this.alarmSwitch.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDoorbellSwitchSelected(boolean isOpen) {
        this.doorbellCallSwitch.setSwitchSelected(isOpen);
    }

    @Override
    public void setSwitchLoading(int type, boolean isShowHint) {
        // Type codes match setToggleIndex: 0 alarm, 1 doorbell call, 2 device offline, 3 large
        // image. Any other value is ignored.
        if (type == 0) {
            alarmSwitch.setLoadingVisible(isShowHint);
        } else if (1 == type) {
            doorbellCallSwitch.setLoadingVisible(isShowHint);
        } else if (2 == type) {
            deviceOfflineSwitch.setLoadingVisible(isShowHint);
        } else if (3 == type) {
            largeDiagramSwitch.setLoadingVisible(isShowHint);
        }
    }

    @Override
    public void showOfflineLayout(boolean isSupported) {
        this.deviceOfflineLayout.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLargeDiagramSwitch(boolean isSupported) {
        this.largeDiagramSwitch.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // The activity's intent carries the extras, including device_id, that the presenter needs.
        // The check avoids a crash when the fragment is detached.
        if (getActivity() != null) {
            ((DeviceOptionView) presenter).onNewIntent(getActivity().getIntent());
        }
    }

    @Override
    protected void initView(View rootView) {
        // Each item starts with its loading indicator visible, so nothing looks settled until the
        // presenter reports back through setSwitchLoading.
        this.alarmSwitch = (CommonItem) rootView.findViewById(R.id.alarm_notification_switch);
        this.alarmSwitch.setTitle(R.string.device_manager_notifications);
        this.alarmSwitch.setSubVisible(false);
        this.alarmSwitch.setLoadingVisible(true);
        this.alarmSwitch.setOnSwitchClickListener(this);
        this.largeDiagramSwitch = (CommonCustomItem) rootView.findViewById(R.id.alarm_large_diagram_notification_switch);
        this.largeDiagramSwitch.setTitle(R.string.alarm_large_diagram_notification_switch);
        // The large-image title is long enough to need up to two lines.
        this.largeDiagramSwitch.setTitleMaxLines(2);
        this.largeDiagramSwitch.setSubVisible(false);
        this.largeDiagramSwitch.setLoadingVisible(true);
        this.largeDiagramSwitch.setTitleMultiLine();
        this.largeDiagramSwitch.setOnSwitchClickListener(this);
        this.doorbellCallLayout = (LinearLayout) rootView.findViewById(R.id.doorbell_call_notification_layout);
        this.doorbellCallSwitch = (CommonItem) rootView.findViewById(R.id.doorbell_call_notification_switch);
        this.doorbellCallSwitch.setTitle(R.string.device_manager_doorbell_call);
        this.doorbellCallSwitch.setSubVisible(false);
        this.doorbellCallSwitch.setLoadingVisible(true);
        this.doorbellCallSwitch.setOnSwitchClickListener(this);
        this.deviceOfflineLayout = (LinearLayout) rootView.findViewById(R.id.device_offline_notification_layout);
        this.deviceOfflineSwitch = (CommonItem) rootView.findViewById(R.id.device_offline_notification_switch);
        this.deviceOfflineSwitch.setTitle(R.string.mobile_common_bec_device_offline);
        this.deviceOfflineSwitch.setSubVisible(false);
        this.deviceOfflineSwitch.setLoadingVisible(true);
        this.deviceOfflineSwitch.setOnSwitchClickListener(this);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        int id = view.getId();
        // Switching alarms off (selected now) on a device where isDeviceSupported is false asks
        // for confirmation first. For example, selected and unsupported opens the dialog, while
        // unselected sends setDisturbEnable(true) at once.
        if (id == R.id.alarm_notification_switch) {
            if (alarmSwitch.isSwitchSelected() && !((DeviceOptionView) presenter).isDeviceSupported()) {
                showDisableAlarmDialog();
            } else {
                ((DeviceOptionView) presenter).setDisturbEnable(!alarmSwitch.isSwitchSelected());
            }
        } else if (id == R.id.doorbell_call_notification_switch) {
            ((DeviceOptionView) presenter).setCallEventEnable(!doorbellCallSwitch.isSwitchSelected());
        } else if (id == R.id.device_offline_notification_switch) {
            // Each switch sends the opposite of its current state.
            boolean isOpen = !deviceOfflineSwitch.isSwitchSelected();
            ((DeviceOptionView) presenter).setOfflineEventEnable(isOpen);
        } else if (id == R.id.alarm_large_diagram_notification_switch) {
            // Like the other switches, this sends the opposite of the state shown at the time of
            // the tap.
            boolean isOpen = !largeDiagramSwitch.isSwitchSelected();
            ((DeviceOptionView) presenter).setLargeImageEnable(isOpen);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications_setting, container, false);
    }

    @Override
    public void onTitleClick(int type) {
        // Only title click type 0 is handled; it closes the host activity.
        if (type == 0 && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setToggleIndex(int type) {
        // Replaces the item's label with the load-failed text for the same type codes used by
        // setSwitchLoading. Case 3 uses the arrowless variant and, on senior-configure channels,
        // makes this fragment the retry listener. It then falls through to default, which only
        // returns.
        switch (type) {
            case 0:
                this.alarmSwitch.setName(R.string.device_manager_load_failed);
                return;
            case 1:
                this.doorbellCallSwitch.setName(R.string.device_manager_load_failed);
                return;
            case 2:
                this.deviceOfflineSwitch.setName(R.string.device_manager_load_failed);
                return;
            case 3:
                largeDiagramSwitch.setNoArrowName(R.string.device_manager_load_failed);
                if (!((DeviceOptionView) presenter).isSeniorConfigureChannel()) {
                    return;
                }
                largeDiagramSwitch.setOnFailedClickListener(this);
            default:
                return;
        }
    }

    @Override
    public void showDoorbellCallLayout(boolean isSupported) {
        this.doorbellCallLayout.setVisibility(isSupported ? View.VISIBLE : View.GONE);
    }

    private void showDisableAlarmDialog() {
        // Cancel has no listener and changes nothing. Confirm calls showOptions first if "never
        // remind" was ticked, then sends the opposite of the alarm switch state as it is at
        // confirm time.
        BaseDialogFragment alertDialog = new LCAlertDialog.Builder(getActivity()).setShowNeverRemind(true).setNeverRemindText(R.string.mobile_common_not_remind_tip).setTitle(R.string.device_manager_no_alarm_remind_push_tip).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog dialog, int which, boolean isNoRemindChecked) {
                if (isNoRemindChecked) {
                    ((DeviceOptionView) presenter).showOptions();
                }
                ((DeviceOptionView) presenter).setDisturbEnable(!alarmSwitch.isSwitchSelected());
            }
        }).build();
        // The dialog is tagged with its class name.
        alertDialog.show(getFragmentManager(), alertDialog.getClass().getName());
    }

    @Override
    public void onFailedClick(View v) {
        int id = v.getId();
        // Only the large-image item has a retry: a tap on its failed state asks the presenter to
        // reload the options.
        if (id==R.id.alarm_large_diagram_notification_switch) {
            ((DeviceOptionView) presenter).refreshOptions();
        }
    }
}
