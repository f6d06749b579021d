/*
 * Shows a month calendar that flags days with recordings, and lets the user step through months
 * and pick a day. readArguments loads the device, channel, record type and permissions;
 * onViewCreated builds the CalendarAdapter and, given a start calendar, calls setCalendarDate,
 * which moves the adapter, retitles and calls loadMasks. loadMasks may start one bitmap query
 * through RecordManager, whose callback objects route the reply to the on...Received or
 * on...Failed methods; each ends in refreshCalendar, which turns the stored masks into adapter
 * flags and hides the loading layout. Picking a day in the shown month pops the back stack and
 * notifies OnSelectDateListener.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.stl.http.ApiResult;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.entity.response.IOTRecordsBitmapResponse;
import com.mm.android.iot_play_module.liveplaybackmix.adapter.CalendarAdapter;
import com.mm.android.iot_play_module.liveplaybackmix.entity.PlaybackTimeBean;
import com.mm.android.iot_play_module.model.MediaPlayModel;
import com.mm.android.iot_play_module.navigation.GsonUtils;
import com.mm.android.lc.http.request.CloudRecordMaskRequest;
import com.mm.android.lc.http.request.DeviceRecordMaskRequest;
import com.mm.android.lc.manager.RecordManager;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

public class RecordCalendarFragment extends BaseFragment implements CalendarAdapter.OnDateClickListener, View.OnClickListener {
    private static final String TAG = RecordCalendarFragment.class.getSimpleName();
    private ImageView backButton;
    private TextView titleText;
    private ImageView lastMonthButton;
    private ImageView nextMonthButton;
    private MediaPlayModel maskLoader;
    private RecordManager recordManager;
    private View rootView;
    private GridView dateGrid;
    private LinearLayout loadingLayout;
    private CalendarAdapter calendarAdapter;
    private OnSelectDateListener dateSelectListener;
    private String channelIndex;
    private String deviceSnCode;
    private String productId;
    private LCMediaChannel mediaChannel;
    private RecordInfo.RecordType recordType;
    /**
     * Per-day flags; mergedMasks is the OR that mergeMasks builds from the other three, and
     * resetMasks nulls all four before each load.
     */
    private boolean[] mergedMasks = null;
    private boolean[] cloudMasks = null;
    private boolean[] deviceMasks = null;
    private boolean[] localMasks = null;
    /**
     * Permission flags, true when the argument is missing; they gate the query in loadMasks and
     * choose the toast in refreshCalendar.
     */
    private boolean hasLocalRecordAuthority = true;
    private boolean hasVideoRecordAuthority = true;
    private boolean hasCloudRecordAuthority = true;
    /**
     * When false, loadMasks only clears the masks and enables the title: no query runs, the
     * loading layout is not shown and refreshCalendar is not called.
     */
    private boolean isQueryMask = true;
    /**
     * On success the response Bitmap becomes a boolean array stored as localMasks; both outcomes
     * refresh the calendar.
     */
    private TaskErrorInterceptor maskCallback = new TaskErrorInterceptor<IOTRecordsBitmapResponse>() {

        @Override
        public boolean onFailure(ApiResult result) {
            refreshCalendar();
            return true;
        }

        @Override
        public void onSuccess(ApiResult<IOTRecordsBitmapResponse> result) {
            super.onSuccess(result);
            boolean[] marks = GsonUtils.toBoolArray(result.getData().Bitmap);
            LogUtils.log(TAG, "getRecordLocalMask get mark: " + (null == marks ? null : Arrays.toString(marks)));
            localMasks = marks;
            refreshCalendar();

        }
    };

    /**
     * Shifts the shown month by positive months (a negative value steps back). It is ignored while
     * detached, hidden or without an activity, on a fast repeat click, and while the loading
     * layout shows, so the month cannot change under a pending query.
     */
    private void switchMonth(int positive) {
        if (!isAdded()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (calendarAdapter != null) {
            // Calendar.add carries into the year: MONTH 11 plus 1 gives MONTH 0 of the next year,
            // so setCalendarDate gets that year, month 0 and day 1.
            Calendar cal = (Calendar) calendarAdapter.getCurrentDate().clone();
            cal.add(Calendar.MONTH, positive);
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH);
            setCalendarDate(y, m, 1);
        }
    }

    private void resetMasks() {
        mergedMasks = null;
        cloudMasks = null;
        deviceMasks = null;
        localMasks = null;
    }

    /**
     * Sets mergedMasks to the element-wise OR of three arrays, each possibly null, sized to the
     * longest: [T,F], [F,F,T] and null give [T,F,T]. If all three are null or empty, mergedMasks
     * becomes null rather than an empty array.
     */
    private void mergeMasks(boolean[] clounMark, boolean[] cloudUserMark, boolean[] dvrMarks) {
        LogUtils.log(TAG, "getRecordPublicCloudMasks clound get mark: " + (null == clounMark ? null : Arrays.toString(clounMark)));
        LogUtils.log(TAG, "getRecordPrivateCloudMasks clound get mark: " + (null == cloudUserMark ? null : Arrays.toString(cloudUserMark)));
        LogUtils.log(TAG, "getRecordlocalMarks clound get mark: " + (null == dvrMarks ? null : Arrays.toString(dvrMarks)));
        int len = Math.max(clounMark == null ? 0 : clounMark.length, Math.max(cloudUserMark == null ? 0 : cloudUserMark.length, dvrMarks == null ? 0 : dvrMarks.length));
        if (len == 0) {
            mergedMasks = null;
            return;
        }
        if (mergedMasks != null) {
            mergedMasks = null;
        }
        boolean[] result = new boolean[len];
        mergedMasks = result;
        if (clounMark != null) {
            // Copied in as-is; the loops below only raise false entries to true.
            System.arraycopy(clounMark, 0, result, 0, clounMark.length);
        }
        if (cloudUserMark != null) {
            for (int i = 0; i < cloudUserMark.length; i++) {
                if (!result[i] && cloudUserMark[i]) {
                    result[i] = true;
                }
            }
        }
        if (dvrMarks != null) {
            for (int i = 0; i < dvrMarks.length; i++) {
                if (!result[i] && dvrMarks[i]) {
                    result[i] = true;
                }
            }
        }
    }

    /**
     * Clears old masks and starts the one query that matches recordType and the caller's
     * permissions. If no query is started refreshCalendar runs at once, since only it hides the
     * loading layout.
     */
    private void loadMasks() {
        resetMasks();
        // Enabled here as well, so the title is on even when isQueryMask stops the load.
        titleText.setEnabled(true);
        if (!isQueryMask) {
            return;
        }
        // Stays visible until refreshCalendar hides it, and blocks switchMonth meanwhile.
        loadingLayout.setVisibility(View.VISIBLE);
        boolean queryStarted = false;
        if (recordType == RecordInfo.RecordType.PublicCloud) {
            if (hasVideoRecordAuthority || hasCloudRecordAuthority) {
                queryCloudMasks(deviceSnCode, channelIndex);
                queryStarted = true;
            }
        }
        if (recordType == RecordInfo.RecordType.DeviceLocal) {
            if (hasLocalRecordAuthority) {
                queryDeviceMasks(deviceSnCode, channelIndex);
                queryStarted = true;
            }
        }
        if (!queryStarted) {
            refreshCalendar();
        }
    }

    /**
     * Requests the local record bitmap for the adapter's month. Calendar.MONTH is 0-based, so
     * MONTH 0 is sent as 1, with day 0. mediaChannel must be non-null here. Replies reach
     * onDeviceMasksReceived or onDeviceMaskFailed; the two parameters are only logged.
     */
    private void queryDeviceMasks(String deviceSnCode, String channelIndex) {
        int currentYear = calendarAdapter.getCurrentDate().get(Calendar.YEAR);
        int currentMonth = calendarAdapter.getCurrentDate().get(Calendar.MONTH) + 1;
        LogUtils.log(TAG, "deviceSnCode:" + deviceSnCode + "channelIndex:" + channelIndex + ", year:" + currentYear + ", month:" + currentMonth);
        DeviceRecordMaskRequest request = new DeviceRecordMaskRequest.DeviceRecordMaskRequestBuilder(deviceSnCode, mediaChannel.getChannelNo(), mediaChannel.getPid()).withDate(currentYear, currentMonth, 0).build();

        recordManager.queryLocalRecordBitmap(request, new DeviceMaskCallback(this), new DeviceMaskFailureCallback(this), DeviceErrorIgnoreCallback.INSTANCE);
    }

    /**
     * Same flow through queryCloudRecordBitmap; the request carries the current date's epoch
     * milliseconds and the value 1000, and the year and month are used only for the log.
     */
    private void queryCloudMasks(String deviceSnCode, String channelIndex) {
        int currentYear = calendarAdapter.getCurrentDate().get(Calendar.YEAR);
        int currentMonth = calendarAdapter.getCurrentDate().get(Calendar.MONTH) + 1;
        LogUtils.log(TAG, "deviceSnCode:" + deviceSnCode + "channelIndex:" + channelIndex + ", year:" + currentYear + ", month:" + currentMonth);
        CloudRecordMaskRequest request = new CloudRecordMaskRequest.Builder(deviceSnCode, mediaChannel.getChannelNo(), mediaChannel.getPid())
                .setDateAndType(calendarAdapter.getCurrentDate().getTimeInMillis(), 1000)
                .build();
        recordManager.queryCloudRecordBitmap(request, new CloudMaskCallback(this), new CloudMaskFailureCallback(this), CloudErrorIgnoreCallback.INSTANCE);
    }

    /**
     * Builds the year, the localized year suffix, then the 1-based month (MONTH 2 prints 3). When
     * detached it returns an empty buffer, since getString needs a context.
     */
    private StringBuffer formatTitle(Calendar cal) {
        if (!isAdded()) {
            return new StringBuffer("");
        }
        StringBuffer sb = new StringBuffer();
        sb.append(String.format(Locale.getDefault(), "%d", (cal.get(Calendar.YEAR))));
        sb.append(getString(R.string.play_module_string_piece_year));
        sb.append(String.format(Locale.getDefault(), "%d", (cal.get(Calendar.MONTH) + 1)));
        return sb;
    }

    /**
     * Copies the arguments into fields and creates the model and RecordManager. With no arguments
     * it returns early, leaving recordManager null and the defaults in place. Runs on every
     * onCreateView.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        maskLoader = new MediaPlayModel();
        recordManager = new RecordManager();
        recordType = (RecordInfo.RecordType) arguments.getSerializable("TYPE");
        channelIndex = arguments.getString("CHANNEL_INDEX");
        deviceSnCode = arguments.getString("DEVICE_SNCODE");
        productId = arguments.getString("productId");
        // Looked up by a uuid built from the serial, channel index and product id; the mask
        // queries read its channel number and pid.
        mediaChannel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(deviceSnCode, channelIndex, productId));
        hasLocalRecordAuthority = arguments.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasVideoRecordAuthority = arguments.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudRecordAuthority = arguments.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
        isQueryMask = arguments.getBoolean("RECORD_CALENDAR_IS_QUERY_MASK", true);
    }

    private void bindViews(View rootView) {
        backButton = (ImageView) rootView.findViewById(R.id.title_back);
        titleText = (TextView) rootView.findViewById(R.id.title_center);
        lastMonthButton = (ImageView) rootView.findViewById(R.id.iv_last_month);
        nextMonthButton = (ImageView) rootView.findViewById(R.id.iv_next_month);
        // btn_bg clicks reach onClick, which closes the calendar.
        rootView.findViewById(R.id.btn_bg).setOnClickListener(this);
    }

    /**
     * The bundle is read by readArguments and, under the key calendar, by onViewCreated for the
     * start month.
     */
    public static RecordCalendarFragment newInstance(Bundle args) {
        RecordCalendarFragment fragment = new RecordCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Merges the masks into adapter flags. If no day is flagged, a toast shows the no-authority
     * message when the current type's permissions are all false, and the no-record message
     * otherwise. The title is always re-enabled and the loading layout hidden, so every query
     * outcome must end here.
     */
    private void refreshCalendar() {
        mergeMasks(cloudMasks, deviceMasks, localMasks);
        if (calendarAdapter != null) {
            calendarAdapter.setFlags(mergedMasks);
            if (calendarAdapter.noneFlagged()) {
                if (recordType == RecordInfo.RecordType.PublicCloud && !hasVideoRecordAuthority && !hasCloudRecordAuthority) {
                    showToast(R.string.common_no_authority);
                } else if (recordType == RecordInfo.RecordType.DeviceLocal && !hasLocalRecordAuthority) {
                    showToast(R.string.common_no_authority);
                } else {
                    showToast(R.string.play_module_media_play_no_record_here);
                }
            }
        }
        titleText.setEnabled(true);
        loadingLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // calendarAdapter must already exist, so this runs after onViewCreated creates it.
        calendarAdapter.setOnClickDateListener(this);
        backButton.setOnClickListener(this);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    /**
     * The adapter is updated first because the title and loadMasks both read its current date;
     * month is 0-based, like Calendar.MONTH.
     */
    private void setCalendarDate(int year, int month, int day) {
        calendarAdapter.updateMonth(year, month, day);
        if (nextMonthButton != null) {
            nextMonthButton.setEnabled(true);
        }
        titleText.setText(formatTitle(calendarAdapter.getCurrentDate()));
        loadMasks();
    }

    /**
     * Skips toasts while detached or hidden; refreshCalendar can call this from a query reply in
     * that state.
     */
    @Override
    public void showToast(int message) {
        if (!isAdded()) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        super.showToast(message);
    }

    /**
     * Only cells in the adapter's current month count; other cells, null items and items without a
     * Calendar are ignored. The back stack is popped before the listener gets the day.
     */
    @Override
    public void onDateClick(int position) {
        Object bean = calendarAdapter.getItem(position);
        if (null != bean) {
            Calendar cal = ((PlaybackTimeBean) bean).getCalendar();
            if (cal != null) {
                if (calendarAdapter.isSameMonth(cal)) {
                    if (getFragmentManager() != null) {
                        if (getFragmentManager().getBackStackEntryCount() > 0) {
                            getFragmentManager().popBackStack();
                        }
                    }
                    if (dateSelectListener != null) {
                        dateSelectListener.onDateSelected(cal);
                    }
                }
            }
        }
    }

    /**
     * Pops one back stack entry if there is any, then lets the base class decide the result.
     */
    @Override
    public boolean onBackPressed() {
        if (getFragmentManager() != null) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
        }
        return super.onBackPressed();
    }

    /**
     * The back and background views close the calendar; the arrows step one month. A title click
     * matches no branch and is only tracked, like every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.btn_bg) {
            if (getFragmentManager() != null) {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
            }
        } else if (id == R.id.iv_last_month) {
            switchMonth(-1);
        } else if (id == R.id.iv_next_month) {
            switchMonth(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Arguments are re-read on each call, but the layout is inflated once and reused; with no
     * activity, rootView stays null and null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        if (rootView == null && getActivity() != null) {
            rootView = inflater.inflate(R.layout.iot_play_module_view_calendar_recorder, container, false);
            bindViews(rootView);
            rootView.findViewById(R.id.btn_bg).setVisibility(View.VISIBLE);
            dateGrid = (GridView) rootView.findViewById(R.id.grid_date);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // maskLoader exists only if arguments were present.
        if (null != maskLoader)
            maskLoader.cancelAll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that readArguments reads.
        outState.putSerializable("TYPE", recordType);
        outState.putString("DEVICE_SNCODE", deviceSnCode);
        outState.putString("CHANNEL_INDEX", channelIndex);
        outState.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudRecordAuthority);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consume all touches so they do not reach the views underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Bundle bundle = getArguments();
        // The start month comes from the calendar argument; the adapter is also built when it is
        // null.
        Calendar currentCal = (Calendar) (bundle == null ? null : bundle.getSerializable("calendar"));
        calendarAdapter = new CalendarAdapter(getActivity(), currentCal);
        // Stays disabled when no start calendar is given, since only loadMasks and refreshCalendar
        // enable it.
        titleText.setEnabled(false);
        titleText.setText(formatTitle(calendarAdapter.getCurrentDate()));
        bindListeners();
        // Without a start calendar, no month is set and no mask query runs.
        if (currentCal != null) {
            setCalendarDate(currentCal.get(Calendar.YEAR), currentCal.get(Calendar.MONTH), 1);
        }
        dateGrid.setAdapter(calendarAdapter);
    }

    /**
     * Receives the day picked in onDateClick; if it is unset, a pick is not reported.
     */
    public void setOnSelectDateListener(OnSelectDateListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public interface OnSelectDateListener {
        void onDateSelected(Calendar cal);
    }

    /**
     * Stores the bitmap as localMasks and refreshes; the String is unused, and null goes back to
     * the Kotlin caller.
     */
    public Unit onDeviceMasksReceived(boolean[] bitmap, String s) {
        LogUtils.log(TAG, "getRecordLocalMask get mark: " + (null == bitmap ? null : Arrays.toString(bitmap)));
        localMasks = bitmap;
        refreshCalendar();
        return null;
    }

    /**
     * Refreshes with the masks as loadMasks cleared them, so the loading layout is hidden even on
     * failure.
     */
    public Unit onDeviceMaskFailed(ApiResult apiResult) {
        refreshCalendar();
        return null;
    }

    /**
     * Same path as onDeviceMasksReceived: log, store, refresh.
     */
    public Unit onCloudMasksReceived(boolean[] bitmap, String s) {
        LogUtils.log(TAG, "getRecordLocalMask get mark: " + (null == bitmap ? null : Arrays.toString(bitmap)));
        localMasks = bitmap;
        refreshCalendar();
        return null;
    }

    /**
     * Like onDeviceMaskFailed, this still ends in refreshCalendar.
     */
    public Unit onCloudMaskFailed(ApiResult apiResult) {
        refreshCalendar();
        return null;
    }

}
