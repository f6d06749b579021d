/*
 * Shows and edits a channel's smart cruise settings: an on/off switch, a choice between panorama
 * mode (0) and collection mode (1), a stay time picked from a fixed list of seconds, and a link to
 * the cruise period list. A CruisePresenter created in onPreInit holds the channel and config, and
 * the activity asks it to refresh shortly after the views are bound. showCruiseConfig redraws the
 * switch, both mode buttons and both rows from a CruiseConfig. Clicks go through onClick to
 * presenter setters, and collection-related actions are gated by ensureDeviceReady. Results from
 * the period list go back to the presenter through onActivityResult.
 */
package com.mm.android.devicemodule.devicemanager.p_smartcruise;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.CruiseView;
import com.mm.android.devicemodule.devicemanager.constract.MotionAlarmView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.presenter2.CruisePresenter;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.things.CruiseConfig;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Route(path = "/DHDeviceModule/activity/SmartCruiseActivity")
public class SmartCruiseActivity<T extends CruiseView> extends BaseManagerFragmentActivity<T> implements MotionAlarmView, CommonTitle.OnTitleClickListener, View.OnClickListener {

    protected ImageButton switchButton;
    private TextView panoramaCruiseButton;
    protected TextView collectionCruiseButton;
    protected RelativeLayout stayTimeLayout;
    private RelativeLayout cruiseTimeLayout;
    private TextView stayTimeText;
    private TextView cruiseTimeText;
    private SingleWheelPickerDialog wheelPickerDialog;
    /**
     * Holds the stay time choices in seconds, filled in initData and shown by the picker. The
     * picker finds its preselected entry here by string match.
     */
    private ArrayList<String> timeOptions= new ArrayList<>();

    @Override
    protected View getContentView() {
        CommonTitle title = (CommonTitle)findViewById(R.id.smart_cruise_title);
        title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_smart_cruise);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void showCruiseConfig(CruiseConfig cruiseConfig) {

        // Authority starts granted. With senior configuration enabled it depends only on the
        // channel check; otherwise only shared channels lose it. Without authority the switch,
        // both buttons and both rows below end up disabled.
        boolean hasAuthority = true;
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            hasAuthority = DeviceChecks.hasSeniorConfigureChannel(presenter.getChannel());
        }else if (presenter.getChannel().isShared()){
            hasAuthority = false;
        }
        //巡航开关
        switchButton.setSelected(cruiseConfig.isCruiseEnable());
        switchButton.setEnabled(hasAuthority);
        //设置全景巡航按钮的状态
        panoramaCruiseButton.setSelected(cruiseConfig.getMode()==0);
        panoramaCruiseButton.setEnabled(hasAuthority && cruiseConfig.isCruiseEnable());
        //设置收藏巡航按钮的状态
        collectionCruiseButton.setSelected(cruiseConfig.getMode()==1);
        // Collection mode also needs the presenter to report the cruise as editable, which the
        // panorama button does not.
        collectionCruiseButton.setEnabled(hasAuthority && cruiseConfig.isCruiseEnable() && presenter.isCruiseEditable());


        //停留时长
        if (!hasAuthority) {
            ViewUtils2.setViewEnabled(false, stayTimeText);
            stayTimeText.setText(R.string.common_no_authority);
            stayTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ViewUtils2.setEnabledForViews(false, stayTimeLayout);
        }else {
            // The stay time row is only enabled for an enabled, editable cruise in collection mode
            // (1). It is still made clickable regardless, and onClick gates it with
            // ensureDeviceReady.
            boolean isVisible = cruiseConfig.isCruiseEnable() && presenter.isCruiseEditable() && cruiseConfig.getMode() == 1;
            ViewUtils2.setEnabledForViews(isVisible,stayTimeLayout);
            stayTimeLayout.setClickable(hasAuthority);
            int stayTime = cruiseConfig.getStayTime();
            // Values under 10 show the "no" string, so 0 shows that text and 30 shows "30s". 10 is
            // also the smallest picker option.
            stayTimeText.setText(stayTime >= 10 ? (stayTime + "s") : getString(R.string.common_no));
        }

