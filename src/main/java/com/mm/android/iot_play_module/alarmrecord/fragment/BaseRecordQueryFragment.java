/*
 * onCreate reads the arguments, restores the saved day, then calls onChannelReady. onCreateView
 * binds the shared views and makes the adapter; onViewCreated shows the date, runs loadInitialData
 * and starts the first query. reloadRecords is the one loading path: a forward call empties the
 * list and bumps queryGeneration. Every answer or failure compares the generation it captured, so
 * only the newest query touches the list. Device records are paged by a session id and a begin
 * time after the last shown record; cloud records are asked for once per day. The edit-mode
 * actions leave edit mode, and delete queries the day again.
 */
package com.mm.android.iot_play_module.alarmrecord.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.stl.http.ApiResult;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.alarmrecord.adapter.AdapterRecordDataInfo;
import com.mm.android.iot_play_module.alarmrecord.adapter.AlarmRecordListener;
import com.mm.android.iot_play_module.alarmrecord.adapter.RecordListAdapter;
import com.mm.android.iot_play_module.alarmrecord.ui.PullToRefreshStickyGridView;
import com.mm.android.iot_play_module.calendar.CalendarStamp;
import com.mm.android.iot_play_module.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.lc.http.request.CloudRecordsRequest;
import com.mm.android.lc.http.request.DeleteCloudRecordByIdRequest;
import com.mm.android.lc.http.request.DeviceRecordsRequest;
import com.mm.android.lc.manager.RecordManager;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.mm.download.logic.ProcessDownloadManager;
import com.mm.download.utils.RecordDownloadHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Base of the record query pages (cloud and device records, and their human-detection lists):
 * reads the channel from the arguments, loads one day's records through RecordManager into the
 * page's RecordListAdapter grid, moves between days (buttons and the record calendar), filters by
 * event type, and runs the list's edit mode (select, share, download, delete). Subclasses give the
 * content view (with the shared views below), the adapter and the title bar.
 */
public abstract class BaseRecordQueryFragment extends BaseFragment implements View.OnClickListener, AlarmRecordListener {
    private static final String TAG = "BaseRecordQueryFragment";
    /** Records asked for per cloud page and per device page. */
    private static final int PAGE_SIZE = 30;

    /**
     * Looked up in ChannelCache. While it is null every query ends at once with the empty text,
     * and delete does nothing.
     */
    private LCMediaChannel channel;
    private String channelUuid;
    /**
     * Raw argument values, sent to the calendar when the channel is not in the cache.
     */
    private String deviceSnCode;
    private String channelIndex;
    private String productId;
    /**
     * PublicCloud until a subclass sets another type; only DeviceLocal takes the paged device
     * query.
     */
    private RecordInfo.RecordType recordType = RecordInfo.RecordType.PublicCloud;
    /**
     * The shown day; saved in the instance state and restored in onCreate.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Filter choices; the dialog opens on the last entry marked selected, or on the first.
     */
    private ArrayList<CommonData<Integer>> selectList;
    /** Event type key of the filter (0: all), sent as the query's video type. */
    private int eventType = 0;
    private boolean cloudStorageNotOpen;
    private boolean shareFrom;
    /**
     * The three authority flags default to true when the argument is absent.
     */
    private boolean hasRecordAuthority = true;
    private boolean hasCloudManageAuthority = true;
    private boolean hasLocalRecordAuthority = true;
    /** Session of the device query, handed back to get the day's next page. */
    private String deviceSessionId = "";

    private RecordListAdapter adapter;
    private final RecordManager recordManager = new RecordManager();
    /** Bumped by every new day query so that answers of an older query are dropped. */
    private int queryGeneration;

    private View humanRecordQueryTv;
    private View filterParentView;
    private LinearLayout filterIconsLl;
    private View chooseDayLl;
    private View socialShareLl;
    private View downloadLl;
    private View deleteLl;
    private View bottomBarLl;
    private View dateSelectTitleLl;
    private TextView chooseDateTv;
    private TextView emptyTv;
    private ProgressBar progressBar;
    private ImageView mRightTypeIv;
    private PullToRefreshStickyGridView pullToRefreshGridView;

