/*
 * Builds, parses and rewrites the paths of recorded videos and their thumbnails under the record
 * directory that `ProviderRouter.getAppHelper()` supplies. A recording's name is a set of fields
 * joined by "_": a creation timestamp first, then source fields, an index in the fourth field, and
 * a title. The generators write an .mp4 and a .jpg path that share one stem and create the parent
 * folders. The readers strip the record-directory prefix by its length, split on "_" and read
 * fields by position, so they expect paths that start with that directory and follow this layout.
 */
package com.mm.base.play_commponent.utils

import android.os.Environment
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.files.media.FileMediaUtils
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RecordFileUtils {

    /**
     * Read once, when the object is first used; the temporary download folder below is built from
     * it.
     */
    private val externalStorageRoot = Environment.getExternalStorageDirectory().path
    private val downloadTmpDir: String = "$externalStorageRoot/LorreNoDownloadTmp/"

    @JvmStatic
    fun generateRecordPaths(cameraName: String, recordScouce: String, time: Long): Array<String> {
        // The same source string fills both the source field and the start of the title field.
        return generateRecordPathsWithTitle(cameraName, recordScouce, recordScouce, time)
    }

    @JvmStatic
    fun generateRecordPathsWithTitle(cameraName: String, recordSource: String, fileTitleSource: String, time: Long): Array<String> {
        val paths = arrayOf(".mp4", ".jpg")
        val now = Date()
        val calendar = Date(time)
        val mmddhhmmss_format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
        val formatTimes = SimpleDateFormat("MMddHHmmss", Locale.US)
        val yearStr = calendar.year
        // `Date.year` counts from 1900, so the two-digit text is the year minus 2014; for a time
        // in 2024, year is 124, nyear is 9 and yearText is "10".
        val nyear = yearStr - 115
        val yearText = String.format(Locale.US, "%02d", 1 + nyear)
        // The leading stamp is the current time, not `time`, so two calls made in different
        // milliseconds give different stems even for the same `time`; `time` only adds yearText
        // and its MMddHHmmss at the end of the title field.
        val timeStr =
            "${ProviderRouter.getAppHelper().getRecordDirectory()}${mmddhhmmss_format.format(now)}_${cameraName}_${recordSource}_0_${fileTitleSource}${yearText}${formatTimes.format(calendar)}"
        paths[0] = "${timeStr}.mp4"
        paths[1] = "${timeStr}.jpg"
        // Both paths share a parent, so the second call finds the folders already made.
        createDirectories(null, paths[0])
        createDirectories(null, paths[1])
        return paths
    }


    /**
     * Walks the path one "/" segment at a time and makes each folder under `dir`, or under a bare
     * first segment when `dir` is null. The last segment has no "/" after it and is taken as the
     * file, so it is not created. A null name throws from `!!`.
     */
    @JvmStatic
    fun createDirectories(dir: File?, fullFileName: String?) {
        val index = fullFileName!!.indexOf("/")
        if (-1 == index) return
        var start = 0
        // A leading "/" is dropped, so "a//b/f" still reaches "b" on the next call.
        if (0 == index) start = 1
        val newName = fullFileName.substring(start, fullFileName.length)
        // A name left with no "/" after its leading one (as in "dir//file") is the file itself.
        if (-1 == newName.indexOf("/")) return
        val firstSplitFiled = newName.substring(0, newName.indexOf("/"))
        val createdDir: File = if (null == dir) {
            File(firstSplitFiled)
        } else {
            File(dir.path + "/" + firstSplitFiled)
        }
        if (!createdDir.exists()) {
            // If a folder cannot be made, the deeper folders are not tried either.
            if (!createdDir.mkdir()) {
                return
            }
        }
        // A name that ends in "/" stops here, after its last folder is made.
        if (newName.indexOf("/") < newName.length - 1) {
            val nextFullFileName = newName.substring(newName.indexOf("/") + 1, newName.length)
            createDirectories(createdDir, nextFullFileName)
        }
    }


    /**
     * Returns fields 4 onward rejoined with "_", so titles that contain "_" survive the split.
     * With the flag set, field 1 comes first. Example: "123_cam_L_0_my_clip.mp4" gives "my_clip",
     * or "cam_my_clip" with the flag.
     */
    @JvmStatic
    fun extractTitle(videoFileName: String, isShowImageName: Boolean? = false): String {
        val fileNameSplitStr = videoFileName.replace(".mp4", "").split("_").toTypedArray()
        val buffer = StringBuilder()
        if (isShowImageName == true) {
            buffer.append(fileNameSplitStr[1]).append("_")
        }
        for (index in 4 until fileNameSplitStr.size) {
            buffer.append(fileNameSplitStr[index]).append("_")
        }
        // If there are no fields past index 3 and the flag is off, the buffer is empty and "" is
        // returned, not a substring with a length of -1.
        val resultStr = buffer.run {
            if (isNotEmpty()) {
                substring(0, buffer.length - 1)
            } else {
                ""
            }
        }
        return resultStr
    }

    @JvmStatic
    fun listFileTitles(filePath: String?, suffix: String?): ArrayList<String> {
        val filePaths = ArrayList<String>()
        // The folder is searched for paths with `suffix` by `collectFiles`, and each path found is
        // then turned into a title.
        FileMediaUtils.collectFiles(filePath, filePaths, suffix)

        return toTitles(filePaths)
    }

    @JvmStatic
    fun getTitleFromPath(videoFilePath: String): String {
        // Assumes the path starts with the record directory and cuts that many characters before
        // reading the title fields.
        videoFilePath.substring(ProviderRouter.getAppHelper().getRecordDirectory().length).apply {
            return extractTitle(this)
        }
    }

    private fun toTitles(filePaths: ArrayList<String>): ArrayList<String> {
        val titles = ArrayList<String>()
        filePaths.forEach {
            titles.add(
                getTitleFromPath(it)
            )
        }
        return titles
    }

    fun getRecordDir(): String {
        // Makes any missing parent folders before the path is returned; the helpers below use its
        // length as the prefix to strip.
        ProviderRouter.getAppHelper().getRecordDirectory().apply {
            val recordDir = File(this)
            if (!recordDir.exists()) {
                recordDir.mkdirs()
            }
            return this
        }
    }

    @JvmStatic
    fun isRecordSaved(recordInfo: RecordInfo): Boolean {
        // The first element of the returned parameters is taken as a record path. It counts as
        // saved when its title equals the title of any .mp4 in the record directory.
        val playItem = PlayUtils.getRecordUrlParams(recordInfo, false)
        val titleList = listFileTitles(ProviderRouter.getAppHelper().getRecordDirectory(), ".mp4")
        val filterTitle = getTitleFromPath(playItem[0])
        return titleList.contains(filterTitle)
    }

    /** 重命名录像名称 yyyyMMddHHmmssSSS__L_0_title.mp4*/
    @JvmStatic
    fun renameRecordPath(oldPath: String, newTitleName: String): String {
        val toFormatDate = oldPath.substring(getRecordDir().length).replace(".mp4", "")
        // The name keeps its 17-digit stamp, so this parse works on more characters than the
        // 14-digit pattern. If `parseDate` returns null, the current time is used instead.
        val date = DateUtils.parseDate(toFormatDate, "yyyyMMddHHmmss") ?: Date()
        val newRecordPath = ProviderRouter.getAppHelper().getRecordDirectory()
        val mmddhhmmss_format = SimpleDateFormat("yyyyMMddHHmmssSSS")
        val time = mmddhhmmss_format.format(date)
        // The double underscore leaves field 1 empty, so `getDeviceIdFromPath` returns "" for
        // renamed files, while field 3 stays "0".
        val path = "$newRecordPath$time" + "__L_0_$newTitleName"
        return "$path" + ".mp4"
    }

    /** 替换录像名称的Title*/
    @JvmStatic
    fun replaceRecordTitle(oldPath: String, newTitle: String?): String {
        val recordTitle = oldPath.substring(getRecordDir().length).replace(".mp4", "")
        val split = recordTitle.split("_").toTypedArray()
        val stringBuffer = StringBuilder()
        // Keeps fields 0 to 3 with their separators. For example, "123_cam_L_2_old" with the title
        // "new" becomes "123_cam_L_2_new", and a null title becomes the text "null".
        for (i in 0 until 4) {
            stringBuffer.append(split[i]).append("_")
        }
        val newRecordTitle = stringBuffer.append(newTitle).substring(0)
        // Every match in the full path is replaced, and ".mp4" stays because it was stripped only
        // from the search text.
        return oldPath.replace(recordTitle, newRecordTitle)
    }

    /** 替换录像文件名中第4段的索引值*/

    @JvmStatic
    fun setRecordIndex(recordPath: String?, index: Int): String {
        val defaultTitle = "default"
        val rootDirLength = getRecordDir().length
        // The record directory is made even when the path is null and "default" is returned.
        if (null == recordPath) return defaultTitle
        val orginalRecordTitle = recordPath.substring(rootDirLength)
        val splitArr = orginalRecordTitle.split("_").toTypedArray()
        // The extension is not stripped, so it stays on the last field. For example,
        // "123_cam_L_0_clip.mp4" with index 2 becomes "123_cam_L_2_clip.mp4".
        splitArr[3] = index.toString()
        val stringBuffer = StringBuilder()
        for (part in splitArr) {
            stringBuffer.append(part).append("_")
        }
        val newTitle = stringBuffer.run {
            substring(0,
                length - 1
            )
        }
        return recordPath.replace(orginalRecordTitle,newTitle)
    }

    /** 获取录像文件名中第4段的索引值*/

    @JvmStatic
    fun getRecordIndexFromPath(videoFilePath: String): Int {
        val rootDirLength = ProviderRouter.getAppHelper().getRecordDirectory().length
        val orginalRecordTitle = videoFilePath.substring(rootDirLength)
        return parseRecordIndex(orginalRecordTitle)
    }

    /**
     * Returns 0 when there are fewer than four fields or when field 3 is not an integer.
     */
    private fun parseRecordIndex(orginalRecordPath: String): Int {
        val splitArr = orginalRecordPath.split("_").toTypedArray()
        return if (splitArr.size > 3) {
            try {
                splitArr[3].toInt()
            } catch (e: NumberFormatException) {
                0
            }
        } else 0
    }

    @JvmStatic
    fun getDeviceIdFromPath(videoFilePath: String): String {
        val rootDirLength = ProviderRouter.getAppHelper().getRecordDirectory().length
        val orginalRecordTitle = videoFilePath.substring(rootDirLength)
        return extractSecondSegment(orginalRecordTitle)
    }

    /**
     * Field 1 holds the camera or device id in both generators; it is "" when there is no "_".
     */
    private fun extractSecondSegment(orginalRecordPath: String): String {
        val splitArr = orginalRecordPath.split("_").toTypedArray()
        return if (splitArr.size > 1) {
            splitArr[1]
        } else ""
    }

    @JvmStatic
    fun toThumbnailPath(videoFilePath: String): String {
        // Thumbnails share the video's stem, which both generators set up.
        return videoFilePath.replace(".mp4", ".jpg")
    }

    /** 查找文件名包含指定关键字的录像文件路径*/
    @JvmStatic
    fun findVideoFileByKey(recordKey: String?): String {
        val videoPaths = ArrayList<String>()
        // Returns the first collected path that contains the key, in the order `collectFiles`
        // fills the list, or "" if none do. A null key throws.
        FileMediaUtils.collectFiles(ProviderRouter.getAppHelper().getRecordDirectory(), videoPaths, ".mp4")
        for (file in videoPaths) {
            if (file.contains(recordKey!!)) {
                return file
            }
        }
        return ""
    }

    @JvmStatic
    fun createRecordFileNames(deviceId: String, channelId: String,  streamType: String, recordFileType: String, time: Long): Array<String> {
        val paths = arrayOf(".mp4", ".jpg");
        val now = Date();
        val calendar = Date(time);
        val mmddhhmmss_format = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        val formatTimes = SimpleDateFormat("MMddHHmmss", Locale.US);
        val yearStr = calendar.year;
        val nyear = yearStr - 115;
        val yearText = String.format(Locale.US, "%02d", 1 + nyear);
        // Uses the same layout as `generateRecordPathsWithTitle`, with "L" and "0" in fields 2 and
        // 3. Field 4 is "L", then the channel, stream type and file type, then the year text and
        // time.
        val timeStr = ("${ProviderRouter.getAppHelper().getRecordDirectory()}${mmddhhmmss_format.format(now)}_${deviceId}_L_0_L${channelId}${streamType}${recordFileType}${yearText}${formatTimes.format(calendar)}");
        paths[0] = "${timeStr}.mp4";
        paths[1] = "${timeStr}.jpg";
        createDirectories(null, paths[0]);
        createDirectories(null, paths[1]);
        return paths;
    }

    /**
     * A fixed folder under the external storage root; nothing here creates it.
     */
    fun getDownloadTmpDir(): String {
        return downloadTmpDir
    }
}