        //巡航时间
        if (!hasAuthority) {
            ViewUtils2.setViewEnabled(false, cruiseTimeText);
            cruiseTimeText.setText(R.string.common_no_authority);
            ViewUtils2.setEnabledForViews(false,cruiseTimeLayout);
            cruiseTimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else{
            // The cruise time row is enabled whenever the cruise is on and the mode is not -1, so
            // in both panorama and collection mode.
            ViewUtils2.setEnabledForViews(cruiseConfig.isCruiseEnable() && cruiseConfig.getMode() != -1,cruiseTimeLayout);
            cruiseTimeLayout.setClickable(hasAuthority);
            // The "none done" hint appears only when the cruise is on with an empty cruise list;
            // otherwise the text is blanked.
            cruiseTimeText.setText(cruiseConfig.getCruises().isEmpty() && cruiseConfig.isCruiseEnable() ? getString(R.string.device_manager_none_done) : "");
        }

    }

    @Override
    public void showMotionAlarm() {
        // Shows a one-button reminder dialog with no click handler attached. The three dialog
        // methods differ only in their message resource.
        LCAlertDialog alertDialog = new LCAlertDialog.Builder(this)
            .setTitle(R.string.device_manager_cruise_remind_dialog_title)
            .setMessage(R.string.device_manager_cruise_remind_set_remain_time_tip)
            .setLeftButton(R.string.device_manager_ok, null).build();
        alertDialog.show(this.getSupportFragmentManager(), null);
    }

    @Override
    public void refreshMotionAlarm() {
        LCAlertDialog alertDialog = new LCAlertDialog.Builder(this)
            .setTitle(R.string.device_manager_cruise_remind_dialog_title)
            .setMessage(R.string.device_manager_cruise_remind_set_period_tip)
            .setLeftButton(R.string.device_manager_ok, null).build();
        alertDialog.show(this.getSupportFragmentManager(), null);
    }

    @Override
    public void startMotionAlarm() {
        LCAlertDialog alertDialog = new LCAlertDialog.Builder(this)
                .setTitle(R.string.device_manager_cruise_remind_dialog_title)
                .setMessage(R.string.device_manager_cruise_remind_collection_count_tip)
                .setLeftButton(R.string.device_manager_ok, null).build();
        alertDialog.show(this.getSupportFragmentManager(), null);
    }

    @Override
    public void clearMotionAlarm() {
        // Dismisses the stay time picker if one was ever created; the field keeps the last dialog
        // shown.
        if (wheelPickerDialog != null) {
            wheelPickerDialog.dismiss();
        }
    }

    @Override
    public void setMotionAlarm(boolean isEnable) {
        // Enables or disables the switch, both mode buttons and both rows together, without
        // changing their selected state.
        switchButton.setEnabled(isEnable);
        panoramaCruiseButton.setEnabled(isEnable);
        collectionCruiseButton.setEnabled(isEnable);
        ViewUtils2.setEnabledForViews(isEnable,stayTimeLayout, cruiseTimeLayout);
    }

    @Override
    public void getMotionState() {
        // Only finishes the activity.
        finish();
    }

    @Override
    protected void initData() {
        // Thirteen options from 10 to 300 are added. Their order matters because the picker
        // returns a position into this list.
        timeOptions.add("10");
        timeOptions.add("15");
        timeOptions.add("30");
        timeOptions.add("45");
        timeOptions.add("60");
        timeOptions.add("90");
        timeOptions.add("120");
        timeOptions.add("150");
        timeOptions.add("180");
        timeOptions.add("210");
        timeOptions.add("240");
        timeOptions.add("270");
        timeOptions.add("300");
        // The presenter receives the launch intent here; the activity reads none of its extras
        // itself.
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        // The layout is set here, and the view lookups in getContentView and initView need it in
        // place.
        setContentView(R.layout.activity_smart_cruise);
    }

