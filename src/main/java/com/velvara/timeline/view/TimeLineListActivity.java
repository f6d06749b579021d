/*
 * Lists a device's recordings from the last seven days in a one-column pull-to-refresh grid, with
 * a presenter doing the querying and deleting. initData resolves the device and channel from the
 * launch extras. initView builds the views, starts the first record query and loads the device
 * list. The presenter then answers through onRecordsLoaded, onQueryFinished, onLoadError,
 * onDevicesLoaded and setEditMode. The title bar switches the adapter into edit mode, and the
 * bottom bar shares, downloads or deletes whatever the adapter reports as selected. Event-bus
 * handlers requery on calendar events, redraw rows when a download changes, and count new alarm
 * messages into an unread badge.
 */
package com.velvara.timeline.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velvara.timeline.R;
import com.velvara.timeline.adapter.TimeLineListAdapter;
import com.velvara.timeline.contract.TimeLineContract;
import com.velvara.timeline.manager.TimeLineRecordManager;
import com.velvara.timeline.presenter.TimeLineListPresenterImpl;
import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshBase;
import com.lorreno.pulltorefreshlistview.PullToRefreshGridView;
import com.mm.android.mobilecommon.base.adapter.AdapterCallback;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.download.bean.DownloadTask;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.MobileNetworkEvent;
import com.mm.download.wrapper.TaskHandle;
import com.mm.android.mobilecommon.eventbus.event.CalendarEvent;
import com.mm.android.mobilecommon.eventbus.event.message.MessageCenterEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.ViewUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.utils.RecordFileNames;
import com.mm.android.playmodule.utils.RecordUtils;
import com.mm.download.database.DownloadManager2;
import com.mm.download.logic.ProcessDownloadManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is generic, but onPreInit always builds a TimeLineListPresenterImpl and casts
 * it to E, so E must accept that class.
 */
