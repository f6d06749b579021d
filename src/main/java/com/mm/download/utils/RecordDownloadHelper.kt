/*
 * Turns RecordInfo metadata into DownloadTask objects and reports download analytics. Building a
 * task renames the two files from PlayUtils.getRecordUrlParams to names carrying the duration,
 * then fills the task with paths, timing and credentials. Credentials come from the channel that
 * ChannelCache returns for a uuid built from serial, channel index and pid. When that channel or
 * its media config is missing, the device serial is used instead.
 */
package com.mm.download.utils

import android.text.TextUtils
import app.ellalia.EllaLiaManager
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.PlayUtils
import com.mm.base.play_commponent.utils.RecordFileUtils
import com.mm.download.bean.AndroidRecordDownloadData
import com.mm.download.bean.DownloadTask
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Helper for creating download tasks from record-file metadata.
 */
object RecordDownloadHelper {

    /**
     * Decode RTSP auth string using the configured IV + deviceSnCode.
     */
    @JvmStatic
    fun decodeRtspAuth(auth: String?, deviceSnCode: String?): String =
        StringUtils.decodeRTSPAuthString(
            ServerConfigManager.getInstance().encryptIv,
            auth,
            deviceSnCode
        )


    /**
     * Report record-download analytics.
     */
    @JvmStatic
    fun reportRecordDownload(pid: String?, did: String?, cid: String?, recType: String?) {
        val data = AndroidRecordDownloadData().apply {
            timestamp = System.currentTimeMillis()
            this.did = did
            this.cid = cid
            this.pid = pid
            userId = ProviderRouter.getUserProvider().userId
            record_type = recType
        }
        // The payload is serialized with toString() and sent as a V3 encoded event; each timestamp
        // is a separate currentTimeMillis call, so they can differ by a few milliseconds.
        EventReporter2.trackEncodedV3(
            ReportEventType.AndroidRecordDownloadData.typeName,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            data.toString(),
            "V3"
        )
    }

    /**
     * Resolve the encryption key (snCode / streamSn) for a record, with
     * separate branches for public-cloud and device-local records. Falls back
     * to the device serial when the channel or its config is unavailable.
     */
    @JvmStatic
    fun resolveRecordSnCode(info: RecordInfo): String {
        // Default result is the plain device serial, kept when no channel or no media config is
        // cached for this record.
        var snCode = info.deviceSnCode
        var source = DownloadTask.SourceType.PublicCloud
        if (!info.isCloud) {
            source = DownloadTask.SourceType.DeviceLocal
        }
        val channelCache = ChannelCache
        val uuid = UuidUtils.buildUuid(info.deviceSnCode, info.channelIndex, info.pid)
        val channel = channelCache.getChannel(uuid)
        if (channel != null) {
            val config = channel.mediaConfig
            if (config != null) {
                // Cloud records derive the key from the record's encryptMode and encryptSecret
                // plus the channel's device password; device-local records look it up by the
                // channel's did and stream encryption model.
                if (source == DownloadTask.SourceType.PublicCloud) {
                    snCode = EllaLiaManager.getPwdManager().encryptPwd(
                        info.deviceSnCode, info.encryptMode, info.encryptSecret,
                        config.devicePassword, config.isSupportTCM()
                    )
                } else {
                    snCode = EllaLiaManager.getPwdManager().queryPwd(
                        channel.did, config.streamEncryModel, config.devicePassword
                    )
                }
            }
        }
        return snCode
    }

