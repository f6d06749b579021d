/*
 * Shows a door lock's advanced settings screen and serves as the view for an AbilityPresenter. The
 * presenter is created in onPreInit, gets the launch intent in initData, and is asked to load
 * abilities 100 ms after the views are built. The presenter then drives the screen through the
 * DeviceSettingView callbacks: it shows or hides rows, ticks switches, renames items, stops
 * spinners and disables controls. User actions go the other way. Switch taps and volume choices
 * become presenter calls that carry the requested new value, and the switches change only when the
 * presenter calls back.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.AbilityPresenter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceEditView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingView;
import com.mm.android.devicemodule.devicemanager.views.CommonRollSelectDialog;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.TreeMap;

/**
 * T is the presenter type held in the inherited presenter field; every use in this class casts it
 * to DeviceEditView, and the object actually stored is an AbilityPresenter.
 */
public class LockAdvancedSettingActivity<T extends DeviceEditView> extends BaseManagerFragmentActivity<T> implements DeviceSettingView, CommonTitle.OnTitleClickListener, CommonItem.SwitchClickListener, View.OnClickListener {
    /**
     * Kept in a field so the confirm listener in showVolumeDialog can read the chosen index; each
     * time the dialog opens, this is replaced with a new instance.
     */
    CommonRollSelectDialog rollSelectDialog;
    /**
     * The three layout fields wrap whole rows so a feature the lock lacks can be hidden as a
     * block; the talk and prompt volume rows have no wrapper and are hidden through their
     * CommonItem directly.
     */
    private View faceOpeningLayout;
    private View touchOpeningLayout;
    private View wideDynamicLayout;
    private CommonItem faceOpeningSwitch;
    private CommonItem touchOpeningSwitch;
    private CommonItem wideDynamicSwitch;
    private CommonItem talkVolumeSwitch;
    private CommonItem promptVolumeSwitch;
    private CommonItem openDoorPushSwitch;

