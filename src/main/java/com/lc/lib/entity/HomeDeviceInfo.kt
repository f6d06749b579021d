/*
 * Holds one device for a home view as a single Serializable value: identity, status, sharing role,
 * channels, access points, shortcuts and p2p settings. The nested enums give fixed name sets for
 * properties, status, role, functions, sharing, camera state and catalog. clone gives a copy whose
 * lists can change without touching the source, while list elements and other references stay
 * shared.
 */
package com.lc.lib.entity

import com.lc.device.vas.VasRights
import com.mm.android.mobilecommon.entity.device.DHUpGradeInfo
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy use only constructor properties, so
 * instances differing only in productId compare equal, and copy() leaves productId empty.
 * Serializing fails at run time if any referenced object is not Serializable.
 */
data class HomeDeviceInfo(
    val familyId: String?, // 家庭Id
    val deviceId: String, // 设备Id
    val uuid: String?,
    val icon: String?, // 设备图标
    var name: String, // 设备名称
    val role: String, // 分享角色
    val catalog: String?, // 设备类型
    val originalCatalog: String?, // 原catalog
    var status: String, // 在线状态
    var shareToOthers: String?, // 是否共享给其他人
    val lastOffLineTime: String?, // 设备最后离线时间
    val channelNum: Int, // 通道数量
    val canBeUpgrade: Boolean, // 是否可以升级
    val modify: String?, // 是否可以编辑设备
    val rules: String?, // 设备下的规则
    val refs: String?, // 和其他人对设备的引用关系
    val propertiesMap: String?, // 设备信息
    val action: String?, // 设备操作能力
    var channelList: MutableList<HomeChannelInfo>, // 通道列表
    var apList: MutableList<HomeApInfo>, // ap列表
    var shortcuts: MutableList<ShortCut>?, // 设备小快捷
    val p2pConfig: P2pConfig, // p2p配置
    var homepage: MutableList<HomePage>?, // 设备大快捷
    var upgradePopInfo: DHUpGradeInfo?,
    val canary: Long?,
    val alarmMode: String?,
    val catalogIcon: String?,
    val groupControlFlg: String?,
    var vasRights: VasRights?,
    var streamEntryAddrV3: String?,
    val helpDoc: String?,
    val devicePassword: String?,
    val deviceUsername: String?,
) : Serializable {

    // 反序列化时可能被置为null，读取时回退为空串
    var productId: String = ""
        get() = field ?: ""

    enum class HomeDeviceProperty {
        closeCamera, // 摄像头关闭
        Dormant, // 设备休眠
        P_DLS,
        P_devState // 设备状态
    }

    enum class Status {
        online, offline, sleeping
    }

    enum class Role {
        owner, share, auth, shareAndAuth
    }

    enum class Function {
        videoMonitor, configure, alarmMsg, videoRecord, realtime, localVideoRecord, cloudRecordManage, seniorConfigure
    }

    enum class ShareToOthersState {
        none, shareToOthers
    }

    enum class CameraStatus {
        on, off
    }

    enum class DeviceCatalog {
        UNKNOWN, NVR, DVR, HCVR, IPC, SD, IHG, ARC, SAM, SmartLock, ED, TS, Doorbell, Chime, HY, BluetoothLock, IOT
    }

    /**
     * The four lists become new lists holding the same elements, but p2pConfig, upgradePopInfo,
     * vasRights and every element stay shared, so editing one through the copy edits it here too.
     */
    fun clone(): HomeDeviceInfo {
        val deviceInfo = HomeDeviceInfo(
            this.familyId,
            this.deviceId,
            this.uuid,
            this.icon,
            this.name,
            this.role,
            this.catalog,
            this.originalCatalog,
            this.status,
            this.shareToOthers,
            this.lastOffLineTime,
            this.channelNum,
            this.canBeUpgrade,
            this.modify,
            this.rules,
            this.refs,
            this.propertiesMap,
            this.action,
            this.channelList,
            this.apList,
            this.shortcuts,
            this.p2pConfig,
            this.homepage,
            this.upgradePopInfo,
            this.canary,
            this.alarmMode,
            this.catalogIcon,
            this.groupControlFlg,
            this.vasRights,
            this.streamEntryAddrV3,
            this.helpDoc,
            this.devicePassword,
            this.deviceUsername
        )

        // productId is not a constructor parameter, so without this line the copy keeps the empty
        // default.
        deviceInfo.productId = this.productId
        // The constructor got this instance's own list; a fresh one means adding or removing
        // channels on the copy leaves the original's list unchanged.
        deviceInfo.channelList = mutableListOf<HomeChannelInfo>().apply { addAll(channelList) }
        deviceInfo.apList = mutableListOf<HomeApInfo>().apply { addAll(apList) }
        // A null list is already null in the copy, so only non-null lists get a fresh copy.
        this.shortcuts?.let { deviceInfo.shortcuts = mutableListOf<ShortCut>().apply { addAll(it) } }
        this.homepage?.let { deviceInfo.homepage = mutableListOf<HomePage>().apply { addAll(it) } }

        return deviceInfo
    }
}
