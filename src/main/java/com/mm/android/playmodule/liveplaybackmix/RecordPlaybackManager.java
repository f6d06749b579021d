/*
 * Keeps one shared controller for a playback screen's day of recordings. It queries cloud or
 * device records page by page through PlaybackService, caches each channel's day of results, draws
 * them as coloured ranges on a DateSeekBar and lists cloud records in a RecyclerView adapter.
 * loadRecords is the entry point: it works out the day's millisecond range from the selected day
 * and serves the day from cache when it can. Otherwise it starts a paged query whose handler
 * appends each page to cloudRecords or localRecords and redraws. Seek-bar callbacks and list
 * clicks turn a time into a record and offset through findRecordAt and hand them to the
 * VideoRecordView, while getNextRecord and getPreviousRecord step through the loaded lists. The
 * seek bar, list, player and day must be given through the setters before loading, and release
 * drops them along with caches and pending tasks.
 */
package com.mm.android.playmodule.liveplaybackmix;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreno.videoview.PlayerWindowState;
import com.mm.android.mobilecommon.GetRecordResult;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordInfo.RecordEventType;
import com.mm.android.mobilecommon.entity.RecordInfo.RecordType;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplaybackmix.adapter.AlarmPicRvAdapter;
import com.mm.android.playmodule.liveplaybackmix.entity.TimeRange;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as its own seek bar's listener in setSeekBar. Exists once per process through
 * getInstance, and the private constructor prevents more instances, so state left by one screen
 * stays until release or the next loadRecords.
 */
public class RecordPlaybackManager implements DateSeekBar.DateSeekBarListener {

    /**
     * Which side is active: PublicCloud selects cloudRecords, cloudDayStart and the cloud query,
     * DeviceLocal the local ones. loadRecords sets it, and drawRecords and updateEmptyView compare
     * against it to ignore results of the other type.
     */
    private RecordInfo.RecordType recordType;
    /**
     * Reused by formatTime for the HH:mm:ss label; release sets it to null and formatTime rebuilds
     * it on next use.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Scratch Date that formatTime resets for every call instead of allocating a new one.
     */
    private Date tempDate = new Date();
    private SimpleDateFormat dateFormat;
    private VideoRecordView playController;
    private RecyclerView recordList;
    private AlarmPicRvAdapter adapter;
    DateSeekBar seekBar;
    private TextView timeText;
    /**
     * Position given to loadRecords. 0 means no position (hasPosition returns false), and -1 or -2
     * make findRecordAt pick the earliest record; kept so drawRecords can seek once later pages
     * arrive.
     */
    private long playPosition = 0; //当前播放时间
    /**
     * Copy of the day chosen through setDate; updateDayRange turns its midnight into selectedDate,
     * the seek bar's start date.
     */
    private Calendar selectedDay;
    private Date selectedDate;
    /**
     * Epoch milliseconds of 00:00:00.000 of the selected day; updateDayRange gives both starts the
     * same value, and record times minus it give seek-bar seconds.
     */
    private long cloudDayStart;
    private long localDayStart;
    /**
     * Epoch milliseconds of 23:59:59.000 of the selected day, the upper bound of every first query
     * and the initial earliest start in findRecordAt.
     */
    private long dayEnd;
    /**
     * Outer list holds maps of channel uuid to a list of single-entry maps of formatted date
     * (yyyy/MM/dd) to that day's records. cacheCloudRecords keeps at most eight uuid maps and
     * seven dates per uuid, dropping the oldest first.
     */
    private LinkedList<Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>>> cloudCache = new LinkedList();//cloudCache[uuid,[year/month/date,[list]]]
    private LinkedList<Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>>> localCache = new LinkedList();
    /**
     * Records of the selected day loaded so far from the cloud, appended page by page and
     * package-private so the handlers reach it.
     */
    ArrayList<RecordInfo> cloudRecords = new ArrayList();
    private ArrayList<RecordInfo> localRecords = new ArrayList();
    private DHChannel channel;
    /**
     * Handler of the running local query, replaced by each queryLocalRecords and cancelled by
     * cancelTasks.
     */
    private MessageHandler localTask;
    /**
     * Set once a seek lands on a record; while true, drawRecords no longer re-seeks to
     * playPosition as later pages arrive. Cleared by resetSeekTime or by a load at position -1 or
     * -2.
     */
    private boolean seekHit = false;

    /**
     * True after a query has ended (error or last page) and false while pages keep arriving;
     * drawRecords re-seeks only when it is true.
     */
    boolean requestingRecords = false;
    MessageHandler cloudTask;
    /**
     * Sends the paged record queries whose replies come back to localTask or cloudTask.
     */
    PlaybackService recordQuery = new PlaybackService();
    /** A LAN camera's page (not a device of the account): the camera and the record it opened with (login, stream, account). */
    private DHDevice lanDevice;
    private RecordInfo lanRecord;

    /**
     * 获取云存储缓存
     */
    private ArrayList<RecordInfo> getCloudRecordsFromCache(String uuid, String fmtDate) {
        // Scans every uuid map without stopping, so when two share a uuid the later one wins; then
        // returns the first date entry matching fmtDate, or null when the uuid or the day is
        // missing.
        LinkedList list = getCloudCacheList();

        LinkedList map = null;
        for (int dateCache = 0; dateCache < list.size(); ++dateCache) {
            if (((Map) list.get(dateCache)).containsKey(uuid)) {
                map = (LinkedList) ((Map) list.get(dateCache)).get(uuid);
            }
        }

        if (map == null) {
            return null;
        } else {
            for (int recordCache = 0; recordCache < map.size(); ++recordCache) {
                if (((Map) map.get(recordCache)).containsKey(fmtDate)) {
                    return (ArrayList) ((Map) map.get(recordCache)).get(fmtDate);
                }
            }
            return null;
        }
    }

    /**
     *获取本地缓存录像
     */
    private LinkedList<Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>>> getLocalCacheList() {
        // Recreates the cache after release set it to null, so callers never get null.
        if (localCache == null) {
            localCache = new LinkedList();
        }
        return localCache;
    }

    /**
     * Same lookup as getCloudRecordsFromCache on the local cache: the last matching uuid map wins,
     * and null means nothing is cached for that day.
     */
    private ArrayList<RecordInfo> getLocalRecordsFromCache(String uuid, String fmtDate) {
        LinkedList list = this.getLocalCacheList();
        LinkedList deviceMap = null;
        for (int i = 0; i < list.size(); ++i) {
            if (((Map) list.get(i)).containsKey(uuid)) {
                deviceMap = (LinkedList) ((Map) list.get(i)).get(uuid);
            }
        }

        if (deviceMap == null) {
            return null;
        } else {
            for (int i = 0; i < deviceMap.size(); ++i) {
                if (((Map) deviceMap.get(i)).containsKey(fmtDate)) {
                    return (ArrayList) ((Map) deviceMap.get(i)).get(fmtDate);
                }
            }
            return null;
        }
    }

    /**
     * Lazily recreates the list so loadRecords can clear it even after release.
     */
    private ArrayList<RecordInfo> getCloudRecordList() {
        if (cloudRecords == null) {
            cloudRecords = new ArrayList();
        }
        return cloudRecords;
    }

    public ArrayList<RecordInfo> getLocalRecordList() {
        if (localRecords == null) {
            localRecords = new ArrayList();
        }
        return localRecords;
    }