    /**
     * Build a fully-populated [DownloadTask] for a single RecordInfo:
     *  - computes content-length, formats timestamp, reads title + file paths
     *    via Play RecordFileUtils, resolves encryption snCode, copies
     *    ip-record fields.
     */
    private fun buildDownloadTask(info: RecordInfo): DownloadTask {
        // Formats the current time, not the record's start time, as the task's creation label.
        val startTime = SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
        val urlParams = PlayUtils.getRecordUrlParams(info, false)
        // Duration in whole seconds, truncated: if the times are in milliseconds, 1_000_000 to
        // 1_090_500 gives 90.
        val contentLength = ((info.endTime - info.startTime) / 1000).toInt()

        // The title is read from the path before the renames below; both files get the duration
        // index in their names, and the renamed paths are what the task stores.
        var sourceName = RecordFileUtils.getTitleFromPath(urlParams[0])
        val recordInfoFileName = RecordFileUtils.setRecordIndex(urlParams[0], contentLength)
        val tempFileName = RecordFileUtils.setRecordIndex(urlParams[1], contentLength)
        FileUtils2.renameFile(urlParams[0], recordInfoFileName)
        FileUtils2.renameFile(urlParams[1], tempFileName)

        // Random id in the range 0 until Int.MAX_VALUE.
        val taskId = Random().nextInt(Int.MAX_VALUE)
        var sourceType = DownloadTask.SourceType.PublicCloud
        if (!info.isCloud) {
            sourceType = DownloadTask.SourceType.DeviceLocal
        }
        // resolveRecordSnCode repeats the ChannelCache lookup done just below; both the key and
        // the password fall back to the device serial.
        val snCode = resolveRecordSnCode(info)
        var devicePassword = info.deviceSnCode
        val channelCache = ChannelCache
        val uuid = UuidUtils.buildUuid(info.deviceSnCode, info.channelIndex, info.pid)
        val channel = channelCache.getChannel(uuid)
        if (channel != null) {
            val config = channel.mediaConfig
            if (config != null) {
                // With a cached media config, the stored device password is decoded against the
                // serial; otherwise the serial itself becomes the password.
                devicePassword = PlayUtils.decodeRtspAuthPassword(
                    config.devicePassword,
                    info.deviceSnCode
                )
            }
        }

        // Arguments are positional, so their order must match the DownloadTask constructor; the
        // compiler cannot catch swapped String arguments.
        val task = DownloadTask(
            sourceName, info.deviceSnCode, info.channelIndex.toInt(),
            info.pid, recordInfoFileName, info.recordId, info.region,
            info.cloudUrl, info.size, 0, 0f, startTime,
            2, contentLength.toLong(),
            info.backgroudThumbUrl, tempFileName, snCode, -1, sourceType, taskId
        )
        task.setStartTime(info.startTime)
        task.setEndTime(info.endTime)
        // The login handle is copied only for IP records.
        if (info.isIpRecord) {
            task.isIpRecord = true
            task.setLoginSuccessHandle(info.loginSuccessHandle)
        }
        task.setRemoteFileName(info.fileName)
        task.setStreamType(info.streamType)

        // Temp path: download dir plus the record path relative to the storage root.
        val mergeTempFileName = urlParams[0].substring(
            ProviderRouter.getAppHelper().getDownloadRootDir().length
        )
        // This uses the pre-rename urlParams[0]: whatever follows the first root-length characters
        // is appended to the temp dir after a separator. substring throws if the path is shorter
        // than the root.
        val mergeTempFilePath =
            ProviderRouter.getAppHelper().getDownloadTempDir() +
                    File.separator + mergeTempFileName
        task.setmTmpFilePath(mergeTempFilePath)
        task.setDevicePassword(devicePassword)
        task.setIotDevInfo(info.iotDevInfo)
        return task
    }

    /**
     * Batch create tasks.
     */
    @JvmStatic
    fun buildDownloadTasks(infos: List<RecordInfo>): List<DownloadTask> {
        val tasks = ArrayList<DownloadTask>()
        // One task per record, in input order; an empty list gives an empty result, and the
        // renames and lookups run once per record.
        for (info in infos) {
            tasks.add(buildDownloadTask(info))
        }
        return tasks
    }

    /**
     * Only record types 7, 3, 1000005, 401000, 11, 14, 15 are downloadable.
     */
    @JvmStatic
    fun isDownloadableRecordType(recordType: String?): Boolean {
        // Matching is exact string equality, so null or padded values such as " 7" return false.
        return TextUtils.equals(recordType, "7") || TextUtils.equals(recordType, "3") ||
                TextUtils.equals(recordType, "1000005") || TextUtils.equals(recordType, "401000") ||
                TextUtils.equals(recordType, "11") || TextUtils.equals(recordType, "14") ||
                TextUtils.equals(recordType, "15")
    }
}