    /** The page's own view, holding the shared views looked up in onCreateView. */
    protected abstract View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    /**
     * Called once per onCreateView; the adapter reports back through this fragment's
     * AlarmRecordListener methods.
     */
    protected abstract RecordListAdapter createAdapter();

    /** Reads the arguments; subclasses set their record type and day after calling this. */
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        deviceSnCode = arguments.getString("DEVICE_SNCODE");
        channelIndex = arguments.getString("CHANNEL_INDEX");
        productId = arguments.getString("productId");
        channelUuid = arguments.getString("CHANNEL_UUID");
        // Openers pass CHANNEL_UUID in either form (pid$did$cid, or the device list's did$share$cid);
        // the channel extras give the media key, as for RecordCalendarFragment.
        if (deviceSnCode != null && channelIndex != null) {
            // With both SN code and channel index given, the uuid is rebuilt from them and any
            // passed CHANNEL_UUID is replaced.
            channelUuid = UuidUtils.buildUuid(deviceSnCode, channelIndex, productId);
        }
        if (channelUuid != null) {
            // A channel missing from the cache leaves channel null.
            channel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(UuidUtils.getDeviceId(channelUuid),
                    UuidUtils.getChannelIndex(channelUuid), UuidUtils.getSnCode(channelUuid)));
        }
        shareFrom = arguments.getBoolean("issharefrom", false);
        cloudStorageNotOpen = arguments.getBoolean("cloud_storage_not_open", false);
        hasRecordAuthority = arguments.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudManageAuthority = arguments.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
        hasLocalRecordAuthority = arguments.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
    }

    /** Called once the channel is read; the cloud page builds its event filter here. */
    protected void onChannelReady() {
    }

    /** Called when the view is made, before the day's records are asked for. */
    protected void loadInitialData() {
    }

    /** The pull and edit entries follow whether the list has records. */
    protected void setPullEnabled(boolean enabled) {
    }

    /**
     * Only the day is saved here.
     */
    protected void saveState(Bundle outState) {
        outState.putSerializable("calendar", currentCalendar);
    }

    /** Day sync and title events of the other record page (see CalendarStamp indexes). */
    protected void handleEventOnUI(CalendarStamp event) {
    }

    protected void onRightBtnClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come first, so a subclass can set its day in initArguments; a saved day
        // restored next then replaces it.
        initArguments();
        if (savedInstanceState != null && savedInstanceState.getSerializable("calendar") != null) {
            currentCalendar = (Calendar) savedInstanceState.getSerializable("calendar");
        }
        // Runs after both the arguments and the saved day are in place.
        onChannelReady();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        humanRecordQueryTv = view.findViewById(R.id.human_record_query_btn);
        filterParentView = view.findViewById(R.id.ll_filter_parent);
        filterIconsLl = view.findViewById(R.id.ll_filter_icons);
        chooseDayLl = view.findViewById(R.id.ll_choose_day);
        socialShareLl = view.findViewById(R.id.ll_video_record_social_share);
        downloadLl = view.findViewById(R.id.ll_video_record_down_load);
        deleteLl = view.findViewById(R.id.ll_video_record_delete);
        bottomBarLl = view.findViewById(R.id.ll_bottom_bar);
        dateSelectTitleLl = view.findViewById(R.id.ll_date_select_title);
        chooseDateTv = view.findViewById(R.id.tv_choose_date);
        emptyTv = view.findViewById(R.id.tv_record_empty);
        progressBar = view.findViewById(R.id.record_progress);
        mRightTypeIv = view.findViewById(R.id.iv_right_type);
        pullToRefreshGridView = view.findViewById(R.id.record_grid);
        // Ids missing from a subclass layout are skipped; clicks go to this fragment's onClick.
        for (int id : new int[]{R.id.tv_last_day, R.id.tv_choose_date, R.id.tv_next_day, R.id.human_record_query_btn,
                R.id.ll_filter_parent, R.id.ll_video_record_social_share, R.id.ll_video_record_down_load,
                R.id.ll_video_record_delete}) {
            View clickable = view.findViewById(id);
            if (clickable != null) {
                clickable.setOnClickListener(this);
            }
        }
        // The adapter exists only from here on, so a reloadRecords call before this does nothing.
        adapter = createAdapter();
        adapter.setListener(this);
        GridView grid = pullToRefreshGridView.getRefreshableView();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                onRecordClick(position);
            }
        });
        pullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull down asks for the day again; pull up only asks for the next device page.
                reloadRecords(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                reloadRecords(false, false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The date text is set and loadInitialData runs before the first query.
        showDate();
        loadInitialData();
        reloadRecords(true, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCalendarStampEvent(CalendarStamp event) {
        // Events arriving while the fragment is not added are dropped.
        if (isAdded()) {
            handleEventOnUI(event);
        }
    }

    // ---------------------------------------------------------------- loading

    /**
     * forward: a fresh query of the current day (the list is emptied first); otherwise the day's
     * next device page. needCalendar: the shown date is refreshed first.
     */
    protected void reloadRecords(boolean forward, boolean needCalendar) {
        if (adapter == null) {
            return;
        }
        if (needCalendar) {
            showDate();
        }
        // Pull up on cloud records, or on device records with no open session, only ends the
        // refresh, since a cloud day is asked for once.
        if (!forward && (recordType != RecordInfo.RecordType.DeviceLocal || TextUtils.isEmpty(deviceSessionId))) {
            pullToRefreshGridView.onRefreshComplete();
            return;
        }
        // Worked example: picking two days quickly bumps queryGeneration to 4 and then 5. The
        // answer of query 4 arriving last fails the generation check and is dropped.
        if (forward) {
            adapter.clearRecords();
            deviceSessionId = "";
            // Clearing the session also makes a fresh device query start without one.
            queryGeneration++;
        }
        if (channel == null) {
            endLoading(true);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.GONE);
        // Captured before the request, so the callbacks compare against the query that sent them.
        final int generation = queryGeneration;
        Calendar day = (Calendar) currentCalendar.clone();
        if (recordType == RecordInfo.RecordType.DeviceLocal) {
            // Without local authority the empty text shows and no request is sent.
            if (!hasLocalRecordAuthority) {
                endLoading(true);
                return;
            }
            long[] bounds = dayBounds(day);
            long begin = bounds[0];
            // The next page begins one second after the last shown record ends: a last end of
            // 10:15:30.000 asks from 10:15:31.000 to the day's end.
            if (!forward) {
                ArrayList<RecordInfo> shown = adapter.getAllRecords();
                if (!shown.isEmpty()) {
                    begin = shown.get(shown.size() - 1).getEndTime() + 1000;
                }
            }
            DeviceRecordsRequest request = new DeviceRecordsRequest.DeviceRecordsRequestBuilder(channel.getDid(), channel.getChannelNo(), channel.getPid())
                    .withQuery(begin, bounds[1], 0, PAGE_SIZE, eventType, deviceSessionId, false)
                    .build();
            recordManager.queryLocalRecordsByPage(request, RecordInfo::new, (records, sessionId) -> {
                if (generation == queryGeneration) {
                    // A short page ends paging: 30 records keep the session for the next pull up,
                    // while 12 clear it.
                    deviceSessionId = records.size() < PAGE_SIZE ? "" : sessionId;
                    showRecords(records, AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord);
                }
                return Unit.INSTANCE;
            }, result -> onQueryFailed(generation, result));
        } else {
            // Either cloud flag is enough; with neither, the empty text shows and no request is
            // sent.
            if (!hasCloudAuth()) {
                endLoading(true);
                return;
            }
            // Asks for the day with a count of PAGE_SIZE in one request.
            CloudRecordsRequest request = new CloudRecordsRequest.Builder(channel.getDid(), channel.getChannelNo(), channel.getPid())
                    .setDayAndCount(day.getTimeInMillis(), PAGE_SIZE)
                    .build();
            request.setVideoType(eventType);
            // Both failure callbacks end in onQueryFailed; the exception path passes null, which
            // is logged as "exception".
            recordManager.queryCloudRecordsByDay(request, RecordInfo::new, records -> {
                if (generation == queryGeneration) {
                    showRecords(records, AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord);
                }
                return Unit.INSTANCE;
            }, result -> onQueryFailed(generation, result), error -> onQueryFailed(generation, null));
        }
    }

    private Unit onQueryFailed(int generation, ApiResult<?> result) {
        LogUtils.info(TAG, "record query failed: " + (result == null ? "exception" : result.getCode()));
        if (generation == queryGeneration && isAdded()) {
            // A failure keeps the records already shown; the empty text appears only when there
            // are none.
            endLoading(adapter.getCount() == 0);
        }
        return Unit.INSTANCE;
    }

    private void showRecords(List<? extends RecordInfo> records, AdapterRecordDataInfo.AdapterRecordDataType type) {
        // Drops answers that arrive after the fragment was removed.
        if (!isAdded()) {
            return;
        }
        adapter.addRecords(new ArrayList<RecordInfo>(records), type);
        // Emptiness counts the whole list, earlier device pages included.
        endLoading(adapter.getCount() == 0);
    }

    private void endLoading(boolean empty) {
        pullToRefreshGridView.onRefreshComplete();
        setEmptyVisible(empty);
        // setPullEnabled gets the opposite of empty; it does nothing unless a subclass overrides
        // it.
        setPullEnabled(!empty);
    }

    /** Shows the given records in place of the list's records. */
    protected void setRecordInfoList(List<? extends RecordInfo> records) {
        if (adapter == null) {
            return;
        }
        // This neither changes queryGeneration nor ends loading, so an answer of the current query
        // can still be appended after these records.
        adapter.clearRecords();
        adapter.addRecords(new ArrayList<RecordInfo>(records), recordType == RecordInfo.RecordType.DeviceLocal
                ? AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord
                : AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord);
    }

    /** The empty text when the day has no records; the progress bar goes either way. */
    protected void setEmptyVisible(boolean visible) {
        progressBar.setVisibility(View.GONE);
        emptyTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static long[] dayBounds(Calendar day) {
        Calendar start = (Calendar) day.clone();
        // The day runs from 00:00:00.000 to 23:59:59.000 in the calendar's zone; the end keeps
        // millisecond 0 copied from start.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    private void onRecordClick(int position) {
        // In edit mode a tap toggles the selection instead of opening playback.
        if (adapter.isEditMode()) {
            adapter.toggleSelection(position);
            return;
        }
        RecordInfo record = adapter.getItem(position);
        if (record != null && channelUuid != null) {
            // Playback needs a uuid; the grid position is passed along with the record.
            ProviderRouter.getLcIoTMediaProvider().gotoRecordPlay(channelUuid, record, position);
        }
    }

    // ---------------------------------------------------------------- day

    public void setDate(Calendar calendar) {
        // A copy, so later changes to the caller's calendar do not move the page's day. The date
        // text is then refreshed and the day queried afresh.
        currentCalendar = (Calendar) calendar.clone();
        reloadRecords(true, true);
    }

    public boolean isSameDay(Calendar calendar) {
        // Compares year and day of year only, so any two times on one day match; null never
        // matches.
        return calendar != null && calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
    }

    private void showDate() {
        if (chooseDateTv != null) {
            chooseDateTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentCalendar.getTime()));
        }
    }

    /** Opens the record calendar over the page; a picked day becomes the page's day. */
    protected void showCalendar() {
        if (getActivity() == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putSerializable("TYPE", recordType);
        // Channel values are preferred; the raw arguments are sent only when the channel is not
        // cached.
        params.putString("DEVICE_SNCODE", channel != null ? channel.getDid() : deviceSnCode);
        params.putString("CHANNEL_INDEX", channel != null ? String.valueOf(channel.getChannelNo()) : channelIndex);
        params.putString("productId", channel != null ? channel.getPid() : productId);
        params.putSerializable("calendar", (Calendar) currentCalendar.clone());
        params.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalRecordAuthority);
        params.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasRecordAuthority);
        params.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudManageAuthority);
        RecordCalendarFragment calendarFragment = RecordCalendarFragment.newInstance(params);
        // A picked day goes through setDate, which copies it and queries afresh.
        calendarFragment.setOnSelectDateListener(this::setDate);
        // Added over content_fragment on the back stack, so back closes the calendar.
        // commitAllowingStateLoss lets the commit run even after the state was saved.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, calendarFragment, RecordCalendarFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Tells the other record page to bring its title back to the tapped state. */
    protected void notifyTitleTapEnabled() {
        // Carries a copy of the day, so receivers cannot change this page's calendar.
        EventBus.getDefault().post(new CalendarStamp(R.id.enable_title_tap, (Calendar) currentCalendar.clone()));
    }

    // ---------------------------------------------------------------- filter

    /** Lets the user pick one event type of selectList; the day is queried again for it. */
    protected void showEventTypeDialog() {
        if (selectList == null || selectList.isEmpty() || getActivity() == null) {
            return;
        }
        String[] names = new String[selectList.size()];
        // With no entry marked the first is checked; with several, the last marked wins.
        int checked = 0;
        for (int i = 0; i < selectList.size(); i++) {
            names[i] = selectList.get(i).getDescription();
            if (selectList.get(i).isSelect()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // After a choice exactly one entry is marked.
                    ArrayList<CommonData<Integer>> chosen = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        selectList.get(i).setSelect(i == which);
                        if (i == which) {
                            chosen.add(selectList.get(i));
                        }
                    }
                    // The chosen key becomes the video type of the following queries, starting
                    // with the fresh query below.
                    setEventType(selectList.get(which).getKey());
                    showFilterIcons(chosen);
                    dialog.dismiss();
                    reloadRecords(true, false);
                })
                .show();
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /** Shows the icons of the chosen event types in the filter entry. */
    protected void showFilterIcons(List<CommonData<Integer>> items) {
        if (filterIconsLl == null) {
            return;
        }
        // The icons are rebuilt from scratch, one per item.
        filterIconsLl.removeAllViews();
        for (CommonData<Integer> item : items) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.getDrawableResId());
            filterIconsLl.addView(icon);
        }
    }

    // ---------------------------------------------------------------- edit mode

    public boolean isAdapterSelectMode() {
        return adapter != null && adapter.isEditMode();
    }

    public void setAdapterEditMode(boolean edit) {
        if (adapter != null) {
            adapter.setEditMode(edit);
        }
    }

    /** The select-all entry selects all unless all are selected already. */
    public boolean isAdapterHasData(RecordListAdapter recordAdapter) {
        // The opposite of isAllSelected, so it is also true on a partly selected list.
        return !recordAdapter.isAllSelected();
    }

    /** Hands the selected records to the download manager. */
    protected void downloadSelected() {
        if (adapter == null) {
            return;
        }
        // Only what getSelectedPublicRecords returns is downloaded. With none there is no task and
        // no toast, but edit mode still ends.
        ArrayList<RecordInfo> records = adapter.getSelectedPublicRecords();
        if (!records.isEmpty()) {
            ProcessDownloadManager.Companion.getInstance().addDownloadTasks(RecordDownloadHelper.buildDownloadTasks(records));
            showToast(R.string.play_module_record_download_added);
        }
        setAdapterEditMode(false);
    }

    /** Shares the selected records' addresses as text. */
    protected void shareSelected() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        // One line per record with a cloud url; records without one are skipped, and the trailing
        // newline is trimmed.
        StringBuilder text = new StringBuilder();
        for (RecordInfo record : adapter.getSelectedRecords()) {
            String url = record.getCloudUrl();
            if (!TextUtils.isEmpty(url)) {
                text.append(url).append('\n');
            }
        }
        // With no url at all nothing is sent and edit mode stays on.
        if (text.length() == 0) {
            return;
        }
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, text.toString().trim());
        startActivity(android.content.Intent.createChooser(send, null));
        setAdapterEditMode(false);
    }

    /** Asks before deleting the selected cloud records; the day is queried again afterwards. */
    protected void confirmDeleteSelected() {
        if (adapter == null || getActivity() == null || channel == null) {
            return;
        }
        // The selection is taken when the dialog opens, and that is what gets deleted on OK.
        final ArrayList<RecordInfo> records = adapter.getSelectedRecords();
        if (records.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.play_module_record_delete_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<DeleteCloudRecordByIdRequest.RecordsElement> elements = new ArrayList<>();
                    for (RecordInfo record : records) {
                        // Each record is named by its id and region.
                        elements.add(new DeleteCloudRecordByIdRequest.RecordsElement(record.getRecordId(), record.getRegion()));
                    }
                    DeleteCloudRecordByIdRequest request = new DeleteCloudRecordByIdRequest.Builder(channel.getDid(), channel.getChannelNo(), channel.getPid())
                            .setRecords2(elements)
                            .build();
                    recordManager.deleteCloudRecordById(request, result -> {
                        // Success and failure alike leave edit mode and query the day afresh, so
                        // the list is rebuilt from a new query.
                        setAdapterEditMode(false);
                        reloadRecords(true, false);
                        return Unit.INSTANCE;
                    }, result -> {
                        LogUtils.info(TAG, "record delete failed");
                        setAdapterEditMode(false);
                        reloadRecords(true, false);
                        return Unit.INSTANCE;
                    }).execute(2);
                })
                .show();
    }

    /** Leaves the record manager, telling the caller that the records may have changed. */
    protected void finishWithResult() {
        Activity activity = getActivity();
        if (activity != null) {
            // RESULT_OK is set with no data.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public boolean hasCloudAuth() {
        return hasRecordAuthority || hasCloudManageAuthority;
    }

    // ---------------------------------------------------------------- list callbacks

    @Override
    public void onDeleteStateChanged(boolean isDelete) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onEditStateChanged(boolean isEditable) {
    }

    /** The share, download and delete entries are usable while records are selected. */
    @Override
    public void onPageChanged(int pageCount, int pageIndex) {
        // Share and delete follow pageCount, and download follows pageIndex; entries missing from
        // the layout are skipped.
        boolean any = pageCount > 0;
        for (View entry : new View[]{socialShareLl, deleteLl}) {
            if (entry != null) {
                entry.setEnabled(any);
            }
        }
        if (downloadLl != null) {
            downloadLl.setEnabled(pageIndex > 0);
        }
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
    }

    // ---------------------------------------------------------------- state

    public LCMediaChannel getChannel() {
        return channel;
    }

    public void setChannel(LCMediaChannel channel) {
        // No query is started here.
        this.channel = channel;
    }

    public String getChannelUuid() {
        return channelUuid;
    }

    public RecordInfo.RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordInfo.RecordType recordType) {
        // No query is started; the type takes effect on the next reloadRecords.
        this.recordType = recordType;
    }

    public Calendar getCurrentCalendar() {
        // The live calendar, not a copy: changing it changes the page's day without a query.
        return currentCalendar;
    }

    public void setCurrentCalendar(Calendar currentCalendar) {
        // Stored as given, with no copy, date refresh or query, unlike setDate.
        this.currentCalendar = currentCalendar;
    }

    public ArrayList<CommonData<Integer>> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<CommonData<Integer>> selectList) {
        // The filter dialog marks and unmarks the entries of this same list.
        this.selectList = selectList;
    }

    public boolean isCloudStorageNotOpen() {
        return cloudStorageNotOpen;
    }

    public void setCloudStorageNotOpen(boolean cloudStorageNotOpen) {
        this.cloudStorageNotOpen = cloudStorageNotOpen;
    }

    public boolean isShareFrom() {
        return shareFrom;
    }

    public RecordListAdapter getAdapter() {
        // Null until onCreateView has run.
        return adapter;
    }

    public View getHumanRecordQueryTv() {
        return humanRecordQueryTv;
    }

    public View getFilterParentView() {
        return filterParentView;
    }

    public View getChooseDayLl() {
        return chooseDayLl;
    }

    public View getSocialShareLl() {
        return socialShareLl;
    }

    public View getDownloadLl() {
        return downloadLl;
    }

    public View getDeleteLl() {
        return deleteLl;
    }

    public View getBottomBarLl() {
        return bottomBarLl;
    }

    public View getDateSelectTitleLl() {
        return dateSelectTitleLl;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getMRightTypeIv() {
        return mRightTypeIv;
    }

    public PullToRefreshStickyGridView getPullToRefreshGridView() {
        return pullToRefreshGridView;
    }
}
