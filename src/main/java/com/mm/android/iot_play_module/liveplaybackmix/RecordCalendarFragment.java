/*
 * A fragment that shows one month as a date grid and marks the days that have recordings, either
 * cloud or device-local depending on the "TYPE" argument. onCreateView reads the arguments and
 * inflates the layout once. onViewCreated then builds a CalendarAdapter from the "calendar"
 * argument, and if one was passed it calls setYearMonth, which sets the adapter's month and title
 * and may start a mask query. The query shows a loading overlay, and its callbacks store a per-day
 * boolean array that refreshView pushes into the adapter before hiding the overlay. Tapping a day
 * of the shown month pops the back stack and reports the date to the OnSelectDateListener.
 */
package com.mm.android.iot_play_module.liveplaybackmix;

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

/**
 * Acts as the listener both for date cells in the grid and for the title bar, month arrows and
 * background clicks.
 */
public class RecordCalendarFragment extends BaseFragment implements CalendarAdapter.OnDateClickListener, View.OnClickListener {
    private GridView dateGrid;
    private CalendarAdapter calendarAdapter;
    private LinearLayout loadingLayout;
    /**
     * The channel looked up in ChannelCache; when it is null, both mask queries skip the request
     * and only refresh the view.
     */
    private LCMediaChannel channel;
    private String channelIndex;
    private String deviceSnCode;
    private String productId;
    /**
     * Decides which query queryRecordMask runs and which mask field the callbacks write and
     * refreshView reads.
     */
    private RecordInfo.RecordType recordType;
    /**
     * Created in readArguments; in this class it is used only by onDestroy to cancel its work.
     */
    private MediaPlayModel maskLoader;

    /**
     * The authority and query flags start as true and are overwritten from the arguments, which
     * also default to true.
     */
    private boolean hasLocalRecordAuthority = true;
    private boolean hasRecordAuthority = true;
    private boolean hasCloudManageAuthority = true;
    /**
     * When false, setYearMonth only redraws the grid and title, and the loading overlay is never
     * shown.
     */
    private boolean needMaskQuery = true;

    private RecordManager recordManager;

    private TextView titleCenter;//title
    private ImageView lastMonthView, nextMonthView, titleBack;
    private View rootView;

    /**
     * A null mask means no result yet for the current month; both masks are cleared before each
     * query.
     */
    private boolean[] cloudMask = null;
    private boolean[] deviceLocalMask = null;

    private OnSelectDateListener dateListener;
    private static final String TAG = RecordCalendarFragment.class.getSimpleName();

    /**
     * Ignores taps while the fragment is detached or hidden, while the loading overlay is up (so
     * only one query runs at a time), and on rapid repeat clicks.
     */
    private void shiftMonth(int offset) {
        if (!isAdded() || !isVisible() || getActivity() == null) {
            return;
        }
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (calendarAdapter != null) {
            // Cloned so the adapter's own date is not changed before updateMonth; Calendar.add
            // rolls the year over, e.g. January 2024 with offset -1 becomes December 2023 (MONTH
            // 11), giving setYearMonth(2023, 11, 1).
            Calendar promote = (Calendar) calendarAdapter.getCurrentDate().clone();
            promote.add(Calendar.MONTH, offset);
            setYearMonth(promote.get(Calendar.YEAR), promote.get(Calendar.MONTH), 1);
        }
    }

    /**
     * Run before every query, so a failed query cannot leave the previous month's marks on the
     * grid.
     */
    private void clearMasks() {
        cloudMask = null;
        deviceLocalMask = null;
    }

    /**
     * Cloud records need either record or cloud-manage authority, and device records need local
     * authority. Otherwise refreshView runs at once with the cleared masks, and it picks the
     * no-authority toast if the adapter reports nothing flagged.
     */
    private void queryRecordMask() {
        loadingLayout.setVisibility(View.VISIBLE);
        clearMasks();
        titleCenter.setEnabled(true);
        if (recordType == RecordInfo.RecordType.PublicCloud && (hasRecordAuthority || hasCloudManageAuthority)) {
            queryCloudMask(deviceSnCode, channelIndex);
        } else if (recordType == RecordInfo.RecordType.DeviceLocal && hasLocalRecordAuthority) {
            queryDeviceMask(deviceSnCode, channelIndex);
        } else {
            refreshView();
        }
    }

