/*
 * Edits a device's daylight-saving period and hands it back to the caller. initData reads the
 * start and end strings and the device id from the intent. initView restores the texts and detects
 * the format: type 1 (date) when both strings contain "-", otherwise type 2 (week). Tapping the
 * date or week row switches the format and shows either the saved values or defaults. Tapping the
 * start or end row creates a matching picker whose choice is written back into that text. Both the
 * back key and the title back button return RESULT_OK with the displayed texts and the current
 * type.
 */
package com.mm.android.devicemodule.devicemanager.p_timezone;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.views.DatePeriodPopup;
import com.mm.android.devicemodule.devicemanager.views.WeekPickerDialog;
import com.mm.android.devicemodule.presenter2.SummerOffsetPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/DHDeviceModule/activity/SummerTimeActivity")
public class SummerTimeActivity extends BaseManagerFragmentActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    RelativeLayout dateLayout;
    RelativeLayout weekLayout;
    ImageView dateIv;
    ImageView weekDateIv;
    
    RelativeLayout fromLayout;
    RelativeLayout toLayout;
    
    TextView fromTimeTv;
    TextView toTimeTv;
    
    CommonTitle titleBar;
    private WeekPickerDialog weekPicker;
    private DatePeriodPopup datePicker;
    private SummerOffsetPresenter summerTimePresenter;
    
    /**
     * Intent values kept unchanged, so switching back to the original format restores them.
     */
    String deviceId;
    String fromValue;
    String toValue;
    /**
     * Type sent back in the result: -1 until a format is known, 1 for date, 2 for week. switchType
     * changes it on each row tap.
     */
    int timeType = -1;
    /**
     * Format of the incoming values, recorded only by setSummerTimeType through restoreState.
     * switchType compares against it to choose between the saved values and the defaults.
     */
    int savedType;
    
    /**
     * The result is built from the displayed texts, not from fromValue and toValue, so picker
     * edits and format defaults are included. A null text becomes "".
     */
    private void returnResult(){
        Intent intent = new Intent();
        intent.putExtra("SUMMER_TIME_FROM", getFromTime());
        intent.putExtra("SUMMER_TIME_TO", getToTime());
        intent.putExtra("SUMMER_TIME_TYPE", timeType);
        this.setResult(RESULT_OK, intent);
        
        this.finish();
    }
    
    @Override
    public void onTitleClick(int clickPosition) {
        if (clickPosition == 0) {
            this.returnResult();
        }
    }
    
    /**
     * which is 1 for the start text and 2 for the end text. An empty or null selection is ignored,
     * so the current text stays.
     */
    private void setTimeValue(int which, String value) {
        if (TextUtils.isEmpty(value))
            return;
        
        if (which == 1) {
            fromTimeTv.setText(value);
        } else if (which == 2) {
            toTimeTv.setText(value);
        }
    }
    
    /**
     * Unlike switchType, this also records savedType. Any type other than 1 or 2 hides both check
     * marks and leaves timeType at -1 and savedType at 0.
     */
    private void setSummerTimeType(int type) {
        if (1 == type) {
            dateIv.setVisibility(View.VISIBLE);
            weekDateIv.setVisibility(View.GONE);
            timeType = 1;
            savedType= 1;
        }else if (2 == type) {
            weekDateIv.setVisibility(View.VISIBLE);
            dateIv.setVisibility(View.GONE);
            timeType = 2;
            savedType = 2;
        }else {
            weekDateIv.setVisibility(View.GONE);
            dateIv.setVisibility(View.GONE);
        }
    }
    
    private String getFromTime() {
        return (fromTimeTv.getText() == null) ? "" : fromTimeTv.getText().toString();
    }
    
    private String getToTime() {
        return (toTimeTv.getText() == null) ? "" : toTimeTv.getText().toString();
    }

    /**
     * Closes any showing picker first, so a selection made in a dialog for the old format cannot
     * land in the new one.
     */
    private void switchType(int type) {
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
            datePicker = null;
        }
        
        if (weekPicker != null && weekPicker.isShowing()) {
            weekPicker.dismiss();
            weekPicker = null;
        }
        
        timeType = type;
        // Example: with savedType 1, tapping the week row shows "Mar 2nd Sun 00:00" to "Nov 1st
        // Sun 00:00", and tapping the date row again brings back fromValue and toValue.
        if (type == 1) {
            dateIv.setVisibility(View.VISIBLE);
            weekDateIv.setVisibility(View.GONE);
            if(savedType == 1){
                fromTimeTv.setText(fromValue);
                toTimeTv.setText(toValue);
            }else{
                fromTimeTv.setText("03-01 00:00");
                toTimeTv.setText("11-01 00:00");
            }
            
        }else if (type == 2) {
            dateIv.setVisibility(View.GONE);
            weekDateIv.setVisibility(View.VISIBLE);
            if(savedType == 2){
                fromTimeTv.setText(fromValue);
                toTimeTv.setText(toValue);
            }else{
                fromTimeTv.setText("Mar 2nd Sun 00:00");
                toTimeTv.setText("Nov 1st Sun 00:00");
            }
            
        }
    }
    
    /**
     * Creates the picker for the current timeType, seeded with the current start or end text; when
     * timeType is -1, nothing is created. A showing picker of the same kind is dismissed first.
     * The listener captures which, so the selection returns to the field that was tapped.
     */
    private void showPicker(final int which) {
        if (timeType == 1) {
            if (datePicker != null && datePicker.isShowing()) {
                datePicker.dismiss();
                datePicker = null;
            }
            
            datePicker = new DatePeriodPopup(this, which == 1 ? getFromTime() : getToTime());
            datePicker.setTitle(which == 1 ? R.string.device_manager_start_time : R.string.mobile_common_end_time);
            datePicker.setListener(new DatePeriodPopup.OnPeriodSelectedListener() {
                @Override
                public void onSelected(String value) {
                    setTimeValue(which, value);
                }
            });
        }else if (timeType == 2) {
            if (weekPicker != null && weekPicker.isShowing()) {
                weekPicker.dismiss();
                weekPicker = null;
            }
            
            weekPicker = new WeekPickerDialog(this, which == 1 ? getFromTime() : getToTime());
            weekPicker.setTitle(which == 1 ? R.string.device_manager_start_time : R.string.mobile_common_end_time);
            weekPicker.setListener(new WeekPickerDialog.OnWeekSelectedListener() {
                @Override
                public void onSelected(String value) {
                    setTimeValue(which, value);
                }
            });
        }
    }
    
    /**
     * Both format rows are shown if the device has either DaySummerTime or WeekSummerTime, and
     * hidden if it has neither. If the device is not found, the layout's own visibility stays.
     */
    private void updateAbilityViews() {
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (device != null) {
            if (device.hasAbility("DaySummerTime") || device.hasAbility("WeekSummerTime")) {
                dateLayout.setVisibility(View.VISIBLE);
                weekLayout.setVisibility(View.VISIBLE);
            } else {
                dateLayout.setVisibility(View.GONE);
                weekLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * The format is inferred from the text. For example, "03-01 00:00" and "11-01 00:00" both
     * contain "-" and give type 1, while "Mar 2nd Sun 00:00" gives type 2. Missing values give -1.
     */
    private void restoreState() {
        if (fromValue != null && toValue != null) {
            fromTimeTv.setText(fromValue);
            toTimeTv.setText(toValue);
            
            if (fromValue.contains("-") && toValue.contains("-")) {
                setSummerTimeType(1);
            } else {
                setSummerTimeType(2);
            }
        } else {
            setSummerTimeType(-1);
        }
    }
    
    @Override
    protected View getContentView() {
        // findViewById finds the title only after setContentView in initListeners has run.
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, 0);
        titleBar.setOnTitleClickListener(this);

        return titleBar;
    }

    @Override
    protected void initData() {
        fromValue = getIntent().getStringExtra("SUMMER_TIME_FROM");
        toValue = getIntent().getStringExtra("SUMMER_TIME_TO");
        deviceId = getIntent().getStringExtra("device_id");
        
        // Any missing extra finishes the activity.
        if (fromValue == null || toValue == null || deviceId == null) {
            this.finish();
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_summer_time);
    }

    @Override
    protected void initView() {
        super.initView();
        
        dateLayout = findViewById(R.id.summer_time_date_rl);
        weekLayout = findViewById(R.id.summer_time_week_rl);
        dateIv = findViewById(R.id.summer_time_date_iv);
        weekDateIv = findViewById(R.id.summer_week_date_iv);
        fromLayout = findViewById(R.id.summer_time_from_rl);
        toLayout = findViewById(R.id.summer_time_to_rl);
        fromTimeTv = findViewById(R.id.summer_time_from_time);
        toTimeTv = findViewById(R.id.summer_time_to_time);
        
        dateLayout.setOnClickListener(this);
        weekLayout.setOnClickListener(this);
        fromLayout.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        
        // restoreState and updateAbilityViews both need the views looked up above, so they run
        // last.
        this.restoreState();
        this.updateAbilityViews();
    }
    
    @Override
    public void onPreInit() {
        summerTimePresenter = new SummerOffsetPresenter(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The start and end rows pass picker target 1 or 2; the date and week rows pass type 1 or
        // 2.
        if (v == fromLayout) {
            this.showPicker(1);
        } else if (v == toLayout) {
            this.showPicker(2);
        } else if (v == dateLayout) {
            this.switchType(1);
        } else if (v == weekLayout) {
            this.switchType(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the result the same way as the title back button and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
