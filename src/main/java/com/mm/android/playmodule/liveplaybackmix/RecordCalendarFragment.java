/*
 * Shows a month calendar in which the days that have recordings for one device channel are marked,
 * and reports the day the user taps. onCreateView reads the arguments and binds the views, and
 * onViewCreated must follow it, because it builds the CalendarAdapter and wires listeners using
 * those views. showMonth updates the adapter and title, then startQuery asks PlaybackService for a
 * per-day mask. The mask is either device-local or cloud, chosen by recordType and the authority
 * flags. Each async callback drops results for a month no longer shown, stores the mask and calls
 * onMaskQueryFinished, which marks days, may toast and hides the loading layout.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplaybackmix.adapter.CalendarAdapter;
import com.mm.android.playmodule.liveplaybackmix.entity.DateSelection;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class RecordCalendarFragment extends BaseFragment implements CalendarAdapter.DateClickListener, View.OnClickListener {

    private static final String logTag = RecordCalendarFragment.class.getSimpleName();
    private OnSelectDateListener selectDateListener;
    private View rootView;
    private String channelIndex;
    private String deviceSnCode;
    private RecordInfo.RecordType recordType;
    /**
     * Per-day masks for the displayed month from the last successful query; null until a result
     * arrives or after a failure.
     */
    private boolean[] publicCloudMask = null;
    private boolean[] localMask = null;
    private boolean hasLocalRecordAuthority = true;
    private boolean hasVideoRecordAuthority = true;
    private boolean hasCloudRecordAuthority = true;
    /**
     * When false, showMonth only redraws the title and adapter and never shows the loading layout.
     */
    private boolean needMaskQuery = true;

    private GridView dateGrid;
    private CalendarAdapter calendarAdapter;
    private TextView titleCenter;
    private ImageView titleBack;
    private ImageView lastMonthButton;
    private ImageView nextMonthButton;
    private LinearLayout loadingLayout;
    private PlaybackService recordRepository;

    private void changeMonth(int offsetMonth) {

        // Guards against navigation while detached or hidden, while a query is in flight (loading
        // visible), and on rapid repeat taps.
        if (!isAdded() || !isVisible() || getActivity() == null) {
            return;
        }

        if (loadingLayout.getVisibility() == View.VISIBLE){
            return;
        }

        if (ViewUtils2.isFastClick()) {
            return;
        }

        if (calendarAdapter != null) {
            // Cloning makes the add act on a copy rather than on the object the adapter returned;
            // for example, a displayed month index of 11 plus 1 rolls over to index 0 of the next
            // year, and that month is shown from day 1.
            Calendar calendar = (Calendar) calendarAdapter.getDisplayedMonth().clone();
            calendar.add(Calendar.MONTH, offsetMonth);
            showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        }
    }

    /**
     * Captures the request's device, channel, year and 1-based month so each callback can compare
     * them with the month displayed when the answer arrives.
     */
    private abstract static class MaskQueryCallback extends MessageHandler{
        final String deviceSnCode;
        final String channelIndex;
        final int year;
        final int month;

        public MaskQueryCallback(String deviceSnCode, String channelIndex, int year, int month) {
            this.deviceSnCode = deviceSnCode;
            this.channelIndex = channelIndex;
            this.year = year;
            this.month = month;
        }
    }

    /**
     * Called before each query so a failed or skipped query leaves null masks instead of the
     * previous month's days.
     */
    private void clearMasks() {
        publicCloudMask = null;
        localMask = null;
    }

    private void startQuery() {

        // The visible loading layout also blocks changeMonth until onMaskQueryFinished hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        clearMasks();

        titleCenter.setEnabled(true);
        // Cloud needs either video or cloud-manage authority, local needs local authority;
        // otherwise no request is made and onMaskQueryFinished runs at once with null masks.
        if (recordType == RecordInfo.RecordType.PublicCloud && (hasVideoRecordAuthority || hasCloudRecordAuthority)) {
            queryPublicCloudMask(deviceSnCode, channelIndex);
        } else if (recordType == RecordInfo.RecordType.DeviceLocal && hasLocalRecordAuthority) {
            queryLocalRecordMask(deviceSnCode, channelIndex);
        }else{
            onMaskQueryFinished();
        }
    }

    private void queryLocalRecordMask(String deviceSnCode, String channelIndex) {

        final int year = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based while the service takes 1-based months, so index 2 is sent
        // as 3.
        final int month = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;

        LogUtils.debug(logTag, "deviceSnCode:" +deviceSnCode +"channelIndex:" +  channelIndex + ", year:" + year + ", month:" + month);
        recordRepository.getDayRecordState(deviceSnCode, channelIndex, year, month, new MaskQueryCallback(deviceSnCode, channelIndex, year, month) {
            @Override
            public void onMessage(Message msg) {

                // The fragment may have detached while waiting, in which case no view or adapter
                // state is touched.
                if (getActivity() == null) {
                    LogUtils.warn(logTag, "getRecordLocalMask Activity detached");
                    return;
                }

                final int displayedYear =  calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
                final int displayedMonth = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
                LogUtils.debug(logTag, "getRecordLocalMask old year:" + year + ",old month:" + month + ", new year:" + displayedYear + ", new month:" + displayedMonth);
                // Ignore results for a month that is no longer displayed
                if(year != displayedYear || month != displayedMonth) {
                    return;
                }
                // what 1 carries the boolean[] mask in obj; any other code only logs arg1, leaving
                // localMask null, and the loading layout is still cleared below.
                if (msg.what == 1) {
                    boolean[] mask = (boolean[]) msg.obj;
                    LogUtils.debug(logTag, "getRecordLocalMask get mark: " + (mask==null?null:Arrays.toString(mask)));
                    localMask = mask;
                } else {
                    LogUtils.debug(logTag, "getRecordLocalMask: msg.arg1:" + msg.arg1);
                }
                onMaskQueryFinished();
            }
        });
    }

    private void queryPublicCloudMask(String deviceSnCode, String channelIndex) {

        final int year = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
        final int month = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;

        LogUtils.debug(logTag, "deviceSnCode:" +deviceSnCode +"channelIndex:" +  channelIndex + ", year:" + year + ", month:" + month);
        // Asks for the days with records in the given month; startQuery only calls this when
        // recordType is PublicCloud.
        recordRepository.getRecordDays(deviceSnCode, channelIndex, year, month,
                recordType == RecordInfo.RecordType.PublicCloud ? RecordInfo.RecordEventType.CloudAlarmMsg : RecordInfo.RecordEventType.DeviceAll
                , new MaskQueryCallback(deviceSnCode, channelIndex, year, month) {
            @Override
            public void onMessage(Message msg) {

                if (getActivity() == null) {
                    LogUtils.warn(logTag, "getRecordPublicCloudMask Activity detached");
                    return;
                }

                final int displayedYear =  calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
                final int displayedMonth = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
                LogUtils.debug(logTag, "getRecordPublicCloudMask year:" + year + ",old month:" + month + ", new year:" + displayedYear + ", new month:" + displayedMonth);
                // Ignore results for a month that is no longer displayed
                if(year != displayedYear || month != displayedMonth) {
                    return;
                }
                // Same contract as the local query: what 1 delivers the mask, anything else leaves
                // publicCloudMask null.
                if (msg.what == 1) {
                    boolean[] mask = (boolean[]) msg.obj;
                    LogUtils.debug(logTag, "getRecordPublicCloudMask get mark: " + (mask==null?null:Arrays.toString(mask)));
                    publicCloudMask = mask;
                } else {
                    LogUtils.debug(logTag, "getRecordPublicCloudMask: msg.arg1:" + msg.arg1);
                }
                onMaskQueryFinished();
            }
        });
    }

    private StringBuffer buildTitle(Calendar month) {
        // getString needs an attached context, so a detached fragment gets an empty title.
        if (!isAdded()){
            return new StringBuffer("");
        }
        // Produces the year digits, the localized year piece, then the 1-based month number; month
        // index 0 of year Y yields Y, the year piece, then 1.
        StringBuffer title = new StringBuffer("").
                append(String.format(Locale.getDefault(), "%d", month.get(Calendar.YEAR))).
                append(getString(R.string.play_module_string_piece_year)).
                append(String.format(Locale.getDefault(), "%d", month.get(Calendar.MONTH) + 1));
        return title;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments every field keeps its default and recordRepository stays unset.
        if (args == null) {
            return;
        }
        recordRepository = new PlaybackService();
        // These keys and defaults match those written in onSaveInstanceState.
        needMaskQuery = args.getBoolean("NEED_MASK_QUERY", true);
        recordType = (RecordInfo.RecordType) args.getSerializable("TYPE");
        channelIndex = args.getString("CHANNEL_INDEX");
        deviceSnCode = args.getString("DEVICE_SNCODE");
        hasLocalRecordAuthority = args.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasVideoRecordAuthority = args.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudRecordAuthority = args.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
    }

    private void bindViews(View view) {
        titleBack = (ImageView) view.findViewById(R.id.title_back);
        titleCenter = (TextView) view.findViewById(R.id.title_center);
        lastMonthButton = (ImageView) view.findViewById(R.id.iv_last_month);
        nextMonthButton = (ImageView) view.findViewById(R.id.iv_next_month);
        View bgView = view.findViewById(R.id.btn_bg);
        // The background view is handled in onClick like the back button, closing the calendar.
        bgView.setOnClickListener(this);
    }

    public static RecordCalendarFragment newInstance(Bundle bundle) {
        RecordCalendarFragment fragment = new RecordCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onMaskQueryFinished() {
        if (calendarAdapter != null) {
            // Only the mask matching recordType is applied; the other one is ignored.
            calendarAdapter.applySelections(recordType == RecordInfo.RecordType.DeviceLocal ? localMask : publicCloudMask);
            // With no marked day, the toast tells apart a missing authority from a month that
            // simply has no recordings.
            if (calendarAdapter.hasNoSelection()) {
                if (recordType == RecordInfo.RecordType.PublicCloud && !hasVideoRecordAuthority && !hasCloudRecordAuthority) {
                    showToast(R.string.common_no_authority);
                } else if(recordType == RecordInfo.RecordType.DeviceLocal && !hasLocalRecordAuthority){
                    showToast(R.string.common_no_authority);
                }else{
                    showToast(R.string.play_module_media_play_no_record_here);
                }
            }
        }
        // Runs on every path, including null masks, so the title is enabled and navigation is
        // unblocked.
        titleCenter.setEnabled(true);
        loadingLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        calendarAdapter.setOnClickDateListener(this);
        titleBack.setOnClickListener(this);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
    }

    /**
     * Callers pass day 1; month is the zero-based Calendar.MONTH value.
     */
    private void showMonth(int year, int month, int date) {
        calendarAdapter.setSelectedDate(year, month, date);
        if (nextMonthButton != null) {
            nextMonthButton.setEnabled(true);
        }
        titleCenter.setText(buildTitle(calendarAdapter.getDisplayedMonth()));
        if (needMaskQuery) {
            startQuery();
        }
    }

    @Override
    public void showToast(int resId) {
        // Async query results can arrive after the fragment is removed or hidden, so toasts are
        // suppressed then.
        if (!isAdded() || !isVisible()){
            return;
        }
        super.showToast(resId);
    }

    @Override
    public void onDateClick(int position) {
        // Cells can hold days outside the displayed month; those taps and empty cells are ignored.
        Object item = calendarAdapter.getItem(position);
        if (item == null){
            return;
        }
        Calendar date = ((DateSelection) item).getCalendar();
        if (date == null || !calendarAdapter.isSameMonth(date)) {
            return;
        }

        // The calendar closes itself before the listener is told, so the listener runs with the
        // calendar already popped.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        if (selectDateListener != null) {
            selectDateListener.onDateSelected(date);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Pops the calendar entry first, then lets the base class decide the return value.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Month arrows move by one month; back and background both pop the back stack; analytics
        // tracking runs for every click.
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.btn_bg) {
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
        } else if (id == R.id.iv_last_month) {
            changeMonth(-1);
        } else if (id == R.id.iv_next_month) {
            changeMonth(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs on each call, so arguments are re-read even when the inflated view is reused.
        readArguments();
        // The view is inflated and bound only once and reused afterwards; with no activity this
        // returns null.
        if(rootView == null && getActivity()!=null) {
            rootView = inflater.inflate(R.layout.play_module_view_calendar_recorder, container, false);
            bindViews(rootView);

            dateGrid = (GridView) rootView.findViewById(R.id.grid_date);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("TYPE", recordType);
        outState.putString("DEVICE_SNCODE", deviceSnCode);
        outState.putString("CHANNEL_INDEX", channelIndex);
        outState.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudRecordAuthority);
        outState.putBoolean("NEED_MASK_QUERY", needMaskQuery);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Consume touches so they don't reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Bundle args = getArguments();
        // The optional "calendar" argument picks the initial month; with null the adapter chooses
        // its own starting month.
        Calendar initDate = (Calendar) (args == null ? null : args.getSerializable("calendar"));
        calendarAdapter = new CalendarAdapter(getActivity(), initDate);

        // The title stays disabled until startQuery runs, so it remains disabled when no initial
        // date is given.
        titleCenter.setEnabled(false);
        titleCenter.setText(buildTitle(calendarAdapter.getDisplayedMonth()));

        // Must follow adapter creation, because bindListeners registers this fragment on
        // calendarAdapter.
        bindListeners();

        if (initDate != null) {
            // Shows the initial month from day 1 and starts its mask query when needMaskQuery is
            // true.
            showMonth(initDate.get(Calendar.YEAR), initDate.get(Calendar.MONTH), 1);
        }

        dateGrid.setAdapter(calendarAdapter);
    }

    public void setOnSelectDateListener(OnSelectDateListener selectDateListener) {
        this.selectDateListener = selectDateListener;
    }

    /**
     * Receives the Calendar of the tapped day, which is always in the displayed month.
     */
    public interface OnSelectDateListener {
        void onDateSelected(Calendar calendar);
    }
}
