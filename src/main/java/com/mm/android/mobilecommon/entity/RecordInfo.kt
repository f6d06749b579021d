/*
 * Holds one video record, stored either on a device or in the cloud, and derives from its raw
 * fields the keys and categories the record lists use. isCloud and videoType feed the companion
 * mappers, which turn numeric video types into RecordEventType values. eventType, recordEventType
 * and level are lazy, so each is fixed on its first read, and isCloud and videoType must be set
 * before then. type is instead recomputed from isCloud on every read, and getUuid joins it with
 * the device, channel and file fields into a string key.
 */
package com.mm.android.mobilecommon.entity

import android.text.TextUtils
import app.base.RecordParams
import com.lc.btl.lf.bean.DataInfo
import com.mm.android.mobilecommon.utils.LogUtils

class RecordInfo : DataInfo(), RecordParams {

    /**
     * The source of a record; the type getter below only ever yields DeviceLocal or PublicCloud,
     * never PrivateCloud.
     */
    enum class RecordType {
        DeviceLocal,
        PrivateCloud,
        PublicCloud;
    }

    /**
     * Maps numeric video type codes to event types; being the companion object, its functions are
     * called unqualified inside RecordInfo.
     */
    companion object RecordEventTypeMapper {
        /**
         * Device-side mapping: any code not listed, including the default videoType of 0, falls
         * back to SaasDeviceAll.
         */
        fun fromVideoType(videoType: Int): RecordEventType {
            return when (videoType) {
                1 -> RecordEventType.DeviceNormal
                2 -> RecordEventType.DeviceDetect
                3 -> RecordEventType.DeviceHuman
                7 -> RecordEventType.CrossRegion
                12 -> RecordEventType.MUTI
                17 -> RecordEventType.Vlog
                else -> RecordEventType.SaasDeviceAll
            }
        }

        /**
         * Cloud-side mapping, where eventType is only the fallback for unlisted codes: with the
         * CloudAlarmMsg passed in by eventType, videoType 1003 gives CloudFace and 5 gives
         * CloudAlarmMsg. Code 1 means CloudManual here but DeviceNormal in fromVideoType.
         */
        fun toCloudEventType(eventType: RecordEventType, videoType: Int): RecordEventType {
            return when (videoType) {
                1 -> RecordEventType.CloudManual
                1000 -> RecordEventType.CloudAlarmMsg
                1001 -> RecordEventType.CloudHeaderDetect
                1002 -> RecordEventType.CloudVehicle
                2 -> RecordEventType.CloudVideoMsg
                1003 -> RecordEventType.CloudFace
                1004 -> RecordEventType.CloudAbnormalSound
                2000 -> RecordEventType.CloudTimeRecord
                5001 -> RecordEventType.CloudHeaderRecord
                else -> eventType
            }
        }
    }

    /**
     * toString returns description, so string templates and recordEventType give the description
     * rather than the constant name; several constants share an empty description, so it does not
     * identify a constant.
     */
    enum class RecordEventType(val description: String) {

        DeviceAll("All"),
        DeviceManual("Manual"),
        DeviceEvent("Event"),
        DeviceHeaderDetect("HeaderDetect"),

        CloudAll(""),
        CloudManual("1"),
        CloudVideoMsg("2"),
        CloudAlarmMsg("1000"),
        CloudHeaderDetect("1001"),
        CloudVehicle("1002"),
        CloudPet("2002"),
        CloudParcel("2003"),
        CloudFace("1003"),
        CloudAbnormalSound("1004"),
        callRecord("1005"),
        CloudTimeRecord("2000"),
        CloudNiceDay(""),
        CloudHeaderRecord("6001"),


        SaasDeviceAll("all"),
        DeviceDetect("videomotion"),
        DeviceNormal("normal"),
        DeviceHuman("human"),

        Vlog("Vlog"),
        CrossRegion("crossRegion"),//越界
        MUTI("muti"),//多种报警录像
        All(""),
        Manual(""),
        Event("")
        ;

        override fun toString(): String {
            return description
        }
    }

    //override
    var fileName: String = ""
    //override
    var backgroudThumbUrl: String = ""
    var channelName: String? = null
    //override
    var deviceSnCode: String = ""
    //override
    var channelIndex: String = ""
    var username: String? = null
    var iotDevInfo: IOTDevInfo? = null
    var password: String? = null

    var isIpRecord: Boolean = false

    var loginSuccessHandle: Long = 0L
    override var startTime: Long = 0L
    override var endTime: Long = 0L
    //override
    override var size: Long = 0L
    //override
    override var videoType: Int = 0

    // Derived from isCloud; the stored value is not used by the getter
    var type: RecordType = RecordType.PublicCloud
        get() {
            return if (isCloud) RecordType.PublicCloud else RecordType.DeviceLocal
        }

    //override
    var isCloud: Boolean = true
    //override
    var region: String = ""

    //override
    override var encryptMode: Int = 0

    //override
    var recordId: String = ""
    //override
    var streamType: String = ""

    var devPlatform: Int = 2

    //override
    var pid: String = ""
        get() {
            return if (android.text.TextUtils.isEmpty(field)) "" else field
        }
        set(value) {
            field = value
        }
    //override
    var cloudUrl: String = ""
    //override
    var multiType: String = ""
    //override
    var strategyType: String = ""
    var subType: String? = null

    override var encryptSecret: String = ""

    /**
     * A record's key in the record lists (their selections and highlighted cell): its device,
     * channel, source, record id, file name and start time.
     */
    override fun getUuid(): String {
        // In a plain Kotlin string, $$ is a literal $ followed by a template, so the fields are
        // $-separated, and type shows its enum name: device ABC, channel 0, cloud, record 12, file
        // f and start 100 give ABC$0$PublicCloud$12$f$100.
        return "$deviceSnCode$$channelIndex$$type$$recordId$$fileName$$startTime"
    }

    val id: Long
        get() {
            // A non-numeric or empty recordId is logged and yields -1 instead of throwing.
            return try {
                java.lang.Long.parseLong(recordId)
            } catch (ex: Exception) {
                LogUtils.logError("29217", "getId(RecordInfo.java:106)------->>" + ex + "    id=" + recordId)
                -1L
            }
        }

    val eventType by lazy {
        if (isCloud) {
            toCloudEventType(RecordEventType.CloudAlarmMsg, videoType)
        } else {
            fromVideoType(videoType)
        }
    }
    val recordEventType: String by lazy {
        eventType.description
    }
    /**
     * Cloud records are always 1; a local record with videoType 1 maps to DeviceNormal and gets 0,
     * one with 17 maps to Vlog and gets 17, and anything else gets 1.
     */
    val level by lazy {
        if (isCloud) {
            1
        } else {
            when(eventType) {
                RecordEventType.Vlog -> 17
                RecordEventType.DeviceNormal-> 0
                else -> 1
            }
        }
    }

}
