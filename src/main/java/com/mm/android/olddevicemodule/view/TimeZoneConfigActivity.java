/*
 * Shows and saves a device's time zone and summer-time settings. On create, initPresenter attaches
 * a SummerTimePresenter to the title bar and rows and asks it to load the settings. It uses the
 * remote fetch when the device lists a summer-time form ability and loadSummerTime otherwise. The
 * view methods setSummerTime, setSwitch and refresh fill or clear the screen, and setIndex
 * launches child screens whose results return through onActivityResult. showDialog checks and
 * builds the SummerTimeInfo to save, while showLoading compares the screen with the last loaded
 * info to decide whether leaving needs a confirmation dialog.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.SummerTimePresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.SummerTimeView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimeZoneConfigActivity extends DeviceBaseActivity implements SummerTimeView {
    private DeviceCommonTitle titleBar;
    private LinearLayout timeZoneLayout;
    private TextView utcText;
    private ImageView summerSwitch;
    private LinearLayout summerSelectLayout;
    private TextView fromDateText;
    private TextView toDateText;

    private SummerTimePresenter presenter;
    /**
     * Holds the last loaded info, or the blank one built in onCreate. applyInfo rewrites its begin
     * and end times into display form so that showLoading can compare them with the text fields.
     */
    private SummerTimeInfo summerTimeInfo;
    private String devSerial;
    private Device device;

    /**
     * Mode 1 saves through saveSummerTime with the texts as shown, and mode 2 saves through
     * saveSummerTimeRemote with rule codes. setSwitch sets this from the loaded mode, and so does
     * the result of the summer-time child screen. That result gives -1 when its extra is missing,
     * and showDialog then saves nothing.
     */
    private int timeSetMode = 1;
    /**
     * City index shown in the zone label. showLoading compares it with the area index of
     * summerTimeInfo to detect an unsaved zone change.
     */
    private int areaIndex = 0;
    /**
     * Switch state as loaded, which showLoading compares with the current switch.
     */
    private boolean summerWasEnabled = false;

    /**
     * Drops the seconds by cutting at the last colon, so 03-01 02:00:00 becomes 03-01 02:00. Empty
     * input, or input with no colon, gives an empty string.
     */
    private String trimTime(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        int endIndex = src.contains(":") ? src.lastIndexOf(":") : 0;
        return src.substring(0, endIndex);
    }

    /**
     * Tries MM-dd-HH-mm-ss first, then MM-dd HH:mm:ss, and renders either one as MM-dd HH:mm, so
     * 03-01-02-00-00 and 03-01 02:00:00 both give 03-01 02:00. If neither format parses, the input
     * is returned unchanged.
     */
    private String formatDate(String dateString) {
        DateFormat df = DateUtils.createUsFormat("MM-dd-HH-mm-ss");
        try {
            Date back = df.parse(dateString);
            df = DateUtils.createUsFormat("MM-dd HH:mm");
            return df.format(back);
        } catch (Exception e) {// 备用格式 MM-dd HH:mm:ss
            df = DateUtils.createUsFormat("MM-dd HH:mm:ss");
            try {
                Date date = df.parse(dateString);
                return DateUtils.createUsFormat("MM-dd HH:mm").format(date);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return dateString;
    }

    private String getFromText() {
        return fromDateText.getText() == null ? "" : fromDateText.getText().toString();
    }

    private String getToText() {
        return toDateText.getText() == null ? "" : toDateText.getText().toString();
    }

    /**
     * Expects hours, minutes and seconds split by colons: 01:30:15 gives 3600 + 1800 + 15 = 5415.
     * Text without a colon counts as 0, and non-numeric parts throw NumberFormatException.
     */
    private int parseSeconds(String timeText) {
        if (!timeText.contains(":"))
            return 0;

        String[] timeTest = timeText.split(":");
        int fromHour = Integer.valueOf(timeTest[0]) * 60 * 60;
        int fromMin = Integer.valueOf(timeTest[1]) * 60;
        int fromSec = Integer.valueOf(timeTest[2]);

        return fromHour + fromMin + fromSec;
    }

    /**
     * Must run after initViews, because it attaches listeners to the bound views.
     */
    private void initPresenter() {
        devSerial = getIntent().getStringExtra("devSN");
        device = DeviceManager.getInstance().getDevice(devSerial);
        titleBar.setRightIcon(R.drawable.common_save_selector);
        presenter = new SummerTimePresenter(this, this, devSerial);
        titleBar.setRightListener(presenter);
        timeZoneLayout.setOnClickListener(presenter);
        titleBar.setLeftListener(presenter);
        summerSwitch.setOnClickListener(presenter);
        summerSelectLayout.setOnClickListener(presenter);
        // Devices whose ability string names a day or week summer-time form are read with the
        // remote call. All others use loadSummerTime, including devices missing from
        // DeviceManager.
        if (device != null && device.getAbiStr() != null && (device.getAbiStr().contains("WeekSummerTime") || device.getAbiStr().contains("DaySummerTime"))) {
            presenter.fetchSummerTimeRemote(devSerial);
        } else {
            presenter.loadSummerTime(devSerial);
        }
    }

    private void initViews() {
        titleBar = (DeviceCommonTitle) findViewById(R.id.device_settings_timezone__title);
        timeZoneLayout = (LinearLayout) findViewById(R.id.device_settings_time_zone);
        utcText = (TextView) findViewById(R.id.device_settings_timezone_utc);
        summerSwitch = (ImageView) findViewById(R.id.summer_time_switch);
        summerSelectLayout = (LinearLayout) findViewById(R.id.summer_time_select);
        fromDateText = (TextView) findViewById(R.id.date_time_from);
        toDateText = (TextView) findViewById(R.id.date_time_to);
    }

    /**
     * Requires a numeric area index; setSummerTime calls this only when that index is non-empty.
     * setSwitch runs before the times are rewritten, so it sees the raw stored values. Afterwards
     * begin and end are converted to the display form the text fields use: week rules through
     * DateUtils.fromRuleCode, day times through trimTime, and the rest through formatDate.
     */
    private void applyInfo(SummerTimeInfo summerTimeInfo) {
        areaIndex = Integer.valueOf(summerTimeInfo.getAreaIndex());
        titleBar.setRightEnable(true);
        CityHelper.City city = CityHelper.getHelper().getCityByIndex(this, areaIndex);
        String zoneDesc = CityHelper.getHelper().getTimeZoneText(city);
        String timeZoneInfo = TextAndDateUtils.concat("(", zoneDesc, ")", city.areaName);
        utcText.setText(timeZoneInfo);
        boolean hasSummerTime = hasSummerTime(summerTimeInfo);
        setSwitch(hasSummerTime);
        summerWasEnabled = hasSummerTime;
        if (hasSummerTime) {
            if ("week".equalsIgnoreCase(summerTimeInfo.getMode())) {
                summerTimeInfo.setBeginSumTime(DateUtils.fromRuleCode(summerTimeInfo.getBeginWeekSumTime()));
                summerTimeInfo.setEndSumTime(DateUtils.fromRuleCode(summerTimeInfo.getEndWeekSumTime()));
            } else if ("day".equalsIgnoreCase(summerTimeInfo.getMode())) {
                summerTimeInfo.setBeginSumTime(trimTime(summerTimeInfo.getBeginSumTime()));
                summerTimeInfo.setEndSumTime(trimTime(summerTimeInfo.getEndSumTime()));
            } else {
                summerTimeInfo.setBeginSumTime(formatDate(summerTimeInfo.getBeginSumTime()));
                summerTimeInfo.setEndSumTime(formatDate(summerTimeInfo.getEndSumTime()));
            }
        }
    }

    /**
     * Needs dashed dates and colon-separated times. A trailing 0 in the end date is turned into 7
     * before the dashes are stripped, and the dates are then compared as numbers. It is true only
     * when the end code is one above the start code and the hour bound holds. Example: 1-2-6 and
     * 1-2-0 become 126 and 127. With 23:30:00 and 00:20:00, 84600 + 1200 - 82800 = 3000 seconds,
     * which is 0 whole hours, so the result is true.
     */
    private boolean checkSpanValid(String fromDate, String toDate, String beginTime, String endTime) {
        if (!fromDate.contains("-") || !toDate.contains("-")
                || !beginTime.contains(":") || !endTime.contains(":")) {
            return false;
        }

        if (toDate.endsWith("0"))
            toDate = toDate.replace("0", "7");

        int fromCode = Integer.valueOf(fromDate.replace("-", ""));
        int toCode = Integer.valueOf(toDate.replace("-", ""));

        if (toCode - fromCode == 1 && (parseSeconds(beginTime) + parseSeconds(endTime) - 23 * 60 * 60) / (60 * 60) < 1) {
            return true;
        }

        return false;
    }

    /**
     * A null info or an unknown mode means no summer time. With no mode, or in day mode, both
     * plain begin and end times must be non-empty, while week mode checks the week rule fields
     * instead.
     */
    private boolean hasSummerTime(SummerTimeInfo summerTimeInfo) {
        boolean hasSummerTime = false;

        if (summerTimeInfo != null) {
            if (TextUtils.isEmpty(summerTimeInfo.getMode())) {
                if (TextUtils.isEmpty(summerTimeInfo.getBeginSumTime())
                        || TextUtils.isEmpty(summerTimeInfo.getEndSumTime())) {
                    return false;
                }
            } else if ("day".equalsIgnoreCase(summerTimeInfo.getMode())) {
                if (TextUtils.isEmpty(summerTimeInfo.getBeginSumTime())
                        || TextUtils.isEmpty(summerTimeInfo.getEndSumTime())) {
                    return false;
                }
            } else if ("week".equalsIgnoreCase(summerTimeInfo.getMode())) {
                if (TextUtils.isEmpty(summerTimeInfo.getBeginWeekSumTime())
                        || TextUtils.isEmpty(summerTimeInfo.getEndWeekSumTime())) {
                    return false;
                }
            } else {
                return false;
            }

            hasSummerTime = true;
        }

        return hasSummerTime;
    }

    /**
     * Splits each text into a date and a time at spaces, and text lacking a space never counts as
     * overlapping. On the same date, times less than an hour apart overlap: 02:00:00 and 02:45:00
     * differ by 2700 seconds, which is 0 whole hours, so the result is true. Different dates are
     * left to checkSpanValid.
     */
    private boolean isOverlapping(String fromText, String toText) {
        if (!fromText.contains(" ") || !toText.contains(" ")) {
            return false;
        }

        String[] dateTimeFrom = fromText.split(" ");
        String[] dateTimeTo = toText.split(" ");

        String fromDate = dateTimeFrom[0];
        String fromTime = dateTimeFrom[1];

        String toDate = dateTimeTo[0];
        String toTime = dateTimeTo[1];

        if (fromDate.equals(toDate)) {
            int fromSeconds = parseSeconds(fromTime);
            int toSeconds = parseSeconds(toTime);

            if (Math.abs(fromSeconds - toSeconds) / (60 * 60) < 1) {
                return true;
            }

            return false;
        }

        if (checkSpanValid(fromDate, toDate, fromTime, toTime)) {
            return true;
        }

        return false;
    }

    /**
     * Shows the choose prompt and disables saving until a zone is picked.
     */
    private void resetTimeZone() {
        String chooseTimeZone = getResources().getString(R.string.mobile_common_please_choose);
        utcText.setText(chooseTimeZone);
        titleBar.setRightEnable(false);
    }

    private void setSummerTimes(SummerTimeInfo summerTimeInfo, String beginTime, String endTime) {
        summerTimeInfo.setBeginSumTime(beginTime);
        summerTimeInfo.setEndSumTime(endTime);
    }

    private void setDateTexts(String fromText, String toText) {
        fromDateText.setText(fromText);
        toDateText.setText(toText);
    }

    @Override
    public boolean isEnabled() {
        return summerSwitch.isSelected();
    }

    /**
     * Builds a new SummerTimeInfo for saving, leaving the loaded summerTimeInfo untouched as the
     * baseline that showLoading compares against.
     */
    @Override
    public void showDialog() {

        SummerTimeInfo summerTimeInfo = new SummerTimeInfo();

        CityHelper.City city = CityHelper.getHelper().getCityByIndex(this, areaIndex);

        // Matches a zone by the city's zone text with its first three characters removed. The time
        // zone and area index are set only when some zone name contains that text.
        for (CityHelper.Zone zone : CityHelper.getHelper().getZoneList(this)) {
            if (zone.getName().contains(CityHelper.getHelper().getTimeZoneText(city).substring(3))) {
                summerTimeInfo.setTimeZoneIndex(zone.getId());
                summerTimeInfo.setAreaIndex(areaIndex + "");
                break;
            }
        }

        String fromText = getFromText();
        String toText = getToText();

        // By-date mode. When the switch is on, a start and end within one hour (3,600,000 ms) of
        // each other are refused with a toast and nothing is saved. When it is off, empty times
        // are sent to turn summer time off.
        if (timeSetMode == 1) {

            if (isEnabled()) {
                setSummerTimes(summerTimeInfo, fromText, toText);
                long startTimeInMillis = DateUtils.parseMonthDayHourMinute(fromText);
                long endTimeInMillis = DateUtils.parseMonthDayHourMinute(toText);
                if (Math.abs(endTimeInMillis - startTimeInMillis) <= 60 * 60 * 1000) {
                    Toast.makeText(this, R.string.device_manager_summer_time_rule, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                setSummerTimes(summerTimeInfo, "", "");
            }

            presenter.saveSummerTime(devSerial, summerTimeInfo);
        } else if (2 == timeSetMode) {

            if (isEnabled()) {
                setSummerTimes(summerTimeInfo, DateUtils.toRuleCode(fromText), DateUtils.toRuleCode(toText));

                if (isOverlapping(fromText, toText)) {
                    setState(R.string.device_manager_summer_time_rule);
                    return;
                }
            } else {
                setSummerTimes(summerTimeInfo, "", "");
            }

            presenter.saveSummerTimeRemote(devSerial, summerTimeInfo);
        }
    }

    /**
     * Decides how to leave. Any of these opens an ExitDialogFragment tagged TimeZone: a changed
     * area index, a changed switch state, or, while the switch is on, a displayed time that
     * differs case-insensitively from the loaded info. Otherwise the screen simply closes. The
     * back button and the back key both come here.
     */
    @Override
    public void showLoading() {
        boolean changed = !String.valueOf(areaIndex).equalsIgnoreCase(summerTimeInfo.getAreaIndex());
        changed |= summerWasEnabled != summerSwitch.isSelected();
        if (summerSwitch.isSelected()) {
            changed |= !getFromText().equalsIgnoreCase(summerTimeInfo.getBeginSumTime());
            changed |= !getToText().equalsIgnoreCase(summerTimeInfo.getEndSumTime());
        }

        if (changed) {
            ExitDialogFragment fragment = new ExitDialogFragment();
            Bundle arg = new Bundle();
            arg.putString("Flag", "TimeZone");
            fragment.setArguments(arg);
            fragment.show(this.getFragmentManager(), "");
        } else
            finish();
    }

    @Override
    public void hideLoading() {
        this.hideProgress();
    }

    @Override
    public void setNameWithFlag(String tip, boolean cancelable) {
        this.showProgressWithMessage(tip, cancelable);
    }

    /**
     * Launches the child screens, using the request codes that onActivityResult handles. Code 150
     * opens zone selection at the current area, and 151 opens summer-time editing with the current
     * texts and device serial. Other values are ignored.
     */
    @Override
    public void setIndex(int type) {
        switch (type) {
            case 150:
                startActivityForResult(new Intent(this, SelectTimeZoneActivity.class).putExtra("AreaIndex", areaIndex), 150);
                break;
            case 151:
                AppHelper.openSummerTime(this, getFromText(), getToText(), 151, devSerial);
                break;
        }
    }

    /**
     * Result code 0 is Activity.RESULT_CANCELED and is ignored. Any other result is read from data
     * according to the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String beginSumTime;
        String endSumTime;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0)
            return;
        switch (requestCode) {
            case 150:
                CityHelper.City city = (CityHelper.City) data.getSerializableExtra("CITY");
                areaIndex = city.areaId;
                String zoneDesc = CityHelper.getHelper().getTimeZoneText(city);
                String timeZoneInfo = TextAndDateUtils.concat("(", zoneDesc, ")", city.areaName);
                utcText.setText(timeZoneInfo);
                titleBar.setRightEnable(true);
                break;
            // The mode comes back with the texts and is -1 when the extra is absent. Missing texts
            // become empty fields.
            case 151:
                beginSumTime = data.getStringExtra("beginSumTime");
                endSumTime = data.getStringExtra("endSumTime");
                timeSetMode = data.getIntExtra("setTimeByType", -1);

                fromDateText.setText(beginSumTime == null ? "" : beginSumTime);
                toDateText.setText(endSumTime == null ? "" : endSumTime);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showLoading();
    }

    /**
     * Seeds a blank info carrying the current area index and empty times, to serve as the
     * comparison baseline for showLoading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_time_zone);
        super.onCreate(savedInstanceState);
        initViews();
        initPresenter();

        summerTimeInfo = new SummerTimeInfo();
        summerTimeInfo.setAreaIndex(areaIndex + "");
        summerTimeInfo.setBeginSumTime("");
        summerTimeInfo.setEndSumTime("");
    }

    /**
     * Releases the presenter created in initPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLoading();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updateRange(int min, int max) {
        this.dispatchCodePair(min, max);
    }

    /**
     * Clears the zone label and disables saving, hides the range rows and turns the switch off.
     */
    @Override
    public void refresh() {
        resetTimeZone();
        summerSelectLayout.setVisibility(View.GONE);
        summerSwitch.setSelected(false);
    }

    /**
     * Keeps the info as the new baseline. An empty area index resets the zone prompt; otherwise
     * applyInfo fills the screen.
     */
    @Override
    public void setSummerTime(SummerTimeInfo summerTimeInfo) {
        this.summerTimeInfo = summerTimeInfo;

        if (TextUtils.isEmpty(summerTimeInfo.getAreaIndex())) {
            resetTimeZone();
        } else {
            applyInfo(summerTimeInfo);
        }
    }

    /**
     * Selects the switch and shows or hides the range rows. When it is turned on with both texts
     * empty, it fills them from summerTimeInfo in the stored mode and sets timeSetMode. Day times
     * are trimmed, week rules are decoded (mode 2), plain times are formatted, and with nothing
     * stored the default 03-01 00:00 to 11-01 00:00 is used. If either text is already filled,
     * this method leaves both alone.
     */
    @Override
    public void setSwitch(boolean checked) {
        summerSwitch.setSelected(checked);
        if (checked) {
            summerSelectLayout.setVisibility(View.VISIBLE);

            String beginSumTime = summerTimeInfo.getBeginSumTime();
            String endSumTime = summerTimeInfo.getEndSumTime();
            String timeMode = summerTimeInfo.getMode();

            if (TextUtils.isEmpty(getFromText()) && TextUtils.isEmpty(getToText())) {
                if ("day".equalsIgnoreCase(timeMode)) {
                    setDateTexts(trimTime(beginSumTime), trimTime(endSumTime));
                    timeSetMode = 1;
                } else if ("week".equalsIgnoreCase(timeMode)) {
                    setDateTexts(DateUtils.fromRuleCode(summerTimeInfo.getBeginWeekSumTime()), DateUtils.fromRuleCode(summerTimeInfo.getEndWeekSumTime()));
                    timeSetMode = 2;

                } else if (!TextUtils.isEmpty(beginSumTime) && !TextUtils.isEmpty(endSumTime)) {
                    setDateTexts(formatDate(beginSumTime), formatDate(endSumTime));

                    timeSetMode = 1;
                } else {
                    setDateTexts("03-01 00:00", "11-01 00:00");

                    timeSetMode = 1;
                }
            }

        } else {
            summerSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideView() {
        finish();
    }
}
