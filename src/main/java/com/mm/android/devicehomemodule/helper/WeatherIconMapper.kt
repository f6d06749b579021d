/*
 * Maps a weather code string to a raw resource and to a day or night card icon. The functions sit
 * in the companion, so callers need no instance. Codes "1" to "9" each have their own match, and
 * every other input falls back to a default.
 */
package com.mm.android.devicehomemodule.helper

import android.text.TextUtils
import com.mm.android.devicehomemodule.R

class WeatherIconMapper {
    companion object {
        /**
         * Only exact strings match, so " 1" or "01" fall through to clearsky, the same result as
         * code "1".
         */
        fun getWeatherRawRes(icon: String): Int {
            // TextUtils.isEmpty also treats null as empty, though the parameter type does not
            // accept null.
            return if (TextUtils.isEmpty(icon)) {
                R.raw.clearsky
            } else if (icon == "1") {
                R.raw.clearsky
            } else if (icon == "2") {
                R.raw.fewclouds
            } else if (icon == "3") {
                R.raw.brokenclouds
            } else if (icon == "4") {
                R.raw.scatterdclouds
            } else if (icon == "5") {
                R.raw.showerrain
            } else if (icon == "6") {
                R.raw.rain
            } else if (icon == "7") {
                R.raw.thunderstorm
            } else if (icon == "8") {
                R.raw.snow
            } else if (icon == "9") {
                R.raw.mist
            } else {
                R.raw.clearsky
            }
        }

        /**
         * Day and night are separate branches. For example, ("3", false) fails every day check and
         * then matches the night brokenclouds icon.
         */
        fun getWeatherIconRes(icon: String, dayTime: Boolean): Int {
            return if (TextUtils.isEmpty(icon)) {
                // Empty input gets the default icon, whatever dayTime is.
                R.drawable.home_weathercard_icon_default
            } else if (icon == "1" && dayTime) {
                R.drawable.home_weathercard_icon_clearsky_d
            } else if (icon == "2" && dayTime) {
                R.drawable.home_weathercard_icon_fewclouds_d
            } else if (icon == "3" && dayTime) {
                R.drawable.home_weathercard_icon_brokenclouds_d
            } else if (icon == "4" && dayTime) {
                R.drawable.home_weathercard_icon_scatteredclouds_d
            } else if (icon == "5" && dayTime) {
                R.drawable.home_weathercard_icon_showerain_d
            } else if (icon == "6" && dayTime) {
                R.drawable.home_weathercard_icon_rain_d
            } else if (icon == "7" && dayTime) {
                R.drawable.home_weathercard_icon_thunderstorm_d
            } else if (icon == "8" && dayTime) {
                R.drawable.home_weathercard_icon_snow_d
            } else if (icon == "9" && dayTime) {
                R.drawable.home_weathercard_icon_mist_d
            } else if (icon == "1" && !dayTime) {
                R.drawable.home_weathercard_icon_clearsky_n
            } else if (icon == "2" && !dayTime) {
                R.drawable.home_weathercard_icon_fewclouds_n
            } else if (icon == "3" && !dayTime) {
                R.drawable.home_weathercard_icon_brokenclouds_n
            } else if (icon == "4" && !dayTime) {
                R.drawable.home_weathercard_icon_scatteredclouds_n
            } else if (icon == "5" && !dayTime) {
                R.drawable.home_weathercard_icon_showerain_n
            } else if (icon == "6" && !dayTime) {
                R.drawable.home_weathercard_icon_rain_n
            } else if (icon == "7" && !dayTime) {
                R.drawable.home_weathercard_icon_thunderstorm_n
            } else if (icon == "8" && !dayTime) {
                R.drawable.home_weathercard_icon_snow_n
            } else if (icon == "9" && !dayTime) {
                R.drawable.home_weathercard_icon_mist_n
            } else {
                // Unknown codes such as "10" land here, whatever dayTime is.
                R.drawable.home_weathercard_icon_default
            }
        }
    }
}
