/*
 * Holds a serializable snapshot of one device, its room and family placement, and its channel and
 * AP entries. It also offers a clone with its own lists and getters that rebuild ID lists from
 * those entries.
 */
package com.lc.device.model

import android.text.TextUtils
import java.io.Serializable

data class DeviceLite(
    var deviceId: String? = null,
    var productId: String? = null,
    var groupId: Long = -1,
    var deviceName: String? = null,
    var deviceModel: String? = null,
    var deviceModelName: String? = null,
    var catalog: String? = null,
    var channelNum: Int = 0,
    var catalogIcon: String? = null,
    var productModel: String? = null,
    var groupControlFlg: String? = null,
    var groupName: String? = null,
    //所属房间id
    var roomId: Long? = null,
    //所属房间名称
    var roomName: String? = null,
    //所属家庭id
    var familyId: String? = null,
    var familyName: String? = null,
    var ownerNickname: String? = null,
    var serverDeviceType: String? = null,
    var channelLites: MutableList<ChannelLite> = mutableListOf(),
    //关联AP
    var apLites: MutableList<ApLite> = mutableListOf()
) : Serializable {
    /**
     * copy() alone would share the channelLites and apLites list objects, so new lists are built
     * here; the ChannelLite and ApLite elements are still shared by both objects.
     */
    fun clone(): DeviceLite {
        return this.copy().also {
            it.channelLites = mutableListOf<ChannelLite>().apply {
                this.addAll(channelLites)
            }
            it.apLites = mutableListOf<ApLite>().apply {
                this.addAll(apLites)
            }
        }
    }

    /**
     * Declared in the class body, so these are left out of the data class equals, hashCode and
     * copy, and a copy starts with empty lists.
     */
    private var apIdList: MutableList<String> = mutableListOf()
    private var channelIdList : MutableList<String> = mutableListOf()
    /**
     * Clears and refills the same list instance on each call, so a list returned earlier changes
     * too; entries whose apId is empty are skipped.
     */
    fun getApIdList(): MutableList<String> {
        apIdList.clear()
        apLites.forEach {
            if (it != null && !TextUtils.isEmpty(it.apId)) {
                apIdList.add(it.apId);
            }
        }
        return apIdList
    }
    fun getChannelIdList(): MutableList<String> {
        channelIdList.clear()
        channelLites.forEach {
            if (it != null && !TextUtils.isEmpty(it.channelId)) {
                channelIdList.add(it.channelId);
            }
        }
        return channelIdList
    }

    fun setApIdList(list: MutableList<String>) {
        apIdList = list
    }

    fun setChannelIdList(list: MutableList<String>) {
        channelIdList = list
    }

}