    @Override
    protected void initView() {
        super.initView();
        switchButton = (ImageButton)findViewById(R.id.smart_cruise_switch);
        collectionCruiseButton = (TextView) findViewById(R.id.collection_cruise_btn);
        stayTimeLayout = (RelativeLayout)findViewById(R.id.stay_time_layout);
        panoramaCruiseButton = (TextView) findViewById(R.id.panorama_cruise_btn);
        cruiseTimeLayout = (RelativeLayout)findViewById(R.id.cruise_time_layout);
        stayTimeText = (TextView)findViewById(R.id.stay_time);
        cruiseTimeText = (TextView)findViewById(R.id.cruise_time);

        switchButton.setOnClickListener(this);
        panoramaCruiseButton.setOnClickListener(this);
        collectionCruiseButton.setOnClickListener(this);
        cruiseTimeLayout.setOnClickListener(this);
        stayTimeLayout.setOnClickListener(this);
        // The refresh is deferred by 100 ms on the current thread's looper. It is skipped if the
        // activity was destroyed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    presenter.refreshCruise();
                }
            }
        }, 100);
    }

    private void showCollectionRemainPicker() {
        // Preselects the option equal to the presenter's cruise count as a string, so a count of
        // 45 selects index 3. A value not in the list, such as 20, leaves index 0 (10 seconds).
        int index = 0;
        for (int i = 0 ; i < timeOptions.size() ; i++){
            if (timeOptions.get(i).equalsIgnoreCase(presenter.getCruiseCount()+"")){
                index = i;
                break;
            }
        }
        wheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(R.string.device_manager_collection_remain_time),"S",timeOptions,index);
        wheelPickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The selected position indexes timeOptions, so position 4 sends 60 to
                // setCruisePreset.
                int position = wheelPickerDialog.getSelectedPosition();
                presenter.setCruisePreset(Integer.valueOf(timeOptions.get(position)));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        wheelPickerDialog.show(getSupportFragmentManager(),"CollectionRemainSelectDialog");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.smart_cruise_switch) {
            // The switch requests the opposite of its current selected state.
            presenter.setCruiseEnabled(!v.isSelected());
        } else if (id == R.id.panorama_cruise_btn) {
            // Choosing the mode that is already selected does nothing. Collection mode also
            // requires ensureDeviceReady to pass.
            if (!v.isSelected()) {
                presenter.setCruiseIndex(0);
            }
        } else if (id == R.id.collection_cruise_btn) {
            if (!v.isSelected()) {
                if (ensureDeviceReady()){
                    presenter.setCruiseIndex(1);
                }
            }
        } else if (id == R.id.cruise_time_layout) {
            // The period list opens freely in panorama mode, but in collection mode only after
            // ensureDeviceReady passes.
            if (!collectionCruiseButton.isSelected() || ensureDeviceReady()){
                CruisePeriodListActivity.start(this, presenter.getChannel().getDeviceId(), presenter.getChannel().getChannelId(), presenter.getCruiseConfigs());
            }
        }else if (id == R.id.stay_time_layout) {
            if (ensureDeviceReady()){
                showCollectionRemainPicker();
            }
        }
        // Every click, matched or not, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPreInit() {
        // The unchecked cast ties the generic T to a CruisePresenter, and every presenter call in
        // this class relies on it.
        presenter = (T)new CruisePresenter<>(this);
    }

    @Override
    protected void onDestroy() {
        // Closes a picker left open, using the variant that tolerates state already being saved.
        if (wheelPickerDialog != null) {
            wheelPickerDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including those from the period list started with code 204, go to the presenter
        // after the base handling.
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    public boolean ensureDeviceReady() {
        // Returns true only while the presenter reports the cruise as running. Otherwise it shows
        // the startMotionAlarm dialog and returns false.
        if (!presenter.isCruiseRunning()) {
            startMotionAlarm();
            return false;
        }
        return true;
    }

    @Override
    public void onTitleClick(int result) {
        // Only title result 0 acts, as a back press.
        if (result == 0){
            onBackPressed();
        }
    }
}