    private void queryDeviceMask(String deviceSn, String channelIndex) {
        if (channel == null) {
            refreshView();
            return;
        }
        int year = calendarAdapter.getCurrentDate().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March (2) is sent as 3.
        int month = calendarAdapter.getCurrentDate().get(Calendar.MONTH) + 1;
        LogUtils.log(TAG, "deviceSnCode:" + deviceSn + "channelIndex:" + channelIndex + ", year:" + year + ", month:" + month);
        // The serial comes from the argument, while the channel number and pid come from the
        // cached channel; channelIndex only appears in the log line.
        DeviceRecordMaskRequest request = new DeviceRecordMaskRequest.DeviceRecordMaskRequestBuilder(deviceSn, channel.getChannelNo(), channel.getPid())
                .withDate(year, month, 0)
                .build();
        recordManager.queryLocalRecordBitmap(request, this::onDeviceMaskResult, this::onDeviceMaskFailure, v -> null);
    }

    /**
     * Builds the cloud request from the displayed date's millisecond time and sends it through the
     * RecordManager created in readArguments.
     */
    private void queryCloudMask(String deviceSn, String channelIndex) {
        if (channel == null) {
            refreshView();
            return;
        }
        int year = calendarAdapter.getCurrentDate().get(Calendar.YEAR);
        int month = calendarAdapter.getCurrentDate().get(Calendar.MONTH) + 1;
        LogUtils.log(TAG, "deviceSnCode:" + deviceSn + "channelIndex:" + channelIndex + ", year:" + year + ", month:" + month);
        CloudRecordMaskRequest request = new CloudRecordMaskRequest.Builder(deviceSn, channel.getChannelNo(), channel.getPid())
                .setDateAndType(calendarAdapter.getCurrentDate().getTimeInMillis(), 1000)
                .build();
        recordManager.queryCloudRecordBitmap(request, this::onCloudMaskResult, this::onCloudMaskFailure, v -> null);
    }

    /**
     * Produces year, the localized year suffix, then the one-based month, e.g. YEAR 2024 and MONTH
     * 2 give "2024" + suffix + "3". It returns an empty buffer when the fragment is detached,
     * because getString needs a context.
     */
    private StringBuffer buildTitle(Calendar promote) {
        if (!isAdded()) {
            return new StringBuffer().append("");
        }
        StringBuffer buffer = new StringBuffer();
        int year = promote.get(Calendar.YEAR);
        int month = promote.get(Calendar.MONTH) + 1;
        return buffer.append(String.format(Locale.getDefault(), "%d", year))
                .append(getString(R.string.play_module_string_piece_year))
                .append(String.format(Locale.getDefault(), "%d", month));
    }

    /**
     * Runs on every onCreateView. With no arguments it returns before creating the model, the
     * manager or any field value. The keys match those written in onSaveInstanceState.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        maskLoader = new MediaPlayModel();
        recordManager = new RecordManager();
        needMaskQuery = bundle.getBoolean("NEED_MASK_QUERY", true);
        recordType = (RecordInfo.RecordType) bundle.getSerializable("TYPE");
        channelIndex = bundle.getString("CHANNEL_INDEX");
        deviceSnCode = bundle.getString("DEVICE_SNCODE");
        productId = bundle.getString("productId");
        // Without a cached channel both mask queries return early after refreshing the view with
        // no marks.
        channel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(deviceSnCode, channelIndex, productId));
        hasLocalRecordAuthority = bundle.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasRecordAuthority = bundle.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudManageAuthority = bundle.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
    }

    /**
     * The background view btn_bg routes its clicks to onClick, which closes the fragment.
     */
    private void bindViews(View root) {
        titleBack = root.findViewById(R.id.title_back);
        titleCenter = root.findViewById(R.id.title_center);
        lastMonthView = root.findViewById(R.id.iv_last_month);
        nextMonthView = root.findViewById(R.id.iv_next_month);
        View hide = root.findViewById(R.id.btn_bg);
        hide.setOnClickListener(this);
    }