    /**
     * Returns the one instance that InstanceHolder builds on first use.
     */
    public static RecordPlaybackManager getInstance() {
        return RecordPlaybackManager.InstanceHolder.instance;
    }

    /**
     * 向前播放
     */
    private RecordInfo takeNextRecord(int index, int limit) {
        // Moves index past local records whose event type is one of the six device detection or
        // event types. The first other record within [index, limit) is selected in the list and
        // returned, or null when none is left; for example, from index 0 over types DeviceEvent,
        // DeviceHuman, then any other type, index stops at 2.
        RecordInfo record;
        for (; index < limit; index++) {
            record = localRecords.get(index);
            if (record.getEventType() != RecordEventType.DeviceDetect && record.getEventType() != RecordEventType.DeviceEvent && record.getEventType() != RecordEventType.DeviceHeaderDetect && record.getEventType() != RecordEventType.DeviceHuman && record.getEventType() != RecordInfo.RecordEventType.SaasDeviceAll && record.getEventType() != RecordInfo.RecordEventType.DeviceAll) {
                break;
            }
        }

        if (index < limit) {
            record = localRecords.get(index);
        } else {
            record = null;
        }
        if (record != null) {
            selectRecord(localRecords, record);
        }
        return record;
    }

    /**
     * True only when the support utility's cloud check passes, the channel is not shared, the
     * shown type is PublicCloud and the OEM feature is on; updateEmptyView then shows the
     * buy-cloud layout instead of the empty text.
     */
    private boolean isCloudBuyable(DHChannel channel, DHDevice info) {
        boolean hasCloud = MediaPlayFuncSupportUtils.isCloudStorageUnavailable(channel, info);
        boolean allowOem = MediaPlayFuncSupportUtils.isOemFeatureEnabled();
        boolean isShared = channel.isShared();
        return hasCloud && !isShared && this.recordType == RecordType.PublicCloud && allowOem;
    }

    /**
     * Paging handlers drop replies unless the player view exists, has an activity context and
     * reports isLivePlaying.
     */
    private boolean isPlayViewReady() {
        if (this.playController == null || this.playController.getActivityContext() == null) {
            return false;
        }
        return this.playController.isLivePlaying();
    }

    /**
     * True when offset lies within the record's start and end, both ends included; a null record
     * gives false.
     */
    private boolean isWithinRecord(RecordInfo record, long offset) {
        return record != null && (record.getEndTime() > offset && record.getStartTime() < offset || offset == record.getStartTime() || offset == record.getEndTime());
    }

    /**
     * 定位到目标时间点
     * target: 要播放的点，单位秒
     */
    private void seekToTime(long target, List<RecordInfo> recordList, long dayStart, boolean atZero) {
        // Does nothing without a player or when the flag is false; callers pass
        // hasPosition(playPosition), so a zero position never seeks. Otherwise findRecordAt maps
        // the seconds target to a record and millisecond offset, the player gets both (a null
        // record when no recording covers the time), and the list highlights the record.
        if (this.playController != null) {
            if (atZero) {
                long[] offset = new long[1];

                RecordInfo record = this.findRecordAt(recordList, target, offset,dayStart);

                this.playController.onRecordTimeUpdated(record, offset[0]);
                this.selectRecord(recordList, record);
            }
        }
    }

    /**
     * 滚动到目标位置
     */
    private void scrollToItem(int index) {
        if (this.recordList != null) {
            this.recordList.scrollToPosition(index);
        }
    }

    /**
     * 查询本地录像
     */
    private void queryLocalRecords(DHChannel channel, long start, long end, String deviceId, String channelId) {
        // Cancels the previous local handler so its late pages are ignored. lanDevice, when set,
        // replaces the account device lookup, so a LAN camera's abilities and page size apply.
        this.cancelTask(this.localTask);
        DHDevice info = this.lanDevice != null ? this.lanDevice : ProviderRouter.getDeviceManagerApi().getDevice(deviceId);

        // Handler that keeps the query going: each result leads to a follow-up query, and each
        // batch of records is appended and drawn.
        this.localTask = new RecordResultHandler(){
            @Override
            int getExpectedCount(){
                // Page size is the device's max record number, or PlayModuleUtils' default when
                // the device reports 0.
                return info.getMaxRecordNum() == 0 ? PlayModuleUtils.getDefaultTimeoutSeconds() : info.getMaxRecordNum();
            }

            @Override
            void onError(int errorCode) {
                // On error the records gathered so far are cached under the selected day, and
                // requestingRecords is set so drawRecords may seek. The error code reaches
                // updateEmptyView, where 14009 picks the query-failed text.
                RecordPlaybackManager.this.cacheLocalRecords(channel.getUuid(), RecordPlaybackManager.this.getCurrentDateText(), RecordPlaybackManager.this.localRecords);
                RecordPlaybackManager.this.requestingRecords = true;
                RecordPlaybackManager.this.drawRecords(channel, RecordPlaybackManager.this.localRecords, RecordType.DeviceLocal, false, errorCode);
            }

            @Override
            void onRecordResult(GetRecordResult result) {
                // Expects a non-empty list, since its last record bounds the next page.
                List list = result.getRecordInfos();
                RecordQueryParam param = new RecordQueryParam();
                param.setEventKey(deviceId);
                param.setChannelId(Integer.valueOf(channelId));
                // Devices with the RQD ability answer newest first: the next page keeps start as
                // its lower bound and ends 1000 ms before the last record's start. Other devices
                // go forward from 1000 ms after the last record's end up to end; a last record
                // ending at 10:00:00.000 makes the next page start at 10:00:01.000.
                if (info.hasAbility("RQD")) {
                    param.setLastRecordTime(start);
                    param.setEndTime(((RecordInfo) list.get(list.size() - 1)).getStartTime() - 1000L);
                } else {
                    param.setLastRecordTime(((RecordInfo) list.get(list.size() - 1)).getEndTime() + 1000L);
                    param.setEndTime(end);
                }

                // A device reporting a max record number of 0 falls back to the module default.
                // The same value is sent as both record count and page size.
                param.setRecordCount(info.getMaxRecordNum() == 0 ? PlayModuleUtils.getDefaultTimeoutSeconds() : info.getMaxRecordNum());
                param.setPageSize(info.getMaxRecordNum() == 0 ? PlayModuleUtils.getDefaultTimeoutSeconds() : info.getMaxRecordNum());
                // The session id from the reply is sent back as the last key so the device
                // continues the same listing.
                if (!TextUtils.isEmpty(result.getSessionId())) {
                    param.setLastKey(result.getSessionId());
                }
                param.setEventType(RecordEventType.All);
                // LAN camera pages carry the same login as the first query.
                RecordPlaybackManager.this.applyLanLogin(param);
                RecordPlaybackManager.this.recordQuery.querySaasRecords(param, RecordPlaybackManager.this.localTask);
            }

            @Override
            void onRecordInfos(List<RecordInfo> list) {
                // Records are appended only while the seek bar still shows the day containing
                // start, so results for a day the user has left are dropped.
                if (RecordPlaybackManager.this.seekBar != null && RecordPlaybackManager.this.seekBar.getStartTime() <= start && RecordPlaybackManager.this.seekBar.getEndTime() >= start) {
                    RecordPlaybackManager.this.localRecords.addAll(list);
                    RecordPlaybackManager.this.requestingRecords = false;
                    RecordPlaybackManager.this.refreshRecords(channel, RecordPlaybackManager.this.localRecords, RecordType.DeviceLocal, false);
                }

            }
        };

        //查询本地录像
        if (MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord)) {
            RecordQueryParam param;
            // The spinner shows only when nothing of this day is listed yet, so later queries with
            // records already shown do not flash it.
            if (this.recordList != null && (this.localRecords == null || this.localRecords.size() == 0)) {
                ((View) this.recordList.getParent()).findViewById(R.id.pb_alarm_loading).setVisibility(View.VISIBLE);
                ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty).setVisibility(View.GONE);
            }

