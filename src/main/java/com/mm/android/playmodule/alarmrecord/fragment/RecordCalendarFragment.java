/*
 * Shows one month of days for a device channel and marks the days that have recordings. The marks
 * are per-day masks fetched for the displayed month, either from the cloud through getRecordDays
 * or from the device through getDayRecordState. Each query callback stores its mask in a field,
 * and onMasksLoaded merges the stored masks into the adapter, shows a toast when nothing is
 * marked, and hides the loading layout. readArguments must run in onCreateView before
 * onViewCreated builds the adapter, because every query reads the adapter's displayed month and
 * the device fields. Tapping a day of the shown month pops the back stack and passes that day to
 * DateSelectListener.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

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
import com.mm.android.mobilecommon.entity.RecordInfo.RecordEventType;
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
    private static final String TAG = RecordCalendarFragment.class.getSimpleName();

    private View rootView;
    private GridView dateGrid;// 日历表格
    private CalendarAdapter calendarAdapter;//适配器
    private LinearLayout loadingLayout;

    private ImageView titleBack;
    private TextView titleCenter;
    private ImageView lastMonthButton;
    private ImageView nextMonthButton;

    /**
     * Index-wise OR of the source masks below, sized to the longest of them; null when every
     * source is null or empty.
     */
    private boolean[] mergedMasks = null;
    private boolean[] publicCloudMasks = null;
    private boolean[] privateCloudMasks = null;
    private boolean[] localMasks = null;

    private String deviceSnCode;
    private String channelIndex;
    private RecordEventType eventType;

    private PlaybackService recordModel;
    private boolean hasLocalVideoAuthority = true;
    private boolean hasVideoAuthority = true;
    private boolean hasCloudAuthority = true; // 是否有云录像管理的权限
    /**
     * When false, queryMasks only clears the masks and enables the title, so no loading layout,
     * mask or toast appears.
     */
    private boolean isQueryMask = true;

    private DateSelectListener selectDateListener;

    public interface DateSelectListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Does nothing while the fragment is detached or hidden, while a query is loading, or on a
     * fast repeated click. Otherwise it moves the displayed month and starts a new query for it.
     */
    private void shiftMonth(int monthOffset) {
        if (!isAdded() || !isVisible() || getActivity() == null) {
            return;
        }
        // The loading layout stays visible until onMasksLoaded hides it, so the month cannot
        // change while a query is still running.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        //非单击
        if (ViewUtils2.isFastClick()) {
            return;
        }

        if (calendarAdapter != null) {
            // Works on a clone so the adapter's own Calendar is not changed. Calendar.add carries
            // into the year, so December 2023 plus 1 gives January 2024, and day 1 of that month
            // is then selected.
            Calendar newDate = (Calendar) calendarAdapter.getDisplayedMonth().clone();
            newDate.add(Calendar.MONTH, monthOffset);
            setCalendarDate(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), 1);
        }
    }

    private void clearMasks() {
        mergedMasks = null;

        publicCloudMasks = null;
        privateCloudMasks = null;
        localMasks = null;
    }

    /**
     * Copies the public cloud mask, then sets each index that is true in either of the other
     * masks. Example: cloud [T,F] and local [F,F,T] give max 3, the copy gives [T,F,F], and the
     * local pass gives [T,F,T].
     */
    private void mergeMasks(boolean[] cloudMasks, boolean[] privateCloudMasks, boolean[] localMasks) {
        LogUtils.debug(TAG, "getRecordPublicCloudMasks clound get mark: " + (cloudMasks == null ? null : Arrays.toString(cloudMasks)));
        LogUtils.debug(TAG, "getRecordPrivateCloudMasks clound get mark: " + (privateCloudMasks == null ? null : Arrays.toString(privateCloudMasks)));
        LogUtils.debug(TAG, "getRecordlocalMarks clound get mark: " + (localMasks == null ? null : Arrays.toString(localMasks)));
        // Uses the longest array so that indexes past the end of a shorter mask stay false and
        // never go out of bounds.
        int max = Math.max((cloudMasks == null ? 0 : cloudMasks.length), Math.max((privateCloudMasks == null ? 0 : privateCloudMasks.length), (localMasks == null ? 0 : localMasks.length)));
        // Every source is null or empty, so the adapter later receives null.
        if (max == 0) {
            mergedMasks = null;
            return;
        }
        if (mergedMasks != null) {
            mergedMasks = null;
        }
        mergedMasks = new boolean[max];
        if (cloudMasks != null) {
            System.arraycopy(cloudMasks, 0, mergedMasks, 0, cloudMasks.length);
        }
        if (privateCloudMasks != null) {
            for (int i = 0; i < privateCloudMasks.length; i++) {
                if (!mergedMasks[i] && privateCloudMasks[i]) {
                    mergedMasks[i] = true;
                }
            }
        }
        if (localMasks != null) {
            for (int i = 0; i < localMasks.length; i++) {
                if (!mergedMasks[i] && localMasks[i]) {
                    mergedMasks[i] = true;
                }
            }
        }
    }

    /**
     * Starts the mask query for the month the adapter currently shows. Each path ends in
     * onMasksLoaded, either at once or from a callback.
     */
    private void queryMasks() {
        // Clears the masks first, so marks from the previously shown month are never merged into
        // the new one.
        clearMasks();

        titleCenter.setEnabled(true);

        if (!isQueryMask) {
            return;
        }

        // Shown here and hidden in onMasksLoaded. While it is visible, shiftMonth ignores clicks.
        loadingLayout.setVisibility(View.VISIBLE);
        boolean queryStarted = false;

        // Cloud types query only the cloud masks and DeviceAll queries only the local masks. Any
        // other type, or a missing authority, starts no query, and onMasksLoaded then runs at once.
        if(eventType == RecordEventType.CloudAll || eventType == RecordEventType.CloudHeaderDetect  || eventType == RecordEventType.CloudAlarmMsg) {
            if (hasVideoAuthority || hasCloudAuthority) {
                queryPublicCloudMasks(deviceSnCode, channelIndex);
                queryStarted = true;
            }
        }
        if (eventType == RecordEventType.DeviceAll && hasLocalVideoAuthority) {
            queryLocalMasks(deviceSnCode, channelIndex);
            queryStarted = true;
        }
        if (!queryStarted) {
            onMasksLoaded();
        }
    }

    /**
     * 请求本地录像信息掩码.
     */
    private void queryLocalMasks(String deviceSnCode, String channelIndex) {
        // Calendar.MONTH counts from zero, while the query takes 1 to 12: March is 2 and is sent
        // as 3.
        final int year = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
        final int month = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
        LogUtils.debug(TAG, "deviceSnCode:" + deviceSnCode + "channelIndex:" + channelIndex + ", year:" + year + ", month:" + month);
        // The callback keeps the year and month of this query so the reply can be checked against
        // the month shown when it arrives.
        recordModel.getDayRecordState(deviceSnCode, channelIndex, year, month, new MaskQueryCallback(deviceSnCode, channelIndex, year, month) {
            @Override
            public void onMessage(Message msg) {
                // When the fragment is detached the reply is dropped and no view is touched.
                if (getActivity() == null) {
                    LogUtils.warn(TAG, "getRecordLocalMask Activity detached");
                    return;
                }
                int newYear = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
                int newMonth = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
                LogUtils.debug(TAG, "getRecordLocalMask old year:" + year + ",old month:" + month + ", new year:" + newYear + ", new month:" + newMonth);
                // The reply is for a month that is no longer shown, so it is dropped and the newer
                // query reports instead.
                if (year != newYear || month != newMonth) {
                    return;
                }

                // A what of 1 carries the boolean[] in obj. Any other value only logs arg1 and
                // leaves localMasks null, so the month shows no marks, but onMasksLoaded still
                // runs and hides the loading layout.
                if (msg.what == 1) {
                    boolean[] masks = (boolean[]) msg.obj;
                    LogUtils.debug(TAG, "getRecordLocalMask get mark: " + "" + (masks == null ? null : Arrays.toString(masks)));
                    localMasks = masks;
                } else {
                    LogUtils.debug(TAG, "getRecordLocalMask: msg.arg1:" + msg.arg1);
                }
                onMasksLoaded();
            }
        });
    }

    /**
     * 请求云录像信息掩码.
     */
    private void queryPublicCloudMasks(String deviceSnCode, String channelIndex) {
        final int year = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
        final int month = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
        LogUtils.debug(TAG, "deviceSnCode:" + deviceSnCode + "channelIndex:" + channelIndex + ", year:" + year + ", month:" + month);
        // Unlike the local query, this one also passes eventType to the service.
        recordModel.getRecordDays(deviceSnCode, channelIndex, year, month, eventType, new MaskQueryCallback(deviceSnCode, channelIndex, year, month) {
            @Override
            public void onMessage(Message msg) {
                if (getActivity() == null) {
                    LogUtils.warn(TAG, "getRecordPublicCloudMask Activity detached");
                    return;
                }

                int newYear = calendarAdapter.getDisplayedMonth().get(Calendar.YEAR);
                int newMonth = calendarAdapter.getDisplayedMonth().get(Calendar.MONTH) + 1;
                LogUtils.debug(TAG, "getRecordPublicCloudMask year:" + year + ",old month:" + month + ", new year:" + newYear + ", new month:" + newMonth);
                if (year != newYear || month != newMonth) {
                    return;
                }

                // Same handling as the local reply: on failure publicCloudMasks stays null after
                // the earlier clear.
                if (msg.what == 1) {
                    boolean[] masks = (boolean[]) msg.obj;
                    LogUtils.debug(TAG, "getRecordPublicCloudMask get mark: " + "" + (masks == null ? null : Arrays.toString(masks)));
                    publicCloudMasks = masks;
                } else {
                    LogUtils.debug(TAG, "getRecordPublicCloudMask: msg.arg1:" + msg.arg1);
                }
                onMasksLoaded();
            }
        });
    }

    /**
     * 格式化日期title.
     */
    private StringBuffer formatTitle(Calendar calendar) {
        if (!isAdded()) {
            return new StringBuffer().append("");
        }
        return new StringBuffer().append(String.format(Locale.getDefault(), "%d", calendar.get(Calendar.YEAR)))
                .append(getString(R.string.play_module_string_piece_year))
                .append(String.format(Locale.getDefault(), "%d", 1 + calendar.get(Calendar.MONTH)));
    }

    /**
     * Runs on every onCreateView. Missing authority and query flags default to true, and each call
     * creates a new PlaybackService.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // 初始化model
        recordModel = new PlaybackService();
        eventType = (RecordEventType) bundle.getSerializable("TYPE");
        channelIndex = bundle.getString("CHANNEL_INDEX");
        deviceSnCode = bundle.getString("DEVICE_SNCODE");
        hasLocalVideoAuthority = bundle.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasVideoAuthority = bundle.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudAuthority = bundle.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
        isQueryMask = bundle.getBoolean("RECORD_CALENDAR_IS_QUERY_MASK", true);
    }

    /**
     * Only btn_bg gets its listener here. The other buttons are wired in setListeners, after the
     * adapter exists.
     */
    private void bindViews(View parent) {
        titleBack = (ImageView) parent.findViewById(R.id.title_back);
        titleCenter = (TextView) parent.findViewById(R.id.title_center);
        lastMonthButton = (ImageView) parent.findViewById(R.id.iv_last_month);
        nextMonthButton = (ImageView) parent.findViewById(R.id.iv_next_month);
        parent.findViewById(R.id.btn_bg).setOnClickListener(this);
    }

    public static RecordCalendarFragment newInstance(Bundle bundle) {
        RecordCalendarFragment fragment = new RecordCalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ends every query path. When the adapter marks no day, it chooses the toast: no authority if
     * the event type's query was skipped for lack of authority, otherwise no record.
     */
    private void onMasksLoaded() {
        mergeMasks(publicCloudMasks, privateCloudMasks, localMasks);
        if (calendarAdapter != null) {
            calendarAdapter.applySelections(mergedMasks);
            if (calendarAdapter.hasNoSelection()) {
                // This is the negation of the condition that lets queryMasks start a cloud query,
                // so this toast appears exactly when the cloud query was skipped.
                if((eventType == RecordEventType.CloudAll || eventType == RecordEventType.CloudAlarmMsg || eventType == RecordEventType.CloudHeaderDetect ) && (!hasVideoAuthority && !hasCloudAuthority)){
                    showToast(R.string.common_no_authority);
                } else if (eventType == RecordEventType.DeviceAll && !hasLocalVideoAuthority) {
                    showToast(R.string.common_no_authority);
                } else {
                    showToast(R.string.play_module_media_play_no_record_here);
                }
            }
        }
        // Re-enables the title and hides the loading layout even when the adapter is null, so the
        // screen never stays in the loading state.
        titleCenter.setEnabled(true);
        loadingLayout.setVisibility(View.GONE);
    }

    private void setListeners() {
        calendarAdapter.setOnClickDateListener(this);
        titleBack.setOnClickListener(this);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
    }

    /**
     * Takes a zero-based month, as Calendar.MONTH gives it. The adapter is updated first because
     * both the title and queryMasks read the adapter's displayed month.
     */
    private void setCalendarDate(int year, int month, int date) {
        calendarAdapter.setSelectedDate(year, month, date);
        if (nextMonthButton != null) {
            nextMonthButton.setEnabled(true);
        }
        titleCenter.setText(formatTitle(calendarAdapter.getDisplayedMonth()));
        queryMasks();
    }

    /**
     * Suppresses toasts while the fragment is detached or hidden, since query replies can arrive
     * after the user has left.
     */
    @Override
    public void showToast(int resId) {
        if (isAdded() && isVisible()) {
            super.showToast(resId);
        }
    }

    /**
     * The grid also holds filler cells from the months before and after; taps on those are
     * ignored. A valid tap closes the calendar before the listener gets the date.
     */
    @Override
    public void onDateClick(int position) {
        Object date = calendarAdapter.getItem(position);
        if (date == null) {
            return;
        }
        Calendar clickDate = ((DateSelection) date).getCalendar();
        // 上下月的无效区域也视为无效
        if (clickDate == null || !calendarAdapter.isSameMonth(clickDate)) {
            return;
        }
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0)
            getFragmentManager().popBackStack();
        if (selectDateListener != null) {
            selectDateListener.onDateSelected(clickDate);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The back arrow and the background button both close the calendar by popping the back
        // stack. Every click, handled or not, is then passed to the analytics tracker.
        if (v.getId() == R.id.title_back || v.getId() == R.id.btn_bg) {
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
        } else if (v.getId() == R.id.iv_last_month) {
            shiftMonth(-1);
        } else if (v.getId() == R.id.iv_next_month) {
            shiftMonth(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The arguments are read again on every call, but the view is inflated once and the same
     * rootView is returned on later calls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        readArguments();

        if (rootView == null && getActivity() != null) {
            rootView = inflater.inflate(R.layout.play_module_view_calendar_recorder, container, false);
            bindViews(rootView);
            rootView.findViewById(R.id.btn_bg).setVisibility(View.VISIBLE);
            dateGrid = (GridView) rootView.findViewById(R.id.grid_date);
            loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        }
        return rootView;
    }

    /**
     * Saves the same keys that readArguments reads.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存查询相关属性
        outState.putSerializable("TYPE", eventType);
        outState.putString("DEVICE_SNCODE", deviceSnCode);
        outState.putString("CHANNEL_INDEX", channelIndex);
        outState.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalVideoAuthority);
        outState.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoAuthority);
        outState.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudAuthority);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //拦截触摸事件，避免传递到下层界面
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        Calendar date = null;
        if (getArguments() != null) {
            date = (Calendar) getArguments().getSerializable("calendar");
        }
        // The adapter is created here rather than in onCreateView, so the title and listeners are
        // set only after it exists.
        calendarAdapter = new CalendarAdapter(getActivity(), date);

        // The title stays disabled until queryMasks enables it. Without a "calendar" argument,
        // setCalendarDate is not called here, so no query runs until the month is changed.
        titleCenter.setEnabled(false);
        titleCenter.setText(formatTitle(calendarAdapter.getDisplayedMonth()));
        setListeners();
        if (date != null) {
            setCalendarDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        }
        dateGrid.setAdapter(calendarAdapter);
    }

    public void setOnSelectDateListener(DateSelectListener dateSelectListener) {
        selectDateListener = dateSelectListener;
    }

    /**
     * Base for the mask reply handlers. It holds the query's device, channel, year and month, and
     * the handlers compare the year and month with the displayed month to drop stale replies.
     */
    private abstract static class MaskQueryCallback extends MessageHandler {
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
}
