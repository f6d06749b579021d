/*
 * Turns alarm label strings into canonical label-type names, builds a channel's list of event-type
 * filter options and computes the text bounds of a calendar day. All logic sits in the companion
 * object, and the only state it holds is the two flag constants. buildEventTypes reads the
 * channel's capability properties (channelRefs) and value-added rights (vasRights). It always puts
 * a preselected "all" entry first, then adds each detected type in a fixed order: human, vehicle,
 * pet, package, motion, sound, face, call, crying. toLabelType relies on the same case-insensitive
 * predicates that the public isMotionAlarm and isPackageAlarm expose.
 */
package com.iot.message_play.utils

import android.content.Context
import com.iot.message_play.R
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.dialog.CommonData
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.base.play_commponent.cache.LCMediaChannel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AlarmLabels {

    companion object Helper {
        /**
         * Each predicate compares with ignoreCase = true against the enum constant's name, so
         * "HUMANALARM" and "humanalarm" both match humanAlarm.
         */
        private fun isAbSoundAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.abSoundAlarm.name, true)
        private fun isFaceAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.faceAlarm.name, true)
        private fun isHumanAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.humanAlarm.name, true)
        private fun isCarAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.carAlarm.name, true)
        private fun isPetAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.petAlarm.name, true)
        private fun isCryingAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.cryingAlarm.name, true)
        private fun isCallAlarm(labelType: String) = labelType.equals(UniAlarmMessageInfo.LabelType.callAlarm.name, true)

        /**
         * Exposes the private constants: getFlagOff returns 0 and getFlagOn returns 1.
         */
        fun getFlagOff() = FLAG_OFF

        fun getFlagOn() = FLAG_ON

        /**
         * Normalises a label to the exact enum-name spelling by checking the predicates in this
         * order. For example, "MOTIONALARM" becomes "motionAlarm". Any string that matches none of
         * the nine names becomes "other", including an empty string and "allAlarm".
         */
        fun toLabelType(labelType: String): String {
            return when {
                isAbSoundAlarm(labelType) -> UniAlarmMessageInfo.LabelType.abSoundAlarm.name
                isFaceAlarm(labelType) -> UniAlarmMessageInfo.LabelType.faceAlarm.name
                isHumanAlarm(labelType) -> UniAlarmMessageInfo.LabelType.humanAlarm.name
                isCarAlarm(labelType) -> UniAlarmMessageInfo.LabelType.carAlarm.name
                isPetAlarm(labelType) -> UniAlarmMessageInfo.LabelType.petAlarm.name
                isMotionAlarm(labelType) -> UniAlarmMessageInfo.LabelType.motionAlarm.name
                isCryingAlarm(labelType) -> UniAlarmMessageInfo.LabelType.cryingAlarm.name
                isCallAlarm(labelType) -> UniAlarmMessageInfo.LabelType.callAlarm.name
                isPackageAlarm(labelType) -> UniAlarmMessageInfo.LabelType.packageAlarm.name
                else -> UniAlarmMessageInfo.LabelType.other.name
            }
        }

        fun buildEventTypes(mediaChannel: LCMediaChannel, context: Context): ArrayList<CommonData<*>> {
            val eventTypeList = ArrayList<CommonData<*>>()

            eventTypeList.add(
                CommonData<Any>(
                    context.getString(R.string.play_module_event_type_all),
                    R.drawable.message_icon_alltype,
                    R.drawable.message_livepreview_bottom_check,
                    UniAlarmMessageInfo.LabelType.allAlarm.name
                ).apply {
                    // The "all" entry is the only one selected at build time, and it is always
                    // element 0.
                    setSelect(true)
                }
            )

            // A single human entry is added if any of these properties is present.
            // P_VideoMotionSMD also enables the vehicle entry further down, so one property can
            // produce two filters.
            val humanDetectType = mediaChannel.channelRefs.hasProperty("HeaderDetect")
                    || mediaChannel.channelRefs.hasProperty("aiHuman")
                    || mediaChannel.channelRefs.hasProperty("P_VideoMotionSMD")
                    || mediaChannel.channelRefs.hasProperty("smdHuman")
                    || mediaChannel.channelRefs.hasProperty("crHuman")
                    || mediaChannel.channelRefs.hasProperty("clHuam")

            // Both of these flags require TimingGraphics together with a second property, so
            // TimingGraphics on its own adds nothing.
            val humanChange = mediaChannel.channelRefs.hasProperty("TimingGraphics") && mediaChannel.channelRefs.hasProperty("P_AIAlarm") // 有人出现/逗留
            val stranger = mediaChannel.channelRefs.hasProperty("TimingGraphics") && mediaChannel.channelRefs.hasProperty("P_StrangerAlarm") // 陌生人报警

            val humanVas = mediaChannel.vasRights.hasRight("human")  // vas人体抓拍
            // At most one human entry is added, however many of the four conditions hold.
            if (humanDetectType || humanChange || stranger || humanVas) {
                eventTypeList.add(CommonData(context.getString(R.string.human), R.drawable.ai_icon_persondetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.humanAlarm.name))
            }
            val carVas = mediaChannel.vasRights.hasRight("vehicle")
            // The vehicle entry depends on any of four properties or the "vehicle" right.
            if (mediaChannel.channelRefs.hasProperty("aiCar") || mediaChannel.channelRefs.hasProperty("P_VideoMotionSMD") || mediaChannel.channelRefs.hasProperty("crCar") || mediaChannel.channelRefs.hasProperty("clCar") || carVas) {
                eventTypeList.add(CommonData(context.getString(R.string.play_module_event_type_vehicle), R.drawable.ai_icon_cardetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.carAlarm.name))
            }

            val petVas = mediaChannel.vasRights.hasRight("pet")
            // The pet entry depends on either of two properties or the "pet" right.
            if (mediaChannel.channelRefs.hasProperty("crAnimal") || mediaChannel.channelRefs.hasProperty("clAnmial") || petVas) {
                eventTypeList.add(CommonData(context.getString(R.string.play_moudle_message_pet), R.drawable.ai_icon_petdetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.petAlarm.name))
            }

            val parcel = mediaChannel.vasRights.hasRight("parcel")
            // The package entry is enabled by the "parcel" property or the "parcel" right.
            if(mediaChannel.channelRefs.hasProperty("parcel") || (parcel)){
                eventTypeList.add(CommonData(context.getString(R.string.message_filter_package), R.drawable.ai_icon_packagedetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.packageAlarm.name))
            }

            // Motion depends only on properties (mobile detect, the four PIR variants,
            // crMotionDetect, e_videoMotion). It has no vasRights fallback.
            if (mediaChannel.channelRefs.hasProperty("e_mobileDetect") || mediaChannel.channelRefs.hasProperty("mobileDetect") || mediaChannel.channelRefs.hasProperty("P_AlarmPIR") || mediaChannel.channelRefs.hasProperty("P_AlarmPIRV2") || mediaChannel.channelRefs.hasProperty("P_AlarmPIRV3") || mediaChannel.channelRefs.hasProperty("P_AlarmPIRV4")
                || mediaChannel.channelRefs.hasProperty("crMotionDetect") || mediaChannel.channelRefs.hasProperty("e_videoMotion")
            ) {
                eventTypeList.add(CommonData(context.getString(R.string.play_module_event_type_motion), R.drawable.ai_icon_motiondetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.motionAlarm.name))
            }
            if (mediaChannel.channelRefs.hasProperty("abAlarmSound")) {
                eventTypeList.add(CommonData(context.getString(R.string.play_module_event_type_sound), R.drawable.ai_icon_viocedetection, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.abSoundAlarm.name))
            }
            if (mediaChannel.channelRefs.hasProperty("faceDetect")) {
                eventTypeList.add(CommonData(context.getString(R.string.play_module_event_type_face), R.drawable.livepreview_icon_face, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.faceAlarm.name))
            }
            // Call support is inferred from any one of three properties.
            val hasCallAlarm = (mediaChannel.channelRefs.hasProperty("P_CallAbility")
                    || mediaChannel.channelRefs.hasProperty("GetVoiceReply")
                    || mediaChannel.channelRefs.hasProperty("e_callEventCall"))
            if (hasCallAlarm) {
                eventTypeList.add(CommonData(context.getString(R.string.common_call), R.drawable.ai_icon_hujiao, R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.callAlarm.name))
            }
            if (mediaChannel.channelRefs.hasProperty("e_cryingAlarm")) {
                eventTypeList.add(CommonData(context.getString(R.string.device_setting_crying), R.drawable.play_module_video_point_cry,
                    R.drawable.message_livepreview_bottom_check, UniAlarmMessageInfo.LabelType.cryingAlarm.name))
            }

            // The list always has at least the "all" entry, so a size of 1 means the channel
            // reported no specific event type.
            return eventTypeList
        }

        /**
         * Returns [start, end] of the calendar day containing date, using the current time when
         * date is null. Any moment on a day yields that day's "00:00:00" and "23:59:59" in
         * yyyy-MM-dd HH:mm:ss form, in the default time zone.
         */
        fun getDayRange(date: Date?): Array<String> {
            val cldLast = Calendar.getInstance()
            if (date != null) {
                cldLast.time = date
            }
            // The year, month and day are read once before any field is overwritten, so both
            // bounds fall on the same day.
            val startYear = cldLast[Calendar.YEAR]
            val startMonth = cldLast[Calendar.MONTH]
            val startDay = cldLast[Calendar.DAY_OF_MONTH]
            // Kotlin's indexed assignment calls Calendar.set(year, month, day, hour, minute,
            // second). The millisecond field keeps its old value, but the seconds-level format
            // hides it.
            cldLast[startYear, startMonth, startDay, 0, 0] = 0
            val startTimestamp = cldLast.time
            cldLast[startYear, startMonth, startDay, 23, 59] = 59
            val endTimestamp = cldLast.time
            val mBeginTime = DateUtils.formatDate(startTimestamp, "yyyy-MM-dd HH:mm:ss")
            val mEndTime = DateUtils.formatDate(endTimestamp, "yyyy-MM-dd HH:mm:ss")
            return arrayOf(mBeginTime, mEndTime)
        }
        /**
         * These two predicates are public while the others are private. toLabelType also uses
         * them.
         */
        fun isMotionAlarm(labelType: String) =
            labelType.equals(UniAlarmMessageInfo.LabelType.motionAlarm.name, true)
        fun isPackageAlarm(labelType: String) =
            labelType.equals(UniAlarmMessageInfo.LabelType.packageAlarm.name, true)

        /**
         * A null channel gives false. The && clause binds tighter than the ||, so it means
         * TimingGraphics and (P_AIAlarm or P_StrangerAlarm). Unlike buildEventTypes, this check
         * ignores vasRights, the parcel property, the PIR, mobile-detect and e_videoMotion
         * properties, and the call properties other than e_callEventCall.
         */
        fun hasAnyAiAlarm(channel: LCMediaChannel?): Boolean {
            if (channel == null) return false
            return channel.channelRefs.hasProperty("HeaderDetect")
                    || channel.channelRefs.hasProperty("aiHuman")
                    || channel.channelRefs.hasProperty("P_VideoMotionSMD")
                    || channel.channelRefs.hasProperty("crMotionDetect")
                    || channel.channelRefs.hasProperty("aiCar")
                    || channel.channelRefs.hasProperty("faceDetect")
                    || channel.channelRefs.hasProperty("abAlarmSound")
                    || channel.channelRefs.hasProperty("e_callEventCall")
                    || channel.channelRefs.hasProperty("e_cryingAlarm")
                    || channel.channelRefs.hasProperty("smdHuman")
                    || channel.channelRefs.hasProperty("crHuman")
                    || channel.channelRefs.hasProperty("crCar")
                    || channel.channelRefs.hasProperty("crAnimal")
                    || channel.channelRefs.hasProperty("clHuam")
                    || channel.channelRefs.hasProperty("clCar")
                    || channel.channelRefs.hasProperty("clAnmial")
                    || channel.channelRefs.hasProperty("TimingGraphics") && (channel.channelRefs.hasProperty("P_AIAlarm") || channel.channelRefs.hasProperty("P_StrangerAlarm"))
        }

        /**
         * These are read only through getFlagOff and getFlagOn.
         */
        private val FLAG_OFF = 0
        private val FLAG_ON = 1
    }
}