            param = new RecordQueryParam();
            param.setEventKey(deviceId);
            param.setChannelId(Integer.valueOf(channelId));

            // RQD devices are asked from end back to start; others from start to end.
            if (info.hasAbility("RQD")) {
                param.setLastRecordTime(end);
                param.setEndTime(start);
            } else {
                param.setLastRecordTime(start);
                param.setEndTime(end);
            }

            // Same page-size rule as getExpectedCount, used for both count and page size.
            param.setRecordCount(info.getMaxRecordNum() == 0 ? PlayModuleUtils.getDefaultTimeoutSeconds() : info.getMaxRecordNum());
            param.setPageSize(info.getMaxRecordNum() == 0 ? PlayModuleUtils.getDefaultTimeoutSeconds() : info.getMaxRecordNum());
            param.setEventType(RecordInfo.RecordEventType.All);
            this.applyLanLogin(param);
            this.recordQuery.querySaasRecords(param, this.localTask);
        } else {
            // Without the local record function, the list (already cleared by loadRecords) is
            // cached for the day, the empty view shown and the player given a null record at 0.
            this.cacheLocalRecords(channel.getUuid(), this.getCurrentDateText(), this.localRecords);
            this.updateEmptyState(channel, true, RecordType.DeviceLocal);
            if (this.playController != null) {
                this.playController.onRecordTimeUpdated(null, 0L);
            }
        }
    }

    /**
     * 查询云存储
     */
    private void queryCloudRecords(DHChannel channel, long start, long end, String deviceId, String channelId) {
        // Cancels and replaces the cloud handler; the new task keeps channel, ids and start for
        // its follow-up pages.
        this.cancelTask(cloudTask);
        this.cloudTask = new CloudRecordTask(channel, deviceId, channelId, start);

        //查询云存储
        if (MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord) || MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage)) {
            if (this.recordList != null && (this.cloudRecords == null || this.cloudRecords.size() == 0)) {
                ((View) this.recordList.getParent()).findViewById(R.id.pb_alarm_loading).setVisibility(View.VISIBLE);
                ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty).setVisibility(View.GONE);
            }

            RecordQueryParam param = new RecordQueryParam();
            param.setEventKey(deviceId);
            param.setChannelId(Integer.valueOf(channelId));
            param.setLastRecordTime(start);
            param.setEndTime(end);
            // Cloud pages ask for 30 records with timeout -1 and the CloudAll event type;
            // CloudRecordTask.onRecordsLoaded repeats these values for later pages.
            param.setTimeout(-1L);
            param.setRecordCount(30);
            param.setEventType(RecordInfo.RecordEventType.CloudAll);

            this.recordQuery.queryRecordPage(param, this.cloudTask);
        } else {
            // Without either cloud function, the cleared cloud list is cached for the day, the
            // empty or buy view shown and the player cleared.
            this.cacheCloudRecords(channel.getUuid(), this.getCurrentDateText(), this.cloudRecords);
            this.updateEmptyState(channel, true, RecordType.PublicCloud);
            if (this.playController != null) {
                this.playController.onRecordTimeUpdated(null, 0L);
            }
        }
    }

    /**
     *确认当前时间点有效的录像
     */
    private RecordInfo findRecordAt(List<RecordInfo> targetRecords, long target, long[] offset, long start) {
        // Starts from an inverted range (earliest start at dayEnd, latest end at the day start)
        // and widens it over the records, so firstRecord ends as the earliest-starting record and
        // maxEnd as the latest end.
        long minStart = dayEnd;
        long maxEnd = start;
        RecordInfo firstRecord = null;
        if (targetRecords != null && targetRecords.size() > 0) {
            firstRecord = targetRecords.get(0);
            minStart = firstRecord.getStartTime();
            maxEnd = targetRecords.get(targetRecords.size() - 1).getEndTime();

            for (RecordInfo info : targetRecords) {
                if (info.getStartTime() < minStart) {
                    minStart = info.getStartTime();
                    firstRecord = info;
                }

                if (info.getEndTime() > maxEnd) {
                    maxEnd = info.getEndTime();
                }
            }
        }

        // Targets -1 and -2 skip the time match and return the earliest record, leaving offset
        // untouched.
        if (target != -2L && target != -1L) {
            if (targetRecords != null && targetRecords.size() != 0) {
                // target is in seconds and record times in milliseconds, so a target of 36000
                // becomes 36,000,000.
                long milliseconds = target * 1000L;
                //时间点小于所有录像的开始时间
                if (milliseconds < minStart) {
                    // A time before every record returns the earliest one, with offset left as the
                    // caller set it (0 for a new array).
                    return firstRecord != null ? firstRecord : null;
                }  //所有录像的结束时间小于时间点
                else if (milliseconds > maxEnd) {
                    return null;
                }

                long minRange = dayEnd;
                RecordInfo minRecord = null;

                //录像列表中的录像
                Iterator iter = targetRecords.iterator();
                while (iter.hasNext()) {
                    RecordInfo record = (RecordInfo) iter.next();
                    // An inclusive match returns at once, with the target itself as offset.
                    // Otherwise the record starting soonest after the target is kept: with records
                    // 10:00–10:05 and 10:10–10:20 and target 10:07, the second starts 3 minutes
                    // later and is returned with its start as offset.
                    if(record.getStartTime() - milliseconds <= 0 && record.getEndTime() - milliseconds >= 0){
                        //判断时间点在当前录像范围内
                        offset[0] = milliseconds;
                        return record;
                    }
                    //时间点在当前录像之前
                    long result = record.getStartTime() - milliseconds;
                    if (result < minRange && result >= 0) {
                        minRange = result;
                        minRecord = record;
                        offset[0] = record.getStartTime();
                    }
                }
                if (minRecord != null && minRecord.getEndTime() >= milliseconds) {
                    return minRecord;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return firstRecord != null ? firstRecord : null;
        }
    }

    /**
     * Empty-state update that carries no error code (-1).
     */
    private void updateEmptyState(DHChannel channel, boolean isEmpty, RecordType type) {
        this.updateEmptyView(channel, isEmpty, type, -1);
    }

    /**
     * 录像列表布局
     */
    private void updateEmptyView(final DHChannel channel, boolean isEmpty, RecordInfo.RecordType type, int errorCode) {
        if (this.recordList != null) {
            ((View) this.recordList.getParent()).findViewById(R.id.pb_alarm_loading).setVisibility(View.GONE);
            if (type != this.recordType) {
                return;
            }

            DHDevice info = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            //是否可以购买
            boolean isCloudBuyable = isEmpty && isCloudBuyable(channel, info);
            // The buy layout replaces both the list and the empty text. Its button text depends on
            // whether the channel's VAS type is imouProtect, and stays as laid out when the
            // channel has no VAS rights.
            if (isCloudBuyable) { //购买云存储布局
                ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty).setVisibility(View.GONE);
                this.recordList.setVisibility(View.GONE);
                ((View) this.recordList.getParent().getParent()).findViewById(R.id.cloud_record_null).setVisibility(View.VISIBLE);
                TextView tvBuy = (TextView) ((View) this.recordList.getParent().getParent()).findViewById(R.id.click_buy);

                VasRight vasRights = channel.getVasRights();
                if (vasRights != null) {
                    if (VasRight.VasType.imouProtect.name().equalsIgnoreCase(vasRights.getSupportVasType())) {
                        tvBuy.setText(R.string.play_history_video_cloud_buy_vip);
                    } else {
                        tvBuy.setText(R.string.play_click_to_buy_cloud);
                    }
                }

                ((View) this.recordList.getParent().getParent()).findViewById(R.id.cloud_record_null).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Without a player the click is only tracked; the tracking call also
                        // closes the normal path.
                        if (RecordPlaybackManager.this.playController == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        String index;
                        try {
                            // The channel index falls back to 0 when the channel id cannot be
                            // parsed.
                            index = "" + RecordPlaybackManager.this.channel.getChannelIdInterValue();
                        } catch (NumberFormatException e) {
                            LogUtils.error("channelIndexerror", "channel_Index_error");
                            index = "" + 0;
                        }
                        // Opens the device picker for this channel with request code 520 and the
                        // cloud record play source.
                        ProviderRouter.getActivityNavigationApi().openDevicePicker(RecordPlaybackManager.this.playController.getActivityContext(), RecordPlaybackManager.this.channel.getDeviceId(), index, 520, CommonConstants.cloudRecordPlay);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                ((TextView) ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty)).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                this.recordList.setVisibility(!isEmpty && type != RecordType.DeviceLocal ? View.VISIBLE : View.GONE);
                if (isEmpty) {
                    ((View) this.recordList.getParent().getParent()).findViewById(R.id.cloud_record_null).setVisibility(View.GONE);
                    // Text choice: no authority when the support utility says the type is skipped,
                    // query failed for local error 14009, otherwise no records.
                    if (MediaPlayFuncSupportUtils.shouldSkipRecordType(channel, info, type)) {
                        ((TextView) ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty)).setText(R.string.common_no_authority);
                    } else if (type == RecordType.DeviceLocal && errorCode == 14009) {
                        ((TextView) ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty)).setText(R.string.play_query_local_record_failed);
                    } else {
                        ((TextView) ((View) this.recordList.getParent()).findViewById(R.id.tv_list_empty)).setText(R.string.play_module_video_no_records);
                    }
                } else {
                    ((View) this.recordList.getParent().getParent()).findViewById(R.id.cloud_record_null).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Finds the record by case-insensitive record id in recordList, maps it to its adapter
     * position, then scrolls there and highlights it. A null record does nothing; no match, an
     * empty id or no adapter clears the highlight with -1.
     */
    private void selectRecord(List<RecordInfo> recordList, RecordInfo selectRecord) {
        if (selectRecord == null) {
            return;
        }

        if (this.adapter != null && recordList != null && recordList.size() > 0) {
            for (int index = 0; index <= recordList.size() - 1; index++) {
                if (!TextUtils.isEmpty(selectRecord.getRecordId()) && selectRecord.getRecordId().equalsIgnoreCase((recordList.get(index)).getRecordId())) {
                    int position = this.adapter.indexOfRecord(recordList.get(index));
                    this.scrollToItem(position);
                    this.highlightItem(position);
                    return;
                }
            }

        }
        this.highlightItem(-1);

    }

    /**
     * Uses the list and day start of the shown type. When progress hits or precedes a record,
     * seekHit is set so later pages no longer re-seek, and the player's current record is
     * completed. The player then gets the found record (null when none) with its offset, and the
     * list highlights it.
     */
    private void playAtProgress(long seekProgress) {
        ArrayList storeRecord;
        long startTime;
        if (this.recordType ==  RecordType.PublicCloud) {
            storeRecord = this.cloudRecords;
            startTime = this.cloudDayStart;
        } else {
            storeRecord = this.localRecords;
            startTime = this.localDayStart;
        }

        if (this.playController != null) {
            long[] seekTime = new long[1];
            RecordInfo currentPlayRecord = this.findRecordAt(storeRecord, seekProgress, seekTime, startTime);
            if (currentPlayRecord != null) {
                this.seekHit = true;
                this.playController.onRecordCompleted();
            }

            this.playController.onRecordTimeUpdated(currentPlayRecord, seekTime[0]);
            this.selectRecord(storeRecord, currentPlayRecord);
        }

    }

    /**
     * 刷新录像
     */
    final void refreshRecords(DHChannel channel, ArrayList<RecordInfo> records, RecordInfo.RecordType type, boolean isInit) {
        // isInit true marks a draw from cache, which keeps drawRecords from seeking; paging
        // handlers pass false.
        this.drawRecords(channel, records, type, isInit, -1);
    }

    /**
     * 绘制录像
     * @param channel 通道
     * @param records 录像历史列表
     * @param type 录像类型
     * @param errorCode 错误码
     */
    private synchronized void drawRecords(DHChannel channel, List<RecordInfo> records, RecordInfo.RecordType type, boolean isInit, int errorCode) {
        // This type's day start converts record times to seek-bar seconds.
        long startTime = type == RecordType.PublicCloud ? this.cloudDayStart : this.localDayStart;

        // Draws only when the seek bar still starts on this type's day; a late page for another
        // day only updates the list state.
        if (records != null && records.size() != 0 && this.seekBar.getStartTime() == startTime) {
            ArrayList list = new ArrayList();

            int defaultColor = this.seekBar.getResources().getColor(R.color.c57);
            int eventColor = this.seekBar.getResources().getColor(R.color.c58);
            int vlogColor = this.seekBar.getResources().getColor(R.color.c84);
            Iterator iterator = records.iterator();

            while (iterator.hasNext()) {
                RecordInfo record = (RecordInfo) iterator.next();
                // Stops at the first record of another type, so records after it are not drawn.
                if (record.getType() != this.recordType) {
                    break;
                }

                int color = defaultColor;
                int type1 = 0;
                // DeviceEvent records get the event colour and type 1, Vlog ones the vlog colour
                // and type 17, all others the default colour and 0.
                switch (record.getEventType()) {
                    case DeviceEvent:
                        color = eventColor;
                        type1 = 1;
                        break;
                    case Vlog:
                        color = vlogColor;
                        type1 = 17;
                }

                // Range in seconds from the day start: a record from 01:00:00 to 01:00:30 becomes
                // 3600 to 3630.
                list.add(new TimeRange((record.getStartTime() - startTime) / 1000L, (record.getEndTime() - startTime) / 1000L, type1, color));
            }

            this.updateAdapter(channel, records, startTime, type, errorCode);
            // The clip count here is still the one from the previous draw, since setClipRects
            // follows. Seeking happens only when something was drawn before, no seek has landed,
            // the query has ended and the draw is not from cache.
            if (this.seekBar.getClipRectCounts() > 0 && !this.seekHit && this.requestingRecords && !isInit) {
                this.seekToTime(this.playPosition, records, startTime, this.hasPosition(this.playPosition, type));
                this.playController.onRecordStopped();
            }

            this.seekBar.setClipRects(list);
        } else {
            // With nothing to draw, a paging result on an empty seek bar still seeks when
            // playPosition is non-zero, which hands the player a null record.
            if (this.seekBar.getClipRectCounts() == 0 && !isInit) {
                this.seekToTime(this.playPosition, records, startTime, this.hasPosition(this.playPosition, type));
            }

            this.updateAdapter(channel, records, startTime, type, errorCode);
        }

    }

    /**
     * Every call updates the empty state. Adapter work happens only for non-empty cloud records on
     * the seek bar's current day: the adapter is created and attached on first use, later given
     * the new list, then passed the device id and refreshed.
     */
    private void updateAdapter(DHChannel channel, List<RecordInfo> records, long start, RecordInfo.RecordType type, int errorCode) {
        if (records != null && records.size() != 0) {
            // When the seek bar shows another day, only the empty state changes.
            if (this.seekBar != null && this.seekBar.getStartTime() != start) {
                this.updateEmptyView(channel, records.size() > 0 ? false : true, type, errorCode);
            } else {
                this.updateEmptyView(channel, records.size() > 0 ? false : true, type, errorCode);
                if (type == RecordType.DeviceLocal) {
                    return;
                }

                // The adapter is created once and reused; release drops it so the next screen
                // builds a new one.
                if (this.adapter == null) {
                    this.adapter = new AlarmPicRvAdapter(records);
                    this.adapter.setOnItemClickListener(new AlarmPicRvAdapter.AlarmPicItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (RecordPlaybackManager.this.adapter.getItemCount() != 0 && position < RecordPlaybackManager.this.adapter.getItemCount() && position >= 0 && RecordPlaybackManager.this.playController != null) {
                                // Moves the seek bar to the record's start in seconds from
                                // selectedDate (midnight) and shows that start time.
                                RecordPlaybackManager.this.seekBar.setProgress(RecordPlaybackManager.this.adapter.getRecord(position).getStartTime() / 1000L - RecordPlaybackManager.this.selectedDate.getTime() / 1000L);
                                RecordPlaybackManager.this.timeText.setText(RecordPlaybackManager.this.formatTime(RecordPlaybackManager.this.adapter.getRecord(position).getStartTime()));
                                long[] offset = new long[1];
                                RecordInfo record = RecordPlaybackManager.this.adapter.getRecord(position);
                                // A non-null record contains its own start, so it goes to the
                                // player from that start and is scrolled to and highlighted; the
                                // other branch gives the player a null record at 0 and clears the
                                // highlight.
                                if (RecordPlaybackManager.this.isWithinRecord(record, RecordPlaybackManager.this.adapter.getRecord(position).getStartTime())) {
                                    RecordPlaybackManager.this.playController.onRecordTimeUpdated(record, record.getStartTime());
                                    if (RecordPlaybackManager.this.recordList != null) {
                                        RecordPlaybackManager.this.recordList.scrollToPosition(position);
                                    }

                                    RecordPlaybackManager.this.highlightItem(position);
                                } else {
                                    RecordPlaybackManager.this.playController.onRecordTimeUpdated(null, offset[0]);
                                    RecordPlaybackManager.this.highlightItem(-1);
                                }
                            }

                        }
                    });
                    if (this.recordList != null) {
                        this.recordList.setAdapter(this.adapter);
                    }
                } else {
                    this.adapter.setRecords(records);
                }

                this.adapter.setDevicePassword(channel.getDeviceId());
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.updateEmptyView(channel, true, type, errorCode);
        }

    }

    /**
     * 缓存云存储
     */
    final void cacheCloudRecords(String uuid, String fmtDate, ArrayList<RecordInfo> list) {
        // A copy is stored so later appends to cloudRecords leave the cached day unchanged; null
        // caches an empty list.
        ArrayList copy = new ArrayList();
        if (list != null) {
            copy.addAll(list);
        }

        LinkedList map = null;
        LinkedList caches = this.getCloudCacheList();

        int entry;
        // The last matching uuid map is used, as in the lookup.
        for (entry = 0; entry < caches.size(); ++entry) {
            if (((Map) caches.get(entry)).containsKey(uuid)) {
                map = (LinkedList) ((Map) caches.get(entry)).get(uuid);
            }
        }

        if (map != null) {
            for (entry = 0; entry < map.size(); ++entry) {
                // Day already cached: its records are replaced in place and the date order is
                // kept.
                if (((Map) map.get(entry)).containsKey(fmtDate)) {
                    ((Map) map.get(entry)).put(fmtDate, copy);
                    return;
                }
            }

            Map dateMap = new HashMap();
            dateMap.put(fmtDate, copy);
            map.add(dateMap);
            // A new day goes to the end, and the oldest is dropped once a uuid holds more than 7,
            // so adding the eighth leaves seven.
            if (map.size() > 7) {
                map.removeFirst();
            }
        } else {
            LinkedList dateList = new LinkedList();
            Map dateMap = new HashMap();
            dateMap.put(fmtDate, copy);
            dateList.add(dateMap);
            Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>> deviceMap = new HashMap();
            deviceMap.put(uuid, dateList);
            caches.add(deviceMap);
            // A new uuid starts its own map; beyond 8 uuid maps the oldest is dropped.
            if (caches.size() > 8) {
                caches.removeFirst();
            }
        }

    }

    /**
     * Local twin of cacheCloudRecords with the same copy, in-place replace and 7-day and 8-uuid
     * limits.
     */
    private void cacheLocalRecords(String uuid, String fmtDate, ArrayList<RecordInfo> list) {
        ArrayList copyList = new ArrayList();
        if (list != null) {
            copyList.addAll(list);
        }

        LinkedList deviceList = null;
        LinkedList caches = this.getLocalCacheList();
        int entry;
        for (entry = 0; entry < caches.size(); ++entry) {
            if (((Map) caches.get(entry)).containsKey(uuid)) {
                deviceList = (LinkedList) ((Map) caches.get(entry)).get(uuid);
            }
        }

        if (deviceList != null) {
            for (entry = 0; entry < deviceList.size(); ++entry) {
                if (((Map) deviceList.get(entry)).containsKey(fmtDate)) {
                    ((Map) deviceList.get(entry)).put(fmtDate, copyList);
                    return;
                }
            }

            Map dateMap = new HashMap();
            dateMap.put(fmtDate, copyList);
            deviceList.add(dateMap);
            if (deviceList.size() > 7) {
                deviceList.removeFirst();
            }
        } else {
            LinkedList dateList = new LinkedList();
            Map dateMap = new HashMap();
            dateMap.put(fmtDate, copyList);
            dateList.add(dateMap);
            Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>> deviceMap = new HashMap();
            deviceMap.put(uuid, dateList);
            caches.add(deviceMap);
            if (caches.size() > 8) {
                caches.removeFirst();
            }
        }

    }

    /**
     * Entry point for showing one day. date must be in formatDate form to match cache keys written
     * from getCurrentDateText, and setDate must hold the same day since updateDayRange reads
     * selectedDay. Pending queries are cancelled first; it returns without a channel or seek bar,
     * and recordList must be set because its parent views are used directly.
     */
    public void loadRecords(String date, DHChannel channelInfo, long position, RecordInfo.RecordType recordType, boolean isCamera) {
        this.playPosition = position;
        this.channel = channelInfo;
        this.cancelTasks();
        if (this.channel == null) {
            return;
        }

        if (this.seekBar == null) {
            return;
        }

        this.recordType = recordType;

        this.seekBar.clearClipRects();
        // -1 or -2 ask for the earliest record, so a seek that landed earlier is forgotten.
        if ((position == -2L || position == -1L) && this.seekHit) {
            this.seekHit = false;
        }

        this.updateDayRange();
        ((View) this.recordList.getParent().getParent()).findViewById(R.id.cloud_record_null).setVisibility(View.GONE);
        // After 100 ms the seek bar takes the zoom saved in the selected window's data, storing
        // 6.0 when none is there. On today's page at position 0 for a camera, an empty label shows
        // the current time.
        this.seekBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RecordPlaybackManager.this.seekBar != null && RecordPlaybackManager.this.playController != null && RecordPlaybackManager.this.playController.getVideoView() != null) {
                    PlayerWindowState windowdata = RecordPlaybackManager.this.playController.getVideoView();
                    Float dateSeekBarScale = (Float) windowdata.getWindowData(windowdata.getSelectedWinID(), "MEDIA_PLAY_DATA_SEEK_BAR_SCALE");
                    LogUtils.debug("PlayBackManager_tag", "dateSeekBarScale==" + dateSeekBarScale);
                    if (dateSeekBarScale == null) {
                        dateSeekBarScale = 6.0F;
                        windowdata.putWindowData(windowdata.getSelectedWinID(), "MEDIA_PLAY_DATA_SEEK_BAR_SCALE", dateSeekBarScale);
                    }

                    RecordPlaybackManager.this.seekBar.setScale(dateSeekBarScale);
                    if (DateUtils.isToday(RecordPlaybackManager.this.selectedDay) && RecordPlaybackManager.this.playPosition == 0L && isCamera) {
                        if (TextUtils.isEmpty(RecordPlaybackManager.this.timeText.getText().toString())) {
                            long nowTime = System.currentTimeMillis();
                            RecordPlaybackManager.this.timeText.setText(RecordPlaybackManager.this.formatTime(nowTime));
                        }
                    }

                }
            }
        }, 100L);
        String uuid = this.channel.getUuid();
        // Records load only with a player and video view; otherwise the seek bar stays cleared for
        // the new day.
        if (this.playController != null && this.playController.getVideoView() != null) {
            ArrayList needQuery;
            boolean isCloudStorageUnavailable;
            if (this.recordType == RecordType.PublicCloud) {
                // The list is cleared before filling so the previous day's records do not mix in.
                this.getCloudRecordList().clear();
                needQuery = this.getCloudRecordsFromCache(uuid, date);
                LogUtils.debug("PlayBackManager_tag", "initRecordsDate: " + (needQuery == null ? "cloudRecordList == null" : needQuery.size()));
                // True when nothing is cached for the day, including a cached empty list, so empty
                // days are queried again.
                isCloudStorageUnavailable = needQuery == null || needQuery.size() == 0;
                if (this.cloudTask != null) {
                    this.cloudTask.cancel();
                    this.cloudTask = null;
                }

                if (isCloudStorageUnavailable) {
                    this.queryCloudRecords(channelInfo, this.cloudDayStart, this.dayEnd, this.channel.getDeviceId(), this.channel.getChannelId());
                } else {
                    this.updateEmptyState(this.channel, false, RecordType.PublicCloud);
                    this.cloudRecords.addAll(needQuery);
                    // Cache hit: the list is filled, drawn with isInit true (no seek in
                    // drawRecords), cached again, then seeked directly when playPosition is
                    // non-zero.
                    this.refreshRecords(this.channel, needQuery, this.recordType, true);
                    this.cacheCloudRecords(channelInfo.getUuid(), this.getCurrentDateText(), this.cloudRecords);
                    this.seekToTime(this.playPosition, needQuery, this.cloudDayStart, this.hasPosition(this.playPosition, recordType));
                }
            } else if (this.recordType == RecordType.DeviceLocal) {
                this.getLocalRecordList().clear();
                needQuery = this.getLocalRecordsFromCache(uuid, date);
                LogUtils.debug("PlayBackManager_tag", "initRecordsDate: " + (needQuery == null ? "deviceRecordList == null" : needQuery.size()));
                isCloudStorageUnavailable = needQuery == null || needQuery.size() == 0;
                // The local branch also cancels cloudTask, so a cloud query started for the former
                // type stops.
                if (this.cloudTask != null) {
                    this.cloudTask.cancel();
                    this.cloudTask = null;
                }

                if (isCloudStorageUnavailable) {
                    // The empty state shows first; queryLocalRecords then shows the spinner
                    // because the list was just cleared.
                    this.updateEmptyState(this.channel, true, RecordType.DeviceLocal);
                    this.queryLocalRecords(channelInfo, this.localDayStart, this.dayEnd, this.channel.getDeviceId(), this.channel.getChannelId());
                } else {
                    this.updateEmptyState(this.channel, false, RecordType.DeviceLocal);
                    this.localRecords.addAll(needQuery);
                    this.refreshRecords(this.channel, needQuery, this.recordType, true);
                    this.cacheLocalRecords(channelInfo.getUuid(), this.getCurrentDateText(), this.localRecords);
                    this.seekToTime(this.playPosition, needQuery, this.localDayStart, this.hasPosition(this.playPosition, recordType));
                }
            }

        }
    }

    /**
     * Cancels both handlers and forgets them, so their later messages fail the isCancelled check.
     */
    private void cancelTasks() {
        if (this.cloudTask != null) {
            this.cloudTask.cancel();
            this.cloudTask = null;
        }

        if (this.localTask != null) {
            this.localTask.cancel();
            this.localTask = null;
        }

    }

    /**
     * Cancels without clearing the field; callers replace it right after.
     */
    private void cancelTask(MessageHandler task) {
        if (task != null) {
            task.cancel();
        }

    }

    /**
     * True for any non-zero position; recordType does not enter the result.
     */
    private boolean hasPosition(long position, RecordInfo.RecordType recordType) {
        boolean noPositionSpecified = position == 0L;
        return !noPositionSpecified;
    }

    private LinkedList<Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>>> getCloudCacheList() {
        if (this.cloudCache == null) {
            this.cloudCache = new LinkedList();
        }

        return this.cloudCache;
    }

    /**
     * A seek start and a zoom change both tell the player (false, false), while a seek end sends
     * (false, true).
     */
    @Override
    public void onSeekStart(DateSeekBar seekbar, float progress, float scale) {
        if (this.playController != null) {
            this.playController.onRecordStateChanged(false, false);
        }
    }

    @Override
    public void onSeekProgress(DateSeekBar seekbar, long progress, float curScale, float oldScale) {
        // The label follows the progress while dragging, formatted as HH:mm:ss.
        if (this.timeText != null) {
            this.timeText.setText(this.formatTime(progress));
        }

    }

    @Override
    public void onSeekSettled(DateSeekBar seekbar, long progress, int reason) {
        // Only a settled seek looks up a record and plays it.
        this.playAtProgress(progress);
    }

    @Override
    public void onSeekEnd(DateSeekBar seekbar) {
        if (this.playController != null) {
            this.playController.onRecordStateChanged(false, true);
        }

    }

    @Override
    public void onScaleChanged(DateSeekBar seekbar) {
        if (this.playController != null) {
            this.playController.onRecordStateChanged(false, false);
        }

    }

    @Override
    public void onScaleEnd(DateSeekBar seekbar, float scale) {
        // The zoom is saved under the same window-data key loadRecords reads, so the next load
        // restores it.
        if (this.playController != null && this.playController.getVideoView() != null) {
            this.playController.getVideoView().putWindowData(this.playController.getVideoView().getSelectedWinID(), "MEDIA_PLAY_DATA_SEEK_BAR_SCALE", scale);
        }

    }

    /**
     * Syncs the list and seek bar to a record the player moved to: highlights it in the shown
     * type's list, puts the seek bar at its start in seconds from the bar's start date and shows
     * that time. A null record only clears the highlight.
     */
    public void seekToRecord(RecordInfo record) {
        if (record == null) {
            this.highlightItem(-1);
        } else {
            this.selectRecord(this.recordType == RecordType.PublicCloud ? this.cloudRecords : this.localRecords, record);
            this.seekBar.setProgress(record.getStartTime() / 1000L - this.seekBar.getStartDate().getTime() / 1000L);
            if (this.timeText != null) {
                this.timeText.setText(this.formatTime(record.getStartTime()));
            }

        }
    }

    public void setRecyclerView(RecyclerView view) {
        this.recordList = view;
    }

    public void setDate(Calendar selected) {
        // Cloned so later changes to the caller's Calendar do not move the shown day.
        this.selectedDay = (Calendar) selected.clone();
    }

    /**
     * Cache key for the shown day: selectedDay as yyyy/MM/dd in the default locale.
     */
    public String getCurrentDateText() {
        return this.formatDate(this.selectedDay);
    }

    public String formatDate(Calendar calendar) {
        if (this.dateFormat == null) {
            this.dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }

        return this.dateFormat.format(calendar.getTime());
    }

    public void setSeekBar(DateSeekBar bar) {
        this.seekBar = bar;
        // Registers this manager as the bar's listener; release unregisters it.
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public void setTimeView(TextView timeView) {
        this.timeText = timeView;
    }

    public void setPlayController(VideoRecordView playController) {
        this.playController = playController;
    }

    /**
     * 设置选中项
     */
    public void highlightItem(int position) {
        // -1 clears the selection; the whole adapter is redrawn.
        if (this.adapter != null) {
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Records of a LAN camera are read over its NetSDK login (the IP record query); null, null
     * goes back to the account's devices.
     */
    public void setLanCamera(DHDevice device, RecordInfo record) {
        this.lanDevice = device;
        this.lanRecord = record;
    }

    /** The IP record query's login, stream (1: main, 2: extra) and account (as the query reads them back). */
    private void applyLanLogin(RecordQueryParam param) {
        // Only for a LAN camera: login handle, action description, stream 1 for main and 2 for
        // anything else, including null, plus the account. Without lanRecord the query is
        // unchanged.
        if (this.lanRecord != null) {
            param.setLoginHandle(this.lanRecord.getLoginSuccessHandle());
            param.setActionDescription("action_description_ip_record_data");
            param.setStreamType("main".equals(this.lanRecord.getStreamType()) ? 1 : 2);
            param.userName = this.lanRecord.getUsername();
            param.password = this.lanRecord.getPassword();
        }
    }

    /** The record type (cloud or device) of the day shown. */
    public RecordInfo.RecordType getRecordType() {
        return this.recordType;
    }

    /** The uuid of the channel whose records are shown; null before the first load. */
    public String getChannelUuid() {
        return this.channel == null ? null : this.channel.getUuid();
    }

    /**
     * Drops the cached cloud records of one channel's day (fmtDate as formatDate gives it), so
     * the next load of that day asks the cloud again.
     */
    public void removeCloudRecordCache(String uuid, String fmtDate) {
        LinkedList<Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>>> caches = this.getCloudCacheList();
        // Unlike the lookup, every uuid map is searched and every matching date entry removed.
        for (Map<String, LinkedList<Map<String, ArrayList<RecordInfo>>>> deviceMap : caches) {
            LinkedList<Map<String, ArrayList<RecordInfo>>> dates = deviceMap.get(uuid);
            if (dates == null) {
                continue;
            }
            Iterator<Map<String, ArrayList<RecordInfo>>> iterator = dates.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().containsKey(fmtDate)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Drops the cached cloud records of the day shown for the device's channel and loads them
     * from the cloud again.
     */
    public void refreshCloudRecords(String deviceId) {
        // Acts only when a channel and day are shown and the device matches; the reload starts at
        // position 0 as a non-camera load.
        if (this.channel == null || this.selectedDay == null || !TextUtils.equals(this.channel.getDeviceId(), deviceId)) {
            return;
        }
        String date = getCurrentDateText();
        removeCloudRecordCache(this.channel.getUuid(), date);
        loadRecords(date, this.channel, 0, RecordInfo.RecordType.PublicCloud, false);
    }

    /** Forgets the play position, so the next load starts from no position. */
    public void resetSeekTime() {
        this.playPosition = 0;
        this.seekHit = false;
    }

    /** A device going into power saving answers no queries: pending record queries are dropped. */
    public void onPowerSavingEntered(boolean isCamera) {
        cancelTasks();
    }

    /** Back from power saving: the records of the day shown are loaded again. */
    public void onPowerSavingExited(boolean isCamera) {
        if (this.channel != null && this.selectedDay != null && this.recordType != null) {
            // Reloads with the kept playPosition and type; isCamera only affects the current-time
            // label.
            loadRecords(getCurrentDateText(), this.channel, this.playPosition, this.recordType, isCamera);
        }
    }

    /**
     * True for PublicCloud with isCloud true or DeviceLocal with isCloud false; false before any
     * load, when recordType is null.
     */
    public boolean isRecordTypeMatch(boolean isCloud) {
        return (RecordType.PublicCloud == this.recordType && isCloud) || (RecordType.DeviceLocal == this.recordType && !isCloud);
    }

    /**
     * 向前播放
     */
    public RecordInfo getNextRecord(long endTime) {
        // Finds the local record whose end equals endTime, skipping event-type records with that
        // end. It then returns the next record of another type through takeNextRecord, or null
        // when the list is empty, none matches, or the match is last; for example, records [A
        // ending at 100, an event record, B] with endTime 100 give B.
        if (this.localRecords == null || this.localRecords.size() == 0) {
            return null;
        }
        int size = this.localRecords.size();
        for (int i = 0; i < size; i++) {
            RecordInfo curRecord = this.localRecords.get(i);
            if (curRecord.getEndTime() == endTime) {
                RecordInfo.RecordEventType eventType = curRecord.getEventType();
                if (eventType == RecordEventType.DeviceDetect
                        || eventType == RecordEventType.DeviceEvent
                        || eventType == RecordEventType.DeviceHeaderDetect
                        || eventType == RecordEventType.DeviceHuman
                        || eventType == RecordEventType.SaasDeviceAll
                        || eventType == RecordEventType.DeviceAll) {
                    continue;
                }
                // i moves past the match before the search goes on.
                if (++i < size) {
                    return takeNextRecord(i, size);
                } else {
                    return null;
                }

            }
        }

        return null;
    }

    /**
     * 向后播放
     */
    public RecordInfo getPreviousRecord(long endTime) {
        // Compares each cloud record's id with the argument; a match after position 0 selects and
        // returns the record before it, otherwise null.
        if (this.cloudRecords == null || this.cloudRecords.size() == 0) {
            return null;
        }
        int size = this.cloudRecords.size();
        for (int i = 0; i < size; i++) {
            RecordInfo curRecord = this.cloudRecords.get(i);
            if (curRecord.getId() == endTime) {
                if (i > 0) {
                    RecordInfo recordInfo = cloudRecords.get(--i);
                    selectRecord(cloudRecords, recordInfo);
                    return recordInfo;
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * 重置时间范围
     */
    @SuppressLint("WrongConstant")
    public void updateDayRange() {
        // The clone leaves selectedDay unchanged; fields 11 to 14 are Calendar.HOUR_OF_DAY,
        // MINUTE, SECOND and MILLISECOND, set here to midnight.
        Calendar calendar = (Calendar) this.selectedDay.clone();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        this.selectedDate = calendar.getTime();
        this.seekBar.setStartDate(this.selectedDate);
        this.cloudDayStart = calendar.getTimeInMillis();
        this.localDayStart = calendar.getTimeInMillis();
        // The day ends at 23:59:59.000, so the last second's fraction is outside the range.
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.set(14, 0);
        this.dayEnd = calendar.getTimeInMillis();
    }

    public void setDeviceId(String deviceId) {
        if (this.adapter != null) {
            // Gives the device id to the adapter and redraws the list.
            this.adapter.setDevicePassword(deviceId);
            this.adapter.notifyDataSetChanged();
        }

    }

    public String formatTime(long currentPlayTimeMS) {
        // Formatter and scratch date are rebuilt when release or first use left them null.
        if (this.timeFormat == null) {
            this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }

        if (this.tempDate == null) {
            this.tempDate = new Date(currentPlayTimeMS);
        }

        this.tempDate.setTime(currentPlayTimeMS);
        return this.timeFormat.format(this.tempDate);
    }

    /**
     * Drops views, player, LAN camera, lists, caches and pending tasks. The instance itself stays,
     * so the setters must run again before the next loadRecords; the caches come back empty
     * through their getters.
     */
    public void release() {
        this.cancelTasks();
        this.channel = null;
        this.setLanCamera(null, null);
        if (this.timeFormat != null) {
            this.timeFormat = null;
        }

        if (this.cloudRecords != null) {
            this.cloudRecords.clear();
        }

        if (this.localRecords != null) {
            this.localRecords.clear();
        }

        if (this.cloudCache != null) {
            this.cloudCache.clear();
            this.cloudCache = null;
        }

        if (this.localCache != null) {
            this.localCache.clear();
            this.localCache = null;
        }

        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (this.recordList != null) {
            // The adapter is detached, emptied and dropped, so the next list gets a new one.
            this.recordList.setAdapter(null);
            if (this.adapter != null) {
                this.adapter.clear();
                this.adapter.notifyDataSetChanged();
                this.adapter = null;
            }

            this.recordList = null;
        }

        if (this.timeText != null) {
            this.timeText = null;
        }

        if (this.playController != null) {
            this.playController = null;
        }

    }

    private RecordPlaybackManager() {
    }

    /**
     * 分页查询录像的消息回调
     */
    abstract class RecordTask<T> extends MessageHandler {

        /**
         * Replies count only while the player is live and the task is not cancelled.
         */
        @Override
        public void onMessage(Message msg) {
            if (RecordPlaybackManager.this.isPlayViewReady() && !this.isCancelled()) {
                List info;
                switch (msg.what) {
                    // what 1 and 3 carry a page of records in obj; 2 carries an error code in
                    // arg1.
                    case 1:
                    case 3:
                        info = (List) msg.obj;
                        // Every non-empty page is appended and drawn first. A page whose size
                        // differs from getPageSize is taken as the last and ends the query with
                        // -1, while a full page asks for the next one; an empty or null page also
                        // ends it.
                        if (info != null && !info.isEmpty()) {
                            this.onPartialLoaded(info);
                            if (info.size() != this.getPageSize()) {
                                this.onLoadFailed(-1);
                            } else {
                                this.onRecordsLoaded(info);
                            }
                        } else {
                            this.onLoadFailed(-1);
                        }
                        break;
                    case 2:
                        this.onLoadFailed(msg.arg1);
                }

            }
        }

        abstract void onPartialLoaded(List<T> records);

        abstract void onLoadFailed(int code);

        abstract void onRecordsLoaded(List<T> records);

        abstract int getPageSize();
    }

    /**
     * 云存储录像回调
     */
    class CloudRecordTask extends RecordTask<RecordInfo> {

        /**
         * Query inputs kept so follow-up pages use the same channel, ids and lower time bound.
         */
        final DHChannel channel;
        final String deviceId;
        final String channelId;
        final long startTime;

        CloudRecordTask(DHChannel channel, String deviceId, String channelId, long startTime) {
            this.channel = channel;
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.startTime = startTime;
        }

        @Override
        void onPartialLoaded(List<RecordInfo> records) {
            // Appends only while the seek bar still shows the day containing startTime.
            if (RecordPlaybackManager.this.seekBar != null && RecordPlaybackManager.this.seekBar.getStartTime() <= this.startTime && this.startTime <= RecordPlaybackManager.this.seekBar.getEndTime()) {
                RecordPlaybackManager.this.requestingRecords = false;
                RecordPlaybackManager.this.cloudRecords.addAll(records);
                RecordPlaybackManager.this.refreshRecords(this.channel, RecordPlaybackManager.this.cloudRecords, RecordType.PublicCloud, false);
            }
        }

        @Override
        int getPageSize() {
            // A page of this many records counts as full and leads to the next query.
            return PlayModuleUtils.getDefaultRetryInterval();
        }

        @Override
        void onLoadFailed(int errorCode) {
            // End of paging: the records gathered are cached for the selected day and drawn with
            // requestingRecords set, so drawRecords may seek to playPosition.
            RecordPlaybackManager.this.cacheCloudRecords(this.channel.getUuid(), RecordPlaybackManager.this.getCurrentDateText(), RecordPlaybackManager.this.cloudRecords);
            RecordPlaybackManager.this.requestingRecords = true;
            RecordPlaybackManager.this.refreshRecords(this.channel, RecordPlaybackManager.this.cloudRecords, RecordType.PublicCloud, false);
        }

        @Override
        void onRecordsLoaded(List<RecordInfo> records) {
            RecordQueryParam param = new RecordQueryParam();
            param.setEventKey(this.deviceId);
            param.setChannelId(Integer.valueOf(this.channelId));
            // Cloud pages walk backward: the lower bound stays startTime, and each new page ends
            // 1000 ms before the last record's start. A last record starting at 08:00:00.000 makes
            // the next page end at 07:59:59.000.
            param.setLastRecordTime(this.startTime);
            param.setEndTime(records.get(records.size() - 1).getStartTime() - 1000L);
            param.setRecordCount(30);
            param.setTimeout(-1L);
            param.setEventType(RecordEventType.CloudAll);
            // The next page's replies go to whichever task cloudTask holds when the query is sent.
            RecordPlaybackManager.this.recordQuery.queryRecordPage(param, RecordPlaybackManager.this.cloudTask);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so only one instance exists.
     */
    private static class InstanceHolder {
        private static final RecordPlaybackManager instance = new RecordPlaybackManager();
    }

}
