package com.mm.download.database;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.business.easy4ip.Easy4IpManager;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.download.bean.DownloadTask;
import com.mm.download.callback.DownloadTaskManager;
import com.mm.download.callback.ResultCallback;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DownloadManagerImpl implements
        DownloadTaskManager {

    /**
     * The synchronizedList wrapper locks on itself, so the synchronized(listeners) snapshot in
     * onTasksLoaded excludes the wrapper's own add and remove.
     */
    private volatile List<ResultCallback<DownloadTask>> listeners = Collections.<ResultCallback<DownloadTask>>synchronizedList(new LinkedList<ResultCallback<DownloadTask>>());

    @Override
    public void queryAllTasks(ResultCallback<DownloadTask> callback) {
        synchronized (this) {
            // The contains check keeps a callback from being added twice, so it is told once per
            // save.
            if (!listeners.contains(callback)) {
                listeners.add(callback);
            }
        }
    }

    @Override
    public List<DownloadTask> getTasks() {
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        // queryAll returns an empty list on a database error, and then so does this method.
        List<DownloadRecord> downloadRecords = downloadDao.queryAll();

        List<DownloadTask> downloadTasks = new ArrayList<>();
        for (DownloadRecord lcDownload : downloadRecords) {
            DownloadTask downloadTask = toDownloadTask(lcDownload);
            downloadTasks.add(downloadTask);
        }
        return downloadTasks;
    }

    @Override
    public void queryFinishedTasks(ResultCallback<DownloadTask> callback) {
        synchronized (this) {
            if (listeners != null && listeners.contains(callback))
                listeners.remove(callback);
        }
    }

    @Override
    public void saveTasks(List<DownloadTask> tasks) {
        List<DownloadRecord> downloadRecords = new ArrayList<>();
        for (DownloadTask downloadTask : tasks) {
            DownloadRecord downloadRecord = downloadTask.convertToLCDownload();
            downloadRecords.add(downloadRecord);
        }
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        // Only rows that already exist are changed, and the batch result is not passed back to the
        // caller.
        downloadDao.updateAllInTransaction(downloadRecords);
    }

    @Override
    public void addTask(DownloadTask task) {
        DownloadRecord lcDownload = task.convertToLCDownload();
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        downloadDao.updateOne(lcDownload);
    }

    @Override
    public void removeTask(DownloadTask task) {
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        // Deletes by the task's record id in the _id column.
        downloadDao.deleteById(task.getRecordId());
    }

    @Override
    public DownloadTask findTaskByUrl(String mUrl) {
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        // The argument is compared with _id; the first match is returned, and the result is null
        // when there is no match or the query fails.
        List<DownloadRecord> lcDownloads = downloadDao.queryWhere("_id", mUrl);
        if (lcDownloads != null && lcDownloads.size() > 0) {
            return toDownloadTask(lcDownloads.get(0));
        } else {
            return null;
        }
    }

    @Override
    public void onTasksLoaded(List<DownloadTask> list) {
        List<DownloadRecord> downloadRecordList = new ArrayList<>();
        for (DownloadTask download : list) {
            downloadRecordList.add(download.convertToLCDownload());
        }
        Context context = AppContextHolder.getContext();
        DownloadDao lcDownloadDao = new DownloadDao(context);
        // Creates or updates every record; listeners then get the caller's task list, not one read
        // back from the database.
        boolean successful = lcDownloadDao.saveAllInTransaction(downloadRecordList);
        if (successful) {
            // Take a snapshot under the list's lock so concurrent add/remove cannot disturb
            // iteration; callbacks run outside the lock.
            List<ResultCallback<DownloadTask>> snapshot;
            synchronized (listeners) {
                snapshot = new ArrayList<>(listeners);
            }
            for (ResultCallback<DownloadTask> callback : snapshot) {
                callback.onResult(list);
            }
        }

    }

    @Override
    public void clearAll() {
        Context context = AppContextHolder.getContext();
        DownloadDao downloadDao = new DownloadDao(context);
        downloadDao.clearTable();
    }

    private DownloadTask toDownloadTask(DownloadRecord lcDownload) {

        // The key for decrypting the stored password is the lowercase hex MD5 of the device
        // serial.
        String md5Sn = Md5Utils.md5LowerHex(lcDownload.getDeviceSn());
        String decrypt = Easy4IpManager.getInstance().decrypt(md5Sn, lcDownload.getPasswod());
        DownloadTask.SourceType sourceType = null;
        try {
            // valueOf throws for a name that is not a SourceType constant. The fallback maps known
            // device-side type names case-insensitively to DeviceLocal, for example videomotion or
            // Manual, and anything else, including null, to PublicCloud.
            sourceType = DownloadTask.SourceType.valueOf(lcDownload.getRecordType());
        } catch (Exception e) {
            if ("All".equalsIgnoreCase(lcDownload.getRecordType())
                    || "videomotion".equalsIgnoreCase(lcDownload.getRecordType())
                    || "Event".equalsIgnoreCase(lcDownload.getRecordType())
                    || "HeaderDetect".equalsIgnoreCase(lcDownload.getRecordType())
                    || "human".equalsIgnoreCase(lcDownload.getRecordType())
                    || "Manual".equalsIgnoreCase(lcDownload.getRecordType())
                    || "normal".equalsIgnoreCase(lcDownload.getRecordType())
                    || "all".equalsIgnoreCase(lcDownload.getRecordType())) {
                sourceType = DownloadTask.SourceType.DeviceLocal;
            } else {
                sourceType = DownloadTask.SourceType.PublicCloud;
            }
        }
        DownloadTask downloadTask = new DownloadTask(lcDownload.getFileName(), lcDownload.getDeviceSn(), lcDownload.getChannelIndex(), lcDownload.getProductId(), lcDownload.getFilePath(), lcDownload.getId(), lcDownload.getRegion()
                , lcDownload.getRecordPath(), (long) lcDownload.getTotalSize(), (long) lcDownload.getFinishSize(), lcDownload.getPercent(), lcDownload.getDownLoadTime(), lcDownload.getState(), (long) lcDownload.getTotalTime(), lcDownload.getThumburl(), lcDownload.getThumbPath(), decrypt, lcDownload.getErrorCode(), sourceType, lcDownload.getDownloadIndex());
        // The temporary path swaps /video/ for /videoDownloadTmp/, so .../video/a.mp4 becomes
        // .../videoDownloadTmp/a.mp4. A path without /video/ keeps the final path unchanged.
        downloadTask.setmTmpFilePath(downloadTask.getmFilePath().replace("/video/", "/videoDownloadTmp/"));
        downloadTask.setRemoteFileName(lcDownload.getRemoteFileName());
        downloadTask.setStreamType(lcDownload.getStreamType());
        downloadTask.setIpRecord(lcDownload.isIpDeviceRecord());
        downloadTask.setStartTime(lcDownload.getStartTime());
        downloadTask.setEndTime(lcDownload.getEndTime());
        // An empty decrypted password falls back to the device serial.
        if (TextUtils.isEmpty(downloadTask.getPassword()))
            downloadTask.setPassword(downloadTask.getmDeviceSN());

        // The channel is found by a uuid built from serial, channel index and product id. Its
        // device password is decoded with the server IV and the channel did, and it is left empty
        // when the channel or its media config is missing.
        LCMediaChannel channel = ChannelCache.INSTANCE.getChannel(UuidUtils.buildUuid(lcDownload.getDeviceSn(), String.valueOf(lcDownload.getChannelIndex()), lcDownload.getProductId()));
        if (null != channel && channel.getMediaConfig() != null)
            downloadTask.setDevicePassword(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), channel.getMediaConfig().getDevicePassword(), channel.getDid()));
        else
            downloadTask.setDevicePassword("");


        return downloadTask;
    }
}
