/*
 * Binds alarm messages into an editable list where each row has a delete checkbox. selectedList
 * holds the checked messages keyed by id and is updated from each row's checked-change listener.
 * An isSelectedAll mode makes every newly bound row count as selected until one row is unchecked.
 * setSelectAll fills or clears the map and rebinds all rows, and onItemSelectListener is told the
 * selected and total counts after a row click.
 */
package com.iot.message_play.plugin.sub_plugin.sub_adapter

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.iot.message_play.R
import com.lc.message.bean.UniAlarmMessageInfo
import com.lc.message.bean.UniMessageInfo
import com.mm.android.mobilecommon.utils.DateUtils
import media.play.decrypt.key.DecryptKeyManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MessageEditAdapter(mData: List<UniAlarmMessageInfo>, deviceSn: String) :
    BaseQuickAdapter<UniAlarmMessageInfo, BaseViewHolder>(
        R.layout.lc_message_play_layout_message_edit_item,
        mData
    ) {
    /**
     * The name is resolved once, at construction, and falls back to the serial passed in when no
     * name is found.
     */
    private val mDeviceName = deviceSn.resolveDeviceName()
    private var isSelectedAll = false
    var onItemSelectListener: SelectionListener? = null
    /**
     * Entries are keyed by message id, so messages that share an id take up a single entry.
     */
    val selectedList = HashMap<Long, UniAlarmMessageInfo>();

    /** 取设备名称，取不到时使用序列号 */
    private fun String.resolveDeviceName(): String {
        val deviceName = DecryptKeyManager.getInstance().getDeviceName(this)
        return if (!deviceName.isNullOrEmpty()) deviceName else this
    }

    override fun convert(helper: BaseViewHolder, item: UniAlarmMessageInfo) {
        // An empty or null title shows the generic unknown-alarm string.
        if (TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv_message_title, R.string.message_msgtype_unknownalarm)
        } else {
            helper.setText(R.id.tv_message_title, item.title)
        }
        helper.setText(R.id.tv_message_time, DateUtils.formatMillis(item.time, "HH:mm:ss"))


        val cover = helper.getView<ImageView>(R.id.iv_cover);
        loadCover(cover, item,mDeviceName)

        val messageItem = helper.getView<ConstraintLayout>(R.id.message_item)
        // Tapping anywhere on the row toggles the checkbox. This fires the checked-change listener
        // synchronously, so selectedList is already updated when onSelectionChanged reads its
        // size.
        messageItem.setOnClickListener { v ->
            val cb = helper.getView<CheckBox>(R.id.delete_checkbox)
            cb.toggle()
            onItemSelectListener?.onSelectionChanged(selectedList.size, mData.size);
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        helper.setVisible(R.id.iv_message_read_spot, item.readType == UniMessageInfo.ReadType.Unread)
        val deleteCheckbox = R.id.delete_checkbox
        /** checked changed listener */
        helper.setOnCheckedChangeListener(deleteCheckbox
        ) { buttonView, isChecked ->

                if (isChecked) {
                    selectedList[item.id] = item
                } else {
                    if (!isChecked) {
                        selectedList.remove(item.id)
                    }
                }

            // This leaves select-all mode once any row is unchecked. For example, with 10 items
            // all selected, unchecking one gives 9 < 10, so rebinding stops adding rows back.
            if(selectedList.size < this.itemCount){
                isSelectedAll = false
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // The listener is registered before setChecked, so this call also runs it for the current
        // item, and the result agrees with selectedList.
        if (isSelectedAll) {
            selectedList[item.id] = item;
            helper.setChecked(deleteCheckbox, true)
        }else{
            helper.setChecked(deleteCheckbox, selectedList.containsKey(item.id))
        }
    }


    private fun loadCover(view: ImageView, item: UniAlarmMessageInfo, sn: String) {
    }

    /**
     * Selecting all puts every item in mData into the map. Clearing empties the map, and
     * notifyDataSetChanged then rebinds rows so the checkboxes match.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            this.mData.forEach { message ->
                selectedList[message.id] = message
            }
        } else if (!selectAll) {
            selectedList.clear()
        }
        isSelectedAll = selectAll
        notifyDataSetChanged();
    }

    fun isSelectedAll(): Boolean {
        return isSelectedAll
    }

    /**
     * The selection count is the size of selectedList, and the total is the size of mData.
     */
    interface SelectionListener {
        fun onSelectionChanged(selectedCount: Int, totalCount: Int)
    }

}