public class TimeLineListActivity<E extends TimeLineContract.Presenter>  extends BaseMvpFragmentActivity<E> implements
        View.OnClickListener,
        TimeLineListAdapter.OnRecordListener,
        TimeLineContract.View, PullToRefreshBase.OnRefreshListener2<GridView>,
        AdapterCallback, CommonTitle.OnTitleClickListener {

    /**
     * Unread badge views, looked up in findViews; the badge text formats unreadCount.
     */
    protected View unreadNewLayout;

    protected TextView unreadMessageNum;

    /**
     * Goes up by one per new alarm message in onNewAlarmMessage and back to zero in resetUnread.
     */
    protected int unreadCount;

    /**
     * Set in initData from the launch extras and replaced when another device is picked; queries
     * are skipped while device is null.
     */
    public DHChannel channel;
    public DHDevice device;

    private TimeLineListAdapter adapter;

    private ProgressBar loadingProgress;

    private TextView emptyText;

    private LinearLayout emptyLayout;

    private PullToRefreshGridView pullRefreshGrid;

    private GridView gridView;

    private LinearLayout bottomBarLayout, shareLayout, downloadLayout, deleteLayout;

    /**
     * Filled by onDevicesLoaded; the picker and the fold arrow appear only when it holds more than
     * one device.
     */
    private List<DHDevice> deviceList = new ArrayList();

    private CommonTitle commonTitle;

    private SingleWheelPickerDialog deviceDialog;

    /**
     * Handed to the record manager for release in onDestroy.
     */
    private List<DHChannel> channelList = new ArrayList<>();

    private int lastDate = DateUtils.getCurrentDay() ; // 上次查询时的日期，用于判断是否跨天

    @Override
    protected void initListeners() {
        // The layout is set here so that every findViewById lookup in initView and findViews has
        // views to find.
        setContentView(R.layout.time_line_list_activity);
    }

    @Override
    protected void initView() {
        // The badge views are wired before the title bar and grid so that their click listener is
        // in place from the start.
        findViews();
        initTitleBar();

        loadingProgress = (ProgressBar) findViewById(R.id.pro_loading);
        emptyText = (TextView) findViewById(R.id.video_null);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_video_null);

        pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.lv_pull_to_refresh);
        pullRefreshGrid.setVisibility(View.VISIBLE);
        pullRefreshGrid.setOnRefreshListener(this);
        // Proxy (true, false) is the header shown when pulling from the top; proxy (false, true)
        // is the footer for pulling from the bottom, whose pull label onQueryFinished later
        // changes.
        pullRefreshGrid.getLoadingLayoutProxy(true, false).setPullLabel(
                getString(R.string.mobile_common_pull_down_to_refresh));
        pullRefreshGrid.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.mobile_common_data_loading));
        pullRefreshGrid.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.mobile_common_release_to_refresh));
        pullRefreshGrid.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.mobile_common_release_to_load));
        pullRefreshGrid.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.mobile_common_release_to_load));
        pullRefreshGrid.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.mobile_common_data_loading_more));

        gridView = pullRefreshGrid.getRefreshableView();
        // A single column makes the grid behave as a list. A zero cache colour and a zero-colour
        // selector keep the default scroll tint and tap highlight off the rows.
        gridView.setNumColumns(1);
        gridView.setCacheColorHint(0);
        gridView.setSelector(new ColorDrawable(0));
        pullRefreshGrid.onRefreshComplete();
        // Only pulling from the top is allowed here; setEditMode switches between DISABLED and
        // this same mode.
        pullRefreshGrid.setMode(Mode.PULL_FROM_START);

        shareLayout = (LinearLayout) findViewById(R.id.ll_video_record_social_share);
        downloadLayout = (LinearLayout) findViewById(R.id.ll_video_record_down_load);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_video_record_delete);
        bottomBarLayout = (LinearLayout) findViewById(R.id.ll_video_record_bottom_bar);

        // The activity is passed as both context and record listener, so taps on rows arrive in
        // onRecordClick.
        adapter = new TimeLineListAdapter(this, this);
        gridView.setAdapter(adapter);

        // Binding needs both the adapter and commonTitle, so it runs after both exist.
        bindListeners();

        // The spinner stays visible until hideLoading runs from one of the presenter callbacks.
        loadingProgress.setVisibility(View.VISIBLE);
        queryRecords();

        // false loads the devices without opening the picker; onDevicesLoaded then only updates
        // the title's fold arrow.
        presenter.loadDevices(false);
    }

    private void bindListeners() {
        adapter.setAdapterCallback(this);
        pullRefreshGrid.setOnRefreshListener(this);
        commonTitle.setOnTitleClickListener(this);
        shareLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }


    private void initTitleBar() {
        commonTitle = (CommonTitle) findViewById(R.id.common_title);
        // The left slot holds the back icon and the right slot the edit selector.
        commonTitle.initView(R.drawable.common_nav_title_back, R.drawable.time_line_edit_selector,
                R.string.device_option_time_album);
        commonTitle.setVisibleBottom(View.GONE);
        // Slot 2 is the one onTitleClick treats as the edit toggle; it stays disabled until
        // updateEmptyView finds data.
        commonTitle.setIconEnable(false, 2);
        commonTitle.setTextColorLeft(R.color.c10);
        commonTitle.setTextColorRight(R.color.c10);

        //设备名称显示
        commonTitle.getTextViewCenter().setText(device == null ? "" : device.getName());
        commonTitle.setTitleIconVisible(true, CommonTitle.ID_CENTER);
        commonTitle.getTextViewCenter().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_nav_fold,
                0);
        // Tapping the device name asks the presenter for devices with the picker requested, except
        // in edit mode. The click is tracked on every branch.
        commonTitle.getTextViewCenter().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (presenter == null || adapter == null ) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
                else {
                    if (adapter.isEditMode()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                    else {
                        presenter.loadDevices(true);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {

        super.onResume();
        // Only a change of day forces a new query, so the seven-day window moves forward past
        // midnight; the date is stored after the query starts.
        if (lastDate != DateUtils.getCurrentDay()) {//当前的日期在跨天了之后已经改变
            loadingProgress.setVisibility(View.VISIBLE);
            queryRecords();
            lastDate = DateUtils.getCurrentDay();
        }

        if (adapter != null) {
            // Redraws the rows even without a new query, so changes made while the screen was
            // paused show up.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();

        // Both ids are required; without either one the screen closes before any view or query is
        // set up.
        if (bundle == null || !bundle.containsKey("channel_id") || !bundle.containsKey("device_id")) {
            finish();
            return;
        }

        // A missing value falls back to an empty string, which is passed to the device manager as
        // is.
        String channelId = bundle.getString("channel_id", "");
        String deviceId = bundle.getString("device_id", "");
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
    }

    private void queryRecords() {
        if (device == null) {
            return;
        }

        // 查询最近7天的录像
        long startTime = DateUtils.subtractZoneOffset(System.currentTimeMillis() - 604800000L);
        long currentTime = DateUtils.subtractZoneOffset(System.currentTimeMillis());
        Date date = new Date(currentTime);
        // This adds the seconds left until 23:59:59 of the shifted time, which Date reads in the
        // default time zone. For example, at 14:30:15 it adds (9×3600 + 29×60 + 44) s = 34,184,000
        // ms.
        long endTime = ((23 - date.getHours()) * 60 * 60 + (59 - date.getMinutes()) * 60 + (59 - date.getSeconds())) * 1000
                + currentTime;
        LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u5f00\u59cb\u65f6\u95f4" + DateUtils.formatCompactDateTime(startTime));
        LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u7ed3\u675f\u65f6\u95f4" + DateUtils.formatCompactDateTime(endTime));
        // The final argument is true here and false in queryPreviousRecords; onRecordsLoaded
        // clears the adapter when its flag is true.
        presenter.queryRecords(device.getDeviceId(), "", startTime, currentTime, 100, "", true);
    }

    private void addRecords(List<RecordInfo> records) {
        // Appends to whatever the adapter already holds; clearing is decided in onRecordsLoaded.
        adapter.addData(records);
    }

    @Override
    public void onPreInit() {
        presenter = (E) new TimeLineListPresenterImpl(this);
    }

    /**
     * Runs on the main thread. It leaves edit mode first, so the requeried list isn't shown with
     * selection controls still up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCloudRecordCache(CalendarEvent event) {
        setEditMode(false);
        queryRecords();
    }

    @Override
    public void onTitleClick(int position) {
        // Position 2 toggles edit mode but never enters it on an empty list. Position 0 leaves
        // edit mode if active and otherwise closes the screen. Other positions do nothing.
        if (position == 2) {
            if (adapter == null) {
                return;
            }

            boolean isEditMode = adapter.isEditMode();

            if (!isEditMode && adapter.isEmpty()) {
                return;
            }

            adapter.switchEditMode(!isEditMode);
        } else if (position == 0) {

            if (adapter != null && adapter.isEditMode()) {
                exitEditMode();
            } else {
                finish();
            }
        }
    }

    private void exitEditMode() {
        // Makes the call a no-op outside edit mode, so onTitleClick's back branch is the only path
        // that finishes the activity.
        if (adapter == null || !adapter.isEditMode()) {
            return;
        }

        adapter.quitEdit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The unread count is cleared before the query, since a full reload is about to run.
        resetUnread();
        queryRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up loads with the flag false, so the results are appended rather than replacing the
        // list.
        queryPreviousRecords();
    }

    public void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
        // Ends both the initial spinner and any pull indicator, whichever started the load.
        pullRefreshGrid.onRefreshComplete();
    }

    @Override
    public void onRecordsLoaded(Object records, boolean clearCacheRecords) {
        emptyLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        // With the flag set, a fresh query replaces the old rows instead of adding to them. The
        // cast needs the presenter to pass a List of RecordInfo.
        if (clearCacheRecords) {
            adapter.clearData();
        }
        addRecords((List<RecordInfo>) records);
        hideLoading();
    }

    /**
     * 查询结束
     *
     * @param hasMore 远端是否还有更多记录,false 时显示没有更多
     */
    @Override
    public void onQueryFinished(boolean hasMore) {
        hideLoading();
        // The empty view is chosen from the rows actually held, so a query that returns nothing
        // after earlier data keeps that data showing.
        updateEmptyView(adapter.getCount() <= 0);
        if (!hasMore) {
            // Only the bottom footer label changes; the top pull-to-refresh label is left as it
            // was.
            pullRefreshGrid.getLoadingLayoutProxy(false, true).setPullLabel(
                    getString(R.string.record_query_alarm_record_no_more));
        }
    }

    /**
     * BACKGROUND mode may deliver this off the main thread, so the adapter work is posted to the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRecordDownloadState(final TaskHandle event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadTask itemDownTask = event.getTask();
                if (adapter != null) {
                    adapter.updateDownloadState(itemDownTask.getRecordId());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadError(int error) {
        hideLoading();
        // Rows already loaded stay visible on error; the empty view shows only when there are
        // none. The error code is then turned into a toast message.
        updateEmptyView(adapter.getCount() <= 0);

        String msg = ErrorMessages.getErrorMessage(error, this);
        showToast(msg);
    }


    @Override
    public void clearRecords(boolean isAddFooter) {
        // Clears only when the flag is set and rows exist, so an empty adapter is left untouched.
        if (isAddFooter && pullRefreshGrid != null && adapter != null && adapter.getCount() > 0) {
            adapter.clearData();
        }
    }

    private void queryPreviousRecords() {
        if (device == null) {
            return;
        }

        long startTime = DateUtils.subtractZoneOffset(System.currentTimeMillis() - 604800000L);
        long currentTime = DateUtils.subtractZoneOffset(System.currentTimeMillis());
        Date date = new Date(currentTime);
        long endTime = ((23 - date.getHours()) * 60 * 60 + (59 - date.getMinutes()) * 60 + (59 - date.getSeconds())) * 1000
                + currentTime;
        LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u5f00\u59cb\u65f6\u95f4" + DateUtils.formatCompactDateTime(startTime));
        LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u7ed3\u675f\u65f6\u95f4" + DateUtils.formatCompactDateTime(endTime));
        // Unlike queryRecords, the window ends at endTime, 23:59:59 of today, and the flag is
        // false, so onRecordsLoaded appends.
        presenter.queryRecords(device.getDeviceId(), "", startTime, endTime, 100, "", false);
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        updateEmptyView(isEmpty);
    }

    /**
     * @param isEmpty 判断是否为数据为空
     */
    private void updateEmptyView(boolean isEmpty) {
        // Empty: the edit icon in slot 2 is disabled, so onTitleClick can't be reached with
        // nothing to select.
        if (isEmpty) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            emptyText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            commonTitle.setIconEnable(false, 2);

        } else {
            emptyText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            boolean enable = false;
            // && binds before ||, so editing is enabled when the device exists and its first
            // channel is not shared, or when that first channel has the cloudRecordManage
            // function. No other channel is consulted.
            if (device != null && !device.getChannels().get(0).isShared()
                    || DeviceTypeHelper.hasFunction(device.getChannels().get(0), DHDevice.Function.cloudRecordManage.name())) {
                enable = true;
            }
            commonTitle.setIconEnable(enable, 2);
        }
    }

    @Override
    public void setEditMode(boolean edit) {
        // All three actions start disabled on both entering and leaving edit mode; updateBottomBar
        // enables them once a selection is reported.
        ViewUtils.setEnabled(false, shareLayout, downloadLayout, deleteLayout);
        if (edit) {
            // Pull-to-refresh is disabled while editing, so a reload can't replace rows under an
            // active selection.
            pullRefreshGrid.setMode(Mode.DISABLED);
            bottomBarLayout.setVisibility(View.VISIBLE);
            // Icon style uses drawables; otherwise the same slots get text. Leaving edit mode
            // always restores drawables, whatever the style.
            if (ProviderRouter.getAppProvider().isIconTitleStyle()) {
                setTitleIcon(R.drawable.selector_common_title_save, 3);
                setTitleIcon(R.drawable.common_image_nav_icon_cancelall, 0);
            } else {
                setTitleText(R.string.common_close, 3);
                setTitleText(R.string.common_title_select_all, 0);
            }

        } else {
            pullRefreshGrid.setMode(Mode.PULL_FROM_START);
            bottomBarLayout.setVisibility(View.GONE);
            setTitleIcon(R.drawable.time_line_edit_selector, 3);
            setTitleIcon(R.drawable.common_nav_title_back, 0);
        }
    }

    private void setTitleIcon(int iconId, int position) {
        // Position 3 is the right slot and 0 the left; any other position is ignored.
        if (position == 3) {
            commonTitle.setIconRight(iconId);
        } else if (position == 0) {
            commonTitle.setIconLeft(iconId);
        }
    }

    private void setTitleText(int iconId, int position) {
        // Position 3 sets the right title text; position 0 hands the id to setIconLeft.
        if (position == 3) {
            commonTitle.setTitleRight(iconId);
        } else if (position == 0) {
            commonTitle.setIconLeft(iconId);
        }
    }

    @Override
    public void updateSelectAllIcon(boolean isAll) {
        if (ProviderRouter.getAppProvider().isIconTitleStyle()) {
            // Icon style passes drawable ids to setTitleText, whose left slot shows them as its icon.
            setTitleText(isAll ? R.drawable.common_nav_icon_selectall : R.drawable.common_nav_icon_cancelall, 0);
        } else {
            // isAll true offers the opposite action; for example, after everything is selected the
            // left slot reads cancel-select-all.
            setTitleText(isAll ? R.string.common_title_cancel_select_all : R.string.common_title_select_all, 0);
        }
    }

    @Override
    public void updateBottomBar(int state) {
        // Share needs state 1 exactly, while download and delete need any non-zero state. For
        // example, state 2 enables download and delete but not share.
        ViewUtils.setEnabled(state == 1, new View[]{shareLayout});
        ViewUtils.setEnabled(state != 0, downloadLayout, deleteLayout);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_video_record_social_share) {
            shareSelected();

        } else if (id == R.id.ll_video_record_down_load) {
            downloadSelected();

        } else if (id == R.id.ll_video_record_delete) {
            deleteSelected();

        } else if (id == R.id.unknow_new_layout) {//未读控件
            resetUnread();
            refreshList();

        } else if (id == R.id.dissmiss) {// 关闭按钮
            unreadNewLayout.setVisibility(View.GONE);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private ArrayList<RecordInfo> getSelectedRecords() {
        // A new list is always returned, empty when there is no adapter or no selection. Callers
        // such as removeRecordFrom can change it without touching the adapter's own list.
        ArrayList<RecordInfo> selectRecordInfoList = new ArrayList<>();
        if (adapter == null || !adapter.hasSelected()) {
            return selectRecordInfoList;
        } else {
            List<RecordInfo> recordInfoList = adapter.getSelectedList();
            selectRecordInfoList.addAll(recordInfoList);
            return selectRecordInfoList;
        }
    }

    private void shareSelected() {
        String chooserTitle;
        chooserTitle = getString(R.string.common_share);

        ArrayList<RecordInfo> infoList = getSelectedRecords();
        // Sharing works only with exactly one record selected; any other count returns quietly.
        if (infoList == null || infoList.size() != 1) {
            return;
        }

        RecordInfo target = infoList.get(0);
        DownloadTask downLoadTask = DownloadManager2.getInstance()
                .getTask(target.getRecordId());
        // A download task in state 0 blocks sharing and shows the downloading toast.
        if (downLoadTask != null && downLoadTask.getState() == 0) {
            showToast(R.string.play_module_downloading_record);
            return;
        }

        // The extra-field names of the .mp4 files under the app's download root are matched
        // against the name expected for the target record.
        ArrayList<String> list = RecordFileNames.listExtraFields(ProviderRouter.getAppProvider().getDownloadRootDir(), ".mp4");
        String sn = target.getDeviceSnCode();
        String channelNo = RecordUtils.getRecordTypeTag(target, false);
        long startTime = target.getStartTime();
        // The expected local file name comes from the device serial, the record's type tag and
        // start time, as its download names it; only the first candidate name is checked.
        String[] recordName = RecordFileNames.buildFilePaths(sn, channelNo, startTime);
        String filename = RecordFileNames.getExtraFieldsFromPath(recordName[0]);
        // When the lookup returns null, this check is skipped and the share goes ahead with the
        // looked-up path.
        if (list != null && !list.contains(filename)) {
            showToast(R.string.play_record_share_download_first);
            return;
        }

        String filePath = RecordFileNames.findRecordFile(filename);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The file is wrapped in a share URI from FileUtils2 and offered through the system
        // chooser with request code 113.
        intent.putExtra(Intent.EXTRA_STREAM, FileUtils2.getShareUri(TimeLineListActivity.this, new File(filePath)));
        intent.setType("video/*");
        startActivityForResult(Intent.createChooser(intent, chooserTitle),
                113);

    }

    private void downloadSelected() {
        // No network shows a toast. Wi-Fi downloads at once, and any other connection goes through
        // the cellular confirmation.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.mobile_common_bec_common_network_unusual);
            return;
        }

        if (NetworkUtils.isWifiConnected(this)) {
            startDownload();
        } else {
            confirmCellularDownload();
        }
    }

    private void confirmCellularDownload() {
        // The tip flag is static. After the user confirms once, it stays false and later cellular
        // downloads skip the dialog.
        if (MobileNetworkEvent.showMobileNetworkTip) {
            showCellularDialog(R.string.mobile_common_download_manager_using_cellular_network_tip);
        } else {
            startDownload();
        }
    }

    private void startDownload() {
        ArrayList<RecordInfo> list = getSelectedRecords();
        if (list == null || list.size() == 0) {
            return;
        }

        // The selection is read again here; the earlier read only guards against an empty
        // selection.
        ProcessDownloadManager.Companion.getInstance().addDownloadTasks(RecordUtils.buildDownloadTasks(getSelectedRecords()));
        onDownloadStarted();
    }

    private void showCellularDialog(int msg) {
        // Only the continue button has a listener; cancel passes null, so cancelling neither
        // clears the tip flag nor downloads.
        AlertDialogUtils.showConfirmDialog(TimeLineListActivity.this,R.string.common_download_continue, new LCAlertDialog.ButtonClickListener() {

            @Override
            public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                MobileNetworkEvent.showMobileNetworkTip = false;
                startDownload();
            }
        }, R.string.common_cancel, null, getResources().getString(msg),
                getResources().getString(R.string.mobile_common_media_play_mobile_network_tip_title),"ConnectMobileDialog");
    }

    private void onDownloadStarted() {
        showToast(R.string.common_download_start_check_in_download_list);
        if (adapter != null) {
            // The screen leaves edit mode once the tasks are queued, so the selection is cleared.
            adapter.switchEditMode(false);
        }
    }

    private void deleteSelected() {
        final ArrayList<RecordInfo> infoList = getSelectedRecords();
        if (infoList == null || infoList.size() == 0) {
            return;
        }

        // One record with a download task gets the single-task dialog. Several records with any
        // task get the stop-downloads dialog. Otherwise the plain delete confirmation is used.
        if (infoList.size() == 1) {
            List<DownloadTask> downTasks = RecordUtils.getDownloadTasks(infoList);
            if (downTasks != null && downTasks.size() != 0) {
                final DownloadTask downTask = downTasks.get(0);
                confirmDeleteSingle(downTask);

            } else {
                confirmDeleteRecords(infoList);
            }

        } else {
            List<DownloadTask> downTasks = RecordUtils.getDownloadTasks(infoList);
            if (downTasks != null && downTasks.size() != 0) {
                confirmDeleteDownloading(infoList);

            } else {
                confirmDeleteRecords(infoList);
            }
        }
    }

    private void confirmDeleteDownloading(final List<RecordInfo> records) {
        AlertDialogUtils.showConfirmDialog(TimeLineListActivity.this,R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                        // Download workers are stopped before the delete request. This path passes
                        // the device id with an empty channel id.
                        ProcessDownloadManager.Companion.getInstance().stopWorkers(true);
                        if (device == null) {
                            return;
                        }

                        deleteRecords(device.getDeviceId(), "", records);
                    }
                }, R.string.common_cancel, null,
                getResources().getString(R.string.common_download_is_delete_downloading_files),
                getResources().getString(R.string.common_hint), "RecordsIsLoadingDialog.List<RecordInfo>");
    }

    private void confirmDeleteRecords(final ArrayList<RecordInfo> infoList) {
        AlertDialogUtils.showMessageDialog(TimeLineListActivity.this,R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                        // Both branches send the same device id, channel id and list; nothing is
                        // deleted when channel is null.
                        if (adapter != null && adapter.isSelectAll()) {
                            if (channel == null) {
                                return;
                            }

                            deleteRecords(channel.getDeviceId(), channel.getChannelId(), infoList);
                        } else {
                            if (channel == null) {
                                return;
                            }

                            deleteRecords(channel.getDeviceId(), channel.getChannelId(), infoList);
                        }
                    }
                }, R.string.common_cancel, null,
                getResources().getString(R.string.alarm_video_records_delete_tip),
                "DeleteDialog");
    }

    private void confirmDeleteSingle(final DownloadTask downTask) {
        AlertDialogUtils.showConfirmDialog(TimeLineListActivity.this,R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                        if (channel == null) {
                            return;
                        }
                        deleteRecords(channel.getDeviceId(), channel.getChannelId(), getSelectedRecords());
                    }

                }, R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int whichButton, boolean isChecked) {
                        // The other button deletes the selection minus the record tied to
                        // downTask, and returns when nothing is left.
                        List<RecordInfo> recordsList;
                        recordsList = removeRecordFrom(downTask, getSelectedRecords());
                        if (recordsList.size() < 1) {
                            return;
                        }
                        deleteRecords(channel.getDeviceId(), channel.getChannelId(), recordsList);
                    }
                }, getResources().getString(R.string.alarm_video_record_delete_msg),
                downTask.getmFileName(),
                "RecordsIsLoadingDialog.DownloadTask");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases channelList through the record manager once the screen is torn down.
        TimeLineRecordManager.getInstance().releaseChannels(channelList);
    }

    @Override
    public void showRecords(List<RecordInfo> list) {

        if (adapter != null) {
            // The given records are removed from the adapter, and edit mode is left afterwards.
            adapter.removeData(list);
        }
        adapter.switchEditMode(false);
    }

    /**
     * Matches the record ids. When nothing matches, remove gets a fresh RecordInfo and the list
     * is returned unchanged.
     */
    private List<RecordInfo> removeRecordFrom(DownloadTask record, List<RecordInfo> records) {
        RecordInfo temp = new RecordInfo();
        // Only one item is removed; if several share the record id, the last match is the one
        // removed. The same list object is changed and returned.
        for (RecordInfo item : records) {
            if (record.getRecordId().equals(item.getRecordId())) {
                temp = item;
            }
        }

        records.remove(temp);

        return records;
    }

    private void deleteRecords(String deviceId, String channelId, List<RecordInfo> recordInfo) {
        // Deletion is handed to the presenter; this method does not touch the adapter itself.
        presenter.deleteRecords(deviceId, channelId, recordInfo);
    }


    protected void findViews() {
        unreadMessageNum = (TextView) findViewById(R.id.unknow_message_num);
        unreadNewLayout = findViewById(R.id.unknow_new_layout);
        // The dismiss button and the badge layout both send clicks to onClick, which tells them
        // apart by view id.
        findViewById(R.id.dissmiss).setOnClickListener(this);
        unreadNewLayout.setOnClickListener(this);
    }

    protected void resetUnread() {
        // The badge is hidden before the count is zeroed; the text written then uses the old
        // count, but it is not visible.
        updateUnreadBadge(View.GONE);
        unreadCount = 0;
    }

    protected void updateUnreadBadge(int visibility) {
        // Nothing is updated once the activity is finishing. Otherwise the badge text formats the
        // current count, for example 3 after three alarm messages.
        if (isFinishing()) {
            return;
        }
        if (unreadMessageNum != null) {
            unreadMessageNum.setText(getString(R.string.message_message_list_newmsgandclickedupdate, unreadCount));
        }
        if (unreadNewLayout != null) {
            unreadNewLayout.setVisibility(visibility);
        }
    }

    public void refreshList() {
        // Any running refresh is ended first. After 200 ms the grid is put into its refreshing
        // state in pull-from-start mode, with the mode set before and after.
        stopRefresh();
        if (pullRefreshGrid != null) {
            // new Handler() binds to the calling thread's looper; the callers shown run on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshGrid.setMode(Mode.PULL_FROM_START);
                    pullRefreshGrid.setRefreshing(true);
                    pullRefreshGrid.setMode(Mode.PULL_FROM_START);
                }
            }, 200);

        }
    }

    public void stopRefresh() {
        if (pullRefreshGrid != null) {
            pullRefreshGrid.onRefreshComplete();
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // Only a MessageCenterEvent carrying the condensed-alarm event name is acted on; other
        // names fall through the switch.
        if (isFinishing()) {
            return;
        }
        if (event instanceof MessageCenterEvent) {
            String eventName = event.getMessage();
            MessageCenterEvent baseListEvent = (MessageCenterEvent) event;
            baseListEvent.getExtras();
            switch (eventName) {
                case "event_message_new_condensed_alarm_message":
                    // The data is cast to String, so the event must carry a String payload.
                    onNewAlarmMessage((String) baseListEvent.getData());
                    break;
            }
        }
    }

    protected void onNewAlarmMessage(String msgSummary) {
        // Each message raises the count by one and shows the badge; two messages make the badge
        // format 2.
        unreadCount++;
        updateUnreadBadge(View.VISIBLE);
    }

    public void dismissDeviceDialog() {

        // The title is refreshed from the current device before the dialog closes, so it shows the
        // device just picked.
        if (device != null) {
            commonTitle.getTextViewCenter().setText(device.getName());
        }
        if (deviceDialog != null) {
            deviceDialog.dismiss();
        }
    }

    public void showDevicePicker() {
        ArrayList<String> siteNames = new ArrayList<>();
        // The picker opens only with at least two devices; with one or none there is nothing to
        // switch to.
        if (deviceList == null || deviceList.size() <= 1) {
            return;
        } else {
            for (DHDevice siteInfo : deviceList) {
                siteNames.add(siteInfo.getName());
            }
        }

        // The wheel starts at the index the presenter reports for the current device.
        deviceDialog = SingleWheelPickerDialog.newInstance("", "", siteNames, presenter.getDeviceIndex(device));
        deviceDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                int index = deviceDialog.getSelectedPosition();
                DHDevice siteInfo = deviceList.get(index);
                // The picked device replaces device, and its first channel becomes channel, which
                // onRecordClick and the delete paths then use.
                device = deviceList.get(index);
                channel = device.getChannels().get(0);
                if (siteInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                long startTime = DateUtils.subtractZoneOffset(System.currentTimeMillis() - 604800000L);
                long currentTime = DateUtils.subtractZoneOffset(System.currentTimeMillis());
                Date date = new Date(currentTime);
                long endTime = ((23 - date.getHours()) * 60 * 60 + (59 - date.getMinutes()) * 60
                        + (59 - date.getSeconds())) * 1000 + currentTime;
                LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u5f00\u59cb\u65f6\u95f4" + DateUtils.formatCompactDateTime(startTime));
                LogUtils.debug("225650", "\u5f53\u524d0\u65f6\u533a\u7684\u7ed3\u675f\u65f6\u95f4" + DateUtils.formatCompactDateTime(endTime));
                // The new device's records are queried from seven days ago to 23:59:59 today with
                // the flag true, so its rows replace the previous device's.
                presenter.queryRecords(siteInfo.getDeviceId(), "", startTime, endTime, 100, "", true);
                dismissDeviceDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        deviceDialog.show(getSupportFragmentManager(), "SelectDeviceDialog");
    }


    @Override
    public void onDevicesLoaded(List<DHDevice> devices, boolean showDialog) {
        // The same list object is cleared and refilled, so the picker always reads the latest
        // devices.
        deviceList.clear();
        deviceList.addAll(devices);
        // The fold arrow shows only when there is more than one device; the picker opens only when
        // requested.
        updateTitleDrawable(deviceList);

        if (showDialog) {
            showDevicePicker();
        }
    }

    public void updateTitleDrawable(List<DHDevice> deviceList) {

        // With zero or one device the arrow is removed, matching showDevicePicker, which opens
        // nothing in that case.
        if (deviceList == null || deviceList.size() <= 1) {
            commonTitle.getTextViewCenter().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        }
        else {
            commonTitle.getTextViewCenter().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.common_nav_fold, 0);
        }

    }

    @Override
    public void onRecordClick(RecordInfo recordInfo) {

        if (adapter == null) {
            return;
        }

        // In edit mode a tap does nothing here. Outside it, the record is stored as current and
        // playback opens with the record, the condensed-alarm flag and the channel's UUID, so
        // channel must be set.
        if (!adapter.isEditMode()) {
            if (recordInfo == null) {
                return;
            }

            TimeLineRecordManager.getInstance().setCurrentRecord(recordInfo);

            ARouter.getInstance().build("/playModule/activity/MediaPlayActivity").withSerializable("MediaPlayBackRecordItem", recordInfo)
                    .withBoolean("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", true)
                    .withString("CHANNEL_UUID", channel.getUuid()).navigation();
        }
    }
}