    /**
     * Stores the result by recordType rather than by which query ran, so it always lands in the
     * field refreshView reads. It returns null to satisfy the Kotlin Unit callback type.
     */
    private Unit onDeviceMaskResult(boolean[] bitmap, String response) {
        LogUtils.log(TAG, "getRecordLocalMask get mark: " + (bitmap == null ? null : Arrays.toString(bitmap)));
        if (recordType != RecordInfo.RecordType.DeviceLocal) {
            cloudMask = bitmap;
        } else {
            deviceLocalMask = bitmap;
        }
        refreshView();
        return null;
    }

    /**
     * A failure keeps the cleared mask, so refreshView shows the empty-month message and hides the
     * overlay.
     */
    private Unit onDeviceMaskFailure(ApiResult result) {
        refreshView();
        return null;
    }

    private Unit onCloudMaskResult(boolean[] bitmap, String response) {
        LogUtils.log(TAG, "getRecordLocalMask get mark: " + (bitmap == null ? null : Arrays.toString(bitmap)));
        if (recordType != RecordInfo.RecordType.DeviceLocal) {
            cloudMask = bitmap;
        } else {
            deviceLocalMask = bitmap;
        }
        refreshView();
        return null;
    }

    private Unit onCloudMaskFailure(ApiResult result) {
        refreshView();
        return null;
    }

    /**
     * Turns the response's Bitmap through GsonUtils into a boolean array and stores it the same
     * way the RecordManager callbacks do; a failure only refreshes the view.
     */
    private TaskErrorInterceptor maskCallback = new TaskErrorInterceptor<IOTRecordsBitmapResponse>() {
        @Override
        public boolean onFailure(ApiResult error) {
            refreshView();
            return true;
        }

        @Override
        public void onSuccess(ApiResult<IOTRecordsBitmapResponse> result) {
            super.onSuccess(result);
            boolean[] bitmap = GsonUtils.toBoolArray(result.getData().Bitmap);
            LogUtils.log(TAG, "getRecordLocalMask get mark: " + (bitmap == null ? null : Arrays.toString(bitmap)));
            if (recordType != RecordInfo.RecordType.DeviceLocal) {
                cloudMask = bitmap;
            } else {
                deviceLocalMask = bitmap;
            }
            refreshView();
        }
    };

