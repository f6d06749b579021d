/*
 * Maps smart-scene action ids, message types and scene-mode icon names to drawable and string
 * resource ids. It also converts between Quartz-style cron strings and the hour, minute and
 * weekday values a schedule screen shows. Everything lives in a companion object, so callers use
 * the constants and functions without an instance, and the object holds no state beyond its
 * constant tables. The icon-name, icon and color arrays are parallel: a name's index in
 * sceneModeIconNames picks the drawable or color, with index 0 as the fallback. Schedule data
 * flows from a cron string through getTimeText and getWeekFlags into buildCronExpression, and
 * getCronForTime and getCronForCurrentTime move the weekday set by one day when the zone offset
 * crosses midnight.
 */
package com.mm.android.intelligence.model

import android.content.Context
import com.mm.android.inteligentscene.R
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils

/**
 * Has no instance members; all behavior sits in the companion object below.
 */
class SmartSceneConfig {
    /**
     * A named companion object, so members are reachable both as SmartSceneConfig.member and as
     * SmartSceneConfig.helper.member. The functions below qualify fields with SmartSceneConfig,
     * which resolves to this same object.
     */
    companion object helper {

        /**
         * Action values are compared against onValue with ignoreCase, so "ON" or "On" also count
         * as on. Any other value, null included, selects the off variant.
         */
        val  onValue = "on"
        val offValue = "off"
        /**
         * Numeric codes here and the word-style action names are alternative ids for the same
         * action, and the lookup functions accept either. For example, motionDetectAction and
         * motionDetectCode both select the motion-detect icon and text.
         */
        val notificationCode = "80200"
        /**
         * With conditionCodeB, the on/off value selects the plain on/off icons and the bulb on/off
         * text.
         */
        val conditionCodeB = "11900"
        /**
         * The lookups treat pushRemindCode as a three-way mode whose value "0", "1" or "2" picks
         * home, away or disarmed resources. Notification on/off is keyed by pushRemindAction
         * together with notificationCode instead.
         */
        val pushRemindCode = "15200"
        val closeCameraCode = "13100"
        val recordVideoCode = "200000"
        val motionDetectAction = "motionDetect"
        val motionDetectCode = "14800"
        val pirCode = "113500"
        val dndAction = "DND"
        val recordVideoAction = "recordVideo"
        val commandAction = "command"
        val accRingAction = "ACCRING"
        val sirenAction = "Siren"
        val showAction = "show"
        val viewAngleAction = "viewAngle"
        val pushRemindAction = "pushRemind"
        val alarmPirAction = "alarmPIR"
        val closeCameraAction = "closeCamera"
        private val sceneModeAction = "sceneMode"
        private val soundLightAlarmAction = "soundLightAlarm"
        private val soundLightAlarmCode = "1001"
        //移动侦测
        val mobileDetectAction = "mobileDetect"
        //智能人头检测
        private val headerDetectAction = "headerDetect"
        //智能人体检测
        private val aiHumanAction = "aiHuman"
        //智能车辆检测
        private val aiHumanCarAction = "aiHumanCar"
        //智能人体侦测
        private val smdHumanAction = "smdHuman"


        private val homeAction = "home"
        private val awayAction = "away"
        private val disarmAction = "disarm"
        private val muteAction = "mute"
        /**
         * From here on, most constants are message types that getMessageIcon and getMessageText
         * match by exact, case-sensitive equality. Codes with a colon suffix, such as
         * packageCodeA, must match including the suffix.
         */
        val videoMotionAction = "videoMotion"
        val humanCode = "32000"
        val vehicleCodeA = "312200"
        val vehicleCodeB = "312300"
        val humanAction = "human"
        val closeDoorCode = "32100"
        val cryCode = "33000"
        val gasCode = "304200"
        val smokeCode = "304900"
        val intrusionCode = "34500"
        val vehicleCodeC = "312000"
        val packageCodeA = "312600:0"
        // 人形侦测,入侵侦测
        val alarmPirEvent = "alarmPIR"
        val personCode = "305000"
        //宠物侦测
        val smartDetectAnimal = "smartDetectAnimal"
        val petCodeA = "35400"
        val vehicleCodeD = "312100"
        val packageCodeB = "312600:1"
        //车辆侦测
        val aiCarAction = "aiCar"
        val doorCloseCode = "34600"
        val packageCodeC = "312400"
        val packageCodeD = "312600:2"

        //包裹侦测
        val smartDetectPackage = "smartDetectPackage"
        val packageCodeE = "312600:3"
        //声音侦测
        val abAlarmSound = "abAlarmSound"
        val petCodeB = "303900"
        val intrusionCodeB = "311900"
        /**
         * sensorAbnormal shares the open-door icon with openDoorMagnetic, yet maps to the
         * intrusion-alarm text.
         */
        val callEvent = "callEvent"
        val openDoorMagnetic = "opendoormagnetic"
        val closeDoorMagnetic = "closedoormagnetic"
        val sensorAbnormal = "sensorAbnormal"


        /**
         * privacyCodeA and privacyCodeB are grouped with motion detection in all three action
         * lookups, so they get the motion-detect icons and text.
         */
        val privacyCodeA = "108800"
        val privacyCodeB = "110900"
        //灯泡
        private val lampDeviceType = "klite-lamp-01"
        //照明插座
        private val lampHolderDeviceType = "klite-lamp-holder-01"
        //墙壁插座
        private val plugDeviceType = "klite-plug-01"


        /**
         * Reference value for buildCronExpression. A week array whose contents equal this one
         * produces the every-day form, with ? in the weekday field.
         */
        val allWeekDays = booleanArrayOf(true, true, true, true, true, true, true)

        /**
         * Alarm message types matched by getMessageIcon and getMessageText, each with its own icon
         * and text branch.
         */
        val pirAlarm = "pir_alarm"
        val unlockAlarm = "unlock_alarm"
        val lockAlarm = "lock_alarm"
        val temperAlarm = "temper_alarm"
        val waterSensorAlarm = "watersensor_alarm"
        val sosAlarm = "sos_alarm"
        val smokeAlarm = "smoke_alarm"
        val gasAlarm = "gas_alarm"

        /**
         * Sensor reading types. tempeCurrent and humidityCurrent map to the temperature and
         * humidity icons and page titles.
         */
        val tempeCurrent = "tempe_current"
        val humidityCurrent = "humidity_current"
        val condition = "cond"
        private val tempeRange = "tempeRange"
        private val humidityRange = "humidityRange"


        /**
         * Parallel to sceneModeIconNames, with 23 entries: entry i is the drawable for name i.
         * Reordering or inserting here without the same change to the names array shows the wrong
         * icon. getSceneModeIcon falls back to entry 0 for unknown names.
         */
        val sceneModeIcons = intArrayOf(
                R.drawable.smart_mode_away,
                R.drawable.smart_mode_click,
                R.drawable.smart_mode_device,
                R.drawable.smart_mode_disturb,
                R.drawable.smart_mode_home,
                R.drawable.smart_mode_location,
                R.drawable.smart_mode_mute_off,
                R.drawable.smart_mode_night,
                R.drawable.smart_mode_time,

                R.drawable.smart_mode_custom_armed,
                R.drawable.smart_mode_custom_disarmed,
                R.drawable.smart_mode_custom_lightoff,
                R.drawable.smart_mode_custom_lighton,
                R.drawable.smart_mode_custom_movie,
                R.drawable.smart_mode_custom_music,
                R.drawable.smart_mode_custom_relax,
                R.drawable.smart_mode_custom_ring,
                R.drawable.smart_mode_custom_run,
                R.drawable.smart_mode_custom_trip,

                R.drawable.smart_mode_custom_visitor,
                R.drawable.smart_mode_custom_sunshine,
                R.drawable.smart_icon_smart,
                R.drawable.smart_mode_weatherchanges
        )
        /**
         * Home-screen variant of sceneModeIcons with the same 23 positions. Several positions
         * reuse smart_mode drawables. getHomeModeIcon finds names in sceneModeIconNames, so this
         * array must keep that order.
         */
        val homeModeIcons = intArrayOf(
                R.drawable.homeicon_mode_away,
                R.drawable.smart_mode_click,
                R.drawable.smart_mode_device,
                R.drawable.smart_mode_disturb,
                R.drawable.homeicon_mode_home,
                R.drawable.smart_mode_location,
                R.drawable.smart_mode_mute_off,
                R.drawable.homeicon_mode_night,
                R.drawable.smart_mode_time,

                R.drawable.homeicon_mode_armed,
                R.drawable.homeicon_mode_disarmed,
                R.drawable.homeicon_mode_lightoff,
                R.drawable.homeicon_mode_lighton,
                R.drawable.homeicon_mode_movie,
                R.drawable.homeicon_mode_music,
                R.drawable.homeicon_mode_relax,
                R.drawable.homeicon_mode_ring,
                R.drawable.homeicon_mode_run,
                R.drawable.homeicon_mode_trip,

                R.drawable.homeicon_mode_visitor,
                R.drawable.homeicon_mode_sunshine,
                R.drawable.homeicon_mode_smart,
                R.drawable.smart_mode_weatherchanges
        )
        /**
         * Key list for the three mode lookups. A stored icon name is searched here with indexOf,
         * and its position indexes sceneModeIcons, homeModeIcons or sceneModeColors.
         * getSmartModeIconName returns names from this list.
         */
        val sceneModeIconNames = arrayOf("smart_mode_away",
                "smart_mode_click",
                "smart_mode_device",
                "smart_mode_disturb",
                "smart_mode_home",
                "smart_mode_location",
                "smart_mode_mute_off",
                "smart_mode_night",
                "smart_mode_time",

                "smart_mode_custom_armed",
                "smart_mode_custom_disarmed",
                "smart_mode_custom_lightoff",
                "smart_mode_custom_lighton",
                "smart_mode_custom_movie",
                "smart_mode_custom_music",
                "smart_mode_custom_relax",
                "smart_mode_custom_ring",
                "smart_mode_custom_run",
                "smart_mode_custom_trip",

                "smart_mode_custom_visitor",
                "smart_mode_custom_sunshine",
                "smart_icon_smart",
                "smart_mode_weatherchanges"
        )

        /**
         * Only 21 entries, two fewer than sceneModeIconNames. The names at positions 21 and 22
         * (smart_icon_smart and smart_mode_weatherchanges) fail the size check in
         * getSceneModeColor and get the color at position 0.
         */
        val sceneModeColors = arrayOf(
                R.color.smart_mode_away,
                R.color.smart_mode_click,
                R.color.smart_mode_device,
                R.color.smart_mode_disturb,
                R.color.smart_mode_home,
                R.color.smart_mode_location,
                R.color.smart_mode_mute_off,
                R.color.smart_mode_night,
                R.color.smart_mode_time,

                R.color.smart_mode_custom_armed,
                R.color.smart_mode_custom_disarmed,
                R.color.smart_mode_custom_lightoff,
                R.color.smart_mode_custom_lighton,
                R.color.smart_mode_custom_movie,
                R.color.smart_mode_custom_music,
                R.color.smart_mode_custom_relax,
                R.color.smart_mode_custom_ring,
                R.color.smart_mode_custom_run,
                R.color.smart_mode_custom_trip,

                R.color.smart_mode_custom_visitor,
                R.color.smart_mode_custom_sunshine
        )

        /**
         * Uses a different 15-entry order than sceneModeIcons. It is parallel by index to
         * customModeIconNames, not to sceneModeIconNames.
         */
        val customModeIcons = intArrayOf(
                R.drawable.smart_mode_home,
                R.drawable.smart_mode_away,
                R.drawable.smart_mode_night,
                R.drawable.smart_mode_custom_relax,
                R.drawable.smart_mode_custom_ring,
                R.drawable.smart_mode_custom_lighton,
                R.drawable.smart_mode_custom_lightoff,
                R.drawable.smart_mode_custom_music,
                R.drawable.smart_mode_custom_run,
                R.drawable.smart_mode_custom_movie,
                R.drawable.smart_mode_custom_armed,
                R.drawable.smart_mode_custom_disarmed,
                R.drawable.smart_mode_custom_trip,
                R.drawable.smart_mode_custom_sunshine,
                R.drawable.smart_mode_custom_visitor
        )
        /**
         * Names in the same order as customModeIcons. Every name here also appears in
         * sceneModeIconNames below position 21, so a name taken from this list resolves in
         * getSceneModeIcon and also has a color in getSceneModeColor.
         */
        val customModeIconNames = arrayOf("smart_mode_home",
                "smart_mode_away",
                "smart_mode_night",
                "smart_mode_custom_relax",
                "smart_mode_custom_ring",
                "smart_mode_custom_lighton",
                "smart_mode_custom_lightoff",
                "smart_mode_custom_music",
                "smart_mode_custom_run",
                "smart_mode_custom_movie",

                "smart_mode_custom_armed",
                "smart_mode_custom_disarmed",
                "smart_mode_custom_trip",
                "smart_mode_custom_sunshine",
                "smart_mode_custom_visitor"
        )

        /**
         * Returns a color resource id, not a resolved color. Null or empty names, and names that
         * indexOf does not find (-1), fall back to position 0. For example, "smart_mode_night"
         * sits at index 7 and returns the color at index 7.
         */
        fun getSceneModeColor(iconName: String?): Int {
            if (iconName == null || iconName.isEmpty()) {
                return SmartSceneConfig.sceneModeColors[0]
            }
            val index = SmartSceneConfig.sceneModeIconNames.indexOf(iconName)
            // The upper bound matters here because sceneModeColors is shorter than the name list.
            return if (index >= 0 && index < SmartSceneConfig.sceneModeColors.size) {
                SmartSceneConfig.sceneModeColors[index]
            } else SmartSceneConfig.sceneModeColors[0]
        }

        /**
         * Same lookup as getSceneModeColor, but into sceneModeIcons. That array has as many
         * entries as the name list, so every listed name gets its own drawable and anything else
         * gets position 0.
         */
        fun getSceneModeIcon(iconName: String?): Int {
            if (iconName == null || iconName.isEmpty()) {
                return SmartSceneConfig.sceneModeIcons[0]
            }
            val index = SmartSceneConfig.sceneModeIconNames.indexOf(iconName)
            return if (index >= 0 && index < SmartSceneConfig.sceneModeIcons.size) {
                SmartSceneConfig.sceneModeIcons[index]
            } else SmartSceneConfig.sceneModeIcons[0]
        }



        /**
         * Reads a space-separated cron string whose second field is the minute and third field is
         * the hour; for example, "0 30 7 ? * MON,TUE" gives "07:30". The split is on single
         * spaces, so doubled spaces shift the fields. Fewer than three fields throws
         * IndexOutOfBoundsException, and a non-numeric field such as * throws
         * NumberFormatException.
         */
        fun getTimeText(time: String?): String {
            if (time == null || time.isEmpty()) {
                return ""
            }
            val timeStamps = time.split(" ")
            return formatHourMinute(timeStamps[2].toInt(), timeStamps[1].toInt())
        }

        /**
         * Builds a localized weekday list from the cron weekday field, which is the last
         * space-separated token. Returns "" when either the time or the context is missing.
         */
        fun getWeekdayText(time: String?, context: Context?): String {
            if (time == null || time.isEmpty() || context == null) {
                return ""
            }
            val timeStamps = time.split(" ")
            val week = timeStamps[timeStamps.size - 1]

            // A "?" here covers the every-day form "0 m h * * ?" that buildCronExpression writes.
            // A "*" in this field would fall into the day checks instead.
            if (week == "?") {
                return context.resources.getString(R.string.device_manager_everyday)
            } else {
                // Days are appended in Monday-to-Sunday order, whatever order the cron lists them
                // in, each followed by a full-width comma that substring then drops. Matching is
                // by substring, so a range like MON-FRI yields only Monday and Friday. The field
                // must contain at least one of the seven abbreviations; otherwise timeText stays
                // empty and substring(0, -1) throws.
                var timeText: String = ""
                if (week.contains("MON")) {
                    timeText += context.resources.getString(R.string.device_manager_mon) + "，"
                }
                if (week.contains("TUE")) {
                    timeText += context.resources.getString(R.string.device_manager_tue) + "，"
                }
                if (week.contains("WED")) {
                    timeText += context.resources.getString(R.string.device_manager_wed) + "，"
                }
                if (week.contains("THU")) {
                    timeText += context.resources.getString(R.string.device_manager_thu) + "，"
                }
                if (week.contains("FRI")) {
                    timeText += context.resources.getString(R.string.device_manager_fri) + "，"
                }
                if (week.contains("SAT")) {
                    timeText += context.resources.getString(R.string.device_manager_sat) + "，"
                }
                if (week.contains("SUN")) {
                    timeText += context.resources.getString(R.string.device_manager_sun) + "，"
                }
                timeText = timeText.substring(0, timeText.length - 1)
                return timeText
            }
        }

        // Index 0 is Sunday; dayOff shifts every selected weekday by one day forward or back
        fun getWeekFlags(time: String?, dayOff: Int): BooleanArray {
            // All false means no day is selected. It is returned unchanged for a null or empty
            // time.
            val enbaleDays = booleanArrayOf(false, false, false, false, false, false, false)
            if (time == null || time.isEmpty()) {
                return enbaleDays
            }
            val timeStamps = time.split(" ")
            val week = timeStamps[timeStamps.size - 1]
            // The every-day case ignores dayOff, since shifting all seven days still yields all
            // seven.
            if (week == "?") {
                return booleanArrayOf(true, true, true, true, true, true, true)
            }

            // Each day maps to its own index when dayOff is 0, and to the next or previous index
            // otherwise. For example, MON,SAT with dayOff 1 becomes indices 2 and 0 (Tuesday and
            // Sunday). Only the sign of dayOff matters, never its size.
            if (week.contains("MON")) {
                if (dayOff > 0) {
                    enbaleDays[2] = true
                } else if (dayOff < 0) {
                    enbaleDays[0] = true
                } else {
                    enbaleDays[1] = true
                }
            }
            if (week.contains("TUE")) {
                if (dayOff > 0) {
                    enbaleDays[3] = true
                } else if (dayOff < 0) {
                    enbaleDays[1] = true
                } else {
                    enbaleDays[2] = true
                }
            }
            if (week.contains("WED")) {
                if (dayOff > 0) {
                    enbaleDays[4] = true
                } else if (dayOff < 0) {
                    enbaleDays[2] = true
                } else {
                    enbaleDays[3] = true
                }
            }
            if (week.contains("THU")) {
                if (dayOff > 0) {
                    enbaleDays[5] = true
                } else if (dayOff < 0) {
                    enbaleDays[3] = true
                } else {
                    enbaleDays[4] = true
                }
            }
            if (week.contains("FRI")) {
                if (dayOff > 0) {
                    enbaleDays[6] = true
                } else if (dayOff < 0) {
                    enbaleDays[4] = true
                } else {
                    enbaleDays[5] = true
                }
            }
            // Saturday wraps forward to index 0 (Sunday), and Sunday, below, wraps back to index 6
            // (Saturday).
            if (week.contains("SAT")) {
                if (dayOff > 0) {
                    enbaleDays[0] = true
                } else if (dayOff < 0) {
                    enbaleDays[5] = true
                } else {
                    enbaleDays[6] = true
                }
            }
            if (week.contains("SUN")) {
                if (dayOff > 0) {
                    enbaleDays[1] = true
                } else if (dayOff < 0) {
                    enbaleDays[6] = true
                } else {
                    enbaleDays[0] = true
                }
            }
            return enbaleDays
        }

        /**
         * Rebuilds a stored cron string at the hour and minute returned by
         * DateUtils.toLocalHourMinute, with the weekday set shifted to match. Returns "" for null
         * or empty input; any other input must satisfy getTimeText's field layout.
         */
        fun getCronForTime(time: String?): String {
            if (time == null || time.isEmpty()) {
                return ""
            }
            val localTime = getTimeText(time)
            // The result is split on ':' and both parts are parsed as integers, so it must come
            // back in H:M form.
            val zeroTime = DateUtils.toLocalHourMinute(localTime)
            // Logs the converted value under a fixed tag before it is parsed.
            LogUtils.log("225650", "zeroTime" + zeroTime)
            val zeroTimeHour = zeroTime.split(":").toTypedArray()[0].toInt()
            val zeroTimeMinute = zeroTime.split(":").toTypedArray()[1].toInt()

            var dayOff = 0
            // Subtracts the zone-plus-DST offset from the local hour, reading the offset as
            // milliseconds divided down to whole hours with truncation (so +5:30 counts as 5).
            // Local hour 2 with a +8 hour offset gives -6, so dayOff is -1 and every weekday moves
            // back a day. Hour 10 gives 2, so dayOff is 0. A result of 24 or more needs a negative
            // offset; for example, hour 20 at -5 gives 25 and dayOff 1.
            if (localTime.split(":").toTypedArray()[0].toInt() - DateUtils.getZoneAndDstOffset() / 1000 / 60 / 60 < 0) {
                dayOff = -1
            } else if (localTime.split(":").toTypedArray()[0].toInt() - DateUtils.getZoneAndDstOffset() / 1000 / 60 / 60 < 24) {
                dayOff = 0
            } else {
                dayOff = 1
            }
            // getWeekFlags rereads the weekday field from the original string. buildCronExpression
            // then writes the converted hour and minute with the shifted days.
            val weekDays = getWeekFlags(time, dayOff)
            return buildCronExpression(zeroTimeHour, zeroTimeMinute, weekDays)
        }

        /**
         * Writes a six-field Quartz-style cron (seconds, minutes, hours, day of month, month, day
         * of week) with seconds fixed at 0 and numbers unpadded. An all-true week gives "0 m h * *
         * ?". Otherwise day of month is ? and the chosen days follow; for example, hour 7, minute
         * 30 with indices 0 and 2 set gives "0 30 7 ? * SUN,TUE".
         */
        fun buildCronExpression(hour: Int, minute: Int, weekList: BooleanArray): String {
            if (weekList.contentEquals(SmartSceneConfig.allWeekDays)) {
                return "0 $minute $hour * * ?"
            }
            var cronExpression = "0 $minute $hour ? * "
            // Days are emitted Saturday first, then Sunday through Friday, each with a trailing
            // comma that the substring below removes. weekList needs at least seven entries. With
            // no day set, the substring removes the trailing space instead, leaving "0 30 7 ? *".
            if (weekList[6])
                cronExpression += "SAT,"
            if (weekList[0])
                cronExpression += "SUN,"
            if (weekList[1])
                cronExpression += "MON,"
            if (weekList[2])
                cronExpression += "TUE,"
            if (weekList[3])
                cronExpression += "WED,"
            if (weekList[4])
                cronExpression += "THU,"
            if (weekList[5])
                cronExpression += "FRI,"
            cronExpression = cronExpression.substring(0, cronExpression.length - 1)
            return cronExpression
        }

        /**
         * Left-pads each value below 10 with one zero: (7, 5) gives "07:05" and (12, 30) gives
         * "12:30". Values are not range-checked.
         */
        fun formatHourMinute(hour: Int, minute: Int): String {
            var timeText = ""
            if (hour < 10) {
                timeText += "0$hour:"
            } else {
                timeText += "$hour:"
            }
            if (minute < 10) {
                timeText += "0$minute"
            } else {
                timeText += minute
            }
            return timeText
        }

        /**
         * Picks a scene-action drawable by comparing actionId against both the word and numeric
         * ids; the first matching branch wins, and unmatched ids keep the transfer icon. For
         * on/off actions, an actionValue of "on" (ignoring case) picks the open selector; anything
         * else, null included, picks the close one.
         */
        fun getSceneActionIcon(actionId: String, actionValue: String?): Int {
            var icon = R.drawable.smart_icon_transfer

            if (actionId == SmartSceneConfig.motionDetectAction || actionId == SmartSceneConfig.motionDetectCode
                    || actionId == SmartSceneConfig.privacyCodeA || actionId == SmartSceneConfig.privacyCodeB) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_motion_detect else R.drawable.selector_smart_scene_action_close_motion_detect
            } else if (actionId == SmartSceneConfig.mobileDetectAction) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_motion_detect else R.drawable.selector_smart_scene_action_close_motion_detect
            } else if (actionId == SmartSceneConfig.alarmPirAction || actionId == SmartSceneConfig.pirCode) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_pir else R.drawable.selector_smart_scene_action_close_pir
            } else if (actionId == SmartSceneConfig.closeCameraAction || actionId == SmartSceneConfig.closeCameraCode) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_close_camera else R.drawable.selector_smart_scene_action_close_close_camera
            } else if (actionId == SmartSceneConfig.recordVideoAction || actionId == SmartSceneConfig.recordVideoCode) {
                icon = R.drawable.selector_smart_scene_action_record_video
            } else if (actionId == SmartSceneConfig.sirenAction) {
                icon = R.drawable.selector_smart_scene_action_siren
            } else if (actionId == SmartSceneConfig.accRingAction) {
                icon = R.drawable.selector_smart_scene_action_siren
            } else if (actionId == SmartSceneConfig.dndAction) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_dnd else R.drawable.selector_smart_scene_action_close_dnd
            } else if (actionId == SmartSceneConfig.pushRemindAction || actionId == SmartSceneConfig.notificationCode) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_push_remind else R.drawable.selector_smart_scene_action_close_push_remind
            } else if (actionId == SmartSceneConfig.conditionCodeB) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.smart_icon_on else R.drawable.smart_icon_off
            } else if (actionId == SmartSceneConfig.pushRemindCode) {
                // The values "0", "1" and "2" pick home, away and disarmed. Any other value has no
                // branch here and keeps the transfer icon.
                when (actionValue) {
                    "0" -> // 在家
                        icon = R.drawable.smart_icon_home
                    "1" -> // 外出
                        icon = R.drawable.smart_icon_away
                    "2" -> // 撤防
                        icon = R.drawable.smart_icon_disarmed
                }
            }

            return icon
        }
        /**
         * Uses the same id branches as getSceneActionIcon but returns device-setting drawables,
         * and most branches ignore actionValue: only DND switches between open and close
         * selectors. Unmatched ids get the motion icon.
         */
        fun getDeviceSettingIcon(actionId: String, actionValue: String?): Int {
            var icon = R.drawable.dsetting_icon_erji_motion

            if (actionId == SmartSceneConfig.motionDetectAction || actionId == SmartSceneConfig.motionDetectCode
                   || actionId == SmartSceneConfig.privacyCodeA || actionId == SmartSceneConfig.privacyCodeB) {
                icon = R.drawable.dsetting_icon_erji_motion
            } else if (actionId == SmartSceneConfig.mobileDetectAction) {
                icon = R.drawable.dsetting_icon_erji_motion
            } else if (actionId == SmartSceneConfig.alarmPirAction || actionId == SmartSceneConfig.pirCode) {
                icon = R.drawable.dsetting_icon_erji_pir
            } else if (actionId == SmartSceneConfig.closeCameraAction || actionId == SmartSceneConfig.closeCameraCode) {
                icon = R.drawable.dsetting_icon_erji_yinsi
            } else if (actionId == SmartSceneConfig.recordVideoAction || actionId == SmartSceneConfig.recordVideoCode) {
                icon = R.drawable.dsetting_icon_erji_video
            } else if (actionId == SmartSceneConfig.sirenAction) {
                icon = R.drawable.dsetting_icon_erji_mute
            } else if (actionId == SmartSceneConfig.accRingAction) {
                icon = R.drawable.dsetting_icon_erji_mute
            } else if (actionId == SmartSceneConfig.dndAction) {
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.selector_smart_scene_action_open_dnd else R.drawable.selector_smart_scene_action_close_dnd
            } else if (actionId == SmartSceneConfig.pushRemindAction || actionId == SmartSceneConfig.notificationCode) {
                // Both outcomes are the same notifications icon, so the value has no effect on the
                // result.
                icon = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.drawable.dsetting_icon_erji_notifications else R.drawable.dsetting_icon_erji_notifications
            } else if (actionId == SmartSceneConfig.conditionCodeB) {
                icon = R.drawable.dsetting_icon_erji_switch

            } else if (actionId == SmartSceneConfig.pushRemindCode) {
                // Values other than "0", "1" or "2", null included, get the transfer icon rather
                // than the motion default set above.
                when (actionValue) {
                    "0" -> // 在家
                        icon = R.drawable.dsetting_icon_erji_home
                    "1" -> // 外出
                        icon = R.drawable.dsetting_icon_erji_away
                    "2" -> // 撤防
                        icon = R.drawable.dsetting_icon_erji_disarmed
                    else -> icon = R.drawable.smart_icon_transfer
                }
            }

            return icon
        }
        /**
         * Returns a string resource id describing the action, with the same branch order and
         * on/off rule as getSceneActionIcon. Unmatched ids return the alarm-message string.
         */
        fun getSceneActionText(actionId: String, actionValue: String?): Int {

            var text = R.string.device_settings_alarm_message

            if (actionId == SmartSceneConfig.motionDetectAction || actionId == SmartSceneConfig.motionDetectCode
                    || actionId == SmartSceneConfig.privacyCodeA || actionId == SmartSceneConfig.privacyCodeB) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_action_motion_detect_on else R.string.smart_scene_action_motion_detect_off
            } else if (actionId == SmartSceneConfig.mobileDetectAction) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_action_motion_detect_on else R.string.smart_scene_action_motion_detect_off
            } else if (actionId == SmartSceneConfig.alarmPirAction || actionId == SmartSceneConfig.pirCode) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_action_motion_pir_on else R.string.smart_scene_action_motion_pir_off
            } else if (actionId == SmartSceneConfig.closeCameraAction || actionId == SmartSceneConfig.closeCameraCode) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_action_motion_privacy_on else R.string.smart_scene_action_motion_privacy_off
            } else if (actionId == SmartSceneConfig.recordVideoAction || actionId == SmartSceneConfig.recordVideoCode) {
                text = R.string.smart_scene_action_recordvideo
            } else if (actionId == SmartSceneConfig.sirenAction) {
                text = R.string.smart_scene_action_siren
            } else if (actionId == SmartSceneConfig.accRingAction) {
                text = R.string.smart_scene_action_siren
            } else if (actionId == SmartSceneConfig.dndAction) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_turn_on_dnd else R.string.smart_scene_turn_off_dnd
            } else if (actionId == SmartSceneConfig.pushRemindAction || actionId == SmartSceneConfig.notificationCode) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_action_notification_on else R.string.smart_scene_action_notification_off
            } else if (actionId == SmartSceneConfig.conditionCodeB) {
                text = if (SmartSceneConfig.onValue.equals(actionValue, ignoreCase = true)) R.string.smart_scene_bulb_turn_on else R.string.smart_scene_bulb_turn_off
            } else if (actionId == SmartSceneConfig.pushRemindCode) {
                // Unlike the icon lookups, an unknown or null mode value here falls back to the
                // at-home text.
                when (actionValue) {
                    "0" -> // 在家
                        text = R.string.mobile_common_mode_at_home
                    "1" -> // 外出
                        text = R.string.mobile_common_mode_leave_home
                    "2" -> // 撤防
                        text = R.string.mobile_common_mode_disalarm
                    else -> text = R.string.mobile_common_mode_at_home
                }
            }

            return text
        }

        /**
         * Maps a scene trigger type to one of the names in sceneModeIconNames, so the result can
         * go straight into getSceneModeIcon, getSceneModeColor or getHomeModeIcon. GEOINTO and
         * GEOOUTOF share the location name, and null or any other type gets smart_mode_device.
         */
        fun getSmartModeIconName(type: String?): String {
            when (type) {
                "TIMING" -> return "smart_mode_time"
                "GEOINTO", "GEOOUTOF" -> return "smart_mode_location"
                "WEATHER" -> return "smart_mode_weatherchanges"
            }
            return "smart_mode_device"
        }

        /**
         * Maps a message type to a drawable by exact string equality; the when takes the first
         * matching branch. Types outside every branch get the picture-change icon, the same as the
         * initial value. The groups mirror those in getMessageText, so a type keeps a matching
         * icon and text only if both functions change together.
         */
        fun getMessageIcon(msgType: String): Int {
            var resId = R.drawable.dsetting_icon_erji_huamianbianhua
            when {
                msgType == SmartSceneConfig.videoMotionAction||
                        msgType == SmartSceneConfig.humanCode||
                        msgType == SmartSceneConfig.vehicleCodeA||
                        msgType == SmartSceneConfig.vehicleCodeB-> resId = R.drawable.dsetting_icon_erji_huamianbianhua


                // This group returns the person icon; for example, gasCode or smokeCode give the
                // same icon as humanAction.
                msgType == SmartSceneConfig.humanAction||
                        msgType == SmartSceneConfig.closeDoorCode||
                        msgType == SmartSceneConfig.cryCode||
                        msgType == SmartSceneConfig.gasCode||
                        msgType == SmartSceneConfig.smokeCode||
                        msgType == SmartSceneConfig.intrusionCode||
                        msgType == SmartSceneConfig.vehicleCodeC||
                        msgType == SmartSceneConfig.packageCodeA-> resId = R.drawable.dsetting_icon_erji_renxing


                // alarmPirEvent holds the same string as alarmPirAction, so either id lands here.
                msgType == SmartSceneConfig.alarmPirEvent||
                        msgType == SmartSceneConfig.personCode-> resId = R.drawable.dsetting_icon_erji_pir

                msgType == SmartSceneConfig.smartDetectAnimal||
                        msgType == SmartSceneConfig.petCodeA||
                        msgType == SmartSceneConfig.vehicleCodeD||
                        msgType == SmartSceneConfig.packageCodeB-> resId = R.drawable.dsetting_icon_erji_pet

                msgType == SmartSceneConfig.aiCarAction||
                        msgType == SmartSceneConfig.doorCloseCode||
                        msgType == SmartSceneConfig.packageCodeC||
                        msgType == SmartSceneConfig.packageCodeD -> resId = R.drawable.dsetting_icon_erji_vehicle

                msgType == SmartSceneConfig.smartDetectPackage ||
                        msgType == SmartSceneConfig.packageCodeE -> resId = R.drawable.dsetting_icon_erji_package

                msgType == SmartSceneConfig.abAlarmSound ||
                        msgType == SmartSceneConfig.petCodeB -> resId = R.drawable.dsetting_icon_erji_yichangyin

                msgType == SmartSceneConfig.intrusionCodeB -> resId = R.drawable.dsetting_icon_erji_cry

                msgType == SmartSceneConfig.callEvent-> resId = R.drawable.dsetting_icon_erji_hujiao

                msgType == SmartSceneConfig.openDoorMagnetic-> resId = R.drawable.dsetting_icon_erji_opendoor

                msgType == SmartSceneConfig.closeDoorMagnetic-> resId = R.drawable.dsetting_icon_erji_closedoor


                msgType == SmartSceneConfig.pirAlarm-> resId = R.drawable.dsetting_icon_erji_pir

                msgType == SmartSceneConfig.unlockAlarm-> resId = R.drawable.dsetting_icon_erji_opendoor

                msgType == SmartSceneConfig.lockAlarm-> resId = R.drawable.dsetting_icon_erji_closedoor

                msgType == SmartSceneConfig.temperAlarm-> resId = R.drawable.dsetting_icon_erji_shebeichaichu

                msgType == SmartSceneConfig.waterSensorAlarm-> resId = R.drawable.dsetting_icon_erji_shuijin

                msgType == SmartSceneConfig.sosAlarm-> resId = R.drawable.dsetting_icon_erji_pressedbtn

                msgType == SmartSceneConfig.smokeAlarm-> resId = R.drawable.dsetting_icon_erji_yanwu

                msgType == SmartSceneConfig.gasAlarm-> resId = R.drawable.dsetting_icon_erji_ranqibaoj

                msgType == SmartSceneConfig.tempeCurrent-> resId = R.drawable.dsetting_icon_erji_wendu

                msgType == SmartSceneConfig.humidityCurrent-> resId = R.drawable.dsetting_icon_erji_shidu

                // sensorAbnormal reuses the open-door icon, while getMessageText gives it the
                // intrusion-alarm text.
                msgType == SmartSceneConfig.sensorAbnormal-> resId = R.drawable.dsetting_icon_erji_opendoor

                else-> resId = R.drawable.dsetting_icon_erji_huamianbianhua
            }
            return resId
        }

        /**
         * Text counterpart of getMessageIcon, returning a string resource id. Unknown types get
         * the motion-detect text.
         */
        fun getMessageText(msgType: String): Int {
            var resId = R.string.smart_scene_motion_detect
            when {
                msgType == SmartSceneConfig.videoMotionAction||
                        msgType == SmartSceneConfig.humanCode||
                        msgType == SmartSceneConfig.vehicleCodeA||
                        msgType == SmartSceneConfig.vehicleCodeB-> resId = R.string.smart_scene_motion_detect


                msgType == SmartSceneConfig.humanAction||
                        msgType == SmartSceneConfig.closeDoorCode||
                        msgType == SmartSceneConfig.cryCode||
                        msgType == SmartSceneConfig.gasCode||
                        msgType == SmartSceneConfig.smokeCode||
                        msgType == SmartSceneConfig.intrusionCode||
                        msgType == SmartSceneConfig.vehicleCodeC||
                        msgType == SmartSceneConfig.packageCodeA-> resId = R.string.smart_scene_person_detect
                // PIR events, sensorAbnormal and pirAlarm all share the intrusion-alarm text.
                msgType == SmartSceneConfig.alarmPirEvent||
                        msgType == SmartSceneConfig.personCode-> resId = R.string.smart_scene_intrusion_alarm
                msgType == SmartSceneConfig.smartDetectAnimal||
                        msgType ==SmartSceneConfig.petCodeA||
                        msgType == SmartSceneConfig.vehicleCodeD||
                        msgType == SmartSceneConfig.packageCodeB-> resId = R.string.smart_scene_pet_detected

                msgType ==SmartSceneConfig.aiCarAction||
                        msgType == SmartSceneConfig.doorCloseCode||
                        msgType == SmartSceneConfig.packageCodeC||
                        msgType == SmartSceneConfig.packageCodeD -> resId = R.string.smart_scene_vehicle_detect

                msgType == SmartSceneConfig.smartDetectPackage ||
                        msgType == SmartSceneConfig.packageCodeE -> resId = R.string.smart_scene_package_detected

                msgType == SmartSceneConfig.abAlarmSound ||
                        msgType == SmartSceneConfig.petCodeB ->resId = R.string.smart_scene_sound_detect

                msgType == SmartSceneConfig.intrusionCodeB -> resId = R.string.smart_scene_crying_sound_detected

                msgType == SmartSceneConfig.callEvent ->resId = R.string.smart_scene_doorbell_called

                msgType == SmartSceneConfig.openDoorMagnetic ->resId = R.string.smart_scene_door_opened
                msgType == SmartSceneConfig.closeDoorMagnetic ->resId = R.string.smart_scene_door_closed

                msgType == SmartSceneConfig.sensorAbnormal ->resId =R.string.smart_scene_intrusion_alarm

                msgType == SmartSceneConfig.pirAlarm ->resId = R.string.smart_scene_intrusion_alarm

                msgType == SmartSceneConfig.unlockAlarm -> resId = R.string.smart_scene_condition_door_open

                msgType == SmartSceneConfig.lockAlarm -> resId = R.string.smart_scene_condition_door_close

                msgType == SmartSceneConfig.temperAlarm -> resId = R.string.smart_scene_condition_device_remove

                msgType == SmartSceneConfig.waterSensorAlarm -> resId = R.string.smart_scene_condition_flood_alarm

                msgType == SmartSceneConfig.sosAlarm -> resId = R.string.smart_scene_condition_emergency_button

                msgType == SmartSceneConfig.smokeAlarm -> resId = R.string.smart_scene_condition_smoke_alarm

                msgType == SmartSceneConfig.gasAlarm -> resId = R.string.smart_scene_condition_gas_alarm

                msgType ==  SmartSceneConfig.tempeCurrent -> resId = R.string.device_middle_page_temperature

                msgType ==  SmartSceneConfig.humidityCurrent -> resId = R.string.device_middle_page_humidity

                else -> resId = R.string.smart_scene_motion_detect
            }
            return resId
        }

        /**
         * Works like getCronForTime, but converts with DateUtils.toUtcHourMinute and adds the
         * offset hours instead of subtracting them, then shifts the weekday flags the same way.
         * Local hour 20 with a +8 hour offset gives 28, so dayOff is 1 and Friday becomes
         * Saturday. Hour 2 at -5 gives -3, so dayOff is -1.
         */
        fun getCronForCurrentTime(time: String?): String {
            if (time == null || time.isEmpty()) {
                return ""
            }
            val localTime = getTimeText(time)
            val currentTime = DateUtils.toUtcHourMinute(localTime)
            LogUtils.log("225650", "currentTime" + currentTime)
            val currentHour = currentTime.split(":").toTypedArray()[0].toInt()
            val currentMinute = currentTime.split(":").toTypedArray()[1].toInt()

            var dayOff = 0
            if (localTime.split(":").toTypedArray()[0].toInt() + DateUtils.getZoneAndDstOffset() / 1000 / 60 / 60 < 0) {
                dayOff = -1
            } else if (localTime.split(":").toTypedArray()[0].toInt() + DateUtils.getZoneAndDstOffset() / 1000 / 60 / 60 < 24) {
                dayOff = 0
            } else {
                dayOff = 1
            }
            val weekDays = getWeekFlags(time, dayOff)
            return buildCronExpression(currentHour, currentMinute, weekDays)
        }

        /**
         * Same lookup as getSceneModeIcon: it searches sceneModeIconNames but indexes
         * homeModeIcons. The two arrays have equal length, so each known name gets its home-screen
         * drawable and anything else gets position 0.
         */
        fun getHomeModeIcon(iconName: String?): Int {
            if (iconName == null || iconName.isEmpty()) {
                return SmartSceneConfig.homeModeIcons[0]
            }
            val index = SmartSceneConfig.sceneModeIconNames.indexOf(iconName)
            return if (index >= 0 && index < SmartSceneConfig.homeModeIcons.size) {
                SmartSceneConfig.homeModeIcons[index]
            } else SmartSceneConfig.homeModeIcons[0]
        }

    }


}