    @Override
    public void setFaceOpeningLoading(boolean loading) {
        // Visibility 0 is View.VISIBLE, so the spinner changes only on a row that is currently
        // shown; a hidden row is left untouched. The other setXLoading methods follow the same
        // rule.
        if (this.faceOpeningSwitch != null && this.faceOpeningSwitch.getVisibility() == 0) {
            this.faceOpeningSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setTouchOpeningLoading(boolean loading) {
        if (this.touchOpeningSwitch != null && this.touchOpeningSwitch.getVisibility() == 0) {
            this.touchOpeningSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setTalkVolumeLoading(boolean loading) {
        if (this.talkVolumeSwitch != null && this.talkVolumeSwitch.getVisibility() == 0) {
            this.talkVolumeSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setPromptVolumeLoading(boolean loading) {
        if (this.promptVolumeSwitch != null && this.promptVolumeSwitch.getVisibility() == 0) {
            this.promptVolumeSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setOpenDoorPushLoading(boolean loading) {
        if (this.openDoorPushSwitch != null && this.openDoorPushSwitch.getVisibility() == 0) {
            this.openDoorPushSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setWideDynamicLoading(boolean loading) {
        if (this.wideDynamicSwitch != null && this.wideDynamicSwitch.getVisibility() == 0) {
            this.wideDynamicSwitch.setLoadingVisible(loading);
        }

    }

    @Override
    public void setTalkVolumeVisible(boolean show) {
        if (this.talkVolumeSwitch != null) {
            // 0 shows the row and 8 (View.GONE) removes it from layout, so a hidden row leaves no
            // blank space.
            this.talkVolumeSwitch.setVisibility(show ? 0 : 8);
        }

    }

    @Override
    public void disableOpenDoorPushSwitch() {
        if (this.openDoorPushSwitch != null) {
            this.openDoorPushSwitch.setSwitchEnable(false);
        }

    }

    @Override
    public void disableTalkVolumeItem() {
        if (this.talkVolumeSwitch != null) {
            // setItemEnable(false) turns the row off and setTitleEnable(true) then turns only its
            // title back on, so the row stops reacting while its title stays enabled.
            this.talkVolumeSwitch.setItemEnable(false);
            this.talkVolumeSwitch.setTitleEnable(true);
        }

    }

    @Override
    public void setTalkVolumeName(int resId) {
        if (this.talkVolumeSwitch != null) {
            this.talkVolumeSwitch.setName(resId);
        }

    }

    @Override
    public void showTalkVolumeLoadFailed() {
        if (this.talkVolumeSwitch != null) {
            // setName changes the row's value text, not the title set with setTitle in initView,
            // so the row keeps its label and shows the failure text beside it.
            this.talkVolumeSwitch.setName(R.string.device_manager_load_failed);
        }

    }

    @Override
    public void setPromptVolumeVisible(boolean show) {
        if (this.promptVolumeSwitch != null) {
            this.promptVolumeSwitch.setVisibility(show ? 0 : 8);
        }

    }

    @Override
    public void disablePromptVolumeItem() {
        if (this.promptVolumeSwitch != null) {
            this.promptVolumeSwitch.setItemEnable(false);
            this.promptVolumeSwitch.setTitleEnable(true);
        }

    }

    @Override
    public void setPromptVolumeName(int resId) {
        if (this.promptVolumeSwitch != null) {
            this.promptVolumeSwitch.setName(resId);
        }

    }

    @Override
    public void showPromptVolumeLoadFailed() {
        if (this.promptVolumeSwitch != null) {
            this.promptVolumeSwitch.setName(R.string.device_manager_load_failed);
        }

    }

    @Override
    public void showSwitchesLoadFailed() {
        // Only visible switch rows get the failure text; rows the presenter has hidden keep their
        // contents. The two volume rows are covered by their own failure methods instead.
        if (this.faceOpeningSwitch != null && this.faceOpeningSwitch.getVisibility() == 0) {
            this.faceOpeningSwitch.setName(R.string.device_manager_load_failed);
        }
        if (this.touchOpeningSwitch != null && this.touchOpeningSwitch.getVisibility() == 0) {
            this.touchOpeningSwitch.setName(R.string.device_manager_load_failed);
        }
        if (this.wideDynamicSwitch != null && this.wideDynamicSwitch.getVisibility() == 0) {
            this.wideDynamicSwitch.setName(R.string.device_manager_load_failed);
        }
        if (this.openDoorPushSwitch != null && this.openDoorPushSwitch.getVisibility() == 0) {
            this.openDoorPushSwitch.setName(R.string.device_manager_load_failed);
        }

    }

    @Override
    public void setWideDynamicLayoutVisible(boolean show) {
        if (this.wideDynamicLayout != null) {
            this.wideDynamicLayout.setVisibility(show ? 0 : 8);
        }

    }

    @Override
    public void disableWideDynamicSwitch() {
        if (this.wideDynamicSwitch != null) {
            this.wideDynamicSwitch.setSwitchEnable(false);
        }

    }

    @Override
    public void setWideDynamicChecked(boolean check) {
        this.wideDynamicSwitch.setSwitchSelected(check);

    }

    @Override
    public void setFaceOpeningLayoutVisible(boolean show) {
        if (this.faceOpeningLayout != null) {
            this.faceOpeningLayout.setVisibility(show ? 0 : 8);
        }

    }

    @Override
    public void setFaceOpeningChecked(boolean check) {
        this.faceOpeningSwitch.setSwitchSelected(check);

    }

    @Override
    public void setTouchOpeningLayoutVisible(boolean show) {
        if (this.touchOpeningLayout != null) {
            this.touchOpeningLayout.setVisibility(show ? 0 : 8);
        }

    }

    @Override
    public void setTouchOpeningChecked(boolean check) {
        this.touchOpeningSwitch.setSwitchSelected(check);

    }

    @Override
    public void disableTouchOpeningSwitch() {
        if (this.touchOpeningSwitch != null) {
            this.touchOpeningSwitch.setSwitchEnable(false);
        }

    }

    @Override
    public void setOpenDoorPushChecked(boolean check) {
        this.openDoorPushSwitch.setSwitchSelected(check);

    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The cast to T is unchecked because the field is typed T; every later use casts the
        // object back to DeviceEditView.
        this.presenter = (T) new AbilityPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((DeviceEditView)this.presenter).onNewIntent(this.getIntent());
    }

    @Override
    protected View getContentView() {
        // This lookup uses the activity's layout, so it depends on the layout set in initListeners
        // already being in place. The right icon is 0, which leaves the back icon at position 0 as
        // the only title action onTitleClick handles.
        CommonTitle commonTitle = (CommonTitle)this.findViewById(R.id.lock_advanced_setting_title);
        commonTitle.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_advanced_setting);
        commonTitle.setOnTitleClickListener(this);
        return commonTitle;
    }

    @Override
    protected void initListeners() {
        // Every findViewById call in getContentView and initView searches this layout.
        this.setContentView(R.layout.activity_lock_advanced_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        // Every row starts with its spinner shown; the spinner stays until the matching
        // setXLoading(false) callback clears it.
        this.faceOpeningLayout = this.findViewById(R.id.face_opening_layout);
        this.faceOpeningSwitch = (CommonItem)this.findViewById(R.id.face_opening_switch);
        this.faceOpeningSwitch.setTitle(R.string.device_manager_face_opening);
        this.faceOpeningSwitch.setSubVisible(false);
        this.faceOpeningSwitch.setLoadingVisible(true);
        this.faceOpeningSwitch.setOnSwitchClickListener(this);
        this.touchOpeningLayout = this.findViewById(R.id.touch_opening_layout);
        this.touchOpeningSwitch = (CommonItem)this.findViewById(R.id.touch_opening_switch);
        this.touchOpeningSwitch.setTitle(R.string.device_manager_touch_opening);
        this.touchOpeningSwitch.setSubVisible(false);
        this.touchOpeningSwitch.setLoadingVisible(true);
        this.touchOpeningSwitch.setOnSwitchClickListener(this);
        // Unlike the switch rows, the two volume rows keep their sub text and use plain clicks
        // routed to onClick rather than onCommonSwitchClick.
        this.talkVolumeSwitch = (CommonItem)this.findViewById(R.id.talk_volume_switch);
        this.talkVolumeSwitch.setTitle(R.string.device_manager_talk_volume);
        this.talkVolumeSwitch.setLoadingVisible(true);
        this.talkVolumeSwitch.setOnClickListener(this);
        this.promptVolumeSwitch = (CommonItem)this.findViewById(R.id.prompt_volume_switch);
        this.promptVolumeSwitch.setTitle(R.string.device_manager_prompt_volume);
        this.promptVolumeSwitch.setLoadingVisible(true);
        this.promptVolumeSwitch.setOnClickListener(this);
        this.openDoorPushSwitch = (CommonItem)this.findViewById(R.id.open_door_push_switch);
        this.openDoorPushSwitch.setTitle(R.string.device_manager_push_open_door_message);
        this.openDoorPushSwitch.setSubVisible(false);
        this.openDoorPushSwitch.setLoadingVisible(true);
        this.openDoorPushSwitch.setOnSwitchClickListener(this);
        this.wideDynamicLayout = this.findViewById(R.id.wide_dynamic_layout);
        this.wideDynamicSwitch = (CommonItem)this.findViewById(R.id.wide_dynamic_switch);
        this.wideDynamicSwitch.setTitle(R.string.device_manager_wide_dynamic);
        this.wideDynamicSwitch.setSubVisible(false);
        this.wideDynamicSwitch.setLoadingVisible(true);
        this.wideDynamicSwitch.setOnSwitchClickListener(this);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The load is delayed by 100 ms on a Handler bound to the current thread's looper,
                // and it is skipped if the activity was destroyed in the meantime, so no ability
                // load starts for a closed screen.
                if (!LockAdvancedSettingActivity.this.isActivityDestroyed()) {
                    ((DeviceEditView)LockAdvancedSettingActivity.this.presenter).loadAbilities();
                }

            }
        }, 100L);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // Each branch sends the negation of the current switch state, which is the state the user
        // asked for. The switch is not flipped here; it changes only when the presenter calls the
        // matching setXChecked.
        if (this.presenter != null) {
            int id = view.getId();
            if (id == R.id.face_opening_switch) {
                // Turning face opening on first needs the user to confirm a dialog. Turning it off
                // goes straight to the presenter: a selected switch gives !true, so false is sent.
                if (!this.faceOpeningSwitch.isSwitchSelected()) {
                    this.showFaceOpeningDialog();
                } else {
                    ((DeviceEditView)this.presenter).setOpenDoorByFaceEnabled(!this.faceOpeningSwitch.isSwitchSelected());
                }
            } else if (id == R.id.open_door_push_switch) {
                ((DeviceEditView)this.presenter).setBeOpenedDoorEnabled(!this.openDoorPushSwitch.isSwitchSelected());
            } else if (id == R.id.touch_opening_switch) {
                ((DeviceEditView)this.presenter).setOpenDoorByTouchEnabled(!this.touchOpeningSwitch.isSwitchSelected());
            } else if (id == R.id.wide_dynamic_switch) {
                ((DeviceEditView)this.presenter).setWideDynamicEnabled(!this.wideDynamicSwitch.isSwitchSelected());
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.presenter != null) {
            int i = view.getId();
            if (i == R.id.talk_volume_switch) {
                // The presenter's current level for "talksound" or "playsound" becomes the
                // dialog's initial selection. The same type string is captured so the confirm
                // handler updates the right volume.
                this.showVolumeDialog(((DeviceEditView)this.presenter).getVolume("talksound"), "talksound");
            } else if (i == R.id.prompt_volume_switch) {
                this.showVolumeDialog(((DeviceEditView)this.presenter).getVolume("playsound"), "playsound");
            }
        }
        // Reports the click to the Sensors Data analytics SDK whichever branch ran, including when
        // the presenter is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 is the back icon; no right icon was set, so other positions are ignored.
        if (position == 0) {
            this.finish();
        }

    }

    private void showVolumeDialog(int currentVolume, final String type) {
        this.rollSelectDialog = new CommonRollSelectDialog();
        this.rollSelectDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (LockAdvancedSettingActivity.this.rollSelectDialog != null) {
                    LockAdvancedSettingActivity.this.rollSelectDialog.dismiss();
                }

                if (LockAdvancedSettingActivity.this.presenter != null) {
                    // The selected index is used as the volume itself; for example, picking the
                    // entry at index 3 sends setVolume(type, 3). Reading the index after dismiss
                    // works because the field still holds the dialog.
                    int volume = LockAdvancedSettingActivity.this.rollSelectDialog.getSelectedIndex();
                    ((DeviceEditView)LockAdvancedSettingActivity.this.presenter).setVolume(type, volume);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Bundle bundle = new Bundle();
        // Keys 0 to 5 are both list positions and volume levels, with 0 meaning mute; the TreeMap
        // keeps them in ascending order for the roll list.
        TreeMap<Integer, String> dataSource = new TreeMap<>();
        dataSource.put(0, this.getString(R.string.device_manager_mute));
        dataSource.put(1, this.getString(R.string.device_manager_volum_1));
        dataSource.put(2, this.getString(R.string.device_manager_volum_2));
        dataSource.put(3, this.getString(R.string.device_manager_volum_3));
        dataSource.put(4, this.getString(R.string.device_manager_volum_4));
        dataSource.put(5, this.getString(R.string.device_manager_volum_5));
        bundle.putSerializable("commonSourceInfo", dataSource);

        // Any type other than "talksound" gets the prompt volume title.
        bundle.putString("commonSelectDialogTitle"
                , getString("talksound".equals(type)?R.string.device_manager_talk_volume:R.string.device_manager_prompt_volume));

        // The current level picks the starting entry; a level from 0 to 5 matches one of the six
        // keys above.
        bundle.putInt("commonCurrentSelectedIndex", currentVolume);
        this.rollSelectDialog.setArguments(bundle);
        this.rollSelectDialog.show(this.getSupportFragmentManager(), "CommonRollSelectDialog");
    }

    private void showFaceOpeningDialog() {
        // Cancel does nothing and the switch stays off. Confirm sends the negation of the current
        // state, which is true here because this dialog opens only while face opening is off.
        LCAlertDialog dialog = (new LCAlertDialog.Builder(this)).setTitle(R.string.device_manager_face_opening_dialog_tip).setLeftButton(R.string.common_cancel, null).setRightButton(R.string.device_manager_instant_dis_alarm_conform, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog ref, int which, boolean checked) {
                ((DeviceEditView)LockAdvancedSettingActivity.this.presenter).setOpenDoorByFaceEnabled(!LockAdvancedSettingActivity.this.faceOpeningSwitch.isSwitchSelected());
            }
        }).build();
        dialog.show(this.getSupportFragmentManager(), null);
    }

}
