/*
 * Shows a horizontal list of recording thumbnails, each with its start time, duration and icons
 * for the record's multiType codes. Thumbnails are loaded only for cloud records, through
 * DecoderImageLoader with a DeviceImageDecoder keyed by deviceSn. deviceSn comes from the first
 * record via updateDeviceSn. The URL and deviceSn of the last load are kept as view tags, so
 * rebinding the same item does not start a new request. Callers use findRecordAt to map a seek
 * time to a record and a start offset, and setSelectedItem to mark the playing item.
 */
package com.iot.message_play.plugin.adapter

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ellalia.EllaLiaManager
import com.iot.message_play.R
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.nostra13.universalimageloader.core.DisplayImageOptions
import app.base.DecoderImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LCRecordAdapter(
    context: Context, recordInfos: ArrayList<RecordInfo>,
    mediaChannel: LCMediaChannel?
) : RecyclerView.Adapter<RecordViewHolder>() {
    private val mediaChannel: LCMediaChannel?
    val recordInfos: ArrayList<RecordInfo>
    /**
     * -1 means no item is selected; setSelectedItem only stores the index, so the caller must
     * trigger a rebind for the highlight to change.
     */
    private var mSelectedItem = -1
    private val timeFormat = SimpleDateFormat("HH:mm:ss")
    /**
     * One Date and one formatter are reused for every formatTime call instead of allocating per
     * bind.
     */
    private val date = Date(0)

    /**
     * 缩略图宽度
     */
    private val itemWidth: Int

    /**
     * 缩略图高度
     */
    private val itemHeight: Int

    /**
     * 缩略图下载options
     */
    private val displayOptions: DisplayImageOptions
    /**
     * Stays null until updateDeviceSn finds records; it is both the decoder key and the value
     * compared against the deviceSn view tag.
     */
    private var deviceSn: String? = null
    private var context: Context?

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        // The row is inflated without a parent, and fixed 16:9 layout params are applied right
        // after.
        val itemView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.lc_message_play_playback_module_record_adapter, null)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.width = itemWidth
        params.height = itemHeight
        itemView.layoutParams = params
        return RecordViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecordViewHolder, i: Int) {
        LogUtils.debug(
            "LCRecordAdapter",
            "onBindViewHolder mSelectedItem:$mSelectedItem position:$i"
        )
        val isItemSelected = i == mSelectedItem
        val recordInfo = recordInfos[i]
        viewHolder.timeView.text = formatTime(recordInfo.startTime)
        viewHolder.durationView.text = formatDuration(recordInfo)
        // emptyView is shown only on the item equal to mSelectedItem, which marks the selected
        // record.
        viewHolder.emptyView.visibility = if (isItemSelected) View.VISIBLE else View.GONE
        val thumbUrl = recordInfo.backgroudThumbUrl
        // Only cloud records with a non-empty URL load a remote thumbnail; any other record gets
        // the default cover.
        if (!TextUtils.isEmpty(thumbUrl) && recordInfo.isCloud) {
            // Reloads only when the URL or the deviceSn differs from the tags of the last load. A
            // recycled view that showed another record, or a deviceSn change after updateDeviceSn,
            // both cause a new request.
            if (isThumbUrlChanged(viewHolder.thumbView, thumbUrl)
                || isDeviceSnChanged(viewHolder.thumbView, deviceSn)
            ) {
                viewHolder.thumbView.setTag(thumbUrlTagKey, thumbUrl)
                viewHolder.thumbView.setTag(deviceSnTagKey, deviceSn)
                val imageViewAware = ImageViewAware(viewHolder.thumbView)
                val decoder = DeviceImageDecoder(
                    EncryptedImageDecoder.identity(deviceSn), recordInfo.deviceSnCode,
                    null
                )
                DecoderImageLoader.displayImage(
                    thumbUrl,
                    imageViewAware,
                    displayOptions,
                    null,
                    decoder
                )
            }
        } else {
            // The tags are cleared so that a later bind of a cloud record into this recycled view
            // counts as changed and loads again.
            viewHolder.thumbView.setTag(thumbUrlTagKey, null)
            viewHolder.thumbView.setTag(deviceSnTagKey, null)
            viewHolder.thumbView.setImageResource(R.drawable.common_defaultcover_small)
        }
        // The container is shown if any code maps to one of the four icons below: 2001 or 1001 for
        // people, 2002 for pet, 2003 or 1005 for package, 2004 or 1002 for car.
        val isShowMultiType =
            splitMultiType(recordInfo.multiType).contains("2001") ||
                    splitMultiType(recordInfo.multiType).contains("2002") ||
                    splitMultiType(recordInfo.multiType).contains("2003") ||
                    splitMultiType(recordInfo.multiType).contains("2004") ||
                    splitMultiType(recordInfo.multiType).contains("1001") ||
                    splitMultiType(recordInfo.multiType).contains("1005") ||
                    splitMultiType(recordInfo.multiType).contains("1002")
        viewHolder.multiTypeLayout.visibility =
            if (isShowMultiType) View.VISIBLE else View.GONE

        val isShowHuman =
            splitMultiType(recordInfo.multiType).contains("2001") || splitMultiType(
                recordInfo.multiType
            )
                .contains("1001")
        viewHolder.peopleIcon.visibility = if (isShowHuman) View.VISIBLE else View.GONE

        val isShowPet = splitMultiType(recordInfo.multiType).contains("2002")
        viewHolder.petIcon.visibility = if (isShowPet) View.VISIBLE else View.GONE

        val isShowPackage =
            splitMultiType(recordInfo.multiType).contains("2003") || splitMultiType(
                recordInfo.multiType
            )
                .contains("1005")
        viewHolder.packageIcon.visibility = if (isShowPackage) View.VISIBLE else View.GONE

        val isShowCar =
            splitMultiType(recordInfo.multiType).contains("2004") || splitMultiType(
                recordInfo.multiType
            )
                .contains("1002")
        viewHolder.carIcon.visibility = if (isShowCar) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return recordInfos.size
    }

    /**
     * 根据索引位置获取录像信息数据
     */
    fun getRecordInfo(index: Int): RecordInfo {
        return recordInfos[index]
    }

    fun indexOfRecord(recordInfo: RecordInfo): Int {
        return recordInfos.indexOf(recordInfo)
    }

    fun getSelectedItem(): Int {
        return mSelectedItem
    }

    /**
     * Compares only against the first record, so the list is taken to hold one kind of record; an
     * empty list returns false.
     */
    fun isSameCloudType(recordInfo: RecordInfo): Boolean {
        if (itemCount == 0) return false
        return getRecordInfo(0).isCloud == recordInfo.isCloud
    }

    /**
     * 格式化录像时长字符串
     */
    private fun formatDuration(recordInfo: RecordInfo?): String {
        if (recordInfo == null) return ""
        // Start and end are in milliseconds. For example, 125000 ms gives 125 s, which is 2 min
        // and 5 s, shown as 02'05".
        val duration = (recordInfo.endTime - recordInfo.startTime) / 1000
        val secondsOfMin: Long = 60
        val min = duration / secondsOfMin
        val sec = duration % secondsOfMin
        return if (min > 0) {
            String.format(Locale.getDefault(), "%02d'%02d\"", min, sec)
        } else {
            String.format(Locale.getDefault(), "%02d'%02d\"", 0, sec)
        }
    }

    /**
     * Splits on commas with no trimming: "2001,1005" gives ["2001","1005"], but " 1005" would
     * match no code. Null or empty input gives an empty list.
     */
    private fun splitMultiType(multitype: String?): MutableList<String?> {
        val multiTypeList = mutableListOf<String?>()
        if (TextUtils.isEmpty(multitype)) {
            return multiTypeList
        }
        if (multitype!!.contains(",")) {
            val multiTypes: Array<String?> =
                multitype.split(",").toTypedArray()
            multiTypeList.addAll(multiTypes)
        } else {
            multiTypeList.add(multitype)
        }

        return multiTypeList
    }

    private fun formatTime(time: Long): String {
        // Milliseconds are formatted as HH:mm:ss in the default time zone.
        date.time = time
        return timeFormat.format(date)
    }

    private fun isThumbUrlChanged(iv: ImageView, thumbUrl: String?): Boolean {
        if (iv.getTag(thumbUrlTagKey) != null) {
            val oldUrl = iv.getTag(thumbUrlTagKey) as String
            if (TextUtils.equals(thumbUrl, oldUrl)) return false
        }
        return true
    }

    private fun isDeviceSnChanged(iv: ImageView, deviceSn: String?): Boolean {
        if (iv.getTag(deviceSnTagKey) != null) {
            val oldDeviceSn = iv.getTag(deviceSnTagKey) as String
            if (TextUtils.equals(oldDeviceSn, deviceSn)) return false
        }
        return true
    }

    /**
     * Derives the decoder key from the first record's deviceSnCode, passed through the password
     * manager with that record's encrypt mode, secret and the channel's device password. If the
     * manager returns an empty result, the raw deviceSnCode is used. The list is refreshed only
     * when the value changes, and the thumbnail tag check then reloads every cloud thumbnail.
     */
    fun updateDeviceSn() {
        if (recordInfos.isEmpty()) return
        val recordInfo = recordInfos[0]
        val deviceSnFromRecord = recordInfo.deviceSnCode
        val decryptDeviceSn = EllaLiaManager.getPwdManager().encryptPwd(
            deviceSnFromRecord, recordInfo.encryptMode, recordInfo.encryptSecret,
            mediaChannel?.mediaConfig?.devicePassword,
            mediaChannel?.mediaConfig?.isSupportTCM()
        )
        val finalDeviceSn =
            if (TextUtils.isEmpty(decryptDeviceSn)) deviceSnFromRecord else decryptDeviceSn
        if (deviceSn != finalDeviceSn) {
            deviceSn = finalDeviceSn
            notifyDataSetChanged()
        }
    }

    /**
     * 根据时间获取录像列表中的录像信息，返回的录像时间段包含了这个时间
     * 当该时间不在可播放的录像列表里面时，提示用户，并返回比该时间大的录像信息
     * 若最后一段录像的开始时间晚于这个时间，返回最后一段录像
     */
    fun findRecordAt(time: Long, realPlayTime: LongArray, needShowToast: Boolean): RecordInfo? {
        if (itemCount == 0) return null
        val realTime: Long = 1000 * time
        // If the last record starts after the requested time, that record is returned and play
        // starts at its start.
        if (recordInfos[itemCount - 1].startTime > realTime) {
            val context = this.context
            if (needShowToast && context != null) {
                Toast.makeText(
                    context, R.string.play_video_position_no_video_toast,
                    Toast.LENGTH_LONG
                ).show()
            }
            realPlayTime[0] = recordInfos[itemCount - 1].startTime
            return recordInfos[itemCount - 1]
        }
        var seekToRecordInfo: RecordInfo? = null
        var tempRecordInfo: RecordInfo
        // In one pass, a record that contains the time is returned at once with the exact time.
        // Otherwise the most recent record that starts after the time is kept as a candidate. For
        // example, with records 10:05–10:10 and then 10:00–10:02 and a time of 10:03, the first
        // becomes the candidate. The second ends before 10:03, so the time is in a gap, and the
        // candidate is returned with play starting at 10:05.
        for (i in recordInfos.indices) {
            tempRecordInfo = recordInfos[i]
            if (tempRecordInfo.startTime <= realTime && tempRecordInfo.endTime >= realTime) {
                seekToRecordInfo = tempRecordInfo
                realPlayTime[0] = realTime
                return seekToRecordInfo
            }
            if (tempRecordInfo.startTime > realTime) {
                seekToRecordInfo = tempRecordInfo
            } else {
                if ((seekToRecordInfo != null)
                    && (seekToRecordInfo.startTime > realTime)
                    && (tempRecordInfo.endTime < realTime)
                ) {
                    realPlayTime[0] = seekToRecordInfo.startTime
                    val context = this.context
                    if (needShowToast && context != null) {
                        Toast.makeText(
                            context, R.string.play_video_position_no_video_toast,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return seekToRecordInfo
                }
            }
        }
        // Reached when no record contains the time and no gap, as described above, was found.
        return null
    }

    fun setSelectedItem(selectedItem: Int) {
        mSelectedItem = selectedItem
        LogUtils.debug("LCRecordAdapter", "mSelectedItem:$mSelectedItem")
    }

    companion object {
        /**
         * Resource IDs serve as the view tag keys, because View.setTag(key, value) needs an
         * id-resource key.
         */
        private var deviceSnTagKey = R.id.play_module_password
        private var thumbUrlTagKey = R.id.play_module_image_url
    }

    init {
        this.context = context
        this.recordInfos = recordInfos
        this.mediaChannel = mediaChannel
        val resources = context.resources
        itemWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, resources.displayMetrics)
                .toInt()
        // The width is 130 dp in pixels, and the height keeps 16:9; at density 2, 260 px wide
        // gives 2340/16, truncated to 146 px.
        itemHeight = itemWidth * 9 / 16
        // Runs before displayOptions is assigned; this works because nothing is bound during
        // construction.
        updateDeviceSn()
        displayOptions =
            DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.common_cover_locked_small)
                .showImageForEmptyUri(R.drawable.common_cover_locked_small)
                .showImageOnFail(R.drawable.common_cover_locked_small)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build()
    }
}