    /**
     * The bundle is expected to carry the keys read in readArguments and onViewCreated, such as
     * "TYPE", "DEVICE_SNCODE" and "calendar".
     */
    public static RecordCalendarFragment newInstance(Bundle params) {
        RecordCalendarFragment fragment = new RecordCalendarFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Pushes the mask matching recordType into the adapter. If no day is flagged, it picks a
     * toast: PublicCloud with both record and cloud-manage authority false, or DeviceLocal without
     * local authority, gives the no-authority message, and any other case gives the no-record
     * message. It always re-enables the title and hides the overlay.
     */
    private void refreshView() {
        if (calendarAdapter != null) {
            calendarAdapter.setFlags(recordType != RecordInfo.RecordType.DeviceLocal ? cloudMask : deviceLocalMask);
            if (calendarAdapter.noneFlagged()) {
                if (recordType == RecordInfo.RecordType.PublicCloud && !hasRecordAuthority && !hasCloudManageAuthority) {
                    showMessage(R.string.common_no_authority);
                } else if (recordType == RecordInfo.RecordType.DeviceLocal && !hasLocalRecordAuthority) {
                    showMessage(R.string.common_no_authority);
                } else {
                    showMessage(R.string.play_module_media_play_no_record_here);
                }
            }
        }
        titleCenter.setEnabled(true);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after onViewCreated has created calendarAdapter.
     */
    private void bindListeners() {
        calendarAdapter.setOnClickDateListener(this);
        titleBack.setOnClickListener(this);
        lastMonthView.setOnClickListener(this);
        nextMonthView.setOnClickListener(this);
        titleCenter.setOnClickListener(this);
    }

    /**
     * The month is the zero-based Calendar value and the date is passed through to the adapter.
     * The next-month arrow is re-enabled on every change.
     */
    private void setYearMonth(int year, int month, int date) {
        calendarAdapter.updateMonth(year, month, date);
        if (nextMonthView != null) {
            nextMonthView.setEnabled(true);
        }
        titleCenter.setText(buildTitle(calendarAdapter.getCurrentDate()));
        if (needMaskQuery) {
            queryRecordMask();
        }
    }

    /**
     * Drops the toast when the fragment is detached or hidden, since callbacks may arrive after it
     * leaves the screen.
     */
    private void showMessage(int resourceId) {
        if (!isAdded() || !this.isVisible()) {
            return;
        }
        showToast(resourceId);
    }

    @Override
    public void onDateClick(int position) {
        Object item = calendarAdapter.getItem(position);

        PlaybackTimeBean bean;
        Calendar date;
        // Accepts only cells whose date falls in the displayed month. The fragment is closed
        // before the listener is told, so the listener runs after the pop is requested.
        if (item != null && (date = (bean = (PlaybackTimeBean) item).getCalendar()) != null && calendarAdapter.isSameMonth(date)) {
            closeFragment();
            if (dateListener != null) {
                dateListener.onDateSelected(date);
            }
        }
    }

    /**
     * Pops only when the back stack has an entry; otherwise it does nothing.
     */
    public void closeFragment() {
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onBackPressed() {
        closeFragment();
        return super.onBackPressed();
    }

    /**
     * title_center is registered here but has no branch, so its clicks reach only the tracking
     * call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.btn_bg) {
            closeFragment();
        } else if (id == R.id.iv_last_month) {
            shiftMonth(-1);
        } else if (id == R.id.iv_next_month) {
            shiftMonth(1);
        }
        // Runs after any branch so that every click is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The root view is inflated and bound once and reused on later calls. If there is no activity,
     * it returns the current rootView, which is null on first creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        if (rootView == null) {
            if (getActivity() == null) {
                return rootView;
            }
            rootView = inflater.inflate(R.layout.iot_play_module_view_calendar_recorder, container, false);
            bindViews(rootView);
            dateGrid = rootView.findViewById(R.id.grid_date);
            loadingLayout = rootView.findViewById(R.id.loading_layout);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending work of the model so results do not arrive after the fragment is gone.
        if (maskLoader != null) {
            maskLoader.cancelAll();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys readArguments reads, though readArguments reads them from
        // getArguments.
        outState.putSerializable("TYPE", recordType);
        outState.putString("DEVICE_SNCODE", deviceSnCode);
        outState.putString("CHANNEL_INDEX", channelIndex);
        outState.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudManageAuthority);
        outState.putBoolean("NEED_MASK_QUERY", needMaskQuery);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // consume all touches so they do not reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        Bundle bundle = getArguments();
        Calendar calendar = (Calendar) (bundle == null ? null : bundle.getSerializable("calendar"));

        calendarAdapter = new CalendarAdapter(getActivity(), calendar);
        // The title stays disabled until queryRecordMask or refreshView enables it; with no
        // "calendar" argument neither runs, so it stays disabled.
        titleCenter.setEnabled(false);
        titleCenter.setText(buildTitle(calendarAdapter.getCurrentDate()));

        bindListeners();

        // Only a passed calendar triggers setYearMonth and hence the first mask query.
        if (calendar != null) {
            setYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        }

        // The adapter is attached last, after the month has been set, so the grid first draws the
        // requested month.
        dateGrid.setAdapter(calendarAdapter);
    }

    public void setOnSelectDateListener(OnSelectDateListener listener) {
        this.dateListener = listener;
    }

    public interface OnSelectDateListener {
        void onDateSelected(Calendar calendar);
    }
}
