/*
 * Turns playback record descriptions into download jobs, along with the file names, keys and times
 * those jobs need. buildDownloadTasks sends each record through buildDownloadTask. That method
 * takes the file and thumbnail paths from getRecordFilePaths, renames them to include the
 * duration, and picks the key string through resolveDeviceSn. getRecordFilePaths picks its naming
 * scheme from getRecordTypeTag and getRecordTypeCode. The other helpers each answer one question:
 * a record's end time, whether an alarm passes a detection filter, and where NVR playback should
 * start.
 */
package com.mm.android.playmodule.utils;

import android.text.TextUtils;

import com.lc.message.bean.Detect;
import com.lc.message.bean.UniAlarmMessageInfo;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RecordInfo.RecordEventType;
import com.mm.android.mobilecommon.entity.RecordInfo.RecordType;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.download.bean.DownloadTask;
import com.mm.download.bean.DownloadTask.SourceType;
import com.mm.download.logic.ProcessDownloadManager;
import app.ellalia.EllaLiaManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class RecordUtils {
    public static long computeRecordEnd(long startTime, String durationSec, RecordInfo recordInfo) {
        long endTime = recordInfo.getEndTime();
        // Event types other than DeviceManual and DeviceNormal return the record's own end time
        // and ignore startTime and durationSec.
        if (RecordInfo.RecordEventType.DeviceManual != recordInfo.getEventType()) {
            if (RecordInfo.RecordEventType.DeviceNormal != recordInfo.getEventType()) {
                return endTime;
            }
        }
        // Manual and normal device recordings end a fixed span after the given start: the string
        // is seconds, defaulting to 50. Example: startTime=1000000, durationSec "30" gives 1030000; empty durationSec
        // gives 1050000. A non-numeric durationSec throws NumberFormatException.
        return startTime + ((long) (1000 * (TextUtils.isEmpty(durationSec) ? 50 : Integer.parseInt(durationSec))));
    }

    /**
     * Chooses the key string given to the download task. It returns the serial when the channel or
     * device is not known locally, and the channel stream key for DeviceLocal records. For cloud
     * records it uses a stored password or falls back to the serial.
     */
    public static String resolveDeviceSn(RecordInfo recordInfo) {
        String deviceSnCode = recordInfo.getDeviceSnCode();
        SourceType sourceType = SourceType.PublicCloud;
        if (recordInfo.getType() == RecordType.DeviceLocal) {
            sourceType = SourceType.DeviceLocal;
        }
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
        // Both lookups must succeed, or the raw serial is returned whatever the source type.
        if (channel == null) {
            return deviceSnCode;
        }
        if (device == null) {
            return deviceSnCode;
        }
        // Only DeviceLocal records reach this branch, since every other type was mapped to
        // PublicCloud above.
        if (sourceType != SourceType.PublicCloud) {
            return PlayModuleUtils.getStreamEncryptKey(channel, device);
        }
        // With the ability, the stored encrypted entry for the serial wins. When that entry is
        // empty, the value getOemConfigString builds from the device password and id is used.
        if (PlayModuleUtils.hasTcmAbility(recordInfo.getDeviceSnCode())) {
            deviceSnCode = PlayModuleUtils.getOemConfigString(device.getDevicePassword(), device.getDeviceId());
            String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode());
            return !TextUtils.isEmpty(password) ? password : deviceSnCode;
        } else if (recordInfo.getEncryptMode() == 1) {
            deviceSnCode = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(recordInfo.getDeviceSnCode());
            return !TextUtils.isEmpty(deviceSnCode) ? deviceSnCode : recordInfo.getDeviceSnCode();
        } else if (recordInfo.getEncryptMode() != 0) {
            return deviceSnCode;
        } else {
            return recordInfo.getDeviceSnCode();
        }
    }

    /**
     * Builds one download job for a record, taking its paths from the non-corridor naming scheme
     * of getRecordFilePaths.
     */
    private static DownloadTask buildDownloadTask(RecordInfo recordInfo) {
        SourceType sourceType;
        String createTime = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault()).format(new Date());
        String[] recordFilePaths = getRecordFilePaths(recordInfo, false);
        // Whole seconds, truncated: a record from 0 to 61500 ms gives 61.
        int durationSec = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000);
        // The extra fields are read from the unindexed path, before the rename below changes it.
        String extraFieldsFromPath = RecordFileNames.getExtraFieldsFromPath(recordFilePaths[0]);
        // Both paths get the duration index from RecordFileNames.withIndex, and the renames then
        // move the base paths onto these indexed names.
        String filePath = RecordFileNames.withIndex(recordFilePaths[0], durationSec);
        String thumbPath = RecordFileNames.withIndex(recordFilePaths[1], durationSec);
        FileUtils2.renameFile(recordFilePaths[0], filePath);
        FileUtils2.renameFile(recordFilePaths[1], thumbPath);
        // A random value in [0, Integer.MAX_VALUE) that serves as the job's download index.
        int downloadIndex = new Random().nextInt(Integer.MAX_VALUE);
        if (recordInfo.getType() == RecordType.DeviceLocal) {
            sourceType = SourceType.DeviceLocal;
        } else {
            sourceType = SourceType.PublicCloud;
        }
        String resolveDeviceSn = resolveDeviceSn(recordInfo);
        String deviceSnCode = recordInfo.getDeviceSnCode();
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(recordInfo.getDeviceSnCode());
        // Falls back to the serial when either lookup fails, the same check resolveDeviceSn makes
        // first.
        String devicePassword = (channel == null || device == null) ? deviceSnCode : PlayModuleUtils.getOemConfigString(device.getDevicePassword(), device.getDeviceId());
        // The channel index is parsed as an int here, so a non-numeric index throws
        // NumberFormatException.
        DownloadTask downloadTask = new DownloadTask(extraFieldsFromPath, recordInfo.getDeviceSnCode(), Integer.parseInt(recordInfo.getChannelIndex()), recordInfo.getPid(), filePath, recordInfo.getRecordId(), recordInfo.getRegion(), recordInfo.getCloudUrl(), recordInfo.getSize(), 0, 0.0f, createTime, 2, durationSec, recordInfo.getBackgroudThumbUrl(), thumbPath, resolveDeviceSn, -1, sourceType, downloadIndex);
        downloadTask.setStartTime(recordInfo.getStartTime());
        downloadTask.setEndTime(recordInfo.getEndTime());
        downloadTask.setRemoteFileName(recordInfo.getFileName());
        downloadTask.setStreamType(recordInfo.getStreamType());
        if (recordInfo.isIpRecord()) {
            downloadTask.setIpRecord(true);
            downloadTask.setLoginSuccessHandle(recordInfo.getLoginSuccessHandle());
        }
        downloadTask.setDevicePassword(devicePassword);
        String rootPath = ProviderRouter.getAppProvider().getDownloadRootDir();
        // Keeps the file's location relative to the download root by cutting off the root's length
        // and placing the rest under the temp dir. For example, root "/r/" and path "/r/a.mp4"
        // with temp dir "/t" give "/t/a.mp4". recordFilePaths[0] must start with the root dir.
        downloadTask.setmTmpFilePath(ProviderRouter.getAppProvider().getDownloadTempDir() + File.separator + recordFilePaths[0].substring(rootPath.length()));
        return downloadTask;
    }

    /**
     * Returns one task per record in list order, and the file renames happen as each task is
     * built.
     */
    public static List<DownloadTask> buildDownloadTasks(List<RecordInfo> list) {
        ArrayList tasks = new ArrayList();
        for (RecordInfo recordInfo : list) {
            tasks.add(buildDownloadTask(recordInfo));
        }
        return tasks;
    }

    /** The download tasks of these records that are still queued or running. */
    public static List<DownloadTask> getDownloadTasks(List<RecordInfo> list) {
        List<String> recordIds = new ArrayList<>();
        for (RecordInfo recordInfo : list) {
            recordIds.add(recordInfo.getRecordId());
        }
        return ProcessDownloadManager.Companion.getInstance().findTasksByIds(recordIds);
    }

    public static String getRecordTypeCode(RecordInfo recordInfo) {
        if (recordInfo == null) {
            return "";
        }
        // Cloud header records give T and other cloud records give C. DeviceLocal gives L, any
        // other type falls through to C, and a null record gives an empty string.
        if (RecordType.PublicCloud == recordInfo.getType()) {
            if (recordInfo.getEventType() == RecordEventType.CloudHeaderRecord) {
                return "T";
            }
        } else if (RecordType.DeviceLocal == recordInfo.getType()) {
            return "L";
        }
        return "C";
    }

    /**
     * Works like getRecordTypeCode except in corridor mode: any cloud record gives CCORRIDOR and
     * DeviceLocal gives LCORRIDOR, while other types still give C.
     */
    public static String getRecordTypeTag(RecordInfo recordInfo, boolean isCorridor) {
        if (recordInfo == null) {
            return "";
        }
        if (RecordType.PublicCloud == recordInfo.getType()) {
            if (isCorridor) {
                return "CCORRIDOR";
            }
            if (recordInfo.getEventType() == RecordEventType.CloudHeaderRecord) {
                return "T";
            }
        } else if (RecordType.DeviceLocal == recordInfo.getType()) {
            return isCorridor ? "LCORRIDOR" : "L";
        }
        return "C";
    }

    /**
     * Returns the record's file path at index 0 and its thumbnail path at index 1, the order
     * buildDownloadTask reads them in. A null record gives an empty array.
     */
    public static String[] getRecordFilePaths(RecordInfo recordInfo, boolean isCorridor) {
        StringBuilder sb;
        RecordEventType recordEventType;
        if (recordInfo == null) {
            return new String[0];
        }
        // Device-local names are built from the serial, the channel, a stream flag ("1" for a main
        // stream, case-insensitive, "0" otherwise) and the event type, with DeviceNormal used when
        // the type is null.
        if (recordInfo.getType() == RecordType.DeviceLocal) {
            String deviceSnCode = recordInfo.getDeviceSnCode();
            String channelIndex = recordInfo.getChannelIndex();
            String streamFlag = "main".equalsIgnoreCase(recordInfo.getStreamType()) ? "1" : "0";
            if (recordInfo.getEventType() != null) {
                sb = new StringBuilder();
                recordEventType = recordInfo.getEventType();
            } else {
                sb = new StringBuilder();
                recordEventType = RecordEventType.DeviceNormal;
            }
            // The name uses the enum ordinal, so reordering RecordEventType changes the generated
            // file names.
            sb.append(recordEventType.ordinal());
            return RecordFileNames.buildRecordFilePaths(deviceSnCode, channelIndex, streamFlag, sb.append("").toString(), recordInfo.getStartTime());
        }
        String recordTypeTag = getRecordTypeTag(recordInfo, isCorridor);
        // Corridor paths also carry the type code and go through the timed builder, while other
        // paths use only the tag.
        return isCorridor ? RecordFileNames.buildTimedFilePaths(recordInfo.getDeviceSnCode(), recordTypeTag, getRecordTypeCode(recordInfo), recordInfo.getStartTime()) : RecordFileNames.buildFilePaths(recordInfo.getDeviceSnCode(), recordTypeTag, recordInfo.getStartTime());
    }

    /**
     * Returns false only when the first detect has result "1" and type "1", compared
     * case-insensitively. A null message, null or empty detects, or any other values return true,
     * and detects after the first are never examined.
     */
    public static boolean isAlarmNotFiltered(UniAlarmMessageInfo uniAlarmMessageInfo) {
        if (uniAlarmMessageInfo != null) {
            List detects = uniAlarmMessageInfo.getDetects();
            if (detects != null && !detects.isEmpty()) {
                Detect detect = (Detect) detects.get(0);
                if (detect.result.equalsIgnoreCase("1") && detect.type.equalsIgnoreCase("1")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Starts playback 10 s before playTime, falling back to the record start when that lands outside the
     * record. If less than 10 s would remain and the record is longer than 10 s, it starts 10 s
     * before the end. Example: record 0–60000, playTime=65000 gives 55000, then 50000.
     */
    public static long clampPlaybackTime(long playTime, DevRecordCamera devRecordCamera) {
        long playStart = playTime - 10000L;
        if (playStart < devRecordCamera.getRecordStartTime() || playStart > devRecordCamera.getRecordEndTime()) {
            playStart = devRecordCamera.getRecordStartTime();
        }
        // This second clamp runs after the first, so a start pulled back to the record start can
        // still move to end minus 10 s.
        if (devRecordCamera.getRecordEndTime() - playStart < 10000L && devRecordCamera.getRecordEndTime() - devRecordCamera.getRecordStartTime() > 10000L) {
            playStart = devRecordCamera.getRecordEndTime() - 10000L;
        }
        // The camera stores the offset as whole seconds from the record start, which is 50 for the
        // example above.
        devRecordCamera.setOffsetTimeForNvrRecord(((int) (playStart - devRecordCamera.getRecordStartTime())) / 1000);
        return playStart;
    }
}
