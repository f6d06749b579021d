package com.mm.android.playmodule.alarmrecord.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.adapter.AdapterRecordDataInfo;
import com.mm.android.playmodule.alarmrecord.adapter.AlarmRecordListener;
import com.mm.android.playmodule.alarmrecord.adapter.VideoPlaybackAdapter;
import com.mm.android.playmodule.alarmrecord.ui.PullToRefreshStickyListHeadersGridView;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.calendar.IndexedCalendarPair;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.logic.ProcessDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Base of the record manager's query pages (cloud and device records, and their human-detection
 * lists): reads the channel from the arguments, asks PlaybackService for one day's records of the
 * page's record and event type, shows them in the page's VideoPlaybackAdapter grid, moves between
 * days (buttons and the record calendar) and runs the grid's edit mode (select, share, download,
 * delete). A tapped record opens on the play screen through the play module's navigator.
 */
public abstract class BaseRecordQueryFragment extends BaseFragment implements View.OnClickListener, AlarmRecordListener {
    private static final String TAG = "BaseRecordQueryFragment";
    /** Records asked for per device page. */
    private static final int DEVICE_PAGE_SIZE = 30;

    protected String deviceSnCode;
    protected String channelIndex;
    protected String channelUuid;
    protected boolean isShareFrom;
    protected boolean cloudStorageNotOpen;
    protected boolean hasCloudRecordAuthority = true;
    protected boolean hasVideoRecordAuthority = true;
    protected boolean hasLocalRecordAuthority = true;

    /** The event type the day is asked for; the filter changes it. */
    protected RecordInfo.RecordEventType eventType;
    /** Event types chosen in the filter (its first one is queried). */
    protected List<RecordInfo.RecordEventType> eventTypes = new ArrayList<>();
    protected RecordInfo.RecordType recordType = RecordInfo.RecordType.PublicCloud;
    /** The day shown. */
    protected Calendar calendar = Calendar.getInstance();
    /** Filter entries of the page (cloud page: the channel's event types). */
    protected ArrayList<CommonData<RecordInfo.RecordEventType>> eventTypeList;

    protected VideoPlaybackAdapter recordAdapter;

    protected View humanRecordQueryBtn;
    protected View filterParent;
    protected View chooseDateLayout;
    protected View shareLayout;
    protected View downloadLayout;
    protected View deleteLayout;
    protected View bottomBar;
    protected View dateSelectTitle;
    protected View loadingProgress;
    protected ImageView rightTypeIcon;
    protected PullToRefreshStickyListHeadersGridView refreshGridView;
    private TextView chooseDateText;
    private TextView emptyText;
    private LinearLayout filterIcons;

    private final PlaybackService recordService = new PlaybackService();
    /** Session of the device query, handed back to get the day's next page. */
    private String deviceSessionId = "";
    /** Bumped by every new day query, so that answers of an older query are dropped. */
    private int queryGeneration;

    /** The page's own view, holding the shared views looked up in onCreateView. */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract VideoPlaybackAdapter createRecordAdapter();

    /** Called once the arguments are read; the cloud page builds its event filter here. */
    protected abstract void onArgumentsRead();

    /** The title's edit entry follows whether the day has records. */
    protected abstract void setLoadingState(boolean hasRecords);

    /** Day sync and title events of the other record page (see the IndexedCalendarPair indexes). */
    public void handleEventOnUI(IndexedCalendarPair event) {
    }

