/*
 * Adapts a list of RecordInfo alarm records into RecyclerView thumbnail cards that show a start
 * time, detection-type icons and an image loaded through DecoderImageLoader with a password-aware
 * decoder. The constructor copies the list into records, pads short lists to four entries and
 * derives the decode password from the first record's deviceSnCode. onBindViewHolder then reads
 * records, selectedPosition and mPassword for each card. Each thumbnail ImageView carries its
 * position, last URL and last password as view tags, which the click handler and the reload checks
 * read back. Clicks on real records go to the OnItemClickListener with the bound position.
 */
package com.mm.android.iot_play_module.liveplaybackmix.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ellalia.EllaLiaManager
import app.base.DecoderImageLoader
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 报警缩略图adapter
 *
 */
class LCAlarmPicRvAdapter(alarmPictureInfos: List<RecordInfo>) :
    RecyclerView.Adapter<LCAlarmPicRvAdapter.AlarmPicViewHolder>() {

    private val lock = Any()
    /**
     * Index of the highlighted card, where -1 means none; it is set through setSelectedPosition
     * and remapped by setList.
     */
    private var selectedPosition = -1
    /**
     * Backing list, including any padding entries added by initData.
     */
    private val records: MutableList<RecordInfo> = mutableListOf()
    /**
     * Password handed to the image decoder for every card; set by setDeviceSn.
     */
    private var mPassword: String? = null

    /**
     * Order matters: setList fills records first, so setDeviceSn sees a non-empty list and
     * resolves a password instead of clearing it.
     */
    init {
        setList(alarmPictureInfos)
        if (alarmPictureInfos.isNotEmpty()) {
            setDeviceSn(alarmPictureInfos[0].deviceSnCode)
        }
    }

    /**
     * Replaces records with a copy of the given list. For DeviceLocal lists the selection index is
     * kept as is. Otherwise the id of the selected record is remembered (or -100 when nothing
     * valid is selected), and selectedPosition moves to wherever a record with that id lands in
     * the new list, staying unchanged if none matches.
     */
    private fun setList(alarmPictureInfos: List<RecordInfo>) {
        if (alarmPictureInfos.isNotEmpty() && alarmPictureInfos[0].type == RecordInfo.RecordType.DeviceLocal) {
            // Only the clear-and-copy runs under lock; the reads around it do not.
            synchronized(lock) {
                records.clear()
                records.addAll(alarmPictureInfos)
            }
        } else {
            val uid =
                if (selectedPosition < records.size && selectedPosition >= 0) records[selectedPosition].id else -100L
            synchronized(lock) {
                records.clear()
                records.addAll(alarmPictureInfos)
            }
            for (info in records) {
                if (uid == info.id) {
                    selectedPosition = records.indexOf(info)
                }
            }
        }
        initData()
    }

    /**
     * Pads a list of one to three records up to four by appending the same RecordInfo instance
     * with recordId "-1": one record gains three, two gain two, three gain one. Empty lists and
     * lists of four or more are left alone. Because the padding is one shared object,
     * getAlarmPicPosition on it returns its first index.
     */
    private fun initData() {
        if (records.size > 0 && records.size < 4) {
            val msg = RecordInfo()
            msg.recordId = "-1"
            records.add(msg)
            if (records.size == 2) records.add(msg)
            if (records.size == 3) records.add(msg)
        }
    }

    /**
     * Resolves the decode password as the stored encrypted password for sn when the password
     * manager returns a non-empty one, and otherwise sn itself; with no records the password is
     * cleared to null.
     */
    fun setDeviceSn(sn: String) {
        if (records.size == 0) {
            mPassword = null
            return
        }
        mPassword = EllaLiaManager.getPwdManager().readEncrypted(sn).takeIf { !it.isNullOrEmpty() }
            ?: sn
    }

    override fun getItemCount(): Int = records.size

    /**
     * Returns null for any index outside records instead of throwing.
     */
    fun getItem(pos: Int): RecordInfo? {
        if (pos < 0 || pos >= records.size || records.size == 0) return null
        return records[pos]
    }

    /**
     * Returns -1 when records is empty or msg isn't found; matching uses RecordInfo equality
     * through indexOf.
     */
    fun getAlarmPicPosition(msg: RecordInfo): Int {
        return if (records.size == 0) -1 else records.indexOf(msg)
    }
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * The position tag written first is what the click listener reads later, so it reflects the
     * latest bind of a recycled holder. Records with id -1 show only the empty text; others show
     * the time, type icons and thumbnail.
     */
    override fun onBindViewHolder(viewHolder: AlarmPicViewHolder, pos: Int) {
        if (pos < records.size) {
            viewHolder.thumb.setSelected(pos == selectedPosition)
            viewHolder.thumb.setTag(R.id.play_module_item_position, pos)
            val alarmPicInfo = records[pos]
            if (alarmPicInfo.id == -1L) {
                viewHolder.timeText.visibility = View.GONE
                viewHolder.emptyText.visibility = View.VISIBLE
                viewHolder.thumb.visibility = View.GONE
                viewHolder.multiTypeLayout.visibility = View.GONE
            } else {
                viewHolder.emptyText.visibility = View.GONE
                viewHolder.timeText.visibility = View.VISIBLE
                viewHolder.thumb.visibility = View.VISIBLE
                // multiType is a comma-separated code list, and the overlay layout is shown when
                // any of the six codes that drive an icon below is present. Example: "2001,2003"
                // shows the layout with the people and package icons.
                if (splitMultiType(alarmPicInfo.multiType).contains("2001")
                    || splitMultiType(alarmPicInfo.multiType).contains("2004")
                    || splitMultiType(alarmPicInfo.multiType).contains("1001")
                    || splitMultiType(alarmPicInfo.multiType).contains("2002")
                    || splitMultiType(alarmPicInfo.multiType).contains("2003")
                    || splitMultiType(alarmPicInfo.multiType).contains("1002")
                ) {
                    viewHolder.multiTypeLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.multiTypeLayout.visibility = View.GONE
                }

                viewHolder.timeText.text = formatTime(alarmPicInfo.startTime)
                // 2001 or 1001 show the people icon, 2002 the pet icon, 2004 or 1002 the car icon
                // and 2003 the package icon; each check is independent, so several icons can show
                // at once.
                if (splitMultiType(alarmPicInfo.multiType).contains("2001")
                    || splitMultiType(alarmPicInfo.multiType).contains("1001")
                ) {
                    viewHolder.peopleIcon.visibility = View.VISIBLE
                } else {
                    viewHolder.peopleIcon.visibility = View.GONE
                }
                viewHolder.petIcon.visibility = if (splitMultiType(alarmPicInfo.multiType).contains("2002")) View.VISIBLE else View.GONE
                if (splitMultiType(alarmPicInfo.multiType).contains("2004")
                    || splitMultiType(alarmPicInfo.multiType).contains("1002")
                ) {
                    viewHolder.carIcon.visibility = View.VISIBLE
                } else {
                    viewHolder.carIcon.visibility = View.GONE
                }
                if (splitMultiType(alarmPicInfo.multiType).contains("2003")) {
                    viewHolder.packageIcon.visibility = View.VISIBLE
                } else {
                    viewHolder.packageIcon.visibility = View.GONE
                }
                val imgUrl: String? = alarmPicInfo.backgroudThumbUrl
                Log.e("110664-----", "imgUrl:" + imgUrl + " did:" + alarmPicInfo.deviceSnCode)
                if (!TextUtils.isEmpty(imgUrl)) {
                    // The image is reloaded only when the URL or password differs from the tags
                    // stored by the previous bind, so rebinding an unchanged card doesn't restart
                    // the load; the tags are updated before the load starts.
                    if ((isThumbChanged(viewHolder.thumb, imgUrl) || isPasswordChanged(viewHolder.thumb, mPassword))) {
                        viewHolder.thumb.setTag(R.id.play_module_image_url, imgUrl)
                        viewHolder.thumb.setTag(R.id.play_module_password, mPassword)
                        DecoderImageLoader.displayImage(
                            imgUrl,
                            ImageViewAware(viewHolder.thumb),
                            options, null,
                            DeviceImageDecoder(EncryptedImageDecoder.identity(mPassword), alarmPicInfo.deviceSnCode,
                                object : EncryptedImageDecoder.DecodeCallback {
                                    override fun onSuccess(file: String) {
                                    }

                                    // On decode failure the load is retried once with the secret
                                    // from readSecret for the record's device; the retry passes no
                                    // callback, so a second failure doesn't loop.
                                    override fun onError(error: Int) {
                                        val password = EllaLiaManager.getPwdManager().readSecret(alarmPicInfo.deviceSnCode)
                                        Log.e("110664-----", "imgUrl:" + imgUrl + " did:" + alarmPicInfo.deviceSnCode)
                                        DecoderImageLoader.displayImage(
                                            imgUrl,
                                            ImageViewAware(viewHolder.thumb),
                                            options, null,
                                            DeviceImageDecoder(EncryptedImageDecoder.identity(password), alarmPicInfo.deviceSnCode, null)
                                        )
                                    }

                                }
                            )
                        )
                    }
                } else {
                    // With no URL the tags are cleared, so a later bind with a URL counts as
                    // changed, and the default cover is shown.
                    viewHolder.thumb.setTag(R.id.play_module_image_url, null)
                    viewHolder.thumb.setTag(R.id.play_module_password, null)
                    viewHolder.thumb.setImageResource(R.drawable.play_module_common_defaultcover_small)
                }
            }
        }
    }

    /**
     * Splits on commas without trimming, so "2001, 2003" yields " 2003", which matches no code;
     * null or empty input gives an empty list.
     */
    private fun splitMultiType(multiType: String?): List<String> {
        val list: MutableList<String> = ArrayList<String>()
        if (TextUtils.isEmpty(multiType)) return list
        if (multiType!!.contains(",")) {
            list.addAll(multiType.split(","))
        } else {
            list.add(multiType)
        }
        return list
    }

    @SuppressLint("SimpleDateFormat")
    private val timeFormat = SimpleDateFormat("HH:mm:ss")

    /**
     * Formats epoch milliseconds as HH:mm:ss in the default time zone by overwriting the time of
     * the shared date field. Example: 0 in a UTC zone formats as 00:00:00.
     */
    private fun formatTime(time: Long): String {
        date.time = time
        return timeFormat.format(date)
    }

    /**
     * Inflates without a parent, so layout params are set by hand: width is two sevenths of the
     * screen width, and height follows 16:9 minus 2 px. On a 1080 px screen, width is 2160 / 7 =
     * 308 and height is 308 * 9 / 16 - 2 = 171.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, pos1: Int): AlarmPicViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.play_module_item_video_playback_alarm_pic, null)
        val holder = AlarmPicViewHolder(view)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.width = viewGroup.context.resources.displayMetrics.widthPixels * 2 / 7
        params.height = params.width * 9 / 16 - 2
        view.layoutParams = params
        val adapter = this
        // pos1 is the view type, not a position, so the check passes whenever records has more
        // entries than that value. The real position comes from the tag set in onBindViewHolder.
        // Records with id -1 are only tracked and never forwarded, and every exit path calls
        // trackViewOnClick.
        holder.thumb.setOnClickListener(View.OnClickListener {
            //获取当前位置信息
            if (records.size > pos1) {
                val position = holder.thumb.getTag(R.id.play_module_item_position) as Int
                val info = records.get(position)
                if (info.id == -1L) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    return@OnClickListener
                }
                if (null != adapter.onItemClickListener && holder.thumb.getTag(R.id.play_module_item_position) != null) {
                    val pos = holder.thumb.getTag(R.id.play_module_item_position) as Int
                    adapter.onItemClickListener!!.onItemClick(it, pos)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@OnClickListener
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        })
        return holder
    }

    /**
     * Looks up each child view once per inflated card.
     */
    class AlarmPicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeText: TextView = itemView.findViewById(R.id.tv_time)
        val thumb: ImageView
        val emptyText: TextView = itemView.findViewById(R.id.tv_empty)
        val multiTypeLayout : ViewGroup = itemView.findViewById(R.id.record_multitype_ly)
        val peopleIcon : ImageView = itemView.findViewById(R.id.record_people)
        val carIcon : ImageView = itemView.findViewById(R.id.record_car)
        val petIcon : ImageView = itemView.findViewById(R.id.record_pet)
        val packageIcon : ImageView = itemView.findViewById(R.id.record_package)

        init {
            if (sharedImageView == null) {
                sharedImageView = itemView.findViewById(R.id.iv_thumb)
            }
            thumb = itemView.findViewById(R.id.iv_thumb)
        }
    }

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Stores the index only; nothing is notified here, so visible cards keep their selected state
     * until they are rebound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * A missing URL tag counts as changed, so the first bind of a fresh holder always loads.
     */
    private fun isThumbChanged(view: ImageView, url: String?): Boolean {
        val urlTag = view.getTag(R.id.play_module_image_url)
        return urlTag == null || !TextUtils.equals(url, urlTag as String?)
    }

    /**
     * Returns false only when a tag exists and equals password; a null password against a missing
     * tag counts as changed.
     */
    private fun isPasswordChanged(view: ImageView, password: String?): Boolean {
        val passwordTag = view.getTag(R.id.play_module_password)
        if (passwordTag != null && TextUtils.equals(passwordTag as String?, password)
        ) {
            return false
        }
        return true
    }

    companion object {
        private var sharedImageView: ImageView? = null
    }

    /**
     * Built on first use and shared by both load attempts: RGB_565 bitmaps, the locked-cover
     * drawable while loading, for an empty URI and on failure, with memory and disk caching.
     */
    private val options by lazy {
        DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.play_module_common_cover_locked_small)
            .showImageForEmptyUri(R.drawable.play_module_common_cover_locked_small)
            .showImageOnFail(R.drawable.play_module_common_cover_locked_small)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Scratch Date reused by formatTime; its initial value is overwritten on every call.
     */
    private val date = Date(0)
}
