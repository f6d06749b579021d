/*
 * Shows a device's alarm messages as swipeable rows and tracks which single message is selected.
 * The caller supplies the list through the constructor or setMessages, which may append a
 * placeholder row with id 0 that is drawn with the end-tip layout. onBindViewHolder fills a
 * MessageViewHolder from each message and resolves a thumbnail password from the media channel's
 * device id. Selection is stored as a message id, not a position, so selectItem and clearSelection
 * scan the list to find the rows to refresh. Orientation and swipe flags are read only during
 * binding, so a change shows once rows are rebound.
 */
package com.iot.message_play.plugin.sub_plugin.sub_adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.iot.message_play.R
import com.iot.message_play.ui.swipe.SwipeListenerAdapter
import com.iot.message_play.ui.swipe.api.MessageTypes
import com.mm.android.mobilecommon.widget.swipe.SwipeLayout
import com.iot.message_play.ui.swipe.adapters.RecyclerSwipeAdapter
import com.iot.message_play.utils.AlarmLabels
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniAlarmMessageInfo.LabelType
import com.lc.message.bean.UniMessageInfo
import app.base.DecoderImageLoader
import app.ellalia.EllaLiaManager
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import media.play.decrypt.key.DecryptKeyManager
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PlayMessageListAdapter(
    mData: MutableList<UniAlarmMessageInfo>,
    deviceSn: String,
    private val mediaChannel: LCMediaChannel?
) : RecyclerSwipeAdapter<ViewHolder>() {
    /**
     * Replaced as a whole by setMessages; removeItem mutates it in place.
     */
    var messages: MutableList<UniAlarmMessageInfo>
        private set
    /**
     * Set from resolveDeviceName at construction and by updateDeviceSn, which compares against it.
     */
    private var mDeviceName: String?
    var itemActionListener: ItemActionListener? = null
    /**
     * Read on each bind to pick the title color selector; setting it does not refresh rows by
     * itself.
     */
    private var mIsPortrait: Boolean = true

    init {
        this.messages = mData
        this.mDeviceName = resolveDeviceName(deviceSn)
    }

    /**
     * Id of the selected message, with -1 meaning nothing is selected; it is an id so it still
     * finds the row after the list shifts.
     */
    var selectedId: Long = -1


    fun setIsPortrait(isPortrait: Boolean) {
        mIsPortrait = isPortrait
    }

    /**
     * Uses the stored name when it is non-empty; a null or empty name falls back to the serial
     * itself.
     */
    private fun resolveDeviceName(deviceSn: String): String? {
        var name = DecryptKeyManager.getInstance().getDeviceName(deviceSn)
        if (!TextUtils.isEmpty(name)) {
            return name
        }
        return deviceSn
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        // 指定SwipeLayout id
        return R.id.swipe_layout
    }

    interface ItemActionListener {
        fun onItemClick(uniMessageInfo: UniAlarmMessageInfo?, position: Int)
        fun onItemDelete(uniMessageInfo: UniAlarmMessageInfo?, position: Int)
    }

    /**
     * A row counts as the tip only when it is last, has id 0 and is not at position 0, so a
     * one-row list never gets the end layout.
     */
    override fun getItemViewType(position: Int): Int {
        //最后一个为 tip 布局
        if (position > 0 && position == this.messages.size - 1 && this.messages[this.messages.size - 1].id == 0L) {
            return TYPE_END
        }
        return TYPE_ITEM
    }

    /**
     * Applied to each row's SwipeLayout at bind time; rows already on screen keep their old
     * setting until rebound.
     */
    var isSwipeEnabled: Boolean = false


    /**
     * Scans by id because the selected row's index is not stored; when nothing matches, no row is
     * refreshed.
     */
    fun clearSelection() {
        // 找到之前选中项的下标
        var oldIndex = -1
        for (i in messages.indices) {
            if (messages[i].id == selectedId) {
                oldIndex = i
                break
            }
        }
        // 清空选中
        selectedId = -1
        // 只刷新之前选中的位置
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
    }

    /**
     * 根据当前选中的消息 id，找到在 messages 列表中的位置
     *
     * @return 选中项的下标；如果没有选中项，返回 -1
     */
    fun indexOfSelected(): Int {
        for (i in messages.indices) {
            if (messages[i].id == selectedId) {
                return i
            }
        }
        return -1
    }

    /**
     * Only message rows are bound; the end-tip row has no data to fill.
     */
    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ITEM) {
            val item = messages[position]

            val vh = holder as MessageViewHolder

            //设置顶部和bottomLine
            vh.setTopPadding(position == 0)
            // Passes true for the last row so its divider lines are hidden.
            vh.setDividerVisible(position == this.messages.size - 1)

            // Registers an empty close action; the holder adds its swipe listener only on the
            // first call.
            vh.bindSwipeClose { }
            val list = vh.titleView.resources
            // The title color comes from a selector, so the color changes with the title's
            // selected state set later in updateTypeIcon.
            if (mIsPortrait) {
                vh.titleView.setTextColor(list.getColorStateList(R.drawable.message_title_play_status_selector))
            } else {
                vh.titleView.setTextColor(list.getColorStateList(R.drawable.message_land_title_play_status_selector))
            }
            // the row's surface: white under the portrait page's dark titles, dark under the landscape ones
            vh.itemView.findViewById<View>(R.id.message_layout).setBackgroundColor(if (mIsPortrait) 0xFFFFFFFF.toInt() else 0xFF2B2B2B.toInt())

            // 标题
            if (TextUtils.isEmpty(item.title)) {
                vh.setTitle(vh.titleView.resources.getString(R.string.message_msgtype_unknownalarm))
            } else {
                vh.setTitle(item.title)
            }

            // 时间
            vh.setTime(item.time)

            // 封面
            var thumbnailPwd = EllaLiaManager.getPwdManager().decryptPwd(
                mediaChannel?.did,
                item.encryptSecret ?: ""
            )
            // When no password is resolved from the message's secret, it falls back to the
            // device's kept one.
            if (TextUtils.isEmpty(thumbnailPwd)) {
                // The did may be null when no media channel was given.
                thumbnailPwd = EllaLiaManager.getPwdManager().readSecret(mediaChannel?.did)
            }
            vh.loadThumbnail(item, thumbnailPwd)

            // 已读红点
            vh.setReadSpotVisible(item.readType != UniMessageInfo.ReadType.Unread)

            //告警类型图标
            val labelType: String = item.getLabelType()
            vh.setTypeIcon(labelType)

            // Only one swipe direction can open; isSwipeEnabled decides whether the row swipes at
            // all.
            vh.swipeLayout.setRightSwipeEnabled(false)
            vh.swipeLayout.setSwipeEnabled(isSwipeEnabled)

            // 查看回放的
            val isCheck = item.id == selectedId
            // Playable when the view action is recordView or callView, when the skip URL matches
            // ALARM_CALL, or when it matches VIDEO_RECORD and ref is not 32500; it only decides
            // whether the cover shade shows on the selected row.
            val isPlay =
                ((item.viewAction == UniAlarmMessageInfo.ViewAction.recordView.name
                        || item.viewAction == UniAlarmMessageInfo.ViewAction.callView.name || (MessageTypes.VIDEO_RECORD.equal(
                    item.skipUrl
                ) && item.ref != 32500))
                        || MessageTypes.ALARM_CALL.equal(item.skipUrl))


            // Must run before the typeface line below, since it sets titleView's selected state
            // that the typeface reads.
            vh.updateTypeIcon(isCheck, labelType, isPlay)
            vh.titleView.setTypeface(
                if (vh.titleView.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            )

            // Marks the message read in memory, notifies the listener, then selects the row;
            // selectItem's refresh rebinds it so the read spot disappears.
            vh.setOnItemClick {
                item.setReadType(UniMessageInfo.ReadType.Readed)
                if (itemActionListener != null) {
                    // Uses the position captured at this bind; removeItem's range refresh rebinds
                    // later rows so these captures stay current.
                    itemActionListener!!.onItemClick(messages[position], position)
                }
                selectItem(position)
            }
            // Only notifies the listener; the caller decides whether to call removeItem.
            vh.setOnDeleteClick {
                if (itemActionListener != null) {
                    itemActionListener!!.onItemDelete(
                        messages[position], position
                    )
                }
            }

            //恢复那些正在拖动xx的view
            swipeManager.bindSwipeLayout(holder.itemView, position)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }


    /**
     * The view type from getItemViewType picks between the end-tip layout and the swipeable
     * message layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var holder: ViewHolder
        if (viewType == TYPE_END) {
            holder = EndTipViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.lc_message_play_layout_message_list_end_item,
                    parent,
                    false
                )
            )
        } else {
            holder =
                MessageViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.lc_message_play_layout_message_list_item,
                        parent,
                        false
                    )
                )
        }

        return holder
    }


    class EndTipViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Child views are looked up once per holder and reused when the holder is recycled.
     */
    class MessageViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_message_title)
        private val timeView: TextView = itemView.findViewById(R.id.tv_message_time)
        private val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
        private val typeIconView: ImageView = itemView.findViewById(R.id.iv_message_type_icon)
        private val readSpotView: ImageView = itemView.findViewById(R.id.iv_message_read_spot)
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipe_layout)
        private val coverShadeView: FrameLayout = itemView.findViewById(R.id.iv_cover_shade)

        /**
         * Changes the existing layout params and assigns them back so the view lays itself out
         * again at the new size.
         */
        private fun setViewSize(view: View, width: Int, height: Int) {
            val lp = view.layoutParams
            lp.width = width
            lp.height = height
            view.layoutParams = lp
        }


        /**
         * Visible true means the row is last, and both lines then turn INVISIBLE, keeping their
         * space.
         */
        fun setDividerVisible(visible: Boolean) {
            itemView.findViewById<View>(R.id.message_line).setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)
            itemView.findViewById<View>(R.id.message_bottom_line)
                .setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)
        }

        /**
         * Only the first row gets 15dp of top padding; others are reset to zero because holders
         * are recycled.
         */
        fun setTopPadding(isFirst: Boolean) {
            if (isFirst) {
                itemView.setPadding(0, ViewUtils2.dip2px(itemView.context, 15f), 0, 0)
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
        }

        /**
         * Normalizes the label through AlarmLabels and maps each known type to a selector
         * drawable, so the icon changes with its selected state; any unknown label uses the
         * "other" selector.
         */
        fun getLabelIconRes(
            labelType: String
        ): Int {
            when (AlarmLabels.toLabelType(labelType)) {
                LabelType.motionAlarm.name -> return R.drawable.message_label_move_selector
                LabelType.humanAlarm.name -> return R.drawable.message_label_person_selector
                LabelType.faceAlarm.name -> return R.drawable.message_label_face_selector
                LabelType.carAlarm.name -> return R.drawable.message_label_vehicle_selector
                LabelType.petAlarm.name -> return R.drawable.message_label_pet_selector
                LabelType.abSoundAlarm.name -> return R.drawable.message_label_absound_selector
                LabelType.cryingAlarm.name -> return R.drawable.message_label_crying_selector
                LabelType.callAlarm.name -> return R.drawable.message_label_call_selector
                LabelType.packageAlarm.name -> return R.drawable.message_label_package_selector
                else -> return R.drawable.message_label_other_selector
            }
        }

        /**
         * Holds the current close callback so the one listener added on first bind always calls
         * the latest one.
         */
        private var swipeCloseAction: (() -> Unit)? = null

        /**
         * The listener is added only while no action is stored; later binds just replace the
         * action, so recycled holders do not stack listeners.
         */
        fun bindSwipeClose(action: () -> Unit) {
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
            if (swipeCloseAction == null) {
                swipeLayout.addSwipeListener(object : SwipeListenerAdapter() {
                    override fun onClose(layout: SwipeLayout) {
                        super.onClose(layout)
                        swipeCloseAction?.invoke()
                    }
                })
            }
            swipeCloseAction = action
        }

        /**
         * Each bind replaces the click listener, so the action always belongs to the message bound
         * last; the analytics call runs after the action.
         */
        fun setOnItemClick(action: (View) -> Unit) {
            itemView.findViewById<ConstraintLayout>(R.id.message_layout)
                .setOnClickListener { v: View ->
                    action.invoke(v)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        }

        /**
         * An empty URL shows a fixed alarm-type icon from the message service; a null or non-empty
         * URL goes to the loader, whose options show the locked cover for an empty URI or a
         * failure.
         */
        fun loadThumbnail(item: UniAlarmMessageInfo, thunmnailPwd: String?) {
            val thumbUrl = item.getThumbUrl()
            if (thumbUrl != null && thumbUrl.length == 0) {
                coverView.setImageResource(
                    ProviderRouter.getMessageService().getAlarmType(
                        item
                    )
                )
            } else {
                DecoderImageLoader.displayImage(
                    thumbUrl,
                    coverView,
                    DEFAULT_OPTIONS,
                    object : SimpleImageLoadingListener() {
                        override fun onLoadingComplete(
                            imageUri: String?, view: View?, loadedImage: Bitmap?
                        ) {
                            super.onLoadingComplete(imageUri, view, loadedImage)
                            ViewUtils2.onImageLoaded(imageUri, view as ImageView)
                        }
                    },
                    DeviceImageDecoder(EncryptedImageDecoder.identity(thunmnailPwd), item.getDeviceId())
                )
            }
        }

        /**
         * The SwipeLayout's first child is taken as the delete button revealed by swiping.
         */
        fun setOnDeleteClick(action: () -> Unit) {
            val deleteView = swipeLayout.getChildAt(0)
            deleteView.setOnClickListener { v: View? ->
                action.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        fun setReadSpotVisible(read: Boolean) {
            readSpotView.setVisibility(if (read) View.GONE else View.VISIBLE)
        }

        fun setTime(time: Long) {
            timeView.text = DateUtils.formatMillis(time, "HH:mm:ss")
        }

        fun setTitle(title: String?) {
            titleView.text = title
        }

        fun setTypeIcon(messageType: String) {
            typeIconView.setImageResource(getLabelIconRes(messageType))
        }

        //缩放图片、隐藏封面图片处理
        fun updateTypeIcon(isCheck: Boolean, labelType: String, isPlay: Boolean) {
            when (AlarmLabels.toLabelType(labelType)) {
                LabelType.other.name -> {
                    if (isCheck) {
                        setViewSize(
                            typeIconView,
                            ViewUtils2.dip2px(typeIconView.context, 15f),
                            ViewUtils2.dip2px(typeIconView.context, 15f)
                        )
                    } else {
                        setViewSize(
                            typeIconView,
                            ViewUtils2.dip2px(typeIconView.context, 6f),
                            ViewUtils2.dip2px(typeIconView.context, 6f)
                        )
                    }
                }

                else -> {
                    if (isCheck) {
                        setViewSize(
                            typeIconView,
                            ViewUtils2.dip2px(typeIconView.context, 25f),
                            ViewUtils2.dip2px(typeIconView.context, 25f)
                        )
                    } else {
                        setViewSize(
                            typeIconView,
                            ViewUtils2.dip2px(typeIconView.context, 18f),
                            ViewUtils2.dip2px(typeIconView.context, 18f)
                        )
                    }
                }
            }

            if (isCheck) {
                applySelectedState(isPlay)
            } else {
                resetTypeIconState()
            }
        }

        /**
         * Selects both icon and title so their selectors switch, and shows the cover shade only
         * for playable messages.
         */
        private fun applySelectedState(isPlay: Boolean) {
            typeIconView.setSelected(true)
            titleView.setSelected(true)
            coverShadeView.setVisibility(if (isPlay) View.VISIBLE else View.GONE)
        }

        /**
         * Recycled holders may come from a selected row, so every unselected bind clears these
         * states.
         */
        private fun resetTypeIconState() {
            typeIconView.setSelected(false)
            titleView.setSelected(false)
            coverShadeView.setVisibility(View.GONE)
        }

        companion object {
            /**
             * Built once and shared by every holder's thumbnail loads, with memory and disk
             * caching on.
             */
            private val DEFAULT_OPTIONS = createDisplayOptions()

            private fun createDisplayOptions(): DisplayImageOptions {
                return DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.play_module_common_cover_locked_small)
                    .showImageForEmptyUri(R.drawable.play_module_common_cover_locked_small)
                    .showImageOnFail(R.drawable.play_module_common_cover_locked_small)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build()
            }
        }
    }

    /**
     * Closes the row's swipe before removing it. The range refresh rebinds every later row so
     * their click actions pick up new positions; removing index 1 from 5 rows leaves 4 and
     * refreshes 3 rows from index 1.
     */
    fun removeItem(index: Int) {
        //删除数据
        closeItem(index)
        messages.removeAt(index)
        notifyItemRemoved(index)
        notifyItemRangeChanged(index, messages.size - index)
    }

    /**
     * Returns true only when the resolved name differs from the stored one; a serial with no
     * stored name compares as the serial itself.
     */
    fun updateDeviceSn(newSn: String): Boolean {
        val deviceName = resolveDeviceName(newSn)
        if (deviceName == mDeviceName) {
            return false
        }
        mDeviceName = deviceName
        return true
    }


   /**
    * Does nothing when the row's message is already selected; otherwise refreshes only the old and
    * new rows. For example, going from the message at index 4 to index 2 notifies 4 and then 2.
    */
   fun selectItem(index: Int) {
        val newId: Long = messages[index].id
        if (selectedId == newId) {
            return
        }
        // 找到之前选中项的下标
        var oldIndex: Int = -1

        for (i in messages.indices) {
            if (messages[i].id == selectedId) {
                oldIndex = i
                break
            }
        }

        selectedId = newId

        // 只刷新这两个位置
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
        notifyItemChanged(index)
    }

    /**
     * Copies the input into a new list, so later changes to the caller's list do not reach the
     * adapter. When both lists are non-empty and the current last row is the tip row or equals the
     * new last message, a new tip with id 0 is appended and true is returned. For example, current
     * rows [A, B, tip] and new [A, B, C] give [A, B, C, tip]. No notify call is made here.
     */
    fun setMessages(messages: List<UniAlarmMessageInfo>): Boolean {
        var hasMore = false

        val data = ArrayList<UniAlarmMessageInfo>(messages.size)
        data.addAll(messages)
        //是否还有更多记录
        if (data.isNotEmpty() && this.messages.isNotEmpty()) {
            // 列表展示完成显示 试图更多记录
            if (this.messages[this.messages.size - 1].id == 0L
                || this.messages[this.messages.size - 1] == data[data.size - 1]
            ) {
                hasMore = true
                val tipInfo = UniAlarmMessageInfo()
                tipInfo.setId(0L)
                data.add(tipInfo)
            }
        }
        this.messages = data
        return hasMore
    }

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        private const val TYPE_ITEM: Int = 0
        private const val TYPE_END: Int = 1
    }
}
