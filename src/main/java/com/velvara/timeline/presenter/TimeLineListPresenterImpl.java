/*
 * Each query goes through PlaybackService with a handler from registerHandler, and the answer
 * comes back to onMessage, which updates the records list before it calls the view. That list is
 * the cursor for further pages and the source of the empty state after a delete. loadDevices fills
 * the devices list that getDeviceIndex searches, so an index asked for before loadDevices is
 * always 0.
 */
package com.velvara.timeline.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordQueryParam;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.velvara.timeline.contract.TimeLineContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the cloud for a device channel's records through the play module's PlaybackService (as its
 * record manager does) and keeps the records loaded, so that a further page starts before the
 * oldest of them and a delete tells the screen when none are left.
 */
public class TimeLineListPresenterImpl<T extends TimeLineContract.View> extends BasePresenter2<T>
        implements TimeLineContract.Presenter {

    private final PlaybackService recordService = new PlaybackService();
    /**
     * Loaded records in the order the cloud returned them (newest first); the last entry is the
     * oldest and sets where a further page ends.
     */
    private final List<RecordInfo> records = new ArrayList<>();
    private final List<DHDevice> devices = new ArrayList<>();
    /**
     * Device whose records are held, compared on a fresh query to decide whether the shown rows
     * must go at once.
     */
    private String recordsDeviceId;

    public TimeLineListPresenterImpl(T view) {
        super(view);
    }

    @Override
    public void queryRecords(String deviceId, String channelId, long startTime, long endTime, int count,
                             String lastKey, final boolean clearCacheRecords) {
        // Rows are dropped right away only when the device changes; a fresh query for the same
        // device keeps them until its answer replaces them.
        if (clearCacheRecords && !deviceId.equals(recordsDeviceId)) {
            records.clear();
            viewRef.get().clearRecords(true);
        }
        // Set even when the channel lookup fails, so a retry for the same device does not clear
        // the rows again.
        recordsDeviceId = deviceId;
        DHChannel channel = channelOf(deviceId, channelId);
        if (channel == null) {
            viewRef.get().onQueryFinished(false);
            return;
        }
        final RecordQueryParam param = new RecordQueryParam();
        param.setEventKey(deviceId);
        // The channel id must be numeric text, or parseInt throws before any query is sent.
        param.setChannelId(Integer.parseInt(channel.getChannelId()));
        param.setEventType(RecordInfo.RecordEventType.CloudAll);
        param.setLastKey(lastKey);
        // Example: for a further page whose oldest loaded record starts at 50000, the end time is
        // 49000; a fresh query or an empty list uses endTime as given.
        param.setLastRecordTime(startTime);
        // the cloud lists newest first: a further page ends before the oldest record loaded
        param.setEndTime(clearCacheRecords || records.isEmpty() ? endTime : records.get(records.size() - 1).getStartTime() - 1000);
        recordService.queryRecordPage(param, registerHandler(new BaseHandler() {
            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(Message msg) {
                // Any reply other than what 3 goes to the view as an error with arg1, and the
                // loaded records stay as they were.
                if (msg.what != 3) {
                    viewRef.get().onLoadError(msg.arg1);
                    return;
                }
                // A reply without a list counts as an empty page.
                List<RecordInfo> page = msg.obj == null ? new ArrayList<RecordInfo>() : (List<RecordInfo>) msg.obj;
                // A fresh query clears here, not before sending, so the old rows stay until the
                // new page arrives.
                if (clearCacheRecords) {
                    records.clear();
                }
                records.addAll(page);
                viewRef.get().onRecordsLoaded(page, clearCacheRecords);
                // A page as large as the param's record count is taken to mean more records may
                // follow.
                viewRef.get().onQueryFinished(page.size() >= param.getRecordCount());
            }

            @Override
            public void onException(Message msg) {
                // Exceptions take the same path, so they reach the view as an error unless their
                // what is 3.
                onMessage(msg);
            }
        }));
    }

    /** The devices with channels, as the device picker lists them. */
    @Override
    public void loadDevices(boolean showDialog) {
        // Rebuilt on each call from the device manager, keeping only devices that have channels.
        devices.clear();
        for (DHDevice device : ProviderRouter.getDeviceManagerApi().getDeviceList()) {
            if (device.getChannels() != null && !device.getChannels().isEmpty()) {
                devices.add(device);
            }
        }
        // The view gets this same list object, so the next loadDevices refills what it holds.
        viewRef.get().onDevicesLoaded(devices, showDialog);
    }

    @Override
    public int getDeviceIndex(DHDevice device) {
        // Matches by device id; a null or unlisted device falls through to 0, the same as the
        // first entry.
        for (int i = 0; device != null && i < devices.size(); i++) {
            if (devices.get(i).getDeviceId().equals(device.getDeviceId())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void deleteRecords(String deviceId, String channelId, final List<RecordInfo> deleted) {
        DHChannel channel = channelOf(deviceId, channelId);
        // With no such channel, nothing is sent and the view is not told.
        if (channel == null) {
            return;
        }
        recordService.saveRecords(deleted, deviceId, channel.getChannelId(), null, registerHandler(new BaseHandler() {
            @Override
            public void onMessage(Message msg) {
                // Only what 1 counts as success; anything else, exceptions included, is reported
                // with arg1.
                if (msg.what != 1) {
                    viewRef.get().onLoadError(msg.arg1);
                    return;
                }
                // Removes the entries that equal the deleted ones, so the empty state below
                // follows the presenter's list rather than the view's rows.
                records.removeAll(deleted);
                viewRef.get().showRecords(deleted);
                viewRef.get().setEmptyState(records.isEmpty());
            }

            @Override
            public void onException(Message msg) {
                onMessage(msg);
            }
        }));
    }

    /** The device's channel of that id; an empty id gives the device's first channel. */
    private DHChannel channelOf(String deviceId, String channelId) {
        // TextUtils.isEmpty also treats a null id as empty, so both take the first channel, or
        // null when the device has none.
        if (!TextUtils.isEmpty(channelId)) {
            return ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        }
        List<DHChannel> channels = ProviderRouter.getDeviceManagerApi().getChannels(deviceId);
        return channels == null || channels.isEmpty() ? null : channels.get(0);
    }
}