    /** Reads the channel and the rights the opener passed; subclasses set their types after it. */
    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        deviceSnCode = arguments.getString("DEVICE_SNCODE");
        channelIndex = arguments.getString("CHANNEL_INDEX");
        channelUuid = arguments.getString("CHANNEL_UUID");
        isShareFrom = arguments.getBoolean("issharefrom", false);
        cloudStorageNotOpen = arguments.getBoolean("cloud_storage_not_open", false);
        hasLocalRecordAuthority = arguments.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasVideoRecordAuthority = arguments.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudRecordAuthority = arguments.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
    }

    protected void saveStateToBundle(Bundle outState) {
        outState.putSerializable("calendar", calendar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        if (savedInstanceState != null && savedInstanceState.getSerializable("calendar") != null) {
            calendar = (Calendar) savedInstanceState.getSerializable("calendar");
        }
        onArgumentsRead();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        humanRecordQueryBtn = view.findViewById(R.id.human_record_query_btn);
        filterParent = view.findViewById(R.id.ll_filter_parent);
        filterIcons = view.findViewById(R.id.ll_filter_icons);
        chooseDateLayout = view.findViewById(R.id.ll_choose_day);
        shareLayout = view.findViewById(R.id.ll_video_record_social_share);
        downloadLayout = view.findViewById(R.id.ll_video_record_down_load);
        deleteLayout = view.findViewById(R.id.ll_video_record_delete);
        bottomBar = view.findViewById(R.id.ll_bottom_bar);
        dateSelectTitle = view.findViewById(R.id.ll_date_select_title);
        chooseDateText = view.findViewById(R.id.tv_choose_date);
        emptyText = view.findViewById(R.id.tv_record_empty);
        loadingProgress = view.findViewById(R.id.record_progress);
        rightTypeIcon = view.findViewById(R.id.iv_right_type);
        refreshGridView = view.findViewById(R.id.record_grid);
        for (int id : new int[]{R.id.tv_last_day, R.id.tv_choose_date, R.id.tv_next_day, R.id.human_record_query_btn,
                R.id.ll_filter_parent, R.id.ll_video_record_social_share, R.id.ll_video_record_down_load,
                R.id.ll_video_record_delete}) {
            View clickable = view.findViewById(id);
            if (clickable != null) {
                clickable.setOnClickListener(this);
            }
        }
        recordAdapter = createRecordAdapter();
        recordAdapter.setListener(this);
        GridView grid = refreshGridView.getRefreshableView();
        grid.setAdapter(recordAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                onRecordClick(position);
            }
        });
        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refreshRecords(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                refreshRecords(false, false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDate();
        setRefreshing(false);
        refreshRecords(true, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveStateToBundle(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexedCalendarPairEvent(IndexedCalendarPair event) {
        if (isAdded()) {
            handleEventOnUI(event);
        }
    }

    // ---------------------------------------------------------------- loading

    /**
     * fromStart: a fresh query of the day (the grid is emptied first); otherwise the day's next
     * page. needCalendar: the shown date is refreshed first.
     */
    protected void refreshRecords(boolean fromStart, boolean needCalendar) {
        if (recordAdapter == null) {
            return;
        }
        if (needCalendar) {
            showDate();
        }
        if (fromStart) {
            recordAdapter.clearRecords();
            deviceSessionId = "";
            queryGeneration++;
        } else if (recordAdapter.getCount() == 0
                || (recordType == RecordInfo.RecordType.DeviceLocal && TextUtils.isEmpty(deviceSessionId))) {
            // nothing shown yet, or the device said the day has no more pages
            refreshGridView.onRefreshComplete();
            return;
        }
        boolean local = recordType == RecordInfo.RecordType.DeviceLocal;
        if (local ? !hasLocalRecordAuthority : !hasCloudAuthority()) {
            endLoading();
            return;
        }
        // a cloud page that is not bought shows its purchase prompt, not a query
        if (!local && cloudStorageNotOpen && !isShareFrom) {
            endLoading();
            return;
        }
        loadingProgress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        final int generation = queryGeneration;
        long[] bounds = dayBounds(calendar);
        RecordQueryParam param = new RecordQueryParam();
        param.setEventKey(deviceSnCode);
        param.setChannelId(parseChannel(channelIndex));
        param.setEventType(eventType);
        if (local) {
            long begin = bounds[0];
            if (!fromStart) {
                // the device lists oldest first: the next page starts after the last one shown
                ArrayList<RecordInfo> shown = recordAdapter.getAllRecords();
                begin = shown.get(shown.size() - 1).getEndTime() + 1000;
                param.setLastKey(deviceSessionId);
            }
            param.setLastRecordTime(begin);
            param.setEndTime(bounds[1]);
            param.setRecordCount(DEVICE_PAGE_SIZE);
            param.setPageSize(DEVICE_PAGE_SIZE);
            recordService.querySaasRecords(param, new QueryHandler(generation) {
                @Override
                void onRecords(Message msg) {
                    GetRecordResult result = (GetRecordResult) msg.obj;
                    List<RecordInfo> records = result == null ? null : result.getRecordInfos();
                    deviceSessionId = result == null || result.getSessionId() == null ? "" : result.getSessionId();
                    showRecords(records, AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord);
                }
            });
        } else {
            long end = bounds[1];
            if (!fromStart) {
                // the cloud lists newest first: the next page ends before the last one shown
                ArrayList<RecordInfo> shown = recordAdapter.getAllRecords();
                end = shown.get(shown.size() - 1).getStartTime() - 1000;
            }
            param.setLastRecordTime(bounds[0]);
            param.setEndTime(end);
            recordService.queryRecordPage(param, new QueryHandler(generation) {
                @Override
                @SuppressWarnings("unchecked")
                void onRecords(Message msg) {
                    showRecords((List<RecordInfo>) msg.obj, AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord);
                }
            });
        }
    }

    /** Answer of one day query; answers of an older query than the last one are dropped. */
    private abstract class QueryHandler extends MessageHandler {
        private final int generation;

        QueryHandler(int generation) {
            this.generation = generation;
        }

        abstract void onRecords(Message msg);

        @Override
        public void onMessage(Message msg) {
            if (generation != queryGeneration || !isAdded()) {
                return;
            }
            if (msg.what == 3) {
                onRecords(msg);
            } else {
                LogUtils.info(TAG, "record query failed: " + msg.arg1);
                endLoading();
            }
        }

        @Override
        public void onException(Message msg) {
            super.onException(msg);
            if (generation == queryGeneration && isAdded()) {
                endLoading();
            }
        }
    }

    private void showRecords(List<RecordInfo> records, AdapterRecordDataInfo.AdapterRecordDataType type) {
        if (records != null && !records.isEmpty()) {
            recordAdapter.addRecords(new ArrayList<>(records), type);
        }
        endLoading();
    }

    private void endLoading() {
        refreshGridView.onRefreshComplete();
        loadingProgress.setVisibility(View.GONE);
        boolean empty = recordAdapter.getCount() == 0;
        setEmptyViewVisible(empty);
        setLoadingState(!empty);
    }

    /** The empty text when the day has no records. */
    public void setEmptyViewVisible(boolean isVisible) {
        emptyText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private static int parseChannel(String channel) {
        try {
            return Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long[] dayBounds(Calendar day) {
        Calendar start = (Calendar) day.clone();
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

    /** In edit mode a tap selects; otherwise the record opens on the play screen. */
    private void onRecordClick(int position) {
        if (recordAdapter.isEditMode()) {
            recordAdapter.toggleSelection(position);
            return;
        }
        RecordInfo record = recordAdapter.getItem(position);
        if (record != null && channelUuid != null) {
            ProviderRouter.getPlaybackRouter().gotoRecordByDate(channelUuid, (Calendar) calendar.clone(), record, position);
        }
    }

    // ---------------------------------------------------------------- day

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isSameDay(Calendar other) {
        return other != null && other.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && other.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** The page moves to the given day and asks for its records. */
    public void onDateSelected(Calendar day) {
        calendar = (Calendar) day.clone();
        refreshRecords(true, true);
    }

    private void showDate() {
        if (chooseDateText != null) {
            chooseDateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
        }
    }

    /** Opens the record calendar over the page; a picked day becomes the page's day. */
    protected void showCalendarFragment() {
        if (getActivity() == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putSerializable("TYPE", eventType);
        params.putString("DEVICE_SNCODE", deviceSnCode);
        params.putString("CHANNEL_INDEX", channelIndex);
        params.putSerializable("calendar", (Calendar) calendar.clone());
        params.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalRecordAuthority);
        params.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoRecordAuthority);
        params.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudRecordAuthority);
        RecordCalendarFragment calendarFragment = RecordCalendarFragment.newInstance(params);
        calendarFragment.setOnSelectDateListener(new RecordCalendarFragment.DateSelectListener() {
            @Override
            public void onDateSelected(Calendar day) {
                BaseRecordQueryFragment.this.onDateSelected(day);
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment, calendarFragment, RecordCalendarFragment.class.getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Tells the record pages to bring their titles back to the tappable state. */
    protected void postEnableTitleTap() {
        EventBus.getDefault().post(new IndexedCalendarPair(R.id.enable_title_tap, (Calendar) calendar.clone()));
    }

    // ---------------------------------------------------------------- filter

    /** Lets the user pick one event type of eventTypeList; the day is asked for again with it. */
    protected void showEventTypeFilter() {
        if (eventTypeList == null || eventTypeList.isEmpty() || getActivity() == null) {
            return;
        }
        String[] names = new String[eventTypeList.size()];
        int checked = 0;
        for (int i = 0; i < eventTypeList.size(); i++) {
            names[i] = eventTypeList.get(i).getDescription();
            if (eventTypeList.get(i).isSelect()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    for (int i = 0; i < eventTypeList.size(); i++) {
                        eventTypeList.get(i).setSelect(i == which);
                    }
                    CommonData<RecordInfo.RecordEventType> chosen = eventTypeList.get(which);
                    eventType = chosen.getKey();
                    eventTypes.clear();
                    eventTypes.add(eventType);
                    showFilterIcon(chosen);
                    dialog.dismiss();
                    if (isEditMode()) {
                        setAdapterEditMode(false);
                    }
                    refreshRecords(true, false);
                })
                .show();
    }

    private void showFilterIcon(CommonData<RecordInfo.RecordEventType> item) {
        if (filterIcons == null) {
            return;
        }
        filterIcons.removeAllViews();
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.getDrawableResId());
        filterIcons.addView(icon);
    }

    // ---------------------------------------------------------------- edit mode

    public boolean isEditMode() {
        return recordAdapter != null && recordAdapter.isEditMode();
    }

    public void setAdapterEditMode(boolean edit) {
        if (recordAdapter != null) {
            recordAdapter.setEditMode(edit);
        }
    }

    /** The select-all entry selects all unless all are selected already. */
    public boolean shouldSelectAll(VideoPlaybackAdapter adapter) {
        return !adapter.isAllSelected();
    }

    /** Hands the selected records that are not downloaded yet to the download manager. */
    protected void downloadSelectedRecords() {
        if (recordAdapter == null) {
            return;
        }
        ArrayList<RecordInfo> records = recordAdapter.getSelectedCloudRecords();
        if (!records.isEmpty()) {
            ProcessDownloadManager.Companion.getInstance().addDownloadTasks(RecordUtils.buildDownloadTasks(records));
            showToast(R.string.play_module_record_download_added);
        }
        setAdapterEditMode(false);
    }

    /** Download of the device page, which asks for a network first on a phone. */
    protected void checkNetworkAndLoad() {
        downloadSelectedRecords();
    }

    /** Shares the selected records' addresses as text. */
    protected void shareSelectedRecord() {
        if (recordAdapter == null || getActivity() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (RecordInfo record : recordAdapter.getSelectedRecords()) {
            String url = record.getCloudUrl();
            if (!TextUtils.isEmpty(url)) {
                text.append(url).append('\n');
            }
        }
        if (text.length() == 0) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        startActivity(Intent.createChooser(send, null));
        setAdapterEditMode(false);
    }

    /** Asks before deleting the selected cloud records; the day is asked for again afterwards. */
    protected void deleteSelectedRecords() {
        if (recordAdapter == null || getActivity() == null) {
            return;
        }
        final ArrayList<RecordInfo> records = recordAdapter.getSelectedRecords();
        if (records.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.play_module_record_delete_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        recordService.saveRecords(records, deviceSnCode, channelIndex, eventType, new MessageHandler() {
                            @Override
                            public void onMessage(Message msg) {
                                if (!isAdded()) {
                                    return;
                                }
                                setAdapterEditMode(false);
                                refreshRecords(true, false);
                            }
                        }))
                .show();
    }

    /** Leaves the record manager, telling the opener that the records may have changed. */
    protected void finishWithResult() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private boolean hasCloudAuthority() {
        return hasVideoRecordAuthority || hasCloudRecordAuthority;
    }

    // ---------------------------------------------------------------- grid callbacks

    /** Told whether the cloud records are none (select-all then has nothing to select). */
    @Override
    public void setSelectAll(boolean isAll) {
    }

    /** Told whether the grid holds no record at all. */
    @Override
    public void setPlaying(boolean isEmpty) {
    }

    /** Told whether every record is selected: the select-all entry shows that. */
    @Override
    public void setEditable(boolean isEditable) {
    }

    /** Told when edit mode starts (true) or ends; the page shows or hides its edit bar. */
    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    /** Share and delete are usable while records are selected, download while new ones are. */
    @Override
    public void onPageChanged(int selected, int selectedNotDownloaded) {
        if (shareLayout != null) {
            shareLayout.setEnabled(selected > 0);
        }
        if (deleteLayout != null) {
            deleteLayout.setEnabled(selected > 0);
        }
        if (downloadLayout != null) {
            downloadLayout.setEnabled(selectedNotDownloaded > 0);
        }
    }
}
