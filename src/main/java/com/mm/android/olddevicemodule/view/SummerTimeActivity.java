/*
 * Edits a summer-time start and end, in either a by-date or a by-week form, and hands them back to
 * the calling screen as an activity result. onCreate binds the views, then initData reads the
 * current texts and device serial from the launching intent, wires every clickable row and the
 * title bar to a SummerTimeDetailPresenter, and picks the starting form. Popups opened through
 * showItem and showRecord write picked values back through onPeriodSelected and applyDateText, and
 * setCount switches the form and resets the texts. clearList packs the texts and the chosen form
 * into the result and closes the screen, and the back key also leads there.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.SummerTimeDetailPresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.SummaryView;

public class SummerTimeActivity extends DeviceBaseActivity implements SummaryView, DateTimePeriodPopup.PeriodListener, TimePeriodPopup.TimePeriodListener {// 夏令时设置
    /**
     * Form currently chosen: 1 for by-date, 2 for by-week, and -1 until one is chosen. clearList
     * returns it under setTimeByType and getCount exposes it.
     */
    public int timeType = -1;
    /**
     * Form the screen opened with, set only by updateView. setCount compares against it to decide
     * whether to restore the incoming texts or load defaults.
     */
    public int savedTimeType;
    private DeviceCommonTitle titleBar;
    private RelativeLayout fromLayout;
    private RelativeLayout toLayout;
    private TextView fromDateText;
    private TextView toDateText;
    private RelativeLayout dateLayout;
    private RelativeLayout weekLayout;
    private ImageView dateImage;
    private ImageView weekImage;
    private SummerTimeDetailPresenter presenter;
    /**
     * Texts received on launch, kept unchanged so that setCount can put them back when the user
     * returns to the opening form.
     */
    private String fromTime;
    private String toTime;
    /**
     * Four popups are held here so that each show call can toggle its own window and close the
     * window of the other form, and so that setCount can close whichever one is up.
     */
    private DateTimePeriodPopup dateWindow;
    private DateTimePeriodPopup weekWindow;
    private TimePeriodPopup dateTimeWindow;
    private TimePeriodPopup weekTimeWindow;
    private String devSerial;

    /**
     * The views must already be bound by initViews, because the incoming texts are written
     * straight into them.
     */
    private void initData() {
        fromTime = this.getIntent().getStringExtra("from_time");
        toTime = this.getIntent().getStringExtra("to_time");
        devSerial = this.getIntent().getStringExtra("devSN");
        fromDateText.setText(fromTime);
        toDateText.setText(toTime);
        presenter = new SummerTimeDetailPresenter(this, fromTime, toTime);
        titleBar.setLeftListener(presenter);
        titleBar.setRightListener(presenter);
        titleBar.setRightText(SummerTimeActivity.this.getString(R.string.common_save));
        fromLayout.setOnClickListener(presenter);
        toLayout.setOnClickListener(presenter);
        dateLayout.setOnClickListener(presenter);
        weekLayout.setOnClickListener(presenter);
        // Classifies the incoming pair by shape. Two 11-character texts with no letters, such as
        // 03-01 00:00, mean by-date. Two longer texts with letters, such as Mar 2nd Sun 00:00 (17
        // characters), mean by-week. A null, mixed or other pair leaves no form marked.
        if (fromTime != null && toTime != null && fromTime.trim().length() == 11 && toTime.trim().length() == 11 && !AppHelper.hasLetters(fromTime) && !AppHelper.hasLetters(toTime)) {
            updateView(1);
        } else if (fromTime != null && toTime != null && fromTime.trim().length() > 11 && toTime.trim().length() > 11 && AppHelper.hasLetters(fromTime) && AppHelper.hasLetters(toTime)) {
            updateView(2);
        } else {
            updateView(-1);
        }
    }

    /**
     * Marks the check image of the chosen form and records that form in both timeType and
     * savedTimeType. For any other value both images are hidden and the two fields keep their
     * earlier values. Afterwards the form rows are hidden for devices that cannot choose a form.
     */
    private void updateView(int weekOrDate) {
        if (1 == weekOrDate) {
            dateImage.setVisibility(View.VISIBLE);
            weekImage.setVisibility(View.GONE);
            timeType = 1;
            savedTimeType = 1;
        } else if (2 == weekOrDate) {
            weekImage.setVisibility(View.VISIBLE);
            dateImage.setVisibility(View.GONE);
            timeType = 2;
            savedTimeType = 2;
        } else {
            weekImage.setVisibility(View.GONE);
            dateImage.setVisibility(View.GONE);
        }
        // A device not found in DeviceManager, or on another platform, keeps both form rows
        // visible.
        Device device = DeviceManager.getInstance().getDevice(devSerial);
        if (device != null && device.getDevPlatform() == 1) {//v1不支持设置按天或按周
            dateLayout.setVisibility(View.GONE);
            weekLayout.setVisibility(View.GONE);
        } else if (device != null && device.getDevPlatform() == 2) {
            // On platform 2 the rows stay only if the ability string names at least one of the two
            // summer-time forms.
            if (!device.getAbiStr().contains("DaySummerTime") && !device.getAbiStr().contains("WeekSummerTime")) {
                dateLayout.setVisibility(View.GONE);
                weekLayout.setVisibility(View.GONE);
            }
        }

    }

    private void initViews() {
        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_summertime_title);
        fromLayout = (RelativeLayout) findViewById(R.id.summer_time_from_layout);
        toLayout = (RelativeLayout) findViewById(R.id.summer_time_to_layout);
        fromDateText = (TextView) findViewById(R.id.summer_time_from_date);
        toDateText = (TextView) findViewById(R.id.summer_time_to_date);
        dateLayout = (RelativeLayout) findViewById(R.id.summer_time_date_layout);
        weekLayout = (RelativeLayout) findViewById(R.id.summer_time_week_layout);
        dateImage = (ImageView) findViewById(R.id.summer_time_date_iv);
        weekImage = (ImageView) findViewById(R.id.summer_week_date_iv);
    }

    /**
     * Toggles the time-period popup for the given form. The popup of the other form is closed
     * first. A popup of this form that is already showing is closed and nothing more happens.
     * Otherwise a fresh popup is seeded with the current texts and anchored to the settings
     * layout. A mode other than 1 or 2 does nothing.
     */
    @Override
    public void showItem(String fromTime, String toTime, int mode) {
        if (mode == 1) {
            if (weekTimeWindow != null) {
                weekTimeWindow.dismiss();
                weekTimeWindow = null;
            }
            if (dateTimeWindow != null && dateTimeWindow.isShowing()) {
                dateTimeWindow.dismiss();
                dateTimeWindow = null;
                return;
            }
            dateTimeWindow = new TimePeriodPopup(this, fromDateText.getText().toString(), toDateText.getText().toString(), mode);
            dateTimeWindow.setListener(SummerTimeActivity.this);
            dateTimeWindow.show(findViewById(R.id.summer_time_setting_layout));
        } else if (mode == 2) {
            if (dateTimeWindow != null) {
                dateTimeWindow.dismiss();
                dateTimeWindow = null;
            }
            if (weekTimeWindow != null && weekTimeWindow.isShowing()) {
                weekTimeWindow.dismiss();
                weekTimeWindow = null;
                return;
            }
            weekTimeWindow = new TimePeriodPopup(this, fromDateText.getText().toString(), toDateText.getText().toString(), mode);
            weekTimeWindow.setListener(SummerTimeActivity.this);
            weekTimeWindow.show(findViewById(R.id.summer_time_setting_layout));
        }
    }

    /**
     * Same toggle as showItem, but it uses DateTimePeriodPopup and its own pair of fields, so each
     * popup kind has at most one window per form.
     */
    @Override
    public void showRecord(String fromTime, String toTime, int mode) {
        if (mode == 1) {
            if (weekWindow != null) {
                weekWindow.dismiss();
                weekWindow = null;
            }
            if (dateWindow != null && dateWindow.isShowing()) {
                dateWindow.dismiss();
                dateWindow = null;
                return;
            }
            dateWindow = new DateTimePeriodPopup(this, fromDateText.getText().toString(), toDateText.getText().toString(), mode);
            dateWindow.setListener(SummerTimeActivity.this);
            dateWindow.show(findViewById(R.id.summer_time_setting_layout));
        } else if (mode == 2) {
            if (dateWindow != null) {
                dateWindow.dismiss();
                dateWindow = null;
            }
            if (weekWindow != null && weekWindow.isShowing()) {
                weekWindow.dismiss();
                weekWindow = null;
                return;
            }
            weekWindow = new DateTimePeriodPopup(this, fromDateText.getText().toString(), toDateText.getText().toString(), mode);
            weekWindow.setListener(SummerTimeActivity.this);
            weekWindow.show(findViewById(R.id.summer_time_setting_layout));
        }
    }

    /**
     * The result keys match those TimeZoneConfigActivity reads for request 151, and timeType is -1
     * when no form was ever chosen. Result code -1 is Activity.RESULT_OK, so even leaving with the
     * back key delivers the texts as an accepted result.
     */
    @Override
    public void clearList() {
        Intent intent = new Intent();
        intent.putExtra("beginSumTime", fromDateText.getText().toString());
        intent.putExtra("endSumTime", toDateText.getText().toString());
        intent.putExtra("setTimeByType", timeType);
        this.setResult(-1, intent);
        this.finish();
    }

    /**
     * Here mode names the end being edited: 1 fills the start text and 2 fills the end text. An
     * empty pick leaves the text as it was.
     */
    @Override
    public void onPeriodSelected(String date, int mode) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        if (mode == 1) {
            fromDateText.setText(date);
        } else if (mode == 2) {
            toDateText.setText(date);
        }
    }

    /**
     * Closes at most one popup, the first showing one in the order checked, then switches the
     * form. Returning to the form the screen opened with restores the incoming texts, and
     * switching to the other form loads its default range. Any other mode clears both marks and
     * leaves the texts unchanged.
     */
    @Override
    public void setCount(int mode) {
        if (dateTimeWindow != null && dateTimeWindow.isShowing()) {
            dateTimeWindow.dismiss();
            dateTimeWindow = null;
        } else if (weekTimeWindow != null && weekTimeWindow.isShowing()) {
            weekTimeWindow.dismiss();
            weekTimeWindow = null;
        } else if (dateWindow != null && dateWindow.isShowing()) {
            dateWindow.dismiss();
            dateWindow = null;
        } else if (weekWindow != null && weekWindow.isShowing()) {
            weekWindow.dismiss();
            weekWindow = null;
        }
        timeType = mode;
        if (1 == mode) {
            dateImage.setVisibility(View.VISIBLE);
            weekImage.setVisibility(View.GONE);
            if (savedTimeType == 1) {
                fromDateText.setText(fromTime);
                toDateText.setText(toTime);
            } else {
                fromDateText.setText("03-01 00:00");
                toDateText.setText("11-01 00:00");
            }
        } else if (2 == mode) {
            dateImage.setVisibility(View.GONE);
            weekImage.setVisibility(View.VISIBLE);
            if (savedTimeType == 2) {
                fromDateText.setText(fromTime);
                toDateText.setText(toTime);
            } else {
                fromDateText.setText("Mar 2nd Sun 00:00");
                toDateText.setText("Nov 1st Sun 00:00");
            }
        } else {
            dateImage.setVisibility(View.GONE);
            weekImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return timeType;
    }

    /**
     * Key code 4 is KeyEvent.KEYCODE_BACK. It is consumed and turned into clearList, so backing
     * out still returns the current values.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == 4) {
            this.clearList();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * initViews must run before initData, because initData writes into the bound views and
     * attaches the presenter to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_summer_time);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * Same effect as onPeriodSelected, serving the listener interface of the other popup kind:
     * mode 1 fills the start text, mode 2 fills the end text, and empty input is ignored.
     */
    @Override
    public void applyDateText(String date, int mode) {
        if (TextUtils.isEmpty(date)) {
            return;
        }
        if (mode == 1) {
            fromDateText.setText(date);
        } else if (mode == 2) {
            toDateText.setText(date);
        }
    }
}
